/*
 * Stand-in for the AppLog reporting SDK (com.bytedance.applog, not served here): the listener of
 * deep-link and attribution data, which the stand-in never has.
 */
package com.bytedance.applog.alink;

import java.util.Map;

public interface IALinkListener {
    void onALinkData(Map<String, String> routingInfo, Exception exception);

    void onAttributionData(Map<String, String> routingInfo, Exception exception);
}
