package com.bravavex.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * 滚轮的adapter接口，提供数据填充，数据变化时视图状态变化功能
 */
public interface WheelViewAdapter {
    /**
     * 返回需要填充的view
     */
    View getItem(int index, View convertView, ViewGroup parent);

    /**
     * 返回条目数量
     */
    int getItemsCount();

    /**
     * 返回数据为空时，填充的view，例如：没有数据或者加载中
     */
    View getEmptyItem(View convertView, ViewGroup parent);

    /**
     * 注册数据变化监听
     */
    void registerDataSetObserver(DataSetObserver observer);

    /**
     * 取消注册数据变化监听
     */
    void unregisterDataSetObserver(DataSetObserver observer);
}
