/*
 * Downloads a URL through the repository and reports it as a cold Flow of DownloadStatus: Progress
 * percentages, then Done, or Error on failure. Below Android 10, or when caching, the bytes go
 * straight into the given File. Otherwise a MediaStore entry is created under a "haokan" folder in
 * Pictures or Movies, and the stream is copied into it. Any failure is caught, the given file is
 * deleted if present and an Error is emitted. The body and the catch run on Dispatchers.IO.
 */
package com.drarinex.common.viewmodel

import android.content.ContentValues
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import com.drarinex.common.bean.DownloadStatus
import com.drarinex.common.repository.DownloadRepository
import com.drarinex.core.CoreApplication
import com.drarinex.core.utils.LogUtils
import com.drarinex.core.viewmodel.BaseViewModel
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class DownloadViewModel : BaseViewModel<DownloadRepository>() {

    /**
     * 下载文件
     * @param isCache 是否缓存
     */
    fun downloadFile(url: String, file: File, isCache: Boolean = false): Flow<DownloadStatus> =
        flow {
            LogUtils.i("开始下载文件：$url, ${file.absolutePath}")
            // The response supplies both the total length used for progress and the byte stream
            // copied below.
            val downloadResponse = repository.downloadFile(url)
            // 已下载字节数
            var downloadByte = 0L
            // 整个文件byte数
            val contentLength = downloadResponse.contentLength()
            // Android10以下或者缓存
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || isCache) {
                // FileOutputStream creates or truncates the file. The nested use blocks close both
                // streams even when a read or write throws, before catch runs.
                FileOutputStream(file).use { output ->
                    downloadResponse.byteStream().use { input ->
                        val buffer = ByteArray(3024)
                        while (true) {
                            // A read may fill only part of the buffer, so only byteCount bytes are
                            // written and counted. A value of -1 marks the end of the stream.
                            val byteCount = input.read(buffer)
                            if (byteCount == -1) break
                            output.write(buffer, 0, byteCount)
                            downloadByte += byteCount
                            // Multiplying before dividing keeps integer precision, e.g. 1500 of
                            // 3000 bytes gives 1500 * 100 / 3000 = 50. An unknown or zero length
                            // gives no progress.
                            if (contentLength > 0) emit(DownloadStatus.Progress((downloadByte * 100 / contentLength).toInt()))
                        }
                    }
                }
                // Done is emitted only after both streams are closed.
                emit(DownloadStatus.Done(file))
            } else { //其他
                // The extension is the text after the last dot. With no dot, lastIndexOf gives -1,
                // so the whole name is used. For example, "clip.MP4" becomes video and every other
                // extension becomes image.
                val fileType = if (file.name.substring(file.name.lastIndexOf(".") + 1)
                        .equals("mp4", ignoreCase = true)
                ) "video" else "image"
                val contentValues = ContentValues(2).apply {
                    put(
                        MediaStore.MediaColumns.DISPLAY_NAME,
                        file.name
                    )
                    // For example, "a.jpg" gives "image/JPEG", "b.png" gives "image/PNG" and
                    // "c.mp4" gives "video/MP4". The case is changed with the default locale.
                    val mimeType =
                        file.name.substring(file.name.lastIndexOf(".") + 1)
                            .let { if (it.equals("jpg", ignoreCase = true)) "JPEG" else it }
                    put(
                        MediaStore.MediaColumns.MIME_TYPE,
                        String.format("%s/%s", fileType, mimeType.uppercase(Locale.getDefault()))
                    )
                }

                val contentResolver = CoreApplication.application.contentResolver
                // RELATIVE_PATH exists from Android 10 on, which this branch guarantees. The value
                // is added to the same ContentValues before the insert and is reused by the later
                // update.
                val uri =
                    if (fileType.equals("image", ignoreCase = true)) {
                        contentValues.put(
                            MediaStore.MediaColumns.RELATIVE_PATH,
                            Environment.DIRECTORY_PICTURES + "/haokan"
                        )
                        contentResolver.insert(
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            contentValues
                        )
                    } else {
                        contentValues.put(
                            MediaStore.MediaColumns.RELATIVE_PATH,
                            Environment.DIRECTORY_MOVIES + "/haokan"
                        )
                        contentResolver.insert(
                            MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                            contentValues
                        )
                    }

                // No entry or no stream to write is a failed download, not a done one.
                if (uri != null) {
                    (contentResolver.openOutputStream(uri) ?: throw IOException("no output stream for $uri")).use { output ->
                        downloadResponse.byteStream().use { input ->
                            val buffer = ByteArray(3024)
                            while (true) {
                                val byteCount = input.read(buffer)
                                if (byteCount == -1) break
                                output.write(buffer, 0, byteCount)
                                downloadByte += byteCount
                                // Same percentage rule as the file branch.
                                if (contentLength > 0) emit(DownloadStatus.Progress((downloadByte * 100 / contentLength).toInt()))
                            }
                        }
                        // Buffered bytes are pushed out before use closes the stream.
                        output.flush()
                    }.let {
                        // 输出流关闭后再更新媒体库记录
                        contentResolver.update(uri, contentValues, null, null)
                    }
                } else throw IOException("no MediaStore entry for ${file.name}")
                // Done carries the File argument, although in this branch the bytes were written
                // to the MediaStore entry.
                emit(DownloadStatus.Done(file))
            }
        }
            .catch {
                // 下载失败时删除未完成的文件
                if (file.exists()) file.delete()
                // The IOExceptions thrown above land here too, so a missing entry or stream ends
                // as Error. Exceptions thrown by the collector are not caught by this operator.
                emit(DownloadStatus.Error(it))
            }
            .flowOn(Dispatchers.IO)
}
