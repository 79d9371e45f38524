/*
 * Provides RecyclerView rows inflated from lay_index_item2. onBindViewHolder sets nothing and
 * getItemCount reports zero, so an attached RecyclerView asks for no rows.
 */
package com.valvavan.dxresident.home.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.valvavan.dxresident.R;

public class IndexAdapter extends RecyclerView.Adapter<IndexAdapter.IndexViewHolder> {
    @Override
    public IndexViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new IndexViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(IndexViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        return 0;
    }


    public class IndexViewHolder extends RecyclerView.ViewHolder {

        IndexViewHolder(ViewGroup parent) {
            // The parent supplies the layout parameters, but passing false leaves the view
            // unattached, because RecyclerView attaches holder views itself.
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.lay_index_item2,
                    parent, false));
        }
    }
}
