package com.bravavex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 下拉刷新、上拉加载的容器：竖直的 LinearLayout，布局里放入的子控件（列表、网格或滚动视图，高度 match_parent）
 * 是内容，头部藏在它上面，尾部藏在它下面。
 * 内容已在顶部时向下拉过头部高度再松手，停在刷新状态并调用 OnHeaderRefreshListener；内容已在底部时向上拉，
 * 同样调用 OnFooterRefreshListener。页面加载完后调用 onHeaderRefreshComplete() / onFooterRefreshComplete() 收起。
 */
public class PullToRefresh extends LinearLayout {
    private static final int PULL_NONE = 0;
    private static final int PULL_DOWN = 1;
    private static final int PULL_UP = 2;

    private final TextView mHeaderView;
    private TextView mFooterView;
    private View mContentView;
    // 头部、尾部的高度，也是松手后触发刷新要拉出的距离
    private final int mRefreshHeight;
    private final int mTouchSlop;
    private float mDownY;
    private int mPullState = PULL_NONE;
    private boolean mRefreshing;
    private OnHeaderRefreshListener mOnHeaderRefreshListener;
    private OnFooterRefreshListener mOnFooterRefreshListener;

    public PullToRefresh(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mRefreshHeight = (int) (50 * getResources().getDisplayMetrics().density);
        mHeaderView = createBar("下拉刷新");
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, mRefreshHeight);
        // 头部在容器上边缘之外，不占位置
        params.topMargin = -mRefreshHeight;
        addView(mHeaderView, params);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mContentView = getChildAt(1);
        mFooterView = createBar("上拉加载更多");
        mFooterView.setVisibility(INVISIBLE);
        addView(mFooterView, new LayoutParams(LayoutParams.MATCH_PARENT, mRefreshHeight));
    }

    private TextView createBar(String text) {
        TextView bar = new TextView(getContext());
        bar.setGravity(Gravity.CENTER);
        bar.setTextColor(0xFF666666);
        bar.setText(text);
        return bar;
    }

    public void setOnHeaderRefreshListener(OnHeaderRefreshListener listener) {
        mOnHeaderRefreshListener = listener;
    }

    public void setOnFooterRefreshListener(OnFooterRefreshListener listener) {
        mOnFooterRefreshListener = listener;
    }

    public void onHeaderRefreshComplete() {
        mHeaderView.setText("下拉刷新");
        reset();
    }

    public void onFooterRefreshComplete() {
        mFooterView.setText("上拉加载更多");
        reset();
    }

    private void reset() {
        scrollTo(0, 0);
        mFooterView.setVisibility(INVISIBLE);
        mRefreshing = false;
    }

    /**
     * 向下拉且内容在顶部时为 PULL_DOWN，向上拉且内容在底部时为 PULL_UP；没有对应的监听则不拉。
     */
    private int pullState(float dy) {
        if (dy > mTouchSlop && mOnHeaderRefreshListener != null && !mContentView.canScrollVertically(-1)) {
            return PULL_DOWN;
        }
        if (dy < -mTouchSlop && mOnFooterRefreshListener != null && !mContentView.canScrollVertically(1)) {
            return PULL_UP;
        }
        return PULL_NONE;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mRefreshing) {
            return false;
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mPullState = PULL_NONE;
                break;
            case MotionEvent.ACTION_MOVE:
                mPullState = pullState(ev.getY() - mDownY);
                break;
        }
        return mPullState != PULL_NONE;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mRefreshing) {
            return false;
        }
        float dy = event.getY() - mDownY;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = event.getY();
                mPullState = PULL_NONE;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mPullState == PULL_NONE) {
                    mPullState = pullState(dy);
                }
                // 拉出的距离是手指移动距离的一半
                if (mPullState == PULL_DOWN) {
                    int distance = (int) Math.max(dy / 2, 0);
                    scrollTo(0, -distance);
                    mHeaderView.setText(distance >= mRefreshHeight ? "松开刷新" : "下拉刷新");
                } else if (mPullState == PULL_UP) {
                    int distance = (int) Math.max(-dy / 2, 0);
                    mFooterView.setVisibility(VISIBLE);
                    scrollTo(0, distance);
                    mFooterView.setText(distance >= mRefreshHeight ? "松开加载" : "上拉加载更多");
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean pulledEnough = Math.abs(getScrollY()) >= mRefreshHeight;
                if (mPullState == PULL_DOWN && pulledEnough) {
                    mRefreshing = true;
                    scrollTo(0, -mRefreshHeight);
                    mHeaderView.setText("正在刷新...");
                    mOnHeaderRefreshListener.onHeaderRefresh(this);
                } else if (mPullState == PULL_UP && pulledEnough) {
                    mRefreshing = true;
                    scrollTo(0, mRefreshHeight);
                    mFooterView.setText("正在加载...");
                    mOnFooterRefreshListener.onFooterRefresh(this);
                } else {
                    reset();
                }
                mPullState = PULL_NONE;
                break;
        }
        return true;
    }

    public interface OnHeaderRefreshListener {
        void onHeaderRefresh(PullToRefresh view);
    }

    public interface OnFooterRefreshListener {
        void onFooterRefresh(PullToRefresh view);
    }
}
