/*
 * Binds a list of Trace records to rows built from the foot_print_item layout. getView inflates a
 * row only when no recycled view is offered, keeps the row's child views in a ViewHolder stored as
 * its tag, and then fills the image, title, split price and two badge slots from the Trace at that
 * position. getCount, getItem and getView all read the same list, and the item id is simply the
 * position.
 */
package com.bravavex.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.bravavex.R;
import com.bravavex.beans.Trace;
import com.bravavex.utils.MyApplication;
import com.bravavex.utils.StringIntercept;

import java.util.List;

public class FootPrintAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Held by reference as passed to the constructor, so later changes the caller makes to this
     * list are what getCount and getView read.
     */
    private List<Trace> mProductList;

    public FootPrintAdapter(Context mContext, List<Trace> productList) {
        this.mContext = mContext;
        this.mProductList = productList;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return mProductList.size();
    }

    @Override
    public Object getItem(int i) {
        return mProductList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {

        ViewHolder viewHolder;
        // A recycled row already carries its ViewHolder as its tag, so the findViewById lookups
        // run only once per inflated row.
        if (convertView == null) {

            convertView = mInflater.inflate(R.layout.foot_print_item, null);

            viewHolder = new ViewHolder();

            viewHolder.footPrintImage = (SimpleDraweeView) convertView.findViewById(R.id.foot_print_image);
            viewHolder.footPrintName = (TextView) convertView.findViewById(R.id.foot_print_name);
            viewHolder.footPrintAmount = (TextView) convertView.findViewById(R.id.foot_print_amount);
            viewHolder.footPrintDesc = (TextView) convertView.findViewById(R.id.foot_print_desc);
            viewHolder.footPrintItemPriceInteger = (TextView) convertView.findViewById(R.id.foot_print_item_price_integer);
            viewHolder.footPrintItemPriceDecimal = (TextView) convertView.findViewById(R.id.foot_print_item_price_decimal);
            viewHolder.footPrintItemBgOne = (RelativeLayout) convertView.findViewById(R.id.foot_print_item_bg_one);
            viewHolder.footPrintItemOne = (TextView) convertView.findViewById(R.id.foot_print_item_one);
            viewHolder.footPrintItemBgTwo = (RelativeLayout) convertView.findViewById(R.id.foot_print_item_bg_two);
            viewHolder.footPrintItemTwo = (TextView) convertView.findViewById(R.id.foot_print_item_two);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        Trace product = mProductList.get(i);
        String imgUrl = product.getImgUrl();
        // The image address is the application's image base, then the name, then a "_400x400"
        // suffix, then the extension that StringIntercept splits out of the stored path. If those
        // parts are "abc" and ".jpg", the request ends in "abc_400x400.jpg".
        viewHolder.footPrintImage.setImageURI(Uri.parse(MyApplication.getInstance().getImageUrl()
                            + StringIntercept.imgUrlName(imgUrl) + "_400x400" + StringIntercept.imgUrlExt(imgUrl)));
        viewHolder.footPrintName.setText(mProductList.get(i).getProductTitle());
        // Amount and description are hidden on every bind, so this row never shows them, even when
        // the view is recycled.
        viewHolder.footPrintAmount.setVisibility(View.GONE);
        viewHolder.footPrintDesc.setVisibility(View.GONE);

        // 显示价格，分为整数和小数两个控件显示
        viewHolder.footPrintItemPriceInteger.setText(StringIntercept.priceInteger(mProductList.get(i).getProductPrice()));
        viewHolder.footPrintItemPriceDecimal.setText(StringIntercept.priceDecimal(mProductList.get(i).getProductPrice()));

        // 根据分期和自提的布尔值进行不同的显示
        if (mProductList.get(i).isPeriod() && mProductList.get(i).isPick()) {
            viewHolder.footPrintItemBgOne.setVisibility(View.VISIBLE);
            viewHolder.footPrintItemBgTwo.setVisibility(View.VISIBLE);
            viewHolder.footPrintItemOne.setText("分期");
            viewHolder.footPrintItemTwo.setText("自提");
        } else if (mProductList.get(i).isPeriod() && !mProductList.get(i).isPick()) {
            viewHolder.footPrintItemBgOne.setVisibility(View.VISIBLE);
            viewHolder.footPrintItemOne.setText("分期");
            viewHolder.footPrintItemBgTwo.setVisibility(View.GONE);
        } else if (!mProductList.get(i).isPeriod() && mProductList.get(i).isPick()) {
            viewHolder.footPrintItemBgOne.setVisibility(View.VISIBLE);
            viewHolder.footPrintItemOne.setText("自提");
            viewHolder.footPrintItemBgTwo.setVisibility(View.GONE);
        } else if (!mProductList.get(i).isPeriod() && !mProductList.get(i).isPick()) {
            viewHolder.footPrintItemBgOne.setVisibility(View.GONE);
            viewHolder.footPrintItemBgTwo.setVisibility(View.GONE);
        }

        return convertView;
    }

    class ViewHolder {
        private SimpleDraweeView footPrintImage;
        private TextView footPrintName;
        private TextView footPrintAmount;
        private TextView footPrintDesc;
        private TextView footPrintItemPriceInteger;
        private TextView footPrintItemPriceDecimal;
        private RelativeLayout footPrintItemBgOne;
        private TextView footPrintItemOne;
        private RelativeLayout footPrintItemBgTwo;
        private TextView footPrintItemTwo;
    }
}
