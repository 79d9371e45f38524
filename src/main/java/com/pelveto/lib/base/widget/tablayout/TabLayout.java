package com.pelveto.lib.base.widget.tablayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelveto.lib.base.widget.R;

/**
 * A row of equally wide text tabs with an underline below the selected one. Tab views come from
 * the ITabProvider named by the tabProvider attribute, else from layout_tab. Selecting a tab by a
 * click tells the OnTabSelectedListener.
 */
public class TabLayout extends LinearLayout {

    private final LinearLayout mContainer;
    private final View mUnderline;
    private final ITabProvider mProvider;
    private OnTabSelectedListener mListener;
    private int mCurrentIndex;

    public TabLayout(Context context) {
        this(context, null);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.lay_tab, this);
        mContainer = findViewById(R.id.tab_container);
        mUnderline = findViewById(R.id.tab_underline);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TabLayout);
        String providerClass = a.getString(R.styleable.TabLayout_tabProvider);
        a.recycle();
        mProvider = providerClass == null ? new DefaultTabProvider() : newProvider(providerClass);
    }

    private static ITabProvider newProvider(String className) {
        try {
            return (ITabProvider) Class.forName(className).newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("tabProvider: cannot create " + className, e);
        }
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        mListener = listener;
    }

    /**
     * Makes one tab per item and selects the first without telling the listener; a screen asks
     * for its first data through notifyCurrentIndexSelected.
     */
    public void setAdapter(TabAdapter<?> adapter) {
        mContainer.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            View tab = mProvider.getTab(mContainer, i);
            ((TextView) tab.findViewById(mProvider.getTextViewId())).setText(adapter.getText(i));
            final int index = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (index != mCurrentIndex) {
                        select(index);
                        notifyCurrentIndexSelected();
                    }
                }
            });
            mContainer.addView(tab, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        select(0);
    }

    /**
     * Tells the listener the selected tab again, e.g. to reload its data.
     */
    public void notifyCurrentIndexSelected() {
        if (mListener != null) {
            mListener.onTabSelected(mCurrentIndex);
        }
    }

    private void select(int index) {
        mCurrentIndex = index;
        for (int i = 0; i < mContainer.getChildCount(); i++) {
            mContainer.getChildAt(i).setSelected(i == index);
        }
        // onLayout moves the underline under the new tab.
        requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        View tab = mContainer.getChildAt(mCurrentIndex);
        if (tab != null) {
            int left = mContainer.getLeft() + tab.getLeft();
            mUnderline.layout(left, mUnderline.getTop(), left + tab.getWidth(), mUnderline.getBottom());
        }
    }

    public interface OnTabSelectedListener {
        void onTabSelected(int tabIndex);
    }

    /**
     * Plain text tabs, coloured by tab_color when selected.
     */
    private static class DefaultTabProvider implements ITabProvider {
        @Override
        public View getTab(ViewGroup container, int position) {
            return LayoutInflater.from(container.getContext()).inflate(R.layout.layout_tab, container, false);
        }

        @Override
        public int getTextViewId() {
            return R.id.tab_text;
        }
    }
}
