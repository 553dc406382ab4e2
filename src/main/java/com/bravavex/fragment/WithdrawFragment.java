/*
 * Lists the logged-in user's cash-out records in a ListView, fetched once per view creation. The
 * fetch is a POST whose single empty-named parameter carries a JSON Listloanerrechargerecord.
 * Records from a successful reply are appended to mList, the list WithdrawFragmentAdapter
 * displays, and an empty view is shown while that list has nothing. Tapping the
 * Withdraw_print_stroll layout sets the menu location to "index" and opens MainContentActivity.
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
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.bravavex.R;
import com.bravavex.activity.MainContentActivity;
import com.bravavex.adapter.WithdrawFragmentAdapter;
import com.bravavex.beans.BuyerCashOutRecord;
import com.bravavex.beans.Listloanerrechargerecord;
import com.bravavex.utils.MyApplication;
import com.bravavex.utils.NetWorkUtil;
import com.bravavex.utils.SpUtil;
import com.bravavex.view.Login_MyDialog_Views;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class WithdrawFragment extends Fragment {
    public static final String TAG = "LoginActivity";
    View view;
    ListView mListView;
    RelativeLayout mRelativeLayout;
    LinearLayout mLinearLayout;
    /**
     * Created by initData on each onCreateView and shared with the adapter; the response callback
     * adds to it in place.
     */
    List<BuyerCashOutRecord> mList ;
    WithdrawFragmentAdapter mWithdrawFragmentAdapter;
    private Gson gson = new Gson();
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,  @Nullable ViewGroup container,  @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.withdrawfreagment_activity, null);
        mLinearLayout = (LinearLayout) view.findViewById(R.id.Withdraw);
        mRelativeLayout = (RelativeLayout) view.findViewById(R.id.Withdraw_print_stroll);
        mListView = (ListView) view.findViewById(R.id.listView);
        // mLinearLayout is shown instead of the list while the adapter has no rows, that is, until
        // records arrive or when there are none.
        mListView.setEmptyView(mLinearLayout);
        // initData must run before the request is sent, because the callback adds to mList.
        initData();
        // initListeners uses mRelativeLayout, so it must come after the findViewById calls above.
        initListeners();
        // Query the cash-out records
        Listloanerrechargerecord mListloanerrechargerecord = new Listloanerrechargerecord();
        // The user id is read from shared preferences under "loginid"; only the first page of 10
        // records with verify status 2 is requested.
        mListloanerrechargerecord.setUid(SpUtil.getStringValue(getActivity(), "loginid"));
        mListloanerrechargerecord.setPage(1);
        mListloanerrechargerecord.setPageSize(10);
        mListloanerrechargerecord.setVerifyStatus(2);
        String rqeuestlist = new Gson().toJson(mListloanerrechargerecord);
        OkHttpUtils.post()
                .url(getResources().getString(R.string.root_url) + getResources().getString(R.string.getloanercashoutrecord))
                .addParams("", rqeuestlist)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("已购入的理财-------提现", "访问失败");
                        Log.e("已购入的理财-------提现", "" + e);
                        // The reply can come after the fragment has left its activity; then no
                        // dialog is shown.
                        if (getActivity() == null) {
                            return;
                        }
                        // A non-cancelable failure dialog is shown and then dismissed by a Handler
                        // after 1000 ms.
                        final Dialog dialog = new Login_MyDialog_Views(getActivity(),R.style.MyDialog);
                        dialog.setCancelable(false);
                        dialog.show();
                        Login_MyDialog_Views customDialog = new Login_MyDialog_Views(getActivity(),"网络连接失败，请连接网络！","fail");
                        new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    dialog.dismiss();
                                        }
                        }, 1000);

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        JsonObject jsonObject = NetWorkUtil.sObject(response);
                        JsonPrimitive Code = jsonObject.getAsJsonPrimitive("Code");
                        int Code2 = Code.getAsInt();
                        if (Code2 == 0){
                            // A JSON null Record leaves the list unchanged, but the adapter is
                            // still notified below.
                            if (!(jsonObject.get("Record") instanceof JsonNull)) {
                                JsonArray Record = jsonObject.getAsJsonArray("Record");
                                for (JsonElement jsonElement : Record) {
                                    mList.add(new Gson().fromJson(jsonElement, BuyerCashOutRecord.class));
                                }
                            }
                            mWithdrawFragmentAdapter.notifyDataSetChanged();
                        }
                    }
                });
        // The adapter is given the same mList instance the callback fills, so notifyDataSetChanged
        // is enough to show new rows.
        mWithdrawFragmentAdapter = new WithdrawFragmentAdapter(getActivity(),mList);
        mListView.setAdapter(mWithdrawFragmentAdapter);
        return view;
    }

    private void initData() {
        mList = new ArrayList<>();
    }

    private void initListeners() {
        mRelativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The menu location is set before startActivity, so the value is already in place
                // when MainContentActivity starts.
                MyApplication.getInstance().setMenuLocation("index");
                startActivity(new Intent(getActivity(), MainContentActivity.class));

            }
        });
    }
}
