/*
 * Shows money records as rows of title, creation time and amount, with each text taken straight
 * from a GetMoneyRecordBean.
 */
package com.drarinex.ljyh.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.drarinex.core.view.rv.BaseRvViewBindAdapter
import com.drarinex.core.view.rv.ViewBindingHolder
import com.drarinex.ljyh.bean.GetMoneyRecordBean
import com.drarinex.ljyh.databinding.ItemWalletDetailLayoutBinding
import javax.inject.Inject

class WalletDetailAdapter @Inject constructor():BaseRvViewBindAdapter<GetMoneyRecordBean>() {
    override fun onShowContent(holder: ViewBindingHolder, position: Int) {
        val viewBinding:ItemWalletDetailLayoutBinding = holder.getViewBinding() as ItemWalletDetailLayoutBinding
        // When getItem yields null, the row keeps whatever text its recycled views last showed.
        getItem(position)?.let { detailBean ->
            viewBinding.tvTitle.text = detailBean.title
            viewBinding.tvDate.text = detailBean.createTime
            viewBinding.tvNum.text = detailBean.money
        }
    }

    override fun getViewBindByType(viewType: Int, parent: ViewGroup): ViewBinding {
        return ItemWalletDetailLayoutBinding.inflate(LayoutInflater.from(mContext),parent,false)
    }
}
