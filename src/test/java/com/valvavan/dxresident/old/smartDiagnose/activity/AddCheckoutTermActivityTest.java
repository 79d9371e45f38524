/*
 * Drives the check-item form of the diagnosis flow, opened with request code "1". The tests fill
 * reading fields, tap confirm and read the result code and extras the form hands back. They cover
 * a full submission that goes through the server, reopening the form on an earlier reading, an
 * empty form, and the order and ranges of the field checks.
 */
package com.valvavan.dxresident.old.smartDiagnose.activity;

import static com.valvavan.dxresident.TestServer.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.valvavan.dxresident.R;
import com.valvavan.dxresident.TestServer;
import com.valvavan.dxresident.old.smartDiagnose.entity.AddCheckMode;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class AddCheckoutTermActivityTest {

    @Rule
    public final TestServer mServer = TestServer.loggedIn();

    private AddCheckoutTermActivity mScreen;

    @Before
    public void setUp() throws Exception {
        // The "rq" extra is handed back unchanged when the form is empty, as
        // emptyFormReturnsNoCheck checks.
        mScreen = Robolectric.buildActivity(AddCheckoutTermActivity.class, new Intent().putExtra("rq", "1"))
                .setup().get();
    }

    @Test
    public void readingsAreSentAndCounted() {
        fill(R.id.ed_shengao, "170");
        fill(R.id.ed_tizhong, "60");
        fill(R.id.ed_gaoya, "150");
        fill(R.id.ed_diya, "95");
        // Confirm sends the readings to the server and closes the form once the server replies.
        mScreen.findViewById(R.id.btn_sure).performClick();

        // isFinishing becomes true only after that reply, so the result is read only after this
        // wait.
        until(mScreen::isFinishing);
        // Result code 23 marks a form with readings; an empty form gets 24 instead.
        assertEquals(23, shadowOf(mScreen).getResultCode());
        Intent result = shadowOf(mScreen).getResultIntent();
        // Four filled fields give a count of "4".
        assertEquals("4", result.getStringExtra("checkNum"));
        assertEquals("yes", result.getStringExtra("isconit"));
        // The summary joins the readings in field order, and a weight typed as 60 comes back
        // written as 60.0.
        assertEquals("身高: 170cm、体重: 60.0kg、高压: 150mmhg、低压: 95mmhg", result.getStringExtra("addCheck"));
        // The server's finding goes to the symptoms of the diagnosis.
        assertEquals("血压偏高", AddCheckoutTermActivity.result);
    }

    @Test
    public void aReadingOpenedAgainSendsWhatItsFieldsHoldNow() {
        // An earlier reading with height, weight and both sugar values, handed in as the
        // "moseCheck" extra.
        AddCheckMode before = new AddCheckMode();
        before.setHeight("170");
        before.setWeight("60.0");
        before.setBeforeSugar("5.0");
        before.setAfterSugar("8.0");
        // Committed as "yes", the form starts from this reading. Clearing the two sugar fields
        // must drop them from what is sent.
        reopen(before, "yes");
        fill(R.id.ed_canqiainxuet, "");
        fill(R.id.ed_canhouxuet, "");
        AddCheckMode sent = confirm().getParcelableExtra("moseCheck");
        assertEquals("170", sent.getHeight());
        // Emptied fields come back null instead of keeping the reading's old values.
        assertNull(sent.getBeforeSugar());
        assertNull(sent.getAfterSugar());

        // A reading handed back as not committed is filled afresh.
        reopen(before, "flas");
        fill(R.id.ed_shengao, "165");
        fill(R.id.ed_tizhong, "55");
        // An uncommitted reading counts only the two fields filled now, so the count is "2".
        assertEquals("2", confirm().getStringExtra("checkNum"));
    }

    /** The form opened again on an earlier reading, committed ("yes") or not ("flas"). */
    private void reopen(AddCheckMode reading, String commit) {
        // Each call builds a new activity and replaces mScreen, so later fill and confirm calls
        // act on the reopened form.
        mScreen = Robolectric.buildActivity(AddCheckoutTermActivity.class, new Intent().putExtra("rq", "1")
                .putExtra("moseCheck", reading).putExtra("isconit", commit)).setup().get();
    }

    /** Taps 确定 and waits for the form to close; what it hands back. */
    private Intent confirm() {
        mScreen.findViewById(R.id.btn_sure).performClick();
        // Waits until the form finishes before reading the intent it hands back.
        until(mScreen::isFinishing);
        return shadowOf(mScreen).getResultIntent();
    }

    @Test
    public void emptyFormReturnsNoCheck() {
        // With no field filled, confirm returns at once without waiting for the server.
        mScreen.findViewById(R.id.btn_sure).performClick();
        // 24 is the no-check code, and the request code goes back under "rq".
        assertEquals(24, shadowOf(mScreen).getResultCode());
        assertEquals("1", shadowOf(mScreen).getResultIntent().getStringExtra("rq"));
    }

    @Test
    public void readingsGoInPairsAndWithinTheirRanges() {
        // In a locale with a decimal comma, the rewritten readings still parse on the next confirm.
        Locale.setDefault(Locale.GERMANY);
        // The steps follow the form's check order. A null message only fills a field for the next
        // confirm, so each pair (height and weight, high and low, after-meal and before-meal
        // sugar) is completed before the next check is reached.
        sure(R.id.ed_shengao, "170", "请填写体重!");
        sure(R.id.ed_tizhong, "250", "请输入正确的体重!");
        sure(R.id.ed_tizhong, "60", null);
        sure(R.id.ed_gaoya, "80", "请填写低压!");
        // A high of 80 with a low of 90 fails the order check, and the low of 30 that comes next
        // fails the range check.
        sure(R.id.ed_diya, "90", "高压不能小于低压!");
        sure(R.id.ed_diya, "30", "请输入正确的低压值!");
        sure(R.id.ed_diya, "60", null);
        sure(R.id.ed_canhouxuet, "8", "请填写餐前血糖!");
        sure(R.id.ed_canqiainxuet, "0", "请输入正确的餐前血糖值!");
        sure(R.id.ed_canqiainxuet, "5", null);
        sure(R.id.ed_xinlv, "20", "请输入正确的心率!");
        sure(R.id.ed_xinlv, "70", null);
        // A temperature of 43 is refused, and the assertion after it confirms that the form stays
        // open.
        sure(R.id.ed_tiwen, "43", "请输入正确的体温!");
        assertFalse(mScreen.isFinishing());
    }

    /** Types a reading and taps 确定; the toast must be the message, or a check has to pass. */
    private void sure(int field, String value, String message) {
        fill(field, value);
        // A null message skips the tap and leaves the value for the next confirm to check.
        if (message != null) {
            mScreen.findViewById(R.id.btn_sure).performClick();
            assertEquals(message, ShadowToast.getTextOfLatestToast());
        }
    }

    private void fill(int field, String value) {
        ((EditText) mScreen.findViewById(field)).setText(value);
    }
}
