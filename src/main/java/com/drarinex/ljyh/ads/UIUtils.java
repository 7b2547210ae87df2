package com.drarinex.ljyh.ads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.drarinex.common.utils.ScreenUtil;

/**
 * Sizes and view helpers for the feed-ad rows; the sizes come from common's ScreenUtil.
 */
public class UIUtils {

    public static int getScreenWidth(Context context) {
        return ScreenUtil.getScreenWidth(context);
    }

    public static int dip2px(Context context, float dp) {
        return ScreenUtil.dip2px(context, dp);
    }

    /**
     * Detaches the view from its parent, so an ad view can be added to another row.
     */
    public static void removeFromParent(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
