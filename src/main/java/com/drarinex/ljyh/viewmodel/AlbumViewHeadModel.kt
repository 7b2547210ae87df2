/*
 * Fetches paged user album results from the wallpaper repository with either of two queries. Each
 * collected result is posted into wpListField, which both fetch methods share.
 */
package com.drarinex.ljyh.viewmodel

import androidx.lifecycle.viewModelScope
import com.drarinex.core.base.BaseBean
import com.drarinex.core.livebus.BusMutableLiveData
import com.drarinex.core.viewmodel.BaseViewModel
import com.drarinex.ljyh.bean.UserAlbumBean
import com.drarinex.ljyh.repository.WallpaperRepository
import kotlinx.coroutines.launch

class AlbumViewHeadModel : BaseViewModel<WallpaperRepository>() {
    var wpPageSize = 30
    /**
     * Page number and size are passed as they stand at each call. Set wpPageIndex first to move to
     * another page; paging starts at 1.
     */
    var wpPageIndex = 1
    val wpListField by lazy { BusMutableLiveData<BaseBean<UserAlbumBean>>() }

    fun getUserAlbumByWpImageUser(beUserId: String, btType: String, userId: Long) {
        viewModelScope.launch {
            repository.getUserAlbumByWpImageUser(
                beUserId, btType, wpPageIndex, wpPageSize, userId
            ).collect {
                wpListField.postValue(it)
            }

        }
    }

    fun getUserAlbumByWpClassUser(beUserId: String, userId: Long, advType: Int) {
        viewModelScope.launch {
            repository.getUserAlbumByWpClassUser(
                beUserId, wpPageIndex, wpPageSize, userId, advType
            ).collect {
                // Collection runs in viewModelScope, so it is cancelled once the view model is
                // cleared.
                wpListField.postValue(it)
            }

        }
    }

}
