/*
 * Binds each ServerpackageDetailEntity into an item_service_package_head row showing service name,
 * sum number and service type, with no click handling.
 */
package com.valvavan.dxresident.server.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvavan.dxresident.R;
import com.valvavan.dxresident.server.model.ServerpackageDetailEntity;

import java.util.ArrayList;

public class ServicePackageDetailAdapter extends BaseQuickAdapter<ServerpackageDetailEntity> {
    public ServicePackageDetailAdapter() {
        super(R.layout.item_service_package_head, new ArrayList<ServerpackageDetailEntity>());
    }

    @Override
    protected void convert(BaseViewHolder helper, ServerpackageDetailEntity item) {
        helper.setText(R.id.tv_name, item.getServicename());
        helper.setText(R.id.tv_count, item.getSumnumber());
        // tv_time receives the service type, not a time value.
        helper.setText(R.id.tv_time, item.getServicetype());
    }
}
