/*
 * Backs the right-hand expandable symptom list, where each RightInsideTwo group may hold finer
 * RightSymptonThree children. The constructor copies the given group references into its own list,
 * so later changes to the caller's list don't show here. Group rows show an add button when
 * getHas_child is 0 and an expand arrow otherwise. The group add button reports the group name and
 * a child row's add button reports the whole child, both through OnChildClickListener. If that
 * listener is unset, both buttons do nothing.
 */
package com.valvavan.dxresident.old.smartDiagnose.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valvavan.dxresident.R;
import com.valvavan.dxresident.old.smartDiagnose.entity.RightInsideTwo;
import com.valvavan.dxresident.old.smartDiagnose.entity.RightSymptonThree;

import java.util.ArrayList;
import java.util.List;

public class RightAdapter extends BaseExpandableListAdapter {

    /**
     * The adapter's own list, filled once in the constructor; nothing else in the class changes
     * it.
     */
    List<RightInsideTwo> data = new ArrayList<>();
    Context context;


    public RightAdapter(Context context, List<RightInsideTwo> rightInsideTwos) {
        this.context = context;
        data.clear();
        data.addAll(rightInsideTwos);
        notifyDataSetChanged();
    }

    OnChildClickListener mOnChildClickListener;

    public void setOnChildClickListener(OnChildClickListener onChildClickListener) {
        mOnChildClickListener = onChildClickListener;
    }

    @Override
    public int getGroupCount() {
        return data.size();
    }

    @Override
    public int getChildrenCount(int i) {
        // A null child list counts as zero children, so that group cannot expand.
        List<RightSymptonThree> child = data.get(i).getChild();
        return child == null ? 0 : child.size();
    }

    @Override
    public RightInsideTwo getGroup(int i) {
        return data.get(i);
    }

    @Override
    public RightSymptonThree getChild(int i, int i1) {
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
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_illness_adds, parent, false);
            holder = new ViewHolderOne(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolderOne) convertView.getTag();
        }

        holder.tvName.setText(getGroup(groupPosition).getName());
        // 没有子项时显示添加按钮，否则显示展开箭头
        if (getGroup(groupPosition).getHas_child() == 0) {
            holder.ivAdd.setVisibility(View.VISIBLE);
            holder.ivArrow.setVisibility(View.GONE);

        } else {
            holder.ivAdd.setVisibility(View.GONE);
            holder.ivArrow.setVisibility(View.VISIBLE);

            // The isExpanded flag passed in for this bind picks between the two arrow icons.
            if (isExpanded) {
                holder.ivArrow.setImageDrawable(context.getResources().getDrawable(R.mipmap.service_main_all));
            } else {
                holder.ivArrow.setImageDrawable(context.getResources().getDrawable(R.mipmap.service_main_show));
            }
        }


        //添加症状按钮的点击事件
        holder.ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnChildClickListener != null) {
                    mOnChildClickListener.OnGroupClick(getGroup(groupPosition).getName());

                }
            }
        });
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_illness_right_next_adds, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final RightInsideTwo group = getGroup(groupPosition);
        //如果存在子标签
        if (group.getChild().size() != 0) {
            // The child at childPosition is bound, and its listener is set again so a reused row
            // reports this child.
            final RightSymptonThree child = group.getChild().get(childPosition);
            holder.tvName.setText(child.getName());


            //设置发送数据按钮
            holder.ivAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnChildClickListener != null) {
                        mOnChildClickListener.OnChildClick(child);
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
     * Holder for child rows, which have a name and an add button but no arrow.
     */
    protected static class ViewHolder {
        public TextView tvName;
        public ImageView ivAdd;

        public ViewHolder(View itemView) {

            tvName = itemView.findViewById(R.id.illness_name);
            // In a child row, add_item adds that finer symptom.
            ivAdd = itemView.findViewById(R.id.add_item);
        }
    }

    /**
     * Holder for group rows; only one of ivAdd and ivArrow is visible at a time, depending on
     * getHas_child.
     */
    protected static class ViewHolderOne {
        public TextView tvName;
        public ImageView ivAdd;
        public ImageView ivArrow;

        public ViewHolderOne(View itemView) {

            tvName = itemView.findViewById(R.id.illness_name);
            ivAdd = itemView.findViewById(R.id.add_item);
            ivArrow = itemView.findViewById(R.id.btn_next);

        }
    }

    /**
     * OnGroupClick receives only the name of a group that has no children; OnChildClick receives
     * the full child object.
     */
    public interface OnChildClickListener {
        void OnGroupClick(String name);

        void OnChildClick(RightSymptonThree child);
    }
}
