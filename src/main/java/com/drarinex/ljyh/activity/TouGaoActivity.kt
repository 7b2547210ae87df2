/*
 * Lets the user pick up to nine images, choose a submission category and publish them: the images
 * are uploaded first, then their URLs and the category go to the view model. The activity keeps a
 * LinkedList of Uris in which a trailing null stands for the "add" cell of a three-column grid.
 * initView wires the category dialog and the submit button, initRv sets up the grid and the
 * gallery picker, and initData seeds the list and observes the result. The loading dialog opened
 * on submit is closed either by the upload's onError or by the observer of userTouGaoResult.
 */
package com.drarinex.ljyh.activity

import android.graphics.Typeface
import android.net.Uri
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import com.drarinex.common.activity.TitleViewModelActivity
import com.drarinex.common.ext.checkNetwork
import com.drarinex.common.view.GridItemDecorations
import com.drarinex.core.base.BaseBean
import com.drarinex.core.ext.showToast
import com.drarinex.core.net.http.ResponseObserver
import com.drarinex.core.utils.AppInfo
import com.drarinex.core.utils.LogUtils
import com.drarinex.core.view.rv.BaseRvViewBindAdapter
import com.drarinex.core.view.rv.ViewBindingHolder
import com.drarinex.ljyh.R
import com.drarinex.ljyh.adapter.TouGaoAdapter
import com.drarinex.ljyh.bean.UserTouGaoResult
import com.drarinex.ljyh.databinding.ActivityTougaoBinding
import com.drarinex.ljyh.dialog.TouGaoTypeDialog
import com.drarinex.ljyh.glide.GlideEngine
import com.drarinex.ljyh.manager.UserManager
import com.drarinex.ljyh.utils.OSSUtils
import com.drarinex.ljyh.viewmodel.AccountViewModel
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.lxj.xpopup.XPopup
import java.util.LinkedList

class TouGaoActivity : TitleViewModelActivity<AccountViewModel, ActivityTougaoBinding>() {

    /**
     * Assigned only in initRv, so initData must run after initView or this lateinit property
     * throws when read.
     */
    lateinit var mAdapter: TouGaoAdapter

    /**
     * Selected image Uris, plus one trailing null placeholder while fewer than nine are chosen;
     * the adapter is refilled from this list after every change.
     */
    var imageList: LinkedList<Uri?> = LinkedList()
    /**
     * Category code sent with the submission; the dialog's onItemClick replaces it together with
     * the label in tvType.
     */
    var btType: String = "wallpaper"

    override fun getCenterView(): View {
        return TextView(this).apply {
            text = "投稿"
            setTypeface(null, Typeface.BOLD)
            setTextColor(this@TouGaoActivity.getColor(R.color.color_FF333333))
            textSize = 18f
        }
    }

    override fun initView() {
        initRv()

        binding.linType.setOnClickListener {
            //弹窗
            XPopup.Builder(this).asCustom(TouGaoTypeDialog(this, object : TouGaoTypeDialog.CallBack {
                override fun onItemClick(name: String, type: String) {
                    binding.tvType.text = name
                    btType = type
                }
            })).show()
        }

        binding.tvSubmit.setOnClickListener {
            // filterNotNull drops the placeholder, so a list holding only [null] counts as having
            // no images.
            if (imageList.filterNotNull().isEmpty()) {
                showToast("请选择图片")
                return@setOnClickListener
            }

            checkNetwork({
                showLoadingDialog("正在发布，请稍后...")

                // Without a logged-in user the first install time is used instead, and the same
                // value goes to both the upload and the submission.
                val userId = UserManager.instance.getCurrentUser()?.userId
                    ?: AppInfo.instance.getFirstInstallTime()

                OSSUtils.getInstance().uploadMultiFile(
                    userId,
                    imageList,
                    object : OSSUtils.UploadCallBack {
                        override fun onFinish(urls: LinkedList<String>) {
                            // Uploaded URLs are sent comma-joined, e.g. "a" and "b" become "a,b";
                            // the loading dialog stays open until the observer receives the
                            // result.
                            viewModel.userTouGao(userId, btType, urls.joinToString(","))
                        }

                        override fun onError(e: Exception?) {
                            // The view model is never called on this path, so the loading dialog
                            // has to be closed here; the upload thread hands this to the main thread.
                            runOnUiThread {
                                dismissLoadingDialog()
                                showToast("文件上传失败，请稍后重试")
                            }
                            LogUtils.i("发布失败，请重试\n${Log.getStackTraceString(e)}")
                        }
                    })
            })
        }
    }

    private fun initRv() {
        binding.apply {
            mAdapter = TouGaoAdapter(object : TouGaoAdapter.DeleteCallBack {
                override fun onDelete(position: Int) {
                    // Re-adds the placeholder only when the list was full: nine images become
                    // eight, the last entry is non-null, so a null is appended. If a placeholder
                    // was already present it stays last and nothing is added.
                    imageList.removeAt(position)
                    if (imageList.size < 9 && imageList.last != null) {
                        imageList.addLast(null)
                    }
                    mAdapter.replaceData(imageList)
                }
            })
            // Three columns, so the nine images plus the add cell fill at most four rows.
            rvData.layoutManager = GridLayoutManager(this@TouGaoActivity, 3)
            rvData.adapter = mAdapter
            val decorations: GridItemDecorations =
                GridItemDecorations.Builder(this@TouGaoActivity).setHorizontalSpan(R.dimen.dp_5)
                    .setVerticalSpan(R.dimen.dp_5).setColorResource(R.color.Transparent).build()
            rvData.addItemDecoration(decorations)
            mAdapter.setOnItemClickListener(object : BaseRvViewBindAdapter.OnItemClickListener {
                override fun onItemClick(position: Int, viewHolder: ViewBindingHolder) {
                    // The picker opens only while a placeholder exists, that is, with fewer than
                    // nine images, and a tap on any cell opens it.
                    if (imageList.last == null) {
                        // 进入相册
                        PictureSelector.create(this@TouGaoActivity)
                            .openGallery(SelectMimeType.ofAll()) // glide加载方式
                            .setImageEngine(GlideEngine.createGlideEngine())
                            .setMaxVideoSelectNum(0)
                            .setMaxSelectNum(9)
                            .setMinSelectNum(1)
                            .setMinVideoSelectNum(0)
                            .setSelectMaxFileSize(1024 * 5)
                            // 图片列表中显示GIF
                            .isGif(true).forResult(object : OnResultCallbackListener<LocalMedia> {
                                override fun onResult(result: java.util.ArrayList<LocalMedia>) {
                                    // A new pick replaces the whole selection instead of appending
                                    // to it, which keeps the total within the picker's limit of
                                    // nine.
                                    imageList.clear()
                                    for (media: LocalMedia? in result) {
                                        imageList.add(Uri.parse(media?.availablePath))
                                        LogUtils.d(
                                            String.format(
                                                "fileName:%s, availablePath:%s, path:%s, uri:%s",
                                                media?.fileName,
                                                media?.availablePath,
                                                media?.path,
                                                Uri.parse(media?.availablePath)
                                            )
                                        )
                                    }
                                    // Four picked images give four Uris plus a null, five cells in
                                    // all. Nine picked give no placeholder, so the grid has no add
                                    // cell.
                                    if (imageList.size < 9 && imageList.last != null) {
                                        imageList.addLast(null)
                                    }
                                    mAdapter.replaceData(imageList)
                                }

                                override fun onCancel() {

                                }
                            })
                    }
                }
            })
        }

    }

    override fun initData() {
        observerList()
        // Starting with a single null makes the grid show only the add cell.
        imageList.addLast(null)
        mAdapter.replaceData(imageList)
    }

    private fun observerList() {
        // Tied to this activity's lifecycle, so results delivered while it is inactive wait until
        // it becomes active again.
        viewModel.userTouGaoResult.observe(this, object :
            ResponseObserver<UserTouGaoResult>() {
            override fun success(bean: BaseBean<UserTouGaoResult>) {
                // Closes the dialog opened on submit; the upload's onError path closes it
                // separately.
                dismissLoadingDialog()
                showToast("发布成功")
            }

            // Only closes the dialog; no message is shown here on failure.
            override fun error(bean: BaseBean<UserTouGaoResult>) {
                dismissLoadingDialog()
            }
        })
    }
}
