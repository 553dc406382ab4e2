/*
 * Shows one financing offer and lets the logged-in user buy part of its remaining amount from
 * their account balance. It also offers a small navigation menu. onCreate reads the launch extras,
 * fetches the user's phone, binds the views and wires the listeners. onResume calls newWork, which
 * reloads the offer, the borrower's detail and that borrower's verification flags, then fills the
 * text, progress and badge views. The remaining amount computed there (Koutoumoney) gates each
 * purchase step: the purchase row opens an amount dialog, a valid amount arms the confirm button
 * to open a password popup, and commitPass sends the request and calls newWork again on code 0.
 */
package com.bravavex.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.bravavex.R;
import com.bravavex.beans.AccountAuth;
import com.bravavex.beans.BuyerBasicInfo;
import com.bravavex.beans.Financing;
import com.bravavex.beans.Financingobjectdetail;
import com.bravavex.beans.SimpleProduct;
import com.bravavex.utils.MD5Util;
import com.bravavex.utils.MyApplication;
import com.bravavex.utils.NetWorkUtil;
import com.bravavex.utils.PromptDialog;
import com.bravavex.utils.SpUtil;
import com.bravavex.utils.StringIntercept;
import com.bravavex.view.Login_MyDialog_Views;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.DecimalFormat;
import java.util.Stack;

import okhttp3.Call;

/**
 * Every id looked up in initView and initData must exist in activity_financial_details with the
 * cast view type, because later setText, setImageDrawable and setOnClickListener calls use those
 * fields directly.
 */
public class FinancialDetailsActivity extends BaseActivity {

    View view;
    /**
     * Borrower-side detail of the offer. Its getUserId supplies the user id for the account-auth
     * request, not the logged-in user's id.
     */
    Financingobjectdetail financingobjectdetail;
    AccountAuth accountAuth;
    /**
     * Filled by the first request in newWork and replaced on every reload. It stays null until
     * that response arrives, so the go-shop click checks for null.
     */
    Financing financing;
    String annual;
    TextView title, lilu, fenqi, toumoney, toumoney2, SoldOut, money1;
    /**
     * phone is set from the user-info response in onCreate and passed to the forgot-password
     * screen; it is null until that response arrives. buyerUserId is taken from the borrower
     * detail.
     */
    String image,phone,buyerUserId;
    private BuyerBasicInfo buyerBasicInfo;
    /**
     * Koutoumoney is NeedPayment minus LoanerPayment rounded to two decimals, and it is null until
     * the first financing response. inputText is the typed amount; inputTextDouble is that amount
     * rounded to two decimals and is the value sent.
     */
    Double LoanerPayment, equity, Koutoumoney, sold, inputText,inputTextDouble;
    EditText dialogEditText,payAccountBalancePass;
    ProgressBar progressBar;
    RelativeLayout mFinancial_GoShop;
    LinearLayout mLinearLayout1;
    ImageView imageView, name, student, job, mImageView, video,mPoint;
    private String finaid, tradeId,tid,flag;
    String financeId;
    private ImageView securityTopArrow;
    /**
     * The field named PopupWindow holds the payment-password popup, which commitPass dismisses
     * after a server response. The lowercase popupWindow below holds the navigation menu and is
     * reset to null whenever that menu closes.
     */
    private PopupWindow PopupWindow;
    private PopupWindow payPopupWindow;
    private PopupWindow popupWindow = null;
    /**
     * Holds the six password-digit views, pushed in order one to six, so the sixth is on top.
     */
    private Stack<TextView> textViews;
    /**
     * LanerAnnualRatio comes from the launch intent (default 0) and is what the rate view shows.
     * NeedPayment is also read from the intent, but the displayed amounts use the server's value.
     */
    private Double LanerAnnualRatio,NeedPayment;
    private double money,balance,amount;
    private int position = 0;
    private StringBuffer mStringBuffer = new StringBuffer();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_financial_details);
        Intent intent = getIntent();
        // Sent as finaid with both newWork requests and with the purchase request.
        finaid = intent.getStringExtra("FinanceId");
        image = intent.getStringExtra("image");
        LanerAnnualRatio = intent.getDoubleExtra("LanerAnnualRatio", 0);
        NeedPayment = intent.getDoubleExtra("NeedPayment", 0);
        if (getIntent() != null) {
            // Appending "" turns a missing extra into the text "null", so the equals checks never
            // run on a null receiver. An unknown or missing flag matches no branch and leaves
            // money at 0 and tid and tradeId null.
            flag = getIntent().getStringExtra("flag")+"";
            if (flag.equals("period")) {
                money = getIntent().getDoubleExtra("paymoney",0);
                tid = getIntent().getStringExtra("tid");
            }else if(flag.equals("fragment")){
                money = getIntent().getDoubleExtra("paymoney",0);
                tid = getIntent().getStringExtra("tid");
            }else if (flag.equals("recharge")){
                tradeId = getIntent().getStringExtra("TradeId");
                money = getIntent().getDoubleExtra("paymoney",0);
            }else if (flag.equals("repayment")){
                money = getIntent().getDoubleExtra("paymoney",0);
                tid = getIntent().getStringExtra("tid");
            }else if (flag.equals("payfinance")){
                money = getIntent().getDoubleExtra("paymoney",0);
                tid = getIntent().getStringExtra("tid");
            }
        }
        // Asynchronous user lookup for the stored loginid. Its only effect is to fill
        // buyerBasicInfo and phone, so anything that needs phone before this returns gets null.
        OkHttpUtils
                .get()
                .url(getResources().getString(R.string.root_url)+getResources().getString(R.string.get_user_url))
                .addParams("uid", SpUtil.getStringValue(FinancialDetailsActivity.this,"loginid"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Every request failure here uses the same pattern: a non-cancelable
                        // dialog is shown, then a Handler dismisses it 2000 ms later. A second
                        // Login_MyDialog_Views is also built with the message and "fail", and it
                        // is not kept.
                        final Dialog dialog = new Login_MyDialog_Views(FinancialDetailsActivity.this, R.style.MyDialog);
                        dialog.setCancelable(false);
                        dialog.show();
                        new Login_MyDialog_Views(FinancialDetailsActivity.this, "网络连接失败，请连接网络！", "fail");
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                dialog.dismiss();
                            }
                        }, 2000);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        JsonParser jsonParser = new JsonParser();
                        JsonElement jsonElement = jsonParser.parse(response);
                        JsonObject data = jsonElement.getAsJsonObject().getAsJsonObject("Data");
                        // A response without a Data object leaves buyerBasicInfo and phone
                        // unchanged.
                        if (data == null) {
                            return;
                        }
                        buyerBasicInfo = new Gson().fromJson(data, BuyerBasicInfo.class);
                        phone=buyerBasicInfo.getMobile();
                    }
                });
        // initView and initData must run before initListeners, which attaches listeners to views
        // found there. The callback above touches no views, so its timing relative to these calls
        // doesn't matter.
        initView();
        initData();
        initListeners();
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first, so the amounts are reloaded after returning
        // from the product, search, password-reset or other screens opened here.
        newWork();
    }

    /**
     * Sends two independent requests whose callbacks may finish in either order. The second
     * request chains a third one for the borrower's verification flags.
     */
    private void newWork() {
        OkHttpUtils
                .get()
                .url(getResources().getString(R.string.root_url)+getResources().getString(R.string.getfinancing))
                .addParams("finaid", finaid)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        final Dialog dialog = new Login_MyDialog_Views(FinancialDetailsActivity.this, R.style.MyDialog);
                        dialog.setCancelable(false);
                        dialog.show();
                        new Login_MyDialog_Views(FinancialDetailsActivity.this, "网络连接失败，请连接网络！", "fail");
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                dialog.dismiss();
                            }
                        }, 2000);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        JsonObject result = NetWorkUtil.sObject(response);
                        int Code = result.getAsJsonPrimitive("Code").getAsInt();
                        // Only Code 0 updates the views; any other code keeps whatever values the
                        // previous load displayed.
                        if (Code == 0) {
                            financing = new Gson().fromJson(result.get("Data"), Financing.class);
                            if (financing != null) {
                                // The image URL is the MyApplication base plus the two parts
                                // StringIntercept extracts from the image extra, with "_400x400"
                                // inserted between them.
                                imageView.setImageURI(Uri.parse(MyApplication.getInstance()
                                        .getImageUrl() + StringIntercept.imgUrlName(image) + "_400x400" + StringIntercept
                                        .imgUrlExt(image)));
                                title.setText(financing.getName());
                                // The rate shown is the intent's LanerAnnualRatio, not a field of
                                // the response. Converting it to a string and parsing it back
                                // yields the same number.
                                annual = LanerAnnualRatio.toString();
                                lilu.setText(StringIntercept.priceInteger(Double.parseDouble(annual)));
                                fenqi.setText(StringIntercept.priceInteger(financing.getPeriodNum()));
                                money1.setText(StringIntercept.priceInteger(financing.getNeedPayment().doubleValue()) + StringIntercept.priceDecimal(financing.getNeedPayment().doubleValue()));
                                // intValue truncates the process value; for example, 67.9 shows as
                                // 67.
                                progressBar.setProgress(financing.getProcess().intValue());
                                equity = financing.getNeedPayment();
                                // Percentage already lent, LoanerPayment / NeedPayment * 100; for
                                // example, 1500 / 6000 gives 25.0. The two StringIntercept pieces
                                // are joined and parsed back into a Double before display.
                                sold = Double.valueOf(StringIntercept.priceInteger(financing.getLoanerPayment().doubleValue() / financing.getNeedPayment().doubleValue() * 100)
                                        + StringIntercept.priceDecimal(financing.getLoanerPayment().doubleValue() / financing.getNeedPayment().doubleValue() * 100));
                                SoldOut.setText(StringIntercept.priceInteger(sold.doubleValue()) + StringIntercept.priceDecimal(sold.doubleValue()));
                                DecimalFormat df = new DecimalFormat("#.00");
                                // Remaining amount, formatted with "#.00" (half-even rounding) and
                                // parsed back. For example, 5000 - 1234.567 = 3765.433, which
                                // becomes "3765.43" and then 3765.43. This value is shown in both
                                // views and compared with the entered amounts.
                                Koutoumoney = Double.valueOf(df.format(financing.getNeedPayment().doubleValue() - financing.getLoanerPayment().doubleValue()));
                                toumoney.setText(Koutoumoney + "");
                                toumoney2.setText(Koutoumoney + "");
                            }
                        }
                    }
                });
        // Detail request sends the logged-in userid together with finaid.
        OkHttpUtils
                .get()
                .url(getResources().getString(R.string.root_url)+getResources().getString(R.string.getfinancing_objectdetail))
                .addParams("userid", SpUtil.getStringValue(FinancialDetailsActivity.this,"loginid"))
                .addParams("finaid", finaid)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        final Dialog dialog = new Login_MyDialog_Views(FinancialDetailsActivity.this, R.style.MyDialog);
                        dialog.setCancelable(false);
                        dialog.show();
                        new Login_MyDialog_Views(FinancialDetailsActivity.this, "网络连接失败，请连接网络！", "fail");
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                dialog.dismiss();
                            }
                        }, 2000);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        JsonObject result = NetWorkUtil.sObject(response);
                        int Code = result.getAsJsonPrimitive("Code").getAsInt();
                        if (Code == 0) {
                            financingobjectdetail = new Gson().fromJson(result.get("Data"), Financingobjectdetail.class);
                            buyerUserId=financingobjectdetail.getUserId();
                            // Nested request: it can start only after the detail response supplies
                            // buyerUserId.
                            OkHttpUtils
                                    .get()
                                    .url(getResources().getString(R.string.root_url)+getResources().getString(R.string.GetAccountAuth))
                                    .addParams("userid", buyerUserId)
                                    .build()
                                    .execute(new StringCallback() {
                                        @Override
                                        public void onError(Call call, Exception e, int id) {
                                            final Dialog dialog = new Login_MyDialog_Views(FinancialDetailsActivity.this, R.style.MyDialog);
                                            dialog.setCancelable(false);
                                            dialog.show();
                                            new Login_MyDialog_Views(FinancialDetailsActivity.this, "网络连接失败，请连接网络！", "fail");
                                            new Handler().postDelayed(new Runnable() {
                                                public void run() {
                                                    dialog.dismiss();
                                                }
                                            }, 1000);
                                        }

                                        @Override
                                        public void onResponse(String response, int id) {
                                            JsonObject result = NetWorkUtil.sObject(response);
                                            int Code = result.getAsJsonPrimitive("Code").getAsInt();
                                            if (Code == 0) {
                                                accountAuth = new Gson().fromJson(result.get("Data"), AccountAuth.class);
                                                if (accountAuth != null) {
                                                    // isAuth sets both the name and video badges;
                                                    // student and job each follow their own flag. Until
                                                    // this returns, or when Data is null, the badges
                                                    // keep their layout defaults.
                                                    if (accountAuth.isAuth()) {
                                                        name.setImageDrawable(getResources().getDrawable(R.drawable.item_pitch_on));
                                                        video.setImageDrawable(getResources().getDrawable(R.drawable.item_pitch_on));
                                                    } else {
                                                        name.setImageDrawable(getResources().getDrawable(R.drawable.item_pitch_out));
                                                        video.setImageDrawable(getResources().getDrawable(R.drawable.item_pitch_out));
                                                    }
                                                    if (accountAuth.isStudent()) {
                                                        student.setImageDrawable(getResources().getDrawable(R.drawable.item_pitch_on));
                                                    } else {
                                                        student.setImageDrawable(getResources().getDrawable(R.drawable.item_pitch_out));
                                                    }
                                                    if (accountAuth.isJob()) {
                                                        job.setImageDrawable(getResources().getDrawable(R.drawable.item_pitch_on));
                                                    } else {
                                                        job.setImageDrawable(getResources().getDrawable(R.drawable.item_pitch_out));
                                                    }
                                                }
                                            }
                                        }
                                    });
                        }
                    }
                });
    }

    private void initData() {

        // Purchase row. It is looked up here rather than in initView, but it must still be set
        // before initListeners runs.
        mLinearLayout1 =(LinearLayout) findViewById(R.id.Purchase_LinearLayout);

    }

    private void initView() {
        toumoney2 = (TextView) findViewById(R.id.toumoney2);
        mImageView = (ImageView) findViewById(R.id.financial_details_list);
        mPoint = (ImageView) findViewById(R.id.Financial_point);
        securityTopArrow = (ImageView) findViewById(R.id.product_top_arrow);
        imageView = (ImageView) findViewById(R.id.imageview);
        title = (TextView) findViewById(R.id.Financialtitle);
        lilu = (TextView) findViewById(R.id.Financiallilu);
        fenqi = (TextView) findViewById(R.id.Financialfenqi);
        money1 = (TextView) findViewById(R.id.money1);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        SoldOut = ((TextView) findViewById(R.id.SoldOut));
        toumoney = (TextView) findViewById(R.id.toumoney);
        name = ((ImageView) findViewById(R.id.name_ImageView));
        student = ((ImageView) findViewById(R.id.Student_ImageView));
        job = ((ImageView) findViewById(R.id.Job_ImageView));
        video = (ImageView) findViewById(R.id.Video_ImageView);
        mFinancial_GoShop= (RelativeLayout) findViewById(R.id.Financial_GoShop);
    }

    private void initListeners() {
        mFinancial_GoShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SimpleProduct simpleProduct = new SimpleProduct();
                // A click before the first financing response is ignored.
                if (financing == null) {
                    return;
                }
                // Only the product id is filled in; ProductActivity receives it together with the
                // int flag 101.
                simpleProduct.setId(financing.getProductId());
                Intent intent = new Intent(FinancialDetailsActivity.this, ProductActivity.class);
                intent.putExtra("flag", 101);
                intent.putExtra("simpleproduct", simpleProduct);
                startActivity(intent);
            }
        });
        // Read once at creation, so logging in later does not show the dot until the activity is
        // recreated.
        if (SpUtil.getBooleanValue(this,"islogin")) {
            mPoint.setVisibility(View.VISIBLE);
        }else {
            mPoint.setVisibility(View.GONE);
        }
        mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopupWindows();
            }
        });
        mLinearLayout1.setOnClickListener(new View.OnClickListener (){
            @Override
            public void onClick(View v) {
                // Null until newWork's first response computes the remaining amount, so early taps
                // do nothing.
                if (Koutoumoney == null) {
                    return;
                }
                // A purchase needs at least 100 remaining. Below that, for example with 80.00
                // left, only the insufficient prompt appears.
                if (Koutoumoney >= 100) {
                    final AlertDialog alert = new AlertDialog.Builder(FinancialDetailsActivity.this).create();
                    alert.show();
                    // The content is replaced after show(), so the views below are found through
                    // the alert's window.
                    alert.getWindow().setContentView(R.layout.financial_dialog);
                    alert.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    TextView textview = (TextView) alert.findViewById(R.id.dialog_money);
                    textview.setText(Koutoumoney + "");
                    dialogEditText = (EditText) alert.getWindow().findViewById(R.id.dialog_edittext);
                    alert.getWindow().findViewById(R.id.dialog_edittext).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Clearing FLAG_NOT_FOCUSABLE and FLAG_ALT_FOCUSABLE_IM lets the
                            // dialog window take focus and show the soft keyboard for the
                            // EditText. The resize mode lets the window shrink above the keyboard.
                            // This only happens once the field is clicked.
                            alert.getWindow().clearFlags(
                                    WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
                                            | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                            alert.getWindow().setSoftInputMode(
                                    WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                                            | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                        }
                    });
                    alert.getWindow().findViewById(R.id.financial_clear_cancle).setOnClickListener(new View.OnClickListener() {//取消关闭
                        @Override
                        public void onClick(View v) {
                            alert.dismiss();
                        }
                    });
                    alert.getWindow().findViewById(R.id.financial_clear_cancle).setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            // Down and up both paint the delete color. Returning false lets the
                            // click listener above still run and dismiss the dialog.
                            int color = getResources().getColor(R.color.delete);
                            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                                v.setBackgroundColor(color);
                            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                                v.setBackgroundColor(color);
                            }
                            return false;
                        }
                    });
                    // The first confirm action only dismisses the dialog. The touch listener below
                    // can replace it.
                    alert.getWindow().findViewById(R.id.financial_clear_confirm).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            alert.dismiss();
                        }
                    });
                    alert.getWindow().findViewById(R.id.financial_clear_confirm).setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            int color = getResources().getColor(R.color.delete);
                            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                                v.setBackgroundColor(color);
                            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                                v.setBackgroundColor(color);
                            }
                            // Validation runs only on ACTION_DOWN. Because the listener returns
                            // false, the click that follows on ACTION_UP uses whichever click
                            // listener that validation left in place.
                            if (event.getAction() != MotionEvent.ACTION_DOWN) {
                                return false;
                            }
                            String text = dialogEditText.getText().toString();
                            // Three outcomes from the typed text: a value below 100 shows the
                            // minimum prompt, 100 or more continues, and empty text asks for an
                            // amount.
                            if (!text.isEmpty() && Double.parseDouble(text) < 100) {
                                final Dialog dialog = new Login_MyDialog_Views(FinancialDetailsActivity.this, R.style.MyDialog);
                                dialog.setCancelable(false);
                                dialog.show();
                                new Login_MyDialog_Views(FinancialDetailsActivity.this, "购买金额不可低于100元！", "fail");
                                new Handler().postDelayed(new Runnable() {
                                    public void run() {
                                        dialog.dismiss();
                                    }
                                }, 2000);
                            } else if (!text.isEmpty() && Double.parseDouble(text) >= 100) {
                                inputText = Double.parseDouble(text);
                                DecimalFormat df = new DecimalFormat("#.00");
                                // Rounded to two decimals for sending; for example, 150.456
                                // becomes "150.46" and then 150.46.
                                inputTextDouble = Double.valueOf(df.format(inputText));
                                // The raw input is compared, and a value equal to the remaining
                                // amount passes. On success the confirm click is swapped, so the
                                // click right after this touch opens the password popup instead of
                                // only dismissing.
                                if (Koutoumoney >= inputText) {
                                    alert.getWindow().findViewById(R.id.financial_clear_confirm).setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // The popup opens first; then the amount dialog closes
                                            // and the soft keyboard is toggled.
                                            showPopupWindow();
                                            alert.dismiss();
                                            InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                                            // toggleSoftInput flips the current keyboard state,
                                            // using HIDE_NOT_ALWAYS as its hide flag.
                                            imm.toggleSoftInput(0,InputMethodManager.HIDE_NOT_ALWAYS);
                                        }
                                        private void showPopupWindow(){
                                            View popupView = LayoutInflater.from(FinancialDetailsActivity.this).inflate(R.layout.pay_account_balance_pass, null);
                                            View parent = LayoutInflater.from(FinancialDetailsActivity.this).inflate(R.layout.activity_financial_details, null);
                                            // Full-screen, focusable password popup. It is stored
                                            // in the PopupWindow field so that commitPass can
                                            // dismiss it.
                                            PopupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
                                            PopupWindow.getContentView().getMeasuredHeight();
                                            // Translucent black backdrop behind the password form.
                                            PopupWindow.setBackgroundDrawable(new ColorDrawable(0x90000000));
                                            PopupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);

                                            payAccountBalancePass = (EditText) popupView.findViewById(R.id.pay_account_balance_pass);
                                            Button payAccountBalanceCommit = (Button) popupView.findViewById(R.id.pay_account_balance_commit);

                                            payAccountBalanceCommit.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    // Passes the current password text and the pressed
                                                    // button to commitPass.
                                                    commitPass(payAccountBalancePass.getText().toString(), v);
                                                }
                                            });
                                            ImageView view = (ImageView) popupView.findViewById(R.id.pay_account_pass_back);
                                            TextView payBalancePwdOne = (TextView) popupView.findViewById(R.id.pay_balance_pwd_one);
                                            TextView payBalancePwdTwo = (TextView) popupView.findViewById(R.id.pay_balance_pwd_two);
                                            TextView payBalancePwdThree = (TextView) popupView.findViewById(R.id.pay_balance_pwd_three);
                                            TextView payBalancePwdFour = (TextView) popupView.findViewById(R.id.pay_balance_pwd_four);
                                            TextView payBalancePwdFive = (TextView) popupView.findViewById(R.id.pay_balance_pwd_five);
                                            TextView payBalancePwdSix = (TextView) popupView.findViewById(R.id.pay_balance_pwd_six);
                                            TextView payAccountForgetPass = (TextView) popupView.findViewById(R.id.pay_account_forget_pass);
                                            // A new stack is built on each popup, so it is always
                                            // empty here and all six digit views are pushed.
                                            textViews = new Stack<>();
                                            if (textViews.isEmpty()) {
                                                textViews.push(payBalancePwdOne);
                                                textViews.push(payBalancePwdTwo);
                                                textViews.push(payBalancePwdThree);
                                                textViews.push(payBalancePwdFour);
                                                textViews.push(payBalancePwdFive);
                                                textViews.push(payBalancePwdSix);
                                            }
                                            payAccountForgetPass.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    // Opens the password-reset screen with flag
                                                    // "financial" and the phone from the user-info
                                                    // response. phone is null if that response has not
                                                    // arrived.
                                                    Intent intent = new Intent(FinancialDetailsActivity.this, SetCerPayPSActivity.class);
                                                    intent.putExtra("flag", "financial");
                                                    intent.putExtra("phone", phone);
                                                    startActivity(intent);
                                                }
                                            });
                                        }
                                    });
                                } else {
                                    final Dialog dialog = new Login_MyDialog_Views(FinancialDetailsActivity.this, R.style.MyDialog);
                                    dialog.setCancelable(false);
                                    dialog.show();
                                    new Login_MyDialog_Views(FinancialDetailsActivity.this, "购买金额不足！", "fail");
                                    new Handler().postDelayed(new Runnable() {
                                        public void run() {
                                            dialog.dismiss();
                                        }
                                    }, 2000);
                                }
                            }else {
                                final Dialog dialog = new Login_MyDialog_Views(FinancialDetailsActivity.this, R.style.MyDialog);
                                dialog.setCancelable(false);
                                dialog.show();
                                new Login_MyDialog_Views(FinancialDetailsActivity.this, "请输入购买金额！", "fail");
                                new Handler().postDelayed(new Runnable() {
                                    public void run() {
                                        dialog.dismiss();
                                    }
                                }, 2000);
                            }
                            return false;
                        }
                    });
                } else {
                    final Dialog dialog = new Login_MyDialog_Views(FinancialDetailsActivity.this, R.style.MyDialog);
                    dialog.setCancelable(false);
                    dialog.show();
                    new Login_MyDialog_Views(FinancialDetailsActivity.this, "购买金额不足！", "fail");
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            dialog.dismiss();
                        }
                    }, 2000);
                }
            }
        });
    }
    /**
     * Shows a progress prompt, rejects an empty password, rechecks the rounded amount against
     * Koutoumoney, then sends the purchase.
     */
    private void commitPass(String text, View v) {
        // Progress prompt shown first. Each later branch calls failStep or minuteStep, except the
        // insufficient-amount branch, which shows its own dialog.
        PromptDialog.firstStep(v,FinancialDetailsActivity.this,"支付中...");
        if (text.isEmpty()) {
            PromptDialog.failStep(FinancialDetailsActivity.this,"支付密码不能为空","fail");
        } else {
            // Uses the rounded amount, the same value that is sent. For example, with 150.00
            // remaining, an entry of 150.004 rounds to 150.00 and passes.
            if (Koutoumoney >= inputTextDouble) {
                OkHttpUtils
                        .get()
                        .url(getResources().getString(R.string.root_url)+getResources().getString(R.string.getloandasset)+"?userid="+SpUtil.getStringValue(FinancialDetailsActivity.this,"loginid")+"&finaid="+finaid+"&money="+inputTextDouble+"&payPwd="+ MD5Util.GetBigMD5Code(payAccountBalancePass.getText().toString()))
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                PromptDialog.failStep(FinancialDetailsActivity.this,"网络连接失败，请连接网络！","fail");
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                JsonObject result = NetWorkUtil.sObject(response);
                                JsonPrimitive code = result.getAsJsonPrimitive("Code");
                                int resultCode = code.getAsInt();
                                // Code 0 reloads through newWork so the remaining amount, sold
                                // percentage and progress reflect the purchase. Codes 1, 704 and
                                // any other code all show the same failure prompt.
                                if (resultCode == 0) {
                                    newWork();
                                    PromptDialog.minuteStep(FinancialDetailsActivity.this,"支付成功","success");
                                } else if (resultCode == 1) {
                                    PromptDialog.failStep(FinancialDetailsActivity.this,"支付失败","fail");
                                } else if (resultCode == 704) {
                                    PromptDialog.failStep(FinancialDetailsActivity.this,"支付失败","fail");
                                } else {
                                    PromptDialog.failStep(FinancialDetailsActivity.this,"支付失败","fail");
                                }
                                // Dismissed after every server response, whatever the code. On
                                // onError the password popup stays open.
                                PopupWindow.dismiss();
                            }
                        });
            } else {
                // Built with the activity itself, because this branch runs directly in commitPass
                // rather than inside a listener.
                final Dialog dialog = new Login_MyDialog_Views(this, R.style.MyDialog);
                dialog.setCancelable(false);
                dialog.show();
                new Login_MyDialog_Views(this, "购买余额不足", "fail");
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        dialog.dismiss();
                    }
                }, 2000);
            }
        }
    }
    private void showPopupWindows() {
        // Menu content is inflated from product_popupwindow. The parent passed to showAtLocation
        // is a newly inflated activity_product view.
        View mPopupView = LayoutInflater.from(FinancialDetailsActivity.this).inflate(R.layout.product_popupwindow, null);
        View parent = LayoutInflater.from(FinancialDetailsActivity.this).inflate(R.layout.activity_product, null);
        mPopupView.setFocusable(true);
        mPopupView.setFocusableInTouchMode(true);
        // Fixed 320 px width and focusable, so the back key reaches the key listener on
        // mPopupView.
        popupWindow = new PopupWindow(mPopupView, 320, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        securityTopArrow.setVisibility(View.VISIBLE);
        int[] location = new int[2];
        // The arrow's position in the window anchors the popup placement below.
        securityTopArrow.getLocationInWindow(location);
        mPopupView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                boolean isKey = false;
                // Back hides the arrow, closes the menu and clears the field. Returning true
                // consumes the key; other keys return false.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    securityTopArrow.setVisibility(View.INVISIBLE);
                    popupWindow.dismiss();
                    popupWindow = null;
                    isKey = true;
                }
                return isKey;
            }
        });
        popupWindow.setFocusable(true);
        // A non-null background lets the popup close on an outside touch or the back key under
        // older PopupWindow behaviour.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                securityTopArrow.setVisibility(View.INVISIBLE);
                popupWindow = null;
            }
        });
        popupWindow.update();
        // The top-left corner is offset from the arrow; for example, an arrow at (900, 120) places
        // the menu at (710, 136).
        popupWindow.showAtLocation(parent, Gravity.TOP | Gravity.LEFT, location[0] -190, location[1]+16);
        mPopupView.findViewById(R.id.product_popupwindow_index).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(FinancialDetailsActivity.this, MainContentActivity.class);
                // Records "index" as the menu location in the application object before
                // MainContentActivity starts.
                MyApplication.getInstance().setMenuLocation("index");
                startActivity(intent);
                securityTopArrow.setVisibility(View.INVISIBLE);
                popupWindow.dismiss();
                popupWindow = null;
            }
        });
        mPopupView.findViewById(R.id.product_popupwindow_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(FinancialDetailsActivity.this, SearchActivity.class);
                startActivity(intent);
                securityTopArrow.setVisibility(View.INVISIBLE);
                popupWindow.dismiss();
                popupWindow = null;
            }
        });
        mPopupView.findViewById(R.id.product_popupwindow_love).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Favourites opens CommodityCollectionActivity with the int flag 0 only when
                // islogin is true; otherwise LoginActivity opens.
                if (SpUtil.getBooleanValue(FinancialDetailsActivity.this,"islogin")){
                    Intent intent3 = new Intent(FinancialDetailsActivity.this,CommodityCollectionActivity.class);
                    intent3.putExtra("flag", 0);
                    startActivity(intent3);
                }else {
                    startActivity(new Intent(FinancialDetailsActivity.this,LoginActivity.class));
                }
                securityTopArrow.setVisibility(View.INVISIBLE);
                popupWindow.dismiss();
                popupWindow = null;
            }
        });
        mPopupView.findViewById(R.id.product_popupwindow_foot).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Footprints also requires islogin; otherwise LoginActivity opens. The menu closes
                // either way.
                if (SpUtil.getBooleanValue(FinancialDetailsActivity.this,"islogin")){
                    startActivity(new Intent(FinancialDetailsActivity.this, FootPrintActivity.class));
                }else {
                    startActivity(new Intent(FinancialDetailsActivity.this,LoginActivity.class));
                }
                securityTopArrow.setVisibility(View.INVISIBLE);
                popupWindow.dismiss();
                popupWindow = null;
            }
        });
    }
    /**
     * Takes a View so it has the shape of a click handler; it finishes the activity.
     */
    public void financial_details_back(View view) {
        finish();
    }
}
