/*
 * Binds orders that are waiting for payment to ListView rows and starts payment for one of them.
 * Each row shows the first product of the order and the amount still due. Its next button posts a
 * pay request for that order, and a Code 0 response hands the returned TradeId to PayActivity
 * together with the flag payfinance; any other code, or a network error, ends in a failure prompt.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.bravavex.R;
import com.bravavex.activity.PayActivity;
import com.bravavex.beans.SimpleOrder;
import com.bravavex.utils.MyApplication;
import com.bravavex.utils.NetWorkUtil;
import com.bravavex.utils.PromptDialog;
import com.bravavex.utils.SpUtil;
import com.bravavex.utils.StringIntercept;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

public class WaitPayFinanceAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    /**
     * Backing list of orders, read by reference on every call, so the caller must notify the
     * adapter after changing it.
     */
    private List<SimpleOrder> mFinanceBeen;
    private Context mContext;

    /**
     * Takes the list first and the context second.
     */
    public WaitPayFinanceAdapter(List<SimpleOrder> financeBeen, Context context) {
        mFinanceBeen = financeBeen;
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return mFinanceBeen.size();
    }

    @Override
    public Object getItem(int i) {
        return mFinanceBeen.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * The holder is taken from the tag for recycled rows. The image, name, prices and listener are
     * all set again on each call so that no value from a previous order remains.
     */
    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        final ViewHolder viewHolder;
        if (view == null) {
            viewHolder = new ViewHolder();
            view = mInflater.inflate(R.layout.item_wait_pay_finance, null);
            viewHolder.waitPayFinanceImage = (SimpleDraweeView) view.findViewById(R.id.wait_pay_finance_image);
            viewHolder.waitPayFinanceName = (TextView) view.findViewById(R.id.wait_pay_finance_name);
            viewHolder.waitPayFinanceUnit = (TextView) view.findViewById(R.id.wait_pay_finance_unit);
            viewHolder.waitPayFinancePrice1 = (TextView) view.findViewById(R.id.wait_pay_finance_price1);
            viewHolder.waitPayFinancePrice2 = (TextView) view.findViewById(R.id.wait_pay_finance_price2);
            viewHolder.waitPayFinanceNext = (RelativeLayout) view.findViewById(R.id.wait_pay_finance_next);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // The row requires each order's product list to hold at least one entry, because only
        // entry 0 supplies the image and the title.
        String imgUrl = mFinanceBeen.get(position).getProductList().get(0).getProductImg();
        viewHolder.waitPayFinanceImage.setImageURI(Uri.parse(MyApplication.getInstance().getImageUrl() + StringIntercept.imgUrlName(imgUrl) +
                "_400x400" + StringIntercept.imgUrlExt(imgUrl)));
        viewHolder.waitPayFinanceName.setText(mFinanceBeen.get(position).getProductList().get(0).getProductTitle());
        // The amount due is the order amount minus the checked amount and the real amount. For
        // example, 100.0 - 20.0 - 30.0 = 50.0, which priceInteger and priceDecimal then write into
        // the two price views.
        double totalPrice = mFinanceBeen.get(position).getOrderAmount() - mFinanceBeen.get(position).getCheckAmount()
                - mFinanceBeen.get(position).getRealAmount();
        viewHolder.waitPayFinancePrice1.setText(StringIntercept.priceInteger(totalPrice));
        viewHolder.waitPayFinancePrice2.setText(StringIntercept.priceDecimal(totalPrice));
        // The listener is replaced on each bind, so position always refers to the order this row
        // currently displays.
        viewHolder.waitPayFinanceNext.setOnClickListener(new View.OnClickListener() {

                                                             @Override
                                                             public void onClick(View view) {
                                                                 // Shows the progress prompt before the request; both
                                                                 // callbacks below end it with a success or failure
                                                                 // step.
                                                                 PromptDialog.firstStep(view,mContext,"支付中...");
                                                                 // A POST to root_url plus pay_order, with uid from
                                                                 // SpUtil key loginid and oid from this order in the
                                                                 // query string.
                                                                 OkHttpUtils
                                                                         .post()
                                                                         .url(mContext.getString(R.string.root_url) + mContext.getString(R.string.pay_order) + "?" + "uid=" +
                                                                                 SpUtil.getStringValue(mContext, "loginid") + "&oid=" + mFinanceBeen.get(position).getOrderId())
                                                                         .build()
                                                                         .execute(new StringCallback() {
                                                                             @Override
                                                                             public void onError(Call call, Exception e, int i) {
                                                                                 PromptDialog.failStep(mContext,"网络连接失败","fail");
                                                                             }

                                                                             @Override
                                                                             public void onResponse(String s, int i) {
                                                                                 Log.e("finance", "支付融资response:" + s);
                                                                                 JsonObject object = NetWorkUtil.sObject(s);
                                                                                 // Reads Code from the parsed response; only 0 counts
                                                                                 // as success.
                                                                                 JsonPrimitive primitive = object.getAsJsonPrimitive("Code");
                                                                                 int result = primitive.getAsInt();
                                                                                 if (result == 0) {
                                                                                     // TradeId is read only on success. It is then passed
                                                                                     // to PayActivity as the extra tid, alongside the
                                                                                     // extra flag set to payfinance, and the activity is
                                                                                     // started from the adapter's context.
                                                                                     String tradeId = object.getAsJsonPrimitive("TradeId").getAsString();
                                                                                     PromptDialog.minuteStep(mContext,"支付跳转","success");
                                                                                     Intent intent = new Intent(mContext, PayActivity.class);
                                                                                     intent.putExtra("flag", "payfinance");
                                                                                     intent.putExtra("tid", tradeId);
                                                                                     mContext.startActivity(intent);
                                                                                 }else {
                                                                                     PromptDialog.failStep(mContext,"支付失败","fail");
                                                                                 }
                                                                             }
                                                                         });


                                                             }

                                                         }

        );
        return view;
    }

    /**
     * Per-row cache of the order row's child views, stored in the row's tag.
     */
    class ViewHolder {
        private SimpleDraweeView waitPayFinanceImage;
        private TextView waitPayFinanceName;
        private TextView waitPayFinanceUnit;
        private TextView waitPayFinancePrice1;
        private TextView waitPayFinancePrice2;
        private RelativeLayout waitPayFinanceNext;
    }
}
