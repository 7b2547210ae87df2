/*
 * Declares Retrofit suspend calls for AI image generation: prompt class lists, a random prompt,
 * generation history, text-to-image, and image-to-image template lists and jobs. Every call posts
 * a RequestBody built by the caller, sends the same URL_TYPE:base header and returns the server's
 * BaseBean wrapper.
 */
package com.drarinex.ljyh.api

import com.drarinex.core.base.BaseBean
import com.drarinex.core.net.http.RequestService
import com.drarinex.ljyh.bean.AiImgCueWordClassInfoResp
import com.drarinex.ljyh.bean.AiImgCueWordClassResp
import com.drarinex.ljyh.bean.AiImgHistoryResp
import com.drarinex.ljyh.bean.Img2ImgTempResp
import com.drarinex.ljyh.bean.Txt2ImgTempResp

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface AIImgApiService : RequestService {
    /**
     * These paths start with '/', so Retrofit resolves them from the host root and ignores any
     * path on the base URL.
     */
    @POST("/ai/igcModelCueWordClassInfoList")
    @Headers("URL_TYPE:base")
    suspend fun aiImageCueWordClassInfoList(@Body body: RequestBody): BaseBean<AiImgCueWordClassInfoResp>


    @POST("/ai/igcModelCueWordClassList")
    @Headers("URL_TYPE:base")
    suspend fun aiImageCueWordClassList(@Body body: RequestBody): BaseBean<AiImgCueWordClassResp>


    @POST("/ai/getPromptRandom")
    @Headers("URL_TYPE:base")
    suspend fun aiImageCueWordRandom(@Body body: RequestBody): BaseBean<String>


    @POST("/ai/aiUserGenerateImagHistory")
    @Headers("URL_TYPE:base")
    suspend fun aiImageHistory(@Body body: RequestBody): BaseBean<AiImgHistoryResp>


    /**
     * Like the template-use call, generation returns a plain String inside the wrapper, not a
     * typed response.
     */
    @POST("/ai/TextAIMakeWallpaper")
    @Headers("URL_TYPE:base")
    suspend fun aiImageTxt2Img(@Body body: RequestBody): BaseBean<String>


    @POST("/ai/aiTemplateList")
    @Headers("URL_TYPE:base")
    suspend fun aiImg2ImgTemplateList(@Body body: RequestBody): BaseBean<Img2ImgTempResp>


    @POST("/ai/AIMakeWallpaper")
    @Headers("URL_TYPE:base")
    suspend fun aiImg2ImgTemplateUse(@Body body: RequestBody): BaseBean<String>


    @POST("/ai/aiTxt2ImgInfo")
    @Headers("URL_TYPE:base")
    suspend fun aiTxt2ImgTemplateList(@Body body: RequestBody): BaseBean<Txt2ImgTempResp>
}
