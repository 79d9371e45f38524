/*
 * Lets the user type a symptom name, asks the server for matching names on the keyboard's search
 * action, and hands the tapped name back to the calling screen. onEditorAction reads and trims the
 * text and passes it to getData. The response then either shows the suggestion list, fed to
 * SearchIllnessAdapter through setData, or shows the no-data text. A tapped item puts the name in
 * the extra "name", sets result code 2 and finishes, while the back icon and the right title text
 * finish without setting a result.
 */
package com.valvavan.dxresident.old.smartDiagnose.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.valvavan.dxresident.R;
import com.valvavan.dxresident.base.BaseRxLifeActivity;
import com.valvavan.dxresident.network.Server;
import com.valvavan.dxresident.old.smartDiagnose.adapter.SearchIllnessAdapter;
import com.valvavan.dxresident.old.smartDiagnose.entity.SearchIllness;

/**
 * 症状搜索界面
 */
public class SearchIllnessActivity extends BaseRxLifeActivity implements TextView.OnEditorActionListener, View.OnClickListener {
    private EditText etSearch;
    private RecyclerView illnessList;
    private SearchIllnessAdapter illnessAdapter;
    private TextView tvNodata;
    private String illnessName;
    private ImageView ivBack;
    private TextView tvRight;

    /**
     * The suggestion strings now shown. It starts as an empty array so the adapter can be built
     * before any search, and each non-empty response replaces it.
     */
    String[] suggestions;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_illness);
        // initView must run first because it assigns ivBack; registering the listener before it
        // would dereference null.
        initView();
        ivBack.setOnClickListener(this);
    }

    private void initView() {
        tvNodata = findViewById(R.id.no_data);
        etSearch = findViewById(R.id.edit_search);
        illnessList = findViewById(R.id.illness_recylerview);
        ivBack = findViewById(R.id.img_title_left);
        tvRight = findViewById(R.id.textView_title_right);
        etSearch = findViewById(R.id.edit_search);
        etSearch.setHint("输入症状名称");
        etSearch.setOnEditorActionListener(this);

        tvRight.setText("取消");
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // An empty array makes getItemCount return zero, so the list shows no rows until the first
        // successful search.
        suggestions = new String[]{};
        illnessAdapter = new SearchIllnessAdapter(this, suggestions);
        illnessList.setAdapter(illnessAdapter);

        illnessAdapter.setOnItemClickListener(new SearchIllnessAdapter.OnItemClickListener() {
            @Override
            public void onItemCLick(String name) {
                // The caller receives result code 2 and reads the chosen symptom from the "name"
                // extra.
                Intent datasend = new Intent();
                datasend.putExtra("name", name);
                setResult(2, datasend);
                finish();
            }
        });
    }

    /**
     * The request is passed to subscribe, inherited from BaseRxLifeActivity, and its response is
     * handled in onSuccess below.
     */
    private void getData(String query) {
        subscribe(Server.service().getSearchIllness(query).subscribe(new RespSubscriber<SearchIllness>() {
            @Override
            protected void onSuccess(SearchIllness searchIllness) {
                super.onSuccess(searchIllness);
                // An empty sug_list hides the list and shows the no-data text. The adapter keeps
                // its previous array, and it stays hidden until a later non-empty result shows the
                // list again with fresh data.
                if (searchIllness.getSug_list().length == 0) {
                    illnessList.setVisibility(View.GONE);
                    tvNodata.setVisibility(View.VISIBLE);
                } else {
                    illnessList.setVisibility(View.VISIBLE);
                    tvNodata.setVisibility(View.GONE);
                    suggestions = searchIllness.getSug_list();
                    illnessAdapter.setData(suggestions);
                }
            }


        }));
    }


    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // Only the keyboard's search action starts a query, and returning true marks it handled.
        // Returning false for other actions leaves them to default handling. Example: pressing
        // search with "  cough " queries "cough".
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // 隐藏软键盘
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            illnessName = etSearch.getText().toString().trim();
            getData(illnessName);
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        // Only the back icon is routed here; the right title text has its own listener set in
        // initView.
        switch (v.getId()) {
            case R.id.img_title_left:
                finish();
                break;
        }
    }


}
