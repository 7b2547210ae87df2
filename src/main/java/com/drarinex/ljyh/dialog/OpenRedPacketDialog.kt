/*
 * Shows a centered red-packet popup. Taps on the open and prepare images go to an optional
 * CallBack, and the close image dismisses the popup. setRedPacketMoney shows an amount and hides
 * the prepare image. The open and prepare taps do nothing while mCallBack is unset.
 */
package com.drarinex.ljyh.dialog

import android.app.Activity
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.drarinex.core.help.MultipleClickListener
import com.drarinex.ljyh.databinding.DialogOpenRedPacketBinding
import com.lxj.xpopup.core.CenterPopupView

/**
 * 描述：打开红包弹窗
 */
class OpenRedPacketDialog(
    var activity: Activity
) : CenterPopupView(activity) {

    private val binding by lazy {
        DialogOpenRedPacketBinding.inflate(
            LayoutInflater.from(activity), centerPopupContainer, false
        )
    }

    interface CallBack {
        fun startGetMoney()

        fun openRedPacket()
    }

    /**
     * The caller assigns this before or after showing the popup. Taps before it is assigned are
     * ignored.
     */
    var mCallBack: CallBack? = null

    override fun addInnerContent() {
        contentView = binding.root
        val lp = contentView.layoutParams as FrameLayout.LayoutParams
        lp.gravity = Gravity.CENTER
        centerPopupContainer.addView(contentView, lp)
    }

    override fun onCreate() {
        super.onCreate()
        binding.ivClose.setOnClickListener(MultipleClickListener {
            dismiss()
        })
        binding.ivOpen.setOnClickListener {
            if (null != mCallBack) {
                mCallBack?.startGetMoney()
            }
        }
        binding.ivPrepare.setOnClickListener {
            if (null != mCallBack) {
                mCallBack?.openRedPacket()
            }
        }
    }

    /**
     * Hiding ivPrepare removes the path to openRedPacket, so after this only ivOpen's
     * startGetMoney can still be triggered.
     */
    fun setRedPacketMoney(money: String) {
        binding.tvRedPacketNum.text = money
        binding.ivPrepare.visibility = View.GONE
    }

}
