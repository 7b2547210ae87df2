/*
 * Shows one user's wallpaper album as a two-column grid that loads page by page through
 * AlbumViewModel and adds each page when the footer asks for more. currentUserType picks which
 * view-model request runs, and one observer either replaces the list on page 1 or appends later
 * pages. For type 3 it also sets the adapter's blur state. Tapping a cell opens WpDetailsActivity
 * with the whole list. A shared-element callback lets that screen scroll this grid, push extra
 * pages, end paging or sync wpPageIndex. wpPageIndex, mAdapter.blurNumber and currentLookAdCount
 * are state shared between these paths.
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
import com.drarinex.core.livebus.EventKeyUtil
import com.drarinex.core.livebus.LiveDataBus
import com.drarinex.core.net.http.ResponseObserver
import com.drarinex.core.utils.AppInfo
import com.drarinex.core.view.rv.BaseRvViewBindAdapter
import com.drarinex.core.view.rv.ViewBindingHolder
import com.drarinex.ljyh.R
import com.drarinex.ljyh.activity.WpDetailsActivity
import com.drarinex.ljyh.adapter.WpAdapter
import com.drarinex.ljyh.ads.ListADManager
import com.drarinex.ljyh.bean.UserAlbumBean
import com.drarinex.ljyh.databinding.FraClassWallpaperBinding
import com.drarinex.ljyh.manager.UserManager
import com.drarinex.ljyh.utils.TmpCacheUtils
import com.drarinex.ljyh.viewmodel.AlbumViewModel
import java.io.Serializable
import kotlinx.coroutines.delay

/**
 * Both constructor values are kept in mutable fields and copied into the arguments bundle, so they
 * survive re-creation.
 */
class UserAlbumWpFragment constructor(currentUserType: Int, currentUserId: String) :
    ViewModelFragment<FraClassWallpaperBinding, AlbumViewModel>() {
    lateinit var mAdapter: WpAdapter
    var currentUserType = currentUserType
    var currentUserId = currentUserId

    // The system re-creates a fragment through an empty constructor and hands back its arguments.
    constructor() : this(0, "")

    /**
     * Runs for both constructors, so the no-argument path also writes a bundle, holding 0 and the
     * default id.
     */
    init {
        arguments = bundleOf("currentUserType" to currentUserType, "currentUserId" to currentUserId)
    }
    /**
     * Filled from the per-user cache in onResume or from albumLockNum in a type-3 response, then
     * handed to the detail screen.
     */
    var currentLookAdCount = 0

    override fun initData() {
        loadData()
        observerList()
    }

    /**
     * Fixed at 2 and sent only with the type-3 request.
     */
    val advType = 2
    private fun loadData() {
        checkNetwork {
            // When no user is logged in, the app's first-install time stands in as the caller id.
            val curId = UserManager.getInstance().currentUser?.userId ?: AppInfo.getInstance().firstInstallTime
            // Any type other than 2 or 3 sends no request.
            when(currentUserType) {
                2 -> {
                    viewModel.getUserAlbumByWpImageUser(currentUserId,"wallpaper",curId)
                }
                3 -> {
                    viewModel.getUserAlbumByWpClassUser(currentUserId, curId, advType)
                }
            }
        }
    }

    override fun initView() {
        // Values read back here replace the constructor's, which matters after re-creation, when
        // the constructor gave 0.
        requireArguments().run { currentUserType = getInt("currentUserType"); currentUserId = getString("currentUserId", "") }
        initSmart()
        initRv()
        initClick()
        showEmptyLoading()
        dismissEmptyLoading()
    }

    private fun initSmart() {
        binding.smart.apply {
            // Pull-to-refresh is off, so loadNextData is the only way to fetch beyond the first
            // page.
            setEnableRefresh(false)
            setEnableLoadMore(true)
            setOnLoadMoreListener {
                loadNextData()
            }
        }
    }

    private fun loadNextData() {
        // Without a network the page stays and the footer stops.
        checkNetwork({
            // The index rises before loadData, so the request asks for the next page and the
            // observer sees a value above 1 and appends.
            viewModel.wpPageIndex++
            loadData()
        }, { binding.smart.finishLoadMore() })
    }

    override fun onResume() {
        super.onResume()
        try {
            // A missing cache entry makes the !! throw; the empty catch swallows it and leaves the
            // count unchanged. Example: a cached 3 passes the check, blurNumber becomes -1 and
            // every cell rebinds.
            currentLookAdCount = (TmpCacheUtils.cache_MeiNvAdCount.get(currentUserId)!! as Number).toInt()
            if (currentLookAdCount >= 2) {
                mAdapter.blurNumber = -1
                mAdapter.notifyDataSetChanged()
            }

        } catch (e: Exception) {
        }
        // The ad manager resumes with the adapter even when the cache lookup failed.
        ListADManager.getInstance("YOUR_AD_PLACEMENT_ID")
            .onResume(mAdapter)
    }

    private fun initClick() {
        mAdapter.setOnItemClickListener(object :
            BaseRvViewBindAdapter.OnItemClickListener {
            override fun onItemClick(position: Int, viewHolder: ViewBindingHolder) {
                val eventKey = EventKeyUtil.getEventKey()
                val intent = Intent(activity, WpDetailsActivity::class.java)
                intent.putExtra("index", position)
                intent.putExtra("classId", mAdapter.mData.get(position)?.classId)
                intent.putExtra("images", mAdapter.mData as Serializable)
                intent.putExtra("type", 1)
                intent.putExtra("shareElementTag", 1)
                intent.putExtra("blurNumber", mAdapter.blurNumber)
                intent.putExtra("currentLookAdCount", currentLookAdCount)
                intent.putExtra("currentUserId", currentUserId)
                activity!!.startActivity(intent)
                // The same list goes out as a sticky bus value under a fresh key, right after the
                // activity starts.
                LiveDataBus.getInstance().withSticky(eventKey, List::class.java)
                    .setValue(mAdapter.mData)
                // The tapped cell's root becomes the source view for the shared-element
                // transition.
                ShareElementManager.getInstance(1)
                    .setForView(viewHolder.getViewBinding<ViewBinding>().root)
                ShareElementManager.getInstance(1)
                    .setFormCallback { data ->
                        when (data) {
                            is ShareElementData.Position -> {
                                // The detail screen's current item, which the user may have swiped to.
                                binding.rvData.smoothScrollToPosition(data.position)
                                // wait for the scroll to settle before re-binding the shared element view
                                lifecycleScope.launchWhenCreated {
                                    // The one-second wait gives the smooth scroll time to lay out
                                    // the target cell. If it is still unbound, holder is null and
                                    // the old view stays registered.
                                    delay(1000)
                                    val holder =
                                        binding.rvData.findViewHolderForAdapterPosition(data.position) as ViewBindingHolder?
                                    holder?.let {
                                        ShareElementManager.getInstance(1)
                                            .setForView(it.getViewBinding<ViewBinding>().root)
                                    }
                                }
                            }
                            is ShareElementData.PageData -> {
                                // Pages loaded inside the detail screen are added here so both
                                // lists keep matching positions.
                                mAdapter.addData(data.data as List<XWallpaper>)
                            }
                            is ShareElementData.NoData -> {
                                // The detail screen reached the end, so this footer stops offering
                                // more.
                                binding.smart.finishLoadMoreWithNoMoreData()
                            }
                            is ShareElementData.PageIndex -> {
                                // Later load-more calls continue after the pages the detail screen
                                // already fetched.
                                viewModel.wpPageIndex = data.pageIndex
                            }
                        }
                    }
            }
        })
    }

    private fun initRv() {
        mAdapter = WpAdapter(0, 244)
        binding.rvData.addItemDecoration(
            GridItemDecorations.Builder(binding.rvData.context)
                .setHorizontalSpan(R.dimen.dp_5)
                .setVerticalSpan(R.dimen.dp_5)
                .setColorResource(R.color.Transparent)
                .build()
        )
        // Two columns, matching the 5dp gaps set by the decoration above.
        binding.rvData.layoutManager = GridLayoutManager(binding.rvData.context, 2)
        binding.rvData.adapter = mAdapter
    }

    override fun onDestroy() {
        super.onDestroy()
        // Frees the shared-element instance 1 and the ad manager state tied to this adapter.
        ShareElementManager.getInstance(1).release()
        ListADManager.getInstance("YOUR_AD_PLACEMENT_ID")
            .onDestroy(mAdapter)
    }

    private fun observerList() {
        viewModel.wpListField.observe(this, object : ResponseObserver<UserAlbumBean>() {
            override fun success(bean: BaseBean<UserAlbumBean>) {
                dismissEmptyLoading()
                if (bean.isSuccess) {
                    if (currentUserType == 3) {
                        // lockStatus 1 maps to blurNumber 0; any other value maps to -1. Both data
                        // and albumLockNum must be non-null, or the !! throws.
                        val isBuy = bean.data?.albumLockStatus == 1
                        currentLookAdCount = bean.data?.albumLockNum!!
                        if (!isBuy) {
                            mAdapter.blurNumber = -1
                        } else {
                            mAdapter.blurNumber = 0
                        }
                    }
                    // Page 1 replaces whatever is shown, and any later page is appended.
                    if (viewModel.wpPageIndex == 1) {
                        bean.data?.let { mAdapter.replaceData(it.list) }
                    } else {
                        bean.data?.let { mAdapter.addData(it.list) }
                    }
                    // A null or empty page counts as size 0 and marks the list as finished.
                    val size = bean.data?.list?.size ?: 0
                    if (size == 0) {
                        binding.smart.finishLoadMoreWithNoMoreData()
                    }
                } else {
                    showToast(bean.message)
                }
                // Both finish calls run whatever the outcome, so the footer stops spinning after
                // errors too.
                binding.smart.finishRefresh()
                binding.smart.finishLoadMore()
            }
        })
    }

    companion object
}
