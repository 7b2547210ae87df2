/*
 * Shows a swipeable pager of head images that opens from a list screen, with paging, downloading,
 * user info and a preview mode. Its data comes from the intent: the first list and position, plus
 * class, sort and paging values. Later pages come from one of two view-model feeds and are
 * appended by the observers. Pages are tied to a ShareElementManager entry chosen by
 * shareElementTag, which receives the pager, new pages and the selected position, and is released
 * on destroy. Until the adapter's entry animation ends, the bottom card, buttons and top bar stay
 * hidden; the adapter's animator listener shows them.
 */
package com.drarinex.ljyh.activity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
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

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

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
import com.drarinex.ljyh.adapter.HeadDetailsAdapter
import com.drarinex.ljyh.ads.InsertFullScreenADUtil
import com.drarinex.ljyh.bean.AlbumHeadItemBean
import com.drarinex.ljyh.bean.HeadItemDetailBean
import com.drarinex.ljyh.databinding.AcHeadDetailsBinding
import com.drarinex.ljyh.databinding.ItemHeadImageBinding
import com.drarinex.ljyh.manager.UserManager

import dagger.hilt.android.AndroidEntryPoint

import java.lang.ref.SoftReference

import javax.inject.Inject

@AndroidEntryPoint(BaseWpActivity::class)
class HeadDetailsActivity : Hilt_HeadDetailsActivity<AcHeadDetailsBinding>() {

    /**
     * The one adapter instance is the pager's adapter and the source of the current item for the
     * observers, click handlers and page callback.
     */
    @Inject
    lateinit var adapter: HeadDetailsAdapter

    override fun initView() {
        // Both top-bar frames stay hidden until animationEnd makes them visible again.
        rootBinding.flLeft.gone()
        rootBinding.flCenter.gone()
        initViewPage()
        initClick()
    }

    /**
     * Supplies the title view for the centre frame of the top bar.
     */
    override fun getCenterView(): View {
        val textView = TextView(this)
        // The full parent height lets the text be centred over the whole bar.
        val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT).apply {
            gravity = Gravity.CENTER
        }
        textView.layoutParams = params

        textView.text = "头像"
        textView.gravity = Gravity.CENTER
        textView.setTextColor(getColor(R.color.color_FF333333))

        textView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        // The 18dp size is turned into pixels and set in pixel units, so it follows screen density
        // but not the user's font scale.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtils.dip2px(this, 18f).toFloat())
        return textView
    }

    /**
     * Each default here matches the fallback used in getExtras, so a missing extra and an
     * untouched field behave the same.
     */
    var pageSize: Int = 30
    var pageIndex: Int = 1
    var shareElementTag: Int = -1
    var classId: Long = -1
    var className: String = ""
    var parentClassId: Long = -1
    var sortType: Int = 1
    var isAlbumUserHead: Boolean = false

    override fun getExtras(extras: Bundle) {
        super.getExtras(extras)
        pageSize = extras.getInt("pageSize", 30)
        pageIndex = extras.getInt("pageIndex", 1)
        shareElementTag = extras.getInt("shareElementTag", -1)
        classId = extras.getLong("classId", -1)
        className = extras.getString("className","")
        parentClassId = extras.getLong("parentClassId", -1)
        sortType = extras.getInt("sortType", 1)
        // With no parentClassId extra, the value stays -1 and loadNextPage uses the album-user
        // feed; any other value selects the class feed.
        isAlbumUserHead = parentClassId == -1L
    }


    /**
     * The observers are registered before any page can be requested, and the intent's list is
     * loaded before the pager is moved to the starting item.
     */
    override fun initData() {
        if (shareElementTag == -1) {
            // With no shared-element tag, the adapter gets no default position for an entry
            // animation.
            adapter.defaultPosition = -1
        }

        observerList()
        viewModel.pageSize = pageSize
        viewModel.pageIndex = pageIndex
        adapter.replaceData(intent.getSerializableExtra("dataList") as ArrayList<HeadItemDetailBean>)
        // Passing false jumps straight to the item without a smooth scroll through the pages
        // before it.
        binding.vpImage.setCurrentItem(currentPosition, false)
    }


    /**
     * Both feeds follow the same rules: page 1 replaces the list, later pages append, an empty
     * page ends paging, and a failure rolls pageIndex back.
     */
    private fun observerList() {
        viewModel.headItemDetailListField.observe(this, object : ResponseObserver<List<HeadItemDetailBean>>() {

            override fun success(bean: BaseBean<List<HeadItemDetailBean>>) {
                // Clearing the flag first lets onPageSelected ask for another page after any
                // reply, failed or not.
                isLoadData = false
                if (bean.isSuccess) {
                    if (viewModel.pageIndex == 1) {
                        bean.data?.let { adapter.replaceData(it) }
                    } else {
                        bean.data?.let {
                            adapter.addData(it)
                            if (shareElementTag != -1) {
                                ShareElementManager.getInstance(shareElementTag)
                                    .notifyForm(ShareElementData.PageData(it))
                            }
                        }
                    }
                    (bean.data?.size ?: 0).let {
                        if (it == 0) {
                            isLastPage = true
                        }
                    }

                } else {
                    this@HeadDetailsActivity.showToast(bean.message)
                    // A failed fetch takes its page back, so the next swipe asks for it again.
                    if (viewModel.pageIndex > 1) viewModel.pageIndex--
                }
            }
        })

        viewModel.headListByAlbumUserField.observe(this, object : ResponseObserver<AlbumHeadItemBean>() {
            override fun success(bean: BaseBean<AlbumHeadItemBean>) {
                isLoadData = false
                if (bean.isSuccess) {
                    if (viewModel.pageIndex == 1) {
                        // The album feed wraps its list in wallpaperListllpaper, so that field is
                        // what reaches the adapter and the share-element manager.
                        bean.data?.let { adapter.replaceData(it.wallpaperListllpaper)}
                    } else {
                        bean.data?.let {
                            adapter.addData(it.wallpaperListllpaper)
                            if (shareElementTag != -1) {
                                ShareElementManager.getInstance(shareElementTag)
                                    .notifyForm(ShareElementData.PageData(it.wallpaperListllpaper))
                            }
                        }
                    }
                    (bean.data?.wallpaperListllpaper?.size ?: 0).let {
                        if (it == 0) {
                            isLastPage = true
                        }
                    }

                } else {
                    this@HeadDetailsActivity.showToast(bean.message)
                    // A failed fetch takes its page back, so the next swipe asks for it again.
                    if (viewModel.pageIndex > 1) viewModel.pageIndex--
                }
            }
        })
    }

    private fun initClick() {
        // Reads the item at currentPosition when clicked, not when bound, so it acts on whatever
        // page is showing.
        binding.tvDownload.setOnClickListener(MultipleClickListener {
            val currentItem = adapter.getItem(currentPosition)
            currentItem?.let {
                //下载并显示插屏广告
                InsertFullScreenADUtil.loadAndShow("YOUR_AD_UNIT_ID", SoftReference(this))
                downloadImage(it)
            }
        })
        binding.tvUserInfo.setOnClickListener(MultipleClickListener {
            val currentItem = adapter.getItem(currentPosition)
            currentItem?.let {
                showUserInfo(it, classId, className)
            }
        })
        binding.tvPreview.setOnClickListener(MultipleClickListener {
            binding.run {
                // Flipping isShowStyle both picks the animation and sets the back icon that fits
                // the new style.
                adapter.isShowStyle = !adapter.isShowStyle
                if (adapter.isShowStyle) {
                    openAnimator()
                    (rootBinding.flLeft.getChildAt(0) as ImageView).setImageResource(R.mipmap.icon_wp_back)
                } else {
                    closeAnimator()
                    (rootBinding.flLeft.getChildAt(0) as ImageView).setImageResource(R.mipmap.top_back)
                }
                // Every item except the current one is refreshed with payload 1; with 10 items at
                // position 3, that is ranges (0,3) and (4,6), while the current page is handled by
                // the animators instead.
                adapter.notifyItemRangeChanged(0, currentPosition, 1)
                adapter.notifyItemRangeChanged(
                    currentPosition + 1,
                    adapter.itemCount - currentPosition - 1,
                    1
                )
            }

        })
    }

    //显示页面控件
    private fun animationEnd() {
        // 页面动画结束
        viewModel.isAnimationEnd = true

        // Marks the view model so a recreated activity skips the entry preset and shows the
        // controls at once.
        binding.run {
            setViewVisibility(
                View.VISIBLE,
                cvBottom,
                tvDownload,
                tvUserInfo,
                rootBinding.flLeft,
                rootBinding.flCenter,
            )
            // The pager gets its white background only after the entry animation, so the screen
            // behind can show through while it runs.
            binding.vpImage.setBackgroundColor(backgroundColor)
        }
    }

    //隐藏页面控件
    private fun animationStart() {
        // Hides the same views animationEnd shows, keeping the two lists in step.
        binding.run {
            setViewVisibility(
                View.GONE,
                cvBottom,
                tvDownload,
                tvUserInfo,
                rootBinding.flLeft,
                rootBinding.flCenter,

                )

        }
    }


    /**
     * One colour feeds both the adapter's preset and the pager background set in animationEnd.
     */
    private val backgroundColor: Int = Color.WHITE

    /**
     * True from loadNextPage until an observer gets a reply; it blocks overlapping page requests.
     */
    private var isLoadData: Boolean = false
    /**
     * Set once a page comes back empty and never cleared here, so paging stops for the life of the
     * activity.
     */
    private var isLastPage = false
    private fun initViewPage() {
        binding.vpImage.run {
            // 预加一页数据
            offscreenPageLimit = 1
            // Registers the pager with the manager for this tag; onDestroy releases it.
            ShareElementManager.getInstance(shareElementTag).setToView(this)
            adapter = this@HeadDetailsActivity.adapter
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    val data = this@HeadDetailsActivity.adapter.getItem(position)
                    // For a position with no item, the pager jumps one page further in the same
                    // direction: going from 3 to 4 moves it to 5.
                    if (data == null) {
                        binding.vpImage.setCurrentItem(
                            position + (position - currentPosition)
                        )
                        return
                    }
                    // No new request while one is on its way or after an empty last page.
                    if (currentPosition != position && !isLoadData && !isLastPage) {
                        loadNextPage()
                    }
                    val viewHolder =
                        (binding.vpImage.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(
                            currentPosition
                        ) as ViewBindingHolder?
                    currentPosition = position
                    val wallpaperBean = this@HeadDetailsActivity.adapter.getItem(position)
                    wallpaperBean?.let {
                        currentData.value = it
                    }
                    // Without a tag, no manager instance is told about the new position.
                    if (shareElementTag != -1) {
                        ShareElementManager.getInstance(shareElementTag)
                            .notifyForm(ShareElementData.Position(position))
                    }
                }
            })

            // 页面动画没有结束需要预设值
            if (!viewModel.isAnimationEnd) {
                // The adapter gets these presets only while the entry animation is still pending;
                // otherwise the controls are shown at once.
                this@HeadDetailsActivity.adapter.backgroundColor = backgroundColor
                this@HeadDetailsActivity.adapter.shareElementTag = shareElementTag
                this@HeadDetailsActivity.adapter.defaultPosition = currentPosition
                this@HeadDetailsActivity.adapter.animatorListener = (object : AnimatorListenerAdapter() {
                    override fun onAnimationStart(animation: Animator, isReverse: Boolean) {
                        animationStart()
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        animationEnd()
                    }
                })
            } else {
                animationEnd()
            }
        }

    }

    /**
     * pageIndex is raised before the request, and the failure path in observerList lowers it
     * again.
     */
    private fun loadNextPage() {
        checkNetwork({
            isLoadData = true
            viewModel.pageIndex += 1
            val userInfoBean = UserManager.instance.currentUser
            // With no signed-in user, the app's first install time stands in as the user id.
            val userId = userInfoBean?.userId ?: AppInfo.instance.firstInstallTime
            if (isAlbumUserHead) {
                viewModel.getHeadListByAlbumUser(userId, classId)
            } else {
                viewModel.getHeadItemList(userId, classId, parentClassId, sortType)
            }
        })
    }


    override fun onDestroy() {
        super.onDestroy()
        ShareElementManager.getInstance(shareElementTag).releaseTo()
    }


    private fun closeAnimator() {
        // The holder is looked up through the pager's inner RecyclerView; if the current page is
        // off screen, the cast yields null and nothing animates.
        val viewHolder =
            (binding.vpImage.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(
                currentPosition
            ) as ViewBindingHolder?
        // 添加动画
        (viewHolder?.viewBinding as? ItemHeadImageBinding)?.run {
            val valueAnimator =
                ValueAnimator.ofInt(
                    DensityUtils.dip2px(this@HeadDetailsActivity, -40f),
                    DensityUtils.dip2px(this@HeadDetailsActivity, 250f)
                )
            val layoutParams = ivImage.layoutParams as ViewGroup.MarginLayoutParams
            valueAnimator.addUpdateListener {
                it.animatedValue as Int
            }
            // Drops the image's top margin from 0 to 200dp with the default ValueAnimator
            // duration, while the title fades in over 200ms.
            val valueAnimator2 = ValueAnimator.ofInt(
                DensityUtils.dip2px(this@HeadDetailsActivity, 0f),
                DensityUtils.dip2px(this@HeadDetailsActivity, 200f)
            )
            valueAnimator2.addUpdateListener {
                layoutParams.topMargin = it.animatedValue as Int
                ivImage.layoutParams = layoutParams

            }
            val alphaAnimator = ObjectAnimator.ofFloat(rootBinding.flCenter, View.ALPHA, 0f, 1f)
            alphaAnimator.duration = 200
            alphaAnimator.start()
            valueAnimator.start()

            valueAnimator2.start()
        }
    }

    /**
     * Undoes closeAnimator: the top margin goes from 200dp back to 0 and the title fades out, with
     * the bottom card shown first.
     */
    private fun openAnimator() {
        val animator = AnimatorSet()
        val viewHolder =
            (binding.vpImage.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(
                currentPosition
            ) as ViewBindingHolder?
        binding.cvBottom.visibility = View.VISIBLE
        // 添加动画
        (viewHolder?.viewBinding as? ItemHeadImageBinding)?.run {
            val layoutParams = ivImage.layoutParams as ViewGroup.MarginLayoutParams
            val valueAnimator =
                ValueAnimator.ofInt(
                    DensityUtils.dip2px(this@HeadDetailsActivity, 250f),
                    DensityUtils.dip2px(this@HeadDetailsActivity, -40f)
                )
            valueAnimator.addUpdateListener {
                it.animatedValue as Int
            }
            val valueAnimator2 = ValueAnimator.ofInt(
                DensityUtils.dip2px(this@HeadDetailsActivity, 200f),
                DensityUtils.dip2px(this@HeadDetailsActivity, 0f)
            )
            valueAnimator2.duration = 200
            valueAnimator2.addUpdateListener {
                layoutParams.topMargin = it.animatedValue as Int
                ivImage.layoutParams = layoutParams
            }
            val alphaAnimator = ObjectAnimator.ofFloat(rootBinding.flCenter, View.ALPHA, 1f, 0f)
            animator.play(valueAnimator)
                .with(valueAnimator2)
                .with(alphaAnimator)
            // The set's duration overrides the duration of each child, so all three animations run
            // for 200ms together.
            animator.duration = 200
            animator.start()
        }
    }


    override fun onStop() {
        super.onStop()

    }

}
