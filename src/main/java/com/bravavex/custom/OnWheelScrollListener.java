package com.bravavex.custom;

/**
 * Wheel scrolled listener interface.
 * <p>It contains callback method that is called when wheel view is scrolled
 * <li> "onScrollingStarted" - when view was moved by user fling event
 * <li> "onScrollingFinished" -  when view is stopped and centered vertically
 */
public interface OnWheelScrollListener {
    /**
     * Callback method to be invoked when scrolling started
     * @param wheel the wheel view whose state has changed.
     */
    void onScrollingStarted(WheelView wheel);

    /**
     * Callback method to be invoked when scrolling ended
     * @param wheel the wheel view whose state has changed.
     */
    void onScrollingFinished(WheelView wheel);
}
