package com.pelveto.lib.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Checks of what users type: mainland China mobile numbers and 18-digit resident ID cards.
 */
public class RegularUtils {

    /**
     * Eleven digits in a number block that carriers give to mobiles, e.g. 139, 147, 166, 177, 199
     * (not 140-144, 154, 160, 179 or 194).
     */
    private static final Pattern MOBILE =
            Pattern.compile("^1(3\\d|4[5-9]|5[0-35-9]|6[2567]|7[0-8]|8\\d|9[0-35-9])\\d{8}$");

    /**
     * Six digits of the region, the birth date yyyyMMdd, three of sequence, the check character.
     */
    private static final Pattern ID_CARD =
            Pattern.compile("^[1-9]\\d{5}((?:18|19|20)\\d{6})\\d{3}[\\dXx]$");

    /** Weights of the first 17 digits; the sum mod 11 picks the check character. */
    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String ID_CHECK_CHARS = "10X98765432";

    private RegularUtils() {

    }

    public static boolean isMobile(String text) {
        return text != null && MOBILE.matcher(text).matches();
    }

    /**
     * True for an 18-digit ID whose birth date exists and whose last character (X or x for 10)
     * matches the check of the first 17 digits.
     */
    public static boolean isIDCard(String text) {
        if (text == null) {
            return false;
        }
        Matcher matcher = ID_CARD.matcher(text);
        if (!matcher.matches() || !isDate(matcher.group(1))) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < ID_WEIGHTS.length; i++) {
            sum += (text.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        return Character.toUpperCase(text.charAt(17)) == ID_CHECK_CHARS.charAt(sum % 11);
    }

    private static boolean isDate(String yyyyMMdd) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.US);
        // Not lenient, so 19900230 is refused instead of rolling over to March.
        format.setLenient(false);
        try {
            format.parse(yyyyMMdd);
            return true;
        } catch (ParseException e) {
            return false;
        }
    }
}
