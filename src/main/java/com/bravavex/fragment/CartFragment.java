/*
 * Shows the signed-in user's cart as an expandable list of shops (groups) and their products
 * (children), and sends each selection or quantity change to the server as a PUT with the values
 * in the query string. The cart is loaded in onResume and again on pull-down refresh. Each load
 * clears and refills `groups` and `children`, recalculates the bottom totals, sets the select-all
 * box from the shop flags and expands every group. The adapter reports shop and product checks,
 * count changes, deletions, hiding the bottom bar and switching to the empty page through the four
 * interfaces implemented here. Pressing settle fetches the trade list, checks stock and opens one
 * of three confirm-order screens with the parsed model.
 */
package com.bravavex.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.bravavex.R;
import com.bravavex.activity.ConfirmOrderFullCourierActivity;
import com.bravavex.activity.ConfirmOrderFullSelfActivity;
import com.bravavex.activity.ConfirmOrderMoreCourierActivity;
import com.bravavex.activity.MainContentActivity;
import com.bravavex.adapter.CartProductAdapter;
import com.bravavex.adapter.RecommendAdapter;
import com.bravavex.beans.CartInfo;
import com.bravavex.beans.CartModel;
import com.bravavex.beans.CartShop;
import com.bravavex.beans.SimpleProduct;
import com.bravavex.utils.MyApplication;
import com.bravavex.utils.NetWorkUtil;
import com.bravavex.utils.PromptDialog;
import com.bravavex.utils.ScreenUtil;
import com.bravavex.utils.SpUtil;
import com.bravavex.utils.StringIntercept;
import com.bravavex.view.CartScrollView;
import com.bravavex.view.CartListView;
import com.bravavex.view.Login_MyDialog_Views;
import com.bravavex.view.MyGridView;
import com.bravavex.view.PullToRefresh;
import com.bravavex.view.PullToRefreshView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

/**
 * All adapter callbacks arrive here. They index `groups` by group position and `children` by shop
 * id, so both collections must describe the same shops in the same order.
 */
public class CartFragment extends Fragment implements CartProductAdapter.CheckInterface, CartProductAdapter.ModifyCountInterface,
        View.OnClickListener ,CartProductAdapter.IChangeBottom,CartProductAdapter.IChangeFace{

    /**
     * Used as the log tag when the shop-wide and select-all update responses are logged.
     */
    public static final String TAG = "CartFragment";

    private Context mContext;
    /**
     * 判断列表是否处于手指拖动滚动中
     */
    private boolean scrollFlag = false;

    /**
     * 上次记录的第一个可见条目位置
     */
    private int lastVisibleItemPosition = 0;

    /**
     * Holds the inflated layout returned by onCreateView. Each new call of onCreateView replaces
     * it.
     */
    View view; //缓存View

    /**
     * 控制全选按钮
     */
    private CheckBox cartAllChoose;

    /**
     * 显示商品总额
     */
    private TextView cartAllTotalPrice;

    /**
     * 显示商品总数
     */
    private TextView cartProductCount;

    /**
     * 去结算按钮布局
     */
    private RelativeLayout cartGoSettlement;

    /**
     * ExpandableListView控件
     */
    private CartListView cartProductListView;

    private ImageView cartTop; //整体TOP!

    /**
     * Built in initEvents with `groups` and `children`, and notified after every local change so
     * rows are redrawn.
     */
    private CartProductAdapter mCartProductAdapter;
    /**
     * 价格总计
     */
    private double totalPrice = 0.00;

    /**
     * 商品数量总计
     */
    private int totalCount = 0;

    /**
     * 一级列表（店铺名）
     */
    private List<CartShop> groups = new ArrayList<>();

    /**
     * 二级列表（商品）
     */
    private Map<String,List<CartInfo>> children = new HashMap<>();

    private PullToRefreshView cartNoProductRefresh;
    private RelativeLayout cartFour;
    private RelativeLayout cartLook;
    private MyGridView recommend;
    private RecommendAdapter mRecommend;
    private List<SimpleProduct> mProducts = new ArrayList<>();
    private String titleNameTV = "购物车";
    private String titleRightTV = "编辑";

    private Gson gson = new Gson();
    /**
     * Holds the latest parsed cart. Each list load replaces it, and so does the settle response,
     * which is the copy sent on to the confirm-order screen.
     */
    private CartModel mCartModel = new CartModel();

    // 是否有库存不足商品

    private boolean isHasStock = true;

    /**
     * The scroll view's first child. Its measured height is compared with the scroll offset in
     * doOnBorderListener.
     */
    private View contentView;// 被观察的视图
    private ImageView cartNoProductTop;
    private CartScrollView cartNoProductScroll;

    private PullToRefresh cartRefresh;// 有商品时刷新


    /**
     * initViews must run before initEvents, because initEvents attaches listeners to the views it
     * finds. mContext is cached here for the PromptDialog calls in onClick.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        view=inflater.inflate(R.layout.fragment_cart, container, false);
        mContext = getContext();
        initViews(view);
        initData();
        initEvents();
        /**
         * 有商品时:
         */
        cartRefresh.setOnHeaderRefreshListener(new PullToRefresh.OnHeaderRefreshListener() {
            @Override
            public void onHeaderRefresh(PullToRefresh view) {

                // The URL is two string resources plus the uid stored under "loginid". The
                // callback can fire after the fragment has been detached, which is why onError
                // checks getActivity.
                OkHttpUtils.get().url(getResources().getString(R.string.root_url) + getResources().getString(R.string.list_cart_product) + "?uid=" + SpUtil.getStringValue(getContext(), "loginid")).build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The header is completed before the activity check, so the refresh
                        // spinner stops even when the fragment is no longer attached.
                        cartRefresh.onHeaderRefreshComplete();
                        if (getActivity() == null) return;
                        final Dialog dialog = new Login_MyDialog_Views(getActivity(), R.style.MyDialog);
                        // The dialog cannot be cancelled by the user, so the runnable posted below
                        // is the only thing that closes it, 2000 ms after it is shown.
                        dialog.setCancelable(false);
                        dialog.show();
                        new Login_MyDialog_Views(getActivity(), "网络连接失败，请连接网络！", "fail");
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                dialog.dismiss();
                            }
                        }, 2000);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        JsonObject jsonObject = NetWorkUtil.sObject(response);
                        int code = jsonObject.getAsJsonPrimitive("Code").getAsInt();

                        // A `Code` of 0 means success and is the only case in which `Data` is
                        // read.
                        if (code == 0) {
                            JsonObject object = jsonObject.getAsJsonObject("Data");
                            mCartModel = gson.fromJson(object, CartModel.class);

                            // Both collections are emptied first so shops that were removed on the
                            // server disappear. Without this, every refresh would append
                            // duplicates.
                            groups.clear();
                            children.clear();

                            // For shop j, groups[j] and children[shopId] refer to one CartShop and
                            // its own product list. Selection changes made through either path are
                            // therefore seen by the other.
                            for (int j = 0; j < mCartModel.getCartShopList().size(); j++) {
                                groups.add(mCartModel.getCartShopList().get(j));
                                children.put(mCartModel.getCartShopList().get(j).getShopId(), groups.get(j).getCartInfos());
                            }
                            // Runs after the rebuild so the totals reflect the selection flags
                            // returned by the server. calculate reads only `groups` and
                            // `children`, not mCartModel.
                            calculate();
                            // This sets the select-all box to match the shops. With no shops
                            // the loop leaves the flag true, so an empty cart checks the box.
                            boolean isAllcheck = true;
                            for (CartShop productGroup : groups) {
                                isAllcheck = isAllcheck && productGroup.isSelect();
                                if (!productGroup.isSelect()) {
                                    isAllcheck = false;
                                }
                            }
                            cartAllChoose.setChecked(isAllcheck);
                            // The adapter is notified before groups are expanded. Newly loaded
                            // groups start collapsed, and the loop opens each one so every product
                            // row is visible.
                            mCartProductAdapter.notifyDataSetChanged();
                            int groupCount = groups.size();
                            for (int i = 0; i < groupCount; i++) {
                                cartProductListView.expandGroup(i);
                            }
                            // When the cart is empty, the String "str" is posted on the default
                            // EventBus. Any subscriber registered for String events receives it.
                            if (groups.size() == 0) {
                                EventBus.getDefault().post("str");
                            }

                            // The header is closed after 1000 ms on both the success and non-zero
                            // `Code` paths. On a network error it is closed in `onError`.
                            cartRefresh.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    cartRefresh.onHeaderRefreshComplete();
                                }
                            }, 1000);

                        } else {
                            cartRefresh.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    cartRefresh.onHeaderRefreshComplete();
                                }
                            }, 1000);

                        }
                    }
                });
            }
        });
        /**
         * 有商品时的上拉加载
         */
        cartRefresh.setOnFooterRefreshListener(new PullToRefresh.OnFooterRefreshListener() {
            @Override
            public void onFooterRefresh(PullToRefresh view) {
                // Only closes the footer after 2000 ms; no request is made, so pulling up never
                // loads more items.
                cartRefresh.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        cartRefresh.onFooterRefreshComplete();
                    }
                },2000);
            }
        });
        return view;
    }

    /**
     * Get assemble data
     */
    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so cart changes made on other screens appear when the user
        // returns. Like the pull-to-refresh handler, this callback reads `Data` only when `Code`
        // is 0.
        OkHttpUtils.get().url(getResources().getString(R.string.root_url)+getResources().getString(R.string.list_cart_product)+"?uid=" + SpUtil.getStringValue(getContext(), "loginid")).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

                if (getActivity() == null) return;
                final Dialog dialog = new Login_MyDialog_Views(getActivity(), R.style.MyDialog);
                dialog.setCancelable(false);
                dialog.show();
                new Login_MyDialog_Views(getActivity(), "网络连接失败，请连接网络！", "fail");
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dialog.dismiss();
                    }
                }, 2000);

            }

            @Override
            public void onResponse(String response, int id) {

                JsonObject jsonObject = NetWorkUtil.sObject(response);
                // On a non-zero `Code` the callback returns early and the previous list and totals
                // stay on screen. There is no refresh header to close on this path.
                if (jsonObject.getAsJsonPrimitive("Code").getAsInt() != 0) {
                    return;
                }
                JsonObject object = jsonObject.getAsJsonObject("Data");
                mCartModel = gson.fromJson(object, CartModel.class);

                groups.clear();
                children.clear();

                // This rebuild repeats the pull-to-refresh handler step for step. A change to how
                // the cart is unpacked has to be made in both places.
                for (int j = 0; j < mCartModel.getCartShopList().size(); j++) {
                    groups.add(mCartModel.getCartShopList().get(j));
                    children.put(mCartModel.getCartShopList().get(j).getShopId(), groups.get(j).getCartInfos());
                }
                calculate();
                boolean isAllcheck = true;
                for (CartShop productGroup : groups) {
                    isAllcheck = isAllcheck && productGroup.isSelect();
                    if (!productGroup.isSelect()) {
                        isAllcheck = false;
                    }
                }
                cartAllChoose.setChecked(isAllcheck);
                mCartProductAdapter.notifyDataSetChanged();
                int groupCount = groups.size();
                for (int i = 0; i < groupCount; i++) {
                    cartProductListView.expandGroup(i);
                }

                if (groups.size() == 0) {
                    EventBus.getDefault().post("str");
                }
            }
        });
    }

    /**
     * 相关事件处理
     */

    private void initEvents() {

        //设置适配器
        //这里的this指的是CartFragment类，它实现了ProductAdapter类中商品数量的增减、商品的选择、删除商品事件的监听器接口
        mCartProductAdapter = new CartProductAdapter(getActivity(), groups, children, getContext(),cartProductListView);
        // The fragment registers itself for all four adapter interfaces. If any registration is
        // removed, the matching adapter action would stop updating totals or the server.
        mCartProductAdapter.setCheckInterface(this);//为父条目的checkbox设置选择事件(选择店铺)
        mCartProductAdapter.setModifyCountInterface(this);//设置子条目的监听
        mCartProductAdapter.setIChangeBottom(this);
        mCartProductAdapter.setIChangeFace(this);
        cartProductListView.setAdapter(mCartProductAdapter);
        // On first creation `groups` is still empty because loading happens in onResume, so this
        // loop does nothing. When the view is recreated, it expands the groups kept from the
        // earlier load.
        for (int i = 0; i < mCartProductAdapter.getGroupCount(); i++)//默认二级展开
            cartProductListView.expandGroup(i);

        cartAllChoose.setOnClickListener(this); //设置全选
        cartGoSettlement.setOnClickListener(this); //结算

        cartProductListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
                // `i` is the new scroll state, one of the three AbsListView constants handled
                // below.
                switch (i) {

                    //手指拖动滚动
                    case SCROLL_STATE_TOUCH_SCROLL:
                        scrollFlag = true;
                        break;
                    //滚动结束
                    case SCROLL_STATE_IDLE:
                        scrollFlag = false;
                        // When scrolling stops, the button is shown unless the last visible
                        // position is exactly 3, and is then hidden if the first row is at the
                        // top. The second check wins when both hold: first visible 0 and last
                        // visible 5 ends with the button gone.
                        if (cartProductListView.getLastVisiblePosition() != 3) { //显示置顶按钮
                            cartTop.setVisibility(View.VISIBLE);
                        }
                        if (cartProductListView.getFirstVisiblePosition() == 0) { //已在顶部时隐藏置顶按钮
                            cartTop.setVisibility(View.GONE);
                        }
                        break;
                    //惯性滑动
                    case SCROLL_STATE_FLING:
                        scrollFlag = false;
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                //当Item总高度大于屏幕高度时方可判断
                if (scrollFlag && ScreenUtil.getScreenViewBottomHeight(cartProductListView) >= ScreenUtil.getScreenHeight(getContext())) {
                    if (firstVisibleItem > lastVisibleItemPosition) {
                        //向下浏览时显示置顶按钮
                        cartTop.setVisibility(View.VISIBLE);
                    } else if (firstVisibleItem < lastVisibleItemPosition) {
                        //向上浏览时隐藏置顶按钮
                        cartTop.setVisibility(View.GONE);
                    }
                    // Updated only inside the check, so positions passed during a fling are not
                    // recorded. The next drag compares against the last position seen while
                    // dragging.
                    lastVisibleItemPosition = firstVisibleItem;
                }
            }
        });
        /**
         * Top
         */
        cartTop.setOnClickListener(this);

        /**
         * 前往首页
         */
        cartLook.setOnClickListener(this);

        /**
         * 设置GirdView
         */
        recommend.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // Tapping a recommended item only shows a toast; nothing is opened.
                Toast.makeText(getContext(), "进入到商品详情页", Toast.LENGTH_SHORT).show();
            }
        });

        /**
         * 手指抬起后轮询滚动位置，滚动停止时更新置顶按钮
         */
        cartNoProductScroll.setOnTouchListener(new View.OnTouchListener() {
            // lastY holds the scroll offset seen at the previous poll. touchEventId is the `what`
            // value that marks this listener's polling messages.
            private int lastY = 0;
            private int touchEventId = -9983761;
            // The Handler is created while onCreateView runs, so its messages are handled on that
            // thread's looper, the main thread, where views may be touched.
            Handler handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    View scroller = (View) msg.obj;
                    if (msg.what == touchEventId) {
                        // Polls every 5 ms until two polls in a row report the same scrollY, then
                        // treats the scroll as finished. For offsets 400, 420 and 420, the stop is
                        // detected on the third poll. Because lastY starts at 0, releasing at
                        // offset 0 stops at once.
                        if (lastY == scroller.getScrollY()) {
                            handleStop(scroller);
                        } else {
                            handler.sendMessageDelayed(handler.obtainMessage(
                                    touchEventId, scroller), 5);
                            lastY = scroller.getScrollY();
                        }
                    }
                }
            };

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only lifting the finger starts polling, because the view keeps moving after
                // release. Returning false lets the scroll view handle the touch itself.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    handler.sendMessageDelayed(
                            handler.obtainMessage(touchEventId, v), 5);
                }
                return false;
            }

            private void handleStop(Object view) {
                CartScrollView scrollView = (CartScrollView) view;
                // A finished scroll is handled the same way whatever the view's state: by
                // re-evaluating the top button.
                doOnBorderListener();
            }
        });
    }



    /**
     * Checks the bottom case first: content height no more than scrollY plus visible height. With
     * content 2000, view 800 and scrollY 1200, 2000 ≤ 2000, so the button shows. Otherwise an
     * offset of 30 or less hides it and a larger offset shows it. Content shorter than the view
     * takes the first branch even at scrollY 0.
     */
    private void doOnBorderListener() {
        if (contentView != null && contentView.getMeasuredHeight() <= cartNoProductScroll.getScrollY() + cartNoProductScroll.getHeight()) {
            // 底部
            cartNoProductTop.setVisibility(View.VISIBLE);
        } else if (cartNoProductScroll.getScrollY() <= 30) {
            // 顶部
            cartNoProductTop.setVisibility(View.GONE);
        } else if (cartNoProductScroll.getScrollY() > 30) {
            // 中部
            cartNoProductTop.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Nothing to prepare here; the cart arrives from the request in onResume.
     */
    private void initData() {
    }

    /**
     * 控件初始化
     */
    private void initViews(View view) {
        // Each cast assumes the layout gives that id that widget type; a mismatch fails with
        // ClassCastException while the view is created.
        cartProductListView = (CartListView) view.findViewById(R.id.cart_product_ListView);
        cartAllChoose = (CheckBox) view.findViewById(R.id.cart_all_choose);
        cartAllTotalPrice = (TextView) view.findViewById(R.id.cart_all_total_price);
        cartProductCount = (TextView) view.findViewById(R.id.cart_product_count);
        cartGoSettlement = (RelativeLayout) view.findViewById(R.id.cart_go_settlement);
        cartTop = (ImageView) view.findViewById(R.id.cart_top);
        cartNoProductRefresh = (PullToRefreshView) view.findViewById(R.id.cart_no_product_refresh);

        //按钮显示隐藏
        cartFour = (RelativeLayout) view.findViewById(R.id.cart_four);
        cartLook = (RelativeLayout) view.findViewById(R.id.cart_look);

        //Gv
        recommend = (MyGridView) view.findViewById(R.id.recommend);

        /**NoProduct*/
        cartNoProductTop = (ImageView) view.findViewById(R.id.cart_no_product_top);
        cartNoProductScroll = (CartScrollView) view.findViewById(R.id.cart_no_product_scroll);
        // The first child of the current scroll view is used as the content whose height is
        // measured for the bottom test.
        if (contentView == null || contentView.getParent() != cartNoProductScroll) {
            // getChildAt(0) returns null when the scroll view has no children. doOnBorderListener
            // then skips the bottom test and decides from the offset alone.
            contentView = cartNoProductScroll.getChildAt(0);
        }
        /**
         * Refresh
         */
        cartRefresh = (PullToRefresh) view.findViewById(R.id.cart_refresh);
    }

    /**
     * 店铺选择
     * @param groupPosition 组元素位置
     * @param isChecked     组元素选中与否
     */
    @Override
    public void checkGroup(int groupPosition, boolean isChecked) {
        // Applies isChecked to every product of the shop and sends one PUT per product. A shop
        // with three products sends three requests. Local flags are not rolled back when a request
        // fails; onError only shows the dialog.
        CartShop group = groups.get(groupPosition);
        List<CartInfo> childs = children.get(group.getShopId());
        for (int i = 0; i < childs.size(); i++) {
            childs.get(i).setSelect(isChecked);
            // The product is read by the same index from the adapter's group. After a load, that
            // list is the same one as `childs`.
            CartShop shop = (CartShop) mCartProductAdapter.getGroup(groupPosition);
            CartInfo product = shop.getCartInfos().get(i);

            RequestBody requestBody = new FormBody.Builder().build();

            // The form body is empty; uid, shop id, product id, current count and the new isSelect
            // flag all travel in the query string.
            OkHttpUtils.put().url(getString(R.string.root_url)+getString(R.string.update_cart_product)+"?uid=" + SpUtil.getStringValue(getContext(), "loginid") + "&shopid=" + ((CartShop) mCartProductAdapter.getGroup(groupPosition)).getShopId() + "&proid=" + product.getProductId() + "&count=" + product.getProductNum() + "&isSelect=" + product.isSelect())
                    .requestBody(requestBody)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            if (getActivity() == null) return;
                            final Dialog dialog = new Login_MyDialog_Views(getActivity(), R.style.MyDialog);
                            dialog.setCancelable(false);
                            dialog.show();
                            new Login_MyDialog_Views(getActivity(), "网络连接失败，请连接网络！", "fail");
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    dialog.dismiss();
                                }
                            }, 2000);

                        }

                        @Override
                        public void onResponse(String response, int id) {
                            Log.e(TAG, "doDecrease:response:" + response);
                        }
                    });
        }

        // isAllCheck looks only at the shop-level flags, so the select-all box follows them.
        if (isAllCheck())
            cartAllChoose.setChecked(true);
        else
            cartAllChoose.setChecked(false);

        // The list is redrawn and the totals recomputed right after the requests are queued,
        // without waiting for any response.
        mCartProductAdapter.notifyDataSetChanged();//刷新
        calculate();//重新计算计算总价、总数量等
    }

    /**
     * 单选
     * @param groupPosition 组元素位置
     * @param childPosition 子元素位置
     * @param isChecked     子元素选中与否
     */

    @Override
    public void checkChild(int groupPosition, int childPosition, boolean isChecked) {
        // The shop is set to isChecked only when every product's current flag already equals
        // isChecked; any mismatch clears the shop flag. Flags [true, true] with isChecked true
        // select the shop; [true, false] with isChecked false leave it unselected.
        boolean allChildSameState = true; //判断改组下面的所有子元素是否是同一种状态(这里指的是子条目商品的选择状态)

        CartShop group = groups.get(groupPosition);
        List<CartInfo> childs = children.get(group.getShopId());
        for (int i = 0; i < childs.size(); i++) {
            // 不选全中
            if (childs.get(i).isSelect() != isChecked) {
                allChildSameState = false;
                break;
            }
        }
        if (allChildSameState) {
            group.setSelect(isChecked);//如果子元素状态相同，那么对应的组元素被设为这种状态
        } else {
            group.setSelect(false);//若不是相同状态，就取消选中父条目
        }

        if (isAllCheck())
            cartAllChoose.setChecked(true);// 全选
        else
            cartAllChoose.setChecked(false);// 不全选

        // Sends this product's current count and selection flag. The local state has already been
        // changed, so the server copy follows the screen.
        CartInfo product = (CartInfo) mCartProductAdapter.getChild(groupPosition, childPosition);

        RequestBody requestBody = new FormBody.Builder().build();

        OkHttpUtils.put().url(getString(R.string.root_url)+getString(R.string.update_cart_product)+"?uid=" + SpUtil.getStringValue(getContext(), "loginid") + "&shopid=" + ((CartShop) mCartProductAdapter.getGroup(groupPosition)).getShopId() + "&proid=" + product.getProductId() + "&count=" + product.getProductNum() + "&isSelect=" + product.isSelect())
                .requestBody(requestBody)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (getActivity() == null) return;
                        final Dialog dialog = new Login_MyDialog_Views(getActivity(), R.style.MyDialog);
                        dialog.setCancelable(false);
                        dialog.show();
                        new Login_MyDialog_Views(getActivity(), "网络连接失败，请连接网络！", "fail");
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                dialog.dismiss();
                            }
                        }, 2000);

                    }

                    @Override
                    public void onResponse(String response, int id) {

                    }
                });
        mCartProductAdapter.notifyDataSetChanged();//刷新
        calculate();//重新计算计算总价、总数量等
    }

    @Override
    public void doIncrease(int groupPosition, int childPosition, View showCountView, boolean isChecked) {
        // The count is changed locally and shown before the request is sent. `onError` shows
        // a dialog and restores the old count.
        final CartInfo product = (CartInfo) mCartProductAdapter.getChild(groupPosition, childPosition);
        // A count of 99 becomes 100, fails the check, and returns before anything is shown or
        // sent, so 99 is the highest quantity. A count of 5 becomes 6 on screen and in the
        // request.
        int currentCount = product.getProductNum();
        currentCount++;
        if (currentCount > 99) {
            return;
        }
        product.setProductNum(currentCount);
        ((TextView) showCountView).setText(currentCount + ""); //EditText也是TextView的子元素,(强制向下转类型)
        MediaType.parse("application/json; charset=utf-8");

        RequestBody requestBody = new FormBody.Builder().build();

        OkHttpUtils.put().url(getString(R.string.root_url)+getString(R.string.update_cart_product)+"?uid=" + SpUtil.getStringValue(getContext(), "loginid") + "&shopid=" + ((CartShop) mCartProductAdapter.getGroup(groupPosition)).getShopId() + "&proid=" + product.getProductId() + "&count=" + product.getProductNum() + "&isSelect=" + product.isSelect())
                .requestBody(requestBody)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (getActivity() == null) return;
                        final Dialog dialog = new Login_MyDialog_Views(getActivity(), R.style.MyDialog);
                        dialog.setCancelable(false);
                        dialog.show();
                        new Login_MyDialog_Views(getActivity(), "网络连接失败，请连接网络！", "fail");
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                dialog.dismiss();
                            }
                        }, 2000);

                        // Subtracts one from the value at the time of failure rather than
                        // restoring a saved number. If two increases fail, each undoes one step.
                        product.setProductNum(product.getProductNum() - 1);
                        mCartProductAdapter.notifyDataSetChanged();
                        calculate();
                    }

                    @Override
                    public void onResponse(String response, int id) {


                    }
                });
        mCartProductAdapter.notifyDataSetChanged();//刷新
        calculate();//统计
    }

    @Override
    public void doDecrease(int groupPosition, int childPosition, View showCountView, boolean isChecked) {
        final CartInfo product = (CartInfo) mCartProductAdapter.getChild(groupPosition, childPosition);
        // Decreasing stops at 1: a count of 1 returns at once, and a count of 2 goes to 1. This
        // method never removes a row.
        int currentCount = product.getProductNum();

        if (currentCount == 1) {
            return;
        }
        currentCount--;
        product.setProductNum(currentCount);
        ((TextView) showCountView).setText(currentCount + ""); //EditText也是TextView的子元素,(强制向下转类型)


        RequestBody requestBody = new FormBody.Builder().build();

        OkHttpUtils.put().url(getString(R.string.root_url)+getString(R.string.update_cart_product)+"?uid=" + SpUtil.getStringValue(getContext(), "loginid") + "&shopid=" + ((CartShop) mCartProductAdapter.getGroup(groupPosition)).getShopId() + "&proid=" + product.getProductId() + "&count=" + product.getProductNum() + "&isSelect=" + product.isSelect())
                .requestBody(requestBody)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (getActivity() == null) return;
                        final Dialog dialog = new Login_MyDialog_Views(getActivity(), R.style.MyDialog);
                        dialog.setCancelable(false);
                        dialog.show();
                        new Login_MyDialog_Views(getActivity(), "网络连接失败，请连接网络！", "fail");
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                dialog.dismiss();
                            }
                        }, 2000);

                        // Adds back the one step taken before the request, then redraws and
                        // recalculates so the totals match the restored count.
                        product.setProductNum(product.getProductNum() + 1);
                        mCartProductAdapter.notifyDataSetChanged();
                        calculate();
                    }

                    @Override
                    public void onResponse(String response, int id) {

                    }
                });

        mCartProductAdapter.notifyDataSetChanged();//刷新
        calculate();//重新计算计算总价、总数量等
    }

    @Override
    public void delProduct() {

        // Only recalculates from `groups` and `children` as they stand when the adapter reports a
        // deletion.
        calculate();  // 删除后,从新计算购买商品的数量和价格
    }

    /**
     * 点击事件
     */
    @Override
    public void onClick(View v) {
        // Clicks are dispatched by view id. Settlement, select-all, back-to-top and go-home all
        // pass through this switch.
        switch (v.getId()) {
            case R.id.cart_all_choose:
                doCheckAll();
                break;

            case R.id.cart_go_settlement:

                // The progress prompt opens before the selection check, and each outcome then
                // calls failStep or minuteStep.
                PromptDialog.firstStep(v,mContext,"结算中...");
                // totalCount comes from the last calculate() call. Zero means nothing is selected,
                // so no request is sent.
                if(totalCount==0){
                    PromptDialog.failStep(mContext,"请选择要结算的商品","fail");
                }else {
                    OkHttpUtils.get().url(getString(R.string.root_url)+getString(R.string.list_trade_product)).addParams("uid", SpUtil.getStringValue(getContext(), "loginid")).build().execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {

                            PromptDialog.failStep(mContext, "网络连接失败，请连接网络！", "fail");
                        }

                        @Override
                        public void onResponse(String response, int id) {

                            JsonObject jsonObject = NetWorkUtil.sObject(response);
                            int code = jsonObject.get("Code").getAsInt();
                            if (code == 0) {
                                JsonObject object = jsonObject.getAsJsonObject("Data");

                                mCartModel = gson.fromJson(object, CartModel.class);

                                // The flag is reset, then every product of every shop is scanned.
                                // A single product with isHasStock false blocks settlement.
                                isHasStock = true;
                                for (CartShop cartShop : mCartModel.getCartShopList()) {
                                    for (CartInfo cartInfo : cartShop.getCartInfos()) {
                                        if (!cartInfo.isHasStock()) {
                                            isHasStock = false;
                                        }
                                    }
                                }
                                if (isHasStock) {


                                    PromptDialog.minuteStep(mContext, "结算成功", "success");


                                    // A count of 1 whose first shop has isPick true opens
                                    // ConfirmOrderFullSelfActivity; a count of 1 otherwise opens
                                    // ConfirmOrderFullCourierActivity; any other count opens
                                    // ConfirmOrderMoreCourierActivity. The parsed model goes along
                                    // as the Serializable extra "cart".
                                    if (mCartModel.getCount() == 1) {
                                        if (mCartModel.getCartShopList().get(0).isPick()) {
                                            Intent intent = new Intent(getContext(), ConfirmOrderFullSelfActivity.class);
                                            Bundle bundle = new Bundle();
                                            bundle.putSerializable("cart", mCartModel);
                                            intent.putExtras(bundle);
                                            startActivity(intent);
                                        } else {
                                            Intent intent = new Intent(getContext(), ConfirmOrderFullCourierActivity.class);
                                            Bundle bundle = new Bundle();
                                            bundle.putSerializable("cart", mCartModel);
                                            intent.putExtras(bundle);
                                            startActivity(intent);
                                        }
                                    } else {

                                        Intent intent = new Intent(getContext(), ConfirmOrderMoreCourierActivity.class);
                                        Bundle bundle = new Bundle();
                                        bundle.putSerializable("cart", mCartModel);
                                        intent.putExtras(bundle);
                                        startActivity(intent);
                                    }
                                } else {


                                    PromptDialog.failStep(mContext, "含有库存不足的商品", "fail");
                                    // Put back to true so a later settlement starts its scan from
                                    // the default.
                                    isHasStock = true;
                                }
                            } else {

                                PromptDialog.failStep(mContext, "结算失败", "fail");
                            }
                        }
                    });
                }

                break;
            /**
             * cart_top
             */
            case R.id.cart_top:
                // Scrolls the list back to its first row.
                setListViewPos(0); //ListView移动到第一条数据
                break;
            /**
             * 前往首页
             */
            case R.id.cart_look:
                // The application singleton's menu location is set to "index" before
                // MainContentActivity starts.
                Intent intent = new Intent(getContext(), MainContentActivity.class);
                /**
                 * 首页切换至首页
                 */
                MyApplication.getInstance().setMenuLocation("index");
                startActivity(intent);

                break;
            /**
             * NoProductTop
             */
            case R.id.cart_no_product_top:
                // fullScroll is posted so it runs after any pending layout pass. The button is
                // hidden right away rather than after polling.
                cartNoProductScroll.post(new Runnable() {
                    @Override
                    public void run() {
                        cartNoProductScroll.fullScroll(View.FOCUS_UP);
                    }
                });
                cartNoProductTop.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 列表移动到指定位置
     */
    private void setListViewPos(int pos) {
        // DONUT is API level 4: smooth scrolling from then on, and an instant jump with
        // setSelection on older versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.DONUT) {
            cartProductListView.smoothScrollToPosition(pos);
        } else {
            cartProductListView.setSelection(pos);
        }
    }

    /**
     * 全选和反选
     */
    private void doCheckAll() {
        // Copies the select-all box state into every shop and product, sending one PUT per
        // product. This local total adds unit prices only. calculate() at the end rewrites the
        // same TextView with the count-weighted total.
        double totalPrice = 0;
        for (int i = 0; i < groups.size(); i++) {
            groups.get(i).setSelect(cartAllChoose.isChecked());
            CartShop group = groups.get(i);
            List<CartInfo> childs = children.get(group.getShopId());
            for (int j = 0; j < childs.size(); j++) {
                childs.get(j).setSelect(cartAllChoose.isChecked());
                totalPrice += childs.get(j).getProductPrice();
                CartInfo product = childs.get(j);

                RequestBody requestBody = new FormBody.Builder().build();

                OkHttpUtils.put().url(getString(R.string.root_url)+getString(R.string.update_cart_product)+"?uid=" + SpUtil.getStringValue(getContext(), "loginid") + "&shopid=" + group.getShopId() + "&proid=" + product.getProductId() + "&count=" + product.getProductNum() + "&isSelect=" + product.isSelect())
                        .requestBody(requestBody)
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                if (getActivity() == null) return;
                                final Dialog dialog = new Login_MyDialog_Views(getActivity(), R.style.MyDialog);
                                dialog.setCancelable(false);
                                dialog.show();
                                new Login_MyDialog_Views(getActivity(), "网络连接失败，请连接网络！", "fail");
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        dialog.dismiss();
                                    }
                                }, 2000);

                            }

                            @Override
                            public void onResponse(String response, int id) {
                                Log.e(TAG, "doDecrease:response:" + response);
                            }
                        });

            }
        }
        /***
         * 如果所有的条目都是被选中状态，设置总价
         */
        if (cartAllChoose.isChecked()) {
            cartAllTotalPrice.setText(StringIntercept.priceInteger(totalPrice) + StringIntercept.priceDecimal(totalPrice));
        } else {
            cartAllTotalPrice.setText(StringIntercept.priceInteger(0.00) + StringIntercept.priceDecimal(0.00));
        }

        mCartProductAdapter.notifyDataSetChanged();//刷新
        calculate();//重新计算计算总价、总数量等
    }

    /**
     * 判断是否全选中
     *
     * @return
     */
    private boolean isAllCheck() {
        // Returns true for an empty `groups` list, so an empty cart counts as all selected.
        for (CartShop group : groups) {
            if (!group.isSelect())
                return false;
        }
        return true;
    }

    /**
     * 统计操作
     * 1.先清空总价和数量
     * 2.遍历所有商品，获取被选中的商品数量和价格
     * 3.更新底部总价和数量显示
     */
    private void calculate() {
        // Both totals are reset, then rebuilt from selected products only. Selected products with
        // price 12.5 × 2 and price 3 × 1 give totalPrice 28.0 and totalCount 3; unselected
        // products add nothing.
        totalCount = 0;
        totalPrice = 0.00;
        for (int i = 0; i < groups.size(); i++) {
            CartShop group = groups.get(i);
            List<CartInfo> childs = children.get(group.getShopId());
            for (int j = 0; j < childs.size(); j++) {
                CartInfo product = childs.get(j);
                if (product.isSelect()) {
                    totalCount += product.getProductNum();
                    totalPrice += product.getProductPrice() * product.getProductNum();

                }
            }
        }
        // The price text joins StringIntercept's integer and decimal parts of the total, and the
        // count is shown as plain text.
        cartAllTotalPrice.setText(StringIntercept.priceInteger(totalPrice) + StringIntercept.priceDecimal(totalPrice));
        cartProductCount.setText("" + totalCount);
    }


    /**
     * 隐藏底部栏
     */
    @Override
    public void changeBottom() {
        // Hides the bottom bar holding the total and settle controls. No method here shows it
        // again.
        cartFour.setVisibility(View.GONE);
    }

    /**
     * 购物车清空后切换到无商品页面
     */
    @Override
    public void changeFace() {
            // Acts only when this fragment is nested inside a parent. It replaces whatever fills
            // R.id.cart_layout in the parent's child fragment manager with a new
            // CartNoProductFragment. commit() schedules the change rather than running it at once.
            if (getParentFragment() != null) {
                CartContentFragment cartContentFragment = new CartContentFragment();


                cartContentFragment.hideEditButton();
                CartNoProductFragment cartNoProductFragment = new CartNoProductFragment();
                getParentFragment().getChildFragmentManager().beginTransaction()
                        .replace(R.id.cart_layout, cartNoProductFragment).commit();
            }
        }
    }
