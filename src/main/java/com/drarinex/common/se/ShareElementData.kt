package com.drarinex.common.se

/**
 * What a details screen sends back to its list screen through ShareElementManager.
 */
sealed class ShareElementData {
    /** The details pager moved to this position. */
    class Position(val position: Int) : ShareElementData()

    /** The details screen loaded another page of items. */
    class PageData(val data: List<*>) : ShareElementData()

    /** There are no more pages. */
    object NoData : ShareElementData()

    /** The page index the details screen has reached. */
    class PageIndex(val pageIndex: Int) : ShareElementData()
}
