/*
 * Shows image-to-image templates, each as a name, a large cover and a second picture of the
 * original. The cover height is fixed when the holder is created. Binding then only sets the name
 * and loads the two URLs with Glide, center-cropped with rounded corners and falling back to the
 * app logo.
 */
package com.drarinex.ljyh.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.viewbinding.ViewBinding

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.drarinex.common.utils.ScreenUtil
import com.drarinex.core.view.rv.BaseRvViewBindAdapter
import com.drarinex.core.view.rv.ViewBindingHolder
import com.drarinex.ljyh.R
import com.drarinex.ljyh.bean.Img2ImgTemp
import com.drarinex.ljyh.databinding.ItemImg2imgTempBinding

import javax.inject.Inject

class Img2ImgTempAdapter @Inject constructor() : BaseRvViewBindAdapter<Img2ImgTemp>() {
    override fun getViewBindByType(viewType: Int, parent: ViewGroup): ViewBinding {
        val binding = ItemImg2imgTempBinding.inflate(LayoutInflater.from(mContext), parent, false)
        // 动态设置封面高度为屏幕高度的一半
        val screenHeight = ScreenUtil.getScreenHeight(binding.ivCover.context)
        // This is set once per inflated holder, so recycled rows keep it: a screen 2400 pixels
        // tall gives a 1200-pixel cover, whatever the image's own proportions are.
        binding.ivCover.layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, screenHeight / 2)
        return binding
    }

    override fun onShowContent(holder: ViewBindingHolder, position: Int) {
        val viewBinding = holder.viewBinding as ItemImg2imgTempBinding
        val data = getItem(position)
        // Null items are skipped, and the row keeps its previous content.
        if (data != null) {
            //显示素材名称
            viewBinding.tvName.text = data.templateName

            //显示封面图片
            val coverUrl = data.comparisonChart
            // comparisonChart feeds the cover view and originalDrawing feeds ivOrigin.
            val originCoverUrl = data.originalDrawing

            mContext?.let {
                // The corner radii here are raw pixels rather than values converted from dp, so
                // the same radius looks smaller on denser screens.
                Glide.with(it).load(coverUrl)
                    .apply(
                        RequestOptions().transforms(
                            CenterCrop(),
                            RoundedCorners(20)
                        )
                    )
                    .placeholder(R.mipmap.app_logo)
                    .error(R.mipmap.app_logo)
                    .into(viewBinding.ivCover)
            }

            //显示原图
            mContext?.let {
                Glide.with(it).load(originCoverUrl)
                    .transform(RoundedCorners(2))
                    .apply(
                        RequestOptions().transforms(
                            CenterCrop(),
                            RoundedCorners(6)
                        )
                    )
                    .placeholder(R.mipmap.app_logo)
                    .error(R.mipmap.app_logo)
                    .into(viewBinding.ivOrigin)
            }

        }
    }
}
