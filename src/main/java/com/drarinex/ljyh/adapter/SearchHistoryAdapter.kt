/*
 * Shows each stored search keyword in its own text row, using one row layout for every view type.
 */
package com.drarinex.ljyh.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.drarinex.core.view.rv.BaseRvViewBindAdapter
import com.drarinex.core.view.rv.ViewBindingHolder
import com.drarinex.ljyh.databinding.ItemSearchHistoryBinding

/**
 * Past search keywords, newest first.
 */
class SearchHistoryAdapter : BaseRvViewBindAdapter<String>() {
    override fun onShowContent(holder: ViewBindingHolder, position: Int) {
        val viewBinding = holder.viewBinding as ItemSearchHistoryBinding
        // getItem takes the header count off this adapter position.
        viewBinding.tvHistory.text = getItem(position)
    }

    override fun getViewBindByType(viewType: Int, parent: ViewGroup): ViewBinding {
        // Inflated with the parent but not attached; RecyclerView adds the row itself.
        return ItemSearchHistoryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    }
}
