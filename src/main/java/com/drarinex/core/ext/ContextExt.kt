/*
 * Stateless extension helpers for activities, fragments, contexts and views. They cover status-bar
 * styling and bar heights, colour lookup, toasts sent through BToast, lookup of the current
 * process name, and image loading through the ImageLoaderPresenter singleton. Each helper hands
 * its work straight to the platform or to a shared app object.
 */
package com.drarinex.core.ext

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.os.Process
import android.view.View
import android.widget.ImageView
import androidx.annotation.ColorRes
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import com.drarinex.core.image.ImageLoaderPresenter
import com.drarinex.core.utils.BToast

/**
 * Lays content out behind the status bar; without the light-status-bar flag the bar draws light
 * icons and text.
 */
fun Activity.updateStateFontLightTColor() {
    //设置状态栏字体color
    window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
}

/**
 * Adds SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, which makes the platform draw dark status bar icons for
 * light backgrounds.
 */
fun Activity.updateStateFontDarkTColor() {
    //设置状态栏字体color
    window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
}

fun Activity.getStatusBarHeight(): Int {
    // Looks up the platform's own dimen by name; if none exists the id is 0 and
    // getDimensionPixelSize throws Resources.NotFoundException.
    var resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
    return resources.getDimensionPixelSize(resourceId)
}

fun Activity.getNavigationBarHeight(): Int {
    var resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
    return resources.getDimensionPixelSize(resourceId);
}

fun Fragment.getStatusBarHeight(): Int {
    var resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
    return resources.getDimensionPixelSize(resourceId)
}

fun Fragment.getNavigationBarHeight(): Int {
    var resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
    return resources.getDimensionPixelSize(resourceId);
}

fun Context.getColor(@ColorRes id: Int) = ResourcesCompat.getColor(resources, id, null)

fun Context.getResourcesColor(@ColorRes id: Int) = ResourcesCompat.getColor(resources, id, null)

fun Fragment.getColor(@ColorRes id: Int) = ResourcesCompat.getColor(resources, id, null)

fun Context.showToast(content: String) {
    BToast.makeText(this, content).show()
}

fun Fragment.showToast(content: String) {
    // activity is null when the fragment is not attached.
    BToast.makeText(this.activity, content).show()
}

// Also called with the context or fragment as the first argument.
@JvmName("showToastIn")
fun showToast(context: Context, content: String) = context.showToast(content)

/**
 * Both overloads share the JVM name showToastIn; their parameter types keep the two signatures
 * apart.
 */
@JvmName("showToastIn")
fun showToast(fragment: Fragment, content: String) = fragment.showToast(content)

fun Context.showSuccessToast(content: String) {
    BToast.makeText(this, content, true).show()
}

fun Context.getProcessName(): String? {
    var activityManager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    var runningList = activityManager.runningAppProcesses
    // Returns the name of the entry whose pid equals this process; null comes back when no entry
    // matches.
    for (processInfo in runningList) {
        if (processInfo.pid == Process.myPid()) {
            return processInfo.processName;
        }
    }
    return null
}

fun View.gone() {
    visibility = View.GONE
}

fun View.visible() {
    visibility = View.VISIBLE
}

/** Loads the URL as a still image: an animated GIF shows one frame. */
fun ImageView.loadNoGif(url: String) {
    ImageLoaderPresenter.getInstance().loadNoGif(context, url, this)
}
