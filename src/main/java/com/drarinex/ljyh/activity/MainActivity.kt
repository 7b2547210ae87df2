/*
 * Hosts the app's main screen: a ViewPager of four fragments driven by a custom bottom tab bar,
 * plus a red-packet button, a floating entry to a web view and a press-back-twice exit. Tab clicks
 * and page swipes both end in selectTab, so the icon and colour state follow the pager's current
 * item. Every network call goes through the one AccountViewModel, and each returned flow becomes
 * LiveData observed with this activity as lifecycle owner. initView builds the pager and tabs,
 * onResume refreshes OSS credentials and the profile, and initData wires the wallpaper-switch bus,
 * the version check and a delayed full-screen ad.
 */
package com.drarinex.ljyh.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.Handler
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.asLiveData
import androidx.viewpager.widget.ViewPager
import com.drarinex.common.bean.UserInfoBean
import com.drarinex.core.base.BaseBean
import com.drarinex.core.base.BaseFragment
import com.drarinex.core.ext.showToast
import com.drarinex.core.livebus.LiveDataBus
import com.drarinex.core.net.http.ResponseObserver
import com.drarinex.core.utils.AppInfo
import com.drarinex.core.utils.LogUtils
import com.drarinex.ljyh.R
import com.drarinex.ljyh.adapter.CommonTabPagerAdapter
import com.drarinex.ljyh.ads.InsertFullScreenADUtil
import com.drarinex.ljyh.bean.OSSToken
import com.drarinex.ljyh.bean.OpenRedPacketResult
import com.drarinex.ljyh.bean.VersionInfo
import com.drarinex.ljyh.databinding.AcMainBinding
import com.drarinex.ljyh.dialog.BeforeOpenRedPacketDialog
import com.drarinex.ljyh.dialog.NewVersionDialog
import com.drarinex.ljyh.dialog.OpenRedPacketDialog
import com.drarinex.ljyh.fragment.AIFragment
import com.drarinex.ljyh.fragment.UserFragment
import com.drarinex.ljyh.fragment.WallpaperHomeFragment
import com.drarinex.ljyh.manager.UserManager
import com.drarinex.ljyh.ui.fragment.HomeFragment
import com.drarinex.ljyh.utils.OSSUtils
import com.drarinex.ljyh.viewmodel.AccountViewModel
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.SimpleCallback
import com.umeng.analytics.MobclickAgent
import dagger.hilt.android.AndroidEntryPoint
import java.lang.ref.SoftReference
import kotlin.system.exitProcess

/**
 * Description: 主页
 */
@AndroidEntryPoint(BaseVMActivity::class)
class MainActivity : Hilt_MainActivity<AcMainBinding>() {

    /**
     * Time in ms of the last back press that showed the exit toast; starting at 0 means the first
     * press only shows the toast.
     */
    private var downTime = 0L

    /**
     * Built on first access, in initViewPager; the order matches bottomViews, unSelectIcon and
     * selectIcon, so index i in each list refers to the same tab.
     */
    private val fragments: List<Fragment> by lazy { createFragments() }

    /**
     * Tab containers in pager order; selectTab casts child 0 of each to ImageView and child 1 to
     * TextView, so a different layout throws ClassCastException.
     */
    private val bottomViews by lazy {
        arrayListOf(binding.llHome, binding.llFind, binding.llAi, binding.llUser)
    }

    /**
     * Because fragments is lazy, this runs once per activity instance, and the pager reuses these
     * same four objects.
     */
    private fun createFragments(): List<Fragment> {
        return arrayListOf<BaseFragment<*>>(
            HomeFragment(),
            WallpaperHomeFragment(),
            AIFragment(),
            UserFragment()
        )
    }

    /**
     * One lazily created view model shared by the red packet, OSS token, profile refresh and
     * version check calls.
     */
    internal val userModel by lazy { createUserModel<AccountViewModel>() }

    /**
     * Same length and order as bottomViews; selectTab applies these to every tab before
     * highlighting one.
     */
    private val unSelectIcon by lazy {
        arrayListOf(
            R.drawable.ic_main_1_normal, R.drawable.ic_main_2_normal,
            R.drawable.ic_main_ai_normal, R.drawable.ic_main_3_normal
        )
    }
    /**
     * Read only at the chosen index in selectTab.
     */
    private val selectIcon by lazy {
        arrayListOf(
            R.drawable.ic_main_1_selected,
            R.drawable.ic_main_2_selected,
            R.drawable.ic_main_ai_selected,
            R.drawable.ic_main_3_selected
        )
    }

    /**
     * Label colour for the chosen tab; all others get unSelectTextColor.
     */
    private val selectTextColor = Color.parseColor("#21253A")
    private val unSelectTextColor = Color.parseColor("#999999")

    companion object {

    }

    override fun initView() {
        initViewPager()
        initBottom()
        // Decides both the entry image and which dialog a click opens; as written it is false, so
        // the open-state image and OpenRedPacketDialog are used.
        var needDownload = false
        if (needDownload) {
            binding.ivRedPacket.setImageResource(R.mipmap.iv_red_packet_enter_btn)
        } else {
            binding.ivRedPacket.setImageResource(R.mipmap.iv_red_packet_enter_btn_open)
        }
        binding.ivRedPacket.setOnClickListener {
            if (needDownload) {
                // Neither an outside tap nor back closes this dialog, and its dismiss callback
                // does nothing.
                XPopup.Builder(this)
                    .setPopupCallback(object : SimpleCallback() {
                        override fun onDismiss(popupView: BasePopupView?) {
                        }
                    })
                    .dismissOnTouchOutside(false)
                    .dismissOnBackPressed(false)
                    .hasNavigationBar(false)
                    .asCustom(BeforeOpenRedPacketDialog(this, 1, 3))
                    .show()
            } else {
                // A new dialog per click; its callback captures this instance so the response can
                // fill in the amount.
                var openRedPacketDialog = OpenRedPacketDialog(this)
                openRedPacketDialog.mCallBack = (object : OpenRedPacketDialog.CallBack {
                    override fun openRedPacket() {
                        val user = UserManager.getInstance().currentUser
                        // Without a logged-in user, the first install time is sent as the id;
                        // onResume uses the same fallback.
                        val userId: Long = user?.userId ?: AppInfo.getInstance().firstInstallTime
                        userModel.openRedPacket(userId)
                            .asLiveData().observe(this@MainActivity, object :
                                ResponseObserver<OpenRedPacketResult>() {

                                // Only successful responses touch the dialog; success with null
                                // data or money shows "0.00", and failures leave it as it was.
                                override fun success(bean: BaseBean<OpenRedPacketResult>) {
                                    if (bean.isSuccess) {
                                        openRedPacketDialog.setRedPacketMoney(bean.data?.money ?: "0.00")
                                    }
                                }
                            })
                    }

                    override fun startGetMoney() {
                        // As the Me tab's wallet row, which only a logged-in user sees.
                        if (UserManager.getInstance().currentUser != null) {
                            startActivity(Intent(this@MainActivity, WalletActivity::class.java))
                        }
                    }
                })
                // Outside taps and back are both disabled, so neither closes the dialog.
                XPopup.Builder(this)
                    .dismissOnTouchOutside(false)
                    .dismissOnBackPressed(false)
                    .hasNavigationBar(false)
                    .asCustom(openRedPacketDialog)
                    .show()
            }
        }
        binding.linFloat.setOnClickListener {
            startActivity(Intent(this, WebViewActivity::class.java))
        }
    }

    /**
     * Assumes a non-null intent; only one carrying the logout extra jumps to the first tab without
     * animation, and onPageSelected then updates the tab bar.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent!!.hasExtra("logout")) {
            try {
                binding.vpContent.setCurrentItem(0, false)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Any value posted on this key, whatever its text, moves the pager to index 1, the
     * WallpaperHomeFragment page.
     */
    private fun observeSwitch() {
        LiveDataBus.getInstance().withSticky(
            "SEND_SWITCH_WALLPAPER",
            String::class.java
        ).observe(this,
            Observer {
                binding.vpContent.setCurrentItem(1, false)
            })
    }

    override fun onResume() {
        super.onResume()
        // Credentials are requested on every resume while isInit is false.
        if (!OSSUtils.getInstance().isInit) {
            LogUtils.i("获取OSS Token")
            val user = UserManager.getInstance().currentUser
            val userId: Long = user?.userId ?: AppInfo.getInstance().firstInstallTime
            userModel.getOSSToken(userId)
                .asLiveData().observe(this, object : ResponseObserver<OSSToken>() {

                    override fun success(bean: BaseBean<OSSToken>) {
                        // OSSUtils is configured only when the response succeeded and carries
                        // data; otherwise the next resume asks again.
                        if (bean.isSuccess && bean.data != null) {
                            bean.data?.run {
                                OSSUtils.getInstance().config(
                                    applicationContext,
                                    accessKeyId,
                                    secretKeyId,
                                    securityToken
                                )
                            }
                        }
                    }
                })
        }
        // Refreshes the profile only for a logged-in user; the observer ignores the response here.
        if (UserManager.getInstance().currentUser != null) {
            val user = UserManager.getInstance().currentUser
            val userId: Long = user?.userId ?: AppInfo.getInstance().firstInstallTime
            userModel.updateUserInfo(userId).asLiveData()
                .observe(this, object : ResponseObserver<UserInfoBean>() {

                    override fun success(bean: BaseBean<UserInfoBean>) {
                    }
                })
        }
    }

    private fun initBottom() {
        // A tab tap jumps without animation; highlighting comes from onPageSelected, not from this
        // click.
        bottomViews.forEachIndexed { index, linearLayoutCompat ->
            linearLayoutCompat.setOnClickListener {
                binding.vpContent.setCurrentItem(index, false)
            }
        }
        // setOnPageChangeListener replaces any listener set earlier rather than adding one.
        binding.vpContent.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            override fun onPageSelected(position: Int) {
                selectTab(position)
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })
        // Highlights the first tab at start, because onPageSelected does not fire for the page the
        // pager starts on.
        selectTab(0)
    }

    /**
     * Resets every tab, then highlights one: position 2 gives all four tabs normal icons and grey
     * text, then the AI tab gets ic_main_ai_selected and dark text. A position outside 0..3 throws
     * IndexOutOfBoundsException.
     */
    private fun selectTab(position: Int) {
        val tabImage = bottomViews[position].getChildAt(0) as ImageView
        val tabText = bottomViews[position].getChildAt(1) as TextView
        bottomViews.forEachIndexed { index, tabView ->
            val image = tabView.getChildAt(0) as ImageView
            image.setImageResource(unSelectIcon[index])
            val text = tabView.getChildAt(1) as TextView
            text.setTextColor(unSelectTextColor)
        }
        tabImage.setImageResource(selectIcon[position])
        tabText.setTextColor(selectTextColor)
    }

    private fun initViewPager() {
        binding.run {
            // Keeps all four pages attached, so switching tabs does not destroy and rebuild
            // fragment views.
            vpContent.offscreenPageLimit = fragments.size
            val titles = listOf("壁纸", "头像表情", "我的")
            vpContent.adapter =
                CommonTabPagerAdapter(
                    supportFragmentManager,
                    fragments.size,
                    titles,
                    this@MainActivity
                ).apply {
                    // The adapter gets its pages through this listener, which returns the
                    // instances held in fragments.
                    setListener(object : CommonTabPagerAdapter.TabPagerListener {
                        override fun getFragment(position: Int): Fragment {
                            return fragments[position]
                        }
                    })
                }
        }

    }

    override fun onBackPressed() {
        // Example: with downTime 0, a press at 10,000 ms shows the toast and stores 10,000; a
        // press at 11,500 is within 2000 ms and exits, while one at 12,500 would show the toast
        // again.
        if (System.currentTimeMillis() - downTime > 2000L) {
            showToast(this, "再点击一次退出哦！")
            downTime = System.currentTimeMillis()
        } else {
            // Reports the process end to the analytics library before exitProcess(0) stops the
            // process without the usual activity teardown.
            MobclickAgent.onKillProcess(this)
            exitProcess(0)
        }
    }

    @SuppressLint("CheckResult")
    override fun initData() {
        observeSwitch()
        checkVersion()
        // Shows the ad 500 ms after setup; the SoftReference keeps the ad utility from holding the
        // activity strongly.
        Handler().postDelayed({
            InsertFullScreenADUtil.loadAndShow("YOUR_INSERT_AD_ID", SoftReference(this))
        },500L)
    }

    /**
     * ## 检查版本这里会展示弹框
     */
    fun checkVersion() {
        // A null versionName is sent as an empty string, and versionCode is sent as decimal text.
        val packageInfo = packageManager.getPackageInfo(packageName, 0)
        userModel.checkAppVersion(packageInfo.versionName ?: "", "" + packageInfo.versionCode)
            .asLiveData().observe(this, object : ResponseObserver<VersionInfo>() {

                override fun success(bean: BaseBean<VersionInfo>) {
                    // Only isPop == 1 shows the dialog; any other value, or null data, does
                    // nothing.
                    if (bean.data?.isPop == 1) {
                        val dialog = NewVersionDialog(this@MainActivity, bean.data!!)
                        XPopup.Builder(this@MainActivity)
                            .setPopupCallback(object : SimpleCallback() {
                                override fun onDismiss(popupView: BasePopupView?) {
                                    // When the update is forced, dismissing the dialog ends the
                                    // process instead of returning to the main screen.
                                    if (bean.data?.isForceUpdate == 1) {
                                        exitProcess(0)
                                    }
                                }
                            })
                            .dismissOnTouchOutside(false)
                            .dismissOnBackPressed(false)
                            .hasNavigationBar(false)
                            .asCustom(dialog)
                            .show()
                    }
                }
            })
    }
}
