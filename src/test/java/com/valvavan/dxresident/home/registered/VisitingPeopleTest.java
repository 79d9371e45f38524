/*
 * Exercises the form that adds a visiting person and the list used to choose one for a
 * registration, against the logged-in test server. The add test saves a valid form, then reopens
 * the chooser through choose() and finds the new person third. The validation test fills five
 * faulty forms in turn on one screen and reads each toast. The delete test confirms the dialog,
 * waits for the list to shrink, and reopens the chooser to see that the deletion was kept.
 */
package com.valvavan.dxresident.home.registered;

import static com.valvavan.dxresident.Screens.row;
import static com.valvavan.dxresident.Screens.text;
import static com.valvavan.dxresident.TestServer.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.valvavan.dxresident.R;
import com.valvavan.dxresident.TestServer;
import com.valvavan.dxresident.home.vistit.model.SubmitParameter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The visiting people of the logged-in resident: adding one, the checks of the form, deleting one
 * and how a row shows its ID card.
 */
@RunWith(RobolectricTestRunner.class)
public class VisitingPeopleTest {

    @Rule
    public final TestServer mServer = TestServer.loggedIn();

    @Test
    public void anAddedPersonIsSavedAndListedToChooseFrom() throws Exception {
        AddVisiterPeopleActivity form = Robolectric.buildActivity(AddVisiterPeopleActivity.class).setup().get();
        // The sex is never typed in, yet the list below must show it.
        fill(form, "王芳", "13712345678", "361029198803060026");
        ((EditText) form.findViewById(R.id.edt_address)).setText("孝岗镇城西社区");
        // tv_right is the save action. The screen finishes once the save is accepted.
        form.findViewById(R.id.tv_right).performClick();
        until(form::isFinishing);

        RecyclerView people = choose().findViewById(R.id.recyclerView);
        // The new person comes third, after the two the seed holds.
        View added = row(people, 2, 3);
        assertEquals("王芳", text(added, R.id.tv_name));
        assertEquals("女", text(added, R.id.tv_sex));
    }

    @Test
    public void theFormSaysWhatIsMissingOrWrongFirstAndSendsNothing() {
        AddVisiterPeopleActivity form = Robolectric.buildActivity(AddVisiterPeopleActivity.class).setup().get();
        // Each case breaks one field, and every field checked before it is valid, so each toast
        // names exactly that fault. Two examples are a phone of ten digits and an ID that differs
        // from the valid one only in its last character.
        String[][] cases = {
                {"", "13712345678", "361029198803060026", "请填写就诊人姓名"},
                {"王芳", "", "361029198803060026", "请填写手机号码"},
                {"王芳", "1371234567", "361029198803060026", "手机号输入错误"},
                {"王芳", "13712345678", "", "请填写就诊人身份证号"},
                {"王芳", "13712345678", "361029198803060027", "就诊人身份证号格式错误"},
        };
        for (String[] c : cases) {
            fill(form, c[0], c[1], c[2]);
            form.findViewById(R.id.tv_right).performClick();
            // The ID text serves as the assertion message, which tells failing cases apart.
            assertEquals(c[2], c[3], ShadowToast.getTextOfLatestToast());
        }
        // The form is still open after all five cases, so none was accepted.
        assertFalse(form.isFinishing());
    }

    @Test
    public void aDeletedPersonGoesAfterTheQuestionIsConfirmed() throws Exception {
        ChooseVisiterPeopleActivity screen = choose();
        RecyclerView people = screen.findViewById(R.id.recyclerView);
        row(people, 1, 2).findViewById(R.id.rl_delete).performClick();

        // The dialog's positive button comes from the dialog library's own resource class, not the
        // app's R.
        View question = ShadowDialog.getLatestDialog().findViewById(com.pelveto.lib.dialog.R.id.btn_pos);
        question.performClick();
        // The deletion goes through the server first; the list drops from two rows to one once it
        // answers.
        until(() -> people.getAdapter().getItemCount() == 1);

        // A new chooser fetches the list again, so this checks the server side too, not just the
        // adapter.
        assertEquals(1, choose().<RecyclerView>findViewById(R.id.recyclerView).getAdapter().getItemCount());
    }

    @Test
    public void rowsHideTheMiddleOfTheIdCardAndSubmittingWantsAChoice() throws Exception {
        ChooseVisiterPeopleActivity screen = choose();
        View second = row(screen.findViewById(R.id.recyclerView), 1, 2);
        assertEquals("李小红", text(second, R.id.tv_name));
        // The middle of the ID is replaced by six stars, keeping six characters at each end.
        assertEquals("361029******150048", text(second, R.id.tv_IDCard));

        screen.findViewById(R.id.tv_tijiao).performClick();
        // With no person ticked, submitting does nothing but show a toast.
        assertEquals("请选择就诊人", ShadowToast.getTextOfLatestToast());
    }

    /** The choice of a visiting person for a registration, with what ChooseNumberActivity hands on. */
    private static ChooseVisiterPeopleActivity choose() throws Exception {
        SubmitParameter booking = new SubmitParameter();
        // Only the date and time are set; the people screen shows them as its booking date.
        booking.setRegisterDate("2026-12-21");
        booking.setRegisterTime("08:00-12:00");
        Intent intent = new Intent().putExtra("data", booking).putExtra("intentType", "3");
        ChooseVisiterPeopleActivity screen = Robolectric.buildActivity(ChooseVisiterPeopleActivity.class, intent)
                .setup().get();
        // Reading row 0 here makes choose() return a screen whose list has loaded.
        row(screen.findViewById(R.id.recyclerView), 0, 1);
        return screen;
    }

    /**
     * All three fields are overwritten each time, so no case inherits text from the one before.
     * The address is never touched.
     */
    private static void fill(AddVisiterPeopleActivity form, String name, String phone, String idCard) {
        ((EditText) form.findViewById(R.id.edt_name)).setText(name);
        ((EditText) form.findViewById(R.id.edt_phone)).setText(phone);
        ((EditText) form.findViewById(R.id.edt_idcard)).setText(idCard);
    }
}
