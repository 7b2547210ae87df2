/*
 * Gives AI image screens a one-image download. downloadImage shows a loading dialog, logs a
 * download event through AppLog, then passes the URL to the injected DownLoadFragment. The
 * listener scans each reported file into the gallery, and on done or error closes the dialog and
 * toasts either the save folder or the failure message.
 */
package com.drarinex.ljyh.activity

import com.bytedance.applog.AppLog
import com.drarinex.common.ext.scanPhoto
import com.drarinex.common.fragment.DownLoadFragment
import com.drarinex.common.net.download.OnDownloadListListener
import com.drarinex.core.base.ViewModelActivity
import com.drarinex.core.ext.showToast
import com.drarinex.core.viewmodel.BaseViewModel
import androidx.viewbinding.ViewBinding
import java.io.File
import javax.inject.Inject
import org.json.JSONException
import org.json.JSONObject

abstract class BaseAiImageActivity<VM : BaseViewModel<*>, B : ViewBinding> : ViewModelActivity<VM, B>() {

    /**
     * Must be injected before downloadImage is called, since it is used without a check.
     */
    @Inject
    lateinit var downLoadFragment: DownLoadFragment

    fun downloadImage(url: String) {
        val urlList = ArrayList<String>().apply {
            add(url)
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

            // scanPhoto runs on every progress callback, not only once at completion.
            override fun progress(file: File, progress: Int) {
                //保存成功，扫描图片，更新相册
                scanPhoto(file)
            }

            override fun error(throwable: Throwable) {
                dismissLoadingDialog()
                showToast("保存失败${throwable.message}")
            }
        })
    }
}
