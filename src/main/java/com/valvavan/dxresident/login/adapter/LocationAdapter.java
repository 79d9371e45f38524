/*
 * Lists locations in a RecyclerView, one ActionView row per Location showing its name. Each holder
 * keeps the position it was last bound to, and a tap on the row passes that position to the
 * adapter's OnItemClickListener.
 */
package com.valvavan.dxresident.login.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valvavan.dxresident.R;
import com.valvavan.dxresident.login.model.Location;
import com.pelveto.lib.base.widget.ActionView;

import java.util.ArrayList;

public class LocationAdapter extends RecyclerView.Adapter<LocationAdapter.LocationHolder> {

    /**
     * Held by reference, not copied, so the rows reflect the caller's list, and changes to that
     * list need a notify call before they show.
     */
    private ArrayList<Location> locations;

    public LocationAdapter( ArrayList<Location> locations) {
        this.locations = locations;
    }

    @Override
    public LocationHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LocationHolder(parent);
    }

    @Override
    public void onBindViewHolder(LocationHolder holder, int position) {
        holder.actionView.setTvLeft(locations.get(position).getName());
        // Saved so the row's click handler can report which item this holder currently shows.
        holder.setPosition(position);
    }

    @Override
    public int getItemCount() {
        return locations.size();
    }

    /**
     * Read only at tap time, so it may be set after rows have been created.
     */
    public OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Inner rather than static so its click handler can reach the adapter's listener field.
     */
    public class LocationHolder extends RecyclerView.ViewHolder {
        private final ActionView actionView;

        int position;

        public void setPosition(int position) {
            this.position = position;
        }

        public LocationHolder(ViewGroup parent) {
            // attachToRoot is false because RecyclerView adds the row view to the parent itself.
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_location, parent, false));
            actionView = itemView.findViewById(R.id.av);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemClickListener.onItemClick(position);
                }
            });
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
