package com.drarinex.ljyh

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.drarinex.apistub.ApiStubServer
import com.drarinex.core.utils.AppInfo
import com.drarinex.ljyh.activity.LoginTransitionActivity
import com.drarinex.ljyh.wxapi.WXEntryActivity
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.tencent.mm.opensdk.modelmsg.SendAuth
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.security.Permission

/**
 * The host's part of a run under Robolectric: the API stand-in on loopback with the app's address
 * settings pointed at it, the install time a device would have, waiting for answers, screenshots,
 * the user's screens, popups and taps, and the parts a test plays itself: calls to the stand-in,
 * the WeChat app, a refused System.exit.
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
        // Robolectric's native runtime finds its java.io/java.nio classes on the first file descriptor it reads,
        // with the JNIEnv of the thread that loaded it: that first read is made here, before Glide's threads decode files
        File("/dev/null").inputStream().use { BitmapFactory.decodeFileDescriptor(it.fd) }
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

    /** The activity [A] on [intent] (by default its own), started through to resumed. */
    inline fun <reified A : Activity> start(intent: Intent = Intent(RuntimeEnvironment.getApplication(), A::class.java)): A =
        Robolectric.buildActivity(A::class.java, intent).setup().get()

    /** The intent [from] started last. */
    fun started(from: Activity): Intent = shadowOf(from).nextStartedActivity!!

    /** Follows the activity [from] started last, which must be an [A]. */
    inline fun <reified A : Activity> follow(from: Activity): A {
        val next = shadowOf(from).nextStartedActivity
        assertEquals(A::class.java.name, next?.component?.className)
        return start(next)
    }

    /** The newest popup of type [P] on [activity]'s window, or null. */
    inline fun <reified P : View> popup(activity: Activity): P? {
        val decor = activity.window.decorView as ViewGroup
        return (0 until decor.childCount).map { decor.getChildAt(it) }.filterIsInstance<P>().lastOrNull()
    }

    /** A tap on the list's item at [position], once it is scrolled into view and laid out. */
    fun RecyclerView.tap(position: Int) {
        scrollToPosition(position)
        pass(200)
        findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    /** A request to the stand-in as the app sends it (JSON, or a form); its answer's text. */
    fun post(path: String, body: String, form: Boolean = false): String {
        val c = URL(server.baseUrl() + path.removePrefix("/")).openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.setRequestProperty("Content-Type", if (form) "application/x-www-form-urlencoded" else "application/json; charset=utf-8")
        c.outputStream.use { it.write(body.toByteArray()) }
        return c.inputStream.use { String(it.readBytes()) }
    }

    /** [post] with the answer read as the app reads it. */
    fun api(path: String, body: String): JsonObject = JsonParser.parseString(post(path, body)).asJsonObject

    /** The text of the latest toast (the app's own toasts carry a custom view), or null. */
    fun toast(): String? {
        val t = ShadowToast.getLatestToast() ?: return null
        return t.view?.findViewById<TextView>(com.drarinex.core.R.id.toast_text)?.text?.toString()
            ?: ShadowToast.getTextOfLatestToast()
    }

    /** The WeChat app takes the app's SendAuth request and answers: it starts WXEntryActivity with the response. */
    fun weChatAnswers(code: String) {
        val app = RuntimeEnvironment.getApplication()
        val request = shadowOf(app).nextStartedActivity!!
        assertEquals("com.tencent.mm", request.component!!.packageName)
        assertEquals("snsapi_userinfo", request.getStringExtra("_wxapi_sendauth_req_scope"))
        val resp = SendAuth.Resp().apply { this.code = code; state = request.getStringExtra("_wxapi_sendauth_req_state") }
        val content = "weixin://sendresp"
        val version = 0x28000000
        val intent = Intent(app, WXEntryActivity::class.java).putExtras(Bundle().also { resp.toBundle(it) })
            .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
            .putExtra("_mmessage_content", content)
            .putExtra("_mmessage_sdkVersion", version)
            .putExtra("_mmessage_appPackage", "com.tencent.mm")
            .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, version, "com.tencent.mm"))
            .putExtra("_wxapi_command_type", 1)
        Robolectric.buildActivity(WXEntryActivity::class.java, intent).setup()
    }

    /** A WeChat login through LoginTransitionActivity, answered with [code]; the stand-in makes a user of it. */
    fun weChatLogin(code: String) {
        val login = start<LoginTransitionActivity>()
        login.binding.ckAgreement.isChecked = true
        login.binding.flWxLogin.performClick()
        weChatAnswers(code)
        waitUntil { login.isFinishing }
    }

    private class Exit(val status: Int) : SecurityException()

    /** Runs [action] with System.exit refused; the status it asked to exit with, or null. */
    fun exitStatus(action: () -> Unit): Int? {
        val before = System.getSecurityManager()
        System.setSecurityManager(object : SecurityManager() {
            override fun checkPermission(perm: Permission) {}
            override fun checkPermission(perm: Permission, context: Any?) {}
            override fun checkExit(status: Int) = throw Exit(status)
        })
        try {
            action()
            return null
        } catch (e: Exit) {
            return e.status
        } finally {
            System.setSecurityManager(before)
        }
    }
}
