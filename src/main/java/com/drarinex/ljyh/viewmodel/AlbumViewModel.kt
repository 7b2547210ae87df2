/*
 * Both album requests page with the shared wpPageIndex and wpPageSize fields and post every
 * emitted response into the one wpListField, so observers cannot tell which request produced a
 * value. Each call runs in viewModelScope, so collection stops when the view model is cleared.
 */
package com.drarinex.ljyh.viewmodel

import androidx.lifecycle.viewModelScope
import com.drarinex.core.base.BaseBean
import com.drarinex.core.livebus.BusMutableLiveData
import com.drarinex.core.viewmodel.BaseViewModel
import com.drarinex.ljyh.bean.UserAlbumBean
import com.drarinex.ljyh.repository.WallpaperRepository
import kotlinx.coroutines.launch

class AlbumViewModel : BaseViewModel<WallpaperRepository>() {

    var wpPageSize = 30
    /**
     * Paging starts at 1, and neither method changes it, so callers must advance it before loading
     * the next page.
     */
    var wpPageIndex = 1

    /**
     * 用户相册列表
     */
    val wpListField: BusMutableLiveData<BaseBean<UserAlbumBean>> by lazy {
        BusMutableLiveData()
    }

    /**
     * 获取用户相册列表
     */
    fun getUserAlbumByWpImageUser(beUserId: String, btType: String, userId: Long) {
        viewModelScope.launch {
            repository.getUserAlbumByWpImageUser(beUserId, btType, wpPageIndex, wpPageSize, userId)
                .collect {
                    wpListField.postValue(it)
                }
        }
    }

    /**
     * 获取用户相册分组
     */
    fun getUserAlbumByWpClassUser(beUserId: String, userId: Long, advType: Int) {
        viewModelScope.launch {
            // This reads the same page fields as the list request, so changing them affects both
            // calls.
            repository.getUserAlbumByWpClassUser(beUserId, wpPageIndex, wpPageSize, userId, advType)
                .collect {
                    wpListField.postValue(it)
                }
        }
    }

}
