/*
 * Loads a shop's custom categories from the server and lists them; tapping one opens
 * ShopCategoryTwo with that category. onCreate reads the "categoryshopid" extra, binds views,
 * creates the empty list and wires listeners. It then queues the request and at once attaches an
 * adapter to the still-empty list. When the response carries Code 0, each element of "Data" is
 * parsed with Gson into the shared mList, and a new adapter is attached. The item click reads
 * mList by position, so the list and the shown rows must hold the same entries.
 */
package com.bravavex.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.bravavex.R;
import com.bravavex.adapter.ShopCatagoryAdapter;
import com.bravavex.utils.NetWorkUtil;
import com.bravavex.view.Login_MyDialog_Views;
import com.bravavex.view.SimpleCusClass;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 *店铺自定义分类列表，点击进入下一级分类
 */
public class ShopCategory extends  BaseActivity {
    public  static final String TAG="ShopCategory";
    RelativeLayout  Shop_CateGory_RelativeLayout;
    ListView  shop_category_ListView;
    /**
     * Shared by both adapters and by the item-click listener. Only the response handler adds to
     * it.
     */
    List<SimpleCusClass>  mList;
    /**
     * Holds the last parsed element and stays null when "Data" is empty.
     */
    SimpleCusClass   simpleCusClass;
    ShopCatagoryAdapter   mShopCatagoryAdapter;
    /**
     * Used both as the request's shopid parameter and as an extra passed to ShopCategoryTwo.
     */
    String shopid;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_category);
        Intent  intent=getIntent();
        if(intent!=null){
          shopid=intent.getStringExtra("categoryshopid");
            Log.e("----------",shopid) ;
        }
        // initData must run before the adapter is created or the response handler runs, since both
        // use mList.
        initView();
        initData();
        initListeners();
        OkHttpUtils
                .get()
                .url(getResources().getString(R.string.root_url)+getResources().getString(R.string.ListUserClass))
                .addParams("shopid", shopid)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On failure, a non-cancelable dialog is shown and then dismissed after
                        // 1000 ms through a Handler on the calling thread.
                        final Dialog dialog=new Login_MyDialog_Views(ShopCategory.this,R.style.MyDialog);
                        dialog.setCancelable(false);
                        dialog.show();
                        Login_MyDialog_Views  mLogin_MyDialog_Views=new  Login_MyDialog_Views(ShopCategory.this,"网络连接失败，请连接网络！","fail");
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                dialog.dismiss();
                            }
                        }, 1000);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e(TAG, "访问成功") ;
                        Log.e(TAG, response) ;
                        JsonObject  object =NetWorkUtil.sObject(response);
                        // Only Code 0 fills the list. Any other code leaves the empty adapter set
                        // in onCreate in place.
                        int Code= object.getAsJsonPrimitive("Code").getAsInt();
                        if(Code==0){
                            JsonArray  asJsonArray=object.getAsJsonArray("Data");
                            // Elements are appended to whatever mList already holds, each parsed
                            // as a SimpleCusClass.
                            for (JsonElement objects  : asJsonArray) {
                                simpleCusClass= new Gson().fromJson(objects, SimpleCusClass.class);
                                mList.add(simpleCusClass);
                            }
                            // A fresh adapter is built over the same mList and replaces the empty
                            // one attached in onCreate.
                            mShopCatagoryAdapter =new ShopCatagoryAdapter(ShopCategory.this,mList);
                           shop_category_ListView.setAdapter(mShopCatagoryAdapter); 
                          mShopCatagoryAdapter.notifyDataSetChanged();  
                            if(simpleCusClass !=null){
                            }
                        }
                    }
                });
        // Runs right after the request is queued and before any response arrives, so the screen
        // starts with an empty list.
        mShopCatagoryAdapter =new ShopCatagoryAdapter(this,mList);
        shop_category_ListView.setAdapter(mShopCatagoryAdapter);

    }
      private void initListeners() {
          Shop_CateGory_RelativeLayout.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                  finish();
              }
          });
          shop_category_ListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
              @Override
              public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                  // The position indexes mList directly. The whole SimpleCusClass goes into the
                  // intent under "data", and ShopCategoryTwo reads it back as a Serializable.
                  SimpleCusClass  mSimpleCusClass=mList.get(position);
                  Intent   intent=new Intent(ShopCategory.this,ShopCategoryTwo.class);
                  intent.putExtra("data",mSimpleCusClass);
                  intent.putExtra("shopid", shopid);
                  startActivity(intent);
              }
          });
    }
    private void initData() {
        mList=new ArrayList<>();
    }

    private void initView() {
        Shop_CateGory_RelativeLayout=(RelativeLayout)findViewById(R.id.Shop_CateGory_RelativeLayout);
        shop_category_ListView=(ListView)findViewById(R.id.shop_category_ListView);
    }
   /**
    * Takes a View argument, the shape of a layout click handler, and closes the screen just as the
    * header's click listener does.
    */
   public void  shop_category_back(View view){
  finish();
  }
}
