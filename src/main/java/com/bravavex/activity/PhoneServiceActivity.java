package com.bravavex.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.bravavex.R;
import com.bravavex.beans.SubmitFormResult;
import com.bravavex.utils.NetWorkUtil;
import com.bravavex.utils.PromptDialog;
import com.bravavex.utils.SpUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * Collects the carrier service password (and an SMS code when asked) for order oid, submits it,
 * then polls for the result every 1.5 s.
 */
public class PhoneServiceActivity extends BaseActivity {

    private TextView servicePhone, serviceBusiness;//运营商 电话
    private EditText servicePassword, serviceMessage;//服务密码,短信验证码
    private RelativeLayout phoneMessage;
    private Button phoneServiceCommit;//立即验证
    private ImageView titleLeft;//回退键
    private TextView titleName;//标题
    private String oid, phone, token;
    private Context mContext;
    /**
     * 0 before any result, 1 once a result has arrived, 2 while a poll is rescheduled and no
     * result is in yet.
     */
    private int flag = 0;
    /**
     * Created on the main thread with the activity, so the posted runnable and its reposts run on
     * the UI thread.
     */
    private Handler mHandler = new Handler();
    public static final String TAG = "PhoneServiceActivity";
    /**
     * Kept in a field so the response handler can repost itself and the back handlers can cancel
     * the same instance.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            OkHttpUtils.get()
                    .url(getString(R.string.root_url) + getString(R.string.get_collect_result))
                    .addParams("token", token)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // A network error ends polling, because nothing is reposted here and
                            // flag keeps its last value.
                            PromptDialog.failStep(mContext, "网络连接失败", "fail");
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            Log.e(TAG, "采集结果response:" + response);
                            JsonObject jsonObject = NetWorkUtil.sObject(response);
                            int code = jsonObject.getAsJsonPrimitive("Code").getAsInt();
                            if (code == 0) {
                                SubmitFormResult submitFormResult = new Gson().fromJson(jsonObject.get("Data"), SubmitFormResult.class);
                                // An empty Data means the result is not ready yet; the else branch
                                // keeps polling.
                                if (submitFormResult != null) {
                                    flag = 1;
                                    // Cancels any repost still queued, so no further poll runs
                                    // once a result is in.
                                    mHandler.removeCallbacks(runnable);
                                    SubmitFormResult formResult = new Gson().fromJson(jsonObject.get("Data"), SubmitFormResult.class);
                                    int process_code = formResult.getData().getProcess_code();
                                    // Both codes mean an SMS code is needed: the captcha field is
                                    // shown so the next submit can carry it.
                                    if (process_code == 10002 || process_code == 412) {
                                        PromptDialog.failStep(mContext, "需要短信验证码", "fail");
                                        phoneMessage.setVisibility(View.VISIBLE);
                                    } else if (process_code == 10003) {
                                        PromptDialog.failStep(mContext, "服务密码不正确", "fail");
                                    } else if (process_code == 10004) {
                                        PromptDialog.failStep(mContext, "短信验证码错误", "fail");
                                    } else if (process_code == 10006) {
                                        PromptDialog.failStep(mContext, "短信验证码已失效", "fail");
                                    } else if (process_code == 10007) {
                                        PromptDialog.failStep(mContext, "无法登录", "fail");
                                    } else if (process_code == 30000) {
                                        PromptDialog.failStep(mContext, "运营商异常", "fail");
                                    } else if (process_code == 10008) {
                                        // 10008 is the only success code; every code not listed
                                        // falls through to the generic failure.
                                        PromptDialog.successStep(mContext, "提交审核成功", "success");
                                        // This screen is not finished here, so it stays on the
                                        // back stack under the order list.
                                        startActivity((new Intent(PhoneServiceActivity.this, OrderListActivity.class)));
                                    } else {
                                        PromptDialog.failStep(mContext, "提交审核失败", "fail");
                                    }
                                } else {
                                    flag = 2;
                                    mHandler.postDelayed(runnable, 1500);
                                }
                            } else {
                                PromptDialog.failStep(mContext, "提交审核失败", "fail");
                            }
                        }
                    });
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_service);
        mContext = this;
        if (getIntent() != null) {
            oid = getIntent().getStringExtra("oid");
        }
        initViews();
        // Without an oid the buyer phone is never fetched, and phone stays null for the submit
        // URL.
        if (oid != null) {
            OkHttpUtils.get()
                    .url(getString(R.string.root_url) + getString(R.string.get_order_buyer_phone))
                    .addParams("uid", SpUtil.getStringValue(mContext, "loginid"))
                    .addParams("oid", oid).build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    Log.e(TAG, "e:" + e);
                }

                @Override
                public void onResponse(String response, int id) {
                    Log.e(TAG, "手机服务response:" + response);
                    JsonObject jsonObject = NetWorkUtil.sObject(response);
                    int code = jsonObject.getAsJsonPrimitive("Code").getAsInt();
                    if (code == 0) {
                        phone = jsonObject.getAsJsonPrimitive("Data").getAsString();
                        String business = jsonObject.getAsJsonPrimitive("Business").getAsString();
                        servicePhone.setText(phone);
                        serviceBusiness.setText(business);
                    }
                }
            });
        }

        phoneServiceCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the password is required; the captcha is sent even when empty, since the
                // field starts hidden.
                if (!servicePassword.getText().toString().isEmpty()) {
                    PromptDialog.firstStep(v, mContext, "提交中...");
                    OkHttpUtils.post()
                            .url(getString(R.string.root_url) + getString(R.string.submit_order_check) + "?uid=" + SpUtil.getStringValue(mContext, "loginid")
                                    + "&oid=" + oid
                                    + "&Phone=" + phone)
                            .addParams("password", servicePassword.getText().toString())
                            .addParams("captcha", serviceMessage.getText().toString())
                            .build()
                            .execute(new StringCallback() {
                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    PromptDialog.failStep(mContext, "提交失败", "fail");
                                }

                                @Override
                                public void onResponse(String response, int id) {
                                    JsonObject jsonObject = NetWorkUtil.sObject(response);
                                    int code = jsonObject.getAsJsonPrimitive("Code").getAsInt();
                                    if (code == 0) {
                                        // The token identifies this submission to the polling
                                        // request and must be set before the runnable first runs.
                                        token = jsonObject.getAsJsonPrimitive("Data").getAsString();
                                        // The first poll runs 1.5 s after a successful submit.
                                        mHandler.postDelayed(runnable, 1500);
                                    } else {
                                        PromptDialog.failStep(mContext, "提交失败", "fail");
                                    }
                                }
                            });
                } else {
                    PromptDialog.lackStep(v,mContext,"信息不完整", "fail");
                }
            }
        });
        titleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaving while polling cancels the pending poll and reports failure, so no result
                // arrives after finish.
                if (flag == 2) {
                    mHandler.removeCallbacks(runnable);
                    PromptDialog.failStep(mContext, "提交审核失败", "fail");

                }
                finish();
            }
        });

    }

    /*
    * 控件初始化
    * */
    private void initViews() {
        servicePhone = (TextView) findViewById(R.id.service_phone);
        serviceBusiness = (TextView) findViewById(R.id.service_business);
        servicePassword = (EditText) findViewById(R.id.service_password);
        phoneMessage = (RelativeLayout) findViewById(R.id.phone_message);
        serviceMessage = (EditText) findViewById(R.id.service_message);
        phoneServiceCommit = (Button) findViewById(R.id.phone_service_commit);
        titleLeft = (ImageView) findViewById(R.id.title_left);
        titleName = (TextView) findViewById(R.id.title_name);
        titleLeft.setImageResource(R.drawable.item_login_goback);
        titleName.setText("服务密码");
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Same rule as the title back button: a rescheduled poll is cancelled and reported
                // as failed before leaving.
                if (flag == 2) {
                    mHandler.removeCallbacks(runnable);
                    PromptDialog.failStep(mContext, "提交审核失败", "fail");
                }
                finish();
                break;
        }
        return super.onKeyDown(keyCode, event);
    }
}
