package com.drarinex.ljyh

import android.app.Application
import com.drarinex.core.CoreApplication
import com.drarinex.ljyh.ads.ADManager
import com.drarinex.ljyh.manager.AgreementManger
import com.drarinex.ljyh.manager.registerAppServices
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.tencent.mmkv.MMKV
import dagger.hilt.android.HiltAndroidApp

/**
 * The application: Hilt's root component, the core start (AppInfo, toast, activity stack, image
 * loader, crash handler), the key/value stores, the services core looks up, and the ad and
 * reporting SDKs once the privacy agreement has been accepted (before that, WelcomeActivity starts
 * them when the user agrees).
 */
@HiltAndroidApp(Application::class)
class WpApplication : Hilt_WpApplication() {

    override fun onCreate() {
        super.onCreate()
        MMKV.initialize(this)
        // the lists load more through the refresh layout's footer, the classics one by default
        SmartRefreshLayout.setDefaultRefreshFooterCreator { context, _ -> ClassicsFooter(context) }
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, _ -> ClassicsHeader(context) }
        registerAppServices()
        CoreApplication().onCreate(this)
        if (AgreementManger.isAgree()) {
            ADManager.initAD(this)
            ADManager.initReportSD(this)
        }
    }
}
