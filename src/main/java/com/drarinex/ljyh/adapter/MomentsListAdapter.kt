/*
 * Binds wallpapers into ItemWp11Binding rows through BaseAdListAdapter, loading each image1
 * compressed to the screen width into the row's image view. The ad slot id is exposed as a fixed
 * string.
 */
package com.drarinex.ljyh.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.drarinex.common.bean.XWallpaper
import com.drarinex.common.databinding.ItemWp11Binding
import com.drarinex.common.ext.compress
import com.drarinex.common.utils.DensityUtils
import com.drarinex.core.image.ImageLoaderPresenter
import com.drarinex.core.view.rv.ViewBindingHolder
import javax.inject.Inject

class MomentsListAdapter @Inject constructor() : BaseAdListAdapter<XWallpaper>() {
    /**
     * Rows with another binding type or a null item are skipped; the screen width is truncated to
     * Int before it is passed to compress.
     */
    override fun onShowContent2(holder: ViewBindingHolder, position: Int) {
        val itemViewBinding = holder.viewBinding
        if (itemViewBinding is ItemWp11Binding) {
            getItem(position)?.let {
                ImageLoaderPresenter.getInstance().loadImage(
                    mContext, it.image1.compress(
                        DensityUtils.getScreenWidth(
                            mContext
                        ).toInt()
                    ), itemViewBinding.ivImage
                )
            }
        }
    }

    override fun getViewBindByType(viewType: Int, parent: ViewGroup): ViewBinding {
        return ItemWp11Binding.inflate(LayoutInflater.from(parent.context), parent, false)
    }

    /**
     * Evaluated on every read, and always returns the same literal.
     */
    override val adId: String get() {
        return "AD_SLOT_ID_PLACEHOLDER"
    }
}
