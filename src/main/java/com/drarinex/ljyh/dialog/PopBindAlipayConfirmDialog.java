/*
 * Shows a full-width bottom sheet that echoes the Alipay account and real name passed in. Closing
 * it calls nothing. Submitting only notifies the callback; the sheet stays open until other code
 * dismisses it.
 */
package com.drarinex.ljyh.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.drarinex.common.utils.ScreenUtil;
import com.drarinex.ljyh.R;
import com.lxj.xpopup.core.BottomPopupView;

/**
 * 绑定支付宝确认：展示将要绑定的支付宝账户和真实姓名，确认后才提交绑定
 */
public class PopBindAlipayConfirmDialog extends BottomPopupView {

    /**
     * May be null; submit then does nothing at all.
     */
    private final CallBack mCallBack;
    private final String mAccount;
    private final String mName;

    public PopBindAlipayConfirmDialog(Context context, String account, String name, CallBack callBack) {
        super(context);
        this.mCallBack = callBack;
        this.mAccount = account;
        this.mName = name;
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

        TextView tvAccount = findViewById(R.id.tv_alipay_account);
        // The account and name are inserted as given, so a null one shows as the text "null".
        tvAccount.setText(String.format("支付宝账户： %s", mAccount));
        TextView tvName = findViewById(R.id.tv_name);
        tvName.setText(String.format("真实姓名： %s", mName));

        // The dialog stays open until the bind result arrives; the observer dismisses it on success.
        findViewById(R.id.tv_submit).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A missing callback leaves the submit button inert, and the dialog is not
                // dismissed.
                if (mCallBack != null) {
                    mCallBack.onConfirm();
                }
            }
        });
    }

    /**
     * Width and maximum width both return the screen width, so the sheet's width and its cap are
     * the same full-screen value.
     */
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
        return R.layout.pop_bind_alipay_confirm;
    }

    public interface CallBack {
        void onConfirm();
    }
}
