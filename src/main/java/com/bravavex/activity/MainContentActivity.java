/*
 * Hosts four fragment pages in a paging view, with a radio group choosing the page. onCreate
 * registers with EventBus, starts the category request, looks up the views, builds the page list
 * and adapter, and then wires the radio listener. A successful category response fills the static
 * lists and tells the home fragment to show them. onStart and the EventBus handler switch pages
 * from a menu location held by MyApplication. The back key needs two presses within one second to
 * exit.
 */
package com.bravavex.activity;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.bravavex.R;
import com.bravavex.adapter.FollowShopAdapter;
import com.bravavex.adapter.MyAdapter;
import com.bravavex.beans.Indexclassify;
import com.bravavex.custom.GoLookEvent;
import com.bravavex.fragment.BaseContentFragment;
import com.bravavex.fragment.CartContentFragment;
import com.bravavex.fragment.CategoryContentFragment;
import com.bravavex.fragment.HomeContentFragment;
import com.bravavex.fragment.MyContentFragment;
import com.bravavex.utils.MyApplication;
import com.bravavex.utils.NetWorkUtil;
import com.bravavex.view.Login_MyDialog_Views;
import com.bravavex.view.NoScrollPage;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainContentActivity extends AppCompatActivity {

    private NoScrollPage vp_content;
    private RadioGroup radioGroup;
    private RadioButton rbMainContentHome;
    private RadioButton rbMainContentCategory;
    private RadioButton rbMainContentShopcart;
    private RadioButton rbMainContentPerscenter;
    private MyAdapter fragmentAdapter;
    /**
     * Top-level category names collected by the category response and then copied into toolsList.
     */
    private List<String> titleListLift = new ArrayList<>();
    private Gson gson = new Gson();
    /**
     * Top-level categories parsed from the response Data array. The list is static, so its values
     * outlive this activity instance.
     */
    public static List<Indexclassify> CategoryContentFragmentList = new ArrayList<>();
    /**
     * Second-level categories of every top-level entry, flattened into one list in response order.
     */
    public static List<Indexclassify> indexclassifies = new ArrayList<>();
    public static String[] toolsList;    // 分类tab标题
    /**
     * Static flag set by the first back press and reset by mHandler one second later; a second
     * press while it is true exits.
     */
    private static boolean isExit = false;// 用来判断是否退出
    public static final String TAG = "MainContentActivity";
    /**
     * Pages in adapter order: index i is page i and radio button i in setView. Index 0 must be the
     * HomeContentFragment that onResponse casts.
     */
    private List<BaseContentFragment> bcps = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_content);
        getSupportActionBar().hide();
        flag = getIntent().getIntExtra("num",0);
        // 订阅，相当于注册(一定要注册,否则不能接受消息事件)
        EventBus.getDefault().register(this);
        // NewWork only starts an asynchronous request. Its response handler relies on bcps, which
        // initData fills later in this method.
        NewWork();
        initView();

        initData();
        initEvent();

        vp_content.setOffscreenPageLimit(4);
    }

    /**
     * 延时退出
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Any message clears isExit. exit() sends one 1000 ms after the first back press,
            // which ends the window for a second press.
            isExit = false;

        }
    };

    /**
     * 实现返回键功能
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // For the back key, super.onKeyDown is not called; exit() decides what happens and false
        // is returned. Other keys get the default handling.
        boolean ret = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ret = false;
            exit();

        } else {
            ret = super.onKeyDown(keyCode, event);
        }

        return ret;
    }

    /**
     * 双击退出程序
     */
    private void exit() {
        // Example: a press at 0 ms sets isExit and schedules the reset for 1000 ms. A press at 600
        // ms finds it true and ends the process, while a press at 1500 ms starts over.
        if (!isExit) {// 之后点击两次才能退出程序
            isExit = true;
            Toast.makeText(this, "在按一次退出程序！", Toast.LENGTH_SHORT).show();
            mHandler.sendEmptyMessageDelayed(0, 1000);
        } else {
            finish();
            // System.exit(0) ends the whole process after finish(), not only this activity.
            System.exit(0);
        }
    }

    /**
     * 首页，分类二级列表，分类标题
     */
    private void NewWork() {
        // GET to root_url plus the Classification path with pid=1; the Data array holds top-level
        // categories, each with its children.
        OkHttpUtils
                .get()
                .url(getResources().getString(R.string.root_url) + getResources().getString(R.string.Classification))
                .addParams("pid", "1")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e(TAG, e + "验证错误");
                        // The error dialog cannot be cancelled by the user, and a Handler
                        // dismisses it after 2000 ms.
                        final Dialog dialog = new Login_MyDialog_Views(MainContentActivity.this,
                                R.style.MyDialog);
                        dialog.setCancelable(false);
                        dialog.show();
                        new Login_MyDialog_Views(MainContentActivity.this, "网络连接失败，请连接网络！", "fail");
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                dialog.dismiss();
                            }
                        }, 2000);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // A Code of 0 is the success case. Any other code leaves the lists,
                        // toolsList and the home page unchanged.
                        JsonObject object = NetWorkUtil.sObject(response);
                        JsonPrimitive primitive = object.getAsJsonPrimitive("Code");
                        int code = primitive.getAsInt();

                        if (code == 0) {
                            JsonArray array = object.getAsJsonArray("Data");
                            // Cleared first so a repeated response (a new start of this
                            // screen) replaces the categories instead of appending to them.
                            CategoryContentFragmentList.clear();
                            indexclassifies.clear();

                            // 二级列表，标题的集合
                            for (JsonElement indexclassify : array) {
                                CategoryContentFragmentList.add(gson.fromJson(indexclassify, Indexclassify.class));
                            }

                            // Example: two categories holding 3 and 2 children add two names to
                            // titleListLift and five entries to indexclassifies, in response
                            // order.
                            for (Indexclassify indexclassify : CategoryContentFragmentList) {
                                titleListLift.add(indexclassify.getName());
                                indexclassify.getId();
                                List<Indexclassify> subIndexclassifys = indexclassify.getSubIndexclassifys();

                                for (Indexclassify subIndexclassify : subIndexclassifys) {
                                    indexclassifies.add(subIndexclassify);
                                }

                            }
                            // toolsList is a fresh array sized to titleListLift and filled index
                            // by index, so it holds the same names in the same order.
                            toolsList = new String[titleListLift.size()];    // 标题集合

                            // 标题集合添加
                            for (int i = 0; i < titleListLift.size(); i++) {
                                toolsList[i] = titleListLift.get(i);
                            }
                            // The home page shows these lists; it was made before they came.
                            ((HomeContentFragment) bcps.get(0)).showCategories();
                        }
                    }
                });

    }

    /**
     * Holds the "num" intent extra read in onCreate, or 0 when the extra is missing.
     */
    int flag;

    @Override
    protected void onStart() {
        super.onStart();
        // The menu location is a one-shot request: "index", "cart" and "mycontent" select pages 0,
        // 2 and 3, and any other non-null value selects nothing. The value is set back to null so
        // a later onStart does not switch again.
        if (MyApplication.getInstance().getMenuLocation() != null) {
            if (MyApplication.getInstance().getMenuLocation().equals("index")) {
                setView(0);
            } else if (MyApplication.getInstance().getMenuLocation().equals("cart")) {
                setView(2);
            } else if (MyApplication.getInstance().getMenuLocation().equals("mycontent")) {
                setView(3);
            }
            MyApplication.getInstance().setMenuLocation(null);
        }

    }

    /**
     * 初始化view
     */
    private void initView() {
        vp_content = (NoScrollPage) findViewById(R.id.vp_main_content);

        radioGroup = (RadioGroup) findViewById(R.id.rg_main_menu);
        rbMainContentHome = (RadioButton) findViewById(R.id.rb_main_content_home);
        rbMainContentCategory = (RadioButton) findViewById(R.id.rb_main_content_category);
        rbMainContentShopcart = (RadioButton) findViewById(R.id.rb_main_content_shopcart);
        rbMainContentPerscenter = (RadioButton) findViewById(R.id.rb_main_content_perscenter);
    }

    View view;

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void setView(int num) {
        // num must be 0 to 3, because it indexes the id array and a larger value throws
        // ArrayIndexOutOfBoundsException. When the checked button changes, the radio listener from
        // initEvent applies the same page and highlight, which the switch below repeats.
        int textcorlor = getResources().getColor(R.color.bottom);
        radioGroup.check(new int[]{R.id.rb_main_content_home, R.id.rb_main_content_category,
                R.id.rb_main_content_shopcart, R.id.rb_main_content_perscenter}[num]);
        vp_content.setCurrentItem(num);
        // Each case first resets all tabs through initIcon and then gives the chosen button the
        // bottom color and its action icon. In the reverse order, the reset would erase the
        // highlight.
        switch (num) {
            case 0:
                initIcon();
                vp_content.setCurrentItem(0);
                rbMainContentHome.setTextColor(textcorlor);
                rbMainContentHome.setCompoundDrawablesRelativeWithIntrinsicBounds(null,
                        getResources().getDrawable(R.drawable.myhome_index_action), null, null);
                break;
            case 1:
                initIcon();
                vp_content.setCurrentItem(1);
                rbMainContentCategory.setTextColor(textcorlor);
                rbMainContentCategory.setCompoundDrawablesRelativeWithIntrinsicBounds(null,
                        getResources().getDrawable(R.drawable.search_action), null, null);
                break;
            case 2:
                initIcon();
                vp_content.setCurrentItem(2);
                rbMainContentShopcart.setCompoundDrawablesRelativeWithIntrinsicBounds(null,
                        getResources().getDrawable(R.drawable.shop_cart_action), null, null);
                rbMainContentShopcart.setTextColor(textcorlor);
                break;
            case 3:
                initIcon();
                vp_content.setCurrentItem(3);
                rbMainContentPerscenter.setTextColor(textcorlor);
                rbMainContentPerscenter.setCompoundDrawablesRelativeWithIntrinsicBounds(null,
                        getResources().getDrawable(R.drawable.personal_center_action), null, null);
                break;
        }

    }

    FollowShopAdapter.CancelAttentionShop mCancelAttentionShop;
    LinearLayout mRoot;
    /**
     * 收到事件后，按记录的菜单位置切换页面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void CartHomeEvent(GoLookEvent goLookEvent) {
        // Reuses onStart, so the event switches to the page named by the MyApplication menu
        // location and then clears it. With no location set, nothing changes.
        onStart();

    }

    /**
     * 初始化事件
     */
    private void initEvent() {

        // Maps the checked button id to pages 0 to 3, matching the order of bcps. The highlight
        // color is read once, when the listener is created.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            int color = getResources().getColor(R.color.bottom);
            @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.rb_main_content_home:
                        initIcon();
                        vp_content.setCurrentItem(0);
                        rbMainContentHome.setTextColor(color);
                        rbMainContentHome.setCompoundDrawablesRelativeWithIntrinsicBounds(null,
                                getResources().getDrawable(R.drawable.myhome_index_action), null, null);
                        break;
                    case R.id.rb_main_content_category:
                        initIcon();
                        vp_content.setCurrentItem(1);
                        rbMainContentCategory.setTextColor(color);
                        rbMainContentCategory.setCompoundDrawablesRelativeWithIntrinsicBounds(null,
                                getResources().getDrawable(R.drawable.search_action), null, null);
                        break;
                    case R.id.rb_main_content_shopcart:
                        initIcon();
                        vp_content.setCurrentItem(2);
                        rbMainContentShopcart.setCompoundDrawablesRelativeWithIntrinsicBounds(null,
                                getResources().getDrawable(R.drawable.shop_cart_action), null, null);
                        rbMainContentShopcart.setTextColor(color);
                        break;
                    case R.id.rb_main_content_perscenter:
                        initIcon();
                        vp_content.setCurrentItem(3);
                        rbMainContentPerscenter.setTextColor(color);
                        rbMainContentPerscenter.setCompoundDrawablesRelativeWithIntrinsicBounds(null,
                                getResources().getDrawable(R.drawable.personal_center_action), null, null);
                        break;
                }
            }
        });
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void initIcon() {
        // Puts every tab back to its plain icon and the titletext color, so only the tab a caller
        // restyles afterwards shows the highlight.
        int color = getResources().getColor(R.color.titletext);
        rbMainContentHome.setCompoundDrawablesRelativeWithIntrinsicBounds(null,
                getResources().getDrawable(R.drawable.myhome_index), null, null);
        rbMainContentHome.setTextColor(color);
        rbMainContentCategory.setCompoundDrawablesRelativeWithIntrinsicBounds(null,
                getResources().getDrawable(R.drawable.search), null, null);
        rbMainContentCategory.setTextColor(color);
        rbMainContentShopcart.setCompoundDrawablesRelativeWithIntrinsicBounds(null,
                getResources().getDrawable(R.drawable.shop_cart), null, null);
        rbMainContentShopcart.setTextColor(color);
        rbMainContentPerscenter.setCompoundDrawablesRelativeWithIntrinsicBounds(
                null, getResources().getDrawable(R.drawable.personal_center), null, null);
        rbMainContentPerscenter.setTextColor(color);
    }

    /**
     * 初始化数据,设置适配器
     */
    private void initData() {
        // This order defines the page indexes (0 HomeContentFragment, 1 CategoryContentFragment, 2
        // CartContentFragment, 3 MyContentFragment) used by setView, the radio listener and the
        // cast in onResponse.
        bcps.add(new HomeContentFragment());
        bcps.add(new CategoryContentFragment());
        bcps.add(new CartContentFragment());
        bcps.add(new MyContentFragment());

        // fragmentAdapter starts null, so the adapter is built and attached the first time
        // through.
        if (fragmentAdapter == null) {
            fragmentAdapter = new MyAdapter(getSupportFragmentManager(), bcps);
            vp_content.setAdapter(fragmentAdapter);
        }
        // With four pages, a limit of 4 keeps every page in memory instead of recreating it when
        // it is paged away.
        vp_content.setOffscreenPageLimit(4);
    }

    @Override
    protected void onDestroy() {
        // Pairs with the register call in onCreate, so EventBus no longer delivers events to this
        // destroyed activity.
        super.onDestroy();
        // 取消订阅
        EventBus.getDefault().unregister(this);
    }

}
