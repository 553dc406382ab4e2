/*
 * Lists the logged-in user's earnings from purchased products in a ListView, with a layout shown
 * as the empty view while there are no rows. onCreateView creates the backing list, then sends a
 * GET for page 1 of up to 10 records using the "loginid" value read through SpUtil. It then builds
 * the adapter over that same list. A response with Code 0 appends the parsed PurchaseAsset rows
 * and notifies the adapter. A failed request shows a dialog that closes after 1000 ms, and tapping
 * the stroll layout opens MainContentActivity with the menu location set to "index".
 */
package com.bravavex.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.bravavex.R;
import com.bravavex.activity.MainContentActivity;
import com.bravavex.adapter.EarningsFragmentAdapter;
import com.bravavex.beans.PurchaseAsset;
import com.bravavex.utils.MyApplication;
import com.bravavex.utils.NetWorkUtil;
import com.bravavex.utils.SpUtil;
import com.bravavex.view.Login_MyDialog_Views;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class EarningsFragment extends Fragment {
    View view;
    /**
     * The adapter and onResponse share this instance: rows are appended to it in place, and it is
     * never reassigned after the adapter is built.
     */
    List<PurchaseAsset> mList;
    EarningsFragmentAdapter mEarningsFragmentAdapter;
    ListView mListView;
    RelativeLayout mRelativeLayout;
    LinearLayout mLinearLayout;
    PurchaseAsset purchaseAsset;
    String idname;
    String idtime;
    Double idmoney;
    /**
     * After a successful response, holds the LoanerPayment of the last element of Data.
     */
    Double money;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view=inflater.inflate(R.layout.earningsfragment_activity,null);
        mLinearLayout = (LinearLayout) view.findViewById(R.id.Earning);
        mRelativeLayout = (RelativeLayout) view.findViewById(R.id.Earning_print_stroll);
        mListView = (ListView) view.findViewById(R.id.listView);
        // The ListView shows mLinearLayout while the adapter has no items, for example before the
        // response arrives or when Data is empty.
        mListView.setEmptyView(mLinearLayout);
        // Must run before the request and the adapter are set up, so that mList is non-null when
        // either one uses it.
        initData();
        initListeners();
        //利用网络请求获取已经购买的理财的收益信息
        OkHttpUtils.get()
                .url(getResources().getString(R.string.root_url)+getResources().getString(R.string.listuserincome))
                .addParams("userid", SpUtil.getStringValue(getActivity(),"loginid"))
                .addParams("pageIndex", "1")
                .addParams("pageSize", "10")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("已购入的理财---收益", "访问失败");
                        Log.e("已购入的理财---收益", "" + e);
                        // The dialog needs the activity as its context, so nothing is shown once
                        // the fragment is detached.
                        if (EarningsFragment.this.getActivity() == null) {
                            return;
                        }
                        final Dialog dialog = new Login_MyDialog_Views(
                                EarningsFragment.this.getActivity(), R.style.MyDialog);
                        dialog.setCancelable(false);
                        dialog.show();
                        new Login_MyDialog_Views(
                                EarningsFragment.this.getActivity(), "网络连接失败，请连接网络！", "fail");
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                dialog.dismiss();
                            }
                        }, 1000);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        JsonObject object = NetWorkUtil.sObject(response);
                        JsonPrimitive jsonPrimitive = object.getAsJsonPrimitive("Code");
                        int Code = jsonPrimitive.getAsInt();
                        // Only Code 0 counts as success. Any other code leaves the list and
                        // adapter unchanged and shows no message.
                        if (Code == 0) {
                            JsonArray jsonArray = object.getAsJsonArray("Data");
                            // Each element is parsed twice, once into the list and once into
                            // purchaseAsset. With three elements, money ends as the third one's
                            // LoanerPayment.
                            for (JsonElement j : jsonArray) {
                                mList.add(new Gson().fromJson(j, PurchaseAsset.class));
                                purchaseAsset = new Gson().fromJson(j, PurchaseAsset.class);
                                money = purchaseAsset.getLoanerPayment();
                            }
                            mEarningsFragmentAdapter.notifyDataSetChanged();
                        }
                    }

                });
        // Wraps the same mList that onResponse appends to, so the notifyDataSetChanged call there
        // refreshes these rows.
        mEarningsFragmentAdapter = new EarningsFragmentAdapter(getActivity(), mList);
        mListView.setAdapter(mEarningsFragmentAdapter);
        return view;
    }

    private void initData() {
        mList = new ArrayList<>();
    }


    private void initListeners() {
        mRelativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The menu location is stored on the application instance before startActivity, so
                // it is already set when MainContentActivity starts.
                MyApplication.getInstance().setMenuLocation("index");
                startActivity(new Intent(getActivity(), MainContentActivity.class));
            }
        });
    }

}
