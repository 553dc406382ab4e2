/*
 * First step of binding a bank card: it collects the holder name and card number and, on commit,
 * opens BindingBankCard2Activity with the number stripped of spaces if both fields hold text. The
 * SlidButton switch only updates the defalt field.
 */
package com.bravavex.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.library.BandCardEditText;
import com.bravavex.R;
import com.bravavex.utils.PromptDialog;
import com.bravavex.view.SlidButton;

public class BindingBankCardActivity extends BaseActivity implements View.OnClickListener {

    //头部布局中的控件
    private ImageView titleLeft;
    private TextView titleName;
    private TextView titleRight;
    private Context mContext;
    private EditText bankCardHolder;
    private BandCardEditText bankCardNumber;
    private SlidButton bankCardDefalt;
    private Button bankCardCommit;
    /**
     * Mirrors the switch state; it stays false until the switch first reports a change.
     */
    private boolean defalt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_binding_bank_card);
        mContext = this;

        initViews();

        initData();

        initEvent();
    }

    private void initEvent() {
        titleLeft.setOnClickListener(this);
        bankCardCommit.setOnClickListener(this);

        //银行卡默认开关
        bankCardDefalt.SetOnChangedListener(new SlidButton.OnChangedListener() {
            @Override
            public void OnChanged(boolean checkState) {
                if (checkState) {
                    defalt = true;
                } else {
                    defalt = false;
                }
            }
        });
    }

    private void initData() {
        titleLeft.setImageResource(R.drawable.item_login_goback);
        titleName.setText("绑定银行卡");
    }

    private void initViews() {
        titleLeft = (ImageView) findViewById(R.id.title_left);
        titleName = (TextView) findViewById(R.id.title_name);
        titleRight = (TextView) findViewById(R.id.title_right);
        bankCardHolder = (EditText) findViewById(R.id.bank_card_holder);
        bankCardNumber = (BandCardEditText) findViewById(R.id.bank_card_number);
        bankCardDefalt = (SlidButton) findViewById(R.id.bank_card_defalt);
        bankCardCommit = (Button) findViewById(R.id.bank_card_commit);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left:
                finish();
                break;
            case R.id.bank_card_commit:
                // The progress prompt appears before validation; the success branch follows it
                // with minuteStep and the fail branch with failStep.
                PromptDialog.firstStep(v, mContext, "提交中...");
                // Both fields only need to be non-empty. The holder name is not checked further
                // and is not passed to the next step.
                if(!bankCardHolder.getText().toString().isEmpty() && !bankCardNumber.getText().toString().isEmpty()){
                    String bankCardNum =  bankCardNumber.getText().toString();
                    PromptDialog.minuteStep(mContext, "", "success");
                    Intent intent = new Intent(this,BindingBankCard2Activity.class);
                    // Spaces are removed, e.g. "1234 5678 9012" becomes "123456789012", and the
                    // next step uses this value for the bank lookup and the bind request.
                    intent.putExtra("bankcard",bankCardNum.replace(" ",""));
                    startActivity(intent);
                }else{
                    PromptDialog.failStep(mContext,"请填写完整信息","fail");
                }

                break;
            default:
                break;
        }
    }

}
