/*
 * Centered popup that shows a download progress bar filled to downloadIndex out of maxDownload. It
 * has a close button, and nothing is reported back to the caller.
 */
package com.drarinex.ljyh.dialog

import android.app.Activity
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.drarinex.core.help.MultipleClickListener
import com.drarinex.ljyh.databinding.DialogBeforeOpenRedPacketBinding
import com.lxj.xpopup.core.CenterPopupView

class BeforeOpenRedPacketDialog(
    var context: Activity,
    val downloadIndex: Int,
    val maxDownload: Int

) : CenterPopupView(context){

    /**
     * Inflated against the container without attaching, so the root gets FrameLayout params from
     * its XML.
     */
    private val binding: DialogBeforeOpenRedPacketBinding by lazy {
        DialogBeforeOpenRedPacketBinding.inflate(LayoutInflater.from(context), this.centerPopupContainer,false)
    }

    override fun addInnerContent() {
        this.contentView = binding.root
        // This cast works only because the binding was inflated against the FrameLayout container.
        val params = this.contentView.layoutParams as FrameLayout.LayoutParams
        params.gravity = Gravity.CENTER
        this.centerPopupContainer.addView(this.contentView, params)
    }

    override fun onCreate() {
        super.onCreate()

        binding.ivClose.setOnClickListener(
            MultipleClickListener(
                View.OnClickListener { dismiss()}
            )
        )
        // The max is set before the progress so a value above the old max is not clamped, for
        // example downloadIndex 2 of maxDownload 5 shows 2/5.
        binding.downloadProgress.max = maxDownload
        binding.downloadProgress.progress = downloadIndex

    }

}
