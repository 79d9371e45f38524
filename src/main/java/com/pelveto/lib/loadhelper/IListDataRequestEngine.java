package com.pelveto.lib.loadhelper;

/**
 * Fetches one page of a list; LoadDataHelper calls it on refresh (page 1) and on load-more.
 */
public interface IListDataRequestEngine {

    /**
     * @param pageIndex 页码，从 1 开始
     * @param pageSize  每页数量
     */
    void requestData(int pageIndex, int pageSize);
}
