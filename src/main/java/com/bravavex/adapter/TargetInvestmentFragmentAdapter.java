package com.bravavex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravavex.R;
import com.bravavex.beans.Target;

import java.util.List;

/**
 * Shop rows of the targeted-investment form: icon, label, and the shop name (a prompt until a shop
 * is picked). The list is held by reference, so add and clear show after notifyDataSetChanged.
 */
public class TargetInvestmentFragmentAdapter extends BaseAdapter {

    List<Target> mList;
    Context mContext;
    LayoutInflater mInflater;

    public TargetInvestmentFragmentAdapter(Context context, List<Target> list) {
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
            convertView = mInflater.inflate(R.layout.item_target_investment, null);
            viewHolder = new ViewHolder();
            viewHolder.imageView = (ImageView) convertView.findViewById(R.id.Target_imageView);
            viewHolder.textView1 = (TextView) convertView.findViewById(R.id.Target_textView1);
            viewHolder.textView2 = (TextView) convertView.findViewById(R.id.Target_textView2);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        Target target = mList.get(position);
        viewHolder.imageView.setImageResource(target.getImage());
        viewHolder.textView1.setText(target.getText1());
        viewHolder.textView2.setText(target.getText2());
        return convertView;
    }

    class ViewHolder {
        ImageView imageView;
        TextView textView1;
        TextView textView2;
    }
}
