/*
 * Shows AI image history entries as cards, each with the template name and a cover image loaded by
 * Glide from the entry's imgUrl. The cover is cropped to the center with 20px rounded corners, and
 * the app logo is shown while it loads or if it fails. Cover size is set once, when a row is
 * inflated in getViewBindByType, so every recycled holder keeps the same size.
 */
package com.drarinex.ljyh.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.drarinex.common.utils.ScreenUtil
import com.drarinex.core.view.rv.BaseRvViewBindAdapter
import com.drarinex.core.view.rv.ViewBindingHolder
import com.drarinex.ljyh.R
import com.drarinex.ljyh.bean.AIImgHistoryBean
import com.drarinex.ljyh.databinding.ItemAiImgHistoryBinding
import javax.inject.Inject
import kotlin.math.ceil

class AiImgHistoryAdapter @Inject constructor() : BaseRvViewBindAdapter<AIImgHistoryBean>() {
    override fun onShowContent(holder: ViewBindingHolder, position: Int) {
        val viewBinding = holder.viewBinding as ItemAiImgHistoryBinding
        val data = getItem(position)

        viewBinding.apply {
            data?.let {
                tvName.text = it.templateName
                val url = it.imgUrl
                // Glide starts only when the adapter has a context, and the request is tied to
                // that context.
                mContext?.run {
                    Glide.with(this)
                        .load(url)
                        .apply(RequestOptions().transforms(CenterCrop(), RoundedCorners(20)))
                        .placeholder(R.mipmap.app_logo)
                        .error(R.mipmap.app_logo)
                        .into(ivCover)
                }
            }
        }
    }

    override fun getViewBindByType(viewType: Int, parent: ViewGroup): ViewBinding {
        val binding = ItemAiImgHistoryBinding.inflate(LayoutInflater.from(mContext), parent, false)

        // The value named height is used as the cover width: half of (screen width minus 40dp).
        // For example, a 1080px screen at 3x density gives (1080 - 120) / 2 = 480px wide and
        // ceil(480 * 1.4) = 672px tall.
        val height = (ScreenUtil.getScreenWidth(binding.ivCover.context) -
                ScreenUtil.dip2px(binding.ivCover.context, 40f)) / 2
        // LinearLayout.LayoutParams fits only if the cover's parent in the item layout is a
        // LinearLayout.
        binding.ivCover.layoutParams = LinearLayout.LayoutParams(height, ceil(height * 1.4).toInt())

        return binding
    }

}
