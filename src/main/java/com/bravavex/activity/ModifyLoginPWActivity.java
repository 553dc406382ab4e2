/*
 * Lets a signed-in user change the login password by typing the current password and the new one
 * twice. initView binds the widgets, initData sets the title and hides the more slot, and
 * initEvent wires the clicks plus three text watchers that enable the submit button once all three
 * fields hold text. On submit, commitPW checks the two new entries and sends uid, oldpwd and
 * newpwd as a GET request through OkHttpUtils. It then maps the numeric Code in the reply to a
 * success or failure prompt.
 */
package com.bravavex.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.bravavex.R;
import com.bravavex.utils.MD5Util;
import com.bravavex.utils.NetWorkUtil;
import com.bravavex.utils.PromptDialog;
import com.bravavex.utils.SpUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 修改登录密码（原密码）
 */
public class ModifyLoginPWActivity extends BaseActivity implements View.OnClickListener {
    private ImageView securityGoBack;
    private TextView securityTitleText;
    private FrameLayout securityMore;
    private ImageView securityGoClose;
    View view;
    private EditText modifyOldPassword;
    private TextView modifyForgetPassword;
    private EditText modifyNewPassword1;
    private EditText modifyNewPassword2;
    private Button modifyPasswordCommit;

    /**
     * Set to this activity in onCreate and passed to every PromptDialog call, including the ones
     * made later from the network callback.
     */
    private Context mContext;
    /**
     * Used as the log tag when the raw server reply is printed.
     */
    public static final String TAG = "ModifyLoginPWActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_login_pw);
        // initView must run before initData and initEvent, because both of those dereference the
        // widget fields that initView assigns; calling them first would throw a
        // NullPointerException.
        mContext=ModifyLoginPWActivity.this;
        initView();
        initData();
        initEvent();
    }

    /**
     * Registers this activity as the click listener for the four clickable views, so every tap is
     * routed through onClick. It also adds one text watcher to each input field.
     */
    private void initEvent() {
        securityGoBack.setOnClickListener(this);
        securityGoClose.setOnClickListener(this);
        modifyPasswordCommit.setOnClickListener(this);
        modifyForgetPassword.setOnClickListener(this);

        // Each of the three watchers runs the same check on all three fields, not just on its own,
        // so an edit in any field re-evaluates the whole form. Example: old "a", new1 "b", new2
        // empty reaches the third branch and disables the button; typing "c" into new2 then
        // reaches the else branch and enables it.
        modifyOldPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The branches are tested in field order, old, new1, new2, and the first empty
                // field wins. Each disabled branch applies the same grey background and
                // hint-coloured text.
                if (modifyOldPassword.getText().toString().isEmpty()) {
                    modifyPasswordCommit.setFocusableInTouchMode(false);
                    modifyPasswordCommit.setFocusable(false);
                    modifyPasswordCommit.setEnabled(false);
                    modifyPasswordCommit.setBackground(getResources().getDrawable(R.drawable.security_button_not_focuse));
                    modifyPasswordCommit.setTextColor(getResources().getColor(R.color.text_hint));
                } else if (modifyNewPassword1.getText().toString().isEmpty()) {
                    modifyPasswordCommit.setFocusableInTouchMode(false);
                    modifyPasswordCommit.setFocusable(false);
                    modifyPasswordCommit.setEnabled(false);
                    modifyPasswordCommit.setBackground(getResources().getDrawable(R.drawable.security_button_not_focuse));
                    modifyPasswordCommit.setTextColor(getResources().getColor(R.color.text_hint));
                } else if (modifyNewPassword2.getText().toString().isEmpty()) {
                    modifyPasswordCommit.setFocusableInTouchMode(false);
                    modifyPasswordCommit.setFocusable(false);
                    modifyPasswordCommit.setEnabled(false);
                    modifyPasswordCommit.setBackground(getResources().getDrawable(R.drawable.security_button_not_focuse));
                    modifyPasswordCommit.setTextColor(getResources().getColor(R.color.text_hint));
                } else {
                    // Focus stays off even in the enabled state, so on a touch screen a single tap
                    // fires the click instead of only moving focus to the button.
                    modifyPasswordCommit.setFocusableInTouchMode(false);
                    modifyPasswordCommit.setFocusable(false);
                    modifyPasswordCommit.setEnabled(true);
                    modifyPasswordCommit.setBackground(getResources().getDrawable(R.drawable.security_button_focuse));
                    modifyPasswordCommit.setTextColor(getResources().getColor(R.color.white));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Same four-way check as the old-password watcher, re-run whenever the first new-password
        // field changes.
        modifyNewPassword1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (modifyOldPassword.getText().toString().isEmpty()) {
                    modifyPasswordCommit.setFocusableInTouchMode(false);
                    modifyPasswordCommit.setFocusable(false);
                    modifyPasswordCommit.setEnabled(false);
                    modifyPasswordCommit.setBackground(getResources().getDrawable(R.drawable.security_button_not_focuse));
                    modifyPasswordCommit.setTextColor(getResources().getColor(R.color.text_hint));
                } else if (modifyNewPassword1.getText().toString().isEmpty()) {
                    modifyPasswordCommit.setFocusableInTouchMode(false);
                    modifyPasswordCommit.setFocusable(false);
                    modifyPasswordCommit.setEnabled(false);
                    modifyPasswordCommit.setBackground(getResources().getDrawable(R.drawable.security_button_not_focuse));
                    modifyPasswordCommit.setTextColor(getResources().getColor(R.color.text_hint));
                } else if (modifyNewPassword2.getText().toString().isEmpty()) {
                    modifyPasswordCommit.setFocusableInTouchMode(false);
                    modifyPasswordCommit.setFocusable(false);
                    modifyPasswordCommit.setEnabled(false);
                    modifyPasswordCommit.setBackground(getResources().getDrawable(R.drawable.security_button_not_focuse));
                    modifyPasswordCommit.setTextColor(getResources().getColor(R.color.text_hint));
                } else {
                    modifyPasswordCommit.setFocusableInTouchMode(false);
                    modifyPasswordCommit.setFocusable(false);
                    modifyPasswordCommit.setEnabled(true);
                    modifyPasswordCommit.setBackground(getResources().getDrawable(R.drawable.security_button_focuse));
                    modifyPasswordCommit.setTextColor(getResources().getColor(R.color.white));

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Same four-way check again, re-run whenever the confirmation field changes; typing here
        // is usually what first enables the button.
        modifyNewPassword2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (modifyOldPassword.getText().toString().isEmpty()) {
                    modifyPasswordCommit.setFocusableInTouchMode(false);
                    modifyPasswordCommit.setFocusable(false);
                    modifyPasswordCommit.setEnabled(false);
                    modifyPasswordCommit.setBackground(getResources().getDrawable(R.drawable.security_button_not_focuse));
                    modifyPasswordCommit.setTextColor(getResources().getColor(R.color.text_hint));
                } else if (modifyNewPassword1.getText().toString().isEmpty()) {
                    modifyPasswordCommit.setFocusableInTouchMode(false);
                    modifyPasswordCommit.setFocusable(false);
                    modifyPasswordCommit.setEnabled(false);
                    modifyPasswordCommit.setBackground(getResources().getDrawable(R.drawable.security_button_not_focuse));
                    modifyPasswordCommit.setTextColor(getResources().getColor(R.color.text_hint));
                } else if (modifyNewPassword2.getText().toString().isEmpty()) {
                    modifyPasswordCommit.setFocusableInTouchMode(false);
                    modifyPasswordCommit.setFocusable(false);
                    modifyPasswordCommit.setEnabled(false);
                    modifyPasswordCommit.setBackground(getResources().getDrawable(R.drawable.security_button_not_focuse));
                    modifyPasswordCommit.setTextColor(getResources().getColor(R.color.text_hint));
                } else {
                    modifyPasswordCommit.setFocusableInTouchMode(false);
                    modifyPasswordCommit.setFocusable(false);
                    modifyPasswordCommit.setEnabled(true);
                    modifyPasswordCommit.setBackground(getResources().getDrawable(R.drawable.security_button_focuse));
                    modifyPasswordCommit.setTextColor(getResources().getColor(R.color.white));

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Fills the shared security title bar for this screen and removes the more slot from layout
     * with GONE, so it takes up no space.
     */
    private void initData() {
        securityTitleText.setText("修改登录密码");
        securityMore.setVisibility(View.GONE);
    }

    /**
     * Looks up each widget in activity_modify_login_pw. Each cast must match the view type
     * declared in that layout, or a ClassCastException is thrown here.
     */
    private void initView() {
        securityGoBack = (ImageView) findViewById(R.id.security_go_back);
        securityGoClose = (ImageView) findViewById(R.id.security_go_close);
        securityTitleText = (TextView) findViewById(R.id.security_title_text);
        securityMore = (FrameLayout) findViewById(R.id.security_more);

        modifyOldPassword = (EditText) findViewById(R.id.modify_old_password);
        modifyForgetPassword = (TextView) findViewById(R.id.modify_forget_password);
        modifyNewPassword1 = (EditText) findViewById(R.id.modify_new_password1);
        modifyNewPassword2 = (EditText) findViewById(R.id.modify_new_password2);
        modifyPasswordCommit = (Button) findViewById(R.id.modify_password_commit);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the id of the tapped view. Only the four ids registered in initEvent can
        // reach this method.
        switch (v.getId()) {
            case R.id.security_go_back:
                finish();
                break;
            case R.id.security_go_close:
                // Opens SetActivity without calling finish(), so this branch does not itself close
                // the password screen.
                Intent intentGoClose=new Intent(ModifyLoginPWActivity.this,SetActivity.class);
                startActivity(intentGoClose);
                break;

            //提交修改
            case R.id.modify_password_commit:
                commitPW(v);
                break;
            case R.id.modify_forget_password:
                // Opens FindPassWordActivity for users who do not know their current password;
                // this screen is left open.
                Intent forgetPW=new Intent(ModifyLoginPWActivity.this,FindPassWordActivity.class);
                startActivity(forgetPW);
                break;
        }
    }

    /**
     * Validation order: new1 empty, then new2 empty, then new1 equal to new2. Example: new1 "abc"
     * and new2 "abd" are both non-empty but unequal, so the request is skipped and the mismatch
     * prompt is shown. The view argument is only handed to PromptDialog.firstStep.
     */
    private void commitPW(final View view) {
        // The progress prompt is opened before validation. Every branch that follows ends in a
        // failStep or successStep call, including both network callbacks.
        PromptDialog.firstStep(view, mContext, "修改中...");
        if (modifyNewPassword1.getText().toString().isEmpty()) {
            PromptDialog.failStep(mContext, "新密码不能为空", "fail");
        } else if (modifyNewPassword2.getText().toString().isEmpty()) {
            PromptDialog.failStep(mContext, "新密码不能为空", "fail");
        } else if (modifyNewPassword1.getText().toString().equals(modifyNewPassword2.getText().toString())) {
            // The uid is read from SpUtil under the key "loginid". Both passwords go through
            // MD5Util.GetMD5Code before they are added as query parameters. newpwd is taken from
            // the second field, which equals the first one in this branch. The reply arrives later
            // in one of the callbacks below.
            OkHttpUtils.get().url(getString(R.string.root_url) + getString(R.string.update_user_pwd))
                    .addParams("uid",SpUtil.getStringValue(ModifyLoginPWActivity.this,"loginid"))
                    .addParams("oldpwd", MD5Util.GetMD5Code(modifyOldPassword.getText().toString()))
                    .addParams("newpwd", MD5Util.GetMD5Code(modifyNewPassword2.getText().toString()))
                    .build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    // Called when the request cannot complete; the user is told to connect to the
                    // network.
                    PromptDialog.failStep(mContext,"网络连接失败，请连接网络！","fail");
                }

                @Override
                public void onResponse(String response, int id) {
                    // Logs the whole reply at error level under TAG.
                    Log.e(TAG, "response:" + response);
                    JsonObject jsonObject = NetWorkUtil.sObject(response);
                    // The reply is parsed by NetWorkUtil.sObject, and its Code member is read as
                    // an int to choose which prompt to show.
                    JsonPrimitive code = jsonObject.getAsJsonPrimitive("Code");
                    int codeVal = code.getAsInt();
                    // Code 0 and code 206 both show the same success prompt. Code 202 reports a
                    // wrong old password, and any other value falls through to the generic failure
                    // message.
                    if (codeVal == 0) {
                        PromptDialog.successStep(mContext, "密码修改成功", "success");
                    } else if (codeVal == 206) {
                        PromptDialog.successStep(mContext, "密码修改成功", "success");

                    }else if (codeVal == 202) {
                        PromptDialog.failStep(mContext, "旧密码错误", "fail");
                    } else {
                        PromptDialog.failStep(mContext, "密码修改失败", "fail");
                    }
                }
            });
        } else {
            // Reached only when both new fields are non-empty but differ; no request is sent in
            // this case.
            PromptDialog.failStep(mContext, "两次输入的新密码不一致", "fail");
        }
    }
}
