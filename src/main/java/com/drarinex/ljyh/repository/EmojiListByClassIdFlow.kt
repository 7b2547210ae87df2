/*
 * Builds a JSON request body from the emoji query arguments, posts it through
 * repository.service.getEmojiListByClassId, and emits the returned BaseBean unchanged into the
 * calling flow collector.
 */
package com.drarinex.ljyh.repository

import com.google.gson.Gson
import com.drarinex.core.base.BaseBean
import com.drarinex.ljyh.bean.EmojiItemDetailResp
import kotlinx.coroutines.flow.FlowCollector
import okhttp3.MediaType
import okhttp3.RequestBody

suspend fun FlowCollector<BaseBean<EmojiItemDetailResp>>.emitEmojiListByClassId(
    repository: WallpaperRepository,
    classId: Long,
    pageIndex: Int,
    pageSize: Int,
    userId: Long
) {
    // Gson writes each Long and Int value as a JSON number and "emoji" as a string; key order in a
    // HashMap is unspecified.
    val params: HashMap<String, Any> = HashMap<String, Any>().apply {
        put("classId",classId)
        put("pageNo",pageIndex)
        put("pageSize",pageSize)
        put("userId",userId)
        put("type","emoji")
    }
    emit(
        repository.service.getEmojiListByClassId(
            body = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                Gson().toJson(params)
            )
        )
    )
}
