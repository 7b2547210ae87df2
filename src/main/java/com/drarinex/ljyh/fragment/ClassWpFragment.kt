/*
 * Shows the wallpapers of one category as a two-column grid, with a header row that holds a
 * horizontal subclass list and hot/new sort buttons. Loading runs in two stages: loadData fetches
 * the subclasses, selects the first one, then calls loadWapppaperDetail to fetch its wallpapers
 * page by page. The sort buttons, subclass taps and load-more all reset or advance
 * viewModel.pageIndex before asking for wallpapers again. Tapping a wallpaper opens a detail
 * screen through shared-element channel 1. That screen reports back its position, extra pages, the
 * end of the data and its page index, which keep this grid in step with it.
 */
package com.drarinex.ljyh.fragment

import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import com.drarinex.common.bean.XWallpaper
import com.drarinex.common.ext.checkNetwork
import com.drarinex.common.se.ShareElementData
import com.drarinex.common.se.ShareElementManager
import com.drarinex.common.view.GridItemDecorations
import com.drarinex.core.base.BaseBean
import com.drarinex.core.ext.showToast
import com.drarinex.core.livebus.EventKeyUtil
import com.drarinex.core.livebus.LiveDataBus
import com.drarinex.core.net.http.ResponseObserver
import com.drarinex.core.utils.AppInfo
import com.drarinex.core.view.rv.BaseRvViewBindAdapter
import com.drarinex.core.view.rv.ViewBindingHolder
import com.drarinex.ljyh.R
import com.drarinex.ljyh.activity.WpDetailsActivity
import com.drarinex.ljyh.adapter.WallpaperSubClassAdapter
import com.drarinex.ljyh.adapter.WpAdapter
import com.drarinex.ljyh.ads.ListADManager
import com.drarinex.ljyh.bean.WallpaperItemDetailBean
import com.drarinex.ljyh.bean.WallpaperSubClassBean
import com.drarinex.ljyh.databinding.FraClassWallpaperBinding
import com.drarinex.ljyh.databinding.HeadSubclassSortBinding
import com.drarinex.ljyh.manager.UserManager
import com.drarinex.ljyh.viewmodel.WpClassDetailViewModel
import com.umeng.analytics.MobclickAgent
import com.drarinex.core.base.ViewModelFragment
import dagger.hilt.android.AndroidEntryPoint
import java.io.Serializable
import kotlin.system.exitProcess
import kotlinx.coroutines.delay

@AndroidEntryPoint(ViewModelFragment::class)
class ClassWpFragment :
    Hilt_ClassWpFragment<FraClassWallpaperBinding, WpClassDetailViewModel> {
    /**
     * The wallpaper grid adapter. Its header sits at adapter position 0, so data index = adapter
     * position - 1. It is created in initRv, and loadData reads mData, so initRv must run before
     * loadData.
     */
    lateinit var mAdapter: WpAdapter
    lateinit var subClassAdapter: WallpaperSubClassAdapter
    /**
     * A value of -1 means no category was given; onResume ends the process in that case.
     */
    private var classId = -1L;
    /**
     * The subclass whose wallpapers are shown. It stays null until the first subclass list
     * arrives, and loadWapppaperDetail sends nothing while it is null.
     */
    var currentSubClassBean: WallpaperSubClassBean? = null
    /**
     * Sent unchanged with both the subclass request and the wallpaper request.
     */
    private var classType: String = "1"

    /**
     * Used when the system re-creates the fragment; classId and classType are then read back from
     * arguments in initView.
     */
    constructor()

    constructor(classId: Long, classType: String) {
        this.classId = classId
        this.classType = classType
        // Kept in the arguments, which the system hands back when it re-creates the fragment.
        arguments = bundleOf("classId" to classId, "classType" to classType)
    }


    override fun initData() {
        loadData()
    }

    /**
     * The userId falls back to the app's first install time when no user is logged in, so
     * anonymous requests still carry an id.
     */
    private fun loadData() {
        checkNetwork {
            // The full-screen loading view appears only when the grid has nothing to show, so a
            // reload over existing wallpapers does not cover them.
            if (mAdapter.mData == null || mAdapter.mData.isEmpty()) {
                showEmptyLoading()
            }
            val userId = UserManager.getInstance().currentUser?.userId
                ?: AppInfo.getInstance().firstInstallTime
            viewModel.getWpSubClassList(classId, userId, classType)
                .asLiveData()
                .observe(this@ClassWpFragment, object : ResponseObserver<List<WallpaperSubClassBean>>() {
                    override fun success(bean: BaseBean<List<WallpaperSubClassBean>>) {
                        if (bean.isSuccess) {
                            // Page 1 replaces the subclass list and later pages append to it; a
                            // null list on a later page changes nothing.
                            if (viewModel.subClassPageIndex == 1) {
                                subClassAdapter.replaceData(bean.data)
                            } else {
                                bean.data?.let {
                                    subClassAdapter.addData(it)
                                }
                            }
                            // Any successful non-empty response moves the selection back to index
                            // 0 and reloads that subclass's wallpapers. An empty one only hides
                            // the loading view.
                            if (bean.data != null && bean.data.isNotEmpty()) {
                                currentSubClassBean = bean.data[0]
                                subClassAdapter.updateSelected(0)
                                loadWapppaperDetail()
                            } else dismissEmptyLoading()

                        } else {
                            showToast(this@ClassWpFragment, bean.message)
                            dismissEmptyLoading()
                        }
                    }

                })
        }

    }

    /**
     * Requests one page of wallpapers for the selected subclass in the current sortType. Callers
     * set viewModel.pageIndex first: 1 to start over, or one higher to get the next page.
     */
    internal fun loadWapppaperDetail() {
        val userId = UserManager.getInstance().currentUser?.userId
            ?: AppInfo.getInstance().firstInstallTime
        // Before a subclass has arrived there is nothing to load; the chosen sort applies once it has.
        viewModel.getWpClassDetail(userId, currentSubClassBean?.classId ?: return, classId, sortType, classType)
            .asLiveData()
            .observe(this, object : ResponseObserver<List<WallpaperItemDetailBean>>() {
                override fun success(bean: BaseBean<List<WallpaperItemDetailBean>>) {
                    // The loading view is dismissed on every response, whether it succeeded or
                    // failed.
                    dismissEmptyLoading(500)
                    if (bean.isSuccess) {
                        if (viewModel.pageIndex == 1) {
                            mAdapter.replaceData(bean.data)
                            // Starting from page 1 clears an earlier "no more data" state, so
                            // load-more works again after a sort or subclass change.
                            binding.smart.resetNoMoreData()
                        } else {
                            bean.data?.let {
                                mAdapter.addData(it)
                            }
                        }
                        binding.smart.finishLoadMore()
                        // A null or empty page ends load-more; for example, page 3 returning 0
                        // items shows the no-more-data footer.
                        if (bean.data?.size ?: 0 == 0) {
                            binding.smart.finishLoadMoreWithNoMoreData()
                        }
                    } else {
                        showToast(this@ClassWpFragment, bean.message)
                    }
                }

            })
    }

    override fun initView() {
        // Values in arguments win over the constructor fields. When absent, they default to -1 and
        // "1".
        arguments?.run { classId = getLong("classId", -1L); classType = getString("classType", "1") }
        initSmart()
        initRv()
        initClick()
    }


    private fun initSmart() {
        binding.smart.apply {
            // Pull-to-refresh is off; the only gesture left is load-more at the bottom.
            setEnableRefresh(false)
            setEnableLoadMore(true)
            setOnLoadMoreListener {
                loadNextData()
            }
        }
    }

    private fun loadNextData() {
        // The next page of the selected subclass; before any subclass has arrived, the subclass
        // list is requested first.
        viewModel.pageIndex++
        if (currentSubClassBean == null) loadData() else loadWapppaperDetail()
    }

    private fun initClick() {
        mAdapter.setOnItemClickListener(object : BaseRvViewBindAdapter.OnItemClickListener {
            override fun onItemClick(pos: Int, viewHolder: ViewBindingHolder) {
                // Adapter position 0 is the sort/subclass header, so a tap on it maps to -1 and is
                // ignored.
                val position = pos - 1
                if (position < 0) {
                    return
                }
                val key = EventKeyUtil.getEventKey()
                val intent = Intent(activity, WpDetailsActivity::class.java)
                intent.putExtra("index", position)
                intent.putExtra("classId", mAdapter.mData[position]?.classId)
                intent.putExtra("images", mAdapter.mData as Serializable)
                intent.putExtra("type", 1)
                intent.putExtra("shareElementTag", 1)
                // The list is posted under a new event key after the detail screen has started.
                // The adapter's own list is passed both as the "images" extra and on the bus.
                activity!!.startActivity(intent)
                LiveDataBus.getInstance()
                    .withSticky(key, List::class.java)
                    .setValue(mAdapter.mData)
                // The tapped item's root view becomes the source view for the shared-element
                // transition on channel 1.
                ShareElementManager.getInstance(1)
                    .setForView(viewHolder.getViewBinding<ViewBinding>().root)
                // Messages from the detail screen keep this grid in step with it. Position scrolls
                // the grid to the same item, PageData appends pages loaded there, NoData ends
                // load-more here, and PageIndex syncs the page counter.
                ShareElementManager.getInstance(1)
                    .setFormCallback { data ->
                        if (data is ShareElementData.Position) {
                            // The detail screen's current item, one row below the header.
                            binding.rvData.smoothScrollToPosition(data.position + 1)
                            // Waits 1000 ms for the smooth scroll to settle before
                            // looking up the holder; if it is still not laid out, the
                            // shared-element view is left unchanged.
                            lifecycleScope.launchWhenCreated {
                                delay(1000)
                                val holder =
                                    binding.rvData.findViewHolderForAdapterPosition(data.position + 1) as ViewBindingHolder?
                                holder?.let {
                                    ShareElementManager.getInstance(1)
                                        .setForView(holder.getViewBinding<ViewBinding>().root)
                                }
                            }
                        } else if (data is ShareElementData.PageData) {
                            mAdapter.addData(data.data as List<XWallpaper>)
                        } else if (data is ShareElementData.NoData) {
                            binding.smart.finishLoadMoreWithNoMoreData()
                        } else if (data is ShareElementData.PageIndex) {
                            // If the detail screen has loaded up to page 3 and sends 3, the next
                            // load-more here asks for page 4.
                            viewModel.pageIndex = data.pageIndex
                        }
                    }
            }

        })


    }

    // 排序方式（1：最热；2：最新）
    var sortType: Int = 1

    /**
     * Inflated once, on first use, with the activity's inflater; it must not be touched before the
     * fragment is attached.
     */
    val subclassSortBinding: HeadSubclassSortBinding by lazy {
        HeadSubclassSortBinding.inflate(
            LayoutInflater.from(requireActivity())
        )
    }

    private fun initRv() {
        mAdapter = WpAdapter(0, 244)
        subClassAdapter = WallpaperSubClassAdapter()
        // If no subclass has loaded yet, this click only records sortType, which the first
        // wallpaper request then uses.
        subclassSortBinding.linHot.setOnClickListener {
            //设置热门文本和图标显示，最新文本和图标不显示，重新请求最热数据

            subclassSortBinding.tvNews.setTextColor(Color.BLACK);
            subclassSortBinding.ivNews.visibility = View.INVISIBLE;

            subclassSortBinding.tvHot.setTextColor(Color.parseColor("#ff428dff"));
            subclassSortBinding.ivHot.visibility = View.VISIBLE;
            sortType = 1 // 排序方式（1：最热；2：最新）
            viewModel.pageIndex = 1
            loadWapppaperDetail()
        }
        //最新
        subclassSortBinding.linNews.setOnClickListener {
            //设置最新文本和图标显示，最热文本和图标不显示，重新请求最新数据
            subclassSortBinding.tvNews.setTextColor(Color.parseColor("#ff428dff"));
            subclassSortBinding.ivNews.visibility = View.VISIBLE;

            subclassSortBinding.tvHot.setTextColor(Color.BLACK);
            subclassSortBinding.ivHot.visibility = View.INVISIBLE;

            sortType = 2 // 排序方式（1：最热；2：最新）
            viewModel.pageIndex = 1
            loadWapppaperDetail()
        }

        val linearLayoutManager = LinearLayoutManager(requireContext())
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        subclassSortBinding.rvSubClass.layoutManager = linearLayoutManager
        subclassSortBinding.rvSubClass.adapter = subClassAdapter
        subClassAdapter.setOnItemClickListener(object : BaseRvViewBindAdapter.OnItemClickListener {
            override fun onItemClick(position: Int, viewHolder: ViewBindingHolder) {
                // Only the wallpaper page resets to 1; the subclass list and its page index stay
                // as they are.
                currentSubClassBean = subClassAdapter.getItem(position)
                subClassAdapter.updateSelected(position)
                viewModel.pageIndex = 1
                loadWapppaperDetail()
            }

        })


        // This check runs only once, right after the adapter is created. Later replaceData or
        // addData calls do not run it again, so the visibility set here stays.
        if (subClassAdapter.getItemCount() > 0) {
            subclassSortBinding.rvSubClass.visibility = View.GONE
        } else {
            subclassSortBinding.rvSubClass.visibility = View.VISIBLE
        }
        // Adding the header makes it adapter position 0, which is why item positions are offset by
        // one elsewhere.
        mAdapter.addHeader(subclassSortBinding)




        binding.rvData.let {
            it.addItemDecoration(
                GridItemDecorations.Builder(it.context)
                    .setHorizontalSpan(R.dimen.dp_5)
                    .setVerticalSpan(R.dimen.dp_5)
                    .setColorResource(R.color.Transparent)
                    .build()
            )
            // A two-column grid, with 5 dp gaps set by the transparent item decoration above.
            it.layoutManager = GridLayoutManager(it.context, 2)
            it.adapter = mAdapter
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases shared-element channel 1 and the list-ad manager for the same id string that
        // onResume uses.
        ShareElementManager.getInstance(1).release()
        ListADManager.getInstance("102533045").onDestroy(mAdapter)
    }

    override fun onResume() {
        super.onResume()
        ListADManager.getInstance("102533045").onResume(mAdapter)
        //未传入分类时保存统计数据并结束进程
        if (classId == -1L) {
            MobclickAgent.onKillProcess(requireActivity())
            //最好再执行正常的程序退出
            exitProcess(0)
        }

    }

    companion object {
    }
}
