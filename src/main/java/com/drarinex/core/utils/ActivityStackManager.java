/*
 * Records every activity as it is created and drops it when it is destroyed, by registering itself
 * for the application's lifecycle callbacks. Only creation and destruction change the list, and
 * the other callbacks do nothing. One shared instance holds that list for the whole process.
 */
package com.drarinex.core.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/** Keeps the app's open activities, oldest first, from the application's lifecycle callbacks. */
public class ActivityStackManager implements Application.ActivityLifecycleCallbacks {
    private static final ActivityStackManager SINGLETON = new ActivityStackManager();
    private final List<Activity> activities = new ArrayList<>();

    public static ActivityStackManager getSingleton() {
        return SINGLETON;
    }

    /**
     * Activities created before this call are never recorded, so it belongs in application
     * start-up before the first screen opens.
     */
    public void init(Application application) {
        application.registerActivityLifecycleCallbacks(this);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.add(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
