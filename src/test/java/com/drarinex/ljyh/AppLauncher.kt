package com.drarinex.ljyh

import android.view.View
import com.drarinex.ljyh.activity.MainActivity
import com.drarinex.ljyh.activity.WelcomeActivity
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.Request
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import kotlin.system.exitProcess

/**
 * Starts the app as its users would, under Robolectric as the host: the API stand-in, the launcher
 * activity under the real WpApplication and manifest, the agreement, the splash, the main screen's
 * four tabs; saves each step's screen as a PNG. Robolectric's sandbox exists only inside its JUnit
 * runner, so main() hands one method to JUnitCore (the name keeps surefire from running it).
 *   mvn -q test-compile exec:exec@start
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppLauncher {
    companion object {
        @JvmStatic
        fun main(args: Array<String>) {
            val result = JUnitCore().run(Request.method(AppLauncher::class.java, "launch"))
            result.failures.forEach { it.exception.printStackTrace() }
            exitProcess(if (result.wasSuccessful()) 0 else 1)
        }
    }

    @Test
    fun launch() {
        AppHost.prepare(RuntimeEnvironment.getApplication())
        println("API stand-in at " + AppHost.server.baseUrl())
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        AppHost.pass(500)
        println("saved " + AppHost.screenshot(welcome, "1-agreement"))
        welcome.window.decorView.findViewById<View>(R.id.tv_agree)!!.performClick()
        AppHost.pass(1000)
        println("saved " + AppHost.screenshot(welcome, "2-splash"))
        AppHost.waitUntil(12000) { shadowOf(welcome).peekNextStartedActivity() != null }
        val next = shadowOf(welcome).nextStartedActivity
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        AppHost.pass(3000)
        println("saved " + AppHost.screenshot(main, "3-main"))
        // the stand-in holds a newer version: "later" closes the update offer
        main.window.decorView.findViewById<View>(R.id.tv_back)?.performClick()
        val tabs = listOf(R.id.ll_home, R.id.ll_find, R.id.ll_ai, R.id.ll_user)
        tabs.forEachIndexed { i, tab ->
            main.findViewById<View>(tab)!!.performClick()
            AppHost.pass(3000)
            println("saved " + AppHost.screenshot(main, "${i + 4}-tab$i"))
        }
    }
}
