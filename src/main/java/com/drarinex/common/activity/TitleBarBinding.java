/*
 * Builds a title-bar screen in code rather than from a layout. create reads the status-bar height,
 * pads the content by that height plus the bar, stacks the bar over the content in a new root
 * FrameLayout and fills three slots through slot. Callers get only the root and the slots: they
 * attach click listeners to the slots and set the root as content.
 */
package com.drarinex.common.activity;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.drarinex.common.R;
import com.drarinex.common.utils.ScreenUtil;

/**
 * A screen's content under a title bar with left, centre and right slots. The bar lies over the
 * top of the content, which gets top padding for the status bar and the bar; a screen that
 * clears that padding shows its content under the bar.
 */
public final class TitleBarBinding implements ViewBinding {
    /**
     * Added to the status-bar height both for the bar and for the content's top padding, so the
     * two match.
     */
    private static final int BAR_HEIGHT_DP = 48;

    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final FrameLayout flLeft;
    @NonNull
    public final FrameLayout flCenter;
    @NonNull
    public final FrameLayout flRight;

    private TitleBarBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flLeft,
                            @NonNull FrameLayout flCenter, @NonNull FrameLayout flRight) {
        this.rootView = rootView;
        this.flLeft = flLeft;
        this.flCenter = flCenter;
        this.flRight = flRight;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TitleBarBinding create(@NonNull Activity activity, @NonNull View content,
                                         @Nullable View left, @Nullable View center, @Nullable View right) {
        int statusBar = 0;
        // getIdentifier returns 0 when no such dimension exists, and statusBar then stays 0.
        int resId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resId > 0) {
            statusBar = activity.getResources().getDimensionPixelSize(resId);
        }
        int bar = ScreenUtil.dip2px(activity, BAR_HEIGHT_DP);

        FrameLayout root = new FrameLayout(activity);
        // Adds to the existing padding: 8 px of its own plus a 72 px status bar and a 144 px bar
        // gives 224 px.
        content.setPadding(content.getPaddingLeft(), content.getPaddingTop() + statusBar + bar,
                content.getPaddingRight(), content.getPaddingBottom());
        // Added first because a FrameLayout draws later children above earlier ones, so the bar
        // covers the content's top.
        root.addView(content, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        FrameLayout titleBar = new FrameLayout(activity);
        titleBar.setPadding(0, statusBar, 0, 0);
        root.addView(titleBar, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, statusBar + bar, Gravity.TOP));

        // Slots exist even for null views, so the three fields are never null; an empty slot wraps
        // to zero width.
        FrameLayout flLeft = slot(activity, titleBar, Gravity.START, left);
        FrameLayout flCenter = slot(activity, titleBar, Gravity.CENTER, center);
        FrameLayout flRight = slot(activity, titleBar, Gravity.END, right);
        return new TitleBarBinding(root, flLeft, flCenter, flRight);
    }

    private static FrameLayout slot(Context context, FrameLayout titleBar, int gravity, @Nullable View view) {
        FrameLayout slot = new FrameLayout(context);
        titleBar.addView(slot, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT,
                gravity | Gravity.CENTER_VERTICAL));
        if (view != null) {
            // Only a view without layout params gets centred ones; backView's own are kept.
            if (view.getLayoutParams() == null) {
                view.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            }
            // addView throws IllegalStateException if the view already has a parent.
            slot.addView(view);
        }
        return slot;
    }

    /**
     * The default left view: the back arrow (its slot finishes the screen when tapped).
     */
    @NonNull
    public static ImageView backView(@NonNull Context context) {
        ImageView iv = new ImageView(context);
        iv.setImageResource(R.mipmap.top_back);
        // 20dp on each side widens the slot that takes the tap.
        iv.setPadding(ScreenUtil.dip2px(context, 20), 0, ScreenUtil.dip2px(context, 20), 0);
        iv.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return iv;
    }
}
