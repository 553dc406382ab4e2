/*
 * Shows recharge records for the user id stored under the loginid preference, ten per page, in a
 * pull-to-refresh list. onCreate binds the views, attaches mRecordAdapter over mRecords, posts a
 * request for page 1 and registers the pull-down and pull-up listeners on the PullToRefresh
 * wrapper. All three requests post the same Gson-serialized Listloanerrechargerecord to root_url
 * plus get_recharge_order. Page-1 replies replace mRecords, while pull-up replies append to it,
 * and pageIndex records which page the next pull-up asks for. A failed request shows a
 * non-cancelable dialog that a Handler dismisses after one second.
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
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.bravavex.R;
import com.bravavex.adapter.RecordAdapter;
import com.bravavex.beans.Listloanerrechargerecord;
import com.bravavex.beans.Record;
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

public class RechargeListActivity extends BaseActivity implements View.OnClickListener {

    /**
     * 我的账户_充值记录
     */
    public static final String TAG = "RechargeListActivity";
    /**
     * Set to this in onCreate before any listener is registered. The pull-down and pull-up
     * handlers read the loginid preference through it, because inside those anonymous classes this
     * is the listener, not the activity.
     */
    private Context mContext;

    View view;

    /**
     * Loading overlay. Only the first load's callbacks hide it; neither pull handler touches it.
     */
    private RelativeLayout loadingData;
    private PullToRefresh rechargeListRefresh;
    private MyListView rechargeListLv;
    private RecordAdapter mRecordAdapter;
    /**
     * Passed to the list's setEmptyView in onCreate.
     */
    LinearLayout mLinearLayout;
    // 头部
    private ImageView titleLeft;
    private TextView titleName;
    /**
     * The list object handed to the adapter in onCreate. It is cleared and refilled in place,
     * never reassigned, and each load then calls notifyDataSetChanged so the rows are redrawn.
     */
    private List<Record> mRecords = new ArrayList<>();
    /**
     * Sent as VerifyStatus by pull-down and pull-up: 1, as the first load sends; nothing in this
     * class changes it.
     */
    private int autonymStatus = 1;
    /**
     * The number of the last page requested. It starts at 1, the page loaded in onCreate, and is
     * incremented before each pull-up. So the first pull-up asks for Page 2, records 11 to 20 at
     * PageSize 10.
     */
    private int pageIndex = 1;
    /**
     * Tapping it stores index as the application's menu location and opens MainContentActivity;
     * the listener is wired in initEvents.
     */
    RelativeLayout mRelativeLayout;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_list);
        mContext = this;
        // initViews must run first, because initData, initEvents and everything below use the
        // views it looks up.
        initViews();
        initData();
        initEvents();

        // The adapter is built and attached before the request below is sent, so mRecordAdapter is
        // already set when any callback calls notifyDataSetChanged.
        rechargeListLv.setEmptyView(mLinearLayout);
        mRecordAdapter = new RecordAdapter(mRecords, mContext);
        rechargeListLv.setAdapter(mRecordAdapter);

        // 充值记录查询
        Listloanerrechargerecord rechargeRecordSearch = new Listloanerrechargerecord();
        rechargeRecordSearch.setUid(SpUtil.getStringValue(this, "loginid"));
        // First page: Page 1 at PageSize 10 covers records 1 to 10. VerifyStatus is the literal 1,
        // the same value autonymStatus holds.
        rechargeRecordSearch.setPage(1);
        rechargeRecordSearch.setPageSize(10);
        rechargeRecordSearch.setVerifyStatus(1);
        String request = new Gson().toJson(rechargeRecordSearch);
        // The whole bean travels as JSON in a single form parameter with an empty name. The pull
        // handlers build the request the same way.
        OkHttpUtils
                .post()
                .url((getString(R.string.root_url)
                        + getString(R.string.get_recharge_order)))
                .addParams("", request).build().execute(new StringCallback() {

            @Override
            public void onError(Call call, java.lang.Exception e, int id) {
                // Hides the overlay so it does not stay over the list after a failed first load.
                loadingData.setVisibility(View.GONE);
                Log.e(TAG, e + "");

                // setCancelable(false) stops Back from closing the dialog, so it stays up until
                // the Handler dismisses it 1000 ms later.
                final Dialog dialog = new Login_MyDialog_Views(
                        RechargeListActivity.this, R.style.MyDialog);
                dialog.setCancelable(false);
                dialog.show();
                new Login_MyDialog_Views(RechargeListActivity.this, "网络连接失败，请连接网络！",
                        "fail");
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dialog.dismiss();
                    }
                }, 1000);

            }

            @Override
            public void onResponse(String response, int id) {
                // The loading view is hidden on any response, whatever the Code, and on a failed
                // request.
                loadingData.setVisibility(View.GONE);
                JsonObject object = NetWorkUtil.sObject(response);
                JsonPrimitive code = object.getAsJsonPrimitive("Code");
                int code2 = code.getAsInt();
                // Code 0 marks success; any other Code leaves mRecords unchanged.
                if (code2 == 0) {
                    // A Record that is JSON null keeps the current rows. Otherwise Record is read
                    // as an array, and Gson maps each element onto a Record bean.
                    if (!(object.get("Record") instanceof JsonNull)) {
                        JsonArray array = object.getAsJsonArray("Record");

                        // Clearing before adding makes this reply replace the rows rather than
                        // extend them.
                        mRecords.clear(); // 避免重复请求
                        for (JsonElement jsonElement : array) {
                            mRecords.add(new Gson().fromJson(jsonElement,
                                    Record.class));
                        }
                    }
                }
                // Runs whatever the Code is, so the list and its empty view are refreshed even
                // when nothing changed.
                mRecordAdapter.notifyDataSetChanged();
            }
        });

        // 刷新
        rechargeListRefresh.setOnHeaderRefreshListener(new PullToRefresh.OnHeaderRefreshListener() {
                    // Pull-down asks for page 1 again, with PageSize 10 and autonymStatus as
                    // VerifyStatus, and on success replaces the rows.
                    @Override
                    public void onHeaderRefresh(PullToRefresh view) {

                        // 充值记录查询
                        Listloanerrechargerecord rechargeRecordSearch = new Listloanerrechargerecord();
                        rechargeRecordSearch.setUid(SpUtil.getStringValue(
                                mContext, "loginid"));
                        rechargeRecordSearch.setPage(1);
                        rechargeRecordSearch.setPageSize(10);
                        rechargeRecordSearch.setVerifyStatus(autonymStatus);
                        String request = new Gson().toJson(rechargeRecordSearch);
                        OkHttpUtils
                                .post()
                                .url((getString(R.string.root_url)
                                        + getString(R.string.get_recharge_order)))
                                .addParams("", request).build()
                                .execute(new StringCallback() {

                                    @Override
                                    public void onError(Call call,
                                                        java.lang.Exception e, int id) {
                                        Log.e(TAG, e + "");
                                        // On a network failure the header indicator stops at once;
                                        // after a reply it stops one second later.
                                        rechargeListRefresh.onHeaderRefreshComplete();

                                        final Dialog dialog = new Login_MyDialog_Views(
                                                RechargeListActivity.this, R.style.MyDialog);
                                        dialog.setCancelable(false);
                                        dialog.show();
                                        new Login_MyDialog_Views(RechargeListActivity.this,
                                                "网络连接失败，请连接网络！", "fail");
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                dialog.dismiss();
                                            }
                                        }, 1000);

                                    }

                                    @Override
                                    public void onResponse(String response, int id) {
                                        JsonObject object = NetWorkUtil
                                                .sObject(response);
                                        JsonPrimitive code = object
                                                .getAsJsonPrimitive("Code");
                                        int code2 = code.getAsInt();
                                        if (code2 == 0) {
                                            if (!(object.get("Record") instanceof JsonNull)) {
                                                JsonArray array = object
                                                        .getAsJsonArray("Record");

                                                mRecords.clear(); // 避免重复请求
                                                // pageIndex is reset together with the clear so the
                                                // two stay in step. After a reload that shows
                                                // records 1 to 10, the next pull-up asks for Page 2
                                                // again instead of continuing from the old count.
                                                pageIndex = 1;
                                                for (JsonElement jsonElement : array) {
                                                    mRecords.add(new Gson()
                                                            .fromJson(
                                                                    jsonElement,
                                                                    Record.class));
                                                }
                                            }
                                            // Unlike the first load, the adapter is refreshed here
                                            // only when Code is 0.
                                            mRecordAdapter.notifyDataSetChanged();
                                        }
                                        // The header is released 1000 ms after any reply, whether
                                        // the Code was 0 or not.
                                        rechargeListRefresh.postDelayed(
                                                new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        rechargeListRefresh
                                                                .onHeaderRefreshComplete();
                                                    }
                                                }, 1000);
                                    }
                                });

                    }
                });

        // 加载
        rechargeListRefresh.setOnFooterRefreshListener(new PullToRefresh.OnFooterRefreshListener() {
                    @Override
                    public void onFooterRefresh(PullToRefresh view) {
                        // Advanced before the request so that this request asks for the next page.
                        // The error path and a non-zero Code step it back, so after a failed
                        // request for Page 3 the next pull-up asks for Page 3 again.
                        pageIndex++;
                        // 充值记录查询
                        Listloanerrechargerecord rechargeRecordSearch = new Listloanerrechargerecord();
                        rechargeRecordSearch.setUid(SpUtil.getStringValue(
                                mContext, "loginid"));
                        rechargeRecordSearch.setPage(pageIndex);
                        rechargeRecordSearch.setPageSize(10);
                        rechargeRecordSearch.setVerifyStatus(autonymStatus);
                        String request = new Gson().toJson(rechargeRecordSearch);
                        OkHttpUtils
                                .post()
                                .url((getString(R.string.root_url)
                                        + getString(R.string.get_recharge_order)))
                                .addParams("", request).build()
                                .execute(new StringCallback() {
                                    @Override
                                    public void onError(Call call,
                                                        java.lang.Exception e, int id) {
                                        Log.e(TAG, e + "");
                                        pageIndex--;
                                        rechargeListRefresh.onFooterRefreshComplete();

                                        final Dialog dialog = new Login_MyDialog_Views(
                                                RechargeListActivity.this, R.style.MyDialog);
                                        dialog.setCancelable(false);
                                        dialog.show();
                                        new Login_MyDialog_Views(RechargeListActivity.this,
                                                "网络连接失败，请连接网络！", "fail");
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                dialog.dismiss();
                                            }
                                        }, 1000);

                                    }

                                    @Override
                                    public void onResponse(String response, int id) {
                                        JsonObject object = NetWorkUtil
                                                .sObject(response);
                                        JsonPrimitive code = object
                                                .getAsJsonPrimitive("Code");
                                        int code2 = code.getAsInt();
                                        if (code2 == 0) {
                                            // When Record is JSON null nothing is appended, but
                                            // pageIndex keeps its advanced value.
                                            if (!(object.get("Record") instanceof JsonNull)) {
                                                JsonArray array = object
                                                        .getAsJsonArray("Record");
                                                // Appended without clearing: page 2's ten records
                                                // follow page 1's, giving rows 1 to 20.
                                                for (JsonElement jsonElement : array) {
                                                    mRecords.add(new Gson()
                                                            .fromJson(
                                                                    jsonElement,
                                                                    Record.class));
                                                }
                                            }
                                            mRecordAdapter.notifyDataSetChanged();
                                        } else {
                                            pageIndex--;
                                        }
                                        // After any reply the footer is released one second later;
                                        // onError releases it at once.
                                        rechargeListRefresh.postDelayed(
                                                new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        rechargeListRefresh
                                                                .onFooterRefreshComplete();
                                                    }
                                                }, 1000);
                                    }
                                });

                    }
                });
    }

    private void initEvents() {
        // Only the back arrow goes through this class's onClick; the other layout gets its own
        // listener.
        titleLeft.setOnClickListener(this);
        mRelativeLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The menu location is stored on the application singleton before startActivity.
                // This screen is not finished, so it remains below MainContentActivity.
                MyApplication.getInstance().setMenuLocation("index");
                startActivity(new Intent(RechargeListActivity.this,
                        MainContentActivity.class));

            }
        });
    }

    private void initData() {
        // Only fills in the shared title bar: the back icon and the 充值记录 title.
        titleLeft.setImageResource(R.drawable.item_login_goback);
        titleName.setText("充值记录");
    }

    private void initViews() {
        // Each view is looked up once, and the fields are used without null checks afterwards, so
        // every id must exist in activity_recharge_list.
        loadingData = (RelativeLayout) findViewById(R.id.loading_data);
        mLinearLayout = (LinearLayout) findViewById(R.id.Recharge);
        mRelativeLayout = (RelativeLayout) findViewById(R.id.Recharge_print_stroll);

        // 头部
        titleLeft = (ImageView) findViewById(R.id.title_left);
        titleName = (TextView) findViewById(R.id.title_name);

        rechargeListRefresh = (PullToRefresh) findViewById(R.id.recharge_list_refresh);
        rechargeListLv = (MyListView) findViewById(R.id.recharge_list_lv);
    }

    @Override
    public void onClick(View v) {
        // Only title_left is handled; any other view routed here does nothing.
        switch (v.getId()) {
            case R.id.title_left:
                finish();
                break;
            default:
                break;
        }
    }

}
