package com.bravavex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bravavex.R;
import com.bravavex.utils.NetWorkUtil;
import com.bravavex.utils.PromptDialog;
import com.bravavex.utils.SpUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 绑定一麻袋：一麻袋账号是经短信验证的手机号码，由 VerificationYiMaDaiActivity 验证后放在 "extra" 中传入并在此显示。
 * Its button opens the verification of a number; once a verified number is shown, "确认绑定" stores it
 * (bind_yimadai), after which get_buyer_cashinfo reports it and YiMaDaiResultActivity shows it.
 */
public class BindingYiMaDaiActivity extends BaseActivity {

    private String account;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_binding_yi_ma_dai);
        account = getIntent().getStringExtra("extra");
        if (account != null) {
            ((TextView) findViewById(R.id.binding_yimadai_account)).setText("一麻袋账号：" + account);
            View commit = findViewById(R.id.binding_yimadai_commit);
            commit.setVisibility(View.VISIBLE);
            commit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bind(v);
                }
            });
        }
        findViewById(R.id.binding_yimadai_verification).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(BindingYiMaDaiActivity.this, VerificationYiMaDaiActivity.class));
            }
        });
    }

    //绑定验证过的号码
    private void bind(View view) {
        PromptDialog.firstStep(view, this, "绑定中...");
        OkHttpUtils.get().url(getString(R.string.root_url) + getString(R.string.bind_yimadai))
                .addParams("uid", SpUtil.getStringValue(this, "loginid"))
                .addParams("account", account)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                PromptDialog.failStep(BindingYiMaDaiActivity.this, "网络连接失败，请连接网络！", "fail");
            }

            @Override
            public void onResponse(String response, int id) {
                if (NetWorkUtil.sObject(response).getAsJsonPrimitive("Code").getAsInt() == 0) {
                    PromptDialog.successStep(BindingYiMaDaiActivity.this, "绑定成功", "success");
                    Intent intent = new Intent(BindingYiMaDaiActivity.this, YiMaDaiResultActivity.class);
                    intent.putExtra("account", account);
                    startActivity(intent);
                } else {
                    PromptDialog.failStep(BindingYiMaDaiActivity.this, "绑定失败", "fail");
                }
            }
        });
    }

    //返回
    public void back(View view) {
        finish();
    }
}
