/*
 * Fetches paged wallpaper-related lists (moments, head items, album heads, emoji) and a wallpaper
 * user-info record from WallpaperRepository, and publishes each to its own BusMutableLiveData.
 * Each fetch launches a coroutine in viewModelScope that collects the repository flow and posts
 * every emitted BaseBean. The four paged calls read the shared pageIndex and pageSize fields when
 * their coroutine starts, and nothing here changes them, so callers set pageIndex before each call
 * to move between pages.
 */
package com.drarinex.ljyh.viewmodel

import androidx.lifecycle.viewModelScope
import com.drarinex.core.base.BaseBean
import com.drarinex.core.livebus.BusMutableLiveData
import com.drarinex.core.viewmodel.BaseViewModel
import com.drarinex.ljyh.bean.AlbumHeadItemBean
import com.drarinex.ljyh.bean.EmojiItemDetailResp
import com.drarinex.ljyh.bean.HeadItemDetailBean
import com.drarinex.ljyh.bean.MomentsItemDetailResp
import com.drarinex.ljyh.bean.WpUserInfoBean
import com.drarinex.ljyh.repository.WallpaperRepository
import kotlinx.coroutines.launch

class WpDetailsViewModel : BaseViewModel<WallpaperRepository>() {

    var pageSize: Int = 30
    /**
     * Starts at 1, and no method here advances or resets it.
     */
    var pageIndex: Int = 1

    /**
     * The lazy delegates mean each LiveData is created only on first access, from a fetch or an
     * observer.
     */
    val momentsBgListField: BusMutableLiveData<BaseBean<MomentsItemDetailResp>> by lazy {
        BusMutableLiveData()
    }
    val headItemDetailListField: BusMutableLiveData<BaseBean<List<HeadItemDetailBean>>> by lazy {
        BusMutableLiveData()
    }
    val headListByAlbumUserField: BusMutableLiveData<BaseBean<AlbumHeadItemBean>> by lazy {
        BusMutableLiveData()
    }
    val emojiListField: BusMutableLiveData<BaseBean<EmojiItemDetailResp>> by lazy {
        BusMutableLiveData()
    }
    val wpUserInfoField: BusMutableLiveData<BaseBean<WpUserInfoBean>> by lazy {
        BusMutableLiveData()
    }

    var isAnimationEnd = false

    fun getMomentsList(classId: Long, userId: Long) {
        // Work launched in viewModelScope is cancelled when the ViewModel is cleared, so later
        // emissions are not posted.
        viewModelScope.launch {
            repository.getMomentsList(pageIndex, pageSize, classId, userId)
                .collect { momentsBgListField.postValue(it) }
        }
    }


    fun getHeadItemList(userId: Long, classId: Long, parentClassId: Long, sortType: Int) {
        viewModelScope.launch {
            repository.getHeadItemList(
                pageIndex,
                pageSize, userId, classId, parentClassId, sortType
            )
                .collect { headItemDetailListField.postValue(it) }
        }
    }


    fun getHeadListByAlbumUser(userId: Long, classId: Long) {
        viewModelScope.launch {
            repository.getHeadListByAlbumUser(pageIndex, pageSize, userId, classId)
                .collect { headListByAlbumUserField.postValue(it) }
        }
    }

    fun getEmojiListByClassId(classId: Long, userId: Long) {
        viewModelScope.launch {
            repository.getEmojiListByClassId(pageIndex, pageSize, classId, userId)
                .collect { emojiListField.postValue(it) }
        }
    }

    /**
     * This is the only fetch that does not use pageIndex or pageSize.
     */
    fun getWpUserInfo(btType: String, wallpaperId: Long, userId: Long) {
        viewModelScope.launch {
            repository.getWallpaperUserInfo(btType, wallpaperId, userId)
                .collect { wpUserInfoField.postValue(it) }
        }
    }
}
