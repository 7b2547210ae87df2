package com.drarinex.common.utils;

import android.content.Context;

/**
 * The same conversions as ScreenUtil, under the name the Kotlin screens use.
 */
public class DensityUtils {

    public static int dip2px(Context context, float dpValue) {
        return ScreenUtil.dip2px(context, dpValue);
    }

    public static int getScreenWidth(Context context) {
        return ScreenUtil.getScreenWidth(context);
    }
}
