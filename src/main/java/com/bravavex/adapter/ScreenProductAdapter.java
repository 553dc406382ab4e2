package com.bravavex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bravavex.R;
import com.bravavex.beans.Screen;

import java.util.List;

/**
 * Brand cells of the filter drawer in HomeListPageActivity: one brand name per cell, with the
 * selected background when the brand is chosen. The list is held by reference.
 */
public class ScreenProductAdapter extends BaseAdapter {

    List<Screen.BrandBean> mList;
    Context mContext;
    LayoutInflater mInflater;

    public ScreenProductAdapter(Context context, List<Screen.BrandBean> list) {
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
            convertView = mInflater.inflate(R.layout.item_screen_grid, null);
            viewHolder = new ViewHolder();
            viewHolder.relativeLayout = (RelativeLayout) convertView.findViewById(R.id.screen_grid_item);
            viewHolder.textView = (TextView) convertView.findViewById(R.id.screen_grid_text);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        Screen.BrandBean brandBean = mList.get(position);
        viewHolder.textView.setText(brandBean.getName());
        // The same two backgrounds the screen switches between on a tap.
        viewHolder.relativeLayout.setBackground(mContext.getResources().getDrawable(brandBean.isChoose() ? R.drawable.shape4_1 : R.drawable.shape4));
        return convertView;
    }

    class ViewHolder {
        RelativeLayout relativeLayout;
        TextView textView;
    }
}
