/*
 * Lists symptom name strings from an array in a RecyclerView and reports the tapped name through
 * OnItemClickListener. setData swaps in a new array and redraws every row. The row count is the
 * array length, so an empty array shows nothing. Each bound row hides its delete icon.
 */
package com.valvavan.dxresident.old.smartDiagnose.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valvavan.dxresident.R;

public class SearchIllnessAdapter extends RecyclerView.Adapter<SearchIllnessAdapter.MyViewHolder> {


    String[] list;
    Context context;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemCLick(String name);
    }

    /**
     * The array is kept as given and must not be null, because getItemCount reads its length.
     */
    public SearchIllnessAdapter(Context context, String[] list) {
        this.list = list;
        this.context = context;
    }


    /**
     * The given array replaces the old one rather than being merged with it, and every row is
     * redrawn.
     */
    public void setData(String[] list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.list_item_illness_delete, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        //搜索界面隐藏删除图标
        holder.ivDelete.setVisibility(View.GONE);
        holder.tvName.setText(list[position]);
        System.out.println("---hehe---" + list[position]);
        // The click reports the name at the position captured when the row was bound. A listener
        // must be set before any tap, since it is called without a null check.
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onItemCLick(list[position]);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.length;
    }

    /**
     * 自定义的ViewHolder，持有每个Item的的所有界面元素
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        ImageView ivDelete;

        RelativeLayout layout;

        public MyViewHolder(View view) {
            super(view);
            tvName = view.findViewById(R.id.illness_name);
            ivDelete = view.findViewById(R.id.delete_item);
            layout = view.findViewById(R.id.layout);
        }
    }


}
