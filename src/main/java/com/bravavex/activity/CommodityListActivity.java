/*
 * Shows a read-only list of every cart item passed to the screen in the launching Intent's "cart"
 * extra, with the item count in the title bar. onCreate calls initViews, initData and initEvent in
 * that order because initData and initEvent both use the views that initViews looks up. The
 * adapter is attached only after initData has filled mProductList. Tapping any row opens a dialog
 * with a fixed layout that its own button closes; the row tapped does not change what the dialog
 * shows.
 */
package com.bravavex.activity;

import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravavex.R;
import com.bravavex.adapter.CommodityListAdapter;
import com.bravavex.beans.CartInfo;
import com.bravavex.beans.CartModel;
import com.bravavex.beans.CartShop;
import com.bravavex.view.MyListView;

import java.util.ArrayList;
import java.util.List;

public class CommodityListActivity extends BaseActivity {
    private ImageView titleLeft;
    private TextView  titleName;
    private MyListView commodityListLv;
    private TextView titleRight;

    private List<CartInfo> mProductList;
    private CartModel mCartModel = new CartModel();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commodity_list);
        initViews(); //初始化ui
        initData(); //初始化数据
        initEvent(); //绑定监听事件

        // The adapter receives the list that initData has just filled, so the rows are present on
        // first draw.
        CommodityListAdapter listAdapter = new CommodityListAdapter(mProductList, CommodityListActivity.this);
        commodityListLv.setAdapter(listAdapter);
        commodityListLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The dialog is shown first and its window content is then replaced with the
                // custom layout; the transparent background lets the layout's own shape show
                // instead of the default dialog frame.
                AlertDialog alert = new AlertDialog.Builder(CommodityListActivity.this).create();
                alert.show();
                alert.getWindow().setContentView(R.layout.commodity_list_dialog);
                alert.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

                //确定
                alert.getWindow().findViewById(R.id.commodity_list_dialog_know).setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        alert.dismiss();
                    }
                });
            }
        });
    }

    private void initEvent() {
        //返回键
        titleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    private void initData() {
        titleLeft.setImageResource(R.drawable.item_login_goback);
        titleName.setText("商品清单");
        // When the Intent has no extras the list stays empty, and the title reads "共0件".
        mProductList = new ArrayList<CartInfo>();
        if (getIntent().getExtras() != null) {
            mCartModel = (CartModel) getIntent().getExtras().get("cart");

            //遍历数据拿到商品
            for (CartShop cartShop : mCartModel.getCartShopList()) {
                for (CartInfo cartInfo : cartShop.getCartInfos()) {
                    mProductList.add(cartInfo);
                }
            }
        }
        titleRight.setText("共" + mProductList.size() + "件");
    }

    private void initViews() {
        titleLeft = (ImageView) findViewById(R.id.title_left);
        titleName = (TextView) findViewById(R.id.title_name);
        titleRight = (TextView) findViewById(R.id.title_right);
        commodityListLv = (MyListView) findViewById(R.id.commodity_list_lv);
    }
}
