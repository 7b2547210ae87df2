/*
 * Shows dynamic-wallpaper categories as tabs built from a server class list of type "5". initData
 * first starts the request through loadData and then subscribes through observerList. On a
 * successful response the subscription replaces tabList, caches the list as JSON, and installs a
 * new pager adapter whose pages are created per category. The "more" button opens a popup that
 * receives the same tabList and the ViewPager.
 */
package com.drarinex.ljyh.ui.fragment

import com.google.gson.Gson
import com.drarinex.common.ext.checkNetwork
import com.drarinex.core.base.BaseBean
import com.drarinex.core.base.ViewModelFragment
import com.drarinex.core.net.http.ResponseObserver
import com.drarinex.core.utils.AppInfo
import com.drarinex.core.utils.LocalStorage
import com.drarinex.ljyh.adapter.CommonTabPagerAdapter
import com.drarinex.ljyh.bean.WallpaperClassBean
import com.drarinex.ljyh.databinding.FraGifHomeBinding
import com.drarinex.ljyh.dialog.WallpaperClassPopupView
import com.drarinex.ljyh.fragment.ClassWpFragment
import com.drarinex.ljyh.manager.UserManager
import com.drarinex.ljyh.viewmodel.HomeViewModel
import com.drarinex.ljyh.widget.IndicatorDrawable
import com.lxj.xpopup.XPopup
import dagger.hilt.android.AndroidEntryPoint

/**
 * Tabs are built from the server's class list. Each tab is a ClassWpFragment for one class id,
 * with classType "5".
 */
@AndroidEntryPoint(ViewModelFragment::class)
class HomeGifFragment : Hilt_HomeGifFragment<FraGifHomeBinding, HomeViewModel>() {

    /**
     * The popup gets this same list object, so it sees whatever the latest successful response
     * filled in, and an empty list before that.
     */
    val tabList: MutableList<WallpaperClassBean> = mutableListOf()
    private val mTopIds: HashSet<Long> = HashSet<Long>()

    override fun initView() {
        // 绑定 TabLayout 与 ViewPager
        binding.tabLayout.setupWithViewPager(binding.viewpager)
        binding.tabLayout.setSelectedTabIndicator(IndicatorDrawable(60, 12))
        // Up to five pages on each side of the current one are kept alive rather than recreated.
        binding.viewpager.setOffscreenPageLimit(5)

        binding.ivMore.setOnClickListener {
            var location = IntArray(2)
            // location[1] is fl's on-screen top, used as the popup's vertical offset.
            binding.fl.getLocationOnScreen(location)
            XPopup.Builder(requireActivity())
                .dismissOnTouchOutside(true).dismissOnBackPressed(true)
                .offsetY(location[1])
                .animationDuration(0)
                .asCustom(WallpaperClassPopupView(requireActivity(), tabList, binding.viewpager)).show()
        }
    }

    override fun initData() {
        loadData()
        observerList()
    }

    private fun loadData() {
        checkNetwork(
            actions = {
                val ids = StringBuilder()
                for (topId in mTopIds) {
                    // Each id is followed by a comma, e.g. {3, 7} gives "3,7," before trimming;
                    // HashSet order is not fixed, so "7,3," is also possible.
                    ids.append(topId).append(",")
                }
                //删除最后一个逗号
                if (ids.isNotEmpty()) {
                    // Trimming runs only on a non-empty builder; with no ids the string stays
                    // empty.
                    ids.delete(ids.length - 1, ids.length)
                }

                val userBeanData = UserManager.getInstance().currentUser
                var userId = 0L
                if (userBeanData != null) {
                    userId = userBeanData.userId
                } else {
                    userId = AppInfo.getInstance().firstInstallTime
                }
                viewModel.getGifWallpaperClassList(userId, "5")
            },
        )
    }

    private fun observerList() {
        // Observed with the view's lifecycle, so delivery stops when the view is destroyed.
        viewModel.gifClassWallpaperClassList.observe(
            this.viewLifecycleOwner,
            object : ResponseObserver<List<WallpaperClassBean>?>() {
                override fun success(bean: BaseBean<List<WallpaperClassBean>?>) {
                    dismissEmptyLoading()
                    if (bean.isSuccess()) {
                        // Data replaces the list, so a re-delivered response adds no second copy,
                        // and !! throws if a success response carries null data.
                        tabList.clear()
                        tabList.addAll(bean.getData()!!)
                        // The raw class list is cached as JSON under "PRE_LOAD_CLASS" after every
                        // successful load.
                        LocalStorage.getInstance().putString("PRE_LOAD_CLASS", Gson().toJson(bean.getData()))
                        val list = ArrayList<String>()
                        bean.getData()?.forEach {
                            list.add(it.className)
                        }
                        val adapter =
                            CommonTabPagerAdapter(
                                childFragmentManager, list.size, list, activity,
                            )
                        adapter.setListener(
                            object : CommonTabPagerAdapter.TabPagerListener {
                                override fun getFragment(position: Int): androidx.fragment.app.Fragment? {
                                    // Each call creates a new ClassWpFragment for the class at
                                    // that position in this response's data.
                                    val id = bean.getData()!![position].id
                                    return ClassWpFragment(classId = id.toLong(), classType = "5")
                                }
                            },
                        )
                        // Every successful response installs a fresh adapter, rebuilding all tabs.
                        binding.viewpager.setAdapter(adapter)
                    }
                }
            },
        )
    }

}
