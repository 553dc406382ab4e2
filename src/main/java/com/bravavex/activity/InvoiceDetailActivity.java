/*
 * Shows a read-only summary of one invoice. Its type and title come from the launching intent's
 * type and title string extras and are written into two text views, under a title bar whose left
 * icon closes the screen.
 */
package com.bravavex.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravavex.R;

public class InvoiceDetailActivity extends BaseActivity {

    private ImageView titleLeft;
    private TextView titleName;
    private TextView titleRight;
    private TextView invoiceDetailType;
    private TextView invoiceDetailName;
    private String invoiceType;
    private String invoiceTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_detail);
        // Both fields stay null when there is no intent.
        if (getIntent()!=null){
            invoiceType = getIntent().getStringExtra("type");
            invoiceTitle = getIntent().getStringExtra("title");
        }
        initViews();
        titleLeft.setImageResource(R.drawable.item_login_goback);
        titleName.setText("发票详情");
        titleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Appending an empty string turns a missing extra into the text null instead of passing
        // null to setText.
        invoiceDetailType.setText(invoiceType+"");
        invoiceDetailName.setText(invoiceTitle+"");

    }

    private void initViews() {
        titleLeft = (ImageView) findViewById(R.id.title_left);
        titleName = (TextView) findViewById(R.id.title_name);
        titleRight = (TextView) findViewById(R.id.title_right);
        invoiceDetailType = (TextView) findViewById(R.id.invoice_detail_type);
        invoiceDetailName = (TextView) findViewById(R.id.invoice_detail_name);
    }
}
