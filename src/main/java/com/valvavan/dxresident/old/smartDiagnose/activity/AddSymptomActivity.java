/*
 * Lets the user build a list of symptoms. Tapping a body part in the left list requests that
 * part's grouped symptoms from the server, and getRightData flattens them into the right
 * expandable list. Taps there, or a name returned from the search screen, append RightSymptonThree
 * entries to addList. addList and the counter addIllnessNumber are the state every path updates,
 * and tvSelectNum shows the count. A drawer lists the picks for single or bulk removal. On commit
 * the screen returns result 11 with the joined names and the list; on back it returns 13 or 12
 * depending on whether anything is selected, and every path echoes the incoming rq.
 */
package com.valvavan.dxresident.old.smartDiagnose.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvavan.dxresident.R;
import com.valvavan.dxresident.base.BaseRxLifeActivity;
import com.valvavan.dxresident.network.Server;
import com.valvavan.dxresident.old.smartDiagnose.adapter.LeftSymptomAdapter;
import com.valvavan.dxresident.old.smartDiagnose.adapter.RightAdapter;
import com.valvavan.dxresident.old.smartDiagnose.entity.LeftBodySymptom;
import com.valvavan.dxresident.old.smartDiagnose.entity.RightInsideTwo;
import com.valvavan.dxresident.old.smartDiagnose.entity.RightSymptomDrtail;
import com.valvavan.dxresident.old.smartDiagnose.entity.RightSymptonThree;
import com.pelveto.lib.base.widget.HeadBar;
import com.pelveto.lib.base.widget.drawerLayout.DrawerLayout;

import java.util.ArrayList;
import java.util.List;

public class AddSymptomActivity extends BaseRxLifeActivity implements View.OnClickListener {
    private TextView tvSearch;
    private TextView tvSelectNum;
    private Button btnCommit;
    private RecyclerView leftRecycleView;
    private RecyclerView rightRecycleView;
    ExpandableListView rightView;
    private String gender;
    private String bodyPart;
    private String rq;
    private ImageView select;
    /**
     * Counter shown in tvSelectNum, kept in step with addList by hand, so each add or remove must
     * change both.
     */
    private int addIllnessNumber = 0;
    LeftSymptomAdapter leftSymptomAdapter;
    RightAdapter rightAdapter;
    /**
     * Scratch reference to the symptoms of the group being copied in getRightData; after a load it
     * holds the last group's list.
     */
    List<RightInsideTwo> rightList;
    /**
     * Flattened data for the right list; left-item taps clear it and getRightData appends to it,
     * so a load with no clear before it adds to what is already there.
     */
    List<RightInsideTwo> rightAll;
    List<RightSymptonThree> addList;
    private LinearLayout selectIllnessLayout;
    DrawerLayout mDrawerLayout;
    RecyclerView mShopCartRecyclerView;
    private TextView deleteAll;
    private HeadBar headBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_symptom);

        // A non-empty "query" is a preselected body part; without one the left list switches
        // selection by position, as the click listener below shows.
        bodyPart = getIntent().getStringExtra("query");
        gender = getIntent().getStringExtra("gender");
        rq = getIntent().getStringExtra("rq");
        initView();

        //获取 添加症状
        if (getIntent().getParcelableArrayListExtra("SymptonThree") != null) {
            // Restores picks from an earlier visit, using the same "SymptonThree" key that
            // setResults writes.
            addList = getIntent().getParcelableArrayListExtra("SymptonThree");
            // The count goes on from the symptoms already chosen.
            addIllnessNumber = addList.size();
            // With nothing restored, the label keeps its layout text.
            if (addList.size() != 0) {
                tvSelectNum.setText("" + addList.size());
            }
        } else {
            addList = new ArrayList<>();
        }


        rightAll = new ArrayList<>();
        // The success callback uses leftSymptomAdapter, which is assigned on the next line.
        getLeftData();
        leftSymptomAdapter = new LeftSymptomAdapter(this, bodyPart);
        leftRecycleView.setAdapter(leftSymptomAdapter);
        // The fixed default part is requested only when bodyPart is null; an empty string goes to
        // getRightData unchanged.
        if (TextUtils.isEmpty(bodyPart) && bodyPart == null) {
            getRightData("头部");
        } else {
            getRightData(bodyPart);
        }

        leftSymptomAdapter.setOnItemClickListener(new LeftSymptomAdapter.OnItemClickListener() {
            @Override
            public void onItemCLick(String name, int position) {
                // Clearing first stops the new part's symptoms from being appended after the
                // previous part's.
                rightAll.clear();
                // Without a preselected part, the highlight follows the tapped position; with one,
                // the adapter is given the new part by name.
                if (TextUtils.isEmpty(bodyPart)) {
                    leftSymptomAdapter.changeSelected(position);
                } else {
                    leftSymptomAdapter.changeBodyPart(name);
                }
                getRightData(name);
            }
        });

        headBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent = new Intent();
                mIntent.putExtra("rq", rq);
                // Result 13 means the user leaves with picks, 12 means with none; the caller gets
                // rq back either way.
                if (addList != null && addList.size() != 0) {
                    setResult(13, mIntent);
                } else {
                    setResult(12, mIntent);
                }
                finish();
            }
        });
    }

    /**
     * 已选择症状dilogerlayout 的单项adapter
     */
    private class SelectedIllnessAdapter extends BaseQuickAdapter<RightSymptonThree> {

        /**
         * Starts empty; onClick fills it from addList through setNewData each time the drawer
         * opens.
         */
        SelectedIllnessAdapter() {
            super(R.layout.list_item_illness_delete, new ArrayList());
        }

        @Override
        protected void convert(BaseViewHolder helper, RightSymptonThree baseIllnessEntity) {
            helper.setText(R.id.illness_name, baseIllnessEntity.getName());
            helper.setOnClickListener(R.id.delete_item, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes the entry from the drawer data and from addList, then decrements the
                    // counter, but the label shows addList.size(), so it matches the list after
                    // the removal.
                    getData().remove(baseIllnessEntity);
                    notifyDataSetChanged();
                    addList.remove(baseIllnessEntity);
                    addIllnessNumber--;
                    tvSelectNum.setText("" + addList.size());
                }
            });
        }
    }

    private void initView() {
        tvSearch = findViewById(R.id.search);
        tvSelectNum = findViewById(R.id.tv_select_num);
        btnCommit = findViewById(R.id.btn_commit);
        leftRecycleView = findViewById(R.id.left_recylerview);
        rightView = findViewById(R.id.right_recylerview);
        select = findViewById(R.id.image_select);
        selectIllnessLayout = findViewById(R.id.select_illness_num);
        rightView.setGroupIndicator(null);
        headBar = findViewById(R.id.head_symptom);
        mDrawerLayout = findViewById(R.id.drawerLayout);
        mShopCartRecyclerView = findViewById(R.id.shop_cart_recycler_view);
        deleteAll = findViewById(R.id.delete_all);
        // Auto-measure with a non-fixed size lets the drawer list wrap its rows as picks come and
        // go.
        mShopCartRecyclerView.getLayoutManager().setAutoMeasureEnabled(true);
        mShopCartRecyclerView.setHasFixedSize(false);
        // All four clickable views go through onClick, which switches on the view id.
        selectIllnessLayout.setOnClickListener(this);
        tvSearch.setOnClickListener(this);
        btnCommit.setOnClickListener(this);
        deleteAll.setOnClickListener(this);
    }

    private void getLeftData() {
        subscribe(Server.service().getBodySymptom(gender)
                .subscribe(new RespSubscriber<List<LeftBodySymptom>>() {
                    @Override
                    protected void onSuccess(List<LeftBodySymptom> bean) {
                        // The server's body parts are appended to whatever the adapter already
                        // holds.
                        leftSymptomAdapter.addData(bean);
                        leftSymptomAdapter.notifyDataSetChanged();
                    }
                }));

    }

    private void getRightData(String query) {
        subscribe(Server.service().getBodySymptomDetail(query, gender)
                .subscribe(new RespSubscriber<RightSymptomDrtail>() {
                    @Override
                    protected void onSuccess(RightSymptomDrtail bean) {
                        // An empty response leaves the current adapter in place. For example,
                        // groups holding 2 and 3 symptoms add 5 rows to rightAll, in group order.
                        if (bean.getSymrst().size() != 0) {
                            for (int i = 0; i < bean.getSymrst().size(); i++) {
                                rightList = bean.getSymrst().get(i).getSymptoms();
                                for (int j = 0; j < rightList.size(); j++) {
                                    // Each row is copied into a new RightInsideTwo that carries
                                    // name, has_child and child.
                                    RightInsideTwo n = new RightInsideTwo();
                                    n.setName(rightList.get(j).getName());
                                    n.setHas_child(rightList.get(j).getHas_child());
                                    n.setChild(rightList.get(j).getChild());
                                    rightAll.add(n);
                                }
                            }
                            // Each load builds a new adapter and wires it to listener, so taps on
                            // its rows reach addList.
                            rightAdapter = new RightAdapter(AddSymptomActivity.this, rightAll);
                            rightAdapter.setOnChildClickListener(listener);
                            rightView.setAdapter(rightAdapter);
                            rightAdapter.notifyDataSetChanged();
                        }


                    }
                }));

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.select_illness_num:
                // The drawer opens only when there is at least one pick, and a fresh adapter each
                // time shows the current addList.
                if (addList.size() > 0) {
                    if (mDrawerLayout.isDrawerOpen()) {
                        mDrawerLayout.closeDrawer();
                    } else {
                        SelectedIllnessAdapter mAdapter = new SelectedIllnessAdapter();
                        mAdapter.setNewData(addList);
                        mShopCartRecyclerView.setAdapter(mAdapter);
                        mDrawerLayout.openDrawer(true);
                    }
                } else {
                    showShortToast("请添加症状");

                }
                break;
            case R.id.search:
                Intent mIntent = new Intent(this, SearchIllnessActivity.class);
                // Request code 1 matches the check in onActivityResult.
                startActivityForResult(mIntent, 1);
                break;
            case R.id.btn_commit:
                setResults();
                break;
            case R.id.delete_all:
                // Bulk delete resets the list and the counter together, then closes the drawer.
                addList.clear();
                addIllnessNumber = 0;
                tvSelectNum.setText("" + addList.size());
                mDrawerLayout.closeDrawer();
                break;
        }
    }


    /**
     * Group taps pass only a name, so a RightSymptonThree is built from it, while child taps pass
     * the entry itself. Duplicates are found with addList.contains, so they depend on
     * RightSymptonThree's equals.
     */
    RightAdapter.OnChildClickListener listener = new RightAdapter.OnChildClickListener() {
        @Override
        public void OnGroupClick(String name) {
            if (addList == null || addList.size() == 0) {
                addIllnessNumber++;
                RightSymptonThree symptonThree = new RightSymptonThree();
                symptonThree.setName(name);
                addList.add(symptonThree);
                tvSelectNum.setText("" + addIllnessNumber);
            } else {
                RightSymptonThree symptonThree = new RightSymptonThree();
                symptonThree.setName(name);
                if (addList.contains(symptonThree)) {
                    showShortToast("您已添加该症状");
                } else {
                    addIllnessNumber++;
                    addList.add(symptonThree);

                    tvSelectNum.setText("" + addIllnessNumber);
                }
            }

        }

        @Override
        public void OnChildClick(RightSymptonThree rightSymptonThree) {
            if (addList == null || addList.size() == 0) {
                addIllnessNumber++;
                addList.add(rightSymptonThree);
                tvSelectNum.setText("" + addIllnessNumber);
            } else {
                if (addList.contains(rightSymptonThree)) {
                    showShortToast("您已添加该症状");
                } else {
                    addList.add(rightSymptonThree);
                    addIllnessNumber++;
                    tvSelectNum.setText("" + addIllnessNumber);
                }
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 2 from the search screen adds a name, and this path appends it without
        // the contains check used for list taps.
        if (requestCode == 1 && resultCode == 2) {
            String name = data.getStringExtra("name");
            addIllnessNumber++;
            RightSymptonThree three = new RightSymptonThree();
            three.setName(name);
            addList.add(three);
            tvSelectNum.setText("" + addIllnessNumber);
        }
    }


    /**
     * Joins the names with commas and drops the trailing one, so ["头痛","发热"] becomes "头痛,发热".
     */
    private void setResults() {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < addList.size(); i++) {
            builder.append(addList.get(i).getName() + ",");
        }
        if (builder.length() > 0) {
            builder.deleteCharAt(builder.length() - 1);
        }

        Intent mIntent = new Intent();
        mIntent.putExtra("symptom", builder.toString());
        // The count goes out as a string under "munber", and the full list goes under
        // "SymptonThree" so a later launch can restore the picks.
        mIntent.putExtra("munber", "" + addList.size());
        mIntent.putExtra("rq", rq);
        Bundle bundle = new Bundle();
        // The cast holds because addList is always an ArrayList, either taken from the intent or
        // created in onCreate.
        bundle.putParcelableArrayList("SymptonThree", (ArrayList<? extends Parcelable>) addList);
        mIntent.putExtras(bundle);
        setResult(11, mIntent);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event sets the result code; super then carries on with the normal
        // back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            Intent mIntent = new Intent();
            mIntent.putExtra("rq", rq);
            if (addList != null && addList.size() != 0) {
                setResult(13, mIntent);
            } else {
                setResult(12, mIntent);
            }

        }

        return super.onKeyDown(keyCode, event);
    }
}
