package com.drarinex.ljyh

import android.app.Activity
import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import com.drarinex.apistub.ApiStubServer
import com.drarinex.core.utils.AppInfo
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.io.File

/**
 * The host's part of a run under Robolectric: the API stand-in on loopback with the app's address
 * settings pointed at it, the install time a device would have, waiting for answers, and screenshots.
 */
object AppHost {
    val server: ApiStubServer by lazy {
        ApiStubServer.start(Integer.getInteger("stub.port", 0)).also {
            System.setProperty("wp.base.url", it.baseUrl())
            System.setProperty("wp.oss.endpoint", "http://127.0.0.1:" + it.port())
            System.setProperty("wp.wx.api.url", it.baseUrl())
        }
    }

    /** Starts the stand-in and gives the app the first-install time (the guest's id) a device has. */
    fun prepare(app: Application, installTime: Long = 1700000000000L) {
        server
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).firstInstallTime = installTime
        AppInfo.getInstance().init(app)
    }

    /** Runs the main looper until [done] holds: the stand-in answers on other threads. */
    fun waitUntil(timeoutMs: Long = 10000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            ShadowLooper.idleMainLooper()
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out waiting" }
            Thread.sleep(20)
        }
    }

    /** Lets [ms] of app time pass (delays, animations), with the answers that arrive meanwhile. */
    fun pass(ms: Long) {
        var left = ms
        while (left > 0) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper(minOf(left, 100), java.util.concurrent.TimeUnit.MILLISECONDS)
            left -= 100
        }
    }

    /** What the window shows, as a PNG under target/screens (needs NATIVE graphics). */
    fun screenshot(activity: Activity, name: String): File {
        val view: View = activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val file = File("target/screens/$name.png").absoluteFile
        file.parentFile.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }
}
