/*
 * Compound row that inflates its own layout and fills an icon, a title, a work text and an
 * optional hint from XML attributes. Only the work text can be changed after construction.
 */
package com.valvavan.dxresident.old.bloodpress.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valvavan.dxresident.R;

/**
 * Compound row inflated from layout_main_view. Its icon, title, hint and work text come from the
 * MainView styleable.
 */
public class MainView extends RelativeLayout {

    private final TextView tvHint;
    private final TextView tvWork;

    public MainView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attaching to this makes the inflated views children of this row, so the findViewById
        // calls below find them.
        LayoutInflater.from(context).inflate(R.layout.layout_main_view, this);

        ImageView ivIcon = findViewById(R.id.iv);
        TextView tvTitle = findViewById(R.id.tv_title);
        tvHint = findViewById(R.id.tv_hint);
        tvWork = findViewById(R.id.tv_work);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.MainView);
        // Without an icon attribute the id is 0, and setImageResource(0) leaves the image empty.
        int iconResId = ta.getResourceId(R.styleable.MainView_mv_icon, 0);
        // getString yields null for an unset attribute, and setText(null) shows an empty text.
        String title = ta.getString(R.styleable.MainView_mv_title);
        String hint = ta.getString(R.styleable.MainView_mv_hint);
        String work = ta.getString(R.styleable.MainView_mv_work);
        // Defaults to true, so the hint shows unless mv_showHint is false.
        boolean showArrow = ta.getBoolean(R.styleable.MainView_mv_showHint, true);
        ta.recycle();

        ivIcon.setImageResource(iconResId);
        tvTitle.setText(title);
        tvWork.setText(work);
        if (showArrow) {
            tvHint.setVisibility(VISIBLE);
            tvHint.setText(hint);
        } else {
            // INVISIBLE rather than GONE keeps the hint's space, so sibling positions do not
            // shift.
            tvHint.setVisibility(INVISIBLE);
        }
    }

    /**
     * Replaces the work text that was set from the mv_work attribute.
     */
    public void setTvWork(String value) {
        tvWork.setText(value);
    }


}
