/*
 * Full-screen popup offering two ways to use the AI image feature: watching an ad or getting VIP.
 * Taps on three views go through one onClick, which forwards the choice to the OptionCallBack
 * supplied by the caller. The content slides up from the bottom with a fade.
 */
package com.drarinex.ljyh.dialog

import android.content.Context
import android.view.View
import android.view.View.OnClickListener
import android.widget.FrameLayout
import android.view.Gravity
import android.view.LayoutInflater
import com.drarinex.ljyh.R
import com.drarinex.ljyh.databinding.DialogAiImgAdBinding
import com.lxj.xpopup.animator.PopupAnimator
import com.lxj.xpopup.animator.TranslateAlphaAnimator
import com.lxj.xpopup.enums.PopupAnimation
import com.lxj.xpopup.impl.FullScreenPopupView

class AIImageAdDialog(context: Context, val callback: OptionCallBack) : FullScreenPopupView(context),OnClickListener {


    /**
     * Implemented by the caller to act on the user's choice; the dialog itself only routes taps.
     */
    interface OptionCallBack{
        fun lookAD()
        fun getVIP()
    }

    /**
     * Inflated without a parent, so the root carries no layout params from XML; addInnerContent
     * builds them itself.
     */
    val binding: DialogAiImgAdBinding by lazy {
        DialogAiImgAdBinding.inflate(LayoutInflater.from(context))
    }

    override fun onCreate() {
        super.onCreate()
        binding.ivClose.setOnClickListener(this)
        binding.linLookAdUseAi.setOnClickListener(this)
        binding.btnLookAdGetvipUseAi.setOnClickListener(this)
        initView()
        initData()
    }

    override fun addInnerContent() {
        this.contentView = binding.root
        // Fills the whole popup container in both directions.
        val params = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        params.gravity = Gravity.CENTER
        this.fullPopupContainer.addView(contentView, params)
    }

    override fun getPopupAnimator(): PopupAnimator? {
        return TranslateAlphaAnimator(popupContentView, animationDuration, PopupAnimation.TranslateAlphaFromBottom);
    }


    override fun onClick(v: View?) {
        // Views are matched by id, so a view without one of these ids does nothing.
        when(v?.id){
            R.id.iv_close->{
                dismiss()
            }
            // Only the ad path closes the dialog after notifying the caller.
            R.id.lin_look_ad_use_ai->{
                callback.lookAD()
                dismiss()
            }
            // The dialog stays open here, so the caller decides whether to dismiss it.
            R.id.btn_look_ad_getvip_use_ai->{
                callback.getVIP()
            }
        }

    }

    private fun initData() {



    }

    private fun initView() {



    }



}
