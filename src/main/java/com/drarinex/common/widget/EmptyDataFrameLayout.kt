package com.drarinex.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import com.drarinex.common.config.CommonTags

/**
 * Placeholder shown when a page has no data or no network; a tap asks the listener to retry.
 */
class EmptyDataFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    interface OnEmptyClickListener {
        fun click()
    }

    private var listener: OnEmptyClickListener? = null

    init {
        setOnClickListener { listener?.click() }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // A layout that gives no content of its own gets the no-network hint.
        if (childCount == 0) {
            addView(TextView(context).apply {
                text = CommonTags.NO_NET_TIP
                gravity = Gravity.CENTER
            }, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        }
    }

    fun setClickListener(listener: OnEmptyClickListener) {
        this.listener = listener
    }
}
