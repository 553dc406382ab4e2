/*
 * Follows a shop by code: the user types a code and taps the attention button. The activity then
 * PUTs a JsonCollect with collect type 3 and the code as PromoteId to AddCollect, with the stored
 * "loginid" as userid. Each path reports through PromptDialog: firstStep first, then successStep
 * or failStep. On Code 0 the activity finishes 2000 ms after the success prompt; when
 * FollowShopActivity opened it, that screen's onResume then reloads the followed shops.
 */
package com.bravavex.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.bravavex.R;
import com.bravavex.beans.JsonCollect;
import com.bravavex.utils.NetWorkUtil;
import com.bravavex.utils.PromptDialog;
import com.bravavex.utils.SpUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.RequestBody;

/**
 * 关注店铺
 */
public class FollowShopCodeActivity extends BaseActivity implements View.OnClickListener {
    private ImageView titleLeft;
    private TextView titleName;
    private TextView titleRight;
    private EditText followShopNumber;
    private RelativeLayout followShopAttention;
    private Context mContext;
    private View view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_follow_shop_code);
        mContext = this;
        view = LayoutInflater.from(mContext).inflate(R.layout.activity_follow_shop_code, null);
        titleLeft = (ImageView) findViewById(R.id.title_left);
        titleName = (TextView) findViewById(R.id.title_name);
        titleRight = (TextView) findViewById(R.id.title_right);
        followShopAttention = (RelativeLayout) findViewById(R.id.follow_shop_attention);
        followShopNumber = (EditText) findViewById(R.id.follow_shop_number);
        titleName.setText("关注店铺");
        titleLeft.setImageResource(R.drawable.item_login_goback);
        // Only these two views get this listener, so onClick handles just their two ids and the
        // right title view does nothing.
        followShopAttention.setOnClickListener(this);
        titleLeft.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left:
                finish();
                break;
            case R.id.follow_shop_attention:
                // The progress prompt opens before the empty check, so an empty field still goes
                // from firstStep straight to the failStep below.
                PromptDialog.firstStep(v, mContext, "关注中...");
                // The text is not trimmed: a code of spaces counts as non-empty and is sent as
                // typed.
                if (!followShopNumber.getText().toString().isEmpty()) {
                    JsonCollect jsonCollect = new JsonCollect();
                    jsonCollect.setCollectType(3);
                    // The typed code goes into PromoteId, and no ItemId is set.
                    jsonCollect.setPromoteId(followShopNumber.getText().toString());
                    String jsonCollectString = new Gson().toJson(jsonCollect);
                    RequestBody requestBody = new FormBody.Builder()
                            .add("", jsonCollectString).build();
                    OkHttpUtils.put()
                            .url(getResources().getString(R.string.root_url) + getResources().getString(R.string.AddCollect) + "?userid=" + SpUtil.getStringValue(mContext, "loginid"))
                            .requestBody(requestBody).build()
                            .execute(new StringCallback() {
                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    // A network error keeps the screen open with the typed code,
                                    // so the user can tap again.
                                    PromptDialog.failStep(mContext, "网络连接失败，请连接网络！", "Fail");
                                }

                                @Override
                                public void onResponse(String response, int id) {
                                    JsonObject json = NetWorkUtil.sObject(response);
                                    JsonPrimitive primitiveCode = json.getAsJsonPrimitive("Code");
                                    int Code = primitiveCode.getAsInt();

                                    // Only Code 0 counts as success; any other Code shows the
                                    // failure prompt and keeps the screen open.
                                    if (Code == 0) {
                                        PromptDialog.successStep(mContext, "关注店铺成功", "success");
                                        // finish runs through a Handler 2000 ms after the success
                                        // prompt, so the prompt shows for that long before the
                                        // screen closes.
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                FollowShopCodeActivity.this.finish();
                                            }
                                        }, 2000);
                                    } else {
                                        PromptDialog.failStep(mContext, "关注店铺失败", "fail");
                                    }

                                }
                            });
                } else {
                    PromptDialog.failStep(mContext, "关注码不能为空", "fail");
                }
                break;
        }
    }
}
