/*
 * Lets the user pick a detailed address within a province and city passed in the intent. A tapped
 * list entry posts an AddressMsgEvent on the default EventBus with the province, the city and the
 * part of its detail address after the last "市", then opens EditAddressActivity. The back icon
 * finishes the screen; the Go area and the Enter key both call search. initData must run before
 * initEvent, because the adapter is built from mLocationInfos, which starts empty.
 */
package com.bravavex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.bravavex.R;
import com.bravavex.adapter.SelectLocationAdapter;
import com.bravavex.beans.LocationInfo;
import com.bravavex.custom.AddressMsgEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SearchLocationActivity extends BaseActivity implements View.OnClickListener {
    public static final String TAG = "SearchLocationActivity";

    private List<LocationInfo> mLocationInfos;
    private ImageView searchLocationBack;
    private EditText searchLocationContent;
    private RelativeLayout searchGo;
    private SelectLocationAdapter selectLocationAdapter;
    private ListView searchLocationLv;
    private String province;//省
    private String city;//市

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seach_location);
        // The intent must carry extras with "city" and "province"; both are read directly from the
        // bundle.
        Bundle bundle = getIntent().getExtras();
        city = bundle.getString("city");
        province = bundle.getString("province");
        Log.e(TAG, province + city);
        initView();
        initData();
        initEvent();
    }

    /**
     * 事件
     */
    private void initEvent() {

        searchLocationBack.setOnClickListener(this);
        searchGo.setOnClickListener(this);
        searchLocationContent.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                switch (keyCode) {
                    case KeyEvent.KEYCODE_ENTER:
                        // Acting only on ACTION_UP makes one Enter press trigger one search, not
                        // one for key-down and one for key-up.
                        if (event.getAction() == KeyEvent.ACTION_UP) {
                            search();
                        }
                        break;
                    default:
                        break;
                }
                // Returning false lets the EditText still handle the Enter key itself.
                return false;
            }
        });
        //listview
        selectLocationAdapter = new SelectLocationAdapter(mLocationInfos, this, 0);
        searchLocationLv.setAdapter(selectLocationAdapter);
        searchLocationLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(android.widget.AdapterView<?> adapterView, View view, int position, long l) {
                Toast.makeText(SearchLocationActivity.this, "详细地址：" + mLocationInfos.get(position).getDetailLoc(), Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(SearchLocationActivity.this, EditAddressActivity.class);
                // Example: "广东省深圳市南山区" has its last "市" before "南山区", so that tail is sent. With
                // no "市", lastIndexOf gives -1, plus one is 0, and the whole detail address is
                // sent.
                EventBus.getDefault().post(new AddressMsgEvent(province, city, mLocationInfos.get(position).getDetailLoc().substring(mLocationInfos.get(position).getDetailLoc().lastIndexOf("市") + 1)));
                startActivity(intent);
            }
        });

    }

    /**
     * 数据
     */
    private void initData() {
        mLocationInfos = new ArrayList<LocationInfo>();

    }

    /**
     * 初始化视图
     */
    private void initView() {
        searchLocationBack = (ImageView) findViewById(R.id.search_location_back);
        searchLocationContent = (EditText) findViewById(R.id.search_location_content);
        searchGo = (RelativeLayout) findViewById(R.id.search_go);
        searchLocationLv = (ListView) findViewById(R.id.search_location_lv);
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            //返回
            case R.id.search_location_back:
                finish();
                break;
            //GO
            case R.id.search_go:
                search();
                break;
        }
    }

    /**
     * Posts the log call to the UI thread, so it can be called from any thread.
     */
    protected void printResult(final String result) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.e(TAG, result);
            }
        });
    }


    /**
     * 搜索
     */
    private void search() {
        // Trimming drops leading and trailing spaces the user typed.
        String keyword = searchLocationContent.getText().toString().trim();

    }


}
