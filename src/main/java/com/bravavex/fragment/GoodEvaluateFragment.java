/*
 * Loads product evaluations with a PUT request that carries a JSON-serialized EvalSearch in its
 * form body, and shows them in a MyListView wrapped in a PullToRefresh. Three paths send the same
 * search. initData, run from onResume, and the pull-down each load page 1 and replace mEvaluates.
 * The pull-up loads the next page and appends to it. All three share the pages counter and the
 * mEvaluates list the adapter was built on. Both refresh handlers wait 2000 ms before sending and
 * end each outcome with the matching onHeaderRefreshComplete or onFooterRefreshComplete call.
 */
package com.bravavex.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.bravavex.R;
import com.bravavex.adapter.EvaluateAdapter;
import com.bravavex.beans.EvalSearch;
import com.bravavex.beans.Evaluate;
import com.bravavex.beans.SimpleProduct;
import com.bravavex.utils.NetWorkUtil;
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
 * Lists buyer evaluations of one product, using type "frombuyer", evatype 5 and 10 per page.
 * Pull-down reloads page 1, pull-up appends the next page, and onResume reloads page 1.
 */
public class GoodEvaluateFragment extends Fragment {
    View view;
    public static final String TAG="GoodEvaluateFragment";
    private EvaluateAdapter mMyAdapter;
    /**
     * The adapter holds this instance. Every path clears it or appends to it in place and then
     * notifies; it is never reassigned.
     */
    private List<Evaluate> mEvaluates=new ArrayList<>();
    /**
     * Read with get("simple") from the arguments, unlike the "simpleproduct" key used by
     * DetailsFragment. While it is null, initData sends nothing and both refresh handlers only
     * complete.
     */
    private SimpleProduct mSimpleProduct;
    private MyListView productEvaluateLv;
    private PullToRefresh productEvaluateRefresh;
    private List<String> imageUrl=new ArrayList<>();
    /**
     * Index of the last page requested. Every full reload sets it to 1, and each pull-up raises it
     * by one.
     */
    private int pages=1;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view=inflater.inflate(R.layout.totalcostassessmentfragment,null);
        if (getArguments()!=null){
            mSimpleProduct = (SimpleProduct) getArguments().get("simple");
        }

        productEvaluateLv = (MyListView)view.findViewById(R.id.product_evaluate_lv);

        productEvaluateRefresh=(PullToRefresh)view.findViewById(R.id.product_evaluate_refresh);

        // Built once over the empty mEvaluates. The first rows come from the load that onResume
        // starts.
        mMyAdapter = new EvaluateAdapter(getContext(),mEvaluates);
        productEvaluateLv.setAdapter(mMyAdapter);



        productEvaluateRefresh.setOnHeaderRefreshListener(new PullToRefresh.OnHeaderRefreshListener() {
            @Override
            public void onHeaderRefresh(PullToRefresh view) {
                // The reload is posted 2000 ms later on the refresh view. The product and activity
                // are checked only when it runs, because the fragment may have been detached in
                // the meantime.
                productEvaluateRefresh.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mSimpleProduct == null || getActivity() == null) {
                            productEvaluateRefresh.onHeaderRefreshComplete();
                            return;
                        }
                        //更新数据

                        EvalSearch evalSearch=new EvalSearch();
                        evalSearch.setType("frombuyer");
                        evalSearch.setEvatype(5);
                        // pages is reset before the request and is not restored on failure. So
                        // after a failed pull-down, the next pull-up asks for page 2.
                        pages=1;
                        evalSearch.setPageIndex(pages);
                        evalSearch.setPageSize(10);
                        // A fresh Gson serializes the EvalSearch. Type, evatype and page size are
                        // the same on all three paths; only pageIndex differs.
                        String json= new Gson().toJson(evalSearch);
                        RequestBody requestBody=new FormBody.Builder()
                                .add("",json)
                                .build();
                        // The product id goes in the query string, while the search criteria
                        // travel as the value of a single form field.
                        OkHttpUtils.put().url(getString(R.string.root_url) + getString(R.string.EvaluateFragment)+"?id="+mSimpleProduct.getId())
                                .requestBody(requestBody)
                                .build()
                                .execute(new StringCallback() {
                                    @Override
                                    public void onError(Call call, Exception e, int id) {
                                        Log.e(TAG, "GoodEvaluateFragmentpute:" + e);
                                        // Completed before the activity check, so the header
                                        // leaves its loading state even when the fragment is
                                        // detached.
                                        productEvaluateRefresh.onHeaderRefreshComplete();
                                        if (getActivity() == null) return;
                                        final Dialog dialog = new Login_MyDialog_Views(
                                                getActivity(), R.style.MyDialog);
                                        dialog.setCancelable(false);
                                        dialog.show();
                                        new Login_MyDialog_Views(
                                                getActivity(), "网络连接失败，请连接网络！", "fail");
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                dialog.dismiss();
                                            }
                                        }, 1000);
                                    }

                                    @Override
                                    public void onResponse(String response, int id) {
                                        // The numeric Code field of the parsed response decides
                                        // whether Data is read.
                                        JsonObject object = NetWorkUtil.sObject(response);
                                        JsonPrimitive primitive = object.getAsJsonPrimitive("Code");
                                        int code = primitive.getAsInt();
                                        // onHeaderRefreshComplete is called whatever the code.
                                        productEvaluateRefresh.onHeaderRefreshComplete();
                                        if (code == 0) {
                                            JsonArray jsonArray = object.getAsJsonArray("Data");
                                            // The list is cleared only on Code 0, so an error code
                                            // keeps the old rows visible.
                                            mEvaluates.clear();
                                            for (JsonElement j : jsonArray) {
                                                Evaluate evaluate = new Gson().fromJson(j, Evaluate.class);
                                                mEvaluates.add(evaluate);
                                            }
                                            mMyAdapter.notifyDataSetChanged();
                                        }
                                    }
                                });
                    }
                }, 2000);

            }
        });





        productEvaluateRefresh.setOnFooterRefreshListener(new PullToRefresh.OnFooterRefreshListener() {
            @Override
            public void onFooterRefresh(PullToRefresh view) {
                productEvaluateRefresh.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // If either is missing, the footer is closed without changing pages.
                        if (mSimpleProduct == null || getActivity() == null) {
                            productEvaluateRefresh.onFooterRefreshComplete();
                            return;
                        }
                        EvalSearch evalSearch=new EvalSearch();
                        evalSearch.setType("frombuyer");
                        evalSearch.setEvatype(5);
                        // The counter advances before the request and is rolled back if it fails.
                        // After the first load, pages is 1. Pull-ups then ask for 2, then 3, even if
                        // Data comes back empty.
                        ++pages;
                        evalSearch.setPageIndex(pages);
                        evalSearch.setPageSize(10);
                        String json= new Gson().toJson(evalSearch);
                        RequestBody requestBody=new FormBody.Builder()
                                .add("",json)
                                .build();
                        OkHttpUtils.put().url(getString(R.string.root_url) + getString(R.string.EvaluateFragment)+"?id="+mSimpleProduct.getId())
                                .requestBody(requestBody)
                                .build()
                                .execute(new StringCallback() {
                                    @Override
                                    public void onError(Call call, Exception e, int id) {
                                        Log.e(TAG, "GoodEvaluateFragmentpute:" + e);
                                        // Undoes the increment so the next pull-up retries the
                                        // same page. For example, page 3 fails, pages drops back
                                        // to 2, and the next pull-up asks for 3 again.
                                        pages--;
                                        productEvaluateRefresh.onFooterRefreshComplete();
                                        if (getActivity() == null) return;
                                        final Dialog dialog = new Login_MyDialog_Views(
                                                getActivity(), R.style.MyDialog);
                                        dialog.setCancelable(false);
                                        dialog.show();
                                        new Login_MyDialog_Views(
                                                getActivity(), "网络连接失败，请连接网络！", "fail");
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
                                        JsonPrimitive primitive = object.getAsJsonPrimitive("Code");
                                        int code = primitive.getAsInt();
                                        if (code == 0) {
                                            // onFooterRefreshComplete is called for every answer;
                                            // a failure also rolls pages back.
                                            productEvaluateRefresh.onFooterRefreshComplete();
                                            JsonArray jsonArray = object.getAsJsonArray("Data");
                                            // New rows go after the existing ones. With 10 per
                                            // page, a successful page 2 brings the list to at most
                                            // 20 rows.
                                            for (JsonElement j : jsonArray) {
                                                Evaluate evaluate = new Gson().fromJson(j, Evaluate.class);
                                                mEvaluates.add(evaluate);
                                            }
                                            mMyAdapter.notifyDataSetChanged();
                                        } else {
                                            pages--;
                                            productEvaluateRefresh.onFooterRefreshComplete();
                                        }
                                    }
                                });
                    }
                }, 2000);

            }

        });
      return  view ;

    }


    @Override
    public void onResume() {
        super.onResume();
        // Starts over from page 1, replacing the list.
        pages=1;
        initData();


    }

    /**
     * Requests the current pages value, which onResume has just set to 1. On Code 0 it replaces
     * the whole list; otherwise it leaves the list as it is.
     */
    private void initData() {
        //请求网络 Evaluate
        if (mSimpleProduct!=null) {
            //请求网络数据
            EvalSearch evalSearch=new EvalSearch();
            evalSearch.setType("frombuyer");
            evalSearch.setEvatype(5);
            evalSearch.setPageIndex(pages);
            evalSearch.setPageSize(10);
            String json= new Gson().toJson(evalSearch);
            RequestBody requestBody=new FormBody.Builder()
                    .add("",json)
                    .build();
            OkHttpUtils.put().url(getString(R.string.root_url) + getString(R.string.EvaluateFragment)+"?id="+mSimpleProduct.getId())
                    .requestBody(requestBody)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            Log.e(TAG, "GoodEvaluateFragmentpute:" + e);
                            // Unlike the refresh paths, there is no header or footer state to
                            // close here, so a detached fragment simply returns.
                            if (getActivity() == null) return;
                            final Dialog dialog = new Login_MyDialog_Views(
                                    getActivity(), R.style.MyDialog);
                            dialog.setCancelable(false);
                            dialog.show();
                            new Login_MyDialog_Views(
                                    getActivity(), "网络连接失败，请连接网络！", "fail");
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
                            JsonPrimitive primitive = object.getAsJsonPrimitive("Code");
                            int code = primitive.getAsInt();
                            // Only a Code 0 response touches the list; other codes leave it
                            // unchanged and show no message.
                            if (code == 0) {
                                JsonArray jsonArray = object.getAsJsonArray("Data");
                                mEvaluates.clear();
                                for (JsonElement j : jsonArray) {
                                    Evaluate evaluate = new Gson().fromJson(j, Evaluate.class);
                                    mEvaluates.add(evaluate);
                                }
                                mMyAdapter.notifyDataSetChanged();
                            }
                        }
                    });


        }
    }


}
