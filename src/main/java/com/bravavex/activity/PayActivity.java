/*
 * Runs the checkout screen for one trade. It reads a flag and a trade id from the launching
 * intent, then fires several asynchronous HTTP requests whose replies may arrive in any order: the
 * user's phone, the cashier's amount and balance, up to 100 orders, and one order's details when
 * an oid is given. Bank-card payment starts BankcardPayActivity and also polls the trade status
 * through mRunnable every 1500 ms until the server reports it complete, then posts a PayBankEvent
 * carrying the flag. Balance payment goes through a breakdown popup and then a six-digit keypad
 * popup; the digits build up in mStringBuffer and are sent as an MD5Util digest. The flag string
 * decides the amount breakdown, where back navigation leads and which screen follows a successful
 * payment.
 */
package com.bravavex.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.bravavex.R;
import com.bravavex.beans.BuyerBasicInfo;
import com.bravavex.beans.CashierInfo;
import com.bravavex.beans.CompleteOrder;
import com.bravavex.beans.PayTrade;
import com.bravavex.beans.SimpleOrder;
import com.bravavex.beans.search;
import com.bravavex.custom.PayBankEvent;
import com.bravavex.utils.MD5Util;
import com.bravavex.utils.MyApplication;
import com.bravavex.utils.NetWorkUtil;
import com.bravavex.utils.PromptDialog;
import com.bravavex.utils.SpUtil;
import com.bravavex.utils.StringIntercept;
import com.bravavex.view.Login_MyDialog_Views;
import com.bravavex.view.MyDialog_Views;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * 支付界面 选择支付方式
 */

public class PayActivity extends BaseActivity implements View.OnClickListener {
    // 上一个界面传递过来的交易ID
    private String tid;

    // 上一个界面传递过来的不同的标识符
    private String flag;

    // 返回键
    private ImageView titleLeft;
    // title标题
    private TextView titleName;
    // 支付金额
    private TextView payMoney;
    // 确认支付
    private Button pay;
    // 易贷贷
    private RelativeLayout payYimadai;
    // 余额支付
    private RelativeLayout payBalance;
    // 余额支付下面的这个小line
    private TextView payBalanceLine;

    // 展示余额支付的布局
    private PopupWindow popupWindow;
    // 余额支付密码的布局
    private PopupWindow payPopupWindow;

    // 判断是否结束
    private boolean end = true;
    // 从上一个界面传递过来的逾期金额
    private double overAmount = 0;
    final int[] bank = {0};
    // dialog 的 显示判断符
    private boolean dia = true;
    private boolean bankPay = true;

    /**
     * Main-thread handler that schedules mRunnable. The same instance must be used for postDelayed
     * and removeCallbacks, otherwise the removals in onDestroy and onActivityResult would not
     * cancel the polling.
     */
    private Handler mHandler = new Handler();

    /**
     * Checks the trade status once per run and reschedules itself 1500 ms later only while the
     * reply has Code 0 and the trade is not complete. A network error or a non-zero Code ends
     * polling without rescheduling. It is started by the pay button and stopped by completion, by
     * a "back" result in onActivityResult, or by onDestroy.
     */
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {

            // OKHttp发送信息，查询支付的状态
            OkHttpUtils.get().url(getString(R.string.root_url) + getString(R.string.get_trade))
                    .addParams("uid", SpUtil.getStringValue(PayActivity.this, "loginid"))
                    .addParams("tid", tid)
                    .build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {

                    Log.e(TAG, "trade:e:" + e);
                    // Nothing reposts the runnable after this failure, so polling stops here.
                    PromptDialog.failStep(PayActivity.this, "网络连接失败", "fail");
                }

                @Override
                public void onResponse(String response, int id) {
                    Log.e(TAG, "trade:response:" + response);

                    // NetWorkUtil.sObject gives the body as a JsonObject. Code is read as an int,
                    // and Data is parsed into PayTrade only when Code is 0.
                    JsonObject jsonObject = NetWorkUtil.sObject(response);
                    int code = jsonObject.getAsJsonPrimitive("Code").getAsInt();
                    if (code == 0){
                        PayTrade trade = new Gson().fromJson(jsonObject.get("Data"),PayTrade.class);
                        // Completion stops further polls and closes the balance sheet. That sheet
                        // was assigned by showPopupWindow during the same pay click, through the
                        // switch fall-through. It then notifies EventBus subscribers with a
                        // PayBankEvent built from the current flag, so they can tell which flow
                        // finished.
                        if (trade.isIsComplete()){
                            mHandler.removeCallbacks(mRunnable);
                            popupWindow.dismiss();
                        PayBankEvent payBankEvent = new PayBankEvent(flag);

                        EventBus.getDefault().post(payBankEvent);

                        }else {
                            // Not complete yet, so check again after another 1500 ms. The polls
                            // land roughly at 1.5 s, 3 s and 4.5 s plus request time, so a trade
                            // that finishes 4 s after the click is seen on the third poll.
                            mHandler.postDelayed(mRunnable,1500);
                        }

                    }

                }
            });
        }
    };

    /**
     * Request code for BankcardPayActivity, and the only code onActivityResult acts on.
     */
    public static final int REQUEST_CODE = 100;
    public static final String TAG = "PayActivity";
    /**
     * Request codes for the two forgot-password launches of SetCerPayPSActivity. onActivityResult
     * has no case for them, so their results fall to default and are ignored.
     */
    public static final int BALANCE_REQUEST_CODE1 = 1;
    public static final int PAY_PASS_REQUEST_CODE1 = 2;
    View view;

    // 订单详情
    private CompleteOrder completeOrder;
    // 支付宝支付布局
    private RelativeLayout payZhifubao;
    // 微信支付布局
    private RelativeLayout payWeixin;

    // 用户的手机号码
    private String phone;
    //判断用户是否已经绑定
    private boolean isBinding = false;

    // 支付金额
    private double money = 0;
    // 支付密码用的Text
    private Stack<TextView> textViews;
    // 用到的Text的位置记录
    private int position = 0;
    // 已输入的支付密码
    private StringBuffer mStringBuffer = new StringBuffer();
    // 用于发送一个search
    private search mSearch = new search();
    // 订单列表
    private List<SimpleOrder> mSimpleOrders = new ArrayList<>();
    // 余额
    private BigDecimal balance = BigDecimal.valueOf(0);
    /**
     * Payable total from the cashier reply, copied into money, which every amount text reads. Both
     * stay 0 until that reply arrives, so a popup opened earlier shows zero amounts.
     */
    private double amount;
    // CashierInfo调取收银台信息
    private CashierInfo cashierInfo;

    /**
     * Starts as "in". It is overwritten from the intent's "back" extra when flag is "back", and
     * from the BankcardPayActivity result.
     */
    private String result = "in";

    /**
     * Order id, set only in the "orderlist" flow. When it is non-null, onCreate also fetches the
     * full order into completeOrder.
     */
    private String oid;
    /**
     * Whether the orderlist order is an instalment one, read from the intent extra spelled
     * "peroid". After success it sends the user to PhoneServiceActivity instead of
     * OrderListActivity.
     */
    private boolean period;

    /**
     * Reads the launch flag, binds views and starts three requests, plus a fourth when oid is set.
     * No request waits for another, so phone, cashierInfo, mSimpleOrders and completeOrder may
     * still be unset when the user first taps something.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        //获取手机号
        OkHttpUtils.get()
                .url(getResources().getString(R.string.root_url) + getResources().getString(R.string.get_user_url))
                .addParams("uid", SpUtil.getStringValue(this, "loginid"))
                .build()
                .execute(new StringCallback() {
                    // A network failure only shows a non-cancelable dialog that closes itself
                    // after 1000 ms. phone then stays null, and the forgot-password screens
                    // receive a null phone extra.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        //网络连接失败 需要连接网络
                        final Dialog dialog = new Login_MyDialog_Views(PayActivity.this, R.style.MyDialog);
                        dialog.setCancelable(false);
                        dialog.show();
                        new Login_MyDialog_Views(PayActivity.this, "网络连接失败，请连接网络！", "fail");
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                dialog.dismiss();
                            }
                        }, 1000);

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        JsonParser   parse = new JsonParser();
                        JsonElement el = parse.parse(response);
                        JsonObject data = el.getAsJsonObject().getAsJsonObject("Data"); //获取到Data里面的对象
                        // A reply without a Data object leaves phone unset.
                        if (data == null) {
                            return;
                        }

                        //解析封装的getUserUrl中响应型
                        BuyerBasicInfo buyerBasicInfo = new Gson().fromJson(data, BuyerBasicInfo.class);

                        // 获取用户的手机号码 phone
                        phone = buyerBasicInfo.getMobile();
                    }
                });

        // Appending "" turns a missing flag extra into the text "null". Later flag.equals calls
        // therefore never throw, and such a launch takes every else branch.
        if (getIntent() != null) {
            //上一个界面传递过来的不同的标识符
            flag = getIntent().getStringExtra("flag") + "";

            //根据标识符获取传递过来的参数
            if (flag.equals("period")) {
                tid = getIntent().getStringExtra("tid");
            } else if (flag.equals("fragment")) {
                tid = getIntent().getStringExtra("tid");
            } else if (flag.equals("recharge")) {
                // Recharge launches pass the trade id under "TradeId" rather than "tid".
                tid = getIntent().getStringExtra("TradeId");
            } else if (flag.equals("repayment")) {
                tid = getIntent().getStringExtra("tid");
                // The overdue amount, defaulting to 0, is read only for repayment; it feeds the
                // overdue text of the balance sheet.
                overAmount = getIntent().getDoubleExtra("overamount", 0);
            } else if (flag.equals("allrepayment")) {
                tid = getIntent().getStringExtra("tid");
            } else if (flag.equals("payfinance")) {
                tid = getIntent().getStringExtra("tid");
            } else if (flag.equals("back")){
                // In the "back" flow no tid is read, so tid stays null in the requests below.
                result = getIntent().getStringExtra("back");
            } else if (flag.equals("orderlist")){
                tid = getIntent().getStringExtra("tid");
                oid = getIntent().getStringExtra("oid");
                period = getIntent().getBooleanExtra("peroid",false);
            } else if (flag.equals("setpaypwactivity")){
                tid = getIntent().getStringExtra("tid");
            }

        }
        // Views must be bound before the requests below, because the cashier callback writes
        // payMoney and the recharge checks hide payBalance.
        initViews();
        initData();
        initEvents();

        // Recharge hides the balance-payment entry; the divider is hidden by the second check at
        // the end of onCreate.
        if (flag.equals("recharge")){
            payBalance.setVisibility(View.GONE);
        }

        // 调取收银台界面的信息
        OkHttpUtils.get().url(getString(R.string.root_url) + getString(R.string.get_cashier))
                .addParams("uid", SpUtil.getStringValue(this, "loginid"))
                .addParams("tid", tid)
                .build().execute(new StringCallback() {
            // Same self-closing failure dialog as the user request. cashierInfo stays null and the
            // amount text is never filled.
            @Override
            public void onError(Call call, Exception e, int id) {
                final Dialog dialog = new Login_MyDialog_Views(PayActivity.this, R.style.MyDialog);

                dialog.setCancelable(false);
                dialog.show();

                new Login_MyDialog_Views(PayActivity.this, "网络连接失败，请连接网络！",
                        "fail");
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dialog.dismiss();
                    }
                }, 1000);


            }

            @Override
            public void onResponse(String response, int id) {
                Log.e(TAG, "收银台信息response:" + response);
                JsonObject jsonObject = NetWorkUtil.sObject(response);
                JsonPrimitive codePrimitive = jsonObject.getAsJsonPrimitive("Code");

                int code = codePrimitive.getAsInt();
                // Only Code 0 fills cashierInfo; any other code leaves it null and all amounts at
                // 0.
                if (code == 0) {

                    JsonElement dataElement = jsonObject.get("Data");
                    cashierInfo = new Gson().fromJson(dataElement, CashierInfo.class);

                    // 余额赋值
                    balance = cashierInfo.getBalance();
                    // amount is a double while balance stays a BigDecimal. money is the copy every
                    // popup reads; for example, amount 1035.0 makes the header the two
                    // StringIntercept pieces of 1035.0 followed by "元".
                    amount = cashierInfo.getAmount();
                    money = amount;

                    // To set TextView
                    payMoney.setText(StringIntercept.priceInteger(money) + StringIntercept.priceDecimal(money) + "元");
                }
            }
        });
        // Search filter with an empty keyword, state 0, page 1 and page size 100; Gson serialises
        // it, and the JSON travels as the "search" query parameter. Only those 100 orders reach
        // mSimpleOrders, so the instalment lookup after success can only match an order within
        // that page.
        mSearch.setKeyword("");
        mSearch.setState(0);
        mSearch.setPageIndex(1);
        mSearch.setPageSize(100);

        // To change the search to json chain
        String searchString = new Gson().toJson(mSearch);

        // 获取所有的订单号
        OkHttpUtils.get().url(getString(R.string.root_url) + getString(R.string.search_order))
                .addParams("uid", SpUtil.getStringValue(this, "loginid"))
                .addParams("search", searchString)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                final Dialog dialog = new Login_MyDialog_Views(PayActivity.this, R.style.MyDialog);

                dialog.setCancelable(false);
                dialog.show();

                new Login_MyDialog_Views(PayActivity.this, "网络连接失败，请连接网络！",
                        "fail");
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dialog.dismiss();
                    }
                }, 1000);


            }

            @Override
            public void onResponse(String response, int id) {
                Log.e(TAG, "search:response:" + response);
                JsonObject jsonObject = NetWorkUtil.sObject(response);

                JsonPrimitive codePrimitive = jsonObject.getAsJsonPrimitive("Code");

                codePrimitive.getAsInt();
                JsonPrimitive jsonPrimitive = jsonObject.getAsJsonPrimitive("Total");
                jsonPrimitive.getAsInt();
                // Each element of the Data array becomes one SimpleOrder appended to
                // mSimpleOrders, the list later scanned for the instalment order id.
                JsonArray Data = jsonObject.getAsJsonArray("Data");
                for (JsonElement jsonElement : Data) {
                    mSimpleOrders.add(new Gson().fromJson(jsonElement, SimpleOrder.class));
                }

            }
        });

        // Only the orderlist flow sets oid, so only there is completeOrder loaded; showPopupWindow
        // uses it to override the flag-based breakdown.
        if (oid != null){
            OkHttpUtils.get().url(getString(R.string.root_url) + getString(R.string.get_order))
                    .addParams("uid", SpUtil.getStringValue(this, "loginid"))
                    .addParams("oid",oid)
                    .build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    final Dialog dialog = new Login_MyDialog_Views(PayActivity.this, R.style.MyDialog);

                    dialog.setCancelable(false);
                    dialog.show();

                    new Login_MyDialog_Views(PayActivity.this, "网络连接失败，请连接网络！",
                            "fail");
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
                    JsonPrimitive codePrimitive = jsonObject.getAsJsonPrimitive("Code");

                    int code = codePrimitive.getAsInt();
                    // A non-zero Code leaves completeOrder null, so the breakdown falls back to
                    // the flag branches alone.
                    if (code == 0) {
                        JsonElement dataElement = jsonObject.get("Data");
                        completeOrder = new Gson().fromJson(dataElement, CompleteOrder.class);
                    }
                }
            });
        }
        // Second recharge check, which also hides the divider under the balance option.
        if (flag.equals("recharge")){
            payBalance.setVisibility(View.GONE);
            payBalanceLine.setVisibility(View.GONE);
        }

    }

    // 每个Item事件点击
    private void initEvents() {
        // Only these four views use this activity as their click listener. The WeChat and Alipay
        // rows are bound in initViews but get no click handling.
        titleLeft.setOnClickListener(this);
        pay.setOnClickListener(this);
        payYimadai.setOnClickListener(this);
        payBalance.setOnClickListener(this);
    }

    // 设置Title信息和加载数据
    private void initData() {
        // Sets only the back icon and the title text; all amounts come from the network callbacks
        // in onCreate.
        titleLeft.setImageResource(R.drawable.item_login_goback);
        titleName.setText("支付");
    }

    // 初始化每个View
    private void initViews() {
        // Binds views from activity_pay. It must run before initData and initEvents, which
        // dereference these fields.
        titleLeft = (ImageView) findViewById(R.id.title_left);
        titleName = (TextView) findViewById(R.id.title_name);
        payMoney = (TextView) findViewById(R.id.pay_money);
        pay = (Button) findViewById(R.id.pay);
        payYimadai = (RelativeLayout) findViewById(R.id.pay_yimadai);
        payWeixin = (RelativeLayout) findViewById(R.id.pay_weixin);
        payZhifubao = (RelativeLayout) findViewById(R.id.pay_zhifubao);
        payBalance = (RelativeLayout) findViewById(R.id.pay_balance);
        payBalanceLine = (TextView)findViewById(R.id.pay_balance_line);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Back arrow. Flags that came from the main screen set the menu MyApplication should
            // show and open MainContentActivity; orderlist returns to OrderListActivity; any other
            // flag finishes this screen. The branches that open a screen do not finish this one.
            case R.id.title_left:
                if (flag.equals("period")){
                    MyApplication.getInstance().setMenuLocation("index");
                    startActivity(new Intent(this, MainContentActivity.class));
                } else if (flag.equals("fragment")){
                    MyApplication.getInstance().setMenuLocation("cart");
                    startActivity(new Intent(this, MainContentActivity.class));
                } else if (flag.equals("recharge")){
                    MyApplication.getInstance().setMenuLocation("mycontent");
                    startActivity(new Intent(this, MainContentActivity.class));
                } else if (flag.equals("repayment")){
                    MyApplication.getInstance().setMenuLocation("mycontent");
                    startActivity(new Intent(this, MainContentActivity.class));
                } else if (flag.equals("allrepayment")){
                    MyApplication.getInstance().setMenuLocation("mycontent");
                    startActivity(new Intent(this, MainContentActivity.class));
                } else if (flag.equals("payfinance")){
                    MyApplication.getInstance().setMenuLocation("mycontent");
                    startActivity(new Intent(this, MainContentActivity.class));
                } else if (flag.equals("orderlist")){
                    startActivity(new Intent(this, OrderListActivity.class));
                } else if (flag.equals("setpaypwactivity")){
                    MyApplication.getInstance().setMenuLocation("index");
                    startActivity(new Intent(this, MainContentActivity.class));
                }else {
                    finish();
                }
                break;
            // 确认支付
            case R.id.pay:

                // Shows the progress prompt, then schedules the first status poll 1500 ms out
                // while BankcardPayActivity runs. The card result returns through onActivityResult
                // with REQUEST_CODE.
                PromptDialog.firstStep(v, this, "支付中...");

                mHandler.postDelayed(mRunnable, 1500);

                // BankcardPayActivity receives only the tid.
                Intent intent = new Intent(this, BankcardPayActivity.class);
                intent.putExtra("tid", tid);
                startActivityForResult(intent, REQUEST_CODE);

                // 继续执行下面的分支，同时弹出余额支付框
            // 余额支付
            case R.id.pay_balance:
                // Reached from the balance row and, by fall-through, from the pay button. In the
                // pay-button case it also assigns popupWindow, which mRunnable and
                // onActivityResult later dismiss.
                showPopupWindow(v);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Hardware back repeats the title arrow's chain branch for branch, so both chains need the
        // same change when a flag is added.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (flag.equals("period")){
                MyApplication.getInstance().setMenuLocation("index");
                startActivity(new Intent(this, MainContentActivity.class));
            } else if (flag.equals("fragment")){
                MyApplication.getInstance().setMenuLocation("cart");
                startActivity(new Intent(this, MainContentActivity.class));
            } else if (flag.equals("recharge")){
                MyApplication.getInstance().setMenuLocation("mycontent");
                startActivity(new Intent(this, MainContentActivity.class));
            } else if (flag.equals("repayment")){
                MyApplication.getInstance().setMenuLocation("mycontent");
                startActivity(new Intent(this, MainContentActivity.class));
            } else if (flag.equals("allrepayment")){
                MyApplication.getInstance().setMenuLocation("mycontent");
                startActivity(new Intent(this, MainContentActivity.class));
            } else if (flag.equals("payfinance")){
                MyApplication.getInstance().setMenuLocation("mycontent");
                startActivity(new Intent(this, MainContentActivity.class));
            } else if (flag.equals("orderlist")){
                startActivity(new Intent(this, OrderListActivity.class));
            } else if (flag.equals("setpaypwactivity")){
                MyApplication.getInstance().setMenuLocation("index");
                startActivity(new Intent(this, MainContentActivity.class));
            }else {
                finish();
            }
        }
        // The event is still handed to the superclass for every key, after any navigation above.
        return super.onKeyDown(keyCode, event);
    }

    // ================POPUPWINDOW 弹出框===================================
    private void showPopupWindow(final View view) {
        // 加载popupWindow的布局文件
        final View contentView = LayoutInflater.from(this).inflate(
                R.layout.pay_account_balance, null);
        // A fresh inflation of activity_pay serves only as the anchor passed to showAtLocation; it
        // is never added to the screen.
        View parent = LayoutInflater.from(this).inflate(R.layout.activity_pay, null);
        // Full-screen, focusable popup. Each call creates a new PopupWindow and overwrites the
        // field, so only the latest one can be dismissed through it.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x90000000));
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);

        // 金额明细
        TextView payAccountPrincipal = (TextView) contentView.findViewById(R.id.pay_account_principal);
        TextView payAccountService = (TextView) contentView.findViewById(R.id.pay_account_service);
        TextView payAccountOverdue = (TextView) contentView.findViewById(R.id.pay_account_overdue);
        TextView payAccountRest = (TextView) contentView.findViewById(R.id.pay_account_rest);

        // 忘记密码
        TextView payBalanceForgetPass = (TextView) contentView.findViewById(R.id.pay_balance_forget_pass);

        // Service Unit and Overdue Unit
        TextView payAccountServiceUnit = (TextView)contentView.findViewById(R.id.pay_account_service_unit);
        TextView payAccountOverdueUnit = (TextView)contentView.findViewById(R.id.pay_account_overdue_unit);
        // 根据标识符显示金额明细
        if (flag.equals("period")) {
            // Instalment breakdown: the principal is money minus a fixed 35.00 service fee, so
            // money 1035.00 shows a principal built from 1000.00 and a service fee of 35.00. The
            // overdue row is hidden.
            payAccountPrincipal.setText(StringIntercept.priceInteger(money - 35.00) + StringIntercept.priceDecimal(money - 35.00));
            payAccountService.setText("35.00");
            payAccountOverdueUnit.setVisibility(View.GONE);
            payAccountOverdue.setVisibility(View.GONE);
        } else if (flag.equals("fragment")) {
            // Full payment: the principal equals money and both fee rows are hidden.
            payAccountPrincipal.setText(StringIntercept.priceInteger(money) + StringIntercept.priceDecimal(money));
            payAccountServiceUnit.setVisibility(View.GONE);
            payAccountService.setVisibility(View.GONE);
            payAccountOverdueUnit.setVisibility(View.GONE);
            payAccountOverdue.setVisibility(View.GONE);
        }else{
            // Any other flag hides every breakdown row, leaving only the total and the balance.
            payAccountPrincipal.setVisibility(View.GONE);
            payAccountServiceUnit.setVisibility(View.GONE);
            payAccountService.setVisibility(View.GONE);
            payAccountOverdueUnit.setVisibility(View.GONE);
            payAccountOverdue.setVisibility(View.GONE);
        }
        // When order details were loaded, the order's own period setting reapplies the same two
        // layouts. This block only hides views, so a row already hidden by the flag branch stays
        // hidden even though its text is set here.
        if (completeOrder!= null){
            if (completeOrder.getIsPeriod()){
                payAccountPrincipal.setText(StringIntercept.priceInteger(money - 35.00) + StringIntercept.priceDecimal(money - 35.00));
                payAccountService.setText("35.00");
                payAccountOverdueUnit.setVisibility(View.GONE);
                payAccountOverdue.setVisibility(View.GONE);
            }else {
                payAccountPrincipal.setText(StringIntercept.priceInteger(money) + StringIntercept.priceDecimal(money));
                payAccountServiceUnit.setVisibility(View.GONE);
                payAccountService.setVisibility(View.GONE);
                payAccountOverdueUnit.setVisibility(View.GONE);
                payAccountOverdue.setVisibility(View.GONE);
            }
        }
        // Overdue
        payAccountOverdue.setText(StringIntercept.priceInteger(overAmount) + StringIntercept.priceDecimal(overAmount));

        // The balance line shows the BigDecimal balance from the cashier reply, or 0 if that reply
        // has not arrived.
        payAccountRest.setText("￥" + StringIntercept.priceInteger(balance) + StringIntercept.priceDecimal(balance));

        // 支付金额
        TextView balancePrice = (TextView) contentView.findViewById(R.id.pay_account_balance_price);
        // Every branch here, including the completeOrder ones below, writes the same ￥ total from
        // money, so the total line does not vary with the flag or the order type.
        if (flag.equals("period")) {
            balancePrice.setText("￥" + StringIntercept.priceInteger(money) + StringIntercept.priceDecimal(money));
        } else if (flag.equals("fragment")) {
            balancePrice.setText("￥" + StringIntercept.priceInteger(money) + StringIntercept.priceDecimal(money));
        } else {
            balancePrice.setText("￥" + StringIntercept.priceInteger(money) + StringIntercept.priceDecimal(money));
        }
        if (completeOrder != null){
            if (completeOrder.getIsPeriod()){
                balancePrice.setText("￥" + StringIntercept.priceInteger(money) + StringIntercept.priceDecimal(money));
            }else{
                balancePrice.setText("￥" + StringIntercept.priceInteger(money) + StringIntercept.priceDecimal(money));
            }
        }

        // 余额支付
        View balanceView = contentView.findViewById(R.id.pay_account_balance);
        // Choosing balance payment opens the password keypad and then closes this sheet. The
        // clicked view is handed on, but payPopupWindow replaces it with its own anchor.
        balanceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 弹出输入支付密码的popupWindow
                payPopupWindow(view);
                popupWindow.dismiss();
            }
        });

        // 忘记密码
        payBalanceForgetPass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens SetCerPayPSActivity with flag "pay", the phone (null if the user request
                // failed) and tid.
                Intent intent = new Intent(PayActivity.this,
                        SetCerPayPSActivity.class);
                intent.putExtra("flag", "pay");
                intent.putExtra("phone", phone);
                intent.putExtra("tid", tid);
                startActivityForResult(intent, BALANCE_REQUEST_CODE1);
            }
        });

        // 退出当前界面
        View back = contentView
                .findViewById(R.id.pay_account_balance_back);
        // Closing the sheet leaves any status polling that the pay button started still running.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

    }

    //---------------------POPUPWINDOW 弹出框---------------------------
    private void payPopupWindow(View view) {
        // 清零
        position = 0;
        // Resetting position and the buffer makes each opening of the keypad start a fresh entry.
        // The digit and delete handlers rely on position always equalling the buffer length.
        mStringBuffer.setLength(0);

        // 加载popupWindow的布局文件
        final View contentView = LayoutInflater.from(this).inflate(
                R.layout.pay_account_balance_pass, null);
        view = LayoutInflater.from(this).inflate(R.layout.activity_pay, null);
        // A new focusable full-screen popup on each call. This field is what onStop and the
        // payment callbacks dismiss.
        payPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        payPopupWindow.setBackgroundDrawable(new ColorDrawable(0x90000000));
        // setSoftInputMode stores a single mode, so the second call's ADJUST_RESIZE is the one in
        // effect.
        payPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        payPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        payPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);

        // 密码
        final EditText payAccountBalancePass = (EditText) contentView.findViewById(R.id.pay_account_balance_pass);
        final Button payAccountBalanceCommit = (Button) contentView.findViewById(R.id.pay_account_balance_commit);
        // The commit button sends whatever the EditText holds through commitPass, independent of
        // the six keypad boxes and mStringBuffer.
        payAccountBalanceCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commitPass(payAccountBalancePass.getText().toString(), v);
            }
        });
        // 返回按钮
        ImageView back = (ImageView) contentView.findViewById(R.id.pay_account_pass_back);

        //密码
        TextView payBalancePwdOne = (TextView) contentView.findViewById(R.id.pay_balance_pwd_one);
        TextView payBalancePwdTwo = (TextView) contentView.findViewById(R.id.pay_balance_pwd_two);
        TextView payBalancePwdThree = (TextView) contentView.findViewById(R.id.pay_balance_pwd_three);
        TextView payBalancePwdFour = (TextView) contentView.findViewById(R.id.pay_balance_pwd_four);
        TextView payBalancePwdFive = (TextView) contentView.findViewById(R.id.pay_balance_pwd_five);
        TextView payBalancePwdSix = (TextView) contentView.findViewById(R.id.pay_balance_pwd_six);

        // 忘记密码
        TextView forgetPass = (TextView) contentView.findViewById(R.id.pay_account_forget_pass);

        // 数字键盘
        RelativeLayout numOne = (RelativeLayout) contentView.findViewById(R.id.pay_account_num_one);
        RelativeLayout numTwo = (RelativeLayout) contentView.findViewById(R.id.pay_account_num_two);
        RelativeLayout numThree = (RelativeLayout) contentView.findViewById(R.id.pay_account_num_three);
        RelativeLayout numFour = (RelativeLayout) contentView.findViewById(R.id.pay_account_num_four);
        RelativeLayout numFive = (RelativeLayout) contentView.findViewById(R.id.pay_account_num_five);
        RelativeLayout numSix = (RelativeLayout) contentView.findViewById(R.id.pay_account_num_six);
        RelativeLayout numSeven = (RelativeLayout) contentView.findViewById(R.id.pay_account_num_seven);
        RelativeLayout numEight = (RelativeLayout) contentView.findViewById(R.id.pay_account_num_eight);
        RelativeLayout numNine = (RelativeLayout) contentView.findViewById(R.id.pay_account_num_nine);
        RelativeLayout numZero = (RelativeLayout) contentView.findViewById(R.id.pay_account_num_zero);
        RelativeLayout numDel = (RelativeLayout) contentView.findViewById(R.id.pay_account_num_del);

        // The boxes are pushed in order one to six. Stack is a Vector, so get(i) returns the i-th
        // box in push order, matching positions 0 to 5; because the stack is new, the isEmpty
        // check always passes.
        textViews = new Stack<>();

        if (textViews.isEmpty()) {
            textViews.push(payBalancePwdOne);
            textViews.push(payBalancePwdTwo);
            textViews.push(payBalancePwdThree);
            textViews.push(payBalancePwdFour);
            textViews.push(payBalancePwdFive);
            textViews.push(payBalancePwdSix);
        }

        // -----------------------EVENT------------------------------
        // 忘记密码
        forgetPass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PayActivity.this,
                        SetCerPayPSActivity.class);
                intent.putExtra("flag", "pay");
                intent.putExtra("phone", phone);
                intent.putExtra("tid", tid);
                // This link uses PAY_PASS_REQUEST_CODE1 while the sheet's link uses
                // BALANCE_REQUEST_CODE1; onActivityResult acts on neither.
                startActivityForResult(intent, PAY_PASS_REQUEST_CODE1);
            }
        });

        // 数字键盘输入密码,删除数字
        numDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Delete acts only when something was typed. position is decremented first, so it
                // then names the box and buffer index of the last digit.
                if (position > 0) {
                    position--;
                    delTextView(position);
                }

            }
        });

        // 退出当前界面
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                payPopupWindow.dismiss();
            }
        });

        // 数字键盘输入密码
        numOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each digit key writes its digit at the current position and then advances. When
                // position is 5 before the call, setTextView also submits the password.
                setTextView(position, 1, v);
                position++;
            }
        });

        // 数字键盘输入密码
        numTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTextView(position, 2, v);
                position++;
            }
        });

        // 数字键盘输入密码
        numThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTextView(position, 3, v);
                position++;
            }
        });

        // 数字键盘输入密码
        numFour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTextView(position, 4, v);
                position++;
            }
        });

        // 数字键盘输入密码
        numFive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTextView(position, 5, v);
                position++;
            }
        });

        // 数字键盘输入密码
        numSix.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTextView(position, 6, v);
                position++;
            }
        });

        // 数字键盘输入密码
        numSeven.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTextView(position, 7, v);
                position++;
            }
        });

        // 数字键盘输入密码
        numEight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTextView(position, 8, v);
                position++;
            }
        });

        // 数字键盘输入密码
        numNine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTextView(position, 9, v);
                position++;
            }
        });

        // 数字键盘输入密码
        numZero.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Zero follows the same write-then-advance rule as the other nine keys.
                setTextView(position, 0, v);
                position++;
            }
        });

    }

    // 删除吧密码输入框的数字
    private void delTextView(int location) {
        // Redraws the boxes from scratch: it clears all six, stars the first location boxes and
        // removes the buffer character at location. For example, with "1234" typed (position 4),
        // delete gives location 3, stars boxes 0 to 2 and leaves "123".
        initTextView();
        for (int i = 0; i < location; i++) {
            textViews.get(i).setText("*");
        }
        mStringBuffer.deleteCharAt(location);

    }

    // 提交输入框中的支付密码
    private void commitPass(String strPass, View v) {

        // The progress prompt appears even for an empty password; the empty case then reports
        // failure without sending a request.
        PromptDialog.firstStep(v, this, "支付中...");

        if (strPass.isEmpty()) {
            PromptDialog.failStep(this, "支付密码不能为空", "fail");

        } else {
            // POST with uid, tid and the password as query parameters rather than a body. Only the
            // MD5Util digest of the password goes into the URL.
            OkHttpUtils.post().url(getString(R.string.root_url) + getString(R.string.pay_by_balance) + "?uid=" + SpUtil.getStringValue(this, "loginid")
                    + "&tid=" + tid + "&payPwd=" + MD5Util.GetBigMD5Code(strPass))
                    .build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    Log.e(TAG, "e:" + e);
                    PromptDialog.failStep(PayActivity.this, "网络连接失败，请连接网络！", "fail");

                }

                @Override
                public void onResponse(String response, int id) {
                    Log.e(TAG, "response:" + response);
                    JsonObject jsonObject = NetWorkUtil.sObject(response);
                    JsonPrimitive codePrimitive = jsonObject.getAsJsonPrimitive("Code");

                    int code = codePrimitive.getAsInt();
                    // Code 0 is success, and after 2000 ms the flag picks the next screen. Code
                    // 224 reports a wrong password; 1 and any other code show a generic failure.
                    if (code == 0) {
                        PromptDialog.successStep(PayActivity.this, "支付成功", "success");

                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (flag.equals("period")) {
                                    // The instalment flow finds the order id by matching the first
                                    // number in cashierInfo's order number list against the loaded
                                    // orders. The last match wins, and if nothing matches, orderId
                                    // stays null and is still passed on. This needs both the
                                    // cashier and the search replies to have arrived.
                                    String orderId = null;
                                    for (SimpleOrder simpleOrder : mSimpleOrders) {
                                        if (simpleOrder.getOrderNumber().equals(cashierInfo.getOrderNumberList().get(0))) {
                                            orderId = simpleOrder.getOrderId();
                                        }
                                    }
                                    Intent intent = new Intent(PayActivity.this, PhoneServiceActivity.class);
                                    intent.putExtra("oid", orderId);
                                    startActivity(intent);

                                } else if (flag.equals("fragment")) {
                                    startActivity(new Intent(PayActivity.this, OrderListActivity.class));
                                } else if (flag.equals("recharge")) {
                                    startActivity(new Intent(PayActivity.this,
                                            MyWalletActivity.class));
                                } else if (flag.equals("repayment")) {
                                    startActivity(new Intent(PayActivity.this,
                                            MyWalletActivity.class));
                                } else if (flag.equals("allrepayment")) {
                                    startActivity(new Intent(PayActivity.this,
                                            MyWalletActivity.class));
                                } else if (flag.equals("payfinance")) {
                                    startActivity(new Intent(PayActivity.this,
                                            MyWalletActivity.class));
                                } else if (flag.equals("orderlist")) {
                                    // Orderlist flow: instalment orders go to PhoneServiceActivity
                                    // with the oid from the intent, and other orders go to the
                                    // order list.
                                    if (period){
                                        Intent intent = new Intent(PayActivity.this, PhoneServiceActivity.class);
                                        intent.putExtra("oid",oid);
                                        startActivity(intent);
                                    }else {
                                        startActivity(new Intent(PayActivity.this,
                                                OrderListActivity.class));
                                    }
                                } else {
                                    startActivity(new Intent(PayActivity.this,
                                            MyWalletActivity.class));
                                }

                            }
                        }, 2000);

                    } else if (code == 1) {
                        PromptDialog.failStep(PayActivity.this, "支付失败", "fail");

                    } else if (code == 224) {
                        PromptDialog.failStep(PayActivity.this, "支付密码错误", "fail");

                    } else {
                        PromptDialog.failStep(PayActivity.this, "支付失败", "fail");
                    }

                    // Runs for every reply code, so the keypad closes after success and failure
                    // alike; a network error leaves it open.
                    payPopupWindow.dismiss();

                }
            });
        }
    }

    // 设置吧密码输入框的数字
    private void setTextView(int location, int num, final View view) {
        final View v = view;
        // Locations 0 to 4 only record the digit; location 5, the sixth digit, also submits. After
        // typing 1 to 5 the buffer is "12345", and the next key, say 6, makes it "123456" before
        // it is hashed.
        if (location < textViews.size() - 1) {
            textViews.get(location).setText("*");
            mStringBuffer.append(num);
        } else {
            textViews.get(location).setText("*");
            mStringBuffer.append(num);
            // Only the key pressed last is disabled during the request. Every callback path below
            // re-enables it.
            v.setClickable(false);

            // Every callback below dismisses this dialog instance.
            final Dialog dialog = new MyDialog_Views(PayActivity.this,
                    R.style.MyDialog);
            dialog.setCancelable(false);
            dialog.show();

            MyDialog_Views myDialog_views = new MyDialog_Views(PayActivity.this, "支付中...",
                    "");

            // 当用户输输入完6位密码将密码传到后台
            OkHttpUtils.post().url(getString(R.string.root_url) + getString(R.string.pay_by_balance) + "?uid=" + SpUtil.getStringValue(this, "loginid")
                    + "&tid=" + tid + "&payPwd=" + MD5Util.GetBigMD5Code(mStringBuffer.toString()))
                    .build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    Log.e(TAG, "e:" + e);
                    // Here dialog still means the processing dialog from setTextView. The local
                    // declared just after shadows it only from its declaration on, and that local
                    // is the self-closing network failure notice.
                    dialog.dismiss();
                    v.setClickable(true);
                    payPopupWindow.dismiss();
                    final Dialog dialog = new Login_MyDialog_Views(PayActivity.this, R.style.MyDialog);

                    dialog.setCancelable(false);
                    dialog.show();

                    new Login_MyDialog_Views(PayActivity.this, "网络连接失败，请连接网络！",
                            "fail");
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dialog.dismiss();
                        }
                    }, 1000);

                }

                @Override
                public void onResponse(String response, int id) {
                    Log.e(TAG, "response:" + response);
                    JsonObject jsonObject = NetWorkUtil.sObject(response);
                    JsonPrimitive codePrimitive = jsonObject.getAsJsonPrimitive("Code");

                    int code = codePrimitive.getAsInt();
                    // Success waits 1000 ms, then goes to MyWalletActivity for repayment and to
                    // OrderListActivity for every other flag. This path uses that two-way choice
                    // instead of commitPass's per-flag table.
                    if (code == 0) {
                        MyDialog_Views myDialog_views = new MyDialog_Views(PayActivity.this, "支付成功",
                                "success");
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                dialog.dismiss();
                                if (flag.equals("repayment")) {
                                    startActivity(new Intent(PayActivity.this,
                                            MyWalletActivity.class));
                                } else {
                                    startActivity(new Intent(PayActivity.this, OrderListActivity.class));
                                }
                                v.setClickable(true);
                            }
                        }, 1000);

                    } else if (code == 1) {
                        // Code 1 and any other code behave the same here: wait 1000 ms, close the
                        // dialog and re-enable the key. The buffer is not cleared now, but the
                        // keypad is dismissed below and payPopupWindow resets everything when it
                        // reopens.
                        MyDialog_Views myDialog_views = new MyDialog_Views(PayActivity.this, "支付失败",
                                "fail");
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                dialog.dismiss();
                                v.setClickable(true);
                            }
                        }, 1000);

                    } else {
                        MyDialog_Views myDialog_views = new MyDialog_Views(PayActivity.this, "支付失败",
                                "fail");
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                dialog.dismiss();
                                v.setClickable(true);
                            }
                        }, 1000);

                    }

                    // Dismissed as soon as any reply arrives, while the delayed runnables above
                    // still close the dialog and navigate.
                    payPopupWindow.dismiss();

                }
            });

        }
    }

    // Set all textView
    private void initTextView() {
        // Blanks every box; delTextView relies on this before it re-stars the remaining digits.
        for (TextView textView : textViews) {
            textView.setText("");
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // payPopupWindow is assigned only once the keypad has been opened, hence the null check.
        // The balance sheet in popupWindow is not closed here.
        if (payPopupWindow != null){
            payPopupWindow.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Removing pending polls first keeps mRunnable from firing after destruction, where it
        // would issue requests and touch popups of a finished activity.
        mHandler.removeCallbacks(mRunnable);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only REQUEST_CODE from BankcardPayActivity is handled; the forgot-password codes 1 and 2
        // fall to default.
        switch (requestCode) {
            case REQUEST_CODE:
                result = data.getStringExtra("back");
                // A "back" extra means the card payment was left: close the balance sheet, stop
                // polling and report failure. Any other value is treated as success.
                if (result.equals("back")){
                    popupWindow.dismiss();

                    mHandler.removeCallbacks(mRunnable);
                    PromptDialog.failStep(this, "支付失败", "fail");
                } else {
                    PromptDialog.successStep(PayActivity.this, "支付成功", "success");

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Same navigation table as commitPass, except that setpaypwactivity
                            // goes to OrderListActivity and an unknown flag starts nothing.
                            if (flag.equals("period")) {
                                String orderId = null;
                                // Same lookup as in commitPass: the last loaded order whose number
                                // equals the cashier's first order number supplies the id, which
                                // is otherwise null.
                                for (SimpleOrder simpleOrder : mSimpleOrders) {
                                    if (simpleOrder.getOrderNumber().equals(cashierInfo.getOrderNumberList().get(0))) {
                                        orderId = simpleOrder.getOrderId();
                                    }
                                }
                                Intent intent = new Intent(PayActivity.this, PhoneServiceActivity.class);
                                intent.putExtra("oid", orderId);
                                startActivity(intent);

                            } else if (flag.equals("fragment")) {
                                startActivity(new Intent(PayActivity.this, OrderListActivity.class));
                            } else if (flag.equals("recharge")) {
                                startActivity(new Intent(PayActivity.this,
                                        MyWalletActivity.class));
                            } else if (flag.equals("repayment")) {
                                startActivity(new Intent(PayActivity.this,
                                        MyWalletActivity.class));
                            } else if (flag.equals("allrepayment")){
                                startActivity(new Intent(PayActivity.this,
                                        MyWalletActivity.class));
                            } else if (flag.equals("payfinance")){
                                startActivity(new Intent(PayActivity.this,
                                        MyWalletActivity.class));
                            } else if (flag.equals("orderlist")) {
                                if (period){
                                    Intent intent = new Intent(PayActivity.this, PhoneServiceActivity.class);
                                    intent.putExtra("oid", oid);
                                    startActivity(intent);
                                }else {
                                    startActivity(new Intent(PayActivity.this, OrderListActivity.class));
                                }
                            } else if (flag.equals("setpaypwactivity")){
                                startActivity(new Intent(PayActivity.this,
                                        OrderListActivity.class));
                            }

                        }
                    }, 2000);
                }
                break;
            default:
                break;
        }
    }
}
