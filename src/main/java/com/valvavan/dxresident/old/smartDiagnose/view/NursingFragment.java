/*
 * Shows a disease's nursing text in a scrollable TextView. When the activity is created, it
 * requests illness info from the server by the static IllnessDetailsActivity.illnessName. On
 * success it writes hl_intro into the view. Unlike CommonSenseFragment, it does not read the
 * static illnessInfos; it fetches its own copy.
 */
package com.valvavan.dxresident.old.smartDiagnose.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.valvavan.dxresident.R;
import com.valvavan.dxresident.base.BaseRxLifeFragment;
import com.valvavan.dxresident.network.Server;
import com.valvavan.dxresident.old.smartDiagnose.activity.IllnessDetailsActivity;
import com.valvavan.dxresident.old.smartDiagnose.entity.IllnessInfos;

/*
 *@描述 护理tab
 */
public class NursingFragment extends BaseRxLifeFragment {
    private TextView tvHuli;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    private void initView(View view) {
        // Looked up in onViewCreated, which runs before onActivityCreated, so getData's callback
        // finds the view already set.
        tvHuli = view.findViewById(R.id.textview_nursing);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getData();
        // Lets the TextView scroll long nursing text within its own bounds.
        tvHuli.setMovementMethod(ScrollingMovementMethod.getInstance());
    }

    private void getData() {
        // The request is keyed only by illnessName, so that value must be set before this
        // fragment's activity is created. The resulting subscription goes to the inherited
        // subscribe method.
        subscribe(Server.service().getIllnessInfo(IllnessDetailsActivity.illnessName)
                .subscribe(new RespSubscriber<IllnessInfos>() {
                    @Override
                    protected void onSuccess(IllnessInfos illnessInfos) {
                        tvHuli.setText(illnessInfos.getHl_intro());
                    }
                }));
    }

    @Override
    protected int layout() {
        return R.layout.fragment_nursing_layout;
    }
}
