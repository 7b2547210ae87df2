/*
 * Checks two URL extension functions: compress(width) puts in the resize query for the given
 * width, and getBigImage() drops the query.
 */
package com.drarinex.common.ext

import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * The list screens load image1.compress(width) and the detail screens image1.getBigImage().
 */
class ImageUrlTest {

    @Test
    fun compressReplacesTheImagesQueryWithTheResizeQuery() {
        assertEquals(
            "http://127.0.0.1:8080/img/a.jpg?imageView2/2/w/540/format/webp/interlace/1/q/55",
            "http://127.0.0.1:8080/img/a.jpg?imageView2/2/w/600/format/webp/interlace/1/q/55".compress(540)
        )
        // With no query at all, compress appends the whole resize query; only w/1080 comes from
        // the argument.
        assertEquals(
            "http://127.0.0.1:8080/img/b.png?imageView2/2/w/1080/format/webp/interlace/1/q/55",
            "http://127.0.0.1:8080/img/b.png".compress(1080)
        )
    }

    @Test
    fun bigImageIsTheUrlWithoutItsQuery() {
        assertEquals("http://127.0.0.1:8080/img/a.jpg", "http://127.0.0.1:8080/img/a.jpg?x=1".getBigImage())
        // A URL that has no query comes back unchanged.
        assertEquals("http://127.0.0.1:8080/img/a.jpg", "http://127.0.0.1:8080/img/a.jpg".getBigImage())
    }
}
