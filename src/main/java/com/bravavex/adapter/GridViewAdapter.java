/*
 * Shows one page of a longer SimpleProduct list in a grid. Several instances can share one list,
 * each with its own curIndex page number and the same pageSize. Item lookup, ids and binding all
 * shift the in-page position by curIndex * pageSize. Each cell shows the product's picture, title
 * and price.
 */
package com.bravavex.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.bravavex.R;
import com.bravavex.beans.SimpleProduct;
import com.bravavex.utils.MyApplication;
import com.bravavex.utils.StringIntercept;

import java.util.List;

public class GridViewAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<SimpleProduct> mDatas;

    private int curIndex;
    private int pageSize;

    public GridViewAdapter(Context context, List<SimpleProduct> mProuducts, int curIndex, int pageSize) {
        inflater = LayoutInflater.from(context);
        this.mDatas = mProuducts;
        this.curIndex = curIndex;
        this.pageSize = pageSize;
    }

    @Override
    public int getCount() {
        // Full pages report pageSize and the last page reports the remainder. With 20 products and
        // a pageSize of 8, pages 0 and 1 give 8, and page 2 gives 20 - 16 = 4. curIndex is
        // expected to name a page that starts inside the list.
        return mDatas.size() > (curIndex + 1) * pageSize ? pageSize : mDatas.size() - curIndex * pageSize;
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(curIndex * pageSize + position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the absolute index in the whole list, so the same position on different pages
        // gets a different id.
        return curIndex * pageSize + position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_fives, parent, false);
            viewHolder = new ViewHolder();

            viewHolder.OneFragmentImageView = (SimpleDraweeView) convertView.findViewById(R.id.OneFragment_ImageView);
            viewHolder.OneFragmentTextView = (TextView) convertView.findViewById(R.id.OneFragment_TextView);
            viewHolder.OneFragmentMoneyTextView = (TextView) convertView.findViewById(R.id.OneFragment_Money_TextView);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        int pos = position + curIndex * pageSize;

        String imgUrl = mDatas.get(pos).getDefaultPicture();
        if (imgUrl != null) {
            viewHolder.OneFragmentImageView.setImageURI(Uri.parse(MyApplication.getInstance().getImageUrl()
                                                            + StringIntercept.imgUrlName(imgUrl) + "_400x400" + StringIntercept.imgUrlExt(imgUrl)));
        } else {
            viewHolder.OneFragmentImageView.setImageURI(Uri.parse("res:///" + R.drawable.appicon));
        }

        viewHolder.OneFragmentTextView.setText(mDatas.get(pos).getTitle());
        // Appending "" turns the price value into its default string form, with no formatting
        // applied.
        viewHolder.OneFragmentMoneyTextView.setText(mDatas.get(pos).getPrice() + "");
        return convertView;
    }

    class ViewHolder {
        private SimpleDraweeView OneFragmentImageView;
        private TextView OneFragmentTextView;
        private TextView OneFragmentMoneyTextView;
    }
}
