/*
 * Verifies a phone number by SMS code before opening the binding screen. The send button checks
 * the number's format, asks the server to text a code, and then hides behind a countdown button. A
 * background thread drives that countdown by messaging the handler once per second. The confirm
 * button sends the number and code to the server and, on Code 0, opens BindingYiMaDaiActivity with
 * the number in the "extra" extra. The countdown field is shared: the thread decrements it, the
 * handler reads it and resets it to 60, and onDestroy stops the thread and clears pending
 * messages.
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
import com.bravavex.utils.NetWorkUtil;
import com.bravavex.utils.Verification_Utils;
import com.bravavex.view.Login_MyDialog_Views;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class VerificationYiMaDaiActivity extends BaseActivity {

    public static final String TAG = "VerificationYiMaDaiActivity";

    // 返回、destroy
    private ImageView mImageView1;

    // 手机号码、验证码
    private EditText mEditText1, mEditText2;

    // 获取验证码，60秒后获取、确认
    private Button mButton1, mButton2, mButton3;

    // 删除
    private ImageView mImageView2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verification_yi_ma_dai);
        initViews();

        // Opens MainContentActivity on top without finishing this one, so Back returns here.
        mImageView1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent=new Intent(VerificationYiMaDaiActivity.this, MainContentActivity.class);
                startActivity(intent);
            }
        });
        // Clears only the code field; the mobile number is kept.
        mImageView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEditText2.setText("");
            }
        });

        mEditText1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // When the number is non-empty but the code is empty, neither branch runs and
                // mButton2 keeps its previous look; the styling is visual only, since the click
                // listener stays attached in every state.
                if (mEditText1.getText().toString().isEmpty()) {
                    mButton2.setFocusableInTouchMode(true);
                    mButton2.setFocusable(false);
                    mButton2.setBackground(getResources().getDrawable(R.drawable.security_button_not_focuse));
                } else if (!mEditText2.getText().toString().isEmpty()) {
                    mButton2.setFocusableInTouchMode(true);
                    mButton2.setFocusable(false);
                    mButton2.setBackground(getResources().getDrawable(R.drawable.security_button_focuse));
                    mButton2.setTextColor(getResources().getColor(R.color.white));
                }
                // Both fields are set back to black on every edit, whichever branch ran.
                mEditText1.setTextColor(getResources().getColor(R.color.black));
                mEditText2.setTextColor(getResources().getColor(R.color.black));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mEditText2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Hidden first and shown again only in the non-empty branch, so the delete icon is
                // visible exactly while the code field has text.
                mImageView2.setVisibility(View.GONE);
                if (mEditText2.getText().toString().isEmpty()) {
                    mButton2.setFocusableInTouchMode(true);
                    mButton2.setFocusable(false);
                    mButton2.setBackground(getResources().getDrawable(R.drawable.security_button_not_focuse));
                    mButton2.setTextColor(getResources().getColor(R.color.text_hint));
                } else {
                    mImageView2.setVisibility(View.VISIBLE);
                    // The confirm button looks active only when both fields are filled; with a
                    // code typed but the number empty, it keeps its previous look.
                    if (!mEditText1.getText().toString().isEmpty()) {
                        mButton2.setFocusableInTouchMode(true);
                        mButton2.setFocusable(false);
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


        mButton1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The format check runs before any request; an invalid number only shows a toast
                // and leaves the countdown untouched.
                if (!Verification_Utils.checkMobileNumber(mEditText1.getText().toString())) {
                    Toast.makeText(VerificationYiMaDaiActivity.this, "请输入正确手机号码", Toast.LENGTH_SHORT).show();
                } else {
                    mImageView1.setVisibility(View.VISIBLE);
                    // type is sent as 5, the same value the validate request below sends.
                    OkHttpUtils.get().url(getResources().getString(R.string.root_url) + getResources().getString(R.string.send_random_sms)).addParams("mobile", mEditText1.getText().toString()).addParams("type", String.valueOf(5)).build().execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            Dialog dialog = new Login_MyDialog_Views(VerificationYiMaDaiActivity.this, R.style.MyDialog);
                            dialog.setCancelable(false);
                            dialog.show();
                            new Login_MyDialog_Views(VerificationYiMaDaiActivity.this, "网络连接失败，请连接网络！", "fail");
                            // Closes the non-cancelable dialog after one second, so the user
                            // cannot dismiss it earlier.
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    dialog.dismiss();
                                }

                            }, 1000);
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            Log.e("response", response);
                            // Any Code other than 0 is ignored here, so a failed send shows no
                            // message while the countdown still runs.
                            JsonPrimitive primitive = NetWorkUtil.sObject(response).getAsJsonPrimitive("Code");
                            int result = primitive.getAsInt();
                            if (result == 0) {
                                Toast.makeText(VerificationYiMaDaiActivity.this, "验证码发送成功！", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                    // These UI changes run right after the request is queued, without waiting for
                    // its reply, so the countdown starts whether or not the code was sent. Hiding
                    // mButton1 also keeps it from being clicked again, which would start a second
                    // thread.
                    mButton1.setVisibility(View.INVISIBLE);
                    mButton3.setVisibility(View.VISIBLE);
                    mButton3.setClickable(false);//开始不能点击
                    // Shows the starting value, for example "60秒后获取", until the first handler
                    // message replaces it.
                    mButton3.setText(countdown + "秒后获取");
                    mButton3.setBackgroundResource(R.drawable.resend_verification_code);
                    mButton3.setTextColor(getResources().getColor(R.color.share));
                    countdownThread = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // With countdown at 60, the loop posts -9 at 60, 59, … 1 and sleeps
                            // one second after each, so the label runs for about 60 seconds before
                            // -8 is sent.
                            while (countdown > 0) {// 可验证时间倒数为0时才能再次获取验证码
                                handler.sendEmptyMessage(-9);
                                if (countdown <= 0) {
                                    break;
                                }
                                try {
                                    Thread.sleep(1000);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                    // An interrupt, as sent by onDestroy, returns without posting
                                    // -8, so the buttons are not restored and countdown is not
                                    // reset.
                                    return;
                                }
                                countdown--;
                            }
                            handler.sendEmptyMessage(-8);
                        }
                    });
                    countdownThread.start();
                }
            }
        });

        mButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mEditText2.getText().toString().isEmpty()) {
                    // Only the code field must be non-empty; the number is sent as typed, without
                    // the format check the send button uses.
                    OkHttpUtils.get().url(getResources().getString(R.string.root_url) + getResources().getString(R.string.validate_mobile_code)).addParams("mobile", mEditText1.getText().toString()).addParams("code", mEditText2.getText().toString()).addParams("type", "5").build().execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            Log.e(TAG, e + "验证错误");
                            Dialog dialog = new Login_MyDialog_Views(VerificationYiMaDaiActivity.this, R.style.MyDialog);
                            dialog.setCancelable(false);
                            dialog.show();
                            new Login_MyDialog_Views(VerificationYiMaDaiActivity.this, "网络连接失败，请连接网络！", "fail");
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    dialog.dismiss();
                                }
                            }, 1000);
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            JsonPrimitive primitive = NetWorkUtil.sObject(response).getAsJsonPrimitive("Code");
                            int code = primitive.getAsInt();
                            // Code 0 opens the binding screen and passes the number; this activity
                            // stays on the back stack.
                            if (code == 0) {
                                Intent intent = new Intent();
                                intent.putExtra("extra", mEditText1.getText().toString());
                                intent.setClass(VerificationYiMaDaiActivity.this, BindingYiMaDaiActivity.class);
                                startActivity(intent);
                            } else if (code == 605) {
                                Toast.makeText(VerificationYiMaDaiActivity.this, "验证码不正确", Toast.LENGTH_SHORT).show();
                            } else if (code == 601) {
                                Toast.makeText(VerificationYiMaDaiActivity.this, "验证码发送失败", Toast.LENGTH_SHORT).show();
                            } else if (code == 203) {
                                Toast.makeText(VerificationYiMaDaiActivity.this, "用户已存在", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }
            }
        });


    }


    private void initViews() {
        mImageView1 = (ImageView) findViewById(R.id.verification_yimadai_destroy);

        mEditText1 = (EditText) findViewById(R.id.find_password_account);

        mButton1 = (Button) findViewById(R.id.find_button);
        mButton3 = (Button) findViewById(R.id.find_button_two);

        mEditText2 = (EditText) findViewById(R.id.find_password_captcha);

        mImageView2 = (ImageView) findViewById(R.id.find_password_delete);

        mButton2 = (Button) findViewById(R.id.find_password_button);
    }

    /**
     * Seconds left before another code can be requested; the countdown thread decrements it, and
     * the handler reads it and puts it back to 60.
     */
    private int countdown = 60;
    // 倒计时线程
    private Thread countdownThread;

    /**
     * Created with the activity on the main thread, so handleMessage runs there and may touch the
     * buttons, which the countdown thread cannot do directly.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == -9) {// 验证码获取中...
                // Pads single digits so the label keeps two digits: 7 becomes "07秒", while 12
                // stays "12秒".
                if (countdown >= 10) {
                    mButton3.setText(countdown + "秒");
                }
                if (countdown > 0 && countdown < 10) {
                    mButton3.setText("0" + countdown + "秒");
                }
            } else if (msg.what == -8) {// 倒计时结束
                mButton1.setText("获取验证码");
                mButton1.setClickable(true);//可以点击
                mButton1.setVisibility(View.VISIBLE);
                mButton3.setVisibility(View.INVISIBLE);
                mButton1.setBackgroundResource(R.drawable.shape1);
                // Reset so the next press of the send button counts down from 60 again.
                countdown = 60;
            } else {
                // Any other what value only logs arg1.
                int event = msg.arg1;
                Log.e("event", "event=" + event);
            }

        }
    };

    @Override
    protected void onDestroy() {
        // Interrupting wakes the thread from sleep so it returns instead of messaging a handler
        // whose activity is gone; removing all callbacks and messages drops any already queued.
        if (countdownThread != null) {
            countdownThread.interrupt();
        }
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Closes this screen and returns to the one below it.
     */
    public void findPassWord_back(View view) {
        finish();
    }

    /**
     * Opens SetActivity on top of this screen.
     */
    public void verificationYiMadai(View view) {
        Intent intent = new Intent(VerificationYiMaDaiActivity.this, SetActivity.class);
        startActivity(intent);
    }

}
