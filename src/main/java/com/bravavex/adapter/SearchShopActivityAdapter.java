package com.bravavex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bravavex.R;
import com.bravavex.beans.SearchShop;

import java.util.List;

/**
 * Shops found by SearchShopActivity, one shop name per row. The list is held by reference, so a
 * new search result shows after notifyDataSetChanged.
 */
public class SearchShopActivityAdapter extends BaseAdapter {

    List<SearchShop> mList;
    Context mContext;
    LayoutInflater mInflater;

    public SearchShopActivityAdapter(Context context, List<SearchShop> list) {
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
            convertView = mInflater.inflate(R.layout.item_search_shop, null);
            viewHolder = new ViewHolder();
            viewHolder.textView = (TextView) convertView.findViewById(R.id.search_shop_name);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.textView.setText(mList.get(position).getShopName());
        return convertView;
    }

    class ViewHolder {
        TextView textView;
    }
}
