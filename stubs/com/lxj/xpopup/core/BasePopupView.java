/*
 * Stand-in for XPopup's BasePopupView (com.lxj.xpopup, not served here): a small working
 * replacement. The popup is a full-window FrameLayout laid over the activity's decor view; it
 * holds one container (centre, full screen, bottom or at a position, set by the subclass) into
 * which addInnerContent() puts the popup's own layout. show() attaches it and runs onCreate() once;
 * dismiss() removes it and calls the callback's onDismiss. A touch outside the container and the
 * back key dismiss it when the builder's flags allow.
 */
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;

import com.lxj.xpopup.animator.PopupAnimator;

public class BasePopupView extends FrameLayout {
    public PopupInfo popupInfo = new PopupInfo();
    protected View contentView;
    private FrameLayout container;
    private boolean created;
    private boolean showing;
    private OnBackPressedCallback backCallback;

    public BasePopupView(Context context) {
        super(context);
    }

    /** Makes the subclass's container: wraps its content, bounded by getPopupWidth/getMaxWidth. */
    protected FrameLayout createPopupContainer(int width, int height, int gravity) {
        container = new FrameLayout(getContext()) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                int size = MeasureSpec.getSize(widthMeasureSpec);
                int popupWidth = getPopupWidth();
                int maxWidth = getMaxWidth();
                // content of a fixed width is held to the bound as well, not cut off at it
                if (getChildCount() > 0 && maxWidth > 0 && getChildAt(0).getLayoutParams().width > maxWidth) {
                    getChildAt(0).getLayoutParams().width = maxWidth;
                }
                if (popupWidth > 0) {
                    widthMeasureSpec = MeasureSpec.makeMeasureSpec(Math.min(popupWidth, size), MeasureSpec.EXACTLY);
                } else if (getChildCount() > 0 && getChildAt(0).getLayoutParams().width == LayoutParams.MATCH_PARENT) {
                    // content as wide as it may be: as wide as the popup may be
                    widthMeasureSpec = MeasureSpec.makeMeasureSpec(maxWidth > 0 ? Math.min(maxWidth, size) : size, MeasureSpec.EXACTLY);
                } else if (maxWidth > 0 && maxWidth < size) {
                    widthMeasureSpec = MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.getMode(widthMeasureSpec));
                }
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        };
        addView(container, new LayoutParams(width, height, gravity));
        return container;
    }

    protected int getImplLayoutId() {
        return 0;
    }

    protected int getPopupWidth() {
        return 0;
    }

    protected int getMaxWidth() {
        return 0;
    }

    /** Puts the popup's own layout (getImplLayoutId) into the container. */
    protected void addInnerContent() {
        if (container == null || getImplLayoutId() == 0) return;
        contentView = LayoutInflater.from(getContext()).inflate(getImplLayoutId(), container, false);
        LayoutParams params = (LayoutParams) contentView.getLayoutParams();
        params.gravity = Gravity.CENTER;
        container.addView(contentView, params);
    }

    protected void onCreate() {
    }

    protected PopupAnimator getPopupAnimator() {
        return null;
    }

    public View getPopupContentView() {
        return container;
    }

    public int getAnimationDuration() {
        return popupInfo.animationDuration;
    }

    public BasePopupView show() {
        if (showing) return this;
        Activity activity = findActivity(getContext());
        if (activity == null) {
            throw new IllegalStateException("A popup needs an Activity context to be shown");
        }
        if (container != null && container.getChildCount() == 0) {
            addInnerContent();
        }
        setBackgroundColor(Boolean.TRUE.equals(popupInfo.hasShadowBg) ? 0x7F000000 : 0);
        showing = true;
        ((ViewGroup) activity.getWindow().getDecorView())
                .addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (!created) {
            created = true;
            onCreate();
        }
        PopupAnimator animator = getPopupAnimator();
        if (animator != null) {
            animator.animateShow();
        }
        if (activity instanceof ComponentActivity) {
            backCallback = new OnBackPressedCallback(true) {
                @Override
                public void handleOnBackPressed() {
                    if (Boolean.TRUE.equals(popupInfo.isDismissOnBackPressed)) {
                        dismiss();
                    }
                }
            };
            ((ComponentActivity) activity).getOnBackPressedDispatcher().addCallback(backCallback);
        }
        if (Boolean.TRUE.equals(popupInfo.autoOpenSoftInput)) {
            EditText editText = findEditText(this);
            if (editText != null) showSoftInput(editText);
        }
        return this;
    }

    public void dismiss() {
        if (!showing) return;
        showing = false;
        if (backCallback != null) {
            backCallback.remove();
            backCallback = null;
        }
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        if (popupInfo.xPopupCallback != null) {
            popupInfo.xPopupCallback.onDismiss(this);
        }
    }

    protected void showSoftInput(View view) {
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    /** The popup is modal: it takes every touch that its content leaves, and one outside the container may dismiss it. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && Boolean.TRUE.equals(popupInfo.isDismissOnTouchOutside)) {
            float x = event.getX();
            float y = event.getY();
            boolean inside = container != null && x >= container.getLeft() && x < container.getRight()
                    && y >= container.getTop() && y < container.getBottom();
            if (!inside) dismiss();
        }
        return true;
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    private static EditText findEditText(View view) {
        if (view instanceof EditText) return (EditText) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = findEditText(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
