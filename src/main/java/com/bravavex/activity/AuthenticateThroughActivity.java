/*
 * Status page for a passed membership verification whose button reopens the matching verification
 * form. The launching activity passes a type extra, read before the views are set up; types 1, 2
 * and 3 lead to the general, student and work verification screens, each given the value 2 under
 * its own extra key.
 */
package com.bravavex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravavex.R;

/**
 * 会员认证已经通过
 */
public class AuthenticateThroughActivity extends BaseActivity implements View.OnClickListener {

    private ImageView titleLeft;
    private TextView titleName;
    private TextView titleRight;
    private Button authenticateThroughButton;
    /**
     * Stays 0 when no type extra arrives, and 0 matches no branch in onClick.
     */
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authenticate_through);
        if (getIntent() != null){
            // Read before initView so the value is ready when the button is clicked.
            type = getIntent().getIntExtra("type",0);
        }
        initView();
        initData();
        initEvent();
    }

    private void initEvent() {
        titleLeft.setOnClickListener(this);
        authenticateThroughButton.setOnClickListener(this);
    }

    private void initData() {
        titleLeft.setImageResource(R.drawable.item_login_goback);
        titleName.setText("认证状态");
        titleRight.setVisibility(View.GONE);
    }

    private void initView() {
        titleLeft = (ImageView) findViewById(R.id.title_left);
        titleName = (TextView) findViewById(R.id.title_name);
        titleRight = (TextView) findViewById(R.id.title_right);
        authenticateThroughButton = (Button) findViewById(R.id.authenticate_through_button);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left:
                finish();
                break;
            // Each target reads a different extra key, authenticate, student or work; the value 2
            // goes with this passed state, while AuthenticationNotPassActivity sends 1. A type
            // outside 1 to 3 makes the button do nothing.
            case R.id.authenticate_through_button:
                if (type == 1){
                    Intent intent = new Intent(AuthenticateThroughActivity.this,AuthenticateActivity.class);
                    intent.putExtra("authenticate",2);
                    startActivity(intent);
                }else if (type == 2){
                    Intent intent = new Intent(AuthenticateThroughActivity.this,AuthenticateStudentActivity.class);
                    intent.putExtra("student",2);
                    startActivity(intent);
                }else if (type == 3){
                    Intent intent = new Intent(AuthenticateThroughActivity.this,AuthenticateWorkActivity.class);
                    intent.putExtra("work",2);
                    startActivity(intent);
                }
                break;
        }
    }
}
