/*
 * Shows the user profile screen and switches it between a guest layout and a logged-in layout,
 * depending on whether UserManager holds a current user. On creation and on each resume the layout
 * is rebuilt from that stored user, and a server refresh keyed by the user id (or, for guests, the
 * first-install time) saves fresh data and redraws. Clicks are debounced in one handler that opens
 * screens, clears cache, checks for updates or starts a WeChat or QQ login. Binding flows through
 * three steps in order: the third-party SDK callback, bindLogin, then a second user-info refresh
 * that saves the user and marks the login type.
 */
package com.drarinex.ljyh.fragment

import android.content.Intent
import android.content.pm.PackageInfo
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.drarinex.common.activity.WebViewActivity
import com.drarinex.common.bean.UserInfoBean
import com.drarinex.common.bean.other.OnLoginListener
import com.drarinex.common.bean.other.OtherLoginProxy
import com.drarinex.common.bean.other.QQLoginBean
import com.drarinex.common.bean.other.WXLoginBean
import com.drarinex.common.ext.lastTime
import com.drarinex.core.base.BaseBean
import com.drarinex.core.base.BaseFragment
import com.drarinex.core.ext.showToast
import com.drarinex.core.net.http.ResponseObserver
import com.drarinex.core.utils.AppInfo
import com.drarinex.core.utils.BToast
import com.drarinex.core.utils.GSON
import com.drarinex.core.utils.LocalStorage
import com.drarinex.core.utils.LogUtils
import com.drarinex.ljyh.R
import com.drarinex.ljyh.activity.AccountManagerActivity
import com.drarinex.ljyh.activity.LoginTransitionActivity
import com.drarinex.ljyh.activity.TouGaoActivity
import com.drarinex.ljyh.activity.UserFeedBackActivity
import com.drarinex.ljyh.activity.UserTaskActivity
import com.drarinex.ljyh.activity.WalletActivity
import com.drarinex.ljyh.bean.VersionInfo
import com.drarinex.ljyh.databinding.FraUserBinding
import com.drarinex.ljyh.dialog.BindLoginDialog
import com.drarinex.ljyh.dialog.NewVersionDialog
import com.drarinex.ljyh.manager.UserManager
import com.drarinex.ljyh.utils.CacheUtils
import com.drarinex.ljyh.viewmodel.AccountViewModel
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.SimpleCallback
import com.umeng.analytics.MobclickAgent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.system.exitProcess

class UserFragment : BaseFragment<FraUserBinding>(), View.OnClickListener {


    /**
     * Created on first access and then reused by every request this fragment makes, so all
     * user-info, version and bind calls go through one instance.
     */
    val viewModel: AccountViewModel by lazy { AccountViewModel() }


    /**
     * The view is drawn from the locally saved user first so the screen is never blank, then
     * overwritten if the server refresh succeeds.
     */
    override fun initData() {
        if (UserManager.getInstance().currentUser != null) {
            initLoginedView()
        } else {
            initUnLoginView()
        }
        updateUserInfo()
    }

    private fun updateUserInfo() {
        // A guest has no userId, so the first-install time stands in as the id sent to the server.
        val id = UserManager.getInstance().currentUser?.userId
            ?: AppInfo.getInstance().firstInstallTime
        viewModel.updateUserInfo(id)
            .asLiveData().observe(this, object : ResponseObserver<UserInfoBean>() {
                override fun success(bean: BaseBean<UserInfoBean>) {
                    if (bean.isSuccess && bean.data != null) {
                        // Saved first, since the logged-in view reads the saved user.
                        UserManager.getInstance().saveUserInfo(bean.data!!)
                        initLoginedView()
                    }
                }
            })
    }

    /**
     * The feedback, tougao and account views have their visibility set by the login-state methods;
     * the tougao and account listeners are attached only in initLoginedView.
     */
    override fun initView() {
        initCache()
        binding.feedBackView.setOnClickListener(this)
        binding.agreeView.setOnClickListener(this)
        binding.privateView.setOnClickListener(this)
        binding.clearView.setOnClickListener(this)
        binding.linCheckUpdate.setOnClickListener(this)
        binding.rlUserTask.setOnClickListener(this)
        binding.tvBindLogin.setOnClickListener(this)
        binding.tvLogin.setOnClickListener(this)
        binding.walletView.setOnClickListener(this)
    }

    private fun initCache() {
        binding.cacheSizeText.text = CacheUtils.getTotalCacheSize(context)
    }

    /**
     * Runs after returning from any screen opened here (login, account manager and so on), so a
     * login or logout made elsewhere is reflected without reopening the fragment.
     */
    override fun onResume() {
        super.onResume()
        if (UserManager.getInstance().currentUser != null) {
            initLoginedView()
        } else {
            initUnLoginView()
        }
        // The VIP badge follows a flag in LocalStorage, defaulting to hidden when the key has
        // never been written.
        if (LocalStorage.getInstance().getBoolean("vip_unlock", false)) {
            binding.ivVip.visibility = View.VISIBLE
        } else {
            binding.ivVip.visibility = View.GONE
        }
    }

    private fun initUnLoginView() {
        binding.tougaoView.visibility = View.GONE
        binding.accountView.visibility = View.GONE
        binding.feedBackView.visibility = View.GONE
        val firstInstallTime = AppInfo.getInstance().firstInstallTime
        // The guest name drops the first three characters of the install time, e.g. 1712345678901
        // gives the suffix 2345678901.
        binding.tvUsername.text = String.format("游客%s", "$firstInstallTime".substring(3))

        binding.tvBindLogin.visibility = View.VISIBLE
        binding.tvLogin.visibility = View.VISIBLE
        binding.walletView.visibility = View.GONE
    }

    private fun initLoginedView() {
        binding.feedBackView.visibility = View.VISIBLE
        binding.accountView.visibility = View.VISIBLE
        binding.tougaoView.visibility = View.VISIBLE

        binding.tougaoView.setOnClickListener(this)
        binding.accountView.setOnClickListener(this)
        // A detached fragment has a null context, in which case the avatar load is skipped but the
        // rest of the view is still updated.
        context?.let {
            // The app logo shows while the avatar loads and replaces it if loading fails.
            Glide.with(it).asBitmap()
                .placeholder(R.mipmap.app_logo)
                .error(R.mipmap.app_logo)
                .load(UserManager.getInstance().currentUser?.headImg)
                .into(binding.ivHead)
        }

        binding.tvUsername.text = UserManager.getInstance().currentUser?.userName
        binding.tvBindLogin.visibility = View.GONE
        binding.tvLogin.visibility = View.GONE
        binding.walletView.visibility = View.VISIBLE
    }

    override fun onClick(v: View) {
        val nowTime = System.currentTimeMillis()
        // A click within 1000 ms of the last accepted one is dropped and does not move lastTime;
        // e.g. accepted at 5000, ignored at 5600, accepted at 6100.
        if (nowTime - lastTime < 1000) {
            return
        }
        lastTime = nowTime
        if (v == binding.feedBackView) {
            context?.let {
                startActivity(Intent(it, UserFeedBackActivity::class.java))
            }
        } else if (v == binding.agreeView) {
            val intent = Intent(context, WebViewActivity::class.java)
            intent.putExtra("url", "https://www.wallpaper-site.example/user_agreement.html")
            intent.putExtra("title", "服务协议")
            requireContext().startActivity(intent)
        } else if (v == binding.privateView) {
            val intent = Intent(context, WebViewActivity::class.java)
            intent.putExtra("url", "https://www.wallpaper-site.example/privacy_policy.html")
            intent.putExtra("title", "隐私政策")
            requireContext().startActivity(intent)
        } else if (v == binding.clearView) {
            // Tied to the fragment's lifecycle scope, so the work is cancelled if the fragment is
            // destroyed; the deletion runs on the IO dispatcher while the toast and size label
            // update back on the main thread.
            lifecycleScope.launchWhenCreated {
                val job = launch(Dispatchers.IO) {
                    CacheUtils.clearCacheJob(requireActivity())
                }
                job.join()//等到程序运行结束后再进行下面代码
                BToast.makeText(requireContext(), "清除成功").show()
                initCache()
            }
        } else if (v == binding.tougaoView) {
            startActivity(Intent(requireActivity(), TouGaoActivity::class.java))
        } else if (v == binding.accountView) {
            val intent = Intent(context, AccountManagerActivity::class.java)
            requireContext().startActivity(intent)
        } else if (v == binding.linCheckUpdate) {
            checkVersion()
        } else if (v == binding.rlUserTask) {
            val intent = Intent(context, UserTaskActivity::class.java)
            requireContext().startActivity(intent)
        } else if (v == binding.tvBindLogin) {

            //登录还是游客状态
            val currentUser = UserManager.getInstance().currentUser
            // Captured once at click time and reused inside both login callbacks, so a guest binds
            // under the install-time id.
            val userId = if (currentUser != null) {
                currentUser.userId
            } else {
                AppInfo.getInstance().firstInstallTime
            }
            XPopup.Builder(activity).dismissOnTouchOutside(true).dismissOnBackPressed(
                true
            )
                .hasNavigationBar(false)
                .asCustom(BindLoginDialog(
                    requireActivity(),
                    object : BindLoginDialog.BindLoginCallBack {
                        override fun bindWX() {
                            // Login type 2 selects WeChat here and 1 selects QQ below; the proxy
                            // reports the result through the listener.
                            OtherLoginProxy.getInstance().login(
                                activity,
                                2,
                                object : OnLoginListener<WXLoginBean.WXUserInfo> {
                                    override fun success(info: WXLoginBean.WXUserInfo?) {
                                        LogUtils.i("微信登录成功：" + GSON.get().toJson(info))
                                        if (info != null) {
                                            val handler =
                                                Handler(Looper.getMainLooper()) //传入的也是Looper.getMainLooper()
                                            // Moved to the main looper because bindLogin calls
                                            // LiveData.observe, which must run on the main thread.
                                            handler.post {
                                                bindLogin(
                                                    "WX",
                                                    info.openid,
                                                    userId,
                                                    info.nickname,
                                                    info.unionid,
                                                    info.headimgurl
                                                )
                                            }
                                        }
                                    }

                                    // The error code is ignored; a toast appears only when a
                                    // message is present.
                                    override fun error(code: Int, message: String?) {
                                        if (message != null) {
                                            showToast(message)
                                        }

                                    }
                                })

                        }

                        override fun bindQQ() {
                            OtherLoginProxy.getInstance().login(
                                requireActivity(),
                                1,
                                object : OnLoginListener<QQLoginBean.QQUserInfoBean> {
                                    override fun success(info: QQLoginBean.QQUserInfoBean?) {
                                        LogUtils.i("QQ登录成功：" + GSON.get().toJson(info))
                                        if (info != null) {
                                            val handler =
                                                Handler(Looper.getMainLooper()) //传入的也是Looper.getMainLooper()
                                            handler.post {
                                                // QQ supplies no union id, so an empty string is
                                                // sent in that position.
                                                bindLogin(
                                                    "QQ",
                                                    info.openid,
                                                    userId,
                                                    info.nickname,
                                                    "",
                                                    info.figureurl_2
                                                )
                                            }
                                        }
                                    }

                                    override fun error(code: Int, message: String?) {
                                        if (message != null) {
                                            showToast(message)
                                        }
                                    }
                                })

                        }

                    })).show()

        } else if (v == binding.tvLogin) {
            val intent = Intent()
            intent.setClass(requireActivity(), LoginTransitionActivity::class.java)
            startActivity(intent)
        } else if (v == binding.walletView) {
            startActivity(Intent(requireActivity(), WalletActivity::class.java))
        }
    }

    /**
     * Sends the installed versionName (empty if absent) and versionCode to the server, which
     * decides whether an update dialog is needed.
     */
    fun checkVersion() {
        val activity = requireActivity()
        val packageManager = activity.packageManager
        val packageInfo: PackageInfo = packageManager.getPackageInfo(activity.packageName, 0)
        val version = packageInfo.versionName ?: ""
        val verCode = packageInfo.versionCode
        viewModel.checkAppVersion(
            version, verCode.toString()
        ).asLiveData()
            .observe(this, object : ResponseObserver<VersionInfo>() {
                override fun success(bean: BaseBean<VersionInfo>) {
                    val data = bean.data
                    // Only isPop == 1 opens the dialog; a null payload or any other value falls
                    // through to the up-to-date toast.
                    if (data != null && data.isPop == 1) {
                        // Outside touches and the back key cannot close this dialog, so dismissal
                        // happens only through the dialog itself.
                        XPopup.Builder(activity)
                            .setPopupCallback(object : SimpleCallback() {
                                override fun onDismiss(popupView: BasePopupView) {
                                    val versionInfo = bean.data
                                    // With isPop = 1 and isForceUpdate = 1, closing the dialog
                                    // notifies the analytics SDK and ends the process; with
                                    // isForceUpdate = 0 the app keeps running.
                                    if (versionInfo != null && versionInfo.isForceUpdate == 1) {
                                        MobclickAgent.onKillProcess(requireContext())
                                        exitProcess(0)
                                    }
                                }
                            })
                            .dismissOnTouchOutside(false).dismissOnBackPressed(false)
                            .hasNavigationBar(false)
                            .asCustom(
                                NewVersionDialog(
                                    activity,
                                    bean.data!!
                                )
                            )
                            .show()
                    } else {
                        showToast("已是最新版本")
                    }
                }
            })
    }

    /**
     * Registers the third-party account with the server against userId; success triggers a refresh
     * of the user under the same id and type, failure shows the server message.
     */
    fun bindLogin(
        bindType: String,
        openId: String,
        userId: Long,
        userName: String,
        wxUnionid: String,
        headImg: String
    ) {
        viewModel.bindTripartite(
            bindType, openId, userId, userName, wxUnionid,
            headImg
        ).asLiveData()
            .observe(this) { bean ->
                if (bean.isSuccess) {
                    LogUtils.d("绑定成功：" + Gson().toJson(bean))
                    updateUserInfo(userId, bindType)
                } else {
                    showToast(bean.message.toString())
                }
            }
    }

    /**
     * Differs from the no-argument refresh by also recording the bind type, and by showing the
     * server message on failure.
     */
    private fun updateUserInfo(userId: Long, registType: String) {
        viewModel.updateUserInfo(userId).asLiveData()
            .observe(this) { bean ->
                if (bean.isSuccess) {
                    val data = bean.data
                    if (data != null) {
                        LogUtils.d("绑定后更新成功：" + Gson().toJson(data))
                        UserManager.getInstance().saveUserInfo(data)
                        // Stored only after the user is saved, so the login type is written only
                        // for a bind that the server confirmed and returned user data for.
                        LocalStorage.getInstance().putString("user_login_type_2", registType)
                        initLoginedView()
                    }
                } else {
                    showToast(bean.message.toString())
                }
            }
    }

    /**
     * The third-party login proxy receives the result first, so its SDK can finish the login and
     * invoke the listeners set up in onClick.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        OtherLoginProxy.getInstance().onActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }
}
