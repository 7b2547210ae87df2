/*
 * Shows the wallet screen: the withdrawable balance, the bound Alipay account and a withdrawal
 * form. initView reads the current user from UserManager and switches between the bind prompts and
 * the withdraw layout. onResume fetches fresh user info, saves it and calls initView again, so the
 * screen follows the latest account state. A withdrawal checks the typed amount and asks for a
 * verification code. A confirmation dialog then either submits the code with the amount or
 * requests a new code. Every request is observed through asLiveData with this activity as
 * lifecycle owner, so callbacks stop once the screen is destroyed.
 */
package com.drarinex.ljyh.activity

import android.content.Intent
import android.graphics.Typeface
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.asLiveData
import com.drarinex.common.activity.TitleViewModelActivity
import com.drarinex.common.bean.UserInfoBean
import com.drarinex.common.utils.ScreenUtil
import com.drarinex.core.base.BaseBean
import com.drarinex.core.ext.showToast
import com.drarinex.core.net.http.ResponseObserver
import com.drarinex.core.utils.AppInfo
import com.drarinex.ljyh.R
import com.drarinex.ljyh.bean.GetMoneyResult
import com.drarinex.ljyh.bean.SendCodeResult
import com.drarinex.ljyh.databinding.ActivityWalletBinding
import com.drarinex.ljyh.dialog.PopGetMoneyConfirmDialog
import com.drarinex.ljyh.manager.UserManager
import com.drarinex.ljyh.viewmodel.AccountViewModel
import com.lxj.xpopup.XPopup

/**
 * 钱包
 */
class WalletActivity : TitleViewModelActivity<AccountViewModel, ActivityWalletBinding>(),
  View.OnClickListener {

  /*右侧标题*/
  private val rightTextView: TextView by lazy {
    // Built lazily, so getRightView always gets this same TextView instance. Tapping it opens the
    // withdrawal detail list.
    TextView(this).apply {
      layoutParams = FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
        gravity = Gravity.CENTER_VERTICAL
        marginEnd = ScreenUtil.dip2px(this@WalletActivity, 14F)
      }
      gravity = Gravity.CENTER
      text = "明细"
      setTextColor(getColor(R.color.color_FF333333))
      textSize = 15F
      setOnClickListener {
        startActivity(Intent(this@WalletActivity, WalletDetailActivity::class.java))
      }
    }
  }

  override fun getCenterView(): View =
    TextView(this).apply {
      text = "钱包"
      setTypeface(null, Typeface.BOLD)
      setTextColor(getColor(R.color.color_FF333333))
      textSize = 18F
    }

  override fun getRightView(): View = rightTextView
  /**
   * Runs at setup and again after each successful refresh in onResume, so it must be repeatable.
   * setOnClickListener replaces the earlier listener rather than adding another one.
   */
  override fun initView() {
    val mAlipayAccount: String? = UserManager.getInstance().currentUser?.alipayAccount
    val mAlipayName: String? = UserManager.getInstance().currentUser?.alipayName
    // A non-empty account counts as bound: the bind prompts hide, and the account, amount input
    // and submit button show. A null or empty account shows only the bind prompts.
    if (!TextUtils.isEmpty(mAlipayAccount)) {
      binding.tvUnbind.visibility = View.GONE
      binding.tvStartBind.visibility = View.GONE
      binding.linAlipayAccount.visibility = View.VISIBLE
      binding.linInput.visibility = View.VISIBLE
      binding.tvSubmit.visibility = View.VISIBLE
      binding.tvAlipayAccount.text = mAlipayAccount
    } else {
      binding.tvUnbind.visibility = View.VISIBLE
      binding.tvStartBind.visibility = View.VISIBLE
      binding.linAlipayAccount.visibility = View.GONE
      binding.linInput.visibility = View.GONE
      binding.tvSubmit.visibility = View.GONE
    }
    val mWithdrawAble: String? = UserManager.getInstance().currentUser?.withdrawAble // 可提现
    // withdrawAble is kept as text and shown unchanged after the ￥ sign, e.g. "12.50" becomes
    // ￥12.50.
    binding.tvWithdrawAble.text = String.format("￥%s", mWithdrawAble)

    binding.tvChangeBind.setOnClickListener {
      val intent = Intent(this, ChangeBindAlipayActivity::class.java)
      // The change-binding screen gets the current phone number under "old_mobile"; it may be null
      // when no user is stored.
      intent.putExtra("old_mobile", UserManager.getInstance().currentUser?.userPhone)
      startActivity(intent)
    }

    binding.tvStartBind.setOnClickListener {
      startActivity(Intent(this, BindAlipayActivity::class.java))
    }

    binding.tvSubmit.setOnClickListener {
      val mInputNum = binding.etInputNum.text.toString().trim()
      if (TextUtils.isEmpty(mInputNum)) {
        showToast(this, "请输入提现金额")
        return@setOnClickListener
      }
      // The text is parsed only to check the limit and to show in the dialog; the request later
      // sends the trimmed text itself. Text that is no number (a lone ".") gets the amount toast.
      val mInputMoney = mInputNum.toFloatOrNull()
      if (mInputMoney == null) {
        showToast(this, "请输入提现金额")
        return@setOnClickListener
      }
      // Only the upper bound is checked here: 200 passes, while 200.5 gets the limit toast.
      if (mInputMoney > 200f) {
        showToast(this, "单次最多可提现200")
        return@setOnClickListener
      }
      val mMobile: String? = UserManager.getInstance().currentUser?.userPhone
      // With no user id, the first-install time stands in as the id; onResume uses the same
      // fallback.
      val mUserId = UserManager.getInstance().currentUser?.userId ?: AppInfo.getInstance().firstInstallTime
      // Without a stored phone number the tap does nothing: no toast and no request.
      if (mMobile != null) {
        viewModel.sendCode(mUserId, mMobile).asLiveData().observe(this, object : ResponseObserver<SendCodeResult>() {
          override fun success(bean: BaseBean<SendCodeResult>) {
            if (bean.isSuccess) {
              showToast(this@WalletActivity, "验证已发送")
              // The dialog opens only after the code request succeeds. It opens the soft keyboard
              // and moves up with it, so the code can be typed at once.
              XPopup.Builder(this@WalletActivity)
                .hasShadowBg(true)
                .autoOpenSoftInput(true)
                .moveUpToKeyboard(true)
                .asCustom(
                  PopGetMoneyConfirmDialog(
                    this@WalletActivity, mInputMoney, mMobile,
                    object :
                      PopGetMoneyConfirmDialog.CallBack {
                      override fun onConfirm(code: String) {
                        // The typed code goes with the trimmed text mInputNum, not the parsed
                        // float, so "50.0" is sent as "50.0".
                        viewModel.getMoney(mUserId, mMobile, code, mInputNum).asLiveData()
                          .observe(this@WalletActivity, object : ResponseObserver<GetMoneyResult>() {
                            override fun success(bean: BaseBean<GetMoneyResult>) {
                              if (bean.isSuccess) {
                                showToast(this@WalletActivity, "提现申请已提交")
                              }
                            }
                          })
                      }

                      // Requests a new code for the same user id and phone number, showing the
                      // same toasts as the first request.
                      override fun retrySendCode() {
                        viewModel.sendCode(mUserId, mMobile).asLiveData().observe(this@WalletActivity, object : ResponseObserver<SendCodeResult>() {
                          override fun success(bean: BaseBean<SendCodeResult>) {
                            if (bean.isSuccess) {
                              showToast(this@WalletActivity, "验证已发送")
                            }
                          }

                          override fun error(bean: BaseBean<SendCodeResult>) {
                            if (!TextUtils.isEmpty(bean.message)) {
                              showToast(this@WalletActivity, bean.message)
                            }
                          }
                        })
                      }
                    }
                  )).show()
            }
          }

          // The server message is shown only when it is non-empty.
          override fun error(bean: BaseBean<SendCodeResult>) {
            if (!TextUtils.isEmpty(bean.message)) {
              showToast(this@WalletActivity, bean.message)
            }
          }
        })
      }
    }
  }

  override fun initData() {

  }

  /**
   * Refreshes only when a user is stored. Saving the result and re-running initView updates the
   * balance and binding state, e.g. after returning from the bind screens.
   */
  override fun onResume() {
    super.onResume()
    if (UserManager.getInstance().currentUser != null) {
      val userId = UserManager.getInstance().currentUser?.userId
        ?: AppInfo.getInstance().firstInstallTime
      viewModel.updateUserInfo(userId).asLiveData().observe(this, object : ResponseObserver<UserInfoBean>() {
        override fun success(bean: BaseBean<UserInfoBean>) {
          if (bean.isSuccess && bean.data != null) {
            val info = bean.data
            if (info != null) {
              UserManager.getInstance().saveUserInfo(info)
              initView()
            }
          }
        }
      })
    }

  }

  /**
   * Required by View.OnClickListener; clicks are wired through lambdas in initView instead.
   */
  override fun onClick(v: View?) {
  }
}
