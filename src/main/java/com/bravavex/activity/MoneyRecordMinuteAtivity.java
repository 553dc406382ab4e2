/*
 * Shows how much of a total amount has been invested as a progress bar and percentage, above two
 * fragment pages switched by a radio group. onCreate binds the views, builds the pager, sets the
 * progress from its defaults and wires the listeners, then requests the user's settings. A reply
 * with Code 0 and a non-null Data object fills mMoneyRecordList, whose amounts replace the
 * defaults before the progress is drawn again. The radio group and the pager keep each other in
 * step: checking a button moves the page, and swiping a page checks the button at that index.
 */
package com.bravavex.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.jude.rollviewpager.RollPagerView;
import com.bravavex.R;
import com.bravavex.adapter.MyAdapter;
import com.bravavex.beans.MoneyRecordData;
import com.bravavex.fragment.NoTargetInvestmentFragment;
import com.bravavex.fragment.TargetInvestmentFragment;
import com.bravavex.utils.Immersive;
import com.bravavex.utils.NetWorkUtil;
import com.bravavex.utils.SpUtil;
import com.bravavex.utils.StringIntercept;
import com.bravavex.view.Login_MyDialog_Views;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class MoneyRecordMinuteAtivity extends AppCompatActivity {
    RollPagerView mRollPagerView;
    ViewPager mViewPager;
    List<Fragment> mList;
    MyAdapter mAdapter;
    FragmentManager mFragmentManager;
    FragmentTransaction mFragmentTransaction;
    NoTargetInvestmentFragment mNoTargetInvestmentFragment;
    TargetInvestmentFragment mTargetInvestmentFragment;
    RadioGroup mRadioGroup;

    View view;

    MoneyRecordData mMoneyRecordList;

    ProgressBar mProgressBar;
    TextView Percentage;
                         //已投资金额
    Double InvestMoney = 0.0;
    /**
     * Defaults to 1.0 so that the first ratio, 0.0 / 1.0, draws an empty bar before any data
     * arrives.
     */
    Double TotalPayment = 1.0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_money_record_minute_ativity);

        //启动时隐藏软键盘
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        Immersive.StatusBar2(MoneyRecordMinuteAtivity.this);

        // Views must be bound before initData attaches the adapter and before initListeners draws
        // the progress and registers the listeners.
        initView();
        initData();
        initListeners();

        OkHttpUtils.get().url(getResources().getString(R.string.root_url)
                + getResources().getString(R.string.GetAutoSetting))
                .addParams("userid", SpUtil.getStringValue(this, "loginid"))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // 弹框
                final Dialog mDialog = new Login_MyDialog_Views(MoneyRecordMinuteAtivity.this, R.style.MyDialog);
                mDialog.setCancelable(false);
                mDialog.show();
                new Login_MyDialog_Views(MoneyRecordMinuteAtivity.this, "网络连接失败，请连接网络！", "fail");
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        mDialog.dismiss();
                    }
                }, 1000);
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("MoneyRecordMinuteAtivity", "访问成功");
                Log.e("MoneyRecordMinuteAtivity", response);


                // 获取code的值
                JsonObject object = NetWorkUtil.sObject(response);
                // Reads Code as an int, so a reply without Code or with a non-numeric Code throws
                // inside this callback.
                int code = object.getAsJsonPrimitive("Code").getAsInt();
                //@ 获取Data对象
                if (code == 0) {
                    //@此处获取的信息可能为null
                    if (!((object.get("Data")) instanceof JsonNull)) {
                        //@解析为相应的实体类
                        JsonObject data = object.getAsJsonObject("Data");
                        // Data is parsed only when it is not JSON null. Otherwise mMoneyRecordList
                        // keeps its earlier value, which is null on the first reply.
                        mMoneyRecordList = new Gson().fromJson(data, MoneyRecordData.class);
                        Log.e("11111111111", mMoneyRecordList.toString());

                    }
                } else {
                    //提示错误信息
                    final Dialog mDialog = new Login_MyDialog_Views(MoneyRecordMinuteAtivity.this, R.style.MyDialog);
                    // On a non-zero Code the dialog asks the user to complete real-name
                    // verification and closes itself after 800 ms. The progress below is still
                    // redrawn, from the defaults or from the last parsed record.
                    mDialog.setCancelable(false);
                    mDialog.show();
                    new Login_MyDialog_Views(MoneyRecordMinuteAtivity.this, "请您实名认证！", "fail");
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            mDialog.dismiss();
                        }
                    }, 800);

                }


                //检测mMoneyRecordList是否存在
                if (mMoneyRecordList != null){
                    //已投资金额
                    InvestMoney = mMoneyRecordList.getInvestMoney();
                    // Both amounts are taken only when a record exists. Otherwise the bar is
                    // redrawn from the starting 0.0 and 1.0.
                    TotalPayment = mMoneyRecordList.getTotalPayment();
                }


                //设置进度条
                mProgressBar.setProgress((int) (StringIntercept.priceBaoDecimal(InvestMoney / (TotalPayment)) * 100));
                Percentage.setText(""+(int) (StringIntercept.priceBaoDecimal(InvestMoney / (TotalPayment)) * 100));

            }
        });

    }


    private void initView() {
        mProgressBar = (ProgressBar) findViewById(R.id.progressBar);
        Percentage = (TextView) findViewById(R.id.Percentage_TextView);
        mRadioGroup = (RadioGroup) findViewById(R.id.money_minute_radioGroup);
        mViewPager = (ViewPager) findViewById(R.id.monkey_minute_viewPage);
    }

    private void initData() {

        //初始化数据
        mList = new ArrayList<>();
        mNoTargetInvestmentFragment = new NoTargetInvestmentFragment();
        mTargetInvestmentFragment = new TargetInvestmentFragment();
        mList.add(mNoTargetInvestmentFragment);
        mList.add(mTargetInvestmentFragment);

        //设置适配器
        mFragmentManager = getSupportFragmentManager();
        mAdapter = new MyAdapter(mFragmentManager, mList);
        mViewPager.setAdapter(mAdapter);
    }


    private void initListeners() {

        // The bar and text are drawn once at start-up from the defaults, so they show 0 until the
        // reply arrives.
        mProgressBar.setProgress((int) (StringIntercept.priceBaoDecimal(InvestMoney / (TotalPayment)) * 100));
        Percentage.setText(""+(int) (StringIntercept.priceBaoDecimal(InvestMoney / (TotalPayment)) * 100));

        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // A checked button moves the pager. When the pager then calls resetRadioButton,
                // re-checking the already checked button does not fire this listener again, so the
                // two listeners do not loop.
                resetViewPage(checkedId);
            }
        });

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                resetRadioButton(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * 根据RadioButton的ID号刷新ViewPage
     */
    private void resetViewPage(int checkedId) {
        // The first button maps to page 0 (NoTargetInvestmentFragment) and the second to page 1
        // (TargetInvestmentFragment). Other ids leave the page as it is.
        switch (checkedId) {
            case R.id.minute_radioButton1:
                mViewPager.setCurrentItem(0);
                break;
            case R.id.minute_radioButton2:
                mViewPager.setCurrentItem(1);
                break;
        }
    }

    /**
     * 根据滑动ViewPage刷新RadioBtn
     */
    private void resetRadioButton(int position) {
        // Uses the page index as the child index, so the group's children must be RadioButtons
        // laid out in the same order as the fragments in mList.
        RadioButton rb = (RadioButton) mRadioGroup.getChildAt(position);
        rb.setChecked(true);
    }

    public void money_minute_back(View view) {
        this.finish();
    }


}
