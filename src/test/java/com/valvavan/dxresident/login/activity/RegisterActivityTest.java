/*
 * Before each test, setUp fills the phone, requests an SMS code, waits until the button shows its
 * resend text, and fills both password fields. The code each test types comes from the server
 * rule's sentCode for that number, so only the server decides whether it is right. A matching code
 * with the terms ticked starts PerfectInfoActivity with mobile and password extras. A changed code
 * gets the server's error toast, and unticked terms are refused with a toast and no next screen.
 */
package com.valvavan.dxresident.login.activity;

import static com.valvavan.dxresident.TestServer.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.valvavan.dxresident.TestServer;
import com.valvavan.dxresident.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Registration's first step: the SMS code the server sent must be typed back, the terms ticked,
 * before the second step opens with the phone and password. The server, not the app, checks the code.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    @Rule
    public final TestServer mServer = new TestServer();

    private RegisterActivity mActivity;

    @Before
    public void setUp() throws Exception {
        mActivity = Robolectric.setupActivity(RegisterActivity.class);
        setText(R.id.phoneNumber, "13900139000");
        mActivity.findViewById(R.id.getCode).performClick();
        final TextView getCode = mActivity.findViewById(R.id.getCode);
        // The code request completes later; once the button text starts with 重发 the code has been
        // sent, so sentCode has a value to return.
        until(() -> getCode.getText().toString().startsWith("重发"));
        setText(R.id.password1, "abc123");
        setText(R.id.password2, "abc123");
    }

    private void setText(int id, String text) {
        ((EditText) mActivity.findViewById(id)).setText(text);
    }

    @Test
    public void theSentCodeAndTheTermsOpenTheSecondStep() throws Exception {
        setText(R.id.codeNumber, mServer.server().sentCode("13900139000"));
        ((CheckBox) mActivity.findViewById(R.id.checkbox)).setChecked(true);
        mActivity.findViewById(R.id.register).performClick();
        until(() -> shadowOf(mActivity).peekNextStartedActivity() != null);
        Intent next = shadowOf(mActivity).getNextStartedActivity();
        assertEquals(PerfectInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("13900139000", next.getStringExtra("mobile"));
        assertEquals("abc123", next.getStringExtra("password"));
    }

    @Test
    public void anotherCodeIsRefusedByTheServer() {
        // Putting a character in front of the code makes it differ from the sent one, whatever its
        // digits are.
        setText(R.id.codeNumber, "x" + mServer.server().sentCode("13900139000"));
        ((CheckBox) mActivity.findViewById(R.id.checkbox)).setChecked(true);
        mActivity.findViewById(R.id.register).performClick();
        // The refusal comes with the server's reply, so the test waits for its toast.
        until(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(mActivity).getNextStartedActivity());
    }

    @Test
    public void theTermsMustBeTicked() {
        setText(R.id.codeNumber, mServer.server().sentCode("13900139000"));
        // Without the tick the toast is already shown right after the tap, and no screen is
        // started.
        mActivity.findViewById(R.id.register).performClick();
        assertEquals("请勾选服务协议", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(mActivity).getNextStartedActivity());
    }
}
