package com.drarinex.common.activity

import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.drarinex.core.ext.updateStateFontDarkTColor

/**
 * Shows a web page (the user agreement, the privacy policy) under a title bar. Started with the
 * extras "url" and "title".
 */
class WebViewActivity : AppCompatActivity() {
    private lateinit var webView: WebView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Drawn under the status bar like the other titled screens; the title bar pads for it.
        updateStateFontDarkTColor()
        webView = WebView(this)
        webView.settings.javaScriptEnabled = true
        webView.webViewClient = WebViewClient()
        val title = TextView(this).apply {
            text = intent.getStringExtra("title")
            textSize = 18f
            setTextColor(0xff333333.toInt())
        }
        val rootBinding = TitleBarBinding.create(this, webView, TitleBarBinding.backView(this), title, null)
        rootBinding.flLeft.setOnClickListener { finish() }
        setContentView(rootBinding.root)
        webView.loadUrl(intent.getStringExtra("url") ?: "")
    }

    override fun onBackPressed() {
        if (webView.canGoBack()) webView.goBack() else super.onBackPressed()
    }
}
