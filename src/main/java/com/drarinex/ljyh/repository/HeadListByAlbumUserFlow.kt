/*
 * Posts a JSON body of album user head-list paging arguments through
 * repository.service.getAlbumHeadList and emits the AlbumHeadItemBean wrapper it returns into the
 * collector.
 */
package com.drarinex.ljyh.repository

import com.google.gson.Gson
import com.drarinex.core.base.BaseBean
import com.drarinex.ljyh.bean.AlbumHeadItemBean
import kotlinx.coroutines.flow.FlowCollector
import okhttp3.MediaType
import okhttp3.RequestBody

suspend fun FlowCollector<BaseBean<AlbumHeadItemBean>>.emitHeadListByAlbumUser(
    repository: WallpaperRepository,
    classId: Long,
    pageIndex: Int,
    pageSize: Int,
    userId: Long
) {
    val params: HashMap<String, Any> = HashMap<String, Any>().apply {
        put("classId",classId)
        put("pageNo",pageIndex)
        put("pageSize",pageSize)
        put("userId",userId)
        // Fixed type tag: with classId 5, page 1, size 20 and user 7, the body holds those four
        // numbers plus this string.
        put("type","moments_h")
    }
    emit(
        repository.service.getAlbumHeadList(
            body = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                Gson().toJson(params)
            )
        )
    )
}
