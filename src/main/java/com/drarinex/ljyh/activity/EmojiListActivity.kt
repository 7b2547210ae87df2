/*
 * Shows a paged three-column grid of emoji images for one class, fetched through
 * WpDetailsViewModel and rendered by the injected adapter. The class name, id and page size come
 * from the launching intent's extras. initData registers one observer on emojiListField and
 * requests the first page. After that, pull-to-refresh and load-more only move viewModel.pageIndex
 * and request again. Tapping a cell opens EmojiDetailsActivity with the current list and paging
 * state, and shared-element channel 3 sends callbacks back that scroll the grid, append pages,
 * stop paging or sync pageIndex.
 */
package com.drarinex.ljyh.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewbinding.ViewBinding
import com.drarinex.common.bean.XWallpaper
import com.drarinex.common.se.ShareElementData
import com.drarinex.common.se.ShareElementManager
import com.drarinex.common.view.GridItemDecorations
import com.drarinex.core.base.BaseBean
import com.drarinex.core.ext.showToast
import com.drarinex.core.help.MultipleClickListener
import com.drarinex.core.net.http.ResponseObserver
import com.drarinex.core.utils.AppInfo
import com.drarinex.core.view.rv.BaseRvViewBindAdapter
import com.drarinex.core.view.rv.ViewBindingHolder
import com.drarinex.ljyh.R
import com.drarinex.ljyh.adapter.WpListImageAdapter
import com.drarinex.ljyh.ads.ListADManager
import com.drarinex.ljyh.bean.EmojiItemDetailResp
import com.drarinex.ljyh.databinding.AcEmojiListBinding
import com.drarinex.ljyh.manager.UserManager
import com.drarinex.ljyh.viewmodel.WpDetailsViewModel
import com.drarinex.core.base.ViewModelActivity
import dagger.hilt.android.AndroidEntryPoint
import java.io.Serializable
import javax.inject.Inject
import kotlinx.coroutines.delay

@AndroidEntryPoint(ViewModelActivity::class)
class EmojiListActivity :
    Hilt_EmojiListActivity<WpDetailsViewModel, AcEmojiListBinding>() {

    @Inject
    lateinit var adapter: WpListImageAdapter
    /**
     * Used as the title and forwarded to the details screen.
     */
    var className: String = ""
    /**
     * Sent with every list request and forwarded on click.
     */
    var classId: Long = 0
    var pageSize: Int = 28
    private var mLayoutManager: GridLayoutManager? = null

    override fun initView() {
        initRv()
        initSmart()
        initTitle()
        binding.backLayout.setOnClickListener(
            MultipleClickListener(View.OnClickListener { finish() })
        )
    }

    /**
     * Missing extras fall back to an empty name, id 0 and a page size of 28.
     */
    override fun getExtras(extras: Bundle){
        super.getExtras(extras)
        className = extras.getString("className","")
        classId = extras.getLong("classId")
        pageSize = extras.getInt("pageSize",28)
    }

    private fun initTitle() {
        binding.tvTitle.text = className
    }

    private fun initSmart() {
        binding.smart.run {
            // Resetting to page 1 makes the observer replace the list rather than append to it.
            setOnRefreshListener {
                viewModel.pageIndex = 1
                loadData()
            }
            setOnLoadMoreListener { loadNextData() }
        }

    }

    /**
     * The page number goes up before the request, and the observer reads the same value to choose
     * between append and replace. A failed response lowers it again.
     */
    private fun loadNextData() {
        viewModel.pageIndex++
        loadData()
    }

    private fun initRv() {
        binding.rvList.run {
            // Three cells per row.
            mLayoutManager = GridLayoutManager(this@EmojiListActivity, 3)
            layoutManager = mLayoutManager
            adapter = this@EmojiListActivity.adapter

            val decorations = GridItemDecorations.Builder(this@EmojiListActivity)
                .setHorizontalSpan(R.dimen.dp_5)
                .setVerticalSpan(R.dimen.dp_5)
                .setColorResource(R.color.Transparent)
                .build()
            addItemDecoration(decorations)

            this@EmojiListActivity.adapter.setOnItemClickListener(object : BaseRvViewBindAdapter.OnItemClickListener {
                override fun onItemClick(position: Int, viewHolder: ViewBindingHolder) {
                    val intent = Intent(this@EmojiListActivity, EmojiDetailsActivity::class.java)
                    intent.putExtra("position", position)
                    intent.putExtra("shareElementTag", 3)
                    // The whole loaded list goes along with pageSize and pageIndex, so the details
                    // screen can keep paging from where this grid stopped.
                    intent.putExtra("dataList", this@EmojiListActivity.adapter.mData as Serializable)
                    intent.putExtra("pageSize", viewModel.pageSize)
                    intent.putExtra("pageIndex", viewModel.pageIndex)
                    intent.putExtra("classId", classId)
                    intent.putExtra("className", className)
                    startActivity(intent)

                    // Registers the tapped cell as the shared-element source on channel 3, the
                    // same tag passed as shareElementTag.
                    ShareElementManager.getInstance(3)
                        .apply { setForView(viewHolder.getViewBinding<ViewBinding>().root) }
                    ShareElementManager.getInstance(3).setFormCallback {
                        // The grid scrolls to the originally tapped position, not to a position
                        // carried in the callback data.
                        if (it is ShareElementData.Position) {
                            binding.rvList.smoothScrollToPosition(position)
                            // Wait for the scroll to settle before re-binding the shared element view
                            lifecycleScope.launchWhenCreated {
                                // After 100 ms the holder may still be null if the row is not laid
                                // out yet. In that case the shared element stays bound to the
                                // earlier view.
                                delay(100)
                                val holder = binding.rvList.findViewHolderForAdapterPosition(position) as ViewBindingHolder?
                                if (holder != null) {
                                    ShareElementManager.getInstance(3)
                                        .setForView(holder.getViewBinding<ViewBinding>().root)
                                }
                            }
                        }
                        // Pages loaded on the details screen are appended here, so both screens
                        // keep the same list order.
                        if (it is ShareElementData.PageData) {
                            this@EmojiListActivity.adapter.addData(it.data as List<XWallpaper>)
                        }
                        if (it is ShareElementData.NoData) {
                            binding.smart.finishLoadMoreWithNoMoreData()
                        }
                        // Keeps this screen's page counter in step, so the next load-more
                        // continues after the pages the details screen already fetched.
                        if (it is ShareElementData.PageIndex) {
                            viewModel.pageIndex = it.pageIndex
                        }
                    }
                }
            })
        }
    }

    override fun initData() {
        // An empty class name is replaced by a fixed default label before the first load.
        if(TextUtils.isEmpty(className)){
            className = "表情包"
        }
        observerList()
        loadData()
    }

    private fun loadData() {
        // With no signed-in user, the first install time stands in as the user id.
        val userId =
            UserManager.instance.currentUser?.userId ?: AppInfo.instance.firstInstallTime
        viewModel.getEmojiListByClassId(classId, userId)
    }

    private fun observerList() {
        viewModel.emojiListField.observe(this, object : ResponseObserver<EmojiItemDetailResp>() {
            override fun success(bean: BaseBean<EmojiItemDetailResp>) {
                if (bean.isSuccess) {
                    // Page 1 replaces the data and updates the count label. For example,
                    // totalCount 120 gives "120张图片".
                    if (viewModel.pageIndex == 1) {
                        bean.data?.let {
                            adapter.replaceData(it.wallpaperListllpaper)
                            binding.tvCount.text = "${it.totalCount}张图片"
                        }
                    } else {
                        bean.data?.let {
                            adapter.addData(it.wallpaperListllpaper)
                        }
                    }
                    binding.smart.finishLoadMore()

                    // A missing data body counts as zero items. An empty page marks the end, so
                    // load-more stops triggering.
                    val size = bean.data?.wallpaperListllpaper?.size ?: 0
                    if (size == 0) {
                        binding.smart.finishLoadMoreWithNoMoreData()
                    }

                } else {
                    this@EmojiListActivity.showToast(bean.message ?: "")
                    // A failed load-more takes its page back, so the next pull asks for it again.
                    if (viewModel.pageIndex > 1) viewModel.pageIndex--
                }

                // Both indicators are stopped on success and on failure, so neither spinner is
                // left running.
                binding.smart.finishRefresh()
                binding.smart.finishLoadMore()
            }
        })
    }

    override fun getNeedOffsetView(): Array<View> {
        // Only the title bar is handed to the base class for offsetting.
        return (arrayOf<View>(binding.clTitle))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases channel 3 so its callbacks and view references do not outlive this activity.
        ShareElementManager.getInstance(3).release()
        ListADManager.getInstance("YOUR_AD_SLOT_ID").onDestroy(this.adapter)
    }

    override fun onResume() {
        super.onResume()
        // The list ad manager is given the adapter each time the screen resumes.
        ListADManager.getInstance("YOUR_AD_SLOT_ID").onResume(this.adapter)
    }

    companion object

}
