/*
 * Lists image-to-image templates in a vertical RecyclerView with pull-to-refresh. Tapping a
 * template opens Img2ImgTempUseActivity with its name, and the history button opens
 * AiImgHistoryActivity. initData starts observing aiImg2ImgListField before loadData sends the
 * request, and each response replaces the whole list and ends the refresh state.
 */
package com.drarinex.ljyh.activity

import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drarinex.common.ext.checkNetwork
import com.drarinex.core.base.BaseBean
import com.drarinex.core.base.ViewModelActivity
import com.drarinex.core.ext.showToast
import com.drarinex.core.help.MultipleClickListener
import com.drarinex.core.net.http.ResponseObserver
import com.drarinex.core.utils.AppInfo
import com.drarinex.core.view.rv.BaseRvViewBindAdapter
import com.drarinex.core.view.rv.ViewBindingHolder
import com.drarinex.ljyh.adapter.Img2ImgTempAdapter
import com.drarinex.ljyh.bean.Img2ImgTempResp
import com.drarinex.ljyh.databinding.AcImg2imgBinding
import com.drarinex.ljyh.manager.UserManager
import com.drarinex.ljyh.viewmodel.AIImgViewModel

class Img2ImgActivity : ViewModelActivity<AIImgViewModel, AcImg2imgBinding>() {
    lateinit var mAdapter: Img2ImgTempAdapter

    override fun initView() {
        getBinding().tvTitle.text = "Ai 图生图"
        getBinding().backLayout.setOnClickListener(MultipleClickListener {
            finish()
        })

        getBinding().tvHistory.setOnClickListener(MultipleClickListener {
            Intent(this@Img2ImgActivity, AiImgHistoryActivity::class.java).apply {
                putExtra("type", 2)
                startActivity(this)
            }
        })

        initSmart()

        initRecyclerView()
    }

    override fun initData() {
        observerList()

        loadData()
    }

    private fun initRecyclerView() {
        getBinding().rvList.layoutManager = LinearLayoutManager(this).apply {
            orientation = RecyclerView.VERTICAL
        }
        mAdapter = Img2ImgTempAdapter()
        getBinding().rvList.adapter = mAdapter

        mAdapter.setOnItemClickListener(object :
            BaseRvViewBindAdapter.OnItemClickListener {
            override fun onItemClick(position: Int, viewHolder: ViewBindingHolder) {
                val item = mAdapter.getItem(position)
                Intent(this@Img2ImgActivity, Img2ImgTempUseActivity::class.java).apply {
                    // Only the template name is passed; if the item lookup returns null, the extra
                    // is null.
                    putExtra("tempName", item?.templateName)
                    startActivity(this)
                }
            }
        })
    }

    fun loadData() {
        checkNetwork({
            // Without a logged-in user, the first install time stands in for the user id.
            viewModel.getImg2ImgList(UserManager.getInstance().currentUser?.userId
                ?: AppInfo.getInstance().firstInstallTime)
            // The loading view raised here is dismissed in the observer's success callback.
            showEmptyLoading()
        })
    }

    private fun initSmart() {
        // A pull re-requests the full list, which the observer then replaces rather than appends.
        getBinding().smart.setOnRefreshListener {
            loadData()
        }
    }

    fun observerList() {
        getViewModel().aiImg2ImgListField.observe(this,
            object : ResponseObserver<Img2ImgTempResp?>() {
                override fun success(bean: BaseBean<Img2ImgTempResp?>) {
                    dismissEmptyLoading()
                    if (bean.isSuccess) {
                        // Each successful response marks that there is nothing more to load, so
                        // the list is never paged further.
                        getBinding().smart.finishLoadMoreWithNoMoreData()
                        bean.data?.let {
                            it.records?.let {
                                // replaceData swaps the whole data set, so a refresh does not
                                // duplicate templates; a null records field leaves the old list in
                                // place.
                                mAdapter.replaceData(it)
                            }
                        }
                    } else {
                        showToast(bean.message)
                    }
                    // Runs after both the success and failure branches so the refresh and
                    // load-more indicators stop either way.
                    getBinding().smart.finishRefresh()
                    getBinding().smart.finishLoadMore()
                }
            })
    }
}
