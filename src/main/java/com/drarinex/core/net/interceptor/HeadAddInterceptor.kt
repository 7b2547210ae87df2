/*
 * OkHttp interceptor that copies each outgoing request, adds identity headers and proceeds with
 * the copy. The IOaidService is fetched once through ARouter when the interceptor is built. User
 * id and token are read from LocalStorage on every request, so a login change applies to the next
 * call.
 */
package com.drarinex.core.net.interceptor

import com.alibaba.android.arouter.launcher.ARouter
import com.drarinex.core.config.UserField
import com.drarinex.core.service.IOaidService
import com.drarinex.core.utils.LocalStorage
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

class HeadAddInterceptor : Interceptor {
    private val service = ARouter.getInstance().build("/app/OaidImpl").navigation() as IOaidService
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()
        builder.addHeader("appkey", "mobile")
        builder.addHeader("deviceId", service.getOaid())
        var userId = LocalStorage.getInstance().getLong(UserField.USER_ID)
        builder.addHeader("user_id", userId.toString())
        builder.addHeader("userId", userId.toString())
        var token = LocalStorage.getInstance()
            .getString(UserField.USER_TOKEN)
        // Token headers are skipped when nothing is stored; a token abc gives token: abc and
        // Authorization: Bearer abc.
        if (token != null) {
            builder.addHeader("token", token)
            builder.addHeader("Authorization", "Bearer " + token)
        }
        return chain.proceed(builder.build())
    }
}
