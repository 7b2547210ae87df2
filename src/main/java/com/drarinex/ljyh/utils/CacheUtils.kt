package com.drarinex.ljyh.utils

import android.app.Activity
import android.content.Context
import java.io.File
import java.util.Locale

/**
 * The app's cache (internal and external cache folders, where the image cache lives too): its
 * size as the settings row shows it, and clearing it.
 */
object CacheUtils {

    fun getTotalCacheSize(context: Context?): String {
        if (context == null) return formatSize(0)
        return formatSize(cacheDirs(context).sumOf { sizeOf(it) })
    }

    /** Deletes everything in the cache folders. Blocking: run it off the main thread. */
    fun clearCacheJob(activity: Activity) {
        cacheDirs(activity).forEach { dir -> dir.listFiles()?.forEach { it.deleteRecursively() } }
    }

    private fun cacheDirs(context: Context): List<File> = listOfNotNull(context.cacheDir, context.externalCacheDir)

    private fun sizeOf(file: File): Long =
        if (file.isDirectory) file.listFiles()?.sumOf { sizeOf(it) } ?: 0 else file.length()

    private fun formatSize(bytes: Long): String {
        val kb = bytes / 1024.0
        return when {
            kb < 1 -> "0K"
            kb < 1024 -> String.format(Locale.US, "%.2fK", kb)
            kb < 1024 * 1024 -> String.format(Locale.US, "%.2fM", kb / 1024)
            else -> String.format(Locale.US, "%.2fG", kb / 1024 / 1024)
        }
    }
}
