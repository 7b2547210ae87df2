/*
 * Shows each wallpaper as one full-width page whose large image is loaded as a bitmap sized to the
 * list's width and half its height. When the page at defaultPosition first receives its bitmap,
 * and shareElementTag is not -1, it hands the image view to ShareElementManager and starts the
 * entry transition together with a fade of the list's parent background. It then clears
 * defaultPosition, so this happens at most once. The caller sets defaultPosition, shareElementTag,
 * backgroundColor and animatorListener before that page loads. isShowStyle picks the image's top
 * margin, and a payload rebind reapplies only that margin.
 */
package com.drarinex.ljyh.adapter

import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.drarinex.common.bean.XWallpaper
import com.drarinex.common.ext.getBigImage
import com.drarinex.common.se.ShareElementManager
import com.drarinex.common.utils.DensityUtils
import com.drarinex.core.image.ImageLoaderPresenter
import com.drarinex.core.image.ImageLoderCallback
import com.drarinex.core.view.rv.BaseRvViewBindAdapter
import com.drarinex.core.view.rv.ViewBindingHolder
import com.drarinex.ljyh.databinding.ItemMomentsImageBinding
import javax.inject.Inject

class MomentsDetailsAdapter @Inject constructor(fragmentActivity: FragmentActivity) :
    BaseRvViewBindAdapter<XWallpaper>() {
    var fragmentActivity: FragmentActivity = fragmentActivity
    var defaultPosition = -1//第一次真正进来的position
    var shareElementTag = 1//共享元素标识
    /**
     * Target colour of the entry fade; the list's parent is animated from transparent to this
     * value.
     */
    var backgroundColor = Color.WHITE

    /**
     * Handed to startForLocation along with the colour animator, so the caller can follow the
     * entry transition.
     */
    var animatorListener: AnimatorListenerAdapter? = null
    /**
     * True places the image flush with the top (0dp margin); false pushes it 200dp down.
     */
    var isShowStyle = false

    /**
     * Rows whose binding is not ItemMomentsImageBinding, or whose item is null, are left as they
     * are.
     */
    override fun onShowContent(holder: ViewBindingHolder, position: Int) {
        val itemViewBinding = holder.viewBinding
        if (itemViewBinding is ItemMomentsImageBinding) {
            getItem(position)?.let {
                showContent(it.image1.getBigImage(), position, itemViewBinding.ivImage)
                showImageStyle(itemViewBinding.ivImage)
            }
        }
    }

    /**
     * Clearing the bitmap first stops a recycled view from showing the previous page's picture
     * while the new one loads.
     */
    private fun showContent(url: String, position: Int, ivImage: ImageView) {
        ivImage.setImageBitmap(null)
        // The view remembers the image it waits for, so a late load for a reused view is dropped.
        ivImage.tag = url
        ImageLoaderPresenter.getInstance().getBitmap(
            mContext, url,
            this.recyclerView.measuredWidth,
            this.recyclerView.measuredHeight / 2,
            object : ImageLoderCallback {
                override fun success(bm: Bitmap) {
                    (mContext as FragmentActivity).lifecycleScope.launchWhenCreated {
                        if (ivImage.tag != url) return@launchWhenCreated
                        ivImage.setImageBitmap(bm)
                        // Example: with defaultPosition 3 and tag 1, the first bitmap for position
                        // 3 starts the transition and resets defaultPosition to -1. A later rebind
                        // of position 3 then only sets the image.
                        if (shareElementTag != -1 && position == defaultPosition) {
                            defaultPosition = -1
                            // Starting from transparent lets the content behind show through, then
                            // fills the parent in as the shared element settles.
                            val colorAnimator =
                                ValueAnimator.ofArgb(Color.TRANSPARENT, backgroundColor)
                            colorAnimator.addUpdateListener { animator ->
                                (this@MomentsDetailsAdapter.recyclerView.parent as View).setBackgroundColor(
                                    animator.animatedValue as Int
                                )
                            }
                            // The target view is set on the manager for this tag before
                            // startForLocation is called on that same instance.
                            ShareElementManager.getInstance(shareElementTag)
                                .setToView(ivImage)
                            ShareElementManager.getInstance(shareElementTag)
                                .startForLocation(animatorListener, colorAnimator)
                        }
                    }
                }

                // A failed load (a video background has no picture to decode) leaves this page
                // blank; the screen stays for the other pages, the download and the author.
                override fun error(message: String) {
                }
            })
    }

    /**
     * dip2px of 0f yields 0px, and 200f is scaled by screen density; the layout params must be
     * MarginLayoutParams or the cast throws.
     */
    private fun showImageStyle(ivBg: View) {
        if (isShowStyle) {
            val params = ivBg.layoutParams as ViewGroup.MarginLayoutParams
            params.topMargin = DensityUtils.dip2px(mContext, 0f)
            ivBg.layoutParams = params
        } else {
            val params = ivBg.layoutParams as ViewGroup.MarginLayoutParams
            params.topMargin = DensityUtils.dip2px(mContext, 200f)
            ivBg.layoutParams = params
        }
    }

    override fun onBindViewHolder(
        helper: ViewBindingHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // Any non-empty payload skips the bitmap reload, so toggling isShowStyle and notifying
        // with a payload moves images without fetching them again.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(helper, position, payloads)
        } else {
            // partial refresh: only update the image offset
            val itemViewBinding = helper.viewBinding
            if (itemViewBinding is ItemMomentsImageBinding) {
                showImageStyle(itemViewBinding.ivImage)
            }
        }
    }

    override fun getViewBindByType(viewType: Int, parent: ViewGroup): ViewBinding {
        return ItemMomentsImageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    }

    /**
     * Every page uses the same single view type.
     */
    override fun getItemViewType2(position: Int): Int {
        return defaultListViewType
    }

}
