/*
 * Hosts a bank-card payment page in a WebView and returns the outcome to the caller through
 * setResult. onCreate reads tid, subscribes to EventBus, binds views and loads a URL built from
 * tid and the stored login id. The back arrow and the back key return "back" under the key back,
 * and a PayBankEvent returns its own flag. The bus subscription lasts until onDestroy.
 */
package com.bravavex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravavex.R;
import com.bravavex.custom.PayBankEvent;
import com.bravavex.utils.SpUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BankcardPayActivity extends BaseActivity {

    private ImageView titleLeft;
    private TextView titleName;
    private WebView bankcardPayWebview;
    private String tid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bankcard_pay);
        // If the extra is missing, tid stays null and the concatenation below writes the text null
        // into the query.
        if (getIntent() != null) {
            tid = getIntent().getStringExtra("tid");
        }
        EventBus.getDefault().register(this);
        initView();
        initData();
        initListeners();
        // Example: with tid 42 and loginid 7, the URL is the quick_pay string followed by
        // ?tid=42&uid=7.
        String url = getString(R.string.quick_pay) + "?tid=" + tid + "&uid=" + SpUtil.getStringValue(BankcardPayActivity.this,"loginid");

        bankcardPayWebview.loadUrl(url);

        // Loading the URL in this same view and returning true keeps link navigation inside this
        // WebView.
        bankcardPayWebview.setWebViewClient(new WebViewClient(){
            public boolean shouldOverrideUrlLoading(WebView view, String url){
                view.loadUrl(url);
                return true ;
            }
        });

        WebSettings mWebSettings = bankcardPayWebview.getSettings();
        mWebSettings.setJavaScriptEnabled(true);//设置WebView属性,运行执行js脚本
        mWebSettings.setSupportZoom(true);   //支持缩放
        mWebSettings.setBuiltInZoomControls(true);  //设置内置的缩放控件
        mWebSettings.setUseWideViewPort(true);
        mWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mWebSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
    }

    private void initData() {
        titleLeft.setImageResource(R.drawable.item_login_goback);
        titleName.setText("银行卡支付");
    }

    private void initView() {
        titleLeft = (ImageView) findViewById(R.id.title_left);
        titleName = (TextView) findViewById(R.id.title_name);
        bankcardPayWebview = (WebView) findViewById(R.id.bankcard_pay_webview);
    }

    private void initListeners(){
        titleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("back", "back");
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK){
            Intent intent = new Intent();
            intent.putExtra("back", "back");
            setResult(RESULT_OK, intent);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Runs on the main thread because it calls setResult and finish. The caller gets the event's
     * flag under the back key instead of the fixed value back.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void successEvent(PayBankEvent payBankEvent){
        Intent intent = new Intent();
        intent.putExtra("back", payBankEvent.getFlag());
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so a destroyed screen stops receiving bus
        // events.
        EventBus.getDefault().unregister(this);
    }
}
