/*
 * Lets the user enter and confirm a payment password, sends it to the server, and then moves to a
 * screen chosen by how this screen was opened. onCreate reads the "flag" extra, and "tid" when the
 * flag is "pay". It then binds the views, sets the title and label, and attaches the listeners, in
 * that order, because each step uses fields the one before it filled. Two text watchers restyle
 * the commit button and show each field's clear icon as the fields fill. onClick checks the two
 * entries, scores the password's strength and sends the request. When the server returns Code 0,
 * it waits two seconds and then opens the next screen according to flag.
 */
package com.bravavex.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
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
import com.bravavex.view.Login_MyDialog_Views;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;

public class SetPayPWActivity extends BaseActivity implements View.OnClickListener{

    public static final String TAG = "SetPayPWActivity";

    private ImageView securityGoBack;
    private ImageView securityGoClose;
    private TextView securityTitleText;
    private FrameLayout securityMore;


    private EditText setPayPassword;
    private ImageView setPayPasswordDelete;
    private TextView setPayOne;
    private EditText confirmPayPassword;
    private ImageView confirmPayPasswordDelete;
    private Button modifyPasswordCommit;
    private Context mContext;
    //intent传递过来的标志位（pay、forget、security）
    private String flag;
    /**
     * Read from the intent only when flag is "pay". After a successful save it is handed to
     * PayActivity, and a null value skips that navigation.
     */
    private String tid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_pay_pw);
        mContext = this;

        // Only the pay flow also carries a "tid" extra, so other flags leave tid null.
        if(getIntent() != null) {
            flag = getIntent().getStringExtra("flag");
            if(flag.equals("pay") ){
                tid = getIntent().getStringExtra("tid");
            }
        }

        // initViews must run first, because initData and initEvent use the view fields it assigns.
        initViews();
        initData();
        initEvent();
    }

    private void initEvent() {

        securityGoBack.setOnClickListener(this);
        securityGoClose.setOnClickListener(this);

        // Both watchers only restyle the commit button and toggle the clear icons. The button
        // stays clickable either way, and the real checks on the entries happen in onClick.
        setPayPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            //输入框开始变化
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the field itself rather than s, so the check sees its full current text.
                // An empty field hides its clear icon and greys the button.
                if (setPayPassword.getText().toString().isEmpty()) {
                    setPayPasswordDelete.setVisibility(View.GONE);

                    modifyPasswordCommit.setFocusableInTouchMode(false);
                    modifyPasswordCommit.setFocusable(false);
                    modifyPasswordCommit.setBackground(getResources().getDrawable(R.drawable.security_button_not_focuse));
                    modifyPasswordCommit.setTextColor(getResources().getColor(R.color.text_hint));
                } else {
                    setPayPasswordDelete.setVisibility(View.VISIBLE);

                    // The button takes the active look only when both fields are non-empty. While
                    // the other field is still empty, the button keeps whatever look it already
                    // has.
                    if (!confirmPayPassword.getText().toString().isEmpty()) {
                        modifyPasswordCommit.setFocusableInTouchMode(false);
                        modifyPasswordCommit.setFocusable(false);
                        modifyPasswordCommit.setBackground(getResources().getDrawable(R.drawable.security_button_focuse));
                        modifyPasswordCommit.setTextColor(getResources().getColor(R.color.white));
                    }
                }
            }

            //输入框输入结束
            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        confirmPayPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            //输入框开始变化
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Mirrors the first watcher: clearing this field greys the button no matter what
                // the new-password field holds.
                if (confirmPayPassword.getText().toString().isEmpty()) {
                    confirmPayPasswordDelete.setVisibility(View.GONE);

                    modifyPasswordCommit.setFocusableInTouchMode(true);
                    modifyPasswordCommit.setFocusable(false);
                    modifyPasswordCommit.setBackground(getResources().getDrawable(R.drawable.security_button_not_focuse));
                    modifyPasswordCommit.setTextColor(getResources().getColor(R.color.text_hint));
                } else {
                    confirmPayPasswordDelete.setVisibility(View.VISIBLE);

                    // The active look also requires the new-password field to be filled.
                    if (!setPayPassword.getText().toString().isEmpty()) {
                        modifyPasswordCommit.setFocusableInTouchMode(true);
                        modifyPasswordCommit.setFocusable(false);
                        modifyPasswordCommit.setBackground(getResources().getDrawable(R.drawable.security_button_focuse));
                        modifyPasswordCommit.setTextColor(getResources().getColor(R.color.white));
                    }
                }
            }

            //输入框输入结束
            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        setPayPasswordDelete.setOnClickListener(this);
        confirmPayPasswordDelete.setOnClickListener(this);
        modifyPasswordCommit.setOnClickListener(this);
    }

    /**
     * Runs after initViews. The "forget" flow only relabels the first field; every other flag
     * keeps the layout's label.
     */
    private void initData() {
        securityTitleText.setText("设置支付密码");
        securityMore.setVisibility(View.GONE);
        if(flag.equals("forget")){
            setPayOne.setText("新  密  码：");
        }
    }

    private void initViews() {
        securityGoBack = (ImageView) findViewById(R.id.security_go_back);
        securityGoClose = (ImageView) findViewById(R.id.security_go_close);
        securityTitleText = (TextView) findViewById(R.id.security_title_text);
        securityMore = (FrameLayout) findViewById(R.id.security_more);
        setPayPassword = (EditText)findViewById(R.id.set_pay_password);
        setPayPasswordDelete = (ImageView)findViewById(R.id.set_pay_password_delete);
        confirmPayPassword = (EditText)findViewById(R.id.confirm_pay_password);
        confirmPayPasswordDelete = (ImageView)findViewById(R.id.confirm_pay_password_delete);
        modifyPasswordCommit = (Button)findViewById(R.id.modify_password_commit);
        setPayOne = (TextView)findViewById(R.id.set_pay_one);

    }

    @Override
    public void onClick(View v) {
        // Dispatches on view id; initEvent registered this activity as the listener for the five
        // views handled below.
        switch (v.getId()){
            case R.id.set_pay_password_delete:
                setPayPassword.setText("");
                break;
            case R.id.confirm_pay_password_delete:
                confirmPayPassword.setText("");
                break;
            case R.id.modify_password_commit:
                // The progress prompt is shown before validation, so every branch below, including
                // a failed check, ends with a failStep or successStep call that replaces it.
                PromptDialog.firstStep(v,mContext,"提交中...");
                if(setPayPassword.getText().toString().isEmpty()){
                    PromptDialog.failStep(mContext,"密码不能为空","fail");
                }else if(!setPayPassword.getText().toString().equals(confirmPayPassword.getText().toString())){
                    PromptDialog.failStep(mContext,"两次输入的密码不一致","fail");
                }else {

                    //请求服务器设置支付密码（Code为0表示成功）
                    //计算支付密码的安全等级
                    int pwdRatio = 0;
                    String pwd = setPayPassword.getText().toString();

                    // Strength score: +2 for an uppercase letter, +2 for any of the listed
                    // symbols, +1 for a length over 6, and +1 for having both a letter and a
                    // digit, for a range of 0 to 6. For example, "Abc#1234" earns 2+2+1+1 = 6,
                    // "abc1234" earns 0+0+1+1 = 2, and "123456" earns 0.
                    if (Pattern.compile("[A-Z]").matcher(pwd).find())
                        pwdRatio += 2;
                    if (Pattern.compile("[!%&@@#$^*?_~]").matcher(pwd).find())
                        pwdRatio += 2;
                    // The test is strictly greater than 6, so a six-character password gets no
                    // length point.
                    if (pwd.length() > 6)
                        pwdRatio += 1;

                    Pattern mLetter;//字母
                    Pattern mNumber;//数字
                    String letterStr = "[a-zA-Z]";
                    String numberStr = "[0-9]";
                    mLetter = Pattern.compile(letterStr);
                    mNumber = Pattern.compile(numberStr);
                    Matcher m1 = mLetter.matcher(pwd);
                    Matcher m2 = mNumber.matcher(pwd);

                    // Each find() only needs one match anywhere in the string, so a single letter
                    // plus a single digit is enough for this point.
                    if (m1.find() && m2.find())
                        pwdRatio += 1;

                    // A GET request carrying three query parameters: the user id stored under
                    // "loginid", the value MD5Util.GetBigMD5Code returns for the password, and the
                    // score as a string.
                    OkHttpUtils
                            .get()
                            .url(getString(R.string.root_url) + getString(R.string.update_user_pay_pwd))
                            .addParams("uid",SpUtil.getStringValue(this,"loginid"))
                            .addParams("paypwd", MD5Util.GetBigMD5Code(setPayPassword.getText().toString()))
                            .addParams("payPwdRatio", String.valueOf(pwdRatio))
                            .build()
                            .execute(new StringCallback() {
                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    // Any transport failure shows the network message and leaves
                                    // the entered fields unchanged. The request is not retried.
                                    PromptDialog.failStep(mContext, "网络连接失败，请连接网络！", "fail");
                                }

                                @Override
                                public void onResponse(String response, int id) {
                                    Log.e("SetPayPWActivity", "设置密码response:" + response);
                                    JsonObject obj_Code = NetWorkUtil.sObject(response);
                                    JsonPrimitive primitive1 = obj_Code.getAsJsonPrimitive("Code");
                                    // Any nonzero Code is shown as a failure, with no further
                                    // detail taken from the response.
                                    int result = primitive1.getAsInt();
                                    if(result == 0){
                                        PromptDialog.successStep(mContext,"密码设置成功","success");
                                        //设置成功后等待两秒钟再跳转
                                        new Thread(new Runnable() {
                                            @Override
                                            public void run() {
                                                try {
                                                    Thread.sleep(2000);
                                                    // The pay flow with a tid returns to PayActivity
                                                    // with flag "setpaypwactivity" and the same tid. The
                                                    // security flow opens SetActivity. The forget flow,
                                                    // or the pay flow without a tid, stays on this
                                                    // screen.
                                                    if(flag.equals("pay") && tid != null){
                                                        Intent intent = new Intent(SetPayPWActivity.this, PayActivity.class);
                                                        intent.putExtra("flag","setpaypwactivity");
                                                        intent.putExtra("tid",tid);
                                                        startActivity(intent);
                                                    }else if(flag.equals("security")){
                                                        startActivity(new Intent(SetPayPWActivity.this,SetActivity.class));
                                                    }

                                                } catch (InterruptedException e) {
                                                    // If the sleep is interrupted, the stack trace is
                                                    // printed and no navigation happens.
                                                    e.printStackTrace();
                                                }

                                            }
                                        }).start();
                                    }else{
                                        PromptDialog.failStep(mContext,"密码设置失败","fail");
                                    }
                                }
                            });
                }


                break;

            case R.id.security_go_back:
                // Back closes this screen and returns to whatever lies beneath it.
                finish();
                break;

            case R.id.security_go_close:
                // Close opens SetActivity directly and, unlike back, does not finish this
                // activity.
                startActivity(new Intent(SetPayPWActivity.this,SetActivity.class));
                break;

            default:
                break;
        }
    }
}
