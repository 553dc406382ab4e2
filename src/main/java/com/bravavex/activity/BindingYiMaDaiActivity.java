package com.bravavex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bravavex.R;

/**
 * 绑定一麻袋：一麻袋账号是经短信验证的手机号码，由 VerificationYiMaDaiActivity 验证后放在 "extra" 中传入并在此显示。
 * The code names no endpoint that stores the binding (get_buyer_cashinfo only reads IsBindYmd and
 * YmdAccount), so this screen sends nothing; its button opens the verification of a number.
 */
public class BindingYiMaDaiActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_binding_yi_ma_dai);
        String account = getIntent().getStringExtra("extra");
        if (account != null) {
            ((TextView) findViewById(R.id.binding_yimadai_account)).setText("一麻袋账号：" + account);
        }
        findViewById(R.id.binding_yimadai_verification).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(BindingYiMaDaiActivity.this, VerificationYiMaDaiActivity.class));
            }
        });
    }

    //返回
    public void back(View view) {
        finish();
    }
}
