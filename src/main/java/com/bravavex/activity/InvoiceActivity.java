/*
 * Lets the user choose whether an order needs an invoice, which kind, and what title it carries,
 * then hands that choice back to the caller as an Invoice result. onCreate binds the views and
 * attaches the listeners. It then restores any earlier choice from the launching intent's
 * isinvoice, type and title extras. The radio listeners and onClick share the invoice, type and
 * invoiceName fields and mInvoice: the listeners update them as buttons change, and the commit
 * click validates them and returns mInvoice, serialized under the invoice key, with RESULT_OK.
 */
package com.bravavex.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bravavex.R;
import com.bravavex.beans.Invoice;
import com.bravavex.utils.PromptDialog;

public class InvoiceActivity extends BaseActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    public static final String TAG = "InvoiceActivity";
    View view;
    private ImageView titleLeft;
    private TextView titleName;
    private RadioGroup invoiceState;
    private RadioButton invoiceNeed;
    private RadioButton invoiceNoNeed;
    private RadioGroup invoiceType;
    private RadioButton invoicePlain;
    private RadioButton invoiceEnterprises;
    private EditText invoiceCompanyName;
    private Button invoiceCommit;
    /**
     * onClick reads this flag: 1 means an invoice is requested, so type and title are validated,
     * and 2 means none, so commit always succeeds.
     */
    private int invoice = 2;//1:发票  2:不开发票
    /**
     * Set by the type listener. It stays 0 until a type button is checked, and while it is 0
     * onClick rejects a commit made with invoice == 1.
     */
    private int type = 0;//0:未选择发票，1:普通发票，2:企业发票
    /**
     * Kept in step with the text placed in mInvoice's invoice info; it starts as the no-invoice
     * label to match invoice == 2.
     */
    private String invoiceName = "不开发票";
    /**
     * This is the launching intent itself. The result extras are added to it, so the extras it
     * arrived with go back to the caller too.
     */
    private Intent intent;
    /**
     * Result object sent back on commit. It starts with no invoice and empty info and title, and
     * the listeners and onClick fill it in.
     */
    private Invoice mInvoice = new Invoice(false, "", "");
    private String companyName;
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice);
        mContext = this;
        intent = getIntent();
        initViews();
        initData();
        // Listeners go on before the saved state is restored below, so checking invoiceNeed there
        // also runs onCheckedChanged.
        initEvents();


        if (getIntent() != null) {
            // Restores an earlier choice: isinvoice true checks need, and a type extra of 个人 or 企业
            // selects plain or enterprise and copies the saved title, with the cursor placed after
            // its last character. Any other type value leaves both type buttons unchecked, so type
            // stays 0 and commit asks for a type.
            if (getIntent().getBooleanExtra("isinvoice", false)) {
                invoiceNeed.setChecked(true);
                if (getIntent().getStringExtra("type").equals("个人")) {
                    invoicePlain.setChecked(true);
                    type = 1;
                    mInvoice.setInvoiceInfo("普通发票");
                    invoiceName = "普通发票";
                    if (getIntent().getStringExtra("title") != null) {
                        invoiceCompanyName.setText(getIntent().getStringExtra("title"));
                        invoiceCompanyName.setSelection(getIntent().getStringExtra("title").length());
                    }
                } else if (getIntent().getStringExtra("type").equals("企业")) {
                    type = 2;
                    mInvoice.setInvoiceInfo("企业发票");
                    invoiceName = "企业发票";
                    invoiceEnterprises.setChecked(true);
                    if (getIntent().getStringExtra("title") != null) {
                        invoiceCompanyName.setText(getIntent().getStringExtra("title"));
                        invoiceCompanyName.setSelection(getIntent().getStringExtra("title").length());
                    }
                }
            } else {
                // Without isinvoice the need button is left unchecked, which sends the block below
                // into its no-invoice branch.
                invoiceNeed.setChecked(false);
            }
        }

        // Repeats the setup that onCheckedChanged performs for each state. Here it is driven by
        // the checked state after the restore rather than by a change event.
        if (invoiceNeed.isChecked()) {
            invoice = 1;
            mInvoice.setHasInvoice(true);
            invoiceCompanyName.setFocusable(true);
            invoiceCompanyName.setFocusableInTouchMode(true);
            invoiceCompanyName.requestFocus();
            invoicePlain.setClickable(true);
            invoiceEnterprises.setClickable(true);
            // Updates type, invoiceName and mInvoice's info together. It is attached only once an
            // invoice is wanted, and each later attachment replaces it.
            invoiceType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    if (checkedId == invoicePlain.getId()) {
                        type = 1;
                        invoiceName = "普通发票";
                        mInvoice.setInvoiceInfo("普通发票");
                    } else if (checkedId == invoiceEnterprises.getId()) {
                        type = 2;
                        mInvoice.setInvoiceInfo("企业发票");
                        invoiceName = "企业发票";
                    }

                }
            });

        } else {
            mInvoice.setHasInvoice(false);
            invoice = 2;
            invoiceName = "不开发票";
            // Turns off the type choice and the title field and clears any typed title, so a
            // no-invoice commit returns an empty title.
            invoiceType.setEnabled(false);
            invoicePlain.setChecked(false);
            invoiceEnterprises.setChecked(false);
            invoicePlain.setClickable(false);
            invoiceEnterprises.setClickable(false);
            invoiceCompanyName.setText("");
            invoiceCompanyName.setFocusable(false);
            invoiceCompanyName.setFocusableInTouchMode(false);
            invoiceCompanyName.clearFocus();
        }


    }

    private void initEvents() {
        // The activity itself handles the need/no-need group and both clicks; the type group gets
        // its own listener later.
        invoiceState.setOnCheckedChangeListener(this);
        invoiceCommit.setOnClickListener(this);
        titleLeft.setOnClickListener(this);
    }


    private void initData() {
        titleLeft.setImageResource(R.drawable.item_login_goback);
        titleName.setText("发票信息");

    }

    private void initViews() {
        titleLeft = (ImageView) findViewById(R.id.title_left);
        titleName = (TextView) findViewById(R.id.title_name);
        invoiceState = (RadioGroup) findViewById(R.id.invoice_state);
        invoiceNeed = (RadioButton) findViewById(R.id.invoice_need);
        invoiceNoNeed = (RadioButton) findViewById(R.id.invoice_no_need);
        invoiceType = (RadioGroup) findViewById(R.id.invoice_type);
        invoicePlain = (RadioButton) findViewById(R.id.invoice_plain);
        invoiceEnterprises = (RadioButton) findViewById(R.id.invoice_enterprises);
        invoiceCompanyName = (EditText) findViewById(R.id.invoice_company_name);
        invoiceCommit = (Button) findViewById(R.id.invoice_commit);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == invoiceNeed.getId()) {
            invoice = 1;
            mInvoice.setHasInvoice(true);
            invoiceCompanyName.setFocusable(true);
            invoiceCompanyName.setFocusableInTouchMode(true);
            invoiceCompanyName.requestFocus();
            invoicePlain.setClickable(true);
            invoiceEnterprises.setClickable(true);
            invoiceType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    if (checkedId == invoicePlain.getId()) {
                        type = 1;
                        invoiceName = "普通发票";
                        mInvoice.setInvoiceInfo("普通发票");
                    } else if (checkedId == invoiceEnterprises.getId()) {
                        type = 2;
                        mInvoice.setInvoiceInfo("企业发票");
                        invoiceName = "企业发票";
                    }

                }
            });
        } else if (checkedId == invoiceNoNeed.getId()) {
            mInvoice.setHasInvoice(false);
            invoice = 2;
            invoiceName = "不开发票";
            invoiceType.setEnabled(false);
            invoicePlain.setChecked(false);
            invoiceEnterprises.setChecked(false);
            type = 0;
            invoicePlain.setClickable(false);
            invoiceEnterprises.setClickable(false);
            invoiceCompanyName.setText("");
            invoiceCompanyName.setFocusable(false);
            invoiceCompanyName.setFocusableInTouchMode(false);
            invoiceCompanyName.clearFocus();
        }

    }

    @Override
    public void onClick(View v) {
        // Read on every click, including back, so the commit branches see the title exactly as
        // typed at that moment.
        companyName = invoiceCompanyName.getText().toString();
        switch (v.getId()){
            case R.id.title_left:
                finish();
                break;
            case R.id.invoice_commit:
                // Shows a submitting prompt before any check. The outcome is then reported through
                // failStep or minuteStep.
                PromptDialog.firstStep(v,mContext,"提交中...");
                // Example: need checked, enterprise chosen and title abc gives an mInvoice with an
                // invoice wanted, info 企业发票 and title abc. An empty title instead shows the
                // empty-title failure, and the screen stays open with no result set.
                if (invoice == 1) {
                    if (type == 2) {
                        if (companyName.isEmpty()) {
                            PromptDialog.failStep(mContext,"发票抬头不能为空","fail");
                        } else {
                            PromptDialog.minuteStep(mContext,"提交成功","success");
                            mInvoice.setInvoiceTitle(companyName + "");
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("invoice", mInvoice);
                            // Puts the serialized Invoice under the invoice key into the same
                            // intent object that started this screen, then returns it with
                            // RESULT_OK and closes.
                            intent.putExtras(bundle);
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    } else if (type == 1) {
                        if (companyName.isEmpty()) {
                            PromptDialog.failStep(mContext,"发票抬头不能为空","fail");
                        } else {
                            PromptDialog.minuteStep(mContext,"提交成功","success");
                            mInvoice.setInvoiceTitle(companyName + "");
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("invoice", mInvoice);
                            intent.putExtras(bundle);
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    } else {
                        // Reached when an invoice is wanted but type is still 0.
                        PromptDialog.failStep(mContext,"发票类型不能为空","fail");
                    }
                } else if (invoice == 2) {
                    // No invoice means no checks. The stored title is whatever the field holds,
                    // which the no-invoice setup emptied.
                    PromptDialog.minuteStep(mContext,"提交成功","success");
                    mInvoice.setInvoiceTitle(companyName + "");
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("invoice", mInvoice);
                    intent.putExtras(bundle);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
            default:
                break;

        }

    }

}
