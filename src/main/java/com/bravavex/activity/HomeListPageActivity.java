/*
 * Shows a product list for a category (typeid and typename extras) or for a search keyword (flag
 * extra 10 or 11), and lets the user re-sort it, page through it and narrow it with a drawer of
 * brand, spec, service and price filters. Every list request builds a SearchObject, serialises it
 * with Gson and sends it by PUT to the catalogue endpoint, and each handler that gets Code 0
 * updates mSimpleProducts and then notifies mAdapter. The fields type and pages carry the current
 * sort code and page between the sort tabs, the sort popup, pull-to-refresh and the drawer's
 * Commit button. A new sort, refresh or Commit sets pages back to 1, and load-more advances it.
 * FilterNetWork fetches the drawer options once at start-up and only then attaches Reset and
 * Commit, which read mBrandId, mSearchSpecs, flags 6 to 8 and the two price fields.
 */
package com.bravavex.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.bravavex.R;
import com.bravavex.adapter.HomeListPageAdapter;
import com.bravavex.adapter.ScreenProductAdapter;
import com.bravavex.beans.Screen;
import com.bravavex.beans.SearchData2;
import com.bravavex.beans.SearchObject;
import com.bravavex.beans.SearchSpec;
import com.bravavex.beans.SearchSpecValue;
import com.bravavex.beans.SimpleProduct;
import com.bravavex.beans.SpeValueAdapter;
import com.bravavex.utils.MyApplication;
import com.bravavex.utils.NetWorkUtil;
import com.bravavex.utils.PromptDialog;
import com.bravavex.utils.SpUtil;
import com.bravavex.view.Login_MyDialog_Views;
import com.bravavex.view.MyGridView;
import com.bravavex.view.MyListView;
import com.bravavex.view.MyScrollView;
import com.bravavex.view.PullToRefresh;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.FormBody;
import okhttp3.RequestBody;

/**
 * The activity is also the click listener for the eighteen filter-option rows in the drawer:
 * initEvent registers it on each row, and onClick maps each row to one slot of the flag array.
 */
public class HomeListPageActivity extends AppCompatActivity implements View.OnClickListener{
    /**
     * 首页列表筛选界面
     */
    public static final String TAG = "HomeListPageActivity";
    private static final String TEMP_INFO = "temp_info";
    ScrollView mScrollView;
    ScrollView mScrollView2;
    /**
     * 侧滑框
     */
    DrawerLayout mDrawerLayout;
    /**
     * 筛选侧滑布局
     */
    RelativeLayout mLinearLayout6;
    TextView mTextView5;
    /**
     * 综合按钮
     */
    LinearLayout mLinearLayout1;
    /**
     * 销量按钮
     */
    LinearLayout mLinearLayout2;
    /**
     * 价格按钮
     */
    LinearLayout mLinearLayout3;
    /**
     * 筛选按钮
     */
    LinearLayout mLinearLayout4;
    /**
     * 综合文字
     */
    TextView mTextView1;
    /**
     * 销量文字
     */
    TextView mTextView2;
    /**
     * 价格文字
     */
    TextView mTextView3;
    /**
     * 筛选文字
     */
    TextView mTextView4;
    /**
     * 筛选图标
     */
    ImageView mSImageView;
    /**
     * 切换列表按钮
     */
    LinearLayout mLinearLayout5;
    /**
     * listView 列表布局
     */
    MyListView mListView;
    /**
     * 价格右边的小箭头
     */
    ImageView mPriceImageView1;
    /**
     * mPriceImageView1 is shown whenever another tab becomes active. mPriceImageView2 is shown
     * when the price tab sends sort code 3, and mPriceImageView3 when it sends code 4, the two
     * states that tab alternates between.
     */
    ImageView mPriceImageView2;
    ImageView mPriceImageView3;
    /**
     * 综合右边的三角图标
     */
    ImageView mImageView4;

    /**
     * 分类名字
     */
    private String productName;
    /**
     * 分类id
     */
    private String typeId;

    /**
     * 返回顶部View
     */
    ImageView mImageView3;

    /**
     * 筛选布局
     */
    LinearLayout mDLinearLayout1;
    LinearLayout mDLinearLayout2;
    LinearLayout mDLinearLayout3;
    LinearLayout mDLinearLayout4;
    //筛选界面品牌选项
    LinearLayout mShopLinearLayout1;
    LinearLayout mShopLinearLayout2;
    LinearLayout mShopLinearLayout3;
    LinearLayout mShopLinearLayout4;
    LinearLayout mShopLinearLayout5;
    LinearLayout mShopLinearLayout6;
    //筛选界面服务选项
    LinearLayout mServerLinearLayout1;
    LinearLayout mServerLinearLayout2;
    LinearLayout mServerLinearLayout3;
    LinearLayout mServerLinearLayout4;
    //筛选界面机型选项
    LinearLayout mEditionLinearLayout1;
    LinearLayout mEditionLinearLayout2;
    //筛选界面颜色选项
    LinearLayout mColorLinearLayout1;
    LinearLayout mColorLinearLayout2;
    LinearLayout mColorLinearLayout3;
    //筛选界面容量选项
    LinearLayout mCapacityLinearLayout1;
    LinearLayout mCapacityLinearLayout2;
    LinearLayout mCapacityLinearLayout3;

    RelativeLayout mRelativeLayout;

    //Drawer 上的筛选页面 各个选项下的控件
    RelativeLayout mDRelativeLayout1;
    RelativeLayout mDRelativeLayout2;
    RelativeLayout mDRelativeLayout3;
    RelativeLayout mDRelativeLayout4;
    ImageView mDImageView1;
    ImageView mDImageView2;
    ImageView mDImageView3;
    ImageView mDImageView4;
    /**
     * mMonthly and mStaging are filled only by the class-id first load in netWork, from the first
     * product of that page. They stay null when that page is empty and when the list came from a
     * keyword entry.
     */
    Integer mMonthly;  //月供价格
    Integer mStaging; // 分期数
    /**
     * Its visibility follows the islogin preference as read once in initListeners.
     */
    ImageView mPoint_imageView;
    /**
     * Holds the same view as mDrawerLayout, because both are looked up with R.id.DrawerLayout.
     * Because a field name takes precedence over a type name in an expression, statics written as
     * DrawerLayout.X in this class are read through this field. They resolve to the same static
     * constants.
     */
    private DrawerLayout DrawerLayout;

    /**
     * Search and HomeListPageSerach both open SearchActivity. HomeListPageSerach also shows the
     * keyword for the flag 10 and 11 entries.
     */
    TextView Search;
    private TextView HomeListPageSerach;
    ImageView mImageView1;  //购物车
    ImageView mImageView2;  //足迹
    TextView mTextView6;

    private PullToRefresh listPageRefresh;
    private MyScrollView listPageScroll;
    private MyGridView screenProduct;
    private MyGridView screenService;
    /**
     * Receives one inflated screen_item row per spec group. FilterNetWork builds the rows, and
     * Reset empties the container and builds them again.
     */
    private LinearLayout screenContainer;
    private TextView screenReset;
    private TextView screenCommit;
    private EditText screenMinPrice;
    private EditText screenMaxPrice;

    // 综合排序选择框
    View view;
    /**
     * Inflated once in initViews with no parent. Each PopupWindow that showPopupWindow creates
     * wraps this same view, so the row highlight set on it persists between openings.
     */
    View popupView;
    RelativeLayout xlRelativeLayout1;
    RelativeLayout xlRelativeLayout2;
    RelativeLayout xlRelativeLayout3;
    TextView xlTextView1;
    TextView xlTextView2;
    TextView xlTextView3;
    ImageView xlImageView1;
    ImageView xlImageView2;
    ImageView xlImageView3;

    private Gson gson = new Gson();
    /**
     * Price-order toggle. While false, the next price-tab click sends sort 3 and sets it true.
     * While true, the click sends sort 4 and sets it false.
     */
    private boolean isVisible = false;
    /**
     * One toggle per filter-option row, in the order onClick checks them: 0 to 5 shop rows, 6 to 9
     * service rows, 10 and 11 edition, 12 to 14 colour, 15 to 17 capacity. Requests read only
     * flags 6, 7 and 8.
     */
    private boolean[] flag = new boolean[18];

    List<SearchObject> mList = null;

    /**
     * Entry mode, read only when no typeid extra is present. Value 10 takes the keyword from the
     * keyname extra, and value 11 takes it from a SearchData2 extra.
     */
    int flag2 ;

    // 综合排序
    int sortRow = 1;
    private Context mContext;
    /**
     * Created in onCreate after the listener setup and before the first request. Every response
     * handler that changes mSimpleProducts calls notifyDataSetChanged on it afterwards.
     */
    HomeListPageAdapter mAdapter;
    /**
     * The single list behind the adapter. The item-click handler also indexes it directly by the
     * tapped position.
     */
    private List<SimpleProduct> mSimpleProducts = new ArrayList<>();
    /**
     * Sort code last chosen by a tab or popup row. Refresh and load-more reuse it, so added pages
     * keep that order, and Commit sets it back to 0.
     */
    private int type = 0;
    /**
     * 1-based index of the last page requested. Only load-more moves it past 1, and load-more
     * steps it back after a network error.
     */
    private int pages = 1;
    /**
     * Brand options shown in the drawer grid, each carrying its own choose flag, which the grid's
     * click handler flips.
     */
    private List<Screen.BrandBean> mBrandBeen = new ArrayList<>();
    private List<Screen.ListClassBean> mListClassBeen = new ArrayList<>();
    // 筛选 品牌id 集合
    private List<String> mBrandId = new ArrayList<>();
    // 筛选 ValueId集合
    private List<SearchSpec> mSearchSpecs = new ArrayList<>();
    /**
     * Hold the price text last read by load-more or by the keyword branch of Commit. The class
     * branch of Commit reads the fields into locals instead.
     */
    private String minPrice;
    private String maxPrice;
    /**
     * Only the class-id load-more decides with it. The keyword load-more lowers it by 20 but
     * decides with productCount.
     */
    int CountSize;
    /**
     * Total Count from netWork's keyword first load. The keyword load-more compares pages against
     * it, and later pages do not change it.
     */
    private int productCount;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_list_page);
        mContext = HomeListPageActivity.this;
        // Every filter toggle starts off, so a newly opened screen shows no option as chosen.
        for (int i = 0;i<18;i++){
            flag[i] = false;
        }
        // A typeid extra selects the class entry. Without one, productName can be set later from
        // keyname or SearchData2, depending on the flag extra.
        if (getIntent()!=null){
            productName = getIntent().getStringExtra("typename");
            typeId = getIntent().getStringExtra("typeid");
        }
        // initViews must run first, because initListeners and initEvent attach listeners to the
        // views it looks up. The adapter is attached below that, but still before the first
        // network call that notifies it.
        initViews();
        initData();
        initListeners();
        initEvent();
        mAdapter = new HomeListPageAdapter(HomeListPageActivity.this,mSimpleProducts);
        mListView.setAdapter(mAdapter);

        // With a class ID the first page comes from netWork alone. Keyword entries also call
        // loadSortedByKeyword with sort 0 and page 1.
        if (typeId != null){
            // With a class id, netWork sends page one with sort 0 and SearchType 2 and no filters.
            // Its handler also records CountSize for load-more.
            netWork();
        }else {
            Intent intent = getIntent();
            if (intent != null){
                flag2 = intent.getIntExtra("flag",0);
                // In the flag 10 keyword entry, netWork takes its keyword branch, which stores
                // productCount for the keyword load-more. loadSortedByKeyword then sends a second
                // page-one request with SearchType 1. Both handlers clear and refill
                // mSimpleProducts.
                if (flag2 == 10){
                    productName = intent.getStringExtra("keyname");
                    netWork();
                    HomeListPageSerach.setText(productName );
                    HomeListPageSerach.setTextColor(getResources().getColor(R.color.black));
                    if (!"".equals(productName )){
                        type = 0;
                        pages = 1;
                        loadSortedByKeyword(type,pages);
                    }
                }else if (flag2 == 11){
                    // The extra is cast and read straight away, so this entry needs a searchData2
                    // extra to be present.
                    SearchData2 searchData2 = (SearchData2) intent.getSerializableExtra("searchData2");
                    productName = searchData2.getText();
                    netWork();
                    HomeListPageSerach.setText(productName);
                    HomeListPageSerach.setTextColor(getResources().getColor(R.color.black));
                    // Only this entry shows the failStep prompt for an empty query. The netWork
                    // call above has already been sent by then.
                    if (!"".equals(productName)){
                        type = 0;
                        pages = 1;
                        loadSortedByKeyword(type,pages);

                    }else {
                        PromptDialog.failStep(HomeListPageActivity.this, "搜索内容不能为空", "fail");
                    }
                }
            }
        }

        // 下拉刷新
        listPageRefresh.setOnHeaderRefreshListener(new PullToRefresh.OnHeaderRefreshListener() {
            @Override
            public void onHeaderRefresh(final PullToRefresh view) {
                // The request waits 2000 ms after the pull. The header is released before the
                // request is sent, not when its response arrives.
                listPageRefresh.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        listPageRefresh.onHeaderRefreshComplete();
                        // Only the class-id case refreshes. With a keyword alone, the pull closes
                        // the header and leaves the list as it is.
                        if (productName != null&&typeId != null){
                            SearchObject searchObject = new SearchObject();
                            searchObject.setKey(productName);
                            searchObject.setClassId(typeId);
                            // Page one is requested again with the current sort and SearchType
                            // 1, and it replaces the whole list. Drawer filters are not
                            // sent.
                            pages = 1;
                            searchObject.setPageIndex(pages);
                            searchObject.setPageSize(20);
                            searchObject.setSort(type);
                            searchObject.setIsShelves(true);
                            searchObject.setSearchType(1);
                            String request = new Gson().toJson(searchObject);
                            // The JSON travels in a form field with an empty name next to userid,
                            // and userid is repeated in the query string. Every list request in
                            // this class uses this same PUT shape with the catalogue path.
                            RequestBody request2 = new FormBody.Builder()
                                    .add("userid", SpUtil.getStringValue(mContext, "loginid"))
                                    .add("", request)
                                    .build();
                            OkHttpUtils.put()
                                    .url(getString(R.string.root_url) + getString(R.string.catalogue) + "?userid=" + SpUtil.getStringValue(mContext, "loginid"))
                                    .requestBody(request2)
                                    .build()
                                    .execute(new StringCallback() {
                                        @Override
                                        public void onError(okhttp3.Call call, Exception e, int id) {
                                            // The failure dialog is non-cancelable, so the back
                                            // key cannot close it. The Handler post below
                                            // dismisses it 1000 ms later.
                                            final Dialog dialog = new Login_MyDialog_Views(HomeListPageActivity.this, R.style.MyDialog);
                                            dialog.setCancelable(false);
                                            dialog.show();
                                            new Login_MyDialog_Views(HomeListPageActivity.this, "网络连接失败，请连接网络！", "fail");
                                            //延时自动消失dialog
                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    dialog.dismiss();
                                                }
                                            }, 1000);
                                        }

                                        @Override
                                        public void onResponse(String response, int id) {
                                            Log.e(TAG, "=====================response:"+ response);
                                            JsonObject jo = NetWorkUtil.sObject(response);
                                            int code = jo.getAsJsonPrimitive("Code").getAsInt();
                                            // NetWorkUtil.sObject turns the body into a
                                            // JsonObject, and Code 0 marks success. For any other
                                            // code the list and the adapter are left untouched.
                                            if (code == 0) {
                                                JsonArray jsonArray = jo.getAsJsonArray("Data");
                                                mSimpleProducts.clear();
                                                for (JsonElement jsonElement : jsonArray) {
                                                    mSimpleProducts.add( new Gson().fromJson(jsonElement, SimpleProduct.class));
                                                    Log.e(TAG, new Gson().fromJson(jsonElement, SimpleProduct.class).toString());
                                                }
                                                mAdapter.notifyDataSetChanged();
                                            }
                                        }
                                    });
                        }
                    }
                }, 2000);
            }

        });

        //上拉加载
        listPageRefresh.setOnFooterRefreshListener(new PullToRefresh.OnFooterRefreshListener() {
            @Override
            public void onFooterRefresh(final PullToRefresh view) {
                // The footer gets the same 2000 ms delay as the header. It is released at once and
                // released again in onError.
                listPageRefresh.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        listPageRefresh.onFooterRefreshComplete();
                        // There are three cases here. With a class id, the filtered class request
                        // below is used. With a keyword alone, an unfiltered keyword request is
                        // sent. With no productName, the pull only releases the footer.
                        if (productName != null&&typeId != null){
                            SearchObject searchObject = new SearchObject();

                            // pages is advanced before the request so it asks for the next page,
                            // and stepped back on a network error. A new sort, search, refresh or
                            // Commit sets it back to 1.
                            pages++;
                            searchObject.setKey(productName);
                            searchObject.setClassId(typeId);
                            searchObject.setPageIndex(pages);
                            searchObject.setPageSize(20);
                            searchObject.setSort(type);
                            searchObject.setIsShelves(true);
                            searchObject.setSearchType(2);

                            // Unlike pull-down, load-more sends the drawer's current brands,
                            // specs, service flags and prices. It reads them straight from the
                            // drawer, so added pages use choices made there even before Commit.
                            if (mBrandId!=null){
                                searchObject.setBrandId(mBrandId);
                            }
                            if (mSearchSpecs!=null){
                                searchObject.setSpecs(mSearchSpecs);
                            }
                            // Flag 6, alone or together with 7, sends IsOnline 1. Flag 7 alone
                            // sends 2. With neither flag, IsOnline is not set.
                            if (flag[6]){
                                searchObject.setIsOnline(1);
                            }else if (flag[7]){
                                searchObject.setIsOnline(2);
                            }else if (flag[6]&&flag[7]){
                                searchObject.setIsOnline(0);
                            }
                            // Period is set only when flag 8 is on. Otherwise the request leaves
                            // Period as the SearchObject holds it.
                            if (flag[8]){
                                searchObject.setPeriod(true);
                            }

                            // 最小值
                            minPrice = screenMinPrice.getText().toString();
                            // The pattern [0-9]* accepts digits only, and it also accepts an empty
                            // field, which the isEmpty check then skips. Thus "12a" or "-5" sends
                            // no MinPrice, while "500" sends 500. A digit string past int range,
                            // such as 3000000000, still matches, and Integer.parseInt then throws
                            // NumberFormatException.
                            Pattern p = Pattern.compile("[0-9]*");
                            Matcher m1 = p.matcher(minPrice);
                            if (m1.matches()){
                                if (!minPrice.isEmpty()){
                                    searchObject.setMinPrice(Integer.parseInt(minPrice));
                                    Log.e(TAG, "最小值："+Integer.parseInt(minPrice));
                                }
                            }
                            // 最大值
                            maxPrice = screenMaxPrice.getText().toString();
                            Matcher m2 = p.matcher(maxPrice);
                            if (m2.matches()){
                                if (!maxPrice.isEmpty()){
                                    searchObject.setMaxPrice(Integer.parseInt(maxPrice));
                                    Log.e(TAG, "最大值："+Integer.parseInt(maxPrice));
                                }
                            }

                            String request = new Gson().toJson(searchObject);
                            RequestBody request2 = new FormBody.Builder()
                                    .add("userid", SpUtil.getStringValue(mContext, "loginid"))
                                    .add("", request)
                                    .build();
                            OkHttpUtils.put()
                                    .url(getString(R.string.root_url) + getString(R.string.catalogue) + "?userid=" + SpUtil.getStringValue(mContext, "loginid"))
                                    .requestBody(request2)
                                    .build()
                                    .execute(new StringCallback() {
                                        @Override
                                        public void onError(okhttp3.Call call, Exception e, int id) {
                                            final Dialog dialog = new Login_MyDialog_Views(HomeListPageActivity.this, R.style.MyDialog);
                                            dialog.setCancelable(false);
                                            dialog.show();
                                            new Login_MyDialog_Views(HomeListPageActivity.this, "网络连接失败，请连接网络！", "fail");
                                            //延时自动消失dialog
                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    dialog.dismiss();
                                                }
                                            }, 2000);
                                            // Stepping back keeps the page number in step with
                                            // what was loaded. With pages at 2, a pull asks for
                                            // page 3, and if that fails pages returns to 2 so the
                                            // next pull asks for page 3 again.
                                            pages--;
                                            listPageRefresh.onFooterRefreshComplete();
                                        }

                                        @Override
                                        public void onResponse(String response, int id) {
                                            Log.e("++++++++++++++",response);
                                            JsonObject jo = NetWorkUtil.sObject(response);
                                            int code = jo.getAsJsonPrimitive("Code").getAsInt();
                                            if (code == 0) {
                                                // CountSize counts the items still unloaded after
                                                // the pages fetched so far: the response Count less
                                                // 20, the PageSize, per page. With Count 45, page one leaves
                                                // 25. Page two leaves 5. Page three leaves -15 and
                                                // is still appended, since it holds items 41 to 45.
                                                // Page four leaves -35 and shows the no-more prompt.
                                                CountSize = jo.getAsJsonPrimitive("Count").getAsInt()-pages*20;
                                                if (CountSize>-20){
                                                    JsonArray jsonArray = jo.getAsJsonArray("Data");
                                                    for (JsonElement jsonElement : jsonArray) {
                                                        // Products are appended without clearing. Every
                                                        // other load in this class clears mSimpleProducts
                                                        // first.
                                                        mSimpleProducts.add( new Gson().fromJson(jsonElement, SimpleProduct.class));
                                                    }
                                                }else {
                                                    // After the no-more prompt pages stays advanced, so
                                                    // each further pull asks for a later page and shows
                                                    // the prompt again. With Count 45, page five leaves
                                                    // -55.
                                                    final Dialog dialog = new Login_MyDialog_Views(HomeListPageActivity.this, R.style.MyDialog);
                                                    dialog.setCancelable(false);
                                                    dialog.show();
                                                    new Login_MyDialog_Views(HomeListPageActivity.this, "没有更多商品了！", "fail");
                                                    //延时自动消失dialog
                                                    new Handler().postDelayed(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            dialog.dismiss();
                                                        }
                                                    }, 2000);
                                                }
                                                mAdapter.notifyDataSetChanged();
                                            }
                                        }
                                    });
                        }else if (productName != null){
                            SearchObject searchObject = new SearchObject();

                            pages++;
                            searchObject.setKey(productName);
                            searchObject.setPageIndex(pages);
                            searchObject.setPageSize(20);
                            searchObject.setSort(type);
                            searchObject.setIsShelves(true);
                            // The keyword load-more sends SearchType 1 with no drawer filters,
                            // while netWork's keyword first load sent SearchType 2.
                            searchObject.setSearchType(1);
                            String request = new Gson().toJson(searchObject);
                            RequestBody request2 = new FormBody.Builder()
                                    .add("userid", SpUtil.getStringValue(mContext, "loginid"))
                                    .add("", request)
                                    .build();
                            OkHttpUtils.put()
                                    .url(getString(R.string.root_url) + getString(R.string.catalogue) + "?userid=" + SpUtil.getStringValue(mContext, "loginid"))
                                    .requestBody(request2)
                                    .build()
                                    .execute(new StringCallback() {
                                        @Override
                                        public void onError(okhttp3.Call call, Exception e, int id) {
                                            final Dialog dialog = new Login_MyDialog_Views(HomeListPageActivity.this, R.style.MyDialog);
                                            dialog.setCancelable(false);
                                            dialog.show();
                                            new Login_MyDialog_Views(HomeListPageActivity.this, "网络连接失败，请连接网络！", "fail");
                                            //延时自动消失dialog
                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    dialog.dismiss();
                                                }
                                            }, 2000);
                                            pages--;
                                            listPageRefresh.onFooterRefreshComplete();
                                        }

                                        @Override
                                        public void onResponse(String response, int id) {
                                            Log.e("++++++++++++++",response);
                                            JsonObject jo = NetWorkUtil.sObject(response);
                                            int code = jo.getAsJsonPrimitive("Code").getAsInt();
                                            if (code == 0) {
                                                // CountSize is lowered here, but this branch decides
                                                // with productCount, the Count stored by netWork's
                                                // keyword first load.
                                                CountSize = CountSize-20;
                                                // A page is appended while productCount is larger
                                                // than the number of items before it. With
                                                // productCount 45, page 2 has 20 before it and page
                                                // 3 has 40, so both are appended. Page 4 has 60
                                                // before it and shows the prompt. If netWork's
                                                // keyword load never succeeded, productCount is 0
                                                // and the first pull already shows the prompt.
                                                if (productCount>(pages-1)*20){
                                                    JsonArray jsonArray = jo.getAsJsonArray("Data");
                                                    for (JsonElement jsonElement : jsonArray) {
                                                        mSimpleProducts.add( new Gson().fromJson(jsonElement, SimpleProduct.class));
                                                    }
                                                }else {
                                                    final Dialog dialog = new Login_MyDialog_Views(HomeListPageActivity.this, R.style.MyDialog);
                                                    dialog.setCancelable(false);
                                                    dialog.show();
                                                    new Login_MyDialog_Views(HomeListPageActivity.this, "没有更多商品了！", "fail");
                                                    //延时自动消失dialog
                                                    new Handler().postDelayed(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            dialog.dismiss();
                                                        }
                                                    }, 2000);
                                                }
                                                mAdapter.notifyDataSetChanged();
                                            }
                                        }
                                    });
                        }
                    }
                }, 2000);
            }

        });
        // The drawer options are requested last. Reset and Commit get their listeners only inside
        // this request's Code 0 handler, so those buttons do nothing until that response arrives.
        FilterNetWork();
    }
    // 初始化 筛选界面 行布局监听事件
    private void initEvent() {
        mShopLinearLayout1.setOnClickListener(this);
        mShopLinearLayout2.setOnClickListener(this);
        mShopLinearLayout3.setOnClickListener(this);
        mShopLinearLayout4.setOnClickListener(this);
        mShopLinearLayout5.setOnClickListener(this);
        mShopLinearLayout6.setOnClickListener(this);

        mServerLinearLayout1.setOnClickListener(this);
        mServerLinearLayout2.setOnClickListener(this);
        mServerLinearLayout3.setOnClickListener(this);
        mServerLinearLayout4.setOnClickListener(this);

        mEditionLinearLayout1.setOnClickListener(this);
        mEditionLinearLayout2.setOnClickListener(this);

        mColorLinearLayout1.setOnClickListener(this);
        mColorLinearLayout2.setOnClickListener(this);
        mColorLinearLayout3.setOnClickListener(this);

        mCapacityLinearLayout1.setOnClickListener(this);
        mCapacityLinearLayout2.setOnClickListener(this);
        mCapacityLinearLayout3.setOnClickListener(this);

    }

    //通过商品类型请求数据
    private void netWork() {
        if (productName != null&&typeId != null){
            //OkHttp获取网络数据
            SearchObject searchObject = new SearchObject();

            searchObject.setKey(productName);
            searchObject.setClassId(typeId);
            searchObject.setPageIndex(1);
            searchObject.setPageSize(20);
            searchObject.setSort(0);
            searchObject.setIsShelves(true);
            searchObject.setSearchType(2);
            String request = new Gson().toJson(searchObject);
            RequestBody request2 = new FormBody.Builder()
                    .add("userid", SpUtil.getStringValue(this, "loginid"))
                    .add("", request)
                    .build();
            OkHttpUtils.put()
                    .url(getString(R.string.root_url) + getString(R.string.catalogue) + "?userid=" + SpUtil.getStringValue(this, "loginid"))
                    .requestBody(request2)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(okhttp3.Call call, Exception e, int id) {
                            final Dialog dialog = new Login_MyDialog_Views(HomeListPageActivity.this, R.style.MyDialog);
                            dialog.setCancelable(false);
                            dialog.show();
                            new Login_MyDialog_Views(HomeListPageActivity.this, "网络连接失败，请连接网络！", "fail");
                            //延时自动消失dialog
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    dialog.dismiss();
                                }
                            }, 1000);
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            Log.e("***********",response);
                            JsonObject jo = NetWorkUtil.sObject(response);
                            int code = jo.getAsJsonPrimitive("Code").getAsInt();
                            int Count = jo.getAsJsonPrimitive("Count").getAsInt();
                            if (code == 0) {
                                // jo.getAsJsonObject() returns jo itself, so Data is read here the
                                // same way as in the other handlers.
                                JsonArray jsonArray = jo.getAsJsonObject().getAsJsonArray("Data");
                                mSimpleProducts.clear();
                                for (JsonElement jsonElement : jsonArray) {
                                    mSimpleProducts.add( new Gson().fromJson(jsonElement, SimpleProduct.class));
                                    Log.e(TAG, new Gson().fromJson(jsonElement, SimpleProduct.class).toString());
                                }
                                // CountSize is set here, by the class-id branch of the first load,
                                // and again by each class-id load-more. A Count of 45
                                // leaves 25 after this page.
                                CountSize = Count-20;
                                if (!mSimpleProducts.isEmpty()){
                                    // The period price and period count are taken from the first
                                    // product of the page only.
                                    mMonthly = mSimpleProducts.get(0).getPeriodPrice();
                                    mStaging = mSimpleProducts.get(0).getPeriodNum();
                                }

                                mAdapter.notifyDataSetChanged();
                            }
                        }
                    });
        }else if (productName != null){
            //OkHttp获取网络数据
            SearchObject searchObject = new SearchObject();
            searchObject.setKey(productName);
            searchObject.setPageIndex(1);
            searchObject.setPageSize(20);
            searchObject.setSort(0);
            searchObject.setIsShelves(true);
            searchObject.setSearchType(2);
            String request = new Gson().toJson(searchObject);
            RequestBody request2 = new FormBody.Builder()
                    .add("userid", SpUtil.getStringValue(this, "loginid"))
                    .add("", request)
                    .build();
            OkHttpUtils.put()
                    .url(getString(R.string.root_url) + getString(R.string.catalogue) + "?userid=" + SpUtil.getStringValue(this, "loginid"))
                    .requestBody(request2)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(okhttp3.Call call, Exception e, int id) {
                            final Dialog dialog = new Login_MyDialog_Views(HomeListPageActivity.this, R.style.MyDialog);
                            dialog.setCancelable(false);
                            dialog.show();
                            new Login_MyDialog_Views(HomeListPageActivity.this, "网络连接失败，请连接网络！", "fail");
                            //延时自动消失dialog
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    dialog.dismiss();
                                }
                            }, 1000);
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            Log.e("***********------------",response);
                            JsonObject jo = NetWorkUtil.sObject(response);
                            int code = jo.getAsJsonPrimitive("Code").getAsInt();
                            // productCount is stored before Code is checked, and it becomes the
                            // total that the keyword load-more compares pages against.
                            productCount = jo.getAsJsonPrimitive("Count").getAsInt();
                            if (code == 0) {
                                JsonArray jsonArray = jo.getAsJsonArray("Data");
                                mSimpleProducts.clear();
                                for (JsonElement jsonElement : jsonArray) {
                                    mSimpleProducts.add( new Gson().fromJson(jsonElement, SimpleProduct.class));
                                }
                                mAdapter.notifyDataSetChanged();
                            }
                        }
                    });
        }
    }

    //初始化控件 id
    private void initViews() {
        screenMinPrice = (EditText) findViewById(R.id.screen_min_price);
        screenMaxPrice = (EditText) findViewById(R.id.screen_max_price);
        mSImageView = (ImageView) findViewById(R.id.SImageView);
        screenProduct = (MyGridView) findViewById(R.id.screen_product);
        screenService = (MyGridView) findViewById(R.id.screen_service);
        screenContainer = (LinearLayout) findViewById(R.id.screen_container);
        screenReset = (TextView) findViewById(R.id.screen_reset);
        screenCommit = (TextView) findViewById(R.id.screen_commit);
        Search = (TextView) findViewById(R.id.home_list_page_search);
        HomeListPageSerach = (TextView) findViewById(R.id.Home_list_page_Serach);
        mScrollView = (ScrollView) findViewById(R.id.scrollView);
        mListView = (MyListView) findViewById(R.id.listView);
        // mDrawerLayout and the DrawerLayout field are given the same view.
        mDrawerLayout = (DrawerLayout) findViewById(R.id.DrawerLayout);
        mRelativeLayout = (RelativeLayout) findViewById(R.id.RelativeLayout_home);
        mImageView1 = (ImageView) findViewById(R.id.cart);
        mImageView2 = (ImageView) findViewById(R.id.foot);
        mImageView3 = (ImageView) findViewById(R.id.top);
        mImageView4 = (ImageView) findViewById(R.id.home_list_page_up);
        mPriceImageView1 = (ImageView) findViewById(R.id.price_imageView);
        mPriceImageView2 = (ImageView) findViewById(R.id.price_imageView2);
        mPriceImageView3 = (ImageView) findViewById(R.id.price_imageView3);
        mTextView1 = (TextView) findViewById(R.id.Hone_list_page_textView1);
        mTextView2 = (TextView) findViewById(R.id.Hone_list_page_textView2);
        mTextView3 = (TextView) findViewById(R.id.Hone_list_page_textView3);
        mTextView4 = (TextView) findViewById(R.id.Hone_list_page_textView4);
        mTextView5 = (TextView) findViewById(R.id.home_list_page_molecule);
        mTextView6 = (TextView) findViewById(R.id.home_list_page_denominator);
        mLinearLayout1 = (LinearLayout) findViewById(R.id.home_list_page_synthesize);
        mLinearLayout2 = (LinearLayout) findViewById(R.id.home_list_page_sales);
        mLinearLayout3 = (LinearLayout) findViewById(R.id.home_list_page_price);
        mLinearLayout4 = (LinearLayout) findViewById(R.id.home_list_page_filter);
        mLinearLayout5 = (LinearLayout) findViewById(R.id.home_list_page_list);
        mLinearLayout6 = (RelativeLayout) findViewById(R.id.LinearLayout);
        //筛选页面
        mDLinearLayout1 = (LinearLayout) findViewById(R.id.LinearLayout1);
        mDLinearLayout2 = (LinearLayout) findViewById(R.id.LinearLayout2);
        mDRelativeLayout1 = (RelativeLayout) findViewById(R.id.DrawerLayout_RelativeLayout1);
        mDRelativeLayout2 = (RelativeLayout) findViewById(R.id.DrawerLayout_RelativeLayout2);
        mDRelativeLayout3 = (RelativeLayout) findViewById(R.id.DrawerLayout_RelativeLayout3);
        mDRelativeLayout4 = (RelativeLayout) findViewById(R.id.DrawerLayout_RelativeLayout4);
        mDImageView1 = (ImageView) findViewById(R.id.D_imageView1);
        mDImageView2 = (ImageView) findViewById(R.id.D_imageView2);
        mDImageView3 = (ImageView) findViewById(R.id.D_imageView3);
        mDImageView4 = (ImageView) findViewById(R.id.D_imageView4);
        // 筛选界面品牌选项
        mShopLinearLayout1 = (LinearLayout) findViewById(R.id.chShopLinearLayout1);
        mShopLinearLayout2 = (LinearLayout) findViewById(R.id.chShopLinearLayout2);
        mShopLinearLayout3 = (LinearLayout) findViewById(R.id.chShopLinearLayout3);
        mShopLinearLayout4 = (LinearLayout) findViewById(R.id.chShopLinearLayout4);
        mShopLinearLayout5 = (LinearLayout) findViewById(R.id.chShopLinearLayout5);
        mShopLinearLayout6 = (LinearLayout) findViewById(R.id.chShopLinearLayout6);
        // 服务选项
        mServerLinearLayout1 = (LinearLayout) findViewById(R.id.chServeLinearLayout1);
        mServerLinearLayout2 = (LinearLayout) findViewById(R.id.chServeLinearLayout2);
        mServerLinearLayout3 = (LinearLayout) findViewById(R.id.chServeLinearLayout3);
        mServerLinearLayout4 = (LinearLayout) findViewById(R.id.chServeLinearLayout4);
        // 机型选项
        mEditionLinearLayout1 = (LinearLayout) findViewById(R.id.chEditionLinearLayout1);
        mEditionLinearLayout2 = (LinearLayout) findViewById(R.id.chEditionLinearLayout2);
        // 颜色选项
        mColorLinearLayout1 = (LinearLayout) findViewById(R.id.chColorLinearLayout1);
        mColorLinearLayout2 = (LinearLayout) findViewById(R.id.chColorLinearLayout2);
        mColorLinearLayout3 = (LinearLayout) findViewById(R.id.chColorLinearLayout3);
        // 容量选项
        mCapacityLinearLayout1 = (LinearLayout) findViewById(R.id.chCapacityLinearLayout1);
        mCapacityLinearLayout2 = (LinearLayout) findViewById(R.id.chCapacityLinearLayout2);
        mCapacityLinearLayout3 = (LinearLayout) findViewById(R.id.chCapacityLinearLayout3);

        listPageRefresh = (PullToRefresh) findViewById(R.id.list_page_refresh);
        listPageScroll = (MyScrollView) findViewById(R.id.list_page_scroll);

        DrawerLayout = (DrawerLayout) findViewById(R.id.DrawerLayout);
        mPoint_imageView = (ImageView) findViewById(R.id.point_imageView);

        // 综合排序选择框
        popupView = LayoutInflater.from(this).inflate(R.layout.popupwindowdown, null);
        xlRelativeLayout1 = (RelativeLayout) popupView.findViewById(R.id.zh_one);
        xlRelativeLayout2 = (RelativeLayout) popupView.findViewById(R.id.zh_two);
        xlRelativeLayout3 = (RelativeLayout) popupView.findViewById(R.id.zh_three);
        xlTextView1 = (TextView) popupView.findViewById(R.id.zh_TextView1);
        xlTextView2 = (TextView) popupView.findViewById(R.id.zh_TextView2);
        xlTextView3 = (TextView) popupView.findViewById(R.id.zh_TextView3);
        xlImageView1 = (ImageView) popupView.findViewById(R.id.zh_ImageView1);
        xlImageView2 = (ImageView) popupView.findViewById(R.id.zh_ImageView2);
        xlImageView3 = (ImageView) popupView.findViewById(R.id.zh_ImageView3);
    }
    private void initData() {
        mList = new ArrayList<>();
    }

    /**
     * Wires the list, the header buttons, the sort tabs, the drawer and back-to-top. Each sort tab
     * sets type and pages before calling a loader. The drawer is locked so that only the filter
     * tab opens it.
     */
    private void initListeners() {
        // The point image reflects the login state only as read at this moment. Nothing in this
        // class updates it while the screen stays open.
        if (SpUtil.getBooleanValue(this,"islogin")){
            mPoint_imageView.setVisibility(View.VISIBLE);
        }else {
            mPoint_imageView.setVisibility(View.GONE);
        }
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped position indexes mSimpleProducts directly, and the product goes to
                // ProductActivity as a Serializable together with flag 101.
                Intent intent = new Intent(HomeListPageActivity.this, ProductActivity.class);
                intent.putExtra("simpleproduct",(Serializable) mSimpleProducts.get(position));
                intent.putExtra("flag",101);
                startActivity(intent);
            }
        });

        mImageView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cart icon stores "cart" as the menu location on the application singleton
                // before MainContentActivity is started.
                MyApplication.getInstance().setMenuLocation("cart");
                Intent intent = new Intent(HomeListPageActivity.this, MainContentActivity.class);
                startActivity(intent);
            }
        });
        mImageView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(HomeListPageActivity.this,FootPrintActivity.class);
                startActivity(intent);
            }
        });
        HomeListPageSerach.setTextColor(this.getResources().getColor(R.color.black));
        HomeListPageSerach.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(HomeListPageActivity.this, SearchActivity.class);
                startActivity(intent);
            }
        });
        // The search icon and the search text both start SearchActivity and do not wait for a
        // result.
        Search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(HomeListPageActivity.this, SearchActivity.class);
                startActivity(intent);
            }
        });
        /**
         *  综合排序弹出框
         */
        mLinearLayout1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is shown first, then its rows are recoloured from sortRow. The xl
                // fields and the locals in showPopupWindow are the same views, since popupView is
                // inflated once in initViews.
                showPopupWindow();
                if (sortRow ==1){
                    xlTextView1.setTextColor(getResources().getColor(R.color.bottom));
                    xlTextView2.setTextColor(getResources().getColor(R.color.hui));
                    xlTextView3.setTextColor(getResources().getColor(R.color.hui));
                    xlImageView1.setVisibility(View.VISIBLE);
                    xlImageView2.setVisibility(View.GONE);
                    xlImageView3.setVisibility(View.GONE);
                }else if (sortRow ==2){
                    xlTextView1.setTextColor(getResources().getColor(R.color.hui));
                    xlTextView2.setTextColor(getResources().getColor(R.color.bottom));
                    xlTextView3.setTextColor(getResources().getColor(R.color.hui));
                    xlImageView1.setVisibility(View.GONE);
                    xlImageView2.setVisibility(View.VISIBLE);
                    xlImageView3.setVisibility(View.GONE);
                }else {
                    xlTextView1.setTextColor(getResources().getColor(R.color.hui));
                    xlTextView2.setTextColor(getResources().getColor(R.color.hui));
                    xlTextView3.setTextColor(getResources().getColor(R.color.bottom));
                    xlImageView1.setVisibility(View.GONE);
                    xlImageView2.setVisibility(View.GONE);
                    xlImageView3.setVisibility(View.VISIBLE);
                }
                // The synthesize tab marks itself active and restores the neutral price arrow. It
                // sends no request until a popup row is chosen.
                mTextView1.setTextColor(getResources().getColor(R.color.bottom));
                mTextView2.setTextColor(getResources().getColor(R.color.hui));
                mTextView3.setTextColor(getResources().getColor(R.color.hui));
                mTextView4.setTextColor(getResources().getColor(R.color.hui));
                mPriceImageView1.setVisibility(View.VISIBLE);
                mPriceImageView2.setVisibility(View.GONE);
                mPriceImageView3.setVisibility(View.GONE);
                mImageView4.setImageDrawable(getResources().getDrawable(R.drawable.list_money_down_triangle_he));
                mSImageView.setImageDrawable(getResources().getDrawable(R.drawable.classification_list_screen_default));
            }
        });
        mLinearLayout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTextView1.setTextColor(getResources().getColor(R.color.hui));
                mTextView2.setTextColor(getResources().getColor(R.color.bottom));
                mTextView3.setTextColor(getResources().getColor(R.color.hui));
                mTextView4.setTextColor(getResources().getColor(R.color.hui));
                mPriceImageView1.setVisibility(View.VISIBLE);
                mPriceImageView2.setVisibility(View.GONE);
                mPriceImageView3.setVisibility(View.GONE);
                mImageView4.setImageDrawable(getResources().getDrawable(R.drawable.list_money_down_triangle_hui));
                mSImageView.setImageDrawable(getResources().getDrawable(R.drawable.classification_list_screen_default));
                // Sales is sort code 2 and starts again at page one. loadSortedByClass runs only
                // with a class ID, and loadSortedByKeyword is sent only without one.
                type = 2;
                pages = 1;
                loadSortedByClass(type,pages);
                if (typeId == null){
                    loadSortedByKeyword(type,pages);
                }
            }
        });
        mLinearLayout3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTextView1.setTextColor(getResources().getColor(R.color.hui));
                mTextView2.setTextColor(getResources().getColor(R.color.hui));
                mTextView3.setTextColor(getResources().getColor(R.color.bottom));
                mTextView4.setTextColor(getResources().getColor(R.color.hui));
                mImageView4.setImageDrawable(getResources().getDrawable(R.drawable.list_money_down_triangle_hui));
                mSImageView.setImageDrawable(getResources().getDrawable(R.drawable.classification_list_screen_default));
                // The price tab alternates the order. Starting from false, a click sends sort 3
                // and sets isVisible true, and the next click sends sort 4 and sets it false. The
                // other tabs do not reset it, so after sort 3 the next price click sends 4 even if
                // sales was chosen in between.
                if (isVisible){
                    isVisible = false;
                    mPriceImageView3.setVisibility(View.VISIBLE);
                    mPriceImageView1.setVisibility(View.GONE);
                    //按价格排序
                    type = 4;
                    pages = 1;
                    loadSortedByClass(type,pages);
                    if (typeId == null){
                        loadSortedByKeyword(type,pages);
                    }
                    mSImageView.setImageDrawable(getResources().getDrawable(R.drawable.classification_list_screen_default));
                    mTextView3.setTextColor(getResources().getColor(R.color.bottom));
                }else {
                    mPriceImageView1.setVisibility(View.GONE);
                    mPriceImageView3.setVisibility(View.GONE);
                    //按价格排序
                    type = 3;
                    pages = 1;
                    loadSortedByClass(type,pages);
                    if (typeId == null){
                        loadSortedByKeyword(type,pages);
                    }
                    isVisible = true;
                    mPriceImageView2.setVisibility(View.VISIBLE);
                }
            }
        });
        // 锁定侧滑框，只能通过筛选按钮打开
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        // setDrawerListener and addDrawerListener both leave a listener attached. The first marks
        // the opened drawer view clickable, so its touches stay in the drawer. The second unlocks
        // the drawer while it is open and locks it again on close, so a swipe can close it but
        // cannot open it.
        mDrawerLayout.setDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {
                drawerView.setClickable(true);//设置主内容布局
            }

            @Override
            public void onDrawerClosed(View drawerView) {

            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
        mDrawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {

                mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
        //侧滑框筛选按钮
        mLinearLayout4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only logged-in users get the drawer. Anyone else goes to LoginActivity, and the
                // tab colours are left unchanged.
                if (SpUtil.getBooleanValue(HomeListPageActivity.this,"islogin")){
                    mSImageView.setImageDrawable(getResources().getDrawable(R.drawable.classification_list_screen));
                    mTextView1.setTextColor(getResources().getColor(R.color.hui));
                    mTextView2.setTextColor(getResources().getColor(R.color.hui));
                    mTextView3.setTextColor(getResources().getColor(R.color.hui));
                    mTextView4.setTextColor(getResources().getColor(R.color.bottom));
                    mPriceImageView1.setVisibility(View.VISIBLE);
                    mPriceImageView2.setVisibility(View.GONE);
                    mPriceImageView3.setVisibility(View.GONE);
                    mImageView4.setImageDrawable(getResources().getDrawable(R.drawable.list_money_down_triangle_hui));
                    // The isDrawerOpen check avoids reopening the drawer. mLinearLayout6 is the
                    // drawer child that opens, and Commit later closes it by the END gravity.
                    if (!mDrawerLayout.isDrawerOpen(mLinearLayout6)) {
                        mDrawerLayout.openDrawer(mLinearLayout6);
                        mRelativeLayout.setFocusable(false);
                    }
                }else {
                    Intent intent = new Intent(HomeListPageActivity.this,LoginActivity.class);
                    startActivity(intent);
                }
            }
        });

        // 返回顶部
        mImageView3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setListViewPos(0);
            }
        });
    }
    /**
     * 返回顶部
     */
    private void setListViewPos(int pos) {
        if (Build.VERSION.SDK_INT>=0){
            // Scrolls the outer MyScrollView back to its top, which brings the start of the list
            // into view.
            listPageScroll.scrollToTop();
        }else {
            mListView.setSelection(pos);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        finish();
    }

    //弹出筛选 有品牌选项 ，服务选项 ，最小值，最大值，重置按钮，确定按钮

    private void FilterNetWork() {
        SearchObject searchObject = new SearchObject();
        searchObject.setKey(productName);
        searchObject.setPageIndex(1);
        searchObject.setPageSize(20);
        searchObject.setIsShelves(true);

        String request = new Gson().toJson(searchObject);
        RequestBody request2 = new FormBody.Builder()
                .add("", request)
                .build();
        OkHttpUtils.put()
                .url(getResources().getString(R.string.root_url) + getResources().getString(R.string.GetAboutCountProducts)+"?userid="+ SpUtil.getStringValue(this,"loginid"))
                .requestBody(request2)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(okhttp3.Call call, Exception e, int id) {
                        final Dialog dialog = new Login_MyDialog_Views(HomeListPageActivity.this, R.style.MyDialog);
                        dialog.setCancelable(false);
                        dialog.show();
                        new Login_MyDialog_Views(HomeListPageActivity.this, "网络连接失败，请连接网络！", "fail");
                        //延时自动消失dialog
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                dialog.dismiss();
                            }
                        }, 1000);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        JsonObject jo = NetWorkUtil.sObject(response);
                        int code = jo.getAsJsonPrimitive("Code").getAsInt();
                        if (code == 0) {
                            // screen is final so that the Reset handler can rebuild both grids
                            // from this same response later, without another request.
                            final Screen screen = new Gson().fromJson(jo.getAsJsonObject("Data"), Screen.class);
                            // A section the response leaves null is skipped, and that part of the
                            // drawer stays as it was.
                            if (screen.getBrand() != null){
                                // Both lists are cleared before the refill, so the brand choices
                                // and mBrandId start out matching the new grid. The adapter is
                                // attached to the still-empty list and told to refresh after the
                                // loop.
                                mBrandBeen.clear();
                                mBrandId.clear();
                                final ScreenProductAdapter screenProductAdapter = new ScreenProductAdapter(mContext, mBrandBeen);
                                screenProduct.setAdapter(screenProductAdapter);
                                for (int i = 0; i < screen.getBrand().size(); i++) {
                                    mBrandBeen.add(screen.getBrand().get(i));
                                    // Every brand starts unselected, whatever choose value the
                                    // response carried.
                                    mBrandBeen.get(i).setChoose(false);
                                }
                                screenProductAdapter.notifyDataSetChanged();

                                screenProduct.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(final AdapterView<?> parent, View view, final int position, long id) {
                                        // The tapped cell's background shows the state: shape4
                                        // means off and shape4_1 means on. Turning a brand off
                                        // removes its id with List.remove(Object), which removes
                                        // the first equal entry. Since an id is added only when
                                        // its brand was off, that is its only entry.
                                        RelativeLayout screenGridItem = (RelativeLayout) view.findViewById(R.id.screen_grid_item);
                                        if (mBrandBeen.get(position).isChoose()){
                                            screenGridItem.setBackground(HomeListPageActivity.this.getResources().getDrawable(R.drawable.shape4));
                                            mBrandBeen.get(position).setChoose(false);
                                            if (mBrandId.remove(mBrandBeen.get(position).getId())){
                                                for (String s : mBrandId) {
                                                    Log.e(TAG, "Remove:mBrandId"+s);
                                                }
                                            }

                                        }else {
                                            screenGridItem.setBackground(HomeListPageActivity.this.getResources().getDrawable(R.drawable.shape4_1));
                                            mBrandBeen.get(position).setChoose(true);
                                            mBrandId.add(mBrandBeen.get(position).getId());
                                            for (String s : mBrandId) {
                                                Log.e(TAG, "add:mBrandId"+s);
                                            }
                                        }
                                    }
                                });
                            }

                            if (screen.getSpec() != null){
                                // Spec choices and spec rows are cleared before the rows are
                                // rebuilt, so mSearchSpecs never refers to a value from a row no
                                // longer shown.
                                mSearchSpecs.clear();
                                screenContainer.removeAllViews();
                                // 创建screenSpec布局，遍历产生规格集合
                                for (Screen.SpecBean specBean : screen.getSpec()) {
                                    // Each spec gets its own value list, captured by that row's
                                    // click listener, so taps in one grid touch only that spec's
                                    // values.
                                    final List<Screen.SpecBean.SpeValuesBean> mSpeValuesBeen = new ArrayList<>();
                                    // Inflating with the container as parent and attachToRoot
                                    // false gives the row the container's layout params. The row
                                    // is then added explicitly after its listener is set.
                                    View view = LayoutInflater.from(mContext).inflate(R.layout.screen_item, screenContainer, false);
                                    MyGridView screenItemValues = (MyGridView) view.findViewById(R.id.screen_item_values);
                                    TextView screenItemSpec = (TextView) view.findViewById(R.id.screen_item_spec);
                                    final SpeValueAdapter speValueAdapter = new SpeValueAdapter(mContext, mSpeValuesBeen);
                                    screenItemValues.setAdapter(speValueAdapter);

                                    screenItemSpec.setText(specBean.getSpecName());
                                    mSpeValuesBeen.clear();

                                    for (int i = 0; i < specBean.getSpeValues().size(); i++) {
                                        mSpeValuesBeen.add(specBean.getSpeValues().get(i));
                                        // parentId records the owning spec id on each value, so a
                                        // tap can build a SearchSpec without looking up the row.
                                        mSpeValuesBeen.get(i).setParentId(specBean.getSpecId());
                                        mSpeValuesBeen.get(i).setChoose(false);
                                    }
                                    speValueAdapter.notifyDataSetChanged();

                                    screenItemValues.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(final AdapterView<?> parent, View view, final int position, long id) {
                                            RelativeLayout screenGridItem = (RelativeLayout) view.findViewById(R.id.screen_grid_item);
                                            if (mSpeValuesBeen.get(position).getChoose()){
                                                mSpeValuesBeen.get(position).setChoose(false);
                                                screenGridItem.setBackground(HomeListPageActivity.this.getResources().getDrawable(R.drawable.shape4));
                                                // 创建 规格实例对象，封装数据
                                                SearchSpec searchSpec = new SearchSpec();
                                                searchSpec.setSpecId(mSpeValuesBeen.get(position).getParentId());
                                                List<SearchSpecValue> searchSpecValues = new ArrayList<SearchSpecValue>();
                                                SearchSpecValue searchSpecValue = new SearchSpecValue();
                                                searchSpecValue.setSpecValueId(mSpeValuesBeen.get(position).getSpeValueId());
                                                searchSpecValues.add(searchSpecValue);
                                                searchSpec.setSpecValues(searchSpecValues);
                                                for (int i = 0; i < mSearchSpecs.size(); i++) {
                                                    if (mSearchSpecs.get(i).getSpecId().equals(searchSpec.getSpecId())){
                                                        // The group's values are scanned from the end, so a
                                                        // removal does not shift the entries still to be
                                                        // checked. Once a single value is left, the list is
                                                        // cleared outright and the scan stops. For example,
                                                        // deselecting the only chosen value of a spec clears
                                                        // its list, and the empty group is then removed from
                                                        // mSearchSpecs.
                                                        for (int j = mSearchSpecs.get(i).getSpecValues().size()-1; j >= 0; j--) {
                                                            if (mSearchSpecs.get(i).getSpecValues().size()==1){
                                                                mSearchSpecs.get(i).getSpecValues().clear();
                                                                break;
                                                            }
                                                            if (mSearchSpecs.get(i).getSpecValues().get(j).getSpecValueId().equals(searchSpec.getSpecValues().get(0).getSpecValueId())){
                                                                mSearchSpecs.get(i).getSpecValues().remove(j);

                                                            }
                                                        }
                                                        if (mSearchSpecs.get(i).getSpecValues().isEmpty()){
                                                            mSearchSpecs.remove(mSearchSpecs.get(i));
                                                        }
                                                        // The scan stops at the first group whose spec id
                                                        // matches. Selection never creates a second group
                                                        // for the same id.
                                                        break;
                                                    }
                                                }
                                            }else {
                                                mSpeValuesBeen.get(position).setChoose(true);
                                                screenGridItem.setBackground(HomeListPageActivity.this.getResources().getDrawable(R.drawable.shape4_1));
                                                // 创建 规格实例对象，封装数据
                                                SearchSpec searchSpec = new SearchSpec();
                                                searchSpec.setSpecId(mSpeValuesBeen.get(position).getParentId());
                                                List<SearchSpecValue> searchSpecValues = new ArrayList<SearchSpecValue>();
                                                SearchSpecValue searchSpecValue = new SearchSpecValue();
                                                searchSpecValue.setSpecValueId(mSpeValuesBeen.get(position).getSpeValueId());
                                                searchSpecValues.add(searchSpecValue);
                                                searchSpec.setSpecValues(searchSpecValues);
                                                // Selecting appends the value to the existing group
                                                // for its spec, or adds the new one-value group.
                                                // With specs A and B, choosing A1, A2 and B1 leaves
                                                // two groups: A with two values and B with one.
                                                if (mSearchSpecs.isEmpty()){
                                                    mSearchSpecs.add(searchSpec);
                                                }else {
                                                    // noMatch ends true only when the loop finishes
                                                    // without a match, because a match sets it false and
                                                    // breaks. The list is non-empty here, so the loop
                                                    // runs at least once.
                                                    boolean noMatch = false;
                                                    for (int i = 0; i < mSearchSpecs.size(); i++) {
                                                        if (mSearchSpecs.get(i).getSpecId().equals(searchSpec.getSpecId())){
                                                            mSearchSpecs.get(i).getSpecValues().add(searchSpec.getSpecValues().get(0));
                                                            noMatch = false;
                                                            break;
                                                        }
                                                        noMatch = true;
                                                    }
                                                    if (noMatch){
                                                        mSearchSpecs.add(searchSpec);
                                                    }
                                                }
                                            }
                                        }
                                    });
                                    // Rows are added in the order the response lists the specs.
                                    screenContainer.addView(view);
                                }
                            }
                            // 重置
                            screenReset.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mBrandId.clear();
                                    mSearchSpecs.clear();
                                    if (screen.getBrand() != null){
                                        mBrandBeen.clear();
                                        // A new adapter and a new listener replace the old ones,
                                        // and the grid is rebuilt from mBrandBeen with every
                                        // choose flag false.
                                        final ScreenProductAdapter screenProductAdapter = new ScreenProductAdapter(mContext, mBrandBeen);
                                        screenProduct.setAdapter(screenProductAdapter);
                                        for (int i = 0; i < screen.getBrand().size(); i++) {
                                            mBrandBeen.add(screen.getBrand().get(i));
                                            mBrandBeen.get(i).setChoose(false);
                                        }
                                        screenProductAdapter.notifyDataSetChanged();

                                        screenProduct.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                            @Override
                                            public void onItemClick(final AdapterView<?> parent, View view, final int position, long id) {
                                                RelativeLayout screenGridItem = (RelativeLayout) view.findViewById(R.id.screen_grid_item);
                                                if (mBrandBeen.get(position).isChoose()){
                                                    screenGridItem.setBackground(HomeListPageActivity.this.getResources().getDrawable(R.drawable.shape4));
                                                    mBrandBeen.get(position).setChoose(false);
                                                    if (mBrandId.remove(mBrandBeen.get(position).getId())){
                                                    }

                                                }else {
                                                    screenGridItem.setBackground(HomeListPageActivity.this.getResources().getDrawable(R.drawable.shape4_1));
                                                    mBrandBeen.get(position).setChoose(true);
                                                    mBrandId.add(mBrandBeen.get(position).getId());
                                                }
                                            }
                                        });
                                    }
                                    flag[6] = false;
                                    mServerLinearLayout1.setBackground(getResources().getDrawable(R.drawable.shape4));
                                    flag[7] = false;
                                    mServerLinearLayout2.setBackground(getResources().getDrawable(R.drawable.shape4));
                                    flag[8] = false;
                                    mServerLinearLayout3.setBackground(getResources().getDrawable(R.drawable.shape4));
                                    screenMinPrice.setText("");
                                    screenMaxPrice.setText("");
                                    if (screen.getSpec() != null){
                                        // The spec rows are inflated again with the same per-row
                                        // logic as in FilterNetWork. Each row gets a new value
                                        // list with every choice off.
                                        screenContainer.removeAllViews();
                                        // 创建screenSpec布局，遍历产生规格集合
                                        for (Screen.SpecBean specBean : screen.getSpec()) {
                                            final List<Screen.SpecBean.SpeValuesBean> mSpeValuesBeen = new ArrayList<>();
                                            View view = LayoutInflater.from(mContext).inflate(R.layout.screen_item, screenContainer, false);
                                            MyGridView screenItemValues = (MyGridView) view.findViewById(R.id.screen_item_values);
                                            TextView screenItemSpec = (TextView) view.findViewById(R.id.screen_item_spec);
                                            final SpeValueAdapter speValueAdapter = new SpeValueAdapter(mContext, mSpeValuesBeen);
                                            screenItemValues.setAdapter(speValueAdapter);

                                            screenItemSpec.setText(specBean.getSpecName());
                                            mSpeValuesBeen.clear();

                                            for (int i = 0; i < specBean.getSpeValues().size(); i++) {
                                                mSpeValuesBeen.add(specBean.getSpeValues().get(i));
                                                mSpeValuesBeen.get(i).setParentId(specBean.getSpecId());
                                                mSpeValuesBeen.get(i).setChoose(false);
                                            }
                                            speValueAdapter.notifyDataSetChanged();

                                            screenItemValues.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                                @Override
                                                public void onItemClick(final AdapterView<?> parent, View view, final int position, long id) {
                                                    RelativeLayout screenGridItem = (RelativeLayout) view.findViewById(R.id.screen_grid_item);
                                                    if (mSpeValuesBeen.get(position).getChoose()){
                                                        mSpeValuesBeen.get(position).setChoose(false);
                                                        screenGridItem.setBackground(HomeListPageActivity.this.getResources().getDrawable(R.drawable.shape4));
                                                        // 创建 规格实例对象，封装数据
                                                        SearchSpec searchSpec = new SearchSpec();
                                                        searchSpec.setSpecId(mSpeValuesBeen.get(position).getParentId());
                                                        List<SearchSpecValue> searchSpecValues = new ArrayList<SearchSpecValue>();
                                                        SearchSpecValue searchSpecValue = new SearchSpecValue();
                                                        searchSpecValue.setSpecValueId(mSpeValuesBeen.get(position).getSpeValueId());
                                                        searchSpecValues.add(searchSpecValue);
                                                        searchSpec.setSpecValues(searchSpecValues);
                                                        for (int i = 0; i < mSearchSpecs.size(); i++) {
                                                            if (mSearchSpecs.get(i).getSpecId().equals(searchSpec.getSpecId())){
                                                                for (int j = mSearchSpecs.get(i).getSpecValues().size()-1; j >= 0; j--) {
                                                                    if (mSearchSpecs.get(i).getSpecValues().size()==1){
                                                                        mSearchSpecs.get(i).getSpecValues().clear();
                                                                        break;
                                                                    }
                                                                    if (mSearchSpecs.get(i).getSpecValues().get(j).getSpecValueId().equals(searchSpec.getSpecValues().get(0).getSpecValueId())){
                                                                        mSearchSpecs.get(i).getSpecValues().remove(j);

                                                                    }
                                                                }
                                                                if (mSearchSpecs.get(i).getSpecValues().isEmpty()){
                                                                    mSearchSpecs.remove(mSearchSpecs.get(i));
                                                                }
                                                                break;
                                                            }
                                                        }
                                                    }else {
                                                        mSpeValuesBeen.get(position).setChoose(true);
                                                        screenGridItem.setBackground(HomeListPageActivity.this.getResources().getDrawable(R.drawable.shape4_1));
                                                        // 创建 规格实例对象，封装数据
                                                        SearchSpec searchSpec = new SearchSpec();
                                                        searchSpec.setSpecId(mSpeValuesBeen.get(position).getParentId());
                                                        List<SearchSpecValue> searchSpecValues = new ArrayList<SearchSpecValue>();
                                                        SearchSpecValue searchSpecValue = new SearchSpecValue();
                                                        searchSpecValue.setSpecValueId(mSpeValuesBeen.get(position).getSpeValueId());
                                                        searchSpecValues.add(searchSpecValue);
                                                        searchSpec.setSpecValues(searchSpecValues);
                                                        if (mSearchSpecs.isEmpty()){
                                                            mSearchSpecs.add(searchSpec);
                                                        }else {
                                                            boolean noMatch = false;
                                                            for (int i = 0; i < mSearchSpecs.size(); i++) {
                                                                if (mSearchSpecs.get(i).getSpecId().equals(searchSpec.getSpecId())){
                                                                    mSearchSpecs.get(i).getSpecValues().add(searchSpec.getSpecValues().get(0));
                                                                    noMatch = false;
                                                                    break;
                                                                }
                                                                noMatch = true;
                                                            }
                                                            if (noMatch){
                                                                mSearchSpecs.add(searchSpec);
                                                            }
                                                        }
                                                    }
                                                }
                                            });
                                            screenContainer.addView(view);
                                        }
                                    }
                                }
                            });
                            //确定
                            screenCommit.setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    View view = HomeListPageActivity.this.view;
                                    // The keyboard is hidden through the decor view's window
                                    // token, which exists whatever view has focus, so a price
                                    // field being edited loses the keyboard before the request.
                                    View view2 = HomeListPageActivity.this.getWindow().peekDecorView();
                                    if (view2 != null) {
                                        InputMethodManager inputmanger = (InputMethodManager) HomeListPageActivity.this.getSystemService(INPUT_METHOD_SERVICE);
                                        inputmanger.hideSoftInputFromWindow(view2.getWindowToken(), 0);
                                    }
                                    // Commit restarts at page 1 with sort 0, so a later load-more
                                    // continues from this filtered page in the default order.
                                    pages = 1;
                                    type = 0;
                                    // This branch runs whenever productName is set, including
                                    // class entries, where productName holds typename. It sends
                                    // the key and the filters without a ClassId. The ClassId
                                    // branch below runs only when productName is null.
                                    if (productName != null){
                                        SearchObject searchObject = new SearchObject();
                                        searchObject.setKey(productName);
                                        searchObject.setPageIndex(1);
                                        searchObject.setPageSize(20);
                                        searchObject.setSort(0);
                                        searchObject.setIsShelves(true);
                                        searchObject.setSearchType(2);
                                        if (mBrandId!=null){
                                            searchObject.setBrandId(mBrandId);
                                        }
                                        if (mSearchSpecs!=null){
                                            searchObject.setSpecs(mSearchSpecs);
                                        }
                                        if (flag[6]){
                                            searchObject.setIsOnline(1);
                                        }else if (flag[7]){
                                            searchObject.setIsOnline(2);
                                        }else if (flag[6]&&flag[7]){
                                            searchObject.setIsOnline(0);
                                        }
                                        if (flag[8]){
                                            searchObject.setPeriod(true);
                                        }

                                        // 最小值
                                        minPrice = screenMinPrice.getText().toString();
                                        Pattern p = Pattern.compile("[0-9]*");
                                        Matcher m1 = p.matcher(minPrice);
                                        if (m1.matches()){
                                            if (!minPrice.isEmpty()){
                                                searchObject.setMinPrice(Integer.parseInt(minPrice));
                                                Log.e(TAG, "最小值："+Integer.parseInt(minPrice));
                                            }
                                        }
                                        // 最大值
                                        maxPrice = screenMaxPrice.getText().toString();
                                        Matcher m2 = p.matcher(maxPrice);
                                        if (m2.matches()){
                                            if (!maxPrice.isEmpty()){
                                                searchObject.setMaxPrice(Integer.parseInt(maxPrice));
                                                Log.e(TAG, "最大值："+Integer.parseInt(maxPrice));
                                            }
                                        }

                                        String request = new Gson().toJson(searchObject);
                                        RequestBody request2 = new FormBody.Builder()
                                                .add("userid", SpUtil.getStringValue(mContext, "loginid"))
                                                .add("", request)
                                                .build();
                                        OkHttpUtils.put()
                                                .url(getString(R.string.root_url) + getString(R.string.catalogue) + "?userid=" + SpUtil.getStringValue(mContext, "loginid"))
                                                .requestBody(request2)
                                                .build()
                                                .execute(new StringCallback() {
                                                    @Override
                                                    public void onError(okhttp3.Call call, Exception e, int id) {
                                                        //网络连接失败
                                                        final Dialog dialog = new Login_MyDialog_Views(HomeListPageActivity.this, R.style.MyDialog);
                                                        dialog.setCancelable(false);
                                                        dialog.show();
                                                        new Login_MyDialog_Views(HomeListPageActivity.this, "网络连接失败，请连接网络！", "fail");
                                                        //延时自动消失dialog
                                                        new Handler().postDelayed(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                dialog.dismiss();
                                                            }
                                                        }, 1000);
                                                    }

                                                    @Override
                                                    public void onResponse(String response, int id) {
                                                        Log.e(TAG, "commit:response:"+ response);
                                                        JsonObject jo = NetWorkUtil.sObject(response);
                                                        int code = jo.getAsJsonPrimitive("Code").getAsInt();
                                                        if (code == 0) {
                                                            JsonArray jsonArray = jo.getAsJsonObject().getAsJsonArray("Data");
                                                            mSimpleProducts.clear();
                                                            for (JsonElement jsonElement : jsonArray) {
                                                                mSimpleProducts.add( new Gson().fromJson(jsonElement, SimpleProduct.class));
                                                            }
                                                            mAdapter.notifyDataSetChanged();
                                                        }
                                                        // The drawer closes after any response, whatever its
                                                        // Code. On a network error it stays open, with the
                                                        // choices as they were.
                                                        mDrawerLayout.closeDrawer(GravityCompat.END);
                                                    }
                                                });
                                    }else {
                                        SearchObject searchObject = new SearchObject();
                                        // ClassId takes the place of the key. If typeId is null as
                                        // well, the request carries neither.
                                        searchObject.setClassId(typeId);
                                        searchObject.setPageIndex(1);
                                        searchObject.setPageSize(20);
                                        searchObject.setSort(0);
                                        searchObject.setIsShelves(true);
                                        searchObject.setSearchType(2);

                                        if (mBrandId!=null){
                                            searchObject.setBrandId(mBrandId);
                                        }
                                        if (mSearchSpecs!=null){
                                            searchObject.setSpecs(mSearchSpecs);
                                        }
                                        if (flag[6]){
                                            searchObject.setIsOnline(1);
                                        }else if (flag[7]){
                                            searchObject.setIsOnline(2);
                                        }else if (flag[6]&&flag[7]){
                                            searchObject.setIsOnline(0);
                                        }
                                        if (flag[8]){
                                            searchObject.setPeriod(true);
                                        }

                                        // 最小值
                                        String minPrice = screenMinPrice.getText().toString();
                                        Pattern p = Pattern.compile("[0-9]*");
                                        Matcher m1 = p.matcher(minPrice);
                                        if (m1.matches()){
                                            if (!minPrice.isEmpty()){
                                                searchObject.setMinPrice(Integer.parseInt(minPrice));
                                            }
                                        }
                                        // 最大值
                                        String maxPrice = screenMaxPrice.getText().toString();
                                        Matcher m2 = p.matcher(maxPrice);
                                        if (m2.matches()){
                                            if (!maxPrice.isEmpty()){
                                                searchObject.setMaxPrice(Integer.parseInt(maxPrice));
                                            }
                                        }
                                        String request = new Gson().toJson(searchObject);
                                        RequestBody request2 = new FormBody.Builder()
                                                .add("userid", SpUtil.getStringValue(mContext, "loginid"))
                                                .add("", request)
                                                .build();
                                        OkHttpUtils.put()
                                                .url(getString(R.string.root_url) + getString(R.string.catalogue) + "?userid=" + SpUtil.getStringValue(mContext, "loginid"))
                                                .requestBody(request2)
                                                .build()
                                                .execute(new StringCallback() {
                                                    @Override
                                                    public void onError(okhttp3.Call call, Exception e, int id) {
                                                        //网络连接失败
                                                        final Dialog dialog = new Login_MyDialog_Views(HomeListPageActivity.this, R.style.MyDialog);
                                                        dialog.setCancelable(false);
                                                        dialog.show();
                                                        new Login_MyDialog_Views(HomeListPageActivity.this, "网络连接失败，请连接网络！", "fail");
                                                        //延时自动消失dialog
                                                        new Handler().postDelayed(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                dialog.dismiss();
                                                            }
                                                        }, 1000);
                                                    }

                                                    @Override
                                                    public void onResponse(String response, int id) {
                                                        JsonObject jo = NetWorkUtil.sObject(response);
                                                        int code = jo.getAsJsonPrimitive("Code").getAsInt();
                                                        if (code == 0) {
                                                            JsonArray jsonArray = jo.getAsJsonArray("Data");
                                                            mSimpleProducts.clear();
                                                            for (JsonElement jsonElement : jsonArray) {
                                                                mSimpleProducts.add( new Gson().fromJson(jsonElement, SimpleProduct.class));
                                                            }
                                                            mAdapter.notifyDataSetChanged();
                                                        }
                                                        mDrawerLayout.closeDrawer(GravityCompat.END);
                                                    }
                                                });
                                    }
                                }
                            });
                        }
                    }
                });
    }
    //弹出综合排序选择框
    private void showPopupWindow() {
        LayoutInflater.from(this).inflate(R.layout.activity_home_list_page, null);
        final PopupWindow popupWindow = new PopupWindow(popupView , ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,true);//true设置焦点
        //点击外部关闭
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x90000000));
        // The popup is anchored under home_list_page_Layout, so it opens below that bar.
        popupWindow.showAsDropDown(findViewById(R.id.home_list_page_Layout));
        // A tap on the popup's root dismisses it. Taps on the three rows are taken by their own
        // listeners.
        popupView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow.isShowing()){
                    popupWindow.dismiss();
                }
            }
        });
        RelativeLayout xlRelativeLayout1 = (RelativeLayout)popupView.findViewById(R.id.zh_one);
        RelativeLayout xlRelativeLayout2 = (RelativeLayout)popupView.findViewById(R.id.zh_two);
        RelativeLayout xlRelativeLayout3 = (RelativeLayout)popupView.findViewById(R.id.zh_three);
        final TextView xlTextView1 = (TextView) popupView.findViewById(R.id.zh_TextView1);
        final TextView xlTextView2 = (TextView) popupView.findViewById(R.id.zh_TextView2);
        final TextView xlTextView3 = (TextView)popupView.findViewById(R.id.zh_TextView3);
        final ImageView xlImageView1 = (ImageView) popupView.findViewById(R.id.zh_ImageView1);
        final ImageView xlImageView2 = (ImageView) popupView.findViewById(R.id.zh_ImageView2);
        final ImageView xlImageView3 = (ImageView) popupView.findViewById(R.id.zh_ImageView3);

        xlRelativeLayout1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The synthesize tab's label changes to the chosen row's name, so the tab shows
                // the current order.
                mTextView1.setText("综合");
                xlTextView1.setTextColor(getResources().getColor(R.color.bottom));
                xlTextView2.setTextColor(getResources().getColor(R.color.hui));
                xlTextView3.setTextColor(getResources().getColor(R.color.hui));
                xlImageView1.setVisibility(View.VISIBLE);
                xlImageView2.setVisibility(View.GONE);
                xlImageView3.setVisibility(View.GONE);
                // sortRow and type stay paired: row 1 is sortRow 1 with sort 0, row 2 is sortRow 2
                // with sort 5, row 3 is sortRow 3 with sort 1. Each row restarts at page one, and
                // the keyword search is sent only without a class ID.
                sortRow = 1;
                popupWindow.dismiss();
                type = 0;
                pages = 1;
                loadSortedByClass(type,pages);
                if (typeId == null){
                    loadSortedByKeyword(type,pages);
                }
            }
        });
        xlRelativeLayout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTextView1.setText("新品");
                xlTextView1.setTextColor(getResources().getColor(R.color.hui));
                xlTextView2.setTextColor(getResources().getColor(R.color.bottom));
                xlTextView3.setTextColor(getResources().getColor(R.color.hui));
                xlImageView1.setVisibility(View.GONE);
                xlImageView2.setVisibility(View.VISIBLE);
                xlImageView3.setVisibility(View.GONE);
                sortRow = 2;
                popupWindow.dismiss();
                type = 5;
                pages = 1;
                loadSortedByClass(type,pages);
                if (typeId == null){
                    loadSortedByKeyword(type,pages);
                }
            }
        });
        xlRelativeLayout3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTextView1.setText("评论");
                xlTextView1.setTextColor(getResources().getColor(R.color.hui));
                xlTextView2.setTextColor(getResources().getColor(R.color.hui));
                xlTextView3.setTextColor(getResources().getColor(R.color.bottom));
                xlImageView1.setVisibility(View.GONE);
                xlImageView2.setVisibility(View.GONE);
                xlImageView3.setVisibility(View.VISIBLE);
                sortRow = 3;
                popupWindow.dismiss();
                type = 1;
                pages = 1;
                loadSortedByClass(type,pages);
                if (typeId == null){
                    loadSortedByKeyword(type,pages);
                }
            }
        });
    }

    /**
     * Its signature fits an android:onClick attribute in a layout. It finishes the activity.
     */
    public void listPage_back(View view) {
        finish();
    }
    // 筛选选项标签监听
    @Override
    public void onClick(View v) {
        // The switch compares against R.id values, so those ids must be compile-time constants, as
        // they are in an application module.
        switch (v.getId()){
            case R.id.chShopLinearLayout1:
                if (flag[0]){
                    flag[0] = false;
                    mShopLinearLayout1.setBackground(getResources().getDrawable(R.drawable.shape4));
                }else {
                    flag[0] = true;
                    mShopLinearLayout1.setBackground(getResources().getDrawable(R.drawable.shape4_1));
                }
                break;
            case R.id.chShopLinearLayout2:
                if (flag[1]){
                    flag[1] = false;
                    mShopLinearLayout2.setBackground(getResources().getDrawable(R.drawable.shape4));
                }else {
                    flag[1] = true;
                    mShopLinearLayout2.setBackground(getResources().getDrawable(R.drawable.shape4_1));
                }
                break;
            case R.id.chShopLinearLayout3:
                if (flag[2]){
                    flag[2] = false;
                    mShopLinearLayout3.setBackground(getResources().getDrawable(R.drawable.shape4));
                }else {
                    flag[2] = true;
                    mShopLinearLayout3.setBackground(getResources().getDrawable(R.drawable.shape4_1));
                }
                break;
            case R.id.chShopLinearLayout4:
                if (flag[3]){
                    flag[3] = false;
                    mShopLinearLayout4.setBackground(getResources().getDrawable(R.drawable.shape4));
                }else {
                    flag[3] = true;
                    mShopLinearLayout4.setBackground(getResources().getDrawable(R.drawable.shape4_1));
                }
                break;
            case R.id.chShopLinearLayout5:
                if (flag[4]){
                    flag[4] = false;
                    mShopLinearLayout5.setBackground(getResources().getDrawable(R.drawable.shape4));
                }else {
                    flag[4] = true;
                    mShopLinearLayout5.setBackground(getResources().getDrawable(R.drawable.shape4_1));
                }
                break;
            case R.id.chShopLinearLayout6:
                if (flag[5]){
                    flag[5] = false;
                    mShopLinearLayout6.setBackground(getResources().getDrawable(R.drawable.shape4));
                }else {
                    flag[5] = true;
                    mShopLinearLayout6.setBackground(getResources().getDrawable(R.drawable.shape4_1));
                }
                break;
            // In Commit and load-more requests, flags 6 and 7 become IsOnline and flag 8 becomes
            // Period.
            case R.id.chServeLinearLayout1:
                if (flag[6]){
                    flag[6] = false;
                    mServerLinearLayout1.setBackground(getResources().getDrawable(R.drawable.shape4));
                }else {
                    flag[6] = true;
                    mServerLinearLayout1.setBackground(getResources().getDrawable(R.drawable.shape4_1));
                }
                break;
            case R.id.chServeLinearLayout2:
                if (flag[7]){
                    flag[7] = false;
                    mServerLinearLayout2.setBackground(getResources().getDrawable(R.drawable.shape4));
                }else {
                    flag[7] = true;
                    mServerLinearLayout2.setBackground(getResources().getDrawable(R.drawable.shape4_1));
                }
                break;

            case R.id.chServeLinearLayout3:
                if (flag[8]){
                    flag[8] = false;
                    mServerLinearLayout3.setBackground(getResources().getDrawable(R.drawable.shape4));

                }else {
                    flag[8] = true;
                    mServerLinearLayout3.setBackground(getResources().getDrawable(R.drawable.shape4_1));
                }
                break;
            case R.id.chServeLinearLayout4:
                if (flag[9]){
                    flag[9] = false;
                    mServerLinearLayout4.setBackground(getResources().getDrawable(R.drawable.shape4));
                }else {
                    flag[9] = true;
                    mServerLinearLayout4.setBackground(getResources().getDrawable(R.drawable.shape4_1));
                }
                break;

            case R.id.chEditionLinearLayout1:
                if (flag[10]){
                    flag[10] = false;
                    mEditionLinearLayout1.setBackground(getResources().getDrawable(R.drawable.shape4));
                }else {
                    flag[10] = true;
                    mEditionLinearLayout1.setBackground(getResources().getDrawable(R.drawable.shape4_1));
                }
                break;
            case R.id.chEditionLinearLayout2:
                if (flag[11]){
                    flag[11] = false;
                    mEditionLinearLayout2.setBackground(getResources().getDrawable(R.drawable.shape4));
                }else {
                    flag[11] = true;
                    mEditionLinearLayout2.setBackground(getResources().getDrawable(R.drawable.shape4_1));
                }
                break;

            case R.id.chColorLinearLayout1:
                if (flag[12]){
                    flag[12] = false;
                    mColorLinearLayout1.setBackground(getResources().getDrawable(R.drawable.shape4));
                }else {
                    flag[12] = true;
                    mColorLinearLayout1.setBackground(getResources().getDrawable(R.drawable.shape4_1));
                }
                break;
            case R.id.chColorLinearLayout2:
                if (flag[13]){
                    flag[13] = false;
                    mColorLinearLayout2.setBackground(getResources().getDrawable(R.drawable.shape4));
                }else {
                    flag[13] = true;
                    mColorLinearLayout2.setBackground(getResources().getDrawable(R.drawable.shape4_1));
                }
                break;
            case R.id.chColorLinearLayout3:
                if (flag[14]){
                    flag[14] = false;
                    mColorLinearLayout3.setBackground(getResources().getDrawable(R.drawable.shape4));
                }else {
                    flag[14] = true;
                    mColorLinearLayout3.setBackground(getResources().getDrawable(R.drawable.shape4_1));
                }
                break;

            case R.id.chCapacityLinearLayout1:
                if (flag[15]){
                    flag[15] = false;
                    mCapacityLinearLayout1.setBackground(getResources().getDrawable(R.drawable.shape4));
                }else {
                    flag[15] = true;
                    mCapacityLinearLayout1.setBackground(getResources().getDrawable(R.drawable.shape4_1));
                }
                break;
            case R.id.chCapacityLinearLayout2:
                if (flag[16]){
                    flag[16] = false;
                    mCapacityLinearLayout2.setBackground(getResources().getDrawable(R.drawable.shape4));
                }else {
                    flag[16] = true;
                    mCapacityLinearLayout2.setBackground(getResources().getDrawable(R.drawable.shape4_1));
                }
                break;
            case R.id.chCapacityLinearLayout3:
                if (flag[17]){
                    flag[17] = false;
                    mCapacityLinearLayout3.setBackground(getResources().getDrawable(R.drawable.shape4));
                }else {
                    flag[17] = true;
                    mCapacityLinearLayout3.setBackground(getResources().getDrawable(R.drawable.shape4_1));
                }
                break;

        }
    }
    /**
     * 排序选项
     * type : 0综合（默认）; 1评论; 2销量; 3、4价格; 5新品
     * pages : 页数
     *
     */
    private void loadSortedByClass(int type, final int pages) {
        if (productName != null&&typeId != null){
            SearchObject searchObject = new SearchObject();
            searchObject.setKey(productName);
            searchObject.setClassId(typeId);
            searchObject.setPageIndex(pages);
            searchObject.setPageSize(20);
            searchObject.setIsShelves(true);
            searchObject.setSort(type);
            searchObject.setSearchType(1);
            String request = new Gson().toJson(searchObject);
            RequestBody request2 = new FormBody.Builder()
                    .add("userid", SpUtil.getStringValue(this, "loginid"))
                    .add("", request)
                    .build();
            OkHttpUtils.put()
                    .url(getString(R.string.root_url) + getString(R.string.catalogue) + "?userid=" + SpUtil.getStringValue(this, "loginid"))
                    .requestBody(request2)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(okhttp3.Call call, Exception e, int id) {
                            final Dialog dialog = new Login_MyDialog_Views(HomeListPageActivity.this, R.style.MyDialog);
                            dialog.setCancelable(false);
                            dialog.show();
                            new Login_MyDialog_Views(HomeListPageActivity.this, "网络连接失败，请连接网络！", "fail");
                            //延时自动消失dialog
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    dialog.dismiss();
                                }
                            }, 1000);
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            Log.e(TAG, "response:"+ response);
                            JsonObject jo = NetWorkUtil.sObject(response);
                            int code = jo.getAsJsonPrimitive("Code").getAsInt();
                            if (code == 0) {
                                JsonArray jsonArray = jo.getAsJsonArray("Data");
                                mSimpleProducts.clear();
                                for (JsonElement jsonElement : jsonArray) {
                                    mSimpleProducts.add(new Gson().fromJson(jsonElement, SimpleProduct.class));
                                    Log.e(TAG, new Gson().fromJson(jsonElement, SimpleProduct.class).toString());
                                }
                                mAdapter.notifyDataSetChanged();
                            }
                        }
                    });
        }
    }


    /**
     * Sends the same request as loadSortedByClass but without ClassId, whenever productName is
     * set. Every caller in this class makes it only when typeId is null, and the result replaces
     * the list.
     */
    private void loadSortedByKeyword(int type, final int pages) {
        if (productName != null){
            SearchObject searchObject = new SearchObject();
            searchObject.setKey(productName);
            searchObject.setPageIndex(pages);
            searchObject.setPageSize(20);
            searchObject.setSort(type);
            searchObject.setIsShelves(true);
            searchObject.setSearchType(1);
            String request = new Gson().toJson(searchObject);
            RequestBody request2 = new FormBody.Builder()
                    .add("userid", SpUtil.getStringValue(this, "loginid"))
                    .add("", request)
                    .build();

            OkHttpUtils.put()
                    .url(getString(R.string.root_url) + getString(R.string.catalogue) + "?userid=" + SpUtil.getStringValue(this, "loginid"))
                    .requestBody(request2)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(okhttp3.Call call, Exception e, int id) {
                            final Dialog dialog = new Login_MyDialog_Views(HomeListPageActivity.this, R.style.MyDialog);
                            dialog.setCancelable(false);
                            dialog.show();
                            new Login_MyDialog_Views(HomeListPageActivity.this, "网络连接失败，请连接网络！", "fail");
                            //延时自动消失dialog
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    dialog.dismiss();
                                }
                            }, 1000);
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            Log.e(TAG, "response:" + response);
                            JsonObject jo = NetWorkUtil.sObject(response);
                            int code = jo.getAsJsonPrimitive("Code").getAsInt();
                            if (code == 0) {
                                JsonArray jsonArray = jo.getAsJsonArray("Data");
                                mSimpleProducts.clear();
                                for (JsonElement jsonElement : jsonArray) {
                                    mSimpleProducts.add(new Gson().fromJson(jsonElement, SimpleProduct.class));
                                }
                                mAdapter.notifyDataSetChanged();
                            }
                        }
                    });
        }
    }

}
