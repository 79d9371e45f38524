package com.valvavan.dxresident.utils.wheel;

/**
 * 接口：滚轮列表项被点击 Listener
 */
public interface OnWheelClickedListener {

	/**
	 * 调用点击项
     *
	 * @param wheel
	 * @param itemIndex
	 */
	void onItemClicked(WheelView wheel, int itemIndex);
}
