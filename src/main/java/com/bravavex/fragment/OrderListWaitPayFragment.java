/*
 * Shows the orders whose state is 10 in a pull-to-refresh list, loaded from the order-search
 * endpoint for the id stored under "loginid". onCreateView binds the views, creates the order list
 * shared with OrderListItemAdapter, and installs the pull listeners. onResume reloads page 1 on
 * every resume. That reload and a header pull clear the list and reset the page counter, while a
 * footer pull fetches the next page and appends. Every request sends keyword "", state 0 and page
 * size 1000, and filtering by order state happens on the client.
 */
package com.bravavex.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.bravavex.R;
import com.bravavex.activity.MainContentActivity;
import com.bravavex.adapter.OrderListItemAdapter;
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
 * The fields hold the state shared by the pull listeners and the onResume request, chiefly the
 * order list, the adapter and the page counter.
 */
public class OrderListWaitPayFragment extends Fragment {
    public static final String TAG = "OrderListWaitPayFragment";
    private View view;
    private RelativeLayout orderListLogin;
    private RecyclerView orderListRv;
    private RelativeLayout orderListEmpty;
    private RelativeLayout loadingData;
    private OrderListItemAdapter mOrderListItemAdapter;
    /**
     * One search object is reused by all requests. Each caller sets the keyword, state, page index
     * and page size before serializing it.
     */
    private search mSearch = new search();
    private PullToRefresh orderListAllRefresh;
    /**
     * Last page loaded. It is reset to 1 by a successful full reload, raised by one on each footer
     * pull, and lowered again when that pull fails.
     */
    private int pages = 1;//order的页数

    /**
     * Created in initData and handed to the adapter. Callbacks only add to it or clear it, then
     * call notifyDataSetChanged.
     */
    private List<SimpleOrder> mListProducts;

    public OrderListWaitPayFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_order_list_item, container, false);
        // Order matters here. initViews fills orderListLogin, which initData uses. initData
        // creates mListProducts, which the adapter below receives.
        initViews();
        initData();
        mOrderListItemAdapter = new OrderListItemAdapter(getContext(), mListProducts);
        orderListRv.setLayoutManager(new LinearLayoutManager(getContext()));
        orderListRv.setAdapter(mOrderListItemAdapter);
        orderListRv.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        // Pulling up appends the next page's matching orders without clearing the list. The empty
        // placeholder is left as it is.
        orderListAllRefresh.setOnFooterRefreshListener(new PullToRefresh.OnFooterRefreshListener() {
            @Override
            public void onFooterRefresh(PullToRefresh view) {
                mSearch.setKeyword("");
                mSearch.setState(0);
                // Incremented before the request. For example, after a page 1 load this sends
                // PageIndex 2.
                pages += 1;

                mSearch.setPageIndex(pages);
                mSearch.setPageSize(1000);

                String request = new Gson().toJson(mSearch);

                // The serialized search object travels as the "search" query parameter, together
                // with the "uid" read from the stored "loginid" value.
                OkHttpUtils.get()
                        .url(getString(R.string.root_url) + getString(R.string.search_order))
                        .addParams("uid", SpUtil.getStringValue(getContext(), "loginid"))
                        .addParams("search", request)
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                Log.e(TAG, "e:" + e);
                                // Rolls the page back so the next pull requests the same page. For
                                // example, 2 becomes 1 and the retry asks for page 2.
                                pages -= 1;
                                // The footer spinner stops at once on failure, before the
                                // attachment check, so it resets even when no dialog can be shown.
                                orderListAllRefresh.onFooterRefreshComplete();
                                // With no attached activity there is nothing to build the dialog
                                // on, so the method stops here.
                                if (getActivity() == null) return;
                                // Shows a non-cancelable dialog. Another Login_MyDialog_Views is
                                // constructed with the failure message and "fail", and the first
                                // dialog is dismissed after 1000 ms.
                                final Dialog dialog = new Login_MyDialog_Views(getActivity(), R.style.MyDialog);
                                dialog.setCancelable(false);
                                dialog.show();
                                new Login_MyDialog_Views(getActivity(), "网络连接失败，请连接网络！", "fail");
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

                                JsonObject r1 = NetWorkUtil.sObject(response);
                                JsonPrimitive code = r1.getAsJsonPrimitive("Code");
                                int dataCode = code.getAsInt();
                                // Only Code 0 leads to parsing. Any other code appends nothing.
                                if (dataCode == 0) {
                                    JsonPrimitive total = r1.getAsJsonPrimitive("Total");
                                    int dataTotal = total.getAsInt();
                                    JsonArray dataD = r1.getAsJsonArray("Data");
                                    for (JsonElement jo : dataD
                                            ) {
                                        SimpleOrder order = new Gson().fromJson(jo, SimpleOrder.class);
                                        // Keeps only orders in state 10. For example, if Data
                                        // holds states 10, 30 and 10, two rows are appended.
                                        if (order.getOrderState() == 10) {
                                            mListProducts.add(order);
                                        }
                                    }

                                    mOrderListItemAdapter.notifyDataSetChanged();
                                }
                                // Scheduled after the Code check, so the spinner stops one second
                                // later whether or not Code was 0.
                                orderListAllRefresh.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        orderListAllRefresh.onFooterRefreshComplete();
                                    }
                                },1000);
                            }
                        });
            }
        });

        // Pulling down reloads page 1 and replaces the list, repeating the request and filter that
        // onResume uses.
        orderListAllRefresh.setOnHeaderRefreshListener(new PullToRefresh.OnHeaderRefreshListener() {
            @Override
            public void onHeaderRefresh(PullToRefresh view) {
                mSearch.setKeyword("");
                mSearch.setState(0);
                mSearch.setPageIndex(1);
                mSearch.setPageSize(1000);

                String request = new Gson().toJson(mSearch);

                OkHttpUtils.get()
                        .url(getString(R.string.root_url) + getString(R.string.search_order))
                        .addParams("uid", SpUtil.getStringValue(getContext(), "loginid"))
                        .addParams("search", request)
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                Log.e(TAG, "e:" + e);
                                // The header spinner stops immediately on failure, ahead of the
                                // dialog.
                                orderListAllRefresh.onHeaderRefreshComplete();
                                if (getActivity() == null) return;
                                final Dialog dialog = new Login_MyDialog_Views(getActivity(), R.style.MyDialog);
                                dialog.setCancelable(false);
                                dialog.show();
                                new Login_MyDialog_Views(getActivity(), "网络连接失败，请连接网络！", "fail");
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

                                JsonObject r1 = NetWorkUtil.sObject(response);
                                JsonPrimitive code = r1.getAsJsonPrimitive("Code");
                                int dataCode = code.getAsInt();
                                if (dataCode == 0) {
                                    JsonPrimitive total = r1.getAsJsonPrimitive("Total");
                                    int dataTotal = total.getAsInt();
                                    JsonArray dataD = r1.getAsJsonArray("Data");

                                    // The rows and pages change only on a Code 0 response. A
                                    // failure or an error code keeps what is already shown.
                                    mListProducts.clear();
                                    pages = 1;

                                    for (JsonElement jo : dataD
                                            ) {
                                        SimpleOrder order = new Gson().fromJson(jo, SimpleOrder.class);
                                        if (order.getOrderState() == 10) {
                                            mListProducts.add(order);
                                        }
                                    }

                                    mOrderListItemAdapter.notifyDataSetChanged();
                                    // The empty placeholder tracks the filtered list. Orders in
                                    // other states alone still leave it visible.
                                    if (!mListProducts.isEmpty()) {
                                        orderListEmpty.setVisibility(View.GONE);
                                    } else {
                                        orderListEmpty.setVisibility(View.VISIBLE);
                                    }
                                }
                                // Like the footer path, this completion runs one second after any
                                // response, including one with a non-zero Code.
                                orderListAllRefresh.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        orderListAllRefresh.onHeaderRefreshComplete();
                                    }
                                },1000);
                            }
                        });
            }
        });

        return view;
    }

    /**
     * Creates the backing list. The login area is set to store "index" as the app's menu location
     * before it starts MainContentActivity.
     */
    private void initData() {
        mListProducts = new ArrayList<>();
        orderListLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent1 = new Intent(getContext(), MainContentActivity.class);
                MyApplication app = MyApplication.getInstance();
                app.setMenuLocation("index");
                startActivity(intent1);
            }
        });


    }


    @Override
    public void onResume() {
        // Runs on every resume, so coming back to the fragment reloads page 1 and discards any
        // pages appended by footer pulls.
        super.onResume();

        mSearch.setKeyword("");
        mSearch.setState(0);
        mSearch.setPageIndex(1);
        mSearch.setPageSize(1000);

        String request = new Gson().toJson(mSearch);

        OkHttpUtils.get()
                .url(getString(R.string.root_url) + getString(R.string.search_order))
                .addParams("uid", SpUtil.getStringValue(getContext(), "loginid"))
                .addParams("search", request)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The loading overlay is hidden on failure too, before the attachment
                        // check.
                        loadingData.setVisibility(View.GONE);
                        Log.e(TAG, "e:" + e);
                        if (getActivity() == null) return;
                        final Dialog dialog = new Login_MyDialog_Views(getActivity(), R.style.MyDialog);
                        dialog.setCancelable(false);
                        dialog.show();
                        new Login_MyDialog_Views(getActivity(), "网络连接失败，请连接网络！", "fail");
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                dialog.dismiss();
                            }
                        }, 1000);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The loading overlay is hidden for any response, before the Code check.
                        loadingData.setVisibility(View.GONE);
                        Log.e(TAG, "search:response:" + response);

                        JsonObject r1 = NetWorkUtil.sObject(response);
                        JsonPrimitive code = r1.getAsJsonPrimitive("Code");
                        int dataCode = code.getAsInt();
                        // Only Code 0 carries Total and Data; other codes leave the shown rows.
                        if (dataCode != 0) return;
                        JsonPrimitive total = r1.getAsJsonPrimitive("Total");
                        int dataTotal = total.getAsInt();
                        JsonArray dataD = r1.getAsJsonArray("Data");
                        // Clears the list and resets pages only once Code 0 is confirmed,
                        // mirroring the header reload.
                        mListProducts.clear();
                        pages = 1;
                        for (JsonElement jo : dataD
                                ) {
                            SimpleOrder order = new Gson().fromJson(jo, SimpleOrder.class);
                            // Applies the same state 10 filter used by both pull paths.
                            if (order.getOrderState() == 10) {
                                mListProducts.add(order);
                            }
                        }

                        mOrderListItemAdapter.notifyDataSetChanged();
                        // After the reload, shows the empty placeholder if no orders in state 10
                        // remain, and hides it otherwise.
                        if (!mListProducts.isEmpty()) {
                            orderListEmpty.setVisibility(View.GONE);
                        } else {
                            orderListEmpty.setVisibility(View.VISIBLE);
                        }
                    }
                });


    }

    /**
     * Finds the child views in the inflated layout. It needs view set first and must run before
     * initData and the listener setup.
     */
    private void initViews() {
        loadingData = (RelativeLayout) view.findViewById(R.id.loading_data);
        orderListLogin = (RelativeLayout) view.findViewById(R.id.order_list_login);
        orderListRv = (RecyclerView) view.findViewById(R.id.order_list_rv);
        orderListEmpty =(RelativeLayout)view.findViewById(R.id.order_list_empty);
        orderListAllRefresh = (PullToRefresh)view.findViewById(R.id.order_list_all_refresh);
    }
}
