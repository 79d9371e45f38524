/*
 * Disables a TextView and counts it down once per second, showing description followed by the
 * remaining seconds in grey. When the count passes zero, it restores the original text, turns it
 * blue and re-enables it. Call wrap(), duration() and description() before start(). The view is
 * held only through a WeakReference, and each run reposts itself with postDelayed. destroy()
 * removes the pending run, which ends the chain.
 */
package com.valvavan.dxresident.utils;

import android.content.Context;
import android.widget.TextView;

import com.valvavan.dxresident.R;

import java.lang.ref.WeakReference;

/**
 * Activity 销毁的时候使用{@link #destroy()} 进行释放 Runnable 避免内存泄露
 */

public class SecondsCountDownHelper {

    private int mDuration = 0;
    private String description;
    private int duration;
    private Context mContext;

    class CountDownTask implements Runnable {

        @Override
        public void run() {
            if (mDuration == -1) {
                // reset() puts the whole duration back for the next start.
                reset();
                return;
            } else {
                TextView textView = target.get();
                if(textView == null) return;

                // With description "Wait" and duration 3, this shows "Wait(3s)", then "Wait(2s)",
                // "Wait(1s)" and "Wait(0s)" a second apart. If description was never set, string
                // concatenation prints "null" in its place.
                textView.setText(description + "(" + mDuration + "s)");
                textView.setTextColor(mContext.getResources().getColor(R.color.grey_BCC1CC));
                textView.postDelayed(this, 1000);
            }

            mDuration--;
        }
    }

    private CountDownTask task;

    private CharSequence orgText;

    public SecondsCountDownHelper wrap(TextView target, Context context) {
        this.target = new WeakReference<TextView>(target);
        orgText = target.getText();
        mContext = context;
        // Stays disabled until reset() runs, so the view cannot be tapped again while the count is
        // running.
        target.setEnabled(false);
        return this;
    }

    public SecondsCountDownHelper duration(int duration) {
        this.duration = duration;
        mDuration = duration;
        return this;
    }

    public SecondsCountDownHelper description(String description) {
        this.description = description;
        return this;
    }

    private WeakReference<TextView> target;

    public void start() {
        // Only this latest task is removed by destroy().
        task = new CountDownTask();
        TextView textView = target.get();
        if(textView == null) {
            return;
        }
        textView.post(task);

    }

    private void reset() {
        // The duration is reloaded even if the view has been collected, so a later wrap() and
        // start() count from the full value.
        mDuration = duration;
        TextView textView = target.get();
        if(textView == null) return;

        textView.setEnabled(true);
        textView.setText(orgText);
        textView.setTextColor(mContext.getResources().getColor(R.color.btn_blue));
    }

    public void destroy() {
        if(target == null) {
            return;
        }

        TextView textView = target.get();
        if(textView == null) return;

        textView.removeCallbacks(task);
    }
}
