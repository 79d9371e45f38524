package com.pelveto.pulllayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelveto.pulllayout.base.BasePullLayout;

/**
 * Pull layout whose header and footer show an arrow, a spinner while working, a tip text, and the
 * result with a success or failure mark.
 */
public class SimplePullLayout extends BasePullLayout {

    /** Header texts: pulled, past the mark, working, succeeded, failed. */
    private static final int[] HEADER_TEXTS = {R.string.pull_refresh, R.string.release_refresh, R.string.refreshing,
            R.string.refresh_succeed, R.string.refresh_failed};
    /** Footer texts, in the same order. */
    private static final int[] FOOTER_TEXTS = {R.string.up_to_loading, R.string.release_to_loading, R.string.loading,
            R.string.load_succeed, R.string.load_failed};

    private final int mTextColor;
    private final int mArrowColor;

    public SimplePullLayout(Context context, AttributeSet attrs) {
        super(context, attrs, R.layout.lay_refresh_head, R.layout.lay_refresh_footer);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PullLayout);
        mTextColor = a.getColor(R.styleable.PullLayout_android_textColor,
                ContextCompat.getColor(context, R.color.text_color));
        mArrowColor = a.getColor(R.styleable.PullLayout_refreshArrowColor, mTextColor);
        a.recycle();
    }

    @Override
    protected void onStateChanged(View indicator, boolean down, int state, CharSequence text, boolean success) {
        ImageView arrow = indicator.findViewById(R.id.iv_arrow);
        TextView tip = indicator.findViewById(R.id.tv_tip);
        indicator.findViewById(R.id.spin_kit).setVisibility(state == STATE_WORKING ? VISIBLE : GONE);
        arrow.setVisibility(state == STATE_WORKING ? GONE : VISIBLE);
        boolean finished = state == STATE_FINISHED;
        if (finished) {
            arrow.setImageResource(success ? R.drawable.succeed_vector : R.drawable.failed_vector);
            arrow.clearColorFilter();
        } else {
            arrow.setImageResource(down ? android.R.drawable.arrow_down_float : android.R.drawable.arrow_up_float);
            arrow.setColorFilter(mArrowColor);
        }
        // Turned round once letting go would start the work.
        arrow.setRotation(state == STATE_RELEASE ? 180 : 0);
        tip.setTextColor(finished && !success ? ContextCompat.getColor(getContext(), R.color.failed) : mTextColor);
        if (!finished || TextUtils.isEmpty(text)) {
            // Idle looks like pulled; a result picks the succeeded or failed text.
            text = getContext().getText((down ? HEADER_TEXTS : FOOTER_TEXTS)[
                    finished ? (success ? 3 : 4) : Math.max(state - 1, 0)]);
        }
        tip.setText(text);
    }
}
