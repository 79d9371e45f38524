// Stand-in for the kcode permissions library's com.kcode.permissionslib.main.PermissionCompat
// (the library is served by no registry).
package com.kcode.permissionslib.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.SparseArray;
import android.widget.Toast;

/**
 * Asks the user for runtime permissions from any Context, a Service too: when one is missing, the
 * invisible PermissionActivity asks through ActivityCompat and hands the result back. Used on the
 * main thread.
 */
public class PermissionCompat {

    /** Requests waiting for the user, by their number in PermissionActivity's intent. */
    private static final SparseArray<PermissionCompat> sWaiting = new SparseArray<>();
    private static int sLastNumber;

    private final Context mContext;
    private final String[] mPermissions;
    private final String mRationale;
    private final OnRequestPermissionsCallBack mCallBack;

    private PermissionCompat(Builder builder) {
        mContext = builder.mContext;
        mPermissions = builder.mPermissions;
        mRationale = builder.mRationale;
        mCallBack = builder.mCallBack;
    }

    /** Answers onGrant at once when every permission is held already; otherwise asks the user. */
    public void request() {
        for (String permission : mPermissions) {
            if (ContextCompat.checkSelfPermission(mContext, permission) != PackageManager.PERMISSION_GRANTED) {
                int number = ++sLastNumber;
                sWaiting.put(number, this);
                Intent intent = new Intent(mContext, PermissionActivity.class)
                        .putExtra(PermissionActivity.EXTRA_NUMBER, number);
                if (!(mContext instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                mContext.startActivity(intent);
                return;
            }
        }
        mCallBack.onGrant(mPermissions[0]);
    }

    /** Asks from the activity, after showing the rationale when the user has refused before. */
    static void ask(Activity activity, int number) {
        PermissionCompat request = sWaiting.get(number);
        for (String permission : request.mPermissions) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                Toast.makeText(activity, request.mRationale, Toast.LENGTH_LONG).show();
                break;
            }
        }
        ActivityCompat.requestPermissions(activity, request.mPermissions, number);
    }

    /** The user's answer; grantResults is empty when the asking was broken off. */
    static void answer(int number, int[] grantResults) {
        PermissionCompat request = sWaiting.get(number);
        sWaiting.remove(number);
        for (int i = 0; i < request.mPermissions.length; i++) {
            if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                request.mCallBack.onDenied(request.mPermissions[i]);
                return;
            }
        }
        request.mCallBack.onGrant(request.mPermissions[0]);
    }

    public static class Builder {

        private final Context mContext;
        private String[] mPermissions;
        private String mRationale;
        private OnRequestPermissionsCallBack mCallBack;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder addPermissions(String[] permissions) {
            mPermissions = permissions;
            return this;
        }

        /** Shown before asking again for a permission the user has refused. */
        public Builder addPermissionRationale(String rationale) {
            mRationale = rationale;
            return this;
        }

        public Builder addRequestPermissionsCallBack(OnRequestPermissionsCallBack callBack) {
            mCallBack = callBack;
            return this;
        }

        public PermissionCompat build() {
            return new PermissionCompat(this);
        }
    }
}
