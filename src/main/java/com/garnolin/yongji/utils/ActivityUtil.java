/*
 * Keeps a static list of screens that add and remove themselves. removeAll and exit walk over a
 * copy of that list, so removeActivity calls made while screens finish cannot change the list
 * being iterated. Both methods clear the list at the end.
 */
package com.garnolin.yongji.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the open BaseActivity screens so they can be closed together.
 */
public class ActivityUtil {

    /**
     * Held for the life of the process; entries stay until removed or cleared.
     */
    private static final List<Activity> activities = new ArrayList<>();

    public static void addActivity(Activity activity) {
        activities.add(activity);
    }

    public static void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * Finishes every kept screen.
     */
    public static void removeAll() {
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        activities.clear();
    }

    /**
     * Leaves the app: also finishes the screens of the same task that are not kept here.
     */
    public static void exit() {
        for (Activity activity : new ArrayList<>(activities)) {
            // finishAffinity is called on every kept screen; screens already finishing are
            // finished again without harm.
            activity.finishAffinity();
        }
        activities.clear();
    }
}
