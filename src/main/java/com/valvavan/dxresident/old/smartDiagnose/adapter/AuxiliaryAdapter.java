/*
 * Feeds an ExpandableListView from a list of AuxiliaryInner groups, each with an optional list of
 * AuxilaryChild items, and shows every row's weight as a percentage. Group rows show the name, the
 * weight and an icon chosen by getHaschild: 0 gives an enter arrow and hides the count, and 1
 * gives a child count plus an expanded or collapsed icon. Child rows use the same layout, and
 * tapping one reports the child's name through OnChildClickListener. The constructor keeps the
 * caller's list itself rather than a copy, so every count and lookup reads that list.
 */
package com.valvavan.dxresident.old.smartDiagnose.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valvavan.dxresident.R;
import com.pelveto.lib.retrofit.support.entity.AuxilaryChild;
import com.pelveto.lib.retrofit.support.entity.AuxiliaryInner;

import java.util.List;

public class AuxiliaryAdapter extends BaseExpandableListAdapter {

    Context context;
    List<AuxiliaryInner> data;

    /**
     * May stay unset; the child click handler checks it for null before calling it.
     */
    OnChildClickListener mOnChildClickListener;

    public void setOnChildClickListener(OnChildClickListener onChildClickListener) {
        mOnChildClickListener = onChildClickListener;
    }

    public AuxiliaryAdapter(Context context, List<AuxiliaryInner> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getGroupCount() {
        return data.size();
    }

    @Override
    public int getChildrenCount(int i) {
        // A null child list counts as zero children, so such a group has nothing to expand.
        List<AuxilaryChild> child = data.get(i).getChild();
        return child == null ? 0 : child.size();
    }

    @Override
    public AuxiliaryInner getGroup(int i) {
        return data.get(i);
    }

    @Override
    public AuxilaryChild getChild(int i, int i1) {
        // The child list is read without a null check, so callers must stay below getChildrenCount
        // for that group.
        return data.get(i).getChild().get(i1);
    }

    @Override
    public long getGroupId(int i) {
        // Every group and child reports id 0, and hasStableIds returns false, so rows are not
        // tracked by id.
        return 0;
    }

    @Override
    public long getChildId(int i, int i1) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ViewHolderOne holder;
        // A recycled row already carries its holder as the tag, so views are looked up only when a
        // row is first inflated.
        if (convertView == null)
        {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_auxiliary_result, parent, false);
            holder = new ViewHolderOne(convertView);
            convertView.setTag(holder);
        }
        else
        {
            holder = (ViewHolderOne) convertView.getTag();
        }
        final AuxiliaryInner group = getGroup(groupPosition);


        // Values of getHaschild other than 0 or 1 leave the count and icon as the recycled view
        // last had them.
        if (group.getHaschild() == 0) {
            holder.tvNumber.setVisibility(View.GONE);
            Drawable image = context.getResources().getDrawable(R.mipmap.enter);
            // setCompoundDrawables draws using the drawable's own bounds, so the bounds are set to
            // the image's minimum size first or the icon would have no size.
            image.setBounds(0, 0, image.getMinimumWidth(), image.getMinimumHeight());
            holder.tvWeight.setCompoundDrawables(null, null, image, null);
        } else if (group.getHaschild() == 1) {
            holder.tvNumber.setVisibility(View.VISIBLE);
            // The count comes from the child list's size, so a group with getHaschild 1 needs a
            // non-null child list. Three children show as "3种情况".
            holder.tvNumber.setText(getGroup(groupPosition).getChild().size() + "种情况");
            if (isExpanded) {
                Drawable image = context.getResources().getDrawable(R.mipmap.changshizhankai);
                image.setBounds(0, 0, image.getMinimumWidth(), image.getMinimumHeight());
                holder.tvWeight.setCompoundDrawables(null, null, image, null);
            } else {
                Drawable image = context.getResources().getDrawable(R.mipmap.changshishouqi);
                image.setBounds(0, 0, image.getMinimumWidth(), image.getMinimumHeight());
                holder.tvWeight.setCompoundDrawables(null, null, image, null);
            }
        }

        // The weight is treated as a fraction: 0.1234 becomes 12.34 and then the text "12.34%"
        // with two decimals.
        double percent = getGroup(groupPosition).getWeight() * 100;

        holder.tvWeight.setText(String.format("%.2f", percent) + "%");


        holder.tvIllnessName.setText(getGroup(groupPosition).getName());
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null)
        {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_auxiliary_result, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        else
        {
            holder = (ViewHolder) convertView.getTag();
        }
        final AuxiliaryInner group = getGroup(groupPosition);
        // Fields are filled only when the group has children; otherwise the row keeps whatever the
        // recycled view showed.
        if (group.getChild().size() != 0) {
            final AuxilaryChild child = group.getChild().get(childPosition);
            holder.tvIllnessName.setText(child.getName());
            double percent = child.getWeight() * 100;

            holder.tvWeight.setText(String.format("%.2f", percent) + "%");
            Drawable image = context.getResources().getDrawable(R.mipmap.enter);
            image.setBounds(0, 0, image.getMinimumWidth(), image.getMinimumHeight());
            holder.tvWeight.setCompoundDrawables(null, null, image, null);
            // The listener is set again on every bind so it captures this row's child, not one
            // from the view's earlier use.
            holder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnChildClickListener != null) {
                        // Only the child's name is passed on, not the child object.
                        mOnChildClickListener.OnGroupClickOne(child.getName());
                    }
                }
            });
        }

        return convertView;
    }


    @Override
    public boolean isChildSelectable(int i, int i1) {
        return true;
    }

    /**
     * Holder for child rows; layout is the click target that reports the child.
     */
    protected static class ViewHolder {
        public TextView tvNumber;
        public TextView tvWeight;
        public TextView tvIllnessName;
        public RelativeLayout layout;

        public ViewHolder(View itemView) {

            tvNumber = itemView.findViewById(R.id.type_number);
            tvIllnessName = itemView.findViewById(R.id.illness_title);
            tvWeight = itemView.findViewById(R.id.right_image);

            layout = itemView.findViewById(R.id.layout_auxi);
        }
    }

    /**
     * Holder for group rows, built from the same view ids as the child holder.
     */
    protected static class ViewHolderOne {
        public TextView tvNumber;
        public TextView tvWeight;
        public TextView tvIllnessName;
        public RelativeLayout layout;

        public ViewHolderOne(View itemView) {

            tvNumber = itemView.findViewById(R.id.type_number);
            tvIllnessName = itemView.findViewById(R.id.illness_title);
            tvWeight = itemView.findViewById(R.id.right_image);

            layout = itemView.findViewById(R.id.layout_auxi);
        }
    }

    /**
     * Called with the name of a tapped child row.
     */
    public interface OnChildClickListener {
        void OnGroupClickOne(String name);
    }
}
