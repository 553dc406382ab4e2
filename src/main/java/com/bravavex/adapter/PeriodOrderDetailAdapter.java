/*
 * Binds the instalment repayment schedule of one order into list rows: for each period it shows
 * the period label, the amount, a status text worked out from the repayment state code and the
 * parsed due and expiry dates, and a pay button. The order-level invest state controls whether the
 * pay button is shown and what a tap does. A tap for a payable period posts a repayment request.
 * On success it opens PayActivity with the returned transaction id. Row views are recycled through
 * a ViewHolder kept in each view's tag.
 */
package com.bravavex.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.bravavex.R;
import com.bravavex.activity.PayActivity;
import com.bravavex.beans.PeriodOrderDetail;
import com.bravavex.utils.NetWorkUtil;
import com.bravavex.utils.PromptDialog;
import com.bravavex.utils.SpUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

public class PeriodOrderDetailAdapter extends BaseAdapter {

    private Context mContext;
    private List<PeriodOrderDetail.PeriodRepaymentInfosBean> mRepaymentInfosBeen;
    private LayoutInflater mInflater;
    /**
     * Order-level data passed in by the caller; getView rereads its model and invest state on
     * every call, so changes to this object appear on the next redraw.
     */
    private PeriodOrderDetail mPeriodOrderDetail;
    private int mPeriodModelState;
    /**
     * Overwritten on every getView call. The click listeners read this field when tapped rather
     * than a captured copy, so they see the value from the most recent bind.
     */
    private int mInvestState;

    public PeriodOrderDetailAdapter(Context context, List<PeriodOrderDetail.PeriodRepaymentInfosBean> list, PeriodOrderDetail mPeriodOrderDetail) {
        this.mContext = context;
        this.mRepaymentInfosBeen = list;
        this.mInflater = LayoutInflater.from(mContext);
        this.mPeriodOrderDetail = mPeriodOrderDetail;
    }

    @Override
    public int getCount() {
        // The list must be non-null; its size is the number of periods shown.
        return mRepaymentInfosBeen.size();
    }

    @Override
    public Object getItem(int position) {
        return mRepaymentInfosBeen.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final ViewHolder viewHolder;
        mPeriodModelState = mPeriodOrderDetail.getPeriodModelState();
        mInvestState = mPeriodOrderDetail.getInvestState();

        // A recycled row already carries its ViewHolder in the tag, so the lookups below run only
        // when a new row is inflated.
        if (convertView != null) {
            viewHolder = (ViewHolder) convertView.getTag();
        } else {
            viewHolder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_period_order_detail, null);
            viewHolder.itemPeriodDetailNum = (TextView) convertView.findViewById(R.id.item_period_detail_num);
            viewHolder.itemPeriodDetailMoney = (TextView) convertView.findViewById(R.id.item_period_detail_money);
            viewHolder.itemPeriodDetailGopay = (TextView) convertView.findViewById(R.id.item_period_detail_gopay);
            viewHolder.itemPeriodDetailState = (TextView) convertView.findViewById(R.id.item_period_detail_state);
            viewHolder.gopayItem = (RelativeLayout) convertView.findViewById(R.id.gopay_item);
            convertView.setTag(viewHolder);
        }

        Log.e("Adapter", mRepaymentInfosBeen.get(position).toString());

        // Renders the period number in the 第N期 form, e.g. period 3 becomes 第3期.
        viewHolder.itemPeriodDetailNum.setText("第" + mRepaymentInfosBeen.get(position).getPeriodNum() + "期");

        viewHolder.itemPeriodDetailMoney.setText("￥" + mRepaymentInfosBeen.get(position).getRepaymentAmount());

        // Repayment state code of this period. It picks the status text below and, for codes 0 and
        // 4, whether a tap may submit a repayment.
        final int state = mRepaymentInfosBeen.get(position).getRepaymentState();
        final long mExpireTime;
        final long mRepaymentDate;

        // Both offsets start at 0. If a parse throws, the offsets not yet computed stay 0, so a
        // state-0 row with an unparsable repayment date shows the not-yet-due text, and an overdue
        // row shows empty text.
        long msToExpire = 0;
        long msToRepayment = 0;
        // The +08:00 suffix is matched as literal characters, so the parsed time is read in the
        // device's default time zone. A new formatter is built per row because SimpleDateFormat
        // keeps mutable state.
        SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss+08:00");
        try {
            mExpireTime = mSimpleDateFormat.parse(mRepaymentInfosBeen.get(position).getExpireTime()).getTime();
            msToExpire = mExpireTime - new Date().getTime();
            mRepaymentDate = mSimpleDateFormat.parse(mRepaymentInfosBeen.get(position).getRepaymentTime()).getTime();
            msToRepayment = mRepaymentDate - new Date().getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (state == 0) {
            // Unpaid period: once the repayment date is in the past it reads as not repaid,
            // otherwise as not yet due.
            if (msToRepayment < 0) {
                viewHolder.itemPeriodDetailState.setText("未还款");
            } else {
                viewHolder.itemPeriodDetailState.setText("未到还款日期");
            }
        } else if (state == 1) {
            viewHolder.itemPeriodDetailState.setText("正常还款");
        } else if (state == 2) {
            viewHolder.itemPeriodDetailState.setText("提前还款");
        } else if (state == 8) {
            viewHolder.itemPeriodDetailState.setText("提前全部还款");
        } else if (state == 16 && !mRepaymentInfosBeen.get(position).isIsNeedRepayment()) {
            viewHolder.itemPeriodDetailState.setText("逾期还款");

        } else if (state == 4 && !mRepaymentInfosBeen.get(position).isIsNeedRepayment()) {
            viewHolder.itemPeriodDetailState.setText("逾期还款");
        } else if (state == 4 && mRepaymentInfosBeen.get(position).isIsNeedRepayment()) {
            if (msToExpire < 0) {
                // Whole overdue days, truncated toward zero: msToExpire of -90,000,000 ms divides
                // by 86,400,000 to -1, negated to 1, giving 已逾期1天. Less than one full day overdue
                // shows 0 days.
                viewHolder.itemPeriodDetailState.setText("已逾期" + (-(msToExpire / (1000 * 60 * 60 * 24))) + "天");
            } else {
                viewHolder.itemPeriodDetailState.setText("");
            }
        } else if (state == 16 && mRepaymentInfosBeen.get(position).isIsNeedRepayment()) {
            if (msToExpire < 0) {
                viewHolder.itemPeriodDetailState.setText("已逾期" + (-(msToExpire / (1000 * 60 * 60 * 24))) + "天");
            } else {
                viewHolder.itemPeriodDetailState.setText("");
            }
        }

        // && binds tighter than ||, so the row is payable when it still needs repayment and the
        // invest state is 6 or 2. GONE on the container hides the button with it.
        if (mInvestState == 6 && mRepaymentInfosBeen.get(position).isIsNeedRepayment() ||
                mInvestState == 2 && mRepaymentInfosBeen.get(position).isIsNeedRepayment()) {
            viewHolder.gopayItem.setVisibility(View.VISIBLE);
            viewHolder.itemPeriodDetailGopay.setVisibility(View.VISIBLE);
        } else {
            viewHolder.gopayItem.setVisibility(View.GONE);
        }

        // The listener is replaced on every bind so it captures this row's position and state
        // rather than those of the row the view was recycled from.
        viewHolder.itemPeriodDetailGopay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The progress dialog opens first. Every branch then closes it through failStep or
                // through the network callbacks.
                PromptDialog.firstStep(v, mContext, "还款中...");
                // Invest state 2 blocks payment with a prompt to confirm receipt of the goods
                // first.
                if (mInvestState == 2) {
                    PromptDialog.failStep(mContext, "请先确认收货再还分期款", "fail");
                } else if (mInvestState == 6) {
                    // Only unpaid (0) and state-4 periods may be submitted. Other states end in
                    // the failure prompt.
                    if (state == 0 || state == 4) {
                        String rid = mRepaymentInfosBeen.get(position).getRepaymentId();
                        // POSTs the repayment id together with the login id kept in shared
                        // preferences. The ip parameter is sent empty.
                        OkHttpUtils
                                .post()
                                .url(mContext.getString(R.string.root_url) +
                                        mContext.getString(R.string.submit_repayment) +
                                        "?uid=" +
                                        SpUtil.getStringValue(mContext, "loginid") +
                                        "&rid=" + rid + "&ip="
                                )
                                .build()
                                .execute(new StringCallback() {
                                    @Override
                                    public void onError(Call call, Exception e, int id) {
                                        Log.e("RepayAdapter", "e" + e);
                                        PromptDialog.failStep(mContext, "网络连接失败", "fail");
                                    }

                                    @Override
                                    public void onResponse(String response, int id) {
                                        Log.e("RepayAdapter", "response" + response);
                                        JsonObject jsonObject = NetWorkUtil.sObject(response);
                                        // Code 0 means the repayment was created. Any other code
                                        // shows the failure prompt.
                                        int Code = jsonObject.getAsJsonPrimitive("Code").getAsInt();
                                        if (Code == 0) {
                                            PromptDialog.minuteStep(mContext, "", "success");
                                            // Data holds the transaction id. PayActivity receives
                                            // it with flag "repayment" to carry on the payment.
                                            String tid = jsonObject.getAsJsonPrimitive("Data").getAsString();
                                            Intent mIntent = new Intent(mContext, PayActivity.class);
                                            mIntent.putExtra("flag", "repayment");
                                            mIntent.putExtra("tid", tid);
                                            mContext.startActivity(mIntent);

                                        } else {
                                            PromptDialog.failStep(mContext, "还款失败", "fail");
                                        }
                                    }
                                });
                    } else {
                        PromptDialog.failStep(mContext, "还款失败", "fail");
                    }
                } else {
                    PromptDialog.failStep(mContext, "还款失败", "fail");
                }
            }
        });
        return convertView;
    }

    /**
     * Caches the row's child views so recycled rows skip findViewById.
     */
    class ViewHolder {
        private TextView itemPeriodDetailNum;
        private TextView itemPeriodDetailMoney;
        private TextView itemPeriodDetailGopay;
        private TextView itemPeriodDetailState;
        private RelativeLayout gopayItem;
    }
}
