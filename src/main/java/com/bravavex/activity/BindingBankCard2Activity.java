/*
 * Second step of binding a bank card: it takes the card number passed in the "bankcard" extra,
 * shows the bank name and whether it is a credit or debit card, then verifies a phone number by
 * SMS code and submits the card. Two text watchers restyle the send and commit controls as the
 * phone and code fields fill or empty. Sending a code shrinks the send control and, when the
 * server answers Code 0, starts a worker thread and a Timer that post messages 1, 3 and 2 to
 * mHandler to run a 60-second countdown, while the shared isSend flag blocks repeat sends. Commit
 * PUTs the card, the phone number the code went to and the typed code, then opens MyWalletActivity
 * on success.
 */
package com.bravavex.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonPrimitive;
import com.bravavex.R;
import com.bravavex.beans.BankCardJson;
import com.bravavex.utils.BankInfo;
import com.bravavex.utils.DensityUtil;
import com.bravavex.utils.NetWorkUtil;
import com.bravavex.utils.PromptDialog;
import com.bravavex.utils.SpUtil;
import com.bravavex.utils.Verification_Utils;
import com.bravavex.view.Login_MyDialog_Views;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.RequestBody;

public class BindingBankCard2Activity extends BaseActivity implements View.OnClickListener {

    //头部布局中的控件
    private ImageView titleLeft;
    private TextView titleName;
    private TextView titleRight;
    private Context mContext;
    /**
     * Card number with spaces already removed by the first step; null when the extra is absent, in
     * which case the bank name and type lookup is skipped.
     */
    private String bankCardNum;
    private TextView bindingBankName;
    private String bankName;

    View view;

    private TextView bindingBankCardType;
    private Button bindingBankCard2Next;
    private TextView bindingBankCard2Protocol;
    private RelativeLayout bindingPhoneSendCode;
    private TextView bindingPhoneSendText;
    private TextView phoneNumberTimeText;
    private ImageView bindingPhoneNumberDelete;
    private EditText bindingPhoneNumber;
    private EditText bindingPhoneVerificationCode;
    private Button bindingPhoneCommit;
    public  static final String TAG = "BindingBankCard2Activity";
    /**
     * Phone number captured when a send passes local validation; commit sends this value rather
     * than the field's current text, and refuses to submit while it is still null.
     */
    private String number;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_binding_bank_card2);
        mContext = this;

        if (getIntent() != null) {
            bankCardNum = getIntent().getStringExtra("bankcard");
        }

        // initViews must run before initEvent and before the bank lookup below, since both
        // dereference the view fields it fills.
        initViews();

        initData();

        initEvent();


        //判断是信用卡还是储蓄卡
        if (bankCardNum != null) {
            // The text before the first '·' is shown as the bank, and the last three characters
            // pick the type: a name ending in 信用卡 shows 信用卡, anything else shows 储蓄卡.
            bankName = BankInfo.getNameOfBank(bankCardNum);
            bindingBankName.setText(bankName.substring(0, bankName.indexOf("·")));
            if (bankName.substring(bankName.length() - 3, bankName.length()).equals("信用卡")) {
                bindingBankCardType.setText("信用卡");
            } else {
                bindingBankCardType.setText("储蓄卡");
            }
        }


    }

    private void initEvent() {
        titleLeft.setOnClickListener(this);
        bindingBankCard2Next.setOnClickListener(this);
        bindingPhoneSendCode.setOnClickListener(this);
        // Runs on every edit of the phone field. Empty hides the delete icon and gives send and
        // commit their inactive look. Non-empty shows the icon, gives send its active look, and
        // activates commit's look only if a code is also typed.
        bindingPhoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(bindingPhoneNumber.getText().toString().isEmpty()){
                    bindingPhoneNumberDelete.setVisibility(View.GONE);
                    bindingPhoneSendCode.setBackground(getResources().getDrawable(R.drawable.binding_phone_send_code));
                    bindingPhoneSendText.setText("发送验证码");
                    bindingPhoneSendText.setTextColor(getResources().getColor(R.color.text_hint));
                    bindingPhoneCommit.setFocusableInTouchMode(false);
                    bindingPhoneCommit.setFocusable(false);
                    bindingPhoneCommit.setBackground(getResources().getDrawable(R.drawable.security_button_not_focuse));
                    bindingPhoneCommit.setTextColor(getResources().getColor(R.color.text_hint));
                }else{
                    bindingPhoneNumberDelete.setVisibility(View.VISIBLE);
                    bindingPhoneSendCode.setBackground(getResources().getDrawable(R.drawable.delete_border));
                    bindingPhoneSendText.setText("发送验证码");
                    bindingPhoneSendText.setTextColor(getResources().getColor(R.color.bottom));
                    // With a phone number but no code, commit keeps whatever style it had; the
                    // code watcher below covers the case where the code is typed second.
                    if (!bindingPhoneVerificationCode.getText().toString().isEmpty()) {
                        bindingPhoneCommit.setFocusableInTouchMode(false);
                        bindingPhoneCommit.setFocusable(false);
                        bindingPhoneCommit.setBackground(getResources().getDrawable(R.drawable.security_button_focuse));
                        bindingPhoneCommit.setTextColor(getResources().getColor(R.color.white));
                    }

                }

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Mirrors the phone watcher for the code field, so commit looks active only when both
        // fields hold text, whichever is filled last.
        bindingPhoneVerificationCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (bindingPhoneVerificationCode.getText().toString().isEmpty()) {
                    bindingPhoneCommit.setFocusableInTouchMode(false);
                    bindingPhoneCommit.setFocusable(false);
                    bindingPhoneCommit.setBackground(getResources().getDrawable(R.drawable.security_button_not_focuse));
                    bindingPhoneCommit.setTextColor(getResources().getColor(R.color.text_hint));
                } else {
                    if (!bindingPhoneNumber.getText().toString().isEmpty()) {
                        bindingPhoneCommit.setFocusableInTouchMode(false);
                        bindingPhoneCommit.setFocusable(false);
                        bindingPhoneCommit.setBackground(getResources().getDrawable(R.drawable.security_button_focuse));
                        bindingPhoneCommit.setTextColor(getResources().getColor(R.color.white));
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });


        // Tapping the delete icon clears the phone field, which sends the phone watcher into its
        // empty branch and greys out send and commit.
        bindingPhoneNumberDelete.setOnClickListener(this);
        bindingPhoneCommit.setOnClickListener(this);
        // The commit button starts non-focusable and the watchers keep it so, so the first tap
        // fires onClick. Only its background and text colour signal readiness.
        bindingPhoneCommit.setFocusable(false);
        bindingPhoneCommit.setFocusableInTouchMode(false);
    }

    private void initData() {
        titleLeft.setImageResource(R.drawable.item_login_goback);
        titleName.setText("绑定银行卡");

    }

    private void initViews() {
        titleLeft = (ImageView) findViewById(R.id.title_left);
        titleName = (TextView) findViewById(R.id.title_name);
        titleRight = (TextView) findViewById(R.id.title_right);
        bindingBankName = (TextView) findViewById(R.id.binding_bank_name);
        bindingBankCardType = (TextView) findViewById(R.id.binding_bank_card_type);
        bindingBankCard2Next = (Button) findViewById(R.id.binding_bank_card2_next);
        bindingBankCard2Protocol = (TextView) findViewById(R.id.binding_bank_card2_protocol);
        bindingPhoneSendCode = (RelativeLayout) findViewById(R.id.binding_phone_send_code);
        bindingPhoneSendText = (TextView) findViewById(R.id.binding_phone_send_text);
        phoneNumberTimeText = (TextView) findViewById(R.id.phone_number_time_text);
        bindingPhoneNumberDelete = (ImageView) findViewById(R.id.binding_phone_number_delete);
        bindingPhoneNumber = (EditText) findViewById(R.id.binding_phone_number);
        bindingPhoneVerificationCode = (EditText) findViewById(R.id.binding_phone_verification_code);
        bindingPhoneCommit = (Button) findViewById(R.id.binding_phone_commit);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left:
                finish();
                break;

            case R.id.binding_phone_send_code:
                // isSend is false from an accepted send until the countdown ends, so taps in that
                // time do nothing.
                if(isSend == true){
                    // Validation runs before isSend is cleared, so a rejected number only shows a
                    // toast and the send control stays usable.
                    if(Verification_Utils.checkMobileNumber(bindingPhoneNumber.getText().toString())){
                        number = bindingPhoneNumber.getText().toString();
                        isSend = false;
                        // Shrinks the send control to 31dp and hides its label and the delete icon
                        // so only the countdown text fits; message 2 widens it back to 90dp.
                        RelativeLayout.LayoutParams layoutparams = (RelativeLayout.LayoutParams) bindingPhoneSendCode.getLayoutParams();
                        bindingPhoneSendCode.setBackground(getResources().getDrawable(R.drawable.cancel_order_border));
                        bindingPhoneSendText.setVisibility(View.GONE);
                        bindingPhoneNumberDelete.setVisibility(View.GONE);
                        layoutparams.width = DensityUtil.dip2px(mContext,31);
                        bindingPhoneSendCode.setLayoutParams(layoutparams);
                        //发送验证码
                        OkHttpUtils.get().url(getString(R.string.root_url) + getString(R.string.send_random_sms))
                                .addParams("mobile", number)
                                .addParams("type", String.valueOf(10))
                                .build().execute(new StringCallback() {
                            // The GET carries the mobile number and type 10. On failure, sending
                            // is allowed again, message 2 restores the control, and a dialog is
                            // shown that a delayed post dismisses after 1000 ms.
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                Log.e(TAG, "e:" + e);
                                isSend = true;
                                mHandler.sendEmptyMessage(2);
                                final Dialog dialog = new Login_MyDialog_Views(BindingBankCard2Activity.this, R.style.MyDialog);
                                dialog.setCancelable(false);
                                dialog.show();
                                new Login_MyDialog_Views(BindingBankCard2Activity.this, "网络连接失败，请连接网络！", "fail");
                                final Handler handler = new Handler();
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        dialog.dismiss();
                                    }
                                }, 1000);
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                Log.e(TAG,"response:"+response);
                                // The reply is read as JSON with an integer Code; 0 means the SMS
                                // went out, and any other value undoes the send state the same way
                                // onError does.
                                JsonPrimitive codeString = NetWorkUtil.sObject(response).getAsJsonPrimitive("Code");
                                int code = codeString.getAsInt();
                                if(code ==0){
                                    Toast.makeText(mContext,"验证码发送成功！",Toast.LENGTH_SHORT).show();
                                    // The worker posts message 1 to start the visible countdown,
                                    // sleeps 60 s, then posts message 2 to restore the send
                                    // control; an interrupt from onDestroy ends the sleep early
                                    // and skips message 2.
                                    sendThread = new Thread() {
                                        @Override
                                        public void run() {
                                            super.run();
                                            try {
                                                Message msg = new Message();
                                                msg.what = 1;
                                                mHandler.sendMessage(msg);
                                                sleep(60000);
                                                Message msg2 = new Message();
                                                msg2.what = 2;
                                                mHandler.sendMessage(msg2);
                                            } catch (InterruptedException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    };
                                    sendThread.start();
                                } else {
                                    isSend = true;
                                    mHandler.sendEmptyMessage(2);
                                }
                            }
                        });
                    }else{
                        Toast.makeText(mContext,"输入的手机号码不正确，请重新输入！",Toast.LENGTH_SHORT).show();
                    }
                }



                break;
            case R.id.binding_phone_number_delete:
                bindingPhoneNumber.setText("");
                break;
            case R.id.binding_phone_commit:
                // The progress prompt appears before the number check, so the null branch below
                // answers it with failStep instead of sending anything.
                PromptDialog.firstStep(v, mContext, "绑定中...");


                // number is set on the first locally valid send attempt, even if that request then
                // fails, so non-null does not prove a code was delivered.
                if(number != null){
                    BankCardJson json = new BankCardJson();
                    json.setCode(bankCardNum);
                    json.setUsertype(1);
                    json.setMobile(number);
                    json.setMessageCode(bindingPhoneVerificationCode.getText().toString());
                    // BankCardJson is turned into one JSON string by Gson and sent as the value of
                    // a single form field whose name is empty.
                    String object = new Gson().toJson(json);
                    RequestBody body = new FormBody.Builder()
                            .add("", object)
                            .build();
                    // The user id comes from the "loginid" preference via SpUtil and travels in
                    // the query string, not in the body.
                    OkHttpUtils.put().url(getString(R.string.root_url) + getString(R.string.add_bank_card) + "?userid="
                            + SpUtil.getStringValue(mContext, "loginid"))
                            .requestBody(body)
                            .build().execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            Log.e("BindingBankCard2Activity","e:"+e);
                            PromptDialog.failStep(mContext, "网络连接失败，请连接网络！", "fail");
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            Log.e("BindingBankCard2Activity","response:"+response);
                            JsonPrimitive codeString = NetWorkUtil.sObject(response).getAsJsonPrimitive("Code");
                            int code = codeString.getAsInt();
                            // Code 0 shows success and opens MyWalletActivity 2000 ms later; 601
                            // and 605 get their own fail messages and any other code gets a
                            // generic failure.
                            if (code == 0) {
                                PromptDialog.successStep(mContext, "银行卡绑定成功", "success");
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {

                                        Intent intent = new Intent(BindingBankCard2Activity.this, MyWalletActivity.class);
                                        startActivity(intent);
                                    }
                                }, 2000);
                            } else if (code == 601) {
                                PromptDialog.failStep(mContext, "验证码发送失败", "fail");
                            } else if (code == 605) {
                                PromptDialog.failStep(mContext,"验证码不正确","fail");
                            } else {
                                PromptDialog.failStep(mContext, "绑定失败", "fail");
                            }
                        }

                    });
                }else{
                    PromptDialog.failStep(mContext,"手机号码不能为空","fail");
                }




                break;
            default:
                break;
        }
    }

    /**
     * True when a new code may be requested. A send clears it on the main thread and each
     * countdown tick clears it on the Timer thread; a failed send or the deadline task sets it
     * back.
     */
    private boolean isSend = true;
    /**
     * Latest countdown Timer, kept so onDestroy can cancel it.
     */
    private Timer mTimer;
    /**
     * Worker that sleeps through the 60 s wait, kept so onDestroy can interrupt it.
     */
    private Thread sendThread;

    @Override
    protected void onDestroy() {
        if (mTimer != null) {
            mTimer.cancel();
        }
        if (sendThread != null) {
            sendThread.interrupt();
        }
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Created during construction on the main thread, so it handles messages there; the Timer and
     * worker threads change views only by posting to it. Message 1 starts the countdown, 3 shows
     * one tick and 2 restores the send control.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    phoneNumberTimeText.setVisibility(View.VISIBLE);
                    // Both Timer tasks share this deadline, 60 s from now, so the ticks and the
                    // final reset agree on when the countdown ends.
                    final long deadline = System.currentTimeMillis() + 1000 * 60;
                    final Timer timer = new Timer();
                    mTimer = timer;
                    // Ticks every 1000 ms after a 60 ms delay. Seconds left are remaining ms /
                    // 1000 % 60; at the first tick, about 59,940 ms left gives 59, shown as "59s".
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            isSend = false;
                            long lastTime = deadline - System.currentTimeMillis();
                            long hour = lastTime/ (1000 * 60 * 60);
                            long min = lastTime/ (1000 * 60) % 60;
                            long second = lastTime/ 1000 % 60;
                            Message msg2 = new Message();
                            msg2.what = 3;
                            msg2.arg1 = (int) second;
                            mHandler.sendMessage(msg2);
                        }
                    }, 60, 1000);

                    // At the deadline, sending is allowed again and the Timer is cancelled, which
                    // also stops the tick task; the layout is restored separately by the worker's
                    // message 2 at about the same time.
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            isSend = true;
                            timer.cancel();
                        }
                    }, new Date(deadline));
                    break;
                case 2:
                    RelativeLayout.LayoutParams layoutparams = (RelativeLayout.LayoutParams) bindingPhoneSendCode.getLayoutParams();
                    phoneNumberTimeText.setVisibility(View.GONE);
                    bindingPhoneSendText.setVisibility(View.VISIBLE);
                    bindingPhoneNumberDelete.setVisibility(View.VISIBLE);
                    // Restores the 90dp width and makes the phone field editable again by setting
                    // its input type back to plain text.
                    layoutparams.width = DensityUtil.dip2px(mContext,90);
                    bindingPhoneSendCode.setLayoutParams(layoutparams);
                    bindingPhoneNumber.setInputType(InputType.TYPE_CLASS_TEXT);
                    break;
                case 3:
                    phoneNumberTimeText.setText(msg.arg1+"s");
                    phoneNumberTimeText.setTextColor(getResources().getColor(R.color.bottom));
                    bindingPhoneSendCode.setBackground(getResources().getDrawable(R.drawable.delete_border));
                    // Setting TYPE_NULL on every tick keeps the phone field from being edited
                    // while the countdown runs.
                    bindingPhoneNumber.setInputType(InputType.TYPE_NULL);
                    break;
                default:break;
            }
        }
    };





}
