/*
 * Hosts the order list screen. Each onStart reads the "islogin" flag from SpUtil, binds the header
 * and then fills the fragment container. The logged-in case gets OrderListDataFragment, given the
 * launching Intent's extras, and the logged-out case gets OrderListNoLoginFragment. onResume hides
 * the soft keyboard if it is showing. Both the header back arrow and the hardware back key store
 * "mycontent" as the menu location on the application singleton and open MainContentActivity. The
 * search icon rereads the flag at click time and sends the user to search or to login.
 */
package com.bravavex.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bravavex.R;
import com.bravavex.beans.OrderListProduct;
import com.bravavex.fragment.OrderListDataFragment;
import com.bravavex.fragment.OrderListNoLoginFragment;
import com.bravavex.utils.Immersive;
import com.bravavex.utils.MyApplication;
import com.bravavex.utils.SpUtil;

import java.util.List;

/**
 * Extends AppCompatActivity directly, unlike the detail screens, which extend BaseActivity.
 */
public class OrderListActivity extends AppCompatActivity implements View.OnClickListener {

    private ImageView orderListBack;
    private TextView orderListTitle;
    private ImageView orderListSearch;
    private RelativeLayout orderListMessage;
    View view;

    private FrameLayout orderListFragment;
    /**
     * Defaults to false and is overwritten from preferences on every onStart.
     */
    private boolean isLogin = false;
    private List<OrderListProduct> mListProducts;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_list);
        Immersive.StatusBar2(this);

    }


    @Override
    protected void onResume() {
        super.onResume();
        // peekDecorView returns null while the window has no decor view yet, so the keyboard is
        // only hidden once one exists.
        View view = this.getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager   inputmanger = (InputMethodManager)this.getSystemService(Context.INPUT_METHOD_SERVICE);
            // Flag 0 means the keyboard is hidden whether it was opened explicitly or implicitly.
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reading the flag in onStart rather than onCreate means that returning from LoginActivity
        // shows the right fragment without recreating the activity.
        isLogin=SpUtil.getBooleanValue(this,"islogin");
        initViews();
        initEvent();

        FragmentManager manager=getSupportFragmentManager();
        if(isLogin){
            OrderListDataFragment orderListDataFragment = new OrderListDataFragment();
            if(getIntent()!=null){
                Bundle bundle = getIntent().getExtras();
                // getExtras returns null when the Intent has no extras. In that case the fragment
                // simply gets no arguments.
                orderListDataFragment.setArguments(bundle);
            }
            // replace removes any fragment already in the container, so repeated onStart calls
            // leave only the newest one.
            manager.beginTransaction().replace(R.id.order_list_fragment,orderListDataFragment).commit();
        }else {
            OrderListNoLoginFragment orderListNoLoginFragment = new OrderListNoLoginFragment();
            manager.beginTransaction().replace(R.id.order_list_fragment,orderListNoLoginFragment).commit();
        }

        if(getIntent() != null) {
            Bundle bundle = getIntent().getExtras();
            OrderListDataFragment orderListDataFragment = new OrderListDataFragment();
            orderListDataFragment.setArguments(bundle);

        }
    }
    
    private void initEvent() {
        orderListBack.setOnClickListener(this);
        orderListSearch.setOnClickListener(this);
    }
    private void initViews() {
        orderListBack = (ImageView) findViewById(R.id.order_list_back);
        orderListTitle = (TextView) findViewById(R.id.order_list_title);
        orderListSearch = (ImageView) findViewById(R.id.order_list_search);
        orderListMessage = (RelativeLayout) findViewById(R.id.order_list_message);
        orderListFragment = (FrameLayout) findViewById(R.id.order_list_fragment);
        
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.order_list_search:

                // The login state is read fresh here rather than from isLogin, so it reflects any
                // change since onStart.
                if (SpUtil.getBooleanValue(OrderListActivity.this, "islogin")){
                    Intent intent1 = new Intent(OrderListActivity.this,OrderListSearchActivity.class);
                    startActivity(intent1);
                }
                else {
                    Intent intent2 = new Intent(OrderListActivity.this,LoginActivity.class);
                    startActivity(intent2);
                }

                break;
            case R.id.order_list_back:
                // The menu location is set before startActivity, so it is already stored when
                // MainContentActivity is created.
                MyApplication.getInstance().setMenuLocation("mycontent");
                Intent intent = new Intent(OrderListActivity.this,MainContentActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is intercepted. Every other key goes straight to the superclass.
        if(keyCode==KeyEvent.KEYCODE_BACK){
            MyApplication.getInstance().setMenuLocation("mycontent");
            Intent intent = new Intent(OrderListActivity.this,MainContentActivity.class);
            startActivity(intent);
        }
        // The superclass still handles back as well, after MainContentActivity has been started.
        return super.onKeyDown(keyCode, event);
    }
}
