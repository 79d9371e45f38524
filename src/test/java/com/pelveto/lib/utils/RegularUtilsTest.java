/*
 * Pins the mobile-number and resident ID card checks with cases just inside and just outside each
 * rule, null included.
 */
package com.pelveto.lib.utils;

import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class RegularUtilsTest {

    @Test
    public void mobilesNeedElevenDigitsInACarrierBlock() {
        assertTrue(RegularUtils.isMobile("13912345678"));
        assertTrue(RegularUtils.isMobile("14712345678"));
        assertTrue(RegularUtils.isMobile("19912345678"));
        assertFalse(RegularUtils.isMobile("1391234567"));
        assertFalse(RegularUtils.isMobile("139123456789"));
        // Eleven digits are not enough on their own: the 120 block is refused.
        assertFalse(RegularUtils.isMobile("12012345678"));
        // 140 is refused while 147 passes, so the digit after 14 matters too.
        assertFalse(RegularUtils.isMobile("14012345678"));
        assertFalse(RegularUtils.isMobile("1391234567a"));
        // null gives false rather than an exception; the same holds for isIDCard below.
        assertFalse(RegularUtils.isMobile(null));
    }

    @Test
    public void idCardsNeedTheRightCheckCharacterAndARealBirthDate() {
        assertTrue(RegularUtils.isIDCard("11010519491231002X"));
        // A lower-case x is accepted like X as the check character.
        assertTrue(RegularUtils.isIDCard("11010519491231002x"));
        assertTrue(RegularUtils.isIDCard("110105199002280012"));
        // Same digits, wrong check character.
        assertFalse(RegularUtils.isIDCard("110105199002280013"));
        // The valid number above with its final X changed to 1 is refused.
        assertFalse(RegularUtils.isIDCard("110105194912310021"));
        // Right check character, but February has no 30th.
        assertFalse(RegularUtils.isIDCard("11010519900230001X"));
        // The old 15-digit form and an X inside are refused.
        assertFalse(RegularUtils.isIDCard("110105491231002"));
        assertFalse(RegularUtils.isIDCard("1101051949123100X2"));
        assertFalse(RegularUtils.isIDCard(null));
    }
}
