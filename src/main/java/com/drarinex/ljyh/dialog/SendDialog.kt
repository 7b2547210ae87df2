/*
 * Reuses UserFeedBackDialog for submissions, overwriting its title, description and copy text
 * after super.onCreate.
 */
package com.drarinex.ljyh.dialog

import android.content.Context

/**
 * 描述：投稿Dialog
 */
class SendDialog(context: Context) : UserFeedBackDialog(context) {

    override fun onCreate() {
        super.onCreate()

        binding.titleView.text = "壁纸/头像/表情包/朋友圈背景投稿"
        binding.descView.text = "APP内投稿功能暂未开放，您可以通过公众号进行投稿。公众号：示例官方号"
        binding.copyTextView.text = ""
    }

    override fun getCopyText(): String {
        return ""
    }
}
