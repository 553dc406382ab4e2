package com.bravavex.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.bravavex.R;
import com.bravavex.adapter.PeriodOrderDetailAdapter;
import com.bravavex.beans.CompleteOrder;
import com.bravavex.beans.PeriodOrderDetail;
import com.bravavex.utils.NetWorkUtil;
import com.bravavex.utils.SpUtil;
import com.bravavex.view.Login_MyDialog_Views;
import com.bravavex.view.MyListView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Shows the details of an order that is waiting for payment, loading both the order
 * and its instalment (period) details.
 */
public class OrderDetailWaitPayActivity extends BaseActivity implements View.OnClickListener{

    public static final String TAG = "OrderDetailWaitPayActivity";
    private RelativeLayout forgeinCompany;
    private TextView forgeinCompanyLine;
    private TextView forgeinCompanyText;
    private RelativeLayout forgeinNumber;
    private TextView forgeinNumberLine;
    private TextView forgeinNumberText;
    private RelativeLayout fullMessage;
    private LinearLayout instalmentMessage;
    private Context mContext;
    private PeriodOrderDetailAdapter mDetailAdapter;
    private LinearLayout orderDetailAddress;
    private RelativeLayout orderDetailAloneProduct;
    private RelativeLayout orderDetailBottomBottom;
    private RelativeLayout orderDetailBottomButtonOne;
    private RelativeLayout orderDetailBottomButtonTwo;
    private TextView orderDetailBottomTextOne;
    private TextView orderDetailBottomTextTwo;
    private TextView orderDetailCompany;
    private TextView orderDetailCridit;
    private Button orderDetailCustomerService;
    private RelativeLayout orderDetailDefaltAddress;
    private TextView orderDetailFirstPay;
    private TextView orderDetailFreight;
    private TextView orderDetailFreightin;
    private TextView orderDetailInstalmentFinance;
    private TextView orderDetailInstalmentNine;
    private TextView orderDetailInstalmentNum;
    private TextView orderDetailInstalmentRest;
    private TextView orderDetailInstalmentTewn;
    private RelativeLayout orderDetailInvoice;
    private TextView orderDetailInvoiceType;
    private TextView orderDetailMerchantName;
    private TextView orderDetailNumber;
    private TextView orderDetailOne;
    private TextView orderDetailPayType;
    private TextView orderDetailPaymentTime;
    private TextView orderDetailPlaceOrderTime;
    private TextView orderDetailProductCount;
    private TextView orderDetailProductDesc;
    private SimpleDraweeView orderDetailProductImage;
    private TextView orderDetailProductNum;
    private TextView orderDetailProductPrice;
    private TextView orderDetailReal;
    private TextView orderDetailRealInt;
    private RelativeLayout orderDetailRemark;
    private TextView orderDetailRemarkLine;
    private TextView orderDetailRemarkText;
    private LinearLayout orderDetailRepayDetail;
    private TextView orderDetailSelfAddr;
    private LinearLayout orderDetailSelfAddress;
    private TextView orderDetailSendTime;
    private RelativeLayout orderDetailShop;
    private TextView orderDetailState;
    private TextView orderDetailTakeTime;
    private TextView orderDetailTakeType;
    private TextView orderDetailTotalPrice;
    private TextView orderDetailTotalPricein;
    private TextView orderDetailTransportType;
    private RelativeLayout orderDetailTwoStep;
    private TextView orderDetailUserAddr;
    private TextView orderDetailUserName;
    private TextView orderDetailUserPhone;
    private ImageView orderListBack;
    private RelativeLayout orderListMessage;
    private LinearLayout orderListMoreImageContainer;
    private HorizontalScrollView orderListMoreProduct;
    private ImageView orderListSearch;
    private TextView orderListTitle;
    private MyListView oredersDetailLv;

    private String tid;
    View view;

    private CompleteOrder completeOrder = new CompleteOrder();
    //分期订单细节
    private PeriodOrderDetail periodOrderDetail = new PeriodOrderDetail();
    //周期分期信息列表
    private List<PeriodOrderDetail.PeriodRepaymentInfosBean> mRepaymentInfosBeen = new ArrayList<>();

    /**
     * Reads the order id from the "oid" extra and, when present, starts two independent GET
     * requests for the same order: the order detail and its instalment detail. Both requests are
     * in flight at once, so either response may arrive first.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail_wait_pay);
        mContext = this;
        if (getIntent() != null) {
            tid = getIntent().getStringExtra("oid");
        }
        // Views are bound before any request is sent, because the response callbacks write to
        // fields such as oredersDetailLv.
        initViews();
        initData();
        initEvent();
        // Without an order id neither request is made; only the toast below is shown and the
        // screen keeps its initial state.
        if (tid != null) {
            //根据oid请求订单细节
            OkHttpUtils
                    .get()
                    .url(getString(R.string.root_url) + getString(R.string.get_order))
                    .addParams("uid", SpUtil.getStringValue(this, "loginid"))
                    .addParams("oid", tid)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, final Exception e, int id) {
                            Log.e(TAG, "e:" + e);
                            final Dialog dialog = new Login_MyDialog_Views(OrderDetailWaitPayActivity.this, R.style.MyDialog);
                            dialog.setCancelable(false);
                            dialog.show();
                            new Login_MyDialog_Views(OrderDetailWaitPayActivity.this, "网络连接失败，请连接网络！", "fail");
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    dialog.dismiss();
                                }
                            }, 1000);
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            Log.e(TAG, "订单详情response:" + response);
                            JsonObject jsonObject = NetWorkUtil.sObject(response);
                            JsonPrimitive jsonPrimitive = jsonObject.getAsJsonPrimitive("Code");
                            int intValue = jsonPrimitive.getAsInt();
                            if (intValue == 0) {
                                JsonElement jsonElement = jsonObject.get("Data");
                                completeOrder = new Gson().fromJson(jsonElement, CompleteOrder.class);
                                // getIsPeriod decides the layout. Instalment orders go to
                                // instalmentPay and all others to fullPay. This choice does not
                                // wait for the instalment request, which fills the repayment list
                                // separately.
                                if (completeOrder.getIsPeriod()) {
                                    Log.e(TAG, "分期订单详情：" + completeOrder.toString());
                                    instalmentPay();
                                } else {
                                    Log.e(TAG, "全额订单详情：" + completeOrder.toString());
                                    fullPay();

                                }

                            }


                        }

                    });
            //根据oid请求分期订单详细信息
            OkHttpUtils
                    .get()
                    .url(getString(R.string.root_url) + getString(R.string.get_period_order))
                    .addParams("uid", SpUtil.getStringValue(this, "loginid"))
                    .addParams("oid", tid)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, final Exception e, int id) {
                            Log.e(TAG, "订单分期详情信息e：" + e);
                            final Dialog dialog = new Login_MyDialog_Views(OrderDetailWaitPayActivity.this, R.style.MyDialog);
                            dialog.setCancelable(false);
                            dialog.show();
                            new Login_MyDialog_Views(OrderDetailWaitPayActivity.this, "网络连接失败，请连接网络！", "fail");
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    dialog.dismiss();
                                }
                            }, 1000);
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            Log.e(TAG, "订单分期详情信息response：" + response);
                            JsonObject jsonObject = NetWorkUtil.sObject(response);
                            int code = jsonObject.getAsJsonPrimitive("Code").getAsInt();
                            if (code == 0) {
                                if (!(jsonObject.get("Data") instanceof JsonNull)) {
                                    periodOrderDetail = new Gson().fromJson(jsonObject.get("Data"), PeriodOrderDetail.class);
                                    // Cleared before refilling, so that a repeated response
                                    // replaces the rows instead of appending duplicates.
                                    mRepaymentInfosBeen.clear();
                                    for (PeriodOrderDetail.PeriodRepaymentInfosBean b:periodOrderDetail.getPeriodRepaymentInfos()) {
                                        mRepaymentInfosBeen.add(b);
                                    }
                                    // The adapter receives both the row list and the whole
                                    // periodOrderDetail, and a new one is created on every
                                    // successful response.
                                    mDetailAdapter = new PeriodOrderDetailAdapter(mContext, mRepaymentInfosBeen, periodOrderDetail);
                                    oredersDetailLv.setAdapter(mDetailAdapter);
                                    mDetailAdapter.notifyDataSetChanged();

                                }

                            }
                        }
                    });
        } else {
            Toast.makeText(this, "订单号为空！", Toast.LENGTH_SHORT).show();
        }


    }


}
