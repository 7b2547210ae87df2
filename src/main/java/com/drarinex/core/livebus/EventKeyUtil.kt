package com.drarinex.core.livebus

import java.util.concurrent.atomic.AtomicLong

/** Hands out a new bus key for each hand-off through LiveDataBus.withSticky. */
object EventKeyUtil {
    private val counter = AtomicLong()

    @JvmStatic
    fun getEventKey(): String = "event_${System.currentTimeMillis()}_${counter.incrementAndGet()}"
}
