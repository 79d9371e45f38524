/*
 * Joins list entries with a separator and skips null or empty text; the generic form first maps
 * each item through a Converter. Both append the separator after every kept entry and then cut the
 * last one off. For example, [a, "", b] with "," gives "a,b", and a list with no kept entries
 * gives an empty string.
 */
package com.pelveto.lib.utils;

import android.text.TextUtils;

import java.util.List;

public class StringUtils {

    public static <T> String convertList2String(List<T> list, String separator, Converter<T> converter) {
        StringBuilder sb = new StringBuilder();
        for (T object : list) {
            String text = converter.convert(object);
            if (!TextUtils.isEmpty(text)) {
                sb.append(text);
                sb.append(separator);
            }
        }
        if (sb.length() > 0) {
            sb.delete(sb.length() - separator.length(), sb.length());
        }
        return sb.toString();
    }

    public static String convertList2String(List<String> list, String separator) {
        StringBuilder sb = new StringBuilder();
        for (String text : list) {
            if (!TextUtils.isEmpty(text)) {
                sb.append(text);
                sb.append(separator);
            }
        }
        if (sb.length() > 0) {
            sb.delete(sb.length() - separator.length(), sb.length());
        }
        return sb.toString();
    }


    public interface Converter<T> {
        String convert(T t);
    }
}
