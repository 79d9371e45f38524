package com.pelveto.lib.base.widget.tablayout;

import android.view.View;
import android.view.ViewGroup;

/**
 * Makes the views of a TabLayout's tabs. TabLayout names its provider class in the tabProvider
 * attribute and creates it through its public no-argument constructor.
 */
public interface ITabProvider {

    /**
     * A new, unattached tab view; TabLayout adds it to the container.
     */
    View getTab(ViewGroup container, int position);

    /**
     * Id of the TextView inside each tab that shows the tab's text.
     */
    int getTextViewId();
}
