/*
 * Collects a text prompt plus width, height, style and magic selections, then starts
 * Txt2ImgProgressActivity with them as extras. initView wires the clicks and builds the list, and
 * initData asks the view model for the parameter templates and observes two live fields. The
 * template result fills the adapter with three fixed sections, and the random cue word is appended
 * to the input. Submitting checks the prompt and selections, then applies a per-day counter kept
 * in LocalStorage: two runs per day are free, after which an unlock flag or a rewarded ad is
 * needed. startAI increments that counter and launches the next screen.
 */
package com.drarinex.ljyh.activity

import android.content.Intent
import android.text.TextUtils
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.drarinex.common.ext.checkNetwork
import com.drarinex.core.base.BaseBean
import com.drarinex.core.base.ViewModelActivity
import com.drarinex.core.ext.showToast
import com.drarinex.core.help.MultipleClickListener
import com.drarinex.core.net.http.ResponseObserver
import com.drarinex.core.utils.AppInfo
import com.drarinex.core.utils.GSON
import com.drarinex.core.utils.LocalStorage
import com.drarinex.core.utils.LogUtils
import com.drarinex.ljyh.adapter.Txt2ImgTempAdapter
import com.drarinex.ljyh.ads.RewardADUtil
import com.drarinex.ljyh.bean.Txt2ImgTemp
import com.drarinex.ljyh.bean.Txt2ImgTempResp
import com.drarinex.ljyh.databinding.AcTxt2imgBinding
import com.drarinex.ljyh.dialog.AIImageAdDialog
import com.drarinex.ljyh.dialog.Txt2ImgKeyWordDialog
import com.drarinex.ljyh.manager.UserManager
import com.drarinex.ljyh.viewmodel.AIImgViewModel
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.SimpleCallback

import java.lang.ref.SoftReference
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date

class Txt2ImgActivity : ViewModelActivity<AIImgViewModel, AcTxt2imgBinding>() {

    /**
     * Assigned in initRecyclerView; the submit check, startAI and the list observer read
     * selections and section data from it.
     */
    lateinit var mAdapter: Txt2ImgTempAdapter
    override fun initView() {
        binding.tvTitle.text = "Ai 文生图"

        binding.backLayout.setOnClickListener(
            MultipleClickListener(
                View.OnClickListener{
                    finish()
                }
            )
        )

        binding.tvHistory.setOnClickListener(MultipleClickListener(View.OnClickListener {
            startActivity(Intent(this, AiImgHistoryActivity::class.java).apply {
                putExtra("type", 1)
            })
        }))

        // The keyword popup can't be closed by touching outside or by pressing back, and its
        // dismiss callback does nothing.
        binding.tvKeyowrdTool.setOnClickListener {
            val ctx = this
            XPopup.Builder(ctx)
                .setPopupCallback(object : SimpleCallback() {
                    override fun onDismiss(popupView: BasePopupView?) {

                    }
                })
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .hasNavigationBar(false)
                .asCustom(Txt2ImgKeyWordDialog(ctx,object : Txt2ImgKeyWordDialog.CallBack{
                    override fun onSubmit(keywords: java.util.ArrayList<String>) {
                        // Each non-empty keyword is appended with a comma separator; for example,
                        // input "cat" with keywords ["red", "", "sky"] becomes "cat,red,sky", and
                        // an empty field with ["red"] becomes just "red".
                        for (keyword in keywords) {
                            if (!TextUtils.isEmpty(keyword)) {
                                var edit = binding.etInput.text.toString()
                                if (!TextUtils.isEmpty(edit)) {
                                    edit += ","
                                }

                                binding.etInput.setText("$edit$keyword")
                            }
                        }
                    }
                }, viewModel))
                .show()
        }

        binding.btnSubmitTxt2img.setOnClickListener {
            //本地先判断提示词是否存在
            if (TextUtils.isEmpty(binding.etInput.text.toString().trim())) {
                showToast("请输入提示词")
                return@setOnClickListener
            }
            val map = mAdapter.getSelectedItems()
            // All four keys must be in the adapter's selection map, because startAI reads and
            // casts every one of them.
            if (!map.containsKey("width")
                || !map.containsKey("height")
                || !map.containsKey("style")
                || !map.containsKey("magic")
            ) {
                showToast("请选择生成参数")
                return@setOnClickListener
            }

            //今日使用次数
            val count = LocalStorage.getInstance().getInt("txt2img_"+SimpleDateFormat("yyyyMMdd").format(Date()),0)
            if (count < 2) {
                startAI()
                return@setOnClickListener
            }

            // Either stored flag lifts the daily limit.
            val unLock = LocalStorage.getInstance().getBoolean("vip_unlock", false)
            val unLock1 = LocalStorage.getInstance().getBoolean("txt2img_unlock", false)
            if (unLock || unLock1) {
                LogUtils.i("当前是会员状态")
                startAI()
            } else {
                //今天点击次数已经用完,弹窗提示,看广告增加一次点击次数
                val ctx = this
                XPopup.Builder(ctx)
                    .setPopupCallback(object : SimpleCallback() {
                        override fun onDismiss(popupView: BasePopupView?) {

                        }
                    })
                    .dismissOnTouchOutside(false)
                    .dismissOnBackPressed(false)
                    .hasNavigationBar(false)
                    .asCustom(AIImageAdDialog(ctx, object : AIImageAdDialog.OptionCallBack{
                        override fun lookAD() {
                            // Generation starts only when the reward callback reports true; a
                            // false result leaves the screen as it is.
                            RewardADUtil.loadAndShow("REWARD_AD_UNIT_ID", SoftReference(this@Txt2ImgActivity)){ result ->
                                if(result){
                                    LogUtils.i("已经获取奖励")
                                    startAI()
                                }
                            }
                        }

                        // The other dialog option opens UserTaskActivity instead of showing an ad.
                        override fun getVIP() {
                            startActivity(Intent(ctx, UserTaskActivity::class.java))
                        }

                    }))
                    .show()

            }

        }
        binding.ivRandom.setOnClickListener {
            val currentUser = UserManager.getInstance().currentUser
            // With no logged-in user, the first install time is used as the id.
            val userId = currentUser?.userId ?: AppInfo.getInstance().firstInstallTime
            // The result arrives through aiImgCueWordRandomField, which observerList handles.
            viewModel.aiImageCueWordRandom(userId)
        }

        initSmart()
        initRecyclerView()
    }

    fun startAI() {
        //点击次数增加
        val count = LocalStorage.getInstance().getInt("txt2img_"+SimpleDateFormat("yyyyMMdd").format(Date()),0)
        LocalStorage.getInstance().putInt("txt2img_"+SimpleDateFormat("yyyyMMdd").format(Date()), count +1)

        val content = binding.etInput.text.toString().trim()
        val itemMap = mAdapter.getSelectedItems()
        // These casts require the adapter to store width and height as Int and style and magic as
        // String; the submit handler has already checked that all four keys exist.
        val width = itemMap["width"] as Int
        val height = itemMap["height"] as Int
        val style = itemMap["style"] as String
        val magic = itemMap["magic"] as String
        val intent = Intent(this, Txt2ImgProgressActivity::class.java)
        // Index 1 is the style-model section because of the order observerList builds, and that
        // section's list is sent as JSON under "banner".
        val list = mAdapter.mData[1].list
        intent.putExtra("banner", GSON.get().toJson(list))
        intent.putExtra("cueword", content)
        intent.putExtra("width", width)
        intent.putExtra("height", height)
        intent.putExtra("style", style)
        intent.putExtra("magic", magic)
        startActivity(intent)
    }

    override fun initData() {
        // loadData starts the request and observerList registers the handlers for its result.
        loadData()
        observerList()
    }

    private fun initRecyclerView() {
        binding.rvList.layoutManager = LinearLayoutManager(this).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
        mAdapter = Txt2ImgTempAdapter()
        binding.rvList.adapter = mAdapter
    }

    fun loadData() {
        // The request and the loading view run inside the checkNetwork lambda; the success
        // observer hides the loading view.
        checkNetwork({
            val currentUser = UserManager.getInstance().currentUser
            val userId = currentUser?.userId ?: AppInfo.getInstance().firstInstallTime
            viewModel.getTxt2ImgList(userId)
            showEmptyLoading()
        })
    }


    private fun initSmart() {
        // Refresh is disabled, and the observer marks load-more as having no more data, so the
        // list is only filled by loadData.
        binding.smart.setEnableRefresh(false)
    }

    fun observerList() {
        val ctx = this
        viewModel.aiTxt2ImgListField.observe(ctx,
            object : ResponseObserver<Txt2ImgTempResp>() {
                override fun success(bean: BaseBean<Txt2ImgTempResp>) {
                    dismissEmptyLoading()
                    if (bean.isSuccess) {
                        binding.smart.finishLoadMoreWithNoMoreData()
                        // The section order is fixed: the ratio section comes from the static
                        // Txt2ImgTempResp.ratioModel, followed by style and magic from the
                        // response. startAI depends on this order through index 1.
                        val list = ArrayList<Txt2ImgTemp>()
                        //写死第一个
                        list.add(Txt2ImgTemp("图片比例", Txt2ImgTempResp.ratioModel))
                        list.add(Txt2ImgTemp("风格模型", bean.data?.styleModel))
                        list.add(Txt2ImgTemp("画面魔法", bean.data?.magicModel))
                        mAdapter.replaceData(list)
                    } else {
                        // On failure the server message is shown, and the refresh and load-more
                        // indicators are finished in both branches.
                        showToast(bean.message)
                    }
                    binding.smart.finishRefresh()
                    binding.smart.finishLoadMore()
                }
            })

        viewModel.aiImgCueWordRandomField.observe(ctx, object: ResponseObserver<String>(){
            override fun success(bean: BaseBean<String>) {
                // Only non-empty data is appended, joined with a comma in the same way as the
                // keyword dialog.
                if (bean.isSuccess && !TextUtils.isEmpty(bean.data)) {
                    var input = binding.etInput.text.toString()
                    if (!TextUtils.isEmpty(input)) {
                        input += ","
                    }
                    binding.etInput.setText(input + bean.data)
                }
            }

        })
    }

}
