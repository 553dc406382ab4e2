/*
 * Shows a list of financing products and lets the user narrow or reorder it before opening one.
 * Each resume reloads a default page through NewWork and, separately, fetches the user's
 * verification status into autonymStatus. The popup under the first header reloads the list by an
 * investment ceiling read from the chosen row's label, and the second header toggles between two
 * server sort codes. All three loaders send the same PUT, a Moneylicai object serialized to JSON
 * inside a form body, and on a Code of 0 they refill the shared mList that the adapter wraps.
 * Tapping a row then routes by login flag, the stored IsReal flag and autonymStatus to login,
 * verification, a timed message or the details screen.
 */
package com.bravavex.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.bravavex.R;
import com.bravavex.adapter.MoneyAdapter;
import com.bravavex.beans.Moneylicai;
import com.bravavex.beans.SimpleFinancing;
import com.bravavex.utils.Immersive;
import com.bravavex.utils.NetWorkUtil;
import com.bravavex.utils.SpUtil;
import com.bravavex.view.Login_MyDialog_Views;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.RequestBody;

public class MoneyActivity extends BaseActivity {

    LinearLayout mLinearLayout1;
    LinearLayout mLinearLayout2;
    LinearLayout mLinearLayout4;
    MoneyAdapter mMoneyAdapter;
    ListView mListView;
    TextView mTextView1;
    TextView mTextView2;
    ImageView mImageView1;
    ImageView mImageView3;
    ImageView mImageView4;
    /**
     * Last ceiling parsed from a popup row label. It stays null until one of rows 2 to 8 is
     * tapped, and row 1 leaves it at whatever value it held before.
     */
    Integer investCeiling;
    /**
     * The single list every loader clears and refills. The adapters created in onCreate and in
     * NewWork both wrap this same object, so loadSorted and loadByCeiling only need
     * notifyDataSetChanged, and the item-click handler can index it directly by the tapped
     * position.
     */
    List<SimpleFinancing> mList = new ArrayList<SimpleFinancing>();
    /**
     * One Gson instance does both jobs: it serializes each Moneylicai request and parses each
     * element of a response's Data array into a SimpleFinancing.
     */
    Gson gson = new Gson();
    /**
     * Inflated once in initView and handed to every PopupWindow that showPopupWindow creates.
     * Check images and label colours set on it therefore persist from one opening of the popup to
     * the next.
     */
    View popupView;
    /**
     * Direction toggle for the second header. While false, the next tap requests sort 2; while
     * true, it requests sort 1.
     */
    private boolean isVisible = false;
    /**
     * Last sort code chosen: 0 from the popup rows, 1 or 2 from the second header. The loaders
     * take the code as a parameter, so this field only records it.
     */
    int type;
    TextView textView1, textView2, textView3, textView4, textView5, textView6, textView7, textView8;
    View view;
    /**
     * Number of the popup row last chosen, 1 to 8. It starts at 1 to match the default list that
     * NewWork loads, and the first header's click reads it to decide which check image to show.
     */
    int flag = 1;
    ImageView imageView1, imageView2, imageView3, imageView4, imageView5, imageView6, imageView7, imageView8;
    SimpleFinancing impleFinancing;
    /**
     * FinanceId, image, LanerAnnualRatio and NeedPayment hold copies of the tapped item's values
     * and are overwritten on every tap, just before they go into the details intent.
     */
    String FinanceId;
    Double LanerAnnualRatio;
    Double NeedPayment;
    String image;
    /**
     * Opened on the private preferences file "ssun" in onCreate. The item-click handler reads
     * IsReal from it on every tap, so a value written elsewhere takes effect at the next tap.
     */
    SharedPreferences mSharedPreferences;
    boolean isReal;
    /**
     * Verification status from the GET in onResume. It starts at the int default 0 and keeps its
     * last value when a later request fails or returns a non-zero Code. For example, a tap by a
     * logged-in user without IsReal, made before the first response arrives, sees 0 and goes to
     * AuthenticateActivity.
     */
    int autonymStatus;
    int state;
    SimpleFinancing mSimpleFinancing;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, because every findViewById there resolves
        // against it.
        setContentView(R.layout.activity_money);
        // MODE_PRIVATE limits the "ssun" file to this app. The handle is kept in a field so that
        // taps can re-read IsReal later.
        mSharedPreferences = getSharedPreferences("ssun",MODE_PRIVATE);
        Immersive.StatusBar2(this);
        // initView must run before initListents, which installs listeners on mListView and the two
        // header layouts that initView binds.
        initView();
        initData();
        initListents();
        // The adapter is set here, before any request can answer, because the loadSorted and
        // loadByCeiling callbacks only call notifyDataSetChanged on mMoneyAdapter. NewWork later
        // swaps in a new adapter over the same mList.
        mMoneyAdapter = new MoneyAdapter(MoneyActivity.this, mList);
        mListView.setAdapter(mMoneyAdapter);
    }
    @Override
    protected void onResume() {
        // Runs after onCreate on first display and again each time the activity returns to the
        // foreground, for example back from AuthenticateActivity or the details screen. The list
        // and the verification status are refreshed every time.
        super.onResume();
        // NewWork replaces whatever filtered or sorted list was showing with the default query.
        // flag, the check images and the header colours are not touched here.
        NewWork();
        // Independent of the NewWork request. The two responses may arrive in either order, and
        // neither callback waits for the other.
        OkHttpUtils.get()
                .url(getString(R.string.root_url) + getString(R.string.get_user_autonym_verify))
                .addParams("uid",SpUtil.getStringValue(this,"loginid"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("获取实名认证状态","e:" + e);
                        // The dialog cannot be cancelled by the user and closes only through the
                        // delayed runnable below, 2000 ms after it appears.
                        final Dialog dialog = new Login_MyDialog_Views(MoneyActivity.this, R.style.MyDialog);
                        dialog.setCancelable(false);
                        dialog.show();
                        Login_MyDialog_Views login_myDialog_views =
                                new Login_MyDialog_Views(MoneyActivity.this,"网络连接失败，请连接网络！","fail");
                        // new Handler() binds to the Looper of the thread running this callback,
                        // so the dismiss is posted back to that same thread.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                dialog.dismiss();
                            }
                        },2000);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("获取实名认证状态","response:" + response);
                        // NetWorkUtil.sObject turns the raw body into a JsonObject. A Code of 0
                        // marks success; any other code leaves autonymStatus unchanged.
                        JsonObject mJsonObject = NetWorkUtil.sObject(response);
                        int code = mJsonObject.getAsJsonPrimitive("Code").getAsInt();
                        if (code == 0){
                            // The status is only stored here. Nothing is redrawn; the item-click
                            // handler reads it at the next tap.
                            autonymStatus =
                                    mJsonObject.getAsJsonPrimitive("AutonymStatus").getAsInt();
                            Log.e("autonymStatus00000000000",autonymStatus + "");
                        }
                    }

                });
    }
    private void NewWork() {
        // Builds the default query: sort 0, empty PeriodNum, page 1, 10 items and InvestCeiling
        // 10000. The other two loaders ask for 20 items per page instead.
        Moneylicai moneylicai = new Moneylicai();
        moneylicai.setSort(0);
        moneylicai.setPeriodNum("");
        moneylicai.setPageIndex(1);
        moneylicai.setPageSize(10);
        moneylicai.setInvestCeiling(10000);
        String str = gson.toJson(moneylicai);
        // The form body carries userid plus the serialized Moneylicai as the value of a field with
        // an empty name. The user id is also appended to the URL query string.
        RequestBody requestBody =
                new FormBody.Builder().add("userid", SpUtil.getStringValue(MoneyActivity.this, "loginid")).add("",
                        str).build();
        OkHttpUtils.put().
                url(getResources().getString(R.string.root_url) +
                        getResources().getString(R.string.ListAllFinancing)
                        + "?userid=" + SpUtil.getStringValue(MoneyActivity.this, "loginid")).requestBody(requestBody).build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Same non-cancellable dialog as the status request in onResume, but
                        // dismissed after 1000 ms instead of 2000.
                        final Dialog dialog = new Login_MyDialog_Views(MoneyActivity.this, R.style.MyDialog);
                        dialog.setCancelable(false);
                        dialog.show();
                        Login_MyDialog_Views login_myDialog_views =
                                new Login_MyDialog_Views(MoneyActivity.this, "网络连接失败，请连接网络！", "fail");
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                dialog.dismiss();
                            }
                        }, 1000);
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("MoneyActivity", "访问成功");
                        Log.e("MoneyActivity", response);
                        JsonObject jsonObject = NetWorkUtil.sObject(response);
                        int code = jsonObject.getAsJsonPrimitive("Code").getAsInt();
                        // Only a Code of 0 changes the list. Any other code leaves both mList and
                        // the current adapter as they were.
                        if (code == 0) {
                            mList.clear();
                            JsonArray data = jsonObject.getAsJsonArray("Data");
                            mList.clear();
                            // Each element of Data becomes one SimpleFinancing. An empty Data
                            // array leaves mList empty and the list view with no rows.
                            for (JsonElement jsonElement : data) {
                                mList.add(gson.fromJson(jsonElement, SimpleFinancing.class));
                            }
                            // A fresh adapter is built over the same mList. Because the object is
                            // shared, adapters set earlier and later keep seeing the same data.
                            mMoneyAdapter = new MoneyAdapter(MoneyActivity.this, mList);
                            mListView.setAdapter(mMoneyAdapter);
                            mMoneyAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    private void initView() {
        // Binds the two header rows, their labels and indicator images, and the list view, all
        // from activity_money.
        mLinearLayout1 = (LinearLayout) findViewById(R.id.money_LinearLayout1);
        mLinearLayout2 = (LinearLayout) findViewById(R.id.money_LinearLayout2);
        mLinearLayout4 = (LinearLayout) findViewById(R.id.LinearLayout1);
        mImageView1 = (ImageView) findViewById(R.id.money_image1);
        mImageView3 = (ImageView) findViewById(R.id.money_image3);
        mImageView4 = (ImageView) findViewById(R.id.money_image4);
        mListView = (ListView) findViewById(R.id.money_listView);
        mTextView1 = (TextView) findViewById(R.id.money_textView1);
        mTextView2 = (TextView) findViewById(R.id.money_textView2);

        // The popup layout is inflated with no parent, so the PopupWindow's MATCH_PARENT size
        // applies rather than a parent's layout params. It is built here rather than in
        // showPopupWindow so that imageView1 to imageView8 exist before the first opening, which
        // the first header's click relies on.
        popupView = LayoutInflater.from(MoneyActivity.this).inflate(R.layout.popupwindowmoney, null);
        // Check images for the eight popup rows. At most one is shown at a time, and that one is
        // chosen by flag.
        imageView1 = (ImageView) popupView.findViewById(R.id.money_popupwindow_imageview1);
        imageView2 = (ImageView) popupView.findViewById(R.id.money_popupwindow_imageview2);
        imageView3 = (ImageView) popupView.findViewById(R.id.money_popupwindow_imageview3);
        imageView4 = (ImageView) popupView.findViewById(R.id.money_popupwindow_imageview4);
        imageView5 = (ImageView) popupView.findViewById(R.id.money_popupwindow_imageview5);
        imageView6 = (ImageView) popupView.findViewById(R.id.money_popupwindow_imageview6);
        imageView7 = (ImageView) popupView.findViewById(R.id.money_popupwindow_imageview7);
        imageView8 = (ImageView) popupView.findViewById(R.id.money_popupwindow_imageview8);

    }
    private void initData() {

    }
    //popupwindow展示
    private void showPopupWindow() {
        LayoutInflater.from(this).inflate(R.layout.activity_money, null);
        // Each call wraps the same popupView in a new full-screen window. Passing true makes it
        // focusable, so it takes key input away from the activity while it is open.
        final PopupWindow popupWindow = new PopupWindow(popupView, FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT, true);
        // ARGB 0x90000000 is black at alpha 0x90, that is 144 of 255, about 56% opaque, which dims
        // the list underneath.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x90000000));
        // Anchored below money_LinearLayout1, so the header row stays visible above the dimmed
        // area.
        popupWindow.showAsDropDown(findViewById(R.id.money_LinearLayout1));
        // A tap on the popup's root outside the rows closes it. The rows carry their own
        // listeners, so their taps do not reach this one.
        popupView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        });
        // The rows and labels are looked up on every call. The textView fields are therefore first
        // assigned when the popup first opens, which is before any row listener can run.
        RelativeLayout relativeLayout1 = (RelativeLayout) popupView.findViewById(R.id.money_popupwindow_RelativeLayout1);
        RelativeLayout relativeLayout2 = (RelativeLayout) popupView.findViewById(R.id.money_popupwindow_RelativeLayout2);
        RelativeLayout relativeLayout3 = (RelativeLayout) popupView.findViewById(R.id.money_popupwindow_RelativeLayout3);
        RelativeLayout relativeLayout4 = (RelativeLayout) popupView.findViewById(R.id.money_popupwindow_RelativeLayout4);
        RelativeLayout relativeLayout5 = (RelativeLayout) popupView.findViewById(R.id.money_popupwindow_RelativeLayout5);
        RelativeLayout relativeLayout6 = (RelativeLayout) popupView.findViewById(R.id.money_popupwindow_RelativeLayout6);
        RelativeLayout relativeLayout7 = (RelativeLayout) popupView.findViewById(R.id.money_popupwindow_RelativeLayout7);
        RelativeLayout relativeLayout8 = (RelativeLayout) popupView.findViewById(R.id.money_popupwindow_RelativeLayout8);

        textView1 = (TextView) popupView.findViewById(R.id.money_popupwindow_textview1);
        textView2 = (TextView) popupView.findViewById(R.id.money_popupwindow_textview2);
        textView3 = (TextView) popupView.findViewById(R.id.money_popupwindow_textview3);
        textView4 = (TextView) popupView.findViewById(R.id.money_popupwindow_textview4);
        textView5 = (TextView) popupView.findViewById(R.id.money_popupwindow_textview5);
        textView6 = (TextView) popupView.findViewById(R.id.money_popupwindow_textview6);
        textView7 = (TextView) popupView.findViewById(R.id.money_popupwindow_textview7);
        textView8 = (TextView) popupView.findViewById(R.id.money_popupwindow_textview8);
        //添加点击事件
        relativeLayout1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Row 1 restores its own mark and reloads the default list through NewWork,
                // instead of reading a ceiling from its label like rows 2 to 8.
                color();
                textView1.setTextColor(getResources().getColor(R.color.bottom));
                gone();
                // NewWork ignores type and always sends sort 0 with ceiling 10000. investCeiling
                // keeps the value from the last row chosen.
                type = 0;
                NewWork();
                imageView1.setVisibility(View.VISIBLE);
                flag = 1;
                popupWindow.dismiss();
            }
            // Each row's listener has its own copy of this helper, which hides the check images of
            // the other seven rows and leaves its own row's image alone.
            private void gone() {
                imageView2.setVisibility(View.GONE);
                imageView3.setVisibility(View.GONE);
                imageView4.setVisibility(View.GONE);
                imageView5.setVisibility(View.GONE);
                imageView6.setVisibility(View.GONE);
                imageView7.setVisibility(View.GONE);
                imageView8.setVisibility(View.GONE);
            }
            // Greys every label except this row's own, which the caller sets to the bottom colour
            // instead.
            private void color() {
                textView2.setTextColor(getResources().getColor(R.color.hui));
                textView3.setTextColor(getResources().getColor(R.color.hui));
                textView4.setTextColor(getResources().getColor(R.color.hui));
                textView5.setTextColor(getResources().getColor(R.color.hui));
                textView6.setTextColor(getResources().getColor(R.color.hui));
                textView7.setTextColor(getResources().getColor(R.color.hui));
                textView8.setTextColor(getResources().getColor(R.color.hui));
            }

        });
        relativeLayout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                color();
                textView2.setTextColor(getResources().getColor(R.color.bottom));
                gone();
                // The row's label is the ceiling. For example, a label reading 5000 yields
                // loadByCeiling(5000, 0), which requests page 1 with 20 items, sort 0 and
                // InvestCeiling 5000. The label must be a plain decimal integer; otherwise
                // parseInt throws NumberFormatException, and no request is sent and the popup is
                // not dismissed.
                investCeiling = Integer.parseInt(textView2.getText().toString());
                Log.e("SXTextView1", investCeiling.toString());
                type = 0;
                loadByCeiling(investCeiling,type);
                // The check mark and dismiss happen immediately after the request is sent. The
                // list itself changes later, when the callback in loadByCeiling refills mList.
                imageView2.setVisibility(View.VISIBLE);
                // Recorded so that the next opening of the popup from the first header marks row 2
                // again.
                flag = 2;
                popupWindow.dismiss();
            }
            private void gone() {
                imageView1.setVisibility(View.GONE);
                imageView3.setVisibility(View.GONE);
                imageView4.setVisibility(View.GONE);
                imageView5.setVisibility(View.GONE);
                imageView6.setVisibility(View.GONE);
                imageView7.setVisibility(View.GONE);
                imageView8.setVisibility(View.GONE);

            }
            private void color() {
                textView1.setTextColor(getResources().getColor(R.color.hui));
                textView3.setTextColor(getResources().getColor(R.color.hui));
                textView4.setTextColor(getResources().getColor(R.color.hui));
                textView5.setTextColor(getResources().getColor(R.color.hui));
                textView6.setTextColor(getResources().getColor(R.color.hui));
                textView7.setTextColor(getResources().getColor(R.color.hui));
                textView8.setTextColor(getResources().getColor(R.color.hui));
            }
        });
        relativeLayout3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                color();
                textView3.setTextColor(getResources().getColor(R.color.bottom));
                gone();
                // Same sequence as row 2, using row 3's label as the ceiling; flag becomes 3.
                investCeiling = Integer.parseInt(textView3.getText().toString());
                type = 0;
                loadByCeiling(investCeiling,type);
                imageView3.setVisibility(View.VISIBLE);
                flag = 3;
                popupWindow.dismiss();
            }
            private void gone() {
                imageView1.setVisibility(View.GONE);
                imageView2.setVisibility(View.GONE);
                imageView4.setVisibility(View.GONE);
                imageView5.setVisibility(View.GONE);
                imageView6.setVisibility(View.GONE);
                imageView7.setVisibility(View.GONE);
                imageView8.setVisibility(View.GONE);

            }
            private void color() {
                textView1.setTextColor(getResources().getColor(R.color.hui));
                textView2.setTextColor(getResources().getColor(R.color.hui));
                textView4.setTextColor(getResources().getColor(R.color.hui));
                textView5.setTextColor(getResources().getColor(R.color.hui));
                textView6.setTextColor(getResources().getColor(R.color.hui));
                textView7.setTextColor(getResources().getColor(R.color.hui));
                textView8.setTextColor(getResources().getColor(R.color.hui));
            }
        });
        relativeLayout4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                color();
                textView4.setTextColor(getResources().getColor(R.color.bottom));
                gone();
                // Row 4's label becomes the ceiling. Its text must parse as an int, just as in
                // rows 2 and 3.
                investCeiling = Integer.parseInt(textView4.getText().toString());
                type = 0;
                loadByCeiling(investCeiling,type);
                imageView4.setVisibility(View.VISIBLE);
                flag = 4;
                popupWindow.dismiss();
            }
            private void gone() {
                imageView1.setVisibility(View.GONE);
                imageView2.setVisibility(View.GONE);
                imageView3.setVisibility(View.GONE);
                imageView5.setVisibility(View.GONE);
                imageView6.setVisibility(View.GONE);
                imageView7.setVisibility(View.GONE);
                imageView8.setVisibility(View.GONE);

            }
            private void color() {
                textView1.setTextColor(getResources().getColor(R.color.hui));
                textView2.setTextColor(getResources().getColor(R.color.hui));
                textView3.setTextColor(getResources().getColor(R.color.hui));
                textView5.setTextColor(getResources().getColor(R.color.hui));
                textView6.setTextColor(getResources().getColor(R.color.hui));
                textView7.setTextColor(getResources().getColor(R.color.hui));
                textView8.setTextColor(getResources().getColor(R.color.hui));
            }
        });
        relativeLayout5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                color();
                textView5.setTextColor(getResources().getColor(R.color.bottom));
                gone();
                // Row 5 follows the same path: parse the label, reload by ceiling, mark the row,
                // set flag to 5.
                investCeiling = Integer.parseInt(textView5.getText().toString());
                type = 0;
                loadByCeiling(investCeiling,type);
                imageView5.setVisibility(View.VISIBLE);
                flag = 5;
                popupWindow.dismiss();
            }
            private void gone() {
                imageView1.setVisibility(View.GONE);
                imageView2.setVisibility(View.GONE);
                imageView3.setVisibility(View.GONE);
                imageView4.setVisibility(View.GONE);
                imageView6.setVisibility(View.GONE);
                imageView7.setVisibility(View.GONE);
                imageView8.setVisibility(View.GONE);

            }
            private void color() {
                textView1.setTextColor(getResources().getColor(R.color.hui));
                textView2.setTextColor(getResources().getColor(R.color.hui));
                textView3.setTextColor(getResources().getColor(R.color.hui));
                textView4.setTextColor(getResources().getColor(R.color.hui));
                textView6.setTextColor(getResources().getColor(R.color.hui));
                textView7.setTextColor(getResources().getColor(R.color.hui));
                textView8.setTextColor(getResources().getColor(R.color.hui));
            }
        });
        relativeLayout6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                color();
                textView6.setTextColor(getResources().getColor(R.color.bottom));
                gone();
                // Row 6's label supplies the ceiling for loadByCeiling.
                investCeiling = Integer.parseInt(textView6.getText().toString());
                type = 0;
                loadByCeiling(investCeiling,type);
                imageView6.setVisibility(View.VISIBLE);
                flag = 6;
                popupWindow.dismiss();
            }
            private void gone() {
                imageView1.setVisibility(View.GONE);
                imageView2.setVisibility(View.GONE);
                imageView3.setVisibility(View.GONE);
                imageView4.setVisibility(View.GONE);
                imageView5.setVisibility(View.GONE);
                imageView7.setVisibility(View.GONE);
                imageView8.setVisibility(View.GONE);

            }
            private void color() {
                textView1.setTextColor(getResources().getColor(R.color.hui));
                textView2.setTextColor(getResources().getColor(R.color.hui));
                textView3.setTextColor(getResources().getColor(R.color.hui));
                textView4.setTextColor(getResources().getColor(R.color.hui));
                textView5.setTextColor(getResources().getColor(R.color.hui));
                textView7.setTextColor(getResources().getColor(R.color.hui));
                textView8.setTextColor(getResources().getColor(R.color.hui));
            }
        });
        relativeLayout7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                color();
                textView7.setTextColor(getResources().getColor(R.color.bottom));
                gone();
                // Row 7's label supplies the ceiling; flag becomes 7 below.
                investCeiling = Integer.parseInt(textView7.getText().toString());
                type = 0;
                loadByCeiling(investCeiling,type);
                imageView7.setVisibility(View.VISIBLE);
                flag = 7;
                popupWindow.dismiss();
            }
            private void gone() {
                imageView1.setVisibility(View.GONE);
                imageView2.setVisibility(View.GONE);
                imageView3.setVisibility(View.GONE);
                imageView4.setVisibility(View.GONE);
                imageView5.setVisibility(View.GONE);
                imageView6.setVisibility(View.GONE);
                imageView8.setVisibility(View.GONE);

            }
            private void color() {
                textView1.setTextColor(getResources().getColor(R.color.hui));
                textView2.setTextColor(getResources().getColor(R.color.hui));
                textView3.setTextColor(getResources().getColor(R.color.hui));
                textView4.setTextColor(getResources().getColor(R.color.hui));
                textView5.setTextColor(getResources().getColor(R.color.hui));
                textView6.setTextColor(getResources().getColor(R.color.hui));
                textView8.setTextColor(getResources().getColor(R.color.hui));
            }
        });
        relativeLayout8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                color();
                textView8.setTextColor(getResources().getColor(R.color.bottom));
                gone();
                // Row 8's label supplies the ceiling; this is the last row that flag can name.
                investCeiling = Integer.parseInt(textView8.getText().toString());
                type = 0;
                loadByCeiling(investCeiling,type);
                imageView8.setVisibility(View.VISIBLE);
                flag = 8;
                popupWindow.dismiss();
            }
            private void gone() {
                imageView1.setVisibility(View.GONE);
                imageView2.setVisibility(View.GONE);
                imageView3.setVisibility(View.GONE);
                imageView4.setVisibility(View.GONE);
                imageView5.setVisibility(View.GONE);
                imageView6.setVisibility(View.GONE);
                imageView7.setVisibility(View.GONE);

            }
            private void color() {
                textView1.setTextColor(getResources().getColor(R.color.hui));
                textView2.setTextColor(getResources().getColor(R.color.hui));
                textView3.setTextColor(getResources().getColor(R.color.hui));
                textView4.setTextColor(getResources().getColor(R.color.hui));
                textView5.setTextColor(getResources().getColor(R.color.hui));
                textView6.setTextColor(getResources().getColor(R.color.hui));
                textView7.setTextColor(getResources().getColor(R.color.hui));
            }
        });

    }
    private void initListents() {
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // Read on each tap. When no IsReal entry exists, the default false sends the user
                // on to the autonymStatus checks.
                isReal = mSharedPreferences.getBoolean("IsReal",false);
                Log.e("mString","" + isReal);
                // The login check comes first. A logged-out user always goes to LoginActivity,
                // whatever IsReal or autonymStatus hold.
                if (!SpUtil.getBooleanValue(MoneyActivity.this,"islogin")){
                    startActivity(new Intent(MoneyActivity.this,LoginActivity.class));
                }else if (isReal && SpUtil.getBooleanValue(MoneyActivity.this,"islogin")){
                    final Intent intent = new Intent(MoneyActivity.this, FinancialDetailsActivity.class);
                    // position indexes mList directly. This matches the rows on screen because the
                    // adapter wraps mList and no header views are added to the list here.
                    mSimpleFinancing = mList.get(position);
                    FinanceId = mSimpleFinancing.getFinanceId();
                    image = mSimpleFinancing.getPic();
                    LanerAnnualRatio = mSimpleFinancing.getLanerAnnualRatio();
                    NeedPayment = mSimpleFinancing.getNeedPayment();
                    // The two Double values bind at compile time to the putExtra(String,
                    // Serializable) overload, since that needs no unboxing. A null ratio or
                    // payment is therefore passed along rather than unboxed.
                    intent.putExtra("FinanceId", FinanceId);
                    intent.putExtra("image", image);
                    intent.putExtra("LanerAnnualRatio", LanerAnnualRatio);
                    intent.putExtra("NeedPayment", NeedPayment);
                    startActivity(intent);
                }else if (autonymStatus == 0){
                    startActivity(new Intent(MoneyActivity.this,AuthenticateActivity.class));
                }else if (autonymStatus == 1){
                    final View view1 = view;
                    // The tapped row stays unclickable for the 2000 ms the message is up and is
                    // restored to its previous clickable state together with the dismiss. Repeated
                    // taps on that row cannot open a second dialog meanwhile.
                    final boolean wasClickable = view1.isClickable();
                    view1.setClickable(false);
                    final Dialog dialog = new Login_MyDialog_Views(MoneyActivity.this, R.style.MyDialog);
                    dialog.setCancelable(false);
                    dialog.show();
                    Login_MyDialog_Views login_myDialog_views =
                            new Login_MyDialog_Views(MoneyActivity.this,"实名认证审核中，请耐心等待！","fail");
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dialog.dismiss();
                            view1.setClickable(wasClickable);
                        }
                    },2000);
                }else if (autonymStatus == 2){
                    final Intent intent = new Intent(MoneyActivity.this, FinancialDetailsActivity.class);
                    mSimpleFinancing = mList.get(position);
                    FinanceId = mSimpleFinancing.getFinanceId();
                    image = mSimpleFinancing.getPic();
                    LanerAnnualRatio = mSimpleFinancing.getLanerAnnualRatio();
                    NeedPayment = mSimpleFinancing.getNeedPayment();
                    intent.putExtra("FinanceId", FinanceId);
                    intent.putExtra("image", image);
                    intent.putExtra("LanerAnnualRatio", LanerAnnualRatio);
                    intent.putExtra("NeedPayment", NeedPayment);
                    startActivity(intent);
                }else {
                    final View view1 = view;
                    // Same capture-and-restore of the row's clickable state as in the status 1
                    // branch, so repeated taps on this row cannot stack dialogs while the message
                    // is up.
                    final boolean wasClickable = view1.isClickable();
                    view1.setClickable(false);
                    final Dialog dialog = new Login_MyDialog_Views(MoneyActivity.this, R.style.MyDialog);
                    dialog.setCancelable(false);
                    dialog.show();
                    Login_MyDialog_Views login_myDialog_views =
                            new Login_MyDialog_Views(MoneyActivity.this,"实名认证失败,请重新认证！","fail");
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dialog.dismiss();
                            view1.setClickable(wasClickable);
                        }
                    },2000);
                }
            }
        });
       mLinearLayout1.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               // Marks the first header as active and greys the second, then swaps in the first
               // header's triangle drawable before opening the popup.
               mTextView1.setTextColor(getResources().getColor(R.color.bottom));
               mTextView2.setTextColor(getResources().getColor(R.color.hui));
               mImageView1.setImageDrawable(getResources().getDrawable(R.drawable.list_money_down_triangle_he));
               // The popup opens first, and then the check images on the shared popupView are set
               // from flag.
               showPopupWindow();
               // For example, flag 3 leaves only imageView3 visible. flag is only ever set to a
               // value from 1 to 8, and any other value would leave the images as they were.
               if(flag==1){
                   imageView1.setVisibility(View.VISIBLE);
                   imageView2.setVisibility(View.GONE);
                   imageView3.setVisibility(View.GONE);
                   imageView4.setVisibility(View.GONE);
                   imageView5.setVisibility(View.GONE);
                   imageView6.setVisibility(View.GONE);
                   imageView7.setVisibility(View.GONE);
                   imageView8.setVisibility(View.GONE);
               }
               else if (flag==2){
                   imageView1.setVisibility(View.GONE);
                   imageView2.setVisibility(View.VISIBLE);
                   imageView3.setVisibility(View.GONE);
                   imageView4.setVisibility(View.GONE);
                   imageView5.setVisibility(View.GONE);
                   imageView6.setVisibility(View.GONE);
                   imageView7.setVisibility(View.GONE);
                   imageView8.setVisibility(View.GONE);

               }
               else if (flag==3){
                   imageView1.setVisibility(View.GONE);
                   imageView2.setVisibility(View.GONE);
                   imageView3.setVisibility(View.VISIBLE);
                   imageView4.setVisibility(View.GONE);
                   imageView5.setVisibility(View.GONE);
                   imageView6.setVisibility(View.GONE);
                   imageView7.setVisibility(View.GONE);
                   imageView8.setVisibility(View.GONE);
               }
               else if (flag==4){
                   imageView1.setVisibility(View.GONE);
                   imageView2.setVisibility(View.GONE);
                   imageView3.setVisibility(View.GONE);
                   imageView4.setVisibility(View.VISIBLE);
                   imageView5.setVisibility(View.GONE);
                   imageView6.setVisibility(View.GONE);
                   imageView7.setVisibility(View.GONE);
                   imageView8.setVisibility(View.GONE);
               }
               else if (flag == 5){
                   imageView1.setVisibility(View.GONE);
                   imageView2.setVisibility(View.GONE);
                   imageView3.setVisibility(View.GONE);
                   imageView4.setVisibility(View.GONE);
                   imageView5.setVisibility(View.VISIBLE);
                   imageView6.setVisibility(View.GONE);
                   imageView7.setVisibility(View.GONE);
                   imageView8.setVisibility(View.GONE);
               }
               else if (flag == 6){
                   imageView1.setVisibility(View.GONE);
                   imageView2.setVisibility(View.GONE);
                   imageView3.setVisibility(View.GONE);
                   imageView4.setVisibility(View.GONE);
                   imageView5.setVisibility(View.GONE);
                   imageView6.setVisibility(View.VISIBLE);
                   imageView7.setVisibility(View.GONE);
                   imageView8.setVisibility(View.GONE);
               }
               else if(flag == 7){
                   imageView1.setVisibility(View.GONE);
                   imageView2.setVisibility(View.GONE);
                   imageView3.setVisibility(View.GONE);
                   imageView4.setVisibility(View.GONE);
                   imageView5.setVisibility(View.GONE);
                   imageView6.setVisibility(View.GONE);
                   imageView7.setVisibility(View.VISIBLE);
                   imageView8.setVisibility(View.GONE);
               }
               else if(flag == 8){
                   imageView1.setVisibility(View.GONE);
                   imageView2.setVisibility(View.GONE);
                   imageView3.setVisibility(View.GONE);
                   imageView4.setVisibility(View.GONE);
                   imageView5.setVisibility(View.GONE);
                   imageView6.setVisibility(View.GONE);
                   imageView7.setVisibility(View.GONE);
                   imageView8.setVisibility(View.VISIBLE);
               }
           }
       });
       mLinearLayout2.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               // Greys the first header's triangle and label and highlights the second header's
               // label.
               mImageView1.setImageDrawable(getResources().getDrawable(R.drawable.list_money_down_triangle_hui));
               mTextView2.setTextColor(getResources().getColor(R.color.bottom));
               mTextView1.setTextColor(getResources().getColor(R.color.hui));
               // Tracing from the initial false: the first tap sets isVisible true, shows
               // mImageView4 and requests sort 2; the second sets it false, shows mImageView3 and
               // requests sort 1; the third requests sort 2 again.
               if (isVisible) {
                   isVisible = false;
                   mImageView3.setVisibility(View.VISIBLE);
                   mImageView4.setVisibility(View.GONE);
                   type = 1;
                   loadSorted(type);
               } else {
                   isVisible = true;
                   mImageView3.setVisibility(View.GONE);
                   mImageView4.setVisibility(View.VISIBLE);
                   type = 2;
                   loadSorted(type);
               }
           }
           // Requests page 1 with 20 items in the given sort order. InvestCeiling is not set here,
           // so a ceiling chosen in the popup is not part of this request. The parameter hides the
           // field of the same name.
           private void loadSorted(int type) {
               Moneylicai moneylicai = new Moneylicai();
               moneylicai.setSort(type);
               moneylicai.setPeriodNum("");
               moneylicai.setPageIndex(1);
               moneylicai.setPageSize(20);
               String str = gson.toJson(moneylicai);
               RequestBody requestBody =
                       new FormBody.Builder().add("userid", SpUtil.getStringValue(MoneyActivity.this, "loginid")).
                               add("", str).build();
               OkHttpUtils.put().
                       url(getResources().getString(R.string.root_url) +
                               getResources().getString(R.string.ListAllFinancing)
                               + "?userid=" + SpUtil.getStringValue(MoneyActivity.this, "loginid"))
                       .requestBody(requestBody).build()
                       .execute(new StringCallback() {

                           @Override
                           public void onError(Call call, Exception e, int id) {
                               // The dialog closes after 1000 ms, as in the other list loaders.
                               final Dialog dialog = new Login_MyDialog_Views(MoneyActivity.this, R.style.MyDialog);
                               dialog.setCancelable(false);
                               dialog.show();
                               Login_MyDialog_Views login_myDialog_views =
                                       new Login_MyDialog_Views(MoneyActivity.this, "网络连接失败，请连接网络！",
                                               "fail");
                               new Handler().postDelayed(new Runnable() {
                                   @Override
                                   public void run() {
                                       dialog.dismiss();
                                   }
                               }, 1000);
                           }

                           @Override
                           public void onResponse(String response, int id) {
                               Log.e("MoneyActivity", "访问成功");
                               Log.e("MoneyActivity", response);
                               JsonObject jsonObject = NetWorkUtil.sObject(response);
                               int code = jsonObject.getAsJsonPrimitive("Code").getAsInt();
                               // On Code 0, mList is cleared and refilled from Data; any other
                               // code leaves the current list showing.
                               if (code == 0) {
                                   JsonArray data = jsonObject.getAsJsonArray("Data");
                                   mList.clear();
                                   for (JsonElement jsonElement : data) {
                                       mList.add(gson.fromJson(jsonElement,
                                               SimpleFinancing.class));
                                   }
                                   // Refreshes whichever adapter was set last, from onCreate or
                                   // NewWork. Both wrap mList, so the new contents show without a
                                   // new adapter.
                                   mMoneyAdapter.notifyDataSetChanged();
                               }
                           }
                       });
           }
       });
    }
    /**
     * Requests page 1 with 20 items, the given sort and investCeiling as InvestCeiling. The
     * parameter hides the field of the same name. Every caller passes type 0.
     */
    private void loadByCeiling(int investCeiling,int type) {
        Moneylicai moneylicai = new Moneylicai();
        moneylicai.setSort(type);
        moneylicai.setPeriodNum("");
        moneylicai.setPageIndex(1);
        moneylicai.setPageSize(20);
        // The only loader that sends a caller-chosen ceiling. NewWork always sends 10000.
        moneylicai.setInvestCeiling(investCeiling);
        String str = gson.toJson(moneylicai);
        // Same body layout as NewWork: userid, plus the JSON under an empty field name, with
        // userid repeated in the URL.
        RequestBody requestBody =
                new FormBody.Builder().add("userid", SpUtil.getStringValue(MoneyActivity.this, "loginid")).add("",
                        str).build();
        OkHttpUtils.put().
                url(getResources().getString(R.string.root_url) +

                        getResources().getString(R.string.ListAllFinancing)
                        + "?userid=" + SpUtil.getStringValue(MoneyActivity.this, "loginid")).requestBody(requestBody).build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed request leaves mList and the popup selection as they were and
                        // shows the message for 1000 ms.
                        final Dialog dialog = new Login_MyDialog_Views(MoneyActivity.this, R.style.MyDialog);
                        dialog.setCancelable(false);
                        dialog.show();
                        Login_MyDialog_Views login_myDialog_views =
                                new Login_MyDialog_Views(MoneyActivity.this, "网络连接失败，请连接网络！", "fail");
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                dialog.dismiss();
                            }
                        }, 1000);

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("MoneyActivity", "访问成功");
                        Log.e("MoneyActivity", response);
                        JsonObject jsonObject = NetWorkUtil.sObject(response);
                        int code = jsonObject.getAsJsonPrimitive("Code").getAsInt();
                        // A non-zero Code changes nothing, so the check mark and flag already set
                        // by the row handler stay in place while the list keeps its previous
                        // contents.
                        if (code == 0) {
                            JsonArray data = jsonObject.getAsJsonArray("Data");
                            mList.clear();
                            // An empty Data array clears the list, which then shows no rows for
                            // that ceiling.
                            for (JsonElement jsonElement : data) {
                                mList.add(gson.fromJson(jsonElement,
                                        SimpleFinancing.class));
                            }
                            // No new adapter is needed here, because the current one wraps the
                            // same mList object that was just refilled.
                            mMoneyAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }
    public void money_record_blick(View view) {
        // Closes this screen; the View argument is not used.
        finish();
    }
}
