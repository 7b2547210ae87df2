/*
 * Forwards each AI image request to the repository inside viewModelScope, collects the returned
 * flow and posts every emitted BaseBean to a lazily created BusMutableLiveData that belongs to
 * that request alone. The UI observes these fields rather than reading return values. Three of the
 * list calls read paging fields from this class when they are called, so callers set those fields
 * before calling.
 */
package com.drarinex.ljyh.viewmodel

import androidx.lifecycle.viewModelScope
import com.drarinex.core.base.BaseBean
import com.drarinex.core.livebus.BusMutableLiveData
import com.drarinex.core.viewmodel.BaseViewModel
import com.drarinex.ljyh.bean.AiImgCueWordClassInfoResp
import com.drarinex.ljyh.bean.AiImgCueWordClassResp
import com.drarinex.ljyh.bean.AiImgHistoryResp
import com.drarinex.ljyh.bean.Img2ImgTempResp
import com.drarinex.ljyh.bean.Txt2ImgTempResp
import com.drarinex.ljyh.repository.AIImgRepository
import kotlinx.coroutines.launch

class AIImgViewModel : BaseViewModel<AIImgRepository>() {
    /**
     * 分页信息
     */
    var pageSize: Int = 30
    /**
     * pageSize and pageIndex are read only by aiImageHistory, at call time; with the defaults the
     * first call asks for page 1 of 30 entries, and the caller must change pageIndex before
     * calling again to get another page.
     */
    var pageIndex: Int = 1

    var pageSizeCueWordClass: Int = 30
    /**
     * Paging read only by aiImageCueWordClassList, kept apart from the history paging.
     */
    var pageIndexCueWordClass: Int = 1

    var pageSizeCueWordClassInfo: Int = 30
    /**
     * Read only by aiImageCueWordClassInfoList, so moving through class pages does not change the
     * info page.
     */
    var pageIndexCueWordClassInfo: Int = 1

    /**
     * The lazy field is created on first access, whether by an observer or by the first posted
     * result.
     */
    val aiImg2ImgListField: BusMutableLiveData<BaseBean<Img2ImgTempResp>> by lazy {
        BusMutableLiveData<BaseBean<Img2ImgTempResp>>()
    }

    fun getImg2ImgList(userId: Long) {
        viewModelScope.launch {
            repository.aiImg2ImgTemplateList(userId).collect {
                aiImg2ImgListField.postValue(it)
            }
        }
    }

    /**
     * aiImgCueWordRandomField and aiImgTxt2ImgField also carry BaseBean<String>, but each request
     * posts to its own field, so observers tell results apart by which field they watch.
     */
    val aiImg2ImgResult: BusMutableLiveData<BaseBean<String>> by lazy {
        BusMutableLiveData<BaseBean<String>>()
    }

    /**
     * The image is passed to the repository as a Base64 string, along with the template name.
     */
    fun aiImg2ImgTemplateUse(userId: Long, base64Img: String, templateName: String) {
        viewModelScope.launch {
            repository.aiImg2ImgTemplateUse(userId, base64Img,templateName).collect {
                aiImg2ImgResult.postValue(it)
            }
        }
    }

    val aiTxt2ImgListField: BusMutableLiveData<BaseBean<Txt2ImgTempResp>> by lazy {
        BusMutableLiveData<BaseBean<Txt2ImgTempResp>>()
    }
    fun getTxt2ImgList(userId: Long) {
        viewModelScope.launch {
            repository.aiTxt2ImgTemplateList(userId).collect {
                aiTxt2ImgListField.postValue(it)
            }
        }
    }

    val aiImgHistoryListField: BusMutableLiveData<BaseBean<AiImgHistoryResp>> by lazy {
        BusMutableLiveData<BaseBean<AiImgHistoryResp>>()
    }
    /**
     * type is forwarded unchanged, along with the current history paging fields.
     */
    fun aiImageHistory(userId: Long, type: Int) {
        viewModelScope.launch {
            repository.aiImageHistory(userId, type, pageSize, pageIndex).collect {
                aiImgHistoryListField.postValue(it)
            }
        }
    }

    val aiImgCueWordClassListField: BusMutableLiveData<BaseBean<AiImgCueWordClassResp>> by lazy {
        BusMutableLiveData<BaseBean<AiImgCueWordClassResp>>()
    }
    fun aiImageCueWordClassList(userId: Long) {
        viewModelScope.launch {
            repository.aiImageCueWordClassList(userId, pageSizeCueWordClass, pageIndexCueWordClass).collect {
                aiImgCueWordClassListField.postValue(it)
            }
        }
    }

    val aiImgCueWordClassInfoListField: BusMutableLiveData<BaseBean<AiImgCueWordClassInfoResp>> by lazy {
        BusMutableLiveData<BaseBean<AiImgCueWordClassInfoResp>>()
    }
    /**
     * classId is sent together with the info paging fields, so the same page index is used for
     * whichever class is asked for.
     */
    fun aiImageCueWordClassInfoList(userId: Long, classId: Int) {
        viewModelScope.launch {
            repository.aiImageCueWordClassInfoList(userId, classId, pageSizeCueWordClassInfo, pageIndexCueWordClassInfo).collect {
                aiImgCueWordClassInfoListField.postValue(it)
            }
        }
    }

    val aiImgCueWordRandomField: BusMutableLiveData<BaseBean<String>> by lazy {
        BusMutableLiveData<BaseBean<String>>()
    }
    fun aiImageCueWordRandom(userId: Long) {
        viewModelScope.launch {
            repository.aiImageCueWordRandom(userId).collect {
                aiImgCueWordRandomField.postValue(it)
            }
        }
    }

    val aiImgTxt2ImgField: BusMutableLiveData<BaseBean<String>> by lazy {
        BusMutableLiveData<BaseBean<String>>()
    }
    /**
     * Size, prompt, style model and LoRA are passed through without checks.
     */
    fun aiImageTxt2Img(userId: Long,width: Int ,height: Int,cueword: String,styleModel: String, loRA: String) {
        viewModelScope.launch {
            repository.aiImageTxt2Img(userId, width, height, cueword, styleModel, loRA).collect {
                aiImgTxt2ImgField.postValue(it)
            }
        }
    }
}
