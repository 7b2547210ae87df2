/*
 * Shows one user's albums as tabs in a ViewPager, under a header with the user's name, signature
 * and avatar. getExtras reads the user fields from the launch bundle and finishes the activity
 * when userType is missing or 0. initView then builds the title, the pages and the tab indicator
 * from those fields, so it depends on getExtras having run first. Every user gets a wallpaper
 * page, and users of any type other than 3 also get avatar and emoji pages, with the tab titles
 * chosen to match that count. initData starts preloading three list ad slots.
 */
package com.drarinex.ljyh.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.fragment.app.Fragment

import com.bumptech.glide.Glide
import com.drarinex.core.help.MultipleClickListener
import com.drarinex.core.utils.LogUtils
import com.drarinex.ljyh.R
import com.drarinex.ljyh.adapter.CommonTabPagerAdapter
import com.drarinex.ljyh.ads.ListADManager
import com.drarinex.ljyh.databinding.AcWpuserAlbumListBinding
import com.drarinex.ljyh.fragment.UserAlbumEmojiFragment
import com.drarinex.ljyh.fragment.UserAlbumHeadFragment
import com.drarinex.ljyh.fragment.UserAlbumWpFragment
import com.drarinex.ljyh.viewmodel.AlbumViewModel
import com.drarinex.ljyh.widget.IndicatorDrawable

import com.drarinex.core.base.ViewModelActivity
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(ViewModelActivity::class)
class WpUserAlbumActivity : Hilt_WpUserAlbumActivity<AlbumViewModel, AcWpuserAlbumListBinding>() {

    /**
     * 用户名称
     */
    var userName = ""

    /**
     * 用户id
     */
    var currentUserId = ""

    /**
     * 用户类型，0 视为错误
     */
    var currentUserType = 1

    /**
     * 用户头像
     */
    var userHeadImage = ""

    /**
     * 用户签名
     */
    var userSign = ""

    /**
     * 页面集合
     */
    private val fragments:ArrayList<Fragment> by lazy {
      arrayListOf()
    }

    companion object {

    }

    override fun initData() {
        // Each getInstance call names one ad slot and starts loading it before it is needed.
        ListADManager.getInstance("YOUR_AD_SLOT_ID_1").preLoad()
        ListADManager.getInstance("YOUR_AD_SLOT_ID_2").preLoad()
        ListADManager.getInstance("YOUR_AD_SLOT_ID_3").preLoad()
    }

    override fun initView() {
        initTitle()
        initViewPager()
        initTabLayout()

        binding.backLayout.setOnClickListener(MultipleClickListener{
            finish()
        })
    }


    private fun initTabLayout() {
        binding.tablayout?.setSelectedTabIndicator(IndicatorDrawable(60,12))
    }

    /**
     * 初始化页面VP
     */
    private fun initViewPager() {
        // Fragment positions match tab title positions, so the wallpaper page is always at
        // position 0 and lines up with the first title.
        fragments.add(UserAlbumWpFragment(currentUserType,currentUserId))
        // 类型 3 只显示壁纸页
        if (currentUserType != 3){
            fragments.add(UserAlbumHeadFragment(currentUserType,currentUserId))
            fragments.add(UserAlbumEmojiFragment(currentUserType,currentUserId))
        }
        // Setting offscreenPageLimit to the page count keeps every page alive once it is created,
        // which means 3 pages for most users and 1 page for type 3.
        binding.vpcontent?.let { viewpager ->
            viewpager.offscreenPageLimit = fragments.size

            val tabTitles = listOf("壁纸","头像","表情包")
            // The titles must have as many entries as the fragments, so type 3 gives one page and
            // one title and every other type gives three of each.
            val useTitles = if (currentUserType == 3) {
                listOf("壁纸")
            }else{
                tabTitles
            }

            val adapter = CommonTabPagerAdapter(supportFragmentManager, fragments.size, useTitles,this@WpUserAlbumActivity)
            adapter.setListener(object : CommonTabPagerAdapter.TabPagerListener {
                override fun getFragment(position: Int): Fragment {
                    // The adapter asks for pages by position and receives the instances from the
                    // list built above, not new ones.
                    return fragments[position]
                }
            })
            viewpager.adapter = adapter

            // The tabs take their titles from the adapter, so this call has to come after the
            // adapter is set on the pager.
            binding.tablayout?.setupWithViewPager(binding.vpcontent)
            viewpager.setCurrentItem(0, false)
        }
    }


    override fun getExtras(extras: Bundle) {
        super.getExtras(extras)
        currentUserId = extras.getString("userId", "")
        userName = extras.getString("userName", "")
        // A missing extra gives 0, which the check below treats as an error.
        currentUserType = extras.getInt("userType", 0)
        userHeadImage = extras.getString("userHeadImage", "")
        userSign = extras.getString("userSign", "")
        if (currentUserType == 0) {
            LogUtils.i("用户类型错误：$currentUserType")
            finish()
        }
    }

    /**
     * 设置页面标题信息
     */
    private fun initTitle() {
        // When there is no name, only the plain title is set, and the name, signature and avatar
        // views keep their layout defaults.
        if (TextUtils.isEmpty(userName)) {
            binding.tvTitle.text = String.format( "相册",userName)
            return
        }
        binding.tvTitle.text = String.format("%s的相册",userName)
        binding.tvUsername.text = userName
        binding.tvSignature.text = userSign

        // The app logo is shown while the avatar loads and stays if the load of userHeadImage
        // fails.
        Glide.with(this)
            .asBitmap()
            .placeholder(R.mipmap.app_logo)
            .error(R.mipmap.app_logo)
            .load(userHeadImage)
            .into(binding.ivHead)
    }

    /**
     * 获取需要偏移的View
     */
    override fun getNeedOffsetView(): Array<View> = arrayOf(binding.clTitle)

    override fun onDestroy() {
        super.onDestroy()
    }
}
