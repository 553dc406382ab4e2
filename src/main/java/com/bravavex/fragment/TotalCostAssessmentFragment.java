/*
 * Shows a product's buyer evaluations in a pull-to-refresh list, loading them page by page from
 * the server. Each load is a PUT request whose form body carries a JSON EvalSearch. The product
 * comes from the fragment arguments under "simple"; without it no request is made. onResume loads
 * page 1 through initData, a header pull reloads page 1 and replaces the list, and a footer pull
 * asks for the next page and appends it. All three paths share mEvaluates, which EvaluateAdapter
 * displays, and the pages counter, so the page a footer pull asks for depends on when onResume or
 * a header refresh last reset it.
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
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.bravavex.R;
import com.bravavex.adapter.EvaluateAdapter;
import com.bravavex.beans.EvalSearch;
import com.bravavex.beans.Evaluate;
import com.bravavex.beans.FullProduct;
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

public class TotalCostAssessmentFragment extends Fragment {
    public static final String TAG = "TotalCostAssessmentFragment";
    LinearLayout mLinearLayoutsc;
    LinearLayout mLinearLayoutdp;
    LinearLayout mLinearLayoutCart;
    LinearLayout mLinearLayoutAddCart;
    View view;
    private FullProduct mFullProduct;
    /**
     * Backing list shared with mMyAdapter; it is cleared, refilled and appended to in place and
     * never replaced, so the adapter always sees the same instance.
     */
    private List<Evaluate> mEvaluates = new ArrayList<>();
    private List<String> imageUrl = new ArrayList<>();
    private EvaluateAdapter mMyAdapter;
    private MyListView productEvaluateLv;
    private PullToRefresh productEvaluateRefresh;
    private SimpleProduct mSimpleProduct;
    /**
     * Index of the last requested page, starting at 1. onResume and header refresh reset it to 1,
     * each footer pull raises it by one, and a failed footer pull lowers it again so the same page
     * is asked for next time.
     */
    private int pages=1;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.totalcostassessmentfragment, null);
        initViews();
        initListeners();
        if (getArguments() != null) {
            // The arguments are read here, before any request; onResume runs after this and relies
            // on mSimpleProduct already being set.
            mSimpleProduct = (SimpleProduct) getArguments().get("simple");
        }
        productEvaluateLv = (MyListView) view.findViewById(R.id.product_evaluate_lv);
        productEvaluateRefresh = (PullToRefresh) view.findViewById(R.id.product_evaluate_refresh);
        // The adapter wraps mEvaluates itself, so the network callbacks only change the list and
        // call notifyDataSetChanged.
        mMyAdapter = new EvaluateAdapter(getContext(), mEvaluates);
        productEvaluateLv.setAdapter(mMyAdapter);

        productEvaluateRefresh.setOnHeaderRefreshListener(new PullToRefresh.OnHeaderRefreshListener() {
            @Override
            public void onHeaderRefresh(PullToRefresh view) {
                // The request starts 2000 ms after the pull, so the refresh header stays visible
                // at least that long.
                productEvaluateRefresh.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The delayed runnable can run after the fragment has left its activity,
                        // and getString below needs an attached fragment, so in that case the
                        // header is just closed.
                        if (mSimpleProduct == null || getActivity() == null) {
                            productEvaluateRefresh.onHeaderRefreshComplete();
                            return;
                        }
                            EvalSearch evalSearch = new EvalSearch();
                            evalSearch.setType("frombuyer");
                            evalSearch.setEvatype(0);
                            // A header pull always starts over at the first page; for example, if
                            // footer pulls had raised pages to 3, it drops back to 1.
                            pages=1;
                            evalSearch.setPageIndex(pages);
                            evalSearch.setPageSize(10);
                            String request = new Gson().toJson(evalSearch);
                            // The JSON goes out as a single form field with an empty name, the
                            // same shape initData and the footer pull use.
                            RequestBody body = new FormBody.Builder().add("", request).build();
                            // The product id travels in the query string, while the paging and
                            // filter values travel in the body.
                            OkHttpUtils.put()
                                    .url(getString(R.string.root_url) + getString(R.string.EvaluateFragment) + "?id=" + mSimpleProduct.getId())
                                    .requestBody(body)
                                    .build()
                                    .execute(new StringCallback() {
                                        @Override
                                        public void onError(Call call, Exception e, int id) {
                                            Log.e(TAG, TAG + "pute:" + e);
                                            // The header is closed before the activity check, so
                                            // the spinner stops even when no dialog can be shown.
                                            productEvaluateRefresh.onHeaderRefreshComplete();
                                            if (getActivity() == null) return;
                                            // A non-cancelable dialog reports the network failure
                                            // and is dismissed by a Handler after 1000 ms.
                                            final Dialog dialog = new Login_MyDialog_Views(getActivity(), R.style.MyDialog);
                                            dialog.setCancelable(false);
                                            dialog.show();
                                            Login_MyDialog_Views customDialog = new Login_MyDialog_Views(getActivity(), "网络连接失败，请连接网络！", "fail");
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
                                            int code = jsonObject.getAsJsonPrimitive("Code")
                                                    .getAsInt();
                                            // The header is closed before the code check, so it
                                            // stops spinning whether or not the server reported
                                            // success; a nonzero Code leaves the current list
                                            // unchanged.
                                            productEvaluateRefresh.onHeaderRefreshComplete();
                                            if (code == 0) {
                                                JsonArray jsonArray = jsonObject.getAsJsonArray("Data");
                                                // Page 1 replaces everything, which drops any pages
                                                // that earlier footer pulls appended.
                                                mEvaluates.clear();
                                                for (JsonElement jsonElement : jsonArray) {
                                                    mEvaluates.add(
                                                            new Gson()
                                                                    .fromJson(
                                                                            jsonElement,
                                                                            Evaluate.class));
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
                        if (mSimpleProduct == null || getActivity() == null) {
                            productEvaluateRefresh.onFooterRefreshComplete();
                            return;
                        }
                            EvalSearch evalSearch = new EvalSearch();
                            evalSearch.setType("frombuyer");
                            evalSearch.setEvatype(0);
                            // The counter is raised before the request, for example from 1 to 2,
                            // so the body asks for the next page of 10.
                            pages++;
                            evalSearch.setPageIndex(pages);
                            evalSearch.setPageSize(10);
                            String request = new Gson().toJson(evalSearch);
                            RequestBody body = new FormBody.Builder().add("", request).build();
                            OkHttpUtils.put()
                                    .url(getString(R.string.root_url) + getString(R.string.EvaluateFragment) + "?id=" + mSimpleProduct.getId())
                                    .requestBody(body)
                                    .build()
                                    .execute(new StringCallback() {
                                        @Override
                                        public void onError(Call call, Exception e, int id) {
                                            Log.e(TAG, TAG + "pute:" + e);
                                            // This undoes the increment, for example 2 back to 1,
                                            // so the next footer pull retries the page that
                                            // failed.
                                            pages--;
                                            productEvaluateRefresh.onFooterRefreshComplete();
                                            if (getActivity() == null) return;
                                            final Dialog dialog = new Login_MyDialog_Views(getActivity(), R.style.MyDialog);
                                            dialog.setCancelable(false);
                                            dialog.show();
                                            Login_MyDialog_Views customDialog = new Login_MyDialog_Views(getActivity(), "网络连接失败，请连接网络！", "fail");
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
                                            int code = jsonObject.getAsJsonPrimitive("Code")
                                                    .getAsInt();
                                            // Unlike header refresh, the footer is closed inside
                                            // each branch, and the raised page counter is kept
                                            // only when Code is 0.
                                            if (code == 0) {
                                                productEvaluateRefresh.onFooterRefreshComplete();
                                                JsonArray jsonArray = jsonObject.getAsJsonArray("Data");
                                                // Results are appended after the rows already shown;
                                                // an empty Data array adds nothing but still leaves
                                                // the page counter advanced.
                                                for (JsonElement jsonElement : jsonArray) {
                                                    mEvaluates.add(
                                                            new Gson()
                                                                    .fromJson(
                                                                            jsonElement,
                                                                            Evaluate.class));
                                                }
                                                mMyAdapter.notifyDataSetChanged();
                                            } else {
                                                // A nonzero Code counts as a failed page, so the
                                                // counter is rolled back just as in onError.
                                                pages--;
                                                productEvaluateRefresh.onFooterRefreshComplete();
                                            }
                                        }
                                    });
                    }
                }, 2000);
            }

        });
        return view;
    }

    private void initListeners() {
    }

    private void initViews() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, including the first one right after onCreateView, so the list
        // is reloaded from page 1 each time the fragment comes back.
        pages=1;
        initData();
    }

    /**
     * Loads the page held in pages, which is 1 when called from onResume, and replaces the list
     * with it. It does nothing when no product was passed in, and unlike the refresh handlers it
     * has no header or footer to close.
     */
    private void initData() {
        if (mSimpleProduct != null) {
            EvalSearch evalSearch = new EvalSearch();
            evalSearch.setType("frombuyer");
            evalSearch.setEvatype(0);
            evalSearch.setPageIndex(pages);
            evalSearch.setPageSize(10);
            String request = new Gson().toJson(evalSearch);
            RequestBody body = new FormBody.Builder().add("", request).build();
            OkHttpUtils.put()
                    .url(getString(R.string.root_url) + getString(R.string.EvaluateFragment) + "?id=" + mSimpleProduct.getId())
                    .requestBody(body)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            Log.e(TAG, TAG + "pute:" + e);
                            // The response can arrive after the fragment is detached; in that case
                            // no dialog is built.
                            if (getActivity() == null) return;
                            final Dialog dialog = new Login_MyDialog_Views(getActivity(), R.style.MyDialog);
                            dialog.setCancelable(false);
                            dialog.show();
                            Login_MyDialog_Views customDialog = new Login_MyDialog_Views(getActivity(), "网络连接失败，请连接网络！", "fail");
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
                            int code = jsonObject.getAsJsonPrimitive("Code")
                                    .getAsInt();
                            if (code == 0) {
                                JsonArray jsonArray = jsonObject.getAsJsonArray("Data");
                                // Clearing first means each resume shows only page 1 again,
                                // dropping pages appended by footer pulls.
                                mEvaluates.clear();
                                for (JsonElement jsonElement : jsonArray) {
                                    mEvaluates.add(
                                            new Gson()
                                                    .fromJson(
                                                            jsonElement,
                                                            Evaluate.class));
                                }
                                mMyAdapter.notifyDataSetChanged();

                            }
                        }
                    });
        }

    }
}
