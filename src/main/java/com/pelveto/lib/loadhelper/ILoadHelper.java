package com.pelveto.lib.loadhelper;

import java.util.List;

/**
 * What a paged list request reports to, and the paging it asks: the subscribers of the base
 * activities and fragments call it for every request of a list page.
 *
 * @param <T> 列表项类型
 */
public interface ILoadHelper<T> {

    void onRequestStart();

    void onRequestFail();

    /**
     * @param data a page with at least one item
     */
    void onRequestSuccess(List<T> data);

    /**
     * The request came back with no item.
     */
    void onDataNull();

    /**
     * The request's stream ended without an error, after whichever of the calls above its reply led
     * to.
     */
    void onCompleted();

    /**
     * @return 下次请求的页码，从 1 开始
     */
    int getCurrentPager();

    int getPagerSize();

    /**
     * Goes back to page 1.
     */
    void resetPager();
}
