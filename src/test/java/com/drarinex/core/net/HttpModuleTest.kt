/*
 * Builds the Retrofit from AppClassModule against a loopback HttpServer with one root context.
 * That context records the request headers and always answers the same JSON envelope. The base URL
 * reaches Retrofit through the wp.base.url system property, which start sets before the test
 * builds Retrofit. The test checks that BaseBean parses code, message and data, and that the
 * headers follow LocalStorage: user id and token are sent, and both token headers disappear once
 * the token is removed.
 */
package com.drarinex.core.net

import com.alibaba.android.arouter.launcher.ARouter
import com.drarinex.core.CoreApplication
import com.drarinex.core.base.BaseBean
import com.drarinex.core.config.UserField
import com.drarinex.core.hilt.AppClassModule
import com.drarinex.core.net.http.RequestService
import com.drarinex.core.service.IOaidService
import com.drarinex.core.utils.LocalStorage
import com.sun.net.httpserver.Headers
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.http.POST

/** The Hilt module's Retrofit reaches a loopback server with the app's headers and parses the envelope. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class HttpModuleTest {
    interface Api : RequestService {
        @POST("/wallpaper/list")
        suspend fun list(): BaseBean<List<String>>
    }

    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    /**
     * Each request replaces this, so the assertions see only the headers of the latest call.
     */
    private var headers = Headers()

    @Before
    fun start() {
        // The context "/" matches every path, so /wallpaper/list lands here.
        server.createContext("/") { exchange ->
            headers = exchange.requestHeaders
            val body = """{"code":200,"message":"ok","data":["a","b"]}""".toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        System.setProperty("wp.base.url", "http://127.0.0.1:${server.address.port}/")
        CoreApplication.application = RuntimeEnvironment.getApplication()
        ARouter.getInstance().register("/app/OaidImpl", object : IOaidService {
            override fun getOaid() = "oaid-1"
        })
    }

    @After
    fun stop() {
        server.stop(0)
        // Clearing the property keeps later tests from building a Retrofit aimed at this stopped
        // server.
        System.clearProperty("wp.base.url")
    }

    @Test
    fun retrofitReachesTheServerWithTheAppHeaders() = runBlocking {
        // The token is removed before the second call, which shows that the header values are read
        // from LocalStorage on each request, not fixed when the client was built.
        LocalStorage.getInstance().putLong(UserField.USER_ID, 42L)
        LocalStorage.getInstance().putString(UserField.USER_TOKEN, "t1")
        val api = AppClassModule.provideRetrofit(AppClassModule.provideOkHttpClient()).create(Api::class.java)

        val bean = api.list()
        assertEquals(listOf("a", "b"), bean.data)
        // Envelope code 200 counts as success.
        assertEquals(true, bean.isSuccess)
        assertEquals("ok", bean.message)
        assertEquals("mobile", headers.getFirst("appkey"))
        assertEquals("oaid-1", headers.getFirst("deviceId"))
        assertEquals("42", headers.getFirst("user_id"))
        assertEquals("t1", headers.getFirst("token"))
        assertEquals("Bearer t1", headers.getFirst("Authorization"))

        LocalStorage.getInstance().remove(UserField.USER_TOKEN)
        api.list()
        // Without a token, both the token header and Authorization are left out rather than sent
        // empty.
        assertNull(headers.getFirst("token"))
        assertNull(headers.getFirst("Authorization"))
    }
}
