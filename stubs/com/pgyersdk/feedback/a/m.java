// Stand-in for the Pgyer SDK's feedback dialog com.pgyersdk.feedback.a.m (the SDK is served by no registry),
// with the fields and methods that the committed g.java (its handler) and i.java (the record button's touch
// listener) in this package reach.
package com.pgyersdk.feedback.a;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pgyersdk.PgyerProvider;

import java.io.File;
import java.io.IOException;
import java.util.Date;

/**
 * The part of the feedback dialog that records a voice note while the record button (i) is held:
 * handler E ticks 20005 while recording and counts down with 20006 near the time limit n.
 */
public class m {

    /** Ticks of the recording level, in ms. */
    private static final long TICK_MS = 100;
    private static final int MAX_LEVEL = 5;

    /** The recorded note: its length as text; a(frame) animates it while it plays. */
    VoiceNoteView j;
    /** Shown while recording: the sound level, then the seconds left. */
    RecordingView w;
    /** t: now; r: recording start; s: recording end; n: longest recording (ms). */
    long t, r, n, s;
    Handler E;
    /** The record button, and the row that shows the recorded note in its place. */
    Button i;
    LinearLayout k_2;
    /** The recording, null when there is none. */
    File q;
    private MediaRecorder mRecorder;

    /** Starts recording into q and the level ticks. */
    void p() {
        q = new File(PgyerProvider.a_3.getCacheDir(), "feedback_voice.amr");
        mRecorder = new MediaRecorder();
        mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
        mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        mRecorder.setOutputFile(q.getAbsolutePath());
        try {
            mRecorder.prepare();
        } catch (IOException e) {
            q = null;
            return;
        }
        mRecorder.start();
        r = new Date().getTime();
        w.setVisibility(View.VISIBLE);
        E.sendMessage(E.obtainMessage(20005, 1));
    }

    /** Stops recording and the ticks; the note shows its length in seconds. */
    void q() {
        E.removeMessages(20005);
        E.removeMessages(20006);
        if (mRecorder != null) {
            try {
                mRecorder.stop();
            } catch (RuntimeException e) {
                // stop() fails when nothing was recorded yet
                q = null;
            }
            mRecorder.release();
            mRecorder = null;
        }
        j.setText((new Date().getTime() - r) / 1000 + "\"");
    }

    /** Sends the next level tick, with the loudness since the last one (1..MAX_LEVEL). */
    void r() {
        int level = 1 + mRecorder.getMaxAmplitude() * (MAX_LEVEL - 1) / 32767;
        E.sendMessageDelayed(E.obtainMessage(20005, level), TICK_MS);
    }

    /** Ends the recording shown over the record button v: the indicator goes. */
    static void access$3700(m dialog, View v) {
        dialog.w.setVisibility(View.GONE);
    }

    static class VoiceNoteView extends TextView {

        VoiceNoteView(Context context) {
            super(context);
        }

        /** Shows frame 1..3 of the playing animation, from faint to full. */
        void a(int frame) {
            setAlpha(frame / 3f);
        }
    }

    static class RecordingView extends TextView {

        RecordingView(Context context) {
            super(context);
        }

        /** Shows the level, or the seconds left when they are not -1. */
        void a(int level, int secondsLeft) {
            if (secondsLeft != -1) {
                setText(String.valueOf(secondsLeft));
            } else {
                setAlpha((float) level / MAX_LEVEL);
            }
        }
    }
}
