/*
 * Shows a user's emoji album as a three-column grid that pages with load-more only. The type and
 * id passed to the constructor are stored in the arguments bundle and read back in initView, so
 * they survive re-creation. Type 2 or 3 picks which view-model query runs, and the observer
 * replaces the list on page 1 or appends otherwise. Tapping a cell opens EmojiDetailsActivity with
 * the loaded list and paging state. Channel 3 of ShareElementManager then carries back the
 * position, extra pages, the end-of-data signal and the page index, so this grid stays in step
 * with the detail screen.
 */
package com.drarinex.ljyh.fragment

import android.content.Intent
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewbinding.ViewBinding
import com.drarinex.common.bean.XWallpaper
import com.drarinex.common.ext.checkNetwork
import com.drarinex.common.se.ShareElementData
import com.drarinex.common.se.ShareElementManager
import com.drarinex.common.view.GridItemDecorations
import com.drarinex.core.base.BaseBean
import com.drarinex.core.base.ViewModelFragment
import com.drarinex.core.ext.showToast
import com.drarinex.core.net.http.ResponseObserver
import com.drarinex.core.utils.AppInfo
import com.drarinex.core.view.rv.BaseRvViewBindAdapter
import com.drarinex.core.view.rv.ViewBindingHolder
import com.drarinex.ljyh.R
import com.drarinex.ljyh.activity.EmojiDetailsActivity
import com.drarinex.ljyh.adapter.WpListImageAdapter
import com.drarinex.ljyh.ads.ListADManager
import com.drarinex.ljyh.bean.UserAlbumBean
import com.drarinex.ljyh.databinding.FraClassWallpaperBinding
import com.drarinex.ljyh.manager.UserManager
import com.drarinex.ljyh.viewmodel.AlbumViewEmojiModel
import kotlinx.coroutines.delay
import java.io.Serializable

/**
 * These are var because initView overwrites them from the arguments bundle.
 */
class UserAlbumEmojiFragment(var currentUserType: Int, var currentUserId: String) :
    ViewModelFragment<FraClassWallpaperBinding, AlbumViewEmojiModel>() {
    /**
     * Assigned only in initRv. onResume and onDestroy read it, so it must be set before they run,
     * or the lateinit access throws.
     */
    lateinit var mAdapter: WpListImageAdapter

    // The system re-creates a fragment through an empty constructor and hands back its arguments.
    constructor() : this(0, "")

    /**
     * Under the empty constructor this writes 0 and "", and the saved arguments the system sets
     * afterwards replace them.
     */
    init {
        arguments = bundleOf("currentUserType" to currentUserType, "currentUserId" to currentUserId)
    }

    override fun initData() {
        loadData()
        observerList()
    }

    private fun loadData() {
        checkNetwork {
            val currentUser = UserManager.getInstance().currentUser
            val userId: Long
            if (currentUser != null) {
                userId = currentUser.userId
            } else {
                //如果未登录，使用首次安装时间替代
                userId = AppInfo.getInstance().firstInstallTime
            }
            // Type 2 queries by image user with "emoji", and type 3 queries by class user with 2.
            // Any other type, including the default 0, requests nothing and leaves the grid empty.
            if (currentUserType == 2) {

                viewModel.getUserAlbumByWpImageUser(currentUserId, "emoji", userId)

            } else if (currentUserType == 3) {
                //根据用户id、分类标识 获取壁纸列表
                viewModel.getUserAlbumByWpClassUser(currentUserId, userId, 2)
            }

        }
    }

    override fun initView() {
        // This must come before initData's loadData, which branches on these fields.
        requireArguments().run { currentUserType = getInt("currentUserType"); currentUserId = getString("currentUserId", "") }
        initSmart()
        initRv()
        initClick()
        showEmptyLoading()
        dismissEmptyLoading()

    }

    private fun initSmart() {
        // Refresh is turned off, so paging only moves forward from the view model's current
        // wpPageIndex.
        binding.smart.setEnableRefresh(false)
        binding.smart.setEnableLoadMore(true)
        binding.smart.setOnLoadMoreListener {
            loadNextData()
        }

    }

    private fun loadNextData() {
        // Incrementing before the request makes the observer append, for example page 1 becoming
        // 2.
        viewModel.wpPageIndex++
        loadData()
    }

    private fun initClick() {
        mAdapter.setOnItemClickListener(object : BaseRvViewBindAdapter.OnItemClickListener {
            override fun onItemClick(position: Int, viewHolder: ViewBindingHolder) {
                // The detail screen receives the whole list plus page size and index, so it can
                // keep paging on its own from the same point.
                val intent = Intent(context, EmojiDetailsActivity::class.java)
                intent.putExtra("position", position)
                intent.putExtra("shareElementTag", 3)
                intent.putExtra("dataList", mAdapter.mData as Serializable)
                intent.putExtra("pageSize", viewModel.wpPageSize)
                intent.putExtra("pageIndex", viewModel.wpPageIndex)
                intent.putExtra("classId", mAdapter.mData[position]?.classId)
                startActivity(intent)
                // Registers the tapped cell's root as the shared-element source on channel 3.
                ShareElementManager.getInstance(3)
                    .setForView(viewHolder.getViewBinding<ViewBinding>().root)
                // Handles messages the detail screen sends back on channel 3 while it is open.
                ShareElementManager.getInstance(3).setFormCallback { data ->
                    when (data) {
                        is ShareElementData.Position -> {
                            // The detail screen's current item, which the user may have swiped to.
                            binding.rvData.smoothScrollToPosition(data.position)
                            //滚动到位置
                            lifecycleScope.launchWhenCreated {
                                // Waits one second for the smooth scroll to settle so the target
                                // holder is likely bound. If it is still null, the previously
                                // registered view stays in place.
                                delay(1000)
                                val holder =
                                    binding.rvData.findViewHolderForAdapterPosition(
                                        data.position
                                    ) as ViewBindingHolder?
                                holder?.let {
                                    ShareElementManager.getInstance(3)
                                        .setForView(
                                            holder.getViewBinding<ViewBinding>().root
                                        )
                                }

                            }
                        }
                        is ShareElementData.PageData -> {
                            // Pages fetched inside the detail screen are appended here so both
                            // lists keep matching positions.
                            mAdapter.addData(data.data as List<XWallpaper>)
                        }
                        is ShareElementData.NoData -> {
                            binding.smart.finishLoadMoreWithNoMoreData()
                        }
                        is ShareElementData.PageIndex -> {
                            // Syncing the index means the next load-more here continues after
                            // pages already fetched in the detail screen.
                            viewModel.wpPageIndex = data.pageIndex
                        }
                    }
                }
            }
        })
    }

    private fun initRv() {
        val decorations =
            GridItemDecorations.Builder(binding.rvData.context).setHorizontalSpan(R.dimen.dp_5)
                .setVerticalSpan(R.dimen.dp_5).setColorResource(R.color.Transparent)
                .build()
        // Adds 5dp transparent spacing between cells both horizontally and vertically.
        binding.rvData.addItemDecoration(decorations)
        mAdapter = WpListImageAdapter()
        val gridLayoutManager = GridLayoutManager(binding.rvData.context, 3)
        binding.rvData.layoutManager = gridLayoutManager
        binding.rvData.adapter = mAdapter

    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases channel 3 and the album ad manager's hold on this adapter when the fragment
        // goes away.
        ShareElementManager.getInstance(3).release()
        ListADManager.getInstance("YOUR_ALBUM_AD_SLOT_ID").onDestroy(mAdapter)


    }

    override fun onResume() {
        super.onResume()
        ListADManager.getInstance("YOUR_ALBUM_AD_SLOT_ID").onResume(mAdapter)

    }

    private fun observerList() {
        viewModel.wpListField.observe(
            this@UserAlbumEmojiFragment,
            object : ResponseObserver<UserAlbumBean>() {
                override fun success(bean: BaseBean<UserAlbumBean>) {
                    dismissEmptyLoading()
                    if (bean.isSuccess) {
                        // Same replace-or-append rule as the page index implies, but the items sit
                        // in the bean's list field.
                        if (viewModel.wpPageIndex == 1) {
                            bean.data?.let { mAdapter.replaceData(it.list) }
                        } else {
                            bean.data?.let { mAdapter.addData(it.list) }
                        }
                        val listSize = bean.data?.list?.size ?: 0
                        // An empty or missing list marks the end, so load-more stops offering
                        // further pages.
                        if (listSize == 0) {
                            binding.smart.finishLoadMoreWithNoMoreData()
                        }
                    } else {
                        showToast(bean.message)
                    }
                    // finishRefresh is effectively idle here because refresh is disabled.
                    // finishLoadMore stops the load-more spinner on success and failure alike.
                    binding.smart.finishRefresh()
                    binding.smart.finishLoadMore()
                }
            })
    }

    companion object
}
