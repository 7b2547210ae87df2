package com.drarinex.ljyh.activity;

/**
 * Component entry point through which Dagger injects a WebViewActivity.
 */
public interface WebViewActivity_GeneratedInjector {
    void injectWebViewActivity(WebViewActivity webViewActivity);
}
