/*
 * Entry screen for withdrawals, offering a withdrawal action and a link to the record list.
 * onCreate starts two independent GET requests with the stored "loginid": one stores the verify
 * status in autonymStatus, the other stores the cash info in mUserCashInfo. onClick reads both
 * fields when the withdrawal item is tapped, so the result of a tap depends on which responses
 * have arrived by then. Only status 2 with cash info present leads on, either to
 * WithdrawalsActivity or to a dialog that opens BindingYiMaDaiActivity.
 */
package com.bravavex.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.bravavex.R;
import com.bravavex.beans.UserCashInfo;
import com.bravavex.utils.NetWorkUtil;
import com.bravavex.utils.PromptDialog;
import com.bravavex.utils.SpUtil;
import com.bravavex.view.Login_MyDialog_Views;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class WithdrawalsSelectActivity extends BaseActivity implements View.OnClickListener {
    private ImageView titleLeft;
    private TextView titleName;

    private RelativeLayout selectWithdrawals;
    private RelativeLayout selectWithdrawalsList;


    /**
     * Null until the cash-info request returns Code 0; onClick checks it before calling
     * isIsBindYmd.
     */
    private UserCashInfo mUserCashInfo;

    /**
     * Starts at 0 and is replaced only by the "AutonymStatus" of a Code 0 response, so a tap
     * before that response arrives, or after it fails, falls into the unverified branch.
     */
    private int autonymStatus = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdrawals_select);
        initViews();
        initData();
        initEvents();

        //OK HTTP   认证信息查询
        OkHttpUtils
                .get()
                .url(getString(R.string.root_url) + getString(R.string.get_user_autonym_verify))
                .addParams("uid", SpUtil.getStringValue(this, "loginid"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failure leaves autonymStatus at 0 and shows a dialog for one second
                        // that cannot be cancelled in the meantime.
                        final Dialog dialog = new Login_MyDialog_Views(WithdrawalsSelectActivity.this, R.style.MyDialog);
                        dialog.setCancelable(false);
                        dialog.show();
                        new Login_MyDialog_Views(WithdrawalsSelectActivity.this, "网络连接失败，请连接网络！", "fail");
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                dialog.dismiss();
                            }
                        }, 1000);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        JsonObject jsonObject = NetWorkUtil.sObject(response);
                        int code = jsonObject.getAsJsonPrimitive("Code").getAsInt();
                        if (code == 0) {
                            // Any Code other than 0 leaves the previous value in place.
                            autonymStatus = jsonObject.getAsJsonPrimitive("AutonymStatus").getAsInt();
                        }
                    }
                });

        // 获取用户提现信息（OK HTTP）
        OkHttpUtils
                .get()
                .url(getString(R.string.root_url) + getString(R.string.get_buyer_cashinfo))
                .addParams("uid", SpUtil.getStringValue(this, "loginid"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        final Dialog dialog = new Login_MyDialog_Views(WithdrawalsSelectActivity.this, R.style.MyDialog);
                        dialog.setCancelable(false);
                        dialog.show();
                        new Login_MyDialog_Views(WithdrawalsSelectActivity.this, "网络连接失败，请连接网络！", "fail");
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                dialog.dismiss();
                            }
                        }, 1000);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        JsonObject jsonObject = NetWorkUtil.sObject(response);
                        int code = jsonObject.getAsJsonPrimitive("Code").getAsInt();
                        if (code == 0) {
                            // Gson maps the "Info" object to UserCashInfo; a missing or JSON null
                            // "Info" yields null here, which onClick reports as failing to fetch
                            // the info.
                            mUserCashInfo = new Gson().fromJson(jsonObject.get("Info"), UserCashInfo.class);
                        }
                    }
                });
    }

    /**
     * 设置点击事件
     */
    private void initEvents() {
        titleLeft.setOnClickListener(this);
        selectWithdrawals.setOnClickListener(this);
        selectWithdrawalsList.setOnClickListener(this);
    }

    /**
     * 为控件加载数据
     */
    private void initData() {
        titleLeft.setImageResource(R.drawable.item_login_goback);
        titleName.setText("提现");
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        titleLeft = (ImageView) findViewById(R.id.title_left);
        titleName = (TextView) findViewById(R.id.title_name);


        selectWithdrawals = (RelativeLayout) findViewById(R.id.select_withdrawals);
        selectWithdrawalsList = (RelativeLayout) findViewById(R.id.select_withdrawals_list);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left:
                finish();
                break;
            case R.id.select_withdrawals:
                // The progress prompt opens before the checks, and each branch below then calls
                // failStep or minuteStep.
                PromptDialog.firstStep(v, WithdrawalsSelectActivity.this, "提现中...");
                // Order matters: with status 2 a missing mUserCashInfo is reported first, so the
                // next branch can call isIsBindYmd without a null check. Status 2 with info null
                // shows the fetch-failed message, status 2 with info goes on, and any other status
                // falls to the last branch.
                if (autonymStatus == 2 && mUserCashInfo == null) {
                    PromptDialog.failStep(WithdrawalsSelectActivity.this, "获取提现信息失败，请稍后重试", "fail");
                } else if (autonymStatus == 2) {
                    PromptDialog.minuteStep(WithdrawalsSelectActivity.this, "", "success");
                    // A bound account goes straight to WithdrawalsActivity with the extra "flag"
                    // set to 1; otherwise a dialog offers binding first.
                    if (mUserCashInfo.isIsBindYmd()) {
                        Intent intent = new Intent(this, WithdrawalsActivity.class);
                        intent.putExtra("flag", 1);
                        startActivity(intent);
                    } else {
                        // show() runs before setContentView because an AlertDialog builds its own
                        // content when first shown, which would replace a layout set earlier; the
                        // ids below are then looked up in that window.
                        final AlertDialog alert = new AlertDialog.Builder(this).create();
                        alert.show();
                        alert.getWindow().setContentView(R.layout.cart_delete_dialog);
                        TextView content = (TextView) alert.getWindow().findViewById(R.id.cart_delete_content);
                        // Its text is replaced below by "去绑定" before the user can act on it.
                        Button confirm = (Button) alert.getWindow().findViewById(R.id.cart_delete_confirm);
                        confirm.setText("去认证");
                        // Makes the window background transparent, so only the custom layout's own
                        // drawing shows.
                        alert.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                        alert.getWindow().findViewById(R.id.cart_delete_cancle).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                alert.dismiss();
                            }
                        });
                        content.setText("您还没有绑定一麻袋");
                        confirm = (Button) alert.getWindow().findViewById(R.id.cart_delete_confirm);
                        confirm.setText("去绑定");
                        // Confirm opens the binding screen and closes the dialog, while this
                        // activity stays open beneath it.
                        alert.getWindow().findViewById(R.id.cart_delete_confirm).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startActivity(new Intent(WithdrawalsSelectActivity.this, BindingYiMaDaiActivity.class));
                                alert.dismiss();
                            }
                        });
                    }

                } else {
                    // Reached by any status other than 2, including the initial 0 while the verify
                    // request is still pending.
                    PromptDialog.failStep(WithdrawalsSelectActivity.this, "请先进行实名认证", "fail");
                }

                break;
            case R.id.select_withdrawals_list:
                // Opens the record list, which loads its own data.
                startActivity(new Intent(this, WithdrawalsListActivity.class));
                break;

        }
    }
}
