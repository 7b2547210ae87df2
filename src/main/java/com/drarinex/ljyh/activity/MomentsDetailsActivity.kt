/*
 * Shows moment wallpapers one per page in a ViewPager2, starting from the list passed in the
 * intent and fetching further pages from the view model as the user swipes. Each fetch result
 * either replaces the adapter's data (page 1) or is appended to it, and an empty result stops
 * further fetching. When a shared-element tag is given, the header and bottom bar stay hidden
 * until the adapter's entry animation ends, and the shared target view follows the selected page.
 * A preview toggle animates the current image's top margin and the header title, and rebinds every
 * other page with payload 1.
 */
package com.drarinex.ljyh.activity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.drarinex.common.bean.UserInfoBean
import com.drarinex.common.bean.XWallpaper
import com.drarinex.common.ext.checkNetwork
import com.drarinex.common.se.ShareElementData
import com.drarinex.common.se.ShareElementManager
import com.drarinex.common.utils.DensityUtils
import com.drarinex.core.base.BaseBean
import com.drarinex.core.ext.gone
import com.drarinex.core.ext.showToast
import com.drarinex.core.help.MultipleClickListener
import com.drarinex.core.net.http.ResponseObserver
import com.drarinex.core.utils.AppInfo
import com.drarinex.core.view.rv.ViewBindingHolder
import com.drarinex.ljyh.R
import com.drarinex.ljyh.adapter.MomentsDetailsAdapter
import com.drarinex.ljyh.ads.InsertFullScreenADUtil
import com.drarinex.ljyh.bean.MomentsItemDetailResp
import com.drarinex.ljyh.databinding.AcMomentsDetailsBinding
import com.drarinex.ljyh.databinding.ItemMomentsImageBinding
import com.drarinex.ljyh.manager.UserManager
import com.drarinex.ljyh.viewmodel.WpDetailsViewModel
import dagger.hilt.android.AndroidEntryPoint
import java.lang.ref.SoftReference
import javax.inject.Inject
import kotlinx.coroutines.delay

@AndroidEntryPoint(BaseWpActivity::class)
class MomentsDetailsActivity : Hilt_MomentsDetailsActivity<AcMomentsDetailsBinding>() {

    /**
     * Set once a fetch returns an empty or null list; onPageSelected then starts no more fetches
     * for the life of the activity.
     */
    private var isLastPage = false

    /**
     * True from the moment a fetch is sent until its response arrives, so swipes in between do not
     * queue duplicate requests.
     */
    private var isLoadData = false

    private val backgroundColor = Color.WHITE

    /**
     * Copied into the view model before the first fetch and again after each successful response.
     */
    var pageSize = 12

    var pageIndex = 1

    @Inject
    lateinit var adapter: MomentsDetailsAdapter

    /**
     * -1 means no shared-element transition: the adapter's defaultPosition is cleared and the
     * pager callback skips all ShareElementManager updates.
     */
    var shareElementTag = -1

    /**
     * Passed to getMomentsList on each fetch, so later pages come from the same class as the seed
     * list; -1 is the default when the extra is missing.
     */
    var classId = -1L
    var className = ""


    /**
     * Both header slots start hidden and only appear in animationEnd, once the entry transition
     * has finished or was already done.
     */
    override fun initView() {
        rootBinding.flLeft.gone()
        rootBinding.flCenter.gone()
        initViewPage()
        initClick()
    }

    /**
     * Each extra has a fallback: page size 12, page 1, tag -1, class -1 and an empty class name.
     */
    override fun getExtras(extras: Bundle) {
        super.getExtras(extras)
        pageSize = extras.getInt("pageSize", 12)
        pageIndex = extras.getInt("pageIndex", 1)
        shareElementTag = extras.getInt("shareElementTag", -1)
        classId = extras.getLong("classId", -1)
        className = extras.getString("className", "")

    }

    /**
     * The intent's "dataList" fills the adapter before any network fetch, and the pager jumps
     * straight to currentPosition without a smooth scroll.
     */
    override fun initData() {
        if (shareElementTag == -1) adapter.defaultPosition = -1
        observerList()
        viewModel.pageSize = pageSize
        viewModel.pageIndex = pageIndex
        val list = intent.getSerializableExtra("dataList") as ArrayList<XWallpaper>
        adapter.replaceData(list)
        binding.vpImage.setCurrentItem(currentPosition, false)
    }


    private fun observeImageLoadSuccess() {
        lifecycleScope.launchWhenCreated {
            delay(2000)
            if (adapter.defaultPosition != -1) {
                finish()
            }
        }
    }


    private fun observerList() {
        viewModel.momentsBgListField
            .observe(this, object : ResponseObserver<MomentsItemDetailResp>() {
                // Runs for every response, so isLoadData is cleared first, whether or not the
                // fetch succeeded.
                override fun success(bean: BaseBean<MomentsItemDetailResp>) {
                    isLoadData = false
                    if (bean.isSuccess) {
                        // pageIndex has already been raised by loadNextPage, so only a first-page
                        // response replaces the list; later pages are added after it.
                        if (viewModel.pageIndex == 1) {
                            bean.getData()?.let { adapter.replaceData(it.wallpaperListllpaper) }
                        } else {
                            bean.getData()?.let { adapter.addData(it.wallpaperListllpaper) }
                        }
                        // A null body counts as zero items, so a response with no data ends paging
                        // just like an empty list does.
                        if ((bean.getData()?.wallpaperListllpaper?.size ?: 0) == 0) {
                            isLastPage = true
                        }
                        viewModel.pageSize = pageSize
                        // Reselects currentPosition without animation so the visible page stays
                        // put after replaceData or addData.
                        binding.vpImage.setCurrentItem(currentPosition, false)
                    } else {
                        showToast(bean.message)
                        // A failed fetch takes its page back, so the next swipe asks for it again.
                        if (viewModel.pageIndex > 1) viewModel.pageIndex--
                    }
                }
            })

    }


    private fun initClick() {
        binding.tvDownload.setOnClickListener(MultipleClickListener {
            // Both buttons act on the item at currentPosition, the page last reported by
            // onPageSelected; nothing happens if getItem returns null.
            val xWallpaper = adapter.getItem(currentPosition)
            xWallpaper?.let {
                // The activity is handed to the ad helper inside a SoftReference, so the helper
                // does not hold a strong reference to it.
                InsertFullScreenADUtil.loadAndShow("102531190", SoftReference(this))
                downloadImage(it)
            }
        })
        binding.tvUserInfo.setOnClickListener(MultipleClickListener {
            val wallpaper = adapter.getItem(currentPosition)
            wallpaper?.let {
                showUserInfo(it, classId, className)
            }
        })
        binding.tvPreview.setOnClickListener(MultipleClickListener {
            binding.run {
                adapter.isShowStyle = !adapter.isShowStyle
                if (adapter.isShowStyle) {
                    openAnimator()
                    (rootBinding.flLeft.getChildAt(0) as ImageView).setImageResource(R.mipmap.icon_wp_back)
                } else {
                    closeAnimator()
                    (rootBinding.flLeft.getChildAt(0) as ImageView).setImageResource(R.mipmap.top_back)
                }
                // Every page except the current one is rebound with payload 1, in two ranges
                // around it. With 10 items and currentPosition 3, the calls cover items 0 to 2 and
                // then six items from 4 to 9. The current page is left out because open or close
                // animator changes it directly.
                adapter.notifyItemRangeChanged(0, currentPosition, 1)
                adapter.notifyItemRangeChanged(currentPosition + 1, adapter.itemCount - currentPosition - 1, 1)
            }
        })

    }

    /**
     * Builds the title placed in the header's center slot, which openAnimator and closeAnimator
     * fade through its alpha. Its size is set in pixels from dip2px(this, 18f).
     */
    override fun getCenterView(): View {
        val textView = TextView(this)

        val lp = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        lp.gravity = Gravity.CENTER
        textView.layoutParams = lp
        textView.text = "背景图"
        textView.gravity = Gravity.CENTER
        textView.setTextColor(getColor(R.color.color_FF333333))
        textView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtils.dip2px(this, 18f).toFloat())
        return textView
    }

    @SuppressLint("CheckResult")
    private fun initViewPage() {
        binding.vpImage.run {
            // Keeps one page bound on each side of the current one, so neighbours already have
            // view holders when a swipe settles.
            offscreenPageLimit = 1
            ShareElementManager.getInstance(shareElementTag).setToView(this)
            this.adapter = this@MomentsDetailsActivity.adapter
            // 设置页面切换监听
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    // A fetch is started only on a real page change, not when the same position is
                    // selected again, nor while one is on its way or after an empty last page.
                    if (currentPosition != position && !isLoadData && !isLastPage) loadNextPage()
                    // ViewPager2's first child is its internal RecyclerView, and holders are
                    // looked up there by adapter position.
                    val view = binding.vpImage.getChildAt(0)
                    val oldSrcView =
                        (view as RecyclerView).findViewHolderForAdapterPosition(currentPosition)
                    // The tag check below uses the new position, so currentPosition must be
                    // updated before it and after the fetch check above.
                    currentPosition = position
                    this@MomentsDetailsActivity.adapter.getItem(position)?.let { currentData.value = it }
                    if (shareElementTag != -1) {
                        ShareElementManager.getInstance(shareElementTag)
                            .notifyForm(ShareElementData.Position(position))
                        val view = binding.vpImage.getChildAt(0)
                        // The holder may not be laid out yet, in which case setToView is given
                        // null instead of an image view.
                        val newSrcView = (view as RecyclerView)
                            .findViewHolderForAdapterPosition(position) as ViewBindingHolder?
                        ShareElementManager.getInstance(shareElementTag).setToView(
                            if (newSrcView?.viewBinding is ItemMomentsImageBinding)
                                newSrcView?.viewBinding?.ivImage else null
                        )
                    }
                }
            })
            // The flag lives in the view model, so when the activity is recreated after the
            // transition has run, the chrome is shown at once and no listener is attached.
            if (!viewModel.isAnimationEnd) {
                this@MomentsDetailsActivity.adapter.backgroundColor = backgroundColor
                this@MomentsDetailsActivity.adapter.shareElementTag = shareElementTag
                // The adapter is told which page is entering, and the listener switches the chrome
                // off at the start of the transition and on at its end.
                this@MomentsDetailsActivity.adapter.defaultPosition = currentPosition
                this@MomentsDetailsActivity.adapter.animatorListener = (object : AnimatorListenerAdapter() {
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
        }
    }

    private fun animationEnd() {
        viewModel.isAnimationEnd = true
        setViewVisibility(
            View.VISIBLE,
            binding.cvBottom,
            binding.tvDownload,
            binding.tvUserInfo,
            rootBinding.flLeft,
            rootBinding.flCenter
        )
        // The pager gets its white background only after the transition, so until then it keeps
        // whatever background the layout gives it.
        binding.vpImage.setBackgroundColor(backgroundColor)
    }

    private fun animationStart() {
        setViewVisibility(
            View.GONE,
            binding.cvBottom,
            binding.tvDownload,
            binding.tvUserInfo,
            rootBinding.flLeft,
            rootBinding.flCenter
        )
    }

    /**
     * 加载下一页
     */
    private fun loadNextPage() {

        // The page number is raised before the request so the response handler can tell a first
        // page from a later one. A failed response lowers it again.
        checkNetwork({
            isLoadData = true
            viewModel.pageIndex++
            val currentUser: UserInfoBean? = UserManager.getInstance().currentUser
            // With no signed-in user, the app's first-install time is sent in place of a user id.
            val userId = currentUser?.userId ?: AppInfo.getInstance().firstInstallTime
            viewModel.getMomentsList(classId,userId)
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the ShareElementManager entry for this tag, which initViewPage and
        // onPageSelected pointed at views of this activity.
        ShareElementManager.getInstance(shareElementTag).releaseTo()
    }


    /**
     * Reverses openAnimator on the current page: the image's top margin grows from the value given
     * by dip2px for 0 to the one for 200, and the title fades back in over 200 ms. The margin
     * animator has no duration set, so it runs for the ValueAnimator default of 300 ms. Nothing
     * runs if the current holder isn't an image item.
     */
    private fun closeAnimator() {
        val view = binding.vpImage.getChildAt(0)
        val oldSrcView = (view as RecyclerView)
            .findViewHolderForAdapterPosition(currentPosition) as ViewBindingHolder?

        if (oldSrcView?.viewBinding is ItemMomentsImageBinding) {
            val itemMomentsBinding = oldSrcView?.viewBinding as ItemMomentsImageBinding

            val marginLayoutParams = itemMomentsBinding.ivImage.layoutParams as ViewGroup.MarginLayoutParams

            val animator = ValueAnimator.ofInt(
                DensityUtils.dip2px(this, -40f),
                DensityUtils.dip2px(this, 250f)
            ).apply {
                addUpdateListener { valueAnimator ->
                    val tp = valueAnimator.animatedValue as Int
                }
            }

            val topPadding = ValueAnimator.ofInt(
                DensityUtils.dip2px(this, 0f),
                DensityUtils.dip2px(this, 200f)
            ).apply {
                addUpdateListener { valueAnimator ->
                    marginLayoutParams.topMargin = valueAnimator.animatedValue as Int
                    itemMomentsBinding.ivImage.layoutParams = marginLayoutParams
                }
            }
            val animator2 = ObjectAnimator.ofFloat(rootBinding.flCenter, View.ALPHA, 0f, 1f).apply {
                duration = 200L
            }
            animator2.start()
            animator.start()
            topPadding.start()
        }
    }

    /**
     * Shows the bottom bar right away, then within one 200 ms AnimatorSet shrinks the current
     * image's top margin to zero and fades the header title out. The set's duration applies to all
     * three child animators. Only image-item holders are animated.
     */
    private fun openAnimator() {
        val set = AnimatorSet()
        val view = binding.vpImage.getChildAt(0)
        val oldSrcView = (view as RecyclerView)
            .findViewHolderForAdapterPosition(currentPosition) as ViewBindingHolder?
        binding.cvBottom.visibility = View.VISIBLE
        if (oldSrcView?.viewBinding is ItemMomentsImageBinding) {
            val itemMomentsBinding = oldSrcView?.viewBinding as ItemMomentsImageBinding
            val marginLayoutParams = itemMomentsBinding.ivImage.layoutParams as ViewGroup.MarginLayoutParams

            val animator = ValueAnimator.ofInt(
                DensityUtils.dip2px(this, 250f),
                DensityUtils.dip2px(this, -40f)
            ).apply {
                addUpdateListener { valueAnimator ->
                    val tp = valueAnimator.animatedValue as Int
                }
            }
            val topPadding = ValueAnimator.ofInt(
                DensityUtils.dip2px(this, 200f),
                DensityUtils.dip2px(this, 0f)
            ).apply {
                duration = 200L
                addUpdateListener { valueAnimator ->
                    marginLayoutParams.topMargin = valueAnimator.animatedValue as Int
                    itemMomentsBinding.ivImage.layoutParams = marginLayoutParams
                }
            }
            val animator2 = ObjectAnimator.ofFloat(rootBinding.flCenter, View.ALPHA, 1f, 0f)
            // The three animators start together because each is added with with() to the first
            // one.
            set.play(animator).with(topPadding).with(animator2)
            set.duration = 200L
            set.start()
        }
    }

    override fun onStop() {
        super.onStop()

    }
}
