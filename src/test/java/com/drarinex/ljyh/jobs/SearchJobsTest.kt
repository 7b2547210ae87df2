/*
 * Drives SearchActivity, WpUserAlbumActivity and the uploader popup under Robolectric: it types
 * and submits keywords, switches result kinds, pages with autoLoadMore and checks the intents that
 * get started. AppHost.prepare runs before every test with a fixed value, so each test starts from
 * the same state. Tests enter either on SearchActivity or through openAlbum, which searches users
 * and starts the first one's album. Network loss is simulated by clearing the shadow
 * ConnectivityManager's active network and then restoring the one saved beforehand. Lists are read
 * through items(), which drops null adapter slots.
 */
package com.drarinex.ljyh.jobs

import android.app.Activity
import android.net.ConnectivityManager
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.drarinex.common.bean.XWallpaper
import com.drarinex.common.config.CommonTags
import com.drarinex.core.view.rv.BaseRvViewBindAdapter
import com.drarinex.ljyh.AppHost
import com.drarinex.ljyh.AppHost.start
import com.drarinex.ljyh.AppHost.tap
import com.drarinex.ljyh.R
import com.drarinex.ljyh.activity.EmojiDetailsActivity
import com.drarinex.ljyh.activity.HeadDetailsActivity
import com.drarinex.ljyh.activity.MainActivity
import com.drarinex.ljyh.activity.SearchActivity
import com.drarinex.ljyh.activity.WpDetailsActivity
import com.drarinex.ljyh.activity.WpUserAlbumActivity
import com.drarinex.ljyh.adapter.WpAdapter
import com.drarinex.ljyh.dialog.WpUserInfoDialog
import com.google.android.material.tabs.TabLayout
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Search, a user's album, the uploader popup; against the API stand-in. */
@RunWith(RobolectricTestRunner::class)
class SearchJobsTest {

    /** A guest of its own: the stand-in counts album unlocks per user. */
    @Before
    fun prepare() = AppHost.prepare(RuntimeEnvironment.getApplication(), 1_700_000_011_000L)

    @Test
    fun searchFindsWallpapersLiveWallpapersAndUsersAndKeepsHistory() {
        // Started with no explicit intent; only its search field is used, to reach SearchActivity.
        val main = start<MainActivity>()
        main.findViewById<View>(R.id.et_search)!!.performClick()
        val search = start<SearchActivity>(shadowOf(main).nextStartedActivity)
        val results = search.findViewById<RecyclerView>(R.id.search_recyclerview)!!

        search.submit("海洋")
        // First pages differ by keyword: 8 results for "海洋", 10 for "山川".
        AppHost.waitUntil { results.items().size == 8 }
        search.submit("山川")
        AppHost.waitUntil { results.items().size == 10 }
        // Every result of the second search must belong to class 1011, so the results of the first
        // search must have been replaced.
        assertTrue(results.items().all { (it as XWallpaper).classId == 1011L })
        // autoLoadMore starts the footer's load as a pull would; the 1000 ms lets the request
        // answer.
        fun loadMore() = search.findViewById<SmartRefreshLayout>(R.id.smart)!!.autoLoadMore().also { AppHost.pass(1000) }
        // without a network a pull sends nothing: the footer stops, and the next pull asks for page 2
        val network = search.getSystemService(ConnectivityManager::class.java)!!.activeNetworkInfo
        val connectivity = shadowOf(search.getSystemService(ConnectivityManager::class.java))
        connectivity.setActiveNetworkInfo(null)
        loadMore()
        assertEquals(CommonTags.NO_NET_TIP, AppHost.toast())
        // State None means the footer was reset and is not left loading, so a later pull can fire.
        assertEquals(RefreshState.None, search.findViewById<SmartRefreshLayout>(R.id.smart)!!.state)
        connectivity.setActiveNetworkInfo(network)
        loadMore()
        // 20 shows that page 2 was asked for; the failed pull did not advance the page count.
        AppHost.waitUntil { results.items().size == 20 }
        val history = search.findViewById<RecyclerView>(R.id.history_recyclerview)!!
        // History lists the newest keyword first, with each keyword once.
        assertEquals(listOf("山川", "海洋"), history.items())

        // a list that reached its end, re-run from history, loads its second page again
        loadMore()
        AppHost.waitUntil { results.items().size == 30 }
        // A pull after the end, which must not stop the history re-run below from paging again.
        loadMore()
        search.findViewById<TextView>(R.id.et_search)!!.text = ""
        history.tap(0)
        // Re-running from history starts again at page 1, with 10 results.
        AppHost.waitUntil { results.items().size == 10 }
        loadMore()
        // The next pull loads page 2 again, so the page count was reset along with the end-of-list
        // state.
        AppHost.waitUntil { results.items().size == 20 }

        search.findViewById<View>(R.id.rl_02)!!.performClick()
        // "山川" gives no results in this tab, so the empty view must show.
        AppHost.waitUntil { search.findViewById<View>(R.id.lin_empty)!!.visibility == View.VISIBLE }
        search.findViewById<View>(R.id.rl_03)!!.performClick()
        AppHost.waitUntil { results.items().isNotEmpty() }
        results.tap(0)
        // The first user result carries userId "9001" into the screen it starts.
        assertEquals("9001", shadowOf(search).nextStartedActivity.getStringExtra("userId"))

        // back on wallpapers, an emptied field shows the history; a tap re-runs the keyword
        search.findViewById<View>(R.id.rl_01)!!.performClick()
        // Returning to wallpapers reruns the current keyword and gives its first page of 10.
        AppHost.waitUntil { results.items().size == 10 }
        search.findViewById<TextView>(R.id.et_search)!!.text = ""
        // Position 1 is the older keyword, "海洋"; the tap must both search and fill the field.
        history.tap(1)
        AppHost.waitUntil { results.items().size == 8 }
        assertEquals("海洋", search.findViewById<TextView>(R.id.et_search)!!.text.toString())
        search.findViewById<View>(R.id.iv_delete)!!.performClick()
        // Deleting history empties the list at once, without waiting.
        assertEquals(0, history.items().size)
    }

    @Test
    fun blankKeywordSearchesNothing() {
        val search = start<SearchActivity>()
        // A keyword of spaces only must be treated as empty.
        search.submit("   ")
        AppHost.pass(1000)
        // The results area stays hidden, and the list below stays empty.
        assertEquals(View.GONE, search.findViewById<View>(R.id.lin_search)!!.visibility)
        assertEquals(0, search.findViewById<RecyclerView>(R.id.search_recyclerview)!!.items().size)
    }

    @Test
    fun userAlbumShowsTheTabsOfTheUserAndOpensTheirPictures() {
        // Opens the album of the first user found for "像素".
        val album = openAlbum("像素")
        assertEquals("像素小馆的相册", album.findViewById<TextView>(R.id.tv_title)!!.text.toString())
        val tabs = album.findViewById<TabLayout>(R.id.tablayout)!!
        assertEquals(listOf("壁纸", "头像", "表情包"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        // All three pages already have views, so their grids are taken before any tab is selected;
        // the wallpaper grid is skipped.
        val (_, heads, emoji) = album.grids()
        AppHost.waitUntil { heads.items().size == 25 && emoji.items().size == 20 }

        // The tab is selected before its grid is tapped, as a user would do.
        tabs.getTabAt(1)!!.select()
        heads.tap(0)
        val head = shadowOf(album).nextStartedActivity
        assertEquals(HeadDetailsActivity::class.java.name, head.component!!.className)
        // The whole loaded list of 25 goes into the intent, so the details screen can page through
        // it.
        assertEquals(25, (head.getSerializableExtra("dataList") as List<*>).filterNotNull().size)
        tabs.getTabAt(2)!!.select()
        emoji.tap(3)
        val face = shadowOf(album).nextStartedActivity
        assertEquals(EmojiDetailsActivity::class.java.name, face.component!!.className)
        // The emoji grid has no header, so the tapped position is passed as it is.
        assertEquals(3, face.getIntExtra("position", -1))

        // the system re-creates the album (a rotation, say): each page keeps the user's pictures
        val again = Robolectric.buildActivity(WpUserAlbumActivity::class.java, album.intent).setup().recreate().get()
        // drop(1) skips the wallpaper page; the avatar and emoji pages must reload to the same
        // counts after the re-creation.
        AppHost.waitUntil { again.grids().drop(1).map { it.items().size } == listOf(25, 20) }
    }

    @Test
    fun lockedAlbumIsBlurredAndPagesOn() {
        val album = openAlbum("山川")
        // This user's album shows only the wallpaper tab.
        assertEquals(1, album.findViewById<TabLayout>(R.id.tablayout)!!.tabCount)
        val wallpapers = album.grids()[0]
        AppHost.waitUntil { wallpapers.items().size == 30 }
        // The adapter's blurNumber is 0 for this album.
        assertEquals(0, (wallpapers.adapter as WpAdapter).blurNumber)
        val smart = album.fragments()[0].view!!.findViewById<SmartRefreshLayout>(R.id.smart)!!
        // without a network the pull sends nothing and its footer stops
        val network = album.getSystemService(ConnectivityManager::class.java)!!.activeNetworkInfo
        val connectivity = shadowOf(album.getSystemService(ConnectivityManager::class.java))
        connectivity.setActiveNetworkInfo(null)
        smart.autoLoadMore()
        AppHost.pass(1000)
        assertEquals(RefreshState.None, smart.state)
        connectivity.setActiveNetworkInfo(network)
        smart.autoLoadMore()
        AppHost.pass(1000)
        // The second page adds 8, for 38 in all.
        AppHost.waitUntil { wallpapers.items().size == 38 }

        wallpapers.tap(1)
        val details = shadowOf(album).nextStartedActivity
        assertEquals(WpDetailsActivity::class.java.name, details.component!!.className)
        // The blur value and the album owner's id are passed on to the details screen.
        assertEquals(0, details.getIntExtra("blurNumber", -1))
        assertEquals("9001", details.getStringExtra("currentUserId"))
    }

    @Test
    fun uploaderPopupOpensTheirAlbumAndReportsThePicture() {
        val album = openAlbum("像素")
        val heads = album.grids()[1]
        AppHost.waitUntil { heads.items().size == 25 }
        album.findViewById<TabLayout>(R.id.tablayout)!!.getTabAt(1)!!.select()
        heads.tap(0)
        // Started from the intent that the album's tap produced.
        val head = start<HeadDetailsActivity>(shadowOf(album).nextStartedActivity)
        AppHost.pass(1000)
        head.findViewById<View>(R.id.tv_user_info)!!.performClick()
        // var, because the popup is looked up again after it is reopened.
        var popup = head.popup()
        assertEquals("像素小馆", popup.findViewById<TextView>(R.id.tv_user_name)!!.text.toString())
        popup.findViewById<View>(R.id.tv_report)!!.performClick()
        AppHost.waitUntil { ShadowToast.getLatestToast() != null }
        // The toast uses a custom view, so its text is read from the core module's toast_text.
        assertEquals("举报成功", ShadowToast.getLatestToast().view!!.findViewById<TextView>(com.drarinex.core.R.id.toast_text)!!.text)

        AppHost.pass(1000) // the button takes one tap a second
        head.findViewById<View>(R.id.tv_user_info)!!.performClick()
        popup = head.popup()
        // Tapping the user row opens the uploader's album with their id and type.
        popup.findViewById<View>(R.id.lin_user_info)!!.performClick()
        val next = shadowOf(head).nextStartedActivity
        assertEquals(WpUserAlbumActivity::class.java.name, next.component!!.className)
        assertEquals("9002", next.getStringExtra("userId"))
        assertEquals(2, next.getIntExtra("userType", 0))
    }

    // ---- the user's steps

    private fun SearchActivity.submit(keyword: String) {
        // Setting the text does not search by itself; the submit click does.
        findViewById<TextView>(R.id.et_search)!!.text = keyword
        findViewById<View>(R.id.tv_search_submit)!!.performClick()
    }

    /** Searches users for [keyword] and opens the first one's album. */
    private fun openAlbum(keyword: String): WpUserAlbumActivity {
        val search = start<SearchActivity>()
        search.findViewById<View>(R.id.rl_03)!!.performClick()
        search.submit(keyword)
        val users = search.findViewById<RecyclerView>(R.id.search_recyclerview)!!
        AppHost.waitUntil { users.items().isNotEmpty() }
        users.tap(0)
        // Starts the album from the intent the user tap produced.
        return start(shadowOf(search).nextStartedActivity)
    }

    /**
     * Keeps only fragments whose view contains rv_data, in fragment manager order; the tests take
     * index 0 as wallpapers, 1 as avatars and 2 as emoji.
     */
    private fun WpUserAlbumActivity.fragments(): List<Fragment> =
        supportFragmentManager.fragments.filter { it.view?.findViewById<View>(R.id.rv_data) != null }

    private fun WpUserAlbumActivity.grids() = fragments().map { it.view!!.findViewById<RecyclerView>(R.id.rv_data)!! }

    private fun Activity.popup(): View {
        // Lets the popup be added before it is looked up; AppHost.popup finds it by type on this
        // activity.
        AppHost.pass(300)
        return AppHost.popup<WpUserInfoDialog>(this)!!
    }

    /**
     * Null slots in the adapter data are dropped before counting or comparing.
     */
    private fun RecyclerView.items(): List<Any> = (adapter as BaseRvViewBindAdapter<*>).mData.filterNotNull()
}
