/*
 * Turns each ImageLoader call into a Glide request bound to the given context or view. Drawable
 * loads get a size through sized, which applies an override only when both sides are positive, and
 * bitmap loads through size. Bitmaps reach the caller through a CustomTarget that forwards success
 * or failure to the callback.
 */
package com.drarinex.core.image.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.drarinex.core.image.ImageConfig;
import com.drarinex.core.image.ImageLoader;
import com.drarinex.core.image.ImageLoderCallback;

/**
 * Glide behind ImageLoader. A width or height of 0 or less (a view not measured yet) means: no
 * fixed size (the view's size, or the image's own size for a bitmap).
 */
public class GlideImageLoader implements ImageLoader {

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    @Override
    public void loadNoGif(Context context, String url, ImageView imageView) {
        Glide.with(context).asBitmap().load(url).into(imageView);
    }

    @Override
    public void loadImage(Context context, String url, int width, int height, ImageView imageView) {
        sized(Glide.with(context).load(url), width, height).into(imageView);
    }

    @Override
    public void getBitmap(Context context, String url, ImageLoderCallback callback) {
        getBitmap(context, url, 0, 0, callback);
    }

    @Override
    public void getBitmap(Context context, String url, int width, int height, final ImageLoderCallback callback) {
        // A CustomTarget has no view for Glide to measure, so the width and height given here set
        // the decode size, with SIZE_ORIGINAL for any side not above 0.
        Glide.with(context).asBitmap().load(url).into(new CustomTarget<Bitmap>(size(width), size(height)) {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                callback.success(resource);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                callback.error("load failed: " + url);
            }

            // Left empty, so the callback gets no notice when Glide clears the bitmap.
            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    @Override
    public void loadImageByConfig(ImageConfig config) {
        // Glide.with(view) ties the request to that view's lifecycle rather than to a context.
        sized(Glide.with(config.imageView).load(config.url), config.width, config.height).into(config.imageView);
    }

    @Override
    public void clearCache(Context context) {
        // Clears only Glide's memory cache and leaves the disk cache as it is; Glide requires this
        // call on the main thread.
        Glide.get(context).clearMemory();
    }

    @Override
    public void preLoad(Context context, String url) {
        // preload fetches the image into Glide's caches without a target, so a later load of the
        // same URL can be served from them.
        Glide.with(context).load(url).preload();
    }

    private static RequestBuilder<Drawable> sized(RequestBuilder<Drawable> request, int width, int height) {
        // Example: 0 x 200 fails the check and keeps the view-sized request, while 100 x 200
        // decodes at 100 x 200.
        return width > 0 && height > 0 ? request.override(width, height) : request;
    }

    private static int size(int px) {
        return px > 0 ? px : Target.SIZE_ORIGINAL;
    }
}
