/*
 * Loads second-level head portrait classes for one class id and posts each response to
 * headSubClassListField. The request runs in viewModelScope and pages with pageIndex and pageSize,
 * which callers set beforehand.
 */
package com.drarinex.ljyh.viewmodel

import androidx.lifecycle.viewModelScope
import com.drarinex.core.base.BaseBean
import com.drarinex.core.livebus.BusMutableLiveData
import com.drarinex.core.viewmodel.BaseViewModel
import com.drarinex.ljyh.bean.HeadClassBean
import com.drarinex.ljyh.repository.WallpaperRepository
import kotlinx.coroutines.launch

class HeadPortraitListViewModel : BaseViewModel<WallpaperRepository>() {

    var pageSize = 30
    /**
     * Paging starts at 1, and nothing here advances it, so callers must increment it for further
     * pages.
     */
    var pageIndex = 1

    /**
     * 二级分类列表
     */
    val headSubClassListField: BusMutableLiveData<BaseBean<List<HeadClassBean.HeadSubClassBean>>> =
        BusMutableLiveData()

    /**
     * 获取二级分类列表
     * @param classId 分类id
     * @param userId 用户ID
     */
    fun getHeadSubClassList(userId: Long, classId: Long) {
        viewModelScope.launch {
            repository.getHeadSubClassList(pageIndex, pageSize, userId, classId).collect {
                headSubClassListField.postValue(it)
            }
        }
    }

}
