/*
 * Loads recommended products from root_url plus recommended as GET requests, always with Position
 * 0 and PageSize 20, and appends each reply's Data array to mList for RecommendedActivityAdapter.
 * onCreate requests PageIndex 1, and each pull-up advances PageIndex and appends the next page,
 * while pull-down only releases the header after two seconds without fetching. Tapping a row opens
 * ProductActivity for that product and posts a ShopProductEvent with its id on the default
 * EventBus. The other buttons set the cart menu location and open MainContentActivity, open
 * FootPrintActivity, or scroll back to the top. The point marker is shown only while the islogin
 * preference is true.
 */
package com.bravavex.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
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
import com.google.gson.JsonPrimitive;
import com.bravavex.R;
import com.bravavex.adapter.RecommendedActivityAdapter;
import com.bravavex.beans.SimpleProduct;
import com.bravavex.custom.ShopProductEvent;
import com.bravavex.utils.MyApplication;
import com.bravavex.utils.NetWorkUtil;
import com.bravavex.utils.PromptDialog;
import com.bravavex.utils.SpUtil;
import com.bravavex.view.Login_MyDialog_Views;
import com.bravavex.view.MyListView;
import com.bravavex.view.MyScrollView;
import com.bravavex.view.PullToRefresh;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class RecommendedActivity extends BaseActivity {
	PullToRefresh Recommended_PullToRefresh;
	ImageView mImageView1, mImageView2, mImageView3,mImageView4;
	private ImageView mRecommended_point;
	MyListView mListView;
	/**
	 * Backing list for the adapter and for row clicks. It is created in initData before the first
	 * request and is never cleared, so every page is appended after the previous ones.
	 */
	List<SimpleProduct> mList;
	RecommendedActivityAdapter mAdapter;
	private Gson gson = new Gson();
	/**
	 * 商品条目
	 */
	List<SimpleProduct> mSimpleProducts = new ArrayList<SimpleProduct>();

	MyScrollView mScrollView;
	TextView mTextView1, mTextView2;

	/**
	 * The last page requested: 1 after onCreate. It is raised before each pull-up and lowered
	 * again if that request fails or returns a non-zero Code. At PageSize 20 the first pull-up
	 * therefore asks for items 21 to 40, and a failed pull-up is retried with the same number.
	 */
	private int PageIndex = 1;

	View view;
	public static final String TAG = "RecommendedActivity";

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_recommended);
		initView();
		initData();
		initListeners();

		// First page: PageIndex 1 at PageSize 20 covers items 1 to 20. Every value is sent as a
		// string query parameter.
		OkHttpUtils
				.get()
				.url(getResources().getString(R.string.root_url)
						+ getResources().getString(R.string.recommended))
				.addParams("Position", String.valueOf(0))
				.addParams("PageIndex", String.valueOf(1))
				.addParams("PageSize", String.valueOf(20)).build()
				.execute(new StringCallback() {
					@Override
					public void onError(Call call, Exception e, int id) {
						// Network failure: a non-cancelable dialog that a Handler dismisses after
						// 2000 ms. mList keeps whatever it held.
						final Dialog dialog = new Login_MyDialog_Views(
								RecommendedActivity.this, R.style.MyDialog);
						dialog.setCancelable(false);
						dialog.show();
						new Login_MyDialog_Views(RecommendedActivity.this,
								"网络连接失败，请连接网络！", "fail");
						new Handler().postDelayed(new Runnable() {
							@Override
							public void run() {
								dialog.dismiss();
							}
						}, 2000);

					}

					@Override
					public void onResponse(String response, int id) {
						Log.e(TAG, response);
						JsonObject object = NetWorkUtil.sObject(response);
						JsonPrimitive code = object.getAsJsonPrimitive("Code");
						int code2 = code.getAsInt();
						// On Code 0 the Data array is mapped onto SimpleProduct beans and
						// appended. Any other Code shows the failStep prompt and adds nothing.
						if (code2 == 0) {
							JsonArray array = object.getAsJsonArray("Data");
							for (JsonElement jsonElement2 : array) {
								mList.add(gson.fromJson(jsonElement2,
										SimpleProduct.class));
							}
							mAdapter.notifyDataSetChanged();
						}else {
							PromptDialog.failStep(RecommendedActivity.this,"网络连接失败",
									"fail");
						}
					}
				});

		// The adapter receives the same mList object that the callbacks add to before they call
		// notifyDataSetChanged.
		mAdapter = new RecommendedActivityAdapter(this, mList);
		mListView.setAdapter(mAdapter);
	}

	private void initView() {
		mScrollView = (MyScrollView) findViewById(R.id.Recommended_ScrollView);
		Recommended_PullToRefresh = (PullToRefresh) findViewById(R.id.Recommended_PullToRefresh);
		mListView = (MyListView) findViewById(R.id.recommended_ListView);
		// 购物车
		mImageView1 = (ImageView) findViewById(R.id.cart);
		// 足迹
		mImageView2 = (ImageView) findViewById(R.id.foot);
		// 置顶
		mImageView3 = (ImageView) findViewById(R.id.top);

		mTextView1 = (TextView) findViewById(R.id.home_list_page_molecule);
		mTextView2 = (TextView) findViewById(R.id.home_list_page_denominator);
		mRecommended_point = (ImageView) findViewById(R.id.Recommended_point);

	}

	private void initData() {
		mList = new ArrayList<SimpleProduct>();
	}

	private void initListeners() {
		Recommended_PullToRefresh
				.setOnHeaderRefreshListener(new PullToRefresh.OnHeaderRefreshListener() {
					@Override
					public void onHeaderRefresh(PullToRefresh view) {
						// Pull-down sends no request; it only hides the header after 2000 ms and
						// leaves mList unchanged.
						Recommended_PullToRefresh.postDelayed(new Runnable() {
							@Override
							public void run() {
								Recommended_PullToRefresh
										.onHeaderRefreshComplete();
							}
						}, 2000);
					}
				});

		Recommended_PullToRefresh
				.setOnFooterRefreshListener(new PullToRefresh.OnFooterRefreshListener() {
					@Override
					public void onFooterRefresh(PullToRefresh view) {
						PageIndex++;
						OkHttpUtils
								.get()
								.url(getResources().getString(R.string.root_url)
										+ getResources().getString(
												R.string.recommended))
								.addParams("Position", String.valueOf(0))
								.addParams("PageIndex",
										String.valueOf(PageIndex))
								.addParams("PageSize", String.valueOf(20))
								.build().execute(new StringCallback() {
									@Override
									public void onError(Call call,
											Exception e, int id) {

										// Stepping back here means the next pull-up asks for the
										// same page again.
										PageIndex--;
										Recommended_PullToRefresh
												.onFooterRefreshComplete();
										final Dialog dialog = new Login_MyDialog_Views(
												RecommendedActivity.this,
												R.style.MyDialog);
										dialog.setCancelable(false);
										dialog.show();
										new Login_MyDialog_Views(
												RecommendedActivity.this,
												"网络连接失败，请连接网络！", "fail");
										new Handler().postDelayed(
												new Runnable() {
													@Override
													public void run() {
														dialog.dismiss();
													}
												}, 2000);

									}

									@Override
									public void onResponse(String response, int id) {
										Log.e(TAG, response);
										JsonObject object = NetWorkUtil
												.sObject(response);
										JsonPrimitive code = object
												.getAsJsonPrimitive("Code");
										int code2 = code.getAsInt();
										if (code2 == 0) {
											JsonArray array = object
													.getAsJsonArray("Data");
											for (JsonElement jsonElement2 : array) {
												mList.add(gson.fromJson(
														jsonElement2,
														SimpleProduct.class));
											}
											mAdapter.notifyDataSetChanged();
											// On success the footer is released 2000 ms later; a
											// non-zero Code or a network error releases it at
											// once.
											Recommended_PullToRefresh
													.postDelayed(
															new Runnable() {
																@Override
																public void run() {
																	Recommended_PullToRefresh
																			.onFooterRefreshComplete();
																}
															}, 2000);
										}else {
											PageIndex--;
											Recommended_PullToRefresh
													.onFooterRefreshComplete();
											PromptDialog.failStep(RecommendedActivity.this,"网络连接失败",
													"fail");
										}
									}
								});
					}
				});

		// Checked once, during onCreate. A later change to islogin is not reflected until the
		// activity is created again.
		if (SpUtil.getBooleanValue(this, "islogin")) {
			mRecommended_point.setVisibility(View.VISIBLE);
		} else {
			mRecommended_point.setVisibility(View.GONE);
		}

		/*
		 * 商品单项点击
		 */
		mListView
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {

						Intent intent = new Intent(RecommendedActivity.this,
								ProductActivity.class);
						// The product goes as the other lists hand it on; the event posted here
						// reaches only product pages that already exist.
						intent.putExtra("simpleproduct", mList.get(position));
						intent.putExtra("flag", 101);
						// The event carries only the id of the clicked row's product.
						ShopProductEvent shopProductEvent = new ShopProductEvent(
								mList.get(position).getId());
						EventBus.getDefault().post(shopProductEvent);
						startActivity(intent);
					}
				});

		// 购物车
		mImageView1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Stores cart as the menu location on the application singleton before starting
				// MainContentActivity; this screen stays open beneath it.
				MyApplication.getInstance().setMenuLocation("cart");
				startActivity(new Intent(RecommendedActivity.this,
						MainContentActivity.class));
			}
		});

		// 足迹
		mImageView2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(RecommendedActivity.this,
						FootPrintActivity.class);
				startActivity(intent);
			}
		});

		// 置顶
		mImageView3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setListViewPos(0);
			}

			private void setListViewPos(final int pos) {
				if (Build.VERSION.SDK_INT >= 0) {
					mScrollView.scrollToTop();
				} else {
					mListView.setSelection(pos);
				}
			}
		});

	}

	/**
	 * Public, with a single View parameter, which is the form a layout's android:onClick attribute
	 * calls. It closes this screen.
	 */
	public void money_minute_back(View view) {
		finish();
	}

}
