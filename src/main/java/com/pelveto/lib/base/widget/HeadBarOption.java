/*
 * Default settings for a header bar: back icon and its background, title and side-text sizes and
 * colors, and bar background. Each getter is public and non-final, so a subclass can override any
 * one value and inherit the rest.
 */
package com.pelveto.lib.base.widget;

import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;

public class HeadBarOption {
    public @DrawableRes int getBackIconDrawableRes(){
        return R.drawable.back_vector;
    }



    public int getTitleSize() {
        return 18;
    }

    public  @ColorRes int getTitleColorRes(){
        return R.color.head_title_text_color;
    }

    public  int getLeftAndRightTextSize() {
        return 14;
    }

    public  @ColorRes int getLeftAndRightTextColorRes(){
        return R.color.head_title_text_color;
    }

    public @DrawableRes int getLeftIconBackgroundRes(){
        return R.drawable.back_bg;
    }

    public @ColorRes int getBackgroundColorRes(){
        return R.color.head_background;
    }


}
