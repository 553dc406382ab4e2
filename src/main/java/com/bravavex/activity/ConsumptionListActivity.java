/*
 * Shows the user's consumption records as a paged list with pull-down refresh and pull-up load
 * more. Each of the three requests posts a UserTradeRecordPage serialized by Gson, holding a page
 * number, a page size of 10 and the UID read from shared preferences under "loginid". A response
 * whose Code is 0 and whose Trade.TradeList is not JSON null is turned element by element into
 * Trade objects in mTrades, which backs ConsumptionListAdapter. The first load and load more
 * append to mTrades, while a header refresh clears it and resets pageIndex to 1 first. A network
 * failure shows a non-cancelable message dialog that dismisses itself after one second.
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
import com.google.gson.JsonPrimitive;
import com.bravavex.R;
import com.bravavex.beans.Trade;
import com.bravavex.beans.UserTradeRecordPage;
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

public class ConsumptionListActivity extends BaseActivity implements View.OnClickListener {
    private ImageView titleLeft;
    private TextView titleName;
    private PullToRefresh consumptionRefresh;//刷新
    private MyListView consumptionLv;//消费记录ListView
    /**
     * Shared by all three response handlers and the adapter; the adapter reads it by position, so
     * each change here is followed by notifyDataSetChanged.
     */
    private List<Trade> mTrades = new ArrayList<>();
    public static final String TAG = "ConsumptionListActivity";
    private ConsumptionListAdapter mConsumptionListAdapter;//适配器
    /**
     * The page number last requested. It starts at 1 to match the first request, and each
     * load-more increments it before sending, so the first load-more asks for page 2.
     */
    private int pageIndex = 1;//加载更多的页码
    private Context mContext;
    /**
     * Loading indicator for the first request only; both outcomes of that request hide it, and the
     * refresh requests never touch it.
     */
    private RelativeLayout loadingData;
    /**
     * Empty view of the list, shown by the ListView while mTrades holds no items.
     */
    LinearLayout mLinearLayout;
    /**
     * Tap target on the empty screen that leads back to the home page.
     */
    RelativeLayout mRelativeLayout;
    View view;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consumption_list);
        mContext = this;
        initViews();
        initData();
        initEvents();
        //没有数据时显示的空布局
        consumptionLv.setEmptyView(mLinearLayout);
        // The adapter is attached before the first request is sent, because the response handler
        // calls notifyDataSetChanged on it.
        mConsumptionListAdapter = new ConsumptionListAdapter();
        consumptionLv.setAdapter(mConsumptionListAdapter);

        // Builds the page 1 request body; each listener below rebuilds the same three fields and
        // only the page number differs.
        UserTradeRecordPage userTradeRecordPage = new UserTradeRecordPage();
        userTradeRecordPage.setPage(1);
        userTradeRecordPage.setPageSize(10);
        userTradeRecordPage.setUID(SpUtil.getStringValue(mContext, "loginid"));
        Gson gson = new Gson();
        String jsonData = gson.toJson(userTradeRecordPage);
        // The whole JSON string is sent as the value of a single form parameter whose name is
        // empty.
        OkHttpUtils.post().url(getString(R.string.root_url) + getString(R.string.get_user_trade_record_list))
                .addParams("", jsonData)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Hiding the loader first means the empty view is what remains on screen
                        // when no records ever arrived.
                        loadingData.setVisibility(View.GONE);
                        Log.e(TAG, e.toString());
                        //网络连接失败提示框
                        final Dialog ldialog = new Login_MyDialog_Views(ConsumptionListActivity.this,
                                R.style.MyDialog);
                        //设置对话框外触摸操作
                        ldialog.setCancelable(false);
                        ldialog.show();
                        Login_MyDialog_Views mLogin_Dialog_Views = new Login_MyDialog_Views(
                                ConsumptionListActivity.this,
                                "网络连接失败，请连接网络！",
                                "fail");
                        //1秒自动消失
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                ldialog.dismiss();
                            }
                        }, 1000);
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        // The loader is hidden whatever the Code turns out to be, so it never
                        // stays up after a reply.
                        loadingData.setVisibility(View.GONE);
                        Log.e(TAG, response);
                        JsonObject object = NetWorkUtil.sObject(response);
                        JsonPrimitive jCode = object.getAsJsonPrimitive("Code");
                        // Code 0 is the only value that changes the list; any other value leaves
                        // mTrades and the screen as they were.
                        int Code = jCode.getAsInt();
                        if (Code == 0) {
                            JsonObject jTrade = object.getAsJsonObject("Trade");
                            // A TradeList of JSON null means no records, and then nothing is added
                            // and the adapter is not notified. Example:
                            // {"Code":0,"Trade":{"TradeList":null}} on first load leaves mTrades
                            // empty, so the empty view shows.
                            if (!(jTrade.get("TradeList") instanceof JsonNull)) {
                                JsonArray jTradeList = jTrade.getAsJsonArray("TradeList");
                                for (JsonElement trade : jTradeList) {
                                    // Each array element becomes one Trade through Gson and is
                                    // appended after any items already present.
                                    mTrades.add(new Gson().fromJson(trade, Trade.class));
                                }
                                mConsumptionListAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                });


        // Pull-down refresh reloads page 1 and replaces the list contents instead of appending.
        consumptionRefresh.setOnHeaderRefreshListener(new PullToRefresh.OnHeaderRefreshListener() {
            @Override
            public void onHeaderRefresh(PullToRefresh view) {
                UserTradeRecordPage userTradeRecordPage = new UserTradeRecordPage();
                userTradeRecordPage.setPage(1);
                userTradeRecordPage.setPageSize(10);
                userTradeRecordPage.setUID(SpUtil.getStringValue(mContext, "loginid"));
                Gson gson = new Gson();
                String jsonData = gson.toJson(userTradeRecordPage);
                OkHttpUtils.post().url(getString(R.string.root_url) + getString(R.string.get_user_trade_record_list))
                        .addParams("", jsonData)
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                Log.e(TAG, e.toString());
                                // On failure the header indicator still closes one second later,
                                // matching the timing of the success path.
                                consumptionRefresh.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        consumptionRefresh.onHeaderRefreshComplete();
                                    }
                                }, 1000);
                                LayoutInflater.from(mContext).inflate(R.layout.activity_foot_print, null);
                                //网络连接失败提示框
                                final Dialog ldialog = new Login_MyDialog_Views(mContext,
                                        R.style.MyDialog);
                                //设置对话框外触摸操作
                                ldialog.setCancelable(false);
                                ldialog.show();
                                Login_MyDialog_Views mLogin_Dialog_Views = new Login_MyDialog_Views(
                                        mContext,
                                        "网络连接失败，请连接网络！",
                                        "");
                                //1秒自动消失
                                new Handler().postDelayed(new Runnable() {
                                    public void run() {
                                        ldialog.dismiss();
                                    }
                                }, 1000);
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                JsonObject object = NetWorkUtil.sObject(response);
                                JsonPrimitive jCode = object.getAsJsonPrimitive("Code");
                                int Code = jCode.getAsInt();
                                if (Code == 0) {
                                    JsonObject jTrade = object.getAsJsonObject("Trade");
                                    if (!(jTrade.get("TradeList") instanceof JsonNull)) {
                                        JsonArray jTradeList = jTrade.getAsJsonArray("TradeList");
                                        // Clearing happens only after a non-null TradeList
                                        // arrived, so a failed request, a non-zero Code or a null
                                        // TradeList keeps the rows already shown, while an empty
                                        // array clears them.
                                        mTrades.clear();
                                        // Resetting here makes later load more requests count from
                                        // page 2 again. Example: after pages 1 to 3 pageIndex is
                                        // 3; a refresh sets it to 1 and the next pull-up asks for
                                        // page 2.
                                        pageIndex = 1;
                                        for (JsonElement trade : jTradeList) {
                                            mTrades.add(new Gson().fromJson(trade, Trade.class));
                                        }
                                        mConsumptionListAdapter.notifyDataSetChanged();
                                    }
                                }
                                // Runs whatever the Code, so the header indicator closes about one
                                // second after any response that parses.
                                consumptionRefresh.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        consumptionRefresh.onHeaderRefreshComplete();
                                    }
                                }, 1000);
                            }
                        });
            }
        });


        // Pull-up load more asks for the page after pageIndex and appends its records below the
        // current ones.
        consumptionRefresh.setOnFooterRefreshListener(new PullToRefresh.OnFooterRefreshListener() {
            @Override
            public void onFooterRefresh(PullToRefresh view) {
                // Incremented before the body is built, so the request carries the new page
                // number; the error handler undoes it.
                pageIndex++;
                UserTradeRecordPage userTradeRecordPage = new UserTradeRecordPage();
                userTradeRecordPage.setPage(pageIndex);
                userTradeRecordPage.setPageSize(10);
                userTradeRecordPage.setUID(SpUtil.getStringValue(mContext, "loginid"));
                Gson gson = new Gson();
                String jsonData = gson.toJson(userTradeRecordPage);
                OkHttpUtils.post().url(getString(R.string.root_url) + getString(R.string.get_user_trade_record_list))
                        .addParams("", jsonData)
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                Log.e(TAG, e.toString());
                                // Rolling back on a network error lets the next pull-up retry the
                                // same page instead of skipping it. Example: pageIndex 2 becomes 3
                                // for the request, the request fails, it returns to 2, and the
                                // retry asks for page 3 again.
                                pageIndex--;
                                // On error the footer indicator closes at once, unlike the
                                // one-second delay after a response.
                                consumptionRefresh.onFooterRefreshComplete();
                                //网络连接失败提示框
                                final Dialog ldialog = new Login_MyDialog_Views(ConsumptionListActivity.this,
                                        R.style.MyDialog);
                                //设置对话框外触摸操作
                                ldialog.setCancelable(false);
                                ldialog.show();
                                Login_MyDialog_Views mLogin_Dialog_Views = new Login_MyDialog_Views(
                                        ConsumptionListActivity.this,
                                        "网络连接失败，请连接网络！",
                                        "fail");
                                //1秒自动消失
                                new Handler().postDelayed(new Runnable() {
                                    public void run() {
                                        ldialog.dismiss();
                                    }
                                }, 1000);
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                JsonObject object = NetWorkUtil.sObject(response);
                                JsonPrimitive jCode = object.getAsJsonPrimitive("Code");
                                int Code = jCode.getAsInt();
                                if (Code == 0) {
                                    JsonObject jTrade = object.getAsJsonObject("Trade");
                                    if (!(jTrade.get("TradeList") instanceof JsonNull)) {
                                        JsonArray jTradeList = jTrade.getAsJsonArray("TradeList");
                                        // New records go after the earlier pages in the order the
                                        // server sent them; rows already in mTrades are not
                                        // compared, so a record sent twice shows twice.
                                        for (JsonElement trade : jTradeList) {
                                            mTrades.add(new Gson().fromJson(trade, Trade.class));
                                        }
                                        mConsumptionListAdapter.notifyDataSetChanged();
                                    }
                                }
                                // Closes the footer indicator about one second after any response
                                // that parses, whether or not records were added.
                                consumptionRefresh.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        consumptionRefresh.onFooterRefreshComplete();
                                    }
                                }, 1000);
                            }
                        });
            }
        });
    }


    /**
     * Adapter over mTrades that uses the position as item id and reuses row views through a
     * ViewHolder kept in each row's tag.
     */
    private class ConsumptionListAdapter extends BaseAdapter {


        @Override
        public int getCount() {
            return mTrades.size();
        }

        @Override
        public Object getItem(int position) {
            return mTrades.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            // A recycled row already carries the ViewHolder set in its tag when it was first
            // inflated, so only new rows pay for the findViewById lookups.
            if (convertView != null) {
                viewHolder = (ViewHolder) convertView.getTag();
            } else {
                // Inflated with a null parent, so the item layout's root layout params are not
                // resolved against the list.
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_recard, null);
                viewHolder = new ViewHolder();
                viewHolder.itemRecordTradid = (TextView) convertView.findViewById(R.id.item_record_tradid);//订单号
                viewHolder.itemRecordTime = (TextView) convertView.findViewById(R.id.item_record_time);//交易时间
                viewHolder.itemRecordMoney = (TextView) convertView.findViewById(R.id.item_record_money);//金额
                viewHolder.dealState = (TextView) convertView.findViewById(R.id.deal_state);//状态
                convertView.setTag(viewHolder);
            }
            // The state column is hidden on every bind, recycled rows included, since this list
            // shows no trade state.
            viewHolder.dealState.setVisibility(View.GONE);
            viewHolder.itemRecordTradid.setText("订单号：" + mTrades.get(position).getTradeCode());
            // substring from 0 to the full length yields the whole string, so the complete record
            // time is shown.
            viewHolder.itemRecordTime.setText(mTrades.get(position).getRecordTime().substring(0, mTrades.get(position).getRecordTime().length()));
            //金额去掉最后一位后显示
            if (mTrades.get(position).getCost() != null) {
                // Example: a Cost of "25.00" loses its last character and is shown as "￥25.0".
                viewHolder.itemRecordMoney.setText("￥" + mTrades.get(position).getCost().substring(0, mTrades.get(position).getCost().length() - 1));//金额
            } else {
                // A null Cost is shown as "￥0".
                viewHolder.itemRecordMoney.setText("￥" + 0);//金额
            }
            return convertView;
        }

        /**
         * Holds the four row views found once per inflated row.
         */
        class ViewHolder {
            private TextView itemRecordTradid;//订单号
            private TextView itemRecordTime;//交易时间
            private TextView itemRecordMoney;//金额
            private TextView dealState;//状态

        }
    }

    /**
     * Only the back arrow uses this activity's onClick; the empty view's tap target has its own
     * listener.
     */
    private void initEvents() {
        titleLeft.setOnClickListener(this);
        //找不到数据的时候点击回到首页
        mRelativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The menu location is set before the start, so it already reads "index" when
                // MainContentActivity is created.
                MyApplication.getInstance().setMenuLocation("index");
                startActivity(new Intent(ConsumptionListActivity.this, MainContentActivity.class));
            }
        });
    }

    private void initData() {
        titleLeft.setImageResource(R.drawable.item_login_goback);//返回图标
        titleName.setText("消费记录");

    }

    private void initViews() {
        mLinearLayout=(LinearLayout) findViewById(R.id.Consumption);
        mRelativeLayout=(RelativeLayout) findViewById(R.id.Consumption_print_stroll);
        titleLeft = (ImageView) findViewById(R.id.title_left);
        titleName = (TextView) findViewById(R.id.title_name);
        consumptionRefresh = (PullToRefresh) findViewById(R.id.consumption_refresh);
        consumptionLv = (MyListView) findViewById(R.id.consumption_lv);
        loadingData = (RelativeLayout) findViewById(R.id.loading_data);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on view id; the title back arrow is the only view registered with this
        // listener, and it closes the screen.
        switch (v.getId()) {
            case R.id.title_left://返回
                finish();
                break;
        }
    }

}
