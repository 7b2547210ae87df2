package com.drarinex.core.repository

import com.drarinex.core.base.BaseBean
import com.drarinex.core.net.http.RequestService
import kotlinx.coroutines.flow.FlowCollector

/**
 * Holds the Retrofit service of one repository. BaseViewModel builds it with the service.
 */
abstract class BaseRepository<S : RequestService>(val service: S) {

    /** A failed request reaches the collector as code -1 with no data, never as an exception. */
    protected suspend fun <T> FlowCollector<BaseBean<T>>.handleHttpException(e: Throwable) {
        e.printStackTrace()
        emit(BaseBean(-1))
    }
}
