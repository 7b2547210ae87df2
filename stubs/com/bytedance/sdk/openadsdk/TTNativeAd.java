/*
 * Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk, not served here); a plain stand-in
 * that makes no request and shows no real ad: a feed ad that renders as a plain
 * labelled view of the slot's accepted width.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationNativeManager;

/**
 * Shows no ad content: getAdView builds one grey labelled TextView, kept until destroy, and render
 * reports it at once. Its width is the slot's accepted width, and an accepted height of 0 becomes
 * two-thirds of that width, so 300 gives 200.
 */
public class TTNativeAd {
    private final Context context;
    private final AdSlot slot;
    private final MediationNativeManager mediationManager;
    private ExpressRenderListener expressRenderListener;
    private View adView;

    public interface ExpressRenderListener {
        void onRenderSuccess(View view, float width, float height, boolean isFullScreen);
    }

    TTNativeAd(Context context, AdSlot slot) {
        this.context = context;
        this.slot = slot;
        this.mediationManager = new MediationNativeManager(slot.codeId);
    }

    public ComplianceInfo getComplianceInfo() {
        return new ComplianceInfo();
    }

    public MediationNativeManager getMediationManager() {
        return mediationManager;
    }

    public void setExpressRenderListener(ExpressRenderListener listener) {
        this.expressRenderListener = listener;
    }

    public void render() {
        View view = getAdView();
        if (expressRenderListener != null) {
            expressRenderListener.onRenderSuccess(view, getAdViewWidth(), getAdViewHeight(), false);
        }
    }

    public View getAdView() {
        if (adView == null) {
            TextView view = new TextView(context);
            view.setText("广告");
            view.setGravity(Gravity.CENTER);
            view.setTextColor(Color.DKGRAY);
            view.setBackgroundColor(Color.LTGRAY);
            adView = view;
        }
        return adView;
    }

    public int getAdViewWidth() {
        return slot.imageAcceptedWidth;
    }

    public int getAdViewHeight() {
        return slot.imageAcceptedHeight > 0 ? slot.imageAcceptedHeight : slot.imageAcceptedWidth * 2 / 3;
    }

    public void destroy() {
        expressRenderListener = null;
        adView = null;
    }
}
