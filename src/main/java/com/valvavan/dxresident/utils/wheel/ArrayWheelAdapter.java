/*
 * Supplies wheel item text from a list held by reference, so later changes to that list show up in
 * both methods.
 */
package com.valvavan.dxresident.utils.wheel;

import android.content.Context;

import java.util.List;

/**
 * 数组滚轮
 */
public class ArrayWheelAdapter<T> extends AbstractWheelTextAdapter {
	private List<T> items;

	public ArrayWheelAdapter(Context context, List<T> items) {
		super(context);
		this.items = items;
		
	}

	@Override
	public CharSequence getItemText(int index) {
		// Out-of-range indexes return null; CharSequence items pass through and others use
		// toString.
		if (index >= 0 && index < items.size()) {
			T item = items.get(index);
			if (item instanceof CharSequence) {
				return (CharSequence) item;
			}
			return item.toString();
		}
		return null;
	}

	@Override
    public int getItemsCount() {
        return items.size();
    }
}
