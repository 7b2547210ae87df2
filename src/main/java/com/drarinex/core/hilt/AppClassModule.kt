/*
 * Gives Hilt's singleton component an OkHttpClient, with the same connect, read and write timeout
 * in seconds plus a header interceptor, and a Retrofit built on that client that parses bodies
 * with the app's shared Gson.
 */
package com.drarinex.core.hilt

import com.drarinex.core.config.HttpConfig
import com.drarinex.core.config.HttpUrl
import com.drarinex.core.net.interceptor.HeadAddInterceptor
import com.drarinex.core.utils.GSON
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import java.util.concurrent.TimeUnit
import javax.inject.Singleton
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** The app's network: one OkHttpClient (with the app's headers) and one Retrofit on HttpUrl.BASE_URL. */
@Module
@InstallIn(SingletonComponent::class)
object AppClassModule {

    @Provides
    @Singleton
    fun provideOkHttpClient(): OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(HttpConfig.CONNECT_TIMEOUT, TimeUnit.SECONDS)
        .readTimeout(HttpConfig.CONNECT_TIMEOUT, TimeUnit.SECONDS)
        .writeTimeout(HttpConfig.CONNECT_TIMEOUT, TimeUnit.SECONDS)
        .addInterceptor(HeadAddInterceptor())
        .build()

    /**
     * Because the client is a parameter, Hilt passes in the singleton above, so Retrofit calls
     * share its timeouts, headers and connection pool.
     */
    @Provides
    @Singleton
    fun provideRetrofit(client: OkHttpClient): Retrofit = Retrofit.Builder()
        .baseUrl(HttpUrl.BASE_URL)
        .client(client)
        .addConverterFactory(GsonConverterFactory.create(GSON.get()))
        .build()
}
