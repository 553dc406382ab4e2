package com.bravavex.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.bravavex.R;
import com.bravavex.fragment.CommodityShopFragment;
import com.bravavex.fragment.ShopFragment;

/**
 * 收藏：flag 0 显示收藏的商品（CommodityShopFragment），flag 1 显示收藏的店铺（ShopFragment）
 */
public class CommodityCollectionActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commodity_collection);
        getSupportActionBar().hide();
        TextView title = (TextView) findViewById(R.id.commodity_collection_title);
        if (getIntent().getIntExtra("flag", 0) == 1) {
            title.setText("收藏的店铺");
            getSupportFragmentManager().beginTransaction().replace(R.id.commodity_collection_layout, new ShopFragment()).commit();
        } else {
            title.setText("收藏的商品");
            getSupportFragmentManager().beginTransaction().replace(R.id.commodity_collection_layout, new CommodityShopFragment()).commit();
        }
    }

    //返回
    public void back(View view) {
        finish();
    }
}
