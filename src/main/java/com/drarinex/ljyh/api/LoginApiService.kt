/*
 * Declares Retrofit suspend calls for signing in and refreshing the profile. Both post a
 * RequestBody built by the caller and return a BaseBean of UserInfoBean.
 */
package com.drarinex.ljyh.api

import com.drarinex.common.bean.UserInfoBean
import com.drarinex.core.base.BaseBean
import com.drarinex.core.net.http.RequestService

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface LoginApiService : RequestService {
    /**
     * This path has no leading slash, so it resolves relative to the base URL's path.
     */
    @POST("user/loginAndRegisterGeneralInterface")
    @Headers("URL_TYPE:base")
    suspend fun otherLogin(@Body body: RequestBody): BaseBean<UserInfoBean>

    /**
     * 更新用户信息
     */
    @POST("user/getUserInfo")
    @Headers("URL_TYPE:base")
    suspend fun updateUserInfo(@Body body: RequestBody): BaseBean<UserInfoBean>

}
