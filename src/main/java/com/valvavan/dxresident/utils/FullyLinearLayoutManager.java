package com.valvavan.dxresident.utils;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * LinearLayoutManager for a list inside a scrolling screen: the list shows all its rows and leaves
 * the scrolling to the screen. Measuring every row needs no code of its own here, since
 * RecyclerView 28 measures a wrap_content list by laying out the rows its height allows, all of
 * them in a scroll view.
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    public FullyLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
