package com.valvavan.dxresident.utils.wheel;

/**
 * 接口：滚轮修改监听
 */
public interface OnWheelChangedListener {

	/**
	 * 调用改变项
	 * @param oldValue
	 * @param newValue
	 * @param wheel
	 */
	void onChanged(WheelView wheel, int oldValue, int newValue);
}
