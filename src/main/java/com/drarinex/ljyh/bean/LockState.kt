/*
 * Holds a lock state as a count and an integer lock flag.
 */
package com.drarinex.ljyh.bean

data class LockState(
    val count:Int,
    val isLock:Int
)
