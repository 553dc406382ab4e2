/*
 * Lists the logged-in user's bank cards and offers to bind a new one. onCreate sets up the title
 * bar and click handlers, then attaches an adapter over mCardInfos with an empty view. It then
 * requests the card list using the userid stored under "loginid", and a Code 0 response appends
 * each card and notifies the adapter. The bind button and the no-card text both open
 * BindingBankCardActivity, and the back icon finishes the screen.
 */
package com.bravavex.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.bravavex.R;
import com.bravavex.adapter.ManageBankCardAdapter;
import com.bravavex.beans.CardInfo;
import com.bravavex.utils.NetWorkUtil;
import com.bravavex.utils.SpUtil;
import com.bravavex.view.Login_MyDialog_Views;
import com.bravavex.view.MyListView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ManageBankCardActivity extends BaseActivity implements View.OnClickListener {

    private ImageView titleLeft;
    private TextView titleName;
    private MyListView manageBankCardLv;
    private Button manageBankCardBind;
    View view;
    private RelativeLayout noListCard;
    private TextView noCardText;
    private Context mContext;

    private ManageBankCardAdapter bankCardAdapter;
    /**
     * Shared with bankCardAdapter: the response adds to this same list, which is why
     * notifyDataSetChanged is enough to show the cards.
     */
    private List<CardInfo> mCardInfos = new ArrayList<>();

    public static final String TAG = "ManageBankCardActivity";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_bank_card);
        mContext = this;
        initViews();
        initData();
        initEvent();

        // The adapter is attached before the request starts, so it exists when onResponse calls
        // notifyDataSetChanged. noListCard is registered as the empty view for while no cards are
        // held.
        bankCardAdapter = new ManageBankCardAdapter(mCardInfos,this);
        manageBankCardLv.setEmptyView(noListCard);
        manageBankCardLv.setAdapter(bankCardAdapter);



        OkHttpUtils
                .get()
                .url(getString(R.string.root_url) + getString(R.string.list_my_card))
                .addParams("userid", SpUtil.getStringValue(mContext,"loginid"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The failure dialog cannot be cancelled and is dismissed after 1000 ms;
                        // the card list stays as it was.
                        final Dialog dialog = new Login_MyDialog_Views(ManageBankCardActivity.this,
                                R.style.MyDialog);
                        dialog.setCancelable(false);
                        dialog.show();
                        new Login_MyDialog_Views(ManageBankCardActivity.this, "网络连接失败，请连接网络！", "fail");
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                dialog.dismiss();
                            }
                        }, 1000);

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e(TAG, "response:"+response);

                        JsonObject object = NetWorkUtil.sObject(response);
                        // Only Code 0 updates the list; for any other code nothing changes. Each
                        // Data element becomes one CardInfo, appended after any cards already
                        // held.
                        int code = object.getAsJsonPrimitive("Code").getAsInt();

                        if (code == 0) {
                            JsonArray array = object.getAsJsonArray("Data");
                            for (JsonElement jsonElement : array) {
                                CardInfo cardInfo = new Gson().fromJson(jsonElement, CardInfo.class);
                                mCardInfos.add(cardInfo);
                            }

                            bankCardAdapter.notifyDataSetChanged();

                        }
                    }
                });
    }


    private void initEvent() {
        manageBankCardBind.setOnClickListener(this);
        titleLeft.setOnClickListener(this);
        noCardText.setOnClickListener(this);
    }

    private void initData() {
        titleLeft.setImageResource(R.drawable.item_login_goback);
        titleName.setText("银行卡管理");
        // Html.fromHtml turns the font tag into styled text, which gives the prompt its colour.
        noCardText.setText(Html.fromHtml("<font color=\"#1E90FF\">去绑定</font>"));
    }

    private void initViews() {
        titleLeft = (ImageView) findViewById(R.id.title_left);
        titleName = (TextView) findViewById(R.id.title_name);
        manageBankCardLv = (MyListView) findViewById(R.id.manage_bank_card_lv);
        manageBankCardBind = (Button) findViewById(R.id.manage_bank_card_bind);
        noListCard = (RelativeLayout) findViewById(R.id.no_list_card);
        noCardText = (TextView) findViewById(R.id.no_card_text);
    }

    @Override
    public void onClick(View v) {
        // The bind button and the empty-state text lead to the same binding screen.
        switch (v.getId()){
            case R.id.manage_bank_card_bind:
                startActivity(new Intent(ManageBankCardActivity.this,BindingBankCardActivity.class));
                break;
            case R.id.title_left:
                finish();
                break;
            case R.id.no_card_text:
                startActivity(new Intent(ManageBankCardActivity.this,BindingBankCardActivity.class));
                break;
        }
    }
}
