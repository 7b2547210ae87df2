package com.drarinex.core.image;

import android.content.Context;
import android.widget.ImageView;

/** Plays an animated image (GIF or WebP) a given number of times, or on a loop. */
public interface ImageAnimation {
    void loadImageAnimation(Context context, ImageView imageView, String url, int count);

    void loadImageAnimation(Context context, ImageView imageView, String url);
}
