/*
 * Feeds BaseBean values straight to ResponseObserver.onChanged, with no network. Codes 40000,
 * 40001, 40005 and 40008 go to error and also call loginLose on userStatusService. The other codes
 * tried, 200, -1 and 500, go to success, whatever isSuccess says. userStatusService is a settable
 * top-level var, swapped here for a counter.
 */
package com.drarinex.core.net

import com.drarinex.core.base.BaseBean
import com.drarinex.core.net.http.ResponseObserver
import com.drarinex.core.net.http.userStatusService
import com.drarinex.core.service.IUserStatusService
import org.junit.Assert.assertEquals
import org.junit.Test

class ResponseObserverTest {
    @Test
    fun loginLostCodesGoToTheUserServiceOthersToSuccess() {
        var lost = 0
        userStatusService = object : IUserStatusService {
            override fun loginLose() {
                lost++
            }
        }
        val seen = mutableListOf<String>()
        val observer = object : ResponseObserver<String>() {
            override fun success(bean: BaseBean<String>) {
                seen += "success ${bean.code} ${bean.isSuccess}"
            }

            override fun error(bean: BaseBean<String>) {
                seen += "error ${bean.code}"
            }
        }
        // -1 and 500 still reach success, only with isSuccess false.
        for (code in listOf(40000, 40001, 40005, 40008, BaseBean.SUCCESS_CODE, -1, 500)) {
            observer.onChanged(BaseBean(code, data = "x"))
        }
        assertEquals(4, lost)
        assertEquals(
            listOf("error 40000", "error 40001", "error 40005", "error 40008",
                "success 200 true", "success -1 false", "success 500 false"),
            seen
        )
    }
}
