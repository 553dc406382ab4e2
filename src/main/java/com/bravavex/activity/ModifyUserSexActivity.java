/*
 * Lets a user view and change the sex stored in their profile, then posts the whole profile back
 * to the server. onCreate binds the views, sets the title bar, registers the listeners and then
 * sends a GET for the profile; the reply checks a radio button, and the group's listener turns
 * that into the field sex (0, 1 or 2). Tapping the right title item posts the profile with that
 * sex. Only on a reply with Code 0 does it return the value to the caller under "modifysex" with
 * RESULT_OK and finish one second later.
 */
package com.bravavex.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.bravavex.R;
import com.bravavex.beans.BuyerBasicInfo;
import com.bravavex.utils.NetWorkUtil;
import com.bravavex.utils.SpUtil;
import com.bravavex.view.Login_MyDialog_Views;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 修改用户性别
 */
public class ModifyUserSexActivity extends BaseActivity implements View.OnClickListener {
    public static final String TAG = "ModifyUserSexActivity";

    private ImageView titleLeft;
    private TextView titleName;
    private TextView titleRight;
    private RadioGroup modifySexGroup;
    private RadioButton modifySexMale;
    private RadioButton modifySexFemale;
    private RadioButton setSexSecrecy;
    /**
     * The value 3 means nothing has been checked yet, and onClick sends nothing while it holds.
     * The radio listener replaces it, either when the GET reply checks a button or when the user
     * taps one.
     */
    private int sex=3;   // 选择后为 0|1|2
    View view;
    private int value = 3;
    /**
     * Starts as an empty bean and is replaced by the server's Data object when the GET succeeds,
     * so the POST sends every field that was loaded plus the new sex. If confirm is tapped before
     * the GET answers, only sex has been set on the bean that is sent.
     */
    private BuyerBasicInfo mBuyerBasicInfo = new BuyerBasicInfo();
    private Gson gson = new Gson();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_user_sex);
        initViews();
        initData();
        // initViews must run before initData and initEvent because both use the fields it fills.
        // The listener is registered before the GET is sent, so checking a button from the reply
        // already updates sex.
        initEvent();
        //添加网络访问获取用户的基本信息
        OkHttpUtils.get().url(getResources().getString(R.string.root_url)
                + getResources().getString(R.string.get_user_url))
                .addParams("uid", SpUtil.getStringValue(this, "loginid"))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // On a network failure no button is checked and sex stays 3, so confirm does
                // nothing until the user picks one. The dialog closes itself after 1000 ms.
                Log.e(TAG, "" + e);
                // 弹框
                final Dialog mDialog = new Login_MyDialog_Views(ModifyUserSexActivity.this, R.style.MyDialog);
                mDialog.setCancelable(false);
                mDialog.show();
                new Login_MyDialog_Views(ModifyUserSexActivity.this, "网络连接失败，请连接网络！", "fail");
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        mDialog.dismiss();
                    }
                }, 1000);
            }

            @Override
            public void onResponse(String response, int id) {

                /*
                *  获取到网络访问请求数据，解析Json数据获取Data的json对象
                * */
                JsonParser parser = new JsonParser();
                JsonElement element = parser.parse(response);
                JsonObject object = element.getAsJsonObject().getAsJsonObject("Data");
                // A reply without a Data object leaves the buttons and the bean untouched.
                if (object == null) {
                    return;
                }

                /*
                *   将Json数据转换成实体类，获取用户的基本信息
                * */
                mBuyerBasicInfo = gson.fromJson(object, BuyerBasicInfo.class);


                //再根据性别进行一个选择选择
                if (mBuyerBasicInfo.getSex() == 0) {
                    // Checking a button here fires the listener from initEvent, so sex takes the
                    // loaded value. Server 0 gives male and 1 gives female. Any other value, for
                    // example 5, checks the secrecy button and sets sex to 2, which is what a
                    // later save sends.
                    modifySexMale.setChecked(true);
                } else if (mBuyerBasicInfo.getSex() == 1) {
                    modifySexFemale.setChecked(true);
                } else {
                    setSexSecrecy.setChecked(true);
                }
            }
        });
    }

    private void initEvent() {
        titleLeft.setOnClickListener(this);
        titleRight.setOnClickListener(this);
        modifySexGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps each button id to the stored code. An id not listed leaves sex unchanged.
                switch (checkedId) {
                    case R.id.modify_sex_male:
                        sex = 0;
                        break;
                    case R.id.modify_sex_female:
                        sex = 1;
                        break;
                    case R.id.set_sex_secrecy:
                        sex = 2;
                        break;
                }
            }
        });
    }

    private void initData() {
        titleLeft.setImageResource(R.drawable.item_login_goback);
        titleName.setText("修改性别");
        titleRight.setText("确定");
    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    private void initViews() {
        titleLeft = (ImageView) this.findViewById(R.id.title_left);
        titleName = (TextView) this.findViewById(R.id.title_name);
        titleRight = (TextView) this.findViewById(R.id.title_right);
        modifySexGroup = (RadioGroup) this.findViewById(R.id.modify_sex_group);
        modifySexMale = (RadioButton) this.findViewById(R.id.modify_sex_male);
        modifySexFemale = (RadioButton) this.findViewById(R.id.modify_sex_female);
        setSexSecrecy = (RadioButton) this.findViewById(R.id.set_sex_secrecy);

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left:
                // 返回上级布局
                this.finish();
                break;
            case R.id.title_right:
                // 调取服务器上传数据

                if (sex == 3) {
                    break;
                }
                // The chosen value is written into the bean just before serialising, so the JSON
                // body carries it. For example, tapping female after loading sex 0 sends sex 1.
                mBuyerBasicInfo.setSex(sex);
                // Copied into a final local so the callback returns the value that was actually
                // posted, even if the user checks another button before the reply arrives.
                final int savedSex = sex;
                String s=gson.toJson(mBuyerBasicInfo);
                OkHttpUtils
                .post()
                .url(getResources().getString(R.string.root_url)
                        + getResources().getString(R.string.update_user_url))
                .addParams("", s)
                .build()
                .execute(new StringCallback()
                { @Override
                  public void onError(Call call, Exception e, int id)
                  {

                      // 弹框
                      final Dialog mDialog = new Login_MyDialog_Views(ModifyUserSexActivity.this, R.style.MyDialog);
                      mDialog.setCancelable(false);
                      mDialog.show();
                      new Login_MyDialog_Views(ModifyUserSexActivity.this, "网络连接失败，请连接网络！", "fail");
                      new Handler().postDelayed(new Runnable()
                      {
                          public void run()
                          {
                              mDialog.dismiss();
                          }
                      }, 1000);
                  }

                        @Override
                        public void onResponse(String response, int id) {
                            Log.e(TAG, response);
                            // Any Code other than 0 leaves the screen open and sets no result, so
                            // the caller sees nothing changed.
                            if (NetWorkUtil.sObject(response).get("Code").getAsInt() != 0) {
                                return;
                            }
                            // 返回上级布局，并带回所选性别
                            Intent intent=new Intent();
                            // The caller reads the new value from the "modifysex" extra, which
                            // holds an int from 0 to 2.
                            intent.putExtra("modifysex",savedSex);
                            ModifyUserSexActivity.this.setResult(RESULT_OK,intent);
                            // Finishing waits 1000 ms after the server has answered.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    ModifyUserSexActivity.this.finish();
                                }
                            },1000);
                        }
                    });

                break;
        }
    }
}
