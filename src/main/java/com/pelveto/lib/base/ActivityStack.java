package com.pelveto.lib.base;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The activities alive in the app, in the order they were created. Base activities push
 * themselves in onCreate and pop themselves in onDestroy, so finishAll can close the whole app.
 */
public class ActivityStack {

    private static final ActivityStack sInstance = new ActivityStack();

    private final List<Activity> mActivities = new ArrayList<>();

    private ActivityStack() {

    }

    public static ActivityStack instance() {
        return sInstance;
    }

    public void pushToStack(Activity activity) {
        mActivities.add(activity);
    }

    public void popOutStack(Activity activity) {
        mActivities.remove(activity);
    }

    /**
     * Finishes every activity on the stack. Each one leaves the stack later, from its own
     * onDestroy; the loop runs on a copy in case that happens while it runs.
     */
    public void finishAll() {
        for (Activity activity : new ArrayList<>(mActivities)) {
            activity.finish();
        }
    }
}
