/*
 * Callback for a list item click that receives the clicked item and its position.
 */
package com.melnovex.patient.lib.base;

public interface OnItemClickListener<T> {
    void onItemClick(T item, int position);
}
