/*
 * Binds collected products to ListView rows and lets the user add a product to the cart from its
 * row. getView fills the image, title, area, price, the free-shipping, instalment and pickup
 * stamps, and the instalment figures from the BuyerCollectProduct at that position, then sets a
 * click listener on the cart button. The click chains two HTTP requests: a GET for the full
 * product detail, then, when that returns Code 0 with data, a POST that adds one unit of the first
 * spec product. A user who is not logged in is sent to LoginActivity instead, and every network
 * outcome ends in a PromptDialog success or failure step.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.bravavex.R;
import com.bravavex.activity.LoginActivity;
import com.bravavex.beans.BuyerCollectProduct;
import com.bravavex.beans.FullProduct;
import com.bravavex.utils.MyApplication;
import com.bravavex.utils.NetWorkUtil;
import com.bravavex.utils.PromptDialog;
import com.bravavex.utils.SpUtil;
import com.bravavex.utils.StringIntercept;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

public class ShopShangdianAdapter extends BaseAdapter {


    /**
     * Backing list, read by reference on every call; the caller must call notifyDataSetChanged
     * after changing it.
     */
    List<BuyerCollectProduct> mList;

    Context mContext;
    LayoutInflater mInflater;

    public ShopShangdianAdapter(Context context, List<BuyerCollectProduct> list) {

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
    public View getView(final int position, View convertView, ViewGroup parent) {


        ViewHolder viewHolder;


        // Only new rows are inflated and have their child views looked up; recycled rows take the
        // holder back from their tag.
        if (convertView == null) {

            convertView = mInflater.inflate(R.layout.shop_shangdaian_item, null);

            viewHolder = new ViewHolder();

            viewHolder.mLinearLayoutbaoyou = (LinearLayout) convertView.findViewById(R.id.ShangDian_home_list_stamp_baoyou);
            viewHolder.mLinearLayoutfenqi = (LinearLayout) convertView.findViewById(R.id.ShangDian_home_list_stamp_fenqi);
            viewHolder.mLinearLayoutziti = (LinearLayout) convertView.findViewById(R.id.ShangDian_home_ziti);
            viewHolder.imageView = (ImageView) convertView.findViewById(R.id.ShangDian_ImageView);
            viewHolder.textView1 = (TextView) convertView.findViewById(R.id.ShangDian_textView1);
            viewHolder.textView2 = (TextView) convertView.findViewById(R.id.ShangDian_textView2);
            viewHolder.textView3 = (TextView) convertView.findViewById(R.id.ShangDian_textView3);
            viewHolder.textView4 = (TextView) convertView.findViewById(R.id.ShangDian_textView4);
            viewHolder.textView5 = (TextView) convertView.findViewById(R.id.ShangDian_textView5);
            viewHolder.textView6 = (TextView) convertView.findViewById(R.id.ShangDian_textView6);
            viewHolder.Staging_money = (TextView) convertView.findViewById(R.id.Staging_money);

            viewHolder.Staging_sum = (TextView) convertView.findViewById(R.id.Staging_sum);


            viewHolder.mRelativeLayoutAddCart = (RelativeLayout) convertView.findViewById(R.id.Shop_ShangDian_cart);

            convertView.setTag(viewHolder);

        } else {

            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The image URL is the app's image base, followed by the name part StringIntercept takes
        // from the stored path, then _400x400, then the extension part.
        viewHolder.imageView.setImageURI(Uri.parse(MyApplication.getInstance().getImageUrl()+ StringIntercept.imgUrlName(mList.get(position).getProductImg())+
                "_400x400"+ StringIntercept.imgUrlExt(mList.get(position).getProductImg())));
        viewHolder.textView1.setText(mList.get(position).getProductTitle());
        viewHolder.textView2.setText(mList.get(position).getAreaName());


//是否包邮
        if (mList.get(position).getShppingPrice() == 0) {
            // The free-shipping stamp shows only when the shipping price is exactly 0.
            viewHolder.mLinearLayoutbaoyou.setVisibility(View.VISIBLE);
        } else {
            viewHolder.mLinearLayoutbaoyou.setVisibility(View.GONE);
        }

        // The instalment and pickup stamps follow their two boolean flags. Each branch sets
        // visibility both ways, so a recycled row never keeps a stamp from an earlier product.
        if (mList.get(position).getIsPeriod() == true) {
            viewHolder.mLinearLayoutfenqi.setVisibility(View.VISIBLE);
        } else {
            viewHolder.mLinearLayoutfenqi.setVisibility(View.GONE);
        }

        if (mList.get(position).getPick() == true) {
            viewHolder.mLinearLayoutziti.setVisibility(View.VISIBLE);
        } else {
            viewHolder.mLinearLayoutziti.setVisibility(View.GONE);
        }
        // The price is spread over two text views through priceInteger and priceDecimal.
        viewHolder.textView5.setText(StringIntercept.priceInteger(mList.get(position).getProductPrice()));
        viewHolder.textView6.setText(StringIntercept.priceDecimal(mList.get(position).getProductPrice()));


//分期
        if (mList.get(position).getPeriod() != null) {
            // The instalment price joins both formatted parts into one view. Without a period
            // object the view shows "0".
            viewHolder.Staging_money.setText(StringIntercept.priceInteger(mList.get(position).getPeriod().getPeriodPrice()) +
                    StringIntercept.priceDecimal(mList.get(position).getPeriod().getPeriodPrice()));
        } else {

            viewHolder.Staging_money.setText("0");
        }
        // The instalment count is written only when a period object exists.
        if (mList.get(position).getPeriod() != null) {
            viewHolder.Staging_sum.setText(StringIntercept.priceInteger(mList.get(position).getPeriod().getPeriodNum()));
        }
        // A new listener is set on each bind so that it captures this call's position. A recycled
        // row therefore acts on the product it now shows, not on the one it was first inflated
        // for.
        viewHolder.mRelativeLayoutAddCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // The login state and the user id both come from SpUtil, under the keys islogin
                // and loginid.
                if (SpUtil.getBooleanValue(mContext, "islogin")) {
                    PromptDialog.firstStep(v,mContext,"加入中...");
                    // First request: a GET to root_url plus the Description string resource, with
                    // the product id and the user id as query parameters.
                    OkHttpUtils
                            .get()
                            .url(mContext.getString(R.string.root_url) + mContext.getString(R.string.Description))
                            .addParams("id", mList.get(position).getProductId())
                            .addParams("userid", SpUtil.getStringValue(mContext, "loginid"))
                            .build()
                            .execute(new StringCallback() {
                                @Override
                                public void onError(Call call, Exception e, int i) {
                                    PromptDialog.failStep(mContext,"网络连接失败","fail");
                                }

                                @Override
                                public void onResponse(String s, int i) {

                                    // The response is parsed by NetWorkUtil.sObject, and only Code
                                    // 0 goes on to the second request.
                                    JsonObject object = NetWorkUtil.sObject(s);
                                    int code = object.getAsJsonPrimitive("Code").getAsInt();
                                    if (code == 0) {
                                        Gson gson = new Gson();
                                        // The Data element is mapped to FullProduct with Gson; a
                                        // null result ends in the same failure prompt as a nonzero
                                        // code.
                                        FullProduct mFullProduct = gson.fromJson(object.get("Data"), FullProduct.class);
                                        if (mFullProduct != null) {
                                            // Second request: a POST with uid, proid and count in
                                            // the URL query. proid is the first entry of the spec
                                            // product list, not the collected product's own id,
                                            // and count is always 1.
                                            OkHttpUtils.post()
                                                    .url(mContext.getString(R.string.root_url) + mContext.getString(R.string.add_cart) + "?" + "uid=" + SpUtil.getStringValue(mContext, "loginid") + "&" +
                                                            "proid=" + mFullProduct.getSpecs().getListProduct().get(0).getProductId() + "&" + "count=" + String.valueOf(1))
                                                    .build()
                                                    .execute(new StringCallback() {
                                                        @Override
                                                        public void onError(Call call, Exception e, int i) {
                                                            PromptDialog.failStep(mContext,"网络连接失败","fail");
                                                        }

                                                        @Override
                                                        public void onResponse(String s, int i) {
                                                            Log.e("pageAdapter", "response：" + s);
                                                            JsonObject object = NetWorkUtil.sObject(s);
                                                            int code = object.getAsJsonPrimitive("Code").getAsInt();
                                                            // Code 0 reports success, 500 gets its own
                                                            // product-off-sale message, and any other code gets
                                                            // the generic add-to-cart failure.
                                                            if (code == 0) {
                                                                PromptDialog.successStep(mContext,"加入购物车成功","success");
                                                            } else if (code == 500) {
                                                                PromptDialog.failStep(mContext,"产品已下架","fail");
                                                            } else {
                                                                PromptDialog.failStep(mContext,"加入购物车失败","fail");
                                                            }
                                                        }
                                                    });
                                        } else {
                                            PromptDialog.failStep(mContext,"加入购物车失败","fail");
                                        }
                                    } else {
                                        PromptDialog.failStep(mContext,"加入购物车失败","fail");
                                    }
                                }
                            });
                } else {
                    // Without a login, LoginActivity is started from the adapter's context and no
                    // request is sent.
                    mContext.startActivity(new Intent(mContext, LoginActivity.class));
                }

            }
        });
        return convertView;

    }


    /**
     * Per-row cache of the child views and the cart button, stored in the row's tag.
     */
    class ViewHolder {
        ImageView imageView;
        TextView textView1;
        TextView textView2;
        TextView textView3;
        TextView textView4;
        TextView textView5;
        TextView textView6;
        TextView Staging_money;
        TextView Staging_sum;
        LinearLayout homeListStamp;
        LinearLayout mLinearLayoutbaoyou;
        LinearLayout mLinearLayoutfenqi;
        LinearLayout mLinearLayoutziti;
        RelativeLayout mRelativeLayoutAddCart;        ///添加到购物车

    }
}
