/*
 * Requests a page of head subclasses under a given parent class by posting Gson-built JSON to
 * repository.service.getHeadSubClassList, then emits the returned list wrapper.
 */
package com.drarinex.ljyh.repository

import com.google.gson.Gson
import com.drarinex.core.base.BaseBean
import com.drarinex.ljyh.bean.HeadClassBean
import kotlinx.coroutines.flow.FlowCollector
import okhttp3.MediaType
import okhttp3.RequestBody

suspend fun FlowCollector<BaseBean<List<HeadClassBean.HeadSubClassBean>>>.emitHeadSubClassList(
    repository: WallpaperRepository,
    classId: Long,
    pageIndex: Int,
    pageSize: Int,
    userId: Long
) {
    val params: HashMap<String, Any> = HashMap<String, Any>().apply {
        put("classType","2")
        // The classId argument is sent under the key parentClassId, not classId; isHome goes out
        // as the number 1 while classType is the string "2".
        put("parentClassId",classId)
        put("pageNo",pageIndex)
        put("pageSize",pageSize)
        put("userId",userId)
        put("isHome",1)
    }
    emit(
        repository.service.getHeadSubClassList(
            body = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                Gson().toJson(params)
            )
        )
    )
}
