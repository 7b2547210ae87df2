/*
 * Loads a user's album page from the wallpaper repository with one of two queries. Every collected
 * result is posted to one shared LiveData, so an observer sees both queries' results the same way.
 */
package com.drarinex.ljyh.viewmodel

import androidx.lifecycle.viewModelScope
import com.drarinex.core.base.BaseBean
import com.drarinex.core.livebus.BusMutableLiveData
import com.drarinex.core.viewmodel.BaseViewModel
import com.drarinex.ljyh.bean.UserAlbumBean
import com.drarinex.ljyh.repository.WallpaperRepository
import kotlinx.coroutines.launch

class AlbumViewEmojiModel : BaseViewModel<WallpaperRepository>() {

    /**
     * Both fetches read these values when they launch. To request another page, a caller sets
     * wpPageIndex before calling; paging starts at 1.
     */
    var wpPageSize = 30
    var wpPageIndex = 1

    val wpListField by lazy { BusMutableLiveData<BaseBean<UserAlbumBean>>() }


    fun getUserAlbumByWpImageUser(beUserId: String, btType: String, userId: Long) {
        viewModelScope.launch {
            repository.getUserAlbumByWpImageUser(
                beUserId, btType, wpPageIndex, wpPageSize, userId
            ).collect {
                // postValue lets results arrive from any thread. The collection runs in
                // viewModelScope and is cancelled once the view model is cleared.
                wpListField.postValue(it)
            }
        }
    }

    fun getUserAlbumByWpClassUser(beUserId: String, userId: Long, advType: Int) {
        viewModelScope.launch {
            repository.getUserAlbumByWpClassUser(
                beUserId, wpPageIndex, wpPageSize, userId, advType
            ).collect {
                wpListField.postValue(it)
            }
        }
    }
}
