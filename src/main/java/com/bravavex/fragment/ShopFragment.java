/*
 * Lists the shops the logged-in user has collected and opens a shop when its row is tapped.
 * onCreateView finds the views, creates an empty list, attaches an adapter over it and reads the
 * login id. Every onResume sends a PUT query for collect type 2, page 1 of 10, and on Code 0
 * replaces the list contents with the returned "Data" array before setting a fresh adapter. Row
 * taps start HomeShopActivity with the shop id of the tapped row and flag 4; tapping the
 * Shop_Commodity_print_stroll layout starts MainContentActivity with menu location "index".
 */
package com.bravavex.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.bravavex.R;
import com.bravavex.activity.HomeShopActivity;
import com.bravavex.activity.MainContentActivity;
import com.bravavex.adapter.ShopFragmentAdapter;
import com.bravavex.beans.BuyerCollectShop;
import com.bravavex.beans.JsonCollect;
import com.bravavex.utils.MyApplication;
import com.bravavex.utils.NetWorkUtil;
import com.bravavex.utils.SpUtil;
import com.bravavex.view.Login_MyDialog_Views;
import com.bravavex.view.MyListView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.RequestBody;

public class ShopFragment extends Fragment {
    RelativeLayout mRelativeLayout;
    LinearLayout mLinearLayout;
    ImageView mImageView1;
    ImageView mImageView2;
    ImageView mImageView3;
    ImageView mImageView4;
    ImageView mImageView5;
   /**
    * Read in onCreateView and used in the query string built in onResume, which runs after
    * onCreateView.
    */
   String userid;
    MyListView mListView;
    View view;
    /**
     * Used to parse each row of the response; the request object in onResume is serialized with a
     * separate Gson.
     */
    Gson gson =new Gson();
    /**
     * Stays null until initData runs; the adapter, the response handler and the row-click listener
     * all use the same list object afterwards.
     */
    List<BuyerCollectShop> mList=null;
    ShopFragmentAdapter mAdapter;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.shopfragment,null);
        // initViews must come first, because initListeners and setEmptyView use the views it
        // finds.
        initViews();
        initData();
        initListeners();
        mListView.setEmptyView(mLinearLayout);//当数据为空时，显示的结果

        userid=SpUtil.getStringValue(getActivity(),"loginid");
        // The list is still empty here, so the empty view shows until onResume's response fills
        // it.
        mAdapter=new ShopFragmentAdapter(getActivity(),mList);
        mListView.setAdapter(mAdapter);
        return view;
    }

    @Override
    public void onResume() {
        // Runs on every resume, so returning from HomeShopActivity reloads the collected shops.
        super.onResume();
            JsonCollect json=new JsonCollect();
            json.setCollectType(2);//2为商家
            json.setPageIndex(1);
            json.setPageSize(10);
            String j=new Gson().toJson(json);
            // The form body carries the login id as "userid" and the JSON query under an empty
            // field name; the same id also goes in the "uid" query parameter.
            RequestBody requestBody=new FormBody.Builder()
                    .add("userid",SpUtil.getStringValue(getActivity(),"loginid"))
                    .add("",j)
                    .build();
            OkHttpUtils
                    .put()
                    .url(getString(R.string.root_url)+getString(R.string.ListMyCollect)+"?uid="+userid)
                    .requestBody(requestBody)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // The dialog needs an activity, so a failure after detach only
                            // returns.
                            if (getActivity() == null) {
                                return;
                            }
                            final Dialog dialog = new Login_MyDialog_Views(getActivity(), R.style.MyDialog);
                            dialog.setCancelable(false);
                            dialog.show();
                            Login_MyDialog_Views tv = new Login_MyDialog_Views(getActivity(), "网络连接失败，请连接网络！", "fail");
                            Handler mHandler = new Handler();
                            Runnable r = new Runnable() {
                                public void run() {
                                    dialog.dismiss();
                                }
                            };
                            mHandler.postDelayed(r, 1000);
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            // The handler builds a new adapter with getActivity(), so a response
                            // after detach is dropped.
                            if (getActivity() == null) {
                                return;
                            }
                            JsonObject jsonObject= NetWorkUtil.sObject(response);
                            JsonPrimitive jp=jsonObject.getAsJsonPrimitive("Code");
                            int code=jp.getAsInt();
                            if(code==0){
                                // Clearing before refilling replaces the old rows, so repeated
                                // resumes do not duplicate shops.
                                mList.clear();

                                // "Data" must be an array here; any Code other than 0 keeps the
                                // previous rows.
                                JsonArray array = jsonObject.getAsJsonArray("Data");
                                for (JsonElement e : array) {
                                    BuyerCollectShop m = gson.fromJson(e, BuyerCollectShop.class);
                                    mList.add(m);
                                }
                                // A new adapter over the same mList is set on each successful
                                // response.
                                mAdapter=new ShopFragmentAdapter(getActivity(),mList);
                                mListView.setAdapter(mAdapter);
                                mAdapter.notifyDataSetChanged();
                            }

                        }
                    });
    }

    private void initData() {
        mList=new ArrayList<>();
    }

    private void initViews() {
        mLinearLayout=(LinearLayout)view.findViewById(R.id.Shop_Commodity_data);
        mRelativeLayout=(RelativeLayout)view.findViewById(R.id.Shop_Commodity_print_stroll);
        mListView=(MyListView) view.findViewById(R.id.commodity_shop_listView);
        mImageView1=(ImageView)view.findViewById(R.id.shopitem_spImageView1);
        mImageView2=(ImageView)view.findViewById(R.id.shopitem_spImageView2);
        mImageView3=(ImageView)view.findViewById(R.id.shopitem_spImageView3);
        mImageView4=(ImageView)view.findViewById(R.id.shopitem_spImageView4);
        mImageView5=(ImageView)view.findViewById(R.id.shopitem_spImageView5);

    }

    private void initListeners() {

        mRelativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyApplication.getInstance().setMenuLocation("index");
                startActivity(new Intent(getActivity(),MainContentActivity.class));
            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(),HomeShopActivity.class);
                // The position indexes mList directly, so rows must stay in the same order as the
                // list.
                intent.putExtra("buyerCollectShop", mList.get(position).getShopId());
                intent.putExtra("flag",4);
                startActivity(intent);
            }
        });
    }
}
