/*
 * Shows a centered confirm popup whose OK button closes it and then hands control to the caller's
 * logout callback. The cancel button only closes it.
 */
package com.drarinex.ljyh.dialog

import android.content.Context
import android.view.View
import com.drarinex.ljyh.R
import com.lxj.xpopup.core.CenterPopupView

/**
 * 退出登录确认：取消关闭弹窗，确定关闭弹窗并回调 logout
 */
class LogoutDialog(context: Context, val callBack: CallBack) : CenterPopupView(context) {

    interface CallBack {
        fun logout()
    }

    /**
     * The layout must contain cancel_button and ok_btn, because onCreate asserts both with !!. A
     * missing one throws when the popup is created.
     */
    override fun getImplLayoutId(): Int = R.layout.dialog_loaout

    override fun onCreate() {
        super.onCreate()
        findViewById<View>(R.id.cancel_button)!!.setOnClickListener { dismiss() }
        findViewById<View>(R.id.ok_btn)!!.setOnClickListener {
            dismiss()
            callBack.logout()
        }
    }
}
