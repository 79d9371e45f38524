package com.valvavan.dxresident.utils.wheel;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * 轮视图适配器
 */
public interface WheelViewAdapter {

	/**
	 * 获取items计数。
	 */
	public int getItemsCount();

	/**
	 * 获取项目视图
	 */
	public View getItem(int index, View convertView, ViewGroup parent);

	/**
	 * 获取空的项目视图。
	 */
	public View getEmptyItem(View convertView, ViewGroup parent);

	/**
	 * 注册DataSetObserver时。
	 */
	public void registerDataSetObserver(DataSetObserver observer);

	/**
	 * 取消注册DataSetObserver
	 * @param observer
	 */
	public void unregisterDataSetObserver(DataSetObserver observer);
}
