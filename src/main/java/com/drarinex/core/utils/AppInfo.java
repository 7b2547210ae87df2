package com.drarinex.core.utils;

import android.app.Application;
import android.content.pm.PackageManager;

/**
 * App facts read once at start (CoreApplication). firstInstallTime also stands in as the user id
 * of a guest.
 */
public class AppInfo {
    /** Kotlin callers read it as AppInfo.instance as well as through getInstance(). */
    public static final AppInfo instance = new AppInfo();
    private long firstInstallTime;

    public static AppInfo getInstance() {
        return instance;
    }

    public void init(Application application) {
        try {
            firstInstallTime = application.getPackageManager()
                    .getPackageInfo(application.getPackageName(), 0).firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            LogUtils.e("AppInfo", e.toString());
        }
    }

    /** The first install time in ms (PackageInfo.firstInstallTime). */
    public long getFirstInstallTime() {
        return firstInstallTime;
    }
}
