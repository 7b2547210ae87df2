/*
 * Exercises view models against two servers: the shared ApiStubServer from AppHost, and a loopback
 * HttpServer whose status and body each test sets through answer. A test points the app at
 * localUrl by setting wp.base.url before it creates the view model, and pointAtStandIn restores
 * the stub server's URL afterwards. One test checks that an HTTP failure arrives as a BaseBean
 * with code -1 and no data. The other checks that a 40001 envelope reaches ResponseObserver.error
 * and clears the logged-in user.
 */
package com.drarinex.ljyh

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import com.drarinex.common.bean.UserInfoBean
import com.drarinex.core.base.BaseBean
import com.drarinex.core.net.http.ResponseObserver
import com.drarinex.ljyh.manager.UserManager
import com.drarinex.ljyh.viewmodel.AccountViewModel
import com.drarinex.ljyh.viewmodel.WpDetailsViewModel
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The app's view models and repositories against the API stand-in and a loopback server. */
@RunWith(RobolectricTestRunner::class)
class DataLayerTest {
    /**
     * Reading AppHost.server starts the stub server lazily and sets the app's URL properties to
     * it.
     */
    private val api = AppHost.server

    @Before
    fun prepare() = AppHost.prepare(RuntimeEnvironment.getApplication())

    /** Other tests find the app pointed at the stand-in again. */
    @After
    fun pointAtStandIn() {
        System.setProperty("wp.base.url", api.baseUrl())
    }

    @Test
    fun failedCallBecomesCodeMinusOneWithNoData() {
        // Status 500 with a body that is not JSON; the view model is expected to turn this into
        // code -1 rather than throw.
        answer = 500 to "server error"
        System.setProperty("wp.base.url", localUrl)
        val viewModel = WpDetailsViewModel()
        // USER equals the default install time that AppHost.prepare gives the device.
        viewModel.getHeadItemList(USER, 2011, 201, 1)
        val bean = viewModel.headItemDetailListField.await()
        assertEquals(-1, bean.code)
        assertNull(bean.data)
    }

    @Test
    fun loginLostCodeLogsTheUserOut() {
        // A saved user makes isLogin true first, so the later false can only come from the 40001
        // answer.
        UserManager.instance.saveUserInfo(UserInfoBean().apply { userId = 7; userName = "u"; headImg = "h" })
        assertTrue(UserManager.getInstance().isLogin)
        answer = 200 to """{"code":40001,"message":"登录已失效"}"""
        System.setProperty("wp.base.url", localUrl)
        var failed: BaseBean<UserInfoBean>? = null
        // asLiveData turns the returned Flow into LiveData, and observeForever needs no lifecycle
        // owner, so the observer stays attached for the whole test.
        AccountViewModel().updateUserInfo(7).asLiveData().observeForever(object : ResponseObserver<UserInfoBean>() {
            override fun success(bean: BaseBean<UserInfoBean>) {}
            override fun error(bean: BaseBean<UserInfoBean>) {
                failed = bean
            }
        })
        AppHost.waitUntil { failed != null }
        assertEquals(40001, failed!!.code)
        assertFalse(UserManager.getInstance().isLogin)
        assertNull(UserManager.instance.currentUser)
    }

    /**
     * A timeout fails inside waitUntil's check before value!! is reached.
     */
    private fun <T> LiveData<T>.await(): T {
        AppHost.waitUntil { value != null }
        return value!!
    }

    companion object {
        private const val USER = 1_700_000_000_000L
        private lateinit var local: HttpServer
        private lateinit var localUrl: String

        /** What the loopback server answers: HTTP status and body. */
        @Volatile
        private var answer = 200 to "{}"

        @BeforeClass
        @JvmStatic
        fun startServers() {
            // Port 0 picks a free port. The one server is shared by every test in the class and
            // stopped in stopServers.
            local = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
            // Every path answers with the current answer pair. Because answer is @Volatile, the
            // server's handler thread sees the value the test thread set.
            local.createContext("/") { exchange ->
                val (status, body) = answer
                val bytes = body.toByteArray()
                exchange.responseHeaders.set("Content-Type", "application/json; charset=utf-8")
                exchange.sendResponseHeaders(status, bytes.size.toLong())
                exchange.responseBody.use { it.write(bytes) }
            }
            local.start()
            localUrl = "http://127.0.0.1:${local.address.port}/"
        }

        @AfterClass
        @JvmStatic
        fun stopServers() {
            local.stop(0)
        }
    }
}
