/*
 * Lets a user set a new login password for the phone number passed in the "extra" intent extra.
 * The password is typed twice. The two text watchers keep each clear icon and the confirm button's
 * look in step with the fields. The button(View) method checks that the entries match and are not
 * empty. It then sends the phone and the MD5Util result of the password to the server. After a
 * fixed 3-second delay it shows success or failure from setPasswordSuccess, and on success opens
 * LoginActivity 2 seconds later.
 */
package com.bravavex.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.bravavex.R;
import com.bravavex.utils.Immersive;
import com.bravavex.utils.MD5Util;
import com.bravavex.utils.NetWorkUtil;
import com.bravavex.view.Login_MyDialog_Views;
import com.bravavex.view.MyDialog_Views;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class SetPassWordActivity extends BaseActivity {

    public static final String TAG = "SetPassWordActivity";


    EditText mEditText1, mEditText2;
    Button mButton;
    ImageView mImageView1, mImageView2;
    /**
     * Result of the most recent request. It is reset to true before each request and lowered by
     * the error callback or a non-zero Code.
     */
    Boolean setPasswordSuccess = true;

    String phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_pass_word);
        Immersive.StatusBar2(this);

        // The phone number is read from the "extra" key. It is sent unchanged as the "mobile"
        // parameter.
        phone = getIntent().getStringExtra("extra") ;

        initView();
        initListeners();
    }


    private void initView() {
        mEditText1 = (EditText) findViewById(R.id.set_password_edittext1);
        mEditText2 = (EditText) findViewById(R.id.set_password_edittext2);
        mButton = (Button) findViewById(R.id.set_password_affirm);
        mImageView1 = (ImageView) findViewById(R.id.call_imageView2);
        mImageView2 = (ImageView) findViewById(R.id.call_imageView3);
    }

    private void initListeners() {
        mEditText1.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
            }
        });
        mEditText2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
            }
        });
        mImageView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEditText1.setText("");
            }
        });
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
                // The confirm button gets the active style only when both fields hold text.
                // Emptying either field turns it back to the hint style. The button stays
                // clickable in every case.
                if (mEditText1.getText().toString().isEmpty()) {
                    mImageView1.setVisibility(View.GONE);
                    mButton.setFocusableInTouchMode(true);
                    mButton.setFocusable(false);
                    mButton.setBackground(getResources().getDrawable(R.drawable.security_button_not_focuse));
                    mButton.setTextColor(getResources().getColor(R.color.text_hint));
                } else {
                    mImageView1.setVisibility(View.VISIBLE);
                    if (!mEditText2.getText().toString().isEmpty())
                    {
                        mButton.setFocusableInTouchMode(true);
                        mButton.setFocusable(false);
                        mButton.setBackground(getResources().getDrawable(R.drawable.security_button_focuse));
                        mButton.setTextColor(getResources().getColor(R.color.white));
                    }
                }
                // Every edit in either field sets both texts back to black.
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
                if (mEditText2.getText().toString().isEmpty()) {
                    mImageView2.setVisibility(View.GONE);
                    mButton.setFocusableInTouchMode(true);
                    mButton.setFocusable(false);
                    mButton.setBackground(getResources().getDrawable(R.drawable.security_button_not_focuse));
                    mButton.setTextColor(getResources().getColor(R.color.text_hint));
                } else {
                    mImageView2.setVisibility(View.VISIBLE);
                    if (!mEditText1.getText().toString().isEmpty()) {
                        mButton.setFocusableInTouchMode(true);
                        mButton.setFocusable(false);
                        mButton.setBackground(getResources().getDrawable(R.drawable.security_button_focuse));
                        mButton.setTextColor(getResources().getColor(R.color.white));
                    }
                }
                mEditText1.setTextColor(getResources().getColor(R.color.black));
                mEditText2.setTextColor(getResources().getColor(R.color.black));

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Takes the tapped view and makes it unclickable while a dialog is up, which blocks repeat
     * submits. Each branch makes the view clickable again when its dialog closes.
     */
    public void button(View view) {
        if (!(mEditText1.getText().toString().equals(mEditText2.getText().toString()))) {
            final View view1 = view;
            view1.setClickable(false);
            final Dialog dialog = new Login_MyDialog_Views(this, R.style.MyDialog);
            dialog.setCancelable(false);
            dialog.show();
            new Login_MyDialog_Views(this, "两次输入的密码不一致", "");
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    dialog.dismiss();// 2秒钟后关闭对话框
                    view1.setClickable(true);
                }
            }, 2000);
        } else {
            // This branch runs only when the two texts are equal, so one empty field means both
            // are empty. Input like "abc" and "abd" goes to the mismatch branch instead.
            if (mEditText2.getText().toString().isEmpty() && mEditText1.getText().toString().isEmpty()) {
                final View view1 = view;
                view1.setClickable(false);
                final Dialog dialog = new Login_MyDialog_Views(this, R.style.MyDialog);
                dialog.setCancelable(false);
                dialog.show();
                new Login_MyDialog_Views(this, "请输入新的密码", "");
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        dialog.dismiss();                                   // 2秒钟后关闭对话框
                        view1.setClickable(true);
                    }
                }, 2000);
            } else {


                final View view1 = view;
                view1.setClickable(false);
                final Dialog dialog = new MyDialog_Views(this, R.style.MyDialog);
                dialog.setCancelable(false);
                dialog.show();




                // Resets the flag so an earlier failure does not carry into this attempt.
                setPasswordSuccess = true;
                // Only the result of MD5Util.GetMD5Code on the first field is sent as "pwd". The
                // second field is equal to it by this point.
                OkHttpUtils.get()
                        .url(getResources().getString(R.string.root_url) + getResources().getString(R.string.SetPassWordActivity))
                        .addParams("mobile", phone)
                        .addParams("pwd", MD5Util.GetMD5Code(mEditText1.getText().toString()))
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                Log.e(TAG, e+"访问错误");
                                setPasswordSuccess = false;
                                final Dialog dialog = new Login_MyDialog_Views(SetPassWordActivity.this, R.style.MyDialog);
                                dialog.setCancelable(false);
                                dialog.show();
                                new Login_MyDialog_Views(SetPassWordActivity.this, "网络连接失败，请连接网络！", "fail");
                                new Handler().postDelayed(new Runnable() {

                                    @Override
                                    public void run() {
                                        dialog.dismiss();// 1秒钟后关闭对话框
                                    }
                                }, 1000);

                            }

                            @Override
                            public void onResponse(String response, int id) {
                                Log.e(TAG, "访问成功");
                                Log.e(TAG, response);
                                // A Code of 0 from the JSON reply keeps the flag true. Any other
                                // value sets it to false.
                                setPasswordSuccess = NetWorkUtil.sObject(response).getAsJsonPrimitive("Code").getAsInt() == 0;
                            }
                        });


                new MyDialog_Views(this, "正在设置密码...", "");

                // The outcome is read from setPasswordSuccess 3000 ms after the request is sent,
                // whatever state the request is in then. Until a callback runs, the flag holds the
                // true set above.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (setPasswordSuccess == true) {
                            // 设置成功的提示
                            new MyDialog_Views(SetPassWordActivity.this, "设置密码成功", "success");
                        } else {
                            // 设置失败的提示
                            new MyDialog_Views(SetPassWordActivity.this, "设置密码失败", "fail");
                        }
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                dialog.dismiss();          // 2秒钟后关闭对话框  // 再跳转activity
                                // The dialog closes 2000 ms after the result is shown, so the flow
                                // takes about 5 s in all. Only a success opens LoginActivity.
                                // Either way the button becomes clickable again.
                                if (setPasswordSuccess == true) {
                                    Intent intent = new Intent(SetPassWordActivity.this, LoginActivity.class);
                                    startActivity(intent);
                                }
                                view1.setClickable(true);
                            }
                        }, 2000);

                    }
                }, 3000);// 3秒钟后显示设置结果
            }
        }
    }

    /**
     * Closes this screen and returns to the one below it on the back stack.
     */
    public void setpassword_back(View view) {
        finish();
    }
}
