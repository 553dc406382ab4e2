/*
 * Shows the signed-in user's investment totals and purchased assets, and routes the invest,
 * withdraw and transfer-in buttons. onCreate finds the views, creates the list and attaches the
 * listeners. It then sends five GET requests keyed by the stored loginid: real-name status, cash
 * info twice, asset totals and the first page of purchases. The replies store what they parse in
 * fields, fill the totals and the list, or show a prompt. The click handlers read those fields
 * later, so a click before a reply arrives sees the defaults: assetCode -1, autonymStatus 0 and
 * null cash info.
 */
package com.bravavex.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.bravavex.R;
import com.bravavex.adapter.InvestFragmentAdapter;
import com.bravavex.beans.LoanerAsset;
import com.bravavex.beans.PurchaseAsset;
import com.bravavex.beans.UserCashInfo;
import com.bravavex.utils.Immersive;
import com.bravavex.utils.NetWorkUtil;
import com.bravavex.utils.PromptDialog;
import com.bravavex.utils.SpUtil;
import com.bravavex.utils.StringIntercept;
import com.bravavex.view.Login_MyDialog_Views;
import com.bravavex.view.MyListView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class MineInvestActivity extends BaseActivity {

    /**
     * Wraps the same list object as mList, so appending to mList and calling notifyDataSetChanged
     * is enough to refresh the rows.
     */
    InvestFragmentAdapter investAdapter;
    MyListView mListView;
    /**
     * Created empty in initData before any request is sent; the purchase reply appends to it and
     * nothing here clears it.
     */
    List<PurchaseAsset> mList;
    /**
     * mTextView opens the full money record; the other four show monthly income, total income,
     * asset and finance money from the asset reply.
     */
    TextView mTextView,monthearnings,accumulatedincome,totalmoney,Investmentamount;
    /**
     * Stays null until a Code 0 asset reply is parsed from its Data member.
     */
    LoanerAsset loanerAsset;
    /**
     * This holds the Code of the asset request so the invest button can read it later. Until that
     * reply arrives it keeps -1, on which the invest button does nothing.
     */
    int assetCode = -1;
    String FinanceId,userid;

    LinearLayout invest,withdraw,Into;
    /**
     * Filled by the second cash-info request, which also copies its bind flag into isBindYMD.
     */
    private UserCashInfo userCashInfo;//旧UserCashInfo封装类
    private boolean isBindYMD = false;//是否绑定一马带,默认false,查询网络可知
    /**
     * Filled by the first cash-info request; the withdraw handler checks this one before the other
     * copy.
     */
    private UserCashInfo mUserCashInfo;//新UserCashInfo封装类
    /**
     * Keeps 0 until a Code 0 reply to the real-name request arrives; the withdraw handler treats
     * only 2 as verified.
     */
    private int autonymStatus;//账户实名状态
    View view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_invset);
        Immersive.StatusBar2(this);
        initViews();
        initData();
        initListeners();

        // 判断用户是否实名认证
        OkHttpUtils.get()
                .url(getString(R.string.root_url) + getString(R.string.get_user_autonym_verify))
                .addParams("uid", SpUtil.getStringValue(MineInvestActivity.this, "loginid"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                        // A dialog that back or an outside touch cannot close is shown and then
                        // dismissed by a Handler after 1000 ms; every request's error path repeats
                        // this pattern.
                        final android.app.Dialog dialog = new Login_MyDialog_Views(MineInvestActivity.this, R.style.MyDialog);
                        dialog.setCancelable(false);
                        dialog.show();
                        new Login_MyDialog_Views(MineInvestActivity.this, "网络连接失败，请连接网络！", "fail");
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                dialog.dismiss();
                            }
                        }, 1000);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        JsonObject data = NetWorkUtil.sObject(response);
                        // Only Code 0 carries AutonymStatus; with any other code autonymStatus
                        // keeps its earlier value, 0 on first load.
                        int code = data.getAsJsonPrimitive("Code").getAsInt();
                        if (code == 0) {
                            autonymStatus = data.getAsJsonPrimitive("AutonymStatus").getAsInt();
                        }
                    }
                });

        /**请求网络获取UserCashInfo类*/
        OkHttpUtils.get()
                .url(getString(R.string.root_url) + getString(R.string.get_buyer_cashinfo))
                .addParams("uid", SpUtil.getStringValue(MineInvestActivity.this, "loginid"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        final android.app.Dialog dialog = new Login_MyDialog_Views(MineInvestActivity.this, R.style.MyDialog);
                        dialog.setCancelable(false);
                        dialog.show();
                        new Login_MyDialog_Views(MineInvestActivity.this, "网络连接失败，请连接网络！", "fail");
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                dialog.dismiss();
                            }
                        }, 1000);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        JsonObject mJsonObject = NetWorkUtil.sObject(response);
                        int Code = mJsonObject.getAsJsonPrimitive("Code").getAsInt();
                        if (Code == 0) {
                            // Info is mapped straight to UserCashInfo; a non-zero Code leaves
                            // mUserCashInfo null, which the withdraw handler checks for.
                            mUserCashInfo = new Gson().fromJson(mJsonObject.get("Info"), UserCashInfo.class);
                        }
                    }
                });



        // The same stored loginid goes out as userid here and as uid in the cash-info and
        // real-name requests.
        userid=SpUtil.getStringValue(this,"loginid");//普通用户账号登陆Id
        Log.e("userid", userid);
        OkHttpUtils.get()
                .url(getResources().getString(R.string.root_url)+getResources().getString(R.string.getuserasset))
                .addParams("userid",userid)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                        final android.app.Dialog dialog = new Login_MyDialog_Views(MineInvestActivity.this, R.style.MyDialog);
                        dialog.setCancelable(false);
                        dialog.show();
                        new Login_MyDialog_Views(MineInvestActivity.this,"网络连接失败，请连接网络！","fail");
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                dialog.dismiss();
                            }
                        },1000);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("MineInvestActivity","访问成功");
                        Log.e("MineInvestActivity",response);
                        JsonObject mJsonObject = NetWorkUtil.sObject(response);

                        // Written for every reply, not only for code 0, so any code the server
                        // sends also decides where the invest button leads.
                        assetCode= mJsonObject.getAsJsonPrimitive("Code").getAsInt();
                        if(assetCode==0){
                            // Data is mapped to LoanerAsset; the null check below keeps the text
                            // views unchanged if Data maps to nothing.
                            loanerAsset = new Gson().fromJson(mJsonObject.get("Data"), LoanerAsset.class);
                            Log.e("444444", "" + loanerAsset);

                            if(loanerAsset!=null){

                                // Each amount is built by joining StringIntercept's integer part
                                // and decimal part of the same double value.
                                monthearnings.setText(StringIntercept.priceInteger(loanerAsset.getMonthIncome().doubleValue())+StringIntercept.priceDecimal(loanerAsset.getMonthIncome().doubleValue()));
                                accumulatedincome.setText(StringIntercept.priceInteger(loanerAsset.getTotalIncome().doubleValue())+StringIntercept.priceDecimal(loanerAsset.getTotalIncome().doubleValue()));
                                totalmoney.setText(StringIntercept.priceInteger(loanerAsset.getAsset().doubleValue())+StringIntercept.priceDecimal(loanerAsset.getAsset().doubleValue()));
                                Investmentamount.setText(StringIntercept.priceInteger(loanerAsset.getFinanceMoney().doubleValue())+StringIntercept.priceDecimal(loanerAsset.getFinanceMoney().doubleValue()));
                            }
                        }else if(assetCode==1){
                            View view = MineInvestActivity.this.view;
                            final android.app.Dialog dialog = new Login_MyDialog_Views(MineInvestActivity.this, R.style.MyDialog);
                            dialog.setCancelable(false);
                            dialog.show();
                            new Login_MyDialog_Views(MineInvestActivity.this, "请您实名认证！", "fail");
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    dialog.dismiss();
                                }
                            }, 800);
                        }
                    }
                });


        // 获取用户购买的资产列表
        OkHttpUtils.get()
                .url(getResources().getString(R.string.root_url)+getResources().getString(R.string.listuserpurchaseasset))
                .addParams("userid", SpUtil.getStringValue(this,"loginid"))
                .addParams("state","0")
                .addParams("pageIndex","1")
                .addParams("pageSize","10")
                .addParams("time","0")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        final android.app.Dialog dialog = new Login_MyDialog_Views(MineInvestActivity.this, R.style.MyDialog);
                        dialog.setCancelable(false);
                        dialog.show();
                        new Login_MyDialog_Views(MineInvestActivity.this,"网络连接失败，请连接网络！","fail");
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                dialog.dismiss();
                            }
                        },1000);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        JsonObject mJsonObject = NetWorkUtil.sObject(response);
                        JsonPrimitive Code = mJsonObject.getAsJsonPrimitive("Code");
                        int code=Code.getAsInt();
                        if(code==0){
                            // The request asked for pageIndex 1 with pageSize 10 and state and
                            // time 0, and this screen asks for no later page. Each Data element
                            // becomes one PurchaseAsset appended to mList.
                            JsonArray mJsonArray = mJsonObject.getAsJsonArray("Data");
                            for(JsonElement jsonElement:mJsonArray){
                               mList.add(new Gson().fromJson(jsonElement, PurchaseAsset.class));
                            }
                            // Needed because the rows were added to the list the adapter already
                            // holds, and the adapter is not told otherwise.
                            investAdapter.notifyDataSetChanged();
                        }
                    }
                });


        /** 根据用户Id 实时获取UserCashInfo */
        OkHttpUtils.get()
                .url(getString(R.string.root_url)+getString(R.string.get_buyer_cashinfo))
                .addParams("uid",SpUtil.getStringValue(MineInvestActivity.this,"loginid"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        final android.app.Dialog dialog = new Login_MyDialog_Views(MineInvestActivity.this, R.style.MyDialog);
                        dialog.setCancelable(false);
                        dialog.show();
                        new Login_MyDialog_Views(MineInvestActivity.this, "网络连接失败，请连接网络！", "fail");
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                dialog.dismiss();
                            }
                        }, 1000);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        JsonObject mJsonObject = NetWorkUtil.sObject(response);
                            int Code=mJsonObject.getAsJsonPrimitive("Code").getAsInt();
                            if(Code==0){
                                // This second reply from the same endpoint keeps its own
                                // UserCashInfo and caches the bind flag in isBindYMD for the
                                // withdraw fallback.
                                userCashInfo = new Gson().fromJson(mJsonObject.get("Info"), UserCashInfo.class);
                                isBindYMD = userCashInfo.isIsBindYmd();
                                Log.e("isBindYMD",""+isBindYMD);
                            }
                    }
                });

        // The adapter is built over mList, so rows appended later by the purchase reply appear
        // once notifyDataSetChanged runs.
        investAdapter = new InvestFragmentAdapter(this, mList);
        mListView.setAdapter(investAdapter);


    }
    private void initViews() {
        // Each cast assumes the id resolves to that widget type in activity_mine_invset; the
        // listeners below rely on these fields being set.
        mListView = (MyListView) findViewById(R.id.mineInvset_ListView);
        mTextView =(TextView)findViewById(R.id.quanbujilu);
        monthearnings=(TextView)findViewById(R.id.monthearnings);
        accumulatedincome=(TextView)findViewById(R.id.accumulatedincome);
        totalmoney=(TextView)findViewById(R.id.totalmoney);
        Investmentamount=(TextView)findViewById(R.id.Investmentamount);
        invest=(LinearLayout) findViewById(R.id.Investment_invest);
        withdraw=(LinearLayout) findViewById(R.id.Investment_withdraw);
        Into=(LinearLayout) findViewById(R.id.Investment_Into);
    }

    private void initData() {
        // Must run before the requests in onCreate, since the purchase reply appends to this list.
        mList=new ArrayList<>();
    }
    private void initListeners() {
        mTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the full money record on every tap, whatever the replies hold.
                startActivity(new Intent(MineInvestActivity.this, MoneyRecordActivity.class));
            }
        });
        //跳转赚钱明细
        invest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a code of 0 from the asset reply opens the earnings detail.
                if(assetCode==0){
                    startActivity(new Intent(MineInvestActivity.this,MoneyRecordMinuteAtivity.class));
                }else if (assetCode != -1) {
                    startActivity(new Intent(MineInvestActivity.this,AuthenticateActivity.class));
                    View view = MineInvestActivity.this.view;
                    final android.app.Dialog dialog = new Login_MyDialog_Views(MineInvestActivity.this, R.style.MyDialog);
                    dialog.setCancelable(false);
                    dialog.show();
                    new Login_MyDialog_Views(MineInvestActivity.this, "请进行实名认证", "fail");
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dialog.dismiss();
                        }
                    }, 800);
                }
            }
        });
        //提现
        withdraw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The progress prompt comes first and is followed by minuteStep or failStep
                // depending on autonymStatus.
                PromptDialog.firstStep(v, MineInvestActivity.this, "提现中...");
                if (autonymStatus == 2) {//账户实名了
                    PromptDialog.minuteStep(MineInvestActivity.this, "", "success");
                    if (mUserCashInfo == null) {
                        // Left to the check below, which reads the other cash-info reply.
                    } else if (mUserCashInfo.isIsBindYmd()) {//已绑定一麻袋账户
                        Intent intent = new Intent(MineInvestActivity.this, WithdrawalsActivity.class);
                        intent.putExtra("flag", 3);
                        startActivity(intent);
                    } else {//未绑定一麻袋账户
                        // show() comes before setContentView because an AlertDialog builds its own
                        // content when shown, which would replace a layout set earlier.
                        final AlertDialog alert = new AlertDialog.Builder(MineInvestActivity.this).create();
                        alert.show();
                        alert.getWindow().setContentView(R.layout.cart_delete_dialog);
                        final TextView content = (TextView) alert.getWindow().findViewById(R.id.cart_delete_content);
                        // affirm and btn_ok both find the same confirm button, so the label set
                        // last is the one displayed.
                        Button affirm = (Button) alert.getWindow().findViewById(R.id.cart_delete_confirm);
                        affirm.setText("去认证");
                        alert.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                        alert.getWindow().findViewById(R.id.cart_delete_cancle).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                alert.dismiss();
                            }
                        });
                        content.setText("您还没有绑定一麻袋");
                        Button btn_ok = (Button) alert.getWindow().findViewById(R.id.cart_delete_confirm);
                        btn_ok.setText("去绑定");
                        // Confirm opens the binding screen and closes the alert; cancel only
                        // closes it.
                        alert.getWindow().findViewById(R.id.cart_delete_confirm).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startActivity(new Intent(MineInvestActivity.this,BindingYiMaDaiActivity.class));
                                alert.dismiss();
                            }
                        });
                    }
                } else {//账户未实名
                    PromptDialog.failStep(MineInvestActivity.this, "请先进行实名认证", "fail");
                }




                // Second check, which decides from the other cash-info reply. Trace: with
                // autonymStatus 2, mUserCashInfo null and userCashInfo loaded, a true bind flag
                // opens withdrawals with flag 3 and a false one opens the binding screen. If
                // userCashInfo is still null, this block does nothing.
                if(autonymStatus == 2 && userCashInfo!=null && (mUserCashInfo == null || !isBindYMD)) {
                    if (isBindYMD) {
                        // 判断是否绑定提现账户,如果绑定直接跳转,如果没有跳转到绑定
                        Intent intent = new Intent(MineInvestActivity.this, WithdrawalsActivity.class);
                        intent.putExtra("flag", 3);
                        startActivity(intent);
                    } else {
                        startActivity(new Intent(MineInvestActivity.this, BindingYiMaDaiActivity.class));
                    }
                }
            }

        });
        //转入
        Into.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the recharge screen on every tap, with no status check.
                startActivity(new Intent(MineInvestActivity.this,RechargeActivity.class));
            }
        });
    }
    /**
     * Takes a View so it matches a click-handler signature; it only closes this screen.
     */
    public void MineInvest(View view){
        finish();
    }
}
