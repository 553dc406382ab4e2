/*
 * Feeds a list view with cash-out records. Each row is inflated once from the item layout, and its
 * four text views are cached in a ViewHolder stored as the row's tag. When a row is recycled, that
 * holder is reused, so binding only resets texts. The adapter keeps the caller's list reference
 * rather than a copy, so count, items and rows always reflect that list's current contents.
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
import com.bravavex.beans.BuyerCashOutRecord;
import com.bravavex.utils.StringIntercept;

import java.util.List;

public class WithdrawFragmentAdapter extends BaseAdapter {

    /**
     * Shared with the caller. getCount, getItem and getView all index this same list, so an
     * adapter position is always the list index.
     */
    List<BuyerCashOutRecord> mList;
    Context mContext;

    LayoutInflater mInflater;

    public WithdrawFragmentAdapter(Context mContext, List<BuyerCashOutRecord> mList) {
        this.mList = mList;
        this.mContext = mContext;
        // Built once from the context so getView does not look up an inflater for every row.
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
        // The position doubles as the id, so ids stay tied to a record only while the list order
        // is unchanged.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // convertView is null only when the list view has no recycled row to offer; then the
        // layout is inflated and its children are looked up once.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_withdraw_fragment, null);
            viewHolder = new ViewHolder();

            viewHolder.textView1 = (TextView) convertView.findViewById(R.id.Withdraw_textView1);
            viewHolder.textView2 = (TextView) convertView.findViewById(R.id.Withdraw_textView2);
            viewHolder.textView3 = (TextView) convertView.findViewById(R.id.Withdraw_textView3);
            viewHolder.TextView_wf = (TextView) convertView.findViewById(R.id.TextView_wf);

            convertView.setTag(viewHolder);
        } else {
            // A recycled row already carries the holder set in the branch above, so the
            // findViewById lookups are skipped.
            viewHolder = (ViewHolder) convertView.getTag();
        }

        BuyerCashOutRecord moneyRecord = mList.get(position);
        if (moneyRecord != null) {
            String tradeId = moneyRecord.getTradeId();
            // An empty or missing trade id clears textView1.
            if (tradeId != null && !tradeId.isEmpty()) {

                viewHolder.textView1.setText(tradeId);

            } else {
                viewHolder.textView1.setText("");
            }
            viewHolder.textView2.setText(moneyRecord.getRecordTime());
            // Cash is a boxed Double and is passed through StringIntercept.priceInteger to get the
            // displayed text.
            viewHolder.textView3.setText(StringIntercept.priceInteger(moneyRecord.getCash()));

            viewHolder.TextView_wf.setText(moneyRecord.getStatus());

        }
        return convertView;
    }

    /**
     * Caches a row's child views so lookups happen once per inflated row rather than on every
     * bind.
     */
    class ViewHolder {
        TextView TextView_wf;
        TextView textView1;
        TextView textView2;
        TextView textView3;
        ImageView imageView;
        TextView textView4;
    }
}
