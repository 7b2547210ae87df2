/*
 * Serializes paging, user and class type fields into a JSON body, posts it through the
 * repository's service and emits the returned class list response.
 */
package com.drarinex.ljyh.repository

import com.google.gson.Gson
import com.drarinex.core.base.BaseBean
import com.drarinex.core.utils.AppInfo
import com.drarinex.ljyh.bean.WallpaperClassBean
import kotlinx.coroutines.flow.FlowCollector
import okhttp3.MediaType
import okhttp3.RequestBody

internal suspend fun FlowCollector<BaseBean<List<WallpaperClassBean>>>.fetchWallpaperClassList(
    pageNo: Int,
    pageSize: Int,
    userId: Long?,
    classType: String,
    repository: WallpaperRepository,
) {
    // Values are typed Any so that numbers and the class type string share one map for Gson.
    val hashMap = HashMap<String, Any>()
    hashMap["pageNo"] = pageNo
    hashMap["pageSize"] = pageSize
    // Without a user id, the first install time is sent, as everywhere else in the app.
    hashMap["userId"] = userId ?: AppInfo.getInstance().firstInstallTime
    hashMap["classType"] = classType
    val body = RequestBody.create(
        MediaType.parse("application/json; charset=utf-8"),
        Gson().toJson(hashMap)
    )
    // A throwing service call emits nothing here and the exception leaves this function.
    emit(repository.service.getWallpaperClassList(body))
}
