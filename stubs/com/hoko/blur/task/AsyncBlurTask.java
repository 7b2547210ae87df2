/*
 * Stand-in for HokoBlur's AsyncBlurTask (com.hoko:hoko-blur, not served): only its callback.
 */
package com.hoko.blur.task;

import android.graphics.Bitmap;

public final class AsyncBlurTask {
    private AsyncBlurTask() {
    }

    public interface Callback {
        void onBlurSuccess(Bitmap bitmap);

        void onBlurFailed(Throwable error);
    }
}
