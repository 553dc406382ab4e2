/*
 * Status page for a failed membership verification. The launching activity supplies a message, a
 * type and a serializable list of per-item results; the message fills the upper text view and the
 * list feeds a NoPassAdapter on the custom list view. The button sends the user back to the
 * general, student or work verification form for types 1, 2 and 3, passing the value 1 under that
 * form's own extra key.
 */
package com.bravavex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravavex.R;
import com.bravavex.adapter.NoPassAdapter;
import com.bravavex.beans.UserVerifyUnit;
import com.bravavex.view.MyListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 会员认证没有通过
 */
public class AuthenticationNotPassActivity extends BaseActivity implements View.OnClickListener{

    private ImageView titleLeft;
    private TextView titleName;
    private TextView titleRight;
    private Button authenticationNotPass;
    private TextView authenticateNotUp;
    private TextView authenticateNotDown;
    /**
     * Message from the content extra; if it is absent, setText receives null and the view shows
     * empty text.
     */
    private String content;
    private int type;
    private MyListView notPassReason;
    private List<UserVerifyUnit> mVerifyUnits =new ArrayList<>();
    /**
     * Starts as an empty list but is overwritten by the list extra, which becomes null when that
     * extra is missing.
     */
    private List<UserVerifyUnit> mUserVerifyUnits = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authentication_not_pass);
        if (getIntent() != null){
            content = getIntent().getStringExtra("content");
            type = getIntent().getIntExtra("type",0);
            // The serialized extra comes back as an ArrayList, which is cast to the raw type and
            // assigned to the typed field.
            mUserVerifyUnits = (ArrayList) getIntent().getSerializableExtra("list");
        }
        initView();
        initData();
        initEvent();
        // Guards the case where no list extra was passed; the list view then gets no adapter and
        // stays empty.
        if (mUserVerifyUnits != null){
            NoPassAdapter adapter = new NoPassAdapter(mUserVerifyUnits,AuthenticationNotPassActivity.this);
            notPassReason.setAdapter(adapter);
        }
    }

    private void initEvent() {
        titleLeft.setOnClickListener(this);
        authenticationNotPass.setOnClickListener(this);
    }

    private void initData() {
        titleLeft.setImageResource(R.drawable.item_login_goback);
        titleName.setText("认证状态");
        titleRight.setVisibility(View.GONE);
        authenticateNotUp.setText(content);
    }

    private void initView() {
        titleLeft = (ImageView) findViewById(R.id.title_left);
        titleName = (TextView) findViewById(R.id.title_name);
        titleRight = (TextView) findViewById(R.id.title_right);
        authenticationNotPass = (Button) findViewById(R.id.authentication_not_pass);
        authenticateNotUp = (TextView) findViewById(R.id.authenticate_not_up);
        authenticateNotDown = (TextView) findViewById(R.id.authenticate_not_down);
        notPassReason = (MyListView) findViewById(R.id.not_pass_reason);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left:
                finish();
                break;
            case R.id.authentication_not_pass:
                if (type == 1){
                    Intent intent = new Intent(AuthenticationNotPassActivity.this,AuthenticateActivity.class);
                    // The value 1 tells the form it is reopened after a failure, while
                    // AuthenticateThroughActivity sends 2 after a pass; a type outside 1 to 3
                    // makes the button do nothing.
                    intent.putExtra("authenticate",1);
                    startActivity(intent);
                }else if (type == 2){
                    Intent intent = new Intent(AuthenticationNotPassActivity.this,AuthenticateStudentActivity.class);
                    intent.putExtra("student",1);
                    startActivity(intent);
                }else if (type == 3){
                    Intent intent = new Intent(AuthenticationNotPassActivity.this,AuthenticateWorkActivity.class);
                    intent.putExtra("work",1);
                    startActivity(intent);
                }
                break;
        }
    }
}
