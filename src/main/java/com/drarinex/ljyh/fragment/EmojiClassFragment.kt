/*
 * Shows emoji classes in a three-column grid, paged through a smart refresh layout. A refresh
 * resets the view model's page index to 1. A load-more raises the index, or resets it when the
 * list is empty. Each path then requests the list under the current user's id, or under the
 * first-install time for a guest. One observer on the view model's list field reads that same page
 * index to choose between replacing and appending rows, then ends both refresh and load-more. A
 * tap on a row opens the emoji list for that class.
 */
package com.drarinex.ljyh.fragment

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
import com.drarinex.ljyh.activity.EmojiListActivity
import com.drarinex.ljyh.adapter.EmojiClassAdapter
import com.drarinex.ljyh.bean.EmojiClassBean
import com.drarinex.ljyh.databinding.FraEmojiClassBinding
import com.drarinex.ljyh.manager.UserManager
import com.drarinex.ljyh.viewmodel.WallpaperHomeViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * 表情包分类：三列分类卡片，点击进入该分类的表情列表
 */
@AndroidEntryPoint(ViewModelFragment::class)
class EmojiClassFragment :
    Hilt_EmojiClassFragment<FraEmojiClassBinding, WallpaperHomeViewModel>() {
    @Inject
    lateinit var adapter: EmojiClassAdapter

    /**
     * Listeners and the adapter are set before the loading placeholder shows. The placeholder is
     * cleared in the list observer.
     */
    override fun initView() {
        initSmart()
        initRv()
        showEmptyLoading()
    }

    override fun initData() {
        // The observer is registered before the first request, so the first response is not
        // missed.
        observerList()
        loadData()
    }

    private fun initRv() {
        binding.rvData.layoutManager = GridLayoutManager(requireActivity(), 3)
        // No item animator, so replacing or appending a page does not animate the grid.
        binding.rvData.itemAnimator = null
        binding.rvData.adapter = adapter
        adapter.setOnItemClickListener(object : BaseRvViewBindAdapter.OnItemClickListener {
            override fun onItemClick(position: Int, viewHolder: ViewBindingHolder) {
                // getItem can yield null, in which case the tap is ignored; otherwise the class id
                // and name go to the list screen.
                adapter.getItem(position)?.let {
                    val intent = Intent(activity, EmojiListActivity::class.java)
                    intent.putExtra("classId", it.id)
                    intent.putExtra("className", it.className)
                    startActivity(intent)
                }
            }
        })
    }

    private fun initSmart() {
        binding.smart.setOnLoadMoreListener {
            // An empty adapter restarts at page 1 instead of asking for page 2. After page 2 has
            // loaded, a load-more sets the index to 3.
            if (adapter.mData.size == 0) {
                viewModel.emojiClassPageIndex = 1
            } else {
                viewModel.emojiClassPageIndex++
            }
            loadData()
        }
        binding.smart.setOnRefreshListener {
            viewModel.emojiClassPageIndex = 1
            loadData()
        }
    }

    /**
     * checkNetwork decides whether the request runs at all.
     */
    private fun loadData() {
        checkNetwork {
            // With no logged-in user, the first-install time stands in as the user id.
            val userId: Long = UserManager.getInstance().currentUser?.userId
                ?: AppInfo.getInstance().firstInstallTime
            viewModel.getEmojiClassList(userId)
        }
    }

    private fun observerList() {
        viewModel.emojiClassListField.observe(
            this,
            object : ResponseObserver<List<EmojiClassBean>>() {
                // Every response clears the loading placeholder, whether the result is a success
                // or not.
                override fun success(bean: BaseBean<List<EmojiClassBean>>) {
                    dismissEmptyLoading()
                    if (bean.isSuccess) {
                        // Page 1 replaces the list, later pages are appended.
                        if (viewModel.emojiClassPageIndex == 1) {
                            bean.data?.let { adapter.replaceData(it) }
                        } else {
                            bean.data?.let { adapter.addData(it) }
                        }
                        // A missing or empty page marks load-more as exhausted, even when it is
                        // page 1.
                        if ((bean.data?.size ?: 0) == 0) {
                            binding.smart.finishLoadMoreWithNoMoreData()
                        }
                    } else {
                        showToast(bean.message)
                    }
                    // Both spinners are finished on every response, because the observer cannot
                    // tell whether a refresh or a load-more started the request.
                    binding.smart.finishRefresh()
                    binding.smart.finishLoadMore()
                }
            })
    }
}
