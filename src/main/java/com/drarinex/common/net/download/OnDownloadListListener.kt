package com.drarinex.common.net.download

import java.io.File

/**
 * Result of downloading a list of files: progress(file, …) is called once a file is saved, done
 * once all are.
 */
interface OnDownloadListListener {
    fun done(files: List<File>)
    fun progress(file: File, progress: Int)
    fun error(throwable: Throwable)
}
