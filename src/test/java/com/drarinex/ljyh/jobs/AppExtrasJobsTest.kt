/*
 * Runs the app's side features under Robolectric: the update offer on start and on the Me tab, the
 * constellation web page and its JavaScript bridge, the red packet, the task centre's unlock
 * counts, cache clearing and the VIP badge. Each test calls guest first, which prepares AppHost
 * for that id and sets the installed version code the update checks compare against. Screens are
 * reached through AppHost's start, follow and popup helpers; outcomes are read from the shadow
 * DownloadManager, content resolver output streams, LocalStorage flags and toasts. meTab opens the
 * main screen on its Me tab for the tests that begin there.
 */
package com.drarinex.ljyh.jobs

import android.app.DownloadManager
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.TextView
import com.drarinex.core.utils.LocalStorage
import com.drarinex.ljyh.AppHost
import com.drarinex.ljyh.AppHost.exitStatus
import com.drarinex.ljyh.AppHost.follow
import com.drarinex.ljyh.AppHost.popup
import com.drarinex.ljyh.AppHost.start
import com.drarinex.ljyh.AppHost.toast
import com.drarinex.ljyh.AppHost.weChatLogin
import com.drarinex.ljyh.R
import com.drarinex.ljyh.activity.MainActivity
import com.drarinex.ljyh.activity.UserTaskActivity
import com.drarinex.ljyh.activity.WalletActivity
import com.drarinex.ljyh.activity.WebViewActivity
import com.drarinex.ljyh.dialog.NewVersionDialog
import com.drarinex.ljyh.dialog.OpenRedPacketDialog
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.URL

/** The update check, the constellation page, the red packet, the task centre, the cache, the VIP badge. */
@RunWith(RobolectricTestRunner::class)
class AppExtrasJobsTest {
    /**
     * The application whose package manager, content resolver, cache dir and system services the
     * tests shadow.
     */
    private val app = RuntimeEnvironment.getApplication()

    /** A guest of its own (the install time is its id), with the app at [versionCode] (the manifest's is 9). */
    private fun guest(id: Long, versionCode: Int = 9) {
        // Prepare runs first, and only then is the version code changed on the shadow's package
        // info, so update checks made afterwards see it.
        AppHost.prepare(app, id)
        // The version code is changed in place, so only checks made after this line read it.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).versionCode = versionCode
    }

    /**
     * The text of a TextView found under [root], turned into a plain String for comparison.
     */
    private fun text(root: View, id: Int) = root.findViewById<TextView>(id)!!.text.toString()

    /** The main screen on its Me tab, the start's update offer answered. */
    private fun meTab(): MainActivity {
        val main = start<MainActivity>()
        // The Me tab is clicked and half a second is let pass so that its contents load.
        main.findViewById<View>(R.id.ll_user)!!.performClick()
        AppHost.pass(500)
        // the tab's 1 s double-tap guard keeps a static time: a new process starts from 0
        com.drarinex.common.ext.lastTime = 0
        // Returning main lets the caller click items of the Me tab.
        return main
    }

    @Test
    fun newerVersionOnStartShowsItsRemarkAndDownloadGoesToTheDownloadManager() {
        // With the default version 9 a newer version exists, so the offer comes up on start.
        guest(1700000000201L)
        val main = start<MainActivity>()
        AppHost.waitUntil { popup<NewVersionDialog>(main) != null }
        val dialog = popup<NewVersionDialog>(main)!!
        assertEquals("1. 新增AI文生图风格\n2. 修复已知问题", text(dialog, R.id.tv_desc))

        dialog.findViewById<View>(R.id.lin_download_new)!!.performClick()
        // The shadow DownloadManager records each enqueued request.
        val downloads = shadowOf(app.getSystemService(DownloadManager::class.java))
        assertEquals(1, downloads.requestCount)
        // The request id isn't fixed, so ids 0 to 2 are tried and the first existing request
        // taken; none would throw.
        val request = shadowOf((0L..2L).firstNotNullOf { downloads.getRequest(it) })
        // The apk comes from the server's apk path for version 10.
        assertEquals(Uri.parse(AppHost.server.baseUrl() + "apk/app-10.apk"), request.uri)
        // The file is named after the version name and written to the public Downloads folder.
        assertEquals(File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "壁纸_3.1.apk").path, request.destination.path)
        // The download may run only over Wi-Fi.
        assertEquals(DownloadManager.Request.NETWORK_WIFI, request.allowedNetworkTypes)

        // not forced: "later" only closes the offer
        assertNull(exitStatus { dialog.findViewById<View>(R.id.tv_back)!!.performClick() })
        // The offer is gone after "later" and the app keeps running.
        assertNull(popup<NewVersionDialog>(main))
    }

    @Test
    fun forcedUpdateEndsTheAppWhenItsOfferCloses() {
        // At version 8 the offer is forced.
        guest(1700000000202L, versionCode = 8)
        val main = start<MainActivity>()
        AppHost.waitUntil { popup<NewVersionDialog>(main) != null }
        // Closing a forced offer ends the process with status 0.
        assertEquals(0, exitStatus { popup<NewVersionDialog>(main)!!.findViewById<View>(R.id.tv_back)!!.performClick() })
    }

    @Test
    fun meTabCheckSaysLatestWhenNoNewerVersion() {
        // Version 10 has no newer version.
        guest(1700000000203L, versionCode = 10)
        val main = meTab()
        main.findViewById<View>(R.id.lin_check_update)!!.performClick()
        AppHost.waitUntil { toast() == "已是最新版本" }
        // No offer appears, only the toast.
        assertNull(popup<NewVersionDialog>(main))
    }

    @Test
    fun constellationPageSavesTheImagesItHandsOver() {
        guest(1700000002601L)
        val main = start<MainActivity>()
        // The floating button opens the constellation page.
        main.findViewById<View>(R.id.lin_float)!!.performClick()
        val page = follow<WebViewActivity>(main)
        val web = shadowOf(page.findViewById<WebView>(R.id.webview)!!)
        // The page's site and route are loaded straight away.
        assertEquals("https://h5.wallpaper.example/#/constellationWallpaper/index", web.lastLoadedUrl)

        // Two images with size parameters, both served by the test server.
        val urls = listOf("aries", "taurus").map { AppHost.server.baseUrl() + "img/constellation/$it.png?w=64&h=96" }
        // The two saves are expected as inserts 1 and 2, in list order.
        val saved = urls.indices.map { i ->
            ByteArrayOutputStream().also { shadowOf(app.contentResolver).registerOutputStream(Uri.parse("${MediaStore.Images.Media.EXTERNAL_CONTENT_URI}/${i + 1}"), it) }
        }
        // the page calls its bridge from the WebView's own thread
        val bridge = web.getJavascriptInterface("appBridge") as WebViewActivity.JsObject
        // The call runs on its own thread and is joined, the way a page calls the bridge off the
        // main thread.
        Thread { bridge.jsData("""{"imgList":["${urls[0]}","${urls[1]}"]}""") }.apply { start(); join() }
        AppHost.waitUntil { toast()?.startsWith("保存在") == true }
        // Each saved stream holds exactly the bytes of its URL, in the order the page listed them.
        urls.forEachIndexed { i, url -> assertArrayEquals(URL(url).readBytes(), saved[i].toByteArray()) }

        // the bridge stays with the page's own site: a link to another site isn't followed there
        val view = page.findViewById<WebView>(R.id.webview)!!
        // shouldOverrideUrlLoading returns true when the client takes over the link, so "follows"
        // is its negation.
        fun follows(url: String) = !web.webViewClient.shouldOverrideUrlLoading(view, object : WebResourceRequest {
            override fun getUrl() = Uri.parse(url)
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        })
        assertTrue(follows("https://h5.wallpaper.example/#/constellationWallpaper/detail"))
        assertFalse(follows("https://elsewhere.example/page"))
        // The page's WebView never loads http content inside https.
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, view.settings.mixedContentMode)
    }

    @Test
    fun redPacketShowsWhatItGrantsAndItsOpenButtonLeadsToTheWallet() {
        guest(1700000002701L)
        // A login id made unique by nanoTime, so no earlier red packet exists for it.
        weChatLogin("red-packet-" + System.nanoTime())
        val main = start<MainActivity>()
        // Each open clicks the packet icon, takes the new dialog and presses its prepare button.
        fun open(): OpenRedPacketDialog {
            main.findViewById<View>(R.id.iv_red_packet)!!.performClick()
            return popup<OpenRedPacketDialog>(main)!!.also { it.findViewById<View>(R.id.iv_prepare)!!.performClick() }
        }
        val dialog = open()
        // The prepare button hides once the grant has come back.
        AppHost.waitUntil { dialog.findViewById<View>(R.id.iv_prepare)!!.visibility == View.GONE }
        assertEquals("0.88", text(dialog, R.id.tv_red_packet_num))
        dialog.findViewById<View>(R.id.iv_open)!!.performClick()
        val wallet = follow<WalletActivity>(main)
        // The wallet shows the amount granted as its withdrawable balance.
        AppHost.waitUntil { wallet.binding.tvWithdrawAble.text.toString() == "￥0.88" }

        // a second open is refused: the new dialog shows no amount and keeps its open button
        val again = open()
        // A refused second open changes nothing to wait on, so one second is let pass before
        // checking.
        AppHost.pass(1000)
        assertEquals(View.VISIBLE, again.findViewById<View>(R.id.iv_prepare)!!.visibility)
        assertEquals("", text(again, R.id.tv_red_packet_num))
    }

    @Test
    fun taskCentreShowsItsTasksAndWatchingUnlocksAtEachCount() {
        guest(1700000002801L)
        val main = meTab()
        main.findViewById<View>(R.id.rl_user_task)!!.performClick()
        val tasks = follow<UserTaskActivity>(main)
        val root = tasks.window.decorView
        // Counts start at zero for a fresh guest.
        AppHost.waitUntil { text(root, R.id.tv_num_download) == "已观看 0 次" }
        assertEquals("观看3个激励视频，可免费获得3天VIP会员", text(root, R.id.tv_total_num_vip))
        assertEquals("每日观看2个激励视频，当日美女集锦全解锁无限制下载", text(root, R.id.tv_total_num_mv_album))
        assertEquals("每日观看1个激励视频，图生图功能免费无限使用", text(root, R.id.tv_total_num_ai_img2img))
        assertEquals("每日观看1个激励视频，文生图功能免费无限使用", text(root, R.id.tv_total_num_ai_txt2img))
        assertEquals("每日观看2个激励视频，当日不再出现弹窗广告", text(root, R.id.tv_total_num_download))

        val flags = LocalStorage.getInstance()
        // Clicks a task's row and waits until its count shows [times] watched.
        fun watch(row: Int, count: Int, times: Int) {
            tasks.findViewById<View>(row)!!.performClick()
            AppHost.waitUntil { text(root, count) == "已观看 $times 次" }
        }
        watch(R.id.lin_download, R.id.tv_num_download, 1)
        // One video for the download task sets no flag; the second sets it.
        assertFalse(flags.getBoolean("download_unlock"))
        watch(R.id.lin_download, R.id.tv_num_download, 2)
        assertTrue(flags.getBoolean("download_unlock"))
        watch(R.id.lin_img2img, R.id.tv_num_ai_img2img, 1)
        // One video each unlocks image-to-image and text-to-image.
        assertTrue(flags.getBoolean("img2img_unlock"))
        watch(R.id.lin_txt2img, R.id.tv_num_ai_txt2img, 1)
        assertTrue(flags.getBoolean("txt2img_unlock"))
        watch(R.id.lin_vip, R.id.tv_num_vip, 1)
        watch(R.id.lin_vip, R.id.tv_num_vip, 2)
        // The VIP task sets its flag only at the third video.
        assertFalse(flags.getBoolean("vip_unlock"))
        watch(R.id.lin_vip, R.id.tv_num_vip, 3)
        assertTrue(flags.getBoolean("vip_unlock"))
    }

    @Test
    fun meTabClearsTheCache() {
        guest(1700000003801L)
        // A 3 KB file in the cache, so the Me tab shows a size other than "0K".
        File(app.cacheDir, "pictures/old.bin").apply { parentFile!!.mkdirs(); writeBytes(ByteArray(3 * 1024)) }
        val main = meTab()
        assertTrue(text(main.window.decorView, R.id.cache_size_text) != "0K")
        main.findViewById<View>(R.id.clear_view)!!.performClick()
        AppHost.waitUntil { toast() == "清除成功" }
        // Clearing removes the pictures folder itself, not only its files.
        assertFalse(File(app.cacheDir, "pictures").exists())
        // The size shown drops to "0K".
        assertEquals("0K", text(main.window.decorView, R.id.cache_size_text))
    }

    @Test
    fun meTabShowsTheVipBadgeWhileTheVipFlagIsSet() {
        guest(1700000003901L)
        // A controller is kept so the activity can be paused and resumed later.
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = controller.get()
        main.findViewById<View>(R.id.ll_user)!!.performClick()
        // No VIP flag yet, so the badge is hidden.
        assertEquals(View.GONE, main.findViewById<View>(R.id.iv_vip)!!.visibility)
        // what the task centre stores once the VIP task's videos are watched
        LocalStorage.getInstance().putBoolean("vip_unlock", true)
        // Pause and resume make the Me tab read the flag again, which shows the badge.
        controller.pause().resume()
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.iv_vip)!!.visibility)
    }
}
