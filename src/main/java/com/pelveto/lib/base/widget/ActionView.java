package com.pelveto.lib.base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * List or settings row: an icon and text on the left, a text with icons on either side of it on
 * the right, and optional dividers along the top and bottom.
 */
public class ActionView extends RelativeLayout {
    /** Value of the model attr that makes the row a bare divider between groups. */
    private static final int MODEL_DIVIDER = 1;

    private TextView mTvLeft;

    public ActionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.lay_action, this);
        mTvLeft = findViewById(R.id.tv_left);
        TextView tvRight = findViewById(R.id.tv_right);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ActionView);
        style(mTvLeft, a, R.styleable.ActionView_leftText, R.styleable.ActionView_leftTextColor,
                R.styleable.ActionView_leftTextSize);
        mTvLeft.setCompoundDrawablesWithIntrinsicBounds(
                a.getResourceId(R.styleable.ActionView_leftImgRes, 0), 0, 0, 0);
        LayoutParams lp = (LayoutParams) mTvLeft.getLayoutParams();
        lp.leftMargin = a.getDimensionPixelSize(R.styleable.ActionView_leftTextMargin, lp.leftMargin);

        style(tvRight, a, R.styleable.ActionView_rightText, R.styleable.ActionView_rightTextColor,
                R.styleable.ActionView_rightTextSize);
        tvRight.setHintTextColor(a.getColor(R.styleable.ActionView_rightTextHintColor,
                tvRight.getCurrentHintTextColor()));
        // rightImgRes_right names the same place as rightImgRes and wins when both are given.
        int rightImg = a.getResourceId(R.styleable.ActionView_rightImgRes_right,
                a.getResourceId(R.styleable.ActionView_rightImgRes, 0));
        tvRight.setCompoundDrawablesWithIntrinsicBounds(
                a.getResourceId(R.styleable.ActionView_rightImgRes_left, 0), 0, rightImg, 0);
        tvRight.setCompoundDrawablePadding(a.getDimensionPixelSize(R.styleable.ActionView_rightDrawablePadding, 0));
        lp = (LayoutParams) tvRight.getLayoutParams();
        lp.rightMargin = a.getDimensionPixelSize(R.styleable.ActionView_rightTextMargin, lp.rightMargin);

        if (a.getInt(R.styleable.ActionView_model, 0) == MODEL_DIVIDER) {
            mTvLeft.setVisibility(GONE);
            tvRight.setVisibility(GONE);
        }
        line(R.id.line_top, a.getBoolean(R.styleable.ActionView_show_line_top, false),
                a.getDimensionPixelSize(R.styleable.ActionView_line_top_margin, 0));
        line(R.id.line_bottom, a.getBoolean(R.styleable.ActionView_show_line_bottom, true),
                a.getDimensionPixelSize(R.styleable.ActionView_line_bottom_margin, 0));
        a.recycle();
    }

    /** Text, colour and size of one side; what XML leaves out keeps the layout's value. */
    private static void style(TextView tv, TypedArray a, int text, int color, int size) {
        tv.setText(a.getString(text));
        tv.setTextColor(a.getColor(color, tv.getCurrentTextColor()));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, a.getDimension(size, tv.getTextSize()));
    }

    /** A divider's margin indents it from the left, as under a row's text. */
    private void line(int id, boolean show, int leftMargin) {
        View line = findViewById(id);
        line.setVisibility(show ? VISIBLE : GONE);
        ((LayoutParams) line.getLayoutParams()).leftMargin = leftMargin;
    }

    public void setTvLeft(String text) {
        mTvLeft.setText(text);
    }
}
