/*
 * Shows the signed-in user's wallet figures and sends taps to related screens. onCreate binds the
 * views, fills the title bar and registers this activity as the one click listener. onResume then
 * fetches the asset record for the user id stored under "loginid" each time the screen comes
 * forward, so the figures refresh after the user returns from any screen opened here. A reply with
 * Code 0 is parsed into a UserAsset, and each amount is shown through formatData. Both the
 * title-bar back arrow and the hardware back key record the "mycontent" menu location and open
 * MainContentActivity.
 */
package com.bravavex.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.bravavex.R;
import com.bravavex.beans.UserAsset;
import com.bravavex.utils.MyApplication;
import com.bravavex.utils.SpUtil;
import com.bravavex.view.Login_MyDialog_Views;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.DecimalFormat;

import okhttp3.Call;

public class MyWalletActivity extends BaseActivity implements View.OnClickListener {
    public static final String TAG="MyWalletActivity";
    private int creditNum;
    private int depositeNum;
    private Context mContext;
    /**
     * Latest asset record from the server; null until the first reply with Code 0, and replaced by
     * each later one.
     */
    private UserAsset mUserAsset;
    /**
     * One Gson instance, reused for every response.
     */
    private Gson gson=new Gson();
    private TextView titleName;
    private TextView titleRight;

    private ImageView titleLeft;
    private TextView walletMyAsset;
    private TextView walletMyDebt;
    private TextView walletBalance;
    private TextView walletCreditLimit;
    private TextView walletTermRepayment;
    private TextView walletWaitPayFiance;
    private LinearLayout walletRecharge;
    private LinearLayout walletCash;
    private LinearLayout walletTurnBack;
    private LinearLayout walletBindBankcard;
    private LinearLayout walletPayFinancing;
    private LinearLayout walletUpCreditline;
    private LinearLayout walletConsumption;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_wallet);

        mContext=this;
        // initViews must run first: initData and initEvent dereference the view fields it fills,
        // and it relies on the layout set just above.
        initViews();
        initData();
        initEvent();
    }

    /**
     * Renders an amount with exactly two decimals and no grouping: 1234.5 gives "1234.50" and 3
     * gives "3.00". The pattern takes its separator symbols from the default locale, so the
     * decimal mark follows the device setting.
     */
    private String formatData(double data){
        DecimalFormat decimalFormat=new DecimalFormat("0.00");
        return decimalFormat.format(data);
    }

    /**
     * Sends every clickable view to the single onClick below, which tells them apart by view id.
     */
    private void initEvent() {
        titleLeft.setOnClickListener(this);
        walletRecharge.setOnClickListener(this);
        walletCash.setOnClickListener(this);
        walletBindBankcard.setOnClickListener(this);
        walletUpCreditline.setOnClickListener(this);
        walletPayFinancing.setOnClickListener(this);
        walletTurnBack.setOnClickListener(this);
        walletConsumption.setOnClickListener(this);
    }

    private void initData() {
        titleLeft.setImageResource(R.drawable.item_login_goback);
        titleName.setText("我的钱包");
        // GONE removes the right-hand title slot from the layout, so it takes no space in the bar.
        titleRight.setVisibility(View.GONE);
    }

    private void initViews() {
        titleLeft = (ImageView) findViewById(R.id.title_left);
        titleName = (TextView) findViewById(R.id.title_name);
        titleRight = (TextView) findViewById(R.id.title_right);
        walletMyAsset = (TextView) findViewById(R.id.wallet_my_asset);
        walletMyDebt = (TextView) findViewById(R.id.wallet_my_debt);
        walletBalance = (TextView) findViewById(R.id.wallet_balance);
        walletCreditLimit = (TextView) findViewById(R.id.wallet_credit_limit);
        walletTermRepayment = (TextView) findViewById(R.id.wallet_term_repayment);
        walletWaitPayFiance = (TextView) findViewById(R.id.wallet_wait_pay_fiance);
        walletRecharge = (LinearLayout) findViewById(R.id.wallet_recharge);
        walletCash = (LinearLayout) findViewById(R.id.wallet_cash);
        walletTurnBack = (LinearLayout) findViewById(R.id.wallet_turn_back);
        walletBindBankcard = (LinearLayout) findViewById(R.id.wallet_bind_bankcard);
        walletPayFinancing = (LinearLayout) findViewById(R.id.wallet_pay_financing);
        walletUpCreditline = (LinearLayout) findViewById(R.id.wallet_up_creditline);
        walletConsumption = (LinearLayout) findViewById(R.id.wallet_consumption);
    }

    @Override
    protected void onResume() {
        // The request runs on each resume, not only on create, so amounts changed on the recharge,
        // withdrawal or repayment screens show up on return. The URL joins the root_url and
        // user_asset string resources, and the user id comes from shared preferences under
        // "loginid".
        super.onResume();
        OkHttpUtils
                .get()
                .url(getResources().getString(R.string.root_url)+getResources().getString(R.string.user_asset))
                .addParams("userid", SpUtil.getStringValue(this,"loginid"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On a transport failure a non-cancelable dialog is shown, and the figures
                        // keep their previous text.
                        final Dialog dialog=new Login_MyDialog_Views(MyWalletActivity.this, R.style.MyDialog);
                        dialog.setCancelable(false);
                        dialog.show();
                        Login_MyDialog_Views views=new Login_MyDialog_Views(MyWalletActivity.this,"网络连接失败，请连接网络！","fail");
                        // A Handler made here binds to the looper of the thread running onError,
                        // and it dismisses the dialog after 1000 ms.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                dialog.dismiss();
                            }
                        },1000);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The response must be a JSON object holding a numeric "Code". A
                        // non-object body, or a missing "Code", throws here or on getAsInt. Only
                        // Code 0 carries the object "Data"; other codes leave the figures as they
                        // were.
                        JsonParser parser=new JsonParser();
                        JsonElement element=parser.parse(response);
                        JsonObject root=element.getAsJsonObject();
                        JsonPrimitive jsonPrimitive=root.getAsJsonPrimitive("Code");
                        int Code=jsonPrimitive.getAsInt();
                        if (Code != 0) return;
                        JsonObject object=root.getAsJsonObject("Data");
                        mUserAsset=gson.fromJson(object,UserAsset.class);
                        // The shown asset excludes the instalment credit quota
                        walletMyAsset.setText(formatData(mUserAsset.getAsset() - mUserAsset.getPeriodQuota()));
                        walletMyDebt.setText(formatData(mUserAsset.getLiabilities()));
                        walletBalance.setText(formatData(mUserAsset.getBalance()));
                        // The credit limit shows the same period quota that was subtracted above:
                        // with an asset of 1500 and a quota of 500, the asset line reads "1000.00"
                        // and this line "500.00".
                        walletCreditLimit.setText(formatData(mUserAsset.getPeriodQuota()));
                        walletTermRepayment.setText(formatData(mUserAsset.getLastWeekRepay()));
                        walletWaitPayFiance.setText(formatData(mUserAsset.getWaitFinancing()));
                    }
                });
    }

    @Override
    public void onClick(View v) {
        // Each case opens one screen on top of this one and leaves this activity on the back
        // stack; only the back-arrow case changes app-wide state first.
        switch (v.getId()){
            case R.id.wallet_recharge:
                startActivity(new Intent(this,RechargeSelectActivity.class));
                break;
            case R.id.wallet_cash:
                startActivity(new Intent(this,WithdrawalsSelectActivity.class));
                break;
            case R.id.wallet_turn_back:
                startActivity(new Intent(this,RepaymentActivity.class));
                break;
            case R.id.wallet_bind_bankcard:
                startActivity(new Intent(this,ManageBankCardActivity.class));
                break;
            case R.id.wallet_pay_financing:
                startActivity(new Intent(this,WaitPayFinancingActivity.class));
                break;
            case R.id.wallet_up_creditline:
                // Credit certification is the one target launched with an extra, flag set to
                // "wallet", which marks where it was opened from.
                Intent intent= new Intent(this, CreditCertificationActivity.class);
                intent.putExtra("flag","wallet");
                startActivity(intent);
                break;
            case R.id.wallet_consumption:
                startActivity(new Intent(this,ConsumptionListActivity.class));
                break;
            case R.id.title_left:
                // The menu location is stored in the application singleton before
                // MainContentActivity starts; unlike the back key, this path does not finish the
                // wallet screen.
                MyApplication.getInstance().setMenuLocation("mycontent");
                startActivity(new Intent(this, MainContentActivity.class));
                break;
            default:
                break;
        }

    }

   View view;
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key records the same menu location, opens MainContentActivity and then finishes
        // this screen; other keys go straight to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            MyApplication.getInstance().setMenuLocation("mycontent");
            Intent myIntent=new Intent();
            myIntent=new Intent(MyWalletActivity.this,MainContentActivity.class);
            startActivity(myIntent);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
}
