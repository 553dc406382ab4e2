/*
 * Title-bar screen with one WebView that shows either the help center or the about page, chosen by
 * the integer flag extra from the launching activity. The flag is read before the views are set
 * up, because initData uses it to pick both the title and the URL.
 */
package com.bravavex.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravavex.R;

/**
 * 关于我们的加载两个webview的界面
 */
public class AboutShowActivity extends BaseActivity {

    private ImageView titleLeft;
    private TextView titleName;
    private TextView titleRight;
    private WebView aboutWebview;
    /**
     * Defaults to 1, so the help center page loads when no flag extra is given.
     */
    private int flag=1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_show);
        if (getIntent() != null){
            // getIntExtra falls back to 1 here too, so a missing extra still gives the help page.
            flag = getIntent().getIntExtra("flag",1);
        }
        initViews();
        initData();
        initEvent();
    }

    private void initEvent() {
        titleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initData() {
        // JavaScript is switched on before loadUrl so the page scripts run on the first load.
        aboutWebview.getSettings().setJavaScriptEnabled(true);
        titleLeft.setImageResource(R.drawable.item_login_goback);
        // Only 1 and 2 are handled; any other flag leaves the title text unchanged and the WebView
        // empty.
        if(flag==1){
            titleName.setText("帮助中心");
            aboutWebview.loadUrl(getString(R.string.help_url) + "/help/list/0");
        }else if(flag==2){
            titleName.setText("关于我们");
            aboutWebview.loadUrl(getString(R.string.help_url) + "/help/detail/50029");
        }

    }

    private void initViews() {
        titleLeft = (ImageView) findViewById(R.id.title_left);
        titleName = (TextView) findViewById(R.id.title_name);
        titleRight = (TextView) findViewById(R.id.title_right);
        aboutWebview = (WebView) findViewById(R.id.about_webview);
    }
}
