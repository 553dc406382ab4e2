package com.bravavex.beans;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bravavex.R;

import java.util.List;

/**
 * Value cells of one spec section in the filter drawer of HomeListPageActivity: one value per cell,
 * with the selected background when the value is chosen. The list is held by reference.
 */
public class SpeValueAdapter extends BaseAdapter {

    List<Screen.SpecBean.SpeValuesBean> mList;
    Context mContext;
    LayoutInflater mInflater;

    public SpeValueAdapter(Context context, List<Screen.SpecBean.SpeValuesBean> list) {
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
        Screen.SpecBean.SpeValuesBean speValuesBean = mList.get(position);
        viewHolder.textView.setText(speValuesBean.getSpeValues());
        // The same two backgrounds the screen switches between on a tap.
        viewHolder.relativeLayout.setBackground(mContext.getResources().getDrawable(speValuesBean.getChoose() ? R.drawable.shape4_1 : R.drawable.shape4));
        return convertView;
    }

    class ViewHolder {
        RelativeLayout relativeLayout;
        TextView textView;
    }
}
