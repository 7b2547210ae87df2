/*
 * Reads each cell's column, width in spans and row from the layout manager to set its offsets,
 * then paints those offset strips with one Paint. Builder resolves dimension and colour resources
 * into pixels and a colour int. A setter left uncalled leaves 0, which means no gap or a
 * transparent colour.
 */
package com.drarinex.common.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * Even gaps between the cells of a grid (a linear list counts as one column): horizontalSpan
 * between columns, verticalSpan between rows, painted in the given colour. Full-width cells
 * (headers, footers) get no side gaps.
 */
class GridItemDecorations private constructor(
    private val horizontalSpan: Int,
    private val verticalSpan: Int,
    color: Int
) : RecyclerView.ItemDecoration() {

    private val paint = Paint().apply { this.color = color }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // A view that is being removed or is not yet bound has no adapter position, so no offsets
        // are set for it.
        if (position == RecyclerView.NO_POSITION) return
        // These defaults cover a linear or unknown layout manager: one column, so each item is its
        // own row.
        var spanCount = 1
        var spanIndex = 0
        var spanSize = 1
        var groupIndex = position
        when (val lm = parent.layoutManager) {
            is GridLayoutManager -> {
                spanCount = lm.spanCount
                spanIndex = lm.spanSizeLookup.getSpanIndex(position, spanCount)
                spanSize = lm.spanSizeLookup.getSpanSize(position)
                groupIndex = lm.spanSizeLookup.getSpanGroupIndex(position, spanCount)
            }
            is StaggeredGridLayoutManager -> {
                spanCount = lm.spanCount
                val lp = view.layoutParams as StaggeredGridLayoutManager.LayoutParams
                spanIndex = lp.spanIndex
                spanSize = if (lp.isFullSpan) spanCount else 1
                // Staggered rows don't line up, so only the first spanCount positions count as the
                // top row, and each later item gets the top gap.
                groupIndex = if (position < spanCount) 0 else 1
            }
        }
        if (spanSize < spanCount) {
            // Column c of n gets c*h/n on its left and h-(c+1)*h/n on its right, so every column
            // is the same width and every gap is h wide.
            outRect.left = spanIndex * horizontalSpan / spanCount
            // Example with h=30 and n=3: column 0 gets 0 and 20, column 1 gets 10 and 10, column 2
            // gets 20 and 0. Each column gives up 20, and each gap adds up to 30.
            outRect.right = horizontalSpan - (spanIndex + 1) * horizontalSpan / spanCount
        }
        // The first row gets no top gap, so vertical gaps fall only between rows.
        outRect.top = if (groupIndex > 0) verticalSpan else 0
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val lm = parent.layoutManager ?: return
        val bounds = Rect()
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            // The decorated bounds include the offsets and the child's margins, so the strips
            // between them and the child's edges are the gap area.
            lm.getDecoratedBoundsWithMargins(child, bounds)
            c.drawRect(bounds.left.toFloat(), bounds.top.toFloat(), child.left.toFloat(), bounds.bottom.toFloat(), paint)
            c.drawRect(child.right.toFloat(), bounds.top.toFloat(), bounds.right.toFloat(), bounds.bottom.toFloat(), paint)
            // No bottom strip is painted, because getItemOffsets never sets a bottom offset.
            c.drawRect(child.left.toFloat(), bounds.top.toFloat(), child.right.toFloat(), child.top.toFloat(), paint)
        }
    }

    class Builder(private val context: Context) {
        private var horizontalSpan = 0
        private var verticalSpan = 0
        private var color = 0

        fun setHorizontalSpan(@DimenRes id: Int): Builder {
            horizontalSpan = context.resources.getDimensionPixelSize(id)
            return this
        }

        fun setVerticalSpan(@DimenRes id: Int): Builder {
            verticalSpan = context.resources.getDimensionPixelSize(id)
            return this
        }

        fun setColorResource(@ColorRes id: Int): Builder {
            color = ContextCompat.getColor(context, id)
            return this
        }

        fun build(): GridItemDecorations = GridItemDecorations(horizontalSpan, verticalSpan, color)
    }
}
