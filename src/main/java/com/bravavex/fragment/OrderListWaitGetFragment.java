/*
 * Shows the orders whose state is 30 in a pull-to-refresh list, fetched from the order-search
 * endpoint for the id stored under "loginid". onCreateView inflates the layout, binds the views,
 * creates the order list and gives that list to OrderListItemAdapter, then installs the header and
 * footer pull listeners. onResume loads page 1 each time the fragment resumes. That load and a
 * header pull replace the list and reset the page counter, while a footer pull asks for the next
 * page and appends to the list. Every request asks for up to 1000 rows with keyword "" and state
 * 0, and the rows are filtered by order state on the client.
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
 * Keeps the view references, adapter, search object and page counter in fields, so the listeners
 * built in onCreateView and the request started in onResume all work on the same list and state.
 */
public class OrderListWaitGetFragment extends Fragment {
    public static final String TAG = "OrderListWaitGetFragment";
    private View view;
    private RelativeLayout orderListLogin;
    private RelativeLayout orderListEmpty;
    private RecyclerView orderListRv;
    private RelativeLayout loadingData;
    private OrderListItemAdapter mOrderListItemAdapter;
    /**
     * One search object is reused by every request. Each caller sets all four of its fields before
     * serializing it, so no value from an earlier request carries into a later one.
     */
    private search mSearch = new search();
    /**
     * Set to true once onCreateView has run.
     */
    private boolean isCreate = false;
    private PullToRefresh orderListAllRefresh;
    /**
     * Index of the last page loaded. A successful onResume or header load resets it to 1, and a
     * footer pull raises it by one, lowering it again if the request fails.
     */
    private int pages = 1;//order的页数

    /**
     * Created in initData. The adapter is constructed with this same list, and the callbacks
     * change only its contents and then call notifyDataSetChanged.
     */
    private List<SimpleOrder> mListProducts;

    public OrderListWaitGetFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_order_list_item, container, false);
        isCreate = true;
        // initViews must run first because initData attaches a click listener to orderListLogin.
        // initData must run before the adapter is built because it creates mListProducts.
        initViews();
        initData();
        mOrderListItemAdapter = new OrderListItemAdapter(getContext(), mListProducts);
        orderListRv.setLayoutManager(new LinearLayoutManager(getContext()));
        orderListRv.setAdapter(mOrderListItemAdapter);
        orderListRv.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        // Pulling up at the end of the list loads the next page and appends the matching orders
        // without clearing the list. The empty placeholder is not updated on this path.
        orderListAllRefresh.setOnFooterRefreshListener(new PullToRefresh.OnFooterRefreshListener() {
            @Override
            public void onFooterRefresh(PullToRefresh view) {
                mSearch.setKeyword("");
                mSearch.setState(0);
                // The page is advanced before the request is sent. For example, after a page 1
                // load pages is 1, so this pull asks for PageIndex 2.
                pages += 1;
                mSearch.setPageIndex(pages);
                mSearch.setPageSize(1000);
                String request = new Gson().toJson(mSearch);
                // The whole search object goes as one JSON string in the "search" query parameter,
                // next to the "uid" read from the stored "loginid" value.
                OkHttpUtils.get()
                        .url(getString(R.string.root_url) + getString(R.string.search_order))
                        .addParams("uid", SpUtil.getStringValue(getContext(), "loginid"))
                        .addParams("search", request)
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                Log.e(TAG, "e:" + e);
                                // Undoes the increment so the next pull asks for the same page:
                                // pages drops from 2 back to 1, and the retry requests page 2
                                // again.
                                pages -= 1;
                                // Posting with no delay runs the completion through the view's
                                // message queue instead of calling it directly.
                                orderListAllRefresh.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        orderListAllRefresh.onFooterRefreshComplete();
                                    }
                                } , 0);
                                // Once the fragment has no activity, no dialog is built because
                                // the dialog needs one. The page rollback and spinner reset above
                                // have already happened.
                                if (getActivity() == null) return;
                                // Shows a non-cancelable dialog. A second Login_MyDialog_Views is
                                // then constructed with the failure message and "fail", and the
                                // Handler closes the first dialog after 1000 ms.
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
                                // The completion is scheduled before parsing, so the footer
                                // spinner stops one second later whatever Code the server returns.
                                orderListAllRefresh.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        orderListAllRefresh.onFooterRefreshComplete();
                                    }
                                }, 1000);

                                JsonObject r1 = NetWorkUtil.sObject(response);
                                JsonPrimitive code = r1.getAsJsonPrimitive("Code");
                                int dataCode = code.getAsInt();
                                // Only Code 0 is read further. Any other code leaves the list and
                                // the page counter unchanged.
                                if (dataCode == 0) {
                                    JsonPrimitive total = r1.getAsJsonPrimitive("Total");
                                    int dataTotal = total.getAsInt();
                                    JsonArray dataD = r1.getAsJsonArray("Data");
                                    for (JsonElement jo : dataD
                                            ) {
                                        SimpleOrder order = new Gson().fromJson(jo, SimpleOrder.class);
                                        // Keeps only orders in state 30. For example, if Data
                                        // holds states 10, 30 and 30, two rows are appended.
                                        if (order.getOrderState() == 30) {
                                            mListProducts.add(order);
                                        }
                                    }

                                    mOrderListItemAdapter.notifyDataSetChanged();
                                }
                            }
                        });
            }
        });

        // Pulling down reloads page 1 and replaces the whole list, with the same request and
        // filter that onResume uses.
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
                                // Even on failure the header spinner is stopped, after a
                                // one-second delay.
                                orderListAllRefresh.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        orderListAllRefresh.onHeaderRefreshComplete();
                                    }
                                } , 1000);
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
                                // As in the footer path, the completion is scheduled before the
                                // Code check, so it runs for every response.
                                orderListAllRefresh.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        orderListAllRefresh.onHeaderRefreshComplete();
                                    }
                                }, 1000);

                                JsonObject r1 = NetWorkUtil.sObject(response);
                                JsonPrimitive code = r1.getAsJsonPrimitive("Code");
                                int dataCode = code.getAsInt();
                                if (dataCode == 0) {
                                    JsonPrimitive total = r1.getAsJsonPrimitive("Total");
                                    int dataTotal = total.getAsInt();
                                    JsonArray dataD = r1.getAsJsonArray("Data");

                                    // The list is cleared and pages reset only after a Code 0
                                    // response. A failed request or an error code therefore keeps
                                    // the old rows and the old page count.
                                    mListProducts.clear();
                                    pages = 1;

                                    for (JsonElement jo : dataD
                                            ) {
                                        SimpleOrder order = new Gson().fromJson(jo, SimpleOrder.class);
                                        if (order.getOrderState() == 30) {
                                            mListProducts.add(order);
                                        }
                                    }

                                    mOrderListItemAdapter.notifyDataSetChanged();
                                    // The empty placeholder follows the filtered list. A page that
                                    // has orders but none in state 30 still shows it.
                                    if (!mListProducts.isEmpty()) {
                                        orderListEmpty.setVisibility(View.GONE);
                                    } else {
                                        orderListEmpty.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                        });
            }
        });
        return view;
    }

    /**
     * Creates the backing list. It also makes the login area set the app's menu location to
     * "index" and then start MainContentActivity.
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
        // Runs every time the fragment returns to the foreground. Returning to it therefore
        // reloads page 1 and drops any pages appended by footer pulls.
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
                        // The loading overlay is hidden on both the failure and the success path,
                        // and here before the attachment check.
                        loadingData.setVisibility(View.GONE);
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
                        loadingData.setVisibility(View.GONE);
                        Log.e(TAG, "++++待收货:response:" + response);

                        JsonObject r1 = NetWorkUtil.sObject(response);
                        JsonPrimitive code = r1.getAsJsonPrimitive("Code");
                        int dataCode = code.getAsInt();
                        // Same replace-and-filter steps as a header pull, but with no spinner to
                        // stop.
                        if (dataCode == 0) {
                            JsonPrimitive total = r1.getAsJsonPrimitive("Total");
                            int dataTotal = total.getAsInt();
                            JsonArray dataD = r1.getAsJsonArray("Data");
                            mListProducts.clear();
                            pages = 1;
                            for (JsonElement jo : dataD
                                    ) {
                                SimpleOrder order = new Gson().fromJson(jo, SimpleOrder.class);
                                if (order.getOrderState() == 30) {
                                    mListProducts.add(order);
                                }
                            }

                            mOrderListItemAdapter.notifyDataSetChanged();
                            // Shows the empty placeholder when no orders in state 30 remain after
                            // the reload, and hides it otherwise.
                            if (!mListProducts.isEmpty()) {
                                orderListEmpty.setVisibility(View.GONE);
                            } else {
                                orderListEmpty.setVisibility(View.VISIBLE);
                            }
                        }

                    }
                });


    }

    /**
     * Looks up the child views in the inflated layout. It depends on view having been set in
     * onCreateView, and it must run before any other method touches these fields.
     */
    private void initViews() {
        loadingData = (RelativeLayout) view.findViewById(R.id.loading_data);
        orderListLogin = (RelativeLayout) view.findViewById(R.id.order_list_login);
        orderListRv = (RecyclerView) view.findViewById(R.id.order_list_rv);
        orderListEmpty = (RelativeLayout) view.findViewById(R.id.order_list_empty);
        orderListAllRefresh = (PullToRefresh)view.findViewById(R.id.order_list_all_refresh);
    }
}
