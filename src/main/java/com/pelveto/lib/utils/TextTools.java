/*
 * Puts a value into a view as text, or a placeholder when the value is missing. Every overload
 * funnels into the five-argument setText: the id overloads first look the view up in a parent, the
 * default placeholder is sEmptyText, and the default method name is setText. A CharSequence is
 * used as is and any other object through toString.
 */
package com.pelveto.lib.utils;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import java.lang.reflect.Method;

/**
 * 自定义 View setText 便利
 */

public class TextTools {

    /**
     * Public and static, so reassigning it changes the placeholder for every later call that
     * doesn't pass its own.
     */
    public static String sEmptyText = "暂未填写";

    public static void setText(View view, Object prop) {
        setText(view, prop, sEmptyText);
    }

    public static void setText(View parent, int id, Object prop) {
        View view = parent.findViewById(id);
        setText(view, prop, sEmptyText);
    }

    public static void setText(View view, Object prop, CharSequence emptyText) {
        setText(view, prop, emptyText, "setText");
    }

    public static void setTextWithMethod(View view, Object prop, String methodName) {
        setText(view, prop, sEmptyText, methodName);
    }

    public static void setText(View view, Object prop, boolean isEmpty) {
        setText(view, prop, sEmptyText, "setText", isEmpty);
    }

    public static void setText(View parent, int id, Object prop, boolean isEmpty) {
        View view = parent.findViewById(id);
        setText(view, prop, isEmpty);
    }

    public static void setText(View view, Object prop, CharSequence emptyText, String methodName) {
        // Only null or an empty CharSequence counts as empty here; a value such as 0 or an empty
        // list is shown through toString.
        boolean isEmpty = prop == null;
        if (prop != null && prop instanceof CharSequence) {
            isEmpty = TextUtils.isEmpty((CharSequence) prop);
        }
        setText(view, prop, emptyText, methodName, isEmpty);

    }

    public static void setText(View parent, Object prop, CharSequence emptyText, boolean isEmpty) {
        setText(parent, prop, emptyText, "setText", isEmpty);
    }

    public static void setText(View view, Object prop, CharSequence emptyText, String methodName, boolean isEmpty) {
        CharSequence charSequence;
        // A true isEmpty from the caller forces the placeholder even for a non-null value.
        if (prop == null || isEmpty) {
            charSequence = emptyText;
        } else {
            if (prop instanceof CharSequence) {
                charSequence = (CharSequence) prop;
            } else {
                charSequence = prop.toString();
            }
        }

        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            tv.setText(charSequence);
        } else {
            // Views that are not TextViews are reached by reflection. getDeclaredMethod finds only
            // a method declared on the view's own class that takes one CharSequence. Any lookup or
            // invoke failure is printed and swallowed, which leaves the view unchanged.
            try {
                Method method = view.getClass().getDeclaredMethod(methodName, CharSequence.class);
                method.invoke(view, charSequence);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
