/*
 * Header bar style for the app: a colour-style background, white title and side text, and the
 * back2 icon, each returned as a resource id.
 */
package com.melnovex.patient.lib.base;

import com.pelveto.lib.base.widget.HeadBarOption;

public class NativeHeadBarOption extends HeadBarOption {

    @Override
    public int getBackgroundColorRes() {
        return R.color.color_style;
    }

    @Override
    public int getTitleColorRes() {
        return android.R.color.white;
    }

    @Override
    public int getBackIconDrawableRes() {
        return R.mipmap.back2;
    }

    @Override
    public int getLeftAndRightTextColorRes() {
        return android.R.color.white;
    }
}
