/*
 * Builds a centered popup whose content is an inflated feedback layout, placed in the center
 * container with CENTER gravity. Subclasses fill the views through binding and override
 * getCopyText.
 */
package com.drarinex.ljyh.dialog

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.drarinex.ljyh.databinding.DialogUserFeedBackBinding
import com.lxj.xpopup.core.CenterPopupView

/**
 * 描述：反馈方式弹窗：标题、说明文字和可复制的文字，由子类填写
 */
open class UserFeedBackDialog(context: Context) : CenterPopupView(context) {

    /**
     * Inflated on first access against centerPopupContainer without attaching, so the root carries
     * that container's layout params.
     */
    val binding by lazy {
        DialogUserFeedBackBinding.inflate(LayoutInflater.from(context), centerPopupContainer, false)
    }

    override fun addInnerContent() {
        contentView = binding.root
        // The cast succeeds only if those inflated params are FrameLayout params. Gravity is then
        // set on them before the root is added.
        val lp = contentView.layoutParams as FrameLayout.LayoutParams
        lp.gravity = Gravity.CENTER
        centerPopupContainer.addView(contentView, lp)
    }

    /**
     * The text a subclass offers to copy.
     */
    open fun getCopyText(): String = ""
}
