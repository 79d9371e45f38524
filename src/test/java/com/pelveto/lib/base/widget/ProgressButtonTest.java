/*
 * Checks that a ProgressButton with no backgrounds set can be laid out, given progress 0.5 and
 * drawn onto a 200x50 bitmap canvas, and that it then reports that progress exactly.
 */
package com.pelveto.lib.base.widget;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ProgressButtonTest {

    @Test
    public void aButtonWithoutBackgroundsShowsItsProgress() {
        ProgressButton button = new ProgressButton(RuntimeEnvironment.getApplication());
        button.setText("下载");
        button.layout(0, 0, 200, 50);

        button.setProgress(0.5f);
        // Drawing runs the paint code with no backgrounds present; the test fails if that throws.
        button.draw(new Canvas(Bitmap.createBitmap(200, 50, Bitmap.Config.ARGB_8888)));

        assertEquals(0.5f, button.getProgress(), 0f);
    }
}
