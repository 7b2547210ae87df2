/*
 * Stand-in for the Umeng analytics SDK (com.umeng.analytics); a plain stand-in that records and
 * sends nothing.
 */
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
    /** The real SDK saves its pending statistics before the app ends its process; there are none here. */
    public static void onKillProcess(Context context) {
    }
}
