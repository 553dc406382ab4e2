/*
 * Shows PurchaseAsset records as rows of item_invset_fragment with name, order time, loaner
 * payment and balance. Views are looked up once per inflated row and reused through a ViewHolder
 * kept in the row's tag.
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

public class InvestFragmentAdapter extends BaseAdapter {

    List<PurchaseAsset> mList;
    Context mContext;
    LayoutInflater mInflater;

    public InvestFragmentAdapter(Context context, List<PurchaseAsset> list) {
        this.mList = list;
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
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
        // The row id is simply the position in mList.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Inflation and view lookup happen only for new rows; recycled rows get their holder back
        // from the tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_invset_fragment, null);
            holder = new ViewHolder();
            holder.textView1 = (TextView) convertView.findViewById(R.id.Investment_textView1);
            holder.textView2 = (TextView) convertView.findViewById(R.id.Investment_textView2);
            holder.textView3 = (TextView) convertView.findViewById(R.id.Investment_textView3);
            holder.textView4 = (TextView) convertView.findViewById(R.id.Investment_textView4);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        PurchaseAsset purchaseAsset = mList.get(position);
        // A null entry skips all binding, so the row keeps whatever text it showed for its
        // previous item.
        if (purchaseAsset != null) {
            holder.textView1.setText(purchaseAsset.getName());
            holder.textView2.setText(purchaseAsset.getOrderTime());
            // The loaner payment uses priceInteger alone, while the balance below joins
            // priceInteger and priceDecimal of the same value; both getters must return non-null
            // numbers.
            holder.textView3.setText(StringIntercept.priceInteger(purchaseAsset.getLoanerPayment().doubleValue()));
            holder.textView4.setText(StringIntercept.priceInteger(purchaseAsset.getBalance().doubleValue()) + StringIntercept.priceDecimal(purchaseAsset.getBalance().doubleValue()));
        }
        return convertView;
    }

    class ViewHolder {
        TextView textView1;

        TextView textView2;

        TextView textView3;

        TextView textView4;

        ImageView imageView;
    }

}
