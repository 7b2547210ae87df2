/*
 * Shows moments-background classes in a two-column grid, paged through a smart refresh layout. A
 * refresh resets the view model's page index to 1. A load-more raises the index, or resets it when
 * the list is empty. Each path then requests the list under the current user's id, or under the
 * first-install time for a guest. One observer on the view model's list field reads that index to
 * replace or append rows, then ends both refresh and load-more. A tap on a row opens the
 * background list for that class.
 */
package com.drarinex.ljyh.ui.fragment

import android.content.Intent
import androidx.recyclerview.widget.GridLayoutManager
import com.drarinex.common.ext.checkNetwork
import com.drarinex.core.base.BaseBean
import com.drarinex.core.base.ViewModelFragment
import com.drarinex.core.ext.showToast
import com.drarinex.core.net.http.ResponseObserver
import com.drarinex.core.utils.AppInfo
import com.drarinex.core.view.rv.BaseRvViewBindAdapter
import com.drarinex.core.view.rv.ViewBindingHolder
import com.drarinex.ljyh.activity.MomentsListActivity
import com.drarinex.ljyh.adapter.MomentsClassAdapter
import com.drarinex.ljyh.bean.MomentsClassBean
import com.drarinex.ljyh.databinding.FraMomentsClassBinding
import com.drarinex.ljyh.manager.UserManager
import com.drarinex.ljyh.viewmodel.WallpaperHomeViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * 朋友圈背景分类：两列分类封面（最后一项占满整行），点击进入该分类的背景列表
 */
@AndroidEntryPoint(ViewModelFragment::class)
class MomentsClassFragment :
    Hilt_MomentsClassFragment<FraMomentsClassBinding, WallpaperHomeViewModel>() {
    @Inject
    lateinit var adapter: MomentsClassAdapter

    /**
     * Listeners and the adapter are wired before the loading placeholder shows; the observer
     * removes the placeholder.
     */
    override fun initView() {
        initSmart()
        initRv()
        showEmptyLoading()
    }

    override fun initData() {
        // The observer is registered before the first request, so its response is delivered.
        observerList()
        loadData()
    }

    private fun initRv() {
        // Two columns; no span rule is set here, so every row has two equal cells.
        binding.rvData.layoutManager = GridLayoutManager(requireActivity(), 2)
        // Item animations are turned off, so page swaps and appends are not animated.
        binding.rvData.itemAnimator = null
        binding.rvData.adapter = adapter
        adapter.setOnItemClickListener(object : BaseRvViewBindAdapter.OnItemClickListener {
            override fun onItemClick(position: Int, viewHolder: ViewBindingHolder) {
                // A null item ignores the tap; otherwise the class id and name are passed to the
                // list screen.
                adapter.getItem(position)?.let {
                    val intent = Intent(activity, MomentsListActivity::class.java)
                    intent.putExtra("classId", it.id)
                    intent.putExtra("className", it.className)
                    startActivity(intent)
                }
            }
        })
    }

    private fun initSmart() {
        binding.smart.setOnLoadMoreListener {
            // An empty list restarts from page 1. A list already holding page 1 sets the index to
            // 2 on load-more.
            if (adapter.mData.size == 0) {
                viewModel.momentsClassPageIndex = 1
            } else {
                viewModel.momentsClassPageIndex++
            }
            loadData()
        }
        binding.smart.setOnRefreshListener {
            viewModel.momentsClassPageIndex = 1
            loadData()
        }
    }

    private fun loadData() {
        // The request runs only inside checkNetwork.
        checkNetwork {
            // Guests have no user id, so the first-install time is sent in its place.
            val userId: Long = UserManager.getInstance().currentUser?.userId
                ?: AppInfo.getInstance().firstInstallTime
            viewModel.getMomentsClassList(userId)
        }
    }

    private fun observerList() {
        viewModel.momentsClassListField.observe(
            this,
            object : ResponseObserver<List<MomentsClassBean>>() {
                override fun success(bean: BaseBean<List<MomentsClassBean>>) {
                    // Cleared on every response, so the placeholder never outlives the first
                    // reply.
                    dismissEmptyLoading()
                    if (bean.isSuccess) {
                        // Page 1 replaces the list, later pages are appended.
                        if (viewModel.momentsClassPageIndex == 1) {
                            bean.data?.let { adapter.replaceData(it) }
                        } else {
                            bean.data?.let { adapter.addData(it) }
                        }
                        // No data or an empty list marks load-more as finished for good, including
                        // on the first page.
                        if ((bean.data?.size ?: 0) == 0) {
                            binding.smart.finishLoadMoreWithNoMoreData()
                        }
                    } else {
                        showToast(bean.message)
                    }
                    // Both spinners are stopped on each response, since either could have started
                    // the request.
                    binding.smart.finishRefresh()
                    binding.smart.finishLoadMore()
                }
            })
    }
}
