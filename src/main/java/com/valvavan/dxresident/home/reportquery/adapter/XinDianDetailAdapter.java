package com.valvavan.dxresident.home.reportquery.adapter;

import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvavan.dxresident.R;
import com.valvavan.dxresident.home.reportquery.model.XinDianDetailEntity;

import java.util.ArrayList;

/**
 * Shows one name/value pair per row. The rows with id "gender" and "ecg_report" show something
 * else in place of the raw value.
 */
public class XinDianDetailAdapter extends BaseQuickAdapter<XinDianDetailEntity> {

    public XinDianDetailAdapter() {
        super(R.layout.xindian_detail_layout_item, new ArrayList<>());
    }

    private PdfViewListener listener;

    public void setListener(PdfViewListener listener) {
        this.listener = listener;
    }


    @Override
    protected void convert(BaseViewHolder holder, XinDianDetailEntity xinDianDetailEntity) {
        TextView tv_name = holder.getView(R.id.tv_name);
        TextView tv_value = holder.getView(R.id.tv_value);
        tv_name.setText(xinDianDetailEntity.getName());
        tv_value.setText(xinDianDetailEntity.getValue());
        // Value "1" shows 女; any other value, including null, shows 男.
        if (TextUtils.equals("gender", xinDianDetailEntity.getId())) {
            tv_value.setText(TextUtils.equals("1", xinDianDetailEntity.getValue()) ? "女" : "男");
        }
        // The value is the report path. It is hidden behind red link text and handed to the
        // listener on click. A null listener makes the click do nothing. Any other row gets the
        // plain colour back and no click, as its view may have shown the report before.
        tv_value.setTextColor(ContextCompat.getColor(tv_value.getContext(), R.color.color_global_text));
        tv_value.setOnClickListener(null);
        if (TextUtils.equals("ecg_report", xinDianDetailEntity.getId())) {
            tv_value.setText("点击查看心电报告PDF文档");
            tv_value.setTextColor(Color.RED);
            tv_value.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onGoToPdfViewer(xinDianDetailEntity.getValue());
                    }
                }
            });
        }
    }

    public interface PdfViewListener {
        void onGoToPdfViewer(String path);
    }
}
