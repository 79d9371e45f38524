package com.valvavan.dxresident.utils;

import com.pelveto.lib.utils.RegularUtils;

/**
 * Checks of what the booking screens take in.
 */
public class RegexUtil {

    /**
     * A resident ID card that exists: the same check as registration uses (region, birth date and
     * check character).
     */
    public static boolean isRealIDCard(String idCard) {
        return RegularUtils.isIDCard(idCard);
    }
}
