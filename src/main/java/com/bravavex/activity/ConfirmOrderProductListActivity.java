/*
 * Shows the order product list screen by inflating its layout; it sets no listeners and loads no
 * data.
 */
package com.bravavex.activity;

import android.os.Bundle;

import com.bravavex.R;

public class ConfirmOrderProductListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_order_product_list);
    }
}
