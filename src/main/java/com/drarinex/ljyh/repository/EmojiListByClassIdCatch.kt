/*
 * Prints the Throwable's stack trace to standard error, then emits a BaseBean holding -1 and null
 * data.
 */
package com.drarinex.ljyh.repository

import com.drarinex.core.base.BaseBean
import com.drarinex.ljyh.bean.EmojiItemDetailResp
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<BaseBean<EmojiItemDetailResp>>.emitEmojiListByClassIdError(e: Throwable) {
    e.printStackTrace()
    emit(BaseBean(-1, data = null))
}
