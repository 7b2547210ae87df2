/*
 * Loads one page of moments for a class and user through the repository and posts each emitted
 * result to momentsListField for observers. getMomentsList reads pageIndex and pageSize when it is
 * called, so the caller sets them first to pick the page.
 */
package com.drarinex.ljyh.viewmodel

import androidx.lifecycle.viewModelScope
import com.drarinex.core.base.BaseBean
import com.drarinex.core.livebus.BusMutableLiveData
import com.drarinex.core.viewmodel.BaseViewModel
import com.drarinex.ljyh.bean.MomentsItemDetailResp
import com.drarinex.ljyh.repository.WallpaperRepository
import kotlinx.coroutines.launch

class MomentsListViewModel : BaseViewModel<WallpaperRepository>() {
    var number: Long? = null
    var pageSize = 30
    var pageIndex = 1
    val momentsListField = BusMutableLiveData<BaseBean<MomentsItemDetailResp>>()

    fun getMomentsList(classId: Long, userId: Long) {
        viewModelScope.launch {
            repository.getMomentsList(pageIndex, pageSize, classId, userId).collect {
                momentsListField.postValue(it)
            }
        }
    }


}
