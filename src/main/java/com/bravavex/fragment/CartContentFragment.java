/*
 * Hosts the cart tab: a title bar plus a cart_layout slot whose child fragment switches among the
 * cart list, the edit view, the empty-cart view and the not-logged-in view. Each onStart reads the
 * login flag and places CartFragment or CartNoLoginFragment at once. When logged in, it also
 * fetches the cart and switches to the empty view if the count is zero. Between onStart and onStop
 * it listens on the default EventBus for String events, and each one forces the empty view. The
 * right title text toggles between list and edit modes.
 */
package com.bravavex.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.bravavex.R;
import com.bravavex.beans.CartModel;
import com.bravavex.utils.NetWorkUtil;
import com.bravavex.utils.SpUtil;
import com.bravavex.view.Login_MyDialog_Views;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CartContentFragment extends BaseContentFragment {

    private ImageView titleLeft;
    private TextView titleName;
    /**
     * Static, so every instance shares this field and each onCreateView overwrites it with its own
     * view's TextView.
     */
    private static TextView titleRight;
    /**
     * Refreshed in each onStart and then read by initViews.
     */
    private boolean isLogin = false;
    private View view;
    /**
     * Replaced by each successful response; only its count is read here.
     */
    private CartModel mCartModel = new CartModel();
    public static final String TAG = "CartContentFragment";

    public CartContentFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_cart_content, container, false);
        titleLeft = (ImageView) view.findViewById(R.id.title_left);
        titleName = (TextView) view.findViewById(R.id.title_name);
        titleRight = (TextView) view.findViewById(R.id.title_right);
        // Both methods use the views found above, so they must run after the lookups.
        initData();
        initEvent();
        return view;
    }

    private void initEvent() {
        titleRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                    titleRight.setVisibility(View.VISIBLE);
                    // The label itself stores the mode. "编辑" (edit) means the list is showing, so
                    // a tap switches to the edit view and relabels the text "完成" (done). Any other
                    // label switches back.
                    if (titleRight.getText().toString().equals("编辑")) {
                        titleRight.setText("完成");
                        EditCartFragment editCartFragment = new EditCartFragment();
                        // Each replace swaps out whatever child is in cart_layout. No back-stack
                        // entry is added, so the back key does not undo the switch.
                        getChildFragmentManager().beginTransaction().replace(R.id.cart_layout, editCartFragment).commit();
                    } else {
                        titleRight.setText("编辑");
                        CartFragment cartFragment = new CartFragment();
                        getChildFragmentManager().beginTransaction().replace(R.id.cart_layout, cartFragment).commit();

                    }
            }
        });
    }

    private void initData() {
        titleName.setText("购物车");
    }

    @Override
    public void onStart() {
        super.onStart();
        // EventBus throws if a subscriber registers twice.
        if(!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Read before the request and before initViews, so both act on the same login state.
        isLogin = SpUtil.getBooleanValue(getContext(), "islogin");
        if (isLogin) {
            // The URL is built from the root_url and list_cart_product resources plus a uid query
            // taken from the stored loginid.
            OkHttpUtils.get().url(getResources().getString(R.string.root_url) +
                    getResources().getString(R.string.list_cart_product)
                    + "?uid=" + SpUtil.getStringValue(getContext(), "loginid"))
                    .build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    Log.e(TAG, "e:" + e);
                    if (getActivity() == null) return;
                    // This dialog shows immediately and cannot be cancelled; the delayed runnable
                    // below closes it after 1000 ms.
                    final Dialog dialog = new Login_MyDialog_Views(getActivity(), R.style.MyDialog);
                    dialog.setCancelable(false);
                    dialog.show();
                    new Login_MyDialog_Views(getActivity(), "网络连接失败，请连接网络！", "fail");
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            dialog.dismiss();
                        }
                    }, 1000);
                }

                @Override
                public void onResponse(String response, int id) {
                    // A reply after the screen was left is dropped; onStart asks again on return.
                    if (getActivity() == null || isStateSaved()) return;
                    // Parses the response and maps its Data object into CartModel with Gson.
                    JsonObject object = NetWorkUtil.sObject(response).getAsJsonObject("Data");
                    mCartModel = new Gson().fromJson(object, CartModel.class);
                    // Only a zero count changes the screen. A non-empty cart keeps the
                    // CartFragment that initViews already placed.
                    if (mCartModel.getCount() == 0) {
                        titleRight.setVisibility(View.GONE);
                        CartNoProductFragment cartNoProductFragment = new CartNoProductFragment();
                        getChildFragmentManager().beginTransaction().replace(R.id.cart_layout, cartNoProductFragment).commit();
                    }
                }
            });
        }
        // Runs without waiting for the request, so the list or login view shows first and the
        // empty view may replace it later.
        initViews();
    }

    /**
     * Hides the right title text. Because the field is static, this acts on the most recently
     * created view.
     */
    public void hideEditButton(){
        titleRight.setVisibility(View.GONE);
    }

    private void initViews() {
        if (isLogin) {
            titleRight.setVisibility(View.VISIBLE);
            titleRight.setText("编辑");
            CartFragment cartFragment = new CartFragment();
            getChildFragmentManager().beginTransaction().replace(R.id.cart_layout, cartFragment).commit();
        } else {
            titleRight.setVisibility(View.GONE);
            CartNoLoginFragment cartNoLoginFragment = new CartNoLoginFragment();
            getChildFragmentManager().beginTransaction().replace(R.id.cart_layout, cartNoLoginFragment).commit();

        }
    }

    /**
     * Every String posted to the default EventBus while this fragment is started arrives here on
     * the main thread. Whatever the text, the empty-cart view is shown and the edit text is
     * hidden.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void helloEventBus(String message) {
        titleRight.setVisibility(View.GONE);
        CartNoProductFragment cartNoProductFragment = new CartNoProductFragment();
        getChildFragmentManager().beginTransaction().replace(R.id.cart_layout, cartNoProductFragment).commit();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pairs with the registration in onStart. String events posted while stopped are not
        // delivered.
        EventBus.getDefault().unregister(this);
    }
}
