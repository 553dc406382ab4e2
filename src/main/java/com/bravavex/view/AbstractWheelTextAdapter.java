package com.bravavex.view;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bravavex.adapter.WheelViewAdapter;

import java.util.ArrayList;

/**
 * 文字滚轮的 adapter：每个条目从布局 itemResource 创建，文字显示在 id 为 itemTextResource 的 TextView 中
 * （为 0 时布局本身就是 TextView）。新建的条目中，currentItem 用 maxsize 字号，其余用 minsize 字号；
 * 之后的字号由使用者通过 getTestViews() 拿到全部已创建的 TextView 来设置。
 */
public abstract class AbstractWheelTextAdapter implements WheelViewAdapter {
    private final DataSetObservable mDataSetObservable = new DataSetObservable();
    private final ArrayList<View> mTextViews = new ArrayList<>();
    private final LayoutInflater mInflater;
    private final int mItemResourceId;
    private int mItemTextResourceId;
    private final int mCurrentItem;
    private final int mMaxSize;
    private final int mMinSize;

    protected AbstractWheelTextAdapter(Context context, int itemResource, int itemTextResource,
                                       int currentItem, int maxsize, int minsize) {
        mInflater = LayoutInflater.from(context);
        mItemResourceId = itemResource;
        mItemTextResourceId = itemTextResource;
        mCurrentItem = currentItem;
        mMaxSize = maxsize;
        mMinSize = minsize;
    }

    /**
     * 返回第 index 个条目的文字
     */
    protected abstract CharSequence getItemText(int index);

    public void setItemTextResource(int itemTextResourceId) {
        mItemTextResourceId = itemTextResourceId;
    }

    /**
     * 已创建的全部条目 TextView
     */
    public ArrayList<View> getTestViews() {
        return mTextViews;
    }

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = createItem(parent, index == mCurrentItem ? mMaxSize : mMinSize);
        }
        getTextView(convertView).setText(getItemText(index));
        return convertView;
    }

    @Override
    public View getEmptyItem(View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = createItem(parent, mMinSize);
        }
        getTextView(convertView).setText("");
        return convertView;
    }

    private View createItem(ViewGroup parent, int textSize) {
        View view = mInflater.inflate(mItemResourceId, parent, false);
        TextView textView = getTextView(view);
        textView.setTextSize(textSize);
        mTextViews.add(textView);
        return view;
    }

    private TextView getTextView(View view) {
        if (mItemTextResourceId == 0) {
            return (TextView) view;
        }
        return (TextView) view.findViewById(mItemTextResourceId);
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        mDataSetObservable.registerObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        mDataSetObservable.unregisterObserver(observer);
    }
}
