/*
 * Shows each XWallpaper item as one large image and, for a chosen item, hands the loaded view to a
 * shared-element transition. onShowContent clears the image view, tags it with the URL and asks
 * ImageLoaderPresenter for a bitmap. The success callback moves onto the activity's lifecycle
 * scope and passes the bitmap to showEmojiContentSuccess. That helper reads defaultPosition,
 * shareElementTag, animatorListener and backgroundColor, so they must be set before the matching
 * item binds. isShowStyle sets the image's top margin, and a bind with payloads reapplies only
 * that margin.
 */
package com.drarinex.ljyh.adapter

import android.animation.AnimatorListenerAdapter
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
import com.drarinex.common.utils.DensityUtils
import com.drarinex.core.image.ImageLoaderPresenter
import com.drarinex.core.image.ImageLoderCallback
import com.drarinex.core.view.rv.BaseRvViewBindAdapter
import com.drarinex.core.view.rv.ViewBindingHolder
import com.drarinex.ljyh.databinding.ItemEmojiImageBinding
import javax.inject.Inject

class EmojiDetailsAdapter @Inject constructor(var fragmentActivity: FragmentActivity) :
    BaseRvViewBindAdapter<XWallpaper>() {
    /**
     * The position whose first successful load starts the transition. -1 means none, and the
     * success helper resets it to -1 after one use.
     */
    var defaultPosition: Int = -1
    /**
     * Key for ShareElementManager.getInstance. -1 turns the transition off.
     */
    var shareElementTag: Int = 1
    var animatorListener: AnimatorListenerAdapter? = null
    /**
     * End colour of the fade applied to the RecyclerView's parent.
     */
    var backgroundColor = Color.WHITE
    /**
     * True puts the image flush at the top, false pushes it down by 200dp. After changing it,
     * notify with a payload so the margin moves without a reload.
     */
    var isShowStyle:Boolean=false

    override fun onShowContent(helper: ViewBindingHolder, position: Int) {
        val viewBinding = helper.viewBinding
        if (viewBinding is ItemEmojiImageBinding) {
            val dataItem = getItem(position)
            if (dataItem != null) {
                showContent(dataItem.image1.getBigImage(), position, viewBinding.ivImage)
                showImageStyle(viewBinding.ivImage)
            }
        }
    }

    private fun showContent(url: String, position: Int, ivImage: ImageView) {
        // Clearing first stops a recycled view from showing the previous item's picture while the
        // new one loads.
        ivImage.setImageBitmap(null)
        // The view remembers the image it waits for, so a late load for a reused view is dropped.
        ivImage.tag = url
        // Asks for the list's full width by half its height. For example, a 1080x1920 list
        // requests 1080x960.
        ImageLoaderPresenter.getInstance()
            .getBitmap(mContext, url, recyclerView.measuredWidth,recyclerView.measuredHeight/2, object : ImageLoderCallback {
                // mContext must be a FragmentActivity or this cast throws. launchWhenCreated holds
                // the block until the activity is at least created.
                override fun success(bm: Bitmap) {
                    (mContext as FragmentActivity).lifecycleScope.launchWhenCreated {
                        if (ivImage.tag != url) return@launchWhenCreated
                        showEmojiContentSuccess(
                            ivImage, bm, this@EmojiDetailsAdapter, position,
                        )
                    }
                }

                override fun error(message: String) {

                }
            })
    }

    private fun showImageStyle(ivBg: View){
        if (isShowStyle){
            val params = ivBg.layoutParams as ViewGroup.MarginLayoutParams
            params.topMargin= DensityUtils.dip2px(mContext,0f)
            ivBg.layoutParams = params
        }else{
            val params = ivBg.layoutParams as ViewGroup.MarginLayoutParams
            params.topMargin=DensityUtils.dip2px(mContext,200f)
            ivBg.layoutParams = params
        }
    }

    override fun onBindViewHolder(holder: ViewBindingHolder, position: Int, payloads: MutableList<Any>) {
        // A non-empty payload list means only the style changed, so the image stays and only the
        // margin is updated.
        if (payloads.isEmpty())super.onBindViewHolder(holder, position, payloads)else{
            val viewBinding = holder.viewBinding
            if (viewBinding is ItemEmojiImageBinding) {
                showImageStyle(viewBinding.ivImage)
            }
        }
    }

    /**
     * Inflated unattached, as RecyclerView requires. Every view type uses this one layout.
     */
    override fun getViewBindByType(viewType: Int, parent: ViewGroup): ViewBinding {
        return ItemEmojiImageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    }

    override fun getItemViewType2(position: Int): Int = defaultListViewType


}
