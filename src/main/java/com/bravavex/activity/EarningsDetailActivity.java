/*
 * Shows one earnings record whose name, time and amount arrive as the string extras "idname",
 * "idtime" and "idmoney". onCreate stores the extras first, then initViews binds the four text
 * views before initData writes the values into them.
 */
package com.bravavex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bravavex.R;

public class EarningsDetailActivity extends BaseActivity {
    String idmoney;
    String idtime;
    String idname;
    TextView textView1;
    TextView textView2;
    TextView textView3;
    TextView textView4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_earnings_detail);
        //获取其它Activity传值
        Intent intent=getIntent();
        if(intent!=null){
            idmoney=intent.getStringExtra("idmoney");
            idtime=intent.getStringExtra("idtime");
            idname=intent.getStringExtra("idname");
        }
        initViews();
        // initData must follow initViews because it writes into the text views that initViews
        // looks up.
        initData();
    }

    private void initViews(){
        this.textView1=(TextView) findViewById(R.id.Earning_textView1);
        this.textView2=(TextView) findViewById(R.id.Earning_textView2);
        this.textView3=(TextView) findViewById(R.id.Earning_textView3);
        this.textView4=(TextView) findViewById(R.id.Earning_textView4);
    }

    private void initData(){
        textView1.setText(idname);
        textView2.setText(idtime);
        textView3.setText(idmoney);
        // The amount extra fills both the third and the fourth text view.
        textView4.setText(idmoney);

    }

    //点击退出
    public void detail_back(View view){
        // Closes the screen; it is public and takes a single View, the form Android needs for a
        // handler named in a layout's onClick attribute.
        this.finish();
    }
}
