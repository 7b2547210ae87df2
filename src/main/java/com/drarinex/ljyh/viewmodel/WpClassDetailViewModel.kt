/*
 * Builds repository flows for a class's sub-class list and its wallpaper items, each paged
 * separately with 12 items per page. The flows are returned uncollected, so the caller collects
 * them in its own scope.
 */
package com.drarinex.ljyh.viewmodel

import com.drarinex.core.base.BaseBean
import com.drarinex.core.viewmodel.BaseViewModel
import com.drarinex.ljyh.bean.WallpaperItemDetailBean
import com.drarinex.ljyh.bean.WallpaperSubClassBean
import com.drarinex.ljyh.repository.WallpaperRepository
import kotlinx.coroutines.flow.Flow

class WpClassDetailViewModel : BaseViewModel<WallpaperRepository>() {

    val pageSize=12
    var pageIndex=1

    val subClassPageSize=12
    var subClassPageIndex=1

    /**
     * The current subClassPageIndex is captured as an argument at call time, so later changes only
     * affect the next call.
     */
    fun getWpSubClassList(classId:Long,userId:Long,classType:String): Flow<BaseBean<List<WallpaperSubClassBean>>> {
        return repository.getWpSubClassList(subClassPageIndex,subClassPageSize,classId,userId,classType)
    }

    /**
     * Parameter order differs from the repository's, which takes classId before userId.
     */
    fun getWpClassDetail(userId:Long,classId:Long,parentClassId:Long,sortType:Int,classType:String): Flow<BaseBean<List<WallpaperItemDetailBean>>> {
        return repository.getWpClassDetail(pageIndex,pageSize,classId,userId,parentClassId,sortType,classType)
    }
}
