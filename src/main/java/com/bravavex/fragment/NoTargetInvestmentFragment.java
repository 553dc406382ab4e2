/*
 * Collects a total rental amount, a per-period investment and a period count, then posts them as
 * an automatic investment setting to the server. Tapping the period row opens TimeHorizonActivity
 * for a result, and onActivityResult stores the picked count in Stagings and shows it in the
 * label. The confirm button needs Stagings, both amounts and the label to be non-empty. It then
 * builds an Updateautosetting bean, serializes it with Gson and sends it with OkHttpUtils, opening
 * MineInvestActivity when the reply's Code is 0. The reset button clears only the three text
 * views.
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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.bravavex.R;
import com.bravavex.activity.MineInvestActivity;
import com.bravavex.activity.TimeHorizonActivity;
import com.bravavex.beans.Updateautosetting;
import com.bravavex.utils.NetWorkUtil;
import com.bravavex.utils.SpUtil;
import com.bravavex.view.Login_MyDialog_Views;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

public class NoTargetInvestmentFragment extends Fragment{
    EditText mNo_EditText_rental;
    EditText mNo_EditText_investment;
    /**
     * Total payment parsed from the rental field on each valid confirm.
     */
    Double Zrental;
    /**
     * Single payment parsed from the investment field on each valid confirm.
     */
    Double Investment;
    /**
     * Raw label returned by the period picker.
     */
    String Staging;
    /**
     * Leading digits of Staging, null until a period has been picked, and the confirm check tests
     * for that null.
     */
    String Stagings;
    LinearLayout mLinearLayout1;
    LinearLayout mLinearLayout2;

    RelativeLayout mRelativeLayout;
    TextView mTextView;
    /**
     * Record time of the latest confirm, formatted as yyyy-MM-dd HH:mm:ss.
     */
    String time;
    View view;

    /**
     * Sent as the shop id list of the request bean.
     */
    List<String> mShopidList = new ArrayList<>();
    /**
     * Cleared before each confirm appends its entry, so only the current period count is sent.
     */
    List<Integer> PeriodNum = new ArrayList<>();
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view=inflater.inflate(R.layout.notargetinvestmentfragment, null);
        // initViews must run first, because initListeners attaches listeners to the views it looks
        // up.
        initViews();
        initListeners();
        return view;
    }

    private void initViews() {
        mNo_EditText_rental = (EditText) view.findViewById(R.id.No_EditText_rental);
        mNo_EditText_investment = (EditText) view.findViewById(R.id.No_EditText_investment);
        mRelativeLayout = (RelativeLayout) view.findViewById(R.id.RelativeLayout_touzi);
        mTextView = (TextView) view.findViewById(R.id.No_EditText);
        mLinearLayout1 = (LinearLayout) view.findViewById(R.id.no_target_reset);
        mLinearLayout2 = (LinearLayout) view.findViewById(R.id.no_target_affirm);
    }

    private void initListeners() {
        mRelativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), TimeHorizonActivity.class);
                // Request code 101 is the only one onActivityResult handles.
                startActivityForResult(intent,101);
            }
        });
        mLinearLayout1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stagings is left as it is, but the emptied label alone makes the confirm check
                // fail until a period is picked again.
                mNo_EditText_rental.setText("");
                mNo_EditText_investment.setText("");
                mTextView.setText("");
            }
        });
        mLinearLayout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only emptiness is checked; non-numeric rental or investment text (a lone ".")
                // makes parseDouble below throw, and the tap then does nothing.
                if(Stagings!=null&&!mNo_EditText_rental.getText().toString().trim().isEmpty()&&!mNo_EditText_investment.getText().toString().trim().isEmpty()
                        &&!mTextView.getText().toString().isEmpty()) {
                    Date date = new Date();
                    DateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    // The formatter uses the device's default time zone and locale.
                    time = simpleDateFormat.format(date);
                    try {
                        Zrental = Double.parseDouble(mNo_EditText_rental.getText().toString());
                        Investment = Double.parseDouble(mNo_EditText_investment.getText().toString());
                    } catch (NumberFormatException e) {
                        return;
                    }
                    // Clearing first keeps exactly one entry, since this list is a field that
                    // lives across taps.
                    PeriodNum.clear();
                    // Stagings holds only the label's leading digits, so "12" becomes the single
                    // entry 12.
                    PeriodNum.add( Integer.valueOf(Stagings));
                    Updateautosetting mInvest = new Updateautosetting();
                    mInvest.setUserId(SpUtil.getStringValue(getActivity(), "loginid"));
                    mInvest.setShopId(mShopidList);
                    mInvest.setTotalPayment(Zrental);
                    mInvest.setSinglePayment(Investment);
                    mInvest.setPeriodNum(PeriodNum);
                    mInvest.setFixed(false);
                    mInvest.setRecordTime(time);
                    // The bean is serialized field by field with Gson, so its field names become
                    // the JSON keys.
                    String mInvests = new Gson().toJson(mInvest);
                    // The user id goes both in the query string and inside the JSON, which is sent
                    // as one form field with an empty name.
                    OkHttpUtils.post()
                            .url(getResources().getString(R.string.root_url)
                                    + getResources().getString(R.string.updateautosetting) + "?userid=" + SpUtil.getStringValue(getActivity(), "loginid"))
                            .addParams("", mInvests)
                            .build()
                            .execute(new StringCallback() {

                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    // The reply can arrive after the fragment has been detached,
                                    // when getActivity() is null, and a dialog then has no context
                                    // to attach to.
                                    if (getActivity() == null) return;
                                    final Dialog dialog = new Login_MyDialog_Views(getActivity(),
                                            R.style.MyDialog);
                                    dialog.setCancelable(false);
                                    dialog.show();
                                    Login_MyDialog_Views imageDialog = new Login_MyDialog_Views(
                                            getActivity(), "网络连接失败，请连接网络！", "fail");
                                    // The dialog is not cancelable, so this delayed dismiss after
                                    // 1000 ms is the only way it closes.
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            dialog.dismiss();
                                        }
                                    }, 1000);
                                }

                                @Override
                                public void onResponse(String response, int id) {
                                    Log.e("NoTargetInvestmentFragment", "访问成功");
                                    Log.e("NoTargetInvestmentFragment",response);
                                    //跳转到我的投资界面
                                    if (NetWorkUtil.sObject(response).getAsJsonPrimitive("Code").getAsInt() == 0) {
                                        startActivity(new Intent(getActivity(), MineInvestActivity.class));
                                    }
                                }
                            });
                } else {
                    // The root view stays unclickable while the 800 ms prompt is showing and is
                    // restored in the same runnable that dismisses the dialog.
                    view.setClickable(false);
                    final Dialog dialog = new Login_MyDialog_Views(getActivity(),
                            R.style.MyDialog);
                    dialog.setCancelable(false);
                    dialog.show();
                    Login_MyDialog_Views imageDialog = new Login_MyDialog_Views(
                            getActivity(), "请输入完整的投资信息", "auccess");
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
        switch (requestCode){
            case 101:
                // Only result code 2 is handled. Any other result, such as the picker being closed
                // without a choice, keeps the earlier Staging, Stagings and label.
                if (resultCode==2){
                    Staging = data.getStringExtra("mStaging");
                    Log.e("1111111",Staging);
                    // The number the label starts with, so "12个月" gives "12" and the label "12期".
                    Stagings = Staging.replaceAll("\\D.*", "");
                    Log.e("12222222",Stagings);
                    mTextView.setText(Stagings+"期");
                }
                break;
        }
    }
}
