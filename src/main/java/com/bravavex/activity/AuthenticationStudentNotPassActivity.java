/*
 * Status page for a failed student verification that sets the title bar and one row's text, closes
 * from the back icon and shows a short toast when its button is tapped. The credential and card
 * rows are looked up in initView, but their text is left as the layout supplies it.
 */
package com.bravavex.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bravavex.R;

/**
 * 学生认证没有通过
 */
public class AuthenticationStudentNotPassActivity extends BaseActivity implements View.OnClickListener {

    private ImageView titleLeft;
    private TextView titleName;
    private TextView authenticateStudentNotCredentials;
    private TextView authenticateStudentNotCard;
    private TextView authenticateStudentNotLife;
    private Button authenticateStudentNotPass;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authentication_student_not_pass);
        initView();
        initData();
        initEvent();
    }

    private void initEvent() {
        titleLeft.setOnClickListener(this);
        authenticateStudentNotPass.setOnClickListener(this);
    }

    /**
     * No right-hand title item is looked up here, unlike the other status pages, so it keeps the
     * layout's state.
     */
    private void initData() {
        titleLeft.setImageResource(R.drawable.item_login_goback);
        titleName.setText("认证状态");

        // This row's status text is a fixed string set in code, not taken from any extra or server
        // reply.
        authenticateStudentNotLife.setText("已通过");
    }

    private void initView() {
        titleLeft = (ImageView) findViewById(R.id.title_left);
        titleName = (TextView) findViewById(R.id.title_name);
        authenticateStudentNotCredentials = (TextView) findViewById(R.id.authenticate_student_not_credentials);
        authenticateStudentNotCard = (TextView) findViewById(R.id.authenticate_student_not_card);
        authenticateStudentNotLife = (TextView) findViewById(R.id.authenticate_student_not_life);
        authenticateStudentNotPass = (Button) findViewById(R.id.authenticate_student_not_pass);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.title_left:
                finish();
                break;
            // The button only shows a toast and starts no activity.
            case R.id.authenticate_student_not_pass:
                Toast.makeText(AuthenticationStudentNotPassActivity.this,"去修改",Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
