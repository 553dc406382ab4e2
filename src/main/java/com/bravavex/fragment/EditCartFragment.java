package com.bravavex.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.bravavex.R;
import com.bravavex.beans.CartInfo;
import com.bravavex.beans.CartModel;
import com.bravavex.beans.CartShop;
import com.bravavex.utils.NetWorkUtil;
import com.bravavex.utils.SpUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.FormBody;

import org.greenrobot.eventbus.EventBus;

/**
 * Edit mode of the cart: lists the cart's products with a check box each, and "删除" deletes the
 * checked ones.
 */
public class EditCartFragment extends Fragment {

    public static final String TAG = "EditCartFragment";
    private View view;
    private ListView editCartList;
    private List<CartInfo> mCartInfos = new ArrayList<>();
    private List<String> mTitles = new ArrayList<>();
    private ArrayAdapter<String> mAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_edit_cart, container, false);
        editCartList = (ListView) view.findViewById(R.id.edit_cart_list);
        mAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_multiple_choice, mTitles);
        editCartList.setAdapter(mAdapter);
        view.findViewById(R.id.edit_cart_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delete();
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        OkHttpUtils.get().url(getString(R.string.root_url) + getString(R.string.list_cart_product)
                + "?uid=" + SpUtil.getStringValue(getContext(), "loginid"))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e(TAG, "e:" + e);
            }

            @Override
            public void onResponse(String response, int id) {
                JsonObject object = NetWorkUtil.sObject(response).getAsJsonObject("Data");
                CartModel cartModel = new Gson().fromJson(object, CartModel.class);
                mCartInfos.clear();
                mTitles.clear();
                for (CartShop cartShop : cartModel.getCartShopList()) {
                    for (CartInfo cartInfo : cartShop.getCartInfos()) {
                        mCartInfos.add(cartInfo);
                        mTitles.add(cartInfo.getProductTitle() + "  x" + cartInfo.getProductNum());
                    }
                }
                editCartList.clearChoices();
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Sends delete_cart for each checked row, as the swipe delete of CartProductAdapter does, and
     * removes a row once the server has deleted its line. An emptied cart switches to the
     * empty-cart view.
     */
    private void delete() {
        SparseBooleanArray checked = editCartList.getCheckedItemPositions();
        for (int i = 0; i < mCartInfos.size(); i++) {
            if (checked.get(i)) {
                final CartInfo cartInfo = mCartInfos.get(i);
                OkHttpUtils.put().url(getString(R.string.root_url) + getString(R.string.delete_cart)
                        + "?uid=" + SpUtil.getStringValue(getContext(), "loginid") + "&proid=" + cartInfo.getProductId())
                        .requestBody(new FormBody.Builder().build())
                        .build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e(TAG, "delete:e:" + e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        int at = mCartInfos.indexOf(cartInfo);
                        if (NetWorkUtil.sObject(response).get("Code").getAsInt() != 0 || at < 0) {
                            return;
                        }
                        mCartInfos.remove(at);
                        mTitles.remove(at);
                        editCartList.clearChoices();
                        mAdapter.notifyDataSetChanged();
                        if (mCartInfos.isEmpty()) {
                            EventBus.getDefault().post("str");
                        }
                    }
                });
            }
        }
    }
}
