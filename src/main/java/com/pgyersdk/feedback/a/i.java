/*
 * Press-and-hold touch handling: a press calls a.p() and changes the text of a.i, and a release or
 * cancel stores the time in a.s and calls a.q(). A hold shorter than one second clears a.q and
 * keeps a.i visible. A longer hold swaps a.i for a.k_2 and saves a.q's path and a.j's text under
 * two keys. If com.pgyersdk.f.l.d() returns false, a toast is shown instead and the event is
 * ignored.
 */
package com.pgyersdk.feedback.a;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.pgyersdk.PgyerProvider;

import java.util.Date;

class i implements View.OnTouchListener {
	final m a;
	i(m dialog) {
		this.a = dialog;
	}
	@Override
	public boolean onTouch(View v, MotionEvent e) {
		// This check runs for every action, including moves.
		if (!com.pgyersdk.f.l.d()) {
			Toast.makeText(PgyerProvider.a_3, com.pgyersdk.c.b.a(1074),
					Toast.LENGTH_SHORT).show();

			return false;
		}
		switch (e.getAction()) {
		case MotionEvent.ACTION_DOWN:
			a.p();
			a.i.setText(com.pgyersdk.c.b.a(1073));

			break;
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			// a.s - a.r is the hold time in ms; 800 ms falls below 1000 and is discarded.
			a.s = new Date().getTime();
			a.i.setText(com.pgyersdk.c.b.a(1072));

			a.q();

			// recordings shorter than a second are discarded
			if (a.s - a.r < 1000) {
				Toast.makeText(PgyerProvider.a_3,
						com.pgyersdk.c.b.a(1075),
						Toast.LENGTH_SHORT).show();
				a.q = null;
				a.i.setVisibility(View.VISIBLE);
				a.k_2.setVisibility(View.GONE);
			} else {
				a.i.setVisibility(View.GONE);
				a.k_2.setVisibility(View.VISIBLE);
				// The path is stored only when a.q is still set.
				if (a.q != null) {
					com.pgyersdk.f.h.a("voicefile", a.q.getAbsolutePath());
					com.pgyersdk.f.h.a("voiceTime", a.j.getText().toString());
				}
			}
			// Runs on both branches with the touched view.
			m.access$3700(a, v);

			break;
		default:
			break;
		}
		// Returning false leaves the event unconsumed, so the view's own touch handling still
		// runs.
		return false;
	}
}
