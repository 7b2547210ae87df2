/*
 * Fills one row per search result with the user's name, signature and avatar, with the avatar
 * loaded by Glide.
 */
package com.drarinex.ljyh.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import com.drarinex.core.view.rv.BaseRvViewBindAdapter
import com.drarinex.core.view.rv.ViewBindingHolder
import com.drarinex.ljyh.R
import com.drarinex.ljyh.bean.SearchResult
import com.drarinex.ljyh.databinding.ItemSearchItemBinding

/**
 * Users found by search: avatar, name and signature.
 */
class SearchResultAdapter : BaseRvViewBindAdapter<SearchResult>() {
    override fun onShowContent(holder: ViewBindingHolder, position: Int) {
        val viewBinding = holder.viewBinding as ItemSearchItemBinding
        // A row whose position has no item is left as it is.
        getItem(position)?.let {
            viewBinding.tvUsername.text = it.userName
            viewBinding.tvSignature.text = it.personalSignature
            // Glide.with(view) ties the load to the view's lifecycle, and a new load into a
            // recycled row replaces the old one; app_logo shows while loading and on failure.
            Glide.with(viewBinding.ivHead)
                .load(it.headImg)
                .placeholder(R.mipmap.app_logo)
                .error(R.mipmap.app_logo)
                .into(viewBinding.ivHead)
        }
    }

    override fun getViewBindByType(viewType: Int, parent: ViewGroup): ViewBinding {
        return ItemSearchItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    }
}
