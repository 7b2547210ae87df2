/*
 * Completes a successful load for HeadDetailsAdapter by showing the bitmap. Only when the position
 * is the adapter's defaultPosition and shareElementTag is not -1, it runs the shared-element
 * transition once while fading the list's parent from transparent to backgroundColor.
 */
package com.drarinex.ljyh.adapter

import android.animation.ValueAnimator
import android.graphics.Bitmap
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import com.drarinex.common.se.ShareElementManager

internal suspend fun showHeadContentSuccess(
    ivImage: ImageView,
    bm: Bitmap,
    adapter: HeadDetailsAdapter,
    position: Int
) {
    ivImage.setImageBitmap(bm)

    if (adapter.shareElementTag != -1 && position == adapter.defaultPosition) {
        // Cleared before starting, so a rebind of this position does not replay the transition.
        adapter.defaultPosition = -1
        val animator = ValueAnimator.ofArgb(Color.TRANSPARENT, adapter.backgroundColor)
        // The RecyclerView's parent must be a View for this cast.
        animator.addUpdateListener { animation ->
            val evaluatedValue = animation.animatedValue as Int
            (adapter.recyclerView.parent as View).setBackgroundColor(evaluatedValue)
        }

        ShareElementManager.getInstance(adapter.shareElementTag)
            .setToView(ivImage)
        ShareElementManager.getInstance(adapter.shareElementTag)
            .startForLocation(adapter.animatorListener,animator)
    }

}
