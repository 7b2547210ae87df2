/*
 * Lets the user change the bound Alipay account after confirming an SMS code sent to the old
 * mobile number passed in the intent. initData reads that number, starts a 60-second countdown on
 * the get-code label and requests the code. The label's text holds the seconds left, and
 * timeRunnable parses and lowers it once a second on the main thread. Submit checks the code, the
 * account and the name in that order before sending the change, and both requests find the user id
 * the same way.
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
import com.drarinex.core.base.BaseBean
import com.drarinex.core.ext.showToast
import com.drarinex.core.net.http.ResponseObserver
import com.drarinex.core.utils.AppInfo
import com.drarinex.core.utils.LogUtils
import com.drarinex.ljyh.R
import com.drarinex.ljyh.bean.BindAlipayResult
import com.drarinex.ljyh.bean.SendCodeResult
import com.drarinex.ljyh.databinding.ActivityChangeBindAlipayBinding
import com.drarinex.ljyh.manager.UserManager
import com.drarinex.ljyh.viewmodel.AccountViewModel

class ChangeBindAlipayActivity : TitleViewModelActivity<AccountViewModel, ActivityChangeBindAlipayBinding>(), View.OnClickListener {

    /**
     * Old mobile number taken from the intent; while it is empty, no code can be requested.
     */
    var oldMobile = ""
    var timeHandler: Handler = Handler(Looper.getMainLooper())

    /**
     * Countdown start in seconds, written to the label by startTimerView.
     */
    val totalTime = 60

    /**
     * Counts down by parsing the label: starting from 60 it shows 59, 58 … 0, and the run that
     * reads 0 restores the colour, text and enabled state instead of posting itself again, so the
     * reset comes about 60 seconds after the start.
     */
    val timeRunnable: Runnable = object : Runnable{
        override fun run() {
            val time = Integer.parseInt(binding.tvGetCode.text.toString())
            LogUtils.d("倒计时：$time")
            binding.tvGetCode.setText("${time-1}")
            if (time == 0){
                binding.tvGetCode.setTextColor(Color.parseColor("#8688FF"))
                binding.tvGetCode.text = "获取验证码"
                binding.tvGetCode.isEnabled = true
            }else{
                timeHandler.postDelayed(this,1000)
            }
        }
    }

    /**
     * Supplies the bold title shown in the centre of the title bar.
     */
    override fun getCenterView(): View {
        val tv = TextView(this)
        tv.text = "更换支付宝"
        tv.setTypeface(null, Typeface.BOLD)
        tv.setTextColor(getColor(R.color.color_FF333333))
        tv.setTextSize(18f)
        return tv
    }

    override fun initView() {
        // Taps do nothing until initData has stored a non-empty old number.
        binding.tvGetCode.setOnClickListener {
            if (TextUtils.isEmpty(oldMobile)) {
                return@setOnClickListener
            }
            // Requests a new code the way opening the screen does, countdown included.
            initData()
        }

        binding.tvSubmit.setOnClickListener {
            val vcode = binding.etCode.text.toString().trim()
            if (TextUtils.isEmpty(vcode)) {
                this@ChangeBindAlipayActivity.showToast("请输入验证码")
                return@setOnClickListener
            }
            val account = binding.etAccount.text.toString().trim()
            if (TextUtils.isEmpty(account)) {
                this@ChangeBindAlipayActivity.showToast("请输入支付宝账户")
                return@setOnClickListener
            }
            val name = binding.etName.text.toString().trim()
            if (TextUtils.isEmpty(name)) {
                this@ChangeBindAlipayActivity.showToast("请输入真实姓名")
                return@setOnClickListener
            }
            val currentUser = UserManager.getInstance().currentUser
            // Uses the app's first install time as the id when no user is logged in.
            val userId: Long = currentUser?.userId ?: AppInfo.getInstance().getFirstInstallTime()
            // Each submit tap attaches a new observer; a success shows a toast and closes the
            // screen, and an error with an empty message is ignored.
            viewModel.bindAlipayEdit(userId, oldMobile, vcode, account, name ).asLiveData().observe(this, object : ResponseObserver<BindAlipayResult>() {
                override fun success(bean: BaseBean<BindAlipayResult>) {
                    if (bean.isSuccess) {
                        this@ChangeBindAlipayActivity.showToast("换绑成功")
                        this@ChangeBindAlipayActivity.finish()
                    }
                }

                override fun error(bean: BaseBean<BindAlipayResult>) {
                    if (TextUtils.isEmpty(bean.message)) {
                        return
                    }
                    this@ChangeBindAlipayActivity.showToast(bean.message)
                }
            })

        }

    }

    /**
     * Disables the label and shows 60; the first tick follows after 1 ms, so the label reads 59
     * almost at once.
     */
    fun startTimerView(){
        binding.tvGetCode.setTextColor(Color.parseColor("#000000"))
        binding.tvGetCode.isEnabled = false
        binding.tvGetCode.text = totalTime.toString()
        timeHandler.postDelayed(timeRunnable, 1)
    }

    override fun initData() {
        // A missing extra becomes empty, and then nothing is shown, timed or sent.
        oldMobile = intent.getStringExtra("old_mobile") ?: ""
        if (TextUtils.isEmpty(oldMobile)){
            return
        }
        binding.tvOldMobile.setText("短信验证码已发送至： ${oldMobile}")
        // The countdown starts before the request returns, so it runs even if sending fails.
        startTimerView()
        val currentUser = UserManager.getInstance().currentUser
        val userId: Long = currentUser?.userId ?: AppInfo.getInstance().getFirstInstallTime()
        viewModel.sendCode(userId, oldMobile).asLiveData().observe(this, object : ResponseObserver<SendCodeResult>(){
            override fun success(bean: BaseBean<SendCodeResult>) {
                if (bean.isSuccess) {
                    this@ChangeBindAlipayActivity.showToast("验证已发送")
                }
            }

            override fun error(bean: BaseBean<SendCodeResult>) {
                if (TextUtils.isEmpty(bean.message)) {
                    return
                }
                this@ChangeBindAlipayActivity.showToast(bean.message)
            }
        })

    }

    override fun onClick(v: View) {

    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes queued ticks so the runnable does not run after the activity is destroyed.
        timeHandler.removeCallbacks(timeRunnable)
    }

}
