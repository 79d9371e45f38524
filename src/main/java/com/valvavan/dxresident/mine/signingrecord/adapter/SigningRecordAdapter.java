/*
 * Binds each signing record to one item_signrecord row. convert fills the state label, user name,
 * dates, doctor and institution texts. It then splits the comma-separated service pack names into
 * tag entities and shows them in a nested two-column grid through a new SigningRecordTagAdapter.
 * The name shown is always the logged-in user's, read from Utils and not from the record.
 */
package com.valvavan.dxresident.mine.signingrecord.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvavan.dxresident.R;
import com.valvavan.dxresident.mine.signingrecord.model.SigningRecordEntity;
import com.valvavan.dxresident.mine.signingrecord.model.SigningRecordTagEntity;
import com.valvavan.dxresident.utils.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SigningRecordAdapter extends BaseQuickAdapter<SigningRecordEntity> {
    /**
     * Used only to build the nested grid's layout manager.
     */
    private Context mContext;

    public SigningRecordAdapter(Context context) {
        super(R.layout.item_signrecord, new ArrayList<SigningRecordEntity>());
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, SigningRecordEntity item) {
        TextView tvState = helper.getView(R.id.tv_state);
        if (!TextUtils.isEmpty(item.getStatus())) {
            tvState.setText(item.getStatus());
            // The blue background is applied only together with a nonempty status text.
            tvState.setBackgroundResource(R.drawable.shape_btn_blue_left);
        }

        helper.setText(R.id.tv_name, Utils.getLoginEntity().getUser().getName());
        if (!TextUtils.isEmpty(item.getFilldate())) {
            // Only the first ten characters of the date string are shown; end_time below gets the
            // same cut.
            helper.setText(R.id.tv_date, item.getFilldate().substring(0, 10));
        }

        if (!TextUtils.isEmpty(item.getEnd_time())) {
            helper.setText(R.id.tv_time, item.getEnd_time().substring(0, 10));
        }

        if (!TextUtils.isEmpty(item.getDocname())) {
            helper.setText(R.id.tv_doctor_name, item.getDocname());
        }
        if (!TextUtils.isEmpty(item.getMedical())) {
            helper.setText(R.id.tv_hospitcalname, item.getMedical());
        }

        List<SigningRecordTagEntity> tagData = new ArrayList<>();
        if (!TextUtils.isEmpty(item.getServicepackname())) {
            // For example, "A,B" yields two tags; split drops trailing empty pieces, so "A,B,"
            // also gives two, while "A,,B" gives three with an empty middle name.
            String[] split = item.getServicepackname().split(",");
            List<String> array = Arrays.asList(split);
            for (int i = 0; i < array.size(); i++) {
                SigningRecordTagEntity tagEntity = new SigningRecordTagEntity();
                tagEntity.setName(array.get(i));
                tagData.add(tagEntity);
            }
        }


        RecyclerView recyclerView = helper.getView(R.id.recyclerView_record);
        // A new two-column grid and tag adapter are built on every bind, so a recycled row does
        // not keep the previous record's tags.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext,2));
        recyclerView.setNestedScrollingEnabled(false);
        SigningRecordTagAdapter tagAdapter = new SigningRecordTagAdapter();
        recyclerView.setAdapter(tagAdapter);
        tagAdapter.setNewData(tagData);
    }
}
