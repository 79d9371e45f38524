/*
 * Checks the AlertDialog builder inside a real activity. A positive button must call its listener
 * and dismiss the dialog, the line between buttons must show only when both buttons are set, and a
 * missing message must hide its text view. Each test reads the shown dialog back through
 * ShadowDialog.getLatestDialog.
 */
package com.pelveto.lib.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AlertDialogTest {

    private Activity mActivity;
    private boolean mClicked;

    @Before
    public void setUp() {
        mActivity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Sets mClicked, which the first test reads after the positive click; a fresh test object per
     * test keeps it false at the start.
     */
    private final View.OnClickListener mListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mClicked = true;
        }
    };

    @Test
    public void positiveButtonCallsItsListenerAndDismisses() {
        // With both buttons set, img_line is expected to be visible.
        new AlertDialog(mActivity).builder().setMsg("确定删除就诊人？").setNegativeButton("取消")
                .setPositiveButton("确定", mListener).show();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.img_line).getVisibility());

        // One click on btn_pos must both run mListener and close the dialog.
        dialog.findViewById(R.id.btn_pos).performClick();

        assertTrue(mClicked);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aLoneButtonHasNoLineAndTheNegativeOneDismissesWithoutListener() {
        // Only a title and a negative button are set, so with no message and a single button both
        // txt_msg and img_line are expected GONE.
        new AlertDialog(mActivity).builder().setTitle("提示").setNegativeButton("稍后再试").show();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, dialog.findViewById(R.id.img_line).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.txt_msg).getVisibility());

        // The negative button was given no listener, yet its click still dismisses the dialog.
        dialog.findViewById(R.id.btn_neg).performClick();

        assertFalse(dialog.isShowing());
    }
}
