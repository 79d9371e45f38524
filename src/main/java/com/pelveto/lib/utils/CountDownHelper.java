/*
 * Turns a TextView into a per-second countdown. wrap disables the view and saves its text,
 * duration sets the seconds, and description sets the suffix. start then posts a CountDownTask,
 * which shows the remaining count with the suffix and reposts itself every 1000 ms. After zero,
 * the task restores the text, re-enables the view and refills mDuration. wrap must come before
 * start, and destroy cancels the pending post.
 */
package com.pelveto.lib.utils;

import android.widget.TextView;

import java.lang.ref.WeakReference;

public class CountDownHelper {

    private CountDownTask task;
    private WeakReference<TextView> target;
    private CharSequence orgText;
    private String description;
    private int duration;
    private int mDuration = 0;

    public CountDownHelper() {

    }

    public CountDownHelper wrap(TextView view) {
        target = new WeakReference<>(view);
        orgText = view.getText();
        view.setEnabled(false);
        return this;
    }

    public CountDownHelper duration(int second) {
        this.duration = this.mDuration = second;
        return this;
    }

    public CountDownHelper description(String description) {
        this.description = description;
        return this;
    }

    public void start() {
        task = new CountDownTask();
        TextView tv = target.get();
        if (tv == null) {
            return;
        }
        tv.post(task);
    }

    private void reset() {
        mDuration = duration;
        TextView tv = target.get();
        if (tv == null) {
            return;
        }
        tv.setEnabled(true);
        tv.setText(orgText);
    }

    public void destroy() {
        if (target == null) {
            return;
        }
        TextView tv = target.get();
        if (tv == null) {
            return;
        }
        tv.removeCallbacks(task);
    }

    class CountDownTask implements Runnable {

        @Override
        public void run() {
            // With duration 3, the view shows 3, 2, 1 and 0 a second apart, and the next run sees
            // -1 and resets.
            if (mDuration == -1) {
                // reset restores the full duration for the next start.
                reset();
                return;
            } else {
                TextView tv = target.get();
                // The view is held weakly, so once it is gone the countdown stops without
                // resetting.
                if (tv == null) {
                    return;
                }
                tv.setText(mDuration + description);
                tv.postDelayed(this, 1000);
            }
            mDuration--;
        }
    }
}
