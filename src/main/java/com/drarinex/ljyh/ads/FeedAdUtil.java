package com.drarinex.ljyh.ads;

import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.ComplianceInfo;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.drarinex.common.utils.ScreenUtil;
import com.drarinex.core.utils.LogUtils;

import java.util.List;

/**
 * Loads native feed ads for one slot id and hands each loaded batch to the callback given to the
 * latest load().
 */
public class FeedAdUtil{

    private String adId;
    private CallBack mCallBack;
    private Context context;
    public FeedAdUtil(Context context,String adId) {
        this.context = context;
        this.adId = adId;
    }

    /**
     * Only one callback is kept. A later load() replaces it, so requests still in flight report to
     * the new callback.
     */
    public void load(int count, CallBack callBack) {
        this.mCallBack = callBack;
        loadNativeAd(count);
    }

    private AdSlot buildNativeAdslot(int count) {

        // Screen width in dp; the slot id picks the layout. Wallpaper list on a 390dp screen:
        // (390-30)/2 = 180dp wide, 244 high. Other slots: 360dp wide, 360*2/3 = 240 high.
        int width = ScreenUtil.getScreenWidth(this.context);
        width = ScreenUtil.px2dip(this.context, width);
        int height = 0;
        if (adId.equals(ListADManager.AD_ID_WP_LIST)) {
            // 壁纸列表为两列
            width = width - 30;
            width = width / 2;
            height = 244;
        }else{
            width = width - 30;
            height = width * 2/3;
        }

        LogUtils.i(this.adId+"-开始加载广告："+width+"*"+height);
        // Only the width reaches the SDK, converted back to px, and height is passed as 0. The
        // computed height goes only into the log.
        return new AdSlot.Builder() //广告位id
                .setCodeId(this.adId)
                .setImageAcceptedSize(ScreenUtil.dip2px(this.context, width), 0)
                .setAdCount(count)
                .setMediationAdSlot(new MediationAdSlot.Builder().setMuted(true).build())
                .build();
    }

    private void loadNativeAd(int count) {
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(this.context);
        mTTAdNative.loadFeedAd(buildNativeAdslot(count), new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int i, String s) {
                // Failures are only logged; the callback is never called for them.
                LogUtils.i(adId+"-Feed流广告加载失败:"+i+","+s);
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> list) {
                if(mCallBack != null){
                    mCallBack.onNext(list);
                }
                if(list != null && list.size() > 0){
                    ComplianceInfo complianceInfo = list.get(0).getComplianceInfo();
                    if (complianceInfo != null) {
                        complianceInfo.getAppName();
                        complianceInfo.getAppVersion();
                        complianceInfo.getDeveloperName();
                        complianceInfo.getPrivacyUrl();
                        complianceInfo.getPermissionsMap();
                        complianceInfo.getPermissionUrl();
                    }
                }

            }
        });
    }

    public interface CallBack{
        void onNext(List<TTFeedAd> list);
    }
}
