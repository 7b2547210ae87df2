/*
 * Decides whether a feature needs a rewarded video ad, plays one through TTAdSdk when it does, and
 * reports the outcome through CallBack. loadAndShow first checks the vip_unlock and txt2img_unlock
 * flags stored in LocalStorage; a stored unlock answers onNext(true) at once. Otherwise
 * loadRewardAd requests a video with a slot from buildRewardAdSlot. Once the video is cached,
 * showRewardAd attaches an interaction listener and plays it. Those later answers arrive from the
 * SDK's callbacks: false on load failure, or the reward listener's verdict.
 */
package com.drarinex.ljyh.ads;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;
import com.drarinex.core.utils.LocalStorage;
import com.drarinex.core.utils.LogUtils;

import java.lang.ref.SoftReference;

public class RewardADUtil {

    //开红包激励视频
    public static final String AD_OPEN_RED_PACKET = "102532699";
    //任务解锁激励视频
    public static final String AD_TASK_IMG2IMG = "102533941";
    /**
     * AD_TASK_IMG2IMG has this same value, and AD_TASK_DOWNLOAD has AD_TASK_VIP's, so each pair
     * requests the same code id and a TextUtils.equals check cannot tell the two apart.
     */
    public static final String AD_TASK_TXT2IMG = "102533941";
    public static final String AD_TASK_VIP = "102533650";
    public static final String AD_TASK_MVALBUM = "102533268";
    public static final String AD_TASK_DOWNLOAD = "102533650";
    //解锁文生图
    public static final String AD_TXT2IMG = "102532985";
    //解锁图生图
    public static final String AD_IMG2IMG = "102532985";

    /**
     * 加载激励视频
     */

    public static void loadAndShow(String taskId, SoftReference<Activity> mActivity, CallBack callBack) {
        // The red-packet id and AD_TASK_MVALBUM skip the VIP and stored-unlock checks below, so
        // they request an ad even when vip_unlock is set.
        if(TextUtils.equals(taskId, AD_OPEN_RED_PACKET)){
            LogUtils.i("加载广告");
            loadRewardAd(mActivity.get(), taskId, callBack);
            return;
        }

        if(TextUtils.equals(AD_TASK_MVALBUM, taskId)){
            LogUtils.i("加载广告");
            loadRewardAd(mActivity.get(), taskId, callBack);
            return;
        }


        LogUtils.i("不是解锁专辑的广告");
        // Every other id is answered without an ad when the stored vip_unlock flag is true; a
        // missing key reads as false and leads on to an ad.
        Boolean isVip = LocalStorage.Companion.getInstance().getBoolean("vip_unlock", false);
        if (isVip) {
            LogUtils.i("是会员模式");
            callBack.onNext(true);
            return;
        }

        // AD_IMG2IMG holds the same string as AD_TXT2IMG, so an image-to-image request also
        // matches here, and a stored txt2img_unlock flag skips the ad for it too.
        if (TextUtils.equals(AD_TXT2IMG, taskId)) {
            Boolean isAdUnlockTxt2Img = LocalStorage.Companion.getInstance().getBoolean("txt2img_unlock", false);
            if (isAdUnlockTxt2Img) {
                LogUtils.i("已解锁文生图");
                callBack.onNext(true);
                return;
            }
        } else if (TextUtils.equals(AD_TXT2IMG, taskId)) {
            Boolean isAdUnlockImg2Img = LocalStorage.Companion.getInstance().getBoolean("img2img_unlock", false);
            if (isAdUnlockImg2Img) {
                LogUtils.i("已解锁图生图");
                callBack.onNext(true);
                return;
            }
        }

        LogUtils.i("加载广告");
        loadRewardAd(mActivity.get(), taskId, callBack);
    }

    /**
     * A fresh slot is built for each load: the code id picks what is requested, audio is muted,
     * and the reward is declared as one unit under the literal name; the orientation value is
     * passed through as is.
     */
    private static AdSlot buildRewardAdSlot(String codeId) {
        return new AdSlot.Builder()
                .setCodeId(codeId)
                .setOrientation(1)
                .setMediationAdSlot(
                        new MediationAdSlot.Builder()
                                .setMuted(true)
                                .setRewardName("免广告")
                                .setRewardAmount(1)
                                .build()
                )
                .build();
    }

    private static void loadRewardAd(Activity act, String codeId, CallBack callBack) {
        // A new TTAdNative is created on every call, and nothing is kept between requests, so each
        // unlock starts its own load.
        TTAdSdk.getAdManager().createAdNative(act).loadRewardVideoAd(buildRewardAdSlot(codeId), new TTAdNative.RewardVideoAdListener() {


            @Override
            public void onError(int code, String message) {
                LogUtils.i("激励视频广告加载失败" + "" + code + ", " + message);
                // A load failure reports onNext(false); with a null callBack the failure is only
                // logged.
                if (callBack != null) {
                    callBack.onNext(false);
                }
            }


            // Only this overload, which receives the ad object, goes on to show it;
            // onRewardVideoAdLoad and the no-argument onRewardVideoCached do nothing.
            @Override
            public void onRewardVideoCached(TTRewardVideoAd ttRewardVideoAd) {
                LogUtils.i("激励视频广告加载成功");
                showRewardAd(act, ttRewardVideoAd, callBack);
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {

            }

            @Override
            public void onRewardVideoCached() {
            }

        });
    }

    private static void showRewardAd(Activity activity, TTRewardVideoAd ttRewardVideoAd, CallBack callBack) {
        // If the Activity behind the SoftReference was cleared, or the ad is null, this returns
        // before any listener is set, so callBack never hears a result.
        if (activity == null) return;
        if (ttRewardVideoAd == null) return;
        ttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
            @Override
            public void onAdShow() {
                MediationBaseManager manager = ttRewardVideoAd.getMediationManager();
                if (manager != null) {
                    if (manager.getShowEcpm() != null) {
                        MediationAdEcpmInfo info = manager.getShowEcpm();
                        info.getEcpm();
                        info.getSdkName();
                        info.getSlotId();
                    }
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
            public void onVideoError() {
            }

            // Forwards the verification flag as the unlock result.
            @Override
            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int code, String msg) {
                if(callBack != null){
                    callBack.onNext(rewardVerify );
                }
            }

            // Both branches make the same call, so the result always equals isRewardValid;
            // together with onRewardVerify, a single view can reach onNext once from each
            // callback.
            @Override
            public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
                if (isRewardValid) {
                    if (callBack != null) {
                        callBack.onNext(isRewardValid);
                    }
                } else {
                    if (callBack != null) {
                        callBack.onNext(isRewardValid);
                    }
                }
            }

            @Override
            public void onSkippedVideo() {
            }
        });
        // The listener is attached before showing, so reward events raised during playback reach
        // callBack.
        ttRewardVideoAd.showRewardVideoAd(activity);
    }

    /**
     * Receives true when the feature may be used, either from a stored unlock or from a reward
     * callback, and false on load failure or an unverified reward.
     */
    public interface CallBack {
        void onNext(boolean unlock);
    }
}
