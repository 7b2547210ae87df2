/*
 * LiveData observer that sorts each BaseBean by its code: 40000, 40001, 40005 and 40008 call
 * loginLose and then error, and every other code goes to success.
 */
package com.drarinex.core.net.http

import androidx.lifecycle.Observer
import com.drarinex.core.base.BaseBean
import com.drarinex.core.service.IUserStatusService

abstract class ResponseObserver<T> : Observer<BaseBean<T>> {
    /**
     * Lazy, so loadUserStatusService runs only when the first login-expired code arrives.
     */
    private val service: IUserStatusService by lazy { loadUserStatusService() }

    override fun onChanged(bean: BaseBean<T>) {
        when (bean.code) {
            //登录失效相关的错误码
            40000,
            40001,
            40005,
            40008 -> {
                service.loginLose()
                error(bean)
            }
            else -> success(bean)
        }
    }

    open fun error(bean: BaseBean<T>) {
    }

    abstract fun success(bean: BaseBean<T>)
}
