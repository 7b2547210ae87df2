/*
 * Centered popup showing how many ads the user has watched toward VIP, out of a total of three.
 * The count is read from local storage each time the popup is created and shown as a fraction. The
 * back button closes the dialog.
 */
package com.drarinex.ljyh.dialog

import android.app.Activity
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.drarinex.core.help.MultipleClickListener
import com.drarinex.core.utils.LocalStorage
import com.drarinex.ljyh.databinding.DialogLookAdGetVipBinding
import com.lxj.xpopup.core.CenterPopupView

class LookADGetVipDialog(
   var context: Activity,
   val lookCallBack: LookAdCallBack
) : CenterPopupView(context){

    interface LookAdCallBack{
        fun onNext(index:Int)
    }
    /**
     * The count read from LocalStorage, refreshed in onCreate.
     */
    private var index: Int = 0
    
     /**
      * Inflated against the container without attaching, so the root carries FrameLayout params
      * for the cast in addInnerContent.
      */
     private val binding: DialogLookAdGetVipBinding by lazy {
        DialogLookAdGetVipBinding.inflate(LayoutInflater.from(context), this.centerPopupContainer,false)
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

        // The key "vip_ads_count" falls back to 0 when nothing has been stored.
        index = LocalStorage.getInstance().getInt("vip_ads_count",0)
        // For example, a stored count of 2 is shown as "(2/3)".
        binding.tvLookNumber.text = String.format("(%d/3)",index)


        binding.linLookAd.setOnClickListener(
            MultipleClickListener {
            }
        )

    }

}
