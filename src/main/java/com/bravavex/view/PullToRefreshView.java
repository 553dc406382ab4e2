package com.bravavex.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 只上拉加载的 PullToRefresh（没有头部监听，不能下拉），尾部监听收到的是 PullToRefreshView 本身。
 */
public class PullToRefreshView extends PullToRefresh {

    public PullToRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnFooterRefreshListener(final OnFooterRefreshListener listener) {
        super.setOnFooterRefreshListener(new PullToRefresh.OnFooterRefreshListener() {
            @Override
            public void onFooterRefresh(PullToRefresh view) {
                listener.onFooterRefresh(PullToRefreshView.this);
            }
        });
    }

    public interface OnFooterRefreshListener {
        void onFooterRefresh(PullToRefreshView view);
    }
}
