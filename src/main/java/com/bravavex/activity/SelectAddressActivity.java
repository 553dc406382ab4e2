/*
 * Lets the user pick a delivery address and hands it back to the caller as an activity result. On
 * each resume it fetches the user's addresses by the stored login id, replaces the contents of
 * mAddressModels and refreshes the SelectAdapter built over that same list. Tapping a row copies
 * that address's fields into the launching intent, sets RESULT_OK and finishes. The manage button
 * opens AddressActivity, and the reload in onResume picks up any edits made there on return.
 */
package com.bravavex.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.bravavex.R;
import com.bravavex.adapter.SelectAdapter;
import com.bravavex.beans.AddressModel;
import com.bravavex.utils.SpUtil;
import com.bravavex.view.Login_MyDialog_Views;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 选择收货地址
 */
public class SelectAddressActivity extends BaseActivity implements View.OnClickListener {
    public static final String TAG = "SelectAddressActivity";

    private ImageView titleLeft;
    private TextView titleName;
    private TextView titleRight;
    private ListView selectAddressLv;

    private Context mContext;
    /**
     * The intent that started this screen, reused as the result intent, so extras the caller
     * passed come back together with the chosen address.
     */
    private Intent intent;
    private SelectAdapter selectAddressAdapter;
    /**
     * Shared by reference with the adapter, so refilling this list and calling
     * notifyDataSetChanged is how the rows change.
     */
    private List<AddressModel> mAddressModels = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_address);
        mContext = this;
        intent = getIntent();

        initViews();
        initData();
        initEvents();

        // Built before any data arrives, over the still-empty list; the onResume request fills it
        // later.
        selectAddressAdapter = new SelectAdapter(mAddressModels, mContext);
        //初始化adapter
        selectAddressLv.setAdapter(selectAddressAdapter);
        //item的点击事件
        selectAddressLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                intent.putExtra("aid", mAddressModels.get(position).getId());
                intent.putExtra("name", mAddressModels.get(position).getConsignee());
                intent.putExtra("mobil", mAddressModels.get(position).getMobile());
                // Province, city, district and detail are joined with no separator into one
                // string.
                intent.putExtra("address", mAddressModels.get(position).getProvinceName() + mAddressModels.get(position).getCityName() + mAddressModels.get(position).getDistrictName() + mAddressModels.get(position).getAddress());
                intent.putExtra("defalt", mAddressModels.get(position).isDefault());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs in onResume rather than onCreate, so the list reloads every time the screen returns
        // to the front, such as after managing addresses.
        OkHttpUtils.get().url(getResources().getString(R.string.root_url) + getResources().getString(R.string.list_address))
                .addParams("uid", SpUtil.getStringValue(this, "loginid"))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, final Exception e, int id) {
                Log.e(TAG, "e:" + e);
                // Skips the error dialog once the activity is finishing, since its window is going
                // away.
                if (SelectAddressActivity.this.isFinishing()) {
                    return;
                }
                final Dialog dialog = new Login_MyDialog_Views(SelectAddressActivity.this, R.style.MyDialog);
                dialog.setCancelable(false);
                dialog.show();
                new Login_MyDialog_Views(SelectAddressActivity.this, "网络连接失败，请连接网络！", "fail");
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dialog.dismiss();
                    }
                }, 1000);
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e(TAG, "response" + response);

                JsonParser parser = new JsonParser();
                JsonElement element = parser.parse(response);
                JsonObject root = element.getAsJsonObject();
                // Any Code other than 0 leaves the previous list on screen.
                int code = root.getAsJsonPrimitive("Code").getAsInt();
                if (code == 0) {
                    JsonArray jsonArray = root.getAsJsonArray("Data");
                    // Cleared first so a reload replaces the rows instead of appending duplicates.
                    mAddressModels.clear();
                    for (JsonElement jsonelement : jsonArray) {
                        AddressModel addressModel = new Gson().fromJson(jsonelement, AddressModel.class);
                        mAddressModels.add(addressModel);
                    }
                    selectAddressAdapter.notifyDataSetChanged();
                }
            }
        });

    }

    private void initEvents() {
        titleLeft.setOnClickListener(this);
        titleRight.setOnClickListener(this);
    }

    private void initData() {
        titleLeft.setImageResource(R.drawable.item_login_goback);
        titleName.setText("选择收货地址");
        titleRight.setText("管理");
    }

    private void initViews() {
        titleLeft = (ImageView) findViewById(R.id.title_left);
        titleName = (TextView) findViewById(R.id.title_name);
        titleRight = (TextView) findViewById(R.id.title_right);
        selectAddressLv = (ListView) findViewById(R.id.select_address_lv);
        // A divider height of 0 removes the ListView's default line between rows.
        selectAddressLv.setDividerHeight(0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left:
                finish();
                break;
            case R.id.title_right:
                startActivity(new Intent(this, AddressActivity.class));
                break;
        }
    }
}
