/*
 * Shows one report's fields as a list of label and value rows. The list entry passed in the intent
 * supplies the id, orgcode and type for the detail request. The returned JSON text loses a fixed
 * set of keys and has its gender value recoded, and each remaining key becomes a row labelled from
 * keyLabels. The adapter's empty view stands in until rows arrive, and a PDF tap in the adapter
 * opens PdfViewActivity.
 */
package com.valvavan.dxresident.home.reportquery.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.valvavan.dxresident.R;
import com.valvavan.dxresident.base.BaseRxLifeActivity;
import com.valvavan.dxresident.home.activity.PdfViewActivity;
import com.valvavan.dxresident.home.reportquery.adapter.XinDianDetailAdapter;
import com.valvavan.dxresident.home.reportquery.model.XinDianDetailEntity;
import com.valvavan.dxresident.home.reportquery.model.XinDianListEntity;
import com.valvavan.dxresident.network.Server;
import com.melnovex.patient.lib.base.Constants;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Resp;

public class XinDianDetailActivity extends BaseRxLifeActivity {

    private XinDianDetailAdapter adapter;

    /**
     * Maps response keys to display labels and is parsed on each successful response; a key with
     * no entry here is shown under its own name.
     */
    private String keyLabels = "{\n" +
            "\t\"id\": \"序号\",\n" +
            "\t\"orgcode\": \" 机构编码\",\n" +
            "\t\"orgname\": \" 机构名称\",\n" +
            "\t\"visit_id\": \" 门诊/住院唯一号\",\n" +
            "\t\"patient_id\": \" 病人id\",\n" +
            "\t\"name\": \" 患者姓名\",\n" +
            "\t\"sex\": \" 性别\",\n" +
            "\t\"birthday\": \" 出生日期\",\n" +
            "\t\"checkno\": \" 报告单号\",\n" +
            "\t\"photo_no\": \" 摄片号码\",\n" +
            "\t\"test_species_code\": \" 检查/检验种类代码\",\n" +
            "\t\"test_species\": \" 检查/检验种类名称\",\n" +
            "\t\"test_item_cd\": \" 检查/检验项目代码\",\n" +
            "\t\"test_item_name\": \" 检查/检验项目名称\",\n" +
            "\t\"test_aim\": \" 检查目的\",\n" +
            "\t\"test_result_cd\": \" 检查/检验结果代码\",\n" +
            "\t\"ckz\": \" 参考值\",\n" +
            "\t\"apname\": \" 申请医生\",\n" +
            "\t\"apply_dept\": \" 申请科室\",\n" +
            "\t\"apply_no\": \" 申请单号\",\n" +
            "\t\"checkdate\": \" 检查日期\",\n" +
            "\t\"jldw\": \" 检查计量单位\",\n" +
            "\t\"jcbwmc\": \" 检查部位\",\n" +
            "\t\"jcff\": \" 检查方法\",\n" +
            "\t\"jcgcms\": \" 检查过程描述\",\n" +
            "\t\"jcsj\": \" 检查所见\",\n" +
            "\t\"symptom\": \" 征象症状\",\n" +
            "\t\"conclusion\": \" 结论\",\n" +
            "\t\"reportdate\": \" 报告日期\",\n" +
            "\t\"cdoctor\": \" 报告医师\",\n" +
            "\t\"fhr\": \" 复核人\",\n" +
            "\t\"jcks\": \" 检查科室\",\n" +
            "\t\"ecg_report\": \" 心电报告\",\n" +
            "\t\"ecg_image\": \" 心电缩略图\",\n" +
            "\t\"ecg_file\": \" 心电数据文件\",\n" +
            "\t\"idcard\": \" 居民身份证号\",\n" +
            "\t\"fullname\": \"患者姓名\",\n" +
            "\t\"gender\": \" 性别\"\n" +
            "}";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xindian_detail_activity_layout);

        RecyclerView recyclerView = findViewById(R.id.recyclerView);

        adapter = new XinDianDetailAdapter();
        // MATCH_PARENT in both directions lets the no-data view fill the RecyclerView; the adapter
        // shows it while its list is empty, which stays so if the request fails or parsing throws.
        View view = inflate(R.layout.view_nodata, null);
        view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,RecyclerView.LayoutParams.MATCH_PARENT));
        adapter.setEmptyView(view);
        recyclerView.setAdapter(adapter);

        adapter.setListener(new XinDianDetailAdapter.PdfViewListener() {
            @Override
            public void onGoToPdfViewer(String url) {
                Intent intent = new Intent(XinDianDetailActivity.this,PdfViewActivity.class);
                // The adapter hands over the tapped value, which is appended after HOST_URL_JH and
                // "upload/id/", so a value r1.pdf opens HOST_URL_JH + "upload/id/r1.pdf" under the
                // extra "pdfUrl".
                intent.putExtra("pdfUrl", Constants.HOST_URL_JH + "upload/id/" + url);
                startActivity(intent);
            }
        });

        // Each overridden callback below stops this dialog, so a response, an error, null data or
        // an error code all dismiss it.
        showWaitingDialog();
        // The starting intent must carry a XinDianListEntity under "xinDian"; without it entity is
        // null and the next line throws NullPointerException.
        XinDianListEntity entity = (XinDianListEntity) getIntent().getSerializableExtra("xinDian");
        // The data is typed as String, so onSuccess receives the report as JSON text to take apart
        // by hand.
        subscribe(Server.service().getXinDianDetail(entity.getId(), entity.getOrgcode(), entity.getType()).subscribe(new QuietRespSubscriber<String>() {
            @Override
            public void onNext(Resp<String> objectResp) {
                super.onNext(objectResp);
                stopWaitingDialog();
            }

            @Override
            public void onError(Throwable e) {
                // Here the dialog is stopped before the parent handler runs; the other callbacks
                // run the parent first.
                stopWaitingDialog();
                super.onError(e);
            }

            @Override
            protected void onDataNull() {
                super.onDataNull();
                stopWaitingDialog();
            }

            @Override
            protected void onCodeError(int code, String message) {
                super.onCodeError(code, message);
                stopWaitingDialog();
            }

            @Override
            protected void onSuccess(String data) {
                super.onSuccess(data);
                stopWaitingDialog();
                try {
                    // data must be the text of a JSON object; anything else throws JSONException,
                    // which is caught below and leaves the list unchanged.
                    JSONObject jsonObjectResult = new JSONObject(data);
                    // Every key in this chain is dropped before rows are built, so none of them
                    // appears in the list; a key absent from the response is skipped.
                    if (jsonObjectResult.has("ecg_image")) {
                        jsonObjectResult.remove("ecg_image");
                    }
                    if (jsonObjectResult.has("icpcode")) {
                        jsonObjectResult.remove("icpcode");
                    }
                    if (jsonObjectResult.has("ecg_file")) {
                        jsonObjectResult.remove("ecg_file");
                    }
                    if (jsonObjectResult.has("jgbm")) {
                        jsonObjectResult.remove("jgbm");
                    }
                    if (jsonObjectResult.has("send_time")) {
                        jsonObjectResult.remove("send_time");
                    }
                    if (jsonObjectResult.has("type")) {
                        jsonObjectResult.remove("type");
                    }
                    if (jsonObjectResult.has("id")) {
                        jsonObjectResult.remove("id");
                    }
                    if (jsonObjectResult.has("checkno")) {
                        jsonObjectResult.remove("checkno");
                    }
                    if (jsonObjectResult.has("patient_id")) {
                        jsonObjectResult.remove("patient_id");
                    }
                    if (jsonObjectResult.has("test_species_code")) {
                        jsonObjectResult.remove("test_species_code");
                    }
                    if (jsonObjectResult.has("test_item_cd")) {
                        jsonObjectResult.remove("test_item_cd");
                    }
                    if (jsonObjectResult.has("orgcode")) {
                        jsonObjectResult.remove("orgcode");
                    }
                    if (jsonObjectResult.has("name")) {
                        jsonObjectResult.remove("name");
                    }
                    if (jsonObjectResult.has("sex")) {
                        jsonObjectResult.remove("sex");
                    }
                    if (jsonObjectResult.has("gender")) {
                        // Values 1 and 2 swap and any other value is kept; comparing through
                        // toString() lets a numeric 1 match too, and it is replaced by the string
                        // "2".
                        if (jsonObjectResult.get("gender").toString().equals("1")) {
                            jsonObjectResult.put("gender", "2");
                        } else if (jsonObjectResult.get("gender").toString().equals("2")) {
                            jsonObjectResult.put("gender", "1");
                        }
                    }
                    JSONObject jsonObject = new JSONObject(keyLabels);
                    // One row per remaining key, in the order this iterator returns them.
                    Iterator<String> iterator = jsonObjectResult.keys();
                    List<XinDianDetailEntity> list = new ArrayList<>();
                    while (iterator.hasNext()) {
                        XinDianDetailEntity entity = new XinDianDetailEntity();
                        entity.setId(iterator.next());
                        // The label falls back to the key: "checkdate" takes its label from
                        // keyLabels, while a key "foo" with no entry is shown as "foo".
                        entity.setName(jsonObject.has(entity.getId())?jsonObject.getString(entity.getId()):entity.getId());
                        // getString turns a non-string value into text, so a number 5 shows as
                        // "5".
                        entity.setValue(jsonObjectResult.getString(entity.getId()));
                        list.add(entity);
                    }
                    // The new list replaces whatever the adapter held; if no keys are left it is
                    // empty and the empty view appears.
                    adapter.setNewData(list);
                    adapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    // A parse failure is only printed: the dialog is already stopped and the rows
                    // stay as they were.
                    e.printStackTrace();
                }
            }
        }));
    }
}
