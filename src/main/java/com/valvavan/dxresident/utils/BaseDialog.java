package com.valvavan.dxresident.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.WindowManager;

import com.valvavan.dxresident.R;

public class BaseDialog extends Dialog {

    /**
     * Static, so one flag covers every BaseDialog: while any instance is showing, show() on
     * another returns without showing. dismiss() clears it, and so does the removal of its window,
     * which the system does when the activity is destroyed with the dialog still showing.
     */
    private static boolean isShow;

    public BaseDialog(Context context) {
        super(context, R.style.confirmDialogStyle);
    }

    @Override
    public final void show() {
        if(isShow){
            return;
        }
        super.show();
        // Full display width; the dialog is then pinned to the bottom edge.
        int width = getWindow().getWindowManager().getDefaultDisplay().getWidth();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = width;

        getWindow().setAttributes(params);
        getWindow().setGravity(Gravity.BOTTOM);

        isShow = true;
    }

    @Override
    public final void dismiss() {
        super.dismiss();
        isShow = false;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        isShow = false;
    }
}
