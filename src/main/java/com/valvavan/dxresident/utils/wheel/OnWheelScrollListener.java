package com.valvavan.dxresident.utils.wheel;

/**
 * 接口：滚轮滚动监听
 */
public interface OnWheelScrollListener {

	/**
	 * 滚动开始
	 * @param wheel
	 */
	void onScrollingStarted(WheelView wheel);
	
	/**
	 * 滚动结束
	 * @param wheel
	 */
	void onScrollingFinished(WheelView wheel);

	/**
	 * 调用滚动
	 * @param wheel
	 * @param oldValue
	 */
	void onScrolling(WheelView wheel, int oldValue);
}
