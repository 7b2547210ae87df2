/*
 * Starts the two third-party SDKs the app uses: TTAdSdk for ads and AppLog for data reporting.
 * initAD builds an ad config, initializes the SDK and then starts it. Only the success path of the
 * start callback preloads the list ad through ListADManager. initReportSD fills an InitConfig
 * before calling AppLog.init, then sets header info and registers listeners. Neither function
 * records whether setup has already run, so each call repeats it.
 */
package com.drarinex.ljyh.ads

import android.content.Context

import com.bytedance.applog.AppLog
import com.bytedance.applog.IDataObserver
import com.bytedance.applog.InitConfig
import com.bytedance.applog.alink.IALinkListener
import com.bytedance.sdk.openadsdk.TTAdConfig
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.drarinex.core.utils.LogUtils

import org.json.JSONObject

class ADManager {
    companion object {
        /**
         * 构造 {@link TTAdConfig} 对象
         */
        private fun buildConfig(context: Context): TTAdConfig {
            return TTAdConfig.Builder()
                .appId("YOUR_AD_APP_ID")
                .appName("好看壁纸")
                .useMediation(true)
                .debug(true)
                .build()
        }

        /**
         * 初始化穿山甲广告
         */
        fun initAD(context: Context) {
            // init has to come before start, and the result of start is reported only through this
            // callback.
            TTAdSdk.init(context, buildConfig(context))
            TTAdSdk.start(object : TTAdSdk.Callback {
                override fun success() {
                    LogUtils.i("广告SDK初始化成功")
                    // The preload runs here, so it happens only after the SDK reports a successful
                    // start.
                    ListADManager.getInstance("YOUR_AD_SLOT_ID").preLoad()
                }

                override fun fail(code: Int, msg: String?) {
                    // On failure the code only logs the code and message, so nothing retries and
                    // the list ad is never preloaded.
                    LogUtils.i("广告SDK初始化失败：$code, $msg")
                }
            })
        }

        /**
         * 初始化数据上报sdk
         */
        fun initReportSD(context: Context) {
            var initConfig = InitConfig("YOUR_APPLOG_APP_ID", "def_haokan")
            // Every InitConfig setting, and the static encrypt-and-compress switch, is applied
            // before AppLog.init reads the config.
            initConfig.setUriConfig(0)
            AppLog.setEncryptAndCompress(true)
            initConfig.setLogEnable(false)
            initConfig.enableDeferredALink()
            initConfig.setAutoStart(true)
            initConfig.setAutoTrackEnabled(false)
            AppLog.init(context, initConfig)
            // Header info is set after init, on the already initialized AppLog.
            AppLog.setHeaderInfo("csj_attribution", 1)
            AppLog.setALinkListener(object : IALinkListener {
                override fun onALinkData(routingInfo: Map<String, String>?, exception: Exception?) {
                }

                override fun onAttributionData(routingInfo: Map<String, String>?, exception: Exception?) {
                }
            })
            AppLog.addDataObserver(object : IDataObserver {
                override fun onIdLoaded(did: String, iid: String, ssid: String) {
                }

                override fun onRemoteIdGet(
                    changed: Boolean,
                    oldDid: String?,
                    newDid: String,
                    oldIid: String,
                    newIid: String,
                    oldSsid: String,
                    newSsid: String
                ) {
                }

                override fun onRemoteConfigGet(changed: Boolean, config: JSONObject?) {
                }

                override fun onRemoteAbConfigGet(changed: Boolean, abConfig: JSONObject) {
                }

                override fun onAbVidsChange(vids: String, extVids: String) {
                }
            })
        }
    }
}
