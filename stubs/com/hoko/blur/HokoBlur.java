/*
 * Stand-in for HokoBlur (com.hoko:hoko-blur, not served; its fast schemes are native or GPU).
 * Every scheme and mode runs the same plain-Java box blur: the bitmap is scaled down by the
 * sample factor, blurred with the radius (at most 25) in a horizontal and a vertical pass on a
 * background thread, scaled back to its size, and handed to the callback on the main thread.
 */
package com.hoko.blur;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.hoko.blur.api.IBlurBuild;
import com.hoko.blur.task.AsyncBlurTask;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class HokoBlur {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    private HokoBlur() {
    }

    public static IBlurBuild with(Context context) {
        return new Builder();
    }

    private static final class Builder implements IBlurBuild {
        private int radius = 5;
        private float sampleFactor = 5f;

        @Override
        public IBlurBuild scheme(int scheme) {
            return this;
        }

        @Override
        public IBlurBuild mode(int mode) {
            return this;
        }

        @Override
        public IBlurBuild radius(int radius) {
            this.radius = Math.max(0, Math.min(25, radius));
            return this;
        }

        @Override
        public IBlurBuild sampleFactor(float factor) {
            this.sampleFactor = Math.max(1f, factor);
            return this;
        }

        @Override
        public void asyncBlur(View view, AsyncBlurTask.Callback callback) {
            if (view.getWidth() <= 0 || view.getHeight() <= 0) {
                callback.onBlurFailed(new IllegalStateException("the view has no size yet"));
                return;
            }
            Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            view.draw(new Canvas(bitmap));
            asyncBlur(bitmap, callback);
        }

        @Override
        public void asyncBlur(Bitmap bitmap, AsyncBlurTask.Callback callback) {
            Handler main = new Handler(Looper.getMainLooper());
            EXECUTOR.execute(() -> {
                try {
                    Bitmap out = blur(bitmap);
                    main.post(() -> callback.onBlurSuccess(out));
                } catch (RuntimeException e) {
                    main.post(() -> callback.onBlurFailed(e));
                }
            });
        }

        private Bitmap blur(Bitmap source) {
            int w = Math.max(1, Math.round(source.getWidth() / sampleFactor));
            int h = Math.max(1, Math.round(source.getHeight() / sampleFactor));
            Bitmap small = Bitmap.createScaledBitmap(source, w, h, true);
            int[] pixels = new int[w * h];
            small.getPixels(pixels, 0, w, 0, 0, w, h);
            int[] temp = new int[w * h];
            boxPass(pixels, temp, w, h, 1, w);
            boxPass(temp, pixels, h, w, w, 1);
            Bitmap blurred = Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
            return Bitmap.createScaledBitmap(blurred, source.getWidth(), source.getHeight(), true);
        }

        /**
         * One box pass along lines of length len: step moves along a line, lineStep to the next
         * line. Each channel becomes the mean of the pixels within radius (edges clamped).
         */
        private void boxPass(int[] in, int[] out, int len, int lines, int step, int lineStep) {
            int span = 2 * radius + 1;
            for (int line = 0; line < lines; line++) {
                int base = line * lineStep;
                int a = 0, r = 0, g = 0, b = 0;
                for (int i = -radius; i <= radius; i++) {
                    int p = in[base + clamp(i, len) * step];
                    a += p >>> 24;
                    r += (p >> 16) & 0xff;
                    g += (p >> 8) & 0xff;
                    b += p & 0xff;
                }
                for (int i = 0; i < len; i++) {
                    out[base + i * step] = (a / span) << 24 | (r / span) << 16 | (g / span) << 8 | (b / span);
                    int pOut = in[base + clamp(i - radius, len) * step];
                    int pIn = in[base + clamp(i + radius + 1, len) * step];
                    a += (pIn >>> 24) - (pOut >>> 24);
                    r += ((pIn >> 16) & 0xff) - ((pOut >> 16) & 0xff);
                    g += ((pIn >> 8) & 0xff) - ((pOut >> 8) & 0xff);
                    b += (pIn & 0xff) - (pOut & 0xff);
                }
            }
        }

        private static int clamp(int i, int len) {
            return i < 0 ? 0 : Math.min(i, len - 1);
        }
    }
}
