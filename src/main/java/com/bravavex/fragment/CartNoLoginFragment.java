/*
 * Shows the cart screen for a signed-out user: a login entry and a grid of recommended products
 * loaded page by page from the server. onCreateView binds the views, starts the first-page request
 * and wires the listeners. initData fills the grid, and onFooterRefresh appends further pages when
 * the pull-to-refresh footer fires. Both requests parse into mProductList and copy it into
 * mProducts, the list given to RecommendAdapter, cut to an even count. A touch listener on the
 * scroll view waits for scrolling to stop and then toggles the back-to-top button, which onClick
 * uses to scroll back up.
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

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.bravavex.R;
import com.bravavex.activity.LoginActivity;
import com.bravavex.activity.ProductActivity;
import com.bravavex.adapter.RecommendAdapter;
import com.bravavex.beans.SimpleProduct;
import com.bravavex.custom.ShopProductEvent;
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
 * Description: 用户未登录界面
 */
public class CartNoLoginFragment extends Fragment  implements View.OnClickListener,PullToRefreshView.OnFooterRefreshListener{

    private RelativeLayout cartLogin;//登录界面
    /**
     * Set in initViews to the scroll view's single child; doOnBorderListener compares its measured
     * height with the scroll position to detect the bottom.
     */
    private View contentView;//ScrollView中的内容布局

    //显示
    private ImageView myContentTop;//回到顶部
    private MyGridView recommend;//推荐商品
    private PullToRefreshView cartNoLoginRefresh;//刷新页面
    private CartScrollView cartNoLoginScroll;//整个滚动页面
    //存储
    View view;
    private RecommendAdapter mRecommend;
    /**
     * List passed to the adapter; after each successful response it holds mProductList, minus the
     * last entry when that count is odd.
     */
    private List<SimpleProduct> mProducts = new ArrayList<>();
    /**
     * Every product parsed so far; initData resets it to the first page, while onFooterRefresh
     * appends to it without clearing.
     */
    private List<SimpleProduct> mProductList = new ArrayList<>();
    private  int scrollY = 0;//获取窗口顶端到竖直滚动条的距离
    private String titleNameTV = "购物车";
    private Gson gson = new Gson();
    //标记
    private int pageIndex =1;//页码

    public static final String TAG = "CartNoLoginFragment";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        //加载布局
        view = inflater.inflate(R.layout.fragment_cart_no_login,container,false);
        //初始化控件
        initViews();
        //初始化数据
        initData();
        //初始化事件
        initEvents();
        // Built only once per fragment instance, so a recreated view binds the same adapter over
        // mProducts. It is created after initData because that call only queues the request, and
        // onResponse later uses mRecommend.
        if (mRecommend == null){
            mRecommend = new RecommendAdapter(getContext(),mProducts);
        }
        recommend.setAdapter(mRecommend);
        // Lets the PullToRefreshView call onFooterRefresh when the user pulls up at the bottom of
        // the list.
        cartNoLoginRefresh.setOnFooterRefreshListener(this);
        return view;
    }

    //初始化事件
    private void initEvents() {

        //去登陆
        cartLogin.setOnClickListener(this);
        //商品点击监听
        recommend.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes mProducts, the same list given to the adapter, so the tapped
                // cell and the product passed on match.
                Intent intent = new Intent(getContext(), ProductActivity.class);
                ShopProductEvent shopProductEvent = new ShopProductEvent(mProducts.get(position).getId());
                // The product id goes out on the default EventBus before the activity starts, so
                // only subscribers registered at this moment receive it.
                EventBus.getDefault().post(shopProductEvent);
                intent.putExtra("flag", 101);
                // The cast throws ClassCastException unless SimpleProduct implements Serializable;
                // flag 101 is sent along as an int extra.
                intent.putExtra("simpleproduct", (Serializable) mProducts.get(position));
                startActivity(intent);
            }
        });

        //scrollview事件监听,是否到底部标记
        cartNoLoginScroll.setOnTouchListener(new View.OnTouchListener() {
            // Scroll offset read at the previous check, compared with the current one to tell when
            // a fling has ended.
            private int lastY = 0;
            // Message code that tags this listener's polling messages; handleMessage ignores
            // messages with any other what.
            private  int touchEventId = -9983761;
            Handler handler = new Handler(){
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    View scroller = (View) msg.obj;
                    if (msg.what == touchEventId){
                        // Two reads 5 ms apart that agree mean scrolling has stopped. Example:
                        // after release the checks see lastY 0 vs 340, then 340 vs 610, then 610
                        // vs 610; the third matches and calls handleStop.
                        if (lastY == scroller.getScrollY()){
                            handleStop(scroller);
                        }else {
                            // Schedule the next check in 5 ms; lastY is updated after scheduling,
                            // which works because that message runs later on this same thread.
                            handler.sendMessageDelayed(handler.obtainMessage(touchEventId, scroller), 5);
                            lastY = scroller.getScrollY();
                        }
                    }
                }


            };

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if(event.getAction() == MotionEvent.ACTION_UP){
                    // Polling starts only when the finger lifts, so a drag is ignored and a
                    // following fling is tracked until it settles.
                    handler.sendMessageDelayed(handler.obtainMessage(touchEventId, v), 5);
                }
                // Returning false leaves the event to the scroll view, so normal scrolling still
                // happens.
                return false;
            }
            private void handleStop(Object view){
                CartScrollView scroller = (CartScrollView) view;
                scrollY = scroller.getScrollY();
                doOnBorderListener();
            }
        });
        //底部按钮点击监听
        myContentTop.setOnClickListener(this);
    }

    /**
     * scrollview 判断滚动条是否在底部
     */
    private void doOnBorderListener() {
        // 底部
        if (contentView != null && contentView.getMeasuredHeight() <= cartNoLoginScroll.getScrollY() + cartNoLoginScroll.getHeight()) {
            // 当滚动到底部时，显示回到顶部图按钮
            myContentTop.setVisibility(View.VISIBLE);
            // 顶部
        } else if (cartNoLoginScroll.getScrollY() <= 30) {
            // Reached only when the bottom test fails. Example: content 2000 px high in an 800 px
            // viewport counts as bottom from scrollY 1200, since 2000 <= 1200 + 800. Offsets of 30
            // px or less hide the button.
            myContentTop.setVisibility(View.GONE);

        } else if (cartNoLoginScroll.getScrollY() > 30) {
            // Any offset beyond 30 px that is not the bottom also shows the button, so it is
            // hidden only near the top.
            myContentTop.setVisibility(View.VISIBLE);
        }
   }

    //加载数据
    private void initData() {

        // Reset so a new view always starts from page 1 and later footer pulls continue from page
        // 2.
        pageIndex = 1;
        // Asks for page pageIndex (1 on first load) of 20 recommended products, with Position 0.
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
                        // The response can arrive after the fragment is detached; with no activity
                        // there is no context for the dialog.
                        if (getActivity() == null) return;
                        // Non-cancelable dialog that the delayed runnable below dismisses after
                        // 1000 ms.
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
                        Log.e(TAG,TAG + "推荐商品:response:" +response);
                        JsonObject object = NetWorkUtil.sObject(response);
                        // Only Code 0 counts as success; any other value leaves the grid as it
                        // was.
                        int code = object.getAsJsonPrimitive("Code").getAsInt();
                        if (code == 0){
                            // Cleared because this is a fresh first page; onFooterRefresh appends
                            // instead.
                            mProductList.clear();
                            JsonArray array =  object.getAsJsonArray("Data");
                            for (JsonElement element:array){
                                SimpleProduct product = gson.fromJson(element,SimpleProduct.class);
                                mProductList.add(product);
                            }
                            // When the running total is odd, the newest item is dropped, so 21
                            // parsed gives 20 shown. Here mProducts is cleared and rebuilt.
                            mProducts.clear();
                            if(mProductList.size()%2 !=0){
                                mProducts.addAll(mProductList);
                                mProducts.remove(mProducts.size()-1);
                            }else {
                                mProducts.addAll(mProductList);
                            }
                            // Redraws the grid from the rebuilt mProducts.
                            mRecommend.notifyDataSetChanged();
                        }

                    }
                });


    }

    //初始化控件
    private void initViews() {

        cartLogin = (RelativeLayout) view.findViewById(R.id.cart_login);
        recommend = (MyGridView) view.findViewById(R.id.recommend);
        cartNoLoginRefresh = (PullToRefreshView) view.findViewById(R.id.cart_no_login_refresh);
        cartNoLoginScroll = (CartScrollView) view.findViewById(R.id.cart_no_login_scroll);
        myContentTop = (ImageView) view.findViewById(R.id.my_content_top);
        // ScrollView中唯一的子控件的位置信息
        if (contentView == null || contentView.getParent() != cartNoLoginScroll) {
            // Fetched again when the view has been recreated, since the old child would belong to
            // a detached scroll view; the scroll view's first child is taken as its only content.
            contentView = cartNoLoginScroll.getChildAt(0);
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()){

            //去登陆
            case R.id.cart_login:
                startActivity(new Intent(getContext(),LoginActivity.class));
                break;
            //回到页面顶部
            case R.id.my_content_top:
                // Posted so the scroll runs from the view's message queue, after any pending
                // layout, rather than inside the click handler.
                cartNoLoginScroll.post(new Runnable() {
                    @Override
                    public void run() {
                        cartNoLoginScroll.fullScroll(View.FOCUS_UP);
                    }
                });
                // Hidden at once, because a programmatic scroll produces no ACTION_UP and so never
                // reaches doOnBorderListener.
                myContentTop.setVisibility(View.GONE);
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

        // pageIndex is raised before the request, so each footer pull asks for the next page of 20.
        OkHttpUtils
                .get()
                .url(getString(R.string.root_url) + getString(R.string.recommend_product))
                .addParams("Position", String.valueOf(0))
                .addParams("PageIndex", String.valueOf(++pageIndex))
                .addParams("PageSize", String.valueOf(20))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e(TAG,TAG+"推荐商品e:"+e);
                        // Undo the increment so the next pull asks for the same page again.
                        pageIndex--;
                        // Ends the footer's loading state right away, before the detached check,
                        // so it resets even when no dialog can be shown.
                        cartNoLoginRefresh.onFooterRefreshComplete();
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
                                // Appended without clearing, so mProductList grows with every
                                // page.
                                mProductList.add(product);
                            }
                            // The even count is taken over the whole list. Example: after 21 and
                            // then 20 parsed items, mProductList holds 41 and 40 are shown; the
                            // item hidden after page one reappears and the last one from page two
                            // is hidden.
                            if (mProductList.size()%2 !=0){
                                mProducts.clear();
                                mProducts.addAll(mProductList);
                                mProducts.remove(mProducts.size()-1);
                            }else {
                                mProducts.clear();
                                mProducts.addAll(mProductList);
                            }
                            mRecommend.notifyDataSetChanged();
                            // The footer stays in its loading state for one more second after the
                            // grid updates.
                            cartNoLoginRefresh.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    cartNoLoginRefresh.onFooterRefreshComplete();
                                }
                            }, 1000);
                        }else {
                            // A non-zero Code keeps pageIndex raised and still closes the footer
                            // after one second.
                            cartNoLoginRefresh.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    cartNoLoginRefresh.onFooterRefreshComplete();
                                }
                            }, 1000);
                        }

                    }
                });

        // Runs as soon as the request is queued, before either callback, so it only redraws the
        // list as it already is.
        mRecommend.notifyDataSetChanged();

    }
}
