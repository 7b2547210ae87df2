/*
 * Lists picked image Uris as rounded thumbnails. Wherever getItem yields null, it shows an add
 * tile instead. Removal is not done here: the delete icon reports the row's position to the
 * injected DeleteCallBack, which owns the list.
 */
package com.drarinex.ljyh.adapter

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.drarinex.common.utils.ScreenUtil
import com.drarinex.core.view.rv.BaseRvViewBindAdapter
import com.drarinex.core.view.rv.ViewBindingHolder
import com.drarinex.ljyh.R
import com.drarinex.ljyh.databinding.ItemTougaoImageBinding
import javax.inject.Inject

class TouGaoAdapter @Inject constructor(private val deleteCallBack: DeleteCallBack) :
    BaseRvViewBindAdapter<Uri>() {

    override fun onShowContent(holder: ViewBindingHolder, position: Int) {
        // The cast holds because getViewBindByType only ever inflates ItemTougaoImageBinding.
        val viewBinding = holder.viewBinding as ItemTougaoImageBinding
        val item = getItem(position)
        // A null item is the add slot, so it has no delete icon and its icon is scaled inside
        // rather than cropped.
        if (item == null) {
            viewBinding.ivDelete.visibility = View.GONE
            viewBinding.ivImage.setImageResource(R.drawable.ic_tougao_add)
            viewBinding.ivImage.scaleType = ImageView.ScaleType.CENTER_INSIDE
        } else {
            // Scale type and delete visibility are set on every bind, because a holder can be
            // reused between the add tile and a photo.
            viewBinding.ivImage.scaleType = ImageView.ScaleType.CENTER_CROP
            viewBinding.ivDelete.visibility = View.VISIBLE
            // The image is cropped first and then its corners are rounded by 8dp, so the rounding
            // lands on the final visible bounds.
            val options = RequestOptions()
                .transforms(
                    CenterCrop(),
                    RoundedCorners(
                        ScreenUtil.dip2px(holder.itemView.context, 8f)
                    )
                )
            Glide.with(holder.itemView.context).load(item).apply(options)
                .into(viewBinding.ivImage)
            // The position is captured at bind time; the host must refresh rows after removing an
            // item, or later taps report stale indices.
            viewBinding.ivDelete.setOnClickListener {
                deleteCallBack.onDelete(position)
            }
        }
    }

    override fun getViewBindByType(viewType: Int, parent: ViewGroup): ViewBinding {

        return ItemTougaoImageBinding.inflate(LayoutInflater.from(mContext), parent, false)
    }

    /**
     * Implemented by the host, which removes the Uri and notifies this adapter.
     */
    interface DeleteCallBack {
        fun onDelete(position: Int)
    }
}
