/*
 * Lets the user enter a mobile number, request an SMS code for it and then submit that code to
 * bind the number, using two GET requests that both carry type 7. The two text watchers restyle
 * the send and commit buttons as the fields fill or empty, and onClick drives both requests. A
 * successful send starts a helper thread that posts message 1 to mHandler at once and message 2
 * sixty seconds later. Message 1 creates a Timer whose ticks post message 3 with the seconds left,
 * and whose final task sets isSend back to true. The isSend flag and the number, timer and thread
 * fields are shared between the main thread, the Timer thread and the helper thread, and onDestroy
 * stops the timer, the thread and any queued messages.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.bravavex.R;
import com.bravavex.utils.DensityUtil;
import com.bravavex.utils.NetWorkUtil;
import com.bravavex.utils.PromptDialog;
import com.bravavex.utils.Verification_Utils;
import com.bravavex.view.Login_MyDialog_Views;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;

/**
 * Implements View.OnClickListener itself so one onClick switch serves the title-bar buttons, the
 * delete icon, the send area and the commit button.
 */
public class BindingPhoneActivity extends BaseActivity implements View.OnClickListener {
    private ImageView securityGoBack;
    private ImageView securityGoClose;
    private TextView securityTitleText;
    private FrameLayout securityMore;
    private Context mContext;
    private EditText bindingPhoneNumber;
    private EditText bindingPhoneVerificationCode;
    private ImageView bindingPhoneNumberDelete;
    private RelativeLayout bindingPhoneSendCode;
    private Button bindingPhoneCommit;
    View view;
    /**
     * Mobile number captured when a valid send tap starts a request. The commit request uses this
     * value, not the field's current text. It stays null until the first valid send tap, and it
     * stays set even if that send then fails.
     */
    private String number;
    private TextView bindingPhoneSendText;
    private TextView phoneNumberTimeText;
    /**
     * Gate for the send area: true means a tap may send. Volatile because timer tasks on the Timer
     * thread write it as well as code on the main thread.
     */
    private volatile boolean isSend = true;
    /**
     * Kept so onDestroy can cancel the countdown; message 1 replaces it with a new Timer each time
     * it arrives.
     */
    private Timer countdownTimer;
    /**
     * Helper thread that waits out the 60 s; onDestroy interrupts it so its sleep ends with
     * InterruptedException and message 2 is never posted.
     */
    private Thread sendThread;
    public static final String TAG = "BindingPhoneActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_binding_phone);
        mContext = this;
        // initViews must run first, because initData and initEvent use the view fields it assigns.
        initViews();
        initData();
        initEvent();
    }

    /**
     * Wires every listener; the two watchers keep the look of the send and commit buttons in step
     * with the contents of the two fields.
     */
    private void initEvent() {
        securityGoBack.setOnClickListener(this);
        securityGoClose.setOnClickListener(this);
        bindingPhoneSendCode.setOnClickListener(this);
        bindingPhoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the field itself rather than s. An empty number hides the delete icon and
                // greys both buttons, whatever the code field holds.
                if (bindingPhoneNumber.getText().toString().isEmpty()) {
                    bindingPhoneNumberDelete.setVisibility(View.GONE);
                    bindingPhoneSendCode.setBackground(getResources().getDrawable(R.drawable.binding_phone_send_code));
                    bindingPhoneSendText.setText("发送验证码");
                    bindingPhoneSendText.setTextColor(getResources().getColor(R.color.text_hint));
                    bindingPhoneCommit.setFocusableInTouchMode(false);
                    bindingPhoneCommit.setFocusable(false);
                    bindingPhoneCommit.setBackground(getResources().getDrawable(R.drawable.security_button_not_focuse));
                    bindingPhoneCommit.setTextColor(getResources().getColor(R.color.text_hint));
                } else {
                    bindingPhoneNumberDelete.setVisibility(View.VISIBLE);
                    bindingPhoneSendCode.setBackground(getResources().getDrawable(R.drawable.delete_border));
                    bindingPhoneSendText.setText("发送验证码");
                    bindingPhoneSendText.setTextColor(getResources().getColor(R.color.bottom));
                    // The commit button takes the active look only when both fields hold text; its
                    // enabled state is left to the code field's watcher.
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
        bindingPhoneVerificationCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // This watcher is the only place that enables or disables the commit button. An
                // empty code disables it, while a non-empty code with a non-empty number enables
                // it. If the code is filled while the number is empty, the button keeps its
                // previous state.
                if (bindingPhoneVerificationCode.getText().toString().isEmpty()) {
                    bindingPhoneCommit.setFocusableInTouchMode(false);
                    bindingPhoneCommit.setFocusable(false);
                    bindingPhoneCommit.setEnabled(false);
                    bindingPhoneCommit.setBackground(getResources().getDrawable(R.drawable.security_button_not_focuse));
                    bindingPhoneCommit.setTextColor(getResources().getColor(R.color.text_hint));
                } else {
                    if (!bindingPhoneNumber.getText().toString().isEmpty()) {
                        bindingPhoneCommit.setFocusableInTouchMode(false);
                        bindingPhoneCommit.setFocusable(false);
                        bindingPhoneCommit.setEnabled(true);
                        bindingPhoneCommit.setBackground(getResources().getDrawable(R.drawable.security_button_focuse));
                        bindingPhoneCommit.setTextColor(getResources().getColor(R.color.white));
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        bindingPhoneNumberDelete.setOnClickListener(this);
        // Commit starts non-focusable so that a tap fires onClick directly instead of first taking
        // focus.
        bindingPhoneCommit.setFocusable(false);
        bindingPhoneCommit.setFocusableInTouchMode(false);
        bindingPhoneCommit.setOnClickListener(this);
    }

    /**
     * Sets this screen's title in the shared title bar and hides the bar's more area.
     */
    private void initData() {
        securityTitleText.setText("绑定手机");
        securityMore.setVisibility(View.GONE);
    }

    private void initViews() {
        securityGoBack = (ImageView) findViewById(R.id.security_go_back);
        securityGoClose = (ImageView) findViewById(R.id.security_go_close);
        securityTitleText = (TextView) findViewById(R.id.security_title_text);
        securityMore = (FrameLayout) findViewById(R.id.security_more);
        bindingPhoneNumber = (EditText) findViewById(R.id.binding_phone_number);
        bindingPhoneNumberDelete = (ImageView) findViewById(R.id.binding_phone_number_delete);
        bindingPhoneSendCode = (RelativeLayout) findViewById(R.id.binding_phone_send_code);
        bindingPhoneVerificationCode = (EditText) findViewById(R.id.binding_phone_verification_code);
        bindingPhoneCommit = (Button) findViewById(R.id.binding_phone_commit);
        bindingPhoneSendText = (TextView) findViewById(R.id.binding_phone_send_text);
        phoneNumberTimeText = (TextView) findViewById(R.id.phone_number_time_text);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.binding_phone_send_code:
                // isSend is false from the send tap until the countdown ends, so taps then do
                // nothing, with no message.
                if (isSend) {
                    // The number must pass Verification_Utils.checkMobileNumber; otherwise only a
                    // toast is shown and isSend stays true.
                    if (Verification_Utils.checkMobileNumber(bindingPhoneNumber.getText().toString())) {
                        number = bindingPhoneNumber.getText().toString();
                        // isSend goes false before the request, so repeated taps while the request
                        // is pending send nothing.
                        isSend = false;
                        RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) bindingPhoneSendCode.getLayoutParams();
                        bindingPhoneSendCode.setBackground(getResources().getDrawable(R.drawable.cancel_order_border));
                        bindingPhoneSendText.setVisibility(View.GONE);
                        bindingPhoneNumberDelete.setVisibility(View.GONE);
                        // The send area shrinks to 31 dp while the countdown text shows; message 2
                        // widens it back to 90 dp.
                        param.width = DensityUtil.dip2px(this, 31);
                        bindingPhoneSendCode.setLayoutParams(param);
                        // GET request with mobile and type 7; the validate request on commit sends
                        // the same type.
                        OkHttpUtils.get().url(getString(R.string.root_url) + getString(R.string.send_random_sms))
                                .addParams("mobile",number)
                                .addParams("type", String.valueOf(7))
                                .build()
                                .execute(new StringCallback() {
                                    @Override
                                    public void onError(Call call, Exception e, int id) {
                                        Log.e(TAG, "e:" + e);
                                        // A failed request reopens the send area at once: isSend
                                        // returns to true and message 2 restores its layout.
                                        isSend = true;
                                        mHandler.sendEmptyMessage(2);
                                        final Dialog dialog = new Login_MyDialog_Views(BindingPhoneActivity.this, R.style.MyDialog);
                                        dialog.setCancelable(false);
                                        dialog.show();
                                        new Login_MyDialog_Views(BindingPhoneActivity.this, "网络连接失败，请连接网络！", "fail");
                                        // The dialog is not cancelable, so the user cannot close
                                        // it; this delayed task dismisses it after 1000 ms.
                                        new Handler().postDelayed(new Runnable() {
                                            public void run() {
                                                dialog.dismiss();
                                            }
                                        }, 1000);
                                    }

                                    @Override
                                    public void onResponse(String response, int id) {
                                        Log.e(TAG, "response:" + response);
                                        // The body is parsed by NetWorkUtil.sObject and its
                                        // integer Code field is read to pick the branch.
                                        JsonObject object = NetWorkUtil.sObject(response);
                                        JsonPrimitive jsonElement = object.getAsJsonPrimitive("Code");
                                        int Code = jsonElement.getAsInt();
                                        // Only Code 0 starts the countdown. Any other code shows
                                        // nothing and restores the button.
                                        if (Code == 0) {
                                            Toast.makeText(BindingPhoneActivity.this, "验证码发送成功！", Toast.LENGTH_SHORT).show();
                                            // This thread only times the 60 s; the per-second
                                            // display comes from the Timer that message 1 creates
                                            // on the main thread.
                                            sendThread = new Thread() {
                                                @Override
                                                public void run() {
                                                    super.run();
                                                    try {
                                                        Message msg = new Message();
                                                        msg.what = 1;
                                                        mHandler.sendMessage(msg);
                                                        // When the 60000 ms sleep ends, message 2 restores
                                                        // the send area. isSend itself is set back to true
                                                        // by the Timer's end task at about the same moment.
                                                        Thread.sleep(60000);
                                                        Message message = new Message();
                                                        message.what = 2;
                                                        mHandler.sendMessage(message);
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
                    } else {
                        Toast.makeText(this, "输入的手机号码不正确，请重新输入！", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case R.id.binding_phone_number_delete:
                // Clearing the text fires the number watcher, which hides this icon and greys both
                // buttons.
                bindingPhoneNumber.setText("");
                break;
            case R.id.binding_phone_commit:
                // The progress dialog opens before the null check; the later failStep or
                // successStep calls show the outcome.
                PromptDialog.firstStep(v, mContext, "绑定中...");
                // number is null until a valid send tap, so committing before any send shows the
                // empty-number message and makes no request.
                if (number != null) {
                    // Validates the code typed now against number, the mobile stored at send time,
                    // with the same type 7 as the send request.
                    OkHttpUtils.get().url(getString(R.string.root_url) + getString(R.string.validate_mobile_code))
                            .addParams("mobile", number)
                            .addParams("code", bindingPhoneVerificationCode.getText().toString())
                            .addParams("type",String.valueOf(7))
                            .build()
                            .execute(new StringCallback() {
                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    Log.e(TAG, "e:" + e);
                                    PromptDialog.failStep(mContext, "网络连接失败，请连接网络！", "fail");
                                }

                                @Override
                                public void onResponse(String response, int id) {
                                    Log.e(TAG, "response:" + response);
                                    JsonObject object = NetWorkUtil.sObject(response);
                                    JsonPrimitive jsonElement = object.getAsJsonPrimitive("Code");
                                    int Code = jsonElement.getAsInt();
                                    // Code 0 means the number is bound, while 601 and 605 each
                                    // show their own failure text.
                                    if (Code == 0) {
                                        PromptDialog.successStep(mContext, "手机号码绑定成功！", "success");
                                        // A background thread waits 2000 ms so the success dialog
                                        // stays visible before SecurityActivity starts. This
                                        // activity is not finished here.
                                        new Thread(new Runnable() {
                                            @Override
                                            public void run() {
                                                try {
                                                    Thread.sleep(2000);
                                                    startActivity(new Intent(BindingPhoneActivity.this, SecurityActivity.class));
                                                } catch (InterruptedException e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        }).start();
                                    } else if (Code == 601) {
                                        PromptDialog.failStep(mContext, "验证码发送失败！", "fail");
                                    } else if (Code == 605) {
                                        PromptDialog.failStep(mContext, "验证码不正确！", "fail");
                                    }
                                }
                            });
                } else {
                    PromptDialog.failStep(mContext, "手机号码不能为空！", "fail");
                }
                break;
            case R.id.security_go_back:
                // Back closes only this screen, while close opens SetActivity on top of it.
                finish();
                break;
            case R.id.security_go_close:
                startActivity(new Intent(this, SetActivity.class));
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the timer stops both countdown tasks, so no more message 3 ticks arrive and
        // no late isSend reset runs.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        if (sendThread != null) {
            // Interrupting ends the 60 s sleep early, and the catch then skips message 2.
            sendThread.interrupt();
        }
        // Drops any queued messages so that none of 1, 2 or 3 touches the views after destroy.
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Created with the activity on the main thread, so this Handler runs there. The timer tasks
     * and the helper thread pass every view change through it.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message 1 starts the countdown, 3 is one tick of it, and 2 restores the send button
            // after the 60 s sleep in the send callback, or when sending fails.
            switch (msg.what) {
                case 1:
                    phoneNumberTimeText.setVisibility(View.VISIBLE);
                    // Both Timer tasks measure from end, a fixed deadline 60000 ms after message 1
                    // arrives. The seconds shown therefore follow the wall clock, not the tick
                    // count.
                    long millis = 60000;
                    long nowTime = System.currentTimeMillis();
                    final long end = nowTime + millis;
                    final Timer timer = new Timer();
                    countdownTimer = timer;
                    // The first tick runs 60 ms after scheduling and then once every 1000 ms.
                    // isSend is already false from the send tap; each tick keeps it so.
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            isSend = false;
                            // Example: at the first tick, 60 ms in, time is about 59940, so second
                            // is 59940 / 1000 % 60 = 59; with 45300 ms left it is 45.
                            long time = end - System.currentTimeMillis();
                            long hour = time / 1000 / 60 / 60;
                            long minute = time / 1000 / 60 % 60;
                            long second = time / 1000 % 60;
                            Message msg = new Message();
                            msg.what = 3;
                            msg.arg1 = (int)second;
                            mHandler.sendMessage(msg);
                        }
                    }, 60, 1000);
                    // At end this task re-enables sending and cancels the timer, which also stops
                    // the ticking task scheduled above.
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            isSend = true;
                            timer.cancel();
                        }
                    }, new Date(end));
                    break;
                case 2:
                    // Undoes the layout set at send time: countdown text hidden, label and delete
                    // icon shown again, width back to 90 dp.
                    RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) bindingPhoneSendCode.getLayoutParams();
                    phoneNumberTimeText.setVisibility(View.GONE);
                    bindingPhoneSendText.setVisibility(View.VISIBLE);
                    bindingPhoneNumberDelete.setVisibility(View.VISIBLE);
                    param.width = DensityUtil.dip2px(BindingPhoneActivity.this, 90);
                    bindingPhoneSendCode.setLayoutParams(param);
                    // Gives the number field a text input type again, undoing the TYPE_NULL that
                    // each tick sets.
                    bindingPhoneNumber.setInputType(InputType.TYPE_CLASS_TEXT);
                    break;
                case 3:
                    // Each tick shows the seconds left and reapplies the border look. Setting
                    // TYPE_NULL on the number field stops typing into it during the countdown.
                    phoneNumberTimeText.setText(msg.arg1 + "s");
                    phoneNumberTimeText.setTextColor(getResources().getColor(R.color.bottom));
                    bindingPhoneSendCode.setBackground(getResources().getDrawable(R.drawable.delete_border));
                    bindingPhoneNumber.setInputType(InputType.TYPE_NULL);
                    break;
            }

        }
    };
}
