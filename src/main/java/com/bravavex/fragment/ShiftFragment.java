/*
 * Shows the logged-in user's recharge records in a list. onCreateView inflates the layout, creates
 * the empty list, posts a page-1 query of 10 records with verify status 0 for the stored login id,
 * and then attaches an adapter over that list. A successful response appends the returned records
 * to the same list and notifies the adapter. The empty-view layout shows while the list has no
 * rows, and tapping the Shift_print_stroll layout opens MainContentActivity with the menu location
 * set to "index".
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.bravavex.R;
import com.bravavex.activity.MainContentActivity;
import com.bravavex.adapter.ShiftFragmentAdapter;
import com.bravavex.beans.Listloanerrechargerecord;
import com.bravavex.beans.RechargeRecord;
import com.bravavex.utils.MyApplication;
import com.bravavex.utils.NetWorkUtil;
import com.bravavex.utils.SpUtil;
import com.bravavex.view.Login_MyDialog_Views;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ShiftFragment extends Fragment {
    RelativeLayout mRelativeLayout;
    LinearLayout mLinearLayout;

    View view;
    ShiftFragmentAdapter mShiftFragmentAdapter;
    /**
     * Shared by the adapter and the response callback: the callback appends to this list, and the
     * adapter reads it.
     */
    List<RechargeRecord> mList;
    ListView mListView;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
         view = inflater.inflate(R.layout.shiftfragment_activity,null);
        mLinearLayout=(LinearLayout)view.findViewById(R.id.Shift);
        mRelativeLayout=(RelativeLayout)view.findViewById(R.id.Shift_print_stroll);
        mListView=(ListView)view.findViewById(R.id.listView);
        // The Shift layout is displayed instead of the list while the adapter reports no rows.
        mListView.setEmptyView(mLinearLayout);
        // initData must run before the adapter is built, since the adapter and the callback both
        // use mList.
        initData();
        initListeners();
        Listloanerrechargerecord jsons=new Listloanerrechargerecord();
        // The user id comes from the "loginid" preference; the query always asks for page 1 with
        // up to 10 records.
        jsons.setUid(SpUtil.getStringValue(getActivity(),"loginid"));
        jsons.setPage(1);
        jsons.setPageSize(10);
        jsons.setVerifyStatus(0);
        // The whole query object is serialized to one JSON string and sent as a single form
        // parameter with an empty name.
        String json=new Gson().toJson(jsons);
        OkHttpUtils
                .post()
                .url(getResources().getString(R.string.root_url)+getResources().getString(R.string.listloanerrechargerecord))
                .addParams("",json)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The dialog needs an activity, so a failure after detach only returns.
                        if (getActivity() == null) {
                            return;
                        }
                        final Dialog dialog = new Login_MyDialog_Views(getActivity(), R.style.MyDialog);
                        dialog.setCancelable(false);
                        dialog.show();
                        Login_MyDialog_Views tv = new Login_MyDialog_Views(getActivity(), "网络连接失败，请连接网络！", "fail");
                        Handler mHandler = new Handler();
                        Runnable r = new Runnable() {
                            public void run() {
                                dialog.dismiss();
                            }
                        };
                        mHandler.postDelayed(r, 1000);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                     JsonObject jsonObject= NetWorkUtil.sObject(response);
                        // Only Code 0 fills the list; any other code leaves it and the adapter
                        // unchanged.
                        JsonPrimitive jp=jsonObject.getAsJsonPrimitive("Code");
                        int code=jp.getAsInt();
                        if(code==0){
                            // A JSON null "Record" adds nothing, but the adapter is still
                            // notified, so the empty view stays.
                            if(!(jsonObject.get("Record") instanceof JsonNull)) {
                                JsonArray array = jsonObject.getAsJsonArray("Record");
                                for (JsonElement e : array) {
                                    RechargeRecord m = new Gson().fromJson(e, RechargeRecord.class);
                                    // Records are appended without clearing, so the list holds
                                    // what every response returned since it was created.
                                    mList.add(m);
                                }
                            }
                            mShiftFragmentAdapter.notifyDataSetChanged();
                        }

                    }
                });
        // The callback notifies this adapter, which is assigned just after the request is issued.
        mShiftFragmentAdapter=new ShiftFragmentAdapter(getActivity(),mList);
        mListView.setAdapter(mShiftFragmentAdapter);

        return view;
    }
    private void initData() {
        mList=new ArrayList<>();
    }
    private void initListeners() {
        mRelativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The menu location is set to "index" before MainContentActivity is started.
                MyApplication.getInstance().setMenuLocation("index");
                startActivity(new Intent(getActivity(),MainContentActivity.class));
            }
        });
    }
}
