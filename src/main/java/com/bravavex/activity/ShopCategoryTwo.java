/*
 * Shows the subcategories of the category picked in ShopCategory, and opens HomeShopActivity for
 * the one tapped. onCreate binds views, creates mList and wires listeners before it reads the
 * intent. It then copies each child from the received category's PidListCusClass into mList and
 * attaches the adapter. A tap passes the chosen child's id, the shop id and the int 22 under
 * "flag".
 */
package com.bravavex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bravavex.R;
import com.bravavex.adapter.ShopCatagoryTwoAdapter;
import com.bravavex.view.SimpleCusClass;

import java.util.ArrayList;
import java.util.List;

public class ShopCategoryTwo extends  BaseActivity{
    TextView  mTextView;
    ListView mListView;
    RelativeLayout mRelativeLayout;
    /**
     * mList holds the rebuilt rows shown in the list; PidListCusClass is the child list taken from
     * the received category.
     */
    List<SimpleCusClass> mList,PidListCusClass;
    ShopCatagoryTwoAdapter msShopCatagoryTwoAdapter;
    SimpleCusClass  simpleCusClass;
    /**
     * CusClassId2 ends up holding the id of the last child, and CusClassId holds the parent's id.
     */
    String   CusClassId2,CusClassId,shopid;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_category_two);
        initView();
        initData();
        initListeners();
        Intent intent=getIntent();
        if(intent!=null){
            // The "data" extra is the SimpleCusClass sent by ShopCategory, and its name becomes
            // the header text.
            SimpleCusClass  mSimpleCusClass=(SimpleCusClass)intent.getSerializableExtra("data");
            String name=mSimpleCusClass.getName();
            CusClassId=mSimpleCusClass.getCusClassId();
            PidListCusClass=mSimpleCusClass.getPidListCusClass();
            shopid=intent.getStringExtra("shopid");
            mTextView.setText(name);
        }
        // Each child is rebuilt with the three-argument constructor from its id, its name and its
        // own child list.
        for (SimpleCusClass objects  : PidListCusClass) {
            simpleCusClass= new SimpleCusClass(objects.getCusClassId(),objects.getName(),objects.getPidListCusClass());
            mList.add(simpleCusClass);
        }
       // A null here means the child list was empty, so no child id is kept.
       if(simpleCusClass!=null){
            CusClassId2=simpleCusClass.getCusClassId();
        }
        msShopCatagoryTwoAdapter =new ShopCatagoryTwoAdapter(this,mList);
        mListView.setAdapter(msShopCatagoryTwoAdapter);
        msShopCatagoryTwoAdapter.notifyDataSetChanged();
    }
    private void initListeners() {
             mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                 @Override
                 public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                     Intent   intent=new Intent(ShopCategoryTwo.this,HomeShopActivity.class);
                     intent.putExtra("CusClassId2",mList.get(position).getCusClassId());
                     intent.putExtra("shopid",shopid);
                     // The flag is put as an int, not a string, so the receiver must read it as an
                     // int.
                     intent.putExtra("flag",22);
                     startActivity(intent);
                 }
             });
        mRelativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               finish();
            }
        });
           }
    private void initView() {
        mTextView=(TextView) findViewById(R.id.ShopCategoryTwo_TextView);
        mListView=(ListView)findViewById(R.id.shop_category_ListViewTwo);
        mRelativeLayout =(RelativeLayout)findViewById(R.id.Shop_CateGory_RelativeLayout);
    }
    private void initData() {
        mList=new ArrayList<>();
    }
    public void  shop_category_back(View view){
        finish();
    }
}
