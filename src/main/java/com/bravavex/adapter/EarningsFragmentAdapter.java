/*
 * Binds PurchaseAsset entries to rows of item_earnings_fragment, showing a name, an order time and
 * two money amounts. Rows are inflated once and their four text views cached in a ViewHolder tag
 * for later getView calls. Positions index the constructor's list directly.
 */
package com.bravavex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravavex.R;
import com.bravavex.beans.PurchaseAsset;
import com.bravavex.utils.StringIntercept;

import java.util.List;

public class EarningsFragmentAdapter extends BaseAdapter {

    Context mContext;
    LayoutInflater mInflater;
    List<PurchaseAsset> mList ;

    public EarningsFragmentAdapter(Context context, List<PurchaseAsset> list){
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
        if(convertView == null){
            // With a null parent the row is returned unattached, and the list view adds it itself.
            convertView = mInflater.inflate(R.layout.item_earnings_fragment,null,false);
            viewHolder = new ViewHolder();
            viewHolder.textView1 = (TextView) convertView.findViewById(R.id.Earning_textView1);
            viewHolder.textView2 = (TextView) convertView.findViewById(R.id.Earning_textView2);
            viewHolder.textView3 = (TextView) convertView.findViewById(R.id.Earning_textView3);
            viewHolder.textView4 = (TextView) convertView.findViewById(R.id.Earning_textView4);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        PurchaseAsset purchaseAsset = mList.get(position);
        // A null entry skips binding, so a recycled row keeps the text it showed before.
        if(purchaseAsset != null){
            viewHolder.textView1.setText(purchaseAsset.getName());
            viewHolder.textView2.setText(purchaseAsset.getOrderTime());
            // The loaner payment shows only its integer part, while the balance joins the
            // priceInteger and priceDecimal parts into one string; doubleValue throws if either
            // amount is null.
            viewHolder.textView3.setText(StringIntercept.priceInteger(purchaseAsset.getLoanerPayment().doubleValue()));
            viewHolder.textView4.setText(StringIntercept.priceInteger(purchaseAsset.getBalance().doubleValue()) + StringIntercept.priceDecimal(purchaseAsset.getBalance().doubleValue()));
        }

        return convertView;
    }

    class ViewHolder{
        TextView textView1;
        TextView textView2;
        TextView textView3;
        TextView textView4;
        ImageView imageView;
    }
}
