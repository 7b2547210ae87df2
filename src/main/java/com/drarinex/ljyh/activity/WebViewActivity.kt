/*
 * Hosts one web page in a WebView and saves the images that the page asks for. initView sets up
 * the WebView, attaches the two client classes and registers JsObject as appBridge before it loads
 * the page. The page calls jsData with a JSON string, and JsObject forwards that string as a
 * Message to DownloadHandler, which runs on the main looper. DownloadHandler reads the imgList
 * array and gives it to downLoadFragment to download. The download listener reports success or
 * failure by toast and passes files to scanPhoto as progress arrives, while tvTitle follows the
 * title that the WebView reports.
 */
package com.drarinex.ljyh.activity

import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import com.drarinex.common.ext.scanPhoto
import com.drarinex.common.net.download.OnDownloadListListener
import com.drarinex.core.ext.showToast
import com.drarinex.core.help.MultipleClickListener
import com.drarinex.core.utils.GSON
import com.drarinex.core.utils.LogUtils
import com.drarinex.ljyh.databinding.ActivityWebviewBinding
import com.drarinex.ljyh.viewmodel.AIImgViewModel

import dagger.hilt.android.AndroidEntryPoint

import java.io.File

@AndroidEntryPoint(BaseAiImageActivity::class)
class WebViewActivity : Hilt_WebViewActivity<AIImgViewModel, ActivityWebviewBinding>() {
    /**
     * These instances are created with the activity so that initView attaches the same objects,
     * and DownloadHandler binds to the main looper when it is constructed.
     */
    var webViewClient = MWebViewClient()
    var webChromeClient = MWebChromeClient()
    var downloadHandler = DownloadHandler()

    override fun initView() {
        binding.backLayout.setOnClickListener(MultipleClickListener {
            finish()
        })
        // The page reaches the download bridge, so it takes no http content into its https page.
        binding.webview.settings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
        binding.webview.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        binding.webview.settings.javaScriptEnabled = true
        binding.webview.settings.domStorageEnabled = true
        binding.webview.webChromeClient = webChromeClient
        binding.webview.webViewClient = webViewClient
        // Page scripts reach JsObject's @JavascriptInterface methods as window.appBridge, and
        // registering it before loadUrl lets the first page load see it.
        binding.webview.addJavascriptInterface(JsObject(), "appBridge")
        binding.webview.loadUrl("https://h5.wallpaper.example/#/constellationWallpaper/index")
    }

    override fun onBackPressed() {
        // Back walks through the WebView history first and leaves the activity only when there is
        // no history left.
        if (binding.webview.canGoBack()) {
            binding.webview.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun initData() {

    }

    inner class MWebViewClient : WebViewClient() {
        // Only the page's own site opens here, since its pages reach the download bridge; a link
        // to another site is not followed.
        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean =
            request.url.host != Uri.parse(view.url ?: "").host

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
        }
    }

    inner class MWebChromeClient : WebChromeClient() {
        override fun onReceivedTitle(view: WebView?, title: String?) {
            super.onReceivedTitle(view, title)
            binding.tvTitle.text = title
        }
    }


    /**
     * JS 调用不在主线程，经 downloadHandler 切回主线程处理
     */
    inner class JsObject {

        @JavascriptInterface
        fun jsData(msg: String) {
            LogUtils.d("被JS调用：$msg")
            // Message.obtain takes a message from the shared pool, and the raw JSON string travels
            // in obj until handleMessage casts it back.
            val msgObj = Message.obtain()
            msgObj.obj = msg
            downloadHandler.sendMessage(msgObj)
        }
    }

    inner class DownloadHandler : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            try {
                val result = msg.obj as String
                // The JSON is parsed into an untyped map, so input such as
                // {"imgList":["a.jpg","b.jpg"]} yields an ArrayList of two strings, while a
                // missing key or a non-array value throws and ends in the catch below.
                val data = GSON.get().fromJson(result, HashMap::class.java)
                val imgList = data["imgList"] as ArrayList<String>

                LogUtils.d("下载：$imgList")
                downLoadFragment.downFileList(imgList, listener = object : OnDownloadListListener {
                    override fun error(throwable: Throwable) {
                        dismissLoadingDialog()
                        showToast("保存失败"+throwable.message)
                    }

                    override fun done(files: List<File>) {
                        dismissLoadingDialog()
                        val file = files.getOrNull(0)!!
                        // The folder of the first downloaded file is shown as the place where the
                        // images were saved.
                        showToast("保存在" + file.parent)
                    }

                    override fun progress(file: File, progress: Int) {
                        // scanPhoto runs on every progress callback for the reported file, not
                        // only once when done is called.
                        scanPhoto(file)
                    }

                })
            } catch (e: Exception) {
                e.printStackTrace()
                showToast("保存失败")
            }

        }
    }
}
