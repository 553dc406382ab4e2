/*
 * Shows the logistics screen. The views are looked up first, then the title bar gets a back icon
 * and title text, and the back icon finishes the activity. onCreate then fills the message
 * container with inflated entry layouts that get no data from code.
 */
package com.bravavex.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravavex.R;

public class LogisticsActivity extends BaseActivity implements View.OnClickListener {

    private ImageView titleLeft;
    private TextView titleName;
    private TextView logisticsOrderNumber;
    private TextView logisticsCompany;
    private TextView logisticsCompanyNumber;
    private LinearLayout logisticsMessageContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logistics);
        // initViews must run first, because initData and initEvent dereference the fields it
        // assigns.
        initViews();
        initData();
        initEvent();

        LayoutInflater inflater = LayoutInflater.from(this);

        // Entries are added in the order last, four middle, first. Inflating with a null parent
        // means the root layout params in each XML are not applied, and addView supplies default
        // ones.
        View lastitem = inflater.inflate(R.layout.logistics_last_item,null);
        logisticsMessageContainer.addView(lastitem);
        for (int i = 0;i< 4;i++){
            View midItem = inflater.inflate(R.layout.logistics_mid_item,null);
            logisticsMessageContainer.addView(midItem);
        }
        View firstItem = inflater.inflate(R.layout.logistics_first_item,null);
        logisticsMessageContainer.addView(firstItem);
    }

    private void initEvent() {
        titleLeft.setOnClickListener(this);
    }

    private void initData() {
        titleLeft.setImageResource(R.drawable.item_login_goback);
        titleName.setText("查看物流");
    }

    private void initViews() {
        titleLeft = (ImageView) findViewById(R.id.title_left);
        titleName = (TextView) findViewById(R.id.title_name);
        logisticsOrderNumber = (TextView) findViewById(R.id.logistics_order_number);
        logisticsCompany = (TextView) findViewById(R.id.logistics_company);
        logisticsCompanyNumber = (TextView) findViewById(R.id.logistics_company_number);
        logisticsMessageContainer = (LinearLayout) findViewById(R.id.logistics_message_container);
    }

    @Override
    public void onClick(View v) {
        // Only the back icon is given this listener, so title_left is the one case handled.
        switch (v.getId()){
            case R.id.title_left:
                finish();
                break;
        }
    }
}
