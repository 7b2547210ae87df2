/*
 * Lists moments-background categories in a grid, with each cell showing the category name and a
 * cover taken from the first entry of classImg. When that entry's imageOne ends in mp4, the cell
 * loads a frame of the video and shows the video icon. Otherwise it loads the image, compressed to
 * half the list width, and hides the icon. Each time a holder is attached, a span lookup is
 * installed so that the last item spans the whole row of a GridLayoutManager.
 */
package com.drarinex.ljyh.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewbinding.ViewBinding

import com.drarinex.common.ext.compress
import com.drarinex.core.image.ImageLoaderPresenter
import com.drarinex.core.view.rv.BaseRvViewBindAdapter
import com.drarinex.core.view.rv.ViewBindingHolder
import com.drarinex.ljyh.bean.MomentsClassBean
import com.drarinex.ljyh.databinding.ItemMomentsBgClassBinding

import javax.inject.Inject

class MomentsClassAdapter @Inject constructor() : BaseRvViewBindAdapter<MomentsClassBean>() {
    override fun getViewBindByType(viewType: Int, parent: ViewGroup): ViewBinding {
        return ItemMomentsBgClassBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
    }

    override fun onShowContent(holder: ViewBindingHolder, position: Int) {
        val viewBinding = holder.viewBinding as ItemMomentsBgClassBinding
        val data = getItem(position)
        if (data != null) {
            // With an empty list, the image and video icon the recycled view had are cleared.
            if (data.classImg.isEmpty()) {
                viewBinding.ivImage.setImageDrawable(null)
                viewBinding.ivIconVideo.visibility = View.GONE
            }
            if (data.classImg.isNotEmpty()) {
                var showVideo = false
                // Only the first classImg entry is used; an empty imageOne skips the video check
                // and falls through to the image branch.
                if (!TextUtils.isEmpty(data.classImg[0].imageOne)) {
                    // The match is case-sensitive, so a name ending in MP4 is loaded as a plain
                    // image.
                    if (data.classImg[0].imageOne.endsWith("mp4")) {
                        // 视频取一帧图片作为封面
                        val videoUrl = "${data.classImg[0].imageOne}?vframe/png/offset/1"
                        ImageLoaderPresenter.getInstance().loadImage(
                            mContext,
                            videoUrl,
                            viewBinding.ivImage
                        )
                        viewBinding.ivIconVideo.visibility = View.VISIBLE
                        showVideo = true
                    }
                }
                // This branch also runs when imageOne is empty, and it hides an icon left over
                // from a recycled video cell.
                if (!showVideo) {
                    viewBinding.ivIconVideo.visibility = View.GONE
                    // Half of the list's measured width goes to compress, e.g. 540 for a list 1080
                    // pixels wide; before the list has been measured this is 0.
                    ImageLoaderPresenter.getInstance().loadImage(
                        mContext,
                        data.classImg[0].imageOne?.compress(recyclerView.measuredWidth / 2),
                        viewBinding.ivImage
                    )
                }
            }
            viewBinding.tvClassName.text = data.className
        }
    }

    override fun onViewAttachedToWindow(holder: ViewBindingHolder) {
        super.onViewAttachedToWindow(holder)
        val layoutManager = recyclerView.layoutManager
        // The lookup is installed again on each attach and reads itemCount whenever it is asked,
        // so it follows data changes: with 7 items and 2 spans, positions 0 to 5 fill three rows
        // and position 6 takes both columns.
        if (layoutManager is GridLayoutManager) {
            // 最后一项占满整行
            layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return if (position == itemCount - 1) {
                        layoutManager.spanCount
                    } else {
                        1
                    }
                }
            }
        }
    }
}
