/*
 * Shows the user's AI-generated images in a two-column grid, with pull-to-refresh and load-more on
 * the smart layout. initData reads the type extra, requests a page and then attaches the list
 * observer. Refresh resets viewModel.pageIndex to 1 and load-more raises it before calling
 * loadData. The observer uses pageIndex to decide whether a response replaces or extends the
 * adapter, and an empty or missing page marks the end of the data. Tapping an item opens one of
 * two result screens chosen by type, passing the image URL as "resultUrl".
 */
package com.drarinex.ljyh.activity

import android.content.Intent
import androidx.recyclerview.widget.GridLayoutManager
import com.drarinex.common.ext.checkNetwork
import com.drarinex.core.base.BaseBean
import com.drarinex.core.base.ViewModelActivity
import com.drarinex.core.ext.showToast
import com.drarinex.core.help.MultipleClickListener
import com.drarinex.core.net.http.ResponseObserver
import com.drarinex.core.utils.AppInfo
import com.drarinex.core.utils.GSON
import com.drarinex.core.utils.LogUtils
import com.drarinex.core.view.rv.BaseRvViewBindAdapter
import com.drarinex.core.view.rv.ViewBindingHolder
import com.drarinex.ljyh.adapter.AiImgHistoryAdapter
import com.drarinex.ljyh.bean.AiImgHistoryResp
import com.drarinex.ljyh.databinding.AcAiImgHistoryBinding
import com.drarinex.ljyh.manager.UserManager
import com.drarinex.ljyh.viewmodel.AIImgViewModel

class AiImgHistoryActivity : ViewModelActivity<AIImgViewModel, AcAiImgHistoryBinding>() {

    /**
     * Sent with every history request and also picks the screen an item opens: 1 opens
     * Txt2ImgResultActivity, any other value opens Img2ImgTempUseActivity.
     */
    var type = 1

    /**
     * Assigned in initRecyclerView; the click listener and the list observer both read it, so
     * initRecyclerView must have run before a response is handled.
     */
    lateinit var mAdapter: AiImgHistoryAdapter

    override fun initView() {
        binding.tvTitle.text = "生成历史"
        binding.backLayout.setOnClickListener(MultipleClickListener {
            finish()
        })

        initSmart()
        initRecyclerView()
    }

    override fun initData() {
        // Read before loadData because the request sends it; a missing extra gives 1.
        type = intent.getIntExtra("type", 1)
        loadData()

        observerList()
    }

    private fun initRecyclerView() {
        binding.rvList.layoutManager = GridLayoutManager(this, 2)
        mAdapter = AiImgHistoryAdapter()
        binding.rvList.adapter = mAdapter

        mAdapter.setOnItemClickListener(object : BaseRvViewBindAdapter.OnItemClickListener {
            override fun onItemClick(position: Int, viewHolder: ViewBindingHolder) {
                // The item may be null here, in which case the "resultUrl" extra is put as null.
                val data = mAdapter.getItem(position)
                if (type == 1) {
                    val intent = Intent(this@AiImgHistoryActivity, Txt2ImgResultActivity::class.java)
                    intent.putExtra("resultUrl", data?.imgUrl)
                    startActivity(intent)
                } else {
                    val intent = Intent(this@AiImgHistoryActivity, Img2ImgTempUseActivity::class.java)
                    intent.putExtra("resultUrl", data?.imgUrl)
                    startActivity(intent)
                }
            }
        })
    }

    fun loadData(){
        checkNetwork {
            // With no logged-in user, the app's first install time is sent in place of a user id.
            val userId = UserManager.getInstance().currentUser?.userId ?: AppInfo.getInstance().firstInstallTime
            viewModel.aiImageHistory(userId, type)

            // The empty-state loading shown here is dismissed at the start of the observer's
            // success callback.
            showEmptyLoading()
        }
    }

    private fun initSmart() {
        binding.smart.setOnRefreshListener {
            // Setting page 1 makes the observer replace the adapter contents instead of appending.
            viewModel.pageIndex = 1
            loadData()
        }
        binding.smart.setOnLoadMoreListener {
            // The page advances before the request, so the observer sees a page other than 1 and
            // appends. Without a network it stays and the footer stops.
            checkNetwork({
                viewModel.pageIndex +=1
                loadData()
            }, { binding.smart.finishLoadMore() })
        }
    }

    fun observerList() {
        viewModel.aiImgHistoryListField.observe(this, object : ResponseObserver<AiImgHistoryResp>() {
            override fun success(bean: BaseBean<AiImgHistoryResp>) {
                LogUtils.i("生成历史结果：${GSON.get().toJson(bean)}")
                dismissEmptyLoading()
                if (bean.isSuccess()) {
                    // For example, a refresh sets page 1 and the records replace the list, while a
                    // load-more from page 1 to 2 appends the new records.
                    if (viewModel.pageIndex == 1) {
                        bean.data?.let {
                            // If data is null, the list is left unchanged, but size below becomes
                            // 0 and load-more stops.
                            mAdapter.replaceData(it.records)

                            if (it.records.isEmpty()){
                                showToast("暂无生成记录，快去体验吧")
                            }
                        }
                    }else {
                        bean.data?.let {
                            mAdapter.addData(it.records)
                        }
                    }

                    // Both an empty records list and null data count as 0, which marks the footer
                    // as having no more data.
                    val size = bean.data?.records?.size?:0
                    if (size==0){
                        binding.smart.finishLoadMoreWithNoMoreData()
                    }

                } else {
                    showToast(bean.message)
                    // A failed load-more takes its page back, so the next pull asks for it again.
                    if (viewModel.pageIndex > 1) viewModel.pageIndex--
                }
                // Both finish calls run on every response, so whichever gesture started the
                // request stops its indicator.
                binding.smart.finishRefresh()
                binding.smart.finishLoadMore()
            }
        })
    }
}
