/*
 * Shows the signed-in user's period orders with state 1 in a pull-to-refresh list, 15 per page.
 * The orders are fetched from root_url plus list_period_order, using the uid stored under
 * "loginid". onCreate builds the views, the empty list and the adapter, starts the first page-1
 * load, and installs the header and footer listeners. All three loads share mPeriodOrderModels:
 * the first load and a header refresh clear it and refill it from page 1, while a footer load
 * appends the page tracked in pageIndex. A reply counts only when Code is 0 and Data is not JSON
 * null, and tapping the empty-state panel opens MainContentActivity.
 */
package com.bravavex.activity;

import android.app.Dialog;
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
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.bravavex.R;
import com.bravavex.adapter.RepayAdapter;
import com.bravavex.beans.PeriodOrderModel;
import com.bravavex.utils.MyApplication;
import com.bravavex.utils.SpUtil;
import com.bravavex.view.Login_MyDialog_Views;
import com.bravavex.view.MyListView;
import com.bravavex.view.PullToRefresh;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/*
* 我的 - 还款中
* */
public class RepaymentActivity extends BaseActivity implements View.OnClickListener {
    View view;
    /**
     * Set as the list's empty view, so it shows whenever the adapter has no rows.
     */
    LinearLayout mLinearLayout;
    /**
     * Tappable area inside the empty state; its click goes to the main screen.
     */
    RelativeLayout mRelativeLayout;
    /**
     * Loading overlay. The first load hides it on success or failure, and later refreshes never
     * touch it.
     */
    private RelativeLayout loadingData;
    public static final String TAG = "RepaymentActivity";
    /**
     * Last page requested. It is 1 after the first load or a header refresh, goes up with each
     * footer load and comes back down if that load fails.
     */
    private int pageIndex = 1;
    private ImageView titleLeft;
    private TextView titleName;
    private RepayAdapter repaymentAdapter;
    /**
     * Single backing list shared by every adapter created here. It is cleared in place rather than
     * replaced, so an adapter holding it sees the changes after notifyDataSetChanged.
     */
    private List<PeriodOrderModel> mPeriodOrderModels;
    private MyListView repaymentLv;
    private PullToRefresh repaymentRefresh;
    private Gson gson = new Gson();

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repayment);
        // Order matters: initViews fills the fields that initData uses, and initData creates the
        // list that the adapter constructor below needs.
        initViews();
        initData();
        initEvent();
        // Set before any data arrives, so the empty panel shows until a successful reply adds
        // rows.
        repaymentLv.setEmptyView(mLinearLayout);
        repaymentAdapter = new RepayAdapter(mPeriodOrderModels, this);
        repaymentLv.setAdapter(repaymentAdapter);
        // The first load always asks for page 1 of state 1 with size 15, the same request a header
        // refresh sends.
        OkHttpUtils.get().url(getResources().getString(R.string.root_url) + getResources().getString(R.string.list_period_order))
                .addParams("uid", SpUtil.getStringValue(this, "loginid"))
                .addParams("state", String.valueOf(1))
                .addParams("page", String.valueOf(1))
                .addParams("size", String.valueOf(15)).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e(TAG, "e:" + e);
                // Hidden on failure too, so the overlay does not stay over the empty view.
                loadingData.setVisibility(View.GONE);
                final Dialog dialog = new Login_MyDialog_Views(RepaymentActivity.this, R.style.MyDialog);
                dialog.setCancelable(false);
                dialog.show();
                new Login_MyDialog_Views(RepaymentActivity.this, "网络连接失败，请连接网络！", "fail");
                new Handler().postDelayed(
                        new Runnable() {
                            public void run() {
                                dialog.dismiss();

                            }
                        }, 1000);
            }

            @Override
            public void onResponse(String response, int id) {
                loadingData.setVisibility(View.GONE);
                JsonParser jsonParser = new JsonParser();
                JsonElement jsonElement = jsonParser.parse(response);
                JsonObject jsonObject = jsonElement.getAsJsonObject();
                JsonPrimitive jsonPrimitive = jsonObject.getAsJsonPrimitive("Code");
                int code = jsonPrimitive.getAsInt();
                // Both conditions must hold. With a non-zero Code or a JSON-null Data the list
                // keeps its current rows.
                if (code == 0 && !(jsonObject.get("Data") instanceof JsonNull)) {
                    JsonArray jsonArray = jsonObject.getAsJsonArray("Data");
                    // Cleared before the loop so that this page replaces any existing rows instead
                    // of adding to them.
                    mPeriodOrderModels.clear();
                    for (JsonElement mJsonElement : jsonArray) {
                        PeriodOrderModel model = gson.fromJson(mJsonElement, PeriodOrderModel.class);
                        mPeriodOrderModels.add(model);
                    }
                    // A new adapter over the same list replaces the one from onCreate. Later
                    // refreshes notify this adapter.
                    repaymentAdapter = new RepayAdapter(mPeriodOrderModels, RepaymentActivity.this);
                    repaymentLv.setAdapter(repaymentAdapter);
                    repaymentAdapter.notifyDataSetChanged();
                }
            }
        });
        //下拉刷新监听
        repaymentRefresh.setOnHeaderRefreshListener(new PullToRefresh.OnHeaderRefreshListener() {
            @Override
            public void onHeaderRefresh(PullToRefresh view) {
                // Reset so that a footer load after this refresh continues with page 2. The
                // request itself always sends page 1.
                pageIndex = 1;
                OkHttpUtils.get().url(getResources().getString(R.string.root_url) + getResources().getString(R.string.list_period_order))
                        .addParams("uid", SpUtil.getStringValue(RepaymentActivity.this, "loginid"))
                        .addParams("state", String.valueOf(1))
                        .addParams("page", String.valueOf(1))
                        .addParams("size", String.valueOf(15)).build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e(TAG, "e:" + e);
                        final Dialog dialog = new Login_MyDialog_Views(RepaymentActivity.this, R.style.MyDialog);
                        dialog.setCancelable(false);
                        dialog.show();
                        new Login_MyDialog_Views(RepaymentActivity.this, "网络连接失败，请连接网络！", "fail");
                        new Handler().postDelayed(
                                new Runnable() {
                                    public void run() {
                                        dialog.dismiss();

                                    }
                                }, 1000);
                        // On failure the header is closed at once; on success it closes 1000 ms
                        // after the reply.
                        repaymentRefresh.onHeaderRefreshComplete();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e(TAG, response);
                        JsonParser jsonParser = new JsonParser();
                        JsonElement jsonElement = jsonParser.parse(response);
                        JsonObject jsonObject = jsonElement.getAsJsonObject();
                        JsonPrimitive jsonPrimitive = jsonObject.getAsJsonPrimitive("Code");
                        int code = jsonPrimitive.getAsInt();
                        if (code == 0 && !(jsonObject.get("Data") instanceof JsonNull)) {
                            JsonArray jsonArray = jsonObject.getAsJsonArray("Data");
                            // Replaces the list with page 1, dropping any pages appended by footer
                            // loads.
                            mPeriodOrderModels.clear();
                            for (JsonElement mJsonElement : jsonArray) {
                                PeriodOrderModel model = gson.fromJson(mJsonElement, PeriodOrderModel.class);
                                mPeriodOrderModels.add(model);
                            }
                            repaymentAdapter.notifyDataSetChanged();
                        }
                        repaymentRefresh.postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                repaymentRefresh.onHeaderRefreshComplete();
                            }
                        }, 1000);
                    }
                });
            }
        });
        //上拉加载
        repaymentRefresh.setOnFooterRefreshListener(new PullToRefresh.OnFooterRefreshListener() {

            @Override
            public void onFooterRefresh(PullToRefresh view) {
                // Raised before the request so the next page is asked for. For example, after
                // pages 1 and 2 are shown, pageIndex goes from 2 to 3.
                pageIndex++;
                OkHttpUtils.get().url(getResources().getString(R.string.root_url) + getResources().getString(R.string.list_period_order))
                        .addParams("uid", SpUtil.getStringValue(RepaymentActivity.this, "loginid"))
                        .addParams("state", String.valueOf(1))
                        .addParams("page", String.valueOf(pageIndex))
                        .addParams("size", String.valueOf(15)).build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e(TAG, "e:" + e);
                        final Dialog dialog = new Login_MyDialog_Views(RepaymentActivity.this, R.style.MyDialog);
                        dialog.setCancelable(false);
                        dialog.show();
                        new Login_MyDialog_Views(RepaymentActivity.this, "网络连接失败，请连接网络！", "fail");
                        new Handler().postDelayed(
                                new Runnable() {
                                    public void run() {
                                        dialog.dismiss();
                                    }
                                }, 1000);
                        // Undone on failure so that the next pull retries the same page. For
                        // example, 3 goes back to 2, and the next pull asks for 3 again.
                        pageIndex--;
                        repaymentRefresh.onFooterRefreshComplete();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e(TAG, response);
                        JsonParser jsonParser = new JsonParser();
                        JsonElement jsonElement = jsonParser.parse(response);
                        JsonObject jsonObject = jsonElement.getAsJsonObject();
                        JsonPrimitive jsonPrimitive = jsonObject.getAsJsonPrimitive("Code");
                        int code = jsonPrimitive.getAsInt();
                        // An empty Data array adds nothing but leaves pageIndex raised, so the
                        // following pull asks for the page after it.
                        if (code == 0 && !(jsonObject.get("Data") instanceof JsonNull)) {
                            JsonArray jsonArray = jsonObject.getAsJsonArray("Data");
                            // There is no clear here, so rows are appended after the ones already
                            // shown.
                            for (JsonElement mJsonElement : jsonArray) {
                                PeriodOrderModel model = gson.fromJson(mJsonElement, PeriodOrderModel.class);
                                mPeriodOrderModels.add(model);
                            }
                            repaymentAdapter.notifyDataSetChanged();
                        }
                        // The footer indicator closes 1000 ms after a reply, whether or not rows
                        // were added.
                        repaymentRefresh.postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                repaymentRefresh.onFooterRefreshComplete();
                            }
                        }, 1000);
                    }
                });
            }
        });
    }

    private void initEvent() {
        mRelativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores "index" as the menu location on the application object before opening
                // MainContentActivity. This screen is not finished, so it stays on the back stack.
                MyApplication.getInstance().setMenuLocation("index");
                Intent intent = new Intent(RepaymentActivity.this, MainContentActivity.class);
                startActivity(intent);
            }
        });
        // The activity itself handles the title's left icon, through onClick below.
        titleLeft.setOnClickListener(this);
    }

    private void initData() {
        mPeriodOrderModels = new ArrayList<>();
        titleLeft.setImageResource(R.drawable.item_login_goback);
        titleName.setText("还款");
    }

    private void initViews() {
        mLinearLayout = (LinearLayout) findViewById(R.id.Repayment);
        mRelativeLayout = (RelativeLayout) findViewById(R.id.Repayment_print_stroll);
        titleLeft = (ImageView) findViewById(R.id.title_left);
        titleName = (TextView) findViewById(R.id.title_name);
        repaymentLv = (MyListView) findViewById(R.id.repayment_lv);
        repaymentRefresh = (PullToRefresh) findViewById(R.id.repayment_refresh);
        loadingData = (RelativeLayout) findViewById(R.id.loading_data);
    }

    @Override
    public void onClick(View v) {
        // Only title_left is handled; a click from any other view falls through with no effect.
        switch (v.getId()) {
            case R.id.title_left:
                finish();
                break;
        }
    }
}
