package com.drarinex.core.help;

import android.os.SystemClock;
import android.view.View;

/** Passes a click on only when at least INTERVAL ms have gone by since the last one it passed. */
public class MultipleClickListener implements View.OnClickListener {
    private static final long INTERVAL = 1000;
    private final View.OnClickListener listener;
    private long lastClickTime = -INTERVAL;

    public MultipleClickListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime < INTERVAL) {
            return;
        }
        lastClickTime = now;
        listener.onClick(v);
    }
}
