/*
 * Shows the signed-in user's orders in a RecyclerView whose adapter holds one shared list,
 * mSimpleOrders; every loader clears or appends to that list in place and then calls
 * notifyDataSetChanged. Each network load sends the same GET to the order search endpoint, with
 * the stored login id as uid and the mSearch object serialized to JSON, and reads Code and Data
 * from the reply. updata picks a tab by position and sets flag, which fixes the page size and the
 * order state kept (any, 20 or 16) when the pull-to-refresh header reloads page 1 or the footer
 * appends the next page. onResume calls fetchData, which either takes orders from the fragment
 * arguments once or reloads page 1 with no filter. onCreateView must run before any of this,
 * because the callbacks use the views and the adapter it sets up.
 */
package com.bravavex.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.bravavex.Interface.Engine;
import com.bravavex.R;
import com.bravavex.activity.MainContentActivity;
import com.bravavex.adapter.OrderListItemAdapter;
import com.bravavex.beans.OrderListProduct;
import com.bravavex.beans.SimpleOrder;
import com.bravavex.beans.search;
import android.support.v7.widget.DividerItemDecoration;
import com.bravavex.utils.MyApplication;
import com.bravavex.utils.NetWorkUtil;
import com.bravavex.utils.SpUtil;
import com.bravavex.view.Login_MyDialog_Views;
import com.bravavex.view.PullToRefresh;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Network callbacks write to the views and to the shared list directly. They therefore rely on
 * onCreateView having inflated the layout, found the views and built the adapter before any
 * request is sent.
 */
public class OrderListAllFragment extends LazyFragment{
    public static final String TAG = "OrderListAllFragment";
    private View view;
    /**
     * The adapter is built with this exact list object, so loaders must clear and add to it, never
     * replace it. A change appears on screen only after
     * mOrderListItemAdapter.notifyDataSetChanged() is called.
     */
    private List<SimpleOrder> mSimpleOrders = new ArrayList<>();
    private OrderListItemAdapter mOrderListItemAdapter;
    private RecyclerView orderListRv;
    /**
     * Only updata fills this, for positions 3 to 7, with fixed entries. fetchData replaces it with
     * a new empty list on every call, so it stays null until the first fetchData runs.
     */
    private List<OrderListProduct> mListProducts;
    private LinearLayoutManager mLinearLayoutManager;
    private RelativeLayout orderListEmpty;
    private RelativeLayout loadingData;
    private RelativeLayout orderListLogin;//去登录
    private boolean isPrepared;
    private Context mContext;

    private PullToRefresh orderListAllRefresh;
    private BGARefreshLayout allOrderRefresh;
    /**
     * One request object shared by every load. Each load sets keyword, state, page index and page
     * size again before Gson serializes it, so nothing carries over from an earlier request except
     * what is set again.
     */
    private search mSearch = new search();
    /**
     * Page index of the last page a footer pull asked for. updata and a successful header or
     * fetchData load reset it to 1. A footer pull raises it by one before its request and lowers
     * it again if the request fails. Example: with pages at 1, a footer pull requests page 2; on a
     * network error pages goes back to 1.
     */
    private int pages = 1;
    /**
     * Picks the filter the refresh listeners apply: 0 keeps every order with page size 10, 1 keeps
     * only state 20 and 2 keeps only state 16, both with page size 1000. Only updata changes it.
     * fetchData leaves it as it is, so later pulls still use the tab last chosen in updata.
     */
    private int flag = 0;//0：全部，1：待发货
    private Activity activity = getActivity();
    private MyApplication mApplication;

    private Engine mEngine;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        view = inflater.inflate(R.layout.fragment_order_list_item, container, false);
        mContext = getContext();
        // Views must be looked up here, before initData puts a click listener on orderListLogin
        // and before the adapter and refresh listeners below are attached to them.
        initViews();
        isPrepared = true;
        initData();

        //初始化数据
        mOrderListItemAdapter = new OrderListItemAdapter(getContext(), mSimpleOrders);
        orderListRv.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter draws from mSimpleOrders, which is empty until fetchData or updata fills it.
        orderListRv.setAdapter(mOrderListItemAdapter);
        orderListRv.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));//分割线
        // A footer pull loads the next page for the current flag and adds it to the end. The list
        // is not cleared first, so orders already shown stay above the new ones.
        orderListAllRefresh.setOnFooterRefreshListener(new PullToRefresh.OnFooterRefreshListener() {
            @Override
            public void onFooterRefresh(PullToRefresh view) {
                // flag 0: the next page of 10 orders, every order kept.
                if(flag == 0){
                    mSearch.setKeyword("");
                    mSearch.setState(0);
                    // pages is raised before the request so the new page number goes out in the
                    // search JSON. onError lowers it again, so the next pull asks for the same
                    // page. Example: pages 3 requests page 4, and a failure returns pages to 3.
                    pages++;
                    mSearch.setPageIndex(pages);
                    mSearch.setPageSize(10);
                    // Gson turns mSearch into the JSON string sent as the search query parameter.
                    // The uid parameter is the login id stored under "loginid" through SpUtil.
                    String request = new Gson().toJson(mSearch);
                    OkHttpUtils
                            .get()
                            .url(getString(R.string.root_url) + getString(R.string.search_order))
                            .addParams("uid", SpUtil.getStringValue(getContext(), "loginid"))
                            .addParams("search", request)
                            .build()
                            .execute(new StringCallback() {
                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    Log.e(TAG, "e:" + e);
                                    pages--;
                                    // On failure the footer indicator stops at once. On a reply it
                                    // stops one second later through postDelayed.
                                    orderListAllRefresh.onFooterRefreshComplete();
                                    //数据获取失败提示语
                                    if (getActivity() == null) return;
                                    // The dialog needs the hosting activity, so the getActivity()
                                    // null check just before this skips it once the fragment is
                                    // detached. The paging rollback and the indicator stop above
                                    // still happen in that case.
                                    final Dialog dialog = new Login_MyDialog_Views(getActivity(), R.style.MyDialog);
                                    // The message dialog cannot be cancelled by the user. A
                                    // Handler closes it 1000 ms after it is shown.
                                    dialog.setCancelable(false);
                                    dialog.show();
                                    Login_MyDialog_Views view = new Login_MyDialog_Views(getActivity(), "网络连接失败，请连接网络！", "fail");
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            dialog.dismiss();
                                        }
                                    }, 1000);
                                }

                                @Override
                                public void onResponse(String response, int id) {
                                    Log.e(TAG, "search:response:" + response);
                                    // NetWorkUtil.sObject turns the raw body into a JsonObject.
                                    // Only Code 0 adds data. Any other code adds nothing, and
                                    // pages keeps the increment made before the request.
                                    JsonObject object = NetWorkUtil.sObject(response);
                                    JsonPrimitive codePrimitive = object.getAsJsonPrimitive("Code");
                                    int code = codePrimitive.getAsInt();
                                    if (code == 0){
                                        JsonPrimitive totalPrimitive = object.getAsJsonPrimitive("Total");
                                        int total = totalPrimitive.getAsInt();
                                        JsonArray array = object.getAsJsonArray("Data");
                                        // Gson turns each Data element into one SimpleOrder,
                                        // appended in the order the reply lists them.
                                        for (JsonElement element:array) {
                                            mSimpleOrders.add(new Gson().fromJson(element, SimpleOrder.class));
                                        }
                                        mOrderListItemAdapter.notifyDataSetChanged();
                                    }
                                    // The footer completes one second after the reply, posted on
                                    // the refresh view's own message queue, whatever Code was.
                                    orderListAllRefresh.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            orderListAllRefresh.onFooterRefreshComplete();
                                        }
                                    }, 1000);
                                }
                            });

                }else if(flag == 1){
                    // flag 1 sends the same search as flag 0 but with page size 1000, and filters
                    // on the client.
                    mSearch.setKeyword("");
                    mSearch.setState(0);
                    // The page is still advanced, so a footer pull after a fresh load asks for
                    // page 2 at size 1000.
                    pages++;
                    mSearch.setPageIndex(pages);
                    mSearch.setPageSize(1000);
                    String request = new Gson().toJson(mSearch);
                    OkHttpUtils
                            .get()
                            .url(getString(R.string.root_url) + getString(R.string.search_order))
                            .addParams("uid", SpUtil.getStringValue(getContext(), "loginid"))
                            .addParams("search", request)
                            .build()
                            .execute(new StringCallback() {
                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    Log.e(TAG, "e:" + e);
                                    // Same rollback as the flag 0 footer, so a retry asks for the
                                    // same page.
                                    pages--;
                                    orderListAllRefresh.onFooterRefreshComplete();
                      //数据获取失败提示语
                                    if (getActivity() == null) return;
                                    final Dialog dialog = new Login_MyDialog_Views(getActivity(), R.style.MyDialog);
                                    dialog.setCancelable(false);
                                    dialog.show();
                                    Login_MyDialog_Views view = new Login_MyDialog_Views(getActivity(), "网络连接失败，请连接网络！", "fail");
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            dialog.dismiss();
                                        }
                                    }, 1000);
                                }

                                @Override
                                public void onResponse(String response, int id) {
                                    Log.e(TAG, "search:response:" + response);
                                    JsonObject object = NetWorkUtil.sObject(response);
                                    JsonPrimitive codePrimitive = object.getAsJsonPrimitive("Code");
                                    int code = codePrimitive.getAsInt();
                                    if (code == 0){
                                        JsonPrimitive totalPrimitive = object.getAsJsonPrimitive("Total");
                                        int total = totalPrimitive.getAsInt();
                                        JsonArray array = object.getAsJsonArray("Data");
                                        for (JsonElement element:array) {
                                            SimpleOrder simpleOrder = new Gson().fromJson(element, SimpleOrder.class);
                                            // Only orders whose getOrderState() is 20 are
                                            // appended. Example: a page with orders in states 20,
                                            // 16 and 20 adds two rows.
                                            if(simpleOrder.getOrderState() == 20){
                                                mSimpleOrders.add(simpleOrder);
                                            }
                                        }
                                        mOrderListItemAdapter.notifyDataSetChanged();
                                    }
                                    orderListAllRefresh.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            orderListAllRefresh.onFooterRefreshComplete();
                                        }
                                    }, 1000);
                                }
                            });

                }else if(flag == 2){
                    // flag 2 matches the flag 1 footer in page size and paging, but keeps state 16
                    // instead of 20.
                    mSearch.setKeyword("");
                    mSearch.setState(0);
                    pages++;
                    mSearch.setPageIndex(pages);
                    mSearch.setPageSize(1000);
                    String request = new Gson().toJson(mSearch);
                    OkHttpUtils
                            .get()
                            .url(getString(R.string.root_url) + getString(R.string.search_order))
                            .addParams("uid", SpUtil.getStringValue(getContext(), "loginid"))
                            .addParams("search", request)
                            .build()
                            .execute(new StringCallback() {
                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    Log.e(TAG, "e:" + e);
                                    // Undoes the pages increment made before this request.
                                    pages--;
                                    orderListAllRefresh.onFooterRefreshComplete();
                      //数据获取失败提示语
                                    if (getActivity() == null) return;
                                    final Dialog dialog = new Login_MyDialog_Views(getActivity(), R.style.MyDialog);
                                    dialog.setCancelable(false);
                                    dialog.show();
                                    Login_MyDialog_Views view = new Login_MyDialog_Views(getActivity(), "网络连接失败，请连接网络！", "fail");
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            dialog.dismiss();
                                        }
                                    }, 1000);
                                }

                                @Override
                                public void onResponse(String response, int id) {
                                    Log.e(TAG, "search:response:" + response);
                                    JsonObject object = NetWorkUtil.sObject(response);
                                    JsonPrimitive codePrimitive = object.getAsJsonPrimitive("Code");
                                    int code = codePrimitive.getAsInt();
                                    if (code == 0){
                                        JsonPrimitive totalPrimitive = object.getAsJsonPrimitive("Total");
                                        int total = totalPrimitive.getAsInt();
                                        JsonArray array = object.getAsJsonArray("Data");
                                        for (JsonElement element:array) {
                                            SimpleOrder simpleOrder = new Gson().fromJson(element, SimpleOrder.class);
                                            // Only state 16 is kept. Example: states 16, 20 and 16
                                            // in a page add two rows.
                                            if(simpleOrder.getOrderState() == 16){
                                                mSimpleOrders.add(simpleOrder);
                                            }
                                        }
                                        mOrderListItemAdapter.notifyDataSetChanged();
                                    }
                                    orderListAllRefresh.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            orderListAllRefresh.onFooterRefreshComplete();
                                        }
                                    }, 1000);
                                }
                            });

                }
            }
        });
        // A header pull reloads page 1 for the current flag and replaces the list contents with
        // it.
        orderListAllRefresh.setOnHeaderRefreshListener(new PullToRefresh.OnHeaderRefreshListener() {
            @Override
            public void onHeaderRefresh(PullToRefresh view) {
                if(flag == 0){
                    mSearch.setKeyword("");
                    mSearch.setState(0);
                    // The page index is fixed to 1 here, and pages itself is reset only when a
                    // reply with Code 0 arrives. A failed header pull therefore leaves the footer
                    // position unchanged.
                    mSearch.setPageIndex(1);
                    mSearch.setPageSize(10);
                    String request = new Gson().toJson(mSearch);
                    OkHttpUtils
                            .get()
                            .url(getString(R.string.root_url) + getString(R.string.search_order))
                            .addParams("uid", SpUtil.getStringValue(getContext(), "loginid"))
                            .addParams("search", request)
                            .build()
                            .execute(new StringCallback() {
                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    Log.e(TAG, "e:" + e);
                                    // There is no pages rollback here, because a header pull never
                                    // raised it.
                                    orderListAllRefresh.onHeaderRefreshComplete();
                                    //数据获取失败提示语
                                    if (getActivity() == null) return;
                                    final Dialog dialog = new Login_MyDialog_Views(getActivity(), R.style.MyDialog);
                                    dialog.setCancelable(false);
                                    dialog.show();
                                    Login_MyDialog_Views view = new Login_MyDialog_Views(getActivity(), "网络连接失败，请连接网络！", "fail");
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            dialog.dismiss();
                                        }
                                    }, 1000);
                                }

                                @Override
                                public void onResponse(String response, int id) {
                                    Log.e(TAG, "search:response:" + response);
                                    JsonObject object = NetWorkUtil.sObject(response);
                                    JsonPrimitive codePrimitive = object.getAsJsonPrimitive("Code");
                                    int code = codePrimitive.getAsInt();
                                    if (code == 0){
                                        JsonPrimitive totalPrimitive = object.getAsJsonPrimitive("Total");
                                        int total = totalPrimitive.getAsInt();
                                        JsonArray array = object.getAsJsonArray("Data");
                                        // Clearing happens only after Code 0 is seen, so a failed
                                        // or rejected reload keeps the orders already on screen.
                                        mSimpleOrders.clear();
                                        // Once page 1 is shown again, the next footer pull asks
                                        // for page 2.
                                        pages = 1;
                                        for (JsonElement element:array) {
                                            mSimpleOrders.add(new Gson().fromJson(element, SimpleOrder.class));
                                        }
                                        mOrderListItemAdapter.notifyDataSetChanged();
                                    }
                                    // The header indicator stops one second after any reply, and
                                    // at once on a network error.
                                    orderListAllRefresh.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            orderListAllRefresh.onHeaderRefreshComplete();
                                        }
                                    }, 1000);
                                }
                            });

                }else if(flag == 1){
                    // Header reload for flag 1: page 1 at size 1000, kept rows filtered below.
                    mSearch.setKeyword("");
                    mSearch.setState(0);
                    mSearch.setPageIndex(1);
                    mSearch.setPageSize(1000);
                    String request = new Gson().toJson(mSearch);
                    OkHttpUtils
                            .get()
                            .url(getString(R.string.root_url) + getString(R.string.search_order))
                            .addParams("uid", SpUtil.getStringValue(getContext(), "loginid"))
                            .addParams("search", request)
                            .build()
                            .execute(new StringCallback() {
                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    Log.e(TAG, "e:" + e);
                                    // As with flag 0, the header stops at once on failure and no
                                    // paging state changes.
                                    orderListAllRefresh.onHeaderRefreshComplete();
                                    //数据获取失败提示语
                                    if (getActivity() == null) return;
                                    final Dialog dialog = new Login_MyDialog_Views(getActivity(), R.style.MyDialog);
                                    dialog.setCancelable(false);
                                    dialog.show();
                                    Login_MyDialog_Views view = new Login_MyDialog_Views(getActivity(), "网络连接失败，请连接网络！", "fail");
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            dialog.dismiss();
                                        }
                                    }, 1000);
                                }

                                @Override
                                public void onResponse(String response, int id) {
                                    Log.e(TAG, "search:response:" + response);
                                    JsonObject object = NetWorkUtil.sObject(response);
                                    JsonPrimitive codePrimitive = object.getAsJsonPrimitive("Code");
                                    int code = codePrimitive.getAsInt();
                                    if (code == 0){
                                        JsonPrimitive totalPrimitive = object.getAsJsonPrimitive("Total");
                                        int total = totalPrimitive.getAsInt();
                                        JsonArray array = object.getAsJsonArray("Data");
                                        // As in flag 0, the old rows are dropped only once the
                                        // reply has Code 0.
                                        mSimpleOrders.clear();
                                        pages = 1;
                                        for (JsonElement element:array) {
                                            SimpleOrder simpleOrder = new Gson().fromJson(element, SimpleOrder.class);
                                            // Keeps only state 20 from the reloaded page, the same
                                            // rule as the flag 1 footer and updata position 1.
                                            if(simpleOrder.getOrderState() == 20){
                                                mSimpleOrders.add(simpleOrder);
                                            }
                                        }
                                        mOrderListItemAdapter.notifyDataSetChanged();
                                    }
                                    orderListAllRefresh.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            orderListAllRefresh.onHeaderRefreshComplete();
                                        }
                                    }, 1000);
                                }
                            });

                }else if(flag == 2){
                    // Header reload for flag 2: the same request as flag 1, filtered to state 16
                    // below.
                    mSearch.setKeyword("");
                    mSearch.setState(0);
                    mSearch.setPageIndex(1);
                    mSearch.setPageSize(1000);
                    String request = new Gson().toJson(mSearch);
                    OkHttpUtils
                            .get()
                            .url(getString(R.string.root_url) + getString(R.string.search_order))
                            .addParams("uid", SpUtil.getStringValue(getContext(), "loginid"))
                            .addParams("search", request)
                            .build()
                            .execute(new StringCallback() {
                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    Log.e(TAG, "e:" + e);
                                    // Stops the header indicator immediately. The message dialog
                                    // follows only while the fragment is attached.
                                    orderListAllRefresh.onHeaderRefreshComplete();
                                    //数据获取失败提示语
                                    if (getActivity() == null) return;
                                    final Dialog dialog = new Login_MyDialog_Views(getActivity(), R.style.MyDialog);
                                    dialog.setCancelable(false);
                                    dialog.show();
                                    Login_MyDialog_Views view = new Login_MyDialog_Views(getActivity(), "网络连接失败，请连接网络！", "fail");
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            dialog.dismiss();
                                        }
                                    }, 1000);
                                }

                                @Override
                                public void onResponse(String response, int id) {
                                    Log.e(TAG, "search:response:" + response);
                                    JsonObject object = NetWorkUtil.sObject(response);
                                    JsonPrimitive codePrimitive = object.getAsJsonPrimitive("Code");
                                    int code = codePrimitive.getAsInt();
                                    if (code == 0){
                                        JsonPrimitive totalPrimitive = object.getAsJsonPrimitive("Total");
                                        int total = totalPrimitive.getAsInt();
                                        JsonArray array = object.getAsJsonArray("Data");
                                        // The old rows are cleared only after a Code 0 reply, and
                                        // pages goes back to 1 so footer paging restarts.
                                        mSimpleOrders.clear();
                                        pages = 1;
                                        for (JsonElement element:array) {
                                            SimpleOrder simpleOrder = new Gson().fromJson(element, SimpleOrder.class);
                                            // Keeps only state 16, the same rule as the flag 2
                                            // footer and updata position 2.
                                            if(simpleOrder.getOrderState() == 16){
                                                mSimpleOrders.add(simpleOrder);
                                            }
                                        }
                                        mOrderListItemAdapter.notifyDataSetChanged();
                                    }
                                    orderListAllRefresh.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            orderListAllRefresh.onHeaderRefreshComplete();
                                        }
                                    }, 1000);
                                }
                            });

                }
            }
        });

        return view;
    }
    /**
     * Switches the list to tab position. Positions 0 to 2 start a fresh network load and set the
     * matching flag. Positions 3 to 7 add fixed OrderListProduct entries to mListProducts without
     * any request. Any other position only empties the list and shows the loading view.
     */
    public void updata(int position) {
        // removeAll called with the list itself empties it. The adapter sees this only at the next
        // notifyDataSetChanged call.
        mSimpleOrders.removeAll(mSimpleOrders);

        // The loading view stays up until the request ends; onResponse and onError hide it first.
        loadingData.setVisibility(View.VISIBLE);
        // Tab 0: pages goes back to 1 and flag to 0, so later pulls use page size 10 with no state
        // filter.
        if(position == 0){
            pages = 1;
            flag = 0;
            mSearch.setKeyword("");
            mSearch.setState(0);
            mSearch.setPageIndex(1);
            mSearch.setPageSize(10);
            String request = new Gson().toJson(mSearch);
            OkHttpUtils
                    .get()
                    .url(getString(R.string.root_url) + getString(R.string.search_order))
                    .addParams("uid", SpUtil.getStringValue(getContext(), "loginid"))
                    .addParams("search", request)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // The loading view is hidden before the detached check, so it is
                            // hidden even when no dialog can be shown.
                            loadingData.setVisibility(View.GONE);
                            Log.e(TAG, "e:" + e);
                            //数据获取失败提示语
                            if (getActivity() == null) return;
                            final Dialog dialog = new Login_MyDialog_Views(getActivity(), R.style.MyDialog);
                            dialog.setCancelable(false);
                            dialog.show();
                            Login_MyDialog_Views view = new Login_MyDialog_Views(getActivity(), "网络连接失败，请连接网络！", "fail");
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    dialog.dismiss();
                                }
                            }, 1000);
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            Log.e(TAG, "search:response:" + response);
                            loadingData.setVisibility(View.GONE);
                            JsonObject object = NetWorkUtil.sObject(response);
                            JsonPrimitive codePrimitive = object.getAsJsonPrimitive("Code");
                            int code = codePrimitive.getAsInt();
                            if (code == 0){
                                JsonPrimitive totalPrimitive = object.getAsJsonPrimitive("Total");
                                int total = totalPrimitive.getAsInt();
                                JsonArray array = object.getAsJsonArray("Data");
                                // Appends to the list emptied at the start of updata, so the
                                // result is page 1 alone.
                                for (JsonElement element:array) {
                                    mSimpleOrders.add(new Gson().fromJson(element, SimpleOrder.class));
                                }
                                mOrderListItemAdapter.notifyDataSetChanged();
                            }
                            // After every reply, whatever Code was, the empty view follows the
                            // list. A rejected reply leaves the list empty and so shows it.
                            if(!mSimpleOrders.isEmpty()){
                                orderListEmpty.setVisibility(View.GONE);
                            }else{
                                orderListEmpty.setVisibility(View.VISIBLE);
                            }
                        }
                    });
        }else if(position == 1){
            // Tab 1: flag 1 makes later pulls use page size 1000 and keep state 20.
            pages = 1;
            flag = 1;
            mSearch.setKeyword("");
            mSearch.setState(0);
            mSearch.setPageIndex(1);
            // Up to 1000 orders are asked for in one page, because rows are filtered on the client
            // below.
            mSearch.setPageSize(1000);
            String request = new Gson().toJson(mSearch);
            OkHttpUtils
                    .get()
                    .url(getString(R.string.root_url) + getString(R.string.search_order))
                    .addParams("uid", SpUtil.getStringValue(getContext(), "loginid"))
                    .addParams("search", request)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            loadingData.setVisibility(View.GONE);
                            Log.e(TAG, "e:" + e);
                            //数据获取失败提示语
                            if (getActivity() == null) return;
                            final Dialog dialog = new Login_MyDialog_Views(getActivity(), R.style.MyDialog);
                            dialog.setCancelable(false);
                            dialog.show();
                            Login_MyDialog_Views view = new Login_MyDialog_Views(getActivity(), "网络连接失败，请连接网络！", "fail");
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    dialog.dismiss();
                                }
                            }, 1000);
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            // The loading view is hidden first thing, so it never outlasts the
                            // reply.
                            loadingData.setVisibility(View.GONE);
                            Log.e(TAG, "search:response:" + response);
                            JsonObject object = NetWorkUtil.sObject(response);
                            JsonPrimitive codePrimitive = object.getAsJsonPrimitive("Code");
                            int code = codePrimitive.getAsInt();
                            if (code == 0){
                                JsonPrimitive totalPrimitive = object.getAsJsonPrimitive("Total");
                                int total = totalPrimitive.getAsInt();
                                JsonArray array = object.getAsJsonArray("Data");
                                for (JsonElement element:array) {
                                    SimpleOrder simpleOrder = new Gson().fromJson(element, SimpleOrder.class);
                                    // Each kept order is also logged with its toString output.
                                    if(simpleOrder.getOrderState() == 20){
                                        Log.e(TAG, "待发货：" + simpleOrder.toString());
                                        mSimpleOrders.add(simpleOrder);
                                    }
                                }
                                mOrderListItemAdapter.notifyDataSetChanged();
                            }
                            // With the filter applied, a reply full of orders can still leave the
                            // list empty and show the empty view.
                            if(!mSimpleOrders.isEmpty()){
                                orderListEmpty.setVisibility(View.GONE);
                            }else{
                                orderListEmpty.setVisibility(View.VISIBLE);
                            }
                        }
                    });
        }else if(position == 2){
            pages = 1;
            // Tab 2: flag 2 makes later pulls use page size 1000 and keep state 16.
            flag = 2;
            mSearch.setKeyword("");
            mSearch.setState(0);
            mSearch.setPageIndex(1);
            mSearch.setPageSize(1000);
            String request = new Gson().toJson(mSearch);
            OkHttpUtils
                    .get()
                    .url(getString(R.string.root_url) + getString(R.string.search_order))
                    .addParams("uid", SpUtil.getStringValue(getContext(), "loginid"))
                    .addParams("search", request)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // The loading view goes away even if the request fails while the
                            // fragment is detached.
                            loadingData.setVisibility(View.GONE);
                            Log.e(TAG, "e:" + e);
                            //数据获取失败提示语
                            if (getActivity() == null) return;
                            final Dialog dialog = new Login_MyDialog_Views(getActivity(), R.style.MyDialog);
                            dialog.setCancelable(false);
                            dialog.show();
                            Login_MyDialog_Views view = new Login_MyDialog_Views(getActivity(), "网络连接失败，请连接网络！", "fail");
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
                            Log.e(TAG, "search:response:" + response);
                            JsonObject object = NetWorkUtil.sObject(response);
                            JsonPrimitive codePrimitive = object.getAsJsonPrimitive("Code");
                            int code = codePrimitive.getAsInt();
                            if (code == 0){
                                JsonPrimitive totalPrimitive = object.getAsJsonPrimitive("Total");
                                int total = totalPrimitive.getAsInt();
                                JsonArray array = object.getAsJsonArray("Data");
                                for (JsonElement element:array) {
                                    SimpleOrder simpleOrder = new Gson().fromJson(element, SimpleOrder.class);
                                    // On its first load this tab keeps only orders in state 16, as
                                    // its refresh listeners do.
                                    if(simpleOrder.getOrderState() == 16){
                                        mSimpleOrders.add(simpleOrder);
                                    }
                                }
                                mOrderListItemAdapter.notifyDataSetChanged();
                            }
                            // Toggled after every reply, as for tabs 0 and 1.
                            if(!mSimpleOrders.isEmpty()){
                                orderListEmpty.setVisibility(View.GONE);
                            }else{
                                orderListEmpty.setVisibility(View.VISIBLE);
                            }
                        }
                    });

        }else if(position == 3){
            // Position 3 adds one fixed entry to mListProducts and refreshes the adapter.
            // mListProducts must already exist, which requires fetchData to have run, as onResume
            // does.
            OrderListProduct orderListProduct = new OrderListProduct(1,
                    "水果铺水果铺水果铺水果铺",
                    "http://pic27.nipic.com/20130220/3545842_134908232335_2.jpg",
                    "新鲜水果",
                    "苹果是水果之王苹果是水果之王苹果是水果之王",
                    10,
                    12.3, null,
                    null, true,
                    6);
            // The list was emptied above, but the entry goes into mListProducts, not
            // mSimpleOrders.
            mListProducts.add(orderListProduct);
            mOrderListItemAdapter.notifyDataSetChanged();
        }else if(position == 4){
            OrderListProduct orderListProduct = new OrderListProduct(1,
                    "水果铺水果铺水果铺水果铺",
                    "http://pic27.nipic.com/20130220/3545842_134908232335_2.jpg",
                    "新鲜水果",
                    "苹果是水果之王苹果是水果之王苹果是水果之王",
                    10,
                    12.3, "示例市示例区示例路100号示例园区自提点",
                    "11月17日[周六] 10:30 - 21:00", false,
                    10);

            // Built with the same arguments as orderListProduct except the boolean, true here and
            // false above.
            OrderListProduct orderListProduct1 = new OrderListProduct(1,
                    "水果铺水果铺水果铺水果铺",
                    "http://pic27.nipic.com/20130220/3545842_134908232335_2.jpg",
                    "新鲜水果",
                    "苹果是水果之王苹果是水果之王苹果是水果之王",
                    10,
                    12.3, "示例市示例区示例路100号示例园区自提点",
                    "11月17日[周六] 10:30 - 21:00", true,
                    10);
            // The same orderListProduct object is added twice and orderListProduct1 once, giving
            // three entries.
            mListProducts.add(orderListProduct);
            mListProducts.add(orderListProduct);
            mListProducts.add(orderListProduct1);
            mOrderListItemAdapter.notifyDataSetChanged();
        }else if(position == 5){
            // Position 5 builds two entries that differ only in the boolean argument, with null
            // for the eighth and ninth arguments.
            OrderListProduct orderListProduct = new OrderListProduct(1,
                    "水果铺水果铺水果铺水果铺",
                    "http://pic27.nipic.com/20130220/3545842_134908232335_2.jpg",
                    "新鲜水果",
                    "苹果是水果之王苹果是水果之王苹果是水果之王",
                    10,
                    12.3, null,
                    null, false,
                    8);
            OrderListProduct orderListProduct1 = new OrderListProduct(1,
                    "水果铺水果铺水果铺水果铺",
                    "http://pic27.nipic.com/20130220/3545842_134908232335_2.jpg",
                    "新鲜水果",
                    "苹果是水果之王苹果是水果之王苹果是水果之王",
                    10,
                    12.3, null,
                    null, true,
                    8);
            // Adds the false variant first, then the true one.
            mListProducts.add(orderListProduct);
            mListProducts.add(orderListProduct1);
            mOrderListItemAdapter.notifyDataSetChanged();
        }else if(position == 6){
            // Position 6 adds a single fixed entry with null for the eighth and ninth arguments.
            OrderListProduct orderListProduct = new OrderListProduct(1,
                    "水果铺水果铺水果铺水果铺",
                    "http://pic27.nipic.com/20130220/3545842_134908232335_2.jpg",
                    "新鲜水果",
                    "苹果是水果之王苹果是水果之王苹果是水果之王",
                    10,
                    12.3, null,
                    null, true,
                    7);
            mListProducts.add(orderListProduct);
            mOrderListItemAdapter.notifyDataSetChanged();
        }else if(position == 7){
            // Position 7 mirrors position 5: two entries differing only in the boolean argument.
            OrderListProduct orderListProduct = new OrderListProduct(1,
                    "水果铺水果铺水果铺水果铺",
                    "http://pic27.nipic.com/20130220/3545842_134908232335_2.jpg",
                    "新鲜水果",
                    "苹果是水果之王苹果是水果之王苹果是水果之王",
                    10,
                    12.3, null,
                    null, false,
                    9);
            OrderListProduct orderListProduct1 = new OrderListProduct(1,
                    "水果铺水果铺水果铺水果铺",
                    "http://pic27.nipic.com/20130220/3545842_134908232335_2.jpg",
                    "新鲜水果",
                    "苹果是水果之王苹果是水果之王苹果是水果之王",
                    10,
                    12.3, null,
                    null, true,
                    9);
            // Order is the false variant, then the true one, as in position 5.
            mListProducts.add(orderListProduct);
            mListProducts.add(orderListProduct1);
            mOrderListItemAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Sets up the login prompt so that tapping it leaves this screen for MainContentActivity.
     */
    private void initData() {
        orderListLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), MainContentActivity.class);
                // The menu location "index" is stored on the application singleton before the
                // activity starts, so it is in place when MainContentActivity is created.
                MyApplication.getInstance().setMenuLocation("index");
                startActivity(intent);
            }
        });
    }
    @Override
    public void onResume() {
        super.onResume();
        // fetchData runs on every resume. Returning to the fragment therefore reloads page 1 with
        // no state filter, replacing whatever page or tab the list was showing.
        fetchData();
    }
    private void initViews() {
        // Each view comes from the layout inflated in onCreateView. view must be set before this
        // call.
        loadingData = (RelativeLayout) view.findViewById(R.id.loading_data);
        orderListLogin = (RelativeLayout)view.findViewById(R.id.order_list_login);
        orderListRv = (RecyclerView)view.findViewById(R.id.order_list_rv);
        orderListEmpty = (RelativeLayout) view.findViewById(R.id.order_list_empty);
        mLinearLayoutManager = new LinearLayoutManager(getContext());
        mApplication = MyApplication.getInstance();
        // mEngine is read from the application singleton obtained on the line above.
        mEngine = mApplication.getEngine();
        // The refresh view is found last. onCreateView attaches its header and footer listeners
        // after initViews returns.
        orderListAllRefresh = (PullToRefresh) view.findViewById(R.id.order_list_all_refresh);
    }

    @Override
    public void fetchData() {
        // Replaced on every call, so entries added by updata positions 3 to 7 do not survive a
        // resume.
        mListProducts = new ArrayList<>();
        mSearch.setKeyword("");
        mSearch.setState(0);
        mSearch.setPageIndex(1);
        // mSearch is rewritten even on the arguments path, although only the network path sends
        // it.
        mSearch.setPageSize(10);
        String request = new Gson().toJson(mSearch);
        // An order flag of 1 is a one-shot switch. It is reset to 0 before use, so only the first
        // fetchData after it is set shows the orders in the arguments, and later resumes go to the
        // network.
        if(MyApplication.getInstance().getOrderFlag() == 1){
            MyApplication.getInstance().setOrderFlag(0);
            // If there are no arguments, nothing is loaded on this call, yet the flag has already
            // been used up.
            if(getArguments() != null){
                // Filled in place: the adapter holds this list.
                mSimpleOrders.clear();
                mSimpleOrders.addAll(getArguments().<SimpleOrder>getParcelableArrayList("order"));
                // This path leaves the loading and empty views as they are and does not touch
                // pages.
                mOrderListItemAdapter.notifyDataSetChanged();
            }
        }else{
            // Network path: the unfiltered page 1 request built from mSearch above.
            OkHttpUtils
                    .get()
                    .url(getString(R.string.root_url) + getString(R.string.search_order))
                    .addParams("uid", SpUtil.getStringValue(getContext(), "loginid"))
                    .addParams("search", request)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // Hides the loading view before the detached check, as updata does.
                            loadingData.setVisibility(View.GONE);
                            Log.e(TAG, "e:" + e);
                            //数据获取失败提示语
                            if (getActivity() == null) return;
                            final Dialog dialog = new Login_MyDialog_Views(getActivity(), R.style.MyDialog);
                            dialog.setCancelable(false);
                            dialog.show();
                            Login_MyDialog_Views view = new Login_MyDialog_Views(getActivity(), "网络连接失败，请连接网络！", "fail");
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    dialog.dismiss();
                                }
                            }, 1000);
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            // Unlike updata, this reply handler does not log the raw body.
                            loadingData.setVisibility(View.GONE);
                            JsonObject object = NetWorkUtil.sObject(response);
                            JsonPrimitive codePrimitive = object.getAsJsonPrimitive("Code");
                            int code = codePrimitive.getAsInt();
                            if (code == 0){
                                JsonPrimitive totalPrimitive = object.getAsJsonPrimitive("Total");
                                int total = totalPrimitive.getAsInt();
                                JsonArray array = object.getAsJsonArray("Data");
                                // The list is replaced only on Code 0. Any other code keeps the
                                // current rows on screen.
                                mSimpleOrders.clear();
                                // Paging restarts, so the next footer pull asks for page 2.
                                pages = 1;
                                for (JsonElement element:array) {
                                    mSimpleOrders.add(new Gson().fromJson(element, SimpleOrder.class));
                                }
                                mOrderListItemAdapter.notifyDataSetChanged();
                                // Here the empty view is updated only on Code 0, while updata
                                // updates it after every reply.
                                if(!mSimpleOrders.isEmpty()){
                                    orderListEmpty.setVisibility(View.GONE);
                                }else{
                                    orderListEmpty.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    });

        }

    }
}
