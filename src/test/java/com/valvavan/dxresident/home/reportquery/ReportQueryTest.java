/*
 * Opens the report screen of a visit the way the record list does, with a visit id, a type and an
 * institution code. It then checks the screen's tab pages, the lab and ECG detail screens, the PDF
 * viewer and the chronic-disease H5 page against the logged-in test server. The PDF tests grant
 * storage permission and then wait for the viewer's toast, because the download finishes later and
 * writes under external storage. The recycling tests bind a filled entity and then an empty or
 * different one to one row through rebound(), checking that the row keeps nothing from the earlier
 * bind.
 */
package com.valvavan.dxresident.home.reportquery;

import static com.valvavan.dxresident.Screens.next;
import static com.valvavan.dxresident.Screens.rebound;
import static com.valvavan.dxresident.Screens.row;
import static com.valvavan.dxresident.Screens.tabTitles;
import static com.valvavan.dxresident.Screens.text;
import static com.valvavan.dxresident.Screens.texts;
import static com.valvavan.dxresident.TestServer.page;
import static com.valvavan.dxresident.TestServer.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melnovex.patient.lib.base.Constants;
import com.pelveto.lib.base.widget.PagerSlidingTabStrip;
import com.valvavan.dxresident.R;
import com.valvavan.dxresident.TestServer;
import com.valvavan.dxresident.home.doctoradvice.DoctorAdviceActivity;
import com.valvavan.dxresident.home.activity.PdfViewActivity;
import com.valvavan.dxresident.home.reportquery.activity.JianYanDetailActivity;
import com.valvavan.dxresident.home.reportquery.activity.XinDianDetailActivity;
import com.valvavan.dxresident.home.reportquery.activity.XinDianH5Activity;
import com.valvavan.dxresident.home.reportquery.adapter.JianYanAdapter;
import com.valvavan.dxresident.home.reportquery.adapter.ManBingAdapter;
import com.valvavan.dxresident.home.reportquery.adapter.ReportQueryInfoAdapter;
import com.valvavan.dxresident.home.reportquery.adapter.XinDianAdapter;
import com.valvavan.dxresident.home.reportquery.adapter.XinDianDetailAdapter;
import com.valvavan.dxresident.home.reportquery.adapter.YingXiangAdapter;
import com.valvavan.dxresident.home.reportquery.model.JianYanListEntity;
import com.valvavan.dxresident.home.reportquery.model.ManBingListEntity;
import com.valvavan.dxresident.home.reportquery.model.ReportQueryEntity;
import com.valvavan.dxresident.home.reportquery.model.XinDianDetailEntity;
import com.valvavan.dxresident.home.reportquery.model.XinDianListEntity;
import com.valvavan.dxresident.home.reportquery.model.YingXiangListEntity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The reports of a visit: its information, the lab, imaging, ECG and chronic-disease lists, a lab
 * report, the rows and PDF of an ECG report, and the chronic-disease page; recycled rows of the lists.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportQueryTest {

    @Rule
    public final TestServer mServer = TestServer.loggedIn();

    @Test
    public void theTabsShowTheVisitAndTheListsOfReports() throws Exception {
        ReportQueryActivity screen = visit("V001", 1, "361029002");
        assertEquals(Arrays.asList("就诊信息", "检验报告", "检查报告", "心电报告", "慢病报告"),
                tabTitles(screen.<PagerSlidingTabStrip>findViewById(R.id.tabs_report)));
        // The visit information fills in after its request, so the department is polled before the
        // visibility is read.
        until(() -> text(screen, R.id.tv_jiuzhen_dep).equals("内科"));
        // Type 1 is an outpatient visit, so the inpatient block must stay GONE.
        assertEquals(View.GONE, screen.findViewById(R.id.inhospital).getVisibility());

        // Pages are switched by index in tab order: 1 is lab, 2 imaging, 3 ECG and 4 chronic
        // disease.
        ViewPager pages = screen.findViewById(R.id.pages);
        pages.setCurrentItem(1);
        // The lab page holds two reports. Its item label sits in the view whose id is
        // tv_doctorname.
        assertEquals("检验项目：血常规", text(row(screen.findViewById(R.id.recyclerView_jianyan), 0, 2),
                R.id.tv_doctorname));
        pages.setCurrentItem(2);
        assertEquals("胸部正位片", text(row(screen.findViewById(R.id.recyclerView_yingxiang), 0, 1), R.id.tv_name));
        pages.setCurrentItem(3);
        assertEquals("医生：罗斌", text(row(screen.findViewById(R.id.recyclerView_xindian), 0, 1),
                R.id.tv_doctorname));
        pages.setCurrentItem(4);
        // On the chronic page, the second of the two rows is the annual diabetes assessment.
        assertEquals("糖尿病年度评估", text(row(screen.findViewById(R.id.recyclerView_manbing), 1, 2), R.id.tv_name));
    }

    @Test
    public void aLabReportShowsWhoSentAndApprovedItAndEachResult() throws Exception {
        ReportQueryActivity screen = visit("V001", 1, "361029002");
        screen.<ViewPager>findViewById(R.id.pages).setCurrentItem(1);
        // tv_btn_read on a lab row opens that report's detail screen.
        row(screen.findViewById(R.id.recyclerView_jianyan), 0, 2).findViewById(R.id.tv_btn_read).performClick();

        JianYanDetailActivity report = next(screen, JianYanDetailActivity.class);
        View second = row(report.findViewById(R.id.recyclerView), 1, 2);
        assertEquals("送检人：张伟", text(report, R.id.SenderName));
        assertEquals("审核人：何静", text(report, R.id.Approvaler));
        assertEquals("血红蛋白", text(second, R.id.ChtName));
        // The second result carries a down arrow as its flag.
        assertEquals("↓", text(second, R.id.ResultFlag));
    }

    @Test
    public void aStayInHospitalShowsItsWardCostsDischargeAndOrders() throws Exception {
        // Type 2 with another institution code is a stay in hospital, so the outpatient block is
        // hidden instead.
        ReportQueryActivity screen = visit("V002", 2, "361029001");
        until(() -> text(screen, R.id.tv_binqu).equals("心内科一病区"));
        assertEquals(View.GONE, screen.findViewById(R.id.outhospiatl).getVisibility());
        assertEquals("已出院", text(screen, R.id.tv_status));
        // The total ends in ".0元", the form a double takes when it is appended to text.
        assertEquals("5820.0元", text(screen, R.id.tv_allcost));
        assertEquals("孙丽", text(screen, R.id.tv_zrhs));

        // yizhu opens the orders with the same extra keys the record list uses, here for V002 and
        // type 2.
        screen.findViewById(R.id.yizhu).performClick();
        Intent orders = shadowOf(screen).getNextStartedActivity();
        assertEquals(DoctorAdviceActivity.class.getName(), orders.getComponent().getClassName());
        assertEquals("V002", orders.getStringExtra("vivsitId"));
        assertEquals(2, orders.getIntExtra("type", 0));
    }

    @Test
    public void anEcgReportShowsItsLabelledFieldsAndOpensItsPdf() throws Exception {
        // Only the id, the org code and the type are set; the report's rows come from the server.
        XinDianListEntity ecg = new XinDianListEntity();
        ecg.setId("E001");
        ecg.setOrgcode("361029001");
        ecg.setType("1");
        XinDianDetailActivity report = Robolectric.buildActivity(XinDianDetailActivity.class,
                new Intent().putExtra("xinDian", ecg)).setup().get();
        RecyclerView list = report.findViewById(R.id.recyclerView);
        // Reading row 0 first lets the list load before its data is read.
        row(list, 0, 1);
        List<XinDianDetailEntity> rows = ((BaseQuickAdapter<XinDianDetailEntity>) list.getAdapter()).getData();
        List<String> keys = new ArrayList<>();
        // Rows are found by their id key instead of by position, so a change in the order of
        // fields does not break the test.
        for (XinDianDetailEntity r : rows) {
            keys.add(r.getId());
        }
        View gender = row(list, keys.indexOf("gender"), 1);
        // The label carries a leading space.
        assertEquals(" 性别", text(gender, R.id.tv_name));
        assertEquals("男", text(gender, R.id.tv_value));

        View pdf = row(list, keys.indexOf("ecg_report"), 1);
        assertEquals("点击查看心电报告PDF文档", text(pdf, R.id.tv_value));
        pdf.findViewById(R.id.tv_value).performClick();
        // The grant is made after the tap but before next() brings up the viewer, so it is already
        // in place when the viewer starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        next(report, PdfViewActivity.class);
        until(() -> "下载完成，开始读取pdf文件".equals(ShadowToast.getTextOfLatestToast()));
        // The saved name is the report value E001.pdf with ".pdf" added, placed in a PDF folder on
        // external storage.
        File loaded = new File(Environment.getExternalStorageDirectory(), "PDF/E001.pdf.pdf");
        // Read as ASCII, since only plain text inside the PDF body needs to match.
        assertTrue(new String(Files.readAllBytes(loaded.toPath()), StandardCharsets.US_ASCII)
                .contains("(ECG report E001, ID card 361029196503120032"));
    }

    @Test
    public void aPdfTheServerDoesNotHoldShowsTheFailure() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // E404 is an id the test server holds no file for, so the download fails and the failure
        // toast is what appears.
        Robolectric.buildActivity(PdfViewActivity.class,
                new Intent().putExtra("pdfUrl", Constants.HOST_URL_JH + "upload/id/E404")).setup();
        until(() -> "下载失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void theChronicDiseasePageShowsTheRecordsOfItsIdCard() throws Exception {
        ReportQueryActivity screen = visit("V001", 1, "361029002");
        screen.<ViewPager>findViewById(R.id.pages).setCurrentItem(4);
        row(screen.findViewById(R.id.recyclerView_manbing), 0, 2).performClick();
        // The chronic row opens the H5 page, which carries that record's id.
        assertTrue(page(next(screen, XinDianH5Activity.class).findViewById(R.id.webview)).contains("<p>id：C001</p>"));
        // Opened with only an idcard extra, the page loads nothing, so page() returns null.
        assertNull(page(Robolectric.buildActivity(XinDianH5Activity.class,
                new Intent().putExtra("idcard", "361029199001010021")).setup().get().findViewById(R.id.webview)));
    }

    @Test
    public void aRecycledReportRowShowsNothingOfTheReportBoundBefore() {
        // Each adapter row is bound to a full entity and then to an empty one. Only the fixed text
        // 查看 may remain.
        assertEquals("查看", recycled(new JianYanAdapter(), JianYanListEntity.class,
                "{patientName:'李建国',labItemName:'血常规',instrumentName:'检验科',checkTime:'2026-12-01'}"));
        assertEquals("查看", recycled(new YingXiangAdapter(), YingXiangListEntity.class,
                "{localName:'胸部正位片',alias:'东乡区人民医院',createDt:'2026-12-01'}"));
        assertEquals("查看", recycled(new XinDianAdapter(), XinDianListEntity.class,
                "{name:'常规心电图',cdoctor:'罗斌',orgname:'东乡区人民医院',checkdate:'2026-12-01'}"));
        assertEquals("查看", recycled(new ManBingAdapter(), ManBingListEntity.class,
                "{name:'糖尿病年度评估',doctorName:'王建华',hospitalName:'孝岗镇卫生院',createDate:'2026-12-01'}"));
        assertEquals("查看", recycled(new ReportQueryInfoAdapter(), ReportQueryEntity.class,
                "{name:'王小明',doctorName:'刘芳',hospitalName:'示范诊所',date:'2017-09-07'}"));
    }

    @Test
    public void aRecycledEcgRowNoLongerOpensTheReport() {
        XinDianDetailAdapter adapter = new XinDianDetailAdapter();
        List<String> opened = new ArrayList<>();
        // Each value the listener reports is collected, so any opening of a report shows up in the
        // list.
        adapter.setListener(opened::add);
        TextView value = rebound(adapter,
                JSON.parseObject("{id:'ecg_report',name:'心电报告',value:'E001.pdf'}", XinDianDetailEntity.class),
                JSON.parseObject("{id:'checkdate',name:'检查日期',value:'2026-12-01'}", XinDianDetailEntity.class))
                .findViewById(R.id.tv_value);
        // The row first held the ecg_report value. After rebinding to a date row, the click must
        // open nothing and the text must not stay red.
        value.performClick();
        assertEquals("2026-12-01", value.getText().toString());
        assertNotEquals(Color.RED, value.getCurrentTextColor());
        assertTrue(opened.isEmpty());
    }

    /** The texts a row of the adapter shows bound to the report of those fields, then to one of none. */
    private static <T> String recycled(BaseQuickAdapter<T> adapter, Class<T> type, String fields) {
        // texts() gathers every text the row shows, and trimming drops the padding around the one
        // fixed word.
        return texts(rebound(adapter, JSON.parseObject(fields, type), JSON.parseObject("{}", type))).trim();
    }

    /** The screen of a visit of the records, as JiuYiRecordActivity starts it. */
    private static ReportQueryActivity visit(String visitId, int type, String jgbm) {
        // These are the same keys, including the "vivsitId" spelling, that the visit-record test
        // sees passed on.
        Intent intent = new Intent().putExtra("vivsitId", visitId).putExtra("type", type).putExtra("jgbm", jgbm);
        return Robolectric.buildActivity(ReportQueryActivity.class, intent).setup().get();
    }
}
