/*
 * Drives the avatar, emoji and moments-background screens under Robolectric, tapping views and
 * checking list contents, started screens, saved bytes and the uploader popup. Tests either start
 * on the main screen through tab2, which clicks through to one of three class pages and waits for
 * its grid, or start a list screen directly with classId and className extras. Each entry helper
 * calls AppHost.prepare first, and AppHost.waitUntil and AppHost.pass let background loads settle
 * before any assertion. Download checks register a ByteArrayOutputStream through gallery before
 * the download tap, then compare its bytes with those read from the item's URL. Paging is driven
 * by pullUp, which replays an upward drag on the SmartRefreshLayout.
 */
package com.drarinex.ljyh.jobs

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.SystemClock
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import com.drarinex.common.bean.XWallpaper
import com.drarinex.core.view.rv.BaseRvViewBindAdapter
import com.drarinex.ljyh.AppHost
import com.drarinex.ljyh.AppHost.api
import com.drarinex.ljyh.AppHost.follow
import com.drarinex.ljyh.AppHost.start
import com.drarinex.ljyh.AppHost.tap
import com.drarinex.ljyh.AppHost.toast
import com.drarinex.ljyh.R
import com.drarinex.ljyh.activity.BaseWpActivity
import com.drarinex.ljyh.activity.EmojiDetailsActivity
import com.drarinex.ljyh.activity.EmojiListActivity
import com.drarinex.ljyh.activity.HeadDetailsActivity
import com.drarinex.ljyh.activity.HeadSubClassListActivity
import com.drarinex.ljyh.activity.MainActivity
import com.drarinex.ljyh.activity.MomentsDetailsActivity
import com.drarinex.ljyh.activity.MomentsListActivity
import com.drarinex.ljyh.activity.WpUserAlbumActivity
import com.drarinex.ljyh.dialog.WpUserInfoDialog
import com.drarinex.ljyh.fragment.EmojiClassFragment
import com.drarinex.ljyh.fragment.HeadItemListFragment
import com.drarinex.ljyh.fragment.HeadPortraitClassFragment
import com.drarinex.ljyh.fragment.UserAlbumHeadFragment
import com.drarinex.ljyh.fragment.WallpaperHomeFragment
import com.drarinex.ljyh.ui.fragment.MomentsClassFragment
import com.google.android.material.tabs.TabLayout
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import java.io.ByteArrayOutputStream
import java.net.URL
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** Avatars, emoji and moments backgrounds, from tab 2 to the detail screens. */
@RunWith(RobolectricTestRunner::class)
class ImageJobsTest {
    /**
     * Read on each access; it serves as the context for intents and as the owner of the content
     * resolver that gallery hooks into.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    // ---- avatar categories

    @Test
    fun avatarCategoriesOpenTheTappedSubClass() {
        // Index 0 selects the avatar class page; both the activity and the page fragment are
        // needed, because taps are followed from the activity.
        val (main, page) = tab2(0)
        val rows = page.grid()
        // Returns only a holder that is laid out; tab2 waits for the grid's data and 300 ms more
        // so that row 0 exists here.
        val row = rows.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("情侣头像", row.findViewById<TextView>(R.id.tv_class_name)!!.text.toString())
        // Each class row holds its own nested RecyclerView of sub-class chips.
        val subs = row.findViewById<RecyclerView>(R.id.recyclerView)!!
        assertEquals(listOf("甜蜜", "卡通"), subs.texts(R.id.tv_name))

        // Tapping the first chip must open the sub-class screen; follow takes that screen from
        // main.
        subs.tap(0)
        val screen = follow<HeadSubClassListActivity>(main)
        // The pager gets its adapter only once the sub-classes have loaded, so tabs read before
        // this point would be empty.
        AppHost.waitUntil { screen.pager().adapter != null }
        assertEquals("情侣头像", screen.findViewById<TextView>(R.id.tv_title)!!.text.toString())
        // The screen must open on the tapped chip's tab, not on the first tab.
        assertEquals("甜蜜", screen.tabs().getTabAt(screen.pager().currentItem)!!.text.toString())
        // Clicking the row itself rather than a chip must pass tabIndex 0, the "全部" tab in the
        // order the next test asserts.
        row.performClick()
        assertEquals(0, shadowOf(main).nextStartedActivity.getIntExtra("tabIndex", -1))

        // the empty view sets the three pages up again, not three more
        val home = main.supportFragmentManager.fragments.first { it is WallpaperHomeFragment }
        home.requireView().findViewById<View>(R.id.empty_view)!!.performClick()
        val pages = home.requireView().findViewById<ViewPager>(R.id.vp_content)!!.adapter!!
        // Exactly three titles are expected; if setup ran again without clearing, there would be
        // six.
        assertEquals(listOf("头像", "表情包", "朋友圈背景"), (0 until pages.count).map { pages.getPageTitle(it).toString() })
    }

    // ---- a sub-class's avatars, sorted, by chip, more pages

    @Test
    fun avatarSubClassSortsSwitchesByChipAndLoadsMore() {
        // Opens class 201 with tabIndex 1, which is where the "甜蜜" list is.
        val screen = subClass()
        // "全部" comes first, then the same two sub-classes the category row showed.
        assertEquals(listOf("全部", "甜蜜", "卡通"), (0 until screen.tabs().tabCount).map { screen.tabs().getTabAt(it)!!.text.toString() })
        val list = screen.list("甜蜜")
        // 30 is the first page, matching pageSize in the query below.
        AppHost.waitUntil { list.items().size == 30 }
        // 2011 is the classId the query below sends for this sub-class, so every item must belong
        // to it.
        assertTrue(list.items().all { it.classId == 2011L })

        // Switching to the newest sort must reload the list in the server's order for sortType 2.
        list.subclassSortBinding.linNews.performClick()
        // The test asks the API itself with the parameters this sort is expected to send and takes
        // the ids in order.
        val newest = api("wallpaperClass/getwallpaperclassificationdetailsV2",
            """{"classId":2011,"parentClassId":201,"classType":"2","sortType":2,"pageNo":1,"pageSize":30,"userId":1}""")
            .getAsJsonArray("data").map { it.asJsonObject.get("id").asLong }
        // Compares the whole id list, so both the content and its order must match.
        AppHost.waitUntil { list.items().map { it.id } == newest }
        // A second page adds 2 items, for 32 in all; the distinct count shows the page was
        // appended and the first page was not repeated.
        list.view!!.findViewById<SmartRefreshLayout>(R.id.smart)!!.pullUp()
        AppHost.waitUntil { list.items().size == 32 }
        assertEquals(32, list.items().map { it.id }.distinct().size)

        // The more button opens the lin_more overlay of chips; picking a chip must move the pager
        // to that chip's index and close the overlay.
        screen.findViewById<View>(R.id.iv_more)!!.performClick()
        val chips = screen.findViewById<ViewGroup>(R.id.vg_sub_class_list)!!
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.lin_more)!!.visibility)
        chips.getChildAt(2).performClick()
        assertEquals(2, screen.pager().currentItem)
        assertEquals(View.GONE, screen.findViewById<View>(R.id.lin_more)!!.visibility)
    }

    @Test
    fun aSubClassScreenKeepsItsListsWhenRecreatedAndMoreWaitsForItsChips() {
        // no chips (a class the server doesn't know): "more" opens its overlay all the same
        AppHost.prepare(app)
        // Class 299 has no className or tabIndex extras, so the screen starts with no sub-classes.
        val none = start<HeadSubClassListActivity>(Intent(app, HeadSubClassListActivity::class.java).putExtra("classId", 299L))
        // Gives the class request time to answer before the tap, so the overlay is tested after an
        // empty answer.
        AppHost.pass(500)
        none.findViewById<View>(R.id.iv_more)!!.performClick()
        assertEquals(View.VISIBLE, none.findViewById<View>(R.id.lin_more)!!.visibility)

        // the system re-creates the screen (a rotation, say): each list keeps its sub-class
        val controller = Robolectric.buildActivity(HeadSubClassListActivity::class.java, Intent(app, HeadSubClassListActivity::class.java)
            .putExtra("classId", 201L).putExtra("className", "情侣头像").putExtra("tabIndex", 1)).setup()
        // The first instance must have built its pager and fragments before it is re-created;
        // otherwise there would be nothing to restore.
        AppHost.waitUntil { controller.get().pager().adapter != null }
        // The list is looked up on the new instance, so a restored fragment must still carry its
        // className.
        val list = controller.recreate().get().list("甜蜜")
        AppHost.waitUntil { list.items().size == 30 }
        assertTrue(list.items().all { it.classId == 2011L })
    }

    // ---- an avatar full screen

    @Test
    fun avatarDetailsPageOnDownloadShowTheAuthorAndPreview() {
        // Registered before the screen opens so that any image save to this collection writes into
        // the returned stream.
        val saved = gallery(MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        val screen = subClass()
        val list = screen.list("甜蜜")
        AppHost.waitUntil { list.items().size == 30 }
        // Captured before the tap so the details screen's current item can be checked against it.
        val tapped = list.mAdapter.mData[0]!!
        list.binding.rvData.tap(1) // position 0 is the sort header
        val details = follow<HeadDetailsActivity>(screen)
        // The details screen must open on the item that was tapped.
        assertEquals(tapped.id, details.adapter.getItem(details.pager().currentItem)!!.id)

        // Paging without smooth scroll; moving onward makes the details screen load the next page.
        details.pager().setCurrentItem(1, false)
        // Both lists reach 32, so a page loaded from the details screen also reaches the list
        // behind it.
        AppHost.waitUntil { details.adapter.mData.filterNotNull().size == 32 && list.items().size == 32 }
        details.downloadAndAuthor(saved)

        // After preview mode is entered and 500 ms pass, the page image must sit at the top with
        // no top margin.
        details.findViewById<View>(R.id.tv_preview)!!.performClick()
        AppHost.pass(500)
        val image = details.page().findViewById<View>(R.id.iv_image)!!
        assertEquals(0, (image.layoutParams as ViewGroup.MarginLayoutParams).topMargin)
    }

    // ---- emoji categories

    @Test
    fun emojiCategoriesOpenTheirList() {
        // Index 1 selects the emoji class page.
        val (main, page) = tab2(1)
        val grid = page.grid()
        assertEquals(listOf("萌宠", "搞笑"), grid.texts(R.id.tv_class_name))
        // Position 1 is "搞笑", the second class listed above.
        grid.tap(1)
        val list = follow<EmojiListActivity>(main)
        assertEquals("搞笑", list.findViewById<TextView>(R.id.tv_title)!!.text.toString())
        // filterNotNull leaves out null slots; 9 pictures are expected for this class.
        AppHost.waitUntil { list.adapter.mData.filterNotNull().size == 9 }
    }

    // ---- one emoji class, with feed ads, to its end

    @Test
    fun emojiListCountsItsPicturesWithFeedAdsAndLoadsToTheEnd() {
        val list = emojiList()
        val count = list.findViewById<TextView>(R.id.tv_count)!!
        // The count label is set from the data, so this wait also covers the first page arriving.
        AppHost.waitUntil { count.text.toString() == "30张图片" }
        assertEquals(30, list.adapter.mData.filterNotNull().size)
        // The null entries sit among the 30 pictures, so positions in mData are not picture
        // indexes.
        assertTrue(list.adapter.mData.contains(null)) // the feed ads' places

        list.findViewById<SmartRefreshLayout>(R.id.smart)!!.pullUp()
        // pageIndex 2 shows that the second page was requested; after 1000 ms the distinct count
        // is still 30, so that page adds neither new nor repeated pictures.
        AppHost.waitUntil { list.viewModel.pageIndex == 2 }
        AppHost.pass(1000)
        assertEquals(30, list.adapter.mData.filterNotNull().map { it.id }.distinct().size)
    }

    // ---- an emoji full screen

    @Test
    fun emojiDetailsGoOnFromTheListsPageAndDownload() {
        val saved = gallery(MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        val list = emojiList()
        // More than 3 slots ensures position 2 exists before it is read and tapped.
        AppHost.waitUntil { list.adapter.mData.size > 3 }
        // The slot at 2 must hold a picture, not an ad slot, for the non-null assertion to pass.
        val tapped = list.adapter.mData[2]!!
        list.findViewById<RecyclerView>(R.id.rv_list)!!.tap(2)
        // The intent is read directly so its extras can be checked before the screen starts.
        val next = shadowOf(list).nextStartedActivity
        // pageIndex 1 tells the details screen which list page it was opened from, so its paging
        // continues from there.
        assertEquals(1, next.getIntExtra("pageIndex", -1))
        val details = start<EmojiDetailsActivity>(next)
        assertEquals(tapped.id, details.adapter.getItem(details.pager().currentItem)!!.id)
        assertEquals("萌宠", details.className)
        details.downloadAndAuthor(saved)
    }

    // ---- moments-background categories

    @Test
    fun momentsCategoriesMarkVideoCoversAndOpenTheirList() {
        // Index 2 selects the moments-background page.
        val (main, page) = tab2(2)
        val grid = page.grid()
        assertEquals(listOf("风景背景", "动态背景"), grid.texts(R.id.tv_class_name))
        val videoIcons = (0..1).map { grid.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<View>(R.id.iv_icon_video)!!.visibility }
        // Only the second class shows the video mark.
        assertEquals(listOf(View.GONE, View.VISIBLE), videoIcons)
        grid.tap(0)
        val list = follow<MomentsListActivity>(main)
        assertEquals("风景背景", list.findViewById<TextView>(R.id.tv_title)!!.text.toString())
    }

    // ---- a moments-background list

    @Test
    fun momentsListCountsItsPicturesAndLoadsMore() {
        // Class 401 is the picture class used again in the next test.
        val list = momentsList(401, "风景背景")
        val count = list.findViewById<TextView>(R.id.tv_count)!!
        // The label reads 32 while only 30 are loaded, so it shows the class total reported by the
        // server rather than the loaded count.
        AppHost.waitUntil { count.text.toString() == "32张图片" }
        assertEquals(30, list.adapter.mData.filterNotNull().size)
        list.findViewById<SmartRefreshLayout>(R.id.smart)!!.pullUp()
        // A single pull brings in the remaining 2.
        AppHost.waitUntil { list.adapter.mData.filterNotNull().size == 32 }
        assertEquals(32, list.adapter.mData.filterNotNull().map { it.id }.distinct().size)
    }

    // ---- a moments background full screen

    @Test
    fun momentsDetailsPageOnAndDownload() {
        val saved = gallery(MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        val list = momentsList(401, "风景背景")
        AppHost.waitUntil { list.adapter.mData.size > 3 }
        // Unlike the emoji list, this grid is rv_data; position 1 opens the second picture.
        list.findViewById<RecyclerView>(R.id.rv_data)!!.tap(1)
        val details = follow<MomentsDetailsActivity>(list)
        assertEquals("风景背景", details.className)
        // Paging to 2 makes the details screen fetch the second page, up to 32 pictures.
        details.pager().setCurrentItem(2, false)
        AppHost.waitUntil { details.adapter.mData.filterNotNull().size == 32 }
        details.downloadAndAuthor(saved)
    }

    /** A video background has no picture to decode: its page stays, and the download saves the video. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aVideoBackgroundStaysOpenAndSavesTheVideo() {
        // A video save goes to the video collection, so the stream is registered there rather than
        // under images.
        val saved = gallery(MediaStore.Video.Media.EXTERNAL_CONTENT_URI)
        val list = momentsList(402, "动态背景")
        // Class 402 holds 5 items in all.
        AppHost.waitUntil { list.adapter.mData.size == 5 }
        list.findViewById<RecyclerView>(R.id.rv_data)!!.tap(0)
        val details = follow<MomentsDetailsActivity>(list)
        // Gives the page time to attempt a decode; the screen must still be open afterwards.
        AppHost.pass(3000)
        assertFalse(details.isFinishing)
        // For a video item, image1 holds the video URL, which is also the source of the expected
        // bytes.
        val video = details.adapter.getItem(details.pager().currentItem)!!.image1
        details.findViewById<View>(R.id.tv_download)!!.performClick()
        AppHost.waitUntil { toast()?.startsWith("保存在") == true }
        // The toast text must name the path the video was saved under.
        assertTrue(toast()!!.endsWith("Movies/haokan"))
        // Here the URL is used whole, with no query stripped, unlike in downloadAndAuthor.
        assertArrayEquals(URL(video).readBytes(), saved.toByteArray())
    }

    /** Pictures opened from a user's album page on through that album, not through their class. */
    @Test
    fun albumDetailsPageThroughTheAlbum() {
        // Opens the album of user 9002 with userType 2, the same user the search tests reach by
        // name.
        AppHost.prepare(app)
        val album = start<WpUserAlbumActivity>(Intent(app, WpUserAlbumActivity::class.java)
            .putExtra("userId", "9002").putExtra("userName", "像素小馆").putExtra("userType", 2))
        // Selecting tab 1 brings the avatar page up before it is looked up.
        album.findViewById<TabLayout>(R.id.tablayout)!!.getTabAt(1)!!.select()
        val heads = album.supportFragmentManager.fragments.filterIsInstance<UserAlbumHeadFragment>().single()
        // 25 is the user's full avatar count, checked before anything is tapped.
        AppHost.waitUntil { heads.mAdapter.mData.filterNotNull().size == 25 }
        val mine = heads.mAdapter.mData.filterNotNull().map { it.id }.toSet()
        heads.view!!.findViewById<RecyclerView>(R.id.rv_data)!!.tap(0)
        val details = follow<HeadDetailsActivity>(album)
        details.pager().setCurrentItem(1, false)
        // The details screen must load its list through the album user, so this field has to fill
        // in.
        AppHost.waitUntil { details.viewModel.headListByAlbumUserField.value != null }
        AppHost.pass(500)
        // The details list must hold exactly the album's pictures, with nothing from the picture's
        // class.
        assertEquals(mine, details.adapter.mData.filterNotNull().map { it.id }.toSet())
        // Loading in the details screen must leave the album's own list unchanged.
        assertEquals(mine, heads.mAdapter.mData.filterNotNull().map { it.id }.toSet())
    }

    // ---- the user's steps

    /** Main screen, tab 2 ("头像表情"), the page [index] of its three; the page once its grid arrived. */
    private fun tab2(index: Int): Pair<MainActivity, Fragment> {
        AppHost.prepare(app)
        val main = start<MainActivity>(Intent(app, MainActivity::class.java))
        AppHost.pass(1000)
        main.findViewById<View>(R.id.tv_back)?.performClick() // "later" on the update offer
        // Switches to the tab that hosts WallpaperHomeFragment.
        main.findViewById<View>(R.id.ll_find)!!.performClick()
        // The same index also picks the fragment type on the line below, so the two lists must
        // stay in the same order.
        main.findViewById<View>(listOf(R.id.rl_head, R.id.rl_emoji, R.id.rl_moments)[index])!!.performClick()
        val home = main.supportFragmentManager.fragments.first { it is WallpaperHomeFragment }
        val type = listOf(HeadPortraitClassFragment::class.java, EmojiClassFragment::class.java, MomentsClassFragment::class.java)[index]
        val page = home.childFragmentManager.fragments.single { type.isInstance(it) }
        // Waits for the grid adapter's data, then 300 ms more so its holders are laid out for
        // findViewHolderForAdapterPosition.
        AppHost.waitUntil { (page.grid().adapter as BaseRvViewBindAdapter<*>).mData.isNotEmpty() }
        AppHost.pass(300)
        return main to page
    }

    /** The avatar class 情侣头像 opened at its sub-class 甜蜜, as its first picture opens it. */
    private fun subClass(): HeadSubClassListActivity {
        AppHost.prepare(app)
        val screen = start<HeadSubClassListActivity>(Intent(app, HeadSubClassListActivity::class.java)
            .putExtra("classId", 201L).putExtra("className", "情侣头像").putExtra("tabIndex", 1))
        // The pager gets its adapter once the sub-classes have loaded; callers can read tabs and
        // lists after this.
        AppHost.waitUntil { screen.pager().adapter != null }
        return screen
    }

    /**
     * Opens class 301, "萌宠"; it does not wait, so callers wait for the data they need.
     */
    private fun emojiList(): EmojiListActivity {
        AppHost.prepare(app)
        return start(Intent(app, EmojiListActivity::class.java).putExtra("classId", 301L).putExtra("className", "萌宠"))
    }

    /**
     * Starts the list for any moments class; like emojiList, it leaves waiting to the caller.
     */
    private fun momentsList(classId: Long, name: String): MomentsListActivity {
        AppHost.prepare(app)
        return start(Intent(app, MomentsListActivity::class.java).putExtra("classId", classId).putExtra("className", name))
    }

    /** Download saves the current picture; "作者" shows its uploader, once the stand-in named them. */
    private fun BaseWpActivity<*>.downloadAndAuthor(saved: ByteArrayOutputStream) {
        // pager() here is the Activity extension for the ViewPager2; the current page's item is
        // the one that gets saved.
        val item = (pager().adapter as BaseRvViewBindAdapter<*>).getItem(pager().currentItem) as XWallpaper
        findViewById<View>(R.id.tv_download)!!.performClick()
        AppHost.waitUntil { toast()?.startsWith("保存在") == true }
        // substringBefore('?') drops any query from the image URL before fetching; a URL with no
        // '?' is used as it is.
        assertArrayEquals(URL(item.image1.substringBefore('?')).readBytes(), saved.toByteArray())

        // Asks the API directly for the name the popup should show.
        val uploader = api("user/getWallpaperUploaderInfo", """{"btType":"suit","wallpaperId":${item.id},"userId":1}""")
            .getAsJsonObject("data").get("userName").asString
        // Waits until the view model holds that same name, so the popup cannot show an earlier
        // value.
        AppHost.waitUntil { viewModel.wpUserInfoField.value?.data?.userName == uploader }
        findViewById<View>(R.id.tv_user_info)!!.performClick()
        val decor = window.decorView as ViewGroup
        // The popup is added as a child of the decor view; single fails if there is none or more
        // than one.
        val popup = (0 until decor.childCount).map { decor.getChildAt(it) }.single { it is WpUserInfoDialog }
        assertEquals(uploader, popup.findViewById<TextView>(R.id.tv_user_name)!!.text.toString())
    }

    /**
     * Robolectric's content resolver hands this stream to any output stream opened on
     * "<collection>/1", so the bytes saved there end up in it.
     */
    private fun gallery(collection: Uri) = ByteArrayOutputStream().also {
        shadowOf(app.contentResolver).registerOutputStream(Uri.parse("$collection/1"), it)
    }

    private fun Fragment.grid() = requireView().findViewById<RecyclerView>(R.id.rv_data)!!
    /**
     * On a HeadSubClassListActivity, Kotlin picks this more specific receiver, so pager() there
     * means the tab ViewPager and not the ViewPager2 below.
     */
    private fun HeadSubClassListActivity.pager() = findViewById<ViewPager>(R.id.viewpager)!!
    private fun HeadSubClassListActivity.tabs() = findViewById<TabLayout>(R.id.tabLayout)!!
    private fun HeadSubClassListActivity.list(name: String) =
        supportFragmentManager.fragments.filterIsInstance<HeadItemListFragment>().single { it.className == name }
    private fun HeadItemListFragment.items() = mAdapter.mData.filterNotNull()
    private fun Activity.pager() = findViewById<ViewPager2>(R.id.vp_image)!!
    /**
     * A ViewPager2's first child is its inner RecyclerView; the holder at currentItem is the page
     * being shown.
     */
    private fun Activity.page() =
        (pager().getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(pager().currentItem)!!.itemView

    /**
     * Holders that are not laid out give null and are skipped, so the result can be shorter than
     * itemCount.
     */
    private fun RecyclerView.texts(id: Int) =
        (0 until adapter!!.itemCount).mapNotNull { findViewHolderForAdapterPosition(it)?.itemView?.findViewById<TextView>(id)?.text?.toString() }

    /** Drags the list up past its end, as a finger does to load the next page. */
    private fun SmartRefreshLayout.pullUp() {
        // Assumes the list is the layout's first child.
        val list = getChildAt(0) as RecyclerView
        // The list is scrolled to its end first so the drag reaches the load-more footer and not
        // the list.
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        AppHost.pass(200)
        val x = width / 2f
        val t = SystemClock.uptimeMillis()
        // The drag starts at 80% of the height and moves up 20 px every 20 ms for 20 steps: on a
        // 1000 px view, from 800 to 400 over 400 ms.
        dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, height * 0.8f, 0))
        for (i in 1..20) dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x, height * 0.8f - i * 20, 0))
        dispatchTouchEvent(MotionEvent.obtain(t, t + 420, MotionEvent.ACTION_UP, x, height * 0.8f - 400, 0))
        // Gives the load that the gesture started time to begin before the caller waits.
        AppHost.pass(500)
    }

}
