/*
 * Callback for a tap on a banner item, given the item's position.
 */
package com.pelveto.lib.banner.listener;

/**
 * 用于设置广告view监听
 */
public interface OnItemClickListener {
    void onItemClick(int position);
}
