/*
 * Shows a vertical list of head-portrait categories, each row holding the category name and a
 * three-column grid of its sub-categories. On every bind the outer adapter builds a fresh
 * ImagesAdapter and GridLayoutManager and feeds them the row's secondaryClassification list. It
 * also sets a click listener that opens HeadSubClassListActivity for that category. The nested
 * ImagesAdapter draws each sub-category's name and a rounded, center-cropped cover with Glide, and
 * the outer row handles navigation.
 */
package com.drarinex.ljyh.adapter

import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewbinding.ViewBinding

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.drarinex.common.utils.ScreenUtil
import com.drarinex.common.view.GridItemDecorations
import com.drarinex.core.view.rv.BaseRvViewBindAdapter
import com.drarinex.core.view.rv.ViewBindingHolder
import com.drarinex.ljyh.R
import com.drarinex.ljyh.activity.HeadSubClassListActivity
import com.drarinex.ljyh.bean.HeadClassBean
import com.drarinex.ljyh.databinding.ItemHeadClassImagesListBinding
import com.drarinex.ljyh.databinding.ItemHeadPortraitClassBinding

import javax.inject.Inject

class HeadPortraitClassAdapter @Inject constructor() : BaseRvViewBindAdapter<HeadClassBean>() {

    override fun getViewBindByType(viewType: Int, parent: ViewGroup): ViewBinding {
        return ItemHeadPortraitClassBinding.inflate(
            LayoutInflater.from(mContext),
            parent,
            false
        )
    }

    override fun onShowContent(holder: ViewBindingHolder, position: Int) {
        val viewBinding = holder.viewBinding
        // The !! means a null item at this position throws instead of binding an empty row.
        val data = getItem(position)!!
        val context = viewBinding.root.context
        if (viewBinding is ItemHeadPortraitClassBinding) {
            viewBinding.tvClassName.text = data.className
            // A new adapter and layout manager are made on every bind and replace whatever the
            // recycled row held before.
            val imagesAdapter = ImagesAdapter()
            val layoutManager = GridLayoutManager(context, 3)
            // The inner RecyclerView is reused along with this row, so the spacing decoration is
            // added only the first time; adding it on every bind would make the gaps wider with
            // each reuse.
            if (viewBinding.recyclerView.itemDecorationCount == 0) {
                val decorations = GridItemDecorations.Builder(context)
                    .setHorizontalSpan(R.dimen.dp_10)
                    .setVerticalSpan(R.dimen.dp_08)
                    .setColorResource(R.color.Transparent)
                    .build()
                viewBinding.recyclerView.addItemDecoration(decorations)
            }
            viewBinding.recyclerView.layoutManager = layoutManager
            viewBinding.recyclerView.adapter = imagesAdapter
            imagesAdapter.replaceData(data.secondaryClassification)
            // The listener captures this bind's data, so a click opens the category the row is
            // currently showing.
            imagesAdapter.setOnItemClickListener { index: Int, holder2: ViewBindingHolder ->
                val intent = Intent(mContext, HeadSubClassListActivity::class.java)
                intent.putExtra("classId", data.id)
                intent.putExtra("className", data.className)
                // The tab index is one more than the clicked position: tapping the third image
                // (index 2) sends tabIndex 3.
                intent.putExtra("tabIndex", index + 1)
                // If there is no context, nothing is started.
                mContext?.startActivity(intent)
            }
        }
    }


    /**
     * Nested adapter for one row's sub-categories; its click listener is set by the outer adapter,
     * not here.
     */
    class ImagesAdapter : BaseRvViewBindAdapter<HeadClassBean.HeadSubClassBean>() {


        override fun getViewBindByType(viewType: Int, parent: ViewGroup): ViewBinding {
            return ItemHeadClassImagesListBinding.inflate(
                LayoutInflater.from(mContext),
                parent,
                false
            )
        }

        override fun onShowContent(holder: ViewBindingHolder, position: Int) {
            val viewBinding = holder.viewBinding as ItemHeadClassImagesListBinding
            val data = getItem(position)
            // A null item leaves the recycled views showing whatever they held before.
            if (data != null) {
                viewBinding.tvName.text = data.className

                val url = data.image
                mContext?.let {
                    // The 8 dp corner radius is converted to pixels for this context, and the app
                    // logo shows both while the image loads and if the load fails.
                    Glide.with(it)
                        .load(url)
                        .apply(
                            RequestOptions()
                                .transforms(
                                    CenterCrop(),
                                    RoundedCorners(ScreenUtil.dip2px(it, 8f))
                                )
                        )
                        .placeholder(R.mipmap.app_logo)
                        .error(R.mipmap.app_logo)
                        .into(viewBinding.ivImage)
                }

            }
        }

    }
}
