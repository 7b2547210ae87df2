package com.drarinex.ljyh.utils;

import android.app.Activity;
import android.app.WallpaperManager;
import android.os.Build;

import com.drarinex.core.utils.LogUtils;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Sets a downloaded picture file as the home-screen wallpaper, the lock-screen wallpaper or both,
 * through the system's WallpaperManager. Runs the whole write, so call it off the main thread.
 */
public class SettingWallpaperProxy {

    private static final SettingWallpaperProxy instance = new SettingWallpaperProxy();

    private SettingWallpaperProxy() {
    }

    public static SettingWallpaperProxy getInstance() {
        return instance;
    }

    public boolean siteDesktop(String path, Activity activity) {
        return set(path, activity, WallpaperManager.FLAG_SYSTEM);
    }

    public boolean siteLockScreen(String path, Activity activity) {
        return set(path, activity, WallpaperManager.FLAG_LOCK);
    }

    public boolean siteAll(String path, Activity activity) {
        return set(path, activity, WallpaperManager.FLAG_SYSTEM | WallpaperManager.FLAG_LOCK);
    }

    /**
     * @return whether the system took the picture; a failure is logged, not thrown.
     */
    private boolean set(String path, Activity activity, int which) {
        try (InputStream in = new FileInputStream(path)) {
            WallpaperManager manager = WallpaperManager.getInstance(activity);
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                // Before Android 7 there is one wallpaper for both screens.
                manager.setStream(in);
                return true;
            }
            return manager.setStream(in, null, true, which) != 0;
        } catch (IOException | RuntimeException e) {
            LogUtils.e("设置壁纸失败: " + e);
            return false;
        }
    }
}
