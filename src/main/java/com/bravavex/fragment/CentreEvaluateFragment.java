/*
 * Lists buyer evaluations for the product passed in the fragment arguments under "simple", with
 * pull-down to reload and pull-up to load more. Each request PUTs a form body to root_url plus the
 * EvaluateFragment path, with the product id as the id query parameter. The body's single
 * empty-named field holds the JSON of an EvalSearch: type frombuyer, evatype 3, the page number
 * and page size 10. onResume and pull-down load page 1 and replace mEvaluates, while pull-up asks
 * for the page after pages and appends it. pages is the state all three paths share, and both pull
 * handlers wait 2000 ms before sending.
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

public class CentreEvaluateFragment extends Fragment {

    public static final String TAG="CentreEvaluateFragment";
	private MyListView productEvaluateLv;
	private PullToRefresh productEvaluateRefresh;
	private EvaluateAdapter mMyAdapter;
	private SimpleProduct mSimpleProduct;
    View view;
    private List<Evaluate> mEvaluates = new ArrayList<>();
    private List<String> imageUrl = new ArrayList<>();
    /**
     * Number of the last page requested, starting at 1. Pull-down and onResume reset it, and
     * pull-up advances it.
     */
    private int pages=1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.totalcostassessmentfragment,null);
		// Without arguments mSimpleProduct stays null, and every load is then skipped: initData
		// does nothing and both pull handlers only close their indicator.
		if (getArguments() != null) {
			mSimpleProduct = (SimpleProduct) getArguments().get("simple");
		}
        productEvaluateLv = (MyListView) view.findViewById(R.id.product_evaluate_lv);
		productEvaluateRefresh = (PullToRefresh) view.findViewById(R.id.product_evaluate_refresh);
		// The adapter wraps mEvaluates itself, so every load path changes that list in place and
		// calls notifyDataSetChanged instead of creating a new adapter.
		mMyAdapter = new EvaluateAdapter(getContext(),mEvaluates);
		productEvaluateLv.setAdapter(mMyAdapter);

		productEvaluateRefresh.setOnHeaderRefreshListener(new PullToRefresh.OnHeaderRefreshListener() {
			@Override
			public void onHeaderRefresh(PullToRefresh view) {
				productEvaluateRefresh.postDelayed(new Runnable() {
					@Override
					public void run() {
						// Closing the indicator before returning keeps the header from spinning
						// when there is no product, or when the fragment detached during the 2000
						// ms delay.
						if (mSimpleProduct == null || getActivity() == null) {
							productEvaluateRefresh.onHeaderRefreshComplete();
							return;
						}
						EvalSearch evalSearch = new EvalSearch();
						evalSearch.setType("frombuyer");
						evalSearch.setEvatype(3);
						// Resetting to 1 means the next pull-up asks for page 2 after a reload.
						pages=1;
						evalSearch.setPageIndex(pages);
						evalSearch.setPageSize(10);
						String json = new Gson().toJson(evalSearch);
						// The search travels as JSON in one form field with an empty name, not as
						// query parameters.
						RequestBody body = new FormBody.Builder().add("", json).build();
						OkHttpUtils.put().
								url(getString(R.string.root_url) + getString(R.string.EvaluateFragment) + "?id=" + mSimpleProduct.getId())
								.requestBody(body)
								.build()
								.execute(new StringCallback() {
									@Override
									public void onError(Call call, Exception e, int id) {
										Log.e(TAG, "CentreEvaluateFragmentpute:" + e);
										// The header indicator is closed before the detach check,
										// so it stops even when no dialog can be shown; the dialog
										// closes itself after 1000 ms.
										productEvaluateRefresh.onHeaderRefreshComplete();
										if (getActivity() == null) return;
										final Dialog dialog = new Login_MyDialog_Views(getActivity(), R.style.MyDialog);
										dialog.setCancelable(false);
										dialog.show();
										new Login_MyDialog_Views(getActivity(), "网络连接失败，请连接网络！", "fail");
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
										int code = object.getAsJsonPrimitive("Code").getAsInt();
										// The header indicator is closed whatever the code.
										productEvaluateRefresh.onHeaderRefreshComplete();
										if (code == 0) {
											JsonArray data = object.getAsJsonArray("Data");
											// Clearing before adding makes a reload replace the
											// list instead of extending it.
											mEvaluates.clear();
											for (JsonElement datum : data) {
												Evaluate evaluate1 = new Gson().fromJson(datum, Evaluate.class);
												mEvaluates.add(evaluate1);
											}
											mMyAdapter.notifyDataSetChanged();
										}
									}
								});
					}
				},2000);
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
						evalSearch.setEvatype(3);
						// pages advances before the request is sent, and goes back if that page
						// does not arrive.
						pages++;
						evalSearch.setPageIndex(pages);
						evalSearch.setPageSize(10);
						String json = new Gson().toJson(evalSearch);
						RequestBody body = new FormBody.Builder().add("", json).build();
						OkHttpUtils.put().
								url(getString(R.string.root_url) + getString(R.string.EvaluateFragment) + "?id=" + mSimpleProduct.getId())
								.requestBody(body)
								.build()
								.execute(new StringCallback() {
									@Override
									public void onError(Call call, Exception e, int id) {
										Log.e(TAG, "CentreEvaluateFragmentpute:" + e);
										// Rolling back keeps pages at the last page that arrived.
										// For example, with pages at 3 a pull-up sends page 4; if
										// that fails pages returns to 3, so the next pull-up asks
										// for page 4 again.
										pages--;
										productEvaluateRefresh.onFooterRefreshComplete();
										if (getActivity() == null) return;
										final Dialog dialog = new Login_MyDialog_Views(getActivity(), R.style.MyDialog);
										dialog.setCancelable(false);
										dialog.show();
										new Login_MyDialog_Views(getActivity(), "网络连接失败，请连接网络！", "fail");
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
										int code = object.getAsJsonPrimitive("Code").getAsInt();
										if (code == 0) {
											// The footer indicator is closed on every answer, and
											// the new page is appended after the existing items.
											productEvaluateRefresh.onFooterRefreshComplete();
											JsonArray data = object.getAsJsonArray("Data");
											for (JsonElement datum : data) {
												Evaluate evaluate1 = new Gson().fromJson(datum, Evaluate.class);
												mEvaluates.add(evaluate1);
											}
											mMyAdapter.notifyDataSetChanged();
										} else {
											// A non-zero Code is handled like a failure: the page
											// number is rolled back, but no dialog is shown.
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
		// Reloads page 1 on every resume and replaces the list.
		pages=1;
		initData();
	}

	/**
	 * Loads page pages, which onResume has just set to 1, and replaces mEvaluates on Code 0. It
	 * does not touch either refresh indicator, and on failure it shows the same timed dialog as
	 * the pull handlers.
	 */
	private void initData() {
		if (mSimpleProduct != null) {
			EvalSearch evalSearch = new EvalSearch();
			evalSearch.setType("frombuyer");
			evalSearch.setEvatype(3);
			evalSearch.setPageIndex(pages);
			evalSearch.setPageSize(10);
			String json = new Gson().toJson(evalSearch);
			RequestBody body = new FormBody.Builder().add("", json).build();
			OkHttpUtils.put().
					url(getString(R.string.root_url) + getString(R.string.EvaluateFragment)+"?id="+mSimpleProduct.getId())
					.requestBody(body)
					.build()
					.execute(new StringCallback() {
								 @Override
								 public void onError(Call call, Exception e, int id) {
									 Log.e(TAG, "CentreEvaluateFragmentpute:" + e);
									 if (getActivity() == null) return;
									 final Dialog dialog = new Login_MyDialog_Views(getActivity(), R.style.MyDialog);
									 dialog.setCancelable(false);
									 dialog.show();
									 new Login_MyDialog_Views(getActivity(), "网络连接失败，请连接网络！", "fail");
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
									 int code = object.getAsJsonPrimitive("Code").getAsInt();
									 if (code == 0) {
										 JsonArray data = object.getAsJsonArray("Data");
										 mEvaluates.clear();
										 for (JsonElement datum : data) {
											 Evaluate evaluate1 = new Gson().fromJson(datum, Evaluate.class);
											 mEvaluates.add(evaluate1);
										 }
										 mMyAdapter.notifyDataSetChanged();
									 }
								 }
							 }

					);

		}
	}

}
