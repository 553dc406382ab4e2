/*
 * Shows a fixed status screen for work authentication. onCreate inflates the layout, then binds
 * views, fills text and attaches click handling, in that order because each later step uses fields
 * set by initView. Taps on both active views go through the single onClick: the back arrow closes
 * the screen and the button only shows a short toast.
 */
package com.bravavex.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bravavex.R;

public class AuthenticationWorkNotPassActivity extends BaseActivity implements View.OnClickListener {

    private ImageView titleLeft;
    private TextView titleName;
    private TextView authenticateWorkNotSecurity;
    private TextView authenticateWorkNotContract;
    private TextView authenticateWorkNotCredit;
    private TextView authenticateWorkNotAlipay;
    private Button authenticationWorkNotPass;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authentication_work_not_pass);
        initView();
        initData();
        initEvent();
    }

    private void initEvent() {
        titleLeft.setOnClickListener(this);
        authenticationWorkNotPass.setOnClickListener(this);
    }

    /**
     * Sets static content only. The credit row is marked as passed (已通过), while the security,
     * contract and Alipay rows keep whatever text the layout gives them.
     */
    private void initData() {
        titleLeft.setImageResource(R.drawable.item_login_goback);
        titleName.setText("认证状态");
        authenticateWorkNotCredit.setText("已通过");
    }

    private void initView() {
        titleLeft = (ImageView) findViewById(R.id.title_left);
        titleName = (TextView) findViewById(R.id.title_name);
        authenticateWorkNotSecurity = (TextView) findViewById(R.id.authenticate_work_not_security);
        authenticateWorkNotContract = (TextView) findViewById(R.id.authenticate_work_not_contract);
        authenticateWorkNotCredit = (TextView) findViewById(R.id.authenticate_work_not_credit);
        authenticateWorkNotAlipay = (TextView) findViewById(R.id.authenticate_work_not_alipay);
        authenticationWorkNotPass = (Button) findViewById(R.id.authentication_work_not_pass);
    }

    @Override
    public void onClick(View v) {
        // Only the two views registered in initEvent reach this switch. Any other id matches no
        // case and does nothing.
        switch (v.getId()){
            case R.id.authentication_work_not_pass:
                Toast.makeText(AuthenticationWorkNotPassActivity.this,"去修改",Toast.LENGTH_SHORT).show();
                break;
            case R.id.title_left:
                finish();
                break;
        }
    }
}
