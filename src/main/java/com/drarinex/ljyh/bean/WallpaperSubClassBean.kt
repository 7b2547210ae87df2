package com.drarinex.ljyh.bean

/**
 * A wallpaper sub-class: getallWallpaperClassificationV3 answers the same shape for wallpapers
 * and avatars, so it is the avatar sub-class bean.
 */
typealias WallpaperSubClassBean = HeadClassBean.HeadSubClassBean
