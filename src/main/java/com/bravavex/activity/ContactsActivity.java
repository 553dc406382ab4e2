/*
 * Shows an editable form for the user's own phone number and phone password plus three emergency
 * contacts, each with name, relation and phone, and submits it together with the verification
 * units passed in by the caller. onCreate reads the intent extras, binds views, then asks the
 * server for contracts already saved for the logged-in uid and fills or locks the matching rows,
 * keyed by type id 27, 28, 29 or 30. Rows the server marks as verified are made read-only, and
 * their per-row flag is set to 2. On commit, commitMessage rebuilds the contract list from the
 * fields and checks the rows in a fixed order before posting, reusing those flags as each entry's
 * isVerify value.
 */
package com.bravavex.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.bravavex.R;
import com.bravavex.beans.UserVerifyContract;
import com.bravavex.beans.UserVerifyPeriod;
import com.bravavex.beans.UserVerifyUnit;
import com.bravavex.utils.NetWorkUtil;
import com.bravavex.utils.PromptDialog;
import com.bravavex.utils.SpUtil;
import com.bravavex.utils.Verification_Utils;
import com.bravavex.view.Login_MyDialog_Views;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ContactsActivity extends BaseActivity implements View.OnClickListener {
    public static final String TAG = "ContactsActivity";

    private Context mContext;
    View view;
    private TextView titleName;
    private ImageView titleLeft;
    private EditText contactNameZero, contactPhoneZero, contactNameOne, contactRelationOne,
            contactPhoneOne, contactNameTwo, contactRelationTwo, contactPhoneTwo, contactNameThree,
            contactRelationThree, contactPhoneThree;
    private TextView contactNameZeroText, contactPhoneZeroText, contactNameOneText, contactRelationOneText, contactPhoneOneText,
            contactNameTwoText, contactRelationTwoText, contactPhoneTwoText,
            contactNameThreeText, contactRelationThreeText, contactPhoneThreeText;
    private Button contactCommit;

    /**
     * Units received from the "usermessage" extra; they are sent unchanged as the period list on
     * commit, and commitMessage posts nothing when this is null.
     */
    private List<UserVerifyUnit> mVerifyUnits = new ArrayList<>();
    /**
     * Display mode from the "type" extra: 1 fills rows and locks only verified ones, 2 shows every
     * row read-only and hides the commit button, and any other value fills nothing.
     */
    private int type;
    /**
     * Filled first from the server's ContractList, then cleared and rebuilt from the form fields
     * on each commit, so a submission only reflects what is on screen.
     */
    private List<UserVerifyContract> mUserVerifyContracts = new ArrayList<>();
    /**
     * Each is 2 when its row was loaded as already verified (pwdFlag for the phone/password row,
     * contactNFlag for contact N); commitMessage then sends isVerify 2 for that row instead of 1.
     */
    private int pwdFlag = 0, contact1Flag = 0, contact2Flag = 0,contact3Flag = 0;
    /**
     * Value of the "flag" extra, forwarded unchanged as the type of the submitted
     * UserVerifyPeriod.
     */
    private int flag = 0;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contacts);

        // Extras are read before the views are bound; a missing extra leaves type and flag at 0
        // and may leave mVerifyUnits null.
        if (getIntent() != null) {
            mVerifyUnits = (ArrayList<UserVerifyUnit>) getIntent().getSerializableExtra("usermessage");
            type = getIntent().getIntExtra("type", 0);
            flag = getIntent().getIntExtra("flag", 0);
        }
        mContext = this;

        // initView must run first, because initData, initEvent and the response callback all
        // dereference the views it looks up.
        initView();
        initData();
        initEvent();

        // Loads the contracts already stored for the saved login id so the form can be prefilled;
        // the callback runs after onCreate has returned, so the fields are filled only after the
        // screen is shown.
        OkHttpUtils.get().url(getString(R.string.root_url) + getString(R.string.get_user_period_contract)).addParams("uid", SpUtil.getStringValue(mContext, "loginid"))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // On failure a non-cancelable dialog is shown with the network error text and
                // dismissed by a Handler one second later; the form stays empty and editable.
                final Dialog dialog;
                dialog = new Login_MyDialog_Views(ContactsActivity.this, R.style.MyDialog);
                dialog.setCancelable(false);
                dialog.show();
                new Login_MyDialog_Views(ContactsActivity.this
                        , "网络连接失败，请连接网络！", "fail");
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        dialog.dismiss();
                    }
                }, 1000);
            }

            @Override
            public void onResponse(String response, int id) {
                // The response carries phone passwords, so its body is not logged
                Log.e(TAG, "response");
                // A Code of 0 means success; any other code leaves the form untouched and the
                // flags at 0, so every row is submitted with isVerify 1.
                JsonObject jsonObject = NetWorkUtil.sObject(response);
                int code = jsonObject.getAsJsonPrimitive("Code").getAsInt();
                if (code == 0) {
                    JsonArray jsonArray = jsonObject.getAsJsonArray("ContractList");

                    // Each element is parsed into a UserVerifyContract and kept, whatever the
                    // display mode; the switch below then routes it to a row by its type id.
                    for (JsonElement userVerifyElement : jsonArray) {
                        UserVerifyContract userVerifyContract = new Gson().fromJson(userVerifyElement, UserVerifyContract.class);

                        mUserVerifyContracts.add(userVerifyContract);

                        // In editable mode an isVerify of -1 only prefills the row so the user can
                        // correct it; any other value prefills the row, removes its key listener
                        // so it cannot be typed into, shows the row's marker texts and sets its
                        // flag to 2.
                        if (type == 1) {
                            switch (userVerifyContract.getTypeId()) {
                                case 27:
                                    if (userVerifyContract.getIsVerify() == -1) {
                                        contactNameOne.setText(userVerifyContract.getName());
                                        contactRelationOne.setText(userVerifyContract.getRelation());
                                        contactPhoneOne.setText(userVerifyContract.getPhone());
                                    } else {
                                        // Marks contact one as verified, so a later commit sends
                                        // isVerify 2 for type id 27.
                                        contact1Flag = 2;
                                        contactNameOne.setKeyListener(null);
                                        contactNameOne.setText(userVerifyContract.getName());
                                        contactRelationOne.setKeyListener(null);
                                        contactRelationOne.setText(userVerifyContract.getRelation());
                                        contactPhoneOne.setKeyListener(null);
                                        contactPhoneOne.setText(userVerifyContract.getPhone());
                                        contactNameOneText.setVisibility(View.VISIBLE);
                                        contactRelationOneText.setVisibility(View.VISIBLE);
                                        contactPhoneOneText.setVisibility(View.VISIBLE);
                                    }
                                    break;
                                case 28:
                                    if (userVerifyContract.getIsVerify() == -1) {
                                        contactNameTwo.setText(userVerifyContract.getName());
                                        contactRelationTwo.setText(userVerifyContract.getRelation());
                                        contactPhoneTwo.setText(userVerifyContract.getPhone());
                                    } else {
                                        contact2Flag = 2;
                                        contactNameTwo.setKeyListener(null);
                                        contactNameTwo.setText(userVerifyContract.getName());
                                        contactRelationTwo.setKeyListener(null);
                                        contactRelationTwo.setText(userVerifyContract.getRelation());
                                        contactPhoneTwo.setKeyListener(null);
                                        contactPhoneTwo.setText(userVerifyContract.getPhone());
                                        contactNameTwoText.setVisibility(View.VISIBLE);
                                        contactRelationTwoText.setVisibility(View.VISIBLE);
                                        contactPhoneTwoText.setVisibility(View.VISIBLE);
                                    }
                                    break;
                                case 29:
                                    if (userVerifyContract.getIsVerify() == -1) {
                                        contactNameThree.setText(userVerifyContract.getName());
                                        contactRelationThree.setText(userVerifyContract.getRelation());
                                        contactPhoneThree.setText(userVerifyContract.getPhone());
                                    } else {
                                        contact3Flag = 2;
                                        contactNameThree.setKeyListener(null);
                                        contactNameThree.setText(userVerifyContract.getName());
                                        contactRelationThree.setKeyListener(null);
                                        contactRelationThree.setText(userVerifyContract.getRelation());
                                        contactPhoneThree.setKeyListener(null);
                                        contactPhoneThree.setText(userVerifyContract.getPhone());
                                        contactNameThreeText.setVisibility(View.VISIBLE);
                                        contactRelationThreeText.setVisibility(View.VISIBLE);
                                        contactPhoneThreeText.setVisibility(View.VISIBLE);
                                    }
                                    break;
                                // Type id 30 is the user's own row: its phone goes into the field
                                // named contactNameZero and its phone password into
                                // contactPhoneZero, which is the same placement commitMessage
                                // reads back.
                                case 30:
                                    if (userVerifyContract.getIsVerify() == -1) {
                                        contactNameZero.setText(userVerifyContract.getPhone());
                                        contactPhoneZero.setText(userVerifyContract.getPhonePwd());
                                    } else {
                                        pwdFlag = 2;
                                        contactNameZero.setKeyListener(null);
                                        contactNameZero.setText(userVerifyContract.getPhone());
                                        contactPhoneZero.setKeyListener(null);
                                        contactPhoneZero.setText(userVerifyContract.getPhonePwd());
                                        contactNameZeroText.setVisibility(View.VISIBLE);
                                        contactPhoneZeroText.setVisibility(View.VISIBLE);
                                    }
                                    break;
                            }
                        } else if (type == 2) {
                            // Read-only mode sets these views and all four flags again for every
                            // element, with the same result; the marker texts are not shown here,
                            // unlike in mode 1.
                            contactCommit.setVisibility(View.GONE);
                            pwdFlag = 2;
                            contact1Flag = 2;
                            contact2Flag = 2;
                            contact3Flag = 2;
                            switch (userVerifyContract.getTypeId()) {
                                case 27:
                                    contactNameOne.setKeyListener(null);
                                    contactNameOne.setText(userVerifyContract.getName());
                                    contactRelationOne.setKeyListener(null);
                                    contactRelationOne.setText(userVerifyContract.getRelation());
                                    contactPhoneOne.setKeyListener(null);
                                    contactPhoneOne.setText(userVerifyContract.getPhone());
                                    break;
                                case 28:
                                    contactNameTwo.setKeyListener(null);
                                    contactNameTwo.setText(userVerifyContract.getName());
                                    contactRelationTwo.setKeyListener(null);
                                    contactRelationTwo.setText(userVerifyContract.getRelation());
                                    contactPhoneTwo.setKeyListener(null);
                                    contactPhoneTwo.setText(userVerifyContract.getPhone());
                                    break;
                                case 29:
                                    contactNameThree.setKeyListener(null);
                                    contactNameThree.setText(userVerifyContract.getName());
                                    contactRelationThree.setKeyListener(null);
                                    contactRelationThree.setText(userVerifyContract.getRelation());
                                    contactPhoneThree.setKeyListener(null);
                                    contactPhoneThree.setText(userVerifyContract.getPhone());
                                    break;
                                case 30:
                                    contactNameZero.setKeyListener(null);
                                    contactNameZero.setText(userVerifyContract.getPhone());
                                    contactPhoneZero.setKeyListener(null);
                                    contactPhoneZero.setText(userVerifyContract.getPhonePwd());
                                    break;
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Both clickable views share this activity as listener, and onClick tells them apart by view
     * id.
     */
    private void initEvent() {
        contactCommit.setOnClickListener(this);
        titleLeft.setOnClickListener(this);
    }

    /**
     * Sets the back icon and the screen title; it only touches views found by initView.
     */
    private void initData() {
        titleLeft.setImageResource(R.drawable.item_login_goback);
        titleName.setText("填写联系人信息");
    }

    /**
     * Binds the eleven input fields, the commit button and the eleven marker texts that mode 1
     * reveals for verified rows; all markers stay in their layout state until a verified row is
     * loaded.
     */
    private void initView() {
        titleLeft = (ImageView) findViewById(R.id.title_left);
        titleName = (TextView) findViewById(R.id.title_name);
        contactNameZero = (EditText) findViewById(R.id.contact_name_zero);
        contactPhoneZero = (EditText) findViewById(R.id.contact_phone_zero);
        contactNameOne = (EditText) findViewById(R.id.contact_name_one);
        contactRelationOne = (EditText) findViewById(R.id.contact_relation_one);
        contactPhoneOne = (EditText) findViewById(R.id.contact_phone_one);
        contactNameTwo = (EditText) findViewById(R.id.contact_name_two);
        contactRelationTwo = (EditText) findViewById(R.id.contact_relation_two);
        contactPhoneTwo = (EditText) findViewById(R.id.contact_phone_two);
        contactNameThree = (EditText) findViewById(R.id.contact_name_three);
        contactRelationThree = (EditText) findViewById(R.id.contact_relation_three);
        contactPhoneThree = (EditText) findViewById(R.id.contact_phone_three);
        contactCommit = (Button) findViewById(R.id.contact_commit);

        contactNameZeroText = (TextView) findViewById(R.id.contact_name_zero_text);
        contactPhoneZeroText = (TextView) findViewById(R.id.contact_phone_zero_text);
        contactNameOneText = (TextView) findViewById(R.id.contact_name_one_text);
        contactRelationOneText = (TextView) findViewById(R.id.contact_relation_one_text);
        contactPhoneOneText = (TextView) findViewById(R.id.contact_phone_one_text);
        contactNameTwoText = (TextView) findViewById(R.id.contact_name_two_text);
        contactRelationTwoText = (TextView) findViewById(R.id.contact_relation_two_text);
        contactPhoneTwoText = (TextView) findViewById(R.id.contact_phone_two_text);
        contactNameThreeText = (TextView) findViewById(R.id.contact_name_three_text);
        contactRelationThreeText = (TextView) findViewById(R.id.contact_relation_three_text);
        contactPhoneThreeText = (TextView) findViewById(R.id.contact_phone_three_text);
    }

    /**
     * The back arrow just finishes the activity; commit logs each received unit and then runs
     * validation and submission.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left:
                finish();
                break;
            case R.id.contact_commit:
                for (UserVerifyUnit userVerifyUnit : mVerifyUnits) {
                    Log.e(TAG, userVerifyUnit.toString());
                }
                commitMessage(v);
                break;
        }
    }

    /**
     * Validates the rows strictly in order: own phone/password, then contacts one, two and three.
     * Each row must be fully filled, then its phone must pass checkMobileNumber, before the next
     * row is looked at. The first failing check shows its prompt and ends the method without a
     * request. For example, with a valid own row and contact one but an empty relation for contact
     * two, the list holds the entries for ids 30 and 27, the contacts-empty prompt appears, and
     * nothing is posted.
     */
    private void commitMessage(View v) {
        // A progress prompt is shown before any check, so each failure branch below replaces it
        // through failStep.
        PromptDialog.firstStep(v, mContext, "提交中...");

        // Clearing drops the contracts loaded from the server, so entries from earlier attempts or
        // from the fetch are never sent twice.
        mUserVerifyContracts.clear();
        // Both own-row fields must be non-empty; whitespace counts as content because the text is
        // not trimmed.
        if (!contactNameZero.getText().toString().isEmpty() && !contactPhoneZero.getText().toString().isEmpty()) {
            UserVerifyContract userVerifyContractPhone = new UserVerifyContract();
            userVerifyContractPhone.setPhone(contactNameZero.getText().toString());
            userVerifyContractPhone.setPhonePwd(contactPhoneZero.getText().toString());
            userVerifyContractPhone.setTypeId(30);
            // A row loaded as verified keeps isVerify 2; every other row, including rows loaded
            // with -1 and then edited, is submitted as 1.
            if (pwdFlag == 2) {
                userVerifyContractPhone.setIsVerify(2);
            } else {
                userVerifyContractPhone.setIsVerify(1);

            }

            // The entry is added before its phone is checked, but a failed check stops the method,
            // so the partly built list is never sent.
            mUserVerifyContracts.add(userVerifyContractPhone);

            // The own row is checked on the field named contactNameZero, which holds the phone;
            // the password field is not format-checked.
            if (!Verification_Utils.checkMobileNumber(contactNameZero.getText().toString())) {
                PromptDialog.failStep(mContext, "手机号码格式不正确", "fail");
            } else if (!contactNameOne.getText().toString().isEmpty() && !contactRelationOne.getText().toString().isEmpty() && !contactPhoneOne.getText().toString().isEmpty()) {
                UserVerifyContract userVerifyContractOne = new UserVerifyContract();
                userVerifyContractOne.setName(contactNameOne.getText().toString());
                userVerifyContractOne.setRelation(contactRelationOne.getText().toString());
                userVerifyContractOne.setPhone(contactPhoneOne.getText().toString());
                userVerifyContractOne.setTypeId(27);
                // Same flag-to-isVerify mapping as the own row, for type id 27.
                if (contact1Flag == 2) {
                    userVerifyContractOne.setIsVerify(2);
                } else {
                    userVerifyContractOne.setIsVerify(1);
                }

                mUserVerifyContracts.add(userVerifyContractOne);

                // Only the phone of each contact is format-checked; name and relation just need to
                // be non-empty.
                if (!Verification_Utils.checkMobileNumber(contactPhoneOne.getText().toString())) {
                    PromptDialog.failStep(mContext, "手机号码格式不正确", "fail");
                } else if (!contactNameTwo.getText().toString().isEmpty() && !contactRelationTwo.getText().toString().isEmpty() && !contactPhoneTwo.getText().toString().isEmpty()) {
                    UserVerifyContract userVerifyContractTwo = new UserVerifyContract();
                    userVerifyContractTwo.setName(contactNameTwo.getText().toString());
                    userVerifyContractTwo.setRelation(contactRelationTwo.getText().toString());
                    userVerifyContractTwo.setPhone(contactPhoneTwo.getText().toString());
                    userVerifyContractTwo.setTypeId(28);
                    // Contact two follows the same rule with type id 28.
                    if (contact2Flag == 2) {
                        userVerifyContractTwo.setIsVerify(2);
                    } else {
                        userVerifyContractTwo.setIsVerify(1);

                    }

                    mUserVerifyContracts.add(userVerifyContractTwo);

                    if (!Verification_Utils.checkMobileNumber(contactPhoneTwo.getText().toString())) {
                        PromptDialog.failStep(mContext, "手机号码格式不正确", "fail");
                    } else if (!contactNameThree.getText().toString().isEmpty() && !contactRelationThree.getText().toString().isEmpty() && !contactPhoneThree.getText().toString().isEmpty()) {
                        UserVerifyContract userVerifyContractThree = new UserVerifyContract();
                        userVerifyContractThree.setName(contactNameThree.getText().toString());
                        userVerifyContractThree.setRelation(contactRelationThree.getText().toString());
                        userVerifyContractThree.setPhone(contactPhoneThree.getText().toString());
                        userVerifyContractThree.setTypeId(29);
                        // Contact three follows the same rule with type id 29; after it the list
                        // holds exactly four entries, in the order 30, 27, 28, 29.
                        if (contact3Flag ==2){
                            userVerifyContractThree.setIsVerify(2);
                        }else {
                            userVerifyContractThree.setIsVerify(1);

                        }

                        mUserVerifyContracts.add(userVerifyContractThree);

                        if (!Verification_Utils.checkMobileNumber(contactPhoneThree.getText().toString())) {
                            PromptDialog.failStep(mContext, "手机号码格式不正确", "fail");
                        } else if (mVerifyUnits != null) {
                            // The clicked view is stored in the view field before submitting, once
                            // all four rows have passed their checks.
                            view = v;

                            // The request body bundles the login id, the received units, the four
                            // rebuilt contracts and the caller's flag into one UserVerifyPeriod
                            // serialized with Gson.
                            UserVerifyPeriod userVerifyPeriod = new UserVerifyPeriod();
                            userVerifyPeriod.setUid(SpUtil.getStringValue(mContext, "loginid"));
                            userVerifyPeriod.setPeriodList(mVerifyUnits);
                            userVerifyPeriod.setContractList(mUserVerifyContracts);
                            userVerifyPeriod.setType(flag);

                            String str = new Gson().toJson(userVerifyPeriod);

                            // The uid goes both in the query string and inside the JSON body; the
                            // whole JSON text is sent as a single form parameter value.
                            OkHttpUtils.post().url(getString(R.string.root_url) + getString(R.string.save_user_period) + "?uid=" + SpUtil.getStringValue(this, "loginid"))
                                    .addParams("", str).build().execute(new StringCallback() {
                                // A transport failure only shows the network error prompt; the
                                // form and the rebuilt list remain, so pressing commit again
                                // rebuilds and resends.
                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    PromptDialog.failStep(mContext, "网络连接失败，请连接网络！", "fail");
                                }

                                // Code 0 shows the success prompt and opens
                                // CreditCertificationActivity two seconds later with flag
                                // "content"; 297 asks for real information; any other code shows
                                // nothing further.
                                @Override
                                public void onResponse(String response, int id) {
                                    Log.e(TAG, "response:" + response);
                                    JsonObject jsonObject = NetWorkUtil.sObject(response);
                                    JsonPrimitive codePrimitive = jsonObject.getAsJsonPrimitive("Code");
                                    int res = codePrimitive.getAsInt();

                                    if (res == 0) {
                                        PromptDialog.successStep(mContext, "信息提交成功", "success");
                                        // The two-second delay lets the success prompt be seen
                                        // before navigation; this activity is not finished, so it
                                        // stays in the back stack.
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                Intent _intent = new Intent(ContactsActivity.this, CreditCertificationActivity.class);
                                                _intent.putExtra("flag","content");
                                                startActivity(_intent);
                                            }
                                        }, 2000);
                                    } else if (res == 297) {
                                        PromptDialog.failStep(mContext, "请填写真实信息", "fail");
                                    }
                                }
                            });
                        }
                    } else {
                        // Reached when any field of contact three is empty, after the own row and
                        // contacts one and two have passed.
                        PromptDialog.failStep(mContext, "联系人信息不能为空", "fail");
                    }
                } else {
                    // Reached when any field of contact two is empty, after the own row and
                    // contact one have passed.
                    PromptDialog.failStep(mContext, "联系人信息不能为空", "fail");
                }
            } else {
                // Reached when any field of contact one is empty, after the own row has passed.
                PromptDialog.failStep(mContext, "联系人信息不能为空", "fail");
            }
        } else {
            // Reached when the own phone or the phone password is empty; this is the first check,
            // so the list is still empty here.
            PromptDialog.failStep(mContext, "本人信息不能为空", "fail");
        }
    }
}
