/*
 * Lets the user open either the text-to-image screen or the image-to-image screen from two
 * tappable views. The fragment registers itself as their click listener in initView, and onClick
 * starts the activity that matches the tapped view.
 */
package com.drarinex.ljyh.fragment

import android.content.Intent
import android.view.View
import com.drarinex.common.ext.lastTime
import com.drarinex.core.base.BaseFragment
import com.drarinex.ljyh.activity.Img2ImgActivity
import com.drarinex.ljyh.activity.Txt2ImgActivity
import com.drarinex.ljyh.databinding.FraAiBinding

class AIFragment : BaseFragment<FraAiBinding>(), View.OnClickListener {

    override fun initView() {
        binding.tvAiimgTxt2img.setOnClickListener(this)
        binding.tvAiimgImg2img.setOnClickListener(this)
    }

    override fun initData() {
    }

    override fun onClick(v: View) {
        // Taps within 1000 ms of the last accepted tap are ignored, through the shared lastTime
        // extension. For example, taps at 0, 600 and 1100 ms open a screen on the first and third
        // taps only.
        if (System.currentTimeMillis() - lastTime >= 1000) {
            lastTime = System.currentTimeMillis()
            /**
             * 文本
             */
            if (v == binding.tvAiimgTxt2img) {
                startActivity(Intent(context,Txt2ImgActivity::class.java))
                return
            }
            /**
             * 图片
             */
            if (v == binding.tvAiimgImg2img) {
                startActivity(Intent(context,Img2ImgActivity::class.java))
                return
            }
        }
    }

}
