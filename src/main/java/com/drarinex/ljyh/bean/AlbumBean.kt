package com.drarinex.ljyh.bean

/**
 * An item of a user's album (getUserAlbum, getUserPhotoAlbum): a wallpaper item, in the shape the
 * other /user lists (searchWallpaper) answer.
 */
typealias AlbumBean = WallpaperItemDetailBean
