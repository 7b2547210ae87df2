package com.drarinex.common.net.download

import java.io.File

/**
 * Result of downloading one file.
 */
interface OnDownloadListener {
    fun done(file: File)
    fun progress(progress: Int)
    fun error(throwable: Throwable)
}
