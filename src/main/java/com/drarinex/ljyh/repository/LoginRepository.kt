/*
 * Wraps the login calls of LoginApiService as cold Flows. Each one builds a JSON body with Gson,
 * runs the request on Dispatchers.IO and emits the single response. They differ on failure:
 * updateUserInfo's catch emits nothing, so collectors can get completion with no value. otherLogin
 * substitutes a fallback bean.
 */
package com.drarinex.ljyh.repository

import com.google.gson.Gson
import com.drarinex.common.bean.UserInfoBean
import com.drarinex.core.base.BaseBean
import com.drarinex.core.repository.BaseRepository
import com.drarinex.ljyh.api.LoginApiService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import okhttp3.MediaType
import okhttp3.RequestBody
import java.util.HashMap

/**
 * 登录Repository
 */
class LoginRepository(service: LoginApiService) :
    BaseRepository<LoginApiService>(service = service) {



    /*更新用户信息*/
    fun updateUserInfo(userId: Long): Flow<BaseBean<UserInfoBean>> =
        flow {
            // Body is a one-key JSON object, e.g. userId 42 gives {"userId":42}.
            val body = Gson().toJson(hashMapOf("userId" to userId))
            // catch sits after flowOn, so it receives errors thrown by this request on the IO
            // thread.
            emit(service.updateUserInfo(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body)))
        }.flowOn(Dispatchers.IO).catch {
        }

    /*其他登录方式*/
    fun otherLogin(
        headImg: String,
        userName: String,
        openId: String,
        registType: String,
        deviceToken: String,
        userSex: String,
        wxUnionid: String
    ): Flow<BaseBean<UserInfoBean>> = flow {

        // All seven keys are always sent, even when a value is an empty string.
        val params=HashMap<String,String>()
        params["headImg"]=headImg
        params["openId"]=openId
        params["registType"]=registType
        params["userName"]=userName
        params["userSex"]=userSex
        params["wxUnionid"]=wxUnionid
        params["deviceToken"]=deviceToken

        val requestBodyStr=Gson().toJson(params)
        val requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestBodyStr)

        // Emits a single response; a failure is emitted as code -1 with no data.
        emit(
            service.otherLogin(
                body = requestBody

            )
        )
    }.flowOn(Dispatchers.IO).catch {
        emit(BaseBean(-1, null, "", null))
    }

}
