/*
 * Shows a vertically scrolling, paged list of head-portrait classes and opens a class's sub-list
 * when a row is tapped. Pull-to-refresh and load-more only set the view model's
 * headPortraitClassPageIndex and call loadData; the LiveData observer reads that same index to
 * decide whether the returned page replaces the list or is appended to it. A message on the
 * LiveDataBus scrolls the list to the top and starts a refresh, but only while this fragment is
 * resumed. Every response, success or not, ends both refresh and load-more indicators.
 */
package com.drarinex.ljyh.fragment

import android.content.Intent
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.drarinex.common.databinding.LayoutTransparentBinding
import com.drarinex.common.ext.checkNetwork
import com.drarinex.common.utils.DensityUtils
import com.drarinex.core.base.BaseBean
import com.drarinex.core.ext.showToast
import com.drarinex.core.livebus.LiveDataBus
import com.drarinex.core.net.http.ResponseObserver
import com.drarinex.core.utils.AppInfo
import com.drarinex.core.view.rv.BaseRvViewBindAdapter
import com.drarinex.core.view.rv.ViewBindingHolder
import com.drarinex.ljyh.activity.HeadSubClassListActivity
import com.drarinex.ljyh.adapter.HeadPortraitClassAdapter
import com.drarinex.ljyh.ads.ListADManager
import com.drarinex.ljyh.bean.HeadClassBean
import com.drarinex.ljyh.databinding.FraHeadPortraitClassBinding
import com.drarinex.ljyh.manager.UserManager
import com.drarinex.ljyh.viewmodel.WallpaperHomeViewModel
import com.drarinex.core.base.ViewModelFragment
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(ViewModelFragment::class)
class HeadPortraitClassFragment :
    Hilt_HeadPortraitClassFragment<FraHeadPortraitClassBinding, WallpaperHomeViewModel>() {
    /**
     * Hilt supplies this adapter. initRv attaches it to the list, and the observer fills it.
     */
    @Inject
    lateinit var adapter: HeadPortraitClassAdapter

    /**
     * loadData may run before observerList registers. This is harmless because LiveData hands its
     * latest value to an observer once it becomes active.
     */
    override fun initData() {
        ListADManager.getInstance("YOUR_AD_SLOT_ID").preLoad()
        loadData()
        observerList()
        observeRefreshSmart()
    }

    override fun initView() {
        initSmart()
        initRv()
        showEmptyLoading()
    }

    /**
     * The isResumed check lets only the visible instance react to the shared bus key. autoRefresh
     * goes through the refresh listener, which resets the page index to 1.
     */
    private fun observeRefreshSmart() {
        LiveDataBus.getInstance().with("send_refresh_find_page_data_message", Any::class.java)
            .observe(viewLifecycleOwner, Observer {
                if (isResumed) {
                    binding.rvData.scrollToPosition(0)
                    binding.smart.autoRefresh()
                }
            })
    }

    private fun initRv() {
        binding.rvData.layoutManager = LinearLayoutManager(requireActivity())
        // Disabling item animations keeps a whole-list replace on refresh from animating every
        // row.
        binding.rvData.itemAnimator = null
        binding.rvData.adapter = adapter
        // Adds a transparent footer row whose height is set to 1dp in pixels.
        adapter.addFooter(
            LayoutTransparentBinding.inflate(
                layoutInflater,
                binding.rvData,
                false
            ).apply {
                root.updateLayoutParams {
                    height = DensityUtils.dip2px(requireActivity(), 1f)
                }
            }
        )

        adapter.setOnItemClickListener(object : BaseRvViewBindAdapter.OnItemClickListener {
            override fun onItemClick(pos: Int, viewHolder: ViewBindingHolder) {
                // getItem can return null, and in that case tapping does nothing.
                adapter.getItem(pos)?.let {
                    val intent = Intent(activity, HeadSubClassListActivity::class.java)
                    intent.putExtra("classId", it.id)
                    intent.putExtra("className", it.className)
                    intent.putExtra("tabIndex", 0)
                    startActivity(intent)
                }
            }
        })

    }

    private fun initSmart() {
        binding.smart.setOnLoadMoreListener {
            // With an empty list, load-more starts again from page 1 instead of skipping ahead.
            // With data shown, page 3 becomes 4.
            if (adapter.mData.size == 0) {
                viewModel.headPortraitClassPageIndex = 1
            } else {
                viewModel.headPortraitClassPageIndex++
            }
            loadData()
        }
        binding.smart.setOnRefreshListener {
            // Resetting to 1 makes the observer replace the list, not append to it.
            viewModel.headPortraitClassPageIndex = 1
            loadData()
        }
    }


    private fun loadData() {
        checkNetwork {
            val currentUser = UserManager.getInstance().currentUser
            // The request needs a numeric user id, whether or not anyone is logged in.
            val userId: Long
            if (currentUser != null) {
                userId = currentUser.userId
            } else {
                //如果未登录，使用首次安装时间替代
                userId = AppInfo.getInstance().firstInstallTime
            }
            viewModel.getHeadPortraitClassList(userId);
        }
    }

    private fun observerList() {
        viewModel.headPortraitClassListField.observe(
            this@HeadPortraitClassFragment,
            object : ResponseObserver<List<HeadClassBean>>() {
                override fun success(bean: BaseBean<List<HeadClassBean>>) {
                    dismissEmptyLoading()
                    if (bean.isSuccess) {
                        // Page 1 replaces the adapter data, and any later page is appended. Null
                        // data leaves the list as it was.
                        if (viewModel.headPortraitClassPageIndex == 1) {
                            bean.data?.let {
                                adapter.replaceData(it)
                            }
                        } else {
                            bean.data?.let {
                                adapter.addData(it)
                            }
                        }
                        val listSize = bean.data?.size ?: 0
                        // An empty page, for example page 5 returning [], puts the footer into its
                        // no-more-data state, so later load-more gestures stop.
                        if (listSize == 0) {
                            binding.smart.finishLoadMoreWithNoMoreData()
                        }
                    } else {
                        showToast(bean.message)
                    }
                    // Both indicators are finished on every response, including failures, so
                    // whichever gesture started the request stops spinning.
                    binding.smart.finishRefresh()
                    binding.smart.finishLoadMore()
                }
            })
    }

    companion object
}
