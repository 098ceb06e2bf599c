/*
 * Keeps one shared list of open activities. BaseActivity adds each screen when it is created and
 * removes it when it is destroyed, and finishAllActivity closes them all at once.
 */
package com.android.baselibrary.base;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's open activities, in the order they were created.
 */
public class ActivityManager {

    private static final ActivityManager instance = new ActivityManager();
    private final List<Activity> activities = new ArrayList<>();

    public static ActivityManager getAppManager() {
        return instance;
    }

    void addActivity(Activity activity) {
        activities.add(activity);
    }

    void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public void finishAllActivity() {
        // A copy is walked so that removals from the live list can't disturb the loop. Clearing
        // afterwards empties the list at once, before the finished screens reach onDestroy.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        activities.clear();
    }
}
