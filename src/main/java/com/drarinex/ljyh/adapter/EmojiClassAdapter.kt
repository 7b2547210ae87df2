/*
 * Shows emoji categories, each as its name plus the first image of its classImg list. The image
 * URL passes through compress with one third of the RecyclerView's measured width and is loaded by
 * the shared ImageLoaderPresenter.
 */
package com.drarinex.ljyh.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.drarinex.common.ext.compress
import com.drarinex.core.image.ImageLoaderPresenter
import com.drarinex.core.view.rv.BaseRvViewBindAdapter
import com.drarinex.core.view.rv.ViewBindingHolder
import com.drarinex.ljyh.bean.EmojiClassBean
import com.drarinex.ljyh.bean.MomentsClassBean // kapt writes the alias EmojiClassBean out as MomentsClassBean
import com.drarinex.ljyh.databinding.ItemEmojiClassBinding
import javax.inject.Inject

class EmojiClassAdapter @Inject constructor() : BaseRvViewBindAdapter<EmojiClassBean>() {
    override fun onShowContent(holder: ViewBindingHolder, position: Int) {
        val viewBinding = holder.viewBinding as ItemEmojiClassBinding
        val data = getItem(position)
        data.run {
            // Requires a non-null item whose classImg has at least one entry, since a null item or
            // an empty list throws during binding.
            ImageLoaderPresenter.getInstance().loadImage(mContext, this!!.classImg[0].imageOne.compress(recyclerView.measuredWidth / 3), viewBinding.ivImage)
            viewBinding.tvClassName.text = className
        }
    }

    override fun getViewBindByType(viewType: Int, parent: ViewGroup): ViewBinding {
        return ItemEmojiClassBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    }
}
