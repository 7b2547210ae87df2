/*
 * Shows a task screen where rewarded-ad views unlock features. It fetches the user's progress for
 * each ad type, shows viewed and required counts, and saves an unlock flag plus both counts to
 * LocalStorage under keys for that type. Tapping a task row loads and shows a rewarded ad for that
 * task. When the user finishes the ad, the view is reported and initData runs again, so the texts
 * and stored flags pick up the new count. If no user is logged in, the first install time serves
 * as the user id in both places.
 */
package com.drarinex.ljyh.activity

import android.view.View
import android.widget.TextView
import androidx.lifecycle.asLiveData
import com.bytedance.applog.AppLog
import com.drarinex.common.activity.TitleViewModelActivity
import com.drarinex.core.base.BaseBean
import com.drarinex.core.ext.showToast
import com.drarinex.core.net.http.ResponseObserver
import com.drarinex.core.utils.AppInfo
import com.drarinex.core.utils.LocalStorage
import com.drarinex.core.utils.LogUtils
import com.drarinex.ljyh.R
import com.drarinex.ljyh.ads.RewardADUtil
import com.drarinex.ljyh.bean.LockState
import com.drarinex.ljyh.bean.UserAdTaskBean
import com.drarinex.ljyh.databinding.AcUserTaskBinding
import com.drarinex.ljyh.manager.UserManager
import com.drarinex.ljyh.viewmodel.AccountViewModel
import com.drarinex.ljyh.viewmodel.HomeViewModel
import java.lang.ref.SoftReference
import org.json.JSONException
import org.json.JSONObject

/**
 * The activity itself is the click listener for all five task rows, and onClick tells them apart
 * by which view was passed in.
 */
class UserTaskActivity :TitleViewModelActivity<AccountViewModel, AcUserTaskBinding>(),View.OnClickListener {
    /**
     * Built lazily on first use, which only happens in the reward callback when a finished view is
     * reported.
     */
    val homeViewModel : HomeViewModel by lazy { HomeViewModel() }

    /**
     * The title is a plain TextView built in code rather than from a layout.
     */
    override fun getCenterView(): View {
        return TextView(this).apply {
            text = "任务中心"
            setTextColor(getColor(R.color.color_FF333333))
            textSize = 18f
        }
    }

    override fun initView() {
        binding.linDownload.setOnClickListener(this)
        binding.linImg2img.setOnClickListener(this)
        binding.linVip.setOnClickListener(this)
        binding.linMvAlbum.setOnClickListener(this)
        binding.linTxt2img.setOnClickListener(this)
    }

    override fun initData() {
        // The same fallback appears in onClick, so the task list is fetched and views are reported
        // under one id.
        val userId = UserManager.getInstance().currentUser?.userId ?: AppInfo.getInstance().getFirstInstallTime()
        // This is called at start and again after each successful report, and each call observes a
        // fresh request with this activity as lifecycle owner.
        viewModel.getUserAdvTask(userId).asLiveData().observe(this, object : ResponseObserver<List<UserAdTaskBean?>?>() {

            override fun success(bean: BaseBean<List<UserAdTaskBean?>?>) {
               if(bean.isSuccess){
                   bean.data?.let { data ->
                       for (bean in data) {
                           // The advType codes match the showType strings sent in onClick: 1 VIP,
                           // 2 album, 3 img2img, 4 txt2img, 5 download. Null entries and any other
                           // code fall through with no effect.
                           when (bean?.advType) {
                               1 -> {
                                   binding.tvNumVip.text = String.format("已观看 %d 次", bean.viewedCount)
                                   binding.tvTotalNumVip.text = String.format("观看%d个激励视频，可免费获得3天VIP会员", bean.unlockCount)
                                   val jsonObject: JSONObject = JSONObject()
                                   try {
                                       jsonObject.put("desc", "app内下单（成功解锁会员）")
                                   } catch (e: JSONException) {
                                   }
                                   // This analytics event is sent every time a type 1 entry
                                   // arrives, whether or not the unlock was reached.
                                   AppLog.onEventV3("android_vip", jsonObject)
                                   //已看 解锁 V
                                   LocalStorage.getInstance().putBoolean("vip_unlock", bean.viewedCount>= bean.unlockCount)
                                   // With viewedCount 2 and unlockCount 3 the flag above stores
                                   // false, and a third view makes it true. An unlockCount of 0
                                   // makes it true at once.
                                   LocalStorage.getInstance().putInt("vip_viewed_count",bean.viewedCount)
                                   LocalStorage.getInstance().putInt("vip_unlock_count",bean.unlockCount)
                               }
                               2 -> {
                                   binding.tvNumMvAlbum.text = String.format("已观看 %d 次", bean.viewedCount)
                                   binding.tvTotalNumMvAlbum.text = String.format("每日观看%d个激励视频，当日美女集锦全解锁无限制下载", bean.unlockCount)
                                   //已看 解锁 美女集锦
                                   LocalStorage.getInstance().putBoolean("mv_album_unlock", bean.viewedCount>= bean.unlockCount)
                                   // Same pattern as the VIP branch, under album-specific keys.
                                   LocalStorage.getInstance().putInt("mv_album_viewed_count",bean.viewedCount)
                                   LocalStorage.getInstance().putInt("mv_album_unlock_count",bean.unlockCount)
                               }
                               3 -> {
                                   binding.tvNumAiImg2img.text = String.format("已观看 %d 次", bean.viewedCount)
                                   binding.tvTotalNumAiImg2img.text = String.format("每日观看%d个激励视频，图生图功能免费无限使用", bean.unlockCount)
                                   //已看 解锁
                                   LocalStorage.getInstance().putBoolean("img2img_unlock", bean.viewedCount>= bean.unlockCount)
                                   // Same pattern, under img2img keys.
                                   LocalStorage.getInstance().putInt("img2img_viewed_count",bean.viewedCount)
                                   LocalStorage.getInstance().putInt("img2img_unlock_count",bean.unlockCount)
                               }
                               4 -> {
                                   binding.tvNumAiTxt2img.text = String.format("已观看 %d 次", bean.viewedCount)
                                   binding.tvTotalNumAiTxt2img.text = String.format("每日观看%d个激励视频，文生图功能免费无限使用", bean.unlockCount)
                                   //已看 解锁
                                   LocalStorage.getInstance().putBoolean("txt2img_unlock", bean.viewedCount>= bean.unlockCount)
                                   // Same pattern, under txt2img keys.
                                   LocalStorage.getInstance().putInt("txt2img_viewed_count",bean.viewedCount)
                                   LocalStorage.getInstance().putInt("txt2img_unlock_count",bean.unlockCount)
                               }
                               5 -> {
                                   binding.tvNumDownload.text = String.format("已观看 %d 次", bean.viewedCount)
                                   binding.tvTotalNumDownload.text = String.format("每日观看%d个激励视频，当日不再出现弹窗广告", bean.unlockCount)
                                   //已看 解锁
                                   LocalStorage.getInstance().putBoolean("download_unlock", bean.viewedCount>= bean.unlockCount)
                                   // Same pattern, under download keys.
                                   LocalStorage.getInstance().putInt("download_viewed_count",bean.viewedCount)
                                   LocalStorage.getInstance().putInt("download_unlock_count",bean.unlockCount)
                               }
                           }
                       }

                   }
               }
            }
        })
    }

    override fun onClick(v: View?) {
        var showType = ""
        var appIdBean = ""
        // Rows are matched by equality with the bound views. VIP and download share slot 1, while
        // img2img and txt2img share slot 3 but report different showType values.
        when(v){
            binding.linVip->{
                appIdBean = "REWARD_AD_SLOT_ID_1"
                showType = "1"
            }
            binding.linMvAlbum->{
                appIdBean = "REWARD_AD_SLOT_ID_2"
                showType = "2"
            }
            binding.linImg2img->{
                appIdBean = "REWARD_AD_SLOT_ID_3"
                showType = "3"
            }
            binding.linTxt2img->{
                appIdBean = "REWARD_AD_SLOT_ID_3"
                showType = "4"
            }
            binding.linDownload->{
                appIdBean = "REWARD_AD_SLOT_ID_1"
                showType = "5"
            }
        }
        showToast("广告加载中，请稍后")
        // The activity is passed in a SoftReference, so the ad helper does not hold it strongly.
        // Only a callback with isLookFinish true counts as a completed view and gets reported.
        RewardADUtil.loadAndShow(appIdBean, SoftReference(this)) { isLookFinish: Boolean ->
            if (isLookFinish) {
                showToast("已经获取奖励")
                //奖励后上报观看次数
                val userId = UserManager.getInstance().currentUser?.userId ?: AppInfo.getInstance().getFirstInstallTime()
               // showType tells the server which task to credit. The lambda has no receiver, so
               // this here is the activity, used as lifecycle owner.
               homeViewModel.reportLookAD(showType, "",userId).asLiveData().observe(
                      this,
                    object : ResponseObserver<LockState?>() {
                        override fun success(bean: BaseBean<LockState?>) {
                            if (bean.isSuccess) {
                                LogUtils.i(
                                    "观看广告一次上报成功"
                                )
                                // Qualified because a bare this would be the observer object.
                                // Fetching again updates the on-screen counts and rewrites the
                                // unlock flags with the new viewedCount.
                                this@UserTaskActivity.initData()
                            }
                        }
                    })
            }
        }

    }


}
