package com.drarinex.core.livebus

import androidx.lifecycle.Observer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LiveDataBusTest {
    @Test
    fun stickyChannelHandsTheLastValueToALaterObserver() {
        val key = EventKeyUtil.getEventKey()
        LiveDataBus.getInstance().withSticky(key, List::class.java).setValue(listOf("a", "b"))
        val got = mutableListOf<List<*>>()
        LiveDataBus.getInstance().withSticky(key, List::class.java).observeForever(Observer { got += it })
        assertEquals(listOf(listOf("a", "b")), got)
    }

    @Test
    fun plainChannelDeliversOnlyWhatIsSentAfterSubscribing() {
        val channel = LiveDataBus.getInstance().with("send_refresh_find_page_data_message", Any::class.java)
        channel.setValue("before")
        val got = mutableListOf<Any>()
        val observer = Observer<Any> { got += it }
        channel.observeForever(observer)
        channel.setValue("after")
        channel.removeObserver(observer)
        channel.setValue("removed")
        assertEquals(listOf("after"), got)
    }
}
