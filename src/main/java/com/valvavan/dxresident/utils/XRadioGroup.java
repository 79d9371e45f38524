/*
 * Makes RadioButtons at any depth below this layout act as one group. Once inflation finishes,
 * every RadioButton found is given one shared listener. mCheckedId records the checked button's
 * id, and checking another button unchecks the previous one by looking its id up again, then tells
 * the listener.
 */
package com.valvavan.dxresident.utils;

import android.content.Context;
import android.support.annotation.IdRes;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

/**
 * Radio group whose RadioButtons may sit anywhere below it, e.g. each in its own row layout, where
 * android's RadioGroup only sees its direct children: checking one unchecks the one checked before
 * and tells the listener.
 */
public class XRadioGroup extends LinearLayout {

    /**
     * Stays NO_ID until some button is checked after inflation.
     */
    private int mCheckedId = View.NO_ID;
    private OnCheckedChangeListener mOnCheckedChangeListener;

    private final CompoundButton.OnCheckedChangeListener mChildListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton button, boolean isChecked) {
            // setChecked(false) below fires this listener again with isChecked false, and that
            // call returns here.
            if (!isChecked || button.getId() == mCheckedId) {
                return;
            }
            int previous = mCheckedId;
            mCheckedId = button.getId();
            // The previous button is found again by id, so buttons need distinct ids.
            if (previous != View.NO_ID) {
                ((CompoundButton) findViewById(previous)).setChecked(false);
            }
            if (mOnCheckedChangeListener != null) {
                mOnCheckedChangeListener.onCheckedChanged(XRadioGroup.this, mCheckedId);
            }
        }
    };

    public XRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Runs only after the children exist, so buttons added later are not watched.
        watchButtons(this);
    }

    private void watchButtons(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof RadioButton) {
                ((RadioButton) child).setOnCheckedChangeListener(mChildListener);
            } else if (child instanceof ViewGroup) {
                // Descends into nested layouts, such as a row holding its own RadioButton.
                watchButtons((ViewGroup) child);
            }
        }
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        mOnCheckedChangeListener = listener;
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(XRadioGroup group, @IdRes int checkedId);
    }
}
