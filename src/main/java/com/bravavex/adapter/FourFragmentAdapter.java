package com.bravavex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bravavex.R;
import com.bravavex.beans.MoneyRecordData;
import com.bravavex.utils.StringIntercept;

import java.util.List;

/**
 * Binds each MoneyRecordData to an item_money_record_data cell showing the invested amount and the
 * total payment. The list is held by reference.
 */
public class FourFragmentAdapter extends BaseAdapter {

	List<MoneyRecordData> mList;
	Context mContext;
	LayoutInflater mInflater;

	public FourFragmentAdapter(Context context, List<MoneyRecordData> list) {
		mList = list;
		mContext = context;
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
			convertView = mInflater.inflate(R.layout.item_money_record_data, null);
			viewHolder = new ViewHolder();
			viewHolder.mInvestTextView = (TextView) convertView
					.findViewById(R.id.MoneyRecord_Invest_TextView);
			viewHolder.mTotalTextView = (TextView) convertView
					.findViewById(R.id.MoneyRecord_Total_TextView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		MoneyRecordData moneyRecordData = mList.get(position);

		// Both amounts are the integer part followed by the decimal part.
		viewHolder.mInvestTextView.setText(StringIntercept.priceInteger(moneyRecordData
				.getInvestMoney())
				+ StringIntercept.priceDecimal(moneyRecordData.getInvestMoney()));
		viewHolder.mTotalTextView.setText(StringIntercept.priceInteger(moneyRecordData
				.getTotalPayment())
				+ StringIntercept.priceDecimal(moneyRecordData.getTotalPayment()));
		return convertView;
	}

	class ViewHolder {
		TextView mInvestTextView;
		TextView mTotalTextView;
	}

}
