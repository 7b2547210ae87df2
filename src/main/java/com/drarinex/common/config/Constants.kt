/*
 * Groups compile-time constants in one singleton: two string values and a nested set of integer
 * identifiers that callers read directly, with no setup needed.
 */
package com.drarinex.common.config

object Constants {
    const val Sp_key = "JZVD_PROGRESS"

    /**
     * 微信的APPID
     */
    const val APP_ID_WX = "YOUR_WX_APP_ID"


    /**
     * 共享元素id
     */
    object ShareElement {
        //首页图片列表
        const val HOME_CLASS_WP_LIST_TO_DETAILS = 1

        //动态背景列表
        const val MOMENTS_CLASS_LIST_TO_DETAILS = 2

        //头像列表
        const val HEAD_PORTRAIT_CLASS_LIST_TO_DETAILS = 3

        //壁纸列表详情
        const val CLASS_WP_LIST_TO_DETAILS = 11

    }

}
