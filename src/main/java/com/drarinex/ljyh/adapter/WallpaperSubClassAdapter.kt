/*
 * Shows sub-class names as a single-choice strip in which the row at selectedPosition gets a
 * highlight background; updateSelected moves the highlight and redraws every row.
 */
package com.drarinex.ljyh.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.drarinex.core.view.rv.BaseRvViewBindAdapter
import com.drarinex.core.view.rv.ViewBindingHolder
import com.drarinex.ljyh.R
import com.drarinex.ljyh.bean.HeadClassBean // kapt writes the alias WallpaperSubClassBean out as HeadClassBean.HeadSubClassBean
import com.drarinex.ljyh.bean.WallpaperSubClassBean
import com.drarinex.ljyh.databinding.ItemWallpaperSubClassBinding
import javax.inject.Inject

class WallpaperSubClassAdapter @Inject constructor():BaseRvViewBindAdapter<WallpaperSubClassBean>() {
    /**
     * Starts at 0, so the first row is highlighted before any tap; with an empty list there is
     * simply nothing to highlight.
     */
    var selectedPosition = 0
    override fun onShowContent(holder: ViewBindingHolder, position: Int) {
        val viewBinding:ItemWallpaperSubClassBinding = holder.getViewBinding() as ItemWallpaperSubClassBinding
        getItem(position)?.let { subClassBean->
            viewBinding.tvSubClassName.text = subClassBean.className
        }
        if (selectedPosition==position){
            viewBinding.tvSubClassName.setBackgroundResource(R.drawable.shape_sub_class_item_selected_bac)
        }else{
            // An explicit transparent background clears any highlight a recycled view may still
            // carry from another position.
            viewBinding.tvSubClassName.setBackgroundColor(Color.TRANSPARENT)
        }
    }

    override fun getViewBindByType(viewType: Int, parent: ViewGroup): ViewBinding {
        return ItemWallpaperSubClassBinding.inflate(LayoutInflater.from(mContext),parent,false)
    }

    fun updateSelected(position:Int){
        selectedPosition = position
        notifyDataSetChanged()
    }
}
