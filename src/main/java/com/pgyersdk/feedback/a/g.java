/*
 * Handler that drives timed updates on the shared dialog object a, dispatching on msg.what. One
 * case passes a value cycling from 1 to 3 to a.j. The tick case compares the time elapsed since
 * a.r with the limit a.n, and within ten seconds of the limit it cancels further ticks and starts
 * a once-a-second countdown. The countdown reschedules itself until no whole seconds remain, then
 * calls a.q() and swaps a.i for a.k_2.
 */
package com.pgyersdk.feedback.a;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;

import java.util.Date;

class g extends Handler {
	final m a;
	g(m dialog,Looper looper) {
		super(looper);
		this.a=dialog;
	}
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {

		// level indicator animation
		case 20003:
			// msg.obj must print as an integer; otherwise Integer.valueOf throws
			// NumberFormatException.
			int j = Integer.valueOf(msg.obj.toString());
			// For example, j = 7 gives 7 % 3 = 1, so 2 is passed.
			a.j.a((j % 3) + 1);



			break;

		// recording tick; switches to the countdown near the time limit
		case 20005:
			int i = Integer.valueOf(msg.obj.toString());

			a.t = new Date().getTime();
			Log.i("duration",((a.t - a.r) / 1000)+" "+((a.n-10000)/1000));

			// Whole seconds are compared: with a.n of 60000 ms, 50000 ms elapsed gives 50 >= 50,
			// so the countdown starts with 10 seconds left.
			if ((a.t - a.r) / 1000 >= (a.n-10000) / 1000) {
				a.w.a(-1,
						(int) (a.n - (a.t - a.r)) / 1000);
				// Pending ticks are dropped so they stop alongside the countdown.
				a.E.removeMessages(20005);
				a.E.sendEmptyMessageDelayed(20006, 1000);
				return;
			}
			a.w.a(i,-1);

			a.r();

			break;

		// countdown; stops the recording when the time is up
		case 20006:
			a.t = new Date().getTime();
			// The cast happens before dividing, so with a.n 60000 and 58500 ms elapsed, 1500 /
			// 1000 gives 1.
			int remaining = (int) (a.n - (a.t - a.r)) / 1000;

			if (remaining <= 0) {
				a.q();

				a.i.setVisibility(View.GONE);
				a.k_2.setVisibility(View.VISIBLE);
				m.access$3700(a, a.i);

			} else
				a.E.sendEmptyMessageDelayed(20006, 1000);
			// Runs on both branches, so the last report carries 0 or a negative value.
			a.w.a(-1,remaining);
			break;

		default:
			break;
		}
	}
}
