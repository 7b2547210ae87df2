/*
 * Logs the Throwable's stack trace and emits a BaseBean with -1 and null data for the collector.
 */
package com.drarinex.ljyh.repository

import com.drarinex.core.base.BaseBean
import com.drarinex.ljyh.bean.AlbumHeadItemBean
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<BaseBean<AlbumHeadItemBean>>.emitHeadListByAlbumUserError(e: Throwable) {
    e.printStackTrace()
    emit(BaseBean(-1, data = null))
}
