package com.bravavex.activity;

import android.os.Bundle;
import android.view.View;

import com.bravavex.R;

/**
 * 注册协议
 */
public class ProtocolActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_protocol);
    }

    //返回
    public void back(View view) {
        finish();
    }
}
