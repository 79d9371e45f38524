package com.pelveto.lib.base.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Title bar: a back button on the left that finishes the host Activity unless a left listener is
 * set, a centred title (or the layout named by centerLayout), an optional right text and icon(s),
 * and a bottom line. What XML leaves unset comes from the installed {@link HeadBarOption}.
 */
public class HeadBar extends RelativeLayout {
    private static HeadBarOption sOption = new HeadBarOption();

    private TextView mTvLeft, mTvMiddle, mTvRight;

    /**
     * Installs the default look of every HeadBar created afterwards; the app installs its own
     * option once at start-up.
     */
    public static void setDefaultOption(HeadBarOption option) {
        sOption = option;
    }

    public HeadBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.lay_head_bar, this);
        mTvLeft = findViewById(R.id.tv_left);
        mTvMiddle = findViewById(R.id.tv_middle);
        mTvRight = findViewById(R.id.tv_right);
        View line = findViewById(R.id.line);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.HeadBar);
        // super has applied an android:background given in XML; only its absence takes the option's.
        if (!a.hasValue(R.styleable.HeadBar_android_background)) {
            setBackgroundResource(sOption.getBackgroundColorRes());
        }
        int sideColor = ContextCompat.getColor(context, sOption.getLeftAndRightTextColorRes());

        mTvLeft.setBackgroundResource(sOption.getLeftIconBackgroundRes());
        mTvLeft.setCompoundDrawablesWithIntrinsicBounds(
                a.getResourceId(R.styleable.HeadBar_leftImgRes, sOption.getBackIconDrawableRes()), 0, 0, 0);
        // The layout's "返回" shows beside the arrow only when asked for.
        if (!a.getBoolean(R.styleable.HeadBar_showLeftText, false)) {
            mTvLeft.setText(null);
        }
        mTvLeft.setTextSize(sOption.getLeftAndRightTextSize());
        mTvLeft.setTextColor(sideColor);

        mTvMiddle.setText(a.getString(R.styleable.HeadBar_headTitle));
        mTvMiddle.setTextSize(sOption.getTitleSize());
        mTvMiddle.setTextColor(a.getColor(R.styleable.HeadBar_titleColor,
                ContextCompat.getColor(context, sOption.getTitleColorRes())));
        int centerLayout = a.getResourceId(R.styleable.HeadBar_centerLayout, 0);
        if (centerLayout != 0) {
            mTvMiddle.setVisibility(GONE);
            View center = LayoutInflater.from(context).inflate(centerLayout, this, false);
            ((LayoutParams) center.getLayoutParams()).addRule(CENTER_IN_PARENT);
            addView(center);
        }

        String rightText = a.getString(R.styleable.HeadBar_rightText);
        int rightImg = a.getResourceId(R.styleable.HeadBar_rightImgRes, 0);
        int rightImgLeft = a.getResourceId(R.styleable.HeadBar_rightImgRes_left, 0);
        mTvRight.setText(rightText);
        mTvRight.setTextSize(sOption.getLeftAndRightTextSize());
        mTvRight.setTextColor(a.getColor(R.styleable.HeadBar_rightTextColor, sideColor));
        mTvRight.setCompoundDrawablesWithIntrinsicBounds(rightImgLeft, 0, rightImg, 0);
        mTvRight.setCompoundDrawablePadding(a.getDimensionPixelSize(R.styleable.HeadBar_rightDrawablePadding, 0));
        // Without showRightText the right button shows when it has something to show.
        boolean hasRight = rightText != null || rightImg != 0 || rightImgLeft != 0;
        mTvRight.setVisibility(a.getBoolean(R.styleable.HeadBar_showRightText, hasRight) ? VISIBLE : GONE);

        line.setBackgroundColor(a.getColor(R.styleable.HeadBar_lineColor, 0xffe5e5e5));
        line.setVisibility(a.getBoolean(R.styleable.HeadBar_showLine, true) ? VISIBLE : GONE);
        a.recycle();

        // Most screens set no left listener: back then closes the screen, as the back key does.
        setLeftClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getContext() instanceof Activity) {
                    ((Activity) getContext()).finish();
                }
            }
        });
    }

    public void setTitle(CharSequence title) {
        mTvMiddle.setText(title);
    }

    public void setLeftClickListener(OnClickListener listener) {
        mTvLeft.setOnClickListener(listener);
    }

    public void setRightClickListener(OnClickListener listener) {
        mTvRight.setOnClickListener(listener);
    }
}
