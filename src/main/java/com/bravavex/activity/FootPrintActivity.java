/*
 * Shows the signed-in user's browsing history as a paged list loaded over HTTP, and lets the user
 * clear it. onCreate binds the views and builds the adapter over the shared mProducts list. It
 * then requests page 1 and registers pull-down and pull-up handlers: pull-down reloads page 1 and
 * replaces the list, and pull-up fetches the next page and appends to it. Every request sends the
 * stored "loginid" as userid and accepts a reply only when its "Code" field is 0, reading items
 * from its "Data" array. Tapping a row opens the product screen, and the right title button
 * confirms before asking the server to delete the whole history.
 */
package com.bravavex.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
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
import com.bravavex.adapter.FootPrintAdapter;
import com.bravavex.beans.SimpleProduct;
import com.bravavex.beans.Trace;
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

/**
 * All network callbacks write into the one mProducts list and then call notifyDataSetChanged on
 * mPrintAdapter, so the list and the adapter's rows stay in step.
 */
public class FootPrintActivity extends BaseActivity implements View.OnClickListener{


    public static final String TAG = "FootPrintActivity";

    private ImageView titleLeft;
    private TextView titleName;
    private TextView titleRight;
    private PullToRefresh footerRefresh;
    private MyListView footerLv;
    private RelativeLayout footPrintStroll; //点击浏览商品
    View view;
    /**
     * Holds the last Trace parsed by any response handler; each parse overwrites it, so its value
     * carries no meaning between requests.
     */
    Trace trace;


    /**
     * Set to this in onCreate; the anonymous callbacks use it for inflaters and dialogs, because
     * inside them "this" is the callback object.
     */
    private Context mContext;
    private Gson gson =new Gson();
    private List<Trace> mProducts = new ArrayList<>();                //所有产品数据
    /**
     * Built over the same mProducts instance, so rows change by mutating that list and notifying;
     * reassigning mProducts would detach it from the adapter.
     */
    private FootPrintAdapter mPrintAdapter;
    private LinearLayout footPrintNoData;

    private RelativeLayout noNetError;
    private RelativeLayout noNetRefresh;
    /**
     * 1-based page index sent as pageIndex. Pull-down resets it to 1, and pull-up increments it
     * before sending and decrements it again on error or a non-zero Code. For example, if loading
     * page 3 fails, it returns to 2 and the next pull asks for page 3 again.
     */
    private int pages = 1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_foot_print);
        mContext = this;
        // initViews must run before initData and initEvents, because both dereference the view
        // fields it assigns.
        initViews();
        initData();
        initEvents();

        // The empty view shows footPrintNoData whenever the adapter reports no rows, including
        // before the first response arrives.
        footerLv.setEmptyView(footPrintNoData);
        // No request has run yet, so mProducts is empty here and this hides the clear button; the
        // isConnected check further down can make it visible again.
        if (mProducts.isEmpty()){
            titleRight.setVisibility(View.GONE);
        } else {
            titleRight.setVisibility(View.VISIBLE);
        }

        // The adapter must exist before the first request is sent, because that response handler
        // calls mPrintAdapter.notifyDataSetChanged.
        mPrintAdapter = new FootPrintAdapter(FootPrintActivity.this,mProducts);
        footerLv.setAdapter(mPrintAdapter);

        //加载footer数据

        OkHttpUtils
                .get()
                .url(getResources().getString(R.string.root_url) + getResources().getString(R.string.ListFootMark)
                        + "?userid="+ SpUtil.getStringValue(this, "loginid")+"&pageIndex="+pages+"&pageSize20")
                .build()
                .execute(new StringCallback() {
                             // First-load failure: shows the no-network panel, hides the clear
                             // button and displays a timed message dialog.
                             @Override
                             public void onError(Call call, Exception e, int id) {
                                 Log.e(TAG, e + "");
                                 noNetError.setVisibility(View.VISIBLE);
                                 titleRight.setVisibility(View.GONE);
                                 // Only this styled instance is shown and later dismissed, through
                                 // the final local so the delayed Runnable can reach it.
                                 final Dialog dialog = new Login_MyDialog_Views(FootPrintActivity.this, R.style.MyDialog);
                                 dialog.setCancelable(false);
                                 dialog.show();
                                 new Login_MyDialog_Views(FootPrintActivity.this, "网络连接失败，请连接网络！", "fail");

                                 // setCancelable(false) leaves this 2000 ms timer as the only path
                                 // that closes the dialog.
                                 new Handler().postDelayed(new Runnable() {
                                     public void run() {
                                         dialog.dismiss();
                                     }
                                 }, 2000);

                             }

                             @Override
                             public void onResponse(String response, int id) {
                                 Log.e(TAG, "访问成功");
                                 Log.e(TAG, response);

                                 Log.e(TAG, response);

                                 // Each reply is parsed into a JsonObject whose "Code" decides
                                 // success and whose "Data" array holds the history items.
                                 JsonObject object = NetWorkUtil.sObject(response);

                                 JsonPrimitive jsonPrimitive = object.getAsJsonPrimitive("Code");
                                 int iResult = jsonPrimitive.getAsInt();
                                 // Only Code 0 adds rows; any other code leaves the list as it
                                 // was, with no message shown.
                                 if (iResult == 0) {
                                     JsonArray array = object.getAsJsonArray("Data");

                                     // Each element is mapped to a Trace by Gson and appended in
                                     // server order.
                                     for (JsonElement element : array) {
                                         trace = new Gson().fromJson(element, Trace.class);
                                         mProducts.add(trace);
                                     }
                                     mPrintAdapter.notifyDataSetChanged();
                                 }

                             }
                         }

                );

        // Pull-down reload: fetches page 1 again and replaces the current rows.
        footerRefresh.setOnHeaderRefreshListener(new PullToRefresh.OnHeaderRefreshListener() {
            @Override
            public void onHeaderRefresh(PullToRefresh view) {
                // Resetting here means a later pull-up continues from page 2, even if earlier
                // pull-ups had advanced further.
                pages = 1;
                OkHttpUtils
                        .get()
                        .url(getResources().getString(R.string.root_url)
                                + getResources().getString(R.string.ListFootMark) + "?userid="
                                + SpUtil.getStringValue(FootPrintActivity.this, "loginid") + "&pageIndex="+pages+"&pageSize20")
                        .build()
                        .execute(new StringCallback() {
                                     @Override
                                     public void onError(Call call, Exception e, int id) {

                                         // Ends the refresh animation after 1000 ms on failure,
                                         // and shows the same kind of 2-second dialog as the first
                                         // load.
                                         footerRefresh.postDelayed(new Runnable() {
                                             public void run() {
                                                 footerRefresh.onHeaderRefreshComplete();
                                             }
                                         }, 1000);

                                         LayoutInflater li = LayoutInflater.from(mContext);
                                         View footView = li.inflate(R.layout.activity_foot_print,
                                                null);

                                         final Dialog dialog = new Login_MyDialog_Views(
                                                mContext, R.style.MyDialog);
                                         dialog.setCancelable(false);
                                         dialog.show();
                                         new Login_MyDialog_Views(mContext, "网络连接失败", "");

                                         new Handler().postDelayed(new Runnable() {
                                             public void run() {
                                                 dialog.dismiss();
                                             }
                                         }, 2000);

                                     }


                                     @Override
                                     public void onResponse(String response, int id) {

                                         JsonObject object = NetWorkUtil.sObject(response);
                                         JsonPrimitive jsonPrimitive = object.getAsJsonPrimitive("Code");
                                         int iResult = jsonPrimitive.getAsInt();
                                         // Clearing happens only after a Code 0 reply, so a failed
                                         // or rejected reload keeps the rows already shown.
                                         if (iResult == 0) {
                                             JsonArray array = object.getAsJsonArray("Data");
                                             mProducts.clear();
                                             for (JsonElement element : array) {
                                                 trace = new Gson().fromJson(element, Trace.class);
                                                 mProducts.add(trace);
                                             }

                                             mPrintAdapter.notifyDataSetChanged();
                                         }

                                         // The header completes after 2000 ms whether or not Code
                                         // was 0, so the refresh indicator never stays stuck.
                                         footerRefresh.postDelayed(new Runnable() {
                                             public void run() {
                                                 footerRefresh.onHeaderRefreshComplete();
                                             }
                                         }, 2000);
                                     }
                                 }


                        );
            }
        });

        // Pull-up paging: requests the next page and appends its items to the end of the list.
        footerRefresh.setOnFooterRefreshListener(new PullToRefresh.OnFooterRefreshListener() {
            @Override
            public void onFooterRefresh(PullToRefresh view) {
                // Incremented before the URL is built. For example, after the first load pages
                // goes from 1 to 2, and pageIndex=2 is requested.
                pages ++;
                OkHttpUtils
                        .get()
                        .url(getResources().getString(R.string.root_url)
                                + getResources().getString(R.string.ListFootMark) + "?userid="
                                + SpUtil.getStringValue(FootPrintActivity.this, "loginid") + "&pageIndex="+pages+"&pageSize10")
                        .build()
                        .execute(new StringCallback() {
                                     @Override
                                     public void onError(Call call, Exception e, int id) {
                                         Log.e(TAG, e + "");
                                         // Rolls back the increment so the failed page is
                                         // requested again on the next pull.
                                         pages--;
                                         footerRefresh.postDelayed(new Runnable() {
                                             public void run() {
                                                 footerRefresh.onFooterRefreshComplete();
                                             }
                                         }, 1000);

                                         LayoutInflater li = LayoutInflater.from(mContext);
                                         View footView = li.inflate(R.layout.activity_foot_print,
                                                 null);

                                         final Dialog dialog = new Login_MyDialog_Views(
                                                 mContext, R.style.MyDialog);
                                         dialog.setCancelable(false);
                                         dialog.show();
                                         new Login_MyDialog_Views(mContext, "网络连接失败", "");

                                         new Handler().postDelayed(new Runnable() {
                                             public void run() {
                                                 dialog.dismiss();
                                             }
                                         }, 2000);

                                     }

                                     @Override
                                     public void onResponse(String response, int id) {


                                         JsonObject object = NetWorkUtil.sObject(response);

                                         JsonPrimitive jsonPrimitive = object.getAsJsonPrimitive("Code");
                                         int iResult = jsonPrimitive.getAsInt();
                                         if (iResult == 0) {
                                             JsonArray array = object.getAsJsonArray("Data");

                                             // Appends rather than clears, so earlier pages stay
                                             // above the new items.
                                             for (JsonElement element : array) {
                                                 trace = new Gson().fromJson(element, Trace.class);
                                                 mProducts.add(trace);
                                             }

                                             mPrintAdapter.notifyDataSetChanged();
                                         } else {
                                             // A non-zero Code also rolls the page back, keeping
                                             // pages equal to the last page actually loaded.
                                             pages--;
                                         }

                                         // The footer completes after 2000 ms in both the success
                                         // and rejected cases.
                                         footerRefresh.postDelayed(new Runnable() {
                                             public void run() {
                                                 footerRefresh.onFooterRefreshComplete();
                                             }
                                         }, 2000);
                                     }
                                 }

                        );
            }
        });

        // Overrides the visibility set earlier from the static connectivity flag in BaseActivity:
        // when it is connected the clear button shows, otherwise the no-network panel does.
        if (BaseActivity.isConnected){
            noNetError.setVisibility(View.GONE);
            titleRight.setVisibility(View.VISIBLE);
        } else {
            noNetError.setVisibility(View.VISIBLE);
            titleRight.setVisibility(View.GONE);
        }

        // Retry restarts this activity, so onCreate runs again and repeats the first-page request
        // with pages back at 1.
        noNetRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FootPrintActivity.this.finish();
                Intent intent = new Intent(FootPrintActivity.this,FootPrintActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Must run after initViews; registers this activity as the click handler for back, browse and
     * clear, and sets the row-tap handler.
     */
    private void initEvents() {
        titleLeft.setOnClickListener(this);
        footPrintStroll.setOnClickListener(this);
        titleRight.setOnClickListener(this);

        footerLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SimpleProduct p = new SimpleProduct();
                // position indexes mProducts directly, which matches the rows because the adapter
                // wraps this same list. Only the product id is copied into the SimpleProduct.
                p.setId(mProducts.get(position).getProductId());
                Intent intent = new Intent(FootPrintActivity.this,ProductActivity.class);
                // ProductActivity receives flag 101 together with the SimpleProduct under
                // "simpleproduct".
                intent.putExtra("flag",101);
                intent.putExtra("simpleproduct",p);
                startActivity(intent);
            }
        });
    }

    private void initData() {
        titleLeft.setImageResource(R.drawable.item_login_goback);
        titleName.setText("浏览记录");
        titleRight.setText("清空");

    }


    /**
     * Looks up ids in activity_foot_print, so it must follow setContentView; a missing id would
     * leave a field null.
     */
    private void initViews() {
        titleLeft = (ImageView) findViewById(R.id.title_left);
        titleName = (TextView) findViewById(R.id.title_name);
        titleRight = (TextView) findViewById(R.id.title_right);
        footerRefresh = (PullToRefresh) findViewById(R.id.footer_refresh);
        footerLv = (MyListView) findViewById(R.id.footer_lv);
        footPrintNoData = (LinearLayout) findViewById(R.id.foot_print_no_data);
        footPrintStroll = (RelativeLayout) findViewById(R.id.foot_print_stroll);
        noNetError = (RelativeLayout) findViewById(R.id.no_net_error);
        noNetRefresh = (RelativeLayout) findViewById(R.id.no_net_refresh);
    }


    /**
     * Single click handler for the views registered in initEvents, dispatched by view id.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left:
                this.finish();
                break;
            case R.id.title_right:

                // With nothing to clear, the button hides itself and becomes unclickable instead
                // of opening the dialog.
                if (mProducts.isEmpty()){
                    titleRight.setClickable(false);
                    titleRight.setVisibility(View.GONE);
                } else {
                // show() runs first so that the custom layout set on the window afterwards
                // replaces the dialog's default content. The findViewById calls below only find
                // views after that layout is set.
                final AlertDialog alert = new AlertDialog.Builder(this).create();
                alert.show();
                alert.getWindow().setContentView(R.layout.foot_print_clear);
                alert.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                alert.getWindow().findViewById(R.id.foot_print_clear_cancle).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        alert.dismiss();


                    }
                });

                // Applies the pressed color on both down and up; returning false lets the click
                // listener above still receive the tap.
                alert.getWindow().findViewById(R.id.foot_print_clear_cancle).setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        int pressColor = getResources().getColor(R.color.delete);
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            v.setBackgroundColor(pressColor);
                        } else if (event.getAction() == MotionEvent.ACTION_UP) {
                            v.setBackgroundColor(pressColor);
                        }
                        return false;
                    }
                });

                // Confirm: closes the dialog, shows a progress prompt through
                // PromptDialog.firstStep, and sends the delete request for the stored userid.
                alert.getWindow().findViewById(R.id.foot_print_clear_confirm).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alert.dismiss();
                        PromptDialog.firstStep(v,mContext,"清空中...");
                        // The local list is emptied only once the server replies with Code 0;
                        // otherwise the items already shown are kept.

                        Log.e("footer",getString(R.string.root_url)
                                + getString(R.string.delete_trace_by_userid)+"?userid="+SpUtil.getStringValue(mContext, "loginid"));

                        OkHttpUtils.get()
                                .url(getString(R.string.root_url)
                                        + getString(R.string.delete_trace_by_userid)+"?userid="+SpUtil.getStringValue(mContext, "loginid"))
                                .build()
                                .execute(new StringCallback() {
                                             @Override
                                             public void onError(Call call, Exception e, int id) {

                                                 // On network failure the list is left untouched and
                                                 // only a failure prompt replaces the progress
                                                 // prompt.
                                                 PromptDialog.failStep(mContext, "网络连接失败，请连接网络！", "fail");


                                             }

                                             @Override
                                             public void onResponse(String response, int id) {
                                                 int resultCode = 0;
                                                 // The success check reads the same "Code" field as
                                                 // the list requests, with 0 meaning the history was
                                                 // deleted.
                                                 resultCode = NetWorkUtil.sObject(response).getAsJsonPrimitive("Code").getAsInt();

                                                 if (resultCode == 0) {
                                                     // removeAll with the list itself empties that same
                                                     // instance, which is the one the adapter holds.
                                                     mProducts.removeAll(mProducts);
                                                     mPrintAdapter.notifyDataSetChanged();

                                                     PromptDialog.successStep(mContext,"清空成功" , "success");

                                                 }else {
                                                     // A non-zero Code shows a failure prompt and keeps
                                                     // every row.
                                                     PromptDialog.failStep(mContext,"清空失败" , "fail");

                                                 }
                                             }
                                         }

                                 );

                        mPrintAdapter.notifyDataSetChanged();
                    }
                });

                // Same pressed-color behaviour as the cancel button; returning false keeps the
                // click working.
                alert.getWindow().findViewById(R.id.foot_print_clear_confirm).setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        int pressColor = getResources().getColor(R.color.delete);
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            v.setBackgroundColor(pressColor);
                        } else if (event.getAction() == MotionEvent.ACTION_UP) {
                            v.setBackgroundColor(pressColor);
                        }
                        return false;
                    }
                });
            }
                break;
            // Browse: stores the menu location "index" on the application singleton before opening
            // MainContentActivity.
            case R.id.foot_print_stroll:

                MyApplication.getInstance().setMenuLocation("index");
                startActivity(new Intent(this,MainContentActivity.class));

                break;
        }
    }

}
