/*
 * Builds a three-page ViewPager with a custom tab header of three clickable rows. Each row has a
 * title text and an indicator image. Header clicks and page swipes both go through selectedTab,
 * which darkens and bolds the chosen title and shows only its indicator, so the header follows the
 * pager whichever way the page changes. initView runs the header, pager and empty-view setup in
 * that order. A click on the empty view calls initViewPager again, which rebuilds the pages in the
 * shared fragments list.
 */
package com.drarinex.ljyh.fragment

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.drarinex.common.widget.EmptyDataFrameLayout
import com.drarinex.core.base.ViewModelFragment
import com.drarinex.ljyh.adapter.CommonTabPagerAdapter
import com.drarinex.ljyh.databinding.FraWallpaperHomeBinding
import com.drarinex.ljyh.ui.fragment.MomentsClassFragment
import com.drarinex.ljyh.viewmodel.HomeViewModel

class WallpaperHomeFragment : ViewModelFragment<FraWallpaperHomeBinding, HomeViewModel>() {

    /**
     * Pages in tab order; index 0 to 2 here matches the titles list and the branches of
     * selectedTab. The pager adapter fetches each page from this list through getFragment.
     */
    private val fragments: ArrayList<Fragment> by lazy { ArrayList<Fragment>() }


    private fun initViewPager() {
        // Called again from the empty view: the pages and the listener are set up anew, not added.
        fragments.clear()
        // Without this, every rebuild would add another page listener, and selectedTab would run
        // once per stacked listener.
        binding.vpContent.clearOnPageChangeListeners()
        fragments.add(HeadPortraitClassFragment())
        fragments.add(EmojiClassFragment())
        fragments.add(MomentsClassFragment())
        val vpContent: ViewPager = binding.vpContent
        // Equal to the page count (3), so ViewPager keeps every page alive on each side and
        // switching tabs never tears down a neighbouring page.
        vpContent.offscreenPageLimit = fragments.size
        // The order must match the fragments list, or a title would sit over the wrong page.
        val titles =listOf("头像","表情包","朋友圈背景")
        val pagerAdapter =
            CommonTabPagerAdapter(childFragmentManager, fragments.size, titles, activity as Context)
        pagerAdapter.setListener(object : CommonTabPagerAdapter.TabPagerListener{
            override fun getFragment(position: Int): Fragment {
                // Reads the list as it stands at call time, so it only holds valid pages after the
                // clear and the three adds above.
                return fragments[position]
            }

        })
        vpContent.adapter = pagerAdapter

        vpContent.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                // Keeps the header in step when the user swipes instead of tapping.
                selectedTab(position)
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })
        // Resets to the first tab without animation, including after a rebuild from the empty
        // view.
        selectedTab(0)
        binding.vpContent.setCurrentItem(0,false)


    }

    override fun initData() {
    }


    override fun initView() {
        initTabLayout()
        initViewPager()
        initClick()
    }

    private fun initTabLayout() {

        // Styles the header at once and then scrolls smoothly to the page; when the page actually
        // changes, onPageSelected applies the same styling again.
        binding.rlHead.setOnClickListener {
            selectedTab(0)
            binding.vpContent.setCurrentItem(0,true)
        }

        binding.rlEmoji.setOnClickListener {
            selectedTab(1)
            binding.vpContent.setCurrentItem(1,true)
        }

        binding.rlMoments.setOnClickListener {
            selectedTab(2)
            binding.vpContent.setCurrentItem(2,true)
        }
    }



    private fun initClick() {

        binding.emptyView.setClickListener (object :EmptyDataFrameLayout.OnEmptyClickListener{
            override fun click() {
           initViewPager()
            }
        })


    }


    /**
     * Selected title gets #333333 and bold, the others #999999 and normal. INVISIBLE rather than
     * GONE keeps each indicator's space, so the header layout does not shift. Any index other than
     * 0, 1 or 2 matches no branch and leaves the header as it was.
     */
    fun selectedTab(index: Int) {
        when (index) {
            0 -> {
                binding.tv01.setTextColor(Color.parseColor("#333333"))
                binding.tv02.setTextColor(Color.parseColor("#999999"))
                binding.tv03.setTextColor(Color.parseColor("#999999"))
                binding.tv01.setTypeface(null,Typeface.BOLD)
                binding.tv02.setTypeface(null,Typeface.NORMAL)
                binding.tv03.setTypeface(null,Typeface.NORMAL)

                binding.iv01.visibility = View.VISIBLE
                binding.iv02.visibility = View.INVISIBLE
                binding.iv03.visibility = View.INVISIBLE
            }
            1 -> {
                binding.tv01.setTextColor(Color.parseColor("#999999"))
                binding.tv02.setTextColor(Color.parseColor("#333333"))
                binding.tv03.setTextColor(Color.parseColor("#999999"))
                binding.tv01.setTypeface(null,Typeface.NORMAL)
                binding.tv02.setTypeface(null,Typeface.BOLD)
                binding.tv03.setTypeface(null,Typeface.NORMAL)
                binding.iv01.visibility = View.INVISIBLE
                binding.iv02.visibility = View.VISIBLE
                binding.iv03.visibility = View.INVISIBLE
            }
            2 -> {
                binding.tv01.setTextColor(Color.parseColor("#999999"))
                binding.tv02.setTextColor(Color.parseColor("#999999"))
                binding.tv03.setTextColor(Color.parseColor("#333333"))
                binding.tv01.setTypeface(null,Typeface.NORMAL)
                binding.tv02.setTypeface(null,Typeface.NORMAL)
                binding.tv03.setTypeface(null,Typeface.BOLD)

                binding.iv01.visibility = View.INVISIBLE
                binding.iv02.visibility = View.INVISIBLE
                binding.iv03.visibility = View.VISIBLE
            }



        }
    }

    companion object

}
