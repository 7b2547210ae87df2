/*
 * Stand-in for the AppLog reporting SDK (com.bytedance.applog, not served here); a plain stand-in:
 * it takes its settings and listeners and keeps none, and events go nowhere (nothing leaves the
 * machine).
 */
package com.bytedance.applog;

import android.content.Context;

import com.bytedance.applog.alink.IALinkListener;

import org.json.JSONObject;

public class AppLog {
    public static void setEncryptAndCompress(boolean enable) {
    }

    public static void init(Context context, InitConfig initConfig) {
    }

    public static void setHeaderInfo(String key, Object value) {
    }

    public static void setALinkListener(IALinkListener listener) {
    }

    public static void addDataObserver(IDataObserver observer) {
    }

    public static void onEventV3(String event, JSONObject params) {
    }
}
