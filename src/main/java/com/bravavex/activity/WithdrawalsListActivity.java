/*
 * Shows the signed-in user's withdrawal records in a pull-to-refresh list, ten records per page.
 * onCreate wires the views, binds a WithdrawalListAdapter to the shared mRecords list and posts a
 * first request for page 1. It then registers header and footer listeners that post requests of
 * the same shape. Each request serializes a Listloanerrechargerecord holding the stored "loginid"
 * to JSON and posts it to the same endpoint. The first load and a header pull replace mRecords
 * with the returned "Record" array, a footer pull appends to it, and pageIndex tracks the last
 * page asked for.
 */
package com.bravavex.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.bravavex.R;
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

public class WithdrawalsListActivity extends BaseActivity implements View.OnClickListener {
    public static final String TAG = "WithdrawalsListActivity";

    private ImageView titleLeft;
    private TextView titleName;
    /**
     * Pull-to-refresh container whose header and footer listeners drive the reloads; each pull
     * must be closed with the matching onHeaderRefreshComplete or onFooterRefreshComplete call.
     */
    private PullToRefresh withdrawalsListRefresh;
    private MyListView withdrawalsListLv;

    /**
     * Holds this activity, set first in onCreate, so the SpUtil reads and the adapter have a
     * context before any request is built.
     */
    private Context mContext;

    /**
     * Sent as the verify status by the header and footer requests: 1, as the first load sends.
     * Nothing in this class changes it.
     */
    private int autonymStatus = 1;
    private WithdrawalListAdapter mWithdrawalListAdapter;
    /**
     * Single list shared with the adapter by reference; the callbacks only clear it and add to it
     * and never reassign it, so the adapter reads the current rows.
     */
    private List<Record> mRecords = new ArrayList<Record>();
    /**
     * Loading overlay; only the first load hides it, on success or failure, and the pull handlers
     * leave it alone.
     */
    private RelativeLayout loadingData;
    /**
     * The page number last requested; the rows per page are fixed at 10 in each request. A header
     * pull resets it to 1 and each footer pull raises it by one first, so the third footer pull
     * asks for page 4, records 31 to 40.
     */
    private int pageIndex = 1;
    /**
     * Empty view for the list, found by id Withdrawals in initViews.
     */
    LinearLayout mLinearLayout;
    /**
     * Clickable layout that opens the main screen; see initEvents.
     */
    RelativeLayout mRelativeLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdrawals_list);
        mContext = this;
        // initViews must run first, because initData, initEvents and the adapter setup all
        // dereference the fields it fills, which stay null until then.
        initViews();
        initData();
        initEvents();

        // Registered as the empty view, so mLinearLayout stands in for the list while mRecords
        // holds no rows.
        withdrawalsListLv.setEmptyView(mLinearLayout);
        // The adapter keeps this same list object, so later clear and add calls on mRecords appear
        // after notifyDataSetChanged.
        mWithdrawalListAdapter = new WithdrawalListAdapter(mRecords, mContext);
        withdrawalsListLv.setAdapter(mWithdrawalListAdapter);

        //OK HTTP   根据状态获取列表
        Listloanerrechargerecord rechargeRecordSearch = new Listloanerrechargerecord();
        // The user id comes from the "loginid" value in SpUtil; every request in this class reads
        // the same key.
        rechargeRecordSearch.setUid(SpUtil.getStringValue(mContext, "loginid"));
        rechargeRecordSearch.setPage(1);
        rechargeRecordSearch.setPageSize(10);
        // The first load asks for verify status 1, the value that header and footer pulls send
        // as autonymStatus.
        rechargeRecordSearch.setVerifyStatus(1);
        // The whole search object goes out as one JSON string in a single form parameter, not as
        // separate fields.
        String request = new Gson().toJson(rechargeRecordSearch);
        OkHttpUtils
                .post()
                .url(getString(R.string.root_url) + getString(R.string.get_buyer_cash_out_record))
                .addParams("", request)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e(TAG, "" + e);
                        // Hiding the overlay here as well as in onResponse means it goes away
                        // however the first request ends.
                        loadingData.setVisibility(View.GONE);
                        // Shows a dialog for one second: the Handler posted below dismisses it
                        // after 1000 ms, and setCancelable(false) keeps the back key from closing
                        // it sooner.
                        final Dialog dialog = new Login_MyDialog_Views(WithdrawalsListActivity.this, R.style.MyDialog);
                        dialog.setCancelable(false);
                        dialog.show();
                        new Login_MyDialog_Views(WithdrawalsListActivity.this, "网络连接失败，请连接网络！", "fail");
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                dialog.dismiss();
                            }
                        }, 1000);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        loadingData.setVisibility(View.GONE);
                        Log.e(TAG, "+++++++++++++response:" + response);
                        JsonObject jsonObject = NetWorkUtil.sObject(response);
                        // Any Code other than 0 skips the parse and keeps the current rows, though
                        // the adapter is still notified below.
                        int code = jsonObject.getAsJsonPrimitive("Code").getAsInt();
                        if (code == 0) {
                            // A JSON null "Record" is skipped here. A missing key makes get return
                            // a Java null, which passes this test and is then caught by the array
                            // null check, so in both cases mRecords stays as it was.
                            if (!(jsonObject.get("Record") instanceof JsonNull)) {
                                JsonArray array = jsonObject.getAsJsonArray("Record");
                                if (array != null) {
                                    // Clearing only after a usable array arrives keeps the old
                                    // rows when the response has none; an empty array does clear
                                    // the list, which then shows the empty view.
                                    mRecords.clear();
                                    for (JsonElement element : array
                                            ) {
                                        // Gson maps each array element to one Record, whose trade
                                        // id, time, cash and status the adapter later reads.
                                        Record r = new Gson().fromJson(element, Record.class);
                                        mRecords.add(r);
                                    }
                                }

                            }
                        }
                        // Runs on every response, even one with a failing code, so the list
                        // redraws after the first load either way.
                        mWithdrawalListAdapter.notifyDataSetChanged();
                    }
                });
        withdrawalsListRefresh.setOnHeaderRefreshListener(new PullToRefresh.OnHeaderRefreshListener() {
            @Override
            public void onHeaderRefresh(PullToRefresh view) {
                // 下拉刷新从第一页重新开始
                pageIndex = 1;
                // The request is rebuilt from scratch with page 1, matching the reset above, and
                // with autonymStatus as the verify status.
                Listloanerrechargerecord rechargeRecordSearch = new Listloanerrechargerecord();
                rechargeRecordSearch.setUid(SpUtil.getStringValue(mContext, "loginid"));
                rechargeRecordSearch.setPage(1);
                rechargeRecordSearch.setPageSize(10);
                rechargeRecordSearch.setVerifyStatus(autonymStatus);
                String request = new Gson().toJson(rechargeRecordSearch);
                OkHttpUtils
                        .post()
                        .url(getString(R.string.root_url) + getString(R.string.get_buyer_cash_out_record))
                        .addParams("", request)
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                Log.e(TAG, "" + e);
                                final Dialog dialog = new Login_MyDialog_Views(WithdrawalsListActivity.this, R.style.MyDialog);
                                dialog.setCancelable(false);
                                dialog.show();
                                new Login_MyDialog_Views(WithdrawalsListActivity.this, "网络连接失败，请连接网络！", "fail");
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        dialog.dismiss();
                                    }
                                }, 1000);
                                withdrawalsListRefresh.onHeaderRefreshComplete();
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                JsonObject jsonObject = NetWorkUtil.sObject(response);
                                int code = jsonObject.getAsJsonPrimitive("Code").getAsInt();
                                // Unlike the first load, this path calls notifyDataSetChanged only
                                // for Code 0; any other code leaves the list as drawn.
                                if (code == 0) {
                                    if (!(jsonObject.get("Record") instanceof JsonNull)) {
                                        JsonArray array = jsonObject.getAsJsonArray("Record");
                                        if (array != null) {
                                            // Replaces the rows, so a header pull after three
                                            // footer pulls shrinks the list from up to 40 rows
                                            // back to at most the 10 of page 1.
                                            mRecords.clear();
                                            for (JsonElement element : array
                                                    ) {
                                                Record r = new Gson().fromJson(element, Record.class);
                                                mRecords.add(r);
                                            }
                                        }
                                    }
                                    mWithdrawalListAdapter.notifyDataSetChanged();
                                }
                                // The header indicator stays for 1000 ms after the response before
                                // it closes. A failed request closes it at once in onError.
                                withdrawalsListRefresh.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        withdrawalsListRefresh.onHeaderRefreshComplete();
                                    }
                                }, 1000);
                            }
                        });

            }
        });
        withdrawalsListRefresh.setOnFooterRefreshListener(new PullToRefresh.OnFooterRefreshListener() {
            @Override
            public void onFooterRefresh(PullToRefresh view) {
                // Raised before the request so that it names the page being asked for: after the
                // first load pageIndex is 1, so the first footer pull requests page 2.
                pageIndex++;
                Listloanerrechargerecord rechargeRecordSearch = new Listloanerrechargerecord();
                rechargeRecordSearch.setUid(SpUtil.getStringValue(mContext, "loginid"));
                rechargeRecordSearch.setPage(pageIndex);
                rechargeRecordSearch.setPageSize(10);
                rechargeRecordSearch.setVerifyStatus(autonymStatus);
                String request = new Gson().toJson(rechargeRecordSearch);
                OkHttpUtils
                        .post()
                        .url(getString(R.string.root_url) + getString(R.string.get_buyer_cash_out_record))
                        .addParams("", request)
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                Log.e(TAG, "" + e);
                                final Dialog dialog = new Login_MyDialog_Views(WithdrawalsListActivity.this, R.style.MyDialog);
                                dialog.setCancelable(false);
                                dialog.show();
                                new Login_MyDialog_Views(WithdrawalsListActivity.this, "网络连接失败，请连接网络！", "fail");
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        dialog.dismiss();
                                    }
                                }, 1000);
                                // Rolls back the increment so the next footer pull asks for the
                                // same page again: a failed request for page 3 returns pageIndex
                                // to 2, and the retry asks for 3.
                                pageIndex--;
                                withdrawalsListRefresh.onFooterRefreshComplete();
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                JsonObject jsonObject = NetWorkUtil.sObject(response);
                                int code = jsonObject.getAsJsonPrimitive("Code").getAsInt();
                                // Only a network failure rolls pageIndex back; a non-zero Code or
                                // an empty array keeps the raised value, so the next pull asks for
                                // the page after it.
                                if (code == 0) {
                                    if (!(jsonObject.get("Record") instanceof JsonNull)) {
                                        JsonArray array = jsonObject.getAsJsonArray("Record");
                                        // 加载更多：追加到已有记录之后
                                        if (array != null) {
                                            for (JsonElement element : array
                                                    ) {
                                                Record r = new Gson().fromJson(element, Record.class);
                                                mRecords.add(r);
                                            }
                                        }

                                    }
                                    mWithdrawalListAdapter.notifyDataSetChanged();
                                }
                                // The footer indicator closes 1000 ms after a response, as the
                                // header one does; on failure onError closes it at once.
                                withdrawalsListRefresh.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        withdrawalsListRefresh.onFooterRefreshComplete();
                                    }
                                }, 1000);
                            }
                        });

            }
        });


    }

    /**
     * 设置点击事件
     */
    private void initEvents() {
        // The back arrow goes through onClick, which finishes this activity.
        titleLeft.setOnClickListener(this);
        mRelativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Records "index" through MyApplication's setMenuLocation before starting
                // MainContentActivity; this activity is not finished, so it stays on the back
                // stack.
                MyApplication.getInstance().setMenuLocation("index");
                startActivity(new Intent(WithdrawalsListActivity.this, MainContentActivity.class));

            }
        });
    }

    /**
     * 为控件加载数据
     */
    private void initData() {
        titleLeft.setImageResource(R.drawable.item_login_goback);
        titleName.setText("提现记录");
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        // Each cast must match the view type declared in activity_withdrawals_list, or it fails
        // with a ClassCastException.
        loadingData = (RelativeLayout) findViewById(R.id.loading_data);
        mLinearLayout = (LinearLayout) findViewById(R.id.Withdrawals);
        mRelativeLayout = (RelativeLayout) findViewById(R.id.Withdrawals_print_stroll);
        titleLeft = (ImageView) findViewById(R.id.title_left);
        titleName = (TextView) findViewById(R.id.title_name);
        withdrawalsListRefresh = (PullToRefresh) findViewById(R.id.withdrawals_list_refresh);
        withdrawalsListLv = (MyListView) findViewById(R.id.withdrawals_list_lv);
    }

    @Override
    public void onClick(View v) {
        // Only the title back arrow is handled here; other ids reach default and do nothing, and
        // mRelativeLayout has its own listener.
        switch (v.getId()) {
            case R.id.title_left:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Adapts the shared record list to rows of item_recard, reading the list on every call so the
     * rows follow mRecords once notifyDataSetChanged runs.
     */
    public class WithdrawalListAdapter extends BaseAdapter {

        /**
         * 数据源
         */
        private List<Record> mRecords;
        private Context mContext;
        private LayoutInflater mInflater;

        public WithdrawalListAdapter(List<Record> mRecords, Context mContext) {
            this.mRecords = mRecords;
            this.mContext = mContext;
            mInflater = LayoutInflater.from(mContext);
        }

        @Override
        public int getCount() {
            // The count follows the live list, so it changes only when the activity adds rows or
            // clears them.
            return mRecords.size();
        }

        @Override
        public Object getItem(int position) {
            return mRecords.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position serves as the id, so a given id can name a different record after a
            // header pull replaces the rows.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // A recycled row already carries its ViewHolder in its tag, set once when the row was
            // inflated, so the four findViewById lookups run only for new rows.
            if (convertView != null) {
                viewHolder = (ViewHolder) convertView.getTag();
            } else {
                // Inflated with a null parent, so the inflater does not apply the layout
                // parameters of the item_recard root.
                convertView = mInflater.inflate(R.layout.item_recard, null);
                viewHolder = new ViewHolder();
                viewHolder.itemRecordTradid = (TextView) convertView.findViewById(R.id.item_record_tradid);
                viewHolder.itemRecordTime = (TextView) convertView.findViewById(R.id.item_record_time);
                viewHolder.itemRecordMoney = (TextView) convertView.findViewById(R.id.item_record_money);
                viewHolder.dealState = (TextView) convertView.findViewById(R.id.deal_state);
                convertView.setTag(viewHolder);
            }
            // All four fields are set on each call, because a recycled row still shows the values
            // of the record it held before.
            viewHolder.itemRecordTradid.setText("提现单号：" + mRecords.get(position).getTradeId());
            viewHolder.itemRecordTime.setText(mRecords.get(position).getRecordTime());
            viewHolder.itemRecordMoney.setText("￥" + mRecords.get(position).getCash());
            viewHolder.dealState.setText(mRecords.get(position).getStatus());
            return convertView;
        }

        /**
         * Caches the four TextViews of one row so that getView can reach them through the tag.
         */
        class ViewHolder {
            private TextView itemRecordTradid;
            private TextView itemRecordTime;
            private TextView itemRecordMoney;
            private TextView dealState;
        }


    }

}
