package com.drarinex.core.image;

import android.content.Context;
import android.widget.ImageView;

/** The image loader behind ImageLoaderPresenter. */
public interface ImageLoader {
    void loadImage(Context context, String url, ImageView imageView);

    /** Loads the URL as a still image: an animated GIF shows its first frame. */
    void loadNoGif(Context context, String url, ImageView imageView);

    void loadImage(Context context, String url, int width, int height, ImageView imageView);

    void getBitmap(Context context, String url, ImageLoderCallback imageLoderCallback);

    void getBitmap(Context context, String url, int width, int height, ImageLoderCallback imageLoderCallback);

    void loadImageByConfig(ImageConfig imgConfig);

    void clearCache(Context context);

    void preLoad(Context context, String url);
}
