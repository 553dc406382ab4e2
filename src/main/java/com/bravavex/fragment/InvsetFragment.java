/*
 * Lists the assets the logged-in user has bought, from one GET sent when the view is created. The
 * request sends the stored loginid as userid, with state 0, time 0 and the first page of ten. On
 * Code 0, each Data element is mapped to PurchaseAsset and appended to mList, which the adapter
 * shows. While the list is empty the Invset layout is shown instead. Tapping the stroll layout
 * sets the menu location to "index" and opens MainContentActivity.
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
import com.bravavex.adapter.InvestFragmentAdapter;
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

/**
 * 投资相关页面
 */
public class InvsetFragment extends Fragment  {
    View view;
    ListView mListView;

    LinearLayout mLinearLayout;
    RelativeLayout mRelativeLayout;
    /**
     * Created in initData, which runs before the request and the adapter use it. It is only
     * appended to, never cleared.
     */
    List<PurchaseAsset> mList;
    InvestFragmentAdapter mInvestFragmentAdapter;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view=inflater.inflate(R.layout.invsetfragment_activity,null);
        mLinearLayout=(LinearLayout)view.findViewById(R.id.Invset);
        mRelativeLayout=(RelativeLayout)view.findViewById(R.id.Invset_print_stroll);
        mListView=(ListView)view.findViewById(R.id.invsetFragment_listView);
        // While the adapter has no rows, the ListView hides itself and shows mLinearLayout
        // instead.
        mListView.setEmptyView(mLinearLayout);
        // initData creates mList and initListeners needs mRelativeLayout, so both run after the
        // view lookups above.
        initData();
        initListeners();
        OkHttpUtils
                .get()
                .url(getResources().getString(R.string.root_url)+getResources().getString(R.string.listuserpurchaseasset))
                .addParams("userid", SpUtil.getStringValue(getActivity(),"loginid"))
                .addParams("state","0")
                .addParams("pageIndex","1")
                .addParams("pageSize","10")
                .addParams("time","0")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The failure dialog needs an attached activity. It is not cancelable and
                        // a Handler dismisses it after 1000 ms.
                        if (getActivity() == null) return;
                        final Dialog dialog = new Login_MyDialog_Views(getActivity(),
                                R.style.MyDialog);
                        dialog.setCancelable(false);
                        dialog.show();
                        new Login_MyDialog_Views(getActivity(), "网络连接失败，请连接网络！", "fail");
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            public void run() {
                                dialog.dismiss();
                            }
                        }, 1000);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("已购入的理财--投资","访问成功");
                        Log.e("已购入的理财--投资",response);
                        JsonObject rootObject=NetWorkUtil.sObject(response);
                        JsonPrimitive code=rootObject.getAsJsonPrimitive("Code");
                        int codes=code.getAsInt();
                        if(codes==0){
                            JsonArray data=rootObject.getAsJsonArray("Data");
                            // Each element is appended. Every onCreateView builds a fresh list in
                            // initData, so recreating the view does not duplicate rows.
                            for(JsonElement res:data){
                                mList.add(new Gson().fromJson(res, PurchaseAsset.class));
                            }
                            mInvestFragmentAdapter.notifyDataSetChanged();
                        }
                    }
                });
        // The adapter gets the same mList object, so appended rows appear after
        // notifyDataSetChanged.
        mInvestFragmentAdapter=new InvestFragmentAdapter(getActivity(),mList);
        mListView.setAdapter(mInvestFragmentAdapter);
        return view;
    }

    private void initData() {
        mList=new ArrayList<>();
    }

    private void initListeners() {
        mRelativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The menu location is stored on the application object before MainContentActivity
                // starts.
                MyApplication.getInstance().setMenuLocation("index");
                startActivity(new Intent(getActivity(),MainContentActivity.class));
            }
        });
    }
}
