/*
 * Handles the reply to an Alipay binding request sent from BindAlipayActivity while the confirm
 * dialog is open. A successful reply shows a toast, closes the dialog and then the activity, and a
 * failed reply shows the server's message.
 */
package com.drarinex.ljyh.activity

import android.text.TextUtils
import com.drarinex.core.base.BaseBean
import com.drarinex.core.ext.showToast
import com.drarinex.core.net.http.ResponseObserver
import com.drarinex.ljyh.bean.BindAlipayResult
import com.drarinex.ljyh.dialog.PopBindAlipayConfirmDialog

class BindAlipayConfirmObserver(
        private val activity: BindAlipayActivity,
        private val dialog: PopBindAlipayConfirmDialog) : ResponseObserver<BindAlipayResult>() {

    override fun success(bean: BaseBean<BindAlipayResult>) {
        if (bean.isSuccess) {
            activity.showToast( "绑定成功" )
            dialog.dismiss()
            activity.finish()
        }
    }

    override fun error(bean: BaseBean<BindAlipayResult>) {
        // An error whose message is empty is dropped with no feedback.
        if (TextUtils.isEmpty(bean.message)) {
            return
        }
        activity.showToast(bean.message)
    }
}
