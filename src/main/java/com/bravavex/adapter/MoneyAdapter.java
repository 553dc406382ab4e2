/*
 * Binds SimpleFinancing records to item_money rows in a ListView. getView inflates a row only when
 * no recycled view is offered, caches the child views in a ViewHolder kept as the view's tag, and
 * then fills the progress ring, picture, title, amount, annual ratio and period count from the
 * record at that position. The caller's list is held by reference, so changes to it show after
 * notifyDataSetChanged.
 */
package com.bravavex.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravavex.R;
import com.bravavex.beans.SimpleFinancing;
import com.bravavex.utils.MyApplication;
import com.bravavex.utils.StringIntercept;
import com.bravavex.view.RoundProgressBar;

import java.util.List;

public class MoneyAdapter extends BaseAdapter {
	List<SimpleFinancing> mList;
	Context mContext;
	LayoutInflater mInflater;

	public MoneyAdapter(Context context, List<SimpleFinancing> list) {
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
		// The id is just the row index, so it changes whenever records are inserted or removed
		// ahead of it.
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ViewHolder viewHolder;
		if (view == null) {
			view = mInflater.inflate(R.layout.item_money, null);
			viewHolder = new ViewHolder();
			viewHolder.mImageView = (ImageView) view
					.findViewById(R.id.money_imageView);
			viewHolder.mRoundProgressBar = (RoundProgressBar) view
					.findViewById(R.id.roundProgressBar);
			viewHolder.textView1 = (TextView) view
					.findViewById(R.id.money_title);
			viewHolder.textView2 = (TextView) view
					.findViewById(R.id.money_textView1);
			viewHolder.textView3 = (TextView) view
					.findViewById(R.id.money_money);
			viewHolder.textView4 = (TextView) view
					.findViewById(R.id.money_textView2);
			viewHolder.textView5 = (TextView) view
					.findViewById(R.id.money_percent);
			viewHolder.textView6 = (TextView) view
					.findViewById(R.id.money_deadline);
			viewHolder.textView7 = (TextView) view.findViewById(R.id.money_num);
			// Storing the holder as the tag lets a recycled row skip the findViewById lookups on
			// later calls.
			view.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) view.getTag();
		}
		SimpleFinancing simpleFinancing = mList.get(position);
		// If the process value carries a fraction, intValue() drops it before it reaches the ring.
		viewHolder.mRoundProgressBar
				.setProgress(simpleFinancing.getProcess().intValue());
		String imgUrl = mList.get(position).getPic();
		// Only rows whose picture path is non-null get an image set here; the others are cleared.
		if (imgUrl != null) {
			// The address is the application's image base URL, then the name part of the path, the
			// fixed _400x400 suffix, then the extension part, both parts cut out by
			// StringIntercept.
			viewHolder.mImageView
					.setImageURI(Uri.parse(MyApplication.getInstance()
							.getImageUrl()
							+ StringIntercept.imgUrlName(imgUrl)
							+ "_400x400"
							+ StringIntercept.imgUrlExt(imgUrl)));
		} else {
			viewHolder.mImageView.setImageURI((Uri) null);
		}
		viewHolder.textView1.setText(simpleFinancing.getTitle());
		// The amount is shown as the integer part followed by the decimal part, each formatted
		// separately by StringIntercept; a null needPayment would throw on doubleValue().
		viewHolder.textView3.setText(StringIntercept
				.priceInteger(simpleFinancing.getNeedPayment().doubleValue())
				+ StringIntercept.priceDecimal(simpleFinancing
						.getNeedPayment().doubleValue()));
		Double lanerAnnualRatio = mList.get(position).getLanerAnnualRatio();
		lanerAnnualRatio.toString();
		viewHolder.textView5.setText(StringIntercept
				.priceInteger(simpleFinancing.getLanerAnnualRatio()
						.doubleValue()));
		viewHolder.textView7.setText(StringIntercept
				.priceInteger(simpleFinancing.getPeriodNum()));
		return view;
	}

	class ViewHolder {
		ImageView mImageView;
		RoundProgressBar mRoundProgressBar;
		TextView textView1;
		TextView textView2;
		TextView textView3;
		TextView textView4;
		TextView textView5;
		TextView textView6;
		TextView textView7;
	}
}
