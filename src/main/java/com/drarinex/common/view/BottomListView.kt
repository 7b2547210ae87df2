/*
 * Builds a white RecyclerView with a vertical layout and an adapter that shows each string in the
 * platform's one-line list item in a dark grey colour. A tap first passes the position and holder
 * to the caller's listener, then dismisses the dialog stored in the dialog field, so whoever shows
 * this view must set that field for a tap to close it.
 */
package com.drarinex.common.view

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drarinex.core.view.rv.BaseRvAdapter
import com.drarinex.core.view.rv.ViewHolder as OptionHolder

/**
 * A vertical list of options; a tap reports the option's index to the listener and closes the
 * dialog showBottomDialog put it in.
 */
class BottomListView(
    context: Context,
    items: ArrayList<String>,
    listener: BaseRvAdapter.OnItemClickListener
) : RecyclerView(context) {

    /**
     * Stays null until the showing code sets it, and while it is null a tap only reaches the
     * listener.
     */
    internal var dialog: Dialog? = null

    init {
        setBackgroundColor(Color.WHITE)
        layoutManager = LinearLayoutManager(context)
        adapter = object : BaseRvAdapter<String>() {
            override fun getLayoutId(viewType: Int) = android.R.layout.simple_list_item_1

            override fun onShowContent(holder: OptionHolder, position: Int) {
                holder.setText(android.R.id.text1, getItem(position))
                holder.getView<TextView>(android.R.id.text1).setTextColor(0xff333333.toInt())
            }
        }.apply {
            replaceData(items)
            setOnItemClickListener { position, viewHolder ->
                listener.onItemClick(position, viewHolder)
                dialog?.dismiss()
            }
        }
    }
}
