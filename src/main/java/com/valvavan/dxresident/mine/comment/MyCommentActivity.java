/*
 * Shows the logged-in user's own comments, fetching them once on creation and listing at most five
 * until the show-all text is tapped. onCreate binds the views and the adapter before requesting
 * data, because the success callback writes into both the adapter and tv_all. The full response is
 * kept in mlist, which the click listener later hands to the adapter whole.
 */
package com.valvavan.dxresident.mine.comment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valvavan.dxresident.R;
import com.valvavan.dxresident.base.BaseRxLifeActivity;
import com.valvavan.dxresident.mine.comment.adapter.MyCommentAdapter;
import com.valvavan.dxresident.mine.comment.model.MyCommentEntity;
import com.valvavan.dxresident.network.Server;
import com.valvavan.dxresident.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Resp;

public class MyCommentActivity extends BaseRxLifeActivity {

    private RecyclerView recyclerView;
    private TextView tv_all;

    private MyCommentAdapter adapter;

    /**
     * Starts as an empty list and is replaced by the server's list on success; tapping tv_all
     * shows whatever it holds at that moment.
     */
    private List<MyCommentEntity> mlist = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_comment);

        initView();

        initData();
    }

    private void initView(){
        recyclerView = findViewById(R.id.recyclerView);
        tv_all = findViewById(R.id.tv_all);

        adapter = new MyCommentAdapter(this);
        recyclerView.setAdapter(adapter);
        // Nested scrolling is off so this list does not take nested scroll gestures from a
        // scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);

        // The adapter shows this view while its data list is empty, for example when the server
        // returns no comments; MATCH_PARENT lets it fill the RecyclerView.
        View emptyView = inflate(R.layout.view_nodata, null);
        emptyView.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        adapter.setEmptyView(emptyView);

        tv_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Replaces the five-item page with every comment: with 8 comments the list grows
                // from 5 rows to 8, and the button hides since nothing more is left to show.
                adapter.setNewData(mlist);
                tv_all.setVisibility(View.GONE);//隐藏全部
            }
        });
    }

    private void initData(){
        // The user's number and name from the login entity, plus type "1", are the query
        // parameters, so a logged-in user must be present before this screen opens.
        String identitycard = Utils.getLoginEntity().getUser().getNo();
        String realname = Utils.getLoginEntity().getUser().getName();
        String type = "1";

        // The dialog opens before the request, and each overridden callback below closes it, so
        // success, empty data, a code error and a thrown error all dismiss it.
        showWaitingDialog();
        subscribe(Server.service().getMyAssessList(identitycard,realname,type)
                .subscribe(new QuietRespSubscriber<List<MyCommentEntity>>(){
                    @Override
                    public void onNext(Resp<List<MyCommentEntity>> listResp) {
                        super.onNext(listResp);
                        stopWaitingDialog();
                    }

                    @Override
                    protected void onDataNull() {
                        super.onDataNull();
                        stopWaitingDialog();
                    }

                    @Override
                    public void onError(Throwable t) {
                        stopWaitingDialog();
                        super.onError(t);
                    }

                    @Override
                    protected void onCodeError(int code, String message) {
                        super.onCodeError(code, message);
                        stopWaitingDialog();
                    }

                    @Override
                    protected void onSuccess(List<MyCommentEntity> myCommentEntities) {
                        super.onSuccess(myCommentEntities);
                        stopWaitingDialog();
                        // keep the full list for the "show all" button
                        mlist = myCommentEntities;
                        // With more than five items, only the first five are shown through
                        // subList: 7 comments give rows 0–4 and a visible show-all. Exactly 5 or
                        // fewer are shown whole and the button is hidden.
                        if (myCommentEntities.size() > 5){
                            tv_all.setVisibility(View.VISIBLE);//显示全部
                            adapter.setNewData(myCommentEntities.subList(0,5));
                        } else {
                            tv_all.setVisibility(View.GONE);//隐藏全部
                            adapter.setNewData(myCommentEntities);
                        }
                    }
                }));
    }

}
