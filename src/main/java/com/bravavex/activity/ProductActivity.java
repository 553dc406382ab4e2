/*
 * Shows one product as three swipeable pages (commodity, details, evaluate) whose position stays
 * in sync with a three-button RadioGroup in both directions. onCreate reads a launch flag to pick
 * which serializable product object to load, binds views, builds the pages through initData, then
 * attaches listeners. A ShopProductEvent posted on EventBus swaps the product id and rebuilds all
 * three pages. A top-right popup menu opens other screens, sending the collection and footprint
 * entries to login when the stored "islogin" value is false.
 */
package com.bravavex.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.jude.rollviewpager.RollPagerView;
import com.bravavex.R;
import com.bravavex.adapter.MyAdapter;
import com.bravavex.beans.FullProduct;
import com.bravavex.beans.ProductsByUseClass;
import com.bravavex.beans.SimpleProduct;
import com.bravavex.custom.ShopProductEvent;
import com.bravavex.fragment.CommodityFragment;
import com.bravavex.fragment.DetailsFragment;
import com.bravavex.fragment.EvaluateFragment;
import com.bravavex.utils.Immersive;
import com.bravavex.utils.MyApplication;
import com.bravavex.utils.SpUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 商品详情
 */
public class ProductActivity extends AppCompatActivity implements CommodityFragment.CommodityListener, CommodityFragment.SetPosition {

    public static final String TAG = "ProductActivity";
    ImageView mImageView1;
    ImageView mImageView2;
    MyAdapter mAdapter;
    List<Fragment> mList;
    RollPagerView mRollPagerView;
    View view;
    ImageView mProint;
    RadioGroup mRadioGroup;
    ViewPager mViewPager;
    CommodityFragment mCommodityFragment;
    DetailsFragment mDetailsFragment;
    EvaluateFragment mEvaluateFragment;
    FragmentManager mFragmentManager;
    FragmentTransaction mFragmentTransaction;
    RelativeLayout mRelativeLayout;
    RadioButton mButton;
    /**
     * Launch mode from the "flag" extra: 100 and 101 carry a SimpleProduct under "simpleproduct",
     * 1022 a ProductsByUseClass under "productsByUseClass"; any other value, including the default
     * 0, loads neither, so the fragments are created without arguments.
     */
    private int flag;

    private ProductsByUseClass productsByUseClass;
    private String proId;
    private Gson gson = new Gson();
    private PopupWindow popupWindow = null;
    private ImageView securityMoreImage;
    private ImageView securityTopArrow;
    private ViewPager productViewpager;
    private SimpleProduct mSimpleProduct;
    private FullProduct mFullProduct;
    private String pId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product);
        Immersive.StatusBar2(this);
        // Paired with the unregister in onDestroy; without this registration shopEventBus is never
        // delivered.
        EventBus.getDefault().register(this);
        Intent intent = getIntent();
        if (intent != null){
            flag = intent.getIntExtra("flag", 0);
            if (flag == 101){
                mSimpleProduct = (SimpleProduct) intent.getSerializableExtra("simpleproduct");
            }else if (flag == 1022){
                productsByUseClass = (ProductsByUseClass) intent.getSerializableExtra("productsByUseClass");
            } else if(flag == 100) {
                mSimpleProduct = (SimpleProduct) intent.getSerializableExtra("simpleproduct");
            }
        }
        // initView must run first because initData and initListeners both dereference the views it
        // assigns.
        initView();
        initData();
        initListeners();
        // Runs after initListeners so the page-change listener also checks the third radio button
        // when flag 100 opens the evaluate page directly.
        if (flag == 100){
            mViewPager.setCurrentItem(2);
        }
    }

    /**
     * Delivered on the main thread because initData replaces the ViewPager adapter, which must
     * happen on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void shopEventBus(ShopProductEvent shopProductEvent) {
        // Only a SimpleProduct launch gets the new id; a ProductsByUseClass launch is rebuilt with
        // its unchanged object.
        if (mSimpleProduct != null) {
            mSimpleProduct.setId(shopProductEvent.message);
        }
        // Creates three new fragments and a new adapter, so the pages restart from their arguments
        // rather than keeping earlier state.
        initData();
    }

    /**
     * 创建三个fragment，传入商品参数并设置到ViewPager
     */
    private void initData() {
        // List order fixes page indices: 0 commodity, 1 details, 2 evaluate, which resetViewPager,
        // setFragment and setPosition all rely on.
        mList = new ArrayList<>();
        mCommodityFragment = new CommodityFragment();
        mDetailsFragment = new DetailsFragment();
        mEvaluateFragment = new EvaluateFragment();

        if (mSimpleProduct != null) {
            // One Bundle instance is shared by all three fragments; its key tells them which
            // product type they received.
            Bundle mBundle = new Bundle();
            mBundle.putSerializable("simpleproduct", mSimpleProduct);
            mCommodityFragment.setArguments(mBundle);
            mDetailsFragment.setArguments(mBundle);
            mEvaluateFragment.setArguments(mBundle);
        }
        // The flags set only one of the two objects, so at most one of these blocks normally
        // supplies arguments.
        if (productsByUseClass != null) {
            Bundle mBundle = new Bundle();
            mBundle.putSerializable("productsByUseClass", productsByUseClass);
            mCommodityFragment.setArguments(mBundle);
            mDetailsFragment.setArguments(mBundle);
            mEvaluateFragment.setArguments(mBundle);
        }
        mList.add(mCommodityFragment);
        mList.add(mDetailsFragment);
        mList.add(mEvaluateFragment);
        mFragmentManager = getSupportFragmentManager();
        mAdapter = new MyAdapter(mFragmentManager, mList);
        mViewPager.setAdapter(mAdapter);
    }

   /**
    * Only looks up views; nothing here reads the product or attaches listeners.
    */
   private void initView() {
        mProint = (ImageView) findViewById(R.id.product_point);
        mRadioGroup = (RadioGroup) findViewById(R.id.radioGroup);
        mButton = (RadioButton) findViewById(R.id.product_radioButton2);
        mViewPager = (ViewPager) findViewById(R.id.product_viewPage);
        //添加popupwindow点击事件
        mImageView2 = (ImageView) findViewById(R.id.product_list_two);
        securityTopArrow = (ImageView) findViewById(R.id.product_top_arrow);
        mRelativeLayout = (RelativeLayout) findViewById(R.id.product_list);
        productViewpager = (ViewPager) findViewById(R.id.product_viewpager);
    }
    private  void initListeners(){
        if (SpUtil.getBooleanValue(this, "islogin")) {
            mProint.setVisibility(View.GONE);
        } else {
            mProint.setVisibility(View.GONE);
        }

        mImageView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopupWindow2();
            }
        });
        //RadioGroup点击监听
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                resetViewPager(checkedId);
            }
        });
        //ViewPager页面滑动切换事件的监听
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                resetRadioButton(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

      /**
      * 右上角菜单PopupWindow
      */
    private void showPopupWindow2() {
        // Each tap builds a new popup from a freshly inflated layout; the popup field is cleared
        // on every dismissal path so the next tap starts over.
        View mPopupView = LayoutInflater.from(this).inflate(R.layout.product_popupwindow, null);
        View parent = LayoutInflater.from(this).inflate(R.layout.activity_product, null);
        // The content view takes focus so the back key reaches the key listener below, which hides
        // the arrow before dismissing.
        mPopupView.setFocusable(true);
        mPopupView.setFocusableInTouchMode(true);
        // Fixed width of 320 pixels; the last argument makes the window focusable so it receives
        // key events.
        popupWindow = new PopupWindow(mPopupView, 320, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        securityTopArrow.setVisibility(View.VISIBLE);
        int[] location = new int[2];
        // Reads the arrow's window position after making it visible; the popup is placed relative
        // to it, e.g. an arrow at (900, 60) puts the popup's top-left at (710, 76).
        securityTopArrow.getLocationInWindow(location);

        mPopupView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    securityTopArrow.setVisibility(View.INVISIBLE);
                    popupWindow.dismiss();
                    popupWindow = null;
                    return true;
                }
                return false;
            }
        });
        popupWindow.setFocusable(true);
        // A background drawable lets outside touches dismiss the popup, which routes through
        // onDismiss to hide the arrow and clear the field.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                securityTopArrow.setVisibility(View.INVISIBLE);
                popupWindow = null;
            }
        });
        popupWindow.update();
        popupWindow.showAtLocation(parent, Gravity.TOP | Gravity.LEFT, location[0] - 190, location[1] + 16);

        mPopupView.findViewById(R.id.product_popupwindow_index).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(ProductActivity.this, MainContentActivity.class);
                        // Tells the application singleton which menu page MainContentActivity
                        // should show before starting it.
                        MyApplication.getInstance().setMenuLocation("index");
                        startActivity(intent);
                        securityTopArrow.setVisibility(View.INVISIBLE);
                        popupWindow.dismiss();
                        popupWindow = null;
                    }
                });
        mPopupView.findViewById(R.id.product_popupwindow_search).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(ProductActivity.this, SearchActivity.class);
                        startActivity(intent);
                        securityTopArrow.setVisibility(View.INVISIBLE);
                        popupWindow.dismiss();
                        popupWindow = null;
                    }
                });

        mPopupView.findViewById(R.id.product_popupwindow_love).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent;
                        // Collection needs a logged-in user; otherwise LoginActivity opens
                        // instead, and the popup closes either way.
                        if (SpUtil.getBooleanValue(ProductActivity.this, "islogin")) {
                            intent = new Intent(ProductActivity.this, CommodityCollectionActivity.class);
                            intent.putExtra("flag",0);
                            startActivity(intent);
                        } else {
                            intent = new Intent(ProductActivity.this, LoginActivity.class);
                            startActivity(intent);
                        }
                        securityTopArrow.setVisibility(View.INVISIBLE);
                        popupWindow.dismiss();
                        popupWindow = null;
                    }
                });
        mPopupView.findViewById(R.id.product_popupwindow_foot).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent;
                        // Same login check as the collection entry, leading to FootPrintActivity
                        // or LoginActivity.
                        if (SpUtil.getBooleanValue(ProductActivity.this, "islogin")) {
                            intent = new Intent(ProductActivity.this, FootPrintActivity.class);
                            startActivity(intent);
                        } else {
                            intent = new Intent(ProductActivity.this, LoginActivity.class);
                            startActivity(intent);
                        }
                        securityTopArrow.setVisibility(View.INVISIBLE);
                        popupWindow.dismiss();
                        popupWindow = null;
                    }
                });
    }

    //设置RadioGroup点击后的ViewPager跟着发生的变化的事件
    private void resetViewPager(int checkedId) {
        // Maps the three button ids to page indices 0 to 2; any other id leaves the pager where it
        // is.
        switch (checkedId) {
            case R.id.product_radioButton1:
                mViewPager.setCurrentItem(0);
                break;
            case R.id.product_radioButton2:
                mViewPager.setCurrentItem(1);
                break;
            case R.id.product_radioButton3:
                mViewPager.setCurrentItem(2);
                break;
        }
    }

    //滑动页面中RadioButton跟随滑动变化
    private void resetRadioButton(int position) {
        // Assumes the RadioGroup's children are exactly the three RadioButtons in page order,
        // since the page index is used as the child index and cast.
        RadioButton childAt = (RadioButton) mRadioGroup.getChildAt(position);
        childAt.setChecked(true);
    }

    //返回
    public void back(View view) {
        finish();
    }

    //跳转至详情Fragment
    @Override
    public void setFragment() {
        mViewPager.setCurrentItem(1);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    //无动画切换至详情Fragment
    @Override
    public void setPosition(int position) {
        // Ignores the position argument and jumps straight to page 1 without animation, then makes
        // the second tab clickable.
        mViewPager.setCurrentItem(1,false);
        mButton.setClickable(true);
    }

    //实现多级返回
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first hides the image pager while it is shown; only when it is hidden does the
        // default key handling run.
        if (keyCode == KeyEvent.KEYCODE_BACK && productViewpager.isShown()) {
            productViewpager.setVisibility(View.GONE);
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
