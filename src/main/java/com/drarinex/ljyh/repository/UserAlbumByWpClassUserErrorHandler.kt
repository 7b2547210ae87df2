/*
 * Prints the throwable's stack trace, then emits BaseBean(-1) to the user album by class
 * collector.
 */
package com.drarinex.ljyh.repository

import com.drarinex.core.base.BaseBean
import com.drarinex.ljyh.bean.UserAlbumBean
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<BaseBean<UserAlbumBean>>.onUserAlbumByWpClassUserError(e: Throwable) {
    e.printStackTrace()
    emit(BaseBean(-1))
}
