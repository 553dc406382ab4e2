/*
 * Searches shops by name and returns the chosen one to the caller. A tap on the search text sends
 * a GET request to root_url plus the SearchShop path with the typed name. On a reply whose "Code"
 * is 0, the "Data" array replaces mList and the adapter is refreshed. Tapping a result puts the
 * SearchShop and its ShopId into the intent that started this activity and returns it with result
 * code 1. A failed request shows a dialog for one second.
 */
package com.bravavex.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.bravavex.R;
import com.bravavex.adapter.SearchShopActivityAdapter;
import com.bravavex.beans.SearchShop;
import com.bravavex.utils.NetWorkUtil;
import com.bravavex.view.Login_MyDialog_Views;
import com.bravavex.view.MyListView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class SearchShopActivity extends BaseActivity {
    EditText editText;
    List<SearchShop> mList = new ArrayList<>();
    Intent intent;
    TextView textView;
    MyListView myListView;
    SearchShopActivityAdapter mAdapter;
    String name,ShopId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_shop);
        intent = getIntent();
        String getid;
        if (intent != null) {
            getid = intent.getStringExtra("getid");
            initViews();
            initListeners();
        }
        // The adapter is given mList, which onResponse clears and refills in place before
        // notifying it.
        mAdapter = new SearchShopActivityAdapter(this,mList);
        myListView.setAdapter(mAdapter);
    }
    private void initListeners() {
        myListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes mList, the list the adapter was built with.
                SearchShop searchShop = mList.get(position);
                ShopId = searchShop.getShopId();
                Log.e("ShopId11",ShopId);
                // Extras go onto the launching intent, which setResult then passes back to the
                // caller with result code 1.
                intent.putExtra("SearchShop_bean",searchShop);
                intent.putExtra("ShopId",ShopId);
                setResult(1,intent);
                finish();
            }
        });
        editText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editText.setTextColor(getResources().getColor(R.color.black));
            }
        });
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The name is read at click time and sent as typed, even when empty.
                name = editText.getText().toString();
                Log.e("000000000",name);

                OkHttpUtils
                        .get()
                        .url(getResources().getString(R.string.root_url) + getResources().getString(R.string.SearchShop))
                        .addParams("name",name)
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                //弹出提示框
                                final Dialog dialog = new Login_MyDialog_Views(SearchShopActivity.this, R.style.MyDialog);
                                dialog.setCancelable(false);
                                dialog.show();
                                new Login_MyDialog_Views(SearchShopActivity.this,"网络连接失败，请连接网络！","fail");
                                new Handler().postDelayed(new Runnable() {
                                    public void run() {
                                        dialog.dismiss();
                                    }
                                }, 1000);


                            }

                            @Override
                            public void onResponse(String response, int id) {
                                Log.e("SearchShopActivity","访问成功");
                                Log.e("SearchShopActivity",response);
                                // The reply must be JSON with an integer "Code"; only Code 0
                                // replaces the list.
                                JsonObject jsonObject = NetWorkUtil.sObject(response);
                                JsonPrimitive jap = jsonObject.getAsJsonPrimitive("Code");
                                int code = jap.getAsInt();
                                if (code == 0 ){
                                    JsonArray jsonArray = jsonObject.getAsJsonArray("Data");
                                    // Clearing first makes each successful search replace the
                                    // earlier results; any other code leaves the old results
                                    // shown.
                                    mList.clear();
                                    for (JsonElement je : jsonArray){

                                        // Each array element is mapped by Gson onto one
                                        // SearchShop.
                                        mList.add(new Gson().fromJson(je, SearchShop.class));
                                    }
                                    mAdapter.notifyDataSetChanged();
                                }
                            }
                        });
            }
        });
    }
    private void initViews() {
        textView = (TextView) findViewById(R.id.search_search);
        editText = (EditText) findViewById(R.id.search_EditText);
        myListView = (MyListView) findViewById(R.id.search_shop_ListView);
    }
    /**
     * Its View parameter matches the signature an android:onClick attribute in the layout
     * requires.
     */
    public void back(View v) {
        finish();
    }
}
