/*
 * Fills a ListView-style list with one row per installment of a single order. Each row shows the
 * shared product image and title, that period's amount due plus any overdue amount, the latest
 * repayment date, a status label and possibly a pay button. What a row shows depends on the
 * adapter-wide mInvestState and on each PeriodRepaymentInfo's repayment state, need-repayment flag
 * and two times. Tapping pay posts a repayment request with the saved login id and the period's
 * repayment id. If the reply has Code 0, it opens PayActivity with the row total and the returned
 * Data. Row views are reused through a ViewHolder stored in each view's tag.
 */
package com.bravavex.beans;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.JsonObject;
import com.bravavex.R;
import com.bravavex.activity.PayActivity;
import com.bravavex.utils.MyApplication;
import com.bravavex.utils.NetWorkUtil;
import com.bravavex.utils.PromptDialog;
import com.bravavex.utils.SpUtil;
import com.bravavex.utils.StringIntercept;
import com.bravavex.utils.VerificationUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Date;
import java.util.List;

import okhttp3.Call;

/**
 * 分期还款Adapter
 */
public class RepaymentAdapter extends BaseAdapter {
    /**
     * Kept as passed in, not copied. getCount and getItem read it on every call.
     */
    private List<PeriodRepaymentInfo> mRepaymentInfos;
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Read only as the denominator of the "period/total" label in the fallback branch of getView.
     */
    private int mTotalPeriod;

    /**
     * The image and title are the same for every row, since one adapter serves one order.
     */
    private String mImgUrl;
    private String mTitle;

    private int mInvestState; //投资状态
    private int mPeriodModelState; //还款计划的状态

    public RepaymentAdapter(List<PeriodRepaymentInfo> repaymentInfos, Context context, int totalPeriod, String imgUrl, String title, int InvestState, int PeriodModelState) {
        mRepaymentInfos = repaymentInfos;
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        mTotalPeriod = totalPeriod;
        mImgUrl = imgUrl;
        mTitle = title;
        mInvestState = InvestState;
        mPeriodModelState = PeriodModelState;
    }

    @Override
    public int getCount() {
        return mRepaymentInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return mRepaymentInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as its id.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        // A fresh view is inflated only when there is no recycled one. Otherwise the holder saved
        // in the tag gives back the already looked-up child views.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_repayment, null);
            viewHolder.repaymentImage = (SimpleDraweeView) convertView.findViewById(R.id.repayment_image);
            viewHolder.repaymentName = (TextView) convertView.findViewById(R.id.repayment_name);
            viewHolder.repaymentPrice1 = (TextView) convertView.findViewById(R.id.repayment_price1);
            viewHolder.repaymentPrice2 = (TextView) convertView.findViewById(R.id.repayment_price2);
            viewHolder.repaymentInstalments = (TextView) convertView.findViewById(R.id.repayment_instalments);
            viewHolder.repaymentDate = (TextView) convertView.findViewById(R.id.repayment_date);
            viewHolder.repaymentItem = (LinearLayout) convertView.findViewById(R.id.repayment_item);
            viewHolder.itemRepayGo = (Button) convertView.findViewById(R.id.item_repay_go);
            viewHolder.repaymentOverBg = (RelativeLayout) convertView.findViewById(R.id.repayment_over_bg);
            viewHolder.repaymentOverTime = (TextView) convertView.findViewById(R.id.repayment_over_time);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The image URL is built from the application's image base, then
        // StringIntercept.imgUrlName of mImgUrl, then "_80x80", then StringIntercept.imgUrlExt of
        // mImgUrl. When mImgUrl is null the image is not set at all.
        if (mImgUrl != null)
            viewHolder.repaymentImage.setImageURI(Uri.parse(MyApplication.getInstance().getImageUrl() + StringIntercept.imgUrlName(mImgUrl) + "_80x80" + StringIntercept.imgUrlExt(mImgUrl)));
        viewHolder.repaymentName.setText(mTitle);

        PeriodRepaymentInfo periodModel = mRepaymentInfos.get(position);
        // The row total adds the overdue amount to the scheduled amount, for example 100.50 + 5.25
        // = 105.75. It is passed to priceInteger and priceDecimal for the two price views. It is
        // final so the click listener can send the same figure to PayActivity.
        final double totalPrice = periodModel.getRepaymentAmount() + periodModel.getOverAmount();
        viewHolder.repaymentPrice1.setText(StringIntercept.priceInteger(totalPrice));
        viewHolder.repaymentPrice2.setText(StringIntercept.priceDecimal(totalPrice));
        viewHolder.repaymentDate.setText("本期最晚还款日：" + VerificationUtil.checkDateDay(periodModel.getExpireTime()));

        // Final so the click handler below can read the state this row was drawn with.
        final int state = mRepaymentInfos.get(position).getRepaymentState();
        //判断付款按钮可见性
        if ((mInvestState == 6 && mRepaymentInfos.get(position).isNeedRepayment()) || (mInvestState == 2 && mRepaymentInfos.get(position).isNeedRepayment())) {
            viewHolder.itemRepayGo.setVisibility(View.VISIBLE);
        } else {
            viewHolder.itemRepayGo.setVisibility(View.GONE);
        }

        // Both values are milliseconds from now. They turn negative once the expire time or the
        // repayment time has passed.
        long Expire = mRepaymentInfos.get(position).getExpireTime().getTime() - new Date().getTime();
        long Repaym = mRepaymentInfos.get(position).getRepaymentTime().getTime() - new Date().getTime();
        //未付款状态
        if ((state == 0) && (Repaym< 0) && mRepaymentInfos.get(position).isNeedRepayment()) {
            viewHolder.repaymentInstalments.setText("未还款");
            viewHolder.itemRepayGo.setVisibility(View.VISIBLE);
            viewHolder.repaymentOverBg.setVisibility(View.INVISIBLE);
        } else if (state == 1) {
            viewHolder.repaymentInstalments.setText("已还款");
            viewHolder.repaymentOverBg.setVisibility(View.INVISIBLE);
        } else if (state == 2) {
            viewHolder.repaymentInstalments.setText("已还款");
            viewHolder.repaymentOverBg.setVisibility(View.INVISIBLE);
        } else if (state == 8) {
            viewHolder.repaymentInstalments.setText("已还款");
            viewHolder.repaymentOverBg.setVisibility(View.INVISIBLE);
        } else if (state == 16) {
            viewHolder.repaymentInstalments.setText("逾期还款");
            viewHolder.repaymentOverBg.setVisibility(View.INVISIBLE);
        } else if (state == 4 && !mRepaymentInfos.get(position).isNeedRepayment()) {
            viewHolder.repaymentInstalments.setText("逾期还款");
            viewHolder.repaymentOverBg.setVisibility(View.INVISIBLE);
        } else if (state == 4 && mRepaymentInfos.get(position).isNeedRepayment()) {  //已逾期需要还款
            viewHolder.repaymentInstalments.setText("已逾期");

            // The overdue days are Expire divided by 86,400,000 ms with integer division, then
            // negated. For example, 2.5 days past expiry gives -216,000,000 / 86,400,000 = -2,
            // which shows as 2 days. Less than one day past shows 0 days.
            if (Expire < 0) {
                viewHolder.repaymentOverBg.setVisibility(View.VISIBLE);
                viewHolder.repaymentOverTime.setText("已逾期" + (-(Expire / (1000 * 60 * 60 * 24))) + "天");
            } else {
                viewHolder.repaymentOverBg.setVisibility(View.INVISIBLE);
            }
        } else if (state == 16 && !mRepaymentInfos.get(position).isNeedRepayment()) {
            viewHolder.repaymentInstalments.setText("逾期还款");
            viewHolder.repaymentOverBg.setVisibility(View.INVISIBLE);
        } else {
            // For example, period 3 of a 12-period plan shows "3/12".
            viewHolder.repaymentInstalments.setText(periodModel.getPeriodNum() + "/" + mTotalPeriod);
            viewHolder.repaymentOverBg.setVisibility(View.INVISIBLE);
        }

        //去还款
        viewHolder.itemRepayGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The progress dialog opens before any check. Every branch below closes it with
                // failStep or minuteStep.
                PromptDialog.firstStep(v, mContext, "还款中...");

                // Invest state 2 refuses the payment and asks the user to confirm receipt first.
                if (mInvestState == 2) {
                    PromptDialog.failStep(mContext, "请先确认收货再还分期款", "fail");
                } else if (mInvestState == 6) {
                    // Only unpaid (0) or overdue (4) periods send a request. Any other state fails
                    // at once.
                    if(state == 0 || state == 4) { //未付款或已逾期
                        String rid = mRepaymentInfos.get(position).getRepaymentId();
                        OkHttpUtils
                                .post()
                                .url(mContext.getString(R.string.root_url) + mContext.getString(R.string.submit_repayment) + "?uid=" + SpUtil.getStringValue(mContext, "loginid") + "&rid=" + rid + "&ip=")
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
                                        // Code 0 means the request was accepted. In that case Data
                                        // holds the transaction id, which is passed on as "tid".
                                        JsonObject sObject = NetWorkUtil.sObject(response);
                                        int code = sObject.getAsJsonPrimitive("Code").getAsInt();
                                        if (code == 0) {
                                            PromptDialog.minuteStep(mContext, "", "success");

                                            String tid = sObject.getAsJsonPrimitive("Data").getAsString();
                                            Intent intent = new Intent(mContext, PayActivity.class);
                                            intent.putExtra("flag", "repayment");
                                            // The amount sent is the same overdue-inclusive total
                                            // shown on the row.
                                            intent.putExtra("paymoney", totalPrice);
                                            intent.putExtra("tid", tid);
                                            mContext.startActivity(intent);
                                        } else {
                                            PromptDialog.failStep(mContext, "还款失败", "fail");
                                        }
                                    }
                                });
                    }else{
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
     * Holds the child views found once at inflation, so reused rows skip findViewById.
     */
    class ViewHolder {
        private SimpleDraweeView repaymentImage;
        private TextView repaymentName;
        private TextView repaymentPrice1;
        private TextView repaymentPrice2;
        private TextView repaymentInstalments;
        private TextView repaymentDate;
        private TextView repaymentOverTime;
        private RelativeLayout repaymentOverBg;
        private LinearLayout repaymentItem;
        private Button itemRepayGo;
    }
}
