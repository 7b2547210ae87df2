package com.drarinex.ljyh.activity;

/**
 * Component entry point through which Dagger injects a Txt2ImgProgressActivity.
 */
public interface Txt2ImgProgressActivity_GeneratedInjector {
    void injectTxt2ImgProgressActivity(
            Txt2ImgProgressActivity txt2ImgProgressActivity);
}
