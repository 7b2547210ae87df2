package com.drarinex.ljyh

import android.app.Application
import com.drarinex.core.CoreApplication
import com.drarinex.core.hilt.AppClassModule
import com.drarinex.core.hilt.HttpProvider
import com.drarinex.ljyh.manager.registerAppServices
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.internal.GeneratedComponentManager

/**
 * The data-layer tests' application, until WpApplication exists: it does WpApplication's network
 * set-up (core's application, the app's services) and, as Hilt's component would, hands
 * BaseViewModel a Retrofit made by AppClassModule on the base URL set at that moment.
 */
class DataTestApp : Application(), GeneratedComponentManager<Any> {
    private val component by lazy {
        val retrofit = AppClassModule.provideRetrofit(AppClassModule.provideOkHttpClient())
        object : HttpProvider, GeneratedComponent {
            override fun retrofit() = retrofit
        }
    }

    override fun onCreate() {
        super.onCreate()
        CoreApplication.application = this
        registerAppServices()
    }

    override fun generatedComponent(): Any = component
}
