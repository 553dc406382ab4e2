/*
 * Lists after-sale orders, showing each order's number and a resized image of its first product.
 * An apply control appears only when that product can be refunded, and tapping it opens
 * RefundDetailActivity with the order and product ids as extras. Every per-row product read uses
 * the first entry of getProductInfos, so each order needs at least one product. An empty list
 * makes get(0) throw IndexOutOfBoundsException.
 */
package com.bravavex.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.bravavex.R;
import com.bravavex.activity.RefundDetailActivity;
import com.bravavex.beans.AfterSellOrderModel;
import com.bravavex.utils.MyApplication;
import com.bravavex.utils.StringIntercept;

import java.util.List;

public class RefundAdapter extends BaseAdapter {
    private List<AfterSellOrderModel> mAfterSellOrderModels;
    private Context mContext;
    private LayoutInflater mInflater;

    public RefundAdapter(List<AfterSellOrderModel> afterSellOrderModels, Context context) {
        mAfterSellOrderModels = afterSellOrderModels;
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return mAfterSellOrderModels.size();
    }

    @Override
    public Object getItem(int position) {
        return mAfterSellOrderModels.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an id does not stay tied to an order if the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_refund, null);
            holder = new ViewHolder();
            holder.refundOrderNumber = convertView.findViewById(R.id.refund_order_number);
            holder.refundProductImg = convertView.findViewById(R.id.refund_product_img);
            holder.refundOrderState = convertView.findViewById(R.id.refund_order_state);
            holder.refundApply = convertView.findViewById(R.id.refund_apply);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.refundOrderNumber.setText(mAfterSellOrderModels.get(position).getOrderNumber());
        // The URL is the application's image base URL, then the imgUrlName part of the product
        // image path, then _400x400, then the imgUrlExt part.
        String imgUrl = mAfterSellOrderModels.get(position).getProductInfos().get(0).getProductImg();
        holder.refundProductImg.setImageURI(Uri.parse(MyApplication.getInstance().getImageUrl() + StringIntercept.imgUrlName(imgUrl) + "_400x400" + StringIntercept.imgUrlExt(imgUrl)));

        // Visibility is set in both branches because a recycled row would otherwise keep the apply
        // control's state from the order it showed before.
        if (mAfterSellOrderModels.get(position).getProductInfos().get(0).isCanRefund()) {
            holder.refundApply.setVisibility(View.VISIBLE);
        } else {
            holder.refundApply.setVisibility(View.GONE);
        }

        // A new listener is attached on every bind so that the captured position matches the order
        // now in the row. The flag extra is fixed at 1, while the order id, order number and first
        // product id identify what to refund.
        holder.refundApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(mContext, RefundDetailActivity.class);
                intent.putExtra("flag", 1);
                intent.putExtra("oid", mAfterSellOrderModels.get(position).getOrderId());
                intent.putExtra("ordernumber", mAfterSellOrderModels.get(position).getOrderNumber());
                intent.putExtra("pid", mAfterSellOrderModels.get(position).getProductInfos().get(0).getProductId());
                mContext.startActivity(intent);

            }
        });


        return convertView;
    }

    private class ViewHolder {
        private    TextView refundOrderNumber;
        private    SimpleDraweeView refundProductImg;
        private    TextView refundOrderState;
        private    RelativeLayout refundApply;
    }
}
