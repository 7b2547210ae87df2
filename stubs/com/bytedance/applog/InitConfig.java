/*
 * Stand-in for the AppLog reporting SDK (com.bytedance.applog, not served here); a plain stand-in
 * that sends nothing: the settings passed to AppLog.init, kept nowhere.
 */
package com.bytedance.applog;

public class InitConfig {
    public InitConfig(String appId, String channel) {
    }

    public void setUriConfig(int uriConfig) {
    }

    public void setLogEnable(boolean logEnable) {
    }

    public void enableDeferredALink() {
    }

    public void setAutoStart(boolean autoStart) {
    }

    public void setAutoTrackEnabled(boolean autoTrackEnabled) {
    }
}
