/*
 * Lets the user rate and review a service package that arrives as the data extra. It prefills the
 * doctor and hospital, builds selectable tags and collects the ids that are sent back. Clicking
 * the head bar runs saveData. That calls checkData, which demands a nonzero rating, at least one
 * selected tag and non-empty text before submitting. The star rating, tag toggles and text are
 * kept in fields: commentlevel changes as the stars change, while comment and commentexplain are
 * filled only during checkData. The screen closes after a successful save or an empty reply; a
 * code error closes only the waiting dialog.
 */
package com.valvavan.dxresident.home.myserver.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.valvavan.dxresident.R;
import com.valvavan.dxresident.base.BaseRxLifeActivity;
import com.valvavan.dxresident.home.myserver.adapter.CommentTagAdapter;
import com.valvavan.dxresident.home.myserver.model.CommentTagEntity;
import com.valvavan.dxresident.home.myserver.model.MyServerPackageDetailEntity;
import com.valvavan.dxresident.network.Server;
import com.valvavan.dxresident.utils.MyGridview;
import com.valvavan.dxresident.utils.RatingBar;
import com.pelveto.lib.base.widget.HeadBar;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Resp;

/**
 * 评论
 */
public class CommentActivity extends BaseRxLifeActivity {
    private HeadBar headBar;
    private MyServerPackageDetailEntity data;
    private TextView tv_doctor_name_hint;
    private TextView tv_doctor_name;
    private TextView tv_hospitcalname;
    private EditText edt_comment;

    private RatingBar ratingBar;

    private MyGridview recyclerView;
    private Context mContext;
    /**
     * Tag models shown in the grid, filled in initData from the package's tag names, each carrying
     * its own checked flag.
     */
    private List<CommentTagEntity> mList = new ArrayList<>();

    /**
     * The ids and names sent with the review default to an empty string and stay so when the
     * package data lacks them.
     */
    private String regid = "";
    private String servicepackid = "";
    private String serviceid = "";
    private String docname = "";
    private String doccode = "";
    private String icpname = "";
    private String icpcode = "";
    /**
     * Starts at four stars and is kept as text, since it is sent to the server as a string; each
     * rating change overwrites it.
     */
    private String commentlevel = "4.0";
    private String comment = "";
    /**
     * Filled only when checkData passes, from the trimmed review text.
     */
    private String commentexplain = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment);
        mContext = this;
        // May be null when no extra was passed, in which case initData leaves every field at its
        // default.
        data = (MyServerPackageDetailEntity) getIntent().getSerializableExtra("data");
        initView();
        initData();
    }


    private void initView() {
        headBar = findViewById(R.id.headBar);
        // Any click on the head bar submits the review.
        headBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveData();
            }
        });
        tv_doctor_name_hint = findViewById(R.id.tv_doctor_name_hint);
        tv_doctor_name_hint.getPaint().setFakeBoldText(true);
        tv_doctor_name = findViewById(R.id.tv_doctor_name);
        tv_doctor_name.getPaint().setFakeBoldText(true);
        tv_hospitcalname = findViewById(R.id.tv_hospitcalname);
        edt_comment = findViewById(R.id.edt_comment);
        ratingBar = findViewById(R.id.ratingbar);

        // Shows the default four stars before the user touches the bar.
        ratingBar.setStar(Float.parseFloat(commentlevel));
        ratingBar.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float RatingCount) {
                // Stored as the float's text form, so for example 3.5 becomes "3.5", which
                // checkData parses back.
                commentlevel = String.valueOf(RatingCount);
            }
        });
        recyclerView = findViewById(R.id.recyclerView_comment);
        final CommentTagAdapter adapter = new CommentTagAdapter(mContext, mList);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // Each tap flips the tapped tag's checked flag, then refreshes the grid to show the new
        // state.
        recyclerView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (!mList.get(position).ismCheck())
                    mList.get(position).setmCheck(true);
                else {
                    mList.get(position).setmCheck(false);
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Copies display text and request values from the first service item and the first service
     * entry. A value is taken only when it is non-empty, so an empty one keeps the field's earlier
     * text or default.
     */
    private void initData() {
        if (data != null) {
            if (data.getSerItemDetail() != null) {
                if (!TextUtils.isEmpty(data.getSerItemDetail().get(0).getDocname()))
                    tv_doctor_name.setText(data.getSerItemDetail().get(0).getDocname());
                if (!TextUtils.isEmpty(data.getSerItemDetail().get(0).getIcpname()))
                    tv_hospitcalname.setText(data.getSerItemDetail().get(0).getIcpname());
                if (!TextUtils.isEmpty(data.getSerItemDetail().get(0).getDocname()))
                    docname = data.getSerItemDetail().get(0).getDocname();
                if (!TextUtils.isEmpty(data.getSerItemDetail().get(0).getDoccode()))
                    doccode = data.getSerItemDetail().get(0).getDoccode();
                if (!TextUtils.isEmpty(data.getSerItemDetail().get(0).getIcpname()))
                    icpname = data.getSerItemDetail().get(0).getIcpname();
                if (!TextUtils.isEmpty(data.getSerItemDetail().get(0).getIcpcode()))
                    icpcode = data.getSerItemDetail().get(0).getIcpcode();
            }
            // One unchecked tag per name in the package's tag list, in the same order.
            for (int i = 0; i < data.getEvaluTagList().size(); i++) {
                CommentTagEntity commentTagEntity = new CommentTagEntity();
                commentTagEntity.setName(data.getEvaluTagList().get(i));
                mList.add(commentTagEntity);
            }
            if (data.getService() != null) {
                if (!TextUtils.isEmpty(data.getService().get(0).getRegid()))
                    regid = data.getService().get(0).getRegid();
                if (!TextUtils.isEmpty(data.getService().get(0).getServicepackid()))
                    servicepackid = data.getService().get(0).getServicepackid();
                if (!TextUtils.isEmpty(data.getService().get(0).getServiceid()))
                    serviceid = data.getService().get(0).getServiceid();
            }


        }


    }

    /**
     * Stops at once when checkData reports a problem, since checkData has already shown the
     * message. Otherwise it shows the waiting dialog and sends the ids, doctor, hospital, rating,
     * joined tags and text.
     */
    private void saveData() {
        if (checkData())
            return;
        showWaitingDialog();
        subscribe(Server.service().getserviceAssess(regid,servicepackid,serviceid,docname,doccode,icpname,icpcode,commentlevel, comment, commentexplain).subscribe(new RespSubscriber<Object>() {
            @Override
            public void onNext(Resp<Object> resp) {
                super.onNext(resp);
                stopWaitingDialog();
            }

            // The screen closes only here or when the reply has no data; after a code error it
            // stays open so the user can try again.
            @Override
            protected void onSuccess(Object data) {
                super.onSuccess(data);
                stopWaitingDialog();
                finish();
            }

            @Override
            protected void onCodeError(int code, String message) {
                super.onCodeError(code, message);
                stopWaitingDialog();
            }

            @Override
            protected void onDataNull() {
                super.onDataNull();
                finish();
            }
        }));

    }

    /**
     * Returns true to block the save. It blocks for a missing or zero rating, no checked tag or
     * empty text, showing a short message in each case. Only a passing check sets commentexplain.
     */
    private boolean checkData() {

        if (TextUtils.isEmpty(commentlevel)) {
            showShortToast("请选择服务评价");
            return true;
        }
        // The bar can report 0.0 when all stars are cleared, which counts as not rated.
        if (Double.parseDouble(commentlevel) == 0) {
            showShortToast("请选择服务评价");
            return true;
        }
        // Tags are gathered here, so the check below sees the current selection rather than one
        // from an earlier attempt.
        collectCheckedTags();
        if (TextUtils.isEmpty(comment)) {
            showShortToast("请选择评价语");
            return true;
        }
        if (TextUtils.isEmpty(edt_comment.getText().toString().trim())) {
            showShortToast("请填写评价");
            return true;
        }
        commentexplain = edt_comment.getText().toString().trim();
        return false;

    }

    /**
     * Joins the names of checked tags, each followed by a comma: with tags A, B and C where A and
     * C are checked, comment becomes "A,C,". With no tags at all, comment keeps its earlier value,
     * which starts empty.
     */
    private void collectCheckedTags() {
        if (mList.size() > 0) {
            comment = "";
            for (int i = 0; i < mList.size(); i++) {
                if (mList.get(i).ismCheck()) {
                    comment += mList.get(i).getName() + ",";
                }
            }
        }
    }


}
