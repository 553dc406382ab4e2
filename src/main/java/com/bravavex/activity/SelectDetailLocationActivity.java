/*
 * Shows a list of locations for choosing a detailed position. The list starts empty and is bound
 * to a SelectLocationAdapter created with a third argument of 1, and tapping any row opens
 * EditAddressActivity.
 */
package com.bravavex.activity;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.bravavex.R;
import com.bravavex.adapter.SelectLocationAdapter;
import com.bravavex.beans.AddressModel;
import com.bravavex.beans.LocationInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择位置
 */
public class SelectDetailLocationActivity extends BaseActivity {
    public static final String TAG = "SelectLoctionActivity";
    private ImageView addressGoBack;
    private EditText mapSearchContent;
    private RelativeLayout selectLocationSearch;
    private ListView selectLocationLv;
    private SelectLocationAdapter selectLocationAdapter;
    private List<LocationInfo> mLocationInfos;
    private AddressModel mAddressModel;
    private String city;
    private Location location;//当前定位地址


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_loction);
        selectLocationLv = (ListView) findViewById(R.id.select_location_lv);
        // Created before the adapter so both share one list; the adapter reads its rows from this
        // same list.
        mLocationInfos = new ArrayList<>();

        //创建位置列表适配器
        selectLocationAdapter = new SelectLocationAdapter(mLocationInfos, this, 1);
        //为ListView添加适配器
        selectLocationLv.setAdapter(selectLocationAdapter);
        // The tapped position is not used: every row starts the same EditAddressActivity without
        // extras, and this screen stays on the back stack.
        selectLocationLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(SelectDetailLocationActivity.this, EditAddressActivity.class);
                startActivity(intent);
            }
        });
    }
}
