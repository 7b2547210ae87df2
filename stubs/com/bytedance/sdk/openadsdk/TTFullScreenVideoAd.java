/*
 * Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk, not served here); a plain stand-in
 * that makes no request and shows no real ad: a full-screen video ad that is shown,
 * watched to the end and closed as soon as it is shown. The code ids of the ads shown are kept, in
 * order, in {@link #shown}: what a device's screen would have shown.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TTFullScreenVideoAd {
    public static final List<String> shown = Collections.synchronizedList(new ArrayList<>());
    private final String codeId;
    private final MediationBaseManager mediationManager;
    private FullScreenVideoAdInteractionListener listener;

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }

    TTFullScreenVideoAd(AdSlot slot) {
        this.codeId = slot.codeId;
        this.mediationManager = new MediationBaseManager(slot.codeId);
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public MediationBaseManager getMediationManager() {
        return mediationManager;
    }

    public void showFullScreenVideoAd(Activity activity) {
        if (listener == null) return;
        shown.add(codeId);
        listener.onAdShow();
        listener.onVideoComplete();
        listener.onAdClose();
    }
}
