/*
 * Drives a form with an old payment password and two entries of a new one, all checked on the
 * device. onCreate binds the views, sets the header, then attaches listeners; every listener reads
 * the bound fields, so that order is required. Three text watchers keep each field's clear icon
 * and the submit button's look in step with which fields are empty, and onClick routes the taps on
 * icons, header and button. Submitting only validates the entries and shows a toast; no password
 * is sent or stored in the code here.
 */
package com.bravavex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bravavex.R;

public class ModifyPayPWActivity extends BaseActivity implements View.OnClickListener
{

    View view ;
    /**
     * Header controls; the back arrow finishes this page and the close icon opens SetActivity.
     */
    private ImageView securityGoBack,securityGoClose ;
    private TextView securityTitleText ;
    /**
     * Header container that initData hides on this page.
     */
    private FrameLayout securityMore ;

    /**
     * The old password, then the new password entered twice for confirmation.
     */
    private EditText modifyPayOldPW,modifyPayNewPWOne,modifyPayNewPWTwo ;
    /**
     * Clear icons, one per field; each is shown only while its field holds text.
     */
    private ImageView modifyPayOldPWDelete,modifyPayNewPWOneDelete,modifyPayNewPWTwoDelete ;
    private TextView modifyForgetPayPW ;
    /**
     * Submit button; its background and text colour signal whether all three fields are filled,
     * but its click listener stays attached either way, so commitPayPW repeats the emptiness
     * checks.
     */
    private Button modifyPayNewPWCommit ;


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_pay_pw);

        // initView must run first: initData and initEvent dereference the fields it fills and
        // would throw NullPointerException otherwise.
        initView();

        initData() ;

        initEvent() ;
    }



    /**
     * Registers this activity as click handler for the header icons, clear icons, forgot link and
     * submit button, then adds one watcher per field. The three watchers share one rule: an empty
     * field greys the button, and a filled field makes it look active only when the other two are
     * also filled.
     */
    private void initEvent()
    {
        securityGoBack.setOnClickListener(this);
        securityGoClose.setOnClickListener(this);

        modifyPayNewPWCommit.setOnClickListener(this);
        modifyPayNewPWTwoDelete.setOnClickListener(this);
        modifyPayOldPWDelete.setOnClickListener(this);
        modifyPayNewPWOneDelete.setOnClickListener(this);
        modifyForgetPayPW.setOnClickListener(this);

        modifyPayOldPW.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Emptying this field greys the button whatever the other two hold, and hides its
                // own clear icon.
                if(modifyPayOldPW.getText().toString().isEmpty()){
                    modifyPayOldPWDelete.setVisibility(View.GONE);
                    modifyPayNewPWCommit.setFocusableInTouchMode(false);
                    modifyPayNewPWCommit.setFocusable(false);
                    modifyPayNewPWCommit.setBackground(getResources().getDrawable(R.drawable.security_button_not_focuse));
                    modifyPayNewPWCommit.setTextColor(getResources().getColor(R.color.text_hint));
                }else {
                    modifyPayOldPWDelete.setVisibility(View.VISIBLE);
                    // Worked case: with both new entries already "123456", typing the first
                    // old-password character turns the button active; if either new entry were
                    // empty, the button keeps whatever look it had, as there is no else branch.
                    if(!modifyPayNewPWOne.getText().toString().isEmpty() && !modifyPayNewPWTwo.getText().toString().isEmpty()){
                        modifyPayNewPWCommit.setFocusableInTouchMode(false);
                        modifyPayNewPWCommit.setFocusable(false);
                        modifyPayNewPWCommit.setBackground(getResources().getDrawable(R.drawable.security_button_focuse));
                        modifyPayNewPWCommit.setTextColor(getResources().getColor(R.color.white));
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        modifyPayNewPWOne.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same rule as the old-password watcher, applied to the first new entry.
                if(modifyPayNewPWOne.getText().toString().isEmpty()){
                    modifyPayNewPWOneDelete.setVisibility(View.GONE);
                    modifyPayNewPWCommit.setFocusableInTouchMode(false);
                    modifyPayNewPWCommit.setFocusable(false);
                    modifyPayNewPWCommit.setBackground(getResources().getDrawable(R.drawable.security_button_not_focuse));
                    modifyPayNewPWCommit.setTextColor(getResources().getColor(R.color.text_hint));
                }else {
                    modifyPayNewPWOneDelete.setVisibility(View.VISIBLE);
                    // Active look only when the old password and the confirmation are also filled.
                    if(!modifyPayOldPW.getText().toString().isEmpty() && !modifyPayNewPWTwo.getText().toString().isEmpty()){
                        modifyPayNewPWCommit.setFocusableInTouchMode(false);
                        modifyPayNewPWCommit.setFocusable(false);
                        modifyPayNewPWCommit.setBackground(getResources().getDrawable(R.drawable.security_button_focuse));
                        modifyPayNewPWCommit.setTextColor(getResources().getColor(R.color.white));
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        modifyPayNewPWTwo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same rule for the confirmation entry; clearing it through its icon lands here
                // too, because setText("") fires the watcher.
                if(modifyPayNewPWTwo.getText().toString().isEmpty()){
                    modifyPayNewPWTwoDelete.setVisibility(View.GONE);
                    modifyPayNewPWCommit.setFocusableInTouchMode(false);
                    modifyPayNewPWCommit.setFocusable(false);
                    modifyPayNewPWCommit.setBackground(getResources().getDrawable(R.drawable.security_button_not_focuse));
                    modifyPayNewPWCommit.setTextColor(getResources().getColor(R.color.text_hint));
                }else {
                    modifyPayNewPWTwoDelete.setVisibility(View.VISIBLE);
                    if(!modifyPayNewPWOne.getText().toString().isEmpty() && !modifyPayOldPW.getText().toString().isEmpty()){
                        modifyPayNewPWCommit.setFocusableInTouchMode(false);
                        modifyPayNewPWCommit.setFocusable(false);
                        modifyPayNewPWCommit.setBackground(getResources().getDrawable(R.drawable.security_button_focuse));
                        modifyPayNewPWCommit.setTextColor(getResources().getColor(R.color.white));
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void initData()
    {
        securityTitleText.setText("修改支付密码");
        securityMore.setVisibility(View.GONE);
    }

    /**
     * Binds every field to its layout view; this must finish before any other method touches the
     * fields.
     */
    private void initView()
    {
        //安全中心修改页面头部
        securityGoBack = (ImageView)findViewById(R.id.security_go_back) ;
        securityGoClose = (ImageView)findViewById(R.id.security_go_close) ;
        securityTitleText = (TextView)findViewById(R.id.security_title_text) ;
        securityMore = (FrameLayout)findViewById(R.id.security_more) ;

        modifyPayOldPW = (EditText)findViewById(R.id.modify_pay_old_PW);
        modifyPayOldPWDelete = (ImageView)findViewById(R.id.modify_pay_old_PW_delete);
        modifyForgetPayPW = (TextView)findViewById(R.id.modify_forget_pay_PW);
        modifyPayNewPWOne = (EditText)findViewById(R.id.modify_pay_new_PW_one);
        modifyPayNewPWOneDelete = (ImageView)findViewById(R.id.modify_pay_new_PW_one_delete);
        modifyPayNewPWTwo = (EditText)findViewById(R.id.modify_pay_new_PW_two);
        modifyPayNewPWTwoDelete = (ImageView)findViewById(R.id.modify_pay_new_PW_two_delete);
        modifyPayNewPWCommit = (Button)findViewById(R.id.modify_pay_new_PW_commit);


    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId()) {
            case R.id.modify_forget_pay_PW:
                // The forgot-password link only shows a toast; no screen is started.
                Toast.makeText(this,"跳转到忘记密码界面",Toast.LENGTH_SHORT).show();
                break;
            case R.id.modify_pay_old_PW_delete:
                // Clearing the text fires this field's watcher, which hides the icon and greys the
                // submit button.
                modifyPayOldPW.setText("");
                break;
            case R.id.modify_pay_new_PW_one_delete:
                modifyPayNewPWOne.setText("");
                break;
            case R.id.modify_pay_new_PW_two_delete:
                modifyPayNewPWTwo.setText("");
                break;
            //提交修改
            case R.id.modify_pay_new_PW_commit:
                //调用提交按钮的方法
                commitPayPW() ;
                break;
            //返回按钮 -- 返回上一级页面
            case R.id.security_go_back:
                // Returns to whichever activity opened this one.
                finish() ;
                break;
            case R.id.security_go_close:
                // Starts SetActivity without calling finish, so this page stays on the back stack
                // beneath it.
                startActivity(new Intent(this, SetActivity.class));
                break ;
            default:
                break ;
        }
    }

    //提交按钮的方法
    private void commitPayPW()
    {
        // Only the two new entries are compared, as exact case-sensitive strings, and the old
        // password is only checked for being non-empty here. Any empty field stops the commit.
        if(modifyPayOldPW.getText().toString().isEmpty() || modifyPayNewPWOne.getText().toString().isEmpty() || modifyPayNewPWTwo.getText().toString().isEmpty()){
            // Example: old "111111", first new "222222" and an empty confirmation stop here with
            // the incomplete-input toast.
            Toast.makeText(this,"请输入完整的密码！",Toast.LENGTH_SHORT).show();
            return ;
        }
        // Example: "Pw1234" against "pw1234" gives the mismatch toast; identical entries give the
        // success toast.
        if(modifyPayNewPWOne.getText().toString().equals(modifyPayNewPWTwo.getText().toString())){
            // Success is reported as a toast only; the page stays open and no request is made.
            Toast.makeText(this,"修改密码成功！",Toast.LENGTH_SHORT).show();
        }else {
            Toast.makeText(this,"两次输入的新密码不一致，请重新输入！",Toast.LENGTH_SHORT).show();
        }
    }
}
