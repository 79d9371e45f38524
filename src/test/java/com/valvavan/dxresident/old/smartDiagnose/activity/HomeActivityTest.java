/*
 * Robolectric tests of the symptom diagnosis home screen. A tap on the body image opens the
 * symptom picker for the tapped part. Picked symptoms and entered check findings feed the result
 * screen, and an illness row there opens its details. Each test gets a fresh HomeActivity from
 * setUp, under the TestServer rule's logged-in session. Child screens are built from, or read off,
 * the intents the home screen starts, and their results are handed back with receiveResult. The
 * helpers addDizziness and tap act on whatever mHome currently holds.
 */
package com.valvavan.dxresident.old.smartDiagnose.activity;

import static com.valvavan.dxresident.Screens.next;
import static com.valvavan.dxresident.Screens.text;
import static com.valvavan.dxresident.Screens.texts;
import static com.valvavan.dxresident.TestServer.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import com.valvavan.dxresident.R;
import com.valvavan.dxresident.TestServer;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Rule
    public final TestServer mServer = TestServer.loggedIn();

    private HomeActivity mHome;

    @Before
    public void setUp() throws Exception {
        // setup() takes the activity through create, start and resume and makes it visible, so its
        // views can be clicked and laid out.
        mHome = Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    @Test
    public void headTapLeadsThroughSymptomsToTheIllnessesAndTheirDetails() {
        addDizziness();

        // Check findings entered after the symptoms count too: a high blood sugar is a symptom of 糖尿病.
        mHome.findViewById(R.id.add_checkout_layout).performClick();
        // The checkout screen is taken from the intent the home screen just started, and its two
        // fields get 8 and 12.
        AddCheckoutTermActivity checks = next(mHome, AddCheckoutTermActivity.class);
        ((EditText) checks.findViewById(R.id.ed_canqiainxuet)).setText("8");
        ((EditText) checks.findViewById(R.id.ed_canhouxuet)).setText("12");
        checks.findViewById(R.id.btn_sure).performClick();
        // The result code and intent are read only once the screen is finishing, so they are set
        // before being handed back.
        until(checks::isFinishing);
        // The result goes to the home screen by hand, with the checkout screen's own intent as the
        // request. Robolectric does not carry results between activities.
        shadowOf(mHome).receiveResult(checks.getIntent(), shadowOf(checks).getResultCode(),
                shadowOf(checks).getResultIntent());

        mHome.findViewById(R.id.btn_checkout_result).performClick();
        AuxiliaryResultActivity result = next(mHome, AuxiliaryResultActivity.class);
        ExpandableListView illnesses = result.findViewById(R.id.result_view);
        // 高血压 comes from the symptom alone. 糖尿病 must also be in the list, and it can be there only
        // because of the findings entered above.
        until(() -> texts(illnesses).contains("高血压"));
        assertTrue(texts(illnesses).contains("糖尿病"));
        View first = illnesses.getChildAt(0);
        // performItemClick needs the row's view, position and id. Clicking the first row opens its
        // details.
        illnesses.performItemClick(first, 0, illnesses.getItemIdAtPosition(0));

        IllnessDetailsActivity details = next(result, IllnessDetailsActivity.class);
        // The static illnessInfos must be set before check_three is clicked and the illness_three
        // text is read.
        until(() -> IllnessDetailsActivity.illnessInfos != null);
        details.findViewById(R.id.check_three).performClick();
        assertTrue(text(details, R.id.illness_three).startsWith("以体循环动脉压增高"));

        // A new diagnosis of the symptom alone leaves the earlier findings out.
        mHome = Robolectric.buildActivity(HomeActivity.class).setup().get();
        addDizziness();
        mHome.findViewById(R.id.btn_checkout_result).performClick();
        ExpandableListView again = next(mHome, AuxiliaryResultActivity.class).findViewById(R.id.result_view);
        until(() -> texts(again).contains("高血压"));
        // On the fresh screen only the symptom counts, so 糖尿病 must be absent.
        assertFalse(texts(again).contains("糖尿病"));
    }

    /** Adds 头晕 from the head: on the man's front, the circle round (100, 40) of the 200 x 400 map. */
    private void addDizziness() {
        AddSymptomActivity symptoms = tap(100, 40, "头部");
        ExpandableListView right = symptoms.findViewById(R.id.right_recylerview);
        until(() -> texts(right).contains("头晕"));
        // The row is picked with the helper from the symptom screen's own test.
        AddSymptomActivityTest.add(right, "头晕");
        symptoms.findViewById(R.id.btn_commit).performClick();
        // The picker's result is handed back by hand, with its own intent as the request, just
        // like the checkout result.
        shadowOf(mHome).receiveResult(symptoms.getIntent(), shadowOf(symptoms).getResultCode(),
                shadowOf(symptoms).getResultIntent());
        // The home screen's counter shows 1 after the single symptom is handed back.
        assertEquals("1", text(mHome, R.id.symptom_num));
    }

    @Test
    public void armTapShowsTheArmsSymptoms() {
        ExpandableListView right = tap(44, 150, "上肢").findViewById(R.id.right_recylerview);
        until(() -> texts(right).contains("四肢发麻"));
    }

    /** Taps the point (x, y) of the 200 x 400 body map; it opens the symptoms of that part. */
    private AddSymptomActivity tap(float x, float y, String part) {
        ImageView image = mHome.findViewById(R.id.image);
        // The image has no size until layout has run, and its matrix would not place the touch
        // until then.
        until(() -> image.getWidth() > 0);
        // The map point is scaled to the drawable's intrinsic size. For example, with a 400 x 800
        // drawable, (100, 40) becomes (200, 80).
        float[] point = {x * image.getDrawable().getIntrinsicWidth() / 200f,
                y * image.getDrawable().getIntrinsicHeight() / 400f};
        // The image matrix maps drawable coordinates to view coordinates, which is where a real
        // finger on the view would land.
        image.getImageMatrix().mapPoints(point);
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point and time make one tap.
        image.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, point[0], point[1], 0));
        image.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, point[0], point[1], 0));

        // The tapped part comes back in the query extra, and the picker is built from that same
        // started intent.
        Intent asked = shadowOf(mHome).getNextStartedActivity();
        assertEquals(part, asked.getStringExtra("query"));
        return Robolectric.buildActivity(AddSymptomActivity.class, asked).setup().get();
    }

    @Test
    public void resultNeedsSymptoms() {
        // With nothing added, the result button only shows a toast.
        mHome.findViewById(R.id.btn_checkout_result).performClick();
        assertEquals("请添加症状和检查项", ShadowToast.getTextOfLatestToast());

        // Check items alone are not enough.
        mHome.findViewById(R.id.add_checkout_layout).performClick();
        // A result is made up for the checkout request with a check count of 2 and no symptoms.
        shadowOf(mHome).receiveResult(shadowOf(mHome).getNextStartedActivity(), 23,
                new Intent().putExtra("rq", "0").putExtra("checkNum", "2").putExtra("addCheck", "身高: 170cm"));
        mHome.findViewById(R.id.btn_checkout_result).performClick();
        assertEquals("请添加症状", ShadowToast.getTextOfLatestToast());
        // The second click must not start any screen.
        assertNull(shadowOf(mHome).getNextStartedActivity());
    }

    @Test
    public void periodStaysChosenAfterTheSymptomScreen() {
        // tv_2 is chosen first, and the symptom screen's intent then carries rq "3".
        mHome.findViewById(R.id.tv_2).performClick();
        mHome.findViewById(R.id.add_symptom_layout).performClick();
        Intent asked = shadowOf(mHome).getNextStartedActivity();
        assertEquals("3", asked.getStringExtra("rq"));

        // Back from the symptom screen hands the period back.
        shadowOf(mHome).receiveResult(asked, 13, new Intent().putExtra("rq", "3"));
        // The rq handed back keeps tv_2 selected, and the next symptom screen is asked with the
        // same value.
        assertTrue(mHome.findViewById(R.id.tv_2).isSelected());
        mHome.findViewById(R.id.add_symptom_layout).performClick();
        assertEquals("3", shadowOf(mHome).getNextStartedActivity().getStringExtra("rq"));
    }
}
