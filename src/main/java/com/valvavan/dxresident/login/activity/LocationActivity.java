/*
 * Starts by asking the server for level 1 with no parent; each tap appends the area's name, keeps
 * its code and asks for the next level under that code. A non-empty reply replaces the shown list
 * and moves mLevel on; an empty or null reply ends the screen with the collected result.
 */
package com.valvavan.dxresident.login.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.valvavan.dxresident.R;
import com.valvavan.dxresident.base.BaseRxLifeActivity;
import com.valvavan.dxresident.login.adapter.LocationAdapter;
import com.valvavan.dxresident.login.model.Location;
import com.valvavan.dxresident.network.Server;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

/**
 * 所属区域: the areas, level by level from the top (level 1, no parent), each picked area leading
 * to the areas under it. When an area has none under it, the screen answers it: "locationName" the
 * names from the top down, "locationCode" its code.
 */
public class LocationActivity extends BaseRxLifeActivity {

    private final ArrayList<Location> mLocations = new ArrayList<>();
    private LocationAdapter mAdapter;
    private int mLevel;
    /**
     * Starts empty rather than null so the first append gives just the name; names join with no
     * separator, e.g. picking "A" then "B" gives "AB".
     */
    private String mName = "";
    /**
     * Null until the first tap; if level 1 itself comes back empty, the result carries a null code
     * and an empty name.
     */
    private String mCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location);
        // The adapter gets mLocations itself, so replies must refill that list in place rather
        // than assign a new one.
        mAdapter = new LocationAdapter(mLocations);
        mAdapter.setOnItemClickListener(new LocationAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Location location = mLocations.get(position);
                mName += location.getName();
                mCode = location.getCode();
                requestLevel(mLevel + 1, mCode);
            }
        });
        ((RecyclerView) findView(R.id.recyclerView)).setAdapter(mAdapter);
        requestLevel(1, null);
    }

    private void requestLevel(final int level, String parentCode) {
        showWaitingDialog();
        subscribe(Server.service().getLocation(String.valueOf(level), parentCode)
                .subscribe(new Subscriber<List<Location>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        stopWaitingDialog();
                        showShortToast(getString(R.string.net_error));
                    }

                    @Override
                    public void onNext(List<Location> locations) {
                        stopWaitingDialog();
                        if (locations == null || locations.isEmpty()) {
                            setResult(RESULT_OK, new Intent()
                                    .putExtra("locationName", mName)
                                    .putExtra("locationCode", mCode));
                            finish();
                            return;
                        }
                        // mLevel moves only once a reply has rows, so mLevel + 1 in the tap
                        // handler names the level under the list on screen.
                        mLevel = level;
                        mLocations.clear();
                        mLocations.addAll(locations);
                        mAdapter.notifyDataSetChanged();
                    }
                }));
    }
}
