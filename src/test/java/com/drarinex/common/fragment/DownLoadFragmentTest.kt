/*
 * Runs real downloads through DownLoadFragment against a loopback com.sun HttpServer that serves a
 * 10000-byte body at /img/a.jpg. The nested App supplies the app's own Retrofit. start registers
 * an OAID service under /app/OaidImpl, because the app's client sends it as a header. Each test
 * calls a fragment method and then polls the main looper until a listener reports. One test covers
 * saving into the gallery through MediaStore, and the other covers saving into the cache dir,
 * including a request that fails.
 */
package com.drarinex.common.fragment

import android.app.Application
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.drarinex.common.net.download.OnDownloadListListener
import com.drarinex.common.net.download.OnDownloadListener
import com.drarinex.core.CoreApplication
import com.drarinex.core.hilt.AppClassModule
import com.drarinex.core.hilt.HttpProvider
import com.drarinex.core.service.IOaidService
import com.sun.net.httpserver.HttpServer
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.internal.GeneratedComponentManager
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.InetSocketAddress
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Downloads through DownLoadFragment, DownloadViewModel and the app's Retrofit from
 * a loopback server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = DownLoadFragmentTest.App::class)
class DownLoadFragmentTest {
    /** Hands BaseViewModel the app's Retrofit as the Hilt component would. */
    class App : Application(), GeneratedComponentManager<Any> {
        override fun generatedComponent(): Any = object : HttpProvider, GeneratedComponent {
            // Each call builds a fresh OkHttpClient and Retrofit from AppClassModule, so the
            // requests carry the app's interceptors and base settings.
            override fun retrofit() = AppClassModule.provideRetrofit(AppClassModule.provideOkHttpClient())
        }
    }

    /**
     * The bytes run 0..250 and repeat, so a truncated, padded or reordered body would not match in
     * the assertArrayEquals checks.
     */
    private val image = ByteArray(10000) { (it % 251).toByte() }
    /**
     * Port 0 binds a free port, and url() reads that port back from server.address.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    private lateinit var fragment: DownLoadFragment

    @Before
    fun start() {
        // Only this path is registered, so any other path, such as /img/missing.jpg, gets
        // HttpServer's 404.
        server.createContext("/img/a.jpg") { exchange ->
            exchange.sendResponseHeaders(200, image.size.toLong())
            exchange.responseBody.use { it.write(image) }
        }
        server.start()
        // The gallery test takes its ContentResolver from this field, so it has to be the
        // Robolectric application.
        CoreApplication.application = RuntimeEnvironment.getApplication()
        ARouter.getInstance().register("/app/OaidImpl", object : IOaidService {
            override fun getOaid() = "oaid"
        })
        // attach puts the fragment on a FragmentActivity that is already resumed, and both tests
        // reuse this one instance.
        fragment = DownLoadFragment.attach(Robolectric.buildActivity(FragmentActivity::class.java).setup().get())
    }

    @After
    fun stop() = server.stop(0)

    private fun url(path: String) = "http://127.0.0.1:${server.address.port}$path"

    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun galleryDownloadSavesTheImageUnderItsNameAndReportsTheFile() {
        val resolver = shadowOf(CoreApplication.application.contentResolver)
        val saved = ByteArrayOutputStream()
        // The stream is registered at the Uri the first MediaStore insert is expected to get, so
        // the bytes written there can be compared with the served body.
        resolver.registerOutputStream(Uri.parse("${MediaStore.Images.Media.EXTERNAL_CONTENT_URI}/1"), saved)
        val events = mutableListOf<String>()
        fragment.downFileList(listOf(url("/img/a.jpg")), object : OnDownloadListListener {
            override fun done(files: List<File>) { events += "done ${files.map { it.name }}" }
            override fun progress(file: File, progress: Int) { events += "saved ${file.parentFile?.name}/${file.name} $progress" }
            override fun error(throwable: Throwable) { events += "error $throwable" }
        })
        // Only a terminal event ends the wait, and progress events recorded before it stay in the
        // list for the exact-order check.
        waitFor { events.any { it.startsWith("done") || it.startsWith("error") } }

        // The expected list allows a single progress event at 100 for haokan/a.jpg, followed by
        // done with that one file.
        assertEquals(listOf("saved haokan/a.jpg 100", "done [a.jpg]"), events)
        assertArrayEquals(image, saved.toByteArray())
        // The MediaStore row's display name is the last path segment of the URL.
        assertEquals("a.jpg", resolver.insertStatements.single().contentValues.getAsString(MediaStore.MediaColumns.DISPLAY_NAME))
    }

    @Test
    fun cacheDownloadWritesTheFileAndAFailureLeavesNone() {
        var result: Any? = null
        val listener = object : OnDownloadListener {
            override fun done(file: File) { result = file }
            override fun progress(progress: Int) {}
            override fun error(throwable: Throwable) { result = throwable }
        }
        fragment.downFileCache(url("/img/a.jpg"), listener)
        waitFor { result != null }
        // The cache file holds the served bytes unchanged.
        assertArrayEquals(image, (result as File).readBytes())

        result = null
        fragment.downFileCache(url("/img/missing.jpg"), listener)
        waitFor { result != null }
        // The 404 comes back to the listener as Retrofit's HttpException itself, not wrapped.
        assertEquals(retrofit2.HttpException::class.java, result!!.javaClass)
        // A failed download must leave no file named after the URL in cacheDir.
        assertFalse(File(CoreApplication.application.cacheDir, "missing.jpg").exists())
    }
}
