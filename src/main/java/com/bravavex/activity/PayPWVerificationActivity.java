/*
 * Shows a payment-password check screen whose commit button is made clickable only while the
 * password field has text. onCreate looks up the views first, because initData and initEvent use
 * the fields it sets. On every text change, a TextWatcher switches the button between a greyed
 * background with hint-coloured text and an active background with white text. onClick routes the
 * back, close, forgotten-password and commit views: back finishes the screen, close opens
 * SetActivity, and the other two only show toasts.
 */
package com.bravavex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bravavex.R;

public class PayPWVerificationActivity extends BaseActivity implements View.OnClickListener {
    private ImageView securityGoBack;
    private ImageView securityGoClose;
    private TextView securityTitleText;
    private FrameLayout securityMore;
    private EditText payPWVerificationPassword;
    private TextView payPWVerificationForgetPassword;
    private Button payPWVerificationCommit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_pwverification);
        // Order matters here: initViews fills the fields that initData and initEvent dereference,
        // so calling them first would fail on null views.
        initViews();
        initData();
        initEvent();
    }

    private void initEvent() {
        securityGoBack.setOnClickListener(this);
        securityGoClose.setOnClickListener(this);
        payPWVerificationForgetPassword.setOnClickListener(this);
        //密码不为空时才能点击确定按钮
        payPWVerificationPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Reads the field's whole text rather than the changed span, so deleting the last
            // character turns the button off and typing the first character turns it on.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (payPWVerificationPassword.getText().toString().isEmpty()) {
                    // Both branches keep the button non-focusable, so a tap goes straight to the
                    // click listener instead of first taking focus; only clickability, background
                    // and text colour differ between the branches.
                    payPWVerificationCommit.setFocusableInTouchMode(false);
                    payPWVerificationCommit.setFocusable(false);
                    payPWVerificationCommit.setClickable(false);
                    payPWVerificationCommit.setBackground(getResources().getDrawable(R.drawable.security_button_not_focuse));
                    payPWVerificationCommit.setTextColor(getResources().getColor(R.color.text_hint));

                } else {
                    payPWVerificationCommit.setClickable(true);
                    payPWVerificationCommit.setFocusableInTouchMode(false);
                    payPWVerificationCommit.setFocusable(false);
                    payPWVerificationCommit.setBackground(getResources().getDrawable(R.drawable.security_button_focuse));
                    payPWVerificationCommit.setTextColor(getResources().getColor(R.color.white));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // setOnClickListener also makes the button clickable, so clickability is set again from
        // the field's current content.
        payPWVerificationCommit.setOnClickListener(this);
        // The watcher runs only when the text changes, so if the field starts empty, the button
        // stays non-clickable until the user types.
        payPWVerificationCommit.setClickable(!payPWVerificationPassword.getText().toString().isEmpty());
    }

    private void initData() {
        //设置title内容
        securityTitleText.setText("验证身份");
        //设置更多不显示
        securityMore.setVisibility(View.GONE);
    }

    private void initViews() {
        securityGoBack = (ImageView) findViewById(R.id.security_go_back);
        securityGoClose = (ImageView) findViewById(R.id.security_go_close);
        securityTitleText = (TextView) findViewById(R.id.security_title_text);
        securityMore = (FrameLayout) findViewById(R.id.security_more);
        payPWVerificationPassword = (EditText) findViewById(R.id.pay_PW_verification_password);
        payPWVerificationForgetPassword = (TextView) findViewById(R.id.pay_PW_verification_forget_password);
        payPWVerificationCommit = (Button) findViewById(R.id.pay_PW_verification_commit);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.security_go_back:
                finish();
                break;
            case R.id.security_go_close:
                // SetActivity is started on top without finishing this screen, so pressing Back
                // from it returns here.
                Intent intent_security_go_close = new Intent(PayPWVerificationActivity.this, SetActivity.class);
                startActivity(intent_security_go_close);
                break;
            case R.id.pay_PW_verification_forget_password:
                Toast.makeText(this, "跳转到忘记支付密码界面！", Toast.LENGTH_SHORT).show();
                break;
            // The entered password is not read here; the tap only shows a confirmation toast.
            case R.id.pay_PW_verification_commit:
                Toast.makeText(this, "提交成功", Toast.LENGTH_SHORT).show();
                break;

        }
    }
}
