/*
 * Packs the moments paging arguments into a JSON body, calls the repository's service and emits
 * its response unchanged.
 */
package com.drarinex.ljyh.repository

import com.google.gson.Gson
import com.drarinex.core.base.BaseBean
import com.drarinex.ljyh.bean.MomentsItemDetailResp
import kotlinx.coroutines.flow.FlowCollector
import okhttp3.MediaType
import okhttp3.RequestBody

internal suspend fun FlowCollector<BaseBean<MomentsItemDetailResp>>.fetchMomentsList(
    classId: Long,
    pageIndex: Int,
    pageSize: Int,
    userId: Long,
    repository: WallpaperRepository,
) {
    val hashMap = HashMap<String, Any>()
    hashMap["classId"] = classId
    hashMap["pageNo"] = pageIndex
    hashMap["pageSize"] = pageSize
    hashMap["userId"] = userId
    // The type key is always the fixed string moments_b.
    hashMap["type"] = "moments_b"
    val body = RequestBody.create(
        MediaType.parse("application/json; charset=utf-8"),
        Gson().toJson(hashMap)
    )
    // If the service call throws, nothing is emitted and the exception propagates.
    emit(repository.service.getMomentsList(body))
}
