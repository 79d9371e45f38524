/*
 * Checks that an EaseElasticOutInterpolator inflated from an empty attribute set follows the same
 * curve as one built in code with 300.
 */
package com.pelveto.lib.base.widget;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EaseElasticOutInterpolatorTest {

    @Test
    public void theXmlInterpolatorFollowsTheSameCurve() {
        EaseElasticOutInterpolator fromXml = new EaseElasticOutInterpolator(RuntimeEnvironment.getApplication(),
                Robolectric.buildAttributeSet().build());

        // The two must agree to within 1e-6 at input 0.25, so without attributes the XML
        // constructor behaves like the constructor given 300.
        assertEquals(new EaseElasticOutInterpolator(300).getInterpolation(0.25f), fromXml.getInterpolation(0.25f), 1e-6f);
    }
}
