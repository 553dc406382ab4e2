/*
 * Shows the products the logged-in user has collected. onCreateView sets up the views, the empty
 * mList and the listeners. Each onResume PUTs a JsonCollect (collect type 1, page 1, size 10) as
 * JSON in an empty-named form field to root_url plus the ListMyCollect path, with the stored
 * loginid as uid. A response with Code 0 replaces mList and binds a new adapter over it. Clicking
 * mRelativeLayout returns to MainContentActivity, and tapping a product opens its detail page.
 */
package com.bravavex.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.bravavex.R;
import com.bravavex.activity.MainContentActivity;
import com.bravavex.activity.ProductActivity;
import com.bravavex.adapter.ShopShangdianAdapter;
import com.bravavex.beans.BuyerCollectProduct;
import com.bravavex.beans.JsonCollect;
import com.bravavex.beans.SimpleProduct;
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
import okhttp3.FormBody;
import okhttp3.RequestBody;

/**
 * 收藏的界面
 */
public class CommodityShopFragment extends Fragment {

    public static final String TAG="CommodityShopFragment";
    LinearLayout mLinearLayout;
    RelativeLayout mRelativeLayout;
    MyListView mListView;
    View view;
    ShopShangdianAdapter mAdapter;
    Gson gson=new Gson();
    String userid;
    /**
     * Null until initData runs. initData has to come before the adapter is created at the end of
     * onCreateView, or that adapter would be built over null.
     */
    List<BuyerCollectProduct> mList=null;
    private PullToRefresh CommodityRefresh;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view=inflater.inflate(R.layout.commodityfragemnt,null);
        initViews();
        initData();
        initListens();
        // An AdapterView shows its empty view in place of the list while its adapter has no items,
        // so mLinearLayout appears until a response adds collected products.
        mListView.setEmptyView(mLinearLayout);
        //从本地获取数据
        userid = SpUtil.getStringValue(getActivity(), "loginid");
        mAdapter=new ShopShangdianAdapter(getActivity(),mList);
        mListView.setAdapter(mAdapter);
        return view;
    }


    private void initData() {
        mList=new ArrayList<>();
    }

    private void initViews() {
        mLinearLayout=(LinearLayout) view.findViewById(R.id.Commodity_data);
        mRelativeLayout=(RelativeLayout) view.findViewById(R.id.Commodity_print_stroll);
        mListView=(MyListView) view.findViewById(R.id.commodity_listView);
    }

    private void initListens() {
        //完善monitor监听，详情页面的互相跳转
        mRelativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sets the shared menu location to index before starting MainContentActivity.
                MyApplication.getInstance().setMenuLocation("index");
                Intent intent=new Intent(getActivity(), MainContentActivity.class);
                startActivity(intent);
            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the product id is filled in, and ProductActivity receives it as the
                // simpleproduct extra together with flag 101. position indexes mList because every
                // adapter here is built over that same list.
                SimpleProduct simpleProduct=new SimpleProduct();
                simpleProduct.setId(mList.get(position).getProductId());
                Intent intent=new Intent(getActivity(), ProductActivity.class);
                intent.putExtra("simpleproduct",simpleProduct);
                intent.putExtra("flag",101);
                startActivity(intent);
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from a product page reloads the collection. Only
        // the first 10 items are requested.
        JsonCollect collect=new JsonCollect();
        collect.setCollectType(1);
        collect.setPageIndex(1);
        collect.setPageSize(10);
        String json = new Gson().toJson(collect);
        RequestBody body = new FormBody.Builder().add("", json).build();
        OkHttpUtils.put()
                .url(getResources().getString(R.string.root_url) + getResources().getString(R.string.ListMyCollect) + "?uid=" + SpUtil.getStringValue(getActivity(), "loginid"))
                .requestBody(body)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (getActivity() == null) {
                            return;
                        }
                        final Dialog dialog = new Login_MyDialog_Views(getActivity(), R.style.MyDialog);
                        dialog.setCancelable(false);
                        dialog.show();
                        Login_MyDialog_Views myDialog = new Login_MyDialog_Views(getActivity(), "网络连接失败，请连接网络！", "fail");
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                dialog.dismiss();
                            }
                        }, 1000);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Returning when detached keeps the handler from touching views or
                        // building an adapter without an activity.
                        if (getActivity() == null) {
                            return;
                        }
                        JsonObject object= NetWorkUtil.sObject(response);
                        JsonPrimitive primitive=object.getAsJsonPrimitive("Code");
                        int code = primitive.getAsInt();
                        if (code==0){
                            //清除之前的数据
                            mList.clear();
                            JsonArray jsonArray = object.getAsJsonArray("Data");
                            //获取json数据
                            for (JsonElement jsonElement : jsonArray) {
                                BuyerCollectProduct viewRecordProduct = gson.fromJson(jsonElement, BuyerCollectProduct.class);
                                mList.add(viewRecordProduct);
                            }
                            // A new adapter is bound over the same mList on each successful
                            // response, so mAdapter always refers to the one currently set on
                            // mListView.
                            mAdapter=new ShopShangdianAdapter(getActivity(),mList);
                            mListView.setAdapter(mAdapter);
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }
}
