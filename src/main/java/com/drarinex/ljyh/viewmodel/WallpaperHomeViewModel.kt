/*
 * Loads three paged category lists (emoji, moments backgrounds and head portraits) from
 * WallpaperRepository and publishes each on its own BusMutableLiveData. Each getter launches a
 * coroutine in viewModelScope, collects the repository flow and posts every emission to its field,
 * so the UI only observes and never collects. Paging state lives in public page-index vars that
 * callers set before calling a getter, while page sizes are fixed at 18.
 */
package com.drarinex.ljyh.viewmodel

import androidx.lifecycle.viewModelScope
import com.drarinex.core.base.BaseBean
import com.drarinex.core.livebus.BusMutableLiveData
import com.drarinex.core.viewmodel.BaseViewModel
import com.drarinex.ljyh.bean.EmojiClassBean
import com.drarinex.ljyh.bean.HeadClassBean
import com.drarinex.ljyh.bean.MomentsClassBean
import com.drarinex.ljyh.repository.WallpaperRepository
import kotlinx.coroutines.launch

class WallpaperHomeViewModel : BaseViewModel<WallpaperRepository>() {

    /**
     * Read only when getEmojiClassList runs and never advanced here, so the caller must set it
     * (e.g. 2 for the second page) before calling.
     */
    var emojiClassPageIndex = 1
    private val emojiClassPageSize = 18
    /**
     * Lazy creation gives every observer and the collecting coroutine the same instance.
     */
    val emojiClassListField: BusMutableLiveData<BaseBean<List<EmojiClassBean>>> by lazy {
        BusMutableLiveData<BaseBean<List<EmojiClassBean>>>()
    }

    var defaultIndex = -1

    //朋友圈背景数据
    var momentsClassPageIndex = 1
    private val momentsClassPageSize = 18
    val momentsClassListField: BusMutableLiveData<BaseBean<List<MomentsClassBean>>> by lazy {
        BusMutableLiveData<BaseBean<List<MomentsClassBean>>>()
    }

    //头像
    var headPortraitClassPageIndex = 1
    private val headPortraitClassPageSize = 18
    val headPortraitClassListField: BusMutableLiveData<BaseBean<List<HeadClassBean>>> by lazy {
        BusMutableLiveData<BaseBean<List<HeadClassBean>>>()
    }

    fun getEmojiClassList(userId: Long) {
        viewModelScope.launch {
            // Every flow emission is posted, so a repository that emits several times produces
            // several updates.
            repository.getEmojiClassList(emojiClassPageIndex, emojiClassPageSize, userId).collect {
                emojiClassListField.postValue(it)
            }
        }
    }


    /**
     * Same pattern as the emoji list, but with its own page index, so the two lists page
     * independently.
     */
    fun getMomentsClassList(userId: Long) {
        viewModelScope.launch {
            repository.getMomentsBgClassList(momentsClassPageIndex, momentsClassPageSize, userId).collect {
                momentsClassListField.postValue(it)
            }
        }
    }


    fun getHeadPortraitClassList(userId: Long) {
        viewModelScope.launch {
            repository.getHeadPortraitClassList(headPortraitClassPageIndex, headPortraitClassPageSize, userId).collect {
                headPortraitClassListField.postValue(it)
            }
        }
    }

}
