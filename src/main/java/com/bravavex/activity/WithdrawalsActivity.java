/*
 * Withdrawal screen: it fetches the user's cash info on open and sends an SMS code to the account
 * in that info, with a 60-second resend countdown. On commit it validates the code and then posts
 * a cash-out request to one of two endpoints, chosen by the "flag" extra. mUserCashInfo, filled by
 * the first reply, gates both the SMS send and the commit. countdown is shared between a
 * background thread that decrements it and a main-thread handler that renders it. Text watchers on
 * the amount and code fields enable or disable the commit button.
 */
package com.bravavex.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.bravavex.R;
import com.bravavex.beans.UserCashInfo;
import com.bravavex.beans.UserCashOut;
import com.bravavex.utils.NetWorkUtil;
import com.bravavex.utils.PromptDialog;
import com.bravavex.utils.SpUtil;
import com.bravavex.view.Login_MyDialog_Views;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class WithdrawalsActivity extends BaseActivity implements View.OnClickListener {

    public static final String TAG = "WithdrawalsActivity";
    private ImageView titleLeft;
    private TextView titleName;
    private TextView titleRight;
    private ImageView withdrawalsBankImage;
    private TextView withdrawalsBankName;
    private TextView withdrawalsBankCardNum;
    private EditText withdrawalsMoney;
    private Button withdrawalsCommit;
    private EditText withdrawalsMessage;
    /**
     * Null until the cash-info reply arrives with Code 0; the SMS button and commit both stop
     * early while it is null.
     */
    private UserCashInfo mUserCashInfo;
    private Button messageButton;
    private Gson gson = new Gson();
    /**
     * Built only after the SMS code validates, then serialized as the cash-out request body
     * parameter.
     */
    private UserCashOut mUserCashOut;
    /**
     * Comes from the "flag" extra, which defaults to 1 when absent. Only 1 and 3 lead to a
     * cash-out request; any other value validates the code and then sends nothing.
     */
    private int type = 0;
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdrawals);
        mContext = this;
        if (getIntent() != null) {
            type = getIntent().getIntExtra("flag", 1);
        }
        initViews();
        initData();
        initEvent();
        // Fetches cash info as soon as the screen opens; until this reply succeeds, the SMS send
        // and commit cannot proceed.
        OkHttpUtils.get()
                .url(getString(R.string.root_url) + getString(R.string.get_buyer_cashinfo))
                .addParams("uid", SpUtil.getStringValue(mContext, "loginid"))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Shows a non-cancelable dialog that is dismissed 1000 ms later by a Handler on
                // the current thread.
                final Dialog dialog1 = new Login_MyDialog_Views(WithdrawalsActivity.this, R.style.MyDialog);
                dialog1.setCancelable(false);
                dialog1.show();
                final Login_MyDialog_Views dialog = new Login_MyDialog_Views(
                        WithdrawalsActivity.this, "网络连接失败，请连接网络！", "fail");
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dialog1.dismiss();
                    }
                }, 1000);
            }

            @Override
            public void onResponse(String response, int id) {
                JsonObject jsonObject = NetWorkUtil.sObject(response);
                int code = jsonObject.getAsJsonPrimitive("Code").getAsInt();
                // Only Code 0 stores the Info object; on any other code mUserCashInfo stays null.
                if (0 == code) {
                    JsonElement info = jsonObject.get("Info");
                    mUserCashInfo = new Gson().fromJson(info, UserCashInfo.class);
                }
            }
        });
    }

    private void initEvent() {
        withdrawalsCommit.setOnClickListener(this);
        titleLeft.setOnClickListener(this);
        withdrawalsMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // The amount watcher checks both fields; the code watcher looks only at the amount
            // field. Typing an amount enables commit if the code field already has text, and
            // typing a code enables it if the amount field has text.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (withdrawalsMessage.getText().toString().isEmpty() || s.toString().isEmpty()) {
                    withdrawalsCommit.setFocusableInTouchMode(true);
                    withdrawalsCommit.setFocusable(false);
                    withdrawalsCommit.setEnabled(false);
                    withdrawalsCommit.setBackground(getResources().getDrawable(R.drawable.security_button_not_focuse));

                } else {
                    withdrawalsCommit.setFocusableInTouchMode(false);
                    withdrawalsCommit.setFocusable(true);
                    withdrawalsCommit.setEnabled(true);
                    withdrawalsCommit.setBackground(getResources().getDrawable(R.drawable.security_button_focuse));
                    withdrawalsCommit.setTextColor(getResources().getColor(R.color.white));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        withdrawalsMessage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Decides from the amount field alone; the code text passed in as s is not
                // examined.
                if (withdrawalsMoney.getText().toString().isEmpty()) {
                    withdrawalsCommit.setFocusableInTouchMode(true);
                    withdrawalsCommit.setFocusable(false);
                    withdrawalsCommit.setEnabled(false);
                    withdrawalsCommit.setBackground(getResources().getDrawable(R.drawable.security_button_not_focuse));

                } else {
                    withdrawalsCommit.setFocusableInTouchMode(false);
                    withdrawalsCommit.setFocusable(true);
                    withdrawalsCommit.setEnabled(true);
                    withdrawalsCommit.setBackground(getResources().getDrawable(R.drawable.security_button_focuse));
                    withdrawalsCommit.setTextColor(getResources().getColor(R.color.white));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        messageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns without any prompt when cash info has not loaded, so tapping before the
                // first reply does nothing.
                if (mUserCashInfo == null) {
                    return;
                }
                // Sends the code to the account from cash info with type 13. Commit validates
                // against the same type 13, so the two values must stay equal.
                OkHttpUtils.get()
                        .url(getResources().getString(R.string.root_url) +
                                getResources().getString(R.string.send_random_sms))
                        .addParams("mobile", mUserCashInfo.getYmdAccount()) //一麻袋账号
                        .addParams("type", String.valueOf(13))
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                Log.e("e", "发送短信验证码" + e);
                                final Dialog dialog1 = new Login_MyDialog_Views(WithdrawalsActivity.this, R.style.MyDialog);
                                dialog1.setCancelable(false);
                                dialog1.show();
                                final Login_MyDialog_Views dialog = new Login_MyDialog_Views(
                                        WithdrawalsActivity.this, "网络连接失败，请连接网络！", "fail");
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        dialog1.dismiss();
                                    }
                                }, 1000);
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                Log.e("response", "发送短信验证码" + response);
                            }
                        });
                // The swap to the countdown button happens right after the request is queued,
                // without waiting for its reply, so the countdown runs even if sending fails.
                messageButton.setVisibility(View.INVISIBLE);
                messageButtonTwo.setVisibility(View.VISIBLE);
                messageButtonTwo.setClickable(false);

                // Initial label uses the current countdown, 60 on a fresh cycle, before the
                // thread's first tick.
                messageButtonTwo.setText(countdown + "秒后获取");
                messageButtonTwo.setBackgroundResource(R.drawable.resend_verification_code);
                messageButtonTwo.setTextColor(getResources().getColor(R.color.share));
                //开启一个子线程
                countdownThread = new Thread(new Runnable() {
                    public void run() {

                        while (countdown > 0) {
                            handler.sendEmptyMessage(-9);
                            if (countdown <= 0) {
                                break;
                            }
                            try {
                                Thread.sleep(1000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                                return;
                            }
                            countdown--;
                        }
                        handler.sendEmptyMessage(-8);
                    }
                });
                countdownThread.start();
            }
        });
    }

    /**
     * Seconds left in the resend countdown: decremented by the worker thread and reset to 60 by
     * the -8 message.
     */
    int countdown = 60;
    // 倒计时线程
    Thread countdownThread;

    /**
     * Created during construction on the main thread, so handleMessage runs on the UI thread and
     * may touch views that the worker thread cannot.
     */
    Handler handler = new Handler() {

        public void handleMessage(Message msg) {
            if (msg.what == -9) {
                // Values 10 and above show as-is; 1 to 9 get a leading zero, so 5 renders as
                // "05秒". Zero never reaches this message.
                if (countdown >= 10) {
                    messageButtonTwo.setText(countdown + "秒");
                }
                if (countdown > 0 && countdown < 10) {
                    messageButtonTwo.setText(("0" + countdown) + "秒");
                }
            } else if (msg.what == -8) {
                // The -8 message restores the send button and resets countdown to 60, so the
                // next tap starts a full countdown again.
                messageButton.setText("获取验证码");
                messageButton.setClickable(true);
                messageButton.setVisibility(View.VISIBLE);
                messageButtonTwo.setVisibility(View.INVISIBLE);
                messageButton.setBackgroundResource(R.drawable.shape1);
                countdown = 60;
            } else {
                int executeTime = msg.arg1;
            }
        }

    };

    @Override
    protected void onDestroy() {
        // Interrupting makes the sleeping thread return without posting -8. Clearing the handler
        // then drops queued -9/-8 messages, so none of them update the views after the screen is
        // gone.
        if (countdownThread != null) {
            countdownThread.interrupt();
        }
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void initData() {
        titleLeft.setImageResource(R.drawable.item_login_goback);
        titleName.setText("提现");
    }

    private void initViews() {
        titleLeft = (ImageView) findViewById(R.id.title_left);
        titleName = (TextView) findViewById(R.id.title_name);
        titleRight = (TextView) findViewById(R.id.title_right);
        withdrawalsBankImage = (ImageView) findViewById(R.id.withdrawals_bank_image);
        withdrawalsBankName = (TextView) findViewById(R.id.withdrawals_bank_name);
        withdrawalsBankCardNum = (TextView) findViewById(R.id.withdrawals_bank_card_num);
        withdrawalsMoney = (EditText) findViewById(R.id.withdrawals_money);
        withdrawalsCommit = (Button) findViewById(R.id.withdrawals_commit);
        // Commit starts disabled; only the text watchers enable it.
        withdrawalsCommit.setEnabled(false);
        withdrawalsMessage = (EditText) findViewById(R.id.withdrawals_message);
        messageButton = (Button) findViewById(R.id.message_button);
        messageButtonTwo = (Button) findViewById(R.id.message_button_two);
    }

    /**
     * Resend countdown button, declared here but assigned in initViews; the handler and the SMS
     * click both use it.
     */
    private Button messageButtonTwo;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left:
                finish();
                break;
            case R.id.withdrawals_commit:
                // The progress prompt appears before any check; each early return below replaces
                // it with a failure prompt.
                PromptDialog.firstStep(v, mContext, "提现中...");
                // Refuses unless cash info is loaded and reports the account as bound; the amount
                // is not examined until this passes.
                if (mUserCashInfo == null || !mUserCashInfo.isIsBindYmd()) {
                    PromptDialog.failStep(mContext, "未绑定一麻袋", "fail");
                    return;
                }
                // The amount text must parse as a double; non-numeric text such as a lone "." is
                // refused with a prompt. The check is strict, so an
                // amount equal to getMaxCash passes: with a max of 500, 500 is accepted and 500.01
                // is rejected.
                double money;
                try {
                    money = Double.parseDouble(withdrawalsMoney.getText().toString());
                } catch (NumberFormatException e) {
                    PromptDialog.failStep(mContext, "提现金额格式不正确", "fail");
                    return;
                }
                if (money > mUserCashInfo.getMaxCash()) {
                    PromptDialog.failStep(mContext, "超过最大提现金额", "fail");
                    return;
                }
                // Validates the typed SMS code for the bound account; the cash-out request is only
                // built from this reply.
                OkHttpUtils.get()
                        .url(getString(R.string.root_url) + getString(R.string.validate_mobile_code))
                        .addParams("mobile", mUserCashInfo.getYmdAccount())  //一麻袋账号
                        .addParams("code", withdrawalsMessage.getText().toString())      //验证码
                        .addParams("type", String.valueOf(13))
                        .build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        PromptDialog.failStep(mContext, "网络连接失败，请连接网络！", "fail");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e(TAG, "确认短信：" + response);
                        // Code 0 means the code was accepted; any other code falls to the failure
                        // prompt at the end.
                        int code = NetWorkUtil.sObject(response).getAsJsonPrimitive("Code").getAsInt();
                        if (0 == code) {
                            // The amount is re-read from the field when the reply arrives, so it
                            // reflects the text at that moment, not at the tap. The stored login
                            // id and type go in alongside it.
                            mUserCashOut = new UserCashOut(SpUtil.getStringValue(WithdrawalsActivity.this, "loginid"),
                                    type, Double.parseDouble(withdrawalsMoney.getText().toString()));
                            String request = gson.toJson(mUserCashOut);
                            // Type 1 posts to cash_out and type 3 to loaner_cash_out. Both send
                            // the JSON as a parameter with an empty name and share the same reply
                            // handling.
                            if (type == 1) {
                                OkHttpUtils.post()
                                        .url(getResources().getString(R.string.root_url) +
                                                getResources().getString(R.string.cash_out))
                                        .addParams("", request)
                                        .build().execute(new StringCallback() {
                                    @Override
                                    public void onError(Call call, Exception e, int id) {
                                        PromptDialog.failStep(mContext, "网络连接失败，请连接网络！", "fail");
                                    }

                                    @Override
                                    public void onResponse(String response, int id) {
                                        Log.e(TAG, response);
                                        JsonParser jsonParser = new JsonParser();
                                        JsonElement jsonElement = jsonParser.parse(response);
                                        JsonPrimitive jsonPrimitive = jsonElement.getAsJsonObject().getAsJsonPrimitive("Code");
                                        int code = jsonPrimitive.getAsInt();
                                        // On Code 0 it shows success, then finishes the screen
                                        // 2000 ms later so the prompt stays visible.
                                        if (code == 0) {
                                            PromptDialog.successStep(mContext, "提现申请已提交", "success");
                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    finish();
                                                }
                                            }, 2000);
                                        } else {
                                            PromptDialog.failStep(mContext, "提现申请提交失败", "fail");
                                        }
                                    }
                                });
                            } else if (type == 3) {
                                OkHttpUtils.post()
                                        .url(getResources().getString(R.string.root_url) +
                                                getResources().getString(R.string.loaner_cash_out))
                                        .addParams("", request)
                                        .build().execute(new StringCallback() {
                                    @Override
                                    public void onError(Call call, Exception e, int id) {
                                        PromptDialog.failStep(mContext, "网络连接失败，请连接网络！", "fail");
                                    }

                                    @Override
                                    public void onResponse(String response, int id) {
                                        Log.e(TAG, response);
                                        JsonParser jsonParser = new JsonParser();
                                        JsonElement jsonElement = jsonParser.parse(response);
                                        JsonPrimitive jsonPrimitive = jsonElement.getAsJsonObject().getAsJsonPrimitive("Code");
                                        int code = jsonPrimitive.getAsInt();
                                        // Same outcome handling as the type 1 branch: success
                                        // prompt followed by finish after 2000 ms, otherwise a
                                        // failure prompt.
                                        if (code == 0) {
                                            PromptDialog.successStep(mContext, "提现申请已提交", "success");
                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    finish();
                                                }
                                            }, 2000);
                                        } else {
                                            PromptDialog.failStep(mContext, "提现申请提交失败", "fail");
                                        }
                                    }
                                });
                            }
                        } else {
                            // Reached when the validation reply has a non-zero Code; no cash-out
                            // request is sent.
                            PromptDialog.failStep(mContext, "验证码发送失败", "fail");
                        }
                    }
                });
                break;
        }
    }
}
