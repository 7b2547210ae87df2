/*
 * Shows a two-column grid of wallpapers for one moments class, loading it page by page through
 * MomentsListViewModel with pull-to-refresh and load-more on binding.smart. Refresh and load-more
 * set viewModel.pageIndex and then call loadData; observerList replaces the adapter's data when
 * that index is 1 and appends it otherwise. Tapping a cell opens MomentsDetailsActivity with the
 * current list and paging state, and registers the cell with a ShareElementManager instance.
 * Callbacks arriving on that instance move the source cell, append pages, end paging or sync
 * pageIndex. Scrolling fades the title bar background over the first 150 dp.
 */
package com.drarinex.ljyh.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.drarinex.common.bean.XWallpaper
import com.drarinex.common.config.Constants
import com.drarinex.common.ext.checkNetwork
import com.drarinex.common.se.ShareElementData
import com.drarinex.common.se.ShareElementManager
import com.drarinex.common.utils.DensityUtils
import com.drarinex.common.view.GridItemDecorations
import com.drarinex.core.base.BaseBean
import com.drarinex.core.ext.showToast
import com.drarinex.core.help.MultipleClickListener
import com.drarinex.core.net.http.ResponseObserver
import com.drarinex.core.utils.AppInfo
import com.drarinex.core.view.rv.BaseRvViewBindAdapter
import com.drarinex.core.view.rv.ViewBindingHolder
import com.drarinex.ljyh.R
import com.drarinex.ljyh.adapter.MomentsListAdapter
import com.drarinex.ljyh.ads.ListADManager
import com.drarinex.ljyh.bean.MomentsItemDetailResp
import com.drarinex.ljyh.databinding.AcMomentsListBinding
import com.drarinex.ljyh.manager.UserManager
import com.drarinex.ljyh.viewmodel.MomentsListViewModel
import com.drarinex.core.base.ViewModelActivity
import dagger.hilt.android.AndroidEntryPoint
import java.io.Serializable
import javax.inject.Inject
import kotlinx.coroutines.delay

@AndroidEntryPoint(ViewModelActivity::class)
class MomentsListActivity : Hilt_MomentsListActivity<MomentsListViewModel, AcMomentsListBinding>() {
    /**
     * classId and className are read from the launching extras, with classId 0 and className empty
     * when absent. Both are sent to every request and forwarded to the details screen.
     */
    var classId = 0L
    var className = ""

    override fun getExtras(extras: Bundle) {
        super.getExtras(extras)
        extras.apply {
            classId = getLong("classId")
            className = getString("className", "")
        }
    }

    override fun initView() {
        initRv()
        initSmart()
        initTitle()
        // The observer dismisses this loading state on every response, whether it succeeded or
        // failed.
        showEmptyLoading()
        binding.backLayout.setOnClickListener(MultipleClickListener {
            finish()
        })
    }

    private fun initTitle() {
        binding.tvTitle.text = className
    }

    override fun initData() {
        observerList()
        loadData()
    }

    private fun observerList() {
        viewModel.momentsListField.observe(this, object : ResponseObserver<MomentsItemDetailResp>() {
            override fun success(bean: BaseBean<MomentsItemDetailResp>) {
                dismissEmptyLoading()
                if (bean.isSuccess) {
                    // Page 1 means a first load or a refresh, so the list is replaced and the
                    // total count shown. Any later page is appended instead.
                    if (viewModel.pageIndex == 1) {
                        bean.data?.let {
                            adapter.replaceData(it.wallpaperListllpaper)
                            binding.tvCount.text = "${it.totalCount}张图片"
                        }
                    } else {
                        bean.data?.apply {
                            adapter.addData(wallpaperListllpaper)
                        }
                    }
                    // An empty page ends load-more, and this includes an empty first page.
                    if ((bean.data?.wallpaperListllpaper?.size ?: 0) == 0) {
                        binding.smart.finishLoadMoreWithNoMoreData()
                    }
                } else {
                    showToast(bean.message)
                    // A failed load-more takes its page back, so the next pull asks for it again.
                    if (viewModel.pageIndex > 1) viewModel.pageIndex--
                }
                // Both finish calls run on every response, so whichever of refresh or load-more is
                // in progress is closed.
                binding.smart.finishRefresh()
                binding.smart.finishLoadMore()
            }
        })
    }

    @Inject
    lateinit var adapter: MomentsListAdapter

    private var mLayoutManager: GridLayoutManager? = null

    /**
     * Sum of all dy values since setup, used as the grid's vertical offset. It is clamped back to
     * 0 whenever it goes negative.
     */
    private var scrollY = 0

    private fun initRv() {
        with(binding.rvData) {
            mLayoutManager = GridLayoutManager(this@MomentsListActivity, 2)
            layoutManager = mLayoutManager
            adapter = this@MomentsListActivity.adapter
            addItemDecoration(
                GridItemDecorations.Builder(this@MomentsListActivity).setHorizontalSpan(R.dimen.dp_5).setVerticalSpan(R.dimen.dp_5)
                    .setColorResource(R.color.Transparent).build()
            )
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                // The fade band in pixels: scroll offsets from 1 up to this value give a partly
                // transparent title background.
                private var max: Int = DensityUtils.dip2px(this@MomentsListActivity, 150f)
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    this@MomentsListActivity.scrollY += dy
                    if (this@MomentsListActivity.scrollY in 1 until max) {
                        // The divisor is computed first in integers. With max at 300 px it is
                        // 30000 / 255 = 117, so scrollY 150 gives 15000 / 117 = 128, and scrollY
                        // 299 gives 255.
                        val titleAlpha: Int = (100 * this@MomentsListActivity.scrollY) / (max * 100 / 255)
                        binding.clTitle.background.mutate().alpha = titleAlpha
                        binding.tvTitle.alpha = 1f
                        binding.tvCount.alpha = 1f
                        if (this@MomentsListActivity.scrollY > 100) {

                        }
                    } else if (this@MomentsListActivity.scrollY <= 0) {
                        this@MomentsListActivity.scrollY = 0
                        binding.tvTitle.alpha = 1f
                        binding.tvCount.alpha = 1f
                        binding.clTitle.background.mutate().alpha = 255
                    } else {
                        binding.tvTitle.alpha = 1f
                        binding.tvCount.alpha = 1f
                        binding.clTitle.background.mutate().alpha = 255
                    }
                }
            })
            this@MomentsListActivity.adapter.setOnItemClickListener(object : BaseRvViewBindAdapter.OnItemClickListener {
                override fun onItemClick(position: Int, viewHolder: ViewBindingHolder) {
                    val intent = Intent(this@MomentsListActivity, MomentsDetailsActivity::class.java).apply {
                        putExtra("shareElementTag", Constants.ShareElement.MOMENTS_CLASS_LIST_TO_DETAILS)
                        putExtra("position", position)
                        // The full loaded list goes along with pageSize and pageIndex, so the
                        // details screen starts from the same paging state as this grid.
                        putExtra("dataList", this@MomentsListActivity.adapter.mData as Serializable)
                        putExtra("pageSize", viewModel.pageSize)
                        putExtra("pageIndex", viewModel.pageIndex)
                        putExtra("classId", classId)
                        putExtra("className", className)
                    }
                    startActivity(intent)
                    // This is registered after startActivity. The instance matches the
                    // shareElementTag extra, so the tapped cell becomes the transition source.
                    ShareElementManager.getInstance(Constants.ShareElement.MOMENTS_CLASS_LIST_TO_DETAILS).setForView((viewHolder.getViewBinding<ViewBinding>()).root)

                    // Each ShareElementData type maps to one action on this screen: re-targeting
                    // the source cell, appending data, ending load-more or syncing the page index.
                    ShareElementManager.getInstance(Constants.ShareElement.MOMENTS_CLASS_LIST_TO_DETAILS).setFormCallback {
                        when (it) {
                            is ShareElementData.Position -> {
                                // 手动滚动
                                val pos = this@MomentsListActivity.adapter.getDataPosition(it.position) + 1
                                binding.rvData.smoothScrollToPosition(pos)
                                // The 100 ms delay gives the smooth scroll time to lay out the
                                // target row. If its holder is still not found, the previously
                                // registered view remains the source.
                                lifecycleScope.launchWhenCreated {
                                    delay(100)
                                    (binding.rvData.findViewHolderForAdapterPosition(pos) as? ViewBindingHolder)?.let { vh ->
                                        val root = (vh.getViewBinding<ViewBinding>()).root
                                        ShareElementManager.getInstance(Constants.ShareElement.MOMENTS_CLASS_LIST_TO_DETAILS).setForView(root)
                                    }
                                }
                            }
                            is ShareElementData.PageData -> {
                                // Pages fetched on the details screen are appended here, so both
                                // screens hold the same list in the same order.
                                this@MomentsListActivity.adapter.addData(it.data as List<XWallpaper>)
                            }
                            is ShareElementData.NoData -> {
                                binding.smart.finishLoadMoreWithNoMoreData()
                            }
                            is ShareElementData.PageIndex -> {
                                // Syncing the index means the next load-more here requests the
                                // page after the last one the details screen loaded.
                                viewModel.pageIndex = it.pageIndex
                            }
                        }
                    }
                }
            })
        }
    }

    private fun initSmart() {
        binding.smart.setOnLoadMoreListener {
            // With no data loaded, load-more starts again from page 1 instead of moving past a
            // page that never arrived.
            if (adapter.mData.size == 0) {
                viewModel.pageIndex = 1
            } else {
                viewModel.pageIndex++
            }
            loadData()
        }
        binding.smart.setOnRefreshListener {
            viewModel.pageIndex = 1
            loadData()
        }
    }

    private fun loadData() {
        // The request is built inside the lambda given to checkNetwork; the response comes back
        // through momentsListField.
        checkNetwork({
            // Without a signed-in user, the first install time is sent in place of a user id.
            val userId = UserManager.getInstance().currentUser?.userId
                ?: AppInfo.getInstance().firstInstallTime
            viewModel.getMomentsList(classId, userId)
        })
    }

    override fun getNeedOffsetView(): Array<View?> {
        // The title bar is the only view returned for the base class to offset.
        return arrayOf(binding.clTitle)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The shared instance is released here because the view and the callback registered on it
        // both refer to this activity.
        ShareElementManager.getInstance(Constants.ShareElement.MOMENTS_CLASS_LIST_TO_DETAILS).release()
        ListADManager.getInstance("YOUR_AD_APP_ID").onDestroy(adapter)
    }

    override fun onResume() {
        super.onResume()
        // The ad manager receives the same adapter on resume and on destroy.
        ListADManager.getInstance("YOUR_AD_APP_ID").onResume(adapter)
    }
}
