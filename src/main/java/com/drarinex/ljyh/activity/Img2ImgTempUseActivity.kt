/*
 * Lets a user pick a gallery image, Base64-encodes it on a background thread, and sends it with a
 * template name and user id to the view model to generate a new image; the resulting URL is shown
 * and can be downloaded after a rewarded ad. A per-day counter in LocalStorage, keyed by date,
 * limits free runs: from the third run on a given day, Use is replaced by a watch-ad option unless
 * a VIP or feature unlock flag is stored or an ad was already watched. Launching with a resultUrl
 * extra opens straight into download mode instead of the picker. Generation results arrive through
 * observerList, which initData registers before the picker or any request can start.
 */
package com.drarinex.ljyh.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Base64
import android.view.View

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts

import com.bumptech.glide.Glide
import com.drarinex.common.ext.checkNetwork
import com.drarinex.core.base.BaseBean
import com.drarinex.core.ext.showToast
import com.drarinex.core.help.MultipleClickListener
import com.drarinex.core.image.ImageLoaderPresenter
import com.drarinex.core.net.http.ResponseObserver
import com.drarinex.core.utils.AppInfo
import com.drarinex.core.utils.GSON
import com.drarinex.core.utils.LocalStorage
import com.drarinex.core.utils.LogUtils
import com.drarinex.ljyh.ads.RewardADUtil
import com.drarinex.ljyh.databinding.AcImg2imgUseBinding
import com.drarinex.ljyh.manager.UserManager
import com.drarinex.ljyh.viewmodel.AIImgViewModel

import dagger.hilt.android.AndroidEntryPoint

import java.lang.ref.SoftReference
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.Executors

@AndroidEntryPoint(BaseAiImageActivity::class)
class Img2ImgTempUseActivity: Hilt_Img2ImgTempUseActivity<AIImgViewModel, AcImg2imgUseBinding>() {

    /**
     * Set from the intent extra or a successful response; download does nothing while it is null
     * or empty.
     */
    var resultUrl:String? = null
    @Volatile
    var chooseImgBase64:String? = null
    /**
     * Comes from the tempName extra; while null, Use never sends a request.
     */
    var img2imgTempName:String? = null

    /**
     * Set only after an earned reward; onResume treats it like a stored unlock for the life of
     * this activity instance.
     */
    var lookAdUseAi: Boolean = false

    override fun initView() {
        binding.tvTitle.text = "Ai 图生图"
        binding.backLayout.setOnClickListener(MultipleClickListener(View.OnClickListener {
            this@Img2ImgTempUseActivity.finish()
        }))
        binding.linChooseImage.setOnClickListener(MultipleClickListener(View.OnClickListener {
            val publicAlbum = Intent(Intent.ACTION_PICK) // 启动手机相册
            publicAlbum.type = "vnd.android.cursor.dir/image" //相片类型
            mActivityResult.launch(publicAlbum)
        }))
        binding.linLookAdUseAi.setOnClickListener {
            // The callback flag is whether the reward was earned; only then is Use revealed.
            RewardADUtil.loadAndShow("REWARD_AD_SLOT_ID",SoftReference(this)){
                if(it){
                    LogUtils.i("已经获取奖励")
                    binding.btnUse.visibility = View.VISIBLE
                    binding.linLookAdUseAi.visibility = View.GONE
                    lookAdUseAi = true
                }
            }
        }
        binding.btnUse.setOnClickListener {
            checkNetwork({
                if(chooseImgBase64 != null && img2imgTempName != null){
                    // With no logged-in user, the first install time serves as the id, so
                    // anonymous users still send an identifier.
                    val userId = UserManager.getInstance().currentUser?.userId
                        ?: AppInfo.getInstance().firstInstallTime
                    viewModel.aiImg2ImgTemplateUse(userId,chooseImgBase64!!, img2imgTempName!!)
                    // showAiProgress also bumps the daily counter, so every request sent counts
                    // toward the free limit, even one that later fails.
                    showAiProgress()
                }else{
                    showToast("请选择图片")
                }
            })

        }
        binding.btnOtherTemp.setOnClickListener {
            this@Img2ImgTempUseActivity.finish()
        }
        binding.btnDownload.setOnClickListener {
            if(resultUrl != null && !TextUtils.isEmpty(resultUrl)){
                // Every download needs a fresh rewarded ad; downloadImage runs only when the
                // reward is earned.
                RewardADUtil.loadAndShow("REWARD_AD_SLOT_ID",SoftReference(this)){
                    if(it){
                        showToast("已经获取奖励")
                        downloadImage(resultUrl!!)
                    }
                }

            }
        }

    }

    @SuppressLint("HandlerLeak")
    private fun showAiProgress(){

        // The key is img2img_ plus the day as yyyyMMdd, so the count restarts at 0 each day; after
        // two runs it reads 2, which onResume treats as the limit.
        val lastTime = LocalStorage.getInstance().getInt("img2img_"+SimpleDateFormat("yyyyMMdd").format(
            Date()), 0)
        LocalStorage.getInstance().putInt("img2img_"+SimpleDateFormat("yyyyMMdd").format(
            Date()), lastTime + 1)
        binding.btnUse.visibility = View.GONE
        binding.aiProgress.visibility = View.VISIBLE

        // The runnable reposts itself, adding 4 per tick: from 0, the 200 ticks below 800 take
        // about 20 s at 100 ms, then 45 ticks at 200 ms take about 9 s to reach 980, where it
        // stops until a result arrives.
        Handler().post(object : Runnable{
            override fun run() {
                val progress = binding.aiProgress.progress
                // A failed request hides the bar, which stops the ticks.
                if(progress<980 && binding.aiProgress.visibility == View.VISIBLE){
                    // Animated setProgress exists only from API 24.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        binding.aiProgress.setProgress(progress+4,true)
                    } else {
                        binding.aiProgress.setProgress(progress+4)
                    }
                    if(progress<800){
                        Handler().postDelayed(this,100)
                    }else{
                        Handler().postDelayed(this,200)
                    }

                }
            }
        })
    }


    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
    }

    override fun initData() {
        observerList()
        // Read before the picker opens, so the template is known whichever branch runs.
        img2imgTempName = intent.getStringExtra("tempName")
        val url = intent.getStringExtra("resultUrl")
        // A resultUrl extra means an existing result: it is shown with the download layout, and
        // the picker is skipped.
        if(url != null){
            resultUrl = url
            ImageLoaderPresenter.getInstance().loadImage(this,url,binding.ivOrigin)
            binding.linUse.visibility = View.GONE
            binding.linChooseImage.visibility = View.GONE
            binding.linDownload.visibility = View.VISIBLE
        }else{
            val publicAlbum = Intent(Intent.ACTION_PICK) // 启动手机相册
            publicAlbum.type = "vnd.android.cursor.dir/image" //相片类型
            mActivityResult.launch(publicAlbum)
        }
    }



    /**
     * Registered in a property initializer so the launcher exists before the activity starts, as
     * the Activity Result API requires.
     */
    private val mActivityResult: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (Activity.RESULT_OK == it.resultCode) {
            try {
                // If the result carries no intent, this throws and the catch shows the failure
                // toast.
                val uri: Uri? = it.data!!.data
                LogUtils.i("选择结果$uri")
                if (uri != null) {
                    Glide.with(this).load(uri)
                        .into(binding.ivOrigin)
                    LogUtils.i("设置完成")

                    // A single-thread executor keeps file reading off the main thread; shutdown
                    // lets the queued task finish, then the thread ends.
                    val executor = Executors.newSingleThreadExecutor()
                    executor.execute(Runnable {
                        //获得图片的base64编码
                        val stream = contentResolver.openInputStream(uri)
                        // Base64.DEFAULT wraps the output with line breaks.
                        chooseImgBase64 = Base64.encodeToString(stream?.use { it.readBytes() },Base64.DEFAULT)
                        LogUtils.i("Base64转换完成")
                    })
                    executor.shutdown()
                } else {
                    showToast("图片选择失败，请重试")
                }

            } catch (e: Exception) {
                showToast("图片选择失败，请重试")
            }
        }
    }

    /**
     * Runs again whenever the screen returns, for example from the picker or an ad, so button
     * visibility follows the latest counter and flags.
     */
    override fun onResume() {
        super.onResume()
        try {
            val lastTime = LocalStorage.getInstance().getInt("img2img_"+SimpleDateFormat("yyyyMMdd").format(
                Date()), 0)

            val vipUnLock = LocalStorage.getInstance().getBoolean("vip_unlock", false)
            val img2imgUnlock = LocalStorage.getInstance().getBoolean("img2img_unlock", false)

            if(!vipUnLock
                && !lookAdUseAi
                && !img2imgUnlock){
                // For example, a counter of 2 hides Use and shows the ad option, while 1 keeps Use
                // visible.
                if(lastTime>=2){
                    binding.btnUse.visibility = View.GONE
                    binding.linLookAdUseAi.visibility = View.VISIBLE
                }else{
                    binding.btnUse.visibility = View.VISIBLE
                    binding.linLookAdUseAi.visibility = View.GONE
                }
            }else{
                binding.btnUse.visibility = View.VISIBLE
                binding.linLookAdUseAi.visibility = View.GONE
            }

            if(chooseImgBase64!=null){
                binding.tvChooseImg.text = "更换图片"
            }else{
                binding.tvChooseImg.text = "选择图片"
            }

        }catch (e:Exception){
        }

    }

    fun observerList() {
        // The observer receives a BaseBean, and its isSuccess flag picks between the result and
        // error branches.
        viewModel.aiImg2ImgResult.observe(this, object : ResponseObserver<String>() {
            override fun success(bean: BaseBean<String>) {
                LogUtils.i("生成结束：" + GSON.get().toJson(bean))
                if (bean.isSuccess) {
                    resultUrl  = bean.data
                    LogUtils.i("生成结果：" + GSON.get().toJson(bean.data))
                    ImageLoaderPresenter.getInstance().loadImage(this@Img2ImgTempUseActivity,bean.data,binding.ivOrigin)
                    // The layout switches to download mode 500 ms after the result image starts
                    // loading.
                    Handler(Looper.getMainLooper()).postDelayed({
                        binding.linUse.visibility = View.GONE
                        binding.linChooseImage.visibility = View.GONE
                        binding.linDownload.visibility = View.VISIBLE
                    },500)
                } else {
                   // On failure the server message is shown, and the layout stays in use mode with
                   // Use back and the progress stopped, so the user can try again.
                   showToast(bean.message)
                   binding.btnUse.visibility = View.VISIBLE
                   binding.aiProgress.visibility = View.GONE
                   binding.aiProgress.progress = 0
                }
            }
        })
    }
}
