/*
 * Binds recommended-activity products into list rows with image, title, area name, instalment
 * price and count, full price, and three stamps. A tap on a row's cart button first checks login,
 * then fetches the product's full description. It adds the first listed spec's product id to the
 * cart. The outcome is shown through PromptDialog. Without login the tap opens LoginActivity
 * instead. Rows are recycled via a ViewHolder in the view tag, so each bind sets every text and
 * visibility again.
 */
package com.bravavex.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.bravavex.R;
import com.bravavex.activity.LoginActivity;
import com.bravavex.beans.FullProduct;
import com.bravavex.beans.SimpleProduct;
import com.bravavex.utils.MyApplication;
import com.bravavex.utils.NetWorkUtil;
import com.bravavex.utils.PromptDialog;
import com.bravavex.utils.SpUtil;
import com.bravavex.utils.StringIntercept;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

/**
 * Description:推荐活动适配器
 */
public class RecommendedActivityAdapter extends BaseAdapter {

    LayoutInflater mInflater;
    Context mContext;
    /**
     * Products supplied by the caller. It must be non-null; getCount returns its size.
     */
    List<SimpleProduct> mList;


    public RecommendedActivityAdapter(Context mContext, List<SimpleProduct> list) {
        this.mList = list;
        this.mContext = mContext;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // A new row is inflated and its child views cached in a holder. A recycled row takes its
        // holder from the tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_recommended, null);
            holder = new ViewHolder();
            holder.imageView = (SimpleDraweeView) convertView.findViewById(R.id.Recommended_ImageView);
            holder.textView1 = (TextView) convertView.findViewById(R.id.Recommended_textView1);
            holder.textView2 = (TextView) convertView.findViewById(R.id.Recommended_textView2);
            holder.textView3 = (TextView) convertView.findViewById(R.id.Recommended_Staging_money);
            holder.textView4 = (TextView) convertView.findViewById(R.id.Recommended_Staging_sum);
            holder.textView5 = (TextView) convertView.findViewById(R.id.Recommended_textView5);
            holder.mLinearLayout1 = (LinearLayout) convertView.findViewById(R.id.Recommended_home_list_stamp);
            holder.mLinearLayout2 = (LinearLayout) convertView.findViewById(R.id.Recommended_home_list_stamp2);
            holder.mLinearLayout3 = (LinearLayout) convertView.findViewById(R.id.Recommended_home_list_stamp3);
            holder.mRecommended_cart = (RelativeLayout) convertView.findViewById(R.id.Recommended_cart);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // With no default picture the image is cleared explicitly, so a recycled row does not keep
        // the previous product's picture.
        if (mList.get(position).getDefaultPicture() != null) {
            holder.imageView.setImageURI(Uri.parse(MyApplication.getInstance().getImageUrl() +
                    StringIntercept.imgUrlName(mList.get(position).getDefaultPicture()) + "_400x400" +
                    StringIntercept.imgUrlExt(mList.get(position).getDefaultPicture())));
        } else {
            holder.imageView.setImageURI((Uri) null);
        }
        holder.textView1.setText(mList.get(position).getTitle());
        holder.textView2.setText(mList.get(position).getAreaName());

        // Per-period price as integer part followed by decimal part. It falls back to "0" when the
        // product has no Period, and the period count below does the same.
        if (mList.get(position).getPeriod() != null) {
            holder.textView3.setText(StringIntercept.priceInteger(mList.get(position).getPeriod().getPeriodPrice().doubleValue()) + StringIntercept.priceDecimal(mList.get(position).getPeriod().getPeriodPrice().doubleValue()));
        } else {
            holder.textView3.setText("0");
        }

        if (mList.get(position).getPeriod() != null) {
            // The period count is passed through the price-integer formatter so it prints without
            // a decimal part.
            holder.textView4.setText(StringIntercept.priceInteger(mList.get(position).getPeriod().getPeriodNum()));
        } else {
            holder.textView4.setText("0");
        }

        // Full price, built from its integer and decimal parts like the per-period price. getPrice
        // must be non-null here.
        holder.textView5.setText(StringIntercept.priceInteger(mList.get(position).getPrice().doubleValue()) + StringIntercept.priceDecimal(mList.get(position).getPrice().doubleValue()));

        // Stamp 3 marks pick-up, stamp 1 marks free shipping (shipping price 0.0 or below), and
        // stamp 2 marks instalment sale. Stamp 1 is hidden when the product is pick-up.
        if (mList.get(position).getPick()) {
            holder.mLinearLayout3.setVisibility(View.VISIBLE);
            holder.mLinearLayout1.setVisibility(View.GONE);
        } else {
            holder.mLinearLayout3.setVisibility(View.GONE);
            if (mList.get(position).getShppingPrice() > 0.0) {
                holder.mLinearLayout1.setVisibility(View.GONE);
            } else {
                holder.mLinearLayout1.setVisibility(View.VISIBLE);
            }
        }
        // Stamp 2 depends only on the instalment flag, whatever the pick-up and shipping values
        // are.
        if (mList.get(position).isPeriod()) {
            holder.mLinearLayout2.setVisibility(View.VISIBLE);
        } else {
            holder.mLinearLayout2.setVisibility(View.GONE);
        }

        // The handler is set on each bind so it uses this row's position. A tap either starts the
        // two-request add-to-cart flow or, when not logged in, opens the login screen.
        holder.mRecommended_cart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //判断是否已经登录
                if (SpUtil.getBooleanValue(mContext, "islogin")) {
                    //更多规格接口，获取id，在向购物车添加，
                    PromptDialog.firstStep(v, mContext, "加入中...");
                    // First request: GET the product description by product id and user id. Its
                    // Data is needed because the cart request takes a spec-level product id, not
                    // the list item's id.
                    OkHttpUtils
                            .get()
                            .url(mContext.getString(R.string.root_url) + mContext.getString(R.string.Description))
                            .addParams("id", mList.get(position).getId())
                            .addParams("userid", SpUtil.getStringValue(mContext, "loginid"))
                            .build()
                            .execute(new StringCallback() {
                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    PromptDialog.failStep(mContext, "网络连接失败", "fail");
                                }

                                @Override
                                public void onResponse(String response, int id) {
                                    JsonObject jsonObject = NetWorkUtil.sObject(response);

                                    // Code 0 means the description came back. Any other code, or
                                    // Data that deserializes to null, ends in the add-to-cart
                                    // failure prompt.
                                    int Code = jsonObject.getAsJsonPrimitive("Code").getAsInt();
                                    if (Code == 0) {
                                        FullProduct mFullProduct = new Gson().fromJson(jsonObject.get("Data"), FullProduct.class);
                                        if (mFullProduct != null) {
                                            // Second request: POST one unit of the first spec in
                                            // the product's list. This needs Specs and a non-empty
                                            // list, since get(0) throws on an empty one.
                                            OkHttpUtils
                                                    .post()
                                                    .url(mContext.getString(R.string.root_url) + mContext.getString(R.string.add_cart) +
                                                            "?uid=" + SpUtil.getStringValue(mContext, "loginid") + "&proid=" +
                                                            mFullProduct.getSpecs().getListProduct().get(0).getProductId() +
                                                            "&count=" + String.valueOf(1))
                                                    .build()
                                                    .execute(new StringCallback() {
                                                        @Override
                                                        public void onError(Call call, Exception e, int id) {
                                                            PromptDialog.failStep(mContext, "网络连接失败", "fail");
                                                        }

                                                        @Override
                                                        public void onResponse(String response, int id) {
                                                            Log.e("pageAdapter", "response：" + response);
                                                            JsonObject jsonObject = NetWorkUtil.sObject(response);

                                                            // Code 0 confirms the item was added, 500 reports
                                                            // the product as taken off sale, and any other code
                                                            // shows a generic failure.
                                                            int Code = jsonObject.getAsJsonPrimitive("Code").getAsInt();
                                                            if (Code == 0) {
                                                                PromptDialog.successStep(mContext, "加入购物车成功", "success");
                                                            } else if (Code == 500) {
                                                                PromptDialog.failStep(mContext, "产品已下架", "fail");
                                                            } else {
                                                                PromptDialog.failStep(mContext, "加入购物车失败", "fail");
                                                            }
                                                        }
                                                    });
                                        } else {
                                            PromptDialog.failStep(mContext, "加入购物车失败", "fail");
                                        }
                                    } else {
                                        PromptDialog.failStep(mContext, "加入购物车失败", "fail");
                                    }
                                }
                            });
                } else {
                    // Not logged in: the tap opens LoginActivity and sends no request.
                    mContext.startActivity(new Intent(mContext, LoginActivity.class));
                }
            }
        });
        return convertView;
    }

    /**
     * Holds the row's child views; three layouts hold the free-shipping, instalment and pick-up
     * stamps.
     */
    class ViewHolder {
        SimpleDraweeView imageView;
        TextView textView1;
        TextView textView2;
        TextView textView3;
        TextView textView4;
        TextView textView5;
        TextView textView6;
        LinearLayout mLinearLayout1;
        LinearLayout mLinearLayout2;
        LinearLayout mLinearLayout3;
        RelativeLayout mRecommended_cart;
    }
}
