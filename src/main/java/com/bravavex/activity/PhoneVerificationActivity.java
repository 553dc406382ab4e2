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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bravavex.R;

/**
 * 手机验证
 * 1.绑定手机
 */
public class PhoneVerificationActivity extends BaseActivity implements View.OnClickListener {

    //    绑定手机活动--手机验证页面（Security phone verification）
    private ImageView securityGoBack, securityGoClose, phoneVerificationDelete;//返回，关闭，删除
    private RelativeLayout phoneSendCode;//发送验证码
    private TextView securityTitleText, phoneVerificationNumber;//标题，手机号码
    private Button phoneVerificationCommit;//提交验证码
    private FrameLayout securityMore;//更多监听事件
    private EditText phoneVerificationCode;//验证码输入框

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_verification);
        // initViews must run first, because initData and initEvent use the views it binds.
        initViews();
        initData();
        initEvent();
    }

    /*
    * 事件监听
    * */
    private void initEvent() {
        securityGoBack.setOnClickListener(this);
        securityGoClose.setOnClickListener(this);
        phoneSendCode.setOnClickListener(this);
        phoneVerificationDelete.setOnClickListener(this);
        // The field's emptiness drives the clear icon and the commit button's look.
        phoneVerificationCode.addTextChangedListener(new TextWatcher() {
            //编辑框内容发生变化之前
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            //编辑框内容正在发生变化时
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //如果编辑框的内容为空
                if (phoneVerificationCode.getText().toString().isEmpty()) {
                    //将清空按钮设置为不可见
                    phoneVerificationDelete.setVisibility(View.GONE);
                    // Focusability is set the same in both branches; only the background and text
                    // colour mark the empty state.
                    phoneVerificationCommit.setFocusableInTouchMode(false);
                    phoneVerificationCommit.setFocusable(false);
                    phoneVerificationCommit.setBackground(getResources().getDrawable(R.drawable.security_button_not_focuse));
                    phoneVerificationCommit.setTextColor(getResources().getColor(R.color.text_hint));
                } else {
                    //将清空按钮设置为可见
                    phoneVerificationDelete.setVisibility(View.VISIBLE);
                    phoneVerificationCommit.setFocusableInTouchMode(false);
                    phoneVerificationCommit.setFocusable(false);
                    phoneVerificationCommit.setBackground(getResources().getDrawable(R.drawable.security_button_focuse));
                    phoneVerificationCommit.setTextColor(getResources().getColor(R.color.white));
                }
            }

            //编辑框内容发生了变化之后
            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /*
    * 数据初始化
    * */
    private void initData() {
        securityTitleText.setText("绑定手机");
        phoneVerificationNumber.setText(getIntent().getStringExtra("phone"));
        securityMore.setVisibility(View.GONE);
    }

    /*
    * 初始化控件
    * */
    private void initViews() {
        securityGoBack = (ImageView) findViewById(R.id.security_go_back);//返回
        securityGoClose = (ImageView) findViewById(R.id.security_go_close);//关闭
        securityTitleText = (TextView) findViewById(R.id.security_title_text);//标题
        securityMore = (FrameLayout) findViewById(R.id.security_more);//更多跳转
        phoneSendCode = (RelativeLayout) findViewById(R.id.phone_send_code);//发送验证码
        phoneVerificationNumber = (TextView) findViewById(R.id.phone_verification_number);//显示手机号码
        phoneVerificationCode = (EditText) findViewById(R.id.phone_verification_code);//输入验证码
        phoneVerificationDelete = (ImageView) findViewById(R.id.phone_verification_delete);//清空验证码
        phoneVerificationCommit = (Button) findViewById(R.id.phone_verification_commit);//提交
    }

    @Override
    public void onClick(View v) {
        // Only views given this listener in initEvent reach here.
        switch (v.getId()) {
            case R.id.security_go_back://返回
                finish();
                break;
            case R.id.security_go_close://关闭
                // Opens the settings screen without finishing this one, so it stays on the back
                // stack.
                startActivity(new Intent(this, SetActivity.class));
                break;
            case R.id.phone_send_code://发送验证码
                // Only shows a toast; no code is requested here.
                Toast.makeText(this, "发送验证码", Toast.LENGTH_SHORT).show();
                break;
            case R.id.phone_verification_delete://清空验证码
                phoneVerificationCode.setText("");
                break;
        }
    }
}
