package com.drarinex.ljyh.widget

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager

/**
 * Grid for lists that carry feed-ad rows. BaseAdListAdapter sets the span lookup that gives headers
 * and ads a whole row once it is attached.
 */
class AdGridLayoutManager(context: Context, spanCount: Int) : GridLayoutManager(context, spanCount)
