/*
 * Serializes the head item query, including parent class and sort type, to JSON with Gson, sends
 * it via repository.service.getHeadItemList, and emits the result unchanged.
 */
package com.drarinex.ljyh.repository

import com.google.gson.Gson
import com.drarinex.core.base.BaseBean
import com.drarinex.ljyh.bean.HeadItemDetailBean
import kotlinx.coroutines.flow.FlowCollector
import okhttp3.MediaType
import okhttp3.RequestBody

suspend fun FlowCollector<BaseBean<List<HeadItemDetailBean>>>.emitHeadItemList(
    repository: WallpaperRepository,
    classId: Long,
    pageIndex: Int,
    pageSize: Int,
    userId: Long,
    parentClassId: Long,
    sortType: Int
) {
    val params: HashMap<String, Any> = HashMap<String, Any>().apply {
        put("classId",classId)
        put("pageNo",pageIndex)
        put("pageSize",pageSize)
        put("userId",userId)
        // classType goes out as the JSON string "2", while the Int arguments become numbers, so
        // sortType 3 serializes as 3 rather than "3".
        put("classType","2")
        put("parentClassId",parentClassId)
        put("sortType",sortType)
    }
    emit(
        repository.service.getHeadItemList(
            body = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                Gson().toJson(params)
            )
        )
    )
}
