/*
 * Prints the throwable's stack trace, then emits a BaseBean with code -1 and null msg downstream.
 */
package com.drarinex.ljyh.repository

import com.drarinex.core.base.BaseBean
import com.drarinex.ljyh.bean.WallpaperItemDetailBean
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<BaseBean<List<WallpaperItemDetailBean>>>.emitBeautyDetailError(e: Throwable) {
    e.printStackTrace()
    emit(BaseBean(code = -1, msg = null))
}
