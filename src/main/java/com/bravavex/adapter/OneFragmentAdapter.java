/*
 * Binds SimpleProduct records to item_fives rows showing a picture, a title and a price, reusing
 * recycled rows through a ViewHolder stored in the view's tag. getView builds the picture address
 * from the application's image base URL and the product's default picture path.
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
import com.bravavex.beans.SimpleProduct;
import com.bravavex.utils.MyApplication;
import com.bravavex.utils.StringIntercept;

import java.util.List;

public class OneFragmentAdapter extends BaseAdapter {

	List<SimpleProduct> mList;
	Context mContext;
	LayoutInflater mInflater;

	public OneFragmentAdapter(Context context, List<SimpleProduct> list) {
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
			convertView = mInflater.inflate(R.layout.item_fives, null);
			viewHolder = new ViewHolder();
			viewHolder.mImageView = (ImageView) convertView
					.findViewById(R.id.OneFragment_ImageView);
			viewHolder.mTextView = (TextView) convertView
					.findViewById(R.id.OneFragment_TextView);
			viewHolder.mMoneyTextView = (TextView) convertView
					.findViewById(R.id.OneFragment_Money_TextView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		SimpleProduct searchData = mList.get(position);

		// The address joins the image base URL, the name part of the default picture path, the
		// _400x400 suffix and its extension part, so every row asks for the 400x400 variant.
		viewHolder.mImageView.setImageURI(Uri.parse(MyApplication.getInstance()
				.getImageUrl()
				+ StringIntercept.imgUrlName(mList.get(position)
						.getDefaultPicture())
				+ "_400x400"
				+ StringIntercept.imgUrlExt(mList.get(position)
						.getDefaultPicture())));
		viewHolder.mTextView.setText(searchData.getTitle());

		// The price is the integer part and decimal part concatenated, each formatted by
		// StringIntercept; a null price throws on doubleValue().
		viewHolder.mMoneyTextView.setText(StringIntercept.priceInteger(mList
				.get(position).getPrice().doubleValue())
				+ StringIntercept.priceDecimal(mList.get(position).getPrice()
						.doubleValue()));
		return convertView;
	}

	class ViewHolder {
		ImageView mImageView;
		TextView mTextView;
		TextView mMoneyTextView;
	}

}
