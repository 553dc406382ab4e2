/*
 * Searches the user's orders by keyword and hands the matches to OrderListActivity. onCreate binds
 * the views and click listeners. Tapping the search button hides the keyboard, rejects empty
 * input, serializes keyword, page size and page index to JSON with Gson, and sends that JSON with
 * the stored login id in a GET request. On a response whose Code is 0, the parsed orders replace
 * mSimpleOrders, the application-wide order flag is set to 1, and the list goes to the next screen
 * as a Parcelable extra. A network error instead shows a non-cancelable dialog that is dismissed
 * after one second.
 */
package com.bravavex.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.bravavex.R;
import com.bravavex.beans.SimpleOrder;
import com.bravavex.beans.search;
import com.bravavex.utils.MyApplication;
import com.bravavex.utils.NetWorkUtil;
import com.bravavex.utils.SpUtil;
import com.bravavex.view.Login_MyDialog_Views;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class OrderListSearchActivity extends BaseActivity implements View.OnClickListener {
    public static final String TAG = "OrderListSearchActivity";
    private ImageView orderListSearchBack;
    private EditText orderListSearchContent;
    private TextView orderListSearch;
    View view;
    /**
     * Sent as pageIndex; nothing in this class changes it, so every search asks for page 1 with 10
     * results.
     */
    private int currentPage = 1;//页 下拉加载刷新
    private int count = 10;//条
    private SimpleOrder mSimpleOrder = new SimpleOrder();
    /**
     * Filled in onResponse and passed to OrderListActivity; it is created as an ArrayList, so the
     * cast in the Bundle step holds.
     */
    private List<SimpleOrder> mSimpleOrders = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_list_search);
        initView();
        initEvent();
    }

    private void initEvent() {
        orderListSearchBack.setOnClickListener(this);
        orderListSearch.setOnClickListener(this);
    }

    private void initView() {
        orderListSearchBack = ((ImageView) findViewById(R.id.order_list_search_back));
        orderListSearchContent = ((EditText) findViewById(R.id.order_list_search_content));
        orderListSearch = ((TextView) findViewById(R.id.order_list_search));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.order_list_search_back:
                finish();
                break;
            case R.id.order_list_search:
                //隐藏软键盘
                View view = getWindow().peekDecorView();
                if (view != null) {
                    InputMethodManager inputmanger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }

                // Only a completely empty string is rejected; input made of spaces alone still
                // goes to the server.
                if (orderListSearchContent.getText().toString().isEmpty()) {
                    Toast.makeText(this, "搜索内容不能为空！", Toast.LENGTH_SHORT).show();
                    return;
                }
                search searchBean = new search();
                searchBean.setKeyword(orderListSearchContent.getText().toString());
                searchBean.setPageSize(count);
                searchBean.setPageIndex(currentPage);
                // For the keyword "apple", the JSON carries that keyword plus page size 10 and
                // page index 1, and the whole string travels as the single query parameter named
                // search.
                String request = new Gson().toJson(searchBean);
                OkHttpUtils
                        .get()
                        .url(getString(R.string.root_url) + getString(R.string.search_order))
                        .addParams("uid", SpUtil.getStringValue(this, "loginid"))
                        .addParams("search", request)
                        .build()
                        .execute(new StringCallback() {
                            // Held in the callback so that the delayed Runnable dismisses the same
                            // dialog that onError showed.
                            Dialog dialog;

                            @Override
                            public void onError(Call call, Exception e, int id) {
                                dialog = new Login_MyDialog_Views(OrderListSearchActivity.this, R.style.MyDialog);
                                // The dialog cannot be dismissed with Back; the Handler below
                                // removes it after 1000 ms.
                                dialog.setCancelable(false);
                                dialog.show();
                                new Login_MyDialog_Views(OrderListSearchActivity.this, "网络连接失败，请连接网络！", "fail");
                                Handler handler = new Handler();
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        dialog.dismiss();
                                    }
                                }, 1000);
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                Log.e(TAG, "response:" + response);
                                JsonObject object = NetWorkUtil.sObject(response);
                                // Code 0 is treated as success; any other code falls through with
                                // no feedback, and the screen stays as it is.
                                int code = object.getAsJsonPrimitive("Code").getAsInt();
                                int total = object.getAsJsonPrimitive("Total").getAsInt();
                                if (code == 0) {
                                    mSimpleOrders.clear();
                                    JsonArray array = object.getAsJsonArray("Data");
                                    // When Data is missing, the next screen opens with an empty
                                    // list.
                                    if (array != null) {
                                        for (JsonElement element : array) {
                                            // The list is a field and is cleared above, so each
                                            // search holds only its own orders.
                                            mSimpleOrders.add(new Gson().fromJson(element, SimpleOrder.class));
                                        }
                                    }
                                    // The flag is stored before startActivity, so it is already
                                    // set when the list screen is created.
                                    MyApplication.getInstance().setOrderFlag(1);//1 搜索结果
                                    Intent intent = new Intent(OrderListSearchActivity.this, OrderListActivity.class);
                                    Bundle bundle = new Bundle();
                                    // The orders travel as a Parcelable list under the key order,
                                    // so SimpleOrder must be Parcelable for the Bundle to accept
                                    // it.
                                    bundle.putParcelableArrayList("order", (ArrayList<? extends Parcelable>) mSimpleOrders);
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                }
                            }
                        });

                break;
        }
    }
}
