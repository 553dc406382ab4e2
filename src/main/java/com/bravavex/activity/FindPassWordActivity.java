/*
 * Password-recovery screen: the user enters a phone number, asks for an SMS code, then submits the
 * code for a server check, and on success SetPassWordActivity opens with the number attached. Two
 * text watchers restyle the submit button as both fields change. The countdown shares the field i
 * between a worker thread, which decrements it once a second, and the main-thread handler, which
 * renders it. Message -9 is a tick and -8 ends the countdown. onDestroy interrupts the thread and
 * clears queued messages, so no countdown updates arrive after the screen closes.
 */
package com.bravavex.activity;

import android.app.Dialog;
import android.content.Intent;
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
import android.widget.Toast;

import com.google.gson.JsonPrimitive;
import com.bravavex.R;
import com.bravavex.utils.MD5Util;
import com.bravavex.utils.NetWorkUtil;
import com.bravavex.utils.Verification_Utils;
import com.bravavex.view.Login_MyDialog_Views;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 找回密码
 */
public class FindPassWordActivity extends BaseActivity {
    public static final String TAG = "FindPassWordActivity";
    /**
     * mEditText1 holds the phone number and mEditText2 the verification code; both are bound in
     * initViews.
     */
    EditText mEditText1;
    EditText mEditText2;
    ImageView mImageView1;
    ImageView mImageView2;
    /**
     * mButton1 requests a code, mButton3 takes its place during the countdown, and mButton2
     * submits the entered code.
     */
    Button mButton1;
    Button mButton2;
    Button mButton3;
    View view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置视图
        setContentView(R.layout.activity_find_pass_word);

        // Must run before the listeners below are attached, since every view field stays null
        // until initViews assigns it.
        initViews();

        // 跳转到主页面
        mImageView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(FindPassWordActivity.this, MainContentActivity.class);
                startActivity(intent);
            }
        });

        // 清空验证码
        mImageView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEditText2.setText("");
            }
        });

        // 电话号码编辑查询
        mEditText1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                // An empty phone number always gets the dimmed background. A non-empty number gets
                // the highlighted one only when the code field is also non-empty. A number with an
                // empty code leaves the button's look unchanged here.
                if (mEditText1.getText().toString().isEmpty()) {

                    // 将控件设置为不可获取焦点的状态
                    mButton2.setFocusableInTouchMode(true);
                    mButton2.setFocusable(false);
                    mButton2.setBackground(getResources().getDrawable(R.drawable.security_button_not_focuse));
                } else if (!mEditText2.getText().toString().isEmpty()) {
                    // 将控件设置为不可获取焦点的状态
                    mButton2.setFocusableInTouchMode(true);
                    mButton2.setFocusable(false);
                    // 设置button 的背景
                    mButton2.setBackground(getResources().getDrawable(R.drawable.security_button_focuse));
                    mButton2.setTextColor(getResources().getColor(R.color.white));
                }
                // Runs on every keystroke, whichever branch was taken above.
                mEditText1.setTextColor(getResources().getColor(R.color.black));
                mEditText2.setTextColor(getResources().getColor(R.color.black));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // 验证码编辑查询
        mEditText2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                // Hidden first and shown again only in the non-empty branch, so the clear icon is
                // visible exactly while the code field has text.
                mImageView2.setVisibility(View.GONE);
                if (mEditText2.getText().toString().isEmpty()) {

                    // 将控件设置为不可获取焦点的状态
                    mButton2.setFocusableInTouchMode(true);
                    mButton2.setFocusable(false);
                    // 设置button 的背景
                    mButton2.setBackground(getResources().getDrawable(R.drawable.security_button_not_focuse));
                    mButton2.setTextColor(getResources().getColor(R.color.text_hint));
                } else {
                    mImageView2.setVisibility(View.VISIBLE);
                    if (!mEditText1.getText().toString().isEmpty()) {
                        // 将控件设置为不可获取焦点的状态
                        mButton2.setFocusableInTouchMode(true);
                        mButton2.setFocusable(false);
                        // 设置button 的背景
                        mButton2.setBackground(getResources().getDrawable(R.drawable.security_button_focuse));
                        mButton2.setTextColor(getResources().getColor(R.color.white));
                    }
                }

                mEditText1.setTextColor(getResources().getColor(R.color.black));
                mEditText2.setTextColor(getResources().getColor(R.color.black));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // button1发送验证码
        mButton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a number accepted by checkMobileNumber starts a request and the countdown;
                // anything else just shows a toast.
                if (Verification_Utils.checkMobileNumber(mEditText1.getText().toString())) {
                    mImageView1.setVisibility(View.VISIBLE);
                    // 开始请求验证码。
                    MD5Util.GetMD5Code("123456");

                    // GET to root_url plus the FindPassWordActivity path string, with the phone
                    // number as "account". Only failure produces visible feedback: a one-second
                    // dialog. The countdown below starts right after the request is queued,
                    // without waiting for the outcome.
                    OkHttpUtils
                            .get()
                            .url(getResources().getString(R.string.root_url) +
                                    getResources().getString(R.string.FindPassWordActivity))
                            .addParams("account", mEditText1.getText().toString())
                            .build()
                            .execute(new StringCallback() {
                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    //弹出提示框
                                    final Dialog dialog = new Login_MyDialog_Views(
                                            FindPassWordActivity.this, R.style.MyDialog);
                                    // The dialog cannot be dismissed by the user; the Runnable
                                    // posted below closes it after 1000 ms.
                                    dialog.setCancelable(false);
                                    dialog.show();
                                    Login_MyDialog_Views myDialog = new Login_MyDialog_Views(
                                            FindPassWordActivity.this,
                                            "网络连接失败，请连接网络！","fail");
                                    Handler handler = new Handler();
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            dialog.dismiss();
                                        }
                                    }, 1000);
                                }

                                @Override
                                public void onResponse(String response, int id) {

                                }
                            });


                    // Swaps the request button for the non-clickable countdown button, whose first
                    // label uses the current i (60 on a fresh start).
                    mButton1.setVisibility(View.INVISIBLE);
                    mButton3.setVisibility(View.VISIBLE);
                    mButton3.setClickable(false);
                    mButton3.setText(i + "秒后获取");
                    mButton3.setBackgroundResource(R.drawable.resend_verification_code);
                    mButton3.setTextColor(getResources().getColor(R.color.share));


                    // 调用线程更改Button的内容. 时间为60s
                    countdownThread = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            while (i > 0) {
                                handler.sendEmptyMessage(-9);
                                if (i <= 0) {
                                    break;
                                }
                                try {
                                    Thread.sleep(1000);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                    return;
                                }
                                i--;
                            }
                            handler.sendEmptyMessage(-8);
                        }
                    });
                    countdownThread.start();
                } else {
                    Toast.makeText(FindPassWordActivity.this, "请输入正确手机号码", Toast.LENGTH_SHORT).show();
                }

            }
        });

        // button2 验证验证码
        mButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // 查询验证码是否正确
                if (!mEditText2.getText().toString().isEmpty()) {
                    // GET to root_url plus the msk path, with the phone number, the entered code
                    // and type "1".
                    OkHttpUtils
                            .get()
                            .url(getResources().getString(R.string.root_url) +
                                    (getResources().getString(R.string.msk)))
                            .addParams("mobile", mEditText1.getText().toString())
                            .addParams("code", mEditText2.getText().toString())
                            .addParams("type", "1")
                            .build()
                            .execute(new StringCallback() {
                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    //弹出提示框
                                    final Dialog dialog = new Login_MyDialog_Views(
                                            FindPassWordActivity.this, R.style.MyDialog);
                                    dialog.setCancelable(false);
                                    dialog.show();
                                    Login_MyDialog_Views myDialog = new Login_MyDialog_Views(
                                            FindPassWordActivity.this,
                                            "网络连接失败，请连接网络！", "fail");
                                    Handler handler = new Handler();
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            dialog.dismiss();
                                        }
                                    }, 1000);
                                }

                                @Override
                                public void onResponse(String response, int id) {
                                    Log.e("response", response);
                                    // Parses the body into a JSON object and reads its "Code"
                                    // field as an int. 0 means success, and MSK_FAIL and NONE_USER
                                    // each show a message; any other value leaves the screen
                                    // unchanged.
                                    JsonPrimitive pCode = NetWorkUtil.sObject(response).getAsJsonPrimitive("Code");
                                    int code = pCode.getAsInt();
                                    if (code == 0) {
                                        Log.e(TAG, "验证成功");
                                        Intent intent = new Intent();
                                        // The phone number travels to SetPassWordActivity under
                                        // the "extra" key.
                                        intent.putExtra("extra", mEditText1.getText().toString());
                                        intent.setClass(FindPassWordActivity.this, SetPassWordActivity.class);
                                        startActivity(intent);
                                    } else if (code == MSK_FAIL) {
                                        // The clicked button stays unclickable while the
                                        // one-second dialog is up and is re-enabled in the delayed
                                        // Runnable, which blocks repeated submits during that
                                        // second.
                                        v.setClickable(false);
                                        //弹出提示框
                                        final Dialog dialog = new Login_MyDialog_Views(
                                                FindPassWordActivity.this, R.style.MyDialog);
                                        dialog.setCancelable(false);
                                        dialog.show();
                                        Login_MyDialog_Views myDialog = new Login_MyDialog_Views(
                                                FindPassWordActivity.this,
                                                "验证码错误", "");
                                        Handler handler = new Handler();
                                        handler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                dialog.dismiss();
                                                v.setClickable(true);
                                            }
                                        }, 1000);
                                    } else if (code == NONE_USER) {
                                        // Same disable-show-re-enable sequence as the wrong-code
                                        // branch, only with a different message.
                                        v.setClickable(false);
                                        //弹出提示框
                                        final Dialog dialog = new Login_MyDialog_Views(
                                                FindPassWordActivity.this, R.style.MyDialog);
                                        dialog.setCancelable(false);
                                        dialog.show();
                                        Login_MyDialog_Views myDialog = new Login_MyDialog_Views(
                                                FindPassWordActivity.this,
                                                "该用户不存在", "");
                                        Handler handler = new Handler();
                                        handler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                dialog.dismiss();
                                                v.setClickable(true);
                                            }
                                        }, 1000);
                                    }
                                }
                            });
                }
            }
        });

    }


    // 初始化视图
    private void initViews() {
        // Binds every view field used by the listeners; mButton2 is bound last, but nothing reads
        // it before onCreate attaches the listeners.
        mEditText1 = (EditText) findViewById(R.id.find_password_account);
        mEditText2 = (EditText) findViewById(R.id.find_password_captcha);
        mButton1 = (Button) findViewById(R.id.find_button);
        mButton3 = (Button) findViewById(R.id.find_button_two);
        mImageView1 = (ImageView) findViewById(R.id.imageView1);
        mImageView2 = (ImageView) findViewById(R.id.find_password_delete);
        mButton2 = (Button) findViewById(R.id.find_password_button);
    }

    // 验证码倒计时秒数
    int i = 60;
    // 倒计时线程
    Thread countdownThread;
    // 验证码错误
    final static int MSK_FAIL = 605;
    // 该用户不存在
    final static int NONE_USER = 201;
    // 利用Handler处理短信验证码时长
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == -9) {
                // 倒计时中更新秒数，倒计时结束后由 -8 把button 恢复为获取验证码。
                if (i >= 10) {
                    mButton3.setText(i + "秒");
                }
                if (i > 0 && i < 10) {
                    mButton3.setText("0" + i + "秒");
                }
            } else if (msg.what == -8) {
                // Restores the request button's text, clickability, visibility and background and
                // hides the countdown button, ending the swap made in mButton1's click handler.
                mButton1.setText("获取验证码");
                mButton1.setClickable(true); // 重新获得点击
                mButton1.setVisibility(View.VISIBLE);
                mButton3.setVisibility(View.INVISIBLE);
                mButton1.setBackgroundResource(R.drawable.shape1);
                i = 60;
            } else {
                // Any other message is only logged with its arg1; nothing in this class sends one.
                int event = msg.arg1;
                Log.e("event","event="+event);

            }
        }
    };

    @Override
    protected void onDestroy() {
        // The interrupt wakes the thread from sleep, and it returns without sending -8, so no
        // button updates follow once the activity is gone.
        if (countdownThread != null) {
            countdownThread.interrupt();
        }
        // Drops any pending -9/-8 messages on this handler. The Handlers made for dialog dismissal
        // are separate objects and are not cleared here.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    // 返回键
    public void findPassWord_back(View view) {
        // Closes this screen and returns to whichever activity is below it on the back stack.
        finish();
    }

}
