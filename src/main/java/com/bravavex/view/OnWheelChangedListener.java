package com.bravavex.view;

/**
 * Wheel changed listener interface.
 * <p>The onChanged() method is called whenever current wheel positions is changed.
 */
public interface OnWheelChangedListener {

	/**
	 * Listener interface
	 *
	 * @param wheel the wheel view whose state has changed
	 * @param oldValue 之前的 item值
	 * @param newValue 当前的 item值
	 */
	void onChanged(WheelView wheel, int oldValue, int newValue);
}
