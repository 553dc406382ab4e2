/*
 * Signs a user in with an email address or mobile number and a password. The login button checks
 * the account format locally, then posts the account and an MD5 digest of the password as query
 * parameters to a login endpoint built from string resources. On response code 0 it stores the
 * user id, a logged-in flag and the real flag, hides the keyboard and opens the main content
 * screen. Codes 200, 201 and 202 and network errors show a short-lived dialog. Text watchers on
 * both fields restyle the button, and the eye icon toggles password visibility.
 */
package com.bravavex.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.bravavex.R;
import com.bravavex.beans.UserLoginInfo;
import com.bravavex.utils.MD5Util;
import com.bravavex.utils.MyApplication;
import com.bravavex.utils.NetWorkUtil;
import com.bravavex.utils.SpUtil;
import com.bravavex.utils.Verification_Utils;
import com.bravavex.view.Login_MyDialog_Views;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class LoginActivity extends BaseActivity {
    public static final String TAG = "LoginActivity";
    Boolean recharge_flag = true;
    TextView mTextView1;
    TextView mTextView2;
    EditText mEditText1;
    EditText mEditText2;
    ImageView mImageView;
    Button mButton;
    String mString;
    View view;
    /**
     * Static copy of the real flag from the last successful login, readable without this instance.
     * It is also saved in the ssun preferences under IsReal.
     */
    public static Boolean IsReal;
    SharedPreferences mSharedPreferences;
    /**
     * True while the password is masked; the eye icon flips it on each tap.
     */
    private boolean isHidden = true;


    private String loginUrl = "/user/login";

    private Gson gson = new Gson();
    /**
     * Replaced by the parsed UserLoginInfo on every response, before the code is checked.
     */
    private UserLoginInfo userLoginInfo = new UserLoginInfo();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Private preferences file, used here only to persist the IsReal flag; the other login
        // values go through SpUtil.
        mSharedPreferences = getSharedPreferences("ssun", MODE_PRIVATE);

        initView();
        initData();
        initListeners();
    }

    private void initView() {

        mTextView1 = (TextView) findViewById(R.id.login_register);
        mTextView2 = (TextView) findViewById(R.id.login_find_password);
        mEditText1 = (EditText) findViewById(R.id.login_editText1);
        mEditText2 = (EditText) findViewById(R.id.login_editText2);
        mImageView = (ImageView) findViewById(R.id.login_imageView2);
        mButton = (Button) findViewById(R.id.login_login_button);
    }

    private void initListeners() {
        mButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The account must pass either the email check or the mobile-number check.
                // Anything else skips the request and shows the account format error.
                if (Verification_Utils.checkEmail(mEditText1.getText().toString()) || Verification_Utils.checkMobileNumber(mEditText1.getText().toString())) {
                    // Builds root_url + login + ?account=<typed text>&password=<MD5 of typed text>
                    // and posts it, with both values in the query string. The callback below
                    // receives the outcome.
                    OkHttpUtils.post().url(getResources().getString(R.string.root_url) + getResources().getString(R.string.login) + "?" + "account" + "=" + mEditText1.getText().toString() + "&" + "password=" + MD5Util.GetMD5Code(mEditText2.getText().toString())).build()
                            .execute(new StringCallback() {
                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    // A network failure shows a non-cancelable dialog and
                                    // dismisses it after 1000 ms. Unlike the other failure paths,
                                    // it leaves the button clickable.
                                    final Dialog dialog = new Login_MyDialog_Views(LoginActivity.this, R.style.MyDialog);
                                    dialog.setCancelable(false);
                                    dialog.show();
                                    // Built with the message text and a fail tag; only the
                                    // instance shown above is held and dismissed.
                                    new Login_MyDialog_Views(LoginActivity.this, "网络连接失败，请连接网络！", "fail");
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            dialog.dismiss();
                                        }
                                    }, 1000);
                                }

                                @Override
                                public void onResponse(String response, int id) {
                                    Log.e(TAG, response);
                                    // Parses the raw text into a JsonObject. Code selects the
                                    // branch, and Gson maps the UserLoginInfo element into the
                                    // bean.
                                    JsonObject jsonObject = NetWorkUtil.sObject(response);

                                    JsonPrimitive code_prim = jsonObject.getAsJsonPrimitive("Code");
                                    int code = code_prim.getAsInt();
                                    JsonElement json = jsonObject.get("UserLoginInfo");
                                    userLoginInfo = gson.fromJson(json, UserLoginInfo.class);
                                    // Code 0 is success. A code other than 0, 200, 201 or 202
                                    // matches no branch, and nothing is shown.
                                    if (code == 0) {
                                        IsReal = userLoginInfo.isReal();
                                        Log.e("IsReal", String.valueOf(IsReal));
                                        SharedPreferences.Editor edit = mSharedPreferences.edit();
                                        edit.putBoolean("IsReal", IsReal);
                                        // commit writes synchronously, so the flag is stored
                                        // before the next screen starts.
                                        edit.commit();
                                        SpUtil.setStringValue(LoginActivity.this, "loginid", userLoginInfo.getUserId());
                                        // loginid and islogin are written through SpUtil rather
                                        // than into the ssun preferences above.
                                        SpUtil.setBooleanValue(LoginActivity.this, "islogin", true);
                                        // 隐藏键盘
                                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE); //隐藏软键盘
                                        // Flips the soft keyboard's visibility; with the keyboard
                                        // open after typing, this closes it.
                                        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                                        Intent intent = new Intent(LoginActivity.this, MainContentActivity.class);
                                        // Records mycontent on the shared application object just
                                        // before the main screen is started.
                                        MyApplication.getInstance().setMenuLocation("mycontent");
                                        startActivity(intent);
                                    } else if (code == 200) {
                                        // view is the clicked login button, captured from onClick.
                                        // It is disabled while the dialog shows and re-enabled by
                                        // the same delayed task that dismisses it.
                                        view.setClickable(false);
                                        final Dialog dialog = new Login_MyDialog_Views(LoginActivity.this, R.style.MyDialog);
                                        dialog.setCancelable(false);
                                        dialog.show();
                                        new Login_MyDialog_Views(LoginActivity.this, "用户未通过审核", "fail");
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                dialog.dismiss();
                                                view.setClickable(true);
                                            }
                                        }, 1000);
                                    } else if (code == 201) {
                                        view.setClickable(false);
                                        final Dialog dialog = new Login_MyDialog_Views(LoginActivity.this, R.style.MyDialog);
                                        dialog.setCancelable(false);
                                        dialog.show();
                                        new Login_MyDialog_Views(LoginActivity.this, "该用户不存在", "");
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                dialog.dismiss();
                                                view.setClickable(true);
                                            }
                                        }, 1000);
                                    } else if (code == 202) {
                                        // Wrong password keeps the dialog up for 2000 ms, twice as
                                        // long as the other messages.
                                        view.setClickable(false);
                                        final Dialog dialog = new Login_MyDialog_Views(LoginActivity.this, R.style.MyDialog);
                                        dialog.setCancelable(false);
                                        dialog.show();
                                        new Login_MyDialog_Views(LoginActivity.this, "密码错误", "");
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                dialog.dismiss();
                                                view.setClickable(true);
                                            }
                                        }, 2000);
                                    }
                                }
                            });

                } else {
                    // Local format failure: no request is sent, and the button is blocked for the
                    // 1000 ms the dialog is shown.
                    view.setClickable(false);
                    final Dialog dialog = new Login_MyDialog_Views(LoginActivity.this, R.style.MyDialog);
                    dialog.setCancelable(false);
                    dialog.show();
                    new Login_MyDialog_Views(LoginActivity.this, "账户格式错误", "");
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dialog.dismiss();
                            view.setClickable(true);
                        }
                    }, 1000);
                }
            }
        });
        mEditText1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Button styling depends on both fields. An empty account gives the not-focused
                // background and hint-colored text. A non-empty account switches to the focused
                // look only if the password is also non-empty. Example: account typed and password
                // empty leaves the previous styling unchanged. Only the look changes; the click
                // listener runs either way.
                if (mEditText1.getText().toString().isEmpty()) {
                    mButton.setFocusableInTouchMode(true);
                    mButton.setFocusable(false);
                    mButton.setBackground(getResources().getDrawable(R.drawable.security_button_not_focuse));
                    mButton.setTextColor(getResources().getColor(R.color.text_hint));
                } else {
                    if (!(mEditText2.getText().toString().isEmpty())) {
                        mButton.setFocusableInTouchMode(true);
                        mButton.setFocusable(false);
                        mButton.setBackground(getResources().getDrawable(R.drawable.security_button_focuse));
                        mButton.setTextColor(getResources().getColor(R.color.white));
                    }
                }
                // Resets both fields to black text on every edit.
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
                // Same rule as the account watcher with the two fields swapped, so the button
                // lights up only once both hold text.
                if (mEditText2.getText().toString().isEmpty()) {
                    mButton.setFocusableInTouchMode(true);
                    mButton.setFocusable(false);
                    mButton.setBackground(getResources().getDrawable(R.drawable.security_button_not_focuse));
                    mButton.setTextColor(getResources().getColor(R.color.text_hint));
                } else {
                    if (!(mEditText1.getText().toString().isEmpty())) {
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
        // Register link opens RegisterActivity; this screen is not finished, so it stays
        // underneath.
        mTextView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(LoginActivity.this, RegisterActivity.class);
                startActivity(intent);
            }
        });
        // Forgot-password link opens FindPassWordActivity, again leaving this screen open below
        // it.
        mTextView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(LoginActivity.this, FindPassWordActivity.class);
                startActivity(intent);
            }
        });

        mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While masked, the password switches to plain text and the open-eye icon;
                // otherwise it is masked again with the closed-eye icon.
                if (isHidden) {
                    //设置EditText文本为可见的
                    mEditText2.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    mImageView.setImageDrawable(getResources().getDrawable(R.drawable.item_login_password_see));
                } else {
                    //设置EditText文本为隐藏的
                    mEditText2.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    mImageView.setImageDrawable(getResources().getDrawable(R.drawable.item_login_password_invisible));
                }

                // The flag flips after the branch, so the first tap shows the password, because
                // isHidden starts true.
                isHidden = !isHidden;
                mImageView.postInvalidate();
                //切换后将EditText光标置于末尾
                CharSequence charSequence = mEditText2.getText();
                // Changing the transformation method can move the cursor, so it is put back after
                // the last character; the instanceof check guards the cast.
                if (charSequence instanceof Spannable) {
                    Spannable spanText = (Spannable) charSequence;
                    Selection.setSelection(spanText, charSequence.length());
                }
            }
        });
    }

    private void initData() {

    }

    /**
     * Closes the screen; the View parameter gives it the signature of a click handler.
     */
    public void login_back(View view) {
        finish();
    }
}
