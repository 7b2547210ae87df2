/*
 * Shows a waiting screen while a text-to-image request runs, with a carousel of template preview
 * images and a progress bar that fills on a timer rather than from real progress. initData reads
 * the banner JSON and the generation parameters from the intent, fills the carousel, registers the
 * result observer and then starts the request through the view model. When the observed response
 * succeeds with a non-empty URL, the screen opens Txt2ImgResultActivity with that URL and closes
 * itself.
 */
package com.drarinex.ljyh.activity

import android.content.Intent
import android.os.Build
import android.os.Handler
import android.text.TextUtils

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.drarinex.core.base.BaseBean
import com.drarinex.core.help.MultipleClickListener
import com.drarinex.core.net.http.ResponseObserver
import com.drarinex.core.utils.AppInfo
import com.drarinex.ljyh.bean.Txt2ImgTempResp
import com.drarinex.ljyh.databinding.AcTxt2imgProgressBinding
import com.drarinex.ljyh.manager.UserManager
import com.drarinex.ljyh.viewmodel.AIImgViewModel
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import com.youth.banner.indicator.CircleIndicator

import com.drarinex.core.base.ViewModelActivity
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(ViewModelActivity::class)
class Txt2ImgProgressActivity :
    Hilt_Txt2ImgProgressActivity<AIImgViewModel, AcTxt2imgProgressBinding>() {

    override fun initView() {
        binding.tvTitle.text = "Ai 文生图"
        binding.backLayout.setOnClickListener(MultipleClickListener {
            finish()
        })

        // Simulated progress that advances more slowly once it passes 800
        Handler().post(object :Runnable{
            // Each tick adds 4 and reposts itself until a read value reaches 980. From 0, that is
            // 200 ticks at 100 ms (about 20 s) to reach 800, then 45 ticks at 200 ms (about 9 s)
            // to reach 980. It never fills past that on its own, and stops once the screen is gone.
            override fun run() {
                val progress = binding.aiProgress.progress
                if (progress < 980 && !isDestroyed){
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        // On API 24 and above the bar animates to the new value; older versions
                        // jump straight to it.
                        binding.aiProgress.setProgress(progress + 4,true)
                    }else{
                        binding.aiProgress.progress = progress + 4
                    }
                    // The delay depends on the value read before adding 4, so reading 796 sets 800
                    // and still waits 100 ms, while reading 800 switches to 200 ms.
                    if (progress < 800){
                        Handler().postDelayed(this,100)
                    }else{
                        Handler().postDelayed(this,200)
                    }
                }
            }
        })
    }

    override fun initData() {
        // The banner extra is a JSON array of TempItem; the TypeToken keeps the element type so
        // Gson builds TempItem objects, not generic maps.
        val banner = intent.getStringExtra("banner")
        val bannerItems = Gson().fromJson<List<Txt2ImgTempResp.TempItem>>(
            banner, object : TypeToken<List<Txt2ImgTempResp.TempItem>>() {}.type
        )
        initBanner(bannerItems)
        observerList()

        val cueword = intent.getStringExtra("cueword")
        // The size falls back to 960 by 1280 when the caller passes neither extra.
        val width = intent.getIntExtra("width", 960)
        val height = intent.getIntExtra("height", 1280)
        val style = intent.getStringExtra("style")
        val magic = intent.getStringExtra("magic")

        // A signed-out user is identified by the app's first install time instead of a user id.
        val userId = UserManager.getInstance().currentUser?.userId
            ?: AppInfo.getInstance().firstInstallTime
        // The response comes back through aiImgTxt2ImgField, which observerList has already
        // subscribed to.
        viewModel.aiImageTxt2Img(userId, width, height, cueword!!, style!!, magic!!)
    }

    private fun initBanner(list: List<Txt2ImgTempResp.TempItem>) {
        binding.banner.setBannerGalleryEffect(50, 10)
        binding.banner.setAdapter(object : BannerImageAdapter<Txt2ImgTempResp.TempItem>(list) {
            override fun onBindView(
                holder: BannerImageHolder,
                data: Txt2ImgTempResp.TempItem,
                position: Int,
                size: Int
            ) {
                // Each page loads the item's effectDrawing, crops it to fill the view and then
                // rounds the cropped result's corners by 30 px.
                Glide.with(holder.itemView.context)
                    .load(data.effectDrawing)
                    .apply(
                        RequestOptions().transforms(
                            CenterCrop(),
                            RoundedCorners(30)
                        )
                    )
                    .into(holder.imageView)
            }
        }).addBannerLifecycleObserver(this).setIndicator(CircleIndicator(this))
    }


    fun observerList() {
        viewModel.aiImgTxt2ImgField.observe(this, object : ResponseObserver<String?>() {
            override fun success(bean: BaseBean<String?>) {
                // Only a success with a non-empty URL moves on; any other response leaves the user
                // here with the bar still creeping toward 980.
                if (bean.isSuccess && !TextUtils.isEmpty(bean.data)) {
                    dismissLoadingDialog()
                    val intent = Intent(this@Txt2ImgProgressActivity, Txt2ImgResultActivity::class.java)
                    intent.putExtra("resultUrl", bean.data);
                    startActivity(intent)
                    // Closing here keeps Back from returning to this screen and lets the progress
                    // loop stop on its isDestroyed check.
                    finish()
                }
            }
        })
    }
}
