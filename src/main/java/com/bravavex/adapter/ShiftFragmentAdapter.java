package com.bravavex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bravavex.R;
import com.bravavex.beans.RechargeRecord;
import com.bravavex.utils.StringIntercept;

import java.util.List;

/**
 * Lists RechargeRecord entries. Each row shows trade id, record time, amount and status.
 */
public class ShiftFragmentAdapter extends BaseAdapter {

    List<RechargeRecord> mList;
    Context mContext;
    LayoutInflater mInflater;

    public ShiftFragmentAdapter(Context context, List<RechargeRecord> list) {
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
            convertView = mInflater.inflate(R.layout.item_shift_fragment, null);
            viewHolder = new ViewHolder();
            viewHolder.textView1 = (TextView) convertView.findViewById(R.id.Shift_textView1);
            viewHolder.textView2 = (TextView) convertView.findViewById(R.id.Shift_textView2);
            viewHolder.textView3 = (TextView) convertView.findViewById(R.id.Shift_textView3);
            viewHolder.textView4 = (TextView) convertView.findViewById(R.id.Shift_textView4);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        RechargeRecord rechargeRecord = mList.get(position);
        viewHolder.textView1.setText(rechargeRecord.getTradeId());
        viewHolder.textView2.setText(rechargeRecord.getRecordTime());
        // The amount shows integer and decimal parts joined. A null Cash throws here.
        viewHolder.textView3.setText(StringIntercept.priceInteger(rechargeRecord.getCash()) + StringIntercept.priceDecimal(rechargeRecord.getCash()));
        viewHolder.textView4.setText(rechargeRecord.getStatus());
        return convertView;
    }

    class ViewHolder {
        TextView textView1;
        TextView textView2;
        TextView textView3;
        TextView textView4;
    }
}
