/*
 * Shares a WeChat mini-program card. WXMiniShare fills a WXMiniProgramObject and a WXMediaMessage,
 * then has Glide load the cover image asynchronously. Inside the load callback it scales the
 * image, turns it into thumbnail bytes with bitmap2Bytes and sends the request through an IWXAPI.
 * bitmap2Bytes first downsamples by a factor picked from the PNG size, then lowers JPEG quality
 * until the data fits a KB limit. The remaining static helpers convert bitmaps to byte arrays or
 * report their memory size.
 */
package com.drarinex.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.drarinex.common.config.CommonTags;
import com.drarinex.core.utils.LogUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

public class WXMiniShareUtil {
    private static int THUMB_SIZE = 800;
    public static final int MIN_URL = 2;


    /**
     * Returns before anything is sent, because the request goes out only from Glide's
     * onResourceReady, so sharing depends on the image at image_url loading. transit becomes the
     * request's transaction string, and the scene is always a chat session.
     */
    public static void WXMiniShare(Context mContext,
                                   String webUrl,
                                   String description,
                                   String title,
                                   String image_url,
                                   String path,
                                   String transit
    ) {
        THUMB_SIZE = 800;
        WXMiniProgramObject miniProgram = new WXMiniProgramObject();
        miniProgram.webpageUrl = webUrl; // 兼容低版本的网页链接
        miniProgram.miniprogramType = MIN_URL;// 正式版:0，测试版:1，体验版:2
        miniProgram.userName = "YOUR_MINI_PROGRAM_ID";     // 小程序原始id
        // 小程序路径
        miniProgram.path = path;
        // Declared final because the anonymous Glide target captures it and fills thumbData later,
        // on the callback.
        final WXMediaMessage msg = new WXMediaMessage(miniProgram);
        msg.title = title;                    // 小程序消息title
        msg.description = description;        // 小程序消息desc
        LogUtils.e("cfk", "地址"+image_url);
        Glide.with(mContext).asBitmap().load(image_url).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                if (resource!=null) {
                    // A ratio of 1 keeps the size, e.g. 800x600 stays 800x600; createBitmap may
                    // then hand back resource itself.
                    Bitmap bitmap = scaleBitmap(resource, 1);
                    if (bitmap == null) return;
                    // With a maxKb of 120, the loop in bitmap2Bytes aims for at most 120 KB of
                    // cover data.
                    msg.thumbData = bitmap2Bytes(bitmap, 120);// 小程序消息封面图片
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.transaction = transit;//唯一标识
                    req.message = msg;
                    req.scene = SendMessageToWX.Req.WXSceneSession;
                    // The API object is created for each share with CommonTags.APP_ID, and sendReq
                    // gets the assembled request carrying the mini-program object, title,
                    // description and cover.
                    IWXAPI msgApi = WXAPIFactory.createWXAPI(mContext, CommonTags.APP_ID);
                    msgApi.sendReq(req);
                    // At ratio 1 the scaled bitmap can be Glide's own, which Glide still holds.
                    if (bitmap != resource && !bitmap.isRecycled()) {
                        bitmap.recycle();
                    }
                }
            }
        });

    }

    /**
     * 压缩并且读取图片数据
     */
    public static byte[] bitmap2Bytes(Bitmap bm, int maxKb) {
        // The PNG pass here only measures size in KB to choose inSampleSize. For example, a 5,000
        // KB PNG falls in the first band, so sample size 2 decodes a 1000x800 image as 500x400.
        // Anything over 14534 KB gets 6, and so does anything under 1 KB, since size is then 0.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.PNG, 90, baos);// 压缩Bitmap到ByteArrayOutputStream
        BitmapFactory.Options options = new BitmapFactory.Options();
        // RGB_565 stores 2 bytes per pixel and no alpha, so the decoded copy carries no
        // transparency.
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        LogUtils.e("cfk", "原图" + (baos.toByteArray().length / 1024));

        int size = baos.toByteArray().length / 1024;
        if (size > 0 && size <= 7536) {
            options.inSampleSize = 2;// 压缩Bitmap到原来的1/2;
        } else if (size > 7536 && size <= 14534) {
            options.inSampleSize = 3;// 压缩Bitmap到原来的1/3;
        } else {
            options.inSampleSize = 6;// 压缩Bitmap到原来的1/6;
        }

        Bitmap image = BitmapFactory.decodeByteArray(baos.toByteArray(), 0, baos.toByteArray().length, options);

        ByteArrayOutputStream baos1 = new ByteArrayOutputStream();
        // PNG is lossless and ignores the quality value, so this first pass is the full PNG of the
        // downsampled image.
        image.compress(Bitmap.CompressFormat.PNG, 90, baos1);//将image以90质量压缩保存到baos1中
        // Quality steps through 90, 70, 50, 30 and 10, then the loop stops. The result can
        // therefore still be larger than maxKb KB. If the first PNG pass already fits, PNG bytes
        // are returned; otherwise the bytes are JPEG.
        int quality = 90;
        while (baos1.toByteArray().length / 1024 > maxKb && quality > 0) { // 循环判断压缩后图片是否大于maxKb kb
            baos1.reset();//重置baos1为空
            image.compress(Bitmap.CompressFormat.JPEG, quality, baos1);// 减小20压缩options
            quality -= 20;
        }
        // image is a fresh decode owned by this method, so recycling it after the last compress
        // frees its pixels; bm is left to the caller.
        if (image != null && !image.isRecycled()) {
            image.recycle();
        }
        return baos1.toByteArray();
    }

    /**
     * 等比例缩放Bitmap
     */
    public static Bitmap scaleBitmap(Bitmap origin, float ratio) {
        if (origin == null) {
            return null;
        }
        // Scales by the same ratio on both axes, e.g. ratio 0.5 turns 800x600 into 400x300.
        // Filtering is off, so pixels are picked without smoothing.
        int width = origin.getWidth();
        int height = origin.getHeight();
        Matrix matrix = new Matrix();
        matrix.preScale(ratio, ratio);
        Bitmap newBM = Bitmap.createBitmap(origin, 0, 0, width, height, matrix,
                false);
        if (newBM.equals(origin)) {
            return newBM;
        }
        return newBM;
    }

    /**
     * Reports the bytes allocated for the pixels, which can exceed what the current size needs
     * when the bitmap reuses a larger buffer.
     */
    public static int getBitmapSize(Bitmap bitmap){
        return bitmap.getAllocationByteCount();
    }

    /**
     * 将Bitmap转换成字节数组，压缩格式为PNG
     * @param bmp 源图片
     * @param needRecycle 是否回收
     * @return 压缩后的字节数组
     */
    public static byte[] bmpToByteArray1(final Bitmap bmp, final boolean needRecycle) {
        // PNG is lossless, so the quality of 10 does not shrink the output. Recycling comes after
        // compress because the pixels are needed until then.
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 10, output);
        if (needRecycle) {
            bmp.recycle();
        }

        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }


    /**
     * Crops the top-left square whose side is the shorter edge, e.g. 1080x1920 becomes 1080x1080.
     * It draws that square into an RGB_565 bitmap and returns it as JPEG at quality 100.
     */
    private static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        int width;
        int height;


        // 取宽高中较小的一边作为正方形边长
        width = bmp.getHeight() > bmp.getWidth() ? bmp.getWidth() : bmp.getHeight();
        height = bmp.getHeight() > bmp.getWidth() ? bmp.getWidth() : bmp.getHeight();
        Bitmap localBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        Canvas localCanvas = new Canvas(localBitmap);
        if (bmp.getHeight() > bmp.getWidth()) {
            width = bmp.getWidth();
            height = bmp.getWidth();
        } else {
            width = bmp.getHeight();
            height = bmp.getHeight();
        }

        // The return sits inside the try, so the loop ends on its first pass unless close throws.
        while (true) {
            localCanvas.drawBitmap(bmp, new Rect(0, 0, width, height), new Rect(0, 0, width, height), null);

            // The source is recycled only after it has been drawn onto the canvas, since drawing
            // needs its pixels.
            if (needRecycle) {
                bmp.recycle();
            }
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            localBitmap.compress(Bitmap.CompressFormat.JPEG, 100, output);
            localBitmap.recycle();

            byte[] result = output.toByteArray();
            try {
                output.close();
                return result;
            } catch (Exception e) {
                width = bmp.getHeight();
                height = bmp.getHeight();
            }
        }
    }

}
