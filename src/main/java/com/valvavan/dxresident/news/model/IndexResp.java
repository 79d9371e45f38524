package com.valvavan.dxresident.news.model;

/**
 * The reply of the home page's "more" list, which comes without the Resp envelope; nothing reads
 * its fields yet.
 */
public class IndexResp {

}
