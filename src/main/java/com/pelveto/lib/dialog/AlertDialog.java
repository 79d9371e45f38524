package com.pelveto.lib.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A centred dialog with an optional title and message and one or two buttons, set up in a chain:
 * {@code new AlertDialog(ctx).builder().setMsg(..).setPositiveButton(..).show()}. A button click
 * runs its listener, then dismisses the dialog.
 */
public class AlertDialog {

    private final Context mContext;
    private Dialog mDialog;
    private TextView mTxtTitle;
    private TextView mTxtMsg;
    private Button mBtnNeg;
    private Button mBtnPos;
    private View mImgLine;

    public AlertDialog(Context context) {
        mContext = context;
    }

    /**
     * Creates the dialog; call it first. Title, message and buttons stay hidden until set.
     */
    public AlertDialog builder() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_alertdialog, null);
        mTxtTitle = view.findViewById(R.id.txt_title);
        mTxtMsg = view.findViewById(R.id.txt_msg);
        mBtnNeg = view.findViewById(R.id.btn_neg);
        mBtnPos = view.findViewById(R.id.btn_pos);
        mImgLine = view.findViewById(R.id.img_line);

        mDialog = new Dialog(mContext, R.style.AlertDialogStyle);
        // 85% of the screen width, whatever the message length.
        int width = (int) (mContext.getResources().getDisplayMetrics().widthPixels * 0.85);
        mDialog.setContentView(view, new FrameLayout.LayoutParams(width, FrameLayout.LayoutParams.WRAP_CONTENT));
        return this;
    }

    public AlertDialog setTitle(String title) {
        mTxtTitle.setText(title);
        mTxtTitle.setVisibility(View.VISIBLE);
        return this;
    }

    public AlertDialog setMsg(String msg) {
        mTxtMsg.setText(msg);
        mTxtMsg.setVisibility(View.VISIBLE);
        return this;
    }

    public AlertDialog setCancelable(boolean cancelable) {
        mDialog.setCancelable(cancelable);
        return this;
    }

    public AlertDialog setPositiveButton(String text, View.OnClickListener listener) {
        setButton(mBtnPos, text, listener);
        return this;
    }

    public AlertDialog setNegativeButton(String text) {
        return setNegativeButton(text, null);
    }

    public AlertDialog setNegativeButton(String text, View.OnClickListener listener) {
        setButton(mBtnNeg, text, listener);
        return this;
    }

    private void setButton(Button button, String text, final View.OnClickListener listener) {
        button.setText(text);
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
                mDialog.dismiss();
            }
        });
    }

    /**
     * With both buttons they sit side by side with a line between; a lone button spans the
     * bottom of the card.
     */
    public void show() {
        boolean both = mBtnPos.getVisibility() == View.VISIBLE && mBtnNeg.getVisibility() == View.VISIBLE;
        mImgLine.setVisibility(both ? View.VISIBLE : View.GONE);
        mBtnNeg.setBackgroundResource(both ? R.drawable.alertdialog_left_selector : R.drawable.alertdialog_single_selector);
        mBtnPos.setBackgroundResource(both ? R.drawable.alertdialog_right_selector : R.drawable.alertdialog_single_selector);
        mDialog.show();
    }
}
