/*
 * Groups album lock status and lock count with a list of albums.
 */
package com.drarinex.ljyh.bean

class UserAlbumBean(
    var albumLockStatus:Int,
    var albumLockNum:Int,
    var list:List<AlbumBean>
)
