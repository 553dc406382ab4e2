/*
 * Builds an automatic investment setting from a list of target shops, a rent amount, a daily
 * investment amount and a number of periods, and posts it to the server. Tapping a list row or the
 * deadline row starts another activity for a result: request 11 picks a shop for the remembered
 * row, and request 22 picks the period count. onActivityResult writes these answers back into
 * mList and the Stagings field. The confirm button checks that all inputs are present and numeric,
 * gathers the shop ids in row order into an Updateautosetting, serialises it with Gson and posts
 * it; a Code 0 reply opens MineInvestActivity.
 */
package com.bravavex.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.bravavex.R;
import com.bravavex.activity.MineInvestActivity;
import com.bravavex.activity.SearchShopActivity;
import com.bravavex.activity.TimeHorizonActivity;
import com.bravavex.adapter.TargetInvestmentFragmentAdapter;
import com.bravavex.beans.SearchShop;
import com.bravavex.beans.Target;
import com.bravavex.beans.Updateautosetting;
import com.bravavex.utils.NetWorkUtil;
import com.bravavex.utils.SpUtil;
import com.bravavex.view.Login_MyDialog_Views;
import com.bravavex.view.MyListView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

public class TargetInvestmentFragment extends Fragment {

    RelativeLayout Target_shop;
    View view;
    MyListView mListView;
    RelativeLayout mRelativeLayout1;
    RelativeLayout mRelativeLayout2;
    RelativeLayout mRelativeLayout3;
    RelativeLayout mRelativeLayout4;
    ImageView mImageView1;
    ImageView mImageView2;
    ImageView mImageView3;
    ImageView mImageView4;
    ImageView mImageView5;
    List<Target> mList;
    EditText mEditText1;
    EditText mEditText2;
    EditText mEditText3;
    EditText mEditText4;
    EditText mEditText5;
    LinearLayout mLinearLayout1;
    LinearLayout mLinearLayout2;
    LinearLayout mLinearLayout3;
    //确定
    LinearLayout mLinearLayout4;
    TargetInvestmentFragmentAdapter targetInvestmentFragmentAdapter;
    SearchShop ShopText;
    Target getid;
 //租金
    EditText mEditText_rental;
    //日投资额
    EditText mEditText_Investment;
    //投资期限
    TextView mTextView_Deadline;
    /**
     * Index of the last row tapped. The request 11 result writes the chosen shop into this row, so
     * it must still be a valid index of mList when that result arrives.
     */
    int mPostion;
    String ShopId;

    String Staging;
    /**
     * Leading digits of Staging, set only from a request 22 result; while it is null the confirm
     * button refuses to post.
     */
    String Stagings;
    String time;
    Double Zrental;
    Double Investment;

    /**
     * These lists are refilled on every successful confirm.
     */
    List<String> mShopidList = new ArrayList<>();
    List<Integer> PeriodNum = new ArrayList<>();

    private boolean isVisible = true;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.targetinvestmentfragment, null);
        initView();
        initData();
        initListeners();
        // The deadline is never typed in: this view cannot take focus and is filled only from the
        // period picker's result.
        mTextView_Deadline.clearFocus();
        mTextView_Deadline.setFocusable(false);
        // The adapter is given the same list object, so later adds, clears and row edits appear
        // once notifyDataSetChanged is called.
        targetInvestmentFragmentAdapter = new TargetInvestmentFragmentAdapter(getActivity(), mList);
        mListView.setAdapter(targetInvestmentFragmentAdapter);
        return view;
    }


    private void initData() {
        mList = new ArrayList<>();
        // One placeholder row is present from the start; it gets a shop id only from a later
        // request 11 result.
        Target target = new Target(R.drawable.item_login_delete, "委托投资店铺", "请输入店铺名称");
        mList.add(target);
    }

    private void initView() {
        mEditText_rental = (EditText) view.findViewById(R.id.EditText_rental);
        mEditText_Investment = (EditText) view.findViewById(R.id.EditText_Investment);
        mTextView_Deadline= (TextView) view.findViewById(R.id.TextView_Deadline);
        Target_shop = (RelativeLayout) view.findViewById(R.id.Target_shop);
        mListView = (MyListView) view.findViewById(R.id.Targent_Listview);
        mRelativeLayout1 = (RelativeLayout) view.findViewById(R.id.TargetinveatmentFragment_RelativeLayout1);
        mRelativeLayout2 = (RelativeLayout) view.findViewById(R.id.TargetinveatmentFragment_RelativeLayout2);

        mRelativeLayout4 = (RelativeLayout) view.findViewById(R.id.TargetinveatmentFragment_RelativeLayout4);
        mLinearLayout1 = (LinearLayout) view.findViewById(R.id.target_add);
        mLinearLayout3 = (LinearLayout) view.findViewById(R.id.target_reset);
        mLinearLayout4 = (LinearLayout) view.findViewById(R.id.target_affirm);

    }

    private void initListeners() {
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), SearchShopActivity.class);
                // The row object itself is sent as the "getid" extra, which putExtra accepts only
                // because Target is Serializable or Parcelable.
                getid = mList.get(position);
                mPostion = position;
                intent.putExtra("getid", getid);
                // Request code 11 routes the answer to the shop branch of onActivityResult.
                startActivityForResult(intent, 11);
            }
        });
        mRelativeLayout4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), TimeHorizonActivity.class);
                // Request code 22 routes the answer to the period branch of onActivityResult.
                startActivityForResult(intent, 22);
            }
        });
        mLinearLayout1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each new row carries the same placeholder texts as the first and gets no shop id
                // here.
                Target target = new Target(R.drawable.item_login_delete, "委托投资店铺", "请输入店铺名称");
                mList.add(target);
                targetInvestmentFragmentAdapter.notifyDataSetChanged();
            }
        });
        mLinearLayout3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEditText_rental.setText("");
                mEditText_Investment.setText("");
                mTextView_Deadline.setText("");
                // Removes every row, the placeholder included, with the shops chosen for them.
                // Stagings keeps its last value.
                mList.clear();
                targetInvestmentFragmentAdapter.notifyDataSetChanged();
            }
        });
        mLinearLayout4.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // All four conditions must hold: a period has been chosen, and the rent, daily
                // amount and deadline texts are non-empty. Otherwise the else branch shows a hint
                // instead of posting.
                if (Stagings != null && !mEditText_rental.getText().toString().isEmpty() && !mEditText_Investment.getText().toString().isEmpty() && !mTextView_Deadline.getText().toString().isEmpty()) {
                    //拿租金、日投资额和投资期限创建实体
                    Date dt = new Date();
                    // The timestamp is formatted in the default time zone with 24-hour hours.
                    SimpleDateFormat matter1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//可以方便地修改日期格式
                 time = matter1.format(dt);
                    String rentalText = mEditText_rental.getText().toString();
                    String InvestmentText = mEditText_Investment.getText().toString();
                    Double doubles;
                    Double doublesinvest;
                    try {
                        doubles = Double.parseDouble(rentalText);
                        doublesinvest = Double.parseDouble(InvestmentText);
                    } catch (NumberFormatException e) {
                        // A text that is not a number, such as "12a", ends the click silently,
                        // with no request and no message. The two lists keep their previous
                        // contents, because they are only cleared after both values parse.
                        return;
                    }
                    mShopidList.clear();
                    PeriodNum.clear();
                    // Shop ids are taken in row order, one per row, so a row with no picked shop
                    // still adds whatever id it holds.
                    for (Target target : mList) {
                        mShopidList.add(target.getShopId());
                    }
                    // Only one period count is sent. For a deadline shown as 12期, Stagings is "12"
                    // and PeriodNum becomes [12].
                    PeriodNum.add(Integer.valueOf(Stagings));
                    Zrental = doubles;
                    Log.e("Zrental", Zrental.toString());

                    Investment = doublesinvest;
                    Log.e("Investment", Investment.toString());
                    Updateautosetting updateautosetting = new Updateautosetting();
                    updateautosetting.setUserId(SpUtil.getStringValue(getActivity(), "loginid"));
                    updateautosetting.setShopId(mShopidList);
                    updateautosetting.setTotalPayment(Zrental);
                    updateautosetting.setSinglePayment(Investment);
                    updateautosetting.setPeriodNum(PeriodNum);
                    // The setting is always marked as fixed here.
                    updateautosetting.setFixed(true);

                    updateautosetting.setRecordTime(time);

                    Gson gson = new Gson();
                    // The JSON text is sent as a single form parameter with an empty name, not as
                    // a raw request body.
                    String json = gson.toJson(updateautosetting);
                    // The login id is read through SpUtil under "loginid" twice: once for the
                    // body's user id and once for the userid query parameter.
                    OkHttpUtils.post().url(getResources().getString(R.string.root_url) + getResources().getString(R.string.updateautosetting) + "?userid=" + SpUtil.getStringValue(getActivity(), "loginid"))
                            .addParams("", json)
                            .build()
                            .execute(new StringCallback() {
                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    // Once the fragment is detached, getActivity() is null, so no
                                    // dialog is shown.
                                    if (getActivity() == null) return;
                                    final Dialog dialog = new Login_MyDialog_Views(getActivity(), R.style.MyDialog);
                                    dialog.setCancelable(false);
                                    dialog.show();
                                    Login_MyDialog_Views view = new Login_MyDialog_Views(getActivity(), "网络连接失败，请连接网络！", "fail");
                                    // The failure dialog closes itself after 1000 ms.
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            dialog.dismiss();
                                        }
                                    }, 1000);
                                }

                                @Override
                                public void onResponse(String response, int id) {
                                    // Started once the server has saved the setting (Code 0).
                                    if (NetWorkUtil.sObject(response).getAsJsonPrimitive("Code").getAsInt() == 0) {
                                        startActivity(new Intent(getActivity(), MineInvestActivity.class));
                                    }
                                }
                            });


                } else {
                    // view here is the fragment's root view, not the clicked v. It is made
                    // unclickable while the hint shows and becomes clickable again when the dialog
                    // is dismissed after 800 ms.
                    view.setClickable(false);
                   final Dialog dialog = new Login_MyDialog_Views(getActivity(), R.style.MyDialog);
                    dialog.setCancelable(false);
                    dialog.show();
                    new Login_MyDialog_Views(getActivity(), "请输入完整的投资信息", "auccess");
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dialog.dismiss();
                            view.setClickable(true);
                        }
                    }, 800);
                }

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            //返回请求码为11 ，位置与ListView位置相对应 ，获取输入的店铺名称
            case 11:
                // Result code 1 carries "SearchShop_bean" and "ShopId", kept with the row that it
                // was picked for.
                if (resultCode == 1) {

                    ShopText = (SearchShop) data.getSerializableExtra("SearchShop_bean");
                    ShopId= (String) data.getSerializableExtra("ShopId");
                    Log.e("ShopId22",data.getSerializableExtra("ShopId").toString());

                    // The shop name replaces the row's second text and the id is stored on the
                    // same row; the ShopText and ShopId fields keep only the most recent pick.
                    mList.get(mPostion).setText2(ShopText.getShopName());
                    mList.get(mPostion).setShopId(ShopId);
                    targetInvestmentFragmentAdapter.notifyDataSetChanged();
                }
                break;
            //返回请求码为22 ，获取选择的投资期限
            case 22:
                // Only result code 2 counts; any other result leaves the chosen period as it was.
                if (resultCode == 2) {
                    // mStaging carries the full text chosen in TimeHorizonActivity, and Staging
                    // keeps it unchanged.
                    Staging = data.getStringExtra("mStaging");
                    Log.e("1111111", Staging);
                    //截取开头的数字
                    Stagings = Staging.replaceAll("\\D.*", "");
                    Log.e("12222222", Stagings);
                    // The regex drops everything from the first non-digit onward, so "12期" becomes
                    // "12" and is shown again as "12期". A value that starts with a non-digit
                    // yields an empty string.
                    mTextView_Deadline.setText(Stagings + "期");
                }
        }


    }
}
