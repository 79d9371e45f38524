/*
 * Binds one comment row. It clears the recycled views, fills the doctor, institution, service,
 * package and date texts and the star rating from the entity, then builds a nested four-column
 * grid of tags from the comma-separated tag string. Each field is written only when non-empty, so
 * the earlier reset decides what a missing field shows. Tag cells are drawn by
 * MyCommentTagAdapter, with a new instance for each bound row.
 */
package com.valvavan.dxresident.mine.comment.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvavan.dxresident.R;
import com.valvavan.dxresident.mine.comment.model.MyCommentEntity;
import com.valvavan.dxresident.mine.comment.model.MyCommentTagEntity;
import com.valvavan.dxresident.utils.RatingBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MyCommentAdapter extends BaseQuickAdapter<MyCommentEntity> {

    /**
     * Context used to build each row's GridLayoutManager.
     */
    private Context mContext;

    public MyCommentAdapter(Context context) {
        // Each row inflates item_mycomment; the list starts empty and is filled by setNewData from
        // the activity.
        super(R.layout.item_mycomment, new ArrayList<>());
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyCommentEntity item) {
        TextView tv_doctor_name = helper.getView(R.id.tv_doctor_name);
        TextView tv_hospitcalname = helper.getView(R.id.tv_hospitcalname);
        TextView tv_serverName = helper.getView(R.id.tv_serverName);
        TextView tv_serverpackageName = helper.getView(R.id.tv_serverpackageName);
        TextView tv_date = helper.getView(R.id.tv_date);
        RatingBar ratingBar = helper.getView(R.id.ratingbar_mycomment);
        // A recycled row starts blank, so a field the comment lacks shows nothing, not the last one's.
        for (TextView view : new TextView[]{tv_doctor_name, tv_hospitcalname, tv_serverName,
                tv_serverpackageName, tv_date}) {
            view.setText("");
        }
        ratingBar.setStar(0);

        // The level is parsed as a float star count, for example "4" or "4.5". An empty value
        // leaves the bar with no star.
        if (!TextUtils.isEmpty(item.getCommentlevel())) {
            ratingBar.setStar(Float.parseFloat(item.getCommentlevel()));
        }
        if (!TextUtils.isEmpty(item.getDocname())) {
            // The doctor name gets a 医生： prefix and fake bold through the text paint; the other
            // fields are shown verbatim.
            tv_doctor_name.setText("医生：" + item.getDocname());
            tv_doctor_name.getPaint().setFakeBoldText(true);
        }
        if (!TextUtils.isEmpty(item.getIcpname())) {
            tv_hospitcalname.setText(item.getIcpname());
        }
        if (!TextUtils.isEmpty(item.getServicename())) {
            tv_serverName.setText(item.getServicename());
        }
        if (!TextUtils.isEmpty(item.getServicepackname())) {
            tv_serverpackageName.setText(item.getServicepackname());
        }
        if (!TextUtils.isEmpty(item.getCrtime())) {
            tv_date.setText(item.getCrtime());
        }

        // Rebuilt on every bind, so a row never keeps tags from the comment it showed before.
        List<MyCommentTagEntity> mdata = new ArrayList<>();

        if (!TextUtils.isEmpty(item.getCommentv())) {
            // Splitting on commas gives one tag per part: "patient,on time" yields two tags.
            // String.split drops trailing empty parts, so "a,b," also yields two.
            List<String> list = Arrays.asList(item.getCommentv().split(","));
            for (int i = 0; i < list.size(); i++) {
                MyCommentTagEntity entity = new MyCommentTagEntity();
                entity.setName(list.get(i));
                mdata.add(entity);
            }
        }

        RecyclerView recyclerView_commenttag = helper.getView(R.id.recyclerView_commenttag);
        // Four tags per grid row: six tags fill one full row and two cells of a second. A fresh
        // layout manager and adapter are attached on every bind.
        recyclerView_commenttag.setLayoutManager(new GridLayoutManager(mContext, 4));
        recyclerView_commenttag.setNestedScrollingEnabled(false);
        MyCommentTagAdapter adapter = new MyCommentTagAdapter();
        recyclerView_commenttag.setAdapter(adapter);
        adapter.setNewData(mdata);

    }
}
