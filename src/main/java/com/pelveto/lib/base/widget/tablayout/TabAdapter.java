package com.pelveto.lib.base.widget.tablayout;

import java.util.List;

/**
 * The items of a TabLayout, one tab each, and the text each tab shows.
 */
public abstract class TabAdapter<T> {

    private final List<T> mData;

    public TabAdapter(List<T> data) {
        mData = data;
    }

    protected abstract String convert(T data);

    int getCount() {
        return mData.size();
    }

    String getText(int position) {
        return convert(mData.get(position));
    }
}
