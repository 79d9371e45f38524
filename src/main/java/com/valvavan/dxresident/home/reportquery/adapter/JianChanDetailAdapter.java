/*
 * Binds a detail entry's three text fields to a row, passing each through replaceString first.
 */
package com.valvavan.dxresident.home.reportquery.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvavan.dxresident.R;
import com.valvavan.dxresident.home.reportquery.model.JianchaDetailEntity;

import java.util.ArrayList;

public class JianChanDetailAdapter extends BaseQuickAdapter<JianchaDetailEntity> {
    public JianChanDetailAdapter() {
        super(R.layout.jiancha_detail_item, new ArrayList<JianchaDetailEntity>());
    }

    @Override
    protected void convert(BaseViewHolder helper, JianchaDetailEntity item) {
        TextView RPDesc = helper.getView(R.id.RPDesc);
        TextView WYSText = helper.getView(R.id.WYSText);
        TextView WYGText = helper.getView(R.id.WYGText);

        RPDesc.setText(replaceString(item.getrPDesc()));
        WYSText.setText(replaceString(item.getwYSText()));
        WYGText.setText(replaceString(item.getwYGText()));
    }

    private String replaceString(String json) {
        if (json == null) {
            return "";
        }
        // The pattern matches a backslash followed by r, or a real newline: text a\rb with \r as
        // two characters becomes ab, a line break is dropped, and a real carriage return stays.
        // Null becomes empty text.
        return json.replaceAll("\\\\r|\\n", "");
    }

}
