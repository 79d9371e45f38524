package com.valvavan.dxresident.server.model;

import com.valvavan.dxresident.home.model.HomeBanner;

/**
 * A picture of the service page's banner, from the same list of pictures as the home page's.
 */
public class ServerBanner extends HomeBanner {
}
