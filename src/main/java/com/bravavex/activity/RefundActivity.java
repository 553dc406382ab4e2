/*
 * Shows the after-sale order list in a pull-to-refresh list whose adapter is bound once to
 * mSellOrderModels, so every load changes that list in place and then calls notifyDataSetChanged.
 * Three paths query the same endpoint with the stored login id and a page size of 15. onResume and
 * the header listener clear and refill the list from page 1, while the footer listener appends the
 * next page. The pages field is the only page cursor these paths share, and each path moves it
 * before its request is sent.
 */
package com.bravavex.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.bravavex.R;
import com.bravavex.adapter.RefundAdapter;
import com.bravavex.beans.AfterSellOrderModel;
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

/**
 * Lists the logged-in user's after-sale orders, 15 per request. Pulling down reloads from page 1,
 * pulling up appends the next page, and every resume reloads from page 1.
 */
public class RefundActivity extends BaseActivity {

	public static final String TAG = "RefundActivity";
	private ImageView titleLeft;
	private TextView titleName;
	private TextView titleRight;
	private PullToRefresh refundRefresh;
	private MyListView refundLv;
	private RefundAdapter mRefundAdapter;
	/**
	 * Passed to RefundAdapter once and never reassigned, so every load clears or appends to this
	 * same list rather than replacing it.
	 */
	private List<AfterSellOrderModel> mSellOrderModels = new ArrayList<AfterSellOrderModel>() ;
	View view;
	private Context mContext;
	/**
	 * Page number sent with the next request, starting at 1. onResume and header refresh reset it;
	 * footer refresh raises it before sending and lowers it again on failure. After pages 1 and 2
	 * have loaded, a failed request for page 3 leaves it at 2.
	 */
	private int pages=1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_refund);
		mContext = RefundActivity.this;
		initViews();
		initData();
		initEvent();
		// Built after initViews, because refundLv has to be found first; onResume runs after
		// onCreate, so the adapter exists before any response arrives.
		mRefundAdapter = new RefundAdapter(mSellOrderModels, mContext);
		refundLv.setAdapter(mRefundAdapter);
		refundRefresh.setOnHeaderRefreshListener(new PullToRefresh.OnHeaderRefreshListener() {
			@Override
			public void onHeaderRefresh(final PullToRefresh view) {
				// Reset so that the next footer pull asks for page 2 again.
				pages=1;
				OkHttpUtils.get()
						.url(getString(R.string.root_url) + getString(R.string.list_after_sell_order_model))
						.addParams("uid", SpUtil.getStringValue(mContext, "loginid"))
						.addParams("page", String.valueOf(pages))
						.addParams("size", String.valueOf(15))
						.build()
						.execute(new StringCallback() {
							@Override
							public void onError(Call call, Exception e, int id) {
								Log.e(TAG,"e:"+e);
								// The header indicator is closed after a one-second delay, and the
								// existing rows are left in place.
								refundRefresh.postDelayed(new Runnable() {

									@Override

									public void run() {

										refundRefresh.onHeaderRefreshComplete();

									}

								}, 1000);
								// A non-cancelable dialog is shown and dismissed by the Handler
								// one second later.
								final Dialog dialog = new Login_MyDialog_Views(RefundActivity.this, R.style.MyDialog);
								dialog.setCancelable(false);
								dialog.show();
								new Login_MyDialog_Views(RefundActivity.this,"网络连接失败，请连接网络！", "fail");
								new Handler().postDelayed(new Runnable() {
									public void run() {
										dialog.dismiss();
									}
								}, 1000);
							}

							@Override
							public void onResponse(String response, int id) {
								JsonObject jsonObject= NetWorkUtil.sObject(response);
								int code=jsonObject.getAsJsonPrimitive("Code").getAsInt();
								// Only Code 0 replaces the rows; any other code keeps the current
								// list but still ends the refresh below.
								if(code==0){
									JsonArray jsonArray=jsonObject.getAsJsonArray("Data");
									// Cleared only after a good response, so a failed reload never
									// leaves the screen empty.
									mSellOrderModels.clear();
									for (JsonElement jsonElement:jsonArray){
										AfterSellOrderModel afterSellOrderModel = new Gson().fromJson(jsonElement, AfterSellOrderModel.class);
										mSellOrderModels.add(afterSellOrderModel);
									}
									mRefundAdapter.notifyDataSetChanged();
								}
								// Posted with a one-second delay on both branches, so the header
								// indicator stays up at least that long after the reply.
								refundRefresh.postDelayed(new Runnable() {
									@Override
									public void run() {
										refundRefresh.onHeaderRefreshComplete();
									}
								}, 1000);

							}
						});
			}
		});
		refundRefresh.setOnFooterRefreshListener(new PullToRefresh.OnFooterRefreshListener() {

			@Override

			public void onFooterRefresh(final PullToRefresh view) {
				// Raised before the request, so from page 1 this asks for page 2, which holds rows
				// 16 to 30 at size 15.
				pages++;
				OkHttpUtils.get()
						.url(getString(R.string.root_url) + getString(R.string.list_after_sell_order_model))
						.addParams("uid", SpUtil.getStringValue(mContext, "loginid"))
						.addParams("page", String.valueOf(pages))
						.addParams("size", String.valueOf(15))
						.build()
						.execute(new StringCallback() {
							@Override
							public void onError(Call call, Exception e, int id) {
								Log.e(TAG,"e:"+e);
								// Undoes the increment so the next pull retries the same page.
								pages--;
								refundRefresh.postDelayed(new Runnable() {

									@Override

									public void run() {

										refundRefresh.onFooterRefreshComplete();

									}

								}, 1000);
								final Dialog dialog = new Login_MyDialog_Views(RefundActivity.this, R.style.MyDialog);
								dialog.setCancelable(false);
								dialog.show();
								new Login_MyDialog_Views(RefundActivity.this,"网络连接失败，请连接网络！", "fail");
								new Handler().postDelayed(new Runnable() {
									public void run() {
										dialog.dismiss();
									}
								}, 1000);
							}

							@Override
							public void onResponse(String response, int id) {
								JsonObject jsonObject= NetWorkUtil.sObject(response);
								int code=jsonObject.getAsJsonPrimitive("Code").getAsInt();
								if(code==0){
									JsonArray jsonArray=jsonObject.getAsJsonArray("Data");
									// Appends without clearing, so rows from earlier pages stay
									// above the new ones.
									for (JsonElement jsonElement:jsonArray){
										AfterSellOrderModel afterSellOrderModel = new Gson().fromJson(jsonElement, AfterSellOrderModel.class);
										mSellOrderModels.add(afterSellOrderModel);
									}
									mRefundAdapter.notifyDataSetChanged();
								} else {
									// A non-zero Code also rolls the page back, so the same page
									// is asked for on the next pull.
									pages--;
								}
								refundRefresh.postDelayed(new Runnable() {
									@Override
									public void run() {
										refundRefresh.onFooterRefreshComplete();
									}
								}, 1000);

							}
						});
			}
		});

		refundLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			}
		});
	}

	/**
	 * The back arrow only closes this screen.
	 */
	private void initEvent() {
		titleLeft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				RefundActivity.this.finish();
			}
		});
	}

	private void initData() {

		titleLeft.setImageResource(R.drawable.item_login_goback);

		titleName.setText("退换货");
	}

	private void initViews() {
		titleLeft=(ImageView)findViewById(R.id.title_left);
		titleName=(TextView)findViewById(R.id.title_name);
		titleRight=(TextView)findViewById(R.id.title_right);
		refundRefresh=(PullToRefresh)findViewById(R.id.refund_refresh);
		refundLv=(MyListView)findViewById(R.id.refund_lv);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reset before the request so that footer paging starts again from page 2 after the user
		// comes back to this screen.
		pages=1;
		Log.e(TAG,"退换货："+getString(R.string.root_url)
						+ getString(R.string.list_after_sell_order_model)
				+ "?uid="+SpUtil.getStringValue(mContext, "loginid")
				+ "&page="+String.valueOf(pages)
				+ "&size="+String.valueOf(10));
		// Runs on first display and again on every return to this screen. It reloads page 1
		// and replaces the rows once a good response arrives.
		OkHttpUtils.get()
				.url(getString(R.string.root_url) + getString(R.string.list_after_sell_order_model))
				.addParams("uid", SpUtil.getStringValue(mContext, "loginid"))
				.addParams("page", String.valueOf(pages))
				.addParams("size", String.valueOf(15))
				.build()
				.execute(new StringCallback() {
					@Override
					public void onError(Call call, Exception e, int id) {
						// This path has no refresh indicator to close; it only shows the timed
						// dialog, and the list keeps whatever it held.
						Log.e(TAG,"e:"+e);

						final Dialog dialog = new Login_MyDialog_Views(RefundActivity.this, R.style.MyDialog);
						dialog.setCancelable(false);
						dialog.show();
						new Login_MyDialog_Views(RefundActivity.this,"网络连接失败，请连接网络！", "fail");
						new Handler().postDelayed(new Runnable() {
							public void run() {
								dialog.dismiss();
							}
						}, 1000);
					}

					@Override
					public void onResponse(String response, int id) {
						Log.e(TAG,"response:"+response);
						JsonObject jsonObject= NetWorkUtil.sObject(response);
						int code=jsonObject.getAsJsonPrimitive("Code").getAsInt();
						if(code==0){
							JsonArray jsonArray=jsonObject.getAsJsonArray("Data");
							mSellOrderModels.clear();
							for (JsonElement jsonElement:jsonArray){
								AfterSellOrderModel afterSellOrderModel = new Gson().fromJson(jsonElement, AfterSellOrderModel.class);
								mSellOrderModels.add(afterSellOrderModel);
							}
							mRefundAdapter.notifyDataSetChanged();
						}

					}
				});
	}
}
