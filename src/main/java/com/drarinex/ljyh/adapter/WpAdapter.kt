/*
 * Binds wallpaper items into a fixed-size image cell and loads each picture either plainly or
 * blurred. getViewBindByType sizes the image and the bottom info strip once per inflated view,
 * treating the constructor's width and height as dp. onShowContent2 then loads image1, requested
 * at screen width, into that image for each position. blurNumber is mutable state read on every
 * bind, so changing it affects only items bound afterwards.
 */
package com.drarinex.ljyh.adapter

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.viewbinding.ViewBinding

import com.drarinex.common.bean.XWallpaper
import com.drarinex.common.ext.compress
import com.drarinex.common.utils.DensityUtils
import com.drarinex.core.image.ImageLoaderPresenter
import com.drarinex.core.image.glide.BlurConfig
import com.drarinex.core.view.rv.ViewBindingHolder
import com.drarinex.ljyh.databinding.ItemWp120240Binding

import javax.inject.Inject

class WpAdapter @Inject constructor(
    val width: Int,
    val height: Int
) : BaseAdListAdapter<XWallpaper>() {
    /**
     * Threshold position for blurring, where -1 turns blurring off. Only positions strictly
     * greater are blurred: with 5, position 5 stays clear and positions 6 onward are blurred.
     */
    var blurNumber = -1

    override fun onShowContent2(holder: ViewBindingHolder, position: Int) {
        val binding = holder.viewBinding as ItemWp120240Binding
        // A null item skips binding entirely, leaving the holder's views untouched.
        val wp = getItem(position)
        wp?.let {
            // items after blurNumber are shown blurred
            if (blurNumber != -1 && position > blurNumber) {
                ImageLoaderPresenter.getInstance()
                    .getBlurBitmap(
                        mContext,
                        it.image1.compress(DensityUtils.getScreenWidth(mContext).toInt()),
                        BlurConfig(),
                        binding.ivImage
                    )
            } else {
                ImageLoaderPresenter.getInstance().loadImage(
                    mContext,
                    it.image1.compress(DensityUtils.getScreenWidth(mContext).toInt()),
                    binding.ivImage
                )
            }
            // The name label is hidden on every bound item, whichever branch loaded the image.
            binding.tvName.visibility = View.GONE
        }
    }

    override fun getViewBindByType(viewType: Int, parent: ViewGroup): ViewBinding {
        val binding = ItemWp120240Binding.inflate(LayoutInflater.from(parent.context), parent, false)
        // Width 0 means two columns of (screen px − 30dp) / 2, with integer division: 1080px at
        // density 3 gives (1080 − 90) / 2 = 495px. Height is still converted from dp.
        if (width == 0) {
            val imageWidth =
                (binding.ivImage.context.resources.displayMetrics.widthPixels - DensityUtils.dip2px(
                    parent.context,
                    30f
                )) / 2
            binding.ivImage.layoutParams = FrameLayout.LayoutParams(
                imageWidth,
                DensityUtils.dip2px(parent.context, height.toFloat())
            )
            val linParam =
                FrameLayout.LayoutParams(imageWidth, FrameLayout.LayoutParams.WRAP_CONTENT)
            // The strip spans the image width and sits at the bottom of its FrameLayout parent.
            linParam.gravity = Gravity.BOTTOM
            binding.linUserInfo.layoutParams = linParam
        } else {
            binding.ivImage.layoutParams = FrameLayout.LayoutParams(
                DensityUtils.dip2px(parent.context, width.toFloat()),
                DensityUtils.dip2px(parent.context, height.toFloat())
            )
            val linParam = FrameLayout.LayoutParams(
                DensityUtils.dip2px(parent.context, width.toFloat()),
                FrameLayout.LayoutParams.WRAP_CONTENT
            )
            linParam.gravity = Gravity.BOTTOM
            binding.linUserInfo.layoutParams = linParam
        }

        return binding
    }

    override val adId: String
        get() = "YOUR_AD_SLOT_ID"

}
