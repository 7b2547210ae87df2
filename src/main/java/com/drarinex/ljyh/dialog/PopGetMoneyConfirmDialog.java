/*
 * Shows a full-width bottom sheet that confirms a withdrawal of the given amount with a six-digit
 * SMS code sent to the given mobile number. Typing goes into etCode, and CodeTextWatcher copies
 * that text one character into each of six TextView boxes. Tapping any box moves focus back to
 * etCode. A countdown on a main-thread Handler lowers the shown number once a second and brings up
 * a retry link when it runs out; the link asks the CallBack for a new code and restarts the
 * countdown. Submit reads the six boxes back and passes the joined code to CallBack.onConfirm.
 */
package com.drarinex.ljyh.dialog;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.drarinex.common.utils.ScreenUtil;
import com.drarinex.core.utils.LogUtils;
import com.drarinex.ljyh.R;
import com.lxj.xpopup.core.BottomPopupView;

public class PopGetMoneyConfirmDialog extends BottomPopupView {

    /**
     * Receives the entered code and retry requests; when null, submit does nothing, while retry
     * still restarts the countdown.
     */
    private CallBack mCallBack;
    LinearLayout linGetCode;
    TextView tvCountdown;
    /**
     * Display boxes, one per code digit, filled only by CodeTextWatcher from etCode's text; submit
     * reads the code from these boxes, not from etCode.
     */
    TextView[] codeViewArray = new TextView[6];
    EditText etCode;
    TextView tvSubmit;
    LinearLayout linTimer;
    TextView tvRetryGetCode;
    private Float mMoney;
    private String mMobile;

    public PopGetMoneyConfirmDialog(Context context, Float money, String mobile, CallBack callBack) {
        super(context);
        this.mCallBack = callBack;
        this.mMoney = money;
        this.mMobile = mobile;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        findViewById(R.id.tv_close).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });


        etCode = findViewById(R.id.et_code);
        linTimer = findViewById(R.id.lin_timer);
        tvRetryGetCode = findViewById(R.id.tv_retry_get_code);

        TextView tvMoney = findViewById(R.id.tv_money);
        // Two decimals after the currency sign, e.g. 12.5 shows as ￥12.50.
        tvMoney.setText(String.format("￥%.2f", mMoney));
        TextView tvMobile = findViewById(R.id.tv_mobile);
        tvMobile.setText(String.format("短信验证码已发送至： %s", mMobile));

        linGetCode = findViewById(R.id.lin_get_code);
        tvCountdown = findViewById(R.id.tv_get_code);
        // Placeholder only: startTimerView, called at the end of onCreate, overwrites it with 60
        // before the first tick.
        tvCountdown.setText(String.format("%d", totalTime - 1));
        tvRetryGetCode.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallBack != null) {
                    mCallBack.retrySendCode();
                }
                // Resets the label to 60 and schedules the ticking runnable again.
                startTimerView();
            }
        });

        codeViewArray[0] = findViewById(R.id.et_code_1);
        codeViewArray[1] = findViewById(R.id.et_code_2);
        codeViewArray[2] = findViewById(R.id.et_code_3);
        codeViewArray[3] = findViewById(R.id.et_code_4);
        codeViewArray[4] = findViewById(R.id.et_code_5);
        codeViewArray[5] = findViewById(R.id.et_code_6);

        for (TextView tv : codeViewArray) {
            tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    LogUtils.i("显示软键盘");
                    etCode.setFocusable(true);
                    // Puts the caret at the end so further typing appends to the code instead of
                    // inserting in the middle.
                    etCode.setSelection(etCode.getText().toString().length());
                    showSoftInput(etCode);
                }
            });
        }

        tvSubmit = findViewById(R.id.tv_submit);
        tvSubmit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallBack != null) {
                    StringBuilder code = new StringBuilder();
                    for (TextView tv : codeViewArray) {
                        // trim drops whitespace, so a box holding only a space counts as empty and
                        // makes the length check fail.
                        code.append(tv.getText().toString().trim());
                    }
                    // Only exactly six collected characters pass; e.g. five filled boxes give
                    // length 5 and show the prompt toast instead.
                    if (!TextUtils.isEmpty(code) && code.length() == 6) {
                        mCallBack.onConfirm(code.toString());
                    } else {
                        Toast.makeText(getContext(), "请输入验证码", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        etCode.addTextChangedListener(new CodeTextWatcher());
        startTimerView();
        showSoftInput(etCode);
    }

    private void startTimerView() {
        final long initialDelay = 1;
        // The countdown state lives in the label text itself: timeRunnable parses it on each tick,
        // so it must always hold an integer string.
        tvCountdown.setText("60");
        // The first tick comes after 1 ms; later ticks come every 1000 ms from timeRunnable
        // itself.
        timeHandler.postDelayed(timeRunnable, initialDelay);
    }

    @Override
    protected int getPopupWidth() {
        return ScreenUtil.getScreenWidth(getContext());
    }

    @Override
    protected int getMaxWidth() {
        return ScreenUtil.getScreenWidth(getContext());
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_get_money_confirm;
    }


    Runnable timeRunnable = new Runnable() {
        @Override
        public void run() {
            // Each tick reads the shown value, writes one less, and reschedules unless the value
            // read was 0. Trace from 60: reads 60 shows 59, and so on until it reads 1 and shows
            // 0, then reads 0, shows -1 and stops, so a run spans about 61 ticks.
            int time = Integer.parseInt(tvCountdown.getText().toString());
            LogUtils.d("倒计时：" + time);
            tvCountdown.setText(time - 1 + "");
            if (time == 0) {
                tvRetryGetCode.setVisibility(View.VISIBLE);
                linTimer.setVisibility(View.GONE);
            } else {
                // Visibility is changed only when needed, keeping the retry link hidden and the
                // timer row shown for the whole of a run, including one started by retry.
                if (tvRetryGetCode.getVisibility() == View.VISIBLE) {
                    tvRetryGetCode.setVisibility(View.GONE);
                }
                if (linTimer.getVisibility() == View.GONE) {
                    linTimer.setVisibility(View.VISIBLE);
                }
                timeHandler.postDelayed(this, 1000L);
            }
        }
    };

    /**
     * Bound to the main looper, so timeRunnable runs on the UI thread and may touch the views
     * directly.
     */
    Handler timeHandler = new Handler(Looper.getMainLooper());

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The countdown stops with the dialog.
        timeHandler.removeCallbacks(timeRunnable);
    }
    /**
     * Used only for the initial label text.
     */
    final int totalTime = 60;

    public interface CallBack {
        void onConfirm(String content);

        void retrySendCode();
    }

    class CodeTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Null or empty text clears all six boxes.
            if (s != null && s.toString().length() > 0) {
                String text = s.toString();
                LogUtils.i("input:" + text);
                int i = 0;
                // Character i goes to box i; with more than six characters only the first six are
                // shown, and boxes past the text's end are blanked, e.g. "123" fills three boxes
                // and clears the rest.
                for (TextView tv : codeViewArray) {
                    if (i < text.length()) {
                        tv.setText(text.substring(i, i + 1));
                    } else {
                        tv.setText("");
                    }
                    i++;
                }
                // The background signals readiness only at exactly six characters; the submit
                // handler still checks the length on its own.
                if (text.length() == 6) {
                    tvSubmit.setBackgroundResource(R.drawable.shape_btn_bind_submit);
                } else {
                    tvSubmit.setBackgroundResource(R.drawable.shape_btn_bind_submit_disenable);
                }
            } else {
                for (TextView tv : codeViewArray) {
                    tv.setText("");
                }
            }
        }
    }
}
