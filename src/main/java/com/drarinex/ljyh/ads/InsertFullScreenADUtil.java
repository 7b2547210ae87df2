package com.drarinex.ljyh.ads;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;
import com.drarinex.core.utils.LocalStorage;
import com.drarinex.core.utils.LogUtils;

import java.lang.ref.SoftReference;

/**
 * 模块：插屏
 */

public class InsertFullScreenADUtil {

    /**
     * Ad slot ids. The head, emoji and moments downloads share one slot id.
     */
    public final static String LAUNCHER_AD = "102532911";
    public final static String DOWNLOAD_HEAD_ID = "102531190";
    public final static String DOWNLOAD_IMAGE_ID = "102531971";
    public final static String DOWNLOAD_EMOJI_ID = "102531190";
    public final static String DOWNLOAD_MOMENTS_ID = "102531190";

    /**
     * Portrait full-screen video slot with ad audio muted.
     */
    private static AdSlot buildInterstitialFullAdSlot(String id) {
        return new AdSlot.Builder()
                .setCodeId(id) //广告位id
                .setOrientation(1) //竖屏
                .setMediationAdSlot(new MediationAdSlot.Builder().setMuted(true).build())
                .build();
    }

    /**
     * The ad is shown once its video is cached, not on load; onFullScreenVideoAdLoad only logs.
     */
    private static void loadInterstitialFullAd(Activity act,String id) {
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(act);
        mTTAdNative.loadFullScreenVideoAd(buildInterstitialFullAdSlot(id), new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int i, String s) {
                LogUtils.i("插屏广告加载失败："+s+", "+s);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {
                LogUtils.i("插屏广告加载成功");
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {
                showInterstitialFullAd(act,ttFullScreenVideoAd);
            }

            @Override
            public void onFullScreenVideoCached() {

            }
        });

    }



    /**
     * Nothing is shown when either the activity or the ad is null.
     */
    private static void showInterstitialFullAd(Activity activity,TTFullScreenVideoAd ttFullScreenVideoAd) {
        if (activity == null || ttFullScreenVideoAd == null) {
            return;
        }

        ttFullScreenVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
            @Override
            public void onAdShow() {
                MediationBaseManager mManager = ttFullScreenVideoAd.getMediationManager();
                if (mManager != null && mManager.getShowEcpm() != null) {
                    //ecpm数据
                    MediationAdEcpmInfo showEcpm = mManager.getShowEcpm();
                    String ecpm = showEcpm.getEcpm();
                    String sdkName = showEcpm.getSdkName();
                    String slotId = showEcpm.getSlotId();
                }
            }

            @Override
            public void onAdVideoBarClick() {

            }

            @Override
            public void onAdClose() {

            }

            @Override
            public void onVideoComplete() {

            }

            @Override
            public void onSkippedVideo() {

            }
        });
        ttFullScreenVideoAd.showFullScreenVideoAd(activity);

    }

    /**
     * Ads load only when neither the "vip_unlock" nor the "download_unlock" flag is set. Both
     * default to false, so without stored flags an ad is requested. The soft reference is read
     * once, here.
     */
    public static void loadAndShow(String id, SoftReference<Activity> activityWrf){
        boolean isUnlock = LocalStorage.Companion.getInstance().getBoolean("vip_unlock", false);
        boolean isDownload = LocalStorage.Companion.getInstance().getBoolean("download_unlock", false);
        if(!isUnlock && !isDownload){
            InsertFullScreenADUtil.loadInterstitialFullAd(activityWrf.get(),id);
        }
    }
}
