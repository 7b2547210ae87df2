/*
 * Mixes feed ads into a list by storing null placeholders in mData; a null entry past data index 0
 * is reported as view type 6688 and gets an ad holder. Every replaceData and addData call reruns
 * updateADList, which inserts nulls at intervals set by the grid span count taken in
 * onAttachedToRecyclerView. When an ad row is bound, an ad for adId is pulled from ListADManager,
 * either at once or through a callback, and rendered as an express ad into the holder's
 * FrameLayout. Subclasses supply adId and bind normal rows in onShowContent2, and the class named
 * WpAdapter gets its own span and sizing rules.
 */
package com.drarinex.ljyh.adapter

import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.bytedance.sdk.openadsdk.TTNativeAd
import com.drarinex.core.utils.LogUtils
import com.drarinex.core.view.rv.BaseRvViewBindAdapter
import com.drarinex.core.view.rv.ViewBindingHolder
import com.drarinex.ljyh.R
import com.drarinex.ljyh.ads.ListADManager
import com.drarinex.ljyh.ads.UIUtils
import com.drarinex.ljyh.databinding.ListitemAdNativeExpressBinding

abstract class BaseAdListAdapter<T> : BaseRvViewBindAdapter<T>() {

    /**
     * Stays 1 until onAttachedToRecyclerView finds a GridLayoutManager, and updateADList spaces ad
     * slots from it.
     */
    private var spanCount = 1
    /**
     * View type for ad rows, so it must not equal any type the base getItemViewType2 returns for
     * normal rows.
     */
    private val TYPE_AD = 6688

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewBindingHolder {
        return if (viewType == TYPE_AD) {
            val binding = ListitemAdNativeExpressBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            ADViewHolder(binding)
        } else {
            super.onCreateViewHolder(parent, viewType)
        }
    }

    override fun onShowContent(holder: ViewBindingHolder, position: Int) {
        if (getItemViewType2(position) == TYPE_AD) {
            // pull may return an ad right away or deliver one later through onLoad, and both paths
            // bind this holder at this position.
            val ad = ListADManager.getInstance(adId).pull(this, object : ListADManager.AsyncLoad {
                override fun onLoad(ad: TTFeedAd?) {
                    onBindExpressAdHolder(holder, ad, position)
                }
            })
            if (ad != null) {
                onBindExpressAdHolder(holder, ad, position)
            }
        } else {
            onShowContent2(holder, position)
        }
    }

    abstract fun onShowContent2(holder: ViewBindingHolder, position: Int)

    /**
     * The position is shifted by headerSize to index mData, and npos must be above 0. For example,
     * with headerSize 1 and mData[3] null, position 4 gives npos 3 and TYPE_AD, but a null at data
     * index 0 is not treated as an ad.
     */
    override fun getItemViewType2(position: Int): Int {
        val npos = position - headerSize
        if (npos > 0 && npos < mData!!.size) {
            if (mData!![npos] == null) {
                return TYPE_AD
            }
        }
        return super.getItemViewType2(position)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)

        // WpAdapter is picked by comparing the runtime class name as a string, so renaming or
        // moving that class sends it into the else branch.
        if (TextUtils.equals(javaClass.name, "com.drarinex.ljyh.adapter.WpAdapter")){
            val layoutManager = recyclerView.layoutManager
            if (layoutManager is GridLayoutManager) {
                spanCount = layoutManager.spanCount
                // For WpAdapter, only header positions fill the whole row, and ad rows take one
                // cell like normal items.
                layoutManager.spanSizeLookup = (object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        return if (position < headerSize) {
                            layoutManager.spanCount
                        } else {
                            1
                        }
                    }
                })
            }
        } else {
            val layoutManager = recyclerView.layoutManager
            if (layoutManager is GridLayoutManager) {
                spanCount = layoutManager.spanCount
                layoutManager.spanSizeLookup = (object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        // For every other adapter, headers and ad rows fill the whole row, and any
                        // other item takes one cell.
                        return if (getItemViewType(position) != TYPE_AD && position >= headerSize) {
                            1
                        } else {
                            layoutManager.spanCount
                        }
                    }
                })
            }
        }
    }

    /**
     * Passed to ListADManager.getInstance whenever an ad row is bound.
     */
    abstract val adId: String

    /**
     * Each addData variant, and replaceData (a list's first page), reruns updateADList so that new
     * items also get ad slots.
     */
    override fun replaceData(data: Collection<out T?>?) {
        super.replaceData(data)
        updateADList()
    }

    override fun addData(newData: MutableCollection<out T>) {
        super.addData(newData)
        updateADList()
    }

    override fun addData(data: T) {
        super.addData(data)
        updateADList()
    }

    override fun addData(index: Int, newData: MutableCollection<out T>) {
        super.addData(index, newData)
        updateADList()
    }

    override fun addData(position: Int, data: T) {
        super.addData(position, data)
        updateADList()
    }

    /**
     * 更新广告数据列表
     */
    fun updateADList() {
        // Without a RecyclerView or a GridLayoutManager no slots are inserted, but the list is
        // still refreshed below.
        if (recyclerView != null && recyclerView.layoutManager is GridLayoutManager) {
            // len is read once, so the loop covers only the original indices, and each inserted
            // null shifts the later items one place to the right.
            val len = mData!!.size
            for (i in 0 until len) {
                if (TextUtils.equals(javaClass.name, "com.drarinex.ljyh.adapter.WpAdapter")){
                    if (i!=1) {
                        // For WpAdapter, the slot is the last index of each block of spanCount *
                        // 3. With spanCount 2 that is i = 5, 11, 17, and an index already holding
                        // null is left as it is, so reruns keep the existing slots.
                        if (i % (spanCount * 3) == spanCount * 3 -1) {
                            if (mData!![i] != null) {
                                mData!!.add(i, null)
                            }
                        }
                    }
                } else {
                    if (i != 1) {
                        // For other adapters, the block is spanCount * 3 + 1 long and the slot is
                        // its last index, so spanCount 2 gives i = 6, 13, 20. The null check stops
                        // a second slot being stacked where one already sits.
                        if (i % (spanCount * 3 + 1) == spanCount * 3) {
                            if (mData!![i] != null) {
                                mData!!.add(i, null)
                            }
                        }
                    }
                }

            }
        }

        notifyDataSetChanged()
    }

    /**
     * Only ADViewHolder rows are handled, and ads with no mediationManager or a non-express one
     * are only logged. Rendering is asynchronous: render() starts it, and onRenderSuccess adds the
     * view later.
     */
    open fun onBindExpressAdHolder(viewHolder: RecyclerView.ViewHolder, ad: TTFeedAd?, position: Int) {
        if (viewHolder is ADViewHolder) {
            val holder: ADViewHolder = viewHolder
            try {
                val mediationManager = ad?.mediationManager
                if (mediationManager != null) {
                    if (mediationManager.isExpress) {
                        ad?.setExpressRenderListener(object : TTNativeAd.ExpressRenderListener {
                            override fun onRenderSuccess(view: View, width: Float, height: Float, isFullScreen: Boolean) {
                                LogUtils.d("Haokan_AD", "onRenderSuccess:" + position)
                                if (holder.mAdContainerView != null) {
                                    //将渲染成功的view添加到容器里
                                    var adView: View = ad!!.adView

                                // Called before addView, which throws for a View that already has
                                // a parent, such as a container from an earlier bind.
                                UIUtils.removeFromParent(adView)
                                if (TextUtils.equals(this@BaseAdListAdapter.javaClass.name, "com.drarinex.ljyh.adapter.WpAdapter")){
                                    // A WpAdapter grid cell is half of (screen width minus 30dp)
                                    // wide and 244dp tall. For example, a 1080px screen at 3x
                                    // density gives (1080 - 90) / 2 = 495px wide.
                                    val sz = (UIUtils.getScreenWidth(mContext) - UIUtils.dip2px(mContext, 30f)) / 2
                                    var layoutParams: FrameLayout.LayoutParams = FrameLayout.LayoutParams(sz, UIUtils.dip2px(mContext, 244f))
                                    layoutParams.gravity = Gravity.CENTER
                                    adView.layoutParams = layoutParams
                                } else {
                                    // Full-width ads are screen width minus 30dp wide with a 3:2
                                    // ratio, for example 990 by 660px on a 1080px screen at 3x
                                    // density.
                                    val sz = UIUtils.getScreenWidth(mContext) - UIUtils.dip2px(mContext, 30f)
                                    val layoutParams: FrameLayout.LayoutParams = FrameLayout.LayoutParams(sz, (sz * 2) / 3)
                                    layoutParams.gravity = Gravity.CENTER
                                    adView.layoutParams = layoutParams
                                }
                                    // Clearing the container first keeps a recycled holder to a
                                    // single ad view.
                                    holder.mAdContainerView!!.removeAllViews()
                                    holder.mAdContainerView!!.addView(adView)
                                    //render  success  可以选择在此时添加到容器view中
                                    LogUtils.d("Haokan_AD", "广告添加成功")
                                } else {
                                    LogUtils.d("广告外层为空")
                                }
                            }
                        })
                        //调用render开始启动广告渲染，结果会通知上面的listenrer
                        ad?.render()

                        LogUtils.d("取出广告展示：$position, ${ad!!.getAdViewWidth()}*${ad.adViewHeight}")
                    } else {
                        LogUtils.d("TTFeedAd 不是模板广告");
                    }
                } else {
                    LogUtils.d("TTFeedAd.mediationManager is null");
                }
            } catch (e: java.lang.Exception) {
                LogUtils.i(Log.getStackTraceString(e))
            }

        }
    }

    /**
     * Holder for ad rows; the container is looked up by id and may be null, which onRenderSuccess
     * checks before adding the view.
     */
    class ADViewHolder(viewBinding: ViewBinding) : ViewBindingHolder(viewBinding) {
        /**
         * 列表模板广告容器
         */
        var mAdContainerView: FrameLayout? = findViewById(R.id.iv_listitem_express)
    }

    fun addAdList(data: Collection<TTFeedAd>){
    }
}
