/*
 * Drives the "my service" screens of a logged-in resident against the test server: the main
 * activity's tab pager, the health-check and follow-up lists that open an H5 page, the
 * family-doctor tab that asks for storage before a chat starts, and the package detail screen that
 * leads to the rating screen. Each test builds its activity with Robolectric, waits with until()
 * for loads that finish later, and follows each started activity with next(). The rating test
 * reads the comments back from the server through the app's own Server service, so it checks what
 * was sent.
 */
package com.valvavan.dxresident.home.myserver;

import static com.valvavan.dxresident.Screens.fragment;
import static com.valvavan.dxresident.Screens.layOut;
import static com.valvavan.dxresident.Screens.next;
import static com.valvavan.dxresident.Screens.row;
import static com.valvavan.dxresident.Screens.tabTitles;
import static com.valvavan.dxresident.Screens.text;
import static com.valvavan.dxresident.TestServer.await;
import static com.valvavan.dxresident.TestServer.page;
import static com.valvavan.dxresident.TestServer.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.valvavan.dxresident.R;
import com.valvavan.dxresident.TestServer;
import com.valvavan.dxresident.home.myserver.activity.CommentActivity;
import com.valvavan.dxresident.home.myserver.activity.MyServerDetailActivity;
import com.valvavan.dxresident.home.myserver.activity.SuiFangH5Activity;
import com.valvavan.dxresident.home.myserver.fragment.JiaTingYiShengFragment;
import com.valvavan.dxresident.home.myserver.model.MyServerPackageDetailEntity;
import com.valvavan.dxresident.home.myserver.model.MyServerPackageEntity;
import com.valvavan.dxresident.mine.comment.model.MyCommentEntity;
import com.valvavan.dxresident.network.Server;
import com.valvavan.dxresident.old.chat.activity.ChatActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/**
 * My service: its four tabs, the archive, the pages of health checks and follow-ups, a chat with a
 * family doctor, and rating an inspection of a service package.
 */
@RunWith(RobolectricTestRunner.class)
public class MyServerTest {

    /**
     * The resident's ID number as the seed holds it. The H5 pages must carry it in full, while the
     * archive tab shows it masked.
     */
    private static final String IDEN = "361029196503120032";

    @Rule
    public final TestServer mServer = TestServer.loggedIn();

    @Test
    public void theTabsOpenOnTheArchiveWithTheIdCardHidden() throws Exception {
        MyServerMainActivity screen = Robolectric.buildActivity(MyServerMainActivity.class).setup().get();

        // The tab order fixes the ViewPager indexes the other tests use: 1 is health checks and
        // follow-ups, 3 is family doctors.
        assertEquals(Arrays.asList("个人档案", "体检随访", "服务包", "家庭医生"), tabTitles(screen.tabStrip));
        // The archive fills in after its request returns, so the test polls for the name before
        // reading the ID field. The masked form keeps six characters at each end with six stars
        // between.
        until(() -> text(screen, R.id.tv_name).equals("李建国"));
        assertEquals("361029******120032", text(screen, R.id.tv_IDCard));
    }

    @Test
    public void aHealthCheckAndAFollowUpOpenTheirOwnPages() throws Exception {
        MyServerMainActivity screen = Robolectric.buildActivity(MyServerMainActivity.class).setup().get();
        screen.<ViewPager>findViewById(R.id.viewpager).setCurrentItem(1);
        // The health-check list lives in the second page's fragment and exists only once that page
        // has been created, hence the wait.
        until(() -> screen.findViewById(R.id.recyclerView_tijian) != null);

        row(screen.findViewById(R.id.recyclerView_tijian), 0, 1).performClick();
        // next() yields the activity the row click started, and page() returns what its web view
        // loaded. That page must contain the full ID and the record id.
        assertTrue(page(next(screen, SuiFangH5Activity.class).findViewById(R.id.webview))
                .contains("<h1>体检记录</h1><p>iden：" + IDEN + "</p><p>healthcheckid：H001</p>"));

        // The second radio button switches the page from health checks to follow-ups. The
        // follow-up list appears only after the switch, so the test waits for it too.
        screen.findViewById(R.id.radiogoodbtn2).performClick();
        until(() -> screen.findViewById(R.id.recyclerView_suifang) != null);
        View followUp = row(screen.findViewById(R.id.recyclerView_suifang), 0, 1);
        // Each follow-up row has its own nested tag list. The second of its two tags names the
        // contact way.
        assertEquals("电话", text(row(followUp.findViewById(R.id.recyclerView_commenttag), 1, 2), R.id.tv_name));
        followUp.performClick();
        assertTrue(page(next(screen, SuiFangH5Activity.class).findViewById(R.id.webview))
                .contains("<h1>随访记录</h1><p>iden：" + IDEN + "</p><p>visitid：501</p><p>visittype：高血压随访</p>"));
    }

    @Test
    public void aFamilyDoctorOpensAChatOnceStorageMayBeWritten() throws Exception {
        MyServerMainActivity screen = Robolectric.buildActivity(MyServerMainActivity.class).setup().get();
        screen.<ViewPager>findViewById(R.id.viewpager).setCurrentItem(3);
        // fragment() finds the doctor tab's fragment, so the list lookup is limited to that
        // fragment's view.
        Fragment doctors = fragment(screen, JiaTingYiShengFragment.class);
        View doctor = row(doctors.getView().findViewById(R.id.recyclerView), 0, 1);
        assertEquals("王建华", text(doctor, R.id.tv_name));
        // Tapping consult does not start the chat directly; it first requests write access to
        // external storage.
        doctor.findViewById(R.id.tv_zixun).performClick();

        PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, asked.requestedPermissions[0]);
        // The system's question comes first; the chat waits for its answer.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(screen).getNextStartedActivity().getAction());
        // Once the permission dialog's intent has been taken, nothing else has started. The chat
        // must wait for the result.
        assertNull(shadowOf(screen).getNextStartedActivity());
        // Answering the same request code with a grant is what releases the chat. Its userId extra
        // is the doctor's chat account from the seed.
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        Intent chat = shadowOf(screen).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("doc_m001", chat.getStringExtra("userId"));
    }

    @Test
    public void theRatedInspectionIsSentForItsServiceWithItsWordsAndLosesItsButton() throws Exception {
        // The detail screen gets its package through the "data" extra built by pack(). The
        // controller is kept so the test can pause and resume the screen later.
        ActivityController<MyServerDetailActivity> detail = Robolectric.buildActivity(MyServerDetailActivity.class,
                new Intent().putExtra("data", pack())).setup();
        RecyclerView items = detail.get().findViewById(R.id.recyclerView);
        // The first inspection, of the package's second service (血压测量).
        row(items, 0, 2).findViewById(R.id.tv_comment).performClick();

        CommentActivity comment = next(detail.get(), CommentActivity.class);
        // The rating screen receives one service's detail entity. Its first inspect item shows
        // which inspection was tapped.
        MyServerPackageDetailEntity rated = (MyServerPackageDetailEntity) comment.getIntent().getSerializableExtra("data");
        assertEquals("血压 132/84 mmHg", rated.getSerItemDetail().get(0).getInspectitem());
        assertEquals("王建华", text(comment, R.id.tv_doctor_name));
        GridView words = comment.findViewById(R.id.recyclerView_comment);
        // Words 0 and 2 are picked. The sent text joins them in grid order, each followed by a
        // comma, as the expected commentv shows.
        pick(words, 0);
        pick(words, 2);
        // Clicking the fifth child of the rating bar gives a level that is sent as "5.0".
        comment.<android.view.ViewGroup>findViewById(R.id.ratingbar).getChildAt(4).performClick();
        // The spaces around the text show that the explanation is trimmed before it is sent.
        comment.<EditText>findViewById(R.id.edt_comment).setText(" 很细心 ");
        // The head bar serves as the submit control. The screen finishes once the server has taken
        // the rating.
        comment.findViewById(R.id.headBar).performClick();
        until(comment::isFinishing);

        // The comment is read back from the server, so the asserts check what was transmitted, not
        // what the screen showed.
        MyCommentEntity sent = comments().get(0);
        assertEquals("5.0", sent.getCommentlevel());
        assertEquals("态度很好,讲解耐心,", sent.getCommentv());
        assertEquals("很细心", sent.getCommentexplain());
        assertEquals("血压测量", sent.getServicename());
        // Pausing and resuming stands for coming back from the rating screen. The test expects the
        // detail to refresh then, so it waits until the rated row's comment button is GONE.
        detail.pause().resume();
        until(() -> row(items, 0, 2).findViewById(R.id.tv_comment).getVisibility() == View.GONE);
    }

    @Test
    public void aRatingWantsWordsThenAComment() throws Exception {
        MyServerDetailActivity detail = Robolectric.buildActivity(MyServerDetailActivity.class,
                new Intent().putExtra("data", pack())).setup().get();
        row(detail.findViewById(R.id.recyclerView), 0, 2).findViewById(R.id.tv_comment).performClick();
        CommentActivity comment = next(detail, CommentActivity.class);
        GridView words = comment.findViewById(R.id.recyclerView_comment);

        // Submitting with no word chosen asks for words. Picking word 1 twice toggles it back off,
        // so the same toast returns. With it chosen, the missing comment text is the next
        // complaint.
        comment.findViewById(R.id.headBar).performClick();
        assertEquals("请选择评价语", ShadowToast.getTextOfLatestToast());
        pick(words, 1);
        pick(words, 1);
        comment.findViewById(R.id.headBar).performClick();
        assertEquals("请选择评价语", ShadowToast.getTextOfLatestToast());
        pick(words, 1);
        comment.findViewById(R.id.headBar).performClick();
        assertEquals("请填写评价", ShadowToast.getTextOfLatestToast());
    }

    /** The seed's basic service package of the resident, as the package list hands it on. */
    private static MyServerPackageEntity pack() {
        // Only the registration, the package id and the package name are set; every other field
        // stays unset.
        MyServerPackageEntity pack = new MyServerPackageEntity();
        pack.setRegid("R001");
        pack.setServicepackid("P01");
        pack.setServicepackname("基础服务包");
        return pack;
    }

    /** Taps a word of the grid, which shows it chosen or not. */
    private static void pick(GridView words, int position) {
        // A grid has no child views until it is laid out, so getChildAt would return null. layOut
        // forces a layout pass so the child at that position exists.
        layOut(words);
        // The position is passed both as the position and as the item id.
        words.performItemClick(words.getChildAt(position), position, position);
    }

    private static List<MyCommentEntity> comments() {
        // The query takes the resident's ID, the name and an empty third argument. await blocks
        // until the call returns, and data holds the list.
        return await(Server.service().getMyAssessList(IDEN, "李建国", "")).data;
    }
}
