/*
 * Common base screen for subclasses. onCreate removes the title bar, applies status bar styling,
 * locks portrait orientation, starts the network-watching service and records current connectivity
 * in the static isConnected flag.
 */
package com.bravavex.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Window;
import android.widget.LinearLayout;

import com.bravavex.R;
import com.bravavex.utils.Immersive;
import com.bravavex.utils.NetWorkStateService;

public class BaseActivity extends Activity {
    private Context mContext;
    private LinearLayout contentLayout;
    /**
     * Static, so one value is shared across all screens, and each BaseActivity onCreate overwrites
     * it with the check made at that moment.
     */
    public static boolean isConnected;//判断网络是否连接
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_base);
        mContext=this;

        Immersive.StatusBar2(this);
        //禁止屏幕旋转
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        //启动网络监听
        Intent intent = new Intent(BaseActivity.this, NetWorkStateService.class);
        intent.setAction("com.bravavex.utils.NetWorkStateService");
        startService(intent);
        if(!NetWorkStateService.isNetworkAvailable(BaseActivity.this)){
            //判断网络是否连接
            isConnected = false;
        }else{
            isConnected=true;
        }
    }

}
