package com.bravavex.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Scroller;

import com.bravavex.adapter.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮：竖直显示 adapter 的条目，当前条目在中间（两条线之间），共显示 visibleItems 个。
 * 手指拖动滚动，松手后惯性滚动，停下时对齐到最近的条目。当前条目改变时通知 OnWheelChangedListener，
 * 开始、停止滚动时通知 OnWheelScrollListener。
 */
public class WheelView extends View {
    private static final int JUSTIFY_DURATION = 400;

    private WheelViewAdapter mViewAdapter;
    private int mCurrentItem;
    private int mVisibleItems = 5;
    // 条目高度，排版条目时量出
    private int mItemHeight;
    // 条目相对“当前条目在正中”的偏移，向下为正，不超过一个条目高度
    private float mScrollingOffset;
    // 从开始拖动到停下对齐为 true
    private boolean mScrolling;
    // Scroller 在惯性滚动或对齐时为 true
    private boolean mAnimating;
    private int mLastScrollY;
    private final Scroller mScroller;
    private final GestureDetector mGestureDetector;
    // 条目的父控件：只用来创建、测量、排版和绘制条目，不加到界面上
    private final LinearLayout mItemsLayout;
    // 从上到下每个位置复用的条目 view
    private View[] mSlotViews = new View[0];
    private final Paint mLinePaint = new Paint();
    private final List<OnWheelChangedListener> mChangingListeners = new ArrayList<>();
    private final List<OnWheelScrollListener> mScrollingListeners = new ArrayList<>();

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScroller = new Scroller(context);
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                mScroller.forceFinished(true);
                mAnimating = false;
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                startScrolling();
                doScroll(-distanceY);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                startScrolling();
                mLastScrollY = 0;
                mScroller.fling(0, 0, 0, (int) velocityY, 0, 0, -Integer.MAX_VALUE / 2, Integer.MAX_VALUE / 2);
                mAnimating = true;
                invalidate();
                return true;
            }
        });
        mItemsLayout = new LinearLayout(context);
        mItemsLayout.setOrientation(LinearLayout.VERTICAL);
        mLinePaint.setColor(0xFFCCCCCC);
        mLinePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
    }

    public void setVisibleItems(int count) {
        mVisibleItems = count;
        requestLayout();
        invalidate();
    }

    public void setViewAdapter(WheelViewAdapter viewAdapter) {
        mViewAdapter = viewAdapter;
        requestLayout();
        invalidate();
    }

    public int getCurrentItem() {
        return mCurrentItem;
    }

    /**
     * 没有这个条目时当前条目不变
     */
    public void setCurrentItem(int index) {
        if (index < 0 || index >= mViewAdapter.getItemsCount()) {
            return;
        }
        mScrollingOffset = 0;
        if (index != mCurrentItem) {
            changeCurrentItem(index);
        }
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        mChangingListeners.add(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        mScrollingListeners.add(listener);
    }

    private void changeCurrentItem(int index) {
        int oldValue = mCurrentItem;
        mCurrentItem = index;
        // 先换好条目的文字，监听里看到的就是新的位置
        buildItems(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY));
        for (OnWheelChangedListener listener : mChangingListeners) {
            listener.onChanged(this, oldValue, index);
        }
    }

    /**
     * 按当前条目填好各个位置的条目（上下各比 visibleItems 多一个，滚动时露出一部分）并排版。
     */
    private void buildItems(int widthMeasureSpec) {
        int half = mVisibleItems / 2 + 1;
        int count = 2 * half + 1;
        if (mSlotViews.length != count) {
            mSlotViews = new View[count];
        }
        mItemsLayout.removeAllViews();
        int itemsCount = mViewAdapter.getItemsCount();
        for (int i = 0; i < count; i++) {
            int index = mCurrentItem - half + i;
            if (index >= 0 && index < itemsCount) {
                mSlotViews[i] = mViewAdapter.getItem(index, mSlotViews[i], mItemsLayout);
            } else {
                mSlotViews[i] = mViewAdapter.getEmptyItem(mSlotViews[i], mItemsLayout);
            }
            mItemsLayout.addView(mSlotViews[i]);
        }
        mItemsLayout.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        mItemsLayout.layout(0, 0, mItemsLayout.getMeasuredWidth(), mItemsLayout.getMeasuredHeight());
        mItemHeight = mItemsLayout.getMeasuredHeight() / count;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        buildItems(widthMeasureSpec);
        setMeasuredDimension(resolveSize(mItemsLayout.getMeasuredWidth(), widthMeasureSpec),
                resolveSize(mItemHeight * mVisibleItems, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        buildItems(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY));
        View center = mItemsLayout.getChildAt(mSlotViews.length / 2);
        canvas.save();
        canvas.translate(0, getHeight() / 2f - (center.getTop() + center.getHeight() / 2f) + mScrollingOffset);
        mItemsLayout.draw(canvas);
        canvas.restore();
        // 当前条目上下的两条线
        float lineTop = (getHeight() - mItemHeight) / 2f;
        canvas.drawLine(0, lineTop, getWidth(), lineTop, mLinePaint);
        canvas.drawLine(0, lineTop + mItemHeight, getWidth(), lineTop + mItemHeight, mLinePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        mGestureDetector.onTouchEvent(event);
        if ((event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL)
                && mScrolling && !mAnimating) {
            justify();
        }
        return true;
    }

    /**
     * 滚动 delta 像素：每滚过一个条目高度，当前条目改变一次；第一个条目之上、最后一个条目之下不能再滚。
     */
    private void doScroll(float delta) {
        mScrollingOffset += delta;
        int last = mViewAdapter.getItemsCount() - 1;
        int pos = mCurrentItem - (int) (mScrollingOffset / mItemHeight);
        pos = Math.max(0, Math.min(pos, last));
        mScrollingOffset -= (mCurrentItem - pos) * mItemHeight;
        if ((pos == 0 && mScrollingOffset > 0) || (pos == last && mScrollingOffset < 0)) {
            mScrollingOffset = 0;
            mScroller.forceFinished(true);
        }
        if (pos != mCurrentItem) {
            changeCurrentItem(pos);
        }
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (!mAnimating) {
            return;
        }
        if (mScroller.computeScrollOffset()) {
            int y = mScroller.getCurrY();
            doScroll(y - mLastScrollY);
            mLastScrollY = y;
            invalidate();
        } else {
            mAnimating = false;
            justify();
        }
    }

    /**
     * 滚到最近的条目正中；已经对齐则结束滚动。
     */
    private void justify() {
        int offset = Math.round(mScrollingOffset);
        if (Math.abs(offset) > mItemHeight / 2) {
            offset += offset > 0 ? -mItemHeight : mItemHeight;
        }
        if (offset == 0) {
            finishScrolling();
            return;
        }
        mLastScrollY = 0;
        mScroller.startScroll(0, 0, 0, -offset, JUSTIFY_DURATION);
        mAnimating = true;
        invalidate();
    }

    private void startScrolling() {
        if (!mScrolling) {
            mScrolling = true;
            for (OnWheelScrollListener listener : mScrollingListeners) {
                listener.onScrollingStarted(this);
            }
        }
    }

    private void finishScrolling() {
        mScrollingOffset = 0;
        mScrolling = false;
        for (OnWheelScrollListener listener : mScrollingListeners) {
            listener.onScrollingFinished(this);
        }
        invalidate();
    }
}
