/*
 * Shows the empty-cart screen: a button that sends the user back to browse, and a grid of
 * recommended products loaded page by page from the server. onCreateView binds the views, requests
 * page 1 and attaches listeners. initData replaces the grid's contents, and onFooterRefresh adds
 * the next page when the pull-to-refresh footer fires. Parsed products collect in mProductList and
 * are copied into mProducts, the adapter's list, with an odd count cut down by one. After a touch
 * ends, a handler polls the scroll offset until it stops moving, then shows or hides the
 * back-to-top button.
 */
package com.bravavex.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.bravavex.R;
import com.bravavex.activity.MainContentActivity;
import com.bravavex.activity.ProductActivity;
import com.bravavex.adapter.RecommendAdapter;
import com.bravavex.beans.SimpleProduct;
import com.bravavex.custom.GoLookEvent;
import com.bravavex.custom.ShopProductEvent;
import com.bravavex.utils.MyApplication;
import com.bravavex.utils.NetWorkUtil;
import com.bravavex.view.CartScrollView;
import com.bravavex.view.Login_MyDialog_Views;
import com.bravavex.view.MyGridView;
import com.bravavex.view.PullToRefreshView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * Description: 购物车无商品界面
 */
public class CartNoProductFragment  extends Fragment implements View.OnClickListener,PullToRefreshView.OnFooterRefreshListener{

    private ImageView titleLeft;//返回
    private TextView titleName;//标题
    private TextView titleRight;//编辑
    /**
     * Tapping it switches the main menu to "index", opens MainContentActivity and posts a
     * GoLookEvent.
     */
    private RelativeLayout cartLook;//去逛一逛
    private PullToRefreshView cartNoProductRefresh;
    private MyGridView recommend;//推荐商品
    private ImageView cartNoProductTop;//返回顶部
    private CartScrollView cartNoProductScroll;//整个滚动页面
    /**
     * The scroll view's first child, looked up in initViews; its measured height marks where the
     * bottom of the scrollable content lies.
     */
    private  View contentView;

    View view;
    private RecommendAdapter mRecommend;
    /**
     * Backing list for RecommendAdapter; each successful response rebuilds it from mProductList
     * with an even number of entries.
     */
    private List<SimpleProduct> mProducts = new ArrayList<>();
    /**
     * All products parsed so far: initData clears it for page 1, and each footer pull adds to it.
     */
    private List<SimpleProduct> mProductList = new ArrayList<>();
    private String titleNameTV = "购物车";
    private String titleRightTV = "编辑";
    private  int scrollY = 0;//获取窗口顶端到竖直滚动条的距离
    private Gson gson = new Gson();

    //标记
    private int pageIndex =1;//页码

    public static final String TAG = "CartNoProduct";
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        //加载布局
        view = inflater.inflate(R.layout.fragment_cart_no_product,container,false);
        //初始化控件
        initViews();
        //加载数据
        initData();
        //初始化事件
        initEvents();
        // Created once per fragment instance and kept over mProducts when the view is rebuilt.
        // initData runs first but only queues its request, so mRecommend exists by the time
        // onResponse uses it.
        if (mRecommend == null){
            mRecommend = new RecommendAdapter(getContext(),mProducts);
        }
        recommend.setAdapter(mRecommend);
        // Registers this fragment so a pull at the bottom of the list triggers onFooterRefresh.
        cartNoProductRefresh.setOnFooterRefreshListener(this);
        return view;
    }
    //初始化事件
    private void initEvents() {

        //去逛一逛
        cartLook.setOnClickListener(this);
        //商品点击监听
        recommend.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getContext(), ProductActivity.class);
                // The tapped position is looked up in mProducts, the adapter's list, and its id is
                // broadcast before ProductActivity starts.
                ShopProductEvent shopProductEvent = new ShopProductEvent(mProducts.get(position).getId());
                EventBus.getDefault().post(shopProductEvent);
                intent.putExtra("flag", 101);
                // Requires SimpleProduct to implement Serializable, or the cast throws; the int
                // extra flag is 101.
                intent.putExtra("simpleproduct", (Serializable) mProducts.get(position));
                startActivity(intent);
            }
        });
        //scrollview事件监听,是否到底部标记
        cartNoProductScroll.setOnTouchListener(new View.OnTouchListener() {
            // Offset from the last poll; a match with the current offset means scrolling has
            // ended.
            private int lastY = 0;
            // what value for this listener's polling messages; handleMessage acts only on messages
            // carrying it.
            private  int touchEventId = -9983761;
            Handler handler = new Handler(){
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    View scroller = (View) msg.obj;
                    if (msg.what == touchEventId){
                        // Equal reads 5 ms apart mean the view has settled. Example: polls compare
                        // 0 with 200, then 200 with 455, then 455 with 455; only the last calls
                        // handleStop.
                        if (lastY == scroller.getScrollY()){
                            handleStop(scroller);
                        }else {
                            // Not settled yet, so queue another poll in 5 ms and remember the
                            // offset just seen.
                            handler.sendMessageDelayed(handler.obtainMessage(touchEventId, scroller), 5);
                            lastY = scroller.getScrollY();
                        }
                    }
                }


            };

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if(event.getAction() == MotionEvent.ACTION_UP){
                    // Polling begins only on ACTION_UP, so the button is updated once a drag or
                    // the fling after it comes to rest.
                    handler.sendMessageDelayed(handler.obtainMessage(touchEventId, v), 5);
                }
                // false lets the scroll view handle the touch as usual.
                return false;
            }
            private void handleStop(Object view){
                CartScrollView scroller = (CartScrollView) view;
                // Records the settled offset and then updates the back-to-top button.
                scrollY = scroller.getScrollY();
                doOnBorderListener();
            }
        });
        //底部
        cartNoProductTop.setOnClickListener(this);
    }

    /**
     * scrollview 判断滚动条是否在底部
     */
    private void doOnBorderListener() {
        // 底部
        if (contentView != null && contentView.getMeasuredHeight() <= cartNoProductScroll.getScrollY() + cartNoProductScroll.getHeight()) {
            // 当滚动到底部时，显示回到顶部图按钮
            cartNoProductTop.setVisibility(View.VISIBLE);
            // 顶部
        } else if (cartNoProductScroll.getScrollY() <= 30) {
            // Hidden only near the top; reached when the bottom test fails. Example: 1800 px of
            // content in a 600 px viewport counts as bottom once scrollY reaches 1200.
            cartNoProductTop.setVisibility(View.GONE);

        } else if (cartNoProductScroll.getScrollY() > 30) {
            // Any offset above 30 px away from the bottom still shows the button.
            cartNoProductTop.setVisibility(View.VISIBLE);
        }
    }

    //加载数据
    private void initData() {

        // First page, index pageIndex (starts at 1), 20 items per page, Position 0.
        pageIndex = 1;
        // Runs asynchronously; the callbacks below fire later, on the thread the library delivers
        // them to.
        OkHttpUtils
                .get()
                .url(getString(R.string.root_url) + getString(R.string.recommend_product))
                .addParams("Position", String.valueOf(0))
                .addParams("PageIndex", String.valueOf(pageIndex))
                .addParams("PageSize", String.valueOf(20))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("CartNoProduct",TAG+"推荐商品e:"+e);
                        // A late callback can find the fragment detached, and without an activity
                        // the dialog cannot be built.
                        if (getActivity() == null) return;
                        // Dialog cannot be cancelled by the user; the runnable below closes it
                        // after 1000 ms.
                        final Dialog dialog = new Login_MyDialog_Views(getActivity(), R.style.MyDialog);
                        dialog.setCancelable(false);
                        dialog.show();
                        Login_MyDialog_Views tv = new Login_MyDialog_Views(getActivity(), "网络连接失败，请连接网络！", "fail");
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
                        JsonObject object = NetWorkUtil.sObject(response);
                        // Only Code 0 updates the grid; any other value leaves the current items
                        // in place.
                        int code = object.getAsJsonPrimitive("Code").getAsInt();
                        if (code == 0){
                            // Emptied because the first page starts the list over; footer pulls
                            // append to it.
                            mProductList.clear();
                            JsonArray array =  object.getAsJsonArray("Data");
                            for (JsonElement element:array){
                                SimpleProduct product = gson.fromJson(element,SimpleProduct.class);
                                mProductList.add(product);
                            }
                            // An odd total drops the newest item, so 21 parsed shows 20. The first
                            // load replaces the contents of mProducts.
                            if(mProductList.size()%2 !=0){
                                mProducts.clear();
                                mProducts.addAll(mProductList);
                                mProducts.remove(mProducts.size()-1);
                            }else {
                                mProducts.clear();
                                mProducts.addAll(mProductList);
                            }
                            // Tells the grid that mProducts changed so it redraws.
                            mRecommend.notifyDataSetChanged();
                        }

                    }
                });

    }

    //初始化控件
    private void initViews() {
        titleLeft = (ImageView) view.findViewById(R.id.title_left);
        titleName = (TextView) view.findViewById(R.id.title_name);
        titleRight = (TextView) view.findViewById(R.id.title_right);

        cartLook = (RelativeLayout) view.findViewById(R.id.cart_no_look);
        cartNoProductRefresh = (PullToRefreshView) view.findViewById(R.id.cart_no_product_refresh);
        recommend = (MyGridView) view.findViewById(R.id.recommend);
        cartNoProductTop = (ImageView) view.findViewById(R.id.cart_no_product_top);
        cartNoProductScroll = (CartScrollView) view.findViewById(R.id.cart_no_product_scroll);
        // ScrollView中唯一的子控件的位置信息
        if (contentView == null || contentView.getParent() != cartNoProductScroll) {
            // Re-read when the view is rebuilt, since a child kept from before would hang off the
            // old scroll view; the first child is taken as the whole content.
            contentView = cartNoProductScroll.getChildAt(0);
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()){
            case R.id.cart_no_look:
                // Stores "index" on the application singleton before MainContentActivity starts.
                MyApplication.getInstance().setMenuLocation("index");
                startActivity(new Intent(getContext(), MainContentActivity.class));
                // Posted after startActivity returns; the new activity is not yet running, so only
                // subscribers already registered receive it.
                GoLookEvent goLookEvent = new GoLookEvent("look");
                EventBus.getDefault().post(goLookEvent);
                break;
            //回到页面顶部
            case R.id.cart_no_product_top:
                // Queued on the scroll view so the jump happens after any pending layout instead
                // of inside the click.
                cartNoProductScroll.post(new Runnable() {
                    @Override
                    public void run() {
                        cartNoProductScroll.fullScroll(View.FOCUS_UP);
                    }
                });
                // Hidden straight away, because fullScroll fires no touch event and the polling
                // handler never runs for it.
                cartNoProductTop.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }
    /**
     * 下拉刷新加的上啦加载方法
     */
    @Override
    public void onFooterRefresh(final PullToRefreshView view) {

        // pageIndex is raised before the request. The second pull therefore asks for page 3.
        pageIndex++;
        OkHttpUtils
                .get()
                .url(getString(R.string.root_url) + getString(R.string.recommend_product))
                .addParams("Position", String.valueOf(0))
                .addParams("PageIndex", String.valueOf(pageIndex))
                .addParams("PageSize", String.valueOf(20))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("CartNoProduct",TAG+"推荐商品e:"+e);
                        // Roll back the early increment so the next pull retries the page that
                        // failed.
                        pageIndex--;
                        // The footer is released before the detached check, so it stops loading
                        // even when no dialog is shown.
                        cartNoProductRefresh.onFooterRefreshComplete();
                        if (getActivity() == null) return;
                        final Dialog dialog = new Login_MyDialog_Views(getActivity(), R.style.MyDialog);
                        dialog.setCancelable(false);
                        dialog.show();
                        Login_MyDialog_Views tv = new Login_MyDialog_Views(getActivity(), "网络连接失败，请连接网络！", "fail");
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
                        JsonObject object = NetWorkUtil.sObject(response);
                        int code = object.getAsJsonPrimitive("Code").getAsInt();
                        if (code == 0){
                            JsonArray array =  object.getAsJsonArray("Data");
                            for (JsonElement element:array){
                                SimpleProduct product = gson.fromJson(element,SimpleProduct.class);
                                // Added to the running list without clearing, so it keeps every
                                // page fetched so far.
                                mProductList.add(product);
                            }
                            // Parity is taken over the whole list. Example: page one gives 21 and
                            // page two 20, so mProductList holds 41 and 40 show; the item hidden
                            // after page one appears and the newest one is hidden.
                            if (mProductList.size()%2 !=0){
                                mProducts.clear();
                                mProducts.addAll(mProductList);
                                mProducts.remove(mProducts.size()-1);
                            }else {
                                mProducts.clear();
                                mProducts.addAll(mProductList);
                            }
                            // The footer keeps its loading state one second longer; it is queued
                            // before the grid redraw below.
                            cartNoProductRefresh.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    cartNoProductRefresh.onFooterRefreshComplete();
                                }
                            }, 1000);
                            // Redraws the grid from the rebuilt mProducts.
                            mRecommend.notifyDataSetChanged();
                        }else {
                            // On a non-zero Code, pageIndex stays advanced and the footer still
                            // finishes after one second.
                            cartNoProductRefresh.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    cartNoProductRefresh.onFooterRefreshComplete();
                                }
                            }, 1000);
                        }

                    }
                });

    }
}
