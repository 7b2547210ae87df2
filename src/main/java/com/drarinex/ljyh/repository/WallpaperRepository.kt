/*
 * Wraps calls to WallpaperApiService that page through wallpaper, avatar, emoji and moments
 * classes and items, load user albums, run searches, and send reports and ad views. Most methods
 * put their arguments into a Map, serialize it with Gson into a JSON RequestBody, and emit the
 * single BaseBean the service returns. The rest pass their arguments to helper functions that also
 * take this repository. The only shared state is the service held by BaseRepository, so no method
 * depends on another having been called first.
 */
package com.drarinex.ljyh.repository

import com.google.gson.Gson
import com.evlerex.login.net.WallpaperApiService
import com.drarinex.core.base.BaseBean
import com.drarinex.core.repository.BaseRepository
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
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import okhttp3.MediaType
import okhttp3.RequestBody

/**
 * Every method returns a cold Flow, so no request is sent until a collector starts, and each new
 * collection sends the request again. Requests run on Dispatchers.IO, and errors thrown by the
 * service call are passed to the error helpers beside this file, or else to handleHttpException.
 */
class WallpaperRepository constructor(service: WallpaperApiService) :
    BaseRepository<WallpaperApiService>(service) {
    /**
     * 获取分类列表
     * @param pageNo 页码
     * @param pageSize 每页数量
     * @param userId 用户id
     * @param classType 分类类型
     */
    fun getWallpaperClassList(
        pageNo: Int,
        pageSize: Int,
        userId: Long?,
        classType: String,
    ) = flow<BaseBean<List<WallpaperClassBean>>> {
        // catch sits before flowOn, so both the request and its error handler run on
        // Dispatchers.IO. Exceptions thrown downstream of this flow are not caught.
        fetchWallpaperClassList(pageNo, pageSize, userId, classType, this@WallpaperRepository)
    }.catch { onWallpaperClassListError(it) }
        .flowOn(Dispatchers.IO)

    /**
     * 获取壁纸二级分类列表
     */
    fun getWpSubClassList(
        pageIndex: Int,
        pageSize: Int,
        classId: Long,
        userId: Long,
        classType: String
    ): Flow<BaseBean<List<WallpaperSubClassBean>>> {
        // When mapOf meets the repeated classType key, the later value replaces the earlier one
        // but the key keeps its first position. So classType "3" serializes as
        // {"classType":"3","parentClassId":...}, with classType leading the JSON.
        val map = mapOf(
            "classType" to "1",// 会被后面的 classType 覆盖
            "parentClassId" to classId,
            "pageNo" to pageIndex,
            "pageSize" to pageSize,
            "userId" to userId,
            "isHome" to 1,
            "classType" to classType
        )
        // The body is built once, when this method is called and on the caller's thread, not
        // inside the flow. Every collection of the returned flow sends this same RequestBody,
        // carrying the arguments as they were at call time.
        val requestBody: RequestBody =
            RequestBody.create(MediaType.parse("application/json; charset=utf-8"), Gson().toJson(map))
        return flow<BaseBean<List<WallpaperSubClassBean>>> {
            emit(service.getWpSubClassList(requestBody))
        }.catch { emitSubClassListError(it) }
            .flowOn(Dispatchers.IO)
    }

    /**
     * 获取壁纸二级列表详情（新）
     * @param pageIndex 当前页
     * @param pageSize 页码大小
     * @param classId 分类id
     * @param userId 用户id
     * @param parentClassId 上级分类id
     * @param sortType 排序方式
     * @param classType 分类类型
     */
    fun getWpClassDetail(
        pageIndex: Int, pageSize: Int,
        classId: Long,
        userId: Long,
        parentClassId: Long,
        sortType: Int,
        classType: String
    ): Flow<BaseBean<List<WallpaperItemDetailBean>>> {
        // Same repeated classType handling as getWpSubClassList. Ids and paging values are Long or
        // Int and become JSON numbers, while classType is a String and goes out as a JSON string.
        val map = mapOf(
            "classId" to classId,
            "pageNo" to pageIndex,
            "pageSize" to pageSize,
            "userId" to userId,
            "classType" to "1",// 会被后面的 classType 覆盖
            "parentClassId" to parentClassId,
            "sortType" to sortType,
            "classType" to classType,
        )
        // As in getWpSubClassList, Gson runs once at call time rather than on each collection, so
        // only the service call below runs on Dispatchers.IO.
        val requestBody: RequestBody =
            RequestBody.create(MediaType.parse("application/json; charset=utf-8"), Gson().toJson(map))
        return flow<BaseBean<List<WallpaperItemDetailBean>>> {
            emit(service.getWpClassDetail(requestBody))
        }.catch { emitClassDetailError(it) }
            .flowOn(Dispatchers.IO)
    }

    /**
     * 获取 Beauty 分类壁纸列表
     */
    fun getWpClassBeautyDetail(
        pageIndex: Int, pageSize: Int, userId: Long
    ): Flow<BaseBean<List<WallpaperItemDetailBean>>> {

        // Unlike the other detail requests, this body carries no class id, only paging and userId.
        val map = mapOf(
            "pageNo" to pageIndex,
            "pageSize" to pageSize,
            "userId" to userId,
        )
        val requestBody: RequestBody =
            RequestBody.create(MediaType.parse("application/json; charset=utf-8"), Gson().toJson(map))
        return flow<BaseBean<List<WallpaperItemDetailBean>>> {
            emit(service.getWpClassBeautyDetail(requestBody))
        }.catch { emitBeautyDetailError(it) }
            .flowOn(Dispatchers.IO)
    }

    /**
     * 获取头像专辑列表
     * @param pageIndex 当前页
     * @param pageSize 页码大小
     * @param classId 分类id
     * @param userId 用户id
     * 按照专辑信息获取
     */
    fun getHeadListByAlbumUser(pageIndex: Int, pageSize: Int, userId: Long, classId: Long) = flow<BaseBean<AlbumHeadItemBean>> {
        // The same four arguments as getHeadSubClassList. Only getHeadItemList passes
        // parentClassId and sortType.
        emitHeadListByAlbumUser(this@WallpaperRepository, classId, pageIndex, pageSize, userId)
    }.catch { emitHeadListByAlbumUserError(it) }
        .flowOn(Dispatchers.IO)

    /**
     * 获取头像二级列表详情（新）
     * @param pageIndex 当前页
     * @param pageSize 页码大小
     * @param classId 分类id
     * @param userId 用户id
     * @param parentClassId 上级分类id
     * @param sortType 排序方式
     */
    fun getHeadItemList(
        pageIndex: Int,
        pageSize: Int,
        userId: Long,
        classId: Long,
        parentClassId: Long,
        sortType: Int
    ) = flow<BaseBean<List<HeadItemDetailBean>>> {
        // The helper takes its arguments in a different order from this method's parameters:
        // classId comes first, userId follows pageSize, and parentClassId and sortType come last.
        // classId, userId and parentClassId are all Long, so passing them in the wrong slots would
        // still compile.
        emitHeadItemList(this@WallpaperRepository, classId, pageIndex, pageSize, userId, parentClassId, sortType)
    }.catch { emitHeadItemListError(it) }
        .flowOn(Dispatchers.IO)


    /**
     * 获取头像二级列表
     * @param pageIndex 当前页
     * @param pageSize 页码大小
     * @param classId 分类id
     * @param userId 用户id
     */
    fun getHeadSubClassList(pageIndex: Int, pageSize: Int, userId: Long, classId: Long) = flow<BaseBean<List<HeadClassBean.HeadSubClassBean>>> {
        // Same positional order as the call in getHeadListByAlbumUser, with classId first even
        // though this method takes it last. Both ids are Long, so the compiler cannot catch a
        // mix-up.
        emitHeadSubClassList(this@WallpaperRepository, classId, pageIndex, pageSize, userId)
    }.catch { onHeadSubClassListError(it) }
        .flowOn(Dispatchers.IO)

    /**
     * 获取动态背景列表
     *
     * @param pageIndex 当前页
     * @param pageSize 页码大小
     * @param classId 分类id
     * @param userId 用户id
     */
    fun getMomentsList(pageIndex: Int, pageSize: Int, classId: Long, userId: Long) = flow<BaseBean<MomentsItemDetailResp>> {
        // The arguments are positional and follow fetchMomentsList's order, with classId
        // first. This differs from this method's parameter order, so reordering either side
        // silently swaps fields of the same type.
        fetchMomentsList(classId, pageIndex, pageSize, userId, this@WallpaperRepository)
    }.catch { onMomentsListError(it) }
        .flowOn(Dispatchers.IO)

    /**
     * 获取表情列表（新）
     * @param pageIndex 当前页
     * @param pageSize 页码大小
     * @param classId 分类id
     * @param userId 用户id
     */
    fun getEmojiListByClassId(pageIndex: Int, pageSize: Int, classId: Long, userId: Long) = flow<BaseBean<EmojiItemDetailResp>> {
        // The helper is called inside the flow builder, so it runs again on each collection and on
        // Dispatchers.IO. classId moves from third position in this method's parameters to first
        // in the helper's.
        emitEmojiListByClassId(this@WallpaperRepository, classId, pageIndex, pageSize, userId)
    }.catch { emitEmojiListByClassIdError(it) }
        .flowOn(Dispatchers.IO)

    /**
     * 用户壁纸详情 判断用户是否已解锁
     */
    fun getWallpaperUserInfo(btType: String, wallpaperId: Long, userId: Long) =
        flow<BaseBean<WpUserInfoBean>> {
            // Here the Map and body are built inside the flow builder, so serialization runs on
            // Dispatchers.IO and is repeated on every collection, unlike the methods that build
            // the body up front.
            val map = mapOf(
                "btType" to btType,
                "wallpaperId" to wallpaperId,
                "userId" to userId
            )
            val requestBody: RequestBody =
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), Gson().toJson(map))
            // btType is a String and is sent as a JSON string, while wallpaperId and userId are
            // Long and go out as JSON numbers.
            emit(service.getWallpaperUserInfo(requestBody))
        }.catch { handleHttpException(it) }
            .flowOn(Dispatchers.IO)

    /**
     * Sends a report and emits a BaseBean whose payload type is left as Any?. Every id here is a
     * String, so each serializes as a JSON string. The wallpaper id travels under the
     * reportFromUserId key and reportBttype under reportFromAppType.
     */
    fun reportWp(
        reportUserId: String,
        reportType: Int,
        reportWallpaperId: String,
        reportBttype: String,
        reportRemark: String
    ) = flow<BaseBean<Any?>> {
        // reportReason is fixed in the map, so reportRemark is the only free-text field the caller
        // supplies.
        val map = mapOf(
            "reportUserId" to reportUserId,
            "reportType" to reportType,
            "reportReason" to "",
            "reportFromUserId" to reportWallpaperId,
            "reportFromAppType" to reportBttype,
            "reportRemark" to reportRemark
        )
        val requestBody: RequestBody =
            RequestBody.create(MediaType.parse("application/json; charset=utf-8"), Gson().toJson(map))
        // Errors go straight to handleHttpException rather than to a helper for this endpoint.
        emit(service.reportWp(requestBody))
    }.catch { handleHttpException(it) }
        .flowOn(Dispatchers.IO)

    /**
     * 获取表情分类列表
     * @param pageNo 页码
     * @param pageSize 每页数据
     * @param userId 用户id
     */
    fun getEmojiClassList(pageNo: Int, pageSize: Int, userId: Long): Flow<BaseBean<List<EmojiClassBean>>> {
        // Same body layout as getMomentsBgClassList: paging, userId and a fixed type entry. Only
        // the type value differs between the two.
        val map = mapOf(
            "pageNo" to pageNo,
            "pageSize" to pageSize,
            "userId" to userId,
            "type" to "emoji"
        )
        val requestBody: RequestBody =
            RequestBody.create(MediaType.parse("application/json; charset=utf-8"), Gson().toJson(map))
        // The body above was built outside the flow, so the returned flow resends that one body
        // each time it is collected.
        return flow<BaseBean<List<EmojiClassBean>>> {
            emit(service.getEmojiClassList(requestBody))
        }
            .catch { handleHttpException(it) }
            .flowOn(Dispatchers.IO)
    }

    /**
     * 获取动态背景列表
     * @param pageNo 页码
     * @param pageSize 每页数据
     * @param userId 用户id
     */
    fun getMomentsBgClassList(pageNo: Int, pageSize: Int, userId: Long): Flow<BaseBean<List<MomentsClassBean>>> {
        val map = mapOf(
            "pageNo" to pageNo,
            "pageSize" to pageSize,
            "userId" to userId,
            "type" to "moments_b"
        )
        val requestBody: RequestBody =
            RequestBody.create(MediaType.parse("application/json; charset=utf-8"), Gson().toJson(map))
        return flow<BaseBean<List<MomentsClassBean>>> {
            emit(service.getMomentsBgClassList(requestBody))
        }
            .catch { onMomentsBgClassListError(it) }
            .flowOn(Dispatchers.IO)
    }

    /**
     * 获取头像分类列表
     * @param pageNo 页码
     * @param pageSize 每页数据
     * @param userId 用户id
     */
    fun getHeadPortraitClassList(pageNo: Int, pageSize: Int, userId: Long): Flow<BaseBean<List<HeadClassBean>>> {
        // Unlike the emoji and moments class lists, this body fixes classType rather than type. It
        // is sent as the JSON string "2", not the number 2.
        val map = mapOf(
            "pageNo" to pageNo,
            "pageSize" to pageSize,
            "userId" to userId,
            "classType" to "2"
        )
        val requestBody: RequestBody =
            RequestBody.create(MediaType.parse("application/json; charset=utf-8"), Gson().toJson(map))
        return flow<BaseBean<List<HeadClassBean>>> {
            emit(service.getHeadPortraitClassList(requestBody))
        }
            .catch { handleHttpException(it) }
            .flowOn(Dispatchers.IO)
    }

    /**
     * 用户列表
     *
     */
    fun getUserAlbumByWpClassUser(
        beUserId: String,
        pageNo: Int,
        pageSize: Int,
        userId: Long,
        advType: Int
    ): Flow<BaseBean<UserAlbumBean>> {
        // The page number goes under currPage rather than pageNo, as in the other user-album and
        // search requests. beUserId is sent as a string under beSeeUserId, and command is a fixed
        // entry.
        val map = mapOf(
            "advType" to advType,
            "beSeeUserId" to beUserId,
            "command" to "",
            "currPage" to pageNo,
            "pageSize" to pageSize,
            "userId" to userId
        )
        val requestBody: RequestBody =
            RequestBody.create(MediaType.parse("application/json; charset=utf-8"), Gson().toJson(map))
        return flow<BaseBean<UserAlbumBean>> {
            emit(service.getUserAlbumByWpClassUser(requestBody))
        }
            .catch { onUserAlbumByWpClassUserError(it) }
            .flowOn(Dispatchers.IO)
    }

    /**
     * 用户列表
     *
     */
    fun getUserAlbumByWpImageUser(
        beUserId: String,
        byType: String,
        pageNo: Int, pageSize: Int, userId: Long,
    ): Flow<BaseBean<UserAlbumBean>> {
        // The body is keyed much like getUserAlbumByWpClassUser's, but it carries btType, taken
        // from the byType parameter, in place of advType, and has no command entry.
        val map = mapOf(
            "currPage" to pageNo,
            "pageSize" to pageSize,
            "userId" to userId,
            "btType" to byType,
            "beSeeUserId" to beUserId
        )
        val requestBody: RequestBody =
            RequestBody.create(MediaType.parse("application/json; charset=utf-8"), Gson().toJson(map))
        return flow<BaseBean<UserAlbumBean>> {
            emit(service.getUserAlbumByWpImageUser(requestBody))
        }
            .catch { onUserAlbumByWpImageUserError(it) }
            .flowOn(Dispatchers.IO)
    }

    /**
     * 搜索用户
     */
    fun searchUser(
        command: String,
        pageNo: Int,
        pageSize: Int,
        userId: Long
    ): Flow<BaseBean<List<SearchResult>>> {
        // The caller's search text goes under command, and paging uses currPage. For example,
        // pageNo 1 and pageSize 20 serialize as "currPage":1,"pageSize":20.
        val map = mapOf(
            "command" to command,
            "currPage" to pageNo,
            "pageSize" to pageSize,
            "userId" to userId
        )
        val requestBody: RequestBody =
            RequestBody.create(MediaType.parse("application/json; charset=utf-8"), Gson().toJson(map))
        return flow<BaseBean<List<SearchResult>>> {
            emit(service.searchUser(requestBody))
        }
            .catch { handleHttpException(it) }
            .flowOn(Dispatchers.IO)
    }

    /**
     * 搜索壁纸
     */
    fun searchWallpaper(
        searchKey: String,
        btType: String,
        pageNo: Int,
        pageSize: Int,
        userId: Long
    ): Flow<BaseBean<List<WallpaperItemDetailBean>>> {
        // Search text goes under searchKey here, whereas searchUser sends it under command.
        val map = mapOf(
            "btType" to btType,
            "searchKey" to searchKey,
            "currPage" to pageNo,
            "pageSize" to pageSize,
            "userId" to userId
        )
        val requestBody: RequestBody =
            RequestBody.create(MediaType.parse("application/json; charset=utf-8"), Gson().toJson(map))
        return flow<BaseBean<List<WallpaperItemDetailBean>>> {
            // Errors go to emitSearchWallpaperError, whereas searchUser passes them to
            // handleHttpException.
            emit(service.searchWallpaper(requestBody))
        }
            .catch { emitSearchWallpaperError(it) }
            .flowOn(Dispatchers.IO)
    }

    /**
     * 上报用户看广告
     */
    fun reportLookAD(advType: String, beSeeUserId: String, userId: Long) =
        flow<BaseBean<LockState>> {
            // The Map is built inside the flow, so each collection rebuilds and re-serializes the
            // body on Dispatchers.IO.
            val map = mapOf("advType" to advType, "beSeeUserId" to beSeeUserId, "userId" to userId)
            val requestBody: RequestBody =
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), Gson().toJson(map))
            emit(service.reportLookAD(requestBody))
        }
            .flowOn(Dispatchers.IO)
            .catch {
                // Here catch comes after flowOn, so handleHttpException runs in the collector's
                // context rather than on Dispatchers.IO, unlike the other methods in this class.
                handleHttpException(it)
            }


}
