/*
 * Centered popup that asks the user to bind a WeChat or QQ account. Each choice calls the matching
 * BindLoginCallBack method and then closes the dialog. The back button only closes it.
 */
package com.drarinex.ljyh.dialog

import android.app.Activity
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.drarinex.core.help.MultipleClickListener
import com.drarinex.ljyh.databinding.DialogBindLoginBinding
import com.lxj.xpopup.core.CenterPopupView

class BindLoginDialog(var context: Activity,
                      val callback:BindLoginCallBack) :CenterPopupView(context){


    /**
     * Supplied by the caller to start the chosen binding flow.
     */
    interface BindLoginCallBack{

        fun bindWX()
        fun bindQQ()

    }

    /**
     * Inflated against the container without attaching, so the root keeps the FrameLayout params
     * from its XML, which addInnerContent casts.
     */
    private val binding: DialogBindLoginBinding by lazy {
        DialogBindLoginBinding.inflate(LayoutInflater.from(context), this.centerPopupContainer,false)
    }

    override fun addInnerContent() {
        this.contentView = binding.root
        val params = this.contentView.layoutParams as FrameLayout.LayoutParams
        params.gravity = Gravity.CENTER
        this.centerPopupContainer.addView(this.contentView, params)
    }

    override fun onCreate() {
        super.onCreate()

        binding.tvBack.setOnClickListener(
            MultipleClickListener(
                View.OnClickListener { dismiss()}
            )
        )

        // The callback runs before dismiss, so the caller is notified while the dialog is still
        // showing.
        binding.linWx.setOnClickListener{
            callback.bindWX()
            dismiss()
        }

        binding.linQq.setOnClickListener {
            callback.bindQQ()
            dismiss()
        }


    }

}
