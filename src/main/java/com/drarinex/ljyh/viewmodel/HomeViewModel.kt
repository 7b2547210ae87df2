/*
 * Loads paged wallpaper-class lists for two feeds, common and GIF, through the repository's
 * getWallpaperClassList, and posts each emitted result to that feed's own bus LiveData. Each feed
 * has its own page index, and both share pageSize. Both feeds run in viewModelScope, so their
 * collection stops when the ViewModel is cleared.
 */
package com.drarinex.ljyh.viewmodel

import androidx.lifecycle.viewModelScope
import com.drarinex.core.base.BaseBean
import com.drarinex.core.livebus.BusMutableLiveData
import com.drarinex.core.viewmodel.BaseViewModel
import com.drarinex.ljyh.bean.LockState
import com.drarinex.ljyh.bean.WallpaperClassBean
import com.drarinex.ljyh.repository.WallpaperRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

class HomeViewModel : BaseViewModel<WallpaperRepository>() {

    val pageSize = 30
    /**
     * Neither loader changes this index, so the caller must advance it before asking for the next
     * page.
     */
    var commonWPPageIndex = 1
    val commonClassWallpaperClassList by lazy { BusMutableLiveData<BaseBean<List<WallpaperClassBean>>>() }

    fun getCommonWallpaperClassList(userId: Long?, classType: String) {
        viewModelScope.launch {
            repository.getWallpaperClassList(
                commonWPPageIndex,
                pageSize,
                userId,
                classType
            ).collect {
                commonClassWallpaperClassList.postValue(it)
            }
        }
    }

    var gifWPPageIndex = 1
    val gifClassWallpaperClassList by lazy { BusMutableLiveData<BaseBean<List<WallpaperClassBean>>>() }

    fun getGifWallpaperClassList(userId: Long?, classType: String) {
        viewModelScope.launch {
            repository.getWallpaperClassList(
                gifWPPageIndex,
                pageSize,
                userId,
                classType
            ).collect {
                gifClassWallpaperClassList.postValue(it)
            }
        }
    }

    /**
     * Unlike the list loaders, this returns the repository Flow to the caller instead of
     * collecting it in viewModelScope.
     */
    fun reportLookAD(advType: String, beSeeUserId: String, userId: Long): Flow<BaseBean<LockState>> = repository.reportLookAD(advType, beSeeUserId, userId)
}
