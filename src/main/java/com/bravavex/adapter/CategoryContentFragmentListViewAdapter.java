package com.bravavex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bravavex.R;
import com.bravavex.beans.Indexclassify;

import java.util.List;

/**
 * Left-hand list of the top-level categories, one name per row. The list is used directly, so
 * changes made by the caller appear after notifyDataSetChanged.
 */
public class CategoryContentFragmentListViewAdapter extends BaseAdapter {

    Context mContext;
    LayoutInflater mInflater;
    List<Indexclassify> mList;

    public CategoryContentFragmentListViewAdapter(Context context, List<Indexclassify> mList) {
        this.mList = mList;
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
            convertView = mInflater.inflate(R.layout.item_category_list, null);
            viewHolder = new ViewHolder();
            viewHolder.textView = (TextView) convertView.findViewById(R.id.category_item_textView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.textView.setText(mList.get(position).getName());
        // Row 0 starts out selected; CategoryContentFragment recolours the rows on each click.
        if (position == 0) {
            convertView.setBackgroundColor(mContext.getResources().getColor(R.color.and));
            viewHolder.textView.setTextColor(mContext.getResources().getColor(R.color.bottom));
        } else {
            convertView.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            viewHolder.textView.setTextColor(mContext.getResources().getColor(R.color.grey_color2));
        }
        return convertView;
    }

    class ViewHolder {
        TextView textView;
    }

}
