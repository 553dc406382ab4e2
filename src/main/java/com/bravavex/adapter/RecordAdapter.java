/*
 * Binds a list of Record beans to list rows, one item_recard layout per row. The caller's list is
 * held by reference, so the count and contents follow that list. getView reuses recycled rows
 * through a ViewHolder kept in the row's view tag.
 */
package com.bravavex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bravavex.R;
import com.bravavex.beans.Record;

import java.util.List;

public class RecordAdapter extends BaseAdapter {
    private List<Record> mRecords;
    private Context mContext;
    private LayoutInflater mInflater;

    /**
     * Caches the four text views of one row so that a recycled row skips the findViewById lookups.
     */
    class ViewHolder {
        private TextView itemRecordTradid;
        private TextView itemRecordTime;
        private TextView itemRecordMoney;
        private TextView dealState;
    }

    public RecordAdapter(List<Record> records, Context context) {
        mRecords = records;
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return mRecords.size();
    }

    @Override
    public Object getItem(int position) {
        return mRecords.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // A non-null convertView was inflated by the else branch, so its tag already holds the
        // holder. Both branches must use the same tag.
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = mInflater.inflate(R.layout.item_recard, null);
            holder = new ViewHolder();
            holder.itemRecordTradid = convertView.findViewById(R.id.item_record_tradid);
            holder.itemRecordTime = convertView.findViewById(R.id.item_record_time);
            holder.itemRecordMoney = convertView.findViewById(R.id.item_record_money);
            holder.dealState = convertView.findViewById(R.id.deal_state);
            convertView.setTag(holder);
        }

        // Every field is reset on each call because a recycled row still shows the previous
        // record's text. The trade id gets a fixed label prefix and the cash gets a ￥ prefix.
        holder.itemRecordTradid.setText("充值单号：" + mRecords.get(position).getTradeId());
        holder.itemRecordTime.setText(mRecords.get(position).getRecordTime());
        holder.itemRecordMoney.setText("￥" + mRecords.get(position).getCash());
        holder.dealState.setText(mRecords.get(position).getStatus());


        return convertView;
    }
}
