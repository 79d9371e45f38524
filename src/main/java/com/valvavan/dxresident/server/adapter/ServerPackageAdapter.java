/*
 * Adapts a list of ServerPackage to grid cells. The constructor stores the caller's list in a
 * field, and getCount and getItem read that same list, so the owner has to call
 * notifyDataSetChanged after changing it. getView reuses convertView when one is given and then
 * sets picture, name and click listener every time, because a recycled cell still shows the
 * previous package. The picture address is Constants.IMAGE_URL followed by the package's own path.
 */
package com.valvavan.dxresident.server.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valvavan.dxresident.R;
import com.valvavan.dxresident.server.ServicePackageDetailActivity;
import com.valvavan.dxresident.server.model.ServerPackage;
import com.melnovex.patient.lib.base.Constants;

import java.util.List;

/**
 * The service package grid of ServerFragment: each cell shows a package's picture and name, and a
 * tap opens that package's services (ServicePackageDetailActivity).
 */
public class ServerPackageAdapter extends BaseAdapter {

    private Context mContext;
    private List<ServerPackage> mList;

    public ServerPackageAdapter(Context context, List<ServerPackage> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public ServerPackage getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids do not stay with a package when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // False leaves attaching the cell to the grid; with true, inflate would return the
            // parent instead of the cell.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_server_package, parent, false);
        }
        final ServerPackage item = mList.get(position);
        String url = item.getServicepackurl();
        // A reused cell without a picture of its own goes back to the placeholder.
        ((SimpleDraweeView) convertView.findViewById(R.id.iv_image))
                .setImageURI(TextUtils.isEmpty(url) ? null : Constants.IMAGE_URL + url);
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(item.getServicepackname());
        // The listener captures the package bound to the cell, not its position, so a tap opens
        // the package the cell shows, sent as the "servepackage" extra; each bind replaces the
        // cell's previous listener.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, ServicePackageDetailActivity.class)
                        .putExtra("servepackage", item));
            }
        });
        return convertView;
    }
}
