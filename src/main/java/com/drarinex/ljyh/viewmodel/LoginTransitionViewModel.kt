/*
 * Forwards the user-info refresh and the third-party login to LoginRepository. It returns the
 * repository Flows without collecting them, so the caller picks the scope that collects them and
 * handles each BaseBean result.
 */
package com.drarinex.ljyh.viewmodel

import com.drarinex.common.bean.UserInfoBean
import com.drarinex.core.base.BaseBean
import com.drarinex.core.viewmodel.BaseViewModel
import com.drarinex.ljyh.repository.LoginRepository
import kotlinx.coroutines.flow.Flow

class LoginTransitionViewModel : BaseViewModel<LoginRepository>() {

    fun updateUserInfo(userId: Long): Flow<BaseBean<UserInfoBean>> = repository.updateUserInfo(userId)

    fun otherLogin(headImg: String, userName: String, openId: String, registType: String, deviceToken: String, userSex: String, wxUnionid: String): Flow<BaseBean<UserInfoBean>> = repository.otherLogin(headImg, userName, openId, registType, deviceToken, userSex, wxUnionid)

}
