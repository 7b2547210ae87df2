/*
 * Collects a phone number, a texted code, an account and a real name, and binds the account to the
 * current user, or to the guest id when no one is logged in. startTimerView runs a 60-second
 * countdown in the code label on a main-thread handler, which is cleared on destroy. Submitting
 * checks each field and then shows a confirm popup, whose confirmation sends the bind request.
 */
package com.drarinex.ljyh.activity

import android.graphics.Color
import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.lifecycle.asLiveData
import com.drarinex.common.activity.TitleViewModelActivity
import com.drarinex.core.ext.showToast
import com.drarinex.core.utils.AppInfo
import com.drarinex.ljyh.R
import com.drarinex.ljyh.databinding.ActivityBindAlipayBinding
import com.drarinex.ljyh.dialog.PopBindAlipayConfirmDialog
import com.drarinex.ljyh.manager.UserManager
import com.drarinex.ljyh.viewmodel.AccountViewModel
import com.lxj.xpopup.XPopup

/**
 * 绑定支付宝：手机号收验证码，填写支付宝账户和真实姓名，确认后绑定
 */
class BindAlipayActivity : TitleViewModelActivity<AccountViewModel, ActivityBindAlipayBinding>() {

    var timeHandler: Handler = Handler(Looper.getMainLooper())

    val totalTime = 60

    /**
     * Counts the label down once a second; at 0 the prompt comes back and the view is enabled.
     */
    val timeRunnable: Runnable = object : Runnable {
        override fun run() {
            // The label text itself is the counter. startTimerView sets 60, the first tick 1 ms
            // later shows 59, and each tick a second apart lowers it, so 0 appears about 59 s in
            // and the prompt returns a second after that.
            val time = Integer.parseInt(binding.tvGetCode.text.toString())
            if (time == 0) {
                binding.tvGetCode.setTextColor(Color.parseColor("#8688FF"))
                binding.tvGetCode.text = "获取验证码"
                binding.tvGetCode.isEnabled = true
            } else {
                binding.tvGetCode.text = "${time - 1}"
                // The runnable posts itself again; nothing else keeps the countdown going.
                timeHandler.postDelayed(this, 1000)
            }
        }
    }

    override fun getCenterView(): View {
        val tv = TextView(this)
        tv.text = "绑定支付宝"
        tv.setTypeface(null, Typeface.BOLD)
        tv.setTextColor(getColor(R.color.color_FF333333))
        tv.setTextSize(18f)
        return tv
    }

    private fun userId(): Long =
        UserManager.getInstance().currentUser?.userId ?: AppInfo.getInstance().firstInstallTime

    override fun initView() {
        binding.tvGetCode.setOnClickListener {
            val mobile = binding.etMobile.text.toString().trim()
            if (TextUtils.isEmpty(mobile)) {
                showToast("请输入手机号")
                return@setOnClickListener
            }
            // The countdown starts when the server reports the code as sent.
            viewModel.sendCode(userId(), mobile).asLiveData()
                .observe(this, BindAlipaySendCodeObserver(this))
        }

        binding.tvSubmit.setOnClickListener {
            val mobile = binding.etMobile.text.toString().trim()
            // Fields are checked in order: mobile, code, account, name. The first empty one stops
            // the submit with its own toast.
            if (TextUtils.isEmpty(mobile)) {
                showToast("请输入手机号")
                return@setOnClickListener
            }
            val vcode = binding.etCode.text.toString().trim()
            if (TextUtils.isEmpty(vcode)) {
                showToast("请输入验证码")
                return@setOnClickListener
            }
            val account = binding.etAccount.text.toString().trim()
            if (TextUtils.isEmpty(account)) {
                showToast("请输入支付宝账户")
                return@setOnClickListener
            }
            val name = binding.etName.text.toString().trim()
            if (TextUtils.isEmpty(name)) {
                showToast("请输入真实姓名")
                return@setOnClickListener
            }
            // Declared before it is assigned so that the callback inside can hand its own dialog
            // to the observer.
            lateinit var dialog: PopBindAlipayConfirmDialog
            dialog = PopBindAlipayConfirmDialog(this, account, name,
                object : PopBindAlipayConfirmDialog.CallBack {
                    override fun onConfirm() {
                        viewModel.bindAlipay(userId(), mobile, vcode, account, name).asLiveData()
                            .observe(this@BindAlipayActivity, BindAlipayConfirmObserver(this@BindAlipayActivity, dialog))
                    }
                })
            // moveUpToKeyboard(false) keeps the popup in place when the keyboard opens.
            XPopup.Builder(this)
                .hasShadowBg(true)
                .moveUpToKeyboard(false)
                .asCustom(dialog)
                .show()
        }
    }

    fun startTimerView() {
        binding.tvGetCode.setTextColor(Color.parseColor("#000000"))
        // Disabled while counting, so further taps cannot ask for another code until the prompt
        // returns.
        binding.tvGetCode.isEnabled = false
        binding.tvGetCode.text = totalTime.toString()
        timeHandler.postDelayed(timeRunnable, 1)
    }

    override fun initData() {
        // The bound phone number, if the account has one, is offered as the default.
        UserManager.getInstance().currentUser?.userPhone?.let {
            binding.etMobile.setText(it)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removing pending ticks stops the runnable from touching the binding after the screen is
        // gone.
        timeHandler.removeCallbacks(timeRunnable)
    }
}
