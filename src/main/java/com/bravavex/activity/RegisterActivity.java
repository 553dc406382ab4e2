/*
 * Runs the first registration step: the user types a mobile number, requests a verification code,
 * types the code, and the server checks it before the password screen opens. mButton2 sends the
 * number to the register endpoint. A Code 0 reply starts a background countdown thread that posts
 * -9 and -8 messages to the main-thread handler, which relabels mButton3 each second and finally
 * brings mButton2 back. mButton sends the number and code to the msk endpoint, and a Code 0 reply
 * opens RegisterSetPasswordActivity. The countdown field is shared by the worker thread, which
 * decrements it, and the handler, which reads and resets it. countdownThread and onDestroy keep
 * the timer from outliving the screen.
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
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.bravavex.R;
import com.bravavex.utils.Immersive;
import com.bravavex.utils.NetWorkUtil;
import com.bravavex.utils.Verification_Utils;
import com.bravavex.view.Login_MyDialog_Views;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class RegisterActivity extends BaseActivity {
    public static final String TAG = "RegisterActivity";
    static final int type = 8;
    EditText mEditText1, mEditText2;
    Button mButton, mButton2, mButton3;
    ImageView mImageView1, mImageView2;
    View view;
    private TextView registerProtocal;

    /**
     * Seconds left in the resend countdown. The worker thread decrements it, and the handler reads
     * it for the label and puts it back to 60 when a round ends.
     */
    int countdown = 60;//倒计时

    /**
     * The running countdown thread, if any. Only one runs at a time.
     */
    private Thread countdownThread;

    /**
     * Built as a field while the activity is constructed on the main thread, so its messages run
     * there and may touch views. -9 is the per-second tick that relabels mButton3, and -8 ends a
     * round. Any other what value is only logged with its arg1.
     */
    Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            if (msg.what == -9) {
                if (countdown >= 10) {
                    mButton3.setText(countdown + "秒");
                }
                // Pads one-digit values to two characters, e.g. countdown = 7 shows "07秒". When
                // countdown is 0 neither branch matches and the label keeps its last text.
                if (countdown > 0 && countdown < 10) {
                    mButton3.setText("0" + countdown + "秒");
                }
            } else if (msg.what == -8) {
                // Ends a countdown round. It brings back the send button, hides the countdown
                // label and the code-clearing icon, and resets countdown to 60 so the next
                // successful request starts a full 60-second round.
                mButton2.setText("获取验证码");
                mButton2.setClickable(true);//启用按钮
                mButton2.setVisibility(View.VISIBLE);
                mButton3.setVisibility(View.INVISIBLE);
                mImageView1.setVisibility(View.INVISIBLE);
                mButton2.setBackgroundResource(R.drawable.shape1);
                countdown = 60;
            } else {
                int event = msg.arg1;
                Log.e("event", "event=" + event);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        Immersive.StatusBar2(RegisterActivity.this);
        // setContentView must come first so findViewById can find the widgets. initView must run
        // before initListeners and the protocol listener, since both dereference the fields it
        // fills.
        initView();
        initListeners();
        registerProtocal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the protocol screen on top of this one, passing no extras.
                startActivity(new Intent(RegisterActivity.this, ProtocolActivity.class));
            }
        });
    }

    /**
     * Wires every control. The two text watchers only restyle mButton: grey while the phone or
     * code field is empty, highlighted once both have text. When the edited field has text but the
     * other is empty, neither branch runs and the old style stays. For example, typing into the
     * code field while the phone field is empty keeps the grey look. Styling does not block
     * clicks; mButton's own handler decides.
     */
    private void initListeners() {
        mEditText1.addTextChangedListener(new TextWatcher() {//检测输入
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (mEditText1.getText().toString().isEmpty()) {
                    mButton.setFocusableInTouchMode(true);
                    mButton.setFocusable(false);
                    mButton.setBackground(getResources().getDrawable(R.drawable.security_button_not_focuse));
                    mButton.setTextColor(getResources().getColor(R.color.text_hint));
                } else if (!mEditText2.getText().toString().isEmpty()) {
                    mButton.setFocusableInTouchMode(true);
                    mButton.setFocusable(false);
                    mButton.setBackground(getResources().getDrawable(R.drawable.security_button_focuse));
                    mButton.setTextColor(getResources().getColor(R.color.white));
                }
                // Every edit in either field turns the text of both fields back to black.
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
                // Mirror of the phone-field watcher with the roles of the two fields swapped.
                if (mEditText2.getText().toString().isEmpty()) {
                    mButton.setFocusableInTouchMode(true);
                    mButton.setFocusable(false);
                    mButton.setBackground(getResources().getDrawable(R.drawable.security_button_not_focuse));
                    mButton.setTextColor(getResources().getColor(R.color.text_hint));
                } else if (!mEditText1.getText().toString().isEmpty()) {
                    mButton.setFocusableInTouchMode(true);
                    mButton.setFocusable(false);
                    mButton.setBackground(getResources().getDrawable(R.drawable.security_button_focuse));
                    mButton.setTextColor(getResources().getColor(R.color.white));
                }
                mEditText1.setTextColor(getResources().getColor(R.color.black));
                mEditText2.setTextColor(getResources().getColor(R.color.black));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mImageView1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Clears only the code field. This icon is visible only while a countdown runs.
                mEditText2.setText("");
            }
        });
        mButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A request goes out only when the code field has text. The phone field is sent as
                // typed, without the checkMobileNumber test the send button uses, and type is
                // fixed at "0" here.
                if (!mEditText2.getText().toString().isEmpty()) {
                    OkHttpUtils.get()
                            .url(getResources().getString(R.string.root_url) + getResources().getString(R.string.msk))
                            .addParams("mobile", mEditText1.getText().toString())
                            .addParams("code", mEditText2.getText().toString())
                            .addParams("type", "0")
                            .build()
                            .execute(new StringCallback() {
                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    // Network failure shows a non-cancelable dialog that a fresh
                                    // Handler dismisses after 1000 ms. Unlike the Code branches,
                                    // no view is locked here.
                                    Dialog dialog = new Login_MyDialog_Views(RegisterActivity.this, R.style.MyDialog);
                                    dialog.setCancelable(false);
                                    dialog.show();
                                    new Login_MyDialog_Views(RegisterActivity.this, "网络连接失败，请连接网络！", "fail");
                                    new Handler().postDelayed(new Runnable() {
                                        public void run() {
                                            //execute the task
                                            dialog.dismiss();
                                        }
                                    }, 1000);
                                }

                                @Override
                                public void onResponse(String response, int id) {
                                    Log.e("response", response);
                                    // Parses the reply and branches on its integer Code field. 0
                                    // opens the password screen, 601 and 605 each show a
                                    // one-second message, and any other value does nothing.
                                    JsonObject jsonObject = NetWorkUtil.sObject(response);
                                    JsonPrimitive codePrimitive = jsonObject.getAsJsonPrimitive("Code");
                                    int Code = codePrimitive.getAsInt();
                                    if (Code == 0) {
                                        Log.e("RegisterActivity", "验证成功");
                                        Intent intent = new Intent();
                                        // The typed number goes to RegisterSetPasswordActivity
                                        // under the key "extra". This activity is not finished, so
                                        // going back from there returns here.
                                        intent.putExtra("extra", mEditText1.getText().toString());
                                        intent.setClass(RegisterActivity.this,RegisterSetPasswordActivity.class);
                                        RegisterActivity.this.startActivity(intent);

                                    } else if (Code == 601) {
                                        // view is the onClick parameter, which shadows the field
                                        // of the same name. So the tapped mButton is unclickable
                                        // for the second the dialog shows, blocking repeat taps,
                                        // and is re-enabled when the dialog is dismissed.
                                        view.setClickable(false);
                                        Dialog dialog = new Login_MyDialog_Views(RegisterActivity.this, R.style.MyDialog);
                                        dialog.setCancelable(false);
                                        dialog.show();
                                        new Login_MyDialog_Views(RegisterActivity.this, "验证码发送失败", "");
                                        new Handler().postDelayed(new Runnable() {
                                            public void run() {
                                                //execute the task
                                                dialog.dismiss();
                                                view.setClickable(true);
                                            }
                                        }, 1000);
                                    } else if (Code == 605) {
                                        // Same one-second lock and dialog as the 601 branch, but
                                        // with the wrong-code message.
                                        view.setClickable(false);
                                        Dialog dialog = new Login_MyDialog_Views(RegisterActivity.this, R.style.MyDialog);
                                        dialog.setCancelable(false);
                                        dialog.show();
                                        new Login_MyDialog_Views(RegisterActivity.this, "验证码不正确", "");
                                        new Handler().postDelayed(new Runnable() {
                                            public void run() {
                                                //execute the task
                                                dialog.dismiss();
                                                view.setClickable(true);
                                            }
                                        }, 1000);
                                    }
                                }
                            });
                }
            }
        });

        mButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Checks the number locally first. An invalid number shows a one-second dialog and
                // locks the send button for that second, with no request sent.
                if (!Verification_Utils.checkMobileNumber(mEditText1.getText().toString())) {
                    v.setClickable(false);
                    Dialog dialog = new Login_MyDialog_Views(RegisterActivity.this, R.style.MyDialog);
                    dialog.setCancelable(false);
                    dialog.show();
                    new Login_MyDialog_Views(RegisterActivity.this, "请输入正确的手机号码", "");
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            //execute the task
                            dialog.dismiss();
                            v.setClickable(true);
                        }
                    }, 1000);
                } else {
                    // Sends only the account to the register endpoint. Whether the countdown
                    // starts depends entirely on the Code in the reply.
                    OkHttpUtils.get()
                            .url(getResources().getString(R.string.root_url) + getResources().getString(R.string.register))
                            .addParams("account", mEditText1.getText().toString())
                            .build()
                            .execute(new StringCallback() {
                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    Dialog dialog = new Login_MyDialog_Views(RegisterActivity.this, R.style.MyDialog);
                                    dialog.setCancelable(false);
                                    dialog.show();
                                    new Login_MyDialog_Views(RegisterActivity.this, "网络连接失败，请连接网络！", "fail");
                                    new Handler().postDelayed(new Runnable() {
                                        public void run() {
                                            //execute the task
                                            dialog.dismiss();
                                        }
                                    }, 1000);
                                }

                                @Override
                                public void onResponse(String response, int id) {
                                    Log.e("RegisterActivity", "访问成功");
                                    Log.e("RegisterActivity", response);
                                    Log.e("response", response);
                                    JsonObject jsonObject = NetWorkUtil.sObject(response);
                                    JsonPrimitive codePrimitive = jsonObject.getAsJsonPrimitive("Code");
                                    // Code is handled in two separate chains. 601 shows a
                                    // send-failure message and 203 reports an existing user. 0 is
                                    // logged in the first chain and starts the countdown in the
                                    // second. Any other code passes through both chains with no
                                    // visible effect.
                                    int Code = codePrimitive.getAsInt();
                                    if (Code == 0) {
                                        Log.e("RegisterActivity", "验证成功");
                                    } else if (Code == 601) {
                                        v.setClickable(false);
                                        Dialog dialog = new Login_MyDialog_Views(RegisterActivity.this, R.style.MyDialog);
                                        dialog.setCancelable(false);
                                        dialog.show();
                                        new Login_MyDialog_Views(RegisterActivity.this, "验证码发送失败", "");
                                        new Handler().postDelayed(new Runnable() {
                                            public void run() {
                                                //execute the task
                                                dialog.dismiss();
                                                v.setClickable(true);
                                            }
                                        }, 1000);
                                    }
                                    // This check runs after the 0/601 one. Only Code 0 starts the
                                    // countdown, and only when no countdown is already
                                    // running.
                                    if (Code == 203) {
                                        v.setClickable(false);
                                        Dialog dialog = new Login_MyDialog_Views(RegisterActivity.this, R.style.MyDialog);
                                        dialog.setCancelable(false);
                                        dialog.show();
                                        new Login_MyDialog_Views(RegisterActivity.this, "该用户已存在", "");
                                        new Handler().postDelayed(new Runnable() {
                                            public void run() {
                                                //execute the task
                                                dialog.dismiss();
                                                v.setClickable(true);
                                            }
                                        }, 1000);
                                    } else if (Code == 0 && (countdownThread == null || !countdownThread.isAlive())) {
                                        // Swaps the send button for the countdown label and shows
                                        // the code-clearing icon. The first text uses countdown,
                                        // normally 60 here, giving "60秒后获取". The first -9 tick
                                        // replaces it with "60秒" almost at once.
                                        mImageView1.setVisibility(View.VISIBLE);
                                        mButton2.setVisibility(View.INVISIBLE);
                                        mButton3.setVisibility(View.VISIBLE);
                                        mButton3.setClickable(false);
                                        mButton3.setText(countdown + "秒后获取");
                                        mButton3.setBackgroundResource(R.drawable.resend_verification_code);
                                        mButton3.setTextColor(getResources().getColor(R.color.share));
                                        // Background loop: sends a tick, waits a second, then
                                        // counts down. Starting from 60 that gives 60 ticks
                                        // showing 60 down to 1, then one -8 message restores the
                                        // send button. Only the handler resets countdown, on
                                        // the main thread.
                                        countdownThread = new Thread(new Runnable() {
                                            public void run() {
                                                // Because the -9 message is queued before the
                                                // decrement, each tick normally shows the value
                                                // before that second's decrement: 60 first, and 1
                                                // just before the loop ends.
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
                                        // countdownThread keeps this reference so a later Code 0
                                        // reply sees the live thread and does not start a second
                                        // timer, and so onDestroy can interrupt it.
                                        countdownThread.start();
                                    }
                                }
                            });


                }
            }
        });
    }

    /**
     * Binds the layout's widgets to fields. mButton2 is the send button, mButton3 the countdown
     * label that replaces it during a round, and mButton the next-step button.
     */
    private void initView() {
        mEditText1 = (EditText) findViewById(R.id.register_editText1);
        mEditText2 = (EditText) findViewById(R.id.register_editText2);
        mImageView1 = (ImageView) findViewById(R.id.call_imageView1);
        registerProtocal = (TextView)findViewById(R.id.register_protocal);
        mButton3 = (Button) findViewById(R.id.register_send_two);
        mButton2 = (Button) findViewById(R.id.register_send);
        mButton = (Button) findViewById(R.id.register_next);
    }

    @Override
    protected void onDestroy() {
        // Interrupts the countdown thread so it stops without posting -8. Then it drops every
        // queued message, so no pending tick updates views after the screen is destroyed.
        super.onDestroy();
        if (countdownThread != null) {
            countdownThread.interrupt();
        }
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Closes this screen. The public void method taking a View has the shape Android requires for
     * an onClick handler named in layout XML.
     */
    public void register_back(View view) {
        finish();
    }
}
