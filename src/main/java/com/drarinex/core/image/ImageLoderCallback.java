package com.drarinex.core.image;

import android.graphics.Bitmap;

/** The result of a bitmap load or blur. */
public interface ImageLoderCallback {
    void success(Bitmap bm);

    void error(String message);
}
