/*
 * Video verification screen that only sets the title bar and closes when the back icon is tapped.
 */
package com.bravavex.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravavex.R;

/**
 * 会员认证视频认证
 */
public class AuthenticateVideoActivity extends BaseActivity {

    private ImageView titleLeft;
    private TextView titleName;
    private TextView titleRight;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authenticate_video);
        initViews();
        // Title-bar setup is done inline here instead of in separate initData and initEvent
        // methods.
        titleLeft.setImageResource(R.drawable.item_login_goback);
        titleName.setText("视频认证");
        titleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initViews() {
        titleLeft = (ImageView) findViewById(R.id.title_left);
        titleName = (TextView) findViewById(R.id.title_name);
        titleRight = (TextView) findViewById(R.id.title_right);
    }
}
