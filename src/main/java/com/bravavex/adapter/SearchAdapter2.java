package com.bravavex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bravavex.R;
import com.bravavex.beans.SearchData2;

import java.util.List;

/**
 * Search history of SearchActivity, one past search term per row. The list is held by reference,
 * so refills and clears show after notifyDataSetChanged.
 */
public class SearchAdapter2 extends BaseAdapter {

    List<SearchData2> mList;
    Context mContext;
    LayoutInflater mInflater;

    public SearchAdapter2(Context context, List<SearchData2> list) {
        this.mList = list;
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_search_history, null);
            viewHolder = new ViewHolder();
            viewHolder.textView = (TextView) convertView.findViewById(R.id.search_history_text);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.textView.setText(mList.get(position).getText());
        return convertView;
    }

    class ViewHolder {
        TextView textView;
    }
}
