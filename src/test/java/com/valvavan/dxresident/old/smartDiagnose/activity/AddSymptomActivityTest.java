/*
 * Checks the symptom picker when it is opened with two symptoms already chosen. The count starts
 * from them, adding a new symptom raises it, adding the same one again is refused, and committing
 * hands back the count and the names joined by commas. Rows are found by their illness name text
 * and tapped through their add button.
 */
package com.valvavan.dxresident.old.smartDiagnose.activity;

import static com.valvavan.dxresident.Screens.text;
import static com.valvavan.dxresident.Screens.texts;
import static com.valvavan.dxresident.TestServer.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.valvavan.dxresident.R;
import com.valvavan.dxresident.TestServer;
import com.valvavan.dxresident.old.smartDiagnose.entity.RightSymptonThree;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class AddSymptomActivityTest {

    @Rule
    public final TestServer mServer = TestServer.loggedIn();

    @Test
    public void countGoesOnFromTheChosenSymptomsAndARepeatIsRefused() throws Exception {
        // Two symptoms are passed in as already chosen, so the count starts at 2.
        ArrayList<RightSymptonThree> chosen = new ArrayList<>();
        for (String name : new String[]{"发热", "咳嗽"}) {
            RightSymptonThree symptom = new RightSymptonThree();
            symptom.setName(name);
            chosen.add(symptom);
        }
        // The extras give the body part, gender and request code, and the screen then loads that
        // part's symptoms.
        AddSymptomActivity screen = Robolectric.buildActivity(AddSymptomActivity.class, new Intent()
                .putExtra("query", "头部").putExtra("gender", "0").putExtra("rq", "0")
                .putParcelableArrayListExtra("SymptonThree", chosen)).setup().get();
        ExpandableListView right = screen.findViewById(R.id.right_recylerview);
        // Waits until the right-hand list has loaded the symptoms for that part.
        until(() -> texts(right).contains("头晕"));

        add(right, "头晕");
        // The two passed in plus the one added give 3.
        assertEquals("3", text(screen, R.id.tv_select_num));
        add(right, "头晕");
        // Adding the same name again is refused with a toast and leaves the count at 3.
        assertEquals("您已添加该症状", ShadowToast.getTextOfLatestToast());
        assertEquals("3", text(screen, R.id.tv_select_num));

        screen.findViewById(R.id.btn_commit).performClick();
        // Commit returns result code 11, with the count under "munber" and the names beginning
        // with the two passed in followed by the added one.
        assertEquals(11, shadowOf(screen).getResultCode());
        Intent result = shadowOf(screen).getResultIntent();
        assertEquals("3", result.getStringExtra("munber"));
        assertTrue(result.getStringExtra("symptom").startsWith("发热,咳嗽,头晕"));
    }

    /** Taps the add button of the symptom of that name in the list of a part of the body. */
    static void add(ExpandableListView symptoms, String name) {
        // Only rows currently laid out as children are searched, and the add button is tapped on
        // each row whose name matches.
        for (int i = 0; i < symptoms.getChildCount(); i++) {
            TextView row = symptoms.getChildAt(i).findViewById(R.id.illness_name);
            if (name.contentEquals(row.getText())) {
                symptoms.getChildAt(i).findViewById(R.id.add_item).performClick();
            }
        }
    }
}
