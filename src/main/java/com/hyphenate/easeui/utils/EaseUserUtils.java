package com.hyphenate.easeui.utils;

import com.melnovex.patient.lib.base.Constants;

/**
 * Where the chat screens find users' pictures.
 */
public class EaseUserUtils {

    /**
     * The base URL of the server's images; a user's photo path is appended to it.
     */
    public static final String IMG_URL = Constants.IMAGE_URL;
}
