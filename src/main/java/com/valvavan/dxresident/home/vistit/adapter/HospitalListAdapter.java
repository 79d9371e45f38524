package com.valvavan.dxresident.home.vistit.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvavan.dxresident.R;
import com.valvavan.dxresident.home.registered.model.RegisterHospitalEntity;
import com.valvavan.dxresident.home.vistit.model.HospitalListinfoEntity;
import com.valvavan.dxresident.server.adapter.ServerHospitalAdapter;
import com.melnovex.patient.lib.base.OnItemClickListener;

import java.util.ArrayList;

/**
 * The hospitals that take visit bookings: name, phone, address and photo of each, a tap reporting
 * the hospital. The service tab's hospital list shows the same rows, so its adapter binds them.
 */
public class HospitalListAdapter extends BaseQuickAdapter<HospitalListinfoEntity> {
    private final RowBinder mRowBinder = new RowBinder();

    public HospitalListAdapter() {
        super(R.layout.item_hospital_list, new ArrayList<HospitalListinfoEntity>());
    }

    public void setOnItemClickListener(final OnItemClickListener<HospitalListinfoEntity> listener) {
        mRowBinder.setOnItemClickListener(new OnItemClickListener<RegisterHospitalEntity>() {
            @Override
            public void onItemClick(RegisterHospitalEntity item, int position) {
                // Each row it binds holds one of this list's items.
                listener.onItemClick((HospitalListinfoEntity) item, position);
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder helper, HospitalListinfoEntity item) {
        mRowBinder.bind(helper, item);
    }

    /** Opens ServerHospitalAdapter's row binding to this adapter. */
    private static class RowBinder extends ServerHospitalAdapter {
        void bind(BaseViewHolder helper, RegisterHospitalEntity item) {
            convert(helper, item);
        }
    }
}
