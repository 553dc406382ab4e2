/*
 * Shows the account passed in the "account" extra after binding, with buttons to go back, open
 * SetActivity, or reopen BindingYiMaDaiActivity.
 */
package com.bravavex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravavex.R;

public class YiMaDaiResultActivity extends BaseActivity implements View.OnClickListener {

    private ImageView securityGoBack;
    private ImageView securityGoClose;
    private TextView securityTitleText;
    private FrameLayout securityMore;
    private Button modifyYimadai;
    private TextView resultAccount;

    private String account;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yi_ma_dai_result);
        // The extra is read before the views exist, but it is shown only after initViews has
        // filled resultAccount.
        if (getIntent() != null) {
            account = getIntent().getStringExtra("account");
        }

        initViews();
        initData();
        initEvent();

        // Without the extra, the result text keeps whatever the layout gives it.
        if (account != null) {
            resultAccount.setText("已绑定一麻袋账号：" + account);
        }
    }

    //初始化绑定事件
    private void initEvent() {
        securityGoBack.setOnClickListener(this);
        securityGoClose.setOnClickListener(this);
        modifyYimadai.setOnClickListener(this);
    }

    //初始化数据
    private void initData() {
        securityTitleText.setText("绑定一麻袋");
        // The more area of the title bar is hidden on this screen.
        securityMore.setVisibility(View.GONE);
    }

    //初始化控件
    private void initViews() {
        securityGoBack = (ImageView) findViewById(R.id.security_go_back);
        securityGoClose = (ImageView) findViewById(R.id.security_go_close);
        securityTitleText = (TextView) findViewById(R.id.security_title_text);
        securityMore = (FrameLayout) findViewById(R.id.security_more);
        modifyYimadai = (Button) findViewById(R.id.modify_yimadai);
        resultAccount = (TextView) findViewById(R.id.result_account);
    }

    //点击事件
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.security_go_back:
                finish();
                break;
            case R.id.security_go_close:
                // Opens SetActivity without finishing this one, so going back returns here.
                startActivity(new Intent(this, SetActivity.class));
                break;
            case R.id.modify_yimadai:
                // Reopens the binding screen to change the account; this result screen stays on
                // the back stack.
                startActivity(new Intent(this, BindingYiMaDaiActivity.class));
                break;
        }
    }
}
