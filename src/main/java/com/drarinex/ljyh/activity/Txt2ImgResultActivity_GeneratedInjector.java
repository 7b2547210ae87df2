package com.drarinex.ljyh.activity;

/**
 * Component entry point through which Dagger injects a Txt2ImgResultActivity.
 */
public interface Txt2ImgResultActivity_GeneratedInjector {
    void injectTxt2ImgResultActivity(
            Txt2ImgResultActivity txt2ImgResultActivity);
}
