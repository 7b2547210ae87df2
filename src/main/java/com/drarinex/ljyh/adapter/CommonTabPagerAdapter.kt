package com.drarinex.ljyh.adapter

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * Pager adapter for the tab screens: `count` pages, each fragment asked from the listener, page
 * titles (for TabLayout.setupWithViewPager) from `titles`. Only the shown page is resumed.
 */
class CommonTabPagerAdapter(
    fm: FragmentManager,
    private val count: Int,
    private val titles: List<String>,
    val context: Context?
) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    interface TabPagerListener {
        fun getFragment(position: Int): Fragment?
    }

    private var listener: TabPagerListener? = null

    fun setListener(listener: TabPagerListener) {
        this.listener = listener
    }

    override fun getItem(position: Int): Fragment = listener!!.getFragment(position)!!

    override fun getCount(): Int = count

    override fun getPageTitle(position: Int): CharSequence = titles[position]
}
