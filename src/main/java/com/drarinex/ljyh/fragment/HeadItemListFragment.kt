/*
 * Shows one category's head portrait items as a paged two-column grid, with a hot/newest sort
 * header above them, and opens a detail screen when an item is tapped. Refresh, load-more and sort
 * switches set the page index on viewModel and call loadData, which copies that index to
 * tabViewModel and requests the page. observerList then replaces or appends the adapter data.
 * initData depends on initView having run first, because loadData reads mAdapter, which initRv
 * creates. The detail screen shares element tag 3 with this list and reports positions, extra
 * pages and paging state back through a callback.
 */
package com.drarinex.ljyh.fragment

import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.drarinex.common.ext.checkNetwork
import com.drarinex.common.se.ShareElementData
import com.drarinex.common.se.ShareElementManager
import com.drarinex.common.view.GridItemDecorations
import com.drarinex.core.base.BaseBean
import com.drarinex.core.ext.showToast
import com.drarinex.core.net.http.ResponseObserver
import com.drarinex.core.utils.AppInfo
import com.drarinex.core.utils.LogUtils
import com.drarinex.core.view.rv.BaseRvViewBindAdapter
import com.drarinex.core.view.rv.ViewBindingHolder
import com.drarinex.ljyh.R
import com.drarinex.ljyh.activity.HeadDetailsActivity
import com.drarinex.ljyh.adapter.HeadPortraitListAdapter
import com.drarinex.ljyh.ads.ListADManager
import com.drarinex.ljyh.bean.HeadItemDetailBean
import com.drarinex.ljyh.databinding.FraHeadItemListBinding
import com.drarinex.ljyh.databinding.HeadSubclassSortBinding
import com.drarinex.ljyh.manager.UserManager
import com.drarinex.ljyh.viewmodel.HeadPortraitListViewModel
import com.drarinex.ljyh.viewmodel.WpDetailsViewModel
import com.drarinex.ljyh.widget.AdGridLayoutManager
import com.drarinex.core.base.ViewModelFragment
import dagger.hilt.android.AndroidEntryPoint
import java.io.Serializable
import kotlinx.coroutines.delay

@AndroidEntryPoint(ViewModelFragment::class)
class HeadItemListFragment(
    var classId:Long,
    var className:String,
    var parentClassId:Long
) :
    Hilt_HeadItemListFragment<FraHeadItemListBinding, HeadPortraitListViewModel>() {

    // The system re-creates a fragment through an empty constructor and hands back its arguments.
    constructor() : this(0, "", 0)

    init {
        // The bundle written here is what initView reads back, so on re-creation the restored
        // arguments win over the zero defaults of the empty constructor.
        arguments = bundleOf("classId" to classId, "className" to className, "parentClassId" to parentClassId)
    }

    lateinit var mAdapter: HeadPortraitListAdapter
    private var mLayoutManager: GridLayoutManager? = null


    /**
     * Created directly on first use rather than through the fragment's view model provider. It
     * sends the list request and holds the result LiveData, while in this class viewModel only
     * carries pageIndex and pageSize.
     */
    val tabViewModel by lazy {
        WpDetailsViewModel()
    }

    /**
     * Inflated once with the activity's inflater and added as the adapter's header, which is why
     * adapter positions are one ahead of data indexes.
     */
    val subclassSortBinding by lazy {
        HeadSubclassSortBinding.inflate(LayoutInflater.from(requireActivity()))
    }


    override fun initView() {
        // Reads the category ids back from arguments so that restored values replace the
        // constructor fields before anything loads.
        requireArguments().run { classId = getLong("classId"); className = getString("className", ""); parentClassId = getLong("parentClassId") }
        initSmart()
        initRv()

        // Highlights "hot", dims "newest", and reloads from page 1 so the new order replaces the
        // list instead of being appended to it.
        subclassSortBinding.linHot.setOnClickListener {
            subclassSortBinding.tvNews.setTextColor(Color.BLACK)
            subclassSortBinding.ivNews.visibility=View.INVISIBLE
            subclassSortBinding.tvHot.setTextColor(Color.parseColor("#ff428dff"))
            subclassSortBinding.ivHot.visibility=View.VISIBLE
            sortType = 1
            viewModel.pageIndex = 1
            loadData()
        }

        // The mirror of the hot handler, selecting sortType 2.
        subclassSortBinding.linNews.setOnClickListener {
            subclassSortBinding.tvNews.setTextColor(Color.parseColor("#ff428dff"))
            subclassSortBinding.ivNews.visibility=View.VISIBLE
            subclassSortBinding.tvHot.setTextColor(Color.BLACK)
            subclassSortBinding.ivHot.visibility=View.INVISIBLE
            sortType = 2
            viewModel.pageIndex = 1
            loadData()
        }
        subclassSortBinding.rvSubClass.setVisibility(View.GONE)
    }


    override fun initData() {
        observerList()
        loadData()
    }

    /**
     * Sent with every list request and also passed to the detail screen, so both screens page
     * through the same order.
     */
    var sortType = 1//1 最热 2最新
    private fun loadData() {
        checkNetwork({
            // The loading view shows only while the grid is empty, so refresh and load-more keep
            // the current items visible.
            if (mAdapter.mData.isNullOrEmpty()) {
                showEmptyLoading()
            }

            // With no logged-in user, the first install time is sent as the user id.
            val userId = UserManager.getInstance().currentUser?.userId
                ?: AppInfo.getInstance().firstInstallTime
            LogUtils.i(
                "Fragment >> classId:" + classId + ", parentClassId" + parentClassId
                        + ", viewModel:" + viewModel
            )
            tabViewModel.pageIndex = viewModel.pageIndex
            tabViewModel.getHeadItemList(userId, classId, parentClassId, sortType)
        })
    }

    private fun observerList() {
        tabViewModel.headItemDetailListField.observe(this, object : ResponseObserver<List<HeadItemDetailBean>>() {
            override fun success(bean: BaseBean<List<HeadItemDetailBean>>) {
                dismissEmptyLoading()
                if (bean.isSuccess) {
                    // Page 1 replaces the list, for example after a refresh or sort switch, and
                    // lets load-more go on again; any later page is appended. Null data leaves the
                    // adapter untouched.
                    if (viewModel.pageIndex == 1) binding.smart.resetNoMoreData()
                    if (viewModel.pageIndex == 1) bean.data?.let { mAdapter.replaceData(it) }
                    else bean.data?.let { mAdapter.addData(it) }
                    //当前页无数据，无更多数据
                    if (0 == (bean.data?.size ?: 0)) {
                        binding.smart.finishLoadMoreWithNoMoreData()
                    }
                } else {
                    // On failure the list is left unchanged, but the refresh and load-more
                    // indicators below still finish.
                    showToast(bean.message)
                }
                binding.smart.finishRefresh()
                binding.smart.finishLoadMore()
            }
        })
    }

    private fun initSmart() {
        binding.smart.setOnLoadMoreListener {
            // An empty list always restarts at page 1. Otherwise the next page is requested, for
            // example pageIndex 3 becomes 4.
            if (mAdapter.mData.size == 0) viewModel.pageIndex = 1
            else viewModel.pageIndex = viewModel.pageIndex + 1
            loadData()
        }
        binding.smart.setOnRefreshListener {
            viewModel.pageIndex = 1
            loadData()
        }
    }

    private fun initRv() {
        val rvData: RecyclerView = binding.rvData
        mAdapter = HeadPortraitListAdapter()
        mAdapter.addHeader(subclassSortBinding)
        // Two columns per row.
        mLayoutManager = AdGridLayoutManager(requireActivity(), 2)
        rvData.layoutManager = mLayoutManager
        rvData.adapter = mAdapter

        //RV分割线
        val decorations = GridItemDecorations.Builder(requireActivity())
            .setHorizontalSpan(R.dimen.dp_5)
            .setVerticalSpan(R.dimen.dp_5)
            .setColorResource(R.color.Transparent)
            .build()
        rvData.addItemDecoration(decorations)
        // Turning off nested scrolling lets the grid scroll on its own rather than passing scroll
        // events to a parent.
        binding.rvData.isNestedScrollingEnabled = false
        //设置点击事件
        mAdapter.setOnItemClickListener(object : BaseRvViewBindAdapter.OnItemClickListener {
            override fun onItemClick(pos: Int, viewHolder: ViewBindingHolder) {
                // Position 0 is the sort header and is ignored. A tap at adapter position 3 opens
                // data index 2.
                val position = pos - 1
                if (position < 0) return
                val intent = Intent(requireActivity(), HeadDetailsActivity::class.java)
                intent.putExtra("position", position)
                // The whole loaded list, together with page size, page index, ids and sort type,
                // goes to the detail screen so that it can keep loading further pages with the
                // same query.
                intent.putExtra("dataList", mAdapter.mData as Serializable)
                intent.putExtra("className",className)
                intent.putExtra("shareElementTag", 3)
                intent.putExtra("pageSize", viewModel.pageSize)
                intent.putExtra("pageIndex", viewModel.pageIndex)
                intent.putExtra("classId", classId) //特殊，详情界面关联分类标签
                intent.putExtra("parentClassId", parentClassId) //特殊，详情界面关联分类标签
                intent.putExtra("sortType", sortType) //特殊，详情界面关联分类标签排序
                startActivity(intent)
                //1，先传入 共享变量（在列表的view）
                ShareElementManager.getInstance(3).setForView(viewHolder.getViewBinding<ViewBinding>().root)
                //2，设置回调 用于 更改位置，更新数据
                // The detail screen reports back here. PageData is appended, NoData stops further
                // loading, and PageIndex keeps this list's paging in step with pages the detail
                // screen loaded itself.
                ShareElementManager.getInstance(3).setFormCallback { data ->
                    if (data is ShareElementData.Position) {
                        // The target row may be off screen with no view holder yet, so scroll
                        // first and look it up after a short delay. If it is still not laid out,
                        // the view registered at tap time stays in place.
                        // The detail screen's current item, one row below the header.
                        binding.rvData.smoothScrollToPosition(data.position + 1)
                        //需要先滚动，再获取
                        lifecycleScope.launchWhenCreated {
                            // Gives the smooth scroll 100 ms to lay out the target row before its
                            // holder is looked up.
                            delay(100)
                            val holder =
                                binding.rvData.findViewHolderForAdapterPosition(data.position + 1) as ViewBindingHolder?

                            if (holder != null) {
                                ShareElementManager.getInstance(3).setForView(holder.getViewBinding<ViewBinding>().root)
                            }
                        }
                    } else if (data is ShareElementData.PageData) {
                        // Pages loaded by the detail screen are appended, so the list stays the
                        // same length as the detail screen's.
                        mAdapter.addData(data.data as List<HeadItemDetailBean>)
                    } else if (data is ShareElementData.NoData) {
                        binding.smart.finishLoadMoreWithNoMoreData()
                    } else if (data is ShareElementData.PageIndex) {
                        // Without this, the next load-more here would ask again for a page the
                        // detail screen has already added.
                        viewModel.pageIndex = data.pageIndex
                    }
                }
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        //释放资源
        ShareElementManager.getInstance(3).release()
        // Passes the adapter to the list ad manager when the fragment is destroyed.
        ListADManager.getInstance("YOUR_AD_SLOT_ID").onDestroy(mAdapter)
    }

    override fun onResume() {
        super.onResume()
        // Each resume hands the adapter to the list ad manager for the same ad slot.
        ListADManager.getInstance("YOUR_AD_SLOT_ID").onResume(mAdapter)
    }
}
