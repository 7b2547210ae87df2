/*
 * Robolectric tests that drive the start from WelcomeActivity through the privacy-agreement dialog
 * and the splash to MainActivity. They also open the agreement pages in the common
 * WebViewActivity, and they check that refusing ends with exit status 0 while the agreement stays
 * unset. The views and texts helpers flatten a window's view tree, so the tests can find shown
 * text and the single WebView. launch and page bundle the checks that several tests share. Each
 * test calls AppHost.prepare on the application before it starts any activity.
 */
package com.drarinex.ljyh.jobs

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import com.drarinex.ljyh.AppHost
import com.drarinex.ljyh.AppHost.exitStatus
import com.drarinex.ljyh.AppHost.follow
import com.drarinex.ljyh.AppHost.popup
import com.drarinex.ljyh.AppHost.start
import com.drarinex.ljyh.R
import com.drarinex.ljyh.activity.MainActivity
import com.drarinex.ljyh.activity.WelcomeActivity
import com.drarinex.ljyh.dialog.UserPrivacyAgreementDialog
import com.drarinex.ljyh.manager.AgreementManger
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The start from the launcher to the main screen, and the privacy agreement. */
@RunWith(RobolectricTestRunner::class)
class StartJobsTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Collects the tree depth-first, with each view before its children and children in index
     * order. A layout holding two TextViews gives [layout, text1, text2], and a view that is not a
     * ViewGroup gives a one-element list.
     */
    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /**
     * Only TextView subclasses contribute. Each text becomes a String, so a later contains call
     * matches a whole shown text, not a substring of one.
     */
    private fun texts(view: View) = views(view).filterIsInstance<TextView>().map { it.text.toString() }

    /** The launcher (agreeing, when it asks) and the splash: the next screen it started. */
    private fun launch(asks: Boolean): Intent? {
        val welcome = start<WelcomeActivity>()
        // Here the dialog must be present exactly when asks is true, so launch(asks = false) also
        // proves that no dialog appeared.
        assertEquals(asks, popup<UserPrivacyAgreementDialog>(welcome) != null)
        // When no dialog is shown, the null-safe chain skips the click.
        popup<UserPrivacyAgreementDialog>(welcome)?.findViewById<View>(R.id.tv_agree)?.performClick()
        AppHost.pass(500)
        // peekNextStartedActivity leaves the intent queued. A null here, after 500 have passed,
        // shows that the splash waits longer than that before moving on.
        assertNull("the splash stays a while", shadowOf(welcome).peekNextStartedActivity())
        // the splash's delay runs on the coroutines' default (wall-clock) timer
        AppHost.waitUntil(12000) { shadowOf(welcome).peekNextStartedActivity() != null }
        assertTrue(welcome.isFinishing)
        // Unlike the peek above, nextStartedActivity also removes the intent from the shadow's
        // queue.
        return shadowOf(welcome).nextStartedActivity
    }

    /** The page [from] started: the common web screen with its title and address. */
    private fun page(from: Activity, title: String, url: String) {
        val web = follow<com.drarinex.common.activity.WebViewActivity>(from)
        // The title must equal the whole text of some TextView in the web screen's window.
        assertTrue(texts(web.window.decorView).contains(title))
        // single() fails when the window holds no WebView or more than one.
        assertEquals(url, shadowOf(views(web.window.decorView).filterIsInstance<WebView>().single()).lastLoadedUrl)
    }

    @Test
    fun firstStartAgreesThenSplashLeadsToMainWithItsTabsFromTheStandIn() {
        // The guest name expected on the Me tab below ends in 0000001234, the last ten digits of
        // this value.
        AppHost.prepare(app, 1700000001234L)
        val next = launch(asks = true)
        assertEquals(MainActivity::class.java.name, next?.component?.className)
        val main = start<MainActivity>(next!!)
        val tabs = listOf(R.id.ll_home to "山川", R.id.ll_find to "情侣头像", R.id.ll_ai to "Ai 文生图", R.id.ll_user to "游客0000001234")
        for ((tab, shown) in tabs) {
            main.findViewById<View>(tab)!!.performClick()
            // Each tab is clicked and then the test waits until the content pager shows that tab's
            // text, one tab at a time.
            AppHost.waitUntil { texts(main.findViewById(R.id.vp_content)!!).contains(shown) }
        }
    }

    @Test
    fun agreementIsAskedOnceAndItsPagesOpenTitled() {
        AppHost.prepare(app)
        val welcome = start<WelcomeActivity>()
        // The !! fails at once if a fresh install shows no agreement dialog.
        val dialog = popup<UserPrivacyAgreementDialog>(welcome)!!
        dialog.findViewById<View>(R.id.tv_agreement_2)!!.performClick()
        page(welcome, "用户协议", "https://www.sample-site.example/user_agreement.html")
        dialog.findViewById<View>(R.id.tv_agreement_4)!!.performClick()
        page(welcome, "隐私政策", "https://www.sample-site.example/privacy_policy.html")
        assertNotNull("reading the pages leaves the dialog open", popup<UserPrivacyAgreementDialog>(welcome))

        // agreed once: a second start goes straight to the splash and on
        dialog.findViewById<View>(R.id.tv_agree)!!.performClick()
        assertEquals(MainActivity::class.java.name, launch(asks = false)?.component?.className)

        // the Me tab's rows open the same pages
        val main = start<MainActivity>()
        main.findViewById<View>(R.id.ll_user)!!.performClick()
        com.drarinex.common.ext.lastTime = 0
        main.findViewById<View>(R.id.agree_view)!!.performClick()
        // The title and host here differ from the dialog's pages, so the Me tab rows are checked
        // against their own addresses.
        page(main, "服务协议", "https://www.wallpaper-site.example/user_agreement.html")
        com.drarinex.common.ext.lastTime = 0
        main.findViewById<View>(R.id.private_view)!!.performClick()
        page(main, "隐私政策", "https://www.wallpaper-site.example/privacy_policy.html")
    }

    @Test
    fun refusingTheAgreementEndsTheApp() {
        AppHost.prepare(app)
        val welcome = start<WelcomeActivity>()
        // The click runs inside exitStatus, which returns the status the test compares with 0.
        val status = exitStatus { popup<UserPrivacyAgreementDialog>(welcome)!!.findViewById<View>(R.id.tv_exit)!!.performClick() }
        assertEquals(0, status)
        assertFalse(AgreementManger.isAgree())
    }

}
