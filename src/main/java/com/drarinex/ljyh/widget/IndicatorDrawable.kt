package com.drarinex.ljyh.widget

import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable

/**
 * Selected-tab indicator for TabLayout: a rounded bar of a fixed width and height (px), centred
 * under the tab at the bottom of the bounds TabLayout gives it. TabLayout's indicator colour
 * arrives as the tint.
 */
class IndicatorDrawable(private val indicatorWidth: Int, private val indicatorHeight: Int) : Drawable() {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0xFF21253A.toInt() }
    private val rect = RectF()

    override fun draw(canvas: Canvas) {
        val width = minOf(indicatorWidth, bounds.width()).toFloat()
        val centerX = bounds.exactCenterX()
        rect.set(centerX - width / 2, (bounds.bottom - indicatorHeight).toFloat(), centerX + width / 2, bounds.bottom.toFloat())
        canvas.drawRoundRect(rect, indicatorHeight / 2f, indicatorHeight / 2f, paint)
    }

    override fun getIntrinsicWidth(): Int = indicatorWidth

    override fun getIntrinsicHeight(): Int = indicatorHeight

    override fun setTintList(tint: ColorStateList?) {
        if (tint != null) {
            paint.color = tint.defaultColor
            invalidateSelf()
        }
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
