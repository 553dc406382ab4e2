/*
 * Collects a password twice for the phone number handed over by the previous screen and registers
 * it with the server. The two eye icons switch each field between masked and plain text. Two text
 * watchers restyle the submit button when either field goes empty or both hold text. A submit
 * click either reports a mismatch, or builds an AccountRegister from the phone and password and
 * posts it as JSON. Fixed timers then show the outcome held in registerSuccess after 5 seconds,
 * and after 2 more seconds close the dialog and open MainContentActivity on success; the network
 * callbacks and these timers share registerSuccess and the clicked view's clickable state.
 */
package com.bravavex.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.bravavex.R;
import com.bravavex.beans.AccountRegister;
import com.bravavex.utils.Immersive;
import com.bravavex.utils.MD5Util;
import com.bravavex.utils.NetWorkUtil;
import com.bravavex.view.Login_MyDialog_Views;
import com.bravavex.view.MyDialog_Views;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class RegisterSetPasswordActivity extends BaseActivity {
    EditText mEditText1;
    EditText mEditText2;
    ImageView mImageView1;
    ImageView mImageView2;
    Button mButton;
    /**
     * Shared serializer that turns accountRegister into the request body on each submit.
     */
    private Gson gson = new Gson();
    /**
     * Outcome read by the delayed runnables. It is reset to true at each submit and lowered only
     * by a failed call or by a reply whose Code is not 0.
     */
    Boolean registerSuccess = true;
    /**
     * Phone number taken from the launching Intent's "extra" entry. If that entry is missing it is
     * null and is passed to setMobile as null.
     */
    String phone;

    /**
     * True while the first field is masked. Each click on its eye icon flips it after swapping the
     * transformation and the icon.
     */
    private boolean isHidden = true;
    /**
     * Same masked flag for the second field and its eye icon.
     */
    private boolean isHidden2 = true;
    /**
     * One bean reused across submits. Each submit overwrites mobile, pwd and pwdRatio before
     * serializing it.
     */
    AccountRegister accountRegister = new AccountRegister();
    View view;
    public static final String TAG = "RegisterSetPasswordActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_set_password);
        Immersive.StatusBar2(this);
        Intent intent = getIntent();
        phone = intent.getStringExtra("extra");
        // initView must run first, because initListeners dereferences every view it looks up and
        // would throw on the still-null fields otherwise.
        initView();
        initListeners();
    }

    private void initListeners() {
        mButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Compared as exact strings, so a trailing space in only one field counts as a
                // mismatch. Two empty fields compare equal and go on to submit.
                String repwd = mEditText2.getText().toString();
                String pwd = mEditText1.getText().toString();
                if (!repwd.equals(pwd)) {
                    final View view = v;
                    // Turning off clicks on the button blocks a second submit while the dialog is
                    // up. The 2000 ms runnable below turns them back on.
                    view.setClickable(false);
                    final Dialog dialog = new Login_MyDialog_Views(RegisterSetPasswordActivity.this, R.style.MyDialog);
                    dialog.setCancelable(false);
                    dialog.show();
                    // A second instance is built with the mismatch message and an empty status
                    // string. The dialog shown on screen is the one created above.
                    new Login_MyDialog_Views(RegisterSetPasswordActivity.this, "两次输入的密码不一致", "");
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            dialog.dismiss();
                            view.setClickable(true);
                        }
                    }, 2000);
                } else {
                    final View view = v;
                    // The button stays unclickable for the whole 5 + 2 second sequence below, so
                    // only one submit runs at a time.
                    view.setClickable(false);
                    final Dialog dialog = new MyDialog_Views(RegisterSetPasswordActivity.this, R.style.MyDialog);
                    dialog.setCancelable(false);
                    dialog.show();
                    accountRegister.setMobile(phone);
                    // The password field's text goes through MD5Util.GetMD5Code before it is
                    // stored. The typed text itself is not put in the bean.
                    accountRegister.setPwd(MD5Util.GetMD5Code(mEditText1.getText().toString()));
                    accountRegister.setPwdRatio(1);
                    // Serialized before the call, so the posted body carries this submit's values.
                    final String request = gson.toJson(accountRegister);
                    // Reset so that a failure from an earlier submit does not carry over into this
                    // submit's result.
                    registerSuccess = true;
                    // The endpoint is root_url joined with the RegisterSetPasswordActivity string
                    // resource. The JSON travels as a single form parameter.
                    OkHttpUtils
                            .post()
                            .url(getResources().getString(R.string.root_url) + getResources().getString(R.string.RegisterSetPasswordActivity))
                            .addParams("", request)
                            .build()
                            .execute(new StringCallback() {
                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    // Marks failure and shows a separate network-error dialog that
                                    // closes after 1000 ms. The progress dialog stays up until the
                                    // timers below close it.
                                    registerSuccess = false;
                                    final Dialog dialog = new Login_MyDialog_Views(RegisterSetPasswordActivity.this, R.style.MyDialog);
                                    dialog.setCancelable(false);
                                    dialog.show();
                                    new Login_MyDialog_Views(RegisterSetPasswordActivity.this, "网络连接失败，请连接网络！", "fail");
                                    new Handler().postDelayed(
                                            new Runnable() {
                                                public void run() {
                                                    dialog.dismiss();

                                                }
                                            }, 1000);
                                }

                                @Override
                                public void onResponse(String response, int id) {
                                    // Success only when the reply's Code field is 0. Any other
                                    // value lowers registerSuccess.
                                    registerSuccess = NetWorkUtil.sObject(response).getAsJsonPrimitive("Code").getAsInt() == 0;
                                }
                            });
                    // Runs right after the request is queued, without waiting for it to finish.
                    new MyDialog_Views(RegisterSetPasswordActivity.this, "正在注册用户...", "");
                    // The result is judged 5000 ms after submit from whatever registerSuccess
                    // holds at that moment. A callback that has not run by then leaves it at true.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            if (registerSuccess) {
                                new MyDialog_Views(RegisterSetPasswordActivity.this, "用户注册成功", "success");
                            } else {
                                new MyDialog_Views(RegisterSetPasswordActivity.this, "用户注册失败", "fail");
                            }
                            // A further 2000 ms keeps the result visible. On success
                            // MainContentActivity is started; on failure the user stays here and
                            // the button becomes clickable again.
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    dialog.dismiss();
                                    if (registerSuccess) {
                                        Intent intent = new Intent(RegisterSetPasswordActivity.this, MainContentActivity.class);
                                        startActivity(intent);
                                    }
                                    view.setClickable(true);
                                }
                            }, 2000);
                        }
                    }, 5000);
                }
            }
        });
        mEditText1.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

            }
        });
        mImageView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While masked, this switches to plain text and the "see" icon; the else branch
                // restores masking and the other icon.
                if (isHidden) {
                    //设置EditText文本为可见的
                    mEditText1.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    mImageView1.setImageDrawable(getResources().getDrawable(R.drawable.item_login_password_see));
                } else {
                    //设置EditText文本为隐藏的
                    mEditText1.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    mImageView1.setImageDrawable(getResources().getDrawable(R.drawable.item_login_password_invisible));
                }
                isHidden = !isHidden;
                mImageView1.postInvalidate();
                //切换后将EditText光标置于末尾
                CharSequence charSequence = mEditText1.getText();
                // For an empty field the length is 0, which still places the cursor at the start.
                if (charSequence instanceof Spannable) {
                    Spannable spanText = (Spannable) charSequence;
                    Selection.setSelection(spanText, charSequence.length());
                }
            }
        });

        mImageView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirror of the first eye handler, driving the second field, its icon and
                // isHidden2.
                if (isHidden2) {
                    //设置EditText文本为可见的
                    mEditText2.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    mImageView2.setImageDrawable(getResources().getDrawable(R.drawable.item_login_password_see));
                } else {
                    //设置EditText文本为隐藏的
                    mEditText2.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    mImageView2.setImageDrawable(getResources().getDrawable(R.drawable.item_login_password_invisible));
                }
                isHidden2 = !isHidden2;
                mImageView2.postInvalidate();
                //切换后将EditText光标置于末尾
                CharSequence charSequence = mEditText2.getText();
                if (charSequence instanceof Spannable) {
                    Spannable spanText = (Spannable) charSequence;
                    Selection.setSelection(spanText, charSequence.length());
                }
            }
        });

        mEditText1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty first field greys the button, and both fields non-empty makes it
                // active. When only the second field is empty the look is left as it is, since
                // that field's watcher already set it.
                if (mEditText1.getText().toString().isEmpty()) {
                    mButton.setFocusableInTouchMode(true);
                    // setFocusable(false) also clears focusable-in-touch-mode, so with this call
                    // order the button ends up not focusable.
                    mButton.setFocusable(false);
                    // Only the background and text colour change. The click listener above does
                    // not check them, so a submit can still happen with empty fields.
                    mButton.setBackground(getResources().getDrawable(R.drawable.security_button_not_focuse));
                    mButton.setTextColor(getResources().getColor(R.color.text_hint));
                } else {
                    if (!mEditText2.getText().toString().isEmpty()) {
                        mButton.setFocusableInTouchMode(true);
                        mButton.setFocusable(false);
                        mButton.setBackground(getResources().getDrawable(R.drawable.security_button_focuse));
                        mButton.setTextColor(getResources().getColor(R.color.white));
                    }
                }
                // Both fields are set back to black on every edit of either field.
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
                // Mirror of the first watcher, with the roles of the two fields swapped.
                if (mEditText2.getText().toString().isEmpty()) {
                    mButton.setFocusableInTouchMode(true);
                    mButton.setFocusable(false);
                    mButton.setBackground(getResources().getDrawable(R.drawable.security_button_not_focuse));
                    mButton.setTextColor(getResources().getColor(R.color.text_hint));
                } else {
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
     * Looks up the fields, eye icons and submit button. It is called from onCreate after
     * setContentView, so the ids resolve against that layout.
     */
    private void initView() {
        mEditText1 = (EditText) findViewById(R.id.register_set_editText1);
        mEditText2 = (EditText) findViewById(R.id.register_set_editText2);
        mImageView1 = (ImageView) findViewById(R.id.register_eye1);
        mImageView2 = (ImageView) findViewById(R.id.register_eye2);
        mButton = (Button) findViewById(R.id.register_submit);
    }

    /**
     * Has the public, single-View-parameter shape that android:onClick handlers need; it closes
     * this screen.
     */
    public void register_set_back(View view) {
        finish();
    }
}
