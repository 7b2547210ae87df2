/*
 * Robolectric tests of the wallpaper screens. They cover the Home page's static and live grids
 * with class tabs, sub-classes, sorting and paging, and the full-screen WpDetailsActivity pager
 * with its uploader, preview and video player. They also cover download to MediaStore with a
 * full-screen ad, setting the lock and home wallpaper, and an album that unlocks after two reward
 * ads. startHome prepares AppHost and sets main, which open() reads the started intent from, so
 * startHome runs first in the tests that use open. grid() waits until the shown class page has
 * data and is laid out. open() and details() then turn a grid tap into a started detail screen.
 */
package com.drarinex.ljyh.jobs

import android.app.WallpaperManager
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.drarinex.common.databinding.ItemWpDetailsBinding
import com.drarinex.core.utils.LocalStorage
import com.drarinex.core.view.rv.ViewBindingHolder
import com.drarinex.ljyh.AppHost
import com.drarinex.ljyh.AppHost.start
import com.drarinex.ljyh.AppHost.toast
import com.drarinex.ljyh.R
import com.drarinex.ljyh.activity.MainActivity
import com.drarinex.ljyh.activity.WpDetailsActivity
import com.drarinex.ljyh.activity.WpUserAlbumActivity
import com.drarinex.ljyh.dialog.WallpaperClassPopupView
import com.drarinex.ljyh.fragment.ClassWpFragment
import com.drarinex.ljyh.fragment.UserAlbumWpFragment
import com.drarinex.ljyh.ui.fragment.HomeCommonFragment
import com.drarinex.ljyh.ui.fragment.HomeFragment
import com.drarinex.ljyh.ui.fragment.HomeGifFragment
import java.io.ByteArrayOutputStream
import java.net.URL
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Browse static and live wallpapers, view, download and set one, unlock a locked album. */
@RunWith(RobolectricTestRunner::class)
class WallpaperJobsTest {
    /**
     * A getter, so the application is read again on each use.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Set by startHome, and used by open() to take the intent that the grid tap started.
     */
    private lateinit var main: MainActivity

    private fun startHome(installTime: Long = 1700000000000L): HomeFragment {
        AppHost.prepare(app, installTime)
        main = start<MainActivity>()
        AppHost.pass(1000)
        // first() throws when main holds no HomeFragment.
        return main.supportFragmentManager.fragments.first { it is HomeFragment } as HomeFragment
    }

    /** The class page a Home page shows, once its grid has arrived and been laid out. */
    private fun grid(page: Fragment): ClassWpFragment {
        // Among the page's child fragments, the resumed ClassWpFragment is the one on screen. It
        // is null until one is resumed.
        val shown = { page.childFragmentManager.fragments.firstOrNull { it is ClassWpFragment && it.isResumed } as ClassWpFragment? }
        AppHost.waitUntil { shown()?.mAdapter?.mData?.isNotEmpty() == true }
        // The extra time lets the grid lay out its cells, so that findViewHolderForAdapterPosition
        // can find them.
        AppHost.pass(300)
        return shown()!!
    }

    /**
     * mData holds nulls where feed ads sit, so indices into wallpapers() can differ from adapter
     * positions.
     */
    private fun ClassWpFragment.wallpapers() = mAdapter.mData.filterNotNull()

    /** Taps the grid cell at adapter position [pos] (0 is the sort header) and opens what it starts. */
    private fun open(grid: ClassWpFragment, pos: Int): WpDetailsActivity {
        // The header takes position 0. In viewWallpapersFullScreen, position 2 opens on pager item
        // 1, which is wallpapers()[1].
        grid.binding.rvData.findViewHolderForAdapterPosition(pos)!!.itemView.performClick()
        return details(shadowOf(main).nextStartedActivity)
    }

    private fun details(intent: Intent): WpDetailsActivity =
        start<WpDetailsActivity>(intent).also { AppHost.pass(1000) }

    /**
     * ViewPager2 keeps its pages in a RecyclerView as its first child. The page is the holder at
     * the current item, and the cast fails if that page is not laid out yet.
     */
    private fun WpDetailsActivity.page(): ItemWpDetailsBinding =
        ((binding.vpImage.getChildAt(0) as RecyclerView)
            .findViewHolderForAdapterPosition(binding.vpImage.currentItem) as ViewBindingHolder).getViewBinding()

    /**
     * This is null until the view model has loaded the uploader's info.
     */
    private fun WpDetailsActivity.uploader() = viewModel.wpUserInfoField.value?.data?.userName

    /** Picks a row of the "set" bottom list, and waits until the loading dialog is gone. */
    private fun setAs(d: WpDetailsActivity, row: Int) {
        d.page().btnSave.performClick()
        // The latest dialog at this point is the bottom list, whose content view holds a
        // RecyclerView of rows.
        val list = ShadowDialog.getLatestDialog().findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as RecyclerView
        AppHost.pass(100)
        list.findViewHolderForAdapterPosition(row)!!.itemView.performClick()
        // After the row click the latest dialog is the loading one, so it is captured before the
        // wait.
        val loading = ShadowDialog.getLatestDialog()
        AppHost.waitUntil { !loading.isShowing }
        AppHost.pass(600)
    }

    @Test
    fun browseStaticWallpapersByClassSortAndPage() {
        // first() throws if the Home page holds no HomeCommonFragment.
        val common = startHome().childFragmentManager.fragments.first { it is HomeCommonFragment } as HomeCommonFragment
        val grid = grid(common)
        val tabs = common.binding.tabLayout
        assertEquals(listOf("风景", "人像", "动漫"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        assertEquals(listOf("山川", "海洋", "星空"), grid.subClassAdapter.mData.map { it!!.className })
        // The first page holds 12 wallpapers, all of the first sub-class, 1011, with ad cells
        // mixed in.
        assertEquals(12, grid.wallpapers().size)
        assertTrue(grid.wallpapers().all { it.classId == 1011L })
        assertTrue("feed ads in the grid", grid.mAdapter.mData.contains(null))

        val hot = grid.wallpapers().map { it.id }
        // Switching to the newest sort must change the id list, while the class stays 1011.
        grid.subclassSortBinding.linNews.performClick()
        AppHost.waitUntil { grid.wallpapers().map { it.id } != hot }
        assertTrue(grid.wallpapers().all { it.classId == 1011L })

        grid.binding.smart.autoLoadMore()
        // The second page is appended, so 12 becomes 24.
        AppHost.waitUntil { grid.wallpapers().size == 24 }
        assertTrue(grid.wallpapers().all { it.classId == 1011L })

        // load-more pages the selected sub-class: 海洋 has one page only
        grid.subclassSortBinding.rvSubClass.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        AppHost.waitUntil { grid.wallpapers().all { it.classId == 1012L } }
        grid.binding.smart.autoLoadMore()
        AppHost.pass(1500)
        assertEquals(8, grid.wallpapers().size)
        assertTrue(grid.wallpapers().all { it.classId == 1012L })

        // a list that reached its end loads its second page again after a sub-class or sort switch
        fun loadMore() = AppHost.pass(500).also { grid.binding.smart.autoLoadMore() }
        grid.subclassSortBinding.rvSubClass.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        AppHost.waitUntil { grid.wallpapers().all { it.classId == 1011L } }
        loadMore()
        AppHost.waitUntil { grid.wallpapers().size == 24 }
        loadMore()
        // The third page of 1011 adds 6 items (24 + 6 = 30). The fourth load-more finds no more
        // items.
        AppHost.waitUntil { grid.wallpapers().size == 30 }
        loadMore()
        AppHost.pass(1500)
        grid.subclassSortBinding.linHot.performClick()
        // A sort switch restarts at 12 items, and the next load-more gives 24 again, even though
        // the list had reached its end before the switch.
        AppHost.waitUntil { grid.wallpapers().size == 12 }
        loadMore()
        AppHost.waitUntil { grid.wallpapers().size == 24 }

        common.binding.ivMore.performClick()
        val decor = main.window.decorView as ViewGroup
        // The class popup is added as a direct child of the window's decor view, and first()
        // throws if it is absent.
        val popup = (0 until decor.childCount).map { decor.getChildAt(it) }.first { it is WallpaperClassPopupView }
        val chips = popup.findViewById<ViewGroup>(R.id.vg_sub_class_list)!!
        // Chip 2 is the third class. Clicking it moves the pager to page 2, whose grid is class
        // 1031.
        assertEquals("动漫", (chips.getChildAt(2) as TextView).text)
        chips.getChildAt(2).performClick()
        assertEquals(2, common.binding.viewpager.currentItem)
        assertTrue(grid(common).wallpapers().all { it.classId == 1031L })
    }

    @Test
    fun classPagesKeepTheirClassWhenRecreated() {
        AppHost.prepare(app)
        val screen = Robolectric.buildActivity(MainActivity::class.java).setup()
        AppHost.pass(1000)
        // the system rebuilds the class pages (a rotation, say): each keeps its class, and the app goes on
        assertNull(AppHost.exitStatus { screen.recreate(); AppHost.pass(1000) })
        val home = screen.get().supportFragmentManager.fragments.first { it is HomeFragment }
        val grid = grid(home.childFragmentManager.fragments.first { it is HomeCommonFragment })
        assertTrue(grid.wallpapers().all { it.classId == 1011L })
    }

    @Test
    fun browseLiveWallpapersAndPlayOne() {
        val home = startHome()
        // lin02 switches the Home page to the live wallpapers.
        home.binding.lin02.performClick()
        val gif = home.childFragmentManager.fragments.first { it is HomeGifFragment } as HomeGifFragment
        val grid = grid(gif)
        assertEquals(listOf("自然", "城市"), gif.tabList.map { it.className })
        assertTrue(grid.wallpapers().all { it.type == "dynamic" && it.classId == 5011L })

        // Position 1 opens the first live wallpaper, so pager item 0 is the one that must appear
        // in the video view cache.
        val d = open(grid, 1)
        val page = d.page()
        // the player stand-in prepared the video: the cover (above the surface) is gone
        assertEquals(View.GONE, page.root.getChildAt(1).visibility)
        assertEquals(View.GONE, page.btnSave.visibility)
        assertTrue(0 in d.mAdapter!!.videoViewCache.keys)
        // The pager goes forward to item 4 and back to 0, with 100 passing on each step. The
        // revisited first page must then hold exactly one SurfaceView.
        for (p in listOf(1, 2, 3, 4, 3, 2, 1, 0)) {
            d.binding.vpImage.currentItem = p
            AppHost.pass(100)
        }
        assertEquals(1, (0 until d.page().root.childCount).count { d.page().root.getChildAt(it) is android.view.SurfaceView })
    }

    @Test
    fun viewWallpapersFullScreen() {
        val grid = grid(startHome().childFragmentManager.fragments.first { it is HomeCommonFragment })
        val d = open(grid, 2)
        assertEquals(1, d.binding.vpImage.currentItem)
        assertEquals(grid.wallpapers()[1].id, d.mAdapter!!.getItem(1)!!.id)
        // The uploader changes with the pager item. The view model loads it again after the move
        // to item 2.
        assertEquals("山川摄影", d.uploader())
        d.binding.vpImage.currentItem = 2
        AppHost.pass(1000)
        assertEquals(grid.wallpapers()[2].id, d.mAdapter!!.getItem(2)!!.id)
        assertEquals("夜色收藏家", d.uploader())

        // Each tap on preview flips ivApp between VISIBLE and GONE.
        d.page().linPreview.performClick()
        assertEquals(View.VISIBLE, d.binding.ivApp.visibility)
        d.page().linPreview.performClick()
        assertEquals(View.GONE, d.binding.ivApp.visibility)
        d.page().linCollect.performClick()
        assertEquals("敬请期待，请关注最新版本", toast())
    }

    @Test
    fun downloadShowsTheInterstitialThenSavesUnlessUnlocked() {
        val grid = grid(startHome().childFragmentManager.fragments.first { it is HomeCommonFragment })
        val d = open(grid, 1)
        val item = d.mAdapter!!.getItem(0)!!
        val saved = ByteArrayOutputStream()
        // Bytes that the app writes to the images URI with id 1 are collected in saved.
        shadowOf(app.contentResolver).registerOutputStream(Uri.parse("${MediaStore.Images.Media.EXTERNAL_CONTENT_URI}/1"), saved)
        // The count of ads shown so far is taken first, so the checks below count only the ads
        // this test causes.
        val ads = TTFullScreenVideoAd.shown.size
        d.page().linDownload.performClick()
        AppHost.waitUntil { toast()?.startsWith("保存") == true }
        assertTrue(toast()!!.startsWith("保存在"))
        assertEquals("YOUR_FULL_SCREEN_AD_ID", TTFullScreenVideoAd.shown.drop(ads).single())
        val entry = shadowOf(app.contentResolver).insertStatements.last().contentValues
        assertEquals("${item.id}.png", entry.getAsString(MediaStore.MediaColumns.DISPLAY_NAME))
        assertEquals("Pictures/haokan", entry.getAsString(MediaStore.MediaColumns.RELATIVE_PATH))
        // The saved bytes must equal the file at image1 with its query string removed.
        assertArrayEquals(URL(item.image1.substringBefore("?")).readBytes(), saved.toByteArray())

        // the download unlock (from the task centre) skips the interstitial
        LocalStorage.getInstance().putBoolean("download_unlock", true)
        // Clearing the toasts makes the wait below see the second download's toast, not the first
        // one's.
        ShadowToast.reset()
        d.page().linDownload.performClick()
        AppHost.waitUntil { toast()?.startsWith("保存") == true }
        assertEquals(1, TTFullScreenVideoAd.shown.size - ads)
    }

    @Test
    fun setAsHomeLockOrBoth() {
        val grid = grid(startHome().childFragmentManager.fragments.first { it is HomeCommonFragment })
        val d = open(grid, 1)
        val manager = shadowOf(WallpaperManager.getInstance(app))
        setAs(d, 1)
        // Row 1 sets only the lock screen, so the system wallpaper is still null. Row 2 then sets
        // the system wallpaper.
        assertNotNull(manager.getBitmap(WallpaperManager.FLAG_LOCK))
        assertEquals(null, manager.getBitmap(WallpaperManager.FLAG_SYSTEM))
        setAs(d, 2)
        assertNotNull(manager.getBitmap(WallpaperManager.FLAG_SYSTEM))
    }

    @Test
    fun lockedAlbumOpensAfterTwoRewardAds() {
        AppHost.prepare(app, 1700000008000L)
        val intent = Intent(app, WpUserAlbumActivity::class.java)
            .putExtra("userId", "9001").putExtra("userType", 3).putExtra("userName", "山川摄影")
        // Each call starts a fresh album screen from the same intent and waits until its list has
        // data.
        fun album(): Pair<WpUserAlbumActivity, UserAlbumWpFragment> {
            val a = start<WpUserAlbumActivity>(intent)
            val f = a.supportFragmentManager.fragments.first { it is UserAlbumWpFragment } as UserAlbumWpFragment
            AppHost.waitUntil { f.mAdapter.mData.isNotEmpty() }
            AppHost.pass(300)
            return a to f
        }
        val (a, f) = album()
        // blurNumber is 0 while the album is locked and -1 once it is unlocked.
        assertEquals(0, f.mAdapter.blurNumber)
        f.binding.rvData.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val d = details(shadowOf(a).nextStartedActivity)
        assertEquals(View.VISIBLE, d.binding.linLookAdDownload.visibility)
        // The counter goes from (0/2) to (1/2), and after the second ad the button is GONE.
        assertEquals("(0/2)", d.binding.tvLookNumber.text)
        d.binding.linLookAdDownload.performClick()
        AppHost.pass(1000)
        assertEquals("(1/2)", d.binding.tvLookNumber.text)
        assertEquals(0, d.mAdapter!!.blurNumber)
        d.binding.linLookAdDownload.performClick()
        AppHost.pass(1000)
        assertEquals(View.GONE, d.binding.linLookAdDownload.visibility)
        assertEquals(-1, d.mAdapter!!.blurNumber)

        // the stand-in counted both views: the album opens unlocked
        val (_, again) = album()
        assertEquals(-1, again.mAdapter.blurNumber)
        assertEquals(2, again.currentLookAdCount)
        assertFalse(again.mAdapter.mData.isEmpty())
    }
}
