/*
 * Runs paged searches for users, static wallpapers and dynamic wallpapers through the repository,
 * with one bus live data holding the results of each kind. Each search launches a coroutine in
 * viewModelScope, collects the repository flow and posts every emitted BaseBean. Callers set the
 * public page number and size fields before calling the matching search, because the search reads
 * them when it is called.
 */
package com.drarinex.ljyh.viewmodel

import androidx.lifecycle.viewModelScope
import com.drarinex.core.base.BaseBean
import com.drarinex.core.livebus.BusMutableLiveData
import com.drarinex.core.viewmodel.BaseViewModel
import com.drarinex.ljyh.bean.SearchResult
import com.drarinex.ljyh.bean.WallpaperItemDetailBean
import com.drarinex.ljyh.repository.WallpaperRepository
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class SearchViewModel : BaseViewModel<WallpaperRepository>() {

    /**
     * Starts at 0, and nothing here advances it, so callers move between pages by changing it.
     */
    var searchUserPageNo: Int = 0
    var searchUserPageSize: Int = 10

    /**
     * 用户搜索结果
     */
    val userList by lazy{BusMutableLiveData<BaseBean<List<SearchResult>>>()}

    var searchWPPageNo: Int = 0
    var searchWPPageSize: Int = 10

    /**
     * 壁纸搜索结果
     */
    val searchWPResultList by lazy{BusMutableLiveData<BaseBean<List<WallpaperItemDetailBean>>>()}

    var searchGifPageNo: Int = 0
    var searchGifPageSize: Int = 10

    /**
     * 动态壁纸搜索结果
     */
    val searchGifResultList by lazy{BusMutableLiveData<BaseBean<List<WallpaperItemDetailBean>>>()}


    /**
     * 用户搜索
     */
    fun searchUser(command: String,userId: Long) {
        viewModelScope.launch {
            // Every value the flow emits is posted. The coroutine is cancelled when the view model
            // is cleared.
            repository.searchUser(command,searchUserPageNo,searchUserPageSize,userId).collect{
                userList.postValue(it)
            }
        }
    }

    /**
     * 壁纸搜索
     */
    fun searchWP(command: String,userId: Long) {
        viewModelScope.launch {
            // The type string "wallpaper" asks for static results, and searchGif passes "dynamic"
            // to the same call.
            repository.searchWallpaper(command,"wallpaper",searchWPPageNo,searchWPPageSize,userId).collect{
                searchWPResultList.postValue(it)
            }
        }
    }

    /**
     * 动态壁纸搜索
     */
    fun searchGif(command: String,userId: Long) {
        viewModelScope.launch {
            repository.searchWallpaper(command,"dynamic",searchGifPageNo,searchGifPageSize,userId).collect{
                searchGifResultList.postValue(it)
            }
        }
    }

}
