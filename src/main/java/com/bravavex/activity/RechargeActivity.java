/*
 * Takes a recharge amount, asks the server to create a recharge order, and on success opens
 * PayActivity with the amount and returned trade id. onCreate binds the views, fills the title and
 * bank image, then wires the submit and back clicks to onClick. Submission rejects empty or
 * non-numeric input locally, otherwise sends a GET with the stored "loginid", the amount and a
 * fixed usertype of "1". A response whose "Code" is 0 counts as success and must also carry
 * "TradeId".
 */
package com.bravavex.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.bravavex.R;
import com.bravavex.utils.PromptDialog;
import com.bravavex.utils.SpUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * Description: 充值页面
 */
public class RechargeActivity extends BaseActivity implements View.OnClickListener{

    public final static String TAG = "RechargeActivity";
    private ImageView titleLeft;
    private TextView titleName;
    private TextView titleRight;
    private ImageView rechargeBankImage;
    private TextView rechargeBankName;
    private TextView rechargeBankCardNum;
    private EditText rechargeMoney;
    private Button rechargeCommit;
    View view;
    /**
     * Holds the activity itself so the anonymous HTTP callback can show dialogs and start
     * PayActivity.
     */
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge);
        mContext = this;
        initViews();
        initData();
        initEvent();
    }

    private void initEvent() {
        rechargeCommit.setOnClickListener(this);
        titleLeft.setOnClickListener(this);
    }

    private void initData() {
        titleLeft.setImageResource(R.drawable.item_login_goback);
        titleName.setText("充值");
        rechargeBankImage.setImageResource(R.drawable.bank_china);
    }

    private void initViews() {
        titleLeft = (ImageView) findViewById(R.id.title_left);
        titleName = (TextView) findViewById(R.id.title_name);
        titleRight = (TextView) findViewById(R.id.title_right);
        rechargeBankImage = (ImageView) findViewById(R.id.recharge_bank_image);
        rechargeBankName = (TextView) findViewById(R.id.recharge_bank_name);
        rechargeBankCardNum = (TextView) findViewById(R.id.recharge_bank_card_num);
        rechargeMoney = (EditText) findViewById(R.id.recharge_money);
        rechargeCommit = (Button) findViewById(R.id.recharge_commit);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.recharge_commit:
                // A progress dialog is shown first; the branches below close it with failStep on
                // errors or minuteStep on success.
                PromptDialog.firstStep(v, mContext, "充值中...");
                if(rechargeMoney.getText().length() == 0){
                    PromptDialog.failStep(mContext, "充值金额不能为空", "fail");
                }else{
                    // Declared final so the anonymous callback can pass the parsed amount on to
                    // PayActivity.
                    final double value;
                    try {
                        value = Double.parseDouble(rechargeMoney.getText().toString());
                    } catch (NumberFormatException e) {
                        PromptDialog.failStep(mContext, "充值金额格式不正确", "fail");
                        // Leaves the switch, so no request is sent for unparseable input.
                        break;
                    }
                    OkHttpUtils
                            .get()
                            .url(getResources().getString(R.string.root_url)+ getResources().getString(R.string.recharge_order))
                            .addParams("uid", SpUtil.getStringValue(this,"loginid"))
                            .addParams("money", value+"")
                            .addParams("usertype", "1")
                            .build()
                            .execute(new StringCallback() {
                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    PromptDialog.failStep(mContext, "网络连接失败，请连接网络！", "fail");
                                }

                                @Override
                                public void onResponse(String response, int id) {
                                    // Logs the raw response at error level before parsing.
                                    Log.e(TAG, "response:" + response);
                                    JsonParser parser = new JsonParser();  //创建JSON解析器
                                    JsonElement element = parser.parse(response);  //创建JsonElement对象
                                    // Expects a JSON object at the top level with an integer
                                    // "Code".
                                    JsonObject root = element.getAsJsonObject();
                                    JsonPrimitive jsonPrimitive = root.getAsJsonPrimitive("Code");
                                    int code = jsonPrimitive.getAsInt();
                                    if(code == 0){
                                        // TradeId is read only on success and is handed to
                                        // PayActivity to identify this order.
                                        String tradeId = root.getAsJsonPrimitive("TradeId").getAsString();
                                        PromptDialog.minuteStep(mContext, "", "success");
                                        Intent intent = new Intent(mContext, PayActivity.class);
                                        // The "recharge" flag and the parsed double amount, not
                                        // the raw text, are what PayActivity receives.
                                        intent.putExtra("flag","recharge");
                                        intent.putExtra("paymoney",value);
                                        intent.putExtra("TradeId",tradeId);
                                        startActivity(intent);
                                    }else {
                                        // Any non-zero Code is reported with the same generic
                                        // failure message.
                                        PromptDialog.failStep(mContext, "充值失败", "fail");
                                    }
                                }
                            });
                }
                break;
            case R.id.title_left:
                finish();
                break;
        }
    }


}
