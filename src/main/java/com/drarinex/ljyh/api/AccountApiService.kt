/*
 * Declares Retrofit suspend calls for account work: profile refresh, third-party binding, version
 * check, feedback, account cancellation, ad tasks, contributions, withdrawals and their records,
 * payout-account binding and editing, an OSS security token, verification codes and reward claims.
 * Each posts a RequestBody built by the caller with the URL_TYPE:base header. Each gets a BaseBean
 * back, typed per call, or String where the server returns a bare value.
 */
package com.drarinex.ljyh.api

import com.drarinex.common.bean.UserInfoBean
import com.drarinex.core.base.BaseBean
import com.drarinex.core.net.http.RequestService
import com.drarinex.ljyh.bean.BindAlipayResult
import com.drarinex.ljyh.bean.GetMoneyRecordBean
import com.drarinex.ljyh.bean.GetMoneyResult
import com.drarinex.ljyh.bean.OSSToken
import com.drarinex.ljyh.bean.OpenRedPacketResult
import com.drarinex.ljyh.bean.SendCodeResult
import com.drarinex.ljyh.bean.UserAdTaskBean
import com.drarinex.ljyh.bean.UserTouGaoResult
import com.drarinex.ljyh.bean.VersionInfo

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * Paths come in two forms. Retrofit resolves the ones with a leading slash from the host root,
 * while user/getUserInfo and user/feedback resolve relative to the base URL's path, so both forms
 * share a prefix only when the base URL has no path. getUserAdvTask and getMoneyListDetail return
 * lists inside BaseBean, and bindAlipay and editBindAlipay share the BindAlipayResult type.
 */
interface AccountApiService : RequestService {
    /**
     * 更新用户信息
     */
    @POST("user/getUserInfo")
    @Headers("URL_TYPE:base")
    suspend fun updateUserInfo(@Body body: RequestBody): BaseBean<UserInfoBean>

    /**
     * 用户第三方登录绑定信息
     */
    @POST("/user/bindTripartite")
    @Headers("URL_TYPE:base")
    suspend fun bindTripartite(@Body body: RequestBody): BaseBean<String>

    /**
     * 获取版本更新信息
     */
    @POST("/user/getNewAppVersion")
    @Headers("URL_TYPE:base")
    suspend fun checkAppVersion(@Body body: RequestBody): BaseBean<VersionInfo>

    /**
     * 用户反馈
     */
    @POST("user/feedback")
    @Headers("URL_TYPE:base")
    suspend fun feedBack(@Body body: RequestBody): BaseBean<String>

    /**
     * 注销账号
     */
    @POST("/user/accountCancellation")
    @Headers("URL_TYPE:base")
    suspend fun clearAccount(@Body body: RequestBody): BaseBean<String>

    /**
     * 获取用户的所有任务
     */
    @POST("/user/getUserAdvTask")
    @Headers("URL_TYPE:base")
    suspend fun getUserAdvTask(@Body body: RequestBody): BaseBean<List<UserAdTaskBean>>

    /**
     * 用户投稿
     */
    @POST("/user/contributeAdd")
    @Headers("URL_TYPE:base")
    suspend fun userTouGao(@Body body: RequestBody): BaseBean<UserTouGaoResult>

    /**
     * 提现
     */
    @POST("/userBillFlowingWater/alipayTransfer")
    @Headers("URL_TYPE:base")
    suspend fun getMoney(@Body body: RequestBody): BaseBean<GetMoneyResult>

    /**
     * 获取提现记录
     */
    @POST("/userBillFlowingWater/billList")
    @Headers("URL_TYPE:base")
    suspend fun getMoneyListDetail(@Body body: RequestBody): BaseBean<List<GetMoneyRecordBean>>

    /**
     * 绑定支付宝
     */
    @POST("/userBillFlowingWater/alipayBind")
    @Headers("URL_TYPE:base")
    suspend fun bindAlipay(@Body body: RequestBody): BaseBean<BindAlipayResult>

    /**
     * 编辑支付宝信息
     */
    @POST("/userBillFlowingWater/alipayBindEdit")
    @Headers("URL_TYPE:base")
    suspend fun editBindAlipay(@Body body: RequestBody): BaseBean<BindAlipayResult>

    /**
     * 获取oss 信息
     */
    @POST("/user/getSecurityToken")
    @Headers("URL_TYPE:base")
    suspend fun getOSSToken(@Body body: RequestBody): BaseBean<OSSToken>

    /**
     * 获取验证码
     */
    @POST("/userBillFlowingWater/sendMsgCode")
    @Headers("URL_TYPE:base")
    suspend fun sendCode(@Body body: RequestBody): BaseBean<SendCodeResult>

    /**
     * 领取奖励
     */
    @POST("/userBillFlowingWater/receiveRedEnvelope")
    @Headers("URL_TYPE:base")
    suspend fun openRedPacket(@Body body: RequestBody): BaseBean<OpenRedPacketResult>

}
