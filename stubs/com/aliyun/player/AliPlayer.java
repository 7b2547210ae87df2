/*
 * Stand-in for the Aliyun player (com.aliyun.player, not served here; the real one is native); a
 * plain stand-in that decodes and draws nothing. It keeps the player's state: prepare() with a
 * source reports prepared, and the first start (or auto-play) after that reports rendering
 * started, both on the main looper; pause, stop and release act on that state.
 */
package com.aliyun.player;

import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import com.aliyun.player.nativeclass.CacheConfig;
import com.aliyun.player.source.UrlSource;

public class AliPlayer implements IPlayer {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private UrlSource source;
    private OnPreparedListener onPreparedListener;
    private OnRenderingStartListener onRenderingStartListener;
    private boolean loop;
    private boolean fastStart;
    private boolean autoPlay;
    private boolean preparing;
    private boolean prepared;
    private boolean startWanted;
    private boolean playing;
    private boolean renderingStarted;
    private boolean renderingPosted;
    private boolean released;

    AliPlayer() {
    }

    public void setDataSource(UrlSource source) {
        this.source = source;
    }

    public boolean isLoop() {
        return loop;
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    public boolean isFastStart() {
        return fastStart;
    }

    public void setFastStart(boolean fastStart) {
        this.fastStart = fastStart;
    }

    /**
     * The cache config is ignored here, while the real player applies it.
     */
    public void setCacheConfig(CacheConfig cacheConfig) {
    }

    public void setOnRenderingStartListener(OnRenderingStartListener listener) {
        this.onRenderingStartListener = listener;
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        this.onPreparedListener = listener;
    }

    public void setSurface(Surface surface) {
    }

    public void surfaceChanged() {
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void prepare() {
        if (released || source == null || preparing || prepared) return;
        preparing = true;
        mainHandler.post(() -> {
            if (released || !preparing) return;
            preparing = false;
            prepared = true;
            if (onPreparedListener != null) onPreparedListener.onPrepared();
            if (autoPlay || startWanted) play();
        });
    }

    public void start() {
        if (released) return;
        if (prepared) {
            play();
        } else {
            startWanted = true;
        }
    }

    private void play() {
        startWanted = false;
        playing = true;
        if (!renderingStarted && !renderingPosted) {
            renderingPosted = true;
            mainHandler.post(() -> {
                renderingPosted = false;
                if (released || !playing) return;
                renderingStarted = true;
                if (onRenderingStartListener != null) onRenderingStartListener.onRenderingStart();
            });
        }
    }

    /**
     * The position is ignored here, while the real player seeks to it.
     */
    public void seekTo(long positionMs) {
    }

    public void pause() {
        playing = false;
        startWanted = false;
    }

    public void stop() {
        playing = false;
        startWanted = false;
        preparing = false;
        prepared = false;
        renderingStarted = false;
    }

    public void release() {
        stop();
        released = true;
        onPreparedListener = null;
        onRenderingStartListener = null;
    }
}
