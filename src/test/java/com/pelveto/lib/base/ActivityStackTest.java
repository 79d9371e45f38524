/*
 * A Robolectric test that checks that finishAll on the ActivityStack from instance() finishes each
 * activity still pushed on it and leaves alone one that was popped before the call.
 */
package com.pelveto.lib.base;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ActivityStackTest {

    @Test
    public void finishAllFinishesThePushedActivitiesOnly() {
        Activity first = Robolectric.buildActivity(Activity.class).setup().get();
        Activity second = Robolectric.buildActivity(Activity.class).setup().get();
        Activity popped = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityStack stack = ActivityStack.instance();
        stack.pushToStack(first);
        stack.pushToStack(second);
        stack.pushToStack(popped);
        stack.popOutStack(popped);

        stack.finishAll();

        assertTrue(first.isFinishing());
        assertTrue(second.isFinishing());
        assertFalse(popped.isFinishing());
        // Popping the two finished activities here keeps them from staying on the stack that
        // instance() hands to later tests.
        stack.popOutStack(first);
        stack.popOutStack(second);
    }
}
