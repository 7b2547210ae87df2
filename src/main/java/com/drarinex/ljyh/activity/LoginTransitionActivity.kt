/*
 * Runs a QQ or WeChat third-party sign-in behind an agreement checkbox. A tap on a provider button
 * calls OtherLoginProxy with type 1 for QQ or 2 for WeChat; on success, otherLogin sends the
 * profile through the view model, and updateUserInfo saves the user, fetches fresh info and
 * finishes the screen. If the box is unchecked, showUnCheckDialog shows the agreement dialog and,
 * once it is dismissed, reads a stored consent flag to tick the box and run the same provider
 * login. onActivityResult hands SDK results to the proxy, and onDestroy fires the shared
 * loginCallback when a user is logged in.
 */
package com.drarinex.ljyh.activity

import android.app.Activity
import android.content.Intent
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import com.drarinex.common.activity.TitleViewModelActivity
import com.drarinex.common.activity.WebViewActivity
import com.drarinex.common.bean.UserInfoBean
import com.drarinex.common.bean.other.OnLoginListener
import com.drarinex.common.bean.other.OtherLoginProxy
import com.drarinex.common.bean.other.QQLoginBean
import com.drarinex.common.bean.other.WXLoginBean
import com.drarinex.common.ext.loginCallback
import com.drarinex.common.utils.DensityUtils
import com.drarinex.core.ext.showToast
import com.drarinex.core.help.MultipleClickListener
import com.drarinex.core.utils.LocalStorage
import com.drarinex.core.utils.LogUtils
import com.drarinex.ljyh.R
import com.drarinex.ljyh.databinding.AcLoginTransitionBinding
import com.drarinex.ljyh.dialog.UserPrivacyAgreementDialog
import com.drarinex.ljyh.manager.UserManager
import com.drarinex.ljyh.viewmodel.LoginTransitionViewModel
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.SimpleCallback
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

class LoginTransitionActivity :
    TitleViewModelActivity<LoginTransitionViewModel, AcLoginTransitionBinding>() {

    /**
     * Click handlers are wired before fixTitle clears the root padding; the two steps are
     * independent.
     */
    override fun initView() {
        initClick()
        fixTitle()
    }

    override fun initData() {

    }

    private fun fixTitle() {
        // Zeroes every side of the root padding, replacing whatever padding the layout or the
        // title base class applied.
        binding.root.setPadding(0, 0, 0, 0)
    }


    private fun initClick() {


        // Type code 2 selects WeChat in the proxy; showUnCheckDialog uses the same code, so the
        // dialog path resumes the same provider.
        binding.flWxLogin.setOnClickListener(MultipleClickListener {
            if (binding.ckAgreement.isChecked) {
                OtherLoginProxy.getInstance()
                    .login(this, 2, object : OnLoginListener<WXLoginBean.WXUserInfo> {
                        override fun success(bean: WXLoginBean.WXUserInfo?) {
                            bean?.apply {
                                // WeChat supplies sex and unionid, which arrive in otherLogin as
                                // userSex and wxUnionid.
                                otherLogin(headimgurl, nickname, openid, "WX", sex, unionid)
                            }
                        }

                        // The error code is ignored; only a non-null message is shown as a toast.
                        override fun error(code: Int, message: String?) {
                            message?.apply {
                                showToast(this)
                            }
                        }

                    })
            } else {
                // An unchecked box does not simply block the login: the dialog's dismiss handler
                // may still complete it.
                showUnCheckDialog(2)

            }
        })

        binding.flQqLogin.setOnClickListener(MultipleClickListener {
            if (binding.ckAgreement.isChecked) {
                OtherLoginProxy.getInstance()
                    .login(this, 1, object : OnLoginListener<QQLoginBean.QQUserInfoBean> {
                        override fun success(bean: QQLoginBean.QQUserInfoBean?) {
                            bean?.apply {
                                // The QQ profile supplies no sex or union id here, so empty
                                // strings are sent, and figureurl_2 serves as the avatar.
                                otherLogin(figureurl_2, nickname, openid, "QQ", "", "")
                            }
                        }

                        override fun error(code: Int, message: String?) {
                            message?.apply {
                                showToast(this)
                            }
                        }

                    })
            } else {
                showUnCheckDialog(1)
            }
        })

        binding.tvAgreement2.setOnClickListener(MultipleClickListener {
            // The page title and url go to WebViewActivity through the "title" and "url" extras.
            startActivity(Intent(this, WebViewActivity::class.java).apply {
                putExtra("title", "服务协议")
                putExtra("url", "https://www.app.example/user_agreement.html")
            })
        })
        binding.tvAgreement4.setOnClickListener(MultipleClickListener {
            startActivity(Intent(this, WebViewActivity::class.java).apply {
                putExtra("title", "隐私政策")
                putExtra("url", "https://www.app.example/privacy_policy.html")
            })
        })
    }

    /**
     * registType ("WX" or "QQ") is sent to the server and later stored by updateUserInfo under
     * "user_login_type_2"; the fifth view-model argument is always an empty string.
     */
    private fun otherLogin(
        headImage: String,
        userName: String,
        openId: String,
        registType: String,
        userSex: String,
        wxUnionid: String
    ) {
        // The flow becomes LiveData observed with this activity as owner, so results arrive only
        // while the screen is active and observation ends when it is destroyed.
        lifecycleScope.launchWhenCreated {
            viewModel.otherLogin(
                headImage,
                userName,
                openId,
                registType,
                "",
                userSex,
                wxUnionid
            )
                .onStart { }
                .onCompletion { }
                .asLiveData()
                .observe(this@LoginTransitionActivity) {
                    // A success that carries null data does nothing here: no toast and no finish.
                    if (it.isSuccess) {
                        it.data?.apply {
                            updateUserInfo(this, registType)
                        }
                    } else {
                        showToast(it.message)
                    }
                }
        }
    }


    /**
     * Supplies the close icon for the title bar, with 20dp of left padding converted to pixels and
     * centered in its FrameLayout.
     */
    override fun getLeftView(): View = ImageView(this).apply {
        setImageResource(R.mipmap.common_icon_close)
        setPadding(DensityUtils.dip2px(context, 20f), 0, 0, 0)
        layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            gravity = Gravity.CENTER
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The proxy sees every result first, so it can finish sign-in flows that report back
        // through activity results.
        OtherLoginProxy.getInstance().onActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
        // A result for request code 999 with RESULT_OK also closes this screen; any other result
        // leaves it open.
        if (requestCode == 999 && resultCode == Activity.RESULT_OK)
            finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // 登录回调
        if (UserManager.getInstance().isLogin)
            // The callback runs only if a user is logged in at destroy time, for example after
            // updateUserInfo finished the screen.
            loginCallback?.invoke()
        // It is cleared in every case, so the same callback is never invoked twice.
        loginCallback = null
    }

    /**
     * loginType follows the proxy codes: 1 for QQ, 2 for WeChat. Any other value only ticks the
     * box.
     */
    fun showUnCheckDialog(loginType: Int) {
        XPopup.Builder(this)
            .setPopupCallback(object : SimpleCallback() {
                override fun onDismiss(popupView: BasePopupView?) {
                    // The consent decision is not passed back by the dialog; it is read from the
                    // "agreeByDialog" key in this MMKV store. If that key is false, nothing
                    // happens and the box stays unchecked.
                    val mmkv = MMKV.mmkvWithID("JZVD_PROGRESS")
                    if (mmkv.decodeBool("agreeByDialog")) {
                        // Ticking the box lets later taps skip the dialog and log in directly.
                        binding.ckAgreement.isChecked = true
                        if (loginType == 1) {
                            OtherLoginProxy.getInstance()
                                .login(
                                    this@LoginTransitionActivity,
                                    1,
                                    object : OnLoginListener<QQLoginBean.QQUserInfoBean> {
                                        override fun success(bean: QQLoginBean.QQUserInfoBean?) {
                                            // The QQ bean is logged as JSON before its fields are
                                            // used, even if it is null.
                                            LogUtils.d("登录成功：" + Gson().toJson(bean))
                                            bean?.apply {
                                                otherLogin(
                                                    figureurl_2,
                                                    nickname,
                                                    openid,
                                                    "QQ",
                                                    "",
                                                    ""
                                                )
                                            }
                                        }

                                        override fun error(code: Int, message: String?) {
                                            message?.apply {
                                                showToast(this)
                                            }
                                        }

                                    })
                        } else if (loginType == 2) {
                            OtherLoginProxy.getInstance()
                                .login(
                                    this@LoginTransitionActivity,
                                    2,
                                    object : OnLoginListener<WXLoginBean.WXUserInfo> {
                                        override fun success(bean: WXLoginBean.WXUserInfo?) {
                                            bean?.apply {
                                                LogUtils.d("登录成功：" + Gson().toJson(this))
                                                // Same WeChat fields as the direct click path, so
                                                // both paths send an identical request.
                                                otherLogin(headimgurl, nickname, openid, "WX", sex, unionid)
                                            }
                                        }

                                        override fun error(code: Int, message: String?) {
                                            message?.apply {
                                                showToast(this)
                                            }
                                        }

                                    })
                        }
                    }
                }
            })
            .dismissOnTouchOutside(false)
            .dismissOnBackPressed(false)
            .hasNavigationBar(false)
            .asCustom(
                UserPrivacyAgreementDialog(
                    this,
                    "login"
                )
            )
            .show()
    }


    /**
     * The login response is saved at once, then fresh info is requested by userId and overwrites
     * it. If that request fails, the first saved copy stays, a toast is shown and the screen
     * remains open.
     */
    private fun updateUserInfo(bean: UserInfoBean, registType: String) {
        UserManager.getInstance().saveUserInfo(bean)
        LocalStorage.getInstance().putString("user_login_type_2", registType)
        // 立马更新一下用户信息
        viewModel.updateUserInfo(bean.userId).asLiveData().observe(this) {
            if (it.isSuccess) {
                it.data?.apply {
                    // The log prints the original login bean, not the refreshed data saved on the
                    // next line.
                    LogUtils.d("更新成功：" + Gson().toJson(bean))
                    UserManager.getInstance().saveUserInfo(this)
                    LocalStorage.getInstance().putString("user_login_type_2", registType)
                    // The screen finishes only after a successful refresh with data, which then
                    // triggers the logged-in branch of onDestroy.
                    finish()
                }
            } else {
                showToast(it.message)
            }
        }
    }

}
