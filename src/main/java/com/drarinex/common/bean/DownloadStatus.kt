package com.drarinex.common.bean

import java.io.File

/**
 * What DownloadViewModel.downloadFile reports: progress in percent, the saved file, or the failure.
 */
sealed class DownloadStatus {
    class Progress(val progress: Int) : DownloadStatus()
    class Done(val file: File) : DownloadStatus()
    class Error(val throwable: Throwable) : DownloadStatus()
}
