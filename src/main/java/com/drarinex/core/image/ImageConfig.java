package com.drarinex.core.image;

import android.widget.ImageView;

/** One image request: the URL into the view, at width x height when both are above 0. */
public class ImageConfig {
    public String url;
    public ImageView imageView;
    public int width;
    public int height;
}
