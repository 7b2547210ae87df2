package com.drarinex.ljyh.bean

/**
 * An emoji class: the same endpoint and shape as a moments-background class.
 */
typealias EmojiClassBean = MomentsClassBean
