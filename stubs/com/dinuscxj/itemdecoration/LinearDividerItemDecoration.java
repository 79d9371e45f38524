// Stand-in for LinearDividerItemDecoration of dinuscxj RecyclerItemDecoration
// (com.dinuscxj.itemdecoration), which no registry serves: only the members the app calls, written
// from its callers.
package com.dinuscxj.itemdecoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

/**
 * Divider for a list laid out in one direction: after each row whose view type has a registered
 * {@link DrawableCreator}, the drawable it creates for that row is drawn across the list, as thick
 * as its intrinsic height (vertical lists) or width (horizontal lists).
 */
public class LinearDividerItemDecoration extends RecyclerView.ItemDecoration {

    /** Makes the divider drawn after the row at an adapter position. */
    public interface DrawableCreator {
        Drawable create(RecyclerView parent, int adapterPosition);
    }

    private final int mOrientation;
    private final SparseArray<DrawableCreator> mCreators = new SparseArray<>();

    /** @param orientation LinearLayoutManager.VERTICAL or HORIZONTAL, as the list's. */
    public LinearDividerItemDecoration(Context context, int orientation) {
        mOrientation = orientation;
    }

    public void registerTypeDrawable(int itemType, DrawableCreator creator) {
        mCreators.put(itemType, creator);
    }

    /** The divider after the row, or null where its type has none. */
    private Drawable divider(RecyclerView parent, View child) {
        int position = parent.getChildAdapterPosition(child);
        DrawableCreator creator = mCreators.get(parent.getChildViewHolder(child).getItemViewType());
        return creator == null || position == RecyclerView.NO_POSITION ? null : creator.create(parent, position);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        Drawable divider = divider(parent, view);
        if (divider == null) {
            outRect.set(0, 0, 0, 0);
        } else if (mOrientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            Drawable divider = divider(parent, child);
            if (divider == null) {
                continue;
            }
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (mOrientation == LinearLayoutManager.VERTICAL) {
                int top = child.getBottom() + lp.bottomMargin + Math.round(child.getTranslationY());
                divider.setBounds(parent.getPaddingLeft(), top,
                        parent.getWidth() - parent.getPaddingRight(), top + divider.getIntrinsicHeight());
            } else {
                int left = child.getRight() + lp.rightMargin + Math.round(child.getTranslationX());
                divider.setBounds(left, parent.getPaddingTop(),
                        left + divider.getIntrinsicWidth(), parent.getHeight() - parent.getPaddingBottom());
            }
            divider.draw(c);
        }
    }
}
