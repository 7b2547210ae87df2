/*
 * Account-management screen that shows the current user's id and the third-party platform tied to
 * the account, and sends row taps to account clearing, privacy, logout, third-party binding or
 * mobile change. Binding runs as a chain: a platform login through OtherLoginProxy returns profile
 * data, bindLogin sends it to the view model, and on success updateUserInfo refetches the user,
 * saves it to UserManager and LocalStorage, then reruns initData so the labels refresh.
 * onActivityResult passes results to the proxy so that platform login can report back.
 */
package com.drarinex.ljyh.activity

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.lifecycle.asLiveData
import com.google.gson.Gson
import com.drarinex.common.activity.TitleViewModelActivity
import com.drarinex.common.bean.other.OnLoginListener
import com.drarinex.common.bean.other.OtherLoginProxy
import com.drarinex.common.bean.other.QQLoginBean
import com.drarinex.common.bean.other.WXLoginBean
import com.drarinex.core.ext.showToast
import com.drarinex.core.help.MultipleClickListener
import com.drarinex.core.utils.AppInfo
import com.drarinex.core.utils.LocalStorage
import com.drarinex.core.utils.LogUtils
import com.drarinex.ljyh.R
import com.drarinex.ljyh.databinding.ActivityAccountManagerBinding
import com.drarinex.ljyh.dialog.BindLoginDialog
import com.drarinex.ljyh.dialog.ChangeBindMobileDialog
import com.drarinex.ljyh.dialog.LogoutDialog
import com.drarinex.ljyh.manager.UserManager
import com.drarinex.ljyh.viewmodel.AccountViewModel
import com.lxj.xpopup.XPopup

class AccountManagerActivity :
    TitleViewModelActivity<AccountViewModel, ActivityAccountManagerBinding>(),
    View.OnClickListener {

    /**
     * Builds the title-bar centre in code as an 18sp label in color_FF333333.
     */
    override fun getCenterView(): View {
        val textView = TextView(this)
        textView.text = "账号管理"
        textView.setTextColor(getColor(R.color.color_FF333333))
        textView.textSize = 18f
        return textView
    }

    override fun initView() {
        getBinding().clearAccountView.setOnClickListener(this)
        getBinding().logoutView.setOnClickListener(this)
        getBinding().accountYinsi.setOnClickListener(this)
        // The two bind rows are handed to a MultipleClickListener wrapping this activity, while
        // the other three rows use the activity directly as their listener.
        getBinding().rlBindLogin.setOnClickListener(MultipleClickListener(this))
        getBinding().rlBindMobile.setOnClickListener(MultipleClickListener(this))
    }

    override fun initData() {
        // With no current user the template renders the null as the literal text "null".
        getBinding().userIdView.text = "${UserManager.instance.getCurrentUser()?.userId}"
        // Three fields are checked in turn (loginPlatform, loginType, registType), and any later
        // match overwrites the labels. For example, loginPlatform "WX" with registType "QQ" ends
        // showing QQ. If none is "WX" or "QQ", the labels keep whatever they already held, which
        // is the layout text or the result of an earlier run.
        val loginPlatform = UserManager.instance.getCurrentUser()?.loginPlatform
        if (loginPlatform == "WX") {
            getBinding().bindTitleView.text = "绑定第三方"
            getBinding().bindTypeText.text = "微信"
        } else if (loginPlatform == "QQ") {
            getBinding().bindTitleView.text = "绑定第三方"
            getBinding().bindTypeText.text = "QQ"
        }
        val loginType = UserManager.instance.getCurrentUser()?.loginType
        if (loginType == "WX") {
            getBinding().bindTitleView.text = "绑定第三方"
            getBinding().bindTypeText.text = "微信"
        } else if (loginType == "QQ") {
            getBinding().bindTitleView.text = "绑定第三方"
            getBinding().bindTypeText.text = "QQ"
        }
        val registType = UserManager.instance.getCurrentUser()?.registType
        if (registType == "WX") {
            getBinding().bindTitleView.text = "绑定第三方"
            getBinding().bindTypeText.text = "微信"
        } else if (registType == "QQ") {
            getBinding().bindTitleView.text = "绑定第三方"
            getBinding().bindTypeText.text = "QQ"
        }
    }

    /**
     * Picks the action by comparing the tapped view with each bound view in turn; a view matching
     * none of them is ignored.
     */
    override fun onClick(v: View?) {
        if (v == getBinding().clearAccountView) {
            val intent = Intent()
            intent.setClass(this, AccountClearActivity::class.java)
            startActivity(intent)
        } else if (v == getBinding().logoutView) {
            XPopup.Builder(this)
                .asCustom(LogoutDialog(this, object : LogoutDialog.CallBack {
                    override fun logout() {
                        showLoadingDialog()
                        dismissLoadingDialog()
                        // The user is logged out before MainActivity is started with the boolean
                        // extra "logout" set to true; this activity is not finished here.
                        UserManager.instance.logout()
                        val intent = Intent()
                        intent.setClass(this@AccountManagerActivity, MainActivity::class.java)
                        intent.putExtra("logout", true)
                        startActivity(intent)
                    }
                }))
                .show()
        } else if (v == getBinding().accountYinsi) {
            val intent = Intent()
            intent.setClass(this, AccountPrivacyActivity::class.java)
            startActivity(intent)
        } else if (v == getBinding().rlBindLogin) {
            // The bind dialog is built only when no user is logged in; with a current user,
            // tapping this row does nothing.
            if (UserManager.instance.getCurrentUser() == null) {
                // Without a logged-in user, the first install time stands in as the user id
                val userId =
                    UserManager.instance.getCurrentUser()?.userId
                        ?: AppInfo.instance.firstInstallTime
                // The dialog closes on outside touch or back press, and the userId captured above
                // is shared by both platform callbacks.
                XPopup.Builder(this).dismissOnTouchOutside(true).dismissOnBackPressed(true)
                    .hasNavigationBar(false)
                    .asCustom(BindLoginDialog(this, object : BindLoginDialog.BindLoginCallBack {
                        override fun bindWX() {
                            OtherLoginProxy.getInstance()
                                .login(
                                    this@AccountManagerActivity,
                                    2,
                                    object : OnLoginListener<WXLoginBean.WXUserInfo> {
                                        // A null bean is dropped silently, with no toast and no
                                        // bind request.
                                        override fun success(bean: WXLoginBean.WXUserInfo?) {
                                            if (bean != null) {
                                                // The bind is posted to the main looper because
                                                // bindLogin calls LiveData.observe, which must run
                                                // on the main thread.
                                                Handler(Looper.getMainLooper()).post(Runnable {
                                                    bindLogin(
                                                        "WX", bean.getOpenid(), userId,
                                                        bean.getNickname(), bean.getUnionid(),
                                                        bean.getHeadimgurl()
                                                    )
                                                })
                                            }
                                        }

                                        // The error code is ignored, and a toast appears only when
                                        // a message is present.
                                        override fun error(code: Int, message: String?) {
                                            message?.let {
                                                showToast(message)
                                            }
                                        }
                                    }
                                )
                        }

                        override fun bindQQ() {
                            OtherLoginProxy.getInstance()
                                .login(
                                    this@AccountManagerActivity,
                                    1,
                                    object : OnLoginListener<QQLoginBean.QQUserInfoBean> {
                                        override fun success(bean: QQLoginBean.QQUserInfoBean?) {
                                            if (bean != null) {
                                                Handler(Looper.getMainLooper()).post(Runnable {
                                                    // QQ has no union id, so an empty string is sent in
                                                    // that slot, and figureurl_2 is used as the head
                                                    // image.
                                                    bindLogin(
                                                        "QQ", bean.getOpenid(), userId,
                                                        bean.getNickname(), "",
                                                        bean.getFigureurl_2()
                                                    )
                                                })
                                            }
                                        }

                                        override fun error(code: Int, message: String?) {
                                            message?.let {
                                                showToast(message)
                                            }
                                        }
                                    }
                                )
                        }
                    }))
                    .show()
            }
        } else if (v == getBinding().rlBindMobile) {
            val currentUser = UserManager.instance.getCurrentUser()
            if (currentUser != null) {
                // The change-mobile dialog is built only for a logged-in user, with the bound
                // phone number (empty when there is none) as the current mobile.
                XPopup.Builder(this).dismissOnTouchOutside(true).dismissOnBackPressed(true)
                    .hasNavigationBar(false)
                    .asCustom(
                        currentUser.userPhone.orEmpty().let { account ->
                            ChangeBindMobileDialog(this, account,
                                object : ChangeBindMobileDialog.CallBack {
                                    override fun confirmChange() {
                                    }
                                })
                        }
                    )
                    .show()
            }
        }
    }

    /**
     * Each call creates a new flow-backed LiveData observed for this activity's lifecycle. A
     * successful response leads to a profile refresh with the same userId and bindType, and a
     * failed one shows the server message as a toast.
     */
    fun bindLogin(
        bindType: String, openId: String, userId: Long, userName: String, wxUnionid: String,
        headImg: String
    ) {
        getViewModel().bindTripartite(
            bindType, openId, userId, userName, wxUnionid, headImg
        ).asLiveData().observe(this) { bean ->
            if (bean.isSuccess()) {
                // Logs the whole response as JSON through Gson before the user info is refreshed.
                LogUtils.d("绑定成功：${Gson().toJson(bean)}")
                updateUserInfo(userId, bindType)
            } else {
                showToast(bean.getMessage())
            }
        }
    }

    /**
     * Receives the bindType as registType. The refreshed user replaces the stored one, and the
     * type is saved under "user_login_type_2". initData is then rerun so the id and bind labels
     * reflect the saved user. A successful response with null data changes nothing and shows
     * nothing.
     */
    private fun updateUserInfo(userId: Long, registType: String) {
        getViewModel().updateUserInfo(userId).asLiveData().observe(this) { bean ->
            if (bean.isSuccess()) {
                bean.getData()?.let {
                    LogUtils.d("绑定后更新成功：${Gson().toJson(it)}")
                    UserManager.instance.saveUserInfo(it)
                    LocalStorage.instance.putString("user_login_type_2", registType)
                    initData()
                }
            } else {
                showToast(bean.getMessage())
            }
        }
    }

    /**
     * The proxy sees the result before the superclass does, so a platform login started from the
     * bind dialog can deliver its callback to the listeners above.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        OtherLoginProxy.getInstance().onActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }
}
