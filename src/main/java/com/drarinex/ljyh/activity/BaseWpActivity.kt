/*
 * Base for wallpaper detail screens. It reads position, wpType and type extras before
 * super.onCreate, clears the root padding, and unless launched with a "blurNumber" extra observes
 * currentData and the view model's author info. Each new currentData value asks for that
 * wallpaper's author info unless userInfoMap already holds it. The response goes to
 * currentWpUserInfo and into the cache. showUserInfo builds the author dialog from that cache
 * alone, and downloadImage saves one image chosen by wallpaper type.
 */
package com.drarinex.ljyh.activity

import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.bytedance.applog.AppLog
import com.drarinex.common.activity.TitleViewModelActivity
import com.drarinex.common.bean.XWallpaper
import com.drarinex.common.ext.scanPhoto
import com.drarinex.common.fragment.DownLoadFragment
import com.drarinex.common.net.download.OnDownloadListListener
import com.drarinex.core.base.BaseBean
import com.drarinex.core.ext.showToast
import com.drarinex.core.net.http.ResponseObserver
import com.drarinex.core.utils.AppInfo
import com.drarinex.core.utils.GSON
import com.drarinex.core.utils.LogUtils
import com.drarinex.ljyh.bean.WpUserInfoBean
import com.drarinex.ljyh.dialog.WpUserInfoDialog
import com.drarinex.ljyh.manager.UserManager
import com.drarinex.ljyh.viewmodel.WpDetailsViewModel
import com.lxj.xpopup.XPopup
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.cancel
import org.json.JSONException
import org.json.JSONObject

/**
 * 壁纸基类
 */
abstract class BaseWpActivity<B : ViewBinding> : TitleViewModelActivity<WpDetailsViewModel, B>() {

    protected var currentPosition = 0
    protected var wpType: String? = null
    /**
     * getIntExtra never returns null, so this is 1 whenever the extra is absent; 1 sends
     * "wallpaper" in requests and the dialog, anything else sends "suit".
     */
    protected var wpIntType: Int? = null//1 壁纸 2装扮

    //带 blurNumber 启动时为 true，不再观察作者信息
    protected var isMeinv = false

    protected val currentData = MutableLiveData<XWallpaper>()
    //下载
    @Inject
    lateinit var downLoadFragment: DownLoadFragment


    protected val currentWpUserInfo = MutableLiveData<WpUserInfoBean>()
    /**
     * Keyed by wallpaper id; filled only by the author-info observer, which is never attached when
     * isMeinv is true.
     */
    protected val userInfoMap = HashMap<Long, WpUserInfoBean>()

    override fun onCreate(savedInstanceState: Bundle?) {
        //当前位置
        currentPosition = intent.getIntExtra("position", 0)
        wpType = intent.getStringExtra("wpType")
        wpIntType = intent.getIntExtra("type", 1)
        val blurNumber = intent.extras?.containsKey("blurNumber") == true
        if (blurNumber) {
            isMeinv = true
        }
        super.onCreate(savedInstanceState)
        fixTitle()

        if (!isMeinv) {
            observeCurrentData()
            observeUserInfo()
        }
    }

    override fun finish() {
        // Cancels the coroutines launched in lifecycleScope at finish time rather than leaving
        // them until the lifecycle is destroyed.
        lifecycleScope.cancel()
        super.finish()
    }

    open fun observeCurrentData() {
        currentData.observe(this) { xwallpaper ->
            //获取作者信息
             if (userInfoMap[xwallpaper.id]==null){
                 val userId = UserManager.getInstance().currentUser?.userId ?: AppInfo.getInstance().firstInstallTime
                 viewModel.getWpUserInfo(
                     if (wpIntType != null && 1 == wpIntType!!) "wallpaper" else "suit",
                     xwallpaper.id,
                     userId
                 )
             }
        }
    }
    private fun observeUserInfo() {
        viewModel.wpUserInfoField.observe(this, object : ResponseObserver<WpUserInfoBean?>() {
            override fun success(bean: BaseBean<WpUserInfoBean?>) {
                if (bean.isSuccess()) {
                    LogUtils.d("当前User信息：${GSON.get().toJson(bean)}")
                    currentWpUserInfo.value = bean.data
                    // The entry is keyed by the id in currentData when the response arrives; if
                    // currentData is still empty, nothing is cached.
                    val wallpaperId = currentData.value?.id
                    if (wallpaperId != null){
                        userInfoMap[wallpaperId] = bean.data!!
                    }
                }
            }
        })
    }

    /**
     * 清除根布局内边距
     */
    open fun fixTitle() {
        binding.root.setPadding(0, 0, 0, 0)
    }

    /**
     * 下载图片
     */
    fun downloadImage(wpData: XWallpaper) {
        val urlList = ArrayList<String>().apply {
            // A "dynamic" wallpaper downloads image2 as given; others download image1 cut at its
            // last "?", so "a.jpg?w=100" becomes "a.jpg". An empty image1 leaves the list empty,
            // and the download call still runs.
            if (TextUtils.equals("dynamic", wpData.type)) {
                //动态壁纸下载 image2
                add(wpData.image2)
            } else {
                val image1 = wpData.image1
                if (!TextUtils.isEmpty(image1)) {
                    val index = image1.lastIndexOf("?")
                    if (index == -1) {
                        add(image1)
                    } else {
                        val url = image1.substring(0, index)
                        add(url)
                    }
                }
            }
        }
        showLoadingDialog("正在下载中...")

        val properties = JSONObject()
        try {
            properties.put("desc", "关键行为（下载）")
        } catch (e: JSONException) {
        }
        AppLog.onEventV3("android_download", properties)

        downLoadFragment.downFileList(urlList, listener = object : OnDownloadListListener {
            override fun done(files: List<File>) {
                dismissLoadingDialog()
                val file = files.getOrNull(0)!!
                showToast("保存在${file.parent}")
            }

            override fun progress(file: File, progress: Int) {
                //保存成功，扫描图片，更新相册
                this@BaseWpActivity.scanPhoto(file)
            }
            override fun error(throwable: Throwable) {
                dismissLoadingDialog()
                showToast("保存失败${throwable.message}")
            }
        })
    }

    /**
     * 查看作者信息
     */

    fun showUserInfo(data: XWallpaper, classId: Long, className:String) {
        // Returns silently when no author info is cached for this wallpaper, for example while its
        // request is pending or when isMeinv skipped the observers.
        val wpUserInfoBean = userInfoMap[data.id] ?: return
        val dialog = WpUserInfoDialog(this,
            viewModel,
            wpUserInfoBean.pictureSource,
            className,
            wpUserInfoBean.userName,
            wpUserInfoBean.userHeadImage,
            wpUserInfoBean.userId.toString(),
            data.id.toString(),
            if (wpIntType != null && 1 == wpIntType!!) "wallpaper" else "suit",
            "$classId",
            wpUserInfoBean.userType,
            wpUserInfoBean.userSign ?: ""
        )
        XPopup.Builder(this@BaseWpActivity)
            .hasShadowBg(true)
            .moveUpToKeyboard(false)
            .asCustom(dialog).show()
    }
}
