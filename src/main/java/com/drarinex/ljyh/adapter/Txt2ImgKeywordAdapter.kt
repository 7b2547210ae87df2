/*
 * Shows editable keyword strings, each with a delete icon. A tap removes that keyword from the
 * backing list and redraws every row.
 */
package com.drarinex.ljyh.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.drarinex.core.view.rv.BaseRvViewBindAdapter
import com.drarinex.core.view.rv.ViewBindingHolder
import com.drarinex.ljyh.databinding.ItemTxt2imgKeywordBinding
import javax.inject.Inject

class Txt2ImgKeywordAdapter @Inject constructor() : BaseRvViewBindAdapter<String>() {
    override fun onShowContent(holder: ViewBindingHolder, position: Int) {
        val itemViewBinding = holder.viewBinding as ItemTxt2imgKeywordBinding
        getItem(position)?.let {
            itemViewBinding.tvItem.text = it
            // The listener holds the position from this bind; removing at it assumes rows were
            // rebound since the last change, which the full refresh below ensures.
            itemViewBinding.ivDelete.setOnClickListener {
                mData.removeAt(position)
                // the list shrank, so all following rows and their positions change
                notifyDataSetChanged()
            }
        }
    }

    override fun getViewBindByType(viewType: Int, parent: ViewGroup): ViewBinding {
        return ItemTxt2imgKeywordBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    }
}
