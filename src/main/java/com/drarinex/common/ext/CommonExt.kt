package com.drarinex.common.ext

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.media.MediaScannerConnection
import android.net.ConnectivityManager
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.Fragment
import com.drarinex.common.config.CommonTags
import com.drarinex.common.view.BottomListView
import com.drarinex.core.ext.showToast
import java.io.File

/**
 * Time of the last click let through by the screens' 1-second click throttle (shared by all).
 */
var lastTime: Long = 0

/**
 * Run once a login has succeeded (LoginTransitionActivity invokes and clears it).
 */
var loginCallback: (() -> Unit)? = null

private fun Context.isNetworkConnected(): Boolean {
    val cm = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
    @Suppress("DEPRECATION")
    return cm?.activeNetworkInfo?.isConnected == true
}

/**
 * Runs [actions] when the device has a network connection; otherwise tells the user and runs
 * [noNetwork].
 */
fun Activity.checkNetwork(actions: () -> Unit, noNetwork: () -> Unit) {
    if (isNetworkConnected()) actions() else { showToast(CommonTags.NO_NET_TIP); noNetwork() }
}

fun Activity.checkNetwork(actions: () -> Unit) = checkNetwork(actions) {}

fun Fragment.checkNetwork(actions: () -> Unit, noNetwork: () -> Unit) {
    val context = context ?: return
    if (context.isNetworkConnected()) actions() else { showToast(CommonTags.NO_NET_TIP); noNetwork() }
}

fun Fragment.checkNetwork(actions: () -> Unit) = checkNetwork(actions) {}

/**
 * The thumbnail of this image at [width] pixels: the image's own query is replaced by the CDN's
 * resize query (CommonTags.spliceQiniuPictureUrl).
 */
fun String.compress(width: Int): String = getBigImage() + CommonTags.spliceQiniuPictureUrl(width)

/**
 * The full image: the URL without any thumbnail query.
 */
fun String.getBigImage(): String = substringBefore('?')

// Also called with the URL as the first argument.
@JvmName("compressUrl")
fun compress(url: String, width: Int) = url.compress(width)

@JvmName("bigImageOf")
fun getBigImage(url: String) = url.getBigImage()

/**
 * Tells the media scanner about a saved file so the gallery shows it.
 */
fun Context.scanPhoto(file: File) {
    MediaScannerConnection.scanFile(this, arrayOf(file.absolutePath), null, null)
}

/**
 * Shows [view] in a dialog along the bottom of the screen. A BottomListView closes it after a tap.
 */
fun showBottomDialog(context: Activity, view: View) {
    val dialog = Dialog(context)
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
    dialog.setContentView(view)
    dialog.window?.apply {
        setGravity(Gravity.BOTTOM)
        setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }
    if (view is BottomListView) view.dialog = dialog
    dialog.show()
}
