/*
 * Binds SimpleProduct items to home list rows and runs an add-to-cart flow from each row's cart
 * button. getView reuses a tagged ViewHolder and sets the image, title, area, the shipping,
 * installment, pick and self stamps, and the price and installment texts. A click first checks the
 * stored login flag, and opens the login screen if the user is not logged in. Otherwise it shows a
 * progress prompt and runs two chained requests: a detail GET with the product and user ids, then,
 * on success, a cart POST for the first spec's product id with a count of 1.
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

public class HomeListPageAdapter extends BaseAdapter {

    /**
     * Shared with the caller by reference and read again at click time. A click therefore acts on
     * whatever item sits at the captured position when the click fires.
     */
    List<SimpleProduct> mList;
    Context mContext;
    LayoutInflater mInflater;

    public HomeListPageAdapter(Context mContext, List<SimpleProduct> mList) {
        this.mList = mList;
        this.mContext = mContext;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // Child views are looked up once per inflated row and kept in the tag; later binds only
        // reassign content. That is why every visibility below is set in both branches.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_home_list_page, null);
            viewHolder = new ViewHolder();

            viewHolder.imageView = (ImageView) convertView.findViewById(R.id.ImageView);
            viewHolder.textView1 = (TextView) convertView.findViewById(R.id.textView1);
            viewHolder.textView2 = (TextView) convertView.findViewById(R.id.textView2);
            viewHolder.textView3 = (TextView) convertView.findViewById(R.id.textView3);
            viewHolder.textView4 = (TextView) convertView.findViewById(R.id.textView4);
            viewHolder.textView5 = (TextView) convertView.findViewById(R.id.textView5);
            viewHolder.homeListStamp = (LinearLayout) convertView.findViewById(R.id.home_list_stamp);
            viewHolder.homeListStamp2 = (LinearLayout) convertView.findViewById(R.id.home_list_stamp2);
            viewHolder.homeListStamp3 = (LinearLayout) convertView.findViewById(R.id.home_list_stamp3);
            viewHolder.homeListStamp4 = (LinearLayout) convertView.findViewById(R.id.home_list_stamp4);
            viewHolder.Staging_money = (TextView) convertView.findViewById(R.id.Staging_money);
            viewHolder.Staging_sum = (TextView) convertView.findViewById(R.id.Staging_sum);
            viewHolder.homeListPageCart = (RelativeLayout) convertView.findViewById(R.id.home_list_page_cart);
            viewHolder.monthly_installment = (LinearLayout) convertView.findViewById(R.id.monthly_installment);
            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        //加载400x400尺寸的图片
        viewHolder.imageView.setImageURI(Uri.parse(MyApplication.getInstance().getImageUrl()
                + StringIntercept.imgUrlName(mList.get(position).getDefaultPicture()) + "_400x400" + StringIntercept.imgUrlExt(mList.get(position).getDefaultPicture())));

        //设置产品名称
        viewHolder.textView1.setText(mList.get(position).getTitle());
        //设置地区名称
        viewHolder.textView2.setText(mList.get(position).getAreaName());
        // A shipping price of exactly 0.00 hides the first stamp, and any other value shows it.
        if (mList.get(position).getShppingPrice() == 0.00) {
            viewHolder.homeListStamp.setVisibility(View.GONE);
        } else {
            viewHolder.homeListStamp.setVisibility(View.VISIBLE);
        }

        // The installment block is made INVISIBLE rather than GONE, so it keeps its space in the
        // row. The installment stamp, by contrast, is removed from the layout.
        if (mList.get(position).isPeriod()) {
            viewHolder.homeListStamp2.setVisibility(View.VISIBLE);
            viewHolder.monthly_installment.setVisibility(View.VISIBLE);
        } else {
            viewHolder.homeListStamp2.setVisibility(View.GONE);
            viewHolder.monthly_installment.setVisibility(View.INVISIBLE);
        }

        // The pick stamp and the self stamp each follow only their own flag, whatever the
        // installment state is.
        if (mList.get(position).getPick()) {
            viewHolder.homeListStamp3.setVisibility(View.VISIBLE);
        } else {
            viewHolder.homeListStamp3.setVisibility(View.GONE);
        }

        if (mList.get(position).getSelf()) {
            viewHolder.homeListStamp4.setVisibility(View.VISIBLE);
        } else {
            viewHolder.homeListStamp4.setVisibility(View.GONE);
        }


        // The integer and decimal parts from StringIntercept are joined into a single text for
        // this row.
        viewHolder.textView5.setText(StringIntercept.priceInteger(mList.get(position).getPrice()) + StringIntercept.priceDecimal(mList.get(position).getPrice()));

        viewHolder.Staging_money.setText(StringIntercept.priceInteger(mList.get(position).getPeriodPrice()));

        // Both arms of this branch set Staging_money. Its final text is the period object's price,
        // split into parts and joined, or "0" when the product has no period object.
        if (mList.get(position).getPeriod() != null) {
            viewHolder.Staging_money.setText(StringIntercept.priceInteger(mList.get(position).getPeriod().getPeriodPrice()) + StringIntercept.priceDecimal(mList.get(position).getPeriod().getPeriodPrice()));
        } else {
            viewHolder.Staging_money.setText("0");
        }

        // 点击加入购物车
        viewHolder.homeListPageCart.setOnClickListener(new View.OnClickListener() {
            // A new listener is attached on every bind and replaces the one a recycled row
            // carried. As a result, the captured final position always matches the item the row
            // now shows.
            @Override
            public void onClick(View v) {
                // 判断加入购物车的人是否登录
                if (SpUtil.getBooleanValue(mContext, "islogin")) {
                    // The progress prompt opens before the first request. Each outcome handled
                    // below closes the sequence with successStep or failStep.
                    PromptDialog.firstStep(v, mContext, "加入中...");

                    // 请求详情第一步
                    // 用于获取购物车所需要使用的ID
                    OkHttpUtils.get()
                            .url(mContext.getString(R.string.root_url) + mContext.getString(R.string.Description))
                            .addParams("id", mList.get(position).getId())
                            .addParams("userid", SpUtil.getStringValue(mContext, "loginid"))
                            .build()
                            .execute(new StringCallback() {
                                // A network failure on the detail request ends the flow here, and
                                // no cart request is sent.
                                @Override
                                public void onError(Call call, Exception e, int id) {

                                    PromptDialog.failStep(mContext, "网络连接失败", "fail");
                                }

                                @Override
                                public void onResponse(String response, int id) {

                                    // 解析第一次获取到的数据
                                    JsonObject jsonObject = NetWorkUtil.sObject(response);
                                    // Step one only continues when the response Code is 0. Any
                                    // other code shows a fail prompt.
                                    int code = jsonObject.getAsJsonPrimitive("Code").getAsInt();
                                    if (code == 0) {

                                        // The Data member is mapped onto FullProduct with Gson. A
                                        // null result skips the cart request and shows the fail
                                        // prompt.
                                        FullProduct mFullProduct = new Gson().fromJson(jsonObject.get("Data"), FullProduct.class);

                                        // 请求详情第二步
                                        // 实现对购物车的添加
                                        if (mFullProduct != null) {

                                            // The cart call is a POST whose parameters are placed
                                            // in the URL query string: the login id, the first
                                            // entry of the spec product list, and a fixed count of
                                            // 1. The spec list must therefore hold at least one
                                            // product.
                                            OkHttpUtils.post()
                                                    .url(mContext.getString(R.string.root_url) + mContext.getString(R.string.add_cart) +
                                                            "?uid=" + SpUtil.getStringValue(mContext, "loginid") +
                                                            "&proid=" + mFullProduct.getSpecs().getListProduct().get(0).getProductId() +
                                                            "&count=" + String.valueOf(1))
                                                    .build()
                                                    .execute(new StringCallback() {
                                                        @Override
                                                        public void onError(Call call, Exception e, int id) {
                                                            PromptDialog.failStep(mContext, "网络连接失败", "fail");
                                                        }

                                                        @Override
                                                        public void onResponse(String response, int id) {
                                                            // The raw cart response is written to the error log
                                                            // under the "pageAdapter" tag before it is parsed.
                                                            Log.e("pageAdapter", "response：" + response);
                                                            // 解析第二次获取到的数据
                                                            JsonObject jsonObject = NetWorkUtil.sObject(response);
                                                            // Code 0 shows the added prompt and 500 shows the
                                                            // off-shelf message. Every other code shows the
                                                            // generic add-to-cart failure prompt.
                                                            int code = jsonObject.getAsJsonPrimitive("Code").getAsInt();
                                                            if (code == 0) {
                                                                // 加入购物车成功后的提示弹窗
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
                    // 假如没有登录跳入登录界面
                    mContext.startActivity(new Intent(mContext, LoginActivity.class));
                }
            }
        });

        // The installment count also goes through priceInteger. A product with no period object
        // shows "0" here, matching the installment price above.
        if (mList.get(position).getPeriod() != null) {

            viewHolder.Staging_sum.setText(StringIntercept.priceInteger(mList.get(position).getPeriod().getPeriodNum()));

        } else {
            viewHolder.Staging_sum.setText("0");
        }

        return convertView;
    }

    /**
     * Holds the row's child views, found once when the row is inflated, so binding avoids repeated
     * findViewById calls.
     */
    class ViewHolder {
        ImageView imageView;
        TextView textView1;
        TextView textView2;
        TextView textView3;
        TextView textView4;
        TextView textView5;
        TextView textView6;
        LinearLayout homeListStamp;
        LinearLayout homeListStamp2;
        LinearLayout homeListStamp3;
        LinearLayout homeListStamp4;
        TextView Staging_money;
        TextView Staging_sum;
        LinearLayout monthly_installment;
        private RelativeLayout homeListPageCart;
    }
}
