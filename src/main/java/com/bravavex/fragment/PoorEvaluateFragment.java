/*
 * Shows buyer evaluations of one product, taken from the SimpleProduct passed in the arguments
 * under simple. The list is fed by three PUT requests that share one filter: type frombuyer,
 * evatype 1 and ten rows per page. onResume loads page 1 and replaces the list, a header pull
 * reloads page 1 the same way, and a footer pull asks for the next page and appends it. The shared
 * pages counter holds the last page asked for. The footer path raises it before asking and lowers
 * it again when the request fails or the server answers with a non-zero Code. Without a product,
 * nothing is requested.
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

public class PoorEvaluateFragment extends Fragment{
    public static final String TAG = "PoorEvaluateFragment";
    private MyListView productEvaluateLv;
    /**
     * Handed to the adapter in onCreateView; every response handler changes this list in place and
     * then notifies mMyAdapter.
     */
    private List<Evaluate> mEvaluates = new ArrayList<>();
    private EvaluateAdapter mMyAdapter;

    View view;
    /**
     * Read once in onCreateView from the arguments; its id is appended to every request URL.
     */
    private SimpleProduct mSimpleProduct;
    private List<String> imageUrl = new ArrayList<>();
    private PullToRefresh productEvaluateRefresh;
    /**
     * Last page asked for: it is 1 after onResume or a header pull and goes up by one with each
     * footer pull.
     */
    private int pages = 1;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.totalcostassessmentfragment,null);
        // The arguments are optional; without them mSimpleProduct stays null, and initData and
        // both refresh handlers then send nothing.
        if (getArguments() != null)
            mSimpleProduct = (SimpleProduct) getArguments().get("simple");
        productEvaluateLv = (MyListView) view.findViewById(R.id.product_evaluate_lv);
        productEvaluateRefresh = (PullToRefresh) view.findViewById(R.id.product_evaluate_refresh);

        mMyAdapter = new EvaluateAdapter(getContext(), mEvaluates);
        productEvaluateLv.setAdapter(mMyAdapter);
        //刷新
        productEvaluateRefresh.setOnHeaderRefreshListener(new PullToRefresh.OnHeaderRefreshListener() {
            @Override
            public void onHeaderRefresh(final PullToRefresh view) {
                // The request starts only after a 2000 ms delay on the refresh view, so the header
                // spinner stays visible for at least that long.
                productEvaluateRefresh.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Checked inside the delayed runnable because the fragment may have been
                        // detached during the wait, and getString below needs an attached
                        // fragment; the spinner is still stopped so the header returns to rest.
                        if (mSimpleProduct == null || getActivity() == null) {
                            productEvaluateRefresh.onHeaderRefreshComplete();
                            return;
                        }
        EvalSearch evalSearch = new EvalSearch();
        evalSearch.setType("frombuyer");
        evalSearch.setEvatype(1);
                        // A header pull always restarts paging at 1, so the next footer pull asks
                        // for page 2.
                        pages = 1;
        evalSearch.setPageIndex(pages);
        evalSearch.setPageSize(10);
        String search = new Gson().toJson(evalSearch);
        // The JSON is sent as a single form field with an empty name, and the product id goes in
        // the id query parameter of the URL.
        RequestBody requestBody = new FormBody.Builder().add("", search).build();
        OkHttpUtils
                .put()
                .url(getString(R.string.root_url) + getString(R.string.EvaluateFragment) + "?id=" + mSimpleProduct.getId())
                .requestBody(requestBody)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e(TAG, "PoorEvaluateFragmentpute:" + e);
                        // The spinner is stopped before the attached check, so it ends even when
                        // the fragment has gone.
                        productEvaluateRefresh.onHeaderRefreshComplete();
                        if (getActivity() == null) return;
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
                        JsonObject jsonObject = NetWorkUtil.sObject(response);
                        int Code = jsonObject.getAsJsonPrimitive("Code").getAsInt();
                        // The header spinner is stopped whatever the code.
                        productEvaluateRefresh.onHeaderRefreshComplete();
                        if (Code == 0) {
                            JsonArray jsonElements = jsonObject.getAsJsonArray("Data");
                            // Cleared only on Code 0, so a failed reload keeps the rows already
                            // shown; after a success the list holds page 1 alone.
                            mEvaluates.clear();
                            for (JsonElement data : jsonElements) {
                                mEvaluates.add(new Gson().fromJson(data, Evaluate.class));
                            }

                            mMyAdapter.notifyDataSetChanged();
                        }
                    }
                });
                 }
                },2000);
            }
        });
        // Each footer pull loads one more page of ten rows and adds it below the earlier ones.
        productEvaluateRefresh.setOnFooterRefreshListener(new PullToRefresh.OnFooterRefreshListener() {
            @Override
            public void onFooterRefresh(final PullToRefresh view) {
                // Same 2000 ms delay and the same attached check as the header pull, with the
                // footer spinner stopped on the early return.
                productEvaluateRefresh.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mSimpleProduct == null || getActivity() == null) {
                            productEvaluateRefresh.onFooterRefreshComplete();
                            return;
                        }
                        EvalSearch evalSearch = new EvalSearch();
                        evalSearch.setType("frombuyer");
                        evalSearch.setEvatype(1);
                        // Raised before the request so that the next page is sent; for example,
                        // after page 1 has loaded, pages becomes 2 and page 2 is asked for.
                        pages=pages+1;
                        evalSearch.setPageIndex(pages);
                        evalSearch.setPageSize(10);
                        String search = new Gson().toJson(evalSearch);
                        RequestBody requestBody = new FormBody.Builder().add("", search).build();
                        OkHttpUtils
                                .put()
                                .url(getString(R.string.root_url) + getString(R.string.EvaluateFragment) + "?id=" + mSimpleProduct.getId())
                                .requestBody(requestBody)
                                .build()
                                .execute(new StringCallback() {
                                    @Override
                                    public void onError(Call call, Exception e, int id) {
                                        Log.e(TAG, "PoorEvaluateFragmentpute:" + e);
                                        // Undone on failure so the next footer pull asks for the
                                        // same page again: pages goes from 3 back to 2, and the
                                        // retry sends 3 once more.
                                        pages--;
                                        productEvaluateRefresh.onFooterRefreshComplete();
                                        if (getActivity() == null) return;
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
                                        JsonObject jsonObject = NetWorkUtil.sObject(response);
                                        int Code = jsonObject.getAsJsonPrimitive("Code").getAsInt();
                                        if (Code == 0) {
                                            // The footer spinner is stopped on every answer.
                                            productEvaluateRefresh.onFooterRefreshComplete();
                                            JsonArray jsonElements = jsonObject.getAsJsonArray("Data");
                                            for (JsonElement data : jsonElements) {
                                                // Rows are appended after the earlier pages. An
                                                // empty Data array still counts as success, so pages
                                                // stays raised and the next pull asks for the page
                                                // after it.
                                                mEvaluates.add(new Gson().fromJson(data, Evaluate.class));
                                            }

                                            mMyAdapter.notifyDataSetChanged();
                                        } else {
                                            // A non-zero Code is handled like a failure: the
                                            // counter goes back one, but no dialog is shown.
                                            pages--;
                                            productEvaluateRefresh.onFooterRefreshComplete();
                                        }
                                    }
                                });
                    }
                },2000);
            }
        });

        return view;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Resets paging each time the fragment resumes, including the first time after
        // onCreateView. A successful answer then shrinks the list back to page 1, dropping pages
        // that were appended.
        pages = 1;
        initData();
    }

    private void initData() {
        if(mSimpleProduct != null) {
            EvalSearch evalSearch = new EvalSearch();
            evalSearch.setType("frombuyer");
            evalSearch.setEvatype(1);
            // This uses the current pages value, which onResume sets to 1; the list is cleared
            // below, so it then holds only that page.
            evalSearch.setPageIndex(pages);
            evalSearch.setPageSize(10);
            String search = new Gson().toJson(evalSearch);
            RequestBody requestBody = new FormBody.Builder().add("", search).build();
            OkHttpUtils
                    .put()
                    .url(getString(R.string.root_url) + getString(R.string.EvaluateFragment) + "?id=" + mSimpleProduct.getId())
                    .requestBody(requestBody)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // No refresh spinner is running on this path, so an error leads only
                            // to the log entry and, while attached, the dialog.
                            Log.e(TAG, "PoorEvaluateFragmentpute:" + e);
                            if (getActivity() == null) return;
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
                            JsonObject jsonObject = NetWorkUtil.sObject(response);
                            int Code = jsonObject.getAsJsonPrimitive("Code").getAsInt();
                            // On a non-zero Code, the rows already in the list are left as they
                            // are.
                            if (Code == 0) {
                                JsonArray jsonElements = jsonObject.getAsJsonArray("Data");
                                mEvaluates.clear();
                                for (JsonElement data : jsonElements) {
                                    mEvaluates.add(new Gson().fromJson(data, Evaluate.class));
                                }

                                mMyAdapter.notifyDataSetChanged();

                            }
                        }
                    });

        }
    }
}
