/*
 * Stand-in for HokoBlur's IBlurBuild (com.hoko:hoko-blur, not served): the blur settings the app
 * sets, and the two asynchronous blurs it asks for.
 */
package com.hoko.blur.api;

import android.graphics.Bitmap;
import android.view.View;

import com.hoko.blur.task.AsyncBlurTask;

public interface IBlurBuild {
    IBlurBuild scheme(int scheme);

    IBlurBuild mode(int mode);

    IBlurBuild radius(int radius);

    IBlurBuild sampleFactor(float factor);

    void asyncBlur(Bitmap bitmap, AsyncBlurTask.Callback callback);

    void asyncBlur(View view, AsyncBlurTask.Callback callback);
}
