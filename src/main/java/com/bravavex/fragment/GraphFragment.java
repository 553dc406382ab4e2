/*
 * Shows buyer evaluations of one product in a list that loads ten at a time. A page loads on
 * resume, a pull-down reloads the first page and a pull-up appends the next page. The product
 * comes from the "simple" argument; without it no request is sent and any pull just closes its
 * indicator. All three loaders build the same EvalSearch query, serialise it with Gson and PUT it
 * as one form field to the evaluation URL with the product id in the query string. The pages field
 * is state shared by all three: onResume and the header reset it to 1, and the footer advances it
 * and rolls it back when a load does not succeed.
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

public class GraphFragment extends Fragment {
    /**
     * Root view inflated in onCreateView; the list and the refresh widget are looked up from it.
     */
    View view;
    private SimpleProduct mSimpleProduct;
    /**
     * Backing list handed to EvaluateAdapter by reference. The header and onResume loads replace
     * its contents, the footer load appends to it, and each change is followed by
     * notifyDataSetChanged.
     */
    private List<Evaluate> mEvaluates = new ArrayList<>();
    private List<String> imageUrl=new ArrayList<>();
    private EvaluateAdapter mMyAdapter;
    private MyListView productEvaluateLv;
    private PullToRefresh productEvaluateRefresh;
    public static final String TAG = "GraphFragment";
    /**
     * 1-based index of the last page asked for. Page size is fixed at 10, so page 3 covers items
     * 21 to 30.
     */
    private int pages=1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.totalcostassessmentfragment, null);

        // The product may stay null; each loader checks mSimpleProduct before it builds a request.
        if (getArguments() != null) {
            mSimpleProduct = (SimpleProduct)getArguments().get("simple");
        }
        productEvaluateLv=(MyListView)view.findViewById(R.id.product_evaluate_lv);
        productEvaluateRefresh=(PullToRefresh)view.findViewById(R.id.product_evaluate_refresh);

        // The adapter shares mEvaluates, so later changes to that list show after
        // notifyDataSetChanged without a new adapter.
        mMyAdapter = new EvaluateAdapter(getContext(), mEvaluates);
        productEvaluateLv.setAdapter(mMyAdapter);

        // Pull-down reload: waits two seconds, then asks for page 1 again and replaces the whole
        // list.
        productEvaluateRefresh.setOnHeaderRefreshListener(new PullToRefresh.OnHeaderRefreshListener() {
            @Override
            public void onHeaderRefresh(final PullToRefresh view) {
                // The guard runs inside the delayed Runnable because the fragment may have been
                // detached during the 2000 ms wait.
                productEvaluateRefresh.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Without a product or an attached activity the indicator is closed at
                        // once so the header does not keep spinning. getString below needs the
                        // fragment to be attached.
                        if (mSimpleProduct == null || getActivity() == null) {
                            productEvaluateRefresh.onHeaderRefreshComplete();
                            return;
                        }
                        // Same query as the other loaders: evaluations of type "frombuyer",
                        // evatype 2, ten per page.
                        EvalSearch es = new EvalSearch();
                        es.setType("frombuyer");
                        es.setEvatype(2);
                        // Reset so that the next pull-up asks for page 2 again. For example, after
                        // pulling up to page 4, a reload sets pages back to 1.
                        pages=1;
                        es.setPageIndex(pages);
                        es.setPageSize(10);
                        String eser=new Gson().toJson(es);
                        // The serialised EvalSearch JSON is sent as the value of a single form
                        // field.
                        RequestBody requestBody=new FormBody.Builder()
                                .add("",eser)
                                .build();
                        // PUT to root_url joined with the evaluation path, with the product id
                        // appended as the id query parameter.
                        OkHttpUtils
                                .put()
                                .url(getString(R.string.root_url)+getString(R.string.EvaluateFragment)+"?id="+mSimpleProduct.getId())
                                .requestBody(requestBody)
                                .build()
                                .execute(new StringCallback() {
                                    @Override
                                    public void onError(Call call, Exception e, int id) {
                                        // Logs the error and closes the header indicator even when
                                        // detached. If still attached, it then shows the failure
                                        // dialog.
                                        Log.e(TAG, "GraphFragmentpute:"+e);
                                        productEvaluateRefresh.onHeaderRefreshComplete();
                                        if (getActivity() == null) return;
                                        final Dialog dialog = new Login_MyDialog_Views(getActivity(),
                                                R.style.MyDialog);
                                        // Not cancelable, so only the delayed dismiss below closes
                                        // it.
                                        dialog.setCancelable(false);
                                        dialog.show();
                                        new Login_MyDialog_Views(getActivity(), "网络连接失败，请连接网络！", "fail");
                                        // A Handler created here posts to the current thread's
                                        // looper, so the dismiss runs on this thread one second
                                        // later.
                                        Handler handler = new Handler();
                                        handler.postDelayed(new Runnable() {
                                            public void run() {
                                                dialog.dismiss();
                                            }
                                        }, 1000);
                                    }

                                    @Override
                                    public void onResponse(String response, int id) {
                                        // Code must be present and numeric for getAsInt to yield
                                        // the status.
                                        JsonObject jsonObject= NetWorkUtil.sObject(response);
                                        JsonPrimitive code=jsonObject.getAsJsonPrimitive("Code");
                                        int codes=code.getAsInt();
                                        // The header indicator ends whatever the code. Only
                                        // Code 0 updates the list.
                                        productEvaluateRefresh.onHeaderRefreshComplete();
                                        if(codes==0){
                                            // Data is read as an array of evaluation objects, and
                                            // Gson maps each one to Evaluate.
                                            JsonArray evaluates=jsonObject.getAsJsonArray("Data");
                                            // Cleared only after a Code 0 answer, so a failed
                                            // reload keeps the previous rows on screen.
                                            mEvaluates.clear();
                                            for(JsonElement evaluate:evaluates){
                                                mEvaluates.add(new Gson().fromJson(evaluate, Evaluate.class));
                                            }
                                            mMyAdapter.notifyDataSetChanged();
                                        }
                                    }
                                });

                    }
                },2000);
            }
        });
        // Pull-up load: after the same two-second delay it asks for the next page and appends it
        // to the list.
        productEvaluateRefresh.setOnFooterRefreshListener(new PullToRefresh.OnFooterRefreshListener() {
            @Override
            public void onFooterRefresh(final PullToRefresh view) {
                productEvaluateRefresh.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Same guard as the header. pages has not been advanced yet at this point,
                        // so a skipped load needs no rollback.
                        if (mSimpleProduct == null || getActivity() == null) {
                            productEvaluateRefresh.onFooterRefreshComplete();
                            return;
                        }
                        EvalSearch es = new EvalSearch();
                        es.setType("frombuyer");
                        es.setEvatype(2);
                        // Advanced before the request is sent, e.g. from 1 to 2 on the first
                        // pull-up, and rolled back if the request fails.
                        pages=pages+1;
                        es.setPageIndex(pages);
                        es.setPageSize(10);
                        String eser=new Gson().toJson(es);
                        RequestBody requestBody=new FormBody.Builder()
                                .add("",eser)
                                .build();
                        OkHttpUtils
                                .put()
                                .url(getString(R.string.root_url)+getString(R.string.EvaluateFragment)+"?id="+mSimpleProduct.getId())
                                .requestBody(requestBody)
                                .build()
                                .execute(new StringCallback() {
                                    // Works like the header's error handler, but first steps the
                                    // page index back.
                                    @Override
                                    public void onError(Call call, Exception e, int id) {
                                        Log.e(TAG, "GraphFragmentpute:"+e);
                                        // Undoes the advance so the next pull-up asks for the same
                                        // page again; for example, 2 goes back to 1 after the
                                        // first pull-up fails.
                                        pages--;
                                        productEvaluateRefresh.onFooterRefreshComplete();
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
                                        JsonObject jsonObject= NetWorkUtil.sObject(response);
                                        JsonPrimitive code=jsonObject.getAsJsonPrimitive("Code");
                                        int codes=code.getAsInt();
                                        if(codes==0){
                                            // The footer indicator ends on every answer.
                                            productEvaluateRefresh.onFooterRefreshComplete();
                                            JsonArray evaluates=jsonObject.getAsJsonArray("Data");
                                            // Appended, not cleared, so the list grows by up to
                                            // ten rows per page. An empty Data array leaves the
                                            // list unchanged while pages keeps its advanced value.
                                            for(JsonElement evaluate:evaluates){
                                                mEvaluates.add(new Gson().fromJson(evaluate, Evaluate.class));
                                            }
                                            mMyAdapter.notifyDataSetChanged();
                                        } else {
                                            // A non-zero Code is treated like a network failure
                                            // for paging: the index returns to the last page that
                                            // loaded.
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
        // Each return to the foreground starts again at page 1. A successful reply then replaces
        // the list with the first ten items, dropping pages added by pull-ups.
        pages=1;
        initData();
    }

    /**
     * Loads page pages (always 1 when called from onResume) at once, with no delay and no
     * indicator to close. Without a product it sends nothing.
     */
    private void initData() {
        if(mSimpleProduct!=null){
            EvalSearch es = new EvalSearch();
            es.setType("frombuyer");
            es.setEvatype(2);
            es.setPageIndex(pages);
            es.setPageSize(10);
            String eser=new Gson().toJson(es);
            RequestBody requestBody=new FormBody.Builder()
                    .add("",eser)
                    .build();
            OkHttpUtils
                    .put()
                    .url(getString(R.string.root_url)+getString(R.string.EvaluateFragment)+"?id="+mSimpleProduct.getId())
                    .requestBody(requestBody)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            Log.e(TAG, "GraphFragmentpute:"+e);
                            // There is no refresh indicator to close here; the failure dialog
                            // needs an attached activity.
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
                            JsonObject jsonObject= NetWorkUtil.sObject(response);
                            JsonPrimitive code=jsonObject.getAsJsonPrimitive("Code");
                            int codes=code.getAsInt();
                            if(codes==0){
                                JsonArray evaluates=jsonObject.getAsJsonArray("Data");
                                // Replaces rather than appends, so repeated resumes do not
                                // duplicate rows.
                                mEvaluates.clear();
                                for(JsonElement evaluate:evaluates){
                                    mEvaluates.add(new Gson().fromJson(evaluate, Evaluate.class));
                                }
                                mMyAdapter.notifyDataSetChanged();
                            }
                        }
                    });
        }
    }
}
