/*
 * Loads images by URL through Glide into image views with rounded-corner or circular cropping, and
 * produces blurred bitmaps with HokoBlur from a URL, a bitmap or a view. The URL-based blur
 * methods fetch the bitmap with Glide as a background request started by submit(), then blur it
 * inside the listener's onResourceReady; the other blur methods blur the given source directly.
 * Every blur path turns the same BlurConfig fields (scheme, mode, radius, sampleFactor) into
 * builder settings in the same way. Results arrive asynchronously, either through an
 * ImageLoderCallback or set straight into an ImageView, and no state is kept between calls.
 */
package com.drarinex.core.image.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.hoko.blur.HokoBlur;
import com.hoko.blur.api.IBlurBuild;
import com.hoko.blur.task.AsyncBlurTask;
import com.drarinex.core.image.ImageLoderCallback;
import com.drarinex.core.image.ImageProcess;

public class GlideImageProcess implements ImageProcess {
    public GlideImageProcess() {
    }

    @Override
    public void loadRound(Context context, ImageView imageView, String url, int round) {
        // round is the corner radius in pixels given to RoundedCorners, applied to the decoded
        // bitmap before it is shown in imageView.
        Glide.with(context).load(url).apply(RequestOptions.bitmapTransform(new RoundedCorners(round))).into(imageView);
    }

    @Override
    public void loadCircle(Context context, ImageView imageView, String url) {
        // A null context ends the call quietly, so no request is made and the view keeps whatever
        // it already showed.
        if (context == null) return;
        Glide.with(context).load(url).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(imageView);
    }

    /**
     * Fetches the URL as a Bitmap, blurs it, and reports either the blurred bitmap or an error
     * message through callback, after the load and blur have finished.
     */
    @Override
    public void getBlurBitmap(final Context context, String sourceUrl, final BlurConfig config, final ImageLoderCallback callback) {
        Glide.with(context)
                .asBitmap()
                .load(sourceUrl).listener(new RequestListener<Bitmap>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                // A Glide load failure is forwarded as the exception's message, and the blur step
                // is then skipped entirely.
                callback.error(e.getMessage());
                return false;
            }

            @Override
            public boolean onResourceReady(Bitmap bitmap, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {

                IBlurBuild blurBuild = HokoBlur.with(context);

                // Maps config.scheme onto the builder's scheme values: 2, 3 and 4 become 1002,
                // 1003 and 1004, and any other value, such as 0 or 1, falls back to 1001.
                if (config.scheme == 3) {
                    blurBuild.scheme(1003);
                } else if (config.scheme == 4) {
                    blurBuild.scheme(1004);
                } else if (config.scheme == 2) {
                    blurBuild.scheme(1002);
                } else {
                    blurBuild.scheme(1001);
                }

                // Modes 0 and 1 pass through unchanged, and every other value, negative ones
                // included, is sent as 2.
                if (config.mode == 0) {
                    blurBuild.mode(0);
                } else if (config.mode == 1) {
                    blurBuild.mode(1);
                } else {
                    blurBuild.mode(2);
                }

                // radius and sampleFactor are taken from config as given, and the blur runs
                // asynchronously; its outcome reaches callback as the output bitmap or as the
                // throwable's message.
                blurBuild.radius(config.radius).sampleFactor(config.sampleFactor).asyncBlur(bitmap, new AsyncBlurTask.Callback() {
                    @Override
                    public void onBlurSuccess(Bitmap outBitmap) {
                        callback.success(outBitmap);
                    }

                    @Override
                    public void onBlurFailed(Throwable error) {
                        callback.error(error.getMessage());
                    }
                });

                // Returning false leaves the resource unconsumed, so Glide still notifies the
                // submitted target as usual.
                return false;
            }
        }).submit();
    }

    /**
     * Follows the same fetch-and-blur path as the callback variant, but sets the blurred bitmap
     * directly on imageView; a failed load or blur leaves the view unchanged.
     */
    @Override
    public void getBlurBitmap(Context context, final String sourceUrl, final BlurConfig config, final ImageView imageView) {

        Glide.with(context)
                .asBitmap()
                .load(sourceUrl).listener(new RequestListener<Bitmap>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Bitmap bitmap, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                IBlurBuild blurBuild = HokoBlur.with(context);

                if (config.scheme == 3) {
                    blurBuild.scheme(1003);
                } else if (config.scheme == 4) {
                    blurBuild.scheme(1004);
                } else if (config.scheme == 2) {
                    blurBuild.scheme(1002);
                } else {
                    blurBuild.scheme(1001);
                }

                if (config.mode == 0) {
                    blurBuild.mode(0);
                } else if (config.mode == 1) {
                    blurBuild.mode(1);
                } else {
                    blurBuild.mode(2);
                }

                blurBuild.radius(config.radius).sampleFactor(config.sampleFactor).asyncBlur(bitmap, new AsyncBlurTask.Callback() {
                    @Override
                    public void onBlurSuccess(Bitmap outBitmap) {
                        // When the context is a FragmentActivity, the blurred bitmap is recycled
                        // once that activity is destroyed; for other contexts the bitmap is not
                        // released here.
                        if (context instanceof FragmentActivity) {
                            ((FragmentActivity) context).getLifecycle().addObserver(new LifecycleObserver() {
                                @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                                public void onDestroy() {
                                    outBitmap.recycle();
                                }
                            });
                        }
                        imageView.setImageBitmap(outBitmap);
                    }

                    @Override
                    public void onBlurFailed(Throwable throwable) {

                    }
                });

                return false;
            }
        }).submit();
    }

    /**
     * Blurs an already-decoded bitmap with the same scheme and mode mapping as above, then shows
     * the result in imageView; no Glide request is involved.
     */
    @Override
    public void loadBlurBitmap(Context context, Bitmap sourceBitmap, BlurConfig config, final ImageView imageView) {
        IBlurBuild blurBuild = HokoBlur.with(context);

        if (config.scheme == 3) {
            blurBuild.scheme(1003);
        } else if (config.scheme == 4) {
            blurBuild.scheme(1004);
        } else if (config.scheme == 2) {
            blurBuild.scheme(1002);
        } else {
            blurBuild.scheme(1001);
        }

        if (config.mode == 0) {
            blurBuild.mode(0);
        } else if (config.mode == 1) {
            blurBuild.mode(1);
        } else {
            blurBuild.mode(2);
        }

        blurBuild.radius(config.radius).sampleFactor(config.sampleFactor).asyncBlur(sourceBitmap, new AsyncBlurTask.Callback() {
            @Override
            public void onBlurSuccess(Bitmap outBitmap) {
                imageView.setImageBitmap(outBitmap);
            }

            @Override
            public void onBlurFailed(Throwable throwable) {

            }
        });
    }

    /**
     * Blurs the current content of view rather than a bitmap, using the same config mapping, and
     * puts the resulting bitmap into imageView.
     */
    @Override
    public void loadBlurBitmap(Context context, View view, BlurConfig config, final ImageView imageView) {
        IBlurBuild blurBuild = HokoBlur.with(context);

        if (config.scheme == 3) {
            blurBuild.scheme(1003);
        } else if (config.scheme == 4) {
            blurBuild.scheme(1004);
        } else if (config.scheme == 2) {
            blurBuild.scheme(1002);
        } else {
            blurBuild.scheme(1001);
        }

        if (config.mode == 0) {
            blurBuild.mode(0);
        } else if (config.mode == 1) {
            blurBuild.mode(1);
        } else {
            blurBuild.mode(2);
        }

        blurBuild.radius(config.radius).sampleFactor(config.sampleFactor).asyncBlur(view, new AsyncBlurTask.Callback() {
            @Override
            public void onBlurSuccess(Bitmap outBitmap) {
                imageView.setImageBitmap(outBitmap);
            }

            @Override
            public void onBlurFailed(Throwable throwable) {

            }
        });
    }


    /**
     * Bitmap-source counterpart of the URL callback variant: it uses the same config mapping, and
     * both success and failure are reported through callback.
     */
    @Override
    public void getBlurBitmap(Context context, Bitmap sourceBitmap, BlurConfig config, final ImageLoderCallback callback) {
        IBlurBuild blurBuild = HokoBlur.with(context);

        if (config.scheme == 3) {
            blurBuild.scheme(1003);
        } else if (config.scheme == 4) {
            blurBuild.scheme(1004);
        } else if (config.scheme == 2) {
            blurBuild.scheme(1002);
        } else {
            blurBuild.scheme(1001);
        }

        if (config.mode == 0) {
            blurBuild.mode(0);
        } else if (config.mode == 1) {
            blurBuild.mode(1);
        } else {
            blurBuild.mode(2);
        }

        blurBuild.radius(config.radius).sampleFactor(config.sampleFactor).asyncBlur(sourceBitmap, new AsyncBlurTask.Callback() {
            @Override
            public void onBlurSuccess(Bitmap outBitmap) {
                callback.success(outBitmap);
            }

            @Override
            public void onBlurFailed(Throwable throwable) {
                callback.error(throwable.getMessage());
            }
        });
    }


}
