package com.drarinex.ljyh.dialog

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.drarinex.core.utils.BToast
import com.drarinex.ljyh.databinding.DialogUserFeedBackBinding
import com.lxj.xpopup.core.CenterPopupView

/**
 * 描述：反馈方式弹窗，展示说明文字，可复制联系号
 */
open class UserFeedBackDialog(context: Context) : CenterPopupView(context) {

    val binding by lazy {
        DialogUserFeedBackBinding.inflate(LayoutInflater.from(context), centerPopupContainer, false)
    }

    override fun addInnerContent() {
        contentView = binding.root
        val lp = contentView.layoutParams as FrameLayout.LayoutParams
        lp.gravity = Gravity.CENTER
        centerPopupContainer.addView(contentView, lp)
    }

    override fun onCreate() {
        super.onCreate()
        binding.titleView.text = "意见反馈"
        binding.descView.text = "您可以复制下方号码，通过公众号联系我们反馈问题。"
        binding.copyTextView.text = getCopyText()
        binding.copyBtn.setOnClickListener {
            val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            clipboard.setPrimaryClip(ClipData.newPlainText("Label", getCopyText()))
            BToast.makeText(context, "复制成功").show()
            dismiss()
        }
        binding.copyBtn2.setOnClickListener { dismiss() }
    }

    /**
     * The text the copy button puts on the clipboard.
     */
    open fun getCopyText(): String = "100000001"
}
