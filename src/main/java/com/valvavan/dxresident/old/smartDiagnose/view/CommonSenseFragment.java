/*
 * Shows a disease's reference data as nine sections that open and close. Each checkbox controls
 * one text view: checking it fills the view from the static IllnessDetailsActivity.illnessInfos
 * and shows it, and unchecking hides it. Views are looked up in onViewCreated, and listeners are
 * attached in onActivityCreated, which the fragment lifecycle runs afterwards, so every view field
 * is set before it is used. Text is read from illnessInfos on each check, not cached, so a later
 * check shows the values current at that moment.
 */
package com.valvavan.dxresident.old.smartDiagnose.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.valvavan.dxresident.R;
import com.valvavan.dxresident.base.BaseRxLifeFragment;
import com.valvavan.dxresident.old.smartDiagnose.activity.IllnessDetailsActivity;

/**
 * @描述: 常识
 */
public class CommonSenseFragment extends BaseRxLifeFragment {
    /**
     * Paired by position with the text views below: the first checkbox drives the first text view,
     * and so on through the ninth.
     */
    private CheckBox ckboxBody, ckboxDepartment, ckboxBrief, ckboxInfectious,
            ckboxComplication, ckboxSymptom, ckboxCause, ckboxCheck, ckboxNursing;
    private TextView tvBody, tvDepartment, tvJianjie, tvChanran,
            tvBingfa, tvSympton, tvFabYuanyin, tvCheckout, tvHuli;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    /**
     * check_one through check_nine are matched with the illness_* views of the same ordinal. The
     * listeners in setOnclick depend on that matching, so swapping an id here moves a section
     * under the wrong checkbox.
     */
    private void initView(View view) {
        ckboxBody = view.findViewById(R.id.check_one);
        ckboxDepartment = view.findViewById(R.id.check_two);
        ckboxBrief = view.findViewById(R.id.check_three);
        ckboxInfectious = view.findViewById(R.id.check_four);
        ckboxComplication = view.findViewById(R.id.check_five);
        ckboxSymptom = view.findViewById(R.id.check_six);
        ckboxCause = view.findViewById(R.id.check_seven);
        ckboxCheck = view.findViewById(R.id.check_eight);
        ckboxNursing = view.findViewById(R.id.check_nine);

        tvBody = view.findViewById(R.id.illness_details_one);
        tvDepartment = view.findViewById(R.id.illness_details_two);
        tvJianjie = view.findViewById(R.id.illness_three);
        tvChanran = view.findViewById(R.id.illness_four);
        tvBingfa = view.findViewById(R.id.illness_five);
        tvSympton = view.findViewById(R.id.illness_six);
        tvFabYuanyin = view.findViewById(R.id.illness_seven);
        tvCheckout = view.findViewById(R.id.illness_eight);
        tvHuli = view.findViewById(R.id.illness_nine);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after initView, because onViewCreated comes before onActivityCreated. Every
        // checkbox and text view field is therefore non-null when its listener is attached.
        setOnclick();
    }

    private void setOnclick() {
        // Box one shows the body-part list, and box two shows the department list. Both arrays
        // pass through joinEntries.
        ckboxBody.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isCheck) {
                // Text is set on every check, not once, so it follows any change to illnessInfos.
                // illnessInfos must already be set when the user checks a box, or the getter call
                // throws.
                if (isCheck) {
                    tvBody.setText(joinEntries(IllnessDetailsActivity.illnessInfos.getBw_list()));
                    tvBody.setVisibility(View.VISIBLE);
                } else {
                    // GONE rather than INVISIBLE, so a closed section takes no space in the
                    // layout.
                    tvBody.setVisibility(View.GONE);
                }
            }
        });

        ckboxDepartment.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isCheck) {
                if (isCheck) {
                    tvDepartment.setText(joinEntries(IllnessDetailsActivity.illnessInfos.getKs_list()));
                    tvDepartment.setVisibility(View.VISIBLE);
                } else {
                    tvDepartment.setVisibility(View.GONE);
                }
            }
        });

        // The seven remaining sections show a plain string directly, with no joining. Each pairs
        // by position: brief, infectiousness, complications, symptoms, cause, checks, nursing.
        ckboxBrief.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isCheck) {
                if (isCheck) {
                    tvJianjie.setText(IllnessDetailsActivity.illnessInfos.getBrief());
                    tvJianjie.setVisibility(View.VISIBLE);
                } else {
                    tvJianjie.setVisibility(View.GONE);
                }
            }
        });

        ckboxInfectious.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isCheck) {
                if (isCheck) {
                    // The fourth checkbox pairs with the fourth text view and the crx value, the
                    // infectiousness entry.
                    tvChanran.setText(IllnessDetailsActivity.illnessInfos.getCrx());
                    tvChanran.setVisibility(View.VISIBLE);
                } else {
                    tvChanran.setVisibility(View.GONE);
                }
            }
        });

        ckboxComplication.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isCheck) {
                if (isCheck) {
                    tvBingfa.setText(IllnessDetailsActivity.illnessInfos.getBfz_intro());
                    tvBingfa.setVisibility(View.VISIBLE);
                } else {
                    tvBingfa.setVisibility(View.GONE);
                }
            }
        });

        ckboxSymptom.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isCheck) {
                if (isCheck) {
                    tvSympton.setText(IllnessDetailsActivity.illnessInfos.getSymptom_intro());
                    tvSympton.setVisibility(View.VISIBLE);
                } else {
                    tvSympton.setVisibility(View.GONE);
                }
            }
        });

        ckboxCause.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isCheck) {
                if (isCheck) {
                    tvFabYuanyin.setText(IllnessDetailsActivity.illnessInfos.getFbyy_intro());
                    tvFabYuanyin.setVisibility(View.VISIBLE);
                } else {
                    tvFabYuanyin.setVisibility(View.GONE);
                }
            }
        });

        ckboxCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isCheck) {
                if (isCheck) {
                    tvCheckout.setText(IllnessDetailsActivity.illnessInfos.getJc_intro());
                    tvCheckout.setVisibility(View.VISIBLE);
                } else {
                    tvCheckout.setVisibility(View.GONE);
                }
            }
        });

        ckboxNursing.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isCheck) {
                if (isCheck) {
                    // The last section uses hl_intro, the same nursing text that NursingFragment
                    // fetches separately.
                    tvHuli.setText(IllnessDetailsActivity.illnessInfos.getHl_intro());
                    tvHuli.setVisibility(View.VISIBLE);
                } else {
                    tvHuli.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Joins array entries with " , ". Example: {"head", "neck"} first builds "head , neck , ",
     * then loses its last three characters and gives "head , neck". A null or empty array gives
     * "". A null element is appended as the text "null".
     */
    private String joinEntries(String[] entries) {
        StringBuilder stringBuilder = new StringBuilder();
        if (entries != null && entries.length > 0) {
            for (String entry : entries) {
                stringBuilder.append(entry).append(" , ");
            }
        }
        // The length check keeps setLength from getting a negative value when nothing was
        // appended. With {""} the builder holds just " , " and is cut back to "".
        if (stringBuilder.length() > 0) {
            // drop the trailing " , " separator
            stringBuilder.setLength(stringBuilder.length() - 3);
        }
        return stringBuilder.toString();
    }


    @Override
    protected int layout() {
        return R.layout.fragment_commom_sense_layout;
    }
}
