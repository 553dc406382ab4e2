/*
 * Lists instalment orders. Each row shows the order number, picture, title, remaining and total
 * repayment amounts, and a nested list of its periods driven by RepaymentAdapter. While periods
 * remain, a repay-all button is shown. Tapping it checks the order's invest state, and only state
 * 6 sends a pay_repayment_all POST. A response with Code 0 carries a trade id in Data, which goes
 * to PayActivity together with the remaining amount. Other codes and states end in a PromptDialog
 * failure.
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
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.JsonObject;
import com.bravavex.R;
import com.bravavex.activity.PayActivity;
import com.bravavex.beans.PeriodOrderModel;
import com.bravavex.beans.RepaymentAdapter;
import com.bravavex.utils.MyApplication;
import com.bravavex.utils.NetWorkUtil;
import com.bravavex.utils.PromptDialog;
import com.bravavex.utils.SpUtil;
import com.bravavex.utils.StringIntercept;
import com.bravavex.view.MyListView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

public class RepayAdapter extends BaseAdapter {
    private List<PeriodOrderModel> mPeriodOrderModels;
    private Context mContext;
    private LayoutInflater mInflater;

    /**
     * Holds the twelve child views of a repay_layout row. They are filled once at inflation and
     * read back from the tag on reuse.
     */
    class ViewHolder {
        private TextView repaymentOrdernumber;
        private SimpleDraweeView repaymentImage;
        private TextView repaymentName;
        private TextView repaymentPrice1;
        private TextView repaymentPrice2;
        private TextView repaymentState;
        private TextView repaymentInstalments;
        private MyListView repayLv;
        private Button repayClear;
        private RelativeLayout repayRest;
        private TextView repaymentMoney;
        private TextView repaymentMoneyOne;
    }

    public RepayAdapter(List<PeriodOrderModel> periodOrderModels, Context context) {
        mPeriodOrderModels = periodOrderModels;
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return mPeriodOrderModels.size();
    }

    @Override
    public Object getItem(int position) {
        return mPeriodOrderModels.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = mInflater.inflate(R.layout.repay_layout, null);
            holder = new ViewHolder();

            holder.repaymentOrdernumber = (TextView) convertView.findViewById(R.id.repayment_ordernumber);
            holder.repaymentImage = (SimpleDraweeView) convertView.findViewById(R.id.repayment_image);
            holder.repaymentName = (TextView) convertView.findViewById(R.id.repayment_name);
            holder.repaymentPrice1 = (TextView) convertView.findViewById(R.id.repayment_price1);
            holder.repaymentPrice2 = (TextView) convertView.findViewById(R.id.repayment_price2);
            holder.repaymentInstalments = (TextView) convertView.findViewById(R.id.repayment_instalments);
            holder.repaymentState = (TextView) convertView.findViewById(R.id.repayment_state);
            holder.repayLv = (MyListView) convertView.findViewById(R.id.repay_lv);
            holder.repayClear = (Button) convertView.findViewById(R.id.repay_clear);
            holder.repayRest = (RelativeLayout) convertView.findViewById(R.id.repay_rest);
            holder.repaymentMoney = (TextView) convertView.findViewById(R.id.repayment_money);
            holder.repaymentMoneyOne = (TextView) convertView.findViewById(R.id.repayment_money_one);
            convertView.setTag(holder);
        }

        holder.repaymentOrdernumber.setText(mPeriodOrderModels.get(position).getOrderNumber());

        // A null picture clears the image with a null Uri, so a recycled row does not keep the
        // previous order's picture. Otherwise the URL is the base image URL plus the imgUrlName
        // part, _400x400 and the imgUrlExt part of the picture path.
        if (mPeriodOrderModels.get(position).getPicture() != null) {
            holder.repaymentImage.setImageURI(Uri.parse(MyApplication.getInstance().getImageUrl() + StringIntercept.imgUrlName(mPeriodOrderModels.get(position).getPicture()) + "_400x400" + StringIntercept.imgUrlExt(mPeriodOrderModels.get(position).getPicture())));
        } else {
            holder.repaymentImage.setImageURI((Uri) null);
        }

        holder.repaymentName.setText(mPeriodOrderModels.get(position).getTitle());
        // The remaining amount is split across two views, the priceInteger piece and the
        // priceDecimal piece. The two pieces are joined again after ￥ in repaymentMoney.
        holder.repaymentPrice1.setText(StringIntercept.priceInteger(mPeriodOrderModels.get(position).getSurplusRepaymentAmount()));
        holder.repaymentPrice2.setText(StringIntercept.priceDecimal(mPeriodOrderModels.get(position).getSurplusRepaymentAmount()));
        holder.repaymentInstalments = (TextView) convertView.findViewById(R.id.repayment_instalments);
        holder.repaymentState.setText("全部还款");
        holder.repayLv = (MyListView) convertView.findViewById(R.id.repay_lv);
        // A fresh RepaymentAdapter is built on every bind, so the nested period list matches this
        // row's order even on a recycled row. It receives the order's period entries, total period
        // count, picture, title, invest state and period model state.
        RepaymentAdapter repaymentAdapter = new RepaymentAdapter(mPeriodOrderModels.get(position).getPeriodRepaymentInfos(), mContext, mPeriodOrderModels.get(position).getTotalPeriod(), mPeriodOrderModels.get(position).getPicture(), mPeriodOrderModels.get(position).getTitle(), mPeriodOrderModels.get(position).getInvestState(), mPeriodOrderModels.get(position).getPeriodModelState());
        holder.repayLv.setAdapter(repaymentAdapter);
        holder.repaymentMoney.setText("￥" + StringIntercept.priceInteger(mPeriodOrderModels.get(position).getSurplusRepaymentAmount()) + StringIntercept.priceDecimal(mPeriodOrderModels.get(position).getSurplusRepaymentAmount()));
        // Shows the total repayment amount in the same ￥, integer piece and decimal piece form.
        holder.repaymentMoneyOne.setText("￥" + StringIntercept.priceInteger(mPeriodOrderModels.get(position).getAllRepaymentAmount()) + StringIntercept.priceDecimal(mPeriodOrderModels.get(position).getAllRepaymentAmount()));


        // The button and the rest layout are both visible while getSurplusPeriodNum is above 0,
        // and both gone otherwise. Setting both branches keeps recycled rows from inheriting
        // another order's state.
        if (mPeriodOrderModels.get(position).getSurplusPeriodNum() > 0) {
            holder.repayClear.setVisibility(View.VISIBLE);
            holder.repayRest.setVisibility(View.VISIBLE);
        } else {
            holder.repayClear.setVisibility(View.GONE);
            holder.repayRest.setVisibility(View.GONE);
        }

        holder.repayClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The progress prompt opens before the state check. Each branch below, including
                // both network callbacks, ends it with failStep or minuteStep.
                PromptDialog.firstStep(v, mContext, "还款中...");

                // Invest state 2 is refused locally with a prompt to confirm receipt first. Any
                // state other than 2 or 6 fails without a request.
                if (mPeriodOrderModels.get(position).getInvestState() == 2) {
                    PromptDialog.failStep(mContext, "请先确认收货再还分期款", "fail");
                } else if (mPeriodOrderModels.get(position).getInvestState() == 6) {

                    // The user id comes from the loginid value in SpUtil and the order id from
                    // this row. Both go into the query string after root_url and
                    // pay_repayment_all.
                    OkHttpUtils.post()
                            .url(mContext.getString(R.string.root_url) + mContext.getString(R.string.pay_repayment_all) + "?uid=" + SpUtil.getStringValue(mContext, "loginid") + "&oid=" + mPeriodOrderModels.get(position).getOrderId() + "&ip=")
                            .build()
                            .execute(new StringCallback() {
                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    // A network failure is logged and shown as a connection
                                    // failure prompt.
                                    Log.e("RepayAdapter", "e:" + e);
                                    PromptDialog.failStep(mContext, "网络连接失败", "fail");
                                }

                                @Override
                                public void onResponse(String response, int id) {
                                    Log.e("RepayAdapter", "response:" + response);
                                    JsonObject jsonObject = NetWorkUtil.sObject(response);
                                    // Code 0 means the request was accepted, and in that case Data
                                    // holds the trade id as a string.
                                    int jsonCode = jsonObject.getAsJsonPrimitive("Code").getAsInt();
                                    if (jsonCode == 0) {
                                        PromptDialog.minuteStep(mContext, "", "success");
                                        String tid = jsonObject.getAsJsonPrimitive("Data").getAsString();

                                        // PayActivity receives flag allrepayment, the remaining
                                        // amount as paymoney and the trade id as tid.
                                        Intent intent = new Intent(mContext, PayActivity.class);
                                        intent.putExtra("flag", "allrepayment");
                                        intent.putExtra("paymoney", mPeriodOrderModels.get(position).getSurplusRepaymentAmount());
                                        intent.putExtra("tid", tid);
                                        mContext.startActivity(intent);

                                    } else if (jsonCode == 413) {
                                        // Codes 413 and 414 report unsettled overdue and due
                                        // repayments, and 401 reports a missing order. Any other
                                        // code shows the generic failure text.
                                        PromptDialog.failStep(mContext, "逾期还款没有结清", "fail");
                                    } else if (jsonCode == 414) {
                                        PromptDialog.failStep(mContext, "到期还款没有结清", "fail");
                                    } else if (jsonCode == 401) {
                                        PromptDialog.failStep(mContext, "订单不存在", "fail");
                                    } else {
                                        PromptDialog.failStep(mContext, "还款失败", "fail");
                                    }
                                }
                            });
                } else {
                    PromptDialog.failStep(mContext, "还款失败", "fail");
                }
            }
        });

        return convertView;
    }


}
