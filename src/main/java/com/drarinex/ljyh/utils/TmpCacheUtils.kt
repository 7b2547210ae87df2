package com.drarinex.ljyh.utils

/**
 * Values kept in memory while the app runs.
 */
object TmpCacheUtils {
    /** Reward ads watched to unlock an uploader's album, by the uploader's id. */
    @JvmField
    val cache_MeiNvAdCount: MutableMap<String, Int> = HashMap()
}
