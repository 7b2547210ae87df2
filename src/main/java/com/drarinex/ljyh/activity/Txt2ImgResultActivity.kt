/*
 * Displays the generated image whose URL arrives in the "resultUrl" extra. Both the back control
 * and the other-template button simply close the screen. The download button calls downloadImage
 * with the URL only after the rewarded-ad callback reports that the reward was earned.
 */
package com.drarinex.ljyh.activity

import android.text.TextUtils

import com.drarinex.core.ext.showToast
import com.drarinex.core.help.MultipleClickListener
import com.drarinex.core.image.ImageLoaderPresenter
import com.drarinex.ljyh.ads.RewardADUtil
import com.drarinex.ljyh.databinding.AcTxt2imgResultBinding
import com.drarinex.ljyh.viewmodel.AIImgViewModel

import dagger.hilt.android.AndroidEntryPoint

import java.lang.ref.SoftReference

@AndroidEntryPoint(BaseAiImageActivity::class)
class Txt2ImgResultActivity :
    Hilt_Txt2ImgResultActivity<AIImgViewModel, AcTxt2imgResultBinding>() {
    /**
     * Set in initData; if the extra is missing it stays null and the download button does nothing.
     */
    var resultUrl: String? = null
    override fun initView() {
        binding.tvTitle.text = "Ai 文生图"
        binding.backLayout.setOnClickListener(MultipleClickListener {
            finish()
        })

        binding.btnOtherTemp.setOnClickListener {
            finish()
        }

        // Downloading the result is unlocked by watching a rewarded ad
        binding.btnDownload.setOnClickListener {
            if (resultUrl != null && !TextUtils.isEmpty(resultUrl)) {
                // The activity is passed inside a SoftReference, so the ad helper holds it only
                // softly.
                RewardADUtil.loadAndShow(
                    "YOUR_REWARD_AD_ID",
                    SoftReference(this)
                ) { getJl: Boolean ->
                    if (getJl) {
                        showToast(this@Txt2ImgResultActivity, "已经获取奖励")
                        downloadImage(resultUrl!!)
                    }
                }

            }
        }
    }

    override fun initData() {
        resultUrl = intent.getStringExtra("resultUrl")
        ImageLoaderPresenter.getInstance()
            .loadImage(
                this, resultUrl, binding.ivOrigin
            )
    }
}
