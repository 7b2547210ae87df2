/*
 * Hosts the home screen's two tab pages, a HomeCommonFragment and a HomeGifFragment, in a
 * ViewPager with a hand-built header row, plus a search entry and an entry for unlocking
 * membership through ad tasks. initView wires the clicks and marks tab 0 as selected, and initData
 * attaches the adapter and a page listener. Taps and swipes both restyle the header through
 * selectedItem. Each onResume fetches the user's ad-task progress and writes an unlock flag and
 * two counts per feature into LocalStorage. The membership click handler then reads one of those
 * flags back.
 */
package com.drarinex.ljyh.ui.fragment

import android.content.Intent
import android.graphics.Color
import android.view.View
import androidx.lifecycle.asLiveData
import androidx.viewpager.widget.ViewPager
import com.drarinex.common.ext.checkNetwork
import com.drarinex.core.base.BaseBean
import com.drarinex.core.base.ViewModelFragment
import com.drarinex.core.ext.showToast
import com.drarinex.core.net.http.ResponseObserver
import com.drarinex.core.utils.AppInfo
import com.drarinex.core.utils.LocalStorage
import com.drarinex.ljyh.activity.SearchActivity
import com.drarinex.ljyh.activity.UserTaskActivity
import com.drarinex.ljyh.adapter.CommonTabPagerAdapter
import com.drarinex.ljyh.bean.UserAdTaskBean
import com.drarinex.ljyh.databinding.FraMeituMarketBinding
import com.drarinex.ljyh.manager.UserManager
import com.drarinex.ljyh.viewmodel.AccountViewModel
import com.drarinex.ljyh.viewmodel.HomeViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(ViewModelFragment::class)
class HomeFragment : Hilt_HomeFragment<FraMeituMarketBinding, HomeViewModel>() {

    /**
     * Created on first access in onResume, as a plain instance separate from the fragment's
     * viewModel; only getUserAdvTask is used from it.
     */
    val accountViewModel: AccountViewModel by lazy { AccountViewModel() }
    /**
     * The size of this list sets the pager's page count, so it must stay in step with the two
     * entries of fragments.
     */
    val tabList: List<String> = arrayListOf("壁纸", "动态壁纸")
    /**
     * Both instances are made once and returned on every getFragment call; their order must match
     * tabList and the lin01/lin02 handlers.
     */
    private val fragments by lazy {
        createFragments()
    }

    private fun createFragments(): List<androidx.fragment.app.Fragment> {
        return arrayListOf(
            HomeCommonFragment(),
            HomeGifFragment(),
        )
    }

    override fun initView() {
        binding.etSearch.setOnClickListener {
            startActivity(Intent(activity, SearchActivity::class.java))
        }
        binding.linLookAdGetVip.setOnClickListener {
            // Reads the flag that onResume stores from advType 1; until a successful response
            // arrives the default false applies, so the task screen opens.
            val vIPUnlock =
                LocalStorage.getInstance().getBoolean("vip_unlock", false)
            if (vIPUnlock) {
                showToast("当前已是会员状态")
                return@setOnClickListener
            }
            val intent = Intent(context, UserTaskActivity::class.java)
            requireContext().startActivity(intent)
        }

        // With only two pages, a limit of 1 keeps the page beside the current one alive, so both
        // tabs stay loaded.
        binding.viewpager.setOffscreenPageLimit(1)
        binding.lin01.setOnClickListener {
            // Taps restyle the header at once; onPageSelected calls selectedItem again for the
            // same index, which leaves the same colors and visibility.
            binding.viewpager.setCurrentItem(0, true)
            selectedItem(0)
        }
        binding.lin02.setOnClickListener {
            binding.viewpager.setCurrentItem(1, true)
            selectedItem(1)
        }
        // The header starts on tab 0 and the pager is moved there without animation.
        selectedItem(0)
        binding.viewpager.setCurrentItem(0, false)
    }

    override fun initData() {
        // The page count comes from tabList.size (2), and getFragment indexes fragments directly,
        // so a count above that list's size would throw IndexOutOfBoundsException.
        val adapter =
            CommonTabPagerAdapter(this.childFragmentManager, tabList.size, tabList, this.activity)
        adapter.setListener(object : CommonTabPagerAdapter.TabPagerListener {
            override fun getFragment(position: Int): androidx.fragment.app.Fragment? {
                return fragments[position]
            }
        })
        binding.viewpager.setAdapter(adapter)
        binding.viewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                // This keeps the header in step when the user swipes rather than taps.
                selectedItem(position)
            }
        })
    }

    /**
     * Index 0 darkens tv01 and shows iv01, and index 1 does the reverse; any other index leaves
     * the header unchanged.
     */
    fun selectedItem(index: Int) {
        when (index) {
            0 -> {
                binding.tv01.setTextColor(Color.parseColor("#333333"))
                binding.tv02.setTextColor(Color.parseColor("#999999"))
                binding.iv01.visibility = View.VISIBLE
                binding.iv02.visibility = View.INVISIBLE
            }

            1 -> {
                binding.tv01.setTextColor(Color.parseColor("#999999"))
                binding.tv02.setTextColor(Color.parseColor("#333333"))
                binding.iv01.visibility = View.INVISIBLE
                binding.iv02.visibility = View.VISIBLE
            }
            else -> {
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so the stored progress is refreshed after returning from
        // UserTaskActivity.
        checkNetwork(
            actions = {
                val userBeanData = UserManager.getInstance().currentUser
                var userId = 0L
                if (userBeanData != null) {
                    userId = userBeanData.userId
                } else {
                    // Without a logged-in user, the first-install time is sent as the user id.
                    userId = AppInfo.getInstance().firstInstallTime
                }
                accountViewModel.getUserAdvTask(userId).asLiveData()
                    .observe(this, object : ResponseObserver<List<UserAdTaskBean>?>() {
                        override fun success(bean: BaseBean<List<UserAdTaskBean>?>) {
                            dismissEmptyLoading()
                            // Only a success with non-null data writes anything; a failure leaves
                            // the previously stored values in place.
                            if (bean.isSuccess() && bean.getData() != null) {
                                bean.getData()?.forEach {
                                    // advType picks a key prefix: 1 vip, 2 mv_album, 3 img2img, 4
                                    // txt2img, 5 download; other types are skipped. Each stores
                                    // unlocked = viewed >= unlock, e.g. 3 viewed of 5 gives false
                                    // and 5 of 5 gives true. The !! throws if either count is
                                    // null.
                                    when (it.advType) {
                                        1 -> { //会员
                                            LocalStorage.getInstance().putBoolean(
                                                "vip_unlock",
                                                it.viewedCount!! >= it.unlockCount!!
                                            )
                                            LocalStorage.getInstance().putInt(
                                                "vip_viewed_count",
                                                it.viewedCount!!
                                            )
                                            LocalStorage.getInstance().putInt(
                                                "vip_unlock_count",
                                                it.unlockCount!!
                                            )
                                        }
                                        2 -> {
                                            LocalStorage.getInstance().putBoolean(
                                                "mv_album_unlock",
                                                it.viewedCount!! >= it.unlockCount!!
                                            )
                                            LocalStorage.getInstance().putInt(
                                                "mv_album_viewed_count",
                                                it.viewedCount!!
                                            )
                                            LocalStorage.getInstance().putInt(
                                                "mv_album_unlock_count",
                                                it.unlockCount!!
                                            )
                                        }
                                        3 -> {
                                            LocalStorage.getInstance().putBoolean(
                                                "img2img_unlock",
                                                it.viewedCount!! >= it.unlockCount!!
                                            )
                                            LocalStorage.getInstance().putInt(
                                                "img2img_viewed_count",
                                                it.viewedCount!!
                                            )
                                            LocalStorage.getInstance().putInt(
                                                "img2img_unlock_count",
                                                it.unlockCount!!
                                            )

                                        }
                                        4 -> {
                                            LocalStorage.getInstance().putBoolean(
                                                "txt2img_unlock",
                                                it.viewedCount!! >= it.unlockCount!!
                                            )
                                            LocalStorage.getInstance().putInt(
                                                "txt2img_viewed_count",
                                                it.viewedCount!!
                                            )
                                            LocalStorage.getInstance().putInt(
                                                "txt2img_unlock_count",
                                                it.unlockCount!!
                                            )

                                        }
                                        5 -> {
                                            LocalStorage.getInstance().putBoolean(
                                                "download_unlock",
                                                it.viewedCount!! >= it.unlockCount!!
                                            )
                                            LocalStorage.getInstance().putInt(
                                                "download_viewed_count",
                                                it.viewedCount!!
                                            )
                                            LocalStorage.getInstance().putInt(
                                                "download_unlock_count",
                                                it.unlockCount!!
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    })



            },
        )
    }
}
