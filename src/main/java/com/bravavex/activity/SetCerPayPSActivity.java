/*
 * Runs the pay-password verification screen: it shows the caller's phone number with its middle
 * digits masked, asks the server to text a code to that number, and checks the code the user
 * types. The "flag" extra chosen in onCreate decides which extras are passed on to
 * SetPayPWActivity once the code is accepted. The send button, a background thread, a Timer and
 * mHandler share the isSend, mTimer and sendThread fields. Message 1 starts the 60-second
 * countdown, message 3 updates the label each second, and message 2 puts the send button back.
 * onDestroy stops all three so no callback can reach the views afterwards.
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
import com.bravavex.view.Login_MyDialog_Views;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;

public class SetCerPayPSActivity extends BaseActivity implements View.OnClickListener {
    public static final String TAG = "SetCerPayPSActivity";

    private ImageView securityGoBack;
    private ImageView securityGoClose;
    private TextView securityTitleText;
    private FrameLayout securityMore;
    private ImageView securityMoreImage;
    private ImageView securityMorePoint;
    private TextView bindingPhoneTextOne;
    private RelativeLayout bindingPhoneSendCode;
    private TextView bindingPhoneSendText;
    private TextView phoneNumberTimeText;
    private ImageView bindingPhoneNumberDelete;
    private TextView textPhone;
    private EditText bindingPhoneNumber;
    private EditText setCerPayCode;
    private Button setCerPayCommit;

    private Context mContext;
    // 由前台传过来的电话号码数据
    private String phone;
    /**
     * Order id that is read only when flag is "pay" and is forwarded to the next screen in that
     * case only.
     */
    private String tid;
    /**
     * Guards the send button. It is cleared as soon as a send starts. It is set back to true when
     * the request fails, when the server refuses, or when the countdown's end task runs.
     */
    private boolean isSend = true;
    /**
     * Names the entry path: "pay", "security" or "financial". It is read again after a successful
     * check to choose which extras go forward.
     */
    private String flag ;
    /**
     * Timer behind the running countdown, kept so onDestroy can cancel it.
     */
    private Timer mTimer;
    /**
     * Thread that sleeps through the 60-second lockout, kept so onDestroy can interrupt it.
     */
    private Thread sendThread;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_cer_pay_ps);

        mContext = this;

        // 获取上个页面传过来的电话号码等数据
        if (getIntent() != null) {
            flag = getIntent().getStringExtra("flag");
            // All three known flags read the same "phone" extra. Only "pay" also reads the order
            // id. Any other flag value leaves phone null, and initData then skips the masking.
            if (flag.equals("pay")) {

                phone = getIntent().getStringExtra("phone");
                // 这里顺便要把 订单号也一起带过去的
                tid = getIntent().getStringExtra("tid");
            } else if(flag.equals("security")){
                phone = getIntent().getStringExtra("phone");
            }else if(flag.equals("financial")){
                phone = getIntent().getStringExtra("phone");
            }
        }

        // initViews must run first, because initData and initEvent both write to or attach
        // listeners on the views it looks up.
        initViews();
        initData();
        initEvent();

        // 发送验证码按钮的初始样式
        bindingPhoneSendCode.setBackground(getResources().getDrawable(R.drawable.delete_border));
        bindingPhoneSendText.setText("发送验证码");
        bindingPhoneSendText.setTextColor(getResources().getColor(R.color.bottom));
    }

    /**
     * 设置监听
     */
    private void initEvent() {
        bindingPhoneSendCode.setOnClickListener(this);
        // Only the commit button's look follows the code field. The button stays clickable either
        // way, so onClick checks for an empty code again.
        setCerPayCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 根据内容是否为空切换提交按钮的样式
                if (setCerPayCode.getText().toString().isEmpty()) {
                    setCerPayCommit.setFocusableInTouchMode(true);
                    setCerPayCommit.setFocusable(false);
                    setCerPayCommit.setBackground(getResources().getDrawable(R.drawable.security_button_not_focuse));
                    setCerPayCommit.setTextColor(getResources().getColor(R.color.text_hint));
                } else {
                    setCerPayCommit.setFocusableInTouchMode(true);
                    setCerPayCommit.setFocusable(false);
                    setCerPayCommit.setBackground(getResources().getDrawable(R.drawable.security_button_focuse));
                    setCerPayCommit.setTextColor(getResources().getColor(R.color.white));
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        setCerPayCommit.setOnClickListener(this);

        securityGoBack.setOnClickListener(this);
        securityGoClose.setOnClickListener(this);

    }

    /**
     * 初始化数据
     */
    private void initData() {

        securityTitleText.setText("设置支付密码");

        // Keeps the first three and the last characters from index 7 on, and masks indices 3 to 6.
        // For example, 12345678901 becomes 123****8901. This needs a phone number of at least 7
        // characters.
        if(phone !=null){
            // 用****隐藏手机号的第4到7位
            String substring = phone.substring(3,7);
            textPhone.setText((phone.substring(0,3) + "****" + phone.substring(7)));
        }
        // 点状的隐藏
        securityMore.setVisibility(View.GONE);
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        securityGoBack = (ImageView) findViewById(R.id.security_go_back);
        securityGoClose = (ImageView) findViewById(R.id.security_go_close);
        securityTitleText = (TextView) findViewById(R.id.security_title_text);
        securityMore = (FrameLayout) findViewById(R.id.security_more);
        securityMoreImage = (ImageView) findViewById(R.id.security_more_image);
        securityMorePoint = (ImageView) findViewById(R.id.security_more_point);
        bindingPhoneTextOne = (TextView) findViewById(R.id.binding_phone_text_one);
        bindingPhoneSendCode = (RelativeLayout) findViewById(R.id.binding_phone_send_code);
        bindingPhoneSendText = (TextView) findViewById(R.id.binding_phone_send_text);
        phoneNumberTimeText = (TextView) findViewById(R.id.phone_number_time_text);
        bindingPhoneNumberDelete = (ImageView) findViewById(R.id.binding_phone_number_delete);
        textPhone = (TextView) findViewById(R.id.text_phone);
        bindingPhoneNumber = (EditText) findViewById(R.id.binding_phone_number);
        setCerPayCode = (EditText) findViewById(R.id.set_cer_pay_code);
        setCerPayCommit = (Button) findViewById(R.id.set_cer_pay_commit);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.set_cer_pay_commit:
                // 点击之后, 去后台验证手机号对应的验证码
                PromptDialog.firstStep(v, mContext, "验证中...");
                // The "验证中..." prompt is shown before this test, so an empty code replaces it with
                // a failure prompt and sends no request.
                if(!setCerPayCode.getText().toString().isEmpty()) {
                    // Sends the phone and the typed code with type 4. This is the same type the
                    // send request uses, so the server checks the code it issued for this screen.
                    OkHttpUtils.get().url(getString(R.string.root_url) + getString(R.string.validate_mobile_code))
                            .addParams("mobile", phone)
                            .addParams("code", setCerPayCode.getText().toString())
                            .addParams("type",String.valueOf(4))
                            .build()
                            .execute(new StringCallback() {
                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    PromptDialog.failStep(mContext, "网络连接失败，请连接网络！", "fail");
                                }
                                @Override
                                public void onResponse(String response, int id) {
                                    Log.e(TAG, "response:" + response);
                                    JsonObject jObject = NetWorkUtil.sObject(response);
                                    // The integer Code field of the reply decides the result. 0
                                    // counts as a valid code and opens the next screen. Any other
                                    // value shows a failure prompt and keeps the user here.
                                    int Code = jObject.getAsJsonPrimitive("Code").getAsInt();
                                    if (Code == 0){
                                        PromptDialog.successStep(mContext, "验证成功", "success");
                                        // 验证成功, 需要跳转到下一个界面
                                        Intent intent = new Intent(SetCerPayPSActivity.this, SetPayPWActivity.class);
                                        // Copies the flag forward so the next screen knows its
                                        // entry path. Only "pay" also carries the order id.
                                        if(flag.equals("pay")) {
                                            intent.putExtra("flag", "pay");
                                            intent.putExtra("tid", tid);
                                        }else if(flag.equals("security")){
                                            intent.putExtra("flag", "security");
                                        }else if(flag.equals("financial")){
                                            intent.putExtra("flag", "financial");
                                        }
                                        startActivity(intent);

                                    }else {
                                        PromptDialog.failStep(mContext, "验证失败", "fail");
                                    }
                                }
                            });
                }else{
                    PromptDialog.failStep(mContext, "验证码不能为空", "fail");
                }
                break;
            case R.id.binding_phone_send_code:
                // 点击一次, 就要判定是否要惊醒动画
                if (isSend) {
                    isSend = false;
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) bindingPhoneSendCode.getLayoutParams();
                    bindingPhoneSendCode.setBackground(getResources().getDrawable(R.drawable.cancel_order_border));

                    bindingPhoneSendText.setVisibility(View.GONE);
                    bindingPhoneNumberDelete.setVisibility(View.GONE);
                    // Shrinks the button to 31dp and hides its text and the delete icon to make
                    // room for the countdown label. Message 2 restores the 90dp width.
                    layoutParams.width = DensityUtil.dip2px(mContext, 31);
                    bindingPhoneSendCode.setLayoutParams(layoutParams);
                    OkHttpUtils.get().url(getString(R.string.root_url) + getString(R.string.send_random_sms))
                            .addParams("mobile", phone)
                            .addParams("type",String.valueOf(4))
                            .build()
                            .execute(new StringCallback() {
                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    Log.e(TAG, "e:" + e);
                                    // A failed send re-arms the button and posts message 2 to
                                    // restore its layout. It then shows an error dialog that is
                                    // dismissed after 1000 ms.
                                    isSend = true;
                                    mHandler.sendEmptyMessage(2);
                                    final Dialog dialog = new Login_MyDialog_Views(SetCerPayPSActivity.this, R.style.MyDialog);
                                    dialog.setCancelable(false);
                                    dialog.show();
                                    new Login_MyDialog_Views(SetCerPayPSActivity.this, "网络连接失败，请连接网络！", "fail");
                                    new Handler().postDelayed(new Runnable() {

                                        @Override
                                        public void run() {
                                            dialog.dismiss();// 1秒钟后关闭对话框
                                        }
                                    }, 1000);
                                }
                                @Override
                                public void onResponse(String response, int id) {
                                    Log.e(TAG, "response:" + response);
                                    JsonObject jObject = NetWorkUtil.sObject(response);
                                    // A Code of 0 means the SMS went out and the lockout starts.
                                    // Any other value is handled like a network failure.
                                    JsonPrimitive Code = jObject.getAsJsonPrimitive("Code");
                                    int aCode = Code.getAsInt();
                                    if(aCode == 0) {
                                        Toast.makeText(mContext, "验证码发送成功！", Toast.LENGTH_SHORT).show();
                                        // 发送验证码之后,  开启60秒隔离期
                                        sendThread = new Thread() {
                                            @Override
                                            public void run() {
                                                super.run();
                                                try {
                                                    // 发送消息进行处理
                                                    Message message = new Message();
                                                    message.what = 1;
                                                    mHandler.sendMessage(message);
                                                    Thread.sleep(60000);
                                                    Message message2 = new Message();
                                                    message2.what = 2;
                                                    mHandler.sendMessage(message2);
                                                } catch (InterruptedException e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        };
                                        sendThread.start();
                                    } else {
                                        isSend = true;
                                        mHandler.sendEmptyMessage(2);
                                        Toast.makeText(mContext, "验证码发送失败！", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });
                }

                break;
            case R.id.security_go_back:
                finish();
                break;
            case R.id.security_go_close:
                // Opens SetActivity without finishing this screen, so this screen stays on the
                // back stack below it.
                startActivity(new Intent(SetCerPayPSActivity.this, SetActivity.class));
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling the Timer stops further ticks. Interrupting the thread ends its sleep before
        // message 2. Clearing mHandler drops messages already queued, so no update reaches views
        // after destroy.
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
     * Runs on the main thread. It applies every UI change that the countdown thread and the Timer
     * ask for by message code.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Computes a fixed end time 60 s ahead. Both tasks below measure against it, so
                // late ticks do not stretch the countdown.
                case 1:
                    phoneNumberTimeText.setVisibility(View.VISIBLE);
                    // 倒计时
                    long start = System.currentTimeMillis() ; // 获取当前系统时间
                    // 60s
                    final long end = start + 60 * 1000 ;
                    final Timer timer = new Timer() ;
                    mTimer = timer;
                    // The first tick runs after 60 ms, then one runs every 1000 ms. Each tick
                    // posts message 3 with the remaining whole seconds and clears isSend again.
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            isSend = false ;
                            // 更新界面
                            long current = System.currentTimeMillis();
                            // Worked example: on the first tick cc is about 59940 ms, so sc =
                            // 59940/1000 % 60 = 59 and the label reads "59s". Near the end cc
                            // falls to 0, giving "0s". Only sc is sent.
                            long cc = end - current ;
                            long hc = (cc / 1000) / 60 / 60;
                            long mc = (cc / 1000) / 60 % 60;
                            long sc = (cc / 1000) % 60;
                            Message msg = new Message() ;
                            msg.what = 3 ;
                            msg.arg1 = ((int) sc) ;
                            mHandler.sendMessage(msg) ;
                        }
                    },60, 1000) ; //一秒钟执行一次
                    // 延时关闭
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            isSend = true ;
                            timer.cancel();
                        }
                    }, new Date(end));
                    break;
                // Brings back the 90dp send button with its text and delete icon, hides the
                // countdown label, and lets the number field take text input again.
                case 2:
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) bindingPhoneSendCode.getLayoutParams();
                    phoneNumberTimeText.setVisibility(View.GONE);
                    bindingPhoneSendText.setVisibility(View.VISIBLE);
                    bindingPhoneNumberDelete.setVisibility(View.VISIBLE);
                    layoutParams.width = DensityUtil.dip2px(mContext, 90);
                    bindingPhoneSendCode.setBackground(getResources().getDrawable(R.drawable.delete_border));
                    bindingPhoneSendCode.setLayoutParams(layoutParams);
                    bindingPhoneNumber.setInputType(InputType.TYPE_CLASS_TEXT);
                    break;
                case 3:
                    // 更新数据
                    phoneNumberTimeText.setText(msg.arg1 + "s");
                    phoneNumberTimeText.setTextColor(getResources().getColor(R.color.bottom));
                    bindingPhoneSendCode.setBackground(getResources().getDrawable(R.drawable.delete_border));
                    // While the countdown runs, the number field gets TYPE_NULL so it takes no
                    // keyboard input. Message 2 restores TYPE_CLASS_TEXT.
                    bindingPhoneNumber.setInputType(InputType.TYPE_NULL);
                    break;
            }
        }
    };
}
