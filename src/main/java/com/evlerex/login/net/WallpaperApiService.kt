/*
 * Declares the Retrofit HTTP API for wallpapers, emoji, moments backgrounds, head portraits, user
 * albums, likes, ad-view reports, image reports and uploader info. Each call is a suspend POST, so
 * it must run inside a coroutine. Most calls take a prebuilt okhttp RequestBody and return their
 * payload wrapped in BaseBean. likeWpBatch is the exception: it sends two form-encoded fields
 * instead. reportWp and getWallpaperUserInfo set a JSON Content-Type header, while every other
 * method sends the custom URL_TYPE:base header.
 */
package com.evlerex.login.net

import com.drarinex.core.base.BaseBean
import com.drarinex.core.net.http.RequestService
import com.drarinex.ljyh.bean.AlbumHeadItemBean
import com.drarinex.ljyh.bean.EmojiClassBean
import com.drarinex.ljyh.bean.EmojiItemDetailResp
import com.drarinex.ljyh.bean.HeadClassBean
import com.drarinex.ljyh.bean.HeadItemDetailBean
import com.drarinex.ljyh.bean.LockState
import com.drarinex.ljyh.bean.MomentsClassBean
import com.drarinex.ljyh.bean.MomentsItemDetailResp
import com.drarinex.ljyh.bean.SearchResult
import com.drarinex.ljyh.bean.UserAlbumBean
import com.drarinex.ljyh.bean.WallpaperClassBean
import com.drarinex.ljyh.bean.WallpaperItemDetailBean
import com.drarinex.ljyh.bean.WallpaperSubClassBean
import com.drarinex.ljyh.bean.WpUserInfoBean

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * Retrofit builds the implementation of this interface from the annotations, and it also inherits
 * RequestService. Several methods post to the same path and differ only in the type the response
 * is parsed into. getEmojiClassList and getMomentsBgClassList share one path.
 * getEmojiListByClassId, getMomentsList and getAlbumHeadList share another. getWpClassDetail and
 * getHeadItemList share a third. Within each group, the request body supplied by the caller is the
 * only thing that can make the server return different data, so the caller must build the body to
 * match the result type it expects.
 */
interface WallpaperApiService : RequestService {

    //搜索壁纸
    @POST("/user/searchWallpaper")
    @Headers("URL_TYPE:base")
    suspend fun searchWallpaper(@Body body: RequestBody): BaseBean<List<WallpaperItemDetailBean>>


    //搜索用户
    @POST("/user/searchUserByCommand")
    @Headers("URL_TYPE:base")
    suspend fun searchUser(@Body body: RequestBody): BaseBean<List<SearchResult>>

    //获取壁纸的父级分类
    @POST("/wallpaperClass/getAllWallpaperClassificationParent")
    @Headers("URL_TYPE:base")
    suspend fun getWallpaperClassList(@Body body: RequestBody): BaseBean<List<WallpaperClassBean>>

    //根据分类获取所有的图片
    @POST("/wallpaperClass/getwallpaperclassificationdetailsV2")
    @Headers("URL_TYPE:base")
    suspend fun getWpClassDetail(@Body body: RequestBody): BaseBean<List<WallpaperItemDetailBean>>

    /**
     * -------------------------------------
     * 以下是表情包
     * -------------------------------------
     * */

    //获取表情
    @POST("/rmsWallpaperClass/getallWallpaperClassification")
    @Headers("URL_TYPE:base")
    suspend fun getEmojiClassList(@Body body: RequestBody): BaseBean<List<EmojiClassBean>>

    //根据表情分类获取表情
    @POST("/rmsWallpaperClass/getallWallpaperClassificationDetail")
    @Headers("URL_TYPE:base")
    suspend fun getEmojiListByClassId(@Body body: RequestBody): BaseBean<EmojiItemDetailResp>

    /**
     * -------------------------------------
     * 以下是动态背景
     * -------------------------------------
     * */
    //获取动态分类标签
    @POST("/rmsWallpaperClass/getallWallpaperClassification")
    @Headers("URL_TYPE:base")
    suspend fun getMomentsBgClassList(@Body body: RequestBody): BaseBean<List<MomentsClassBean>>

    //获取动态标签的列表数据
    @POST("/rmsWallpaperClass/getallWallpaperClassificationDetail")
    @Headers("URL_TYPE:base")
    suspend fun getMomentsList(@Body body: RequestBody): BaseBean<MomentsItemDetailResp>


    /**
     * -------------------------------------
     * 以下是头像框
     * -------------------------------------
     * */
    //获取头像
    @POST("/wallpaperClass/getallWallpaperClassificationSet")
    @Headers("URL_TYPE:base")
    suspend fun getHeadPortraitClassList(@Body body: RequestBody): BaseBean<List<HeadClassBean>>

    //查询头像子分类
    @POST("/wallpaperClass//getallWallpaperClassificationV3")
    @Headers("URL_TYPE:base")
    suspend fun getHeadSubClassList(@Body body: RequestBody): BaseBean<List<HeadClassBean.HeadSubClassBean>>

    //批量查询相册集
    @POST("/rmsWallpaperClass/getallWallpaperClassificationDetail")
    @Headers("URL_TYPE:base")
    suspend fun getAlbumHeadList(@Body body: RequestBody): BaseBean<AlbumHeadItemBean>

    //头像框列表
    @POST("/wallpaperClass/getwallpaperclassificationdetailsV2")
    @Headers("URL_TYPE:base")
    suspend fun getHeadItemList(@Body body: RequestBody): BaseBean<List<HeadItemDetailBean>>


    /**
     * -------------------------------------
     * 以下是壁纸
     * -------------------------------------
     * */

    //壁纸子分类
    @POST("/wallpaperClass/getallWallpaperClassificationV3")
    @Headers("URL_TYPE:base")
    suspend fun getWpSubClassList(@Body body: RequestBody): BaseBean<List<WallpaperSubClassBean>>

    /**
     * desc   : 获取用户的相册
     */
    @POST("/user/getUserAlbum")
    @Headers("URL_TYPE:base")
    suspend fun getUserAlbumByWpClassUser(@Body body: RequestBody): BaseBean<UserAlbumBean>

    /**
     * This method differs from getUserAlbumByWpClassUser only in its path, since both return
     * BaseBean of UserAlbumBean. Changing either path changes which server route fills the same
     * bean type, so the two must not be swapped.
     */
    @POST("/user/getUserPhotoAlbum")
    @Headers("URL_TYPE:base")
    suspend fun getUserAlbumByWpImageUser(@Body body: RequestBody): BaseBean<UserAlbumBean>

    /**
     * desc   :获取美图收藏的队列
     */
    @POST("/wallpaperClass/getBeautyCollection")
    @Headers("URL_TYPE:base")
    suspend fun getWpClassBeautyDetail(@Body body: RequestBody): BaseBean<List<WallpaperItemDetailBean>>


    /**
     * desc   :每日推荐点赞
     */
    @FormUrlEncoded
    @POST("/wallpaper/everydayrecclicklike")
    @Headers("URL_TYPE:base")
    suspend fun likeWpBatch(
        @Field("batchNo") batchNo: String,
        @Field("userId") userId: Long
    ): BaseBean<Any>


    /**
     * desc   :上传看广告事件
     */
    @POST("/user/userClickAdvSyncV2")
    @Headers("URL_TYPE:base")
    suspend fun reportLookAD(@Body body: RequestBody): BaseBean<LockState>


    /**
     * desc   : 举报图片
     */
    @POST("/user/report")
    @Headers("Content-Type: application/json")
    suspend fun reportWp(@Body body: RequestBody): BaseBean<Any?>

    /**
     * desc   : 获取用户信息
     */
    @POST("/user/getWallpaperUploaderInfo")
    @Headers("Content-Type: application/json")
    suspend fun getWallpaperUserInfo(@Body body: RequestBody): BaseBean<WpUserInfoBean>


}
