/*
 * Builds a short toast, centred on screen, from the toast_layout view with an optional result
 * icon, and shows it when asked. initToast stores the application once, and any toast made later
 * with a null context inflates and displays through it.
 */
package com.drarinex.core.utils;

import android.app.Application;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.drarinex.core.R;

/**
 * The app's toast (layout toast_layout): the text, and with a result a success or failure icon.
 * A null context (a detached fragment) falls back to the application set by initToast.
 */
public class BToast {
    private static Application application;
    private final Toast toast;

    public static void initToast(Application app) {
        application = app;
    }

    public static BToast makeText(Context context, String content) {
        return new BToast(context, content, null);
    }

    public static BToast makeText(Context context, String content, boolean success) {
        return new BToast(context, content, success);
    }

    /**
     * success is boxed so that null can mean no icon: the two-argument makeText passes null, and
     * the three-argument one passes true or false.
     */
    private BToast(Context context, String content, Boolean success) {
        // If initToast has not run, a null context leaves ctx null here and getting the inflater
        // fails.
        Context ctx = context != null ? context : application;
        View view = LayoutInflater.from(ctx).inflate(R.layout.toast_layout, null);
        ((TextView) view.findViewById(R.id.toast_text)).setText(content);
        ImageView img = view.findViewById(R.id.toast_img);
        if (success == null) {
            img.setVisibility(View.GONE);
        } else {
            img.setImageResource(success ? R.mipmap.toast_suss : R.mipmap.toast_false);
        }
        toast = new Toast(ctx);
        toast.setView(view);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
    }

    public void show() {
        toast.show();
    }
}
