/*
 * Shows the sub-classes of one head-portrait class as pager tabs, with one HeadItemListFragment
 * per sub-class, plus an overlay of tappable chips for jumping between them. getExtras reads the
 * parent class id, the title and the starting tab. initData then starts observing
 * headSubClassListField before requesting the list, so the response reaches the observer. A
 * successful response builds both the chips in vgSubClassList and the pager adapter from the same
 * list, which keeps chip index, tab index and page position aligned. Page changes recolor the
 * chips, and the back key closes the overlay before leaving the screen.
 */
package com.drarinex.ljyh.activity

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.view.children
import androidx.core.view.get
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.drarinex.common.ext.checkNetwork
import com.drarinex.common.utils.ScreenUtil
import com.drarinex.core.base.BaseBean
import com.drarinex.core.ext.showToast
import com.drarinex.core.help.MultipleClickListener
import com.drarinex.core.net.http.ResponseObserver
import com.drarinex.core.utils.AppInfo
import com.drarinex.core.utils.GSON
import com.drarinex.core.utils.LogUtils
import com.drarinex.ljyh.R
import com.drarinex.ljyh.adapter.CommonTabPagerAdapter
import com.drarinex.ljyh.adapter.HeadPortraitListAdapter
import com.drarinex.ljyh.ads.ListADManager
import com.drarinex.ljyh.bean.HeadClassBean
import com.drarinex.ljyh.databinding.AcHeadSubClassBinding
import com.drarinex.ljyh.fragment.HeadItemListFragment
import com.drarinex.ljyh.manager.UserManager
import com.drarinex.ljyh.viewmodel.HeadPortraitListViewModel
import com.drarinex.ljyh.widget.IndicatorDrawable
import com.drarinex.core.base.ViewModelActivity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(ViewModelActivity::class)
class HeadSubClassListActivity :
    Hilt_HeadSubClassListActivity<HeadPortraitListViewModel, AcHeadSubClassBinding>() {

    /**
     * Injected list adapter; in this class it is only handed to ListADManager on resume.
     */
    @Inject
    lateinit var adapter: HeadPortraitListAdapter

    /**
     * Parent class id from the extras; it is sent with the list request and passed to every page
     * fragment.
     */
    var classId: Long = 0
    /**
     * Starting page from the "tabIndex" extra, applied once the pager adapter is set; ViewPager
     * clamps an out-of-range index to the last page.
     */
    var defIndex: Int = 0
    var className: String = ""
    override fun initView() {
        getBinding().tabLayout.setupWithViewPager(getBinding().viewpager)
        getBinding().tabLayout.setSelectedTabIndicator(IndicatorDrawable(60, 12));
        // Keeps five pages alive on each side of the current one, so swiping among up to eleven
        // sub-classes does not rebuild their fragments.
        getBinding().viewpager.offscreenPageLimit = 5
        getBinding().ivBack.setOnClickListener(MultipleClickListener {
            finish()
        })
        // Show the full sub-class list and highlight the current tab
        getBinding().ivMore.setOnClickListener {
            getBinding().linMore.visibility = View.VISIBLE
            // Chip order in vgSubClassList matches pager positions, so the current page index also
            // picks its chip; before the list has loaded there is none.
            getBinding().vgSubClassList.getChildAt(getBinding().viewpager.currentItem)
                ?.setBackgroundResource(R.drawable.shape_sub_class_item_selected_bac)
        }
        // Tapping anywhere on the overlay dismisses it.
        getBinding().linMore.setOnClickListener {
            it.visibility = View.GONE
        }
    }

    override fun getExtras(extras: Bundle) {
        super.getExtras(extras)
        classId = extras.getLong("classId", 0)
        className = extras.getString("className", "")
        defIndex = extras.getInt("tabIndex", 0)
        initTitle()
    }

    private fun initTitle() {
        getBinding().tvTitle.text = className
    }

    override fun initData() {
        // The observer is registered first so the response triggered by loadData is delivered to
        // it.
        observerList()
        loadData()
    }

    private fun loadData() {
        checkNetwork({
            // Without a logged-in user, the first install time fills the user id slot of the
            // request.
            getViewModel().getHeadSubClassList(UserManager.getInstance().currentUser?.userId
                ?: AppInfo.getInstance().firstInstallTime, classId)
        })
    }

    private fun observerList() {
        getViewModel().headSubClassListField.observe(this,
            object : ResponseObserver<List<HeadClassBean.HeadSubClassBean>?>() {
                override fun success(bean: BaseBean<List<HeadClassBean.HeadSubClassBean>?>) {
                    dismissEmptyLoading()
                    if (bean.isSuccess) {
                        val tabData: MutableList<String> = ArrayList()
                        bean.data?.let { list ->
                            list.forEachIndexed { index, item ->
                                tabData.add(item.className)
                                // Each chip stores its list index in tag, which the click listener
                                // below turns back into a pager position; for example, the third
                                // sub-class gets tag 2 and opens page 2.
                                val tab = TextView(this@HeadSubClassListActivity).apply {
                                    text = item.className
                                    tag = index
                                    setBackgroundResource(R.drawable.shape_sub_class_item_bac)
                                    val horizontalPadding = ScreenUtil.dip2px(this@HeadSubClassListActivity, 10f)
                                    val verticalPadding = ScreenUtil.dip2px(this@HeadSubClassListActivity, 6f)
                                    setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
                                }
                                getBinding().vgSubClassList.addView(tab)
                                tab.setOnClickListener {
                                    // Jumps without animation and closes the overlay.
                                    getBinding().viewpager.setCurrentItem(it.tag as Int, false)
                                    getBinding().linMore.visibility = View.GONE
                                }
                            }
                        }
                        LogUtils.i("TAB:" + GSON.get().toJson(tabData))
                        val adapter =
                            CommonTabPagerAdapter(supportFragmentManager, tabData.size, tabData, this@HeadSubClassListActivity)
                        adapter.setListener(object : CommonTabPagerAdapter.TabPagerListener {
                            override fun getFragment(position: Int): Fragment {
                                // Fragments are created lazily per position from the same list
                                // that produced tabData, so position 0 maps to the first
                                // sub-class.
                                val subClassItem = bean.data!![position]
                                return HeadItemListFragment(subClassItem.classId.toLong(),
                                    subClassItem.className,
                                    classId)
                            }
                        })
                        getBinding().viewpager.adapter = adapter
                        getBinding().viewpager.setCurrentItem(defIndex, false)
                        // This listener is registered after the initial setCurrentItem, so it does
                        // not highlight the starting chip; the ivMore click handles that case.
                        getBinding().viewpager.setOnPageChangeListener(object :
                            ViewPager.OnPageChangeListener {
                            override fun onPageScrolled(position: Int,
                                                        positionOffset: Float,
                                                        positionOffsetPixels: Int) {

                            }

                            override fun onPageSelected(position: Int) {
                                // Every chip is reset first and then the one at the selected
                                // position is marked, so only one stays highlighted.
                                getBinding().vgSubClassList.children.forEach {
                                    it.setBackgroundResource(R.drawable.shape_sub_class_item_bac)
                                }
                                getBinding().vgSubClassList.get(position)
                                    .setBackgroundResource(R.drawable.shape_sub_class_item_selected_bac)

                            }

                            override fun onPageScrollStateChanged(state: Int) {

                            }
                        })
                    } else {
                        // On failure neither chips nor pages are built; only the server message is
                        // shown.
                        showToast(bean.message)
                    }
                }
            })
    }

    override fun onResume() {
        super.onResume()
        ListADManager.getInstance("YOUR_AD_SLOT_ID").onResume(adapter)
    }

    override fun onBackPressed() {
        // Back closes an open overlay first; a second press leaves the screen.
        if (getBinding().linMore.visibility == View.VISIBLE) {
            getBinding().linMore.visibility = View.GONE
        } else {
            super.onBackPressed()
        }
    }
}
