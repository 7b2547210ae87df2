/*
 * Shows wallpaper classes as tabs over a view pager, filled from HomeViewModel. initData calls
 * loadData, which requests the class list inside checkNetwork, then observes the LiveData result.
 * A successful response replaces tabList, caches it as JSON and installs a pager adapter with one
 * ClassWpFragment per class. The more button opens a popup sharing tabList and the pager.
 */
package com.drarinex.ljyh.ui.fragment

import androidx.fragment.app.Fragment
import com.google.gson.Gson
import com.drarinex.common.ext.checkNetwork
import com.drarinex.core.base.BaseBean
import com.drarinex.core.net.http.ResponseObserver
import com.drarinex.core.utils.AppInfo
import com.drarinex.core.utils.LocalStorage
import com.drarinex.ljyh.adapter.CommonTabPagerAdapter
import com.drarinex.ljyh.bean.WallpaperClassBean
import com.drarinex.ljyh.databinding.FraCommonHomeBinding
import com.drarinex.ljyh.dialog.WallpaperClassPopupView
import com.drarinex.ljyh.fragment.ClassWpFragment
import com.drarinex.ljyh.manager.UserManager
import com.drarinex.ljyh.viewmodel.HomeViewModel
import com.drarinex.ljyh.widget.IndicatorDrawable
import com.lxj.xpopup.XPopup
import com.drarinex.core.base.ViewModelFragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(ViewModelFragment::class)
class HomeCommonFragment : Hilt_HomeCommonFragment<FraCommonHomeBinding, HomeViewModel>() {

    /**
     * The popup receives this same list object, so it holds only what the latest successful
     * response put here and is empty before one arrives.
     */
    val tabList = mutableListOf<WallpaperClassBean>()

    override fun initView() {
        binding.tabLayout.setupWithViewPager(binding.viewpager)
        binding.tabLayout.setSelectedTabIndicator(
            IndicatorDrawable(60, 12)
        )
        // Keeps up to five pages on each side of the current one alive instead of destroying them.
        binding.viewpager.offscreenPageLimit = 5
        binding.ivMore.setOnClickListener {
            val position = IntArray(2)
            // The screen y of binding.fl becomes the popup's vertical offset, placing it relative
            // to that view.
            binding.fl.getLocationOnScreen(position)
            XPopup.Builder(requireActivity())
                .dismissOnTouchOutside(true)
                .dismissOnBackPressed(true)
                .offsetY(position[1])
                .animationDuration(0)
                .asCustom(WallpaperClassPopupView(requireActivity(), tabList, binding.viewpager))
                .show()
        }
    }

    override fun initData() {
        loadData()
        observerList()
    }

    private val mTopIds = HashSet<Long>()

    private fun loadData() {
        checkNetwork({
            val ids = StringBuilder()
            if (mTopIds.isNotEmpty()) {
                for (id in mTopIds) {
                    ids.append(id).append(",")
                }
            }
            // Drops the trailing comma, e.g. ids 3 and 7 give "3,7," then "3,7"; HashSet iteration
            // order is unspecified.
            if (ids.isNotEmpty()) {
                ids.deleteRange(ids.length - 1, ids.length)
            }

            viewModel.getCommonWallpaperClassList(
                userId = UserManager.getInstance().currentUser?.userId
                    ?: AppInfo.getInstance().firstInstallTime,
                classType = "1"
            )
        })
    }


    private fun observerList() {
        viewModel.commonClassWallpaperClassList.observe(viewLifecycleOwner,
            object : ResponseObserver<List<WallpaperClassBean>>() {
                override fun success(bean: BaseBean<List<WallpaperClassBean>>) {
                    // Runs before the isSuccess check, so the empty/loading state is dismissed on
                    // failed responses too.
                    dismissEmptyLoading()
                    if (bean.isSuccess) {
                        // Replaced, so a re-delivered response adds no second copy.
                        tabList.clear()
                        // Throws if a successful response carries null data.
                        tabList.addAll(bean.data!!)
                        LocalStorage.getInstance()
                            .putString("PRE_LOAD_CLASS", Gson().toJson(bean.data))
                        val tabTitles = mutableListOf<String>()
                        bean.data?.forEach {
                            tabTitles.add(it.className)
                        }
                        // The page count equals the number of titles, one per class in response
                        // order.
                        val commonTabPagerAdapter = CommonTabPagerAdapter(
                            childFragmentManager, tabTitles.size,
                            tabTitles, activity
                        )
                        commonTabPagerAdapter.setListener(object :
                            CommonTabPagerAdapter.TabPagerListener {
                            override fun getFragment(position: Int): Fragment {
                                // Reads bean.data captured from this response, so a page position
                                // maps to the class at the same index; the id is converted to Long
                                // and paired with type "1".
                                return ClassWpFragment(bean.data!![position].id.toLong(), "1")
                            }
                        })
                        // tabLayout, linked to this pager in initView, takes its tab titles from
                        // the new adapter.
                        binding.viewpager.adapter = commonTabPagerAdapter
                    }
                }
            })
    }

}
