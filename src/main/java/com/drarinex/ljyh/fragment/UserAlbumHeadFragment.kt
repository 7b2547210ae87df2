/*
 * Shows one user's album of head-portrait images in a three-column grid that loads more pages as
 * the user scrolls, and keeps it in step with a detail screen. initData sends the first request
 * and subscribes to the view model's list result. initView restores the user type and id, then
 * builds the grid, paging and click handling. A click opens the detail activity with the loaded
 * list and paging state, then registers a callback on shared-element manager 3 that carries back
 * scroll position, extra pages, end-of-data or a page index. The view model's wpPageIndex is
 * shared state: load-more raises it, the detail screen can overwrite it, and the observer reads it
 * to choose replace or append.
 */
package com.drarinex.ljyh.fragment

import android.content.Intent
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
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
import com.drarinex.ljyh.activity.HeadDetailsActivity
import com.drarinex.ljyh.adapter.HeadPortraitListAdapter
import com.drarinex.ljyh.ads.ListADManager
import com.drarinex.ljyh.bean.UserAlbumBean
import com.drarinex.ljyh.databinding.FraClassWallpaperBinding
import com.drarinex.ljyh.manager.UserManager
import com.drarinex.ljyh.viewmodel.AlbumViewHeadModel
import kotlinx.coroutines.delay
import java.io.Serializable

/**
 * 用户头像专辑
 *
 */
class UserAlbumHeadFragment(var currentUserType: Int, var currentUserId: String) : ViewModelFragment<FraClassWallpaperBinding, AlbumViewHeadModel>() {
    /**
     * Set in initRv. initClick and the resume and destroy hooks use it, so initRv must run before
     * initClick, as it does in initView.
     */
    lateinit var mAdapter: HeadPortraitListAdapter

    // The system re-creates a fragment through an empty constructor and hands back its arguments.
    constructor() : this(0, "")

    init {
        // Stores both constructor values in the arguments bundle, so they outlive re-creation
        // through the empty constructor.
        arguments = bundleOf("currentUserType" to currentUserType, "currentUserId" to currentUserId)
    }

    companion object {}

    override fun initData() {
        loadData()
        observerList()
    }

    private fun loadData() {
        checkNetwork({
            // Uses the signed-in user's id, or the first install time when no user is set.
            val id = UserManager.getInstance().currentUser?.userId ?: AppInfo.getInstance().firstInstallTime
            // Type 2 uses the image-user request with "moments_h", and type 3 uses the class-user
            // request with 2. Any other type sends nothing, so the grid stays empty.
            if (currentUserType == 2) {
                viewModel.getUserAlbumByWpImageUser(currentUserId, "moments_h", id)
            } else if (currentUserType == 3) {
                viewModel.getUserAlbumByWpClassUser(currentUserId, id,2)
            }
        })

    }

    override fun initView() {
        // Reads back the saved values. After re-creation these replace the 0 and "" the empty
        // constructor set, and a missing id falls back to "".
        requireArguments().run { currentUserType = getInt("currentUserType"); currentUserId = getString("currentUserId", "") }
        initSmart()
        initRv()
        initClick()
        showEmptyLoading()
        dismissEmptyLoading()
    }

    private fun initSmart() {
        binding.smart.setEnableRefresh(false)
        binding.smart.setEnableLoadMore(true)
        binding.smart.setOnLoadMoreListener{
            loadNextData()
        }
    }

    private fun loadNextData() {
        // Raises the page before the request, for example from 1 to 2, so the observer sees a page
        // above 1 and appends instead of replacing.
        viewModel.wpPageIndex += 1
        loadData()
    }

    private fun initClick() {
        mAdapter.setOnItemClickListener(object : BaseRvViewBindAdapter.OnItemClickListener {
            override fun onItemClick(position: Int, viewHolder: ViewBindingHolder) {
                val intent = Intent(context, HeadDetailsActivity::class.java)
                intent.putExtra("position", position)
                // Sends the whole loaded list and the current paging, so the detail screen can
                // show these items and fetch later pages from the same point.
                intent.putExtra("dataList", mAdapter.mData as Serializable)
                intent.putExtra("pageSize",viewModel.wpPageSize)
                intent.putExtra("pageIndex",viewModel.wpPageIndex)
                intent.putExtra("classId",mAdapter.mData[position]?.classId)
                intent.putExtra("shareElementTag", 3)
                startActivity(intent)

                //把点击的条目视图交给共享元素管理
                ShareElementManager.getInstance(3).setForView(viewHolder.getViewBinding<ViewBinding>().root)

                //接收详情页传回的回调
                ShareElementManager.getInstance(3).setFormCallback { data ->
                    //接受到回调
                    if (data is ShareElementData.Position) {
                        // The target row may be off screen, so scroll first and look up its holder
                        // after a one-second wait. The lookup gives null if the row is still not
                        // laid out, and then no view is handed over.
                        // The detail screen's current item, which the user may have swiped to.
                        binding.rvData.smoothScrollToPosition(data.position)
                        // Tied to the fragment's lifecycle, so the delayed lookup does not run
                        // after the fragment is destroyed.
                        lifecycleScope.launchWhenCreated {
                            //延时一秒
                            delay(1000)
                            //拿到该位置的view
                            val holder = binding.rvData.findViewHolderForAdapterPosition(data.position)
                            //拿到之后给容器处理
                            if (holder != null) {
                                ShareElementManager.getInstance(3).setForView((holder as ViewBindingHolder).getViewBinding<ViewBinding>().root)
                            }
                        }
                    } else if (data is ShareElementData.PageData) {
                        //回传的是分页数据
                        mAdapter.addData(data.data as List<XWallpaper>)
                    } else if (data is ShareElementData.NoData) {
                        //只接收无数据，不传数据
                        binding.smart.finishLoadMoreWithNoMoreData()
                    } else if (data is ShareElementData.PageIndex) {
                        // Takes the detail screen's page index, so the next load-more here
                        // continues after the pages it already fetched.
                        viewModel.wpPageIndex = data.pageIndex
                    }
                }
            }
        })
    }

    private fun initRv() {
        //3 列
        val dataDecoration: RecyclerView.ItemDecoration = GridItemDecorations.Builder(binding.rvData.context)
            .setHorizontalSpan(R.dimen.dp_5)
            .setVerticalSpan(R.dimen.dp_5)
            .setColorResource(R.color.Transparent)
            .build()
        binding.rvData.addItemDecoration(dataDecoration)

        mAdapter = HeadPortraitListAdapter()
        // Three columns, spaced by the 5dp decoration added above.
        binding.rvData.layoutManager = GridLayoutManager(binding.rvData.context, 3)
        binding.rvData.adapter = mAdapter
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases manager 3, the one initClick handed views and a callback to.
        ShareElementManager.getInstance(3).release()
        ListADManager.getInstance("AD_PLACEMENT_ID").onDestroy(mAdapter)
    }

    override fun onResume() {
        super.onResume()
        ListADManager.getInstance("AD_PLACEMENT_ID").onResume(mAdapter)
    }

    /**
     * 专辑列表
     */
    private fun observerList() {
        viewModel.wpListField.observe(this, object : ResponseObserver<UserAlbumBean>() {
            override fun success(bean: BaseBean<UserAlbumBean>) {
                dismissEmptyLoading()
                if (bean.isSuccess) {
                    // Page 1 replaces the list and any later page appends, so a first load shows
                    // only fresh items.
                    if (viewModel.wpPageIndex == 1) {
                        bean.data?.let { mAdapter.replaceData(it.list) }
                    } else {
                        bean.data?.let { mAdapter.addData(it.list) }
                    }
                    // A null body or null list counts as 0, and any empty page marks the end of
                    // the data.
                    val size = bean.data?.list?.size ?: 0
                    if (size == 0) {
                        binding.smart.finishLoadMoreWithNoMoreData()
                    }
                } else {
                    this@UserAlbumHeadFragment.showToast(bean.message)
                }
                // Runs after both success and failure, so the load-more footer always stops
                // spinning.
                binding.smart.finishRefresh()
                binding.smart.finishLoadMore()
            }
        })
    }
}
