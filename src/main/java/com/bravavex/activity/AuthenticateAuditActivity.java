/*
 * Static status page shown while a membership verification awaits review; it sets the title bar
 * text, hides the right title item and closes when the back icon is tapped.
 */
package com.bravavex.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravavex.R;

/**
 * 会员认证正在等待审核
 */
public class AuthenticateAuditActivity extends BaseActivity implements View.OnClickListener {

    private ImageView titleLeft;
    private TextView titleName;
    private TextView titleRight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authenticate_audit);
        initView();
        initData();
        initEvent();
    }

    private void initEvent() {
        titleLeft.setOnClickListener(this);
    }

    /**
     * The shared title-bar layout is reused, so the back icon and title text are set here and the
     * right-hand item is hidden.
     */
    private void initData() {
        titleLeft.setImageResource(R.drawable.item_login_goback);
        titleName.setText("认证状态");
        titleRight.setVisibility(View.GONE);
    }

    private void initView() {
        titleLeft = (ImageView) findViewById(R.id.title_left);
        titleName = (TextView) findViewById(R.id.title_name);
        titleRight = (TextView) findViewById(R.id.title_right);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.title_left:
                finish();
                break;
        }
    }
}
