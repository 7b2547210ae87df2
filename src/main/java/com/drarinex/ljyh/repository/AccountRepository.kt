/*
 * Wraps each AccountApiService call in a cold Flow that sends the method's arguments as a JSON
 * request body. Every method takes the same path: it puts the arguments into a HashMap, serializes
 * the map with Gson, wraps the text in an OkHttp RequestBody typed as UTF-8 JSON, and emits the
 * single response the service returns. The flow body runs on Dispatchers.IO through flowOn. The
 * catch after it turns any upstream exception into one BaseBean built with -1 and null data, so
 * collectors receive a value instead of an exception. Nothing is sent until a collector
 * subscribes, and each collection sends a new request.
 */
package com.drarinex.ljyh.repository

import com.google.gson.Gson
import com.drarinex.common.bean.UserInfoBean
import com.drarinex.core.base.BaseBean
import com.drarinex.core.repository.BaseRepository
import com.drarinex.ljyh.api.AccountApiService
import com.drarinex.ljyh.bean.BindAlipayResult
import com.drarinex.ljyh.bean.GetMoneyRecordBean
import com.drarinex.ljyh.bean.GetMoneyResult
import com.drarinex.ljyh.bean.OSSToken
import com.drarinex.ljyh.bean.OpenRedPacketResult
import com.drarinex.ljyh.bean.SendCodeResult
import com.drarinex.ljyh.bean.UserAdTaskBean
import com.drarinex.ljyh.bean.UserTouGaoResult
import com.drarinex.ljyh.bean.VersionInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import okhttp3.MediaType
import okhttp3.RequestBody

/**
 * The constructor parameter is not a property, so the methods below reach the service through the
 * inherited service member of BaseRepository.
 */
class AccountRepository constructor(service: AccountApiService) : BaseRepository<AccountApiService>(service){

    /**
     * 清除账号
     */
    fun clearAccount(userId:Long) :Flow<BaseBean<String>> {
        return flow {
            // Gson writes the Long as a JSON number, so userId 42 gives the body {"userId":42}.
            val mutableMap = hashMapOf<String, Any>("userId" to userId)
            val requestBodyJson = Gson().toJson(mutableMap)

            // This OkHttp 3 overload encodes the text in the charset named by the media type,
            // which here is UTF-8.
            val requestBody = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                requestBodyJson
            )

            // The suspending service call runs inside the flow block, so it executes on the IO
            // dispatcher set by flowOn below. Its result is passed on unchanged, whatever code it
            // carries.
            emit(service.clearAccount(requestBody))
        }
            .flowOn(Dispatchers.IO)
            .catch {
                // Only exceptions thrown upstream reach this block, whether from building the body
                // or from the service call. An exception thrown by the collector itself is not
                // caught here.
                it.printStackTrace()
                // Because catch comes after flowOn, this fallback value is emitted in the
                // collector's context rather than on IO.
                emit(BaseBean(-1, data = null))
            }
    }

    /**
     * 更新用户信息
     */
    fun updateUserInfo(userId:Long) :Flow<BaseBean<UserInfoBean>> {
        return flow {
            // The body has the same single-userId shape as clearAccount. Only the service method
            // and the result type differ.
            val mutableMap = hashMapOf<String, Any>("userId" to userId)
            val requestBodyJson = Gson().toJson(mutableMap)

            val requestBody = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                requestBodyJson
            )

            // When this call fails, the catch below emits -1 with null data, so the UserInfoBean
            // is absent rather than empty.
            emit(service.updateUserInfo(requestBody))
        }
            .flowOn(Dispatchers.IO)
            .catch {
                it.printStackTrace()
                emit(BaseBean(-1, data = null))
            }
    }

    /**
     * 用户反馈
     */
    fun feedBack(content:String, userId: Long) :Flow<BaseBean<String>> {
        return flow {
            // HashMap does not keep insertion order, so the order of keys in the JSON text is not
            // fixed. content is written as a JSON string, with Gson escaping any quotes or control
            // characters.
            val mutableMap = hashMapOf<String, Any>(
                "content" to content,
                "userId" to userId
            )
            val requestBodyJson = Gson().toJson(mutableMap)

            val requestBody = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                requestBodyJson
            )

            emit(service.feedBack(requestBody))
        }
            .flowOn(Dispatchers.IO)
            .catch {
                it.printStackTrace()
                emit(BaseBean(-1, data = null))
            }
    }

    /**
     * 检查更新版本
     */
    fun checkAppVersion(versionName:String,versionCode:String): Flow<BaseBean<VersionInfo>> = flow {
        // versionName and versionCode are Strings, so both go out as quoted JSON strings, for
        // example "versionCode":"12". type is the Int 1 and goes out as a bare number.
        val mutableMap = hashMapOf<String, Any>(
            "type" to 1,
            "version" to versionName,
            "versionCode" to versionCode
        )
        val requestBodyJson = Gson().toJson(mutableMap)

        val requestBody = RequestBody.create(
            MediaType.parse("application/json; charset=utf-8"),
            requestBodyJson
        )

        emit(service.checkAppVersion(requestBody))
    }.flowOn(Dispatchers.IO)
        .catch {
            it.printStackTrace()
            emit(BaseBean(-1, data = null))
        }

    /**
     * 绑定三方账号
     */
    fun bindTripartite(
        bindType: String,
        openId: String,
        userId: Long,
        userName: String,
        wxUnionid: String,
        headImg: String
    ): Flow<BaseBean<String>> = flow {
        // All six parameters are non-null types, so all six keys are present in every body sent.
        val mutableMap = hashMapOf<String, Any>(
            "bindType" to bindType,
            "openId" to openId,
            "userId" to userId,
            "userName" to userName,
            "wxUnionid" to wxUnionid,
            "headImg" to headImg
        )
        val requestBodyJson = Gson().toJson(mutableMap)

        val requestBody = RequestBody.create(
            MediaType.parse("application/json; charset=utf-8"),
            requestBodyJson
        )

        emit(service.bindTripartite(requestBody))
    }.flowOn(Dispatchers.IO)
        .catch {
            it.printStackTrace()
            emit(BaseBean(-1, data = null))
        }

    /**
     * 用户广告任务
     */
    fun getUserAdvTask(
        userId: Long,
    ): Flow<BaseBean<List<UserAdTaskBean>>> = flow {
        // On success, data is a List<UserAdTaskBean>. On failure it is null rather than an empty
        // list.
        val mutableMap = hashMapOf<String, Any>(
            "userId" to userId,
        )
        val requestBodyJson = Gson().toJson(mutableMap)

        val requestBody = RequestBody.create(
            MediaType.parse("application/json; charset=utf-8"),
            requestBodyJson
        )

        emit(service.getUserAdvTask(requestBody))
    }.flowOn(Dispatchers.IO)
        .catch {
            it.printStackTrace()
            emit(BaseBean(-1, data = null))
        }

    /**
     * 获取OSS Token
     */
    fun getOSSToken(userId:Long) :Flow<BaseBean<OSSToken>> {
        return flow {
            // The body is the same single-userId map as in clearAccount.
            val mutableMap = hashMapOf<String, Any>("userId" to userId)
            val requestBodyJson = Gson().toJson(mutableMap)

            val requestBody = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                requestBodyJson
            )

            emit(service.getOSSToken(requestBody))
        }
            .flowOn(Dispatchers.IO)
            .catch {
                it.printStackTrace()
                emit(BaseBean(-1, data = null))
            }
    }

    /**
     * 用户投稿
     */
    fun userTouGao(
        userId: Long,
        btType: String,
        url: String
    ): Flow<BaseBean<UserTouGaoResult>> = flow {
        val mutableMap = hashMapOf<String, Any>(
            "userId" to userId,
            "btType" to btType,
            "url" to url
        )
        val requestBodyJson = Gson().toJson(mutableMap)

        val requestBody = RequestBody.create(
            MediaType.parse("application/json; charset=utf-8"),
            requestBodyJson
        )

        emit(service.userTouGao(requestBody))
    }.flowOn(Dispatchers.IO)
        .catch {
            it.printStackTrace()
            emit(BaseBean(-1, data = null))
        }

    /**
     * 绑定支付宝
     */
    fun bindAlipay(userId:Long,phoneNum:String,verifyCode:String,alipayAccount:String,alipayName:String) :Flow<BaseBean<BindAlipayResult>> {
        return flow {
            // The body has the same five keys as in bindAlipayEdit. The two methods differ only in
            // which service method they call.
            val mutableMap = hashMapOf<String, Any>(
                "userId" to userId,
                "phoneNum" to phoneNum,
                "verifyCode" to verifyCode,
                "alipayAccount" to alipayAccount,
                "alipayName" to alipayName
            )
            val requestBodyJson = Gson().toJson(mutableMap)

            val requestBody = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                requestBodyJson
            )

            emit(service.bindAlipay(requestBody))
        }
            .flowOn(Dispatchers.IO)
            .catch {
                it.printStackTrace()
                emit(BaseBean(-1, data = null))
            }
    }

    /**
     * 修改支付宝
     */
    fun bindAlipayEdit(userId:Long,phoneNum:String,verifyCode:String,alipayAccount:String,alipayName:String) :Flow<BaseBean<BindAlipayResult>> {
        return flow {
            val mutableMap = hashMapOf<String, Any>(
                "userId" to userId,
                "phoneNum" to phoneNum,
                "verifyCode" to verifyCode,
                "alipayAccount" to alipayAccount,
                "alipayName" to alipayName
            )
            val requestBodyJson = Gson().toJson(mutableMap)

            val requestBody = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                requestBodyJson
            )

            // This calls editBindAlipay, not bindAlipay, with an identical body.
            emit(service.editBindAlipay(requestBody))
        }
            .flowOn(Dispatchers.IO)
            .catch {
                it.printStackTrace()
                emit(BaseBean(-1, data = null))
            }
    }

    /**
     * 发送验证码
     */
    fun sendCode(userId:Long,phoneNum: String): Flow<BaseBean<SendCodeResult>> = flow {
        // msgType is fixed at the Int 1 and sent as a JSON number. Callers cannot set it.
        val mutableMap = hashMapOf<String, Any>(
            "userId" to userId,
            "phoneNum" to phoneNum,
            "msgType" to 1
        )
        val requestBodyJson = Gson().toJson(mutableMap)

        val requestBody = RequestBody.create(
            MediaType.parse("application/json; charset=utf-8"),
            requestBodyJson
        )

        emit(service.sendCode(requestBody))
    }.flowOn(Dispatchers.IO)
        .catch {
            it.printStackTrace()
            emit(BaseBean(-1, data = null))
        }

    /**
     * 提取
     */
    fun getMoney(userId: Long,phoneNum: String,verifyCode: String,money: String) :Flow<BaseBean<GetMoneyResult>> {
        return flow {
            // money is a String, so it is sent as quoted text exactly as given. For example,
            // "10.50" stays "10.50" with no numeric conversion or rounding.
            val mutableMap = hashMapOf<String, Any>(
                "userId" to userId,
                "phoneNum" to phoneNum,
                "verifyCode" to verifyCode,
                "money" to money
            )
            val requestBodyJson = Gson().toJson(mutableMap)

            val requestBody = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                requestBodyJson
            )

            emit(service.getMoney(requestBody))
        }
            .flowOn(Dispatchers.IO)
            .catch {
                it.printStackTrace()
                emit(BaseBean(-1, data = null))
            }
    }


    /**
     * 提取记录列表查询
     */
    fun getMoneyListDetail(
        userId: Long,
        pageNo: Int,
        pageSize: Int
    ): Flow<BaseBean<List<GetMoneyRecordBean>>> = flow {
        // pageNo and pageSize are sent without any range check. For example, pageNo 2 and pageSize
        // 20 give "pageNo":2,"pageSize":20.
        val mutableMap = hashMapOf<String, Any>(
            "userId" to userId,
            "pageNo" to pageNo,
            "pageSize" to pageSize
        )
        val requestBodyJson = Gson().toJson(mutableMap)

        val requestBody = RequestBody.create(
            MediaType.parse("application/json; charset=utf-8"),
            requestBodyJson
        )

        emit(service.getMoneyListDetail(requestBody))
    }.flowOn(Dispatchers.IO)
        .catch {
            it.printStackTrace()
            emit(BaseBean(-1, data = null))
        }

    /**
     * 开启红包
     */
    fun openRedPacket(userId: Long): Flow<BaseBean<OpenRedPacketResult>> = flow {
        // Each collection of this flow sends a new request, so collecting it twice makes two
        // calls.
        val mutableMap = hashMapOf<String, Any>("userId" to userId)
        val requestBodyJson = Gson().toJson(mutableMap)

        val requestBody = RequestBody.create(
            MediaType.parse("application/json; charset=utf-8"),
            requestBodyJson
        )

        emit(service.openRedPacket(requestBody))
    }.flowOn(Dispatchers.IO)
        .catch {
            // After this single -1 value the flow completes normally, as every method in this
            // class does on failure.
            it.printStackTrace()
            emit(BaseBean(-1, data = null))
        }

}
