/*
 * Binds a list of XWallpaper items, each drawn as a single image, on top of BaseAdListAdapter, and
 * gives that base class a fixed ad id. Binding goes through onShowContent2 and the shared
 * ImageLoaderPresenter.
 */
package com.drarinex.ljyh.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.viewbinding.ViewBinding

import com.drarinex.common.bean.XWallpaper
import com.drarinex.common.ext.compress
import com.drarinex.common.utils.DensityUtils
import com.drarinex.core.image.ImageLoaderPresenter
import com.drarinex.core.view.rv.ViewBindingHolder
import com.drarinex.ljyh.databinding.ItemHeadPortraitBinding

import javax.inject.Inject

class HeadPortraitListAdapter @Inject constructor() : BaseAdListAdapter<XWallpaper>() {
    override fun getViewBindByType(viewType: Int, parent: ViewGroup): ViewBinding {
        return ItemHeadPortraitBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
    }

    override fun onShowContent2(holder: ViewBindingHolder, position: Int) {
        val viewBinding = holder.viewBinding as ItemHeadPortraitBinding
        val data = getItem(position)
        if (data != null) {
            // image1 goes through compress with the screen width, e.g. 1080 on a screen 1080
            // pixels wide; a null image1 reaches the loader as null.
            ImageLoaderPresenter.getInstance().loadImage(
                mContext,
                data.image1?.compress(DensityUtils.getScreenWidth(mContext).toInt()),
                viewBinding.ivImage
            )
        }
    }

    /**
     * Returns the same constant string on every read.
     */
    override val adId: String get() {
        return "AD_SLOT_ID_PLACEHOLDER"
    }
}
