package com.drarinex.common.fragment

import android.Manifest
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.drarinex.common.bean.DownloadStatus
import com.drarinex.common.net.download.OnDownloadListListener
import com.drarinex.common.net.download.OnDownloadListener
import com.drarinex.common.viewmodel.DownloadViewModel
import java.io.File
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.launch

/**
 * Headless fragment that downloads files for its activity through DownloadViewModel: lists of
 * images or videos into the gallery (Pictures/haokan, Movies/haokan), single files into the
 * cache. Results come back on the main thread.
 */
class DownLoadFragment : Fragment() {

    private val viewModel by lazy { ViewModelProvider(this)[DownloadViewModel::class.java] }

    private var pendingWrite: ((Boolean) -> Unit)? = null
    private val writePermission =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            pendingWrite?.invoke(granted)
            pendingWrite = null
        }

    /**
     * Saves each url into the gallery in turn: progress(file, percent of the list) once a file is
     * saved, done(files) when all are, error at the first failure.
     */
    fun downFileList(urls: List<String>, listener: OnDownloadListListener) {
        withWritePermission(listener::error) {
            lifecycleScope.launch {
                if (urls.isEmpty()) {
                    listener.error(IllegalArgumentException("no file to download"))
                    return@launch
                }
                val files = ArrayList<File>()
                for ((index, url) in urls.withIndex()) {
                    when (val status = viewModel.downloadFile(url, galleryFile(url)).last()) {
                        is DownloadStatus.Done -> {
                            files.add(status.file)
                            listener.progress(status.file, (index + 1) * 100 / urls.size)
                        }
                        is DownloadStatus.Error -> {
                            listener.error(status.throwable)
                            return@launch
                        }
                        is DownloadStatus.Progress -> Unit
                    }
                }
                listener.done(files)
            }
        }
    }

    /**
     * Downloads one url into the app's cache directory.
     */
    fun downFileCache(url: String, listener: OnDownloadListener) {
        lifecycleScope.launch {
            viewModel.downloadFile(url, File(requireContext().cacheDir, fileName(url)), true).collect {
                when (it) {
                    is DownloadStatus.Progress -> listener.progress(it.progress)
                    is DownloadStatus.Done -> listener.done(it.file)
                    is DownloadStatus.Error -> listener.error(it.throwable)
                }
            }
        }
    }

    /**
     * Where the file lands in the gallery: DownloadViewModel writes straight to this path below
     * Android 10, and through MediaStore into the same folder from Android 10 on.
     */
    private fun galleryFile(url: String): File {
        val name = fileName(url)
        val type = if (name.substringAfterLast('.').equals("mp4", true)) Environment.DIRECTORY_MOVIES
        else Environment.DIRECTORY_PICTURES
        val dir = File(Environment.getExternalStoragePublicDirectory(type), "haokan")
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) dir.mkdirs()
        return File(dir, name)
    }

    private fun fileName(url: String): String =
        Uri.parse(url).lastPathSegment?.takeIf { it.isNotEmpty() } ?: "${System.currentTimeMillis()}.jpg"

    /**
     * Below Android 10 the gallery is written as files, which needs the storage permission.
     */
    private fun withWritePermission(onDenied: (Throwable) -> Unit, action: () -> Unit) {
        val permission = Manifest.permission.WRITE_EXTERNAL_STORAGE
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ||
            ContextCompat.checkSelfPermission(requireContext(), permission) == PackageManager.PERMISSION_GRANTED
        ) {
            action()
            return
        }
        pendingWrite = { granted -> if (granted) action() else onDenied(SecurityException("storage permission denied")) }
        writePermission.launch(permission)
    }

    companion object {
        private const val TAG = "DownLoadFragment"

        /**
         * The activity's download fragment, added to it (without a view) if it has none yet.
         */
        fun attach(activity: FragmentActivity): DownLoadFragment {
            val fm = activity.supportFragmentManager
            return fm.findFragmentByTag(TAG) as DownLoadFragment?
                ?: DownLoadFragment().also { fm.beginTransaction().add(it, TAG).commitNowAllowingStateLoss() }
        }
    }
}
