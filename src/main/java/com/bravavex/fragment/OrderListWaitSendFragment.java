/*
 * Loads the signed-in user's orders in state 10 from the server in one GET request and shows them
 * in a vertical list with dividers. onCreateView looks up the views and starts the request through
 * initData. Only then does it build the adapter over mListProducts, the list that the response
 * callback later fills before telling the adapter to refresh. The loading view is hidden when the
 * request ends, whether it succeeds or fails. A failure also shows a short dialog, and the
 * empty-result view is hidden only once at least one order has arrived.
 */
package com.bravavex.fragment;

import android.app.Dialog;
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
import com.bravavex.adapter.OrderListItemAdapter;
import com.bravavex.beans.SimpleOrder;
import com.bravavex.beans.search;
import android.support.v7.widget.DividerItemDecoration;
import com.bravavex.utils.NetWorkUtil;
import com.bravavex.utils.SpUtil;
import com.bravavex.view.Login_MyDialog_Views;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 订单列表,待发货Fragment
 */

public class OrderListWaitSendFragment extends Fragment {
    public static final String TAG = "OrderListWaitSendFragment";

    private RelativeLayout loadingData;            //正在加载数据...
    private RecyclerView orderListRv;             //订单列表
    private RelativeLayout orderListEmpty;        //无搜索结果

    private OrderListItemAdapter mOrderListItemAdapter;       //订单列表适配器
    /**
     * Created in initData and then handed to the adapter; the response callback only ever appends
     * to this list and never clears it.
     */
    private List<SimpleOrder> mListProducts;                  //搜索返回的订单

    /**
     * Search criteria sent as JSON; initData sets keyword, state, page index and page size on it
     * before the request.
     */
    private search mSearch =new search();


    private View view;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false, since the fragment manager adds the returned view to
        // the container itself.
        view = inflater.inflate(R.layout.fragment_order_list_item, container, false);
        initViews();
        // initData must run before the adapter is built, because it assigns mListProducts, which
        // would otherwise still be null when passed to the adapter.
        initData();
        mOrderListItemAdapter = new OrderListItemAdapter(getContext(), mListProducts);

        orderListRv.setLayoutManager(new LinearLayoutManager(getContext()));
        orderListRv.setAdapter(mOrderListItemAdapter);
        orderListRv.addItemDecoration(new DividerItemDecoration(
                getContext(), DividerItemDecoration.VERTICAL));//添加分割线
        return view;
    }

    private void initData() {
        mListProducts = new ArrayList<>();
        mSearch.setKeyword("");
        //10待发货
        mSearch.setState(10);
        // Page 1 with a page size of 1000 asks for everything in a single call; this fragment
        // never requests a second page.
        mSearch.setPageIndex(1);
        mSearch.setPageSize(1000);
        // The criteria go out as one JSON query parameter named search, next to the uid read
        // through SpUtil under the key loginid.
        String search = new Gson().toJson(mSearch);
        OkHttpUtils
                .get()
                .url(getString(R.string.root_url) + getString(R.string.search_order))
                .addParams("uid" , SpUtil.getStringValue(getContext(),"loginid"))
                .addParams("search",search)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        loadingData.setVisibility(View.GONE);
                        Log.e(TAG, "e:" + e);
                        // Stops before the dialog if the fragment is no longer attached, because
                        // the dialog needs an activity.
                        if (getActivity() == null) return;
                        // The dialog cannot be cancelled by the user and is closed by the posted
                        // runnable after 1000 ms.
                        final Dialog dialog = new Login_MyDialog_Views(getActivity(), R.style.MyDialog);
                        dialog.setCancelable(false);
                        dialog.show();
                        new Login_MyDialog_Views(getActivity(), "网络连接失败，请连接网络！", "fail");
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                dialog.dismiss();
                            }
                        }, 1000);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        loadingData.setVisibility(View.GONE);
                        Log.e(TAG, "search:" + "response:" + response);
                        JsonObject jsonObject = NetWorkUtil.sObject(response);
                        JsonPrimitive jsonPrimitive = jsonObject.getAsJsonPrimitive("Code");
                        // Only Code 0 carries Total and Data; other codes leave the shown rows.
                        if (jsonPrimitive.getAsInt() != 0) return;
                        JsonPrimitive totalPrimitive = jsonObject.getAsJsonPrimitive("Total");
                        totalPrimitive.getAsInt();
                        JsonArray jsonElements = jsonObject.getAsJsonArray("Data");
                        // Each row is parsed as a SimpleOrder and kept only when its own order
                        // state is 10, so a row the server returns in another state is dropped
                        // even though the search already asked for state 10.
                        for(JsonElement data : jsonElements) {
                            SimpleOrder temp = new Gson().fromJson(data, SimpleOrder.class);
                            if (temp.getOrderState() == 10) {
                                mListProducts.add(temp);
                            }
                        }
                        for(SimpleOrder p : mListProducts) {
                            Log.e(TAG, p.toString());
                        }
                        // Notified after every answer with Code 0, even when no row passed the
                        // filter.
                        mOrderListItemAdapter.notifyDataSetChanged();
                        // The empty view is only ever hidden here; with no matching rows it keeps
                        // whatever visibility the layout gave it.
                        if(!mListProducts.isEmpty()) {
                            orderListEmpty.setVisibility(View.GONE);
                        }
                    }
                });
    }

    private void initViews() {
        loadingData = (RelativeLayout) view.findViewById(R.id.loading_data);
        orderListRv = (RecyclerView) view.findViewById(R.id.order_list_rv);
        orderListEmpty = (RelativeLayout) view.findViewById(R.id.order_list_empty);


    }
}
