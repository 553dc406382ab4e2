/*
 * Loads the signed-in user's orders in search state 21 with one request and lists them, showing an
 * empty-state panel when none come back. onCreate finds the views, sets the title and starts the
 * asynchronous search, then wires the clicks. Only after that does it build the adapter over
 * mSimpleOrders. The reply callback appends into that same list and notifies the adapter, so it
 * relies on the adapter that onCreate assigns once initData returns. The back arrow closes the
 * screen, and the empty-state panel opens the main screen.
 */
package com.bravavex.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.bravavex.R;
import com.bravavex.adapter.WaitPayFinanceAdapter;
import com.bravavex.beans.FinanceBean;
import com.bravavex.beans.SimpleOrder;
import com.bravavex.beans.search;
import com.bravavex.utils.MyApplication;
import com.bravavex.utils.NetWorkUtil;
import com.bravavex.utils.SpUtil;
import com.bravavex.view.Login_MyDialog_Views;
import com.bravavex.view.MyListView;
import com.bravavex.view.PullToRefresh;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 待付款融资订单信息
 */
public class WaitPayFinancingActivity extends BaseActivity implements
        View.OnClickListener {

    public static final String TAG = "WaitPayFinancingActivity";
    private TextView titleName;
    private ImageView titleLeft;
    private Context mContext;
    private PullToRefresh financeRefresh;
    private List<FinanceBean> mFinanceBean;
    private MyListView waitPayFinanceLv;
    private WaitPayFinanceAdapter waitPayFinanceAdapter;
    private RelativeLayout loadingData;
    /**
     * Backing list handed to the adapter by reference; the search reply appends parsed orders into
     * this same instance, so the adapter sees them without being rebuilt.
     */
    private List<SimpleOrder> mSimpleOrders = new ArrayList<>();
    /**
     * Search criteria serialized to JSON and sent as the "search" query parameter.
     */
    private search mSearch = new search();
    /**
     * Empty-state panel, made visible only after a successful reply that leaves the order list
     * empty.
     */
    private LinearLayout WaitPayFinancing;
    private RelativeLayout WaitPayFinancingPrintStroll;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wait_pay_financing);
        mContext = this;
        initViews();
        initData();
        initEvent();
        // Built after initData has fired the request; it wraps mSimpleOrders, which is still empty
        // at this point and gets filled by the reply.
        waitPayFinanceAdapter = new WaitPayFinanceAdapter(mSimpleOrders, this);
        waitPayFinanceLv.setAdapter(waitPayFinanceAdapter);
    }

    private void initEvent() {
        titleLeft.setOnClickListener(this);
        WaitPayFinancingPrintStroll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores the menu location "index" in the shared application instance, then starts
                // MainContentActivity; this screen is not finished, so back returns to it.
                MyApplication.getInstance().setMenuLocation("index");
                startActivity(new Intent(WaitPayFinancingActivity.this, MainContentActivity.class));
            }
        });
    }

    private void initData() {
        mFinanceBean = new ArrayList<>();

        titleLeft.setImageResource(R.drawable.item_login_goback);
        titleName.setText("待支付剩余货款");

        // Empty keyword, state 21, page 1 with size 1000: a single request fetches at most 1000
        // orders, and no later page is ever asked for.
        mSearch.setKeyword("");
        mSearch.setState(21);
        mSearch.setPageIndex(1);
        mSearch.setPageSize(1000);
        final String request = new Gson().toJson(mSearch);
        // GET with the stored login id as uid and the serialized criteria as search.
        OkHttpUtils.get().url(getString(R.string.root_url) + getString(R.string.search_order))
                .addParams("uid", SpUtil.getStringValue(mContext, "loginid"))
                .addParams("search", request)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                loadingData.setVisibility(View.GONE);
                Log.e(TAG, "e" + e);
                // Shows a non-cancelable dialog that a Handler on the current thread dismisses
                // after 2000 ms.
                final Dialog dialog1 = new Login_MyDialog_Views(WaitPayFinancingActivity.this, R.style.MyDialog);
                dialog1.setCancelable(false);
                dialog1.show();
                final Login_MyDialog_Views dialog = new Login_MyDialog_Views(
                        WaitPayFinancingActivity.this, "网络连接失败，请连接网络！", "fail");
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dialog1.dismiss();
                    }
                }, 2000);
            }

            @Override
            public void onResponse(String response, int id) {
                // The loading overlay is hidden when a response arrives, as on the error path.
                loadingData.setVisibility(View.GONE);
                Log.e(TAG, "待支付融资款response" + response);
                JsonObject jsonObject = NetWorkUtil.sObject(response);
                // Only Code 0 fills the list; any other code leaves it unchanged, with the overlay
                // hidden and no empty panel shown.
                int code = jsonObject.getAsJsonPrimitive("Code").getAsInt();
                if (0 == code) {
                    JsonPrimitive jsonPrimitive = jsonObject.getAsJsonPrimitive("Total");
                    int total = jsonPrimitive.getAsInt();
                    JsonArray data = jsonObject.getAsJsonArray("Data");
                    // Each element of Data becomes a SimpleOrder appended to the list. Nothing
                    // clears the list first, so each reply adds to what is already there.
                    for (JsonElement jsonElement : data) {
                        mSimpleOrders.add(new Gson().fromJson(jsonElement, SimpleOrder.class));
                    }
                    waitPayFinanceAdapter.notifyDataSetChanged();

                    if (mSimpleOrders.isEmpty()) {
                        WaitPayFinancing.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    private void initViews() {
        titleLeft = (ImageView) findViewById(R.id.title_left);
        titleName = (TextView) findViewById(R.id.title_name);
        waitPayFinanceLv = (MyListView) findViewById(R.id.wait_pay_finance_lv);
        loadingData = (RelativeLayout) findViewById(R.id.loading_data);
        WaitPayFinancing = (LinearLayout) findViewById(R.id.WaitPayFinancing);
        WaitPayFinancingPrintStroll = (RelativeLayout) findViewById(R.id.WaitPayFinancing_print_stroll);
    }

    @Override
    public void onClick(View v) {
        // Only the back arrow is handled; other clicks fall through with no effect.
        switch (v.getId()) {
            case R.id.title_left:
                finish();
                break;
        }
    }
}
