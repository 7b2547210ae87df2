/*
 * Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk, not served here); a plain stand-in
 * that makes no request and shows no real ad: the advertiser's compliance details,
 * which here name the stand-in itself.
 */
package com.bytedance.sdk.openadsdk;

import java.util.Collections;
import java.util.Map;

public class ComplianceInfo {
    public String getAppName() {
        return "local ad stand-in";
    }

    public String getAppVersion() {
        return "1.0";
    }

    public String getDeveloperName() {
        return "local";
    }

    public String getPrivacyUrl() {
        return "";
    }

    public Map<String, String> getPermissionsMap() {
        return Collections.emptyMap();
    }

    public String getPermissionUrl() {
        return "";
    }
}
