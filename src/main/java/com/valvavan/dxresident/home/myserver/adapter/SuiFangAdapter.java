/*
 * Binds follow-up visit records. Each row shows the logged-in user's name, the visit-way tags in a
 * nested two-column grid, the inquirer, controls, institution name, visit date and main symptom.
 * Tapping a row passes the record and its layout position to the listener set through
 * setOnItemClickListener.
 */
package com.valvavan.dxresident.home.myserver.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvavan.dxresident.R;
import com.valvavan.dxresident.home.myserver.model.SuiFangTagEntity;
import com.valvavan.dxresident.home.myserver.model.SuifangEntity;
import com.valvavan.dxresident.utils.Utils;
import com.melnovex.patient.lib.base.OnItemClickListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SuiFangAdapter extends BaseQuickAdapter<SuifangEntity> {
    public SuiFangAdapter() {
        super(R.layout.item_suifang_list, new ArrayList<SuifangEntity>());
    }

    @Override
    protected void convert(final BaseViewHolder baseViewHolder, final SuifangEntity entity) {
        TextView tv_name = baseViewHolder.getView(R.id.tv_name);
        TextView tv_doctor_name = baseViewHolder.getView(R.id.tv_doctor_name);
        TextView tv_type = baseViewHolder.getView(R.id.tv_type);
        TextView tv_address = baseViewHolder.getView(R.id.tv_address);
        TextView tv_date = baseViewHolder.getView(R.id.tv_date);
        TextView tv_info = baseViewHolder.getView(R.id.tv_info);
        // The name comes from the login entity, not from the record, so every row shows the same
        // name.
        if (!TextUtils.isEmpty(Utils.getLoginEntity().getUser().getName())) {
            tv_name.setText(Utils.getLoginEntity().getUser().getName());
            tv_name.getPaint().setFakeBoldText(true);
        }
        //就诊方式标签
        List<SuiFangTagEntity> suiFangTagEntities = new ArrayList<>();
        if (!TextUtils.isEmpty(entity.getVisitway())) {
            String str = entity.getVisitway();
            // Splits on ";". Example: "A;B;C" gives three tags, and "A;B;" gives two because split
            // drops trailing empty strings. A leading ";" keeps an empty first tag.
            List<String> strings = Arrays.asList(str.split(";"));
            for (int i=0;i<strings.size();i++){
                SuiFangTagEntity suiFangTagEntity = new SuiFangTagEntity();
                suiFangTagEntity.setName(strings.get(i));
                suiFangTagEntities.add(suiFangTagEntity);
            }
        }
        // A new GridLayoutManager and SuiFangTagAdapter are attached on every bind, so no tag
        // state carries over between records.
        RecyclerView recyclerView_commenttag = baseViewHolder.getView(R.id.recyclerView_commenttag);
        recyclerView_commenttag.setLayoutManager(new GridLayoutManager(mContext,2));
        // Nested scrolling is off so the inner grid does not scroll on its own inside the outer
        // list.
        recyclerView_commenttag.setNestedScrollingEnabled(false);
        SuiFangTagAdapter suiFangTagAdapter = new SuiFangTagAdapter();
        recyclerView_commenttag.setAdapter(suiFangTagAdapter);
        suiFangTagAdapter.setNewData(suiFangTagEntities);

        if (!TextUtils.isEmpty(entity.getInquirer())) {
            tv_doctor_name.setText(entity.getInquirer());
        }
        if (!TextUtils.isEmpty(entity.getControls())) {
            tv_type.setText(entity.getControls());
        }
        if (!TextUtils.isEmpty(entity.getIcpname())) {
            tv_address.setText(entity.getIcpname());
        }
        if (!TextUtils.isEmpty(entity.getInquiredate())) {
            // Values longer than ten characters are cut to the first ten. Example: a 19-character
            // timestamp keeps only its date part. Shorter values are shown whole.
            if (entity.getInquiredate().length() > 10) {
                tv_date.setText(entity.getInquiredate().substring(0, 10));
            } else {
                tv_date.setText(entity.getInquiredate());
            }
        }
        if (!TextUtils.isEmpty(entity.getMainsymptom())) {
            tv_info.setText(entity.getMainsymptom());
        }
        // Rebound on each bind so the reused row reports the record it now shows.
        baseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(entity, baseViewHolder.getLayoutPosition());
                }
            }
        });
    }

    /**
     * Null until setOnItemClickListener is called. While unset, taps are ignored.
     */
    OnItemClickListener<SuifangEntity> mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener<SuifangEntity> onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }
}
