/*
 * Forwards image loading, processing and animation calls to the implementations handed to
 * ImageBuilder, as one process-wide instance. Callers must run ImageBuilder.create first; until
 * then getInstance returns null, and each later successful create replaces the instance. The
 * loader is required at creation, while the processor and animator may be left unset. In that case
 * round, circle and animation calls throw a RuntimeException, and the blur calls forward without
 * that check.
 */
package com.drarinex.core.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.drarinex.core.image.glide.BlurConfig;

/**
 * 图片加载代理类（代理模式）
 */
public class ImageLoaderPresenter implements ImageLoader, ImageProcess,ImageAnimation {
    /**
     * Written only by ImageBuilder.create, which is the sole caller of the private constructor.
     */
    private static ImageLoaderPresenter ourInstance;
    private ImageLoader imageLoader;
    private ImageProcess imageProcess;
    private ImageAnimation imageAnimation;

    public static ImageLoaderPresenter getInstance() {
        return ourInstance;
    }

    /**
     * Copies the builder's three references once, so later setter calls on the same builder do not
     * change this instance.
     */
    private ImageLoaderPresenter(ImageBuilder builder) {
        imageLoader=builder.imageLoader;
        imageProcess=builder.imageProcess;
        imageAnimation=builder.imageAnimation;
    }



    /**
     * Loader calls delegate without a null check, since create refuses to build an instance
     * without a loader.
     */
    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        imageLoader.loadImage(context,url,imageView);
    }

    @Override
    public void loadNoGif(Context context, String url, ImageView imageView) {
        imageLoader.loadNoGif(context,url,imageView);
    }

    @Override
    public void loadImage(Context context, String url, int width, int height, ImageView imageView) {
        imageLoader.loadImage(context,url,width,height,imageView);
    }

    @Override
    public void getBitmap(Context context, String url, ImageLoderCallback imageLoderCallback) {
        imageLoader.getBitmap(context, url,imageLoderCallback);
    }

    @Override
    public void getBitmap(Context context, String url, int width, int height, ImageLoderCallback imageLoderCallback) {
        imageLoader.getBitmap(context,url,width,height,imageLoderCallback);
    }

    @Override
    public void loadImageByConfig(ImageConfig imgConfig) {
        imageLoader.loadImageByConfig(imgConfig);
    }

    @Override
    public void clearCache(Context context) {
        if(imageLoader==null){
            return;
        }
        imageLoader.clearCache(context);
    }

    @Override
    public void preLoad(Context context, String url) {
        if(imageLoader==null){
            return;
        }
        imageLoader.preLoad(context,url);
    }

    /**
     * Fails fast with a RuntimeException when no processor was registered, instead of reaching the
     * delegate.
     */
    @Override
    public void loadRound(Context context, ImageView imageView, String url, int borderRadius) {
        if(imageProcess==null){
            throw new RuntimeException("图片处理器为空");
        }
        imageProcess.loadRound(context,imageView,url,borderRadius);
    }

    @Override
    public void loadCircle(Context context, ImageView imageView, String url) {
        if(imageProcess==null){
            throw new RuntimeException("图片处理器为空");
        }
        imageProcess.loadCircle(context,imageView,url);
    }

    /**
     * Unlike loadRound and loadCircle, the blur methods call imageProcess directly, so an unset
     * processor surfaces as a NullPointerException.
     */
    @Override
    public void getBlurBitmap(Context context, String url, BlurConfig blurConfig, ImageLoderCallback imageLoderCallback) {
        imageProcess.getBlurBitmap(context,url,blurConfig,imageLoderCallback);
    }

    @Override
    public void getBlurBitmap(Context context, String url, BlurConfig blurConfig, ImageView imageView) {
        imageProcess.getBlurBitmap(context,url,blurConfig,imageView);
    }

    @Override
    public void loadBlurBitmap(Context context, Bitmap bitmap, BlurConfig blurConfig, ImageView imageView) {
        imageProcess.loadBlurBitmap(context,bitmap,blurConfig,imageView);
    }

    @Override
    public void loadBlurBitmap(Context context, View view, BlurConfig blurConfig, ImageView imageView) {

        imageProcess.loadBlurBitmap(context,view,blurConfig,imageView);
    }
    @Override
    public void getBlurBitmap(Context context, Bitmap bitmap, BlurConfig blurConfig, ImageLoderCallback imageLoderCallback) {
        imageProcess.getBlurBitmap(context,bitmap,blurConfig,imageLoderCallback);
    }



    /**
     * Requires setImageAnimation to have been called before create; count is passed to the
     * animator unchanged.
     */
    @Override
    public void loadImageAnimation(Context context, ImageView imageView, String url, int count) {
        if(imageAnimation==null){
            throw new RuntimeException("图片动画器为空");
        }
        imageAnimation.loadImageAnimation(context, imageView,url,count);
    }

    @Override
    public void loadImageAnimation(Context context, ImageView imageView, String url) {
        if(imageAnimation==null){
            throw new RuntimeException("图片动画器为空");
        }
        imageAnimation.loadImageAnimation(context, imageView,url);
    }

    /**
     * Setters return the builder so calls chain, e.g. new
     * ImageBuilder().setImageLoader(l).setProcess(p).create().
     */
    public static class ImageBuilder {
        private ImageLoader imageLoader;
        private ImageProcess imageProcess;
        private ImageAnimation imageAnimation;
        public ImageBuilder setImageLoader(ImageLoader imageLoader){
            this.imageLoader=imageLoader;
            return this;
        }

        public ImageBuilder setProcess(ImageProcess imageProcess) {
            this.imageProcess=imageProcess;
            return this;
        }
        public ImageBuilder setImageAnimation(ImageAnimation imageAnimation) {
            this.imageAnimation=imageAnimation;
            return this;
        }

        /**
         * Throws when no loader was set, leaving any earlier instance in place. Otherwise it
         * builds and publishes the new singleton and returns nothing, so callers reach it through
         * getInstance.
         */
        public void create(){
            if(imageLoader==null){
                throw new RuntimeException("图片加载器不可为空");
            }
            ourInstance=new ImageLoaderPresenter(this);
        }
}




}
