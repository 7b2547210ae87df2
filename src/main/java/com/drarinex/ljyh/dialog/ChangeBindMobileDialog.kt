/*
 * Confirmation popup that shows the currently bound mobile number and asks whether to change it.
 * The cancel button only closes it. OK closes it first and then calls CallBack.confirmChange, so
 * any follow-up step the caller opens starts after this dialog is dismissed.
 */
package com.drarinex.ljyh.dialog

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.drarinex.ljyh.databinding.DialogChangeBindMobileBinding
import com.lxj.xpopup.core.CenterPopupView

class ChangeBindMobileDialog(context: Context,val currentMobile:String, val callback:CallBack) : CenterPopupView(context),View.OnClickListener{


    interface CallBack{
        fun confirmChange()
    }

    /**
     * Inflated with no parent, so addInnerContent builds the layout params itself.
     */
    val binding: DialogChangeBindMobileBinding by lazy {
        DialogChangeBindMobileBinding.inflate(LayoutInflater.from(context))
    }

    override fun onCreate() {
        super.onCreate()
        binding.cancelButton.setOnClickListener(this)
        binding.okBtn.setOnClickListener(this)
        binding.tvMobileNum.text = currentMobile
    }

    override fun addInnerContent() {
        this.contentView = binding.root
        // Full width and only as tall as the content, centered in the popup container.
        val params = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
        params.gravity = Gravity.CENTER
        this.centerPopupContainer.addView(contentView, params)
    }

    override fun onClick(v: View?) {

        // Clicks are matched by view identity against the bound buttons, not by id.
        when(v){

            binding.cancelButton -> {
                dismiss()
            }

            // Dismiss runs before the callback, so the confirm step starts with this dialog
            // already closing.
            binding.okBtn -> {
                dismiss()
                callback.confirmChange()
            }

        }

    }
}
