/*
 * Binds wallpaper items to an ItemWp11Binding cell and loads each item's image1 into its ImageView
 * through loadNoGif. Cells keep the sizes from their layout, and a null item is skipped.
 */
package com.drarinex.ljyh.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView

import androidx.viewbinding.ViewBinding

import com.drarinex.common.bean.XWallpaper
import com.drarinex.common.databinding.ItemWp11Binding
import com.drarinex.core.ext.loadNoGif
import com.drarinex.core.view.rv.ViewBindingHolder

import javax.inject.Inject

class WpListImageAdapter @Inject constructor() : BaseAdListAdapter<XWallpaper>() {
    override fun onShowContent2(holder: ViewBindingHolder, position: Int) {
        getItem(position)?.let { item ->
            showImage(
                (holder.viewBinding as ItemWp11Binding).ivImage,
                item.image1
            )
        }
    }

    override fun getViewBindByType(viewType: Int, parent: ViewGroup): ViewBinding {
        return ItemWp11Binding.inflate(
            LayoutInflater.from(parent.context),
            parent, false
        )
    }

    /**
     * This is the single place that loads images, so every cell goes through loadNoGif.
     */
    private fun showImage(image: ImageView, url: String) {
        image.loadNoGif(url)
    }

    override val adId: String
        get() = "YOUR_AD_SLOT_ID"

}
