/*
 * Form screen for entering health check values that validates them, posts them as JSON and returns
 * a text summary to the calling screen. onCreate may prefill the fields from an AddCheckMode
 * parcel. The confirm button either leaves at once with code 24 when every field is empty, or
 * range-checks each value, rebuilds checkMode and sends it through Server. A successful post, the
 * head bar and the back key all end in the private setResult, which summarizes the field texts,
 * packs checkMode, the commit state and "rq" into the result Intent and finishes.
 */
package com.valvavan.dxresident.old.smartDiagnose.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.valvavan.dxresident.R;
import com.valvavan.dxresident.base.BaseRxLifeActivity;
import com.valvavan.dxresident.network.Server;
import com.valvavan.dxresident.old.smartDiagnose.entity.AddCheckMode;
import com.pelveto.lib.base.widget.HeadBar;

import java.util.Locale;

public class AddCheckoutTermActivity extends BaseRxLifeActivity implements View.OnClickListener {


    private EditText edHeight;
    private EditText edWeight;
    private EditText edTiwen;
    private EditText edXinlv;
    private EditText edGaoya;
    private EditText edDiya;
    private EditText edCanqianxue;
    private EditText edCanhouxue;
    private Button btnSure;
    /**
     * Last server reply as text, or "" when the reply had no data; being public static, it stays
     * readable after this screen finishes.
     */
    public static String result;
    /**
     * number and the label strings below are filled by setResult; each label stays null until its
     * field has text, and null labels are left out of the summary.
     */
    private int number = 0;
    private String qianxuet;
    private String houxuet;
    private String diya;
    private String gaoya;
    private String tiwen;
    private String xinlv;
    private String weight;
    private String height;
    private HeadBar headBar;
    /**
     * Commit state returned under "isconit": "yes" after a successful post or when the caller
     * passed "yes", and "flas" when the screen is left without posting.
     */
    private String isCommit;
    /**
     * Value of the caller's "rq" extra, returned unchanged in every result Intent.
     */
    private String rq;
    private AddCheckMode checkMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_checkout_item);
        initView();
        rq = getIntent().getStringExtra("rq");
        // Fields are prefilled only when a "moseCheck" parcel comes with "isconit" equal to "yes".
        // "flas" only clears the height field. Here a fresh AddCheckMode is created only when no
        // parcel was passed; a confirm builds a new one anyway.
        if (getIntent().getParcelableExtra("moseCheck") != null) {
            if (getIntent().getStringExtra("isconit") != null) {
                Log.d("TAG", "----add---" + getIntent().getStringExtra("isconit"));
                isCommit = getIntent().getStringExtra("isconit");
                if (isCommit.equals("flas")) {
                    edHeight.setText(null);
                } else if (isCommit.equals("yes")) {
                    checkMode = getIntent().getParcelableExtra("moseCheck");
                    edHeight.setText(checkMode.getHeight());
                    edWeight.setText(checkMode.getWeight());
                    edXinlv.setText(checkMode.getHeartRate());
                    edTiwen.setText(checkMode.getBodyHeat());
                    edGaoya.setText(checkMode.getHighBlood());
                    edDiya.setText(checkMode.getLowBlood());
                    edCanqianxue.setText(checkMode.getBeforeSugar());
                    edCanhouxue.setText(checkMode.getAfterSugar());
                }
            }

        } else {
            checkMode = new AddCheckMode();
        }
        btnSure.setOnClickListener(this);
        headBar.setLeftClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {


                // A "yes" state returns code 23 and keeps it. A caller-passed "flas" returns code
                // 22 and shows the not-submitted toast. No state at all also returns 22 with
                // "flas", but silently.
                if (!TextUtils.isEmpty(isCommit)) {


                    if (isCommit.equals("yes")) {
                        setResult(false, isCommit, 23);

                    } else if (isCommit.equals("flas")) {

                        isCommit = "flas";
                        setResult(false, isCommit, 22);
                        showShortToast("您的数据未提交,此次不做参考!");
                    }

                } else {
                    isCommit = "flas";
                    setResult(false, isCommit, 22);

                }

            }
        });

    }

    private void initView() {
        edHeight = findViewById(R.id.ed_shengao);
        edWeight = findViewById(R.id.ed_tizhong);
        edTiwen = findViewById(R.id.ed_tiwen);
        edXinlv = findViewById(R.id.ed_xinlv);
        edGaoya = findViewById(R.id.ed_gaoya);
        edDiya = findViewById(R.id.ed_diya);
        edCanqianxue = findViewById(R.id.ed_canqiainxuet);
        edCanhouxue = findViewById(R.id.ed_canhouxuet);
        btnSure = findViewById(R.id.btn_sure);
        headBar = findViewById(R.id.hesda_check);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_sure:
                // When every field is empty, nothing is validated or posted: the screen closes
                // with code 24 carrying only "rq".
                if (TextUtils.isEmpty(edHeight.getText().toString()) &&
                        TextUtils.isEmpty(edWeight.getText().toString()) &&
                        TextUtils.isEmpty(edTiwen.getText().toString()) &&
                        TextUtils.isEmpty(edXinlv.getText().toString()) &&
                        TextUtils.isEmpty(edGaoya.getText().toString()) &&
                        TextUtils.isEmpty(edDiya.getText().toString()) &&
                        TextUtils.isEmpty(edCanqianxue.getText().toString()) &&
                        TextUtils.isEmpty(edCanhouxue.getText().toString())) {
                    Intent intent = new Intent();
                    intent.putExtra("rq", rq);
                    setResult(24, intent);
                    finish();
                } else {
                    // Built afresh from the fields on each confirm, so a cleared field sends
                    // nothing, and there is a model to fill even when no parcel was taken.
                    checkMode = new AddCheckMode();
                    //判断输入的正确性
                    if (!TextUtils.isEmpty(edHeight.getText().toString()) &&
                            !TextUtils.isEmpty(edWeight.getText().toString())) {

                        // Height and weight count only as a pair. Both filled requires height
                        // 10–250 and weight 1–200; one without the other stops with a prompt for
                        // the missing one; both empty skips them.
                        double height = Double.parseDouble(edHeight.getText().toString());
                        double weight = Double.parseDouble(edWeight.getText().toString());


                        // The weight check sits inside the height check, so a bad height is
                        // reported before a bad weight.
                        if (height >= 10 && height <= 250) {
                            checkMode.setHeight(edHeight.getText().toString());//身高
                            if (weight >= 1 && weight <= 200) {
                                // Height is stored as typed, but weight is rewritten with one
                                // decimal in both field and model, e.g. "60" becomes "60.0".
                                // Locale.US keeps the decimal point a dot whatever the device
                                // locale.
                                edWeight.setText(String.format(Locale.US, "%.1f", weight));
                                checkMode.setWeight(String.format(Locale.US, "%.1f", weight));//体重
                            } else {
                                showShortToast("请输入正确的体重!");
                                return;
                            }

                        } else {
                            showShortToast("请输入正确的身高!");
                            return;
                        }

                    } else {
                        if (!TextUtils.isEmpty(edHeight.getText().toString()) &&
                                TextUtils.isEmpty(edWeight.getText().toString())) {

                            showShortToast("请填写体重!");
                            return;

                        } else if (TextUtils.isEmpty(edHeight.getText().toString()) &&
                                !TextUtils.isEmpty(edWeight.getText().toString())) {

                            showShortToast("请填写身高!");
                            return;
                        }

                    }

                    // Blood pressure follows the same pair rule, with whole numbers 40–300 for
                    // each. Once both pass, a high value below the low one is refused, so 120/80
                    // is accepted and 80/120 stops with a toast. Values are set on checkMode as
                    // they pass, but any later failure returns before anything is sent.
                    if (!TextUtils.isEmpty(edGaoya.getText().toString()) &&
                            !TextUtils.isEmpty(edDiya.getText().toString())) {

                        int gaoya = Integer.parseInt(edGaoya.getText().toString());
                        if (gaoya >= 40 && gaoya <= 300) {
                            checkMode.setHighBlood(edGaoya.getText().toString());//高压
                        } else {
                            showShortToast("请输入正确的高压值!");
                            return;
                        }

                        int diya = Integer.parseInt(edDiya.getText().toString());
                        if (diya >= 40 && diya <= 300) {
                            checkMode.setLowBlood(edDiya.getText().toString());//低压
                        } else {
                            showShortToast("请输入正确的低压值!");
                            return;

                        }

                        if (gaoya < diya) {
                            showShortToast("高压不能小于低压!");
                            return;

                        }

                    } else {

                        if (!TextUtils.isEmpty(edDiya.getText().toString()) &&
                                TextUtils.isEmpty(edGaoya.getText().toString())) {
                            showShortToast("请填写高压!");
                            return;

                        } else if (TextUtils.isEmpty(edDiya.getText().toString()) &&
                                !TextUtils.isEmpty(edGaoya.getText().toString())) {

                            showShortToast("请填写低压!");
                            return;
                        }

                    }

                    // Both sugar values must be filled together and lie in (0, 100]. Each is
                    // rounded to one decimal in field and model, so 5.62 becomes "5.6".
                    if (!TextUtils.isEmpty(edCanqianxue.getText().toString()) &&
                            !TextUtils.isEmpty(edCanhouxue.getText().toString())) {
                        double canqianxue = Double.parseDouble(edCanqianxue.getText().toString());
                        if (canqianxue > 0 && canqianxue <= 100) {
                            checkMode.setBeforeSugar(String.format(Locale.US, "%.1f", canqianxue));//餐前血糖
                            edCanqianxue.setText(String.format(Locale.US, "%.1f", canqianxue));
                        } else {
                            showShortToast("请输入正确的餐前血糖值!");
                            return;

                        }
                        double canhouxue = Double.parseDouble(edCanhouxue.getText().toString());

                        if (canhouxue > 0 && canhouxue <= 100) {
                            checkMode.setAfterSugar(String.format(Locale.US, "%.1f", canhouxue));//餐后血糖
                            edCanhouxue.setText(String.format(Locale.US, "%.1f", canhouxue));
                        } else {
                            showShortToast("请输入正确的餐后血糖值!");
                            return;

                        }
                    } else {
                        if (!TextUtils.isEmpty(edCanqianxue.getText().toString()) &&
                                TextUtils.isEmpty(edCanhouxue.getText().toString())) {

                            showShortToast("请填写餐后血糖!");
                            return;
                        } else if (TextUtils.isEmpty(edCanqianxue.getText().toString()) &&
                                !TextUtils.isEmpty(edCanhouxue.getText().toString())) {

                            showShortToast("请填写餐前血糖!");
                            return;
                        }
                    }

                    // Heart rate stands alone: when filled it must be a whole number 30–300 and is
                    // stored as typed.
                    if (!TextUtils.isEmpty(edXinlv.getText().toString())) {
                        int xinlv = Integer.parseInt(edXinlv.getText().toString());
                        if (xinlv >= 30 && xinlv <= 300) {
                            checkMode.setHeartRate(edXinlv.getText().toString());//心率

                        } else {
                            showShortToast("请输入正确的心率!");
                            return;

                        }
                    }


                    // Temperature also stands alone: when filled it must be 35–42 and is stored
                    // with one decimal, so 37 becomes "37.0".
                    if (!TextUtils.isEmpty(edTiwen.getText().toString())) {

                        double tiwen = Double.parseDouble(edTiwen.getText().toString());
                        if (tiwen >= 35 && tiwen <= 42) {
                            edTiwen.setText(String.format(Locale.US, "%.1f", tiwen));
                            checkMode.setBodyHeat(String.format(Locale.US, "%.1f", tiwen));//体温
                        } else {
                            showShortToast("请输入正确的体温!");
                            return;

                        }
                    }


                    // Reached only when every filled value passed; fields left empty were never
                    // set on the fresh model before fastjson turns it into the posted JSON.
                    sendCheckItems(JSON.toJSONString(checkMode));
                }

                break;
        }

    }

    private void sendCheckItems(String message) {

        // The post's subscription is handed to subscribe. A reply without data and a reply with
        // data both set the state to "yes" and finish with code 23, storing "" or the reply's text
        // in result.
        subscribe(Server.service().postCheckItems(message).subscribe(new RespSubscriber<Object>() {
            @Override
            protected void onDataNull() {
                super.onDataNull();
                result = "";
                isCommit = "yes";
                setResult(true, isCommit, 23);
            }

            @Override
            protected void onSuccess(Object o) {
                result = o.toString();
                isCommit = "yes";
                setResult(true, isCommit, 23);
            }
        }));


    }

    /**
     * 设置数据
     */
    private void setResult(boolean isSuccess, String isCommit, int code) {

        // The summary is built from the current field texts. number counts the non-empty fields,
        // so filling only height and weight gives "2". The summary joins the filled fields with
        // "、", e.g. "身高: 170cm、体重: 60.0kg".
        if (!TextUtils.isEmpty(edHeight.getText().toString())) {
            number++;
            height = "身高: " + edHeight.getText().toString() + "cm";

        }
        if (!TextUtils.isEmpty(edWeight.getText().toString())) {
            number++;
            weight = "体重: " + edWeight.getText().toString() + "kg";

        }

        if (!TextUtils.isEmpty(edTiwen.getText().toString())) {
            number++;
            tiwen = "体温: " + edTiwen.getText().toString() + "℃";

        }

        if (!TextUtils.isEmpty(edXinlv.getText().toString())) {
            number++;
            xinlv = "心率: " + edXinlv.getText().toString() + "次/分";

        }

        if (!TextUtils.isEmpty(edGaoya.getText().toString())) {
            number++;
            gaoya = "高压: " + edGaoya.getText().toString() + "mmhg";

        }
        if (!TextUtils.isEmpty(edDiya.getText().toString())) {
            number++;
            diya = "低压: " + edDiya.getText().toString() + "mmhg";
        }
        if (!TextUtils.isEmpty(edCanqianxue.getText().toString())) {
            number++;
            qianxuet = "餐前血糖: " + edCanqianxue.getText().toString() + "mmol/L";
        }
        if (!TextUtils.isEmpty(edCanhouxue.getText().toString())) {
            number++;
            houxuet = "餐后血糖: " + edCanhouxue.getText().toString() + "mmol/L";
        }

        StringBuilder all = new StringBuilder();
        for (String part : new String[]{height, weight, tiwen, xinlv, gaoya, diya, qianxuet, houxuet}) {
            if (part != null) all.append(all.length() > 0 ? "、" : "").append(part);
        }
        // The result carries the summary under "addCheck", the count as a string under "checkNum",
        // the commit state under "isconit", "rq", and checkMode under "moseCheck" — the same keys
        // onCreate reads back.
        Intent intent = new Intent();
        intent.putExtra("addCheck", all.toString());
        intent.putExtra("checkNum", number + "");
        // The isCommit parameter, not the field, is what goes into the result.
        intent.putExtra("isconit", isCommit);
        intent.putExtra("rq", rq);

        Bundle bundle = new Bundle();
        bundle.putParcelable("moseCheck", checkMode);
        intent.putExtras(bundle);
        if (isSuccess) {
            setResult(code, intent);
        } else {
            setResult(code, intent);
        }
        // Every call ends the screen right after setting its result.
        finish();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Acts only on the first back press, not on key repeats.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {

            // Same rules as the head bar handler: "yes" returns 23, while "flas" or no state
            // returns 22 with "flas". The key event is still passed on to the superclass
            // afterwards.
            if (!TextUtils.isEmpty(isCommit)) {


                if (isCommit.equals("yes")) {
                    setResult(false, isCommit, 23);

                } else if (isCommit.equals("flas")) {

                    isCommit = "flas";
                    setResult(false, isCommit, 22);
                    showShortToast("您的数据未提交,此次不做参考!");
                }


            } else {
                isCommit = "flas";
                setResult(false, isCommit, 22);

            }

        }

        return super.onKeyDown(keyCode, event);
    }
}
