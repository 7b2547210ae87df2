package com.drarinex.core.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.drarinex.core.image.glide.BlurConfig;

/**
 * 图片处理器
 */
public interface ImageProcess {
    /**
     * 圆角
     */
    void loadRound(Context context, ImageView imageView, String url, int borderRadius);

    /**
     * 圆形
     */
    void loadCircle(Context context, ImageView imageView, String url);

    /**
     * 模糊回调
     */
    void getBlurBitmap(Context context, String url, BlurConfig blurConfig, ImageLoderCallback imageLoderCallback);

    /**
     * 模糊直接
     */
    void getBlurBitmap(Context context, String url, BlurConfig blurConfig, ImageView imageView);

    /**
     * bitmap模糊赋值
     */
    void loadBlurBitmap(Context context,Bitmap bitmap,BlurConfig blurConfig, ImageView imageView);

    /**
     * View模糊赋值
     */
    void loadBlurBitmap(Context context, View view, BlurConfig blurConfig, ImageView imageView);

    /**
     * bitmap模糊回调
     */
    void getBlurBitmap(Context context,Bitmap bitmap, BlurConfig blurConfig, ImageLoderCallback imageLoderCallback);
}
