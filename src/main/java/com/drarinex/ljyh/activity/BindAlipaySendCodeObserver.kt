/*
 * Handles the reply to a verification-code request for BindAlipayActivity, so the countdown begins
 * only after the server reports that the code was sent.
 */
package com.drarinex.ljyh.activity

import android.text.TextUtils
import com.drarinex.core.base.BaseBean
import com.drarinex.core.ext.showToast
import com.drarinex.core.net.http.ResponseObserver
import com.drarinex.ljyh.bean.SendCodeResult

class BindAlipaySendCodeObserver(
        private val activity: BindAlipayActivity) : ResponseObserver<SendCodeResult>() {

    override fun success(bean: BaseBean<SendCodeResult>) {
        if (bean.isSuccess) {
            activity.showToast( "验证已发送")
            activity.startTimerView()
        }
    }

    override fun error(bean: BaseBean<SendCodeResult>) {
        // Errors without a message are ignored silently.
        if (TextUtils.isEmpty(bean.message)) {
            return
        }
        activity.showToast(bean.message)
    }

}
