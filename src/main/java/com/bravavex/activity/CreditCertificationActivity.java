/*
 * Shows the signed-in user's real-name and installment (student or work) certification states and
 * sends each row tap to the matching next screen. onResume fires five independent GET requests,
 * all keyed by the stored "loginid"; their callbacks write the status fields, the review text and
 * three lists of failed submissions, and update the row labels. onClick reads those same fields to
 * pick a screen, so a tap made before a response arrives acts on the initial values of 0. The
 * "flag" intent extra sets the title, whether the real-name row is shown, and which screen the
 * back arrow or back key opens.
 */
package com.bravavex.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.bravavex.R;
import com.bravavex.beans.UserVerifyUnit;
import com.bravavex.utils.NetWorkUtil;
import com.bravavex.utils.PromptDialog;
import com.bravavex.utils.SpUtil;
import com.bravavex.view.Login_MyDialog_Views;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class CreditCertificationActivity extends BaseActivity implements View.OnClickListener {
    private ImageView titleLeft;
    private TextView titleName;
    private RelativeLayout certificationRealName;
    private TextView certificationRealNameState;
    private RelativeLayout certificationStudent;
    private TextView certificationStudentState;
    private RelativeLayout certificationWork;
    private TextView certificationWorkState;
    private RelativeLayout certificationVideo;
    private TextView certificationVideoState;
    /**
     * Holds this activity; PromptDialog calls inside onClick use it where "this" would be the
     * activity anyway.
     */
    private Context mContext;
    public static final String TAG = "CreditCertification";
    /**
     * 保存 实名认证状态 的返回数值
     * 0：未认证
     * 1：审核中
     * 2：已认证
     * -1：审核失败
     */
    private int autonymStatus = 0;
    /**
     * 实名认证 验证内容
     */
    private String verifyContent;

    /**
     * Not read or written anywhere in the code shown here.
     */
    private List<UserVerifyUnit> mVerifyUnits = new ArrayList<>();

    /**
     * 分期认证 状态数值：
     * 0:未提交
     * 1:待审核
     * 2:已通过
     * -1:已拒绝
     */
    private int PeriodStatus = 0;

    /**
     * 分期审核类型：
     * 0:未审核
     * 1:在校学生
     * 2:在职员工
     */
    private int PeriodVerifyType = 0;

    /**
     * 分期认证 审核内容
     */
    private String resultContent;

    /**
     * 实名认证的 历史失败纪录
     */
    private List<UserVerifyUnit> mUserVerifyUnits = new ArrayList<>();

    /**
     * 在校分期认证 历史纪录
     */
    private List<UserVerifyUnit> mSchoolPeriodUserVerifyUnits = new ArrayList<>();

    /**
     * 在职分期认证 历史纪录
     */
    private List<UserVerifyUnit> mJobPeriodUserVerifyUnits = new ArrayList<>();


    /**
     * 定义一个标识位，命名为flag，来标识要跳转到哪个界面
     */
    private String flag;

    /**
     * Set to "5000" only when a student or work installment certification comes back with status
     * 2; otherwise it keeps the layout's text.
     */
    private TextView certificationCreditLimit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The view lookups in initViews must run before initData and initEvent, since both use the
        // fields it fills.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_credit_certification_activity_c);
        mContext = this;
        initViews();
        initData();
        initEvent();
        // initData has already set the title to "信用认证"; this block overrides it for "content". A
        // flag other than "wallet" or "content" keeps that title and the layout's own visibility
        // for the real-name row.
        if (getIntent() != null) {
            flag = getIntent().getStringExtra("flag");
            // "wallet" shows the real-name row; "content" hides it, leaving only the installment
            // and video rows.
            if(flag.equals("wallet")) {
                certificationRealName.setVisibility(View.VISIBLE);
                titleName.setText("信用认证");
            }else if(flag.equals("content")) {
                certificationRealName.setVisibility(View.GONE);
                titleName.setText("分期认证");
            }
        }

    }

    @Override
    protected void onResume() {
        // Runs on every return to this screen, so states change after a child certification screen
        // finishes. The five requests are independent and may complete in any order; each callback
        // touches only its own fields.
        super.onResume();
        // 1.请求实名认证状态
        OkHttpUtils
                .get()
                .url(getString(R.string.root_url) + getString(R.string.get_user_autonym_verify))
                .addParams("uid", SpUtil.getStringValue(this, "loginid"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On failure, shows a non-cancelable dialog and dismisses it after 1000 ms
                        // through a Handler; no field or label changes, so the screen keeps its
                        // previous values.
                        Log.e(TAG, "e:" + e);
                        final Dialog dialog = new Login_MyDialog_Views(CreditCertificationActivity.this, R.style.MyDialog);
                        dialog.setCancelable(false);
                        dialog.show();
                        Login_MyDialog_Views dialogViews = new Login_MyDialog_Views(CreditCertificationActivity.this, "网络连接失败，请连接网络！", "fail");
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                dialog.dismiss();

                            }
                        }, 1000);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        JsonObject object = NetWorkUtil.sObject(response);
                        // Only Code 0 is treated as success; any other code leaves autonymStatus,
                        // verifyContent and the label as they were.
                        int code = object.getAsJsonPrimitive("Code").getAsInt();
                        if (code == 0) {
                            // Stored for onClick: 0 opens the start screen, 1 the audit screen, 2
                            // the passed screen, and anything else the failure screen.
                            autonymStatus = object.getAsJsonPrimitive("AutonymStatus").getAsInt();
                            // A value outside 0, 1, 2 and -1 leaves the label text unchanged,
                            // although onClick still routes it to the failure screen.
                            if (autonymStatus == 0) {
                                certificationRealNameState.setText("未认证");
                            } else if (autonymStatus == 1) {
                                certificationRealNameState.setText("审核中");
                            } else if (autonymStatus == 2) {
                                certificationRealNameState.setText("已认证");
                            } else if (autonymStatus == -1) {
                                certificationRealNameState.setText("审核失败");
                            }

                            // Kept for the failure screen, which receives it as the "content"
                            // extra when the real-name row is tapped.
                            verifyContent = object.getAsJsonPrimitive("VerifyContent").getAsString();

                        }
                    }
                });
        // 2.实名认证的历史描述
        OkHttpUtils
                .get()
                .url(getString(R.string.root_url) + getString(R.string.get_user_autonym))
                .addParams("uid", SpUtil.getStringValue(this, "loginid"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Same timed failure dialog as the status request; the stored failure list
                        // keeps its last contents.
                        Log.e(TAG, "e:" + e);
                        final Dialog dialog = new Login_MyDialog_Views(CreditCertificationActivity.this, R.style.MyDialog);
                        dialog.setCancelable(false);
                        dialog.show();
                        Login_MyDialog_Views dialogViews = new Login_MyDialog_Views(CreditCertificationActivity.this, "网络连接失败，请连接网络！", "fail");
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                dialog.dismiss();

                            }
                        }, 1000);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        JsonObject object = NetWorkUtil.sObject(response);
                        int code = object.getAsJsonPrimitive("Code").getAsInt();
                        if (code == 0) {
                            JsonArray jsonArray = object.getAsJsonArray("AutonymList");
                            // Cleared before refilling so repeated onResume calls do not pile up
                            // duplicate entries.
                            mUserVerifyUnits.clear();
                            for (JsonElement element : jsonArray) {
                                UserVerifyUnit unit = new Gson().fromJson(element, UserVerifyUnit.class);
                                // Only entries whose isVerify() is -1 are kept. For example, a
                                // list of three submissions with one rejected leaves one entry,
                                // which is passed to the failure screen as "list".
                                if (unit.isVerify() == -1) {
                                    mUserVerifyUnits.add(unit);
                                }
                            }
                        }
                    }
                });

        // 3.请求分期认证 在职与在校分期认证 信息
        OkHttpUtils
                .get()
                .url(getString(R.string.root_url) + getString(R.string.get_user_period_state))
                .addParams("uid", SpUtil.getStringValue(this, "loginid"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Same timed failure dialog; the installment state fields keep their last
                        // values.
                        Log.e(TAG, "e:" + e);
                        final Dialog dialog = new Login_MyDialog_Views(CreditCertificationActivity.this, R.style.MyDialog);
                        dialog.setCancelable(false);
                        dialog.show();
                        Login_MyDialog_Views dialogViews = new Login_MyDialog_Views(CreditCertificationActivity.this, "网络连接失败，请连接网络！", "fail");
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                dialog.dismiss();

                            }
                        }, 1000);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        JsonObject object = NetWorkUtil.sObject(response);
                        int code = object.getAsJsonPrimitive("Code").getAsInt();
                        if (code == 0) {
                            // Both values are stored for onClick, which uses the type to decide
                            // whether the student or work row may start a new submission.
                            PeriodStatus = object.get("PeriodStatus").getAsInt();
                            PeriodVerifyType = object.get("PeriodVerifyType").getAsInt();
                            // Type 0 means neither route has been submitted, so both rows read
                            // "未认证".
                            if (PeriodVerifyType == 0) {
                                certificationStudentState.setText("未认证");
                                certificationWorkState.setText("未认证");
                            } else if (PeriodVerifyType == 1) { // type == 1 代表的是在校认证
                                if (PeriodStatus == 0) { //状态数值： 0:未提交
                                    certificationStudentState.setText("未认证");
                                } else if (PeriodStatus == 1) {// 1:待审核
                                    certificationStudentState.setText("审核中");
                                    certificationWorkState.setText("");
                                } else if (PeriodStatus == 2) {// 2:已通过
                                    certificationStudentState.setText("已认证");
                                    certificationCreditLimit.setText("5000");
                                    certificationWorkState.setText("");
                                } else if (PeriodStatus == -1) {// -1:已拒绝
                                    certificationStudentState.setText("审核失败");
                                    certificationWorkState.setText("");
                                }
                            } else if (PeriodVerifyType == 2) {//type == 2 代表的是在职认证
                                if (PeriodStatus == 0) { //状态数值： 0:未提交
                                    certificationWorkState.setText("未认证");
                                } else if (PeriodStatus == 1) {// 1:待审核
                                    certificationWorkState.setText("审核中");
                                    certificationStudentState.setText("");
                                } else if (PeriodStatus == 2) {// 2:已通过
                                    certificationWorkState.setText("已认证");
                                    certificationCreditLimit.setText("5000");
                                    certificationStudentState.setText("");
                                } else if (PeriodStatus == -1) {// -1:已拒绝
                                    certificationWorkState.setText("审核失败");
                                    certificationStudentState.setText("");
                                }
                            }

                            // One review text is shared by both routes; onClick passes it to
                            // whichever failure screen is opened.
                            resultContent = object.get("VerifyContent").getAsString();
                        }
                    }
                });

        // 4.请求分期在校认证 的 历史纪录
        OkHttpUtils
                .get()
                .url(getString(R.string.root_url) + getString(R.string.get_user_period))
                .addParams("uid", SpUtil.getStringValue(this, "loginid"))
                .addParams("type", String.valueOf(1))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Same timed failure dialog; the student history list keeps its last
                        // contents.
                        Log.e(TAG, "e:" + e);
                        final Dialog dialog = new Login_MyDialog_Views(CreditCertificationActivity.this, R.style.MyDialog);
                        dialog.setCancelable(false);
                        dialog.show();
                        Login_MyDialog_Views dialogViews = new Login_MyDialog_Views(CreditCertificationActivity.this, "网络连接失败，请连接网络！", "fail");
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                dialog.dismiss();

                            }
                        }, 1000);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        JsonObject object = NetWorkUtil.sObject(response);
                        int code = object.getAsJsonPrimitive("Code").getAsInt();
                        if (code == 0) {
                            JsonArray jsonArray = object.getAsJsonArray("PeriodList");
                            // Cleared and refilled with only the rejected (isVerify() == -1)
                            // student submissions, as with the real-name history.
                            mSchoolPeriodUserVerifyUnits.clear();
                            for (JsonElement element : jsonArray) {
                                UserVerifyUnit unit = new Gson().fromJson(element, UserVerifyUnit.class);
                                if (unit.isVerify() == -1) {
                                    mSchoolPeriodUserVerifyUnits.add(unit);
                                }
                            }
                        }
                    }
                });

        // 5.请求分期在职认证 的 历史纪录
        OkHttpUtils
                .get()
                .url(getString(R.string.root_url) + getString(R.string.get_user_period))
                .addParams("uid", SpUtil.getStringValue(this, "loginid"))
                .addParams("type", String.valueOf(2))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Same timed failure dialog; the work history list keeps its last
                        // contents.
                        Log.e(TAG, "e:" + e);
                        final Dialog dialog = new Login_MyDialog_Views(CreditCertificationActivity.this, R.style.MyDialog);
                        dialog.setCancelable(false);
                        dialog.show();
                        Login_MyDialog_Views dialogViews = new Login_MyDialog_Views(CreditCertificationActivity.this, "网络连接失败，请连接网络！", "fail");
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                dialog.dismiss();

                            }
                        }, 1000);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        JsonObject object = NetWorkUtil.sObject(response);
                        int code = object.getAsJsonPrimitive("Code").getAsInt();
                        if (code == 0) {
                            JsonArray jsonArray = object.getAsJsonArray("PeriodList");
                            // Cleared and refilled with only the rejected work submissions; passed
                            // as "list" when the work row opens the failure screen.
                            mJobPeriodUserVerifyUnits.clear();
                            for (JsonElement element : jsonArray) {
                                UserVerifyUnit unit = new Gson().fromJson(element, UserVerifyUnit.class);
                                if (unit.isVerify() == -1) {
                                    mJobPeriodUserVerifyUnits.add(unit);
                                }
                            }
                        }
                    }
                });

    }

    /**
     * All five views share this activity as their listener, and onClick tells them apart by view
     * id.
     */
    private void initEvent() {
        titleLeft.setOnClickListener(this);
        certificationRealName.setOnClickListener(this);
        certificationStudent.setOnClickListener(this);
        certificationWork.setOnClickListener(this);
        certificationVideo.setOnClickListener(this);
    }

    private void initData() {
        // The title text set here is the default; onCreate replaces it when flag is "content".
        titleLeft.setImageResource(R.drawable.item_login_goback);
        titleName.setText("信用认证");

    }

    /**
     * Every id is looked up in the layout set in onCreate; an id missing from that layout yields
     * null and later calls on it fail.
     */
    private void initViews() {
        titleLeft = (ImageView) findViewById(R.id.title_left);
        titleName = (TextView) findViewById(R.id.title_name);
        certificationCreditLimit = (TextView) findViewById(R.id.certification_credit_limit);
        certificationRealName = (RelativeLayout) findViewById(R.id.certification_real_name);
        certificationRealNameState = (TextView) findViewById(R.id.certification_real_name_state);
        certificationStudent = (RelativeLayout) findViewById(R.id.certification_student);
        certificationStudentState = (TextView) findViewById(R.id.certification_student_state);
        certificationWork = (RelativeLayout) findViewById(R.id.certification_work);
        certificationWorkState = (TextView) findViewById(R.id.certification_work_state);
        certificationVideo = (RelativeLayout) findViewById(R.id.certification_video);
        certificationVideoState = (TextView) findViewById(R.id.certification_video_state);
    }


    View view;

    @Override
    public void onClick(View v) {
        // The routing below depends on fields filled by the onResume callbacks; before they arrive
        // every status is 0.
        switch (v.getId()) {
            case R.id.title_left:
                // Opens the screen named by flag, then finishes this one; any other flag value
                // just finishes.
                if(flag.equals("wallet")) {
                    startActivity(new Intent(this, MyWalletActivity.class));
                }else if(flag.equals("content")){
                    startActivity(new Intent(this, MainContentActivity.class));
                }
                finish();
                break;

            case R.id.certification_real_name: //实名认证
                // The "type" extra on the passed and failure screens tells them which
                // certification they show: 1 real-name, 2 student, 3 work.
                if (autonymStatus == 0) {
                    startActivity(new Intent(this, AuthenticateActivity.class));
                } else if (autonymStatus == 1) {
                    startActivity(new Intent(this, AuthenticateAuditActivity.class));
                } else if (autonymStatus == 2) {
                    Intent intent1 = new Intent(this, AuthenticateThroughActivity.class);
                    intent1.putExtra("type", 1);
                    startActivity(intent1);
                } else {
                    Intent intent1 = new Intent(this, AuthenticationNotPassActivity.class);
                    intent1.putExtra("content", verifyContent + "");
                    intent1.putExtra("type",1);
                    intent1.putExtra("list", (Serializable) mUserVerifyUnits);
                    startActivity(intent1);
                }
                break;
            case R.id.certification_student: // 分期认证 --》 学生认证
                // The first prompt is shown before any check, so it appears even when the
                // real-name gate below refuses.
                PromptDialog.firstStep(v,mContext,"学生认证中...");
                // Installment certification requires a passed real-name check (status 2); any
                // other state only shows the refusal prompt.
                if (autonymStatus == 2) { // 用户已经实名认证过后
                    // Type 2 means a work submission exists, so the student row only reports that
                    // route's state. Status 1 also opens the audit screen; status 0 shows no
                    // further prompt.
                    if(PeriodVerifyType == 2){
                        if (PeriodStatus == 1) {
                            PromptDialog.successStep(mContext,"分期认证中","success");
                            startActivity(new Intent(this, AuthenticateAuditActivity.class));
                        } else if (PeriodStatus == 2) {
                            PromptDialog.successStep(mContext,"分期认证已通过","success");
                        } else if (PeriodStatus == -1) {
                            PromptDialog.failStep(mContext,"在职分期认证失败","success");
                        }
                    }else{
                        // Type 0 or 1: the student route is free or already in use, so the user is
                        // routed by PeriodStatus. For example, type 0 with status 0 opens
                        // AuthenticateStudentActivity.
                        PromptDialog.minuteStep(mContext, "", "success");

                        if (PeriodStatus == 0) { // 0:未提交
                            startActivity(new Intent(this, AuthenticateStudentActivity.class));
                        } else if (PeriodStatus == 1) {//1:待审核
                            startActivity(new Intent(this, AuthenticateAuditActivity.class));
                        } else if (PeriodStatus == 2) { //  2:已通过
                            Intent intent1 = new Intent(this, AuthenticateThroughActivity.class);
                            intent1.putExtra("type", 2);
                            startActivity(intent1);
                        } else if (PeriodStatus == -1) {//已拒绝
                            Intent intent1 = new Intent(this, AuthenticationNotPassActivity.class);
                            intent1.putExtra("content", resultContent + "");
                            intent1.putExtra("type",2);
                            // Sends only the rejected student history gathered by the type 1
                            // request.
                            intent1.putExtra("list", (Serializable) mSchoolPeriodUserVerifyUnits);
                            startActivity(intent1);
                        }
                    }


                } else {
                    PromptDialog.failStep(mContext,"请先完成实名认证","fail");
                }

                break;
            case R.id.certification_work: // 分期认证 --》 工作认证
                PromptDialog.firstStep(v,mContext,"工作认证中...");

                if (autonymStatus == 2) {// 用户已经实名认证过后
                    // Type 1 means a student submission exists, so the work row only prompts.
                    // Unlike the student row, status 1 here opens no screen.
                    if(PeriodVerifyType == 1){
                        if (PeriodStatus == 1) {
                            PromptDialog.successStep(mContext,"分期认证中","success");
                        } else if (PeriodStatus == 2) {
                            PromptDialog.successStep(mContext,"分期认证已通过","success");
                        } else if (PeriodStatus == -1) {
                            PromptDialog.failStep(mContext,"在校分期认证失败","success");
                        }
                    }else{
                        // Type 0 or 2: same routing as the student row, but it opens the work
                        // screens and uses "type" 3.
                        PromptDialog.minuteStep(mContext, "", "success");

                        if (PeriodStatus == 0) { // 0:未提交
                            startActivity(new Intent(this, AuthenticateWorkActivity.class));
                        } else if (PeriodStatus == 1) {//1:待审核
                            startActivity(new Intent(this, AuthenticateAuditActivity.class));
                        } else if (PeriodStatus == 2) { //  2:已通过
                            Intent intent1 = new Intent(this, AuthenticateThroughActivity.class);
                            intent1.putExtra("type", 3);
                            startActivity(intent1);
                        } else if (PeriodStatus == -1) {//已拒绝
                            Intent intent1 = new Intent(this, AuthenticationNotPassActivity.class);
                            intent1.putExtra("content", resultContent + "");
                            intent1.putExtra("type",3);
                            // Sends only the rejected work history gathered by the type 2 request.
                            intent1.putExtra("list", (Serializable) mJobPeriodUserVerifyUnits);
                            startActivity(intent1);
                        }
                    }

                } else {
                    PromptDialog.failStep(mContext,"请先完成实名认证","fail");
                }

                break;
            case R.id.certification_video: // 视频认证
                // Opens with no status check and no extras.
                startActivity(new Intent(this, AuthenticateVideoActivity.class));
                break;
        }
    }

    /**
     * 按返回键时根据 flag 跳转到对应界面并关闭当前界面
     * @param keyCode 用户按下的键值
     * @param event 按键事件对象
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Matches the title arrow: opens the screen named by flag and finishes this one. Other
        // keys go straight to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if(flag.equals("wallet")) {
                startActivity(new Intent(this, MyWalletActivity.class));
            }else if(flag.equals("content")){
                startActivity(new Intent(this, MainContentActivity.class));
            }
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
}
