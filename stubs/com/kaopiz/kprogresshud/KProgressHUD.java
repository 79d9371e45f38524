// Stand-in for KProgressHUD (com.kaopiz.kprogresshud), which no registry serves: only the members
// the app calls, written from its callers, on the kprogresshud_* resources in stubs/res.
package com.kaopiz.kprogresshud;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Loading dialog: a dark box with an indicator and an optional label, set up by chained calls.
 */
public class KProgressHUD {

    /** Indicator shown in the box. */
    public enum Style {
        SPIN_INDETERMINATE
    }

    /** The three-quarter ring of kprogresshud_spinner, at image level 7500 of 10000. */
    private static final int SPINNER_LEVEL = 7500;

    private final Dialog mDialog;
    private View mIndicator;

    private KProgressHUD(Context context) {
        mDialog = new Dialog(context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(R.layout.kprogresshud_hud);
        // Only the box shows; the window around it stays clear.
        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public static KProgressHUD create(Context context) {
        return new KProgressHUD(context);
    }

    public KProgressHUD setCancellable(boolean cancellable) {
        mDialog.setCancelable(cancellable);
        return this;
    }

    public KProgressHUD setStyle(Style style) {
        FrameLayout container = mDialog.findViewById(R.id.container);
        container.removeAllViews();
        // SPIN_INDETERMINATE, the only style: the spinner ring, turned while the HUD shows.
        ImageView spinner = new ImageView(mDialog.getContext());
        spinner.setImageResource(R.drawable.kprogresshud_spinner);
        spinner.setImageLevel(SPINNER_LEVEL);
        container.addView(spinner);
        mIndicator = spinner;
        return this;
    }

    /** Shows the text under the indicator; null hides the label. */
    public KProgressHUD setLabel(String label) {
        TextView view = mDialog.findViewById(R.id.label);
        view.setText(label);
        view.setVisibility(label == null ? View.GONE : View.VISIBLE);
        return this;
    }

    public KProgressHUD setOnDismissListener(DialogInterface.OnDismissListener listener) {
        mDialog.setOnDismissListener(listener);
        return this;
    }

    public KProgressHUD show() {
        if (!isShowing()) {
            mDialog.show();
            if (mIndicator != null) {
                RotateAnimation turn = new RotateAnimation(0, 360,
                        Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                turn.setDuration(1000);
                turn.setRepeatCount(Animation.INFINITE);
                turn.setInterpolator(new LinearInterpolator());
                mIndicator.startAnimation(turn);
            }
        }
        return this;
    }

    public boolean isShowing() {
        return mDialog.isShowing();
    }

    public void dismiss() {
        mDialog.dismiss();
    }
}
