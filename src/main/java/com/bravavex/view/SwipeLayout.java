package com.bravavex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 侧滑菜单行：第一个子控件是菜单（放在右边，被盖住），第二个子控件是内容。内容向左划出菜单，
 * 划过菜单宽度一半松手则停在打开的位置，否则收回。
 * 用 addSwipeView 登记的各行共用一套处理：一行被按下时，其他打开的行收回。
 */
public class SwipeLayout extends FrameLayout {
    private static final List<SwipeLayout> swipeViews = new ArrayList<>();
    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;
    private float mStartOffset;
    private boolean mDragging;

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public static void addSwipeView(SwipeLayout swipeLayout) {
        swipeViews.add(swipeLayout);
    }

    public static void removeSwipeView(SwipeLayout swipeLayout) {
        swipeViews.remove(swipeLayout);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // 菜单贴在右边
        View menu = getChildAt(0);
        menu.layout(getWidth() - menu.getMeasuredWidth(), menu.getTop(), getWidth(), menu.getBottom());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startTouch(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - mDownX;
                if (Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(ev.getY() - mDownY)) {
                    mDragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        View content = getChildAt(1);
        int menuWidth = getChildAt(0).getWidth();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startTouch(event);
                break;
            case MotionEvent.ACTION_MOVE:
                float offset = mStartOffset + event.getX() - mDownX;
                content.setTranslationX(Math.max(-menuWidth, Math.min(0, offset)));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                content.setTranslationX(content.getTranslationX() < -menuWidth / 2f ? -menuWidth : 0);
                mDragging = false;
                break;
        }
        return true;
    }

    private void startTouch(MotionEvent ev) {
        mDownX = ev.getX();
        mDownY = ev.getY();
        mStartOffset = getChildAt(1).getTranslationX();
        mDragging = false;
        for (SwipeLayout swipeLayout : swipeViews) {
            if (swipeLayout != this) {
                swipeLayout.getChildAt(1).setTranslationX(0);
            }
        }
    }
}
