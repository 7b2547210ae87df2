/*
 * Shows a full-screen popup where the user builds a list of prompt keywords: a vertical list of
 * keyword classes, a paged two-column grid of keywords for the selected class, and a three-column
 * grid of the keywords already picked. onCreate resolves a user id, sets up the three lists and
 * asks the view model for the classes. Observers on the view model's LiveData fill the adapters,
 * and the first class that arrives triggers a request for its keywords. Refresh, load-more and
 * class clicks set viewModel.pageIndexCueWordClassInfo before each request, because the observer
 * uses that page number to choose between replacing and appending. The popup is its own
 * LifecycleOwner, so the observers follow attach, visibility and detach, and Submit hands the
 * picked keywords to CallBack.
 */
package com.drarinex.ljyh.dialog

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.Toast
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.drarinex.common.utils.ScreenUtil
import com.drarinex.common.view.GridItemDecorations
import com.drarinex.core.base.BaseBean
import com.drarinex.core.net.http.ResponseObserver
import com.drarinex.core.utils.AppInfo
import com.drarinex.core.view.rv.BaseRvViewBindAdapter
import com.drarinex.core.view.rv.ViewBindingHolder
import com.drarinex.ljyh.R
import com.drarinex.ljyh.adapter.Txt2ImgKeywordAdapter
import com.drarinex.ljyh.bean.AiImgCueWordClassInfoResp
import com.drarinex.ljyh.bean.AiImgCueWordClassResp
import com.drarinex.ljyh.databinding.DialogTxt2imgKeywordBinding
import com.drarinex.ljyh.databinding.ItemTxt2imgCueWordClassBinding
import com.drarinex.ljyh.databinding.ItemTxt2imgCueWordClassInfoBinding
import com.drarinex.ljyh.manager.UserManager
import com.drarinex.ljyh.viewmodel.AIImgViewModel
import com.lxj.xpopup.animator.PopupAnimator
import com.lxj.xpopup.animator.TranslateAlphaAnimator
import com.lxj.xpopup.enums.PopupAnimation
import com.lxj.xpopup.impl.FullScreenPopupView

/**
 * callback receives the picked keywords on submit; viewModel is shared with the host and holds the
 * page indexes that both this dialog and its observers read.
 */
class Txt2ImgKeyWordDialog(
    context: Context,
    val callback: CallBack,
    val viewModel: AIImgViewModel,
) : FullScreenPopupView(context), View.OnClickListener, LifecycleOwner {
    /**
     * Inflated on first access without a parent; addInnerContent later attaches its root to the
     * popup container.
     */
    val binding: DialogTxt2imgKeywordBinding by lazy { DialogTxt2imgKeywordBinding.inflate(LayoutInflater.from(context)) }

    /**
     * Id of the class whose keywords are shown, used by refresh and load-more; it stays 0 until a
     * class page arrives or a class is clicked.
     */
    var currentSelectedClassId: Int = 0

    // AI提示词
    var mAdapter: Txt2ImgKeywordAdapter? = null
    var mClassAdapter: CueWordClassAdapter? = null
    var mClassInfoAdapter: CueWordClassInfoAdapter? = null

    /**
     * The logged-in user's id or, with no user, the app's first install time; the later userId!!
     * calls rely on onCreate having set it.
     */
    var userId: Long? = null

    override fun onCreate() {
        super.onCreate()
        binding.ivClose.setOnClickListener(this)
        binding.btnReset.setOnClickListener(this)
        binding.btnSubmit.setOnClickListener(this)
        val user = UserManager.getInstance().currentUser
        userId = user?.userId ?: AppInfo.getInstance().firstInstallTime
        // Views and adapters are set up before the request and observers, so any delivered result
        // finds its adapter already in place.
        initView()
        initData()
    }

    private fun initData() {
        // Observers registered with this popup as owner only receive values while its lifecycle is
        // at least STARTED, which happens once the window becomes visible.
        viewModel.aiImageCueWordClassList(userId!!)
        observerList()
    }

    private fun initView() {
        initRecyclerView()
        initCueWordClassRecyclerView()
        initCueWordClassInfoRecyclerView()
    }

    private fun initRecyclerView() {
        // Three columns for the keywords the user has picked; btn_reset empties this adapter and
        // btn_submit sends its data.
        val layoutManager = GridLayoutManager(context, 3)
        binding.cueWordRecyclerview.layoutManager = layoutManager
        mAdapter = Txt2ImgKeywordAdapter()
        val decoration = GridItemDecorations.Builder(context)
            .setHorizontalSpan(R.dimen.dp_04)
            .setVerticalSpan(R.dimen.dp_04)
            .setColorResource(R.color.Transparent)
            .build()
        binding.cueWordRecyclerview.addItemDecoration(decoration)
        binding.cueWordRecyclerview.adapter = mAdapter
    }

    private fun initCueWordClassRecyclerView() {
        val layoutManager = LinearLayoutManager(context)

//        设置表格方向
        layoutManager.orientation = RecyclerView.VERTICAL
//        RecyclerView对象,关联它的布局管理器对象
        binding.cueWordClassRecyclerview.layoutManager = layoutManager
        mClassAdapter = CueWordClassAdapter()
        binding.cueWordClassRecyclerview.adapter = mClassAdapter
        // A class tap moves the highlight, resets the keyword page to 1 and clears the grid, so
        // the reply for the new class replaces the old keywords instead of adding to them.
        mClassAdapter!!.setOnItemClickListener(object : BaseRvViewBindAdapter.OnItemClickListener {
            override fun onItemClick(position: Int, viewHolder: ViewBindingHolder) {
                mClassAdapter!!.updateSelectItem(position)
                val cueWordClassInfo = mClassAdapter!!.getItem(position)
                viewModel.pageIndexCueWordClassInfo = 1
                mClassInfoAdapter!!.clearData()

//            重置currentSelectedClassId
                currentSelectedClassId = cueWordClassInfo!!.id!!
                viewModel.aiImageCueWordClassInfoList(userId!!, currentSelectedClassId)
            }
        })
    }

    private fun initCueWordClassInfoRecyclerView() {
        // Refresh goes back to page 1 so the observer replaces the grid; load-more raises the page
        // by one so the observer appends, e.g. page 2 after page 1.
        binding.smart.setOnRefreshListener {
            viewModel.pageIndexCueWordClassInfo = 1
            viewModel.aiImageCueWordClassInfoList(userId!!, currentSelectedClassId)
        }
        binding.smart.setOnLoadMoreListener {
            viewModel.pageIndexCueWordClassInfo = viewModel.pageIndexCueWordClassInfo + 1
            viewModel.aiImageCueWordClassInfoList(userId!!, currentSelectedClassId)
        }
        // Two columns of keyword previews; each item's square size is set in
        // CueWordClassInfoAdapter.getViewBindByType.
        val layoutManager = GridLayoutManager(context, 2)
        binding.cueWordClassInfoRecyclerview.layoutManager = layoutManager
        val decoration = GridItemDecorations.Builder(context)
            .setHorizontalSpan(R.dimen.dp_04)
            .setVerticalSpan(R.dimen.dp_04)
            .setColorResource(R.color.Transparent)
            .build()
        binding.cueWordClassInfoRecyclerview.addItemDecoration(decoration)
        mClassInfoAdapter = CueWordClassInfoAdapter()
        binding.cueWordClassInfoRecyclerview.adapter = mClassInfoAdapter
        mClassInfoAdapter?.setOnItemClickListener(object : BaseRvViewBindAdapter.OnItemClickListener {
            override fun onItemClick(position: Int, viewHolder: ViewBindingHolder) {
                // Tapping a keyword with a non-blank name adds that name to the picked grid; each
                // tap adds another entry.
                val cueWordClassInfoBean = mClassInfoAdapter?.getItem(position)
                if (!TextUtils.isEmpty(cueWordClassInfoBean?.name)) {
                    mAdapter?.addData(cueWordClassInfoBean!!.name)
                }
            }
        })
    }

    /**
     * The binding root fills the whole popup container, centred.
     */
    override fun addInnerContent() {
        contentView = binding.root
        val params = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        params.gravity = Gravity.CENTER
        fullPopupContainer.addView(contentView, params)
    }

    /**
     * Slides in from the bottom while fading, using the popup's animationDuration.
     */
    override fun getPopupAnimator(): PopupAnimator {
        return TranslateAlphaAnimator(popupContentView, animationDuration, PopupAnimation.TranslateAlphaFromBottom)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_close -> dismiss()
            R.id.btn_reset -> mAdapter?.clearData()
            // An empty pick list shows a toast and keeps the popup open; otherwise the popup is
            // dismissed and then the adapter's own mData list is passed to the callback.
            R.id.btn_submit -> {
                if (this.callback != null) {
                    if (this.mAdapter?.mData.isNullOrEmpty()) {
                        Toast.makeText(v?.context, "请选择提示词", Toast.LENGTH_SHORT).show()
                        return
                    }

                    dismiss()
                    this.callback.onSubmit(this.mAdapter!!.mData)
                } else {
                    dismiss()
                }
            }
        }
    }

    open class CueWordClassAdapter :
        BaseRvViewBindAdapter<AiImgCueWordClassResp.AiImgCueWordClass>() {

        /**
         * Starts at 0 so the first row is highlighted, matching the observer, which loads the
         * keywords of records[0].
         */
        var selectedIndex: Int = 0

        override fun onShowContent(holder: ViewBindingHolder, position: Int) {
            val binding = holder.viewBinding as ItemTxt2imgCueWordClassBinding

            if (selectedIndex == position) {
                binding.linSelectedBac.setBackgroundResource(R.drawable.shape_ai_txt_cue_word_class_selected)
            } else {
                binding.linSelectedBac.setBackgroundResource(R.color.transparent)
            }

            val item = getItem(position)
            item?.let { binding.tvName.text = it.name }
        }

        override fun getViewBindByType(viewType: Int, parent: ViewGroup): ViewBinding {
            return ItemTxt2imgCueWordClassBinding.inflate(LayoutInflater.from(mContext), parent, false)
        }

        /**
         * Rebinds every row so the old highlight is cleared and the new one drawn.
         */
        open fun updateSelectItem(position: Int) {
            selectedIndex = position
            notifyDataSetChanged()
        }

    }

    open class CueWordClassInfoAdapter :
        BaseRvViewBindAdapter<AiImgCueWordClassInfoResp.AiImgCueWordClassInfo>() {
        override fun onShowContent(holder: ViewBindingHolder, position: Int) {
            val binding = holder.viewBinding as ItemTxt2imgCueWordClassInfoBinding

            val item = getItem(position)
            item?.let { bean ->
                binding.tvName.text = bean.name
                val url: String? = bean.imgUrl
                mContext?.let {
                    // Crops the image to the view, rounds its corners by 4 pixels and shows the
                    // app logo while loading and when the load fails.
                    Glide.with(it)
                        .load(url)
                        .apply(RequestOptions().transforms(CenterCrop(), RoundedCorners(4)))
                        .placeholder(R.mipmap.app_logo)
                        .error(R.mipmap.app_logo)
                        .into(binding.ivPreview)
                }
            }
        }

        override fun getViewBindByType(viewType: Int, parent: ViewGroup): ViewBinding {
            val binding = ItemTxt2imgCueWordClassInfoBinding.inflate(
                LayoutInflater.from(
                    mContext
                ),
                parent,
                false
            )
            val context = binding.ivPreview.context
            // itemW is an Int, so the sum uses integer division: four sixths of (screen width
            // minus 40dp), minus 26dp, halved for two columns; e.g. 1080px at density 3 gives
            // ((1080-120)/6*4-78)/2 = (640-78)/2 = 281px square.
            val itemW = ((ScreenUtil.getScreenWidth(context) - ScreenUtil.dip2px(context, 40f)) / 6 * 4  - ScreenUtil.dip2px(context, 26F)) / 2
            val layoutParams = LinearLayout.LayoutParams(itemW, itemW)
            binding.ivPreview.layoutParams = layoutParams
            return binding
        }
    }

    interface CallBack {
        /**
         * Receives the adapter's mData list itself, not a separate list.
         */
        fun onSubmit(keywords: ArrayList<String>)
    }

    fun observerList() {
        viewModel.aiImgCueWordClassListField.observe(
            this,
            object : ResponseObserver<AiImgCueWordClassResp>() {
                override fun success(bean: BaseBean<AiImgCueWordClassResp>) {
                    if (bean.isSuccess) {
                        // A failed reply or an empty page leaves the class list as it is and
                        // requests no keywords.
                        var isEmptyCueWordList = bean.data?.records.isNullOrEmpty()
                        if (!isEmptyCueWordList) {
                            val user = UserManager.getInstance().currentUser
                            val userId = user?.userId ?: AppInfo.getInstance().firstInstallTime
                            // 第一个提示词
                            val cueWordClassBean = bean.data?.records?.get(0)
                            currentSelectedClassId = cueWordClassBean!!.id
                            viewModel.aiImageCueWordClassInfoList(userId, currentSelectedClassId)
                            // Page 1 replaces the class list; later pages are appended.
                            if (viewModel.pageIndexCueWordClass == 1) {
                                mClassAdapter?.replaceData(bean.data?.records)
                            } else {
                                mClassAdapter?.addData(bean.data?.records!!)
                            }
                        }
                    }
                }
            }
        )
        viewModel.aiImgCueWordClassInfoListField.observe(
            this,
            object : ResponseObserver<AiImgCueWordClassInfoResp>() {
                override fun success(bean: BaseBean<AiImgCueWordClassInfoResp>) {
                    if (bean.isSuccess) {
                        var isEmptyCueWordList = bean.data?.records.isNullOrEmpty()
                        if (!isEmptyCueWordList) {
                            // Page 1 replaces the keyword grid and later pages append to it; an
                            // empty page keeps what is shown.
                            if (viewModel.pageIndexCueWordClassInfo == 1) {
                                mClassInfoAdapter?.replaceData(bean.data?.records)
                            } else {
                                mClassInfoAdapter?.addData(bean.data?.records!!)
                            }
                        }
                        // A reply with missing or empty records makes SmartRefreshLayout stop
                        // offering load-more until it is reset.
                        var isLoadMoreEnd =
                            bean.data?.records == null || bean.data?.records!!.isEmpty()
                        if (isLoadMoreEnd) {
                            binding.smart.finishLoadMoreWithNoMoreData()
                        }
                    }
                    // Runs for failed replies too, so the refresh and load-more indicators always
                    // stop.
                    binding.smart.finishRefresh()
                    binding.smart.finishLoadMore()
                }
            }
        )
    }

    /*------------------------ 弹窗自身的 Lifecycle --------------------------------------------------------------------*/

    override fun onAttachedToWindow() {
        // Attaching to the window moves the lifecycle to CREATED; visibility changes then drive
        // STARTED, RESUMED, PAUSED and STOPPED.
        super.onAttachedToWindow()
        mRegistry.currentState = Lifecycle.State.CREATED
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // DESTROYED makes LiveData drop the observers registered in observerList, so they do not
        // outlive the popup.
        mRegistry.currentState = Lifecycle.State.DESTROYED
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        when (visibility) {
            // Two events in a row are needed to go from CREATED to RESUMED, and likewise from
            // RESUMED back down to CREATED.
            View.VISIBLE -> {
                mRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START)
                mRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
            }
            View.INVISIBLE, View.GONE -> {
                mRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
                mRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
            }
        }
    }

    // 随窗口挂载与可见性更新，供观察 LiveData 使用
    private val mRegistry = LifecycleRegistry(this)

    override fun getLifecycle(): Lifecycle {
        return mRegistry
    }
}
