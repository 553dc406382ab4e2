/*
 * About-us screen that wires the title bar, share, statement, help and rating rows to click
 * handling, and in onCreate also fires one PUT request built from a fixed search query. The query
 * object is serialized with Gson and sent as a form body to the catalogue endpoint, tagged with
 * the stored login id. A failed request shows a non-cancelable dialog that closes itself after two
 * seconds; a successful reply is only logged. The help and rating rows both open AboutShowActivity
 * and differ only in the integer extra they pass.
 */
package com.bravavex.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.bravavex.R;
import com.bravavex.beans.SearchObject;
import com.bravavex.utils.SpUtil;
import com.bravavex.view.Login_MyDialog_Views;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.RequestBody;

/**
 * 关于我们模块
 */
public class AboutActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Log tag for both outcomes of the request sent from onCreate.
     */
    public static final String TAG = "AboutActivty";
    private ImageView aboutTitleLeft;
    private TextView aboutTitleName;
    private ImageView aboutShare;
    private TextView aboutVersion;
    private LinearLayout aboutDeclare;
    private RelativeLayout aboutUseHelp;
    private RelativeLayout aboutEvaluate;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        // initViews must run before initEvents, because initEvents attaches listeners to the
        // fields that initViews fills; reversing them would call setOnClickListener on null.
        initViews();
        initData();
        initEvents();

        // Every search parameter is fixed here: key, class id, first page, ten items per page,
        // sort 0 and search type 2.
        SearchObject so =new SearchObject();
        so.setKey("Apple");
        so.setClassId("vduH4L");
        so.setPageIndex(1);
        so.setPageSize(10);
        so.setSort(0);
        so.setSearchType(2);


        Gson gson=new Gson();
        String json=gson.toJson(so);


        // The whole JSON string travels as the value of one form field rather than as a JSON body.
        RequestBody body = new FormBody.Builder()
                //映射关系
                .add("",json)
                .build();

        // The user id is read from shared preferences under the key loginid and appended to the
        // URL as the userid query parameter.
        OkHttpUtils
                .put()
                .url(getString(R.string.root_url) + getString(R.string.catalogue)+"?userid="+ SpUtil.getStringValue(AboutActivity.this,"loginid"))
                .requestBody(body)
                .build().execute(new StringCallback() {

            // Because setCancelable(false) blocks the back key from closing the dialog, the
            // delayed runnable below is the only thing that dismisses it, 2000 ms after it
            // appears.
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e(TAG,"e:"+e);

                final View view = LayoutInflater.from(AboutActivity.this).inflate(R.layout.activity_about, null);
                view.setClickable(false);

                final Dialog dialog = new Login_MyDialog_Views(AboutActivity.this, R.style.MyDialog);
                dialog.setCancelable(false);
                dialog.show();

                new Login_MyDialog_Views(AboutActivity.this, "网络连接失败", "fail");

                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        dialog.dismiss();
                        view.setClickable(true);
                    }
                }, 2000);
            }

            // The reply is written to the error log level and not parsed, so nothing on screen
            // depends on it.
            @Override
            public void onResponse(String response, int id) {

                Log.e(TAG,"response:"+response);

            }
        });


    }



    private void initEvents() {
        aboutTitleLeft.setOnClickListener(this);
        aboutShare.setOnClickListener(this);
        aboutDeclare.setOnClickListener(this);
        aboutUseHelp.setOnClickListener(this);
        aboutEvaluate.setOnClickListener(this);
    }

    private void initData() {

    }

    private void initViews() {
        aboutTitleLeft = (ImageView) findViewById(R.id.about_title_left);
        aboutTitleName = (TextView) findViewById(R.id.about_title_name);
        aboutShare = (ImageView) findViewById(R.id.about_share);
        aboutVersion = (TextView) findViewById(R.id.about_version);
        aboutDeclare = (LinearLayout) findViewById(R.id.about_declare);
        aboutUseHelp = (RelativeLayout) findViewById(R.id.about_use_help);
        aboutEvaluate = (RelativeLayout) findViewById(R.id.about_evaluate);
    }

    /**
     * The two rows that open AboutShowActivity pass flag 1 for the help center page and flag 2 for
     * the about page; share and statement only show a short toast.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.about_title_left:
                finish();
                break;
            case R.id.about_share:
                Toast.makeText(AboutActivity.this,"分享",Toast.LENGTH_SHORT).show();
                break;
            case R.id.about_declare:
                Toast.makeText(AboutActivity.this,"声明",Toast.LENGTH_SHORT).show();
                break;
            case R.id.about_use_help:
                Intent intent_1=new Intent(AboutActivity.this,AboutShowActivity.class);
                intent_1.putExtra("flag",1);
                startActivity(intent_1);
                break;
            case R.id.about_evaluate:
                Intent intent_2=new Intent(AboutActivity.this,AboutShowActivity.class);
                intent_2.putExtra("flag",2);
                startActivity(intent_2);
                break;
        }
    }
}
