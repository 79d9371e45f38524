/*
 * Checks that a group parsed with fastjson from server-style JSON, child list included, comes back
 * unchanged after being written to and read from a Parcel.
 */
package com.pelveto.lib.retrofit.support.entity;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;

import com.alibaba.fastjson.JSON;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AuxiliaryInnerTest {

    @Test
    public void aGroupFromTheServerKeepsItsConditionsThroughAParcel() {
        AuxiliaryInner group = JSON.parseObject("{\"name\":\"高血压\",\"weight\":0.5,\"haschild\":1,\"child\":["
                + "{\"name\":\"原发性高血压\",\"weight\":0.3},{\"name\":\"继发性高血压\",\"weight\":0.2}]}",
                AuxiliaryInner.class);

        Parcel parcel = Parcel.obtain();
        // writeTypedObject writes a null marker before the object, which readTypedObject reads
        // back first.
        parcel.writeTypedObject(group, 0);
        // Rewinds to the start; without it the read would begin after the written data.
        parcel.setDataPosition(0);
        AuxiliaryInner copy = parcel.readTypedObject(AuxiliaryInner.CREATOR);

        // The same checks run on the parsed group and on its copy, so a field lost in either
        // parsing or parcelling fails.
        for (AuxiliaryInner g : new AuxiliaryInner[]{group, copy}) {
            assertEquals("高血压", g.getName());
            assertEquals(0.5, g.getWeight(), 0);
            assertEquals(1, g.getHaschild());
            assertEquals(2, g.getChild().size());
            assertEquals("继发性高血压", g.getChild().get(1).getName());
            assertEquals(0.2, g.getChild().get(1).getWeight(), 0);
        }
    }
}
