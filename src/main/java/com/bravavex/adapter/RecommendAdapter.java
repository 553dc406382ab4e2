/*
 * Binds a list of recommended products into rows showing the image, title, a pick-up or
 * free-shipping stamp, and either the instalment price with the number of periods or the full
 * price. Each row's cart button posts an add-to-cart request for one unit of that product and logs
 * the response. Row views are recycled through a ViewHolder stored in the view's tag, so every
 * bind resets each visibility it depends on.
 */
package com.bravavex.adapter;

import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.bravavex.R;
import com.bravavex.beans.Period;
import com.bravavex.beans.SimpleProduct;
import com.bravavex.utils.MyApplication;
import com.bravavex.utils.NetWorkUtil;
import com.bravavex.utils.SpUtil;
import com.bravavex.utils.StringIntercept;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

public class RecommendAdapter extends BaseAdapter {

    public static final String TAG = "RecommendAdapter";
    private Context mContext;
    /**
     * Products supplied by the caller. It must be non-null; getCount returns its size.
     */
    private List<SimpleProduct> mCommendProducts;
    private LayoutInflater mLayoutInflater;

    public RecommendAdapter(Context context, List<SimpleProduct> list) {
        this.mContext = context;
        this.mCommendProducts = list;
        this.mLayoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return mCommendProducts.size();
    }

    @Override
    public Object getItem(int position) {
        return mCommendProducts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;

        // New rows are inflated and their child views cached once; recycled rows reuse the holder
        // from their tag.
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.item_commend, null);
            viewHolder = new ViewHolder();
            viewHolder.commendImage = (SimpleDraweeView) convertView.findViewById(R.id.commend_image);
            viewHolder.commendName = (TextView) convertView.findViewById(R.id.commend_name);
            viewHolder.commendDesc = (TextView) convertView.findViewById(R.id.commend_desc);
            viewHolder.commendPriceInteger = (TextView) convertView.findViewById(R.id.commend_price_integer);
            viewHolder.commendPriceDecimal = (TextView) convertView.findViewById(R.id.commend_price_decimal);
            viewHolder.commendRide = (TextView) convertView.findViewById(R.id.commend_ride);
            viewHolder.commendNums = (TextView) convertView.findViewById(R.id.commend_nums);
            viewHolder.commendStamp = (RelativeLayout) convertView.findViewById(R.id.commend_stamp);
            viewHolder.commendStampText = (TextView) convertView.findViewById(R.id.commend_stamp_text);
            viewHolder.commendCart = (RelativeLayout) convertView.findViewById(R.id.commend_cart);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Builds the image address from the application's image base URL and the picture name,
        // with _400x400 inserted between the name and the extension parts that StringIntercept
        // splits out.
        viewHolder.commendImage.setImageURI(Uri.parse(MyApplication.getInstance().getImageUrl() +
                StringIntercept.imgUrlName(mCommendProducts.get(position).getDefaultPicture()) + "_400x400" +
                StringIntercept.imgUrlExt(mCommendProducts.get(position).getDefaultPicture())));
        viewHolder.commendName.setText(mCommendProducts.get(position).getTitle());
        Period period = mCommendProducts.get(position).getPeriod();

        // Pick-up takes precedence and shows the 自提 stamp. Otherwise a shipping price above 0.0
        // hides the stamp, and zero or less shows the 包邮 free-shipping stamp.
        if (mCommendProducts.get(position).getPick()) {
            viewHolder.commendStamp.setVisibility(View.VISIBLE);
            viewHolder.commendStampText.setText("自提");
        } else if (mCommendProducts.get(position).getShppingPrice() > 0.0) {
            viewHolder.commendStamp.setVisibility(View.GONE);
        } else {
            viewHolder.commendStamp.setVisibility(View.VISIBLE);
            viewHolder.commendStampText.setText("包邮");
        }

        // The instalment price is used only when the product is flagged as instalment and a Period
        // is present. Otherwise the full price is split into its integer and decimal parts, and
        // the multiplier and period count are hidden.
        if (mCommendProducts.get(position).isPeriod() && period != null) {
            viewHolder.commendPriceInteger.setText(StringIntercept.priceInteger(period.getPeriodPrice().doubleValue()));
            viewHolder.commendPriceDecimal.setText(StringIntercept.priceDecimal(period.getPeriodPrice().doubleValue()));
            viewHolder.commendRide.setVisibility(View.VISIBLE);
            viewHolder.commendNums.setVisibility(View.VISIBLE);
            // Number of instalments, shown next to the per-period price.
            viewHolder.commendNums.setText("" + period.getPeriodNum());
        } else {
            viewHolder.commendPriceInteger.setText(StringIntercept.priceInteger(mCommendProducts.get(position).getPrice().doubleValue()));
            viewHolder.commendPriceDecimal.setText(StringIntercept.priceDecimal(mCommendProducts.get(position).getPrice().doubleValue()));
            viewHolder.commendRide.setVisibility(View.GONE);
            viewHolder.commendNums.setVisibility(View.GONE);
        }

        // Adds one unit of this row's product id to the cart for the login id in shared
        // preferences. Login is not checked here, and the result is only logged, with Code parsed
        // from the response.
        viewHolder.commendCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                OkHttpUtils
                        .post()
                        .url(mContext.getString(R.string.root_url) + mContext.getString(R.string.add_cart) +
                                "?uid=" + SpUtil.getStringValue(mContext, "loginid") + "&proid=" +
                                mCommendProducts.get(position).getId() + "&count=" + String.valueOf(1))
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                Log.e(TAG, "e:" + e);
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                Log.e(TAG, "response:" + response);
                                JsonObject jsonObject = NetWorkUtil.sObject(response);
                                JsonPrimitive jsonPrimitive = jsonObject.getAsJsonPrimitive("Code");
                                int Code = jsonPrimitive.getAsInt();
                            }
                        });
            }
        });

        return convertView;
    }

    /**
     * Caches the row's child views for reuse when rows are recycled.
     */
    class ViewHolder {
        private SimpleDraweeView commendImage;
        private TextView commendName;
        private TextView commendDesc;
        private TextView commendPriceInteger;
        private TextView commendPriceDecimal;
        private TextView commendRide;
        private TextView commendNums;
        private RelativeLayout commendStamp;
        private TextView commendStampText;
        private RelativeLayout commendCart;
    }
}
