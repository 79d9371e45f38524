/*
 * Counts a TextView down once per second and shows the remaining time as minutes and seconds. Call
 * wrap() first, then duration(), then start(). wrap() keeps the view only through a WeakReference,
 * saves its text and disables it. start() posts CountDownTask on the view, and the task reposts
 * itself until the count falls below zero. reset() then restores the text, re-enables the view and
 * reloads the duration, so start() can be called again. destroy() removes the pending task.
 */
package com.valvavan.dxresident.utils;

import android.content.Context;
import android.widget.TextView;

import com.valvavan.dxresident.R;

import java.lang.ref.WeakReference;

/**
 * Activity 销毁的时候使用{@link #destroy()} 进行释放 Runnable 避免内存泄露
 */

public class MinutesCountDownHelper {

    private int mDuration = 0;
    private String description;
    private int duration;
    private Context mContext;

    /**
     * Same one-second chain as SecondsCountDownHelper, but shows minutes and seconds. The text is
     * restored and the chain stops when mDuration reaches -1.
     */
    class CountDownTask implements Runnable {

        @Override
        public void run() {
            if (mDuration == -1) {
                // reset() puts the whole duration back for the next start.
                reset();
                return;
            } else {
                // If the view has been collected, the chain ends here without decrementing, and
                // nothing posts it again.
                TextView textView = target.get();
                if(textView == null) return;

                // mDuration 125 shows "2分5秒". Starting from 3, the view shows 3, 2, 1 and 0
                // seconds, and the fifth run, about four seconds after start, resets it.
                textView.setText(mDuration/60+"分"+mDuration%60+"秒");
                textView.setTextColor(mContext.getResources().getColor(R.color._F77F4F));
                textView.postDelayed(this, 1000);
            }

            // Runs after the repost. All runs happen on the view's UI thread, so the next run sees
            // the decremented value.
            mDuration--;
        }
    }

    private CountDownTask task;

    private CharSequence orgText;

    public MinutesCountDownHelper wrap(TextView target, Context context) {
        this.target = new WeakReference<TextView>(target);
        orgText = target.getText();
        mContext = context;
        target.setEnabled(false);
        return this;
    }

    public MinutesCountDownHelper duration(int duration) {
        this.duration = duration;
        mDuration = duration;
        return this;
    }

    public MinutesCountDownHelper description(String description) {
        this.description = description;
        return this;
    }

    private WeakReference<TextView> target;

    public void start() {
        task = new CountDownTask();
        TextView textView = target.get();
        if(textView == null) return;
        textView.post(task);

    }

    /**
     * The duration is restored before the view check, so the count is reloaded even when the view
     * is gone.
     */
    private void reset() {
        mDuration = duration;
        TextView textView = target.get();
        if(textView == null) return;

        textView.setEnabled(true);
        textView.setText(orgText);
        textView.setTextColor(mContext.getResources().getColor(R.color._F77F4F));

    }

    public void destroy() {
        if(target == null) return;

        TextView textView = target.get();
        if(textView == null) return;

        textView.removeCallbacks(task);
    }
}
