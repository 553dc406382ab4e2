package com.bravavex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bravavex.R;
import com.bravavex.view.SimpleCusClass;

import java.util.List;

/**
 * A shop's own categories, one name per row (ShopCategory; ShopCatagoryTwoAdapter shows the next
 * level the same way). The list is held by reference.
 */
public class ShopCatagoryAdapter extends BaseAdapter {

    List<SimpleCusClass> mList;
    Context mContext;
    LayoutInflater mInflater;

    public ShopCatagoryAdapter(Context context, List<SimpleCusClass> list) {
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
            convertView = mInflater.inflate(R.layout.item_shop_category, null);
            viewHolder = new ViewHolder();
            viewHolder.textView = (TextView) convertView.findViewById(R.id.shop_category_name);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.textView.setText(mList.get(position).getName());
        return convertView;
    }

    class ViewHolder {
        TextView textView;
    }
}
