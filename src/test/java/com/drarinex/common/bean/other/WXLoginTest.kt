/*
 * Runs a WeChat login inside the JVM. OtherLoginProxy.login registers a listener, and a
 * WXEntryActivity receives a SendAuth response that carries the code. The test then pumps the main
 * looper until the listener records a result or ten seconds pass. The wp.wx.api.url system
 * property points the code exchange at a local ApiStubServer, and an empty code is expected to
 * reach the listener's error callback with 40029.
 */
package com.drarinex.common.bean.other

import android.app.Application
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.drarinex.apistub.ApiStubServer
import com.drarinex.ljyh.wxapi.WXEntryActivity
import com.tencent.mm.opensdk.modelmsg.SendAuth
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * WeChat login: an error of the OAuth API (the stand-in), at the exchange of the code that
 * WeChat hands to WXEntryActivity, reaches the login listener.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WXLoginTest {
    /**
     * Port 0 lets the OS pick a free port, and baseUrl() then carries whichever port was bound.
     */
    private val server = ApiStubServer.start(0)

    @After
    fun stop() {
        server.stop()
        // Clearing the property keeps later tests in the same JVM from sending WeChat calls to
        // this stopped server.
        System.clearProperty("wp.wx.api.url")
    }

    private fun login(code: String): String? {
        var result: String? = null
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The listener only records which callback fired, so the result is "success", "error
        // <code>" or, after a timeout, null.
        OtherLoginProxy.getInstance().login(activity, 2, object : OnLoginListener<WXLoginBean.WXUserInfo> {
            override fun success(bean: WXLoginBean.WXUserInfo?) {
                result = "success"
            }

            override fun error(code: Int, message: String?) {
                result = "error $code"
            }
        })
        Robolectric.buildActivity(WXEntryActivity::class.java).setup().get()
            .onResp(SendAuth.Resp().apply { this.code = code })
        // Idling the main looper runs callbacks posted to it, and the sleep gives work on other
        // threads time to finish. After 10 s the loop gives up and returns null, which fails the
        // assertion.
        val end = System.currentTimeMillis() + 10000
        while (result == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return result
    }

    @Test
    fun weChatsErrorReachesTheListener() {
        // The property is set before login, so the exchange goes to the stub server.
        System.setProperty("wp.wx.api.url", server.baseUrl())
        assertEquals("error 40029", login(""))
    }
}
