/*
 * Builds a list of template categories, each row holding a nested grid of options, and gathers the
 * user's picks into one shared map. For every category row the outer adapter makes a fresh
 * RadioAdapter (three columns) or OtherAdapter (four columns), fills it with that category's list
 * and hooks a click listener. A tap first moves the child grid's highlight through updateSelected,
 * then writes the tapped item's fields into selectedItemMap under width and height, magic, or
 * style. Callers read the result through getSelectedItems, which hands back that same live map.
 */
package com.drarinex.ljyh.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.collection.ArrayMap
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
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
import com.drarinex.ljyh.bean.Txt2ImgTemp
import com.drarinex.ljyh.bean.Txt2ImgTempResp.TempItem
import com.drarinex.ljyh.databinding.ItemTxt2imgTempBinding
import com.drarinex.ljyh.databinding.ItemTxt2imgTempOtherBinding
import com.drarinex.ljyh.databinding.ItemTxt2imgTempRadioBinding
import javax.inject.Inject

class Txt2ImgTempAdapter @Inject constructor(): BaseRvViewBindAdapter<Txt2ImgTemp>(){
    /**
     * Shared by all category rows and kept across rebinding. A key appears only after its category
     * has been tapped, and a tap where getItem returns null stores null under the key.
     */
    var selectedItemMap: ArrayMap<String, Any?> = ArrayMap()
    override fun onShowContent(holder: ViewBindingHolder, position: Int) {
        val viewBinding:ItemTxt2imgTempBinding = holder.getViewBinding() as ItemTxt2imgTempBinding
        val context = viewBinding.rvList.context
        getItem(position)?.let { txt2ImgTemp->
            viewBinding.tvName.text = txt2ImgTemp.tempClassName
            // The branch is chosen by exact title text; a name matching none of the three branches
            // gets only its title set.
            when (txt2ImgTemp.tempClassName) {
                "图片比例" -> {
                    // A new child adapter is made on every bind, so its highlight starts at -1
                    // again when the row is rebound, while the values already in selectedItemMap
                    // stay.
                    val adapter = RadioAdapter()
                    val manager = GridLayoutManager(context,3)
                    viewBinding.rvList.layoutManager = manager
                    val itemDecoration = GridItemDecorations.Builder(context).setHorizontalSpan(R.dimen.dp_04).setVerticalSpan(R.dimen.dp_04).setColorResource(R.color.Transparent).build()
                    // A rebound row's grid keeps the one decoration it already has.
                    if (viewBinding.rvList.itemDecorationCount == 0) viewBinding.rvList.addItemDecoration(itemDecoration)
                    viewBinding.rvList.adapter = adapter
                    adapter.replaceData(txt2ImgTemp.list)
                    adapter.setOnItemClickListener(object : OnItemClickListener{
                        override fun onItemClick(position: Int, viewHolder: ViewBindingHolder) {
                            // Width and height are written as a pair from the same tapped item, so
                            // a later tap in this grid replaces both.
                            adapter.updateSelected(position)
                            val tempItem = adapter.getItem(position)
                            selectedItemMap["width"] = tempItem?.width
                            selectedItemMap["height"] = tempItem?.height
                        }
                    })
                }
                "画面魔法" -> {
                    // Same wiring as the style branch below; the only difference is that the
                    // item's stableDiffusion value is stored under magic.
                    val adapter = OtherAdapter()
                    val manager = GridLayoutManager(context,4)
                    val itemDecoration = GridItemDecorations.Builder(context).setHorizontalSpan(R.dimen.dp_04).setVerticalSpan(R.dimen.dp_04).setColorResource(R.color.Transparent).build()
                    if (viewBinding.rvList.itemDecorationCount == 0) viewBinding.rvList.addItemDecoration(itemDecoration)
                    viewBinding.rvList.layoutManager = manager
                    viewBinding.rvList.adapter = adapter
                    adapter.replaceData(txt2ImgTemp.list)
                    adapter.setOnItemClickListener(object : OnItemClickListener{
                        override fun onItemClick(position: Int, viewHolder: ViewBindingHolder) {
                            adapter.updateSelected(position)
                            val tempItem = adapter.getItem(position)
                            selectedItemMap["magic"] = tempItem?.stableDiffusion
                        }
                    })
                }
                "风格模型" -> {
                    val adapter = OtherAdapter()
                    val manager = GridLayoutManager(context,4)
                    viewBinding.rvList.layoutManager = manager
                    val itemDecoration = GridItemDecorations.Builder(context).setHorizontalSpan(R.dimen.dp_04).setVerticalSpan(R.dimen.dp_04).setColorResource(R.color.Transparent).build()
                    if (viewBinding.rvList.itemDecorationCount == 0) viewBinding.rvList.addItemDecoration(itemDecoration)
                    viewBinding.rvList.adapter = adapter
                    adapter.replaceData(txt2ImgTemp.list)
                    adapter.setOnItemClickListener(object : OnItemClickListener{
                        override fun onItemClick(position: Int, viewHolder: ViewBindingHolder) {
                            adapter.updateSelected(position)
                            val tempItem = adapter.getItem(position)
                            // Taps here overwrite style only, leaving magic and the size keys as
                            // the other rows set them.
                            selectedItemMap["style"] = tempItem?.stableDiffusion
                        }
                    })
                }
            }
        }
    }

    override fun getViewBindByType(viewType: Int, parent: ViewGroup): ViewBinding {
        return ItemTxt2imgTempBinding.inflate(LayoutInflater.from(mContext),parent,false)
    }

    /**
     * Returns the map itself, not a snapshot, so later taps show up in a map already handed out.
     */
    fun getSelectedItems(): Map<String, Any?> {
        return selectedItemMap
    }

    /**
     * Aspect-option grid: each cell shows a name, a preview shape, and a highlighted background
     * when its position equals selectedItem.
     */
    open class RadioAdapter : BaseRvViewBindAdapter<TempItem>() {
        /**
         * -1 means no cell is highlighted; the value is an adapter position, not an item id.
         */
        var selectedItem = -1
        override fun onShowContent(holder: ViewBindingHolder, position: Int) {
            val viewBinding:ItemTxt2imgTempRadioBinding = holder.getViewBinding() as ItemTxt2imgTempRadioBinding
            getItem(position)?.let { tempItem ->
                viewBinding.tvName.text = tempItem.templateName
                // Only these three names pick a preview shape; any other name leaves the image
                // view as it was.
                when (tempItem.templateName) {
                    "方图" -> viewBinding.ivRadioPreview.setImageResource(R.drawable.shape_txt2img_radio_preview_square)
                    "横图" -> viewBinding.ivRadioPreview.setImageResource(R.drawable.shape_txt2img_radio_preview_wide)
                    "长图" -> viewBinding.ivRadioPreview.setImageResource(R.drawable.shape_txt2img_radio_preview_long)
                }
            }
            // Both branches set a background, so a recycled cell never keeps another position's
            // highlight.
            if (selectedItem==position){
                viewBinding.itemRoot.setBackgroundResource(R.drawable.shape_ai_txt_model_selected_bac)
            }else{
                viewBinding.itemRoot.setBackgroundResource(R.drawable.shape_ai_txt_imput_bac)
            }
        }

        override fun getViewBindByType(viewType: Int, parent: ViewGroup): ViewBinding {
            return ItemTxt2imgTempRadioBinding.inflate(LayoutInflater.from(mContext),parent,false)
        }

        /**
         * Redraws every cell, which clears the old highlight and draws the new one in one pass.
         */
        fun updateSelected(position: Int) {
            selectedItem = position
            notifyDataSetChanged()
        }
    }

    /**
     * Image-option grid used by two categories: each cell loads effectDrawing with Glide,
     * center-cropped and then corner-rounded, and shows the app logo while loading or on error.
     */
    open class OtherAdapter : BaseRvViewBindAdapter<TempItem>() {
        var selectedItem = -1
        override fun onShowContent(holder: ViewBindingHolder, position: Int) {
            val viewBinding = holder.getViewBinding() as ItemTxt2imgTempOtherBinding
            getItem(position)?.let { tempItem ->
                viewBinding.tvName.text = tempItem.templateName
                val effectDrawing = tempItem.effectDrawing
                // No image request is made while mContext is null.
                mContext?.let { context ->
                    Glide.with(context).load(effectDrawing)
                        .apply(
                            RequestOptions().transforms(
                                CenterCrop(),RoundedCorners(
                                    ScreenUtil.dip2px(context, 5f)
                                )
                            )
                        ).placeholder(R.mipmap.app_logo).error(R.mipmap.app_logo).into(viewBinding.ivPreview)
                }

            }

            // The selected cell gets a 1 dp inset so the highlight background shows as a frame
            // around the image; unselected cells drop the inset again.
            if (selectedItem == position) {
                val padding = ScreenUtil.dip2px(mContext,1f)
                viewBinding.ivPreview.setBackgroundResource(R.drawable.shape_ai_txt_model_selected_bac)
                viewBinding.ivPreview.setPadding(padding,padding,padding,padding)
            } else {
                viewBinding.ivPreview.setBackgroundResource(R.drawable.shape_ai_txt_imput_bac)
                viewBinding.ivPreview.setPadding(0,0,0,0)

            }
        }

        override fun getViewBindByType(viewType: Int, parent: ViewGroup): ViewBinding {
            val viewBinding = ItemTxt2imgTempOtherBinding.inflate(LayoutInflater.from(mContext), parent, false)
            val context = viewBinding.ivPreview.context
            // square preview sized to fit four columns across the screen
            val screenWidth = ScreenUtil.getScreenWidth(context) - ScreenUtil.dip2px(context, 52f)
            // Example: if getScreenWidth gives 1080 and dip2px gives 156 for 52, then (1080 - 156)
            // / 4 = 231 px per side; integer division drops any remainder.
            val dstWidth = screenWidth / 4


            // These new params replace whatever size and margins the inflated layout gave the
            // preview.
            val layoutParams = LinearLayout.LayoutParams(dstWidth,dstWidth)
            viewBinding.ivPreview.setLayoutParams(layoutParams)
            return viewBinding
        }

        fun updateSelected(position: Int) {
            selectedItem = position
            notifyDataSetChanged()
        }
    }
}
