/*
 * Runs start-up work for an Android Application, split by process and priority. onCreate first
 * stores the Application in the companion field. Only in the process named after the package does
 * it set up AppInfo, BToast, ActivityStackManager and CrashHandler on the calling thread, while
 * initLaunchTask runs on Dispatchers.Default. secondLaunchTask and thirdLaunchTask launch in every
 * process, and subclasses override these open hooks to add their own work.
 */
package com.drarinex.core

import android.app.Application
import com.drarinex.core.ext.getProcessName
import com.drarinex.core.image.ImageLoaderPresenter
import com.drarinex.core.image.glide.GlideImageLoader
import com.drarinex.core.image.glide.GlideImageProcess
import com.drarinex.core.utils.ActivityStackManager
import com.drarinex.core.utils.AppInfo
import com.drarinex.core.utils.BToast
import com.drarinex.core.utils.CrashHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

open class CoreApplication {
    companion object {
        lateinit var application: Application
    }

    /**
     * runBlocking waits for every child launch, so onCreate returns only after all three
     * background tasks finish; they run on Default threads in no set order.
     */
    fun onCreate(application: Application) = runBlocking {
        CoreApplication.application = application
        val processName = application.getProcessName()
        if (application.packageName == processName) {
            //主线程必须的工具
            AppInfo.getInstance().init(application)
            //初始化 toast ui
            BToast.initToast(application)
            //初始化页面堆栈
            ActivityStackManager.getSingleton().init(application)
            //非必须的工具 管理
            launch(Dispatchers.Default) {
                initLaunchTask()
            }
            //初始化崩溃处理
            CrashHandler.getInstance().init(application)
        }
        //第二层 优先级 的任务
        launch(Dispatchers.Default) {
            secondLaunchTask(application)
        }
        //第三层 优先级 的任务
        launch(Dispatchers.Default) {
            thirdLaunchTask(application)
        }
    }

    /** Main-process tools that are not needed at once: Glide behind ImageLoaderPresenter. */
    open fun initLaunchTask() {
        ImageLoaderPresenter.ImageBuilder()
            .setImageLoader(GlideImageLoader())
            .setProcess(GlideImageProcess())
            .create()
    }

    /** Second-priority start work, in every process. */
    open fun secondLaunchTask(application: Application) {
    }

    /** Third-priority start work, in every process. */
    open fun thirdLaunchTask(application: Application) {
    }
}
