/*
 * Exposes account, payment, feedback, version and upload requests by passing each call to the
 * inherited repository. Most methods hand back the repository's Flow as it is, so the caller
 * collects it and handles each BaseBean result. Two methods, userTouGao and getMoneyListDetail,
 * collect inside viewModelScope instead and post each result to a LiveData field that the UI
 * observes. The withdrawal-record paging fields are read each time a request starts, so set them
 * before calling getMoneyListDetail.
 */
package com.drarinex.ljyh.viewmodel

import androidx.lifecycle.viewModelScope
import com.drarinex.common.bean.UserInfoBean
import com.drarinex.core.base.BaseBean
import com.drarinex.core.livebus.BusMutableLiveData
import com.drarinex.core.viewmodel.BaseViewModel
import com.drarinex.ljyh.bean.BindAlipayResult
import com.drarinex.ljyh.bean.GetMoneyRecordBean
import com.drarinex.ljyh.bean.GetMoneyResult
import com.drarinex.ljyh.bean.OSSToken
import com.drarinex.ljyh.bean.OpenRedPacketResult
import com.drarinex.ljyh.bean.SendCodeResult
import com.drarinex.ljyh.bean.UserAdTaskBean
import com.drarinex.ljyh.bean.UserTouGaoResult
import com.drarinex.ljyh.bean.VersionInfo
import com.drarinex.ljyh.repository.AccountRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

class AccountViewModel : BaseViewModel<AccountRepository>() {
    /**
     * The methods that return a Flow keep no state here. The caller chooses the scope that
     * collects the result and owns it.
     */
    fun clearAccount(userId: Long): Flow<BaseBean<String>> {
        return repository.clearAccount(userId)
    }

    fun updateUserInfo(userId: Long): Flow<BaseBean<UserInfoBean>> {
        return repository.updateUserInfo(userId)
    }

    fun feedBack(content: String, userId: Long): Flow<BaseBean<String>> {
        return repository.feedBack(content, userId)
    }

    fun checkAppVersion(versionName: String, versionCode: String): Flow<BaseBean<VersionInfo>> {
        return repository.checkAppVersion(versionName, versionCode)
    }

    fun bindTripartite(
        bindType: String,
        openId: String,
        userId: Long,
        userName: String,
        wxUnionid: String,
        headImg: String
    ): Flow<BaseBean<String>> {
        return repository.bindTripartite(bindType, openId, userId, userName, wxUnionid, headImg)
    }

    fun getUserAdvTask(userId: Long): Flow<BaseBean<List<UserAdTaskBean>>> {
        return repository.getUserAdvTask(userId)
    }

    fun getOSSToken(userId: Long): Flow<BaseBean<OSSToken>> {
        return repository.getOSSToken(userId)
    }


    /**
     * This is created on first access. It holds the latest upload result, and observers receive
     * each BaseBean that the repository flow emits.
     */
    val userTouGaoResult by lazy { BusMutableLiveData<BaseBean<UserTouGaoResult>>() }
    fun userTouGao(userId: Long, btType: String, url: String) {
        // The collection runs in viewModelScope, so it is cancelled when this ViewModel is
        // cleared. Each call starts a separate collection.
        viewModelScope.launch {
            repository.userTouGao(userId, btType, url).collect {
                userTouGaoResult.postValue(it)
            }
        }
    }


    fun sendCode(userId: Long, phoneNum: String): Flow<BaseBean<SendCodeResult>> {
        return repository.sendCode(userId, phoneNum)
    }

    fun bindAlipay(
        userId: Long,
        phoneNum: String,
        verifyCode: String,
        alipayAccount: String,
        alipayName: String,
        ): Flow<BaseBean<BindAlipayResult>> {
        return repository.bindAlipay(userId, phoneNum, verifyCode, alipayAccount, alipayName)
    }

    fun bindAlipayEdit(
        userId: Long,
        phoneNum: String,
        verifyCode: String,
        alipayAccount: String,
        alipayName: String,
        ): Flow<BaseBean<BindAlipayResult>> {
        return repository.bindAlipayEdit(userId, phoneNum, verifyCode, alipayAccount, alipayName)
    }

    fun getMoney(
        userId: Long,
        phoneNum: String,
        verifyCode: String,
        money:String
    ): Flow<BaseBean<GetMoneyResult>> {
        return repository.getMoney(userId,phoneNum, verifyCode, money)
    }

    fun openRedPacket(userId: Long): Flow<BaseBean<OpenRedPacketResult>> {
        return repository.openRedPacket(userId)
    }


    /**
     * Nothing in this class changes this value. To request the second page, the caller sets it to
     * 2 before calling getMoneyListDetail, which then asks for records 11 to 20 with the default
     * page size of 10.
     */
    var getMoneyListDetailPageNo = 1
    var getMoneyListDetailPageSize = 10
    /**
     * Each page that is posted replaces the value before it. Any joining of pages has to be done
     * by the observer.
     */
    val getMoneyListDetailResult by lazy { BusMutableLiveData<BaseBean<List<GetMoneyRecordBean>>>() }
    fun getMoneyListDetail(userId: Long) {
        viewModelScope.launch {
            repository.getMoneyListDetail(userId, getMoneyListDetailPageNo, getMoneyListDetailPageSize).collect {
                getMoneyListDetailResult.postValue(it)
            }
        }
    }
}
