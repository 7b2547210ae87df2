/*
 * Shared constants for network timeouts, a release switch and upload image compression.
 */
package com.drarinex.core.config

object HttpConfig {
    //连接超时时间
    const val CONNECT_TIMEOUT = 30L

    //是否是release版本
    const val IS_RELEASE = false

    //上传的图片进行压缩的百分比
    const val IMAGE_THUMBNAIL = 0.10F

    //图片的超时时间
    const val IMAGE_TIMEOUT = 30 * 1000
}
