/*
 * Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk, not served here); a plain stand-in
 * that makes no request and shows no real ad: the price facts of a shown ad, which
 * here earns nothing.
 */
package com.bytedance.sdk.openadsdk.mediation.manager;

public class MediationAdEcpmInfo {
    private final String slotId;

    MediationAdEcpmInfo(String slotId) {
        this.slotId = slotId;
    }

    public String getEcpm() {
        return "0";
    }

    public String getSdkName() {
        return "local";
    }

    public String getSlotId() {
        return slotId;
    }
}
