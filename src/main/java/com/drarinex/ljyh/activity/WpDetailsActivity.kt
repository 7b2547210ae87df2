/*
 * Shows a vertical pager of wallpapers (still images and "dynamic" videos) from the "images" extra
 * and lets the user download one or set it as desktop, lock screen or both. getExtras sets the
 * fields from the intent, and initView, initViewPage and initData read them to build the pager,
 * position it and decide which pages are locked. Pages past blurNumber show a "look ad" button,
 * and two rewarded ads unlock every page, with each watch reported to the server. Video players
 * cached in the adapter by page position are started, paused and released as pages change and as
 * the activity resumes, pauses and is destroyed. A shared-element tag links this pager to another
 * screen so both follow the same position.
 */
package com.drarinex.ljyh.activity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.bytedance.applog.AppLog
import com.drarinex.common.adapter.WpDetailsAdapter
import com.drarinex.common.bean.XWallpaper
import com.drarinex.common.ext.showBottomDialog
import com.drarinex.common.net.download.OnDownloadListener
import com.drarinex.common.se.ShareElementData
import com.drarinex.common.se.ShareElementManager
import com.drarinex.common.utils.DensityUtils
import com.drarinex.common.view.BottomListView
import com.drarinex.core.base.BaseBean
import com.drarinex.core.ext.gone
import com.drarinex.core.ext.showToast
import com.drarinex.core.ext.visible
import com.drarinex.core.help.MultipleClickListener
import com.drarinex.core.net.http.ResponseObserver
import com.drarinex.core.utils.AppInfo
import com.drarinex.core.utils.LogUtils
import com.drarinex.core.view.rv.BaseRvAdapter
import com.drarinex.core.view.rv.BaseRvViewBindAdapter
import com.drarinex.core.view.rv.ViewBindingHolder
import com.drarinex.core.view.rv.ViewHolder
import com.drarinex.ljyh.R
import com.drarinex.ljyh.ads.InsertFullScreenADUtil
import com.drarinex.ljyh.ads.RewardADUtil
import com.drarinex.ljyh.bean.LockState
import com.drarinex.ljyh.databinding.AcWpDetailsBinding
import com.drarinex.ljyh.manager.UserManager
import com.drarinex.ljyh.utils.SettingWallpaperProxy
import com.drarinex.ljyh.utils.TmpCacheUtils
import com.drarinex.ljyh.viewmodel.HomeViewModel
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import java.lang.ref.SoftReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject

@AndroidEntryPoint(BaseWpActivity::class)
class WpDetailsActivity : Hilt_WpDetailsActivity<AcWpDetailsBinding>() {


    /**
     * Start page read from the "index" extra; also the first value of currentPosition.
     */
    var index = 0
    var className = ""
    var classId = 0L
    /**
     * Created in initView; onResume, onPause and onDestroy dereference it with !!, so they rely on
     * initView having run first.
     */
    var mAdapter: WpDetailsAdapter? = null
    /**
     * -1 means no shared-element link; any other value selects the ShareElementManager instance
     * used to sync position and is released in onDestroy.
     */
    var shareElementTag = -1


    /**
     * 是否隐藏显示logo
     */
    private var isHideLogo = false
    /**
     * Wallpapers from the "images" extra; when null, initData adds nothing to the adapter.
     */
    var dataList: ArrayList<XWallpaper>? = null


    /**
     * 是否显示app图片
     */
    private var isShowApp = false

    /**
     * 未解锁广告位置（从某一位置开始遮挡）
     */
    var blurNumber = -1

    /**
     * 上报观看广告时使用的用户id
     */
    var currentUserId = ""

    /**
     * 没有解锁时，观看广告的次数
     */
    var unLockAdIndex = 0

    /**
     * Builds the adapter before initViewPage so the pager and callbacks attach to it, then sets
     * the initial back button, lock button and ad counter state.
     */
    override fun initView() {
        mAdapter = WpDetailsAdapter(this@WpDetailsActivity)
        initViewPage()
        initClick()
        if (!viewModel.isAnimationEnd) {
            rootBinding.flLeft.visible()
        }

        // Pages with an index greater than blurNumber are locked, so blurNumber 5 with
        // currentPosition 6 shows the ad button, while position 5 does not; -1 locks nothing.
        if (blurNumber != -1 && currentPosition > blurNumber) {
            setViewVisibility(View.VISIBLE, binding.linLookAdDownload, rootBinding.flLeft)
        }

        // Shows ads watched so far against the two needed to unlock, e.g. "(1/2)".
        binding.tvLookNumber.text = String.format("(%d/2)", unLockAdIndex)

    }

    /**
     * Reads every entry extra; the "images" value is cast to a list of XWallpaper, "blurNumber"
     * defaults to -1 (nothing locked) and "currentLookAdCount" carries ads already watched into
     * unLockAdIndex.
     */
    override fun getExtras(extras: Bundle) {
        super.getExtras(extras)
        dataList = extras.getSerializable("images") as ArrayList<XWallpaper>?
        index = extras.getInt("index")
        // currentPosition starts equal to index so the lock check in initView and the skip logic
        // in onPageSelected compare against the opening page.
        currentPosition = index
        classId = extras.getLong("classId")
        shareElementTag = extras.getInt("shareElementTag")
        blurNumber = extras.getInt("blurNumber", -1)
        currentUserId = extras.getString("currentUserId", "")
        unLockAdIndex = extras.getInt("currentLookAdCount", 0)
    }

    /**
     * Fills the adapter and jumps straight to the start page without a smooth scroll.
     */
    override fun initData() {
        dataList?.let { mAdapter?.addData(it) }

        binding.vpImage.setCurrentItem(index, false)


        // Two or more ads already watched on entry unlocks everything: both this field and the
        // adapter's copy of blurNumber go to -1 and all pages are redrawn.
        if (unLockAdIndex >= 2) {
            blurNumber = -1
            mAdapter?.blurNumber = -1
            mAdapter?.notifyDataSetChanged()
            setViewVisibility(View.VISIBLE, rootBinding.flLeft)
            setViewVisibility(View.GONE, binding.linLookAdDownload)
        }
    }


    /**
     * Configures the pager, the page-change handling, the entry animation hooks and the item and
     * option callbacks on the adapter.
     */
    private fun initViewPage() {

        binding.vpImage.apply {
            // 设置纵向切换
            orientation = ViewPager2.ORIENTATION_VERTICAL
            // Keeps one page bound on each side of the visible one.
            offscreenPageLimit = 1
            ShareElementManager.getInstance(shareElementTag).setToView(this)
            adapter = mAdapter
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    // A null item is skipped by moving again in the same direction: from
                    // currentPosition 3 landing on a null page 4 sends the pager to 5, and from 3
                    // to a null page 2 sends it to 1.
                    if (mAdapter?.getItem(position) == null) {
                        binding.vpImage.currentItem =
                            position + (position - currentPosition)
                        return
                    }
                    // Updated only for pages that hold an item, so the skip above measures
                    // direction from the last real page.
                    currentPosition = position

                    mAdapter?.apply {
                        getItem(position)?.let {
                            // Publishes the selected wallpaper; initClick reports an ad watch only
                            // while this holds a value.
                            currentData.value = it

                            // 判断是不是视频播放
                            if (TextUtils.equals("dynamic", it.type)) {
                                videoViewCache.keys.forEach { pos ->
                                    if (pos != null && position == pos) {
                                        // 当前视频播放
                                        videoViewCache[pos]?.apply {
                                            seekTo(0)
                                        }
                                        videoViewCache[pos]?.start()
                                        LogUtils.i("播放：$pos")
                                    } else {
                                        // 其余全部暂停
                                        videoViewCache[pos]?.apply {
                                            seekTo(0)
                                        }
                                        videoViewCache[pos]?.pause()
                                        LogUtils.i("已暂停：$pos")
                                    }
                                }
                            }
                        }
                    }

                    // Sends the new position to the linked screen so it can move to the same item.
                    if (shareElementTag != -1) {
                        //通知其他界面移动到这个位置
                        ShareElementManager.getInstance(shareElementTag)
                            .notifyForm(ShareElementData.Position(position))
                    }

                    // Shows the ad button only on locked pages and keeps the back button visible
                    // in both cases.
                    if (blurNumber != -1 && currentPosition > blurNumber) {
                        setViewVisibility(
                            View.VISIBLE, binding.linLookAdDownload, rootBinding.flLeft
                        )
                    } else {
                        setViewVisibility(
                            View.VISIBLE, rootBinding.flLeft
                        )
                        setViewVisibility(View.GONE, binding.linLookAdDownload)
                    }
                }
            })
        }

        // While the entry animation has not finished, the adapter gets blurNumber and the
        // animation listener, and the lock UI is set in animationEnd when the animation finishes;
        // otherwise animationEnd runs at once.
        if (!viewModel.isAnimationEnd) {
            mAdapter?.blurNumber = blurNumber
            mAdapter?.animatorListener = (object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    animationEnd()
                }

                override fun onAnimationStart(animation: Animator, isReverse: Boolean) {
                    animationStart()
                }
            })
        } else {
            animationEnd()
        }

        // 设置整个条目点击事件，控制显示logo
        mAdapter?.setOnItemClickListener(object : BaseRvViewBindAdapter.OnItemClickListener {
            // Each tap flips isHideLogo; only the tap that flips it from true back to false shows
            // the back button again, and only on an unlocked page.
            override fun onItemClick(position: Int, viewHolder: ViewBindingHolder) {
                binding.apply {
                    if (isHideLogo) {
                        if (blurNumber == -1 || currentPosition <= blurNumber) {
                            setViewVisibility(View.VISIBLE, rootBinding.flLeft)
                        }
                    }
                    isHideLogo = !isHideLogo
                }
            }
        })

        // 设置设置项点击事件（包含收藏，预览，下载，设置壁纸）
        mAdapter?.mOptionCallback = (object : WpDetailsAdapter.WPOptionCallBack {
            // Collecting only shows a "stay tuned for a later version" toast.
            override fun onCollect(view: LinearLayout, position: Int, item: XWallpaper) {
                showToast("敬请期待，请关注最新版本")
            }

            override fun onPreview(view: LinearLayout, position: Int, item: XWallpaper) {
                binding.apply {
                    // Toggles the app preview overlay ivApp on each tap and records the new state.
                    isShowApp = if (!isShowApp) {
                        ivApp.visible()
                        true
                    } else {
                        ivApp.gone()
                        false
                    }
                }
            }

            // Uses currentPosition rather than the position argument, shows a full-screen ad, then
            // downloads that wallpaper.
            override fun onDownload(view: LinearLayout, position: Int, item: XWallpaper) {
                mAdapter?.let {
                    val wallPaper = it.getItem(currentPosition)
                    wallPaper?.let { wallpaper ->
                        InsertFullScreenADUtil.loadAndShow(
                            "YOUR_FULL_SCREEN_AD_ID",
                            SoftReference(this@WpDetailsActivity)
                        )
                        downloadImage(wallpaper)
                    }
                }
            }

            // Opens a three-item bottom list; item 0 sets the desktop, 1 the lock screen and any
            // other index both.
            override fun onSetting(position: Int, item: XWallpaper) {
                showBottomDialog(
                    this@WpDetailsActivity, BottomListView(
                        this@WpDetailsActivity,
                        arrayListOf("设置桌面", "设置锁屏", "设置全部"),
                        object : BaseRvAdapter.OnItemClickListener {
                            override fun onItemClick(position: Int, viewHolder: ViewHolder) {
                                // The loading dialog is shown before the wallpaper lookup and is
                                // dismissed in the download callbacks below.
                                showLoadingDialog("设置中")
                                mAdapter?.let {
                                    val wpDetailBean = it.getItem(currentPosition)
                                    wpDetailBean?.let { wallpaper ->
                                        var url = wallpaper.image1
                                        // Drops everything from the last "?" so the bare file URL
                                        // is downloaded. For example, ".../a.jpg?w=100" becomes
                                        // ".../a.jpg"; a URL with no "?" stays whole.
                                        url = url.substringBeforeLast("?")
                                        // Downloads the file first because the wallpaper setters
                                        // below take a local file path.
                                        downLoadFragment.downFileCache(
                                            url, object : OnDownloadListener {

                                                override fun done(file: File) {
                                                    InsertFullScreenADUtil.loadAndShow(
                                                        "YOUR_FULL_SCREEN_AD_ID",
                                                        SoftReference(this@WpDetailsActivity)
                                                    )
                                                    // The setter runs on the IO dispatcher inside a
                                                    // lifecycle-bound coroutine, and join makes the
                                                    // dialog wait until setting has finished.
                                                    lifecycleScope.launchWhenCreated {
                                                        val startTime = System.currentTimeMillis()
                                                        val job = launch(Dispatchers.IO) {
                                                            // position here is the bottom-list index chosen by
                                                            // the user, not the pager position.
                                                            when (position) {
                                                                0 -> {
                                                                    SettingWallpaperProxy.getInstance()
                                                                        .siteDesktop(
                                                                            file.path,
                                                                            this@WpDetailsActivity
                                                                        )
                                                                }

                                                                1 -> {
                                                                    SettingWallpaperProxy.getInstance()
                                                                        .siteLockScreen(
                                                                            file.path,
                                                                            this@WpDetailsActivity
                                                                        )
                                                                }

                                                                else -> {
                                                                    SettingWallpaperProxy.getInstance()
                                                                        .siteAll(
                                                                            file.path,
                                                                            this@WpDetailsActivity
                                                                        )
                                                                }
                                                            }

                                                        }
                                                        job.join()
                                                        // Measures how long setting took; after dismissing
                                                        // the dialog and waiting 500 ms, the success toast
                                                        // appears only if it took over 500 ms, so 300 ms
                                                        // shows no toast and 800 ms does.
                                                        val elapsed =
                                                            System.currentTimeMillis() - startTime
                                                        dismissLoadingDialog()
                                                        delay(500)
                                                        if (elapsed > 500) {
                                                            showToast("设置成功")
                                                        }
                                                    }
                                                }

                                                override fun progress(progress: Int) {}
                                                // On a failed download the dialog closes at once and
                                                // the failure toast follows 500 ms later.
                                                override fun error(throwable: Throwable) {
                                                    dismissLoadingDialog()
                                                    lifecycleScope.launchWhenCreated {
                                                        delay(500)
                                                        showToast("设置失败")
                                                    }
                                                }
                                            })
                                    }
                                }
                            }

                        })
                )
            }
        })
    }

    /**
     * Wires the locked-page button to a rewarded ad that counts toward unlocking and reports each
     * completed watch.
     */
    private fun initClick() {


        binding.linLookAdDownload.setOnClickListener(MultipleClickListener {
            try {

                // The callback's Boolean decides whether the watch counts; false changes nothing.
                RewardADUtil.loadAndShow(
                    "YOUR_REWARD_AD_ID",
                    SoftReference(this@WpDetailsActivity)
                ) {
                    if (it) {
                        unLockAdIndex++
                        binding.tvLookNumber.text = String.format("(%d/2)", unLockAdIndex)
                        // The second counted watch clears the lock for every page, swaps the ad
                        // button for the back button and logs an unlock event.
                        if (unLockAdIndex >= 2) {
                            blurNumber = -1
                            mAdapter?.blurNumber = -1
                            mAdapter?.notifyDataSetChanged()
                            setViewVisibility(View.VISIBLE, rootBinding.flLeft)
                            setViewVisibility(View.GONE, binding.linLookAdDownload)
                            // Event data carries only a description of the in-app unlock.
                            val data = JSONObject()
                            try {
                                data.put("desc", "app内访问（成功解锁相册）")
                            } catch (e: JSONException) {
                            }
                            AppLog.onEventV3("android_unlock", data)
                        }

                        // The viewer id falls back to the app's first install time when no user is
                        // logged in.
                        if (currentData.value != null) {
                            val userId = UserManager.getInstance().currentUser?.userId
                                ?: AppInfo.getInstance().firstInstallTime

                            val wpUserId = currentUserId
                            // Reports the watch against the wallpaper owner id passed in the
                            // extras and the viewer id.
                            homeViewModel.reportLookAD("2", wpUserId, userId)
                                .asLiveData()
                                .observe(this@WpDetailsActivity,
                                    object : ResponseObserver<LockState>() {
                                        override fun success(bean: BaseBean<LockState>) {
                                            if (bean.isSuccess()) {
                                                // On a successful report, the watch count is cached
                                                // under the owner id as a string.
                                                TmpCacheUtils.cache_MeiNvAdCount[wpUserId + ""] =
                                                    unLockAdIndex
                                                LogUtils.i("解锁专辑相册-观看广告一次上报成功")
                                            }
                                        }
                                    })
                        }
                    }
                }

            } catch (e: Exception) {
            }
        })

    }

    /**
     * Back button for the base layout: the back icon with 20 dp left padding, centered in its
     * frame.
     */
    override fun getLeftView(): View {
        val iv = ImageView(this@WpDetailsActivity)
        iv.setImageResource(R.mipmap.icon_wp_back)
        iv.setPadding(DensityUtils.dip2px(this@WpDetailsActivity, 20f), 0, 0, 0)
        val layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        layoutParams.gravity = Gravity.CENTER
        iv.layoutParams = layoutParams
        return iv
    }

    private fun animationStart() {}

    /**
     * Marks the animation as done in viewModel so later initView and initViewPage calls skip
     * waiting, then applies the lock state for the current page; the black pager background is set
     * only on the unlocked branch.
     */
    private fun animationEnd() {
        viewModel.isAnimationEnd = true
        if (blurNumber != -1 && currentPosition > blurNumber) {
            setViewVisibility(View.VISIBLE, binding.linLookAdDownload, rootBinding.flLeft)
        } else {
            setViewVisibility(View.VISIBLE, rootBinding.flLeft)
            binding.vpImage.setBackgroundColor(backgroundColor)
            setViewVisibility(View.GONE, binding.linLookAdDownload)
        }
    }

    /**
     * Stops and releases every cached player, then empties the cache so no released player is
     * reused, and frees the shared-element link if one was set.
     */
    override fun onDestroy() {
        super.onDestroy()
        LogUtils.i("onDestroy")

        mAdapter!!.let { adapter ->
            adapter.videoViewCache.keys.forEach { pos ->
                adapter.videoViewCache[pos]?.stop()
                adapter.videoViewCache[pos]?.release()
                LogUtils.i("停止播放：$pos")
            }
            adapter.videoViewCache.clear()
        }
        LogUtils.i("关闭")
        if (shareElementTag != -1) {
            ShareElementManager.getInstance(shareElementTag).release()
        }
    }

    /**
     * Restarts only the player cached for the visible page; other pages stay paused.
     */
    override fun onResume() {
        super.onResume()
        LogUtils.i("onResume")
        mAdapter!!.let { adapter ->
            adapter.videoViewCache[binding.vpImage.currentItem]?.start()
        }

    }

    /**
     * Pauses every cached player without rewinding, so onResume continues the visible video where
     * it stopped.
     */
    override fun onPause() {
        super.onPause()
        LogUtils.i("onPause")
        mAdapter!!.let { adapter ->
            adapter.videoViewCache.keys.forEach { pos ->
                adapter.videoViewCache[pos]?.pause()
                LogUtils.i("暂停播放：$pos")
            }
        }
    }

    /**
     * Opaque black, applied to the pager when the entry animation ends on an unlocked page.
     */
    private val backgroundColor = Color.parseColor("#000000")

    /**
     * Built by direct construction on first use and used only to report ad watches.
     */
    private val homeViewModel: HomeViewModel by lazy {
        HomeViewModel()
    }


}
