// Part of the stand-in for the kcode permissions library (served by no registry): the screen its
// PermissionCompat asks from.
package com.kcode.permissionslib.main;

import android.app.Activity;
import android.os.Bundle;

/**
 * An invisible activity (declared with a translucent theme) that asks for the permissions of one
 * PermissionCompat request, hands the user's answer back and closes.
 */
public class PermissionActivity extends Activity {

    static final String EXTRA_NUMBER = "number";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After a re-creation the asking is under way already.
        if (savedInstanceState == null) {
            PermissionCompat.ask(this, getIntent().getIntExtra(EXTRA_NUMBER, 0));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PermissionCompat.answer(requestCode, grantResults);
        finish();
    }
}
