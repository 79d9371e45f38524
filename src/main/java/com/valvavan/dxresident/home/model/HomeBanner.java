package com.valvavan.dxresident.home.model;

/**
 * A picture of the home page's banner. app_img is a path under the image host; the adapter reads
 * the field itself.
 */
public class HomeBanner {

    public String app_img;
}
