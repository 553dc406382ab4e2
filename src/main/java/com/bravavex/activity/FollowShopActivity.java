/*
 * Shows the user's followed shops as a paged list held in mBuyerCollectShops, which the adapter is
 * built with and which every loader and cancelShop changes before calling notifyDataSetChanged.
 * onResume and the pull-down header each ask for page 1 of size 10 with collect type 3, replace
 * the list and reset pageIndex to 1. The pull-up footer asks for the next page and appends to the
 * list. Every request is a PUT whose form body holds the serialized JsonCollect, with the stored
 * "loginid" in the query string. onCreate builds the adapter, and Android always runs onCreate
 * before onResume, so the adapter exists when onResume's response calls it.
 */
package com.bravavex.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.bravavex.R;
import com.bravavex.adapter.FollowShopAdapter;
import com.bravavex.beans.BuyerCollectShop;
import com.bravavex.beans.JsonCollect;
import com.bravavex.utils.MyApplication;
import com.bravavex.utils.NetWorkUtil;
import com.bravavex.utils.PromptDialog;
import com.bravavex.utils.SpUtil;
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
 * 关注店铺
 */
public class FollowShopActivity extends BaseActivity implements FollowShopAdapter.CancelAttentionShop {
    /**
     * Clicking this sets the application's menu location to "index" and opens MainContentActivity.
     */
    RelativeLayout mRelativeLayout;
    private TextView titleName;
    private ImageView titleLeft;
    private MyListView followShopLv;
    private PullToRefresh followShopRefresh;
    private FollowShopAdapter followShopAdapter;
    private TextView titleRight;
    /**
     * Set as the list's empty view in onCreate, so it shows in place of the list while
     * mBuyerCollectShops has no rows.
     */
    LinearLayout mLinearLayout;
    /**
     * Rows shown by the adapter; item clicks index into it by position, and cancelShop removes
     * from it by shop id.
     */
    private List<BuyerCollectShop> mBuyerCollectShops = new ArrayList<>();
    /**
     * The last page index the footer load asked for, while the page size stays 10. The first footer
     * pull asks for page 2, which is items 11 to 20.
     */
    private int pageIndex = 1;
    LayoutInflater inflater;
    RelativeLayout cancelAttention;
    /**
     * A detached second inflation of activity_follow_shop, made in onCreate and passed only as the
     * view argument of PromptDialog.firstStep in cancelShop.
     */
    View view;

    /**
     * Runs on every return to this screen, including after FollowShopCodeActivity or
     * HomeShopActivity closes, so a shop followed or unfollowed there shows up here.
     */
    @Override
    protected void onResume() {
        super.onResume();
        JsonCollect jsonCollect = new JsonCollect();
        jsonCollect.setCollectType(3);
        // Always page 1, so pages the footer appended are dropped when the response replaces the
        // list.
        jsonCollect.setPageIndex(1);
        jsonCollect.setPageSize(10);
        String jsonCollectString = new Gson().toJson(jsonCollect);
        // The JSON is sent as the value of a form field whose name is empty.
        RequestBody requestBody = new FormBody.Builder()
                .add("", jsonCollectString).build();
        // The URL is root_url + ListMyCollect + "?uid=" + the stored loginid.
        OkHttpUtils.put()
                .url(getResources().getString(R.string.root_url) + getResources().getString(R.string.ListMyCollect) + "?uid=" + SpUtil.getStringValue(FollowShopActivity.this, "loginid"))
                .requestBody(requestBody).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Shows a non-cancelable dialog and closes it after 2000 ms through a
                        // posted Runnable; the list is left as it was.
                        final Dialog dialog1 = new Login_MyDialog_Views(FollowShopActivity.this, R.style.MyDialog);
                        dialog1.setCancelable(false);
                        dialog1.show();
                        new Login_MyDialog_Views(FollowShopActivity.this,
                                "网络连接失败，请连接网络！", "fail");
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                dialog1.dismiss();
                            }
                        }, 2000);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        JsonObject json = NetWorkUtil.sObject(response);
                        JsonPrimitive primitiveCode = json.getAsJsonPrimitive("Code");
                        int Code = primitiveCode.getAsInt();
                        // Only Code 0 touches the list; any other Code leaves the rows and
                        // pageIndex unchanged and shows nothing.
                        if (Code == 0) {
                            JsonArray array = json.getAsJsonArray("Data");
                            // Clearing first and resetting pageIndex keeps the two in step: after
                            // this the list holds page 1 only, so the next footer pull asks for
                            // page 2.
                            mBuyerCollectShops.clear();
                            pageIndex = 1;
                            for (JsonElement jsonElement : array) {
                                // Each element of Data becomes one BuyerCollectShop, in the
                                // server's order; an empty Data array leaves the list empty and
                                // the empty view shows.
                                mBuyerCollectShops.add(new Gson().fromJson(jsonElement, BuyerCollectShop.class));
                            }

                            followShopAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    /**
     * Order matters: initViews must run before initData and setEmptyView, which use the views it
     * finds, and the adapter must be set before any refresh listener can call
     * notifyDataSetChanged.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_follow_shop);
        inflater = LayoutInflater.from(this);
        view = inflater.inflate(R.layout.activity_follow_shop, null);
        initViews();
        initData();
        // mLinearLayout is non-null here only because initViews ran on the line before.
        followShopLv.setEmptyView(mLinearLayout);
        titleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        followShopAdapter = new FollowShopAdapter(this, mBuyerCollectShops);
        followShopLv.setAdapter(followShopAdapter);
        // Sends the same request as onResume; unlike onResume it must also close the header on
        // every path.
        followShopRefresh.setOnHeaderRefreshListener(new PullToRefresh.OnHeaderRefreshListener() {
            @Override
            public void onHeaderRefresh(PullToRefresh view) {
                JsonCollect jsonCollect = new JsonCollect();
                jsonCollect.setCollectType(3);
                jsonCollect.setPageIndex(1);
                jsonCollect.setPageSize(10);
                String jsonCollectString = new Gson().toJson(jsonCollect);
                RequestBody requestBody = new FormBody.Builder()
                        .add("", jsonCollectString).build();
                OkHttpUtils.put()
                        .url(getResources().getString(R.string.root_url) + getResources().getString(R.string.ListMyCollect) + "?uid=" + SpUtil.getStringValue(FollowShopActivity.this, "loginid"))
                        .requestBody(requestBody).build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                final Dialog dialog1 = new Login_MyDialog_Views(FollowShopActivity.this, R.style.MyDialog);
                                dialog1.setCancelable(false);
                                dialog1.show();
                                new Login_MyDialog_Views(FollowShopActivity.this,
                                        "网络连接失败，请连接网络！", "fail");
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        dialog1.dismiss();
                                    }
                                }, 2000);
                                // On a network error the header closes at once, after the error
                                // dialog is shown.
                                followShopRefresh.onHeaderRefreshComplete();
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                JsonObject json = NetWorkUtil.sObject(response);
                                JsonPrimitive primitiveCode = json.getAsJsonPrimitive("Code");
                                int Code = primitiveCode.getAsInt();
                                if (Code == 0) {
                                    JsonArray array = json.getAsJsonArray("Data");
                                    mBuyerCollectShops.clear();
                                    pageIndex = 1;
                                    for (JsonElement jsonElement : array) {
                                        mBuyerCollectShops.add(new Gson().fromJson(jsonElement, BuyerCollectShop.class));
                                    }
                                    followShopAdapter.notifyDataSetChanged();
                                    // The header completes one second after the data arrives. It
                                    // is completed at once for any other Code.
                                    followShopRefresh.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            followShopRefresh.onHeaderRefreshComplete();
                                        }
                                    }, 1000);
                                } else {
                                    followShopRefresh.onHeaderRefreshComplete();
                                }
                            }
                        });
            }
        });
        // The footer pull loads one more page of 10 and appends it to what is already shown.
        followShopRefresh.setOnFooterRefreshListener(new PullToRefresh.OnFooterRefreshListener() {
            @Override
            public void onFooterRefresh(PullToRefresh view) {
                // pageIndex is raised before the request is built: right after a reset it goes
                // from 1 to 2, so page 2 (items 11 to 20) is asked for.
                pageIndex++;
                JsonCollect jsonCollect = new JsonCollect();
                jsonCollect.setCollectType(3);
                jsonCollect.setPageIndex(pageIndex);
                jsonCollect.setPageSize(10);
                String jsonCollectString = new Gson().toJson(jsonCollect);
                RequestBody requestBody = new FormBody.Builder()
                        .add("", jsonCollectString).build();
                OkHttpUtils.put()
                        .url(getResources().getString(R.string.root_url) + getResources().getString(R.string.ListMyCollect) + "?uid=" + SpUtil.getStringValue(FollowShopActivity.this, "loginid"))
                        .requestBody(requestBody).build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                final Dialog dialog1 = new Login_MyDialog_Views(FollowShopActivity.this, R.style.MyDialog);
                                dialog1.setCancelable(false);
                                dialog1.show();
                                new Login_MyDialog_Views(FollowShopActivity.this,
                                        "网络连接失败，请连接网络！", "fail");
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        dialog1.dismiss();
                                    }
                                }, 2000);
                                // On failure the footer completes at once, with no delay, and the
                                // page index steps back so the next pull asks for the same page.
                                pageIndex--;
                                followShopRefresh.onFooterRefreshComplete();
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                JsonObject json = NetWorkUtil.sObject(response);
                                JsonPrimitive primitiveCode = json.getAsJsonPrimitive("Code");
                                int Code = primitiveCode.getAsInt();
                                // A nonzero Code closes the footer at once but keeps the raised
                                // pageIndex; from 2, the next pull asks for page 3.
                                if (Code == 0) {
                                    JsonArray array = json.getAsJsonArray("Data");
                                    // Rows are appended with no check against rows already in the
                                    // list. An empty Data array appends nothing, yet pageIndex
                                    // keeps its new value.
                                    for (JsonElement jsonElement : array) {
                                        mBuyerCollectShops.add(new Gson().fromJson(jsonElement, BuyerCollectShop.class));
                                    }
                                    followShopAdapter.notifyDataSetChanged();
                                    followShopRefresh.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            followShopRefresh.onFooterRefreshComplete();
                                        }
                                    }, 1000);
                                } else {
                                    followShopRefresh.onFooterRefreshComplete();
                                }
                            }
                        });
            }
        });

        // position is used directly as an index into mBuyerCollectShops, and the shop id is sent
        // under the extra name "buyerCollectShop" together with flag 4.
        followShopLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(FollowShopActivity.this, HomeShopActivity.class);
                intent.putExtra("buyerCollectShop", mBuyerCollectShops.get(position).getShopId());
                intent.putExtra("flag", 4);
                startActivity(intent);
            }
        });
        mRelativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyApplication.getInstance().setMenuLocation("index");
                startActivity(new Intent(FollowShopActivity.this, MainContentActivity.class));
            }
        });
        // Opens the follow-by-code screen; when it closes, onResume reloads page 1.
        titleRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(FollowShopActivity.this, FollowShopCodeActivity.class));
            }
        });
    }

    /**
     * Requires initViews to have run, since it writes to the title views it finds.
     */
    private void initData() {
        titleLeft.setImageResource(R.drawable.item_login_goback);
        titleName.setText("关注店铺");
        titleRight.setText("添加关注");
    }

    private void initViews() {
        // Taken from a fresh inflation of the followshop layout, not from this activity's content
        // view, so this view is not part of the screen.
        cancelAttention = (RelativeLayout) inflater.inflate(R.layout.followshop, null).findViewById(R.id.cancel_Attention);
        mLinearLayout = (LinearLayout) findViewById(R.id.FollowShop);
        mRelativeLayout = (RelativeLayout) findViewById(R.id.FollowShop_print_stroll);
        titleLeft = (ImageView) findViewById(R.id.title_left);
        titleName = (TextView) findViewById(R.id.title_name);
        titleRight = (TextView) findViewById(R.id.title_right);
        followShopLv = (MyListView) findViewById(R.id.follow_shop_lv);
        followShopRefresh = (PullToRefresh) findViewById(R.id.follow_shop_refresh);
    }

    /**
     * Called from the adapter with the row position and shop id. The shop id picks the row to remove
     * only when the response comes back. This uses the same AddCollect endpoint as
     * FollowShopCodeActivity, but sets ItemId where that one sets PromoteId.
     */
    @Override
    public void cancelShop(final int position, final String ShopId) {
        // The prompt opens before the request, and exactly one of successStep or failStep follows
        // it on every path.
        PromptDialog.firstStep(view, FollowShopActivity.this, "取消关注...");
        JsonCollect jsonCollect = new JsonCollect();
        jsonCollect.setCollectType(3);
        // The shop id goes into ItemId with collect type 3, and no page fields are set.
        jsonCollect.setItemId(ShopId);
        String jsonCollectString = new Gson().toJson(jsonCollect);
        RequestBody requestBody = new FormBody.Builder()
                .add("", jsonCollectString).build();
        // This URL passes the login id as "userid", where the list requests in this class use
        // "uid".
        OkHttpUtils.put()
                .url(getString(R.string.root_url) + getString(R.string.AddCollect) + "?userid=" + SpUtil.getStringValue(FollowShopActivity.this, "loginid"))
                .requestBody(requestBody).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On a network error the list is left unchanged.
                        PromptDialog.failStep(FollowShopActivity.this, "网络连接失败", "fail");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        JsonObject json = NetWorkUtil.sObject(response);
                        JsonPrimitive primitiveCode = json.getAsJsonPrimitive("Code");
                        int Code = primitiveCode.getAsInt();

                        if (Code == 0) {
                            PromptDialog.successStep(FollowShopActivity.this, "取消关注成功", "success");
                            // Only the first row whose String.valueOf(getShopId()) equals ShopId
                            // is removed; a shop id of 57 matches "57". If no row matches, for
                            // example after a refresh replaced the list, nothing is removed but
                            // the success prompt still shows.
                            for (int i = 0; i < mBuyerCollectShops.size(); i++) {
                                if (String.valueOf(mBuyerCollectShops.get(i).getShopId()).equals(ShopId)) {
                                    mBuyerCollectShops.remove(i);
                                    break;
                                }
                            }
                            followShopAdapter.notifyDataSetChanged();
                        } else {
                            // A nonzero Code shows the failure prompt and leaves the list as it
                            // was.
                            PromptDialog.failStep(FollowShopActivity.this, "取消关注失败", "fail");
                        }

                    }
                });

    }
}
