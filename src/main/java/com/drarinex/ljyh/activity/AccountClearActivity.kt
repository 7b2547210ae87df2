/*
 * Shows a titled screen with the cancellation notice, and its button opens a confirm popup.
 * Confirming sends the cancel request for the current user, or for the guest id when no one is
 * logged in. On success the stored user is cleared and the main screen opens with a logout flag;
 * on failure the server's message, if there is one, is shown.
 */
package com.drarinex.ljyh.activity

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.lifecycle.asLiveData
import com.drarinex.common.activity.TitleViewModelActivity
import com.drarinex.core.ext.showToast
import com.drarinex.core.utils.AppInfo
import com.drarinex.ljyh.R
import com.drarinex.ljyh.databinding.ActivityAccountClearBinding
import com.drarinex.ljyh.manager.UserManager
import com.drarinex.ljyh.viewmodel.AccountViewModel
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView

/**
 * 注销账号：确认后请求注销，成功后退出登录并回到首页
 */
class AccountClearActivity : TitleViewModelActivity<AccountViewModel, ActivityAccountClearBinding>() {

    override fun getCenterView(): View {
        val textView = TextView(this)
        textView.text = "注销账号"
        textView.setTextColor(getColor(R.color.color_FF333333))
        textView.textSize = 18f
        return textView
    }

    override fun initView() {
        binding.tvDesc.text = "注销后，账号的全部信息（包括相册、投稿、钱包余额）将被清除且无法恢复。"
        binding.nextBtn.setOnClickListener {
            XPopup.Builder(this)
                .asCustom(ClearConfirmDialog(this) { clearAccount() })
                .show()
        }
    }

    override fun initData() {
    }

    private fun clearAccount() {
        val userId = UserManager.getInstance().currentUser?.userId
            ?: AppInfo.getInstance().firstInstallTime
        // asLiveData with observe(this) delivers the result only while the screen is started and
        // drops the observer when the screen is destroyed; each confirmation adds a new observer.
        viewModel.clearAccount(userId).asLiveData().observe(this) { bean ->
            if (bean.isSuccess) {
                showToast("注销成功")
                // Same way out as logging out: the stored user goes, then the main screen.
                UserManager.instance.logout()
                val intent = Intent(this, MainActivity::class.java)
                intent.putExtra("logout", true)
                startActivity(intent)
                // finish() stops the back button from returning to this screen for the cancelled
                // account.
                finish()
            } else if (!TextUtils.isEmpty(bean.message)) {
                showToast(bean.message)
            }
        }
    }

    /**
     * dialog_account_clear: cancel closes, OK confirms the cancellation.
     */
    private class ClearConfirmDialog(context: Context, val onConfirm: () -> Unit) : CenterPopupView(context) {
        override fun getImplLayoutId(): Int = R.layout.dialog_account_clear

        override fun onCreate() {
            super.onCreate()
            // The layout must hold cancel_button and ok_btn; if one is missing, the !! fails with
            // a NullPointerException.
            findViewById<View>(R.id.cancel_button)!!.setOnClickListener { dismiss() }
            findViewById<View>(R.id.ok_btn)!!.setOnClickListener {
                // The popup closes before the request starts.
                dismiss()
                onConfirm()
            }
        }
    }
}
