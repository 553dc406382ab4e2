/*
 * Shows the signed-in user's orders whose state is 40, fetched from a search endpoint that takes
 * the stored login id and a JSON-encoded search object. onResume reloads page 1 each time the
 * fragment is shown, replaces the list and toggles the empty view. A pull-down (header refresh)
 * also reloads page 1 and replaces the list, while a pull-up (footer refresh) moves to the next
 * page and appends to it. All three paths share mListProducts, mSearch and pages, and the adapter
 * is built over that same list, so each change is shown by calling notifyDataSetChanged after
 * editing it.
 */
package com.bravavex.fragment;

import android.app.Dialog;
import android.content.Context;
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

public class OrderListWaitEvaluateFragment extends Fragment {

    public static final String TAG = "OrderListWaitEvaluateFragment";
    private View view;
    private Context mContext;
    /**
     * Created in initData and handed to the adapter as the same instance, so the adapter must be
     * built after initData runs; every later change is made in place with clear and add, never by
     * assigning a new list.
     */
    private List<SimpleOrder> mListProducts;
    /**
     * One search object is mutated and reused by all three requests; each path sets keyword,
     * state, page index and page size again before serialising it, so values left by another path
     * do not leak in.
     */
    private search mSearch = new search();

    private OrderListItemAdapter mOrderListItemAdapter;
    private RelativeLayout orderListEmpty;
    private RecyclerView orderListRv;
    private PullToRefresh orderListAllRefresh;
    private RelativeLayout orderListLogin;
    private boolean isCreate = false;

    /**
     * One-based page counter. onResume and header refresh reset it to 1, and footer refresh raises
     * it before sending. On a failed footer request it is lowered again, so with pages at 1 a
     * failed pull-up goes to 2 and back to 1, and the next try asks for page 2 again.
     */
    private int pages = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The layout is inflated without attaching to container; the fragment manager adds the
        // returned view itself.
        view = inflater.inflate(R.layout.fragment_order_list_item, container, false);
        mContext = getContext();
        // initViews must come first, because initData sets a click listener on orderListLogin,
        // which initViews looks up.
        initViews();
        initData();

        // The adapter reads mListProducts directly, so the list must already exist here.
        mOrderListItemAdapter = new OrderListItemAdapter(getContext(), mListProducts);
        orderListRv.setLayoutManager(new LinearLayoutManager(getContext()));
        orderListRv.setAdapter(mOrderListItemAdapter);
        orderListRv.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));

        orderListAllRefresh.setOnFooterRefreshListener(new PullToRefresh.OnFooterRefreshListener() {
            @Override
            public void onFooterRefresh(final PullToRefresh view) {
                mSearch.setKeyword("");
                mSearch.setState(0);
                // The counter is raised before it is copied into the search object, so the request
                // asks for the page after the last one loaded.
                pages++;
                mSearch.setPageIndex(pages);
                // Every request asks for up to 1000 orders per page, and the state-40 filter is
                // applied on the client after the reply arrives.
                mSearch.setPageSize(1000);
                Gson gson = new Gson();
                // The whole search object is sent as one JSON string in the "search" query
                // parameter, next to the uid read from stored preferences under "loginid".
                String searchJson = gson.toJson(mSearch);
                //查询订单
                OkHttpUtils.get().url(getString(R.string.root_url)
                        + getString(R.string.search_order))
                        .addParams("uid", SpUtil.getStringValue(getContext(), "loginid"))
                        .addParams("search", searchJson)
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                Log.e(TAG, "e:" + e);
                                pages--;
                                // The footer indicator is released before the activity check, so
                                // it stops spinning even if the fragment has been detached.
                                orderListAllRefresh.onFooterRefreshComplete();
                                // With no activity there is no context for a dialog, so the error
                                // is only logged.
                                if (getActivity() == null) return;
                                final Dialog dialog = new Login_MyDialog_Views(getActivity(), R.style.MyDialog);
                                dialog.setCancelable(false);
                                dialog.show();
                                Login_MyDialog_Views mydialog = new Login_MyDialog_Views(getActivity(), "网络连接失败，请连接网络！", "fail");
                                // The error dialog is closed 1000 ms after it is shown, on a
                                // Handler bound to the calling thread's looper.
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
                                // The reply is parsed as a JSON object, and the order data is read
                                // only when its Code field is 0; any other Code leaves the list
                                // untouched.
                                JsonObject jsonObject = NetWorkUtil.sObject(response);
                                JsonPrimitive Code = jsonObject.getAsJsonPrimitive
                                        ("Code");
                                int codes = Code.getAsInt();
                                if (codes == 0) {
                                    JsonPrimitive Total = jsonObject.getAsJsonPrimitive("Total");
                                    int total = Total.getAsInt();
                                    JsonArray Datas = jsonObject.getAsJsonArray("Data");
                                    // Footer replies are appended without clearing, so the pages
                                    // loaded so far build up in one list.
                                    for (JsonElement jsonElement : Datas) {
                                        SimpleOrder product = new Gson().fromJson(
                                                jsonElement, SimpleOrder.class);
                                        // Only orders whose state equals 40 are kept; the rest of
                                        // the page is dropped, so a full page of 1000 rows may add
                                        // few or none.
                                        if (product.getOrderState()==40){
                                            mListProducts.add(product);
                                        }
                                    }
                                    mOrderListItemAdapter.notifyDataSetChanged();
                                }
                                // The footer indicator is released 1000 ms after any reply,
                                // whether Code was 0 or not.
                                orderListAllRefresh.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        orderListAllRefresh.onFooterRefreshComplete();
                                    }
                                }, 1000);
                            }
                        });
            }
        });
        orderListAllRefresh.setOnHeaderRefreshListener(new PullToRefresh.OnHeaderRefreshListener() {
            @Override
            public void onHeaderRefresh(final PullToRefresh view) {
                // A pull-down always restarts at the first page, dropping the count of pages
                // loaded by earlier pull-ups.
                pages = 1;

                mSearch.setKeyword("");
                mSearch.setState(0);
                mSearch.setPageIndex(pages);
                mSearch.setPageSize(1000);
                Gson gson = new Gson();
                String searchJson = gson.toJson(mSearch);
                //查询订单
                OkHttpUtils.get().url(getString(R.string.root_url)
                        + getString(R.string.search_order))
                        .addParams("uid", SpUtil.getStringValue(getContext(), "loginid"))
                        .addParams("search", searchJson)
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                Log.e(TAG, "e:" + e);
                                orderListAllRefresh.onHeaderRefreshComplete();
                                if (getActivity() == null) return;
                                final Dialog dialog = new Login_MyDialog_Views(getActivity(), R.style.MyDialog);
                                dialog.setCancelable(false);
                                dialog.show();
                                Login_MyDialog_Views mydialog = new Login_MyDialog_Views(getActivity(), "网络连接失败，请连接网络！", "fail");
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
                                JsonObject jsonObject = NetWorkUtil.sObject(response);
                                JsonPrimitive Code = jsonObject.getAsJsonPrimitive
                                        ("Code");
                                int codes = Code.getAsInt();
                                if (codes == 0) {
                                    JsonPrimitive Total = jsonObject.getAsJsonPrimitive("Total");
                                    int total = Total.getAsInt();
                                    JsonArray Datas = jsonObject.getAsJsonArray("Data");
                                    // The list is cleared only after a reply with Code 0, so a
                                    // failed request or a non-zero Code keeps the rows already
                                    // shown.
                                    mListProducts.clear();
                                    for (JsonElement jsonElement : Datas) {
                                        SimpleOrder product = new Gson().fromJson(
                                                jsonElement, SimpleOrder.class);
                                        if (product.getOrderState()==40){
                                            mListProducts.add(product);
                                        }
                                    }
                                    mOrderListItemAdapter.notifyDataSetChanged();
                                }
                                orderListAllRefresh.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Unlike onResume, this path does not update the empty
                                        // view, which keeps whatever state onResume last set.
                                        orderListAllRefresh.onHeaderRefreshComplete();
                                    }
                                }, 1000);
                            }
                        });
            }
        });
        return view;
    }

    /**
     * Set in initViews and hidden by both callbacks of the onResume request, on success and on
     * failure.
     */
    private RelativeLayout loadingData;

    /**
     * Allocates the shared order list and makes the login area open MainContentActivity when
     * tapped.
     */
    private void initData() {
        mListProducts = new ArrayList<>();

        orderListLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), MainContentActivity.class);
                // The menu location "index" is stored on the application singleton before the
                // activity is started.
                MyApplication.getInstance().setMenuLocation("index");
                startActivity(intent);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each time the fragment becomes visible, page 1 is fetched again and replaces the list,
        // so returning to this screen discards any pages appended by pull-up.
        pages=1;
        mSearch.setKeyword("");
        mSearch.setState(0);
        mSearch.setPageIndex(pages);
        mSearch.setPageSize(1000);
        Gson gson = new Gson();
        String searchJson = gson.toJson(mSearch);
        //查询订单
        OkHttpUtils.get().url(getString(R.string.root_url)
                + getString(R.string.search_order))
                .addParams("uid", SpUtil.getStringValue(getContext(), "loginid"))
                .addParams("search", searchJson)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The loading view is hidden before the activity check, so it goes away
                        // even when no dialog can be shown.
                        loadingData.setVisibility(View.GONE);

                        if (getActivity() == null) return;
                        final Dialog dialog = new Login_MyDialog_Views(getActivity(), R.style.MyDialog);
                        dialog.setCancelable(false);
                        dialog.show();
                        Login_MyDialog_Views mydialog = new Login_MyDialog_Views(getActivity(), "网络连接失败，请连接网络！", "fail");
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                dialog.dismiss();
                            }
                        }, 1000);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The loading view is hidden on any reply, before Code is checked, as it
                        // is when the request fails.
                        loadingData.setVisibility(View.GONE);
                        JsonObject jsonObject = NetWorkUtil.sObject(response);
                        JsonPrimitive Code = jsonObject.getAsJsonPrimitive
                                ("Code");
                        int codes = Code.getAsInt();
                        if (codes == 0) {
                            JsonPrimitive Total = jsonObject.getAsJsonPrimitive("Total");
                            int total = Total.getAsInt();
                            JsonArray Datas = jsonObject.getAsJsonArray("Data");

                            // Clearing happens only inside the Code 0 branch, so a non-zero Code
                            // keeps the previous rows on screen.
                            mListProducts.clear();
                            for (JsonElement jsonElement : Datas) {
                                SimpleOrder product = new Gson().fromJson(
                                        jsonElement, SimpleOrder.class);
                                if (product.getOrderState()==40){
                                    mListProducts.add(product);
                                }
                            }
                            mOrderListItemAdapter.notifyDataSetChanged();
                            // An empty list after filtering shows the empty view; with Code not 0
                            // this block is skipped and the view keeps its previous visibility.
                            if (mListProducts.isEmpty()) {
                                orderListEmpty.setVisibility(View.VISIBLE);
                            } else {
                                orderListEmpty.setVisibility(View.GONE);
                            }
                        }
                    }
                });
    }

    /**
     * Looks up the child views in the inflated layout, so it must run after view is assigned in
     * onCreateView.
     */
    private void initViews() {
        loadingData = (RelativeLayout) view.findViewById(R.id.loading_data);
        orderListLogin = (RelativeLayout) view.findViewById(R.id.order_list_login);
        orderListRv = (RecyclerView) view.findViewById(R.id.order_list_rv);
        orderListEmpty = (RelativeLayout) view.findViewById(R.id.order_list_empty);
        orderListAllRefresh = (PullToRefresh) view.findViewById(R.id.order_list_all_refresh);
    }
}
