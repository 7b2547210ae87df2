package com.drarinex.ljyh.activity;

/**
 * Component entry point through which Dagger injects an Img2ImgTempUseActivity.
 */
public interface Img2ImgTempUseActivity_GeneratedInjector {
    void injectImg2ImgTempUseActivity(
            Img2ImgTempUseActivity img2ImgTempUseActivity);
}
