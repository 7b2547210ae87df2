/*
 * Shows a horizontal pager of emoji images handed over in the intent, loads more pages from the
 * view model as the user swipes, and offers download, user-info and preview controls below. Paging
 * values read in getExtras are copied into the view model in initData, which also seeds the
 * adapter and jumps to the current position. A page change calls loadNextPage, which raises
 * viewModel.pageIndex and sends a request; the observer in observerList then replaces or appends
 * items and may mark the last page. The flags isLoadData and isLastPage are shared by the page
 * callback and the observer to stop overlapping or useless requests. When shareElementTag is not
 * -1, new pages and positions are reported to ShareElementManager for that tag, and the controls
 * stay hidden from the adapter's animation start until its end.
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
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2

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
import com.drarinex.ljyh.adapter.EmojiDetailsAdapter
import com.drarinex.ljyh.ads.InsertFullScreenADUtil
import com.drarinex.ljyh.bean.EmojiItemDetailResp
import com.drarinex.ljyh.databinding.AcEmojiDetailsBinding
import com.drarinex.ljyh.databinding.ItemEmojiImageBinding
import com.drarinex.ljyh.manager.UserManager

import dagger.hilt.android.AndroidEntryPoint

import java.lang.ref.SoftReference

import javax.inject.Inject

@AndroidEntryPoint(BaseWpActivity::class)
class EmojiDetailsActivity : Hilt_EmojiDetailsActivity<AcEmojiDetailsBinding>() {

    @Inject
    lateinit var adapter: EmojiDetailsAdapter

    //页码
    var pageSize = 12
    /**
     * Starting page number; the observer treats viewModel.pageIndex 1 as a fresh list and any
     * higher page as an append.
     */
    var pageIndex = 1

    /**
     * Set when a request is sent and cleared as soon as the observer's success callback runs,
     * whether or not the bean reports success, so only one page request is in flight at a time.
     */
    private var isLoadData = false
    /**
     * Becomes true once a response carries no items and is never cleared here, so no further pages
     * are requested for this screen.
     */
    private var isLastPage = false

    //共享元素转场的标识，-1 表示没有转场
    var shareElementTag = -1

    /**
     * Falls back to -1 when the extras lack it; sent as the class id of every page request.
     */
    var classId: Long = -1

    var className = ""

    /**
     * Handed to the adapter for the transition and painted onto the pager once the animation ends.
     */
    private val backgroundColor   //背景颜色
            : Int = Color.WHITE

    /**
     * Each paging key falls back to the field's current value, so a missing pageSize keeps 12 and
     * a missing pageIndex keeps 1.
     */
    override fun getExtras(extras: Bundle) {
        super.getExtras(extras)
        pageSize = extras.getInt("pageSize", pageSize)
        pageIndex = extras.getInt("pageIndex", pageIndex)
        shareElementTag = extras.getInt("shareElementTag", shareElementTag)
        classId = extras.getLong("classId", -1)
        extras.getString("className", "").also {
            className = it
        }
    }

    override fun initView() {
        getRootBinding().flLeft.gone()
        getRootBinding().flCenter.gone()
        initViewPage()
        initClick()
    }

    override fun initData() {
        // Without a transition tag the adapter's defaultPosition is forced to -1, overriding the
        // value initViewPage may have assigned from currentPosition.
        if (shareElementTag == -1) {
            adapter.defaultPosition = -1
        }
        observerList()
        viewModel.apply {
            pageSize = this@EmojiDetailsActivity.pageSize
            pageIndex = this@EmojiDetailsActivity.pageIndex
        }

        // The intent must carry dataList; if the extra is absent the non-null cast throws.
        val list = getIntent().getSerializableExtra("dataList") as java.util.ArrayList<XWallpaper>
        adapter.replaceData(list)

        // Jumps without smooth scrolling so the pager opens directly on the stored position.
        binding.vpImage.setCurrentItem(currentPosition, false)
    }

    private fun observerList() {
        viewModel.emojiListField.observe(this, object : ResponseObserver<EmojiItemDetailResp>() {
            override fun success(bean: BaseBean<EmojiItemDetailResp>) {
                isLoadData = false
                if (bean.isSuccess) {
                    // Page 1 replaces the whole list; later pages append. For example, the first
                    // swipe makes pageIndex 2, so its response is appended and also forwarded to
                    // the share-element manager when a tag is set.
                    if (viewModel.pageIndex == 1) {
                        bean.data?.let {
                            adapter.replaceData(it.wallpaperListllpaper)
                        }
                    } else {
                        bean.data?.let {
                            adapter.addData(it.wallpaperListllpaper)
                            if (shareElementTag != -1) {
                                ShareElementManager.getInstance(shareElementTag)
                                    .notifyForm(ShareElementData.PageData(it.wallpaperListllpaper))
                            }
                        }
                    }

                    // A null data object or an empty list both count as zero items and end paging.
                    if ((bean.data?.wallpaperListllpaper?.size ?: 0) == 0) {
                        isLastPage = true
                    }
                } else {
                    this@EmojiDetailsActivity.showToast(bean.message)
                    // A failed fetch takes its page back, so the next swipe asks for it again.
                    if (viewModel.pageIndex > 1) viewModel.pageIndex--
                }
            }
        })
    }

    private fun initClick() {
        // A null item at the current position makes the click do nothing; otherwise the insert ad
        // is requested with a soft reference to this activity and the download starts right after,
        // without waiting for the ad.
        binding.tvDownload.setOnClickListener(MultipleClickListener(View.OnClickListener {
            adapter.getItem(currentPosition)?.let {
                InsertFullScreenADUtil.loadAndShow(
                    "YOUR_INSERT_AD_POS_ID",
                    SoftReference(this@EmojiDetailsActivity)
                )
                downloadImage(it)
            }
        }))
        binding.tvUserInfo.setOnClickListener(MultipleClickListener(View.OnClickListener {
            adapter.getItem(currentPosition)?.let {
                showUserInfo(it, classId, className)
            }
        }))

        binding.tvPreview.setOnClickListener(MultipleClickListener(View.OnClickListener {

            adapter.apply {
                // Flips preview mode; the new value picks which animation runs and which back icon
                // is shown.
                isShowStyle = !isShowStyle
            }
            if (adapter.isShowStyle) {
                this.openAnimator()
                (getRootBinding().flLeft.getChildAt(0) as ImageView).setImageResource(R.mipmap.icon_wp_back)
            } else {
                this.closeAnimator()
                (getRootBinding().flLeft.getChildAt(0) as ImageView).setImageResource(R.mipmap.top_back)
            }

            // 刷新当前页以外的条目，payload 为 1
            adapter.notifyItemRangeChanged(0, currentPosition, 1)
            // The current page is left out because it is animated instead. With currentPosition 3
            // and 10 items, the first call covers 0 to 2 and this one starts at 4 with count 6,
            // covering 4 to 9.
            adapter.notifyItemRangeChanged(
                currentPosition + 1,
                adapter.itemCount - currentPosition - 1,
                1
            )
        }))

    }

    private fun initViewPage() {

        binding.vpImage.run {
            // Keeps one page bound on each side of the visible one.
            offscreenPageLimit = 1
            // Attaches the pager to the manager for this tag; the link is released in onDestroy.
            ShareElementManager.getInstance(shareElementTag)
                .setToView(this)
            adapter = this@EmojiDetailsActivity.adapter
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    // A page change to a new position requests the next page, unless one is on its
                    // way or the last one came back empty. The initial setCurrentItem lands on the
                    // position already stored, so opening the screen does not trigger a load.
                    if (currentPosition != position && !isLoadData && !isLastPage) loadNextPage()
                    // Stored only after the load check, which must compare against the previous
                    // position.
                    currentPosition = position
                    this@EmojiDetailsActivity.adapter.getItem(position)?.let {
                        // Publishes the selected item through currentData; a null item leaves the
                        // previous value in place.
                        currentData.value = it
                    }

                    if (shareElementTag != -1) {
                        ShareElementManager.getInstance(shareElementTag)
                            .notifyForm(ShareElementData.Position(position))
                    }
                }
            })
        }
        // Once the view model records that the animation finished, the controls are shown
        // directly; otherwise the adapter receives the listener that hides them at animation start
        // and shows them at its end.
        if (!viewModel.isAnimationEnd) {
            adapter.apply {
                backgroundColor = this@EmojiDetailsActivity.backgroundColor
                shareElementTag = this@EmojiDetailsActivity.shareElementTag
                defaultPosition = currentPosition

                animatorListener = (object : AnimatorListenerAdapter() {
                    override fun onAnimationStart(animation: Animator, isReverse: Boolean) {
                        animationStart()
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        animationEnd()
                    }

                })
            }
        } else {
            animationEnd()
        }

    }

    /**
     * Sets the view model flag so that a later initViewPage skips the transition setup, then
     * reveals the bottom controls and title views.
     */
    private fun animationEnd() {
        viewModel.isAnimationEnd = true
        setViewVisibility(
            View.VISIBLE,
            binding.cvBottom,
            binding.tvDownload,
            binding.tvUserInfo,
            getRootBinding().flLeft,
            getRootBinding().flCenter
        )
        binding.vpImage.setBackgroundColor(backgroundColor)
    }

    private fun animationStart() {
        setViewVisibility(
            View.GONE,
            binding.cvBottom,
            binding.tvDownload,
            binding.tvUserInfo,
            getRootBinding().flLeft,
            getRootBinding().flCenter
        )
    }

    /**
     * Only the lambda given to checkNetwork sends the request, so isLoadData and pageIndex change
     * only when that lambda runs. The user id falls back to the app's first install time when no
     * user is logged in.
     */
    private fun loadNextPage() {
        checkNetwork({
            isLoadData = true
            viewModel.pageIndex = viewModel.pageIndex + 1
            viewModel.getEmojiListByClassId(classId,  UserManager.getInstance().getCurrentUser()?.userId ?: AppInfo.getInstance().getFirstInstallTime())
        })


    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the link made in initViewPage for the same tag.
        ShareElementManager.getInstance(shareElementTag).releaseTo()
    }

    /**
     * Finds the current page's holder through the pager's inner RecyclerView at child index 0; if
     * that page is not bound or its binding is not an image item, nothing animates. The image's
     * top margin grows from 0 to 200 dp while the centre title fades from 0 to 1 over 200 ms.
     */
    private fun closeAnimator() {
        val holder =
            (binding.vpImage.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(
                currentPosition
            ) as ViewBindingHolder?
        var itemBinding: ViewBinding? = null
        if (holder != null) {
            itemBinding = holder.viewBinding
        }
        if (itemBinding is ItemEmojiImageBinding) {
            var value = 0
            val ivImage = itemBinding.ivImage
            val mlayoutParams = ivImage.layoutParams as ViewGroup.MarginLayoutParams
            val animator2 =
                ValueAnimator.ofInt(
                    DensityUtils.dip2px(
                        this,
                        -40f
                    ), DensityUtils.dip2px(
                        this,
                        250f
                    )
                )
            animator2.addUpdateListener { animation ->
                value = animation.animatedValue as Int
            }
            val animator = ValueAnimator.ofInt(
                DensityUtils.dip2px(
                    this,
                    0f
                ), DensityUtils.dip2px(
                    this,
                    200f
                )
            )
            animator.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
                override fun onAnimationUpdate(animation: ValueAnimator) {
                    var value = animation.animatedValue as Int
                    mlayoutParams.topMargin = value
                    itemBinding.ivImage.layoutParams = mlayoutParams
                }
            })
            val animator3 = ObjectAnimator.ofFloat(
                getRootBinding().flCenter,
                View.ALPHA,
                0f,
                1f
            )
            animator3.setDuration(200)
            animator3.start()
            animator2.start()
            animator.start()
        }
    }

    /**
     * Reverse of closeAnimator: the bottom card is made visible at once, then the image's top
     * margin shrinks from 200 dp to 0 and the centre title fades out. All three animators are
     * played together in one set, whose 200 ms duration applies to each of them.
     */
    private fun openAnimator() {
        val set = AnimatorSet()
        val holder =
            (binding.vpImage.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(
                currentPosition
            ) as ViewBindingHolder?
        binding.cvBottom.visibility = View.VISIBLE
        var itemBinding: ViewBinding? = null
        if (holder != null) {
            itemBinding = holder.viewBinding
        }
        if (itemBinding is ItemEmojiImageBinding) {
            var value = 0
            val ivImage = itemBinding.ivImage
            val mlayoutParams = ivImage.layoutParams as ViewGroup.MarginLayoutParams
            val animator2 =
                ValueAnimator.ofInt(
                    DensityUtils.dip2px(
                        this,
                        250f
                    ), DensityUtils.dip2px(
                        this,
                        -40f
                    )
                )
            animator2.addUpdateListener { animation ->
                value = animation.animatedValue as Int
            }
            val animator = ValueAnimator.ofInt(
                DensityUtils.dip2px(
                    this,
                    200f
                ), DensityUtils.dip2px(
                    this,
                    0f
                )
            )
            animator.setDuration(200)
            animator.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
                override fun onAnimationUpdate(animation: ValueAnimator) {
                    var value = animation.animatedValue as Int
                    mlayoutParams.topMargin = value
                    itemBinding.ivImage.layoutParams = mlayoutParams
                }
            })
            val animator3 = ObjectAnimator.ofFloat(
                getRootBinding().flCenter,
                View.ALPHA,
                1f,
                0f
            )
            set.play(animator2).with(animator).with(animator3)
            set.setDuration(200)
            set.start()
        }
    }

    override fun onStop() {
        super.onStop()
        val holder =
            (binding.vpImage.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(
                currentPosition
            ) as ViewBindingHolder?
    }

    /**
     * Builds the toolbar title as a bold, centred text view of fixed text that fills the toolbar
     * height.
     */
    override fun getCenterView(): View {
        return TextView(this).apply {
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            ).apply {
                gravity = Gravity.CENTER
            }
            text = "表情包"
            gravity = Gravity.CENTER
            setTextColor(getColor(R.color.color_FF333333))
            setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
            // The size is converted from dp to pixels first and then set in pixel units, so it is
            // scaled only once.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtils.dip2px(this@EmojiDetailsActivity, 18f).toFloat())
        }
    }


}
