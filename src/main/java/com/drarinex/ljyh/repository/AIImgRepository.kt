/*
 * Wraps each AI image endpoint in a cold Flow that builds a request body, calls the matching
 * service method and emits its result. Most methods serialize a HashMap with Gson into a UTF-8
 * JSON body; the image-to-image submit sends a form-encoded body instead. Nothing runs until a
 * collector subscribes, and each new collection sends the request again. The work before the catch
 * runs on Dispatchers.IO, and any exception there is printed and replaced by a BaseBean built from
 * -1 and nulls, so a collector sees either the service result or that fallback.
 */
package com.drarinex.ljyh.repository

import com.google.gson.Gson
import com.drarinex.core.base.BaseBean
import com.drarinex.core.repository.BaseRepository
import com.drarinex.ljyh.api.AIImgApiService
import com.drarinex.ljyh.bean.AiImgCueWordClassInfoResp
import com.drarinex.ljyh.bean.AiImgCueWordClassResp
import com.drarinex.ljyh.bean.AiImgHistoryResp
import com.drarinex.ljyh.bean.Img2ImgTempResp
import com.drarinex.ljyh.bean.Txt2ImgTempResp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import okhttp3.FormBody
import okhttp3.MediaType
import okhttp3.RequestBody

/**
 * The constructor parameter is not a property; it only goes to BaseRepository, so `service` inside
 * the methods is the inherited member.
 */
class AIImgRepository(
        service: AIImgApiService
) : BaseRepository<AIImgApiService>(service) {
/*修图*/
    fun aiImg2ImgTemplateList(userId: Long)  = flow {
        // Values are typed Any so numbers keep their JSON type; Gson writes userId 42 as
        // {"userId":42}, not as a quoted string.
        val paramsMap: HashMap<String, Any> = HashMap()
        paramsMap["userId"] = userId
        val json: String = Gson().toJson(paramsMap)
        // The media type string is fixed here, so the body is labelled JSON with UTF-8 whatever
        // the server expects for this endpoint.
        val requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json)
        emit(service.aiImg2ImgTemplateList(requestBody))
    }.flowOn(Dispatchers.IO).catch {
        it.printStackTrace()
        emit(BaseBean(-1, null, "", null))
    }

    /**
     * 提交人工智能图片处理请求（图生图）
     * Content-Type	application/x-www-form-urlencoded
     * 请求参数	userId base64Img templateName
     */
    fun aiImg2ImgTemplateUse(userId: Long, base64Img: String, templateName:String)  = flow {
        // FormBody percent-encodes each value, so characters such as '+' and '/' in base64Img
        // survive the trip; userId goes as decimal text.
        emit(service.aiImg2ImgTemplateUse(FormBody.Builder()
                .add("userId",userId.toString())
                .add("base64Img",base64Img)
                .add("templateName",templateName)
                .build()))
    }.flowOn(Dispatchers.IO).catch {
        it.printStackTrace()
        emit(BaseBean(-1, null, "", null))
    }

    /*文生图*/

    /**
     * 文生图模版列表
     */
    fun aiTxt2ImgTemplateList(userId: Long)  = flow {
        val paramsMap: HashMap<String, Any> = HashMap()
        paramsMap["userId"] = userId
        val json: String = Gson().toJson(paramsMap)
        val requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json)
        emit(service.aiTxt2ImgTemplateList(requestBody))
    }.flowOn(Dispatchers.IO).catch {
        it.printStackTrace()
        emit(BaseBean(-1, null, "", null))
    }

    //图片操作历史记录
    fun aiImageHistory(userId: Long,type:Int,pageSize:Int,currPage:Int)  = flow {
        // Paging values are sent exactly as given, with no check for zero or negative sizes and
        // pages.
        val paramsMap: HashMap<String, Any> = HashMap()
        paramsMap["userId"] = userId
        paramsMap["type"] = type
        paramsMap["pageSize"] = pageSize
        paramsMap["currPage"] = currPage
        val json: String = Gson().toJson(paramsMap)
        val requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json)
        emit(service.aiImageHistory(requestBody))
    }.flowOn(Dispatchers.IO).catch {
        it.printStackTrace()
        emit(BaseBean(-1, null, "", null))
    }

    fun aiImageCueWordClassList(userId: Long,pageSize:Int,currPage:Int)  = flow {
        val paramsMap: HashMap<String, Any> = HashMap()
        paramsMap["userId"] = userId
        paramsMap["pageSize"] = pageSize
        paramsMap["currPage"] = currPage
        val json: String = Gson().toJson(paramsMap)
        val requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json)
        emit(service.aiImageCueWordClassList(requestBody))
    }.flowOn(Dispatchers.IO).catch {
        it.printStackTrace()
        emit(BaseBean(-1, null, "", null))
    }

    /**
     * Same paging body as the class list, plus classId to select one class.
     */
    fun aiImageCueWordClassInfoList(userId: Long,classId:Int,pageSize:Int,currPage:Int)  = flow {
            val paramsMap: HashMap<String, Any> = HashMap()
            paramsMap["userId"] = userId
            paramsMap["classId"] = classId
            paramsMap["pageSize"] = pageSize
            paramsMap["currPage"] = currPage
            val json: String = Gson().toJson(paramsMap)
            val requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json)
            emit(service.aiImageCueWordClassInfoList(requestBody))
    }.flowOn(Dispatchers.IO).catch {
        it.printStackTrace()
        emit(BaseBean(-1, null, "", null))
    }

    /**
     * 随机词语
     * Content-Type application/json
     * 请求参数	userId
     */
    fun aiImageCueWordRandom(userId: Long)  = flow {
        val paramsMap: HashMap<String, Any> = HashMap()
        paramsMap["userId"] = userId
        val json: String = Gson().toJson(paramsMap)
        val requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json)
        emit(service.aiImageCueWordRandom(requestBody))
    }.flowOn(Dispatchers.IO).catch {
        it.printStackTrace()
        emit(BaseBean(-1, null, "", null))
    }

    /**
     * 提交人工智能文生图请求
     * Content-Type application/json
     * 请求参数	userId，prompt：提示词，width：宽度，height：高度，sd_model_checkpoint：风格，loRA：lora
     */
    fun aiImageTxt2Img(userId: Long,width: Int,height:Int,cueword:String,styleModel:String,loRA:String)  = flow {
        // Parameter names differ from the JSON keys: cueword becomes "prompt" and styleModel
        // becomes "sd_model_checkpoint"; width and height are sent unchanged.
        val paramsMap: HashMap<String, Any> = HashMap()
        paramsMap["userId"] = userId
        paramsMap["width"] = width
        paramsMap["height"] = height
        paramsMap["prompt"] = cueword
        paramsMap["sd_model_checkpoint"] = styleModel
        paramsMap["loRA"] = loRA
        val json: String = Gson().toJson(paramsMap)
        val requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json)
        emit(service.aiImageTxt2Img(requestBody))
    }.flowOn(Dispatchers.IO).catch {
        // Failure handling matches every other method here, so a collector cannot tell from this
        // value which step failed.
        it.printStackTrace()
        emit(BaseBean(-1, null, "", null))
    }
}
