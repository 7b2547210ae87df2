/*
 * Shows a centered list of submission categories. Each tapped entry sends its display name and a
 * type code to the callback given in the constructor, and then the popup closes. All five entries
 * share this class as their single click listener.
 */
package com.drarinex.ljyh.dialog

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.drarinex.ljyh.databinding.DialogTougaoTypeBinding
import com.lxj.xpopup.core.CenterPopupView

/**
 * 描述：投稿类型弹窗
 */
class TouGaoTypeDialog(context: Context, val callback: CallBack) : CenterPopupView(context), View.OnClickListener {

    interface CallBack {
        fun onItemClick(name:String, type: String)
    }

    val binding:DialogTougaoTypeBinding by lazy {
        // The layout is inflated without a parent, so its root carries no layout params of its
        // own.
        DialogTougaoTypeBinding.inflate(LayoutInflater.from(context))
    }

    override fun onCreate() {
        super.onCreate()
        binding.tvWallpaper.setOnClickListener(this)
        binding.tvGif.setOnClickListener(this)
        binding.tvEmoji.setOnClickListener(this)
        binding.tvMoments.setOnClickListener(this)
        binding.tvHead.setOnClickListener(this)
    }

    override fun addInnerContent() {
        contentView = binding.root
        // The binding root has no params from a parent, so this builds them: full width with the
        // content's own height.
        val lp = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        lp.gravity = Gravity.CENTER
        centerPopupContainer.addView(contentView, lp)
    }

    override fun onClick(v: View?) {
        // Matches the clicked view against each binding view. For example, tapping tvMoments sends
        // the pair ("背景图", "moments_b").
        when(v) {
            binding.tvWallpaper -> callback.onItemClick("壁纸", "wallpaper")
            binding.tvGif -> callback.onItemClick("动态壁纸", "dynamic")
            binding.tvEmoji -> callback.onItemClick("表情包", "emoji")
            binding.tvMoments -> callback.onItemClick("背景图", "moments_b")
            binding.tvHead -> callback.onItemClick("头像", "moments_h")
        }
        // Runs for every click, including a view that matches no branch, so any handled tap closes
        // the popup.
        dismiss()
    }
}
