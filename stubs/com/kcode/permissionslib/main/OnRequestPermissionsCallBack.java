// Stand-in for the kcode permissions library's com.kcode.permissionslib.main.OnRequestPermissionsCallBack
// (the library is served by no registry).
package com.kcode.permissionslib.main;

/**
 * The one answer to a PermissionCompat request.
 */
public interface OnRequestPermissionsCallBack {

    /** Every asked permission is granted; permission is the first of them. */
    void onGrant(String permission);

    /** permission, the first of the asked ones that is not granted, was refused. */
    void onDenied(String permission);
}
