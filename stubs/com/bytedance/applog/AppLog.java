/*
 * Stand-in for the AppLog reporting SDK (com.bytedance.applog, not served here); a plain stand-in:
 * it keeps its settings and listeners, and events go nowhere (nothing leaves the machine).
 */
package com.bytedance.applog;

import android.content.Context;

import com.bytedance.applog.alink.IALinkListener;

import org.json.JSONObject;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class AppLog {
    private static InitConfig config;
    private static boolean encryptAndCompress;
    private static IALinkListener aLinkListener;
    private static final Map<String, Object> headerInfo = new ConcurrentHashMap<>();
    private static final List<IDataObserver> dataObservers = new CopyOnWriteArrayList<>();

    public static void setEncryptAndCompress(boolean enable) {
        encryptAndCompress = enable;
    }

    public static void init(Context context, InitConfig initConfig) {
        config = initConfig;
    }

    public static void setHeaderInfo(String key, Object value) {
        headerInfo.put(key, value);
    }

    public static void setALinkListener(IALinkListener listener) {
        aLinkListener = listener;
    }

    public static void addDataObserver(IDataObserver observer) {
        dataObservers.add(observer);
    }

    public static void onEventV3(String event, JSONObject params) {
    }
}
