/*
 * Renders ProductsByUseClass entries as shop rows and lets a signed-in user add a product to the
 * cart from its row. getView inflates item_shop only when no recycled row is given, caches its
 * views in ViewHolder, then fills the image, title, minimum price and three badge panels from the
 * product. Tapping the cart panel opens LoginActivity when the stored "islogin" flag is false.
 * Otherwise it chains two requests: a GET to the Description endpoint for the product's full
 * details, then, from that callback, a POST to add_cart. PromptDialog.firstStep shows progress
 * before the chain, and each handled branch ends in successStep or failStep.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.bravavex.R;
import com.bravavex.activity.LoginActivity;
import com.bravavex.beans.FullProduct;
import com.bravavex.beans.ProductsByUseClass;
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
 * 首页 商城
 */

public class HomeShopAdapter extends BaseAdapter {
    /**
     * Stored as passed, without a copy, so getCount and getView always read the caller's current
     * list contents.
     */
    List<ProductsByUseClass> mList;
    Context mContext;
    LayoutInflater mInflater;

    public HomeShopAdapter(Context context, List<ProductsByUseClass> list) {
        this.mList = list;
        this.mContext = context;
        // The inflater is taken from the context once here, so getView does not look it up for
        // every row.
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
        // The row id is just the position, so ids move with the rows if the list order changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means there is no recycled row: inflate once, look up every view
        // once, and keep them in the tag so later binds of this row skip findViewById.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_shop, null);
            holder = new ViewHolder();
            holder.imageView1 = (ImageView) convertView.findViewById(R.id.imageView1);
            holder.textView1 = (TextView) convertView.findViewById(R.id.textView1);
            holder.textView3 = (TextView) convertView.findViewById(R.id.textView3);
            holder.textView5 = (TextView) convertView.findViewById(R.id.textView5);
            holder.textView6 = (TextView) convertView.findViewById(R.id.textView6);
            holder.mRelativeLayout1 = (RelativeLayout) convertView.findViewById(R.id.baoyou);
            holder.mRelativeLayout2 = (RelativeLayout) convertView.findViewById(R.id.fenqi);
            holder.mRelativeLayout3 = (RelativeLayout) convertView.findViewById(R.id.ziti);
            holder.mRelativeLayoutCart = (RelativeLayout) convertView.findViewById(R.id.HomeShop_Cart);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        ProductsByUseClass mProduct = mList.get(position);
        // The URL is the application's image base URL, then imgUrlName of the default picture,
        // then the literal "_400x400", then imgUrlExt of the same picture, so the size marker sits
        // between the name part and the extension part.
        holder.imageView1.setImageURI(Uri.parse(MyApplication.getInstance().getImageUrl() + StringIntercept
                .imgUrlName(mProduct.getDefaultPicture()) + "_400x400" + StringIntercept.imgUrlExt(mProduct.getDefaultPicture())));

        holder.textView1.setText(mProduct.getTitle());
        // The price text is priceInteger followed by priceDecimal of the same minimum price, so
        // getMinPrice must not return null.
        holder.textView3.setText(StringIntercept.priceInteger(mProduct.getMinPrice().doubleValue()) + StringIntercept.priceDecimal(mProduct.getMinPrice().doubleValue()));
        // Rows are recycled, so each badge gets an explicit visibility in every branch; otherwise
        // a row would keep the previous product's badges. When pick is true the ziti panel shows
        // and baoyou hides whatever the shipping price is. Otherwise baoyou shows only for a
        // shipping price of 0 or less, so 8 hides it and 0 shows it.
        if (mProduct.getPick()) {
            holder.mRelativeLayout3.setVisibility(View.VISIBLE);
            holder.mRelativeLayout1.setVisibility(View.GONE);
        } else {
            holder.mRelativeLayout3.setVisibility(View.GONE);

            //判断商品是否包邮 0包邮 否则就是邮费
            if (mProduct.getShppingPrice() > 0) {
                holder.mRelativeLayout1.setVisibility(View.GONE);
            } else {
                holder.mRelativeLayout1.setVisibility(View.VISIBLE);
            }
        }
        //判断商品是否为分期商品  true为分期 false为否
        if (mProduct.getPeriod()) {
            holder.mRelativeLayout2.setVisibility(View.VISIBLE);
        } else {
            holder.mRelativeLayout2.setVisibility(View.GONE);
        }

        // A new listener replaces the one from this row's previous product on every bind, so the
        // captured position always matches the product now shown.
        holder.mRelativeLayoutCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // The login state comes from the "islogin" preference flag; the user id sent below
                // comes from the "loginid" preference.
                if (SpUtil.getBooleanValue(mContext, "islogin")) {
                    //调用Description接口
                    PromptDialog.firstStep(v, mContext, "加入中...");
                    // The id parameter is read from mList when the user taps, not when the row was
                    // bound.
                    OkHttpUtils
                            .get()
                            .url(mContext.getString(R.string.root_url) + mContext.getString(R.string.Description))
                            .addParams("id", mList.get(position).getId())
                            .addParams("userid", SpUtil.getStringValue(mContext, "loginid"))
                            .build()
                            .execute(new StringCallback() {
                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    //网络连接失败
                                    PromptDialog.failStep(mContext, "网络连接失败", "fail");
                                }

                                @Override
                                public void onResponse(String response, int id) {
                                    // The response must carry an integer Code. The cart request
                                    // only goes out when Code is 0 and Data parses to a non-null
                                    // FullProduct; other outcomes show a failure prompt.
                                    JsonObject object = NetWorkUtil.sObject(response);
                                    int code = object.getAsJsonPrimitive("Code").getAsInt();
                                    if (code == 0) {
                                        Gson gson = new Gson();
                                        final FullProduct mFullProduct = gson.fromJson(object.get("Data"), FullProduct.class);
                                        // The POST carries uid, proid and count in the URL query
                                        // string and sends no form fields. proid comes from
                                        // element 0 of the specs' product list, and count is
                                        // always 1.
                                        if (mFullProduct != null) {
                                            //获取成功进行加入购物车
                                            OkHttpUtils
                                                    .post()
                                                    .url(mContext.getString(R.string.root_url) + mContext.getString(R.string.add_cart)
                                                            + "?uid=" + SpUtil.getStringValue(mContext, "loginid") + "&proid=" +
                                                            mFullProduct.getSpecs().getListProduct().get(0).getProductId()//默认用第一个产品
                                                            + "&count=" + String.valueOf(1))
                                                    .build().execute(new StringCallback() {
                                                @Override
                                                public void onError(Call call, Exception e, int id) {
                                                    //网络连接失败
                                                    PromptDialog.failStep(mContext, "网络连接失败", "fail");
                                                }

                                                @Override
                                                public void onResponse(String response, int id) {
                                                    Log.e("pageAdapter", "response：" + response);
                                                    JsonObject object = NetWorkUtil.sObject(response);
                                                    int code = object.getAsJsonPrimitive("Code").getAsInt();
                                                    // Code 0 shows the added-to-cart success prompt,
                                                    // code 500 shows the off-shelf message, and any
                                                    // other code shows the generic add-to-cart failure.
                                                    if (code == 0) {
                                                        PromptDialog.successStep(mContext, "加入购物车成功", "success");
                                                    } else if (code == 500) {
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
                    // Nothing about the pending add is saved, so after signing in the user has to
                    // tap the cart panel again.
                    mContext.startActivity(new Intent(mContext, LoginActivity.class));
                }
            }
        });
        return convertView;
    }

    /**
     * Holds one row's looked-up views; mRelativeLayout1, 2 and 3 are the baoyou, fenqi and ziti
     * panels, and mRelativeLayoutCart is the cart tap target.
     */
    class ViewHolder {

        ImageView imageView1;

        TextView textView1;

        TextView textView2;

        TextView textView3;

        TextView textView4;

        ImageView imageView2;

        TextView textView5;

        TextView textView6;

        RelativeLayout mRelativeLayout1;

        RelativeLayout mRelativeLayout2;

        RelativeLayout mRelativeLayout3;

        RelativeLayout mRelativeLayoutCart;
    }
}
