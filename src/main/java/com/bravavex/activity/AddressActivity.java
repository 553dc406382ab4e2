/*
 * Shipping-address list screen that reloads the user's addresses from the server in onResume, each
 * time it comes to the foreground, so edits made in EditAddressActivity appear on return. Parsed
 * addresses are written into one shared list that the adapter reads, and notifyDataSetChanged
 * refreshes the ListView. The adapter calls back into modifyDefalt to make an address the default,
 * which changes the list locally and then posts the choice to the server, and into modyfyUI to
 * hide the add-address row. Both the empty-list prompt and the add-address row open
 * EditAddressActivity, passing addressState 0 or 1.
 */
package com.bravavex.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.bravavex.R;
import com.bravavex.adapter.AddressListAdapter;
import com.bravavex.beans.AddressModel;
import com.bravavex.utils.SpUtil;
import com.bravavex.view.Login_MyDialog_Views;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 收货地址
 */
public class AddressActivity extends BaseActivity implements AddressListAdapter.DefaltAddress, View.OnClickListener, AddressListAdapter.DeleteAddress {

    private ImageView addressGoBack;
    public static final String TAG = "AddressActivity";
    private ListView addressListview;
    /**
     * Created in onCreate over mLists; it sees later changes only because mLists is cleared and
     * refilled in place, never replaced by a new list.
     */
    private AddressListAdapter addressListAdapter;
    View view;
    private RelativeLayout addressNewAddress;
    /**
     * Built in initData, so initData must run before the adapter is constructed.
     */
    private List<AddressModel> mLists;
    private Gson gson = new Gson();



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address);
        initViews();
        initData();
        initEvent();
        // The activity is passed as the data owner's callbacks for setting a default and for
        // deleting, besides being the context.
        addressListAdapter = new AddressListAdapter(mLists, this, this,this);
        addressListview.setAdapter(addressListAdapter);
    }

    /**
     * Clears the default flag on every address so that, after modifyDefalt sets one, exactly one
     * address is marked default.
     */
    private void initDefalt() {
        for (int i = 0; i < mLists.size(); i++) {
            mLists.get(i).setDefault(false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The stored login id is sent as the uid query parameter of this GET.
        OkHttpUtils.get()
                .url(getResources().getString(R.string.root_url) + getResources().getString(R.string.list_address))
                .addParams("uid", SpUtil.getStringValue(AddressActivity.this, "loginid"))
                .build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e(TAG, "e:" + e);
                // The dialog cannot be cancelled by the user and is dismissed by the runnable
                // below after 800 ms.
                final Dialog dialog = new Login_MyDialog_Views(AddressActivity.this, R.style.MyDialog);
                dialog.setCancelable(false);
                dialog.show();
                new Login_MyDialog_Views(AddressActivity.this, "网络连接失败，请连接网络！", "fail");

                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        dialog.dismiss();
                    }
                }, 800);

            }

            @Override
            public void onResponse(String response, int id) {

                Log.e(TAG, "response" + response);

                JsonParser parser = new JsonParser();  //创建JSON解析器
                JsonElement element = parser.parse(response);
                // The reply must be a JSON object whose Data member is an array of address
                // objects; each element is mapped to an AddressModel.
                JsonArray jsonArray = element.getAsJsonObject().getAsJsonArray("Data");

                // Clearing first keeps addresses from being duplicated when onResume runs again.
                mLists.clear();

                for (JsonElement jsonElement:jsonArray){

                    AddressModel addressModel=new Gson().fromJson(jsonElement,AddressModel.class);
                    mLists.add(addressModel);

                }

                // The add-address row is shown only when at least one address exists; an empty
                // list relies on the ListView empty view instead.
                if (!mLists.isEmpty()){
                    addressNewAddress.setVisibility(View.VISIBLE);
                }else {
                    addressNewAddress.setVisibility(View.GONE);
                }

                addressListAdapter.notifyDataSetChanged();


            }
        });

        //列表为空时显示添加地址的提示
        TextView address_empty = (TextView) findViewById(R.id.address_empty);
        addressListview.setEmptyView(address_empty);
        address_empty.setText(Html.fromHtml("没有收货地址，<font color='#4169E1'>去添加！</font>"));
        address_empty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // addressState 0 marks this entry point, the empty-list prompt, as distinct from
                // the add-address row, which passes 1.
                Intent intent =new Intent(AddressActivity.this,EditAddressActivity.class);
                intent.putExtra("addressState",0);
                startActivity(intent);
            }
        });


    }

    private void initEvent() {
        addressGoBack.setOnClickListener(this);
        addressNewAddress.setOnClickListener(this);
    }

    private void initData() {
        mLists=new ArrayList<>();
    }

    private void initViews() {
        addressGoBack = (ImageView) findViewById(R.id.address_go_back);
        addressListview = (ListView) findViewById(R.id.address_listview);
        addressNewAddress = (RelativeLayout) findViewById(R.id.address_new_address);

        // Visible until the first reply decides from the list size whether to keep it.
        addressNewAddress.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.address_go_back:
                finish();
                break;
            case R.id.address_new_address:
                Intent intent = new Intent(AddressActivity.this, EditAddressActivity.class);
                intent.putExtra("addressState", 1);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void modifyDefalt(int position) {


        // The list is changed and redrawn before the request is sent, so the new default shows at
        // once whatever the server answers.
        initDefalt();
        mLists.get(position).setDefault(true);
        addressListAdapter.notifyDataSetChanged();

        // Both the user id and the chosen address id go in the query string of this POST; no body
        // is set.
        OkHttpUtils.post()

                .url(getString(R.string.root_url)+getString(R.string.update_default_address)+"?uid="+ SpUtil.getStringValue(AddressActivity.this,"loginid")+ "&addid=" + mLists.get(position).getId())

                .build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e(TAG, "e:" + e);
                final Dialog dialog = new Login_MyDialog_Views(AddressActivity.this, R.style.MyDialog);
                dialog.setCancelable(false);
                dialog.show();
                new Login_MyDialog_Views(AddressActivity.this, "网络连接失败，请连接网络！", "fail");

                new Handler().postDelayed(new Runnable() {
                    public void run() {

                        dialog.dismiss();
                    }
                }, 800);

            }

            @Override
            public void onResponse(String response, int id) {
                // The reply is only logged; the local default flag is not changed again here.
                Log.e(TAG, "response:" + response);


            }
        });


    }


    /**
     * Called by the adapter to hide the add-address row.
     */
    @Override
    public void modyfyUI() {

        addressNewAddress.setVisibility(View.GONE);
    }
}
