package com.valvavan.dxresident.utils.wheel;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Wheel adapter whose items are one line of text each; subclasses give the texts and may style
 * the TextView further in configureTextView.
 */
public abstract class AbstractWheelTextAdapter implements WheelViewAdapter {

    private final Context mContext;
    private int mTextSize = 18;
    private int mTextColor = 0xFF585858;

    protected AbstractWheelTextAdapter(Context context) {
        mContext = context;
    }

    /** In sp. */
    public void setTextSize(int textSize) {
        mTextSize = textSize;
    }

    public void setTextColor(int textColor) {
        mTextColor = textColor;
    }

    public abstract CharSequence getItemText(int index);

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        return newTextView(getItemText(index));
    }

    /** The blank before the first and after the last item of a wheel that does not wrap round. */
    @Override
    public View getEmptyItem(View convertView, ViewGroup parent) {
        return newTextView("");
    }

    private TextView newTextView(CharSequence text) {
        TextView view = new TextView(mContext);
        configureTextView(view);
        view.setText(text);
        return view;
    }

    protected void configureTextView(TextView view) {
        view.setTextColor(mTextColor);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTextSize);
        view.setGravity(Gravity.CENTER);
        view.setMaxLines(1);
    }

    // The items of these adapters never change once the wheel shows them, so no observer is kept.
    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
    }
}
