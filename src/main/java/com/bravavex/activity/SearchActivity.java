/*
 * Shows the search history and starts product searches. History lives in the "ssun" preferences
 * under "key" as one string of terms joined by "&", newest first; initData splits it into
 * mProducts for the list, and onResume re-runs it so the list reflects writes made elsewhere.
 * Tapping a history row or the search text opens HomeListPageActivity (flag 11 with the
 * SearchData2, flag 10 with "keyname") only when SpUtil reports "islogin"; otherwise LoginActivity
 * opens. initView must run before initData, which sets the adapter on mListView2, and mProducts
 * must exist before initData fills it.
 */
package com.bravavex.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bravavex.R;
import com.bravavex.adapter.SearchAdapter2;
import com.bravavex.beans.SearchData2;
import com.bravavex.utils.SpUtil;
import com.bravavex.view.Login_MyDialog_Views;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity{
    private String productName;
    private LayoutInflater inflater;
    private Context mContext;
    private String[] mImgIds;
    private int type = 0;
    private int pages = 1;
    private LayoutInflater mInflater;
    private List<String> dataList = new ArrayList<String>();
    EditText mEditText;
    TextView mTextView;
    ListView mListView1;
    ListView mListView2;
    GridView mGridView;
    LinearLayout mLinearLayout;
    Button mButton;
    SharedPreferences mSharedPreferences;
    String key,searchText,itemPosition,mString;
    List<SearchData2> mList = new ArrayList<>();
    List<SearchData2> mProducts;
    SearchAdapter2 mSearchAdapter2;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // Same preferences file that the search and clear handlers write, so every read and write
        // of "key" goes through this one instance.
        mSharedPreferences = getSharedPreferences("ssun", Context.MODE_PRIVATE);
        mInflater=LayoutInflater.from(this);
        mContext=this;
        initView();
        // Created here, after initView and before initData, which clears and fills it.
        mProducts = new ArrayList<>();
        initData();
        initListeners();
    }
    private void initView() {
        mEditText = (EditText) findViewById(R.id.search_EditText);
        mTextView = (TextView) findViewById(R.id.search_home_list_page_search);
        mListView2 = (ListView) findViewById(R.id.search_listView2);
        mButton = (Button) findViewById(R.id.search_listView_button);
    }
    private void initData() {

        // Example: "hat&shoes" becomes two entries, "hat" then "shoes". An empty string splits to
        // a single empty element, which the aa[0] check below turns into an empty list.
        key = mSharedPreferences.getString("key","");
        mProducts.clear();
        String[] aa = key.split("&");
        if (!aa[0].isEmpty()){
            for (int i = 0; i < aa.length ; i++) {
                SearchData2 sd1 = new SearchData2(aa[i]);
                mProducts.add(sd1);
            }
        }
        // The adapter is built only on the first call; later calls refill mProducts in place, and
        // onResume then notifies the adapter.
        if (mSearchAdapter2 == null) {
            mSearchAdapter2 = new SearchAdapter2(this, mProducts);
            mListView2.setAdapter(mSearchAdapter2);
        }
    }

    private void initListeners() {
        mListView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (SpUtil.getBooleanValue(SearchActivity.this,"islogin")){
                    Intent intent3 = new Intent(SearchActivity.this, HomeListPageActivity.class);
                    // The row position indexes mProducts, the list handed to the adapter, so row
                    // and entry line up.
                    SearchData2 searchData2 = mProducts.get(position);
                    intent3.putExtra("searchData2",searchData2);
                    intent3.putExtra("flag",11);
                    startActivity(intent3);
                    // Finishes only after handing a history entry to the results screen; the login
                    // branch leaves this screen open.
                    finish();
                }else {
                    startActivity(new Intent(SearchActivity.this, LoginActivity.class));
                }
            }
        });
        // Captures the text once, at setup; the search handler reads the field again at click
        // time.
        searchText =  mEditText.getText().toString();
        mEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEditText.setTextColor(getResources().getColor(R.color.black));
            }
        });
        mTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                productName = mEditText.getText().toString();
                if (!productName.isEmpty()){
                    if (SpUtil.getBooleanValue(SearchActivity.this,"islogin")){
                        Intent intent = new Intent(SearchActivity.this, HomeListPageActivity.class);
                        intent.putExtra("keyname",productName);
                        intent.putExtra("flag",10);
                        startActivity(intent);
                    }else {
                        startActivity(new Intent(SearchActivity.this, LoginActivity.class));
                    }
                    // History is written whether or not the user is logged in, and finish() below
                    // closes this screen in both cases.
                    SharedPreferences.Editor edit = mSharedPreferences.edit();
                    mString = mSharedPreferences.getString("key", "");
                    // A term containing the "&" delimiter is not added, as it could not be read back whole.
                    if (productName.contains("&")) {
                        edit.putString("key", mString);
                    } else if (!mString.equals("")) {
                        edit.putString("key", productName + "&" + mString);
                    } else {
                        edit.putString("key", productName);
                    }
                    // commit() writes synchronously, so the new history is stored before finish()
                    // runs.
                    edit.commit();
                    finish();
                }else {
                    final View view1 = v;
                    // Disabling the button while the dialog is up keeps repeated taps from
                    // stacking dialogs; the delayed task below turns it back on.
                    view1.setClickable(false);
                    final Dialog dialog = new Login_MyDialog_Views(SearchActivity.this, R.style.MyDialog);
                    dialog.setCancelable(false);
                    dialog.show();

                    new Login_MyDialog_Views(SearchActivity.this, "搜索不能为空", "fail");

                    // After 800 ms the dialog is dismissed and the search button can be clicked
                    // again.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            dialog.dismiss();
                            view1.setClickable(true);
                        }
                    }, 800);


                }


            }
        });
        mButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // With no history the clear button is disabled instead of opening the confirmation
                // dialog.
                if (mProducts.isEmpty()){
                    mButton.setClickable(false);
                }else {
                    final AlertDialog alert = new AlertDialog.Builder(SearchActivity.this).create();
                    alert.show();

                    // Set after show(), once the dialog has built its own window content, so this
                    // custom layout replaces it.
                    alert.getWindow().setContentView(R.layout.foot_print_clear);

                    // A transparent window background lets the custom layout's own shape show
                    // instead of the default dialog frame.
                    alert.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

                    alert.getWindow().findViewById(R.id.foot_print_clear_cancle).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            alert.dismiss();
                        }
                    });

                    //取消按钮的触摸变色
                    alert.getWindow().findViewById(R.id.foot_print_clear_cancle).setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {

                            int color = getResources().getColor(R.color.delete);
                            if (event.getAction() == MotionEvent.ACTION_DOWN) {// 按下:

                                v.setBackgroundColor(color);
                            } else if (event.getAction() == MotionEvent.ACTION_UP) {// 抬起:

                                v.setBackgroundColor(color);
                            }


                            // Returning false leaves the event unconsumed, so the click listener
                            // still runs.
                            return false;
                        }
                    });

                    alert.getWindow().findViewById(R.id.foot_print_clear_confirm).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            alert.dismiss();
                            // Removing a list's own elements from itself empties it, so the
                            // adapter then shows no rows.
                            mProducts.removeAll(mProducts);
                            // clear() removes every key in the "ssun" file, not only "key".
                            mSharedPreferences.edit().clear().commit();

                            mSearchAdapter2.notifyDataSetChanged();
                        }
                    });

                    //确定按钮的触摸变色
                    alert.getWindow().findViewById(R.id.foot_print_clear_confirm).setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {

                            int color = getResources().getColor(R.color.delete);
                            if (event.getAction() == MotionEvent.ACTION_DOWN) {// 按下:

                                v.setBackgroundColor(color);
                            } else if (event.getAction() == MotionEvent.ACTION_UP) {// 抬起:

                                v.setBackgroundColor(color);
                            }


                            return false;
                        }
                    });

                }
            }
        });
    }
    /**
     * Its View parameter matches the signature an android:onClick attribute in the layout
     * requires.
     */
    public void search_back(View v){
        finish();
    }

    @Override
    protected void onResume() {
        // Reloads history on each return, so terms saved by an earlier SearchActivity instance
        // appear.
        super.onResume();
        initData();
        if (mSearchAdapter2 != null) {
            mSearchAdapter2.notifyDataSetChanged();
        }
    }
}
