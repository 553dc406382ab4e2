/*
 * Builds the account page: a scrollable screen with the user's header, order shortcuts with count
 * badges, menu rows that open other activities, and a grid of recommended products that grows when
 * the footer is pulled. onCreateView inflates the layout, looks up the views, wires the listeners
 * and loads the first page of recommendations. onResume switches the header between logged-in and
 * logged-out states and, when logged in, fires several independent requests whose callbacks fill
 * the header, the badges and the verification fields. onClick reads those fields later, so the
 * route a tap takes depends on which responses have already arrived. A touch listener detects when
 * a scroll has settled and then toggles the back-to-top button and the title.
 */
package com.bravavex.fragment;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.bravavex.R;
import com.bravavex.activity.AuthenticateActivity;
import com.bravavex.activity.AuthenticateAuditActivity;
import com.bravavex.activity.AuthenticateThroughActivity;
import com.bravavex.activity.AuthenticationNotPassActivity;
import com.bravavex.activity.CommodityCollectionActivity;
import com.bravavex.activity.ConsumptionListActivity;
import com.bravavex.activity.CreditCertificationActivity;
import com.bravavex.activity.FollowShopActivity;
import com.bravavex.activity.FootPrintActivity;
import com.bravavex.activity.LoginActivity;
import com.bravavex.activity.MineInvestActivity;
import com.bravavex.activity.MoreSetActivity;
import com.bravavex.activity.MyWalletActivity;
import com.bravavex.activity.OrderListActivity;
import com.bravavex.activity.ProductActivity;
import com.bravavex.activity.RefundActivity;
import com.bravavex.activity.RepaymentActivity;
import com.bravavex.activity.ServiceFeedbackActivity;
import com.bravavex.activity.SetActivity;
import com.bravavex.adapter.RecommendAdapter;
import com.bravavex.beans.BuyerBasicInfo;
import com.bravavex.beans.BuyerOrder;
import com.bravavex.beans.SimpleProduct;
import com.bravavex.beans.UserVerifyUnit;
import com.bravavex.utils.BadgeView;
import com.bravavex.utils.DensityUtil;
import com.bravavex.utils.MyApplication;
import com.bravavex.utils.NetWorkUtil;
import com.bravavex.utils.SpUtil;
import com.bravavex.utils.StringIntercept;
import com.bravavex.view.CartScrollView;
import com.bravavex.view.CircleImg;
import com.bravavex.view.Login_MyDialog_Views;
import com.bravavex.view.MyGridView;
import com.bravavex.view.PullToRefreshView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.BitmapCallback;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Serves as both the click listener shared by most rows and the footer-refresh listener of the
 * pull-to-refresh view, so one onClick switch on view id and one onFooterRefresh handle those
 * events for the whole screen.
 */
public class MyContentFragment extends BaseContentFragment implements View.OnClickListener, PullToRefreshView.OnFooterRefreshListener {
    /**
     * Root of the inflated layout; initViews looks every child up through it, and the investment
     * branches of onClick mark it unclickable while a message dialog is up.
     */
    private View view;
    private ImageView myContentSet;
    private TextView myContentTitle;
    private View contentView;
    private CartScrollView myContentScroll;
    private ImageView myContentTop;
    private PullToRefreshView myContentRefresh;
    private MyGridView recommend;
    private RecommendAdapter mRecommend;
    private RelativeLayout myContentWallet;
    private RelativeLayout myContentMyorders;
    private RelativeLayout myContentCollectGoods;
    private RelativeLayout myContentCollectShops;
    private RelativeLayout myContentFootprint;
    private RelativeLayout myContentFeedback;
    private RelativeLayout myContentFollow;
    private RelativeLayout myContentConsumption;
    private ImageView myContentMessage;
    private RelativeLayout myContentInvestment;
    private RelativeLayout myContentPeriod;
    private RelativeLayout myContentLoginMessage;
    private TextView myContentGoLogin;
    private TextView myContentName;
    private TextView myContentPhone;
    private CircleImg myContentHeadImage;
    private RelativeLayout myContentWaitPay;
    private RelativeLayout myContentWaitGet;
    private RelativeLayout myContentWaitEvaluate;
    private RelativeLayout myContentQuitPro;
    private LinearLayout myContentAccountManage;
    private RelativeLayout myContentRealName;
    private RelativeLayout myContentRepayment;
    private BadgeView badgeView1;
    private BadgeView badgeView2;
    private BadgeView badgeView3;
    /**
     * Real-name status filled by the AutonymStatus responses in onResume; onClick maps 0, 1 and 2
     * to distinct routes and any other value to the failure route. It stays 0 until the first
     * successful response, so an early tap takes the 0 route.
     */
    private int autonymStatus;
    SharedPreferences mSharedPreferences;
    /**
     * Copy of the IsReal flag, read again on every investment tap before it is checked.
     */
    boolean mIsReal;
    private RelativeLayout myContentTwo;
    private RelativeLayout myContentThreeOne;
    private RelativeLayout myContentThreeTwo;
    private RelativeLayout myContentThreeThree;
    private RelativeLayout myContentThreeFour;
    /**
     * VerifyContent text from the same status response, forwarded as the reason to the not-passed
     * screen.
     */
    private String verifyContent;
    public static final String TAG = "MyContentFragment";
    private int scrollY = 0;//本界面的滑动距离
    /**
     * List handed to the recommendation adapter; it is emptied and refilled in place from
     * mProductList and then the adapter is notified, so it holds an even number of items after
     * every response.
     */
    private List<SimpleProduct> mProducts = new ArrayList<>();
    /**
     * Every product received in the current paging run, in page order; the first load clears it
     * and each footer page appends to it, so an item trimmed from mProducts can reappear once a
     * later page makes the total even.
     */
    private List<SimpleProduct> mProductList = new ArrayList<>();
    /**
     * Last page requested from the recommendation endpoint; onFooterRefresh raises it before each
     * request and lowers it again when that request fails.
     */
    private int pageIndex = 1;
    private Gson gson = new Gson();
    /**
     * Replaced by each user-info response; when Gson yields null the header views keep whatever
     * they showed before.
     */
    private BuyerBasicInfo buyerBasicInfo = new BuyerBasicInfo();
    /**
     * Period values stored from the period-state response; both stay 0 until that response reports
     * a Code of 0.
     */
    private int PeriodStatus = 0;
    private int PeriodVerifyType = 0;
    private String resultContent;//失败原因
    private List<UserVerifyUnit> mUserVerifyUnits = new ArrayList<>();//实名认证未通过的项
    private List<UserVerifyUnit> mPeriodUserVerifyUnits = new ArrayList<>();//账期认证未通过的项

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.fragment_my_content, container, false);
        // This file holds the IsReal flag read on the investment click.
        mSharedPreferences = getActivity().getSharedPreferences("ssun", Context.MODE_PRIVATE);
        // initViews has to run first: initData, initEvents, the badges and the adapter all use the
        // fields it assigns.
        initViews();
        initData();
        initEvents();
        // Each badge is built over one of the three shortcut rows; the order-count response in
        // onResume gives them the wait-pay, wait-receive and wait-evaluate counts.
        badgeView1 = new BadgeView(getContext(), myContentThreeOne);
        badgeView2 = new BadgeView(getContext(), myContentThreeTwo);
        badgeView3 = new BadgeView(getContext(), myContentThreeThree);
        // The adapter gets mProducts, which every response below mutates in place before calling
        // notifyDataSetChanged.
        mRecommend = new RecommendAdapter(getContext(), mProducts);
        recommend.setAdapter(mRecommend);
        // Resetting to 1 makes a re-created view page from the start again, matching the clear of
        // mProductList in this response.
        pageIndex = 1;
        // Loads the first 20 recommended products; Position is sent as 0 here and in
        // onFooterRefresh.
        OkHttpUtils.get().url(getString(R.string.root_url) + getString(R.string.recommend_product))
                .addParams("Position", String.valueOf(0))
                .addParams("PageIndex", String.valueOf(pageIndex))
                .addParams("PageSize", String.valueOf(20))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // When the fragment is detached getActivity() returns null, so the failure
                        // dialog is skipped instead of being built without an activity.
                        if (getActivity() == null) return;
                        // The dialog cannot be cancelled by the user and a Handler dismisses it
                        // after 2000 ms; a second Login_MyDialog_Views is constructed with the
                        // network-failure text and the "fail" tag. The same pattern repeats in
                        // each onError below.
                        final Dialog dialog = new Login_MyDialog_Views(getActivity(),R.style.MyDialog);
                        dialog.setCancelable(false );
                        dialog.show();
                        new Login_MyDialog_Views(getActivity(), "网络连接失败，请连接网络！", "fail");
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                dialog.dismiss();
                            }
                        }, 2000);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        JsonObject object = NetWorkUtil.sObject(response);
                        // Only a Code of 0 counts as success; any other code leaves the grid
                        // exactly as it was.
                        int code = object.getAsJsonPrimitive("Code").getAsInt();
                        if (code == 0) {
                            mProductList.clear();
                            JsonArray array = object.getAsJsonArray("Data");
                            for (JsonElement element : array) {
                                mProductList.add(gson.fromJson(element, SimpleProduct.class));
                            }
                            mProducts.clear();
                            // Trims to an even count: 21 received items show 20, while 20 show 20.
                            // The dropped last item stays in mProductList.
                            if (mProductList.size() % 2 != 0) {
                                mProducts.addAll(mProductList);
                                mProducts.remove(mProducts.size() - 1);
                            } else {
                                mProducts.addAll(mProductList);
                            }
                            mRecommend.notifyDataSetChanged();
                        }
                    }
                });
        return view;
    }


    @Override
    public void onResume() {
        super.onResume();
        // The islogin flag kept by SpUtil is read on every resume, so the header follows the
        // flag's current value each time the fragment comes back to the foreground.
        if (SpUtil.getBooleanValue(getContext(), "islogin")) {
            myContentLoginMessage.setVisibility(View.VISIBLE);
            // While logged in the header row opens account settings; the logged-out branch rebinds
            // the same row to login, so the listener always matches the most recent resume.
            myContentTwo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(getContext(), SetActivity.class));
                }
            });
            myContentGoLogin.setVisibility(View.GONE);

            // The six requests in this branch run independently and their callbacks can arrive in
            // any order; each callback writes only its own views or fields.
            OkHttpUtils
                    .get()
                    .url(getResources().getString(R.string.root_url) + getResources().getString(R.string.get_user_url))
                    .addParams("uid", SpUtil.getStringValue(getContext(), "loginid"))
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            if (getActivity() == null) return;
                            final Dialog dialog = new Login_MyDialog_Views(getActivity(),R.style.MyDialog);
                            dialog.setCancelable(false );
                            dialog.show();
                            new Login_MyDialog_Views(getActivity(), "网络连接失败，请连接网络！", "fail");
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    dialog.dismiss();
                                }
                            }, 2000);
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            JsonParser parser = new JsonParser();
                            JsonElement element = parser.parse(response);
                            // The user record is read straight from Data and mapped onto
                            // BuyerBasicInfo.
                            JsonObject object = element.getAsJsonObject().getAsJsonObject("Data");
                            buyerBasicInfo = gson.fromJson(object, BuyerBasicInfo.class);
                            if (buyerBasicInfo != null) {
                                // An empty HeadImg keeps the bundled head drawable; otherwise the
                                // avatar URL is the application's image base URL, then the name
                                // part StringIntercept cuts from HeadImg, then "_400x400", then
                                // the extension part.
                                if (buyerBasicInfo.getHeadImg().equals("")) {
                                    myContentHeadImage.setImageResource(R.drawable.head);
                                } else {
                                    OkHttpUtils
                                            .get()
                                            .url(MyApplication.getInstance().getImageUrl() + StringIntercept.imgUrlName(buyerBasicInfo.getHeadImg()) + "_400x400" + StringIntercept.imgUrlExt(buyerBasicInfo.getHeadImg()))
                                            .build()
                                            .execute(new BitmapCallback() {
                                                @Override
                                                public void onError(Call call, Exception e, int id) {
                                                    if (getActivity() == null) return;
                                                    final Dialog dialog = new Login_MyDialog_Views(getActivity(),R.style.MyDialog);
                                                    dialog.setCancelable(false );
                                                    dialog.show();
                                                    new Login_MyDialog_Views(getActivity(), "网络连接失败，请连接网络！", "fail");
                                                    new Handler().postDelayed(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            dialog.dismiss();
                                                        }
                                                    }, 2000);
                                                }

                                                @Override
                                                public void onResponse(Bitmap response, int id) {
                                                    myContentHeadImage.setImageBitmap(response);
                                                }
                                            });
                                }
                                // An empty nickname shows a fixed placeholder label instead; the
                                // phone number is shown as returned.
                                if (!buyerBasicInfo.getNickName().equals("")) {
                                    myContentName.setText(buyerBasicInfo.getNickName());
                                } else {
                                    myContentName.setText("昵称");
                                }
                                myContentPhone.setText(buyerBasicInfo.getMobile());
                            }

                        }
                    });

            // Fetches the pending-order counts that drive the three shortcut badges.
            OkHttpUtils.get().url(getString(R.string.root_url) + getString(R.string.get_buy_order))
                    .addParams("uid", SpUtil.getStringValue(getContext(), "loginid"))
                    .build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    if (getActivity() == null) return;
                    final Dialog dialog = new Login_MyDialog_Views(getActivity(),R.style.MyDialog);
                    dialog.setCancelable(false );
                    dialog.show();
                    new Login_MyDialog_Views(getActivity(), "网络连接失败，请连接网络！", "fail");
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dialog.dismiss();
                        }
                    }, 2000);
                }

                @Override
                public void onResponse(String response, int id) {
                    JsonObject object = NetWorkUtil.sObject(response);
                    JsonPrimitive primitive = object.getAsJsonPrimitive("Code");
                    int code = primitive.getAsInt();
                    if (code == 0) {
                        JsonElement element = object.get("Data");
                        BuyerOrder buyerOrder = new Gson().fromJson(element, BuyerOrder.class);

                        // Each badge is styled, given its count and shown, then hidden again when
                        // the count is 0, so a row with nothing pending shows no badge while a
                        // count of 3 shows "3".
                        badgeView1.setBackgroundResource(R.drawable.prompt);
                        badgeView1.setBadgePosition(2);
                        badgeView1.setTextSize(8);
                        badgeView1.setTextColor(Color.WHITE);
                        badgeView1.setText(buyerOrder.getWaitPay() + "");
                        badgeView1.show();
                        if (buyerOrder.getWaitPay() == 0) {
                            badgeView1.hide();
                        }

                        badgeView2.setBackgroundResource(R.drawable.prompt);
                        badgeView2.setBadgePosition(2);
                        badgeView2.setTextSize(8);
                        badgeView2.setTextColor(Color.WHITE);
                        badgeView2.setText(buyerOrder.getWaitReceive() + "");
                        badgeView2.show();
                        if (buyerOrder.getWaitReceive() == 0) {
                            badgeView2.hide();
                        }

                        badgeView3.setBackgroundResource(R.drawable.prompt);
                        badgeView3.setBadgePosition(2);
                        badgeView3.setTextSize(8);
                        badgeView3.setTextColor(Color.WHITE);
                        badgeView3.setText(buyerOrder.getWaitEvaluate() + "");
                        badgeView3.show();
                        if (buyerOrder.getWaitEvaluate() == 0) {
                            badgeView3.hide();
                        }
                    }

                }
            });
            // Fetches the real-name status and reason that onClick reads for the real-name and
            // investment rows.
            OkHttpUtils.get().url(getString(R.string.root_url) + getString(R.string.get_user_autonym_verify))
                    .addParams("uid", SpUtil.getStringValue(getContext(), "loginid"))
                    .build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    if (getActivity() == null) return;
                    final Dialog dialog = new Login_MyDialog_Views(getActivity(),R.style.MyDialog);
                    dialog.setCancelable(false );
                    dialog.show();
                    new Login_MyDialog_Views(getActivity(), "网络连接失败，请连接网络！", "fail");
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dialog.dismiss();
                        }
                    }, 2000);
                }

                @Override
                public void onResponse(String response, int id) {
                    JsonObject object = NetWorkUtil.sObject(response);
                    int code = object.getAsJsonPrimitive("Code").getAsInt();
                    if (code == 0) {
                        autonymStatus = object.getAsJsonPrimitive("AutonymStatus").getAsInt();
                        verifyContent = object.getAsJsonPrimitive("VerifyContent").getAsString();
                    }
                }
            });
            // Fetches the per-item real-name results used when verification has not passed.
            OkHttpUtils.get().url(getString(R.string.root_url) + getString(R.string.get_user_autonym))
                    .addParams("uid", SpUtil.getStringValue(getContext(), "loginid"))
                    .build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    if (getActivity() == null) return;
                    final Dialog dialog = new Login_MyDialog_Views(getActivity(),R.style.MyDialog);
                    dialog.setCancelable(false );
                    dialog.show();
                    new Login_MyDialog_Views(getActivity(), "网络连接失败，请连接网络！", "fail");
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dialog.dismiss();
                        }
                    }, 2000);
                }

                @Override
                public void onResponse(String response, int id) {
                    JsonObject object = NetWorkUtil.sObject(response);
                    int code = object.getAsJsonPrimitive("Code").getAsInt();
                    if (code == 0) {
                        // The list is rebuilt from scratch on each success and keeps only entries
                        // whose isVerify() is -1; onClick passes it to the not-passed screen.
                        JsonArray jsonArray = object.getAsJsonArray("AutonymList");
                        mUserVerifyUnits.clear();
                        for (JsonElement element : jsonArray) {
                            UserVerifyUnit userVerifyUnit = new Gson().fromJson(element, UserVerifyUnit.class);
                            if (userVerifyUnit.isVerify() == -1) {
                                mUserVerifyUnits.add(userVerifyUnit);
                            }
                        }
                    }
                }
            });
            /*
            * 获取账期认证状态
            * */
            OkHttpUtils.get().url(getString(R.string.root_url) + getString(R.string.get_user_period_state))
                    .addParams("uid", SpUtil.getStringValue(getContext(), "loginid"))
                    .build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    if (getActivity() == null) return;
                    final Dialog dialog = new Login_MyDialog_Views(getActivity(),R.style.MyDialog);
                    dialog.setCancelable(false );
                    dialog.show();
                    new Login_MyDialog_Views(getActivity(), "网络连接失败，请连接网络！", "fail");
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dialog.dismiss();
                        }
                    }, 2000);
                }

                @Override
                public void onResponse(String response, int id) {
                    JsonObject object = NetWorkUtil.sObject(response);
                    int code = object.getAsJsonPrimitive("Code").getAsInt();
                    if (code == 0) {
                        // Stores the period status, type and reason text, each read only when Code
                        // is 0.
                        PeriodStatus = object.get("PeriodStatus").getAsInt();
                        PeriodVerifyType = object.get("PeriodVerifyType").getAsInt();
                        resultContent = object.get("VerifyContent").getAsString();

                    }
                }
            });
            /*
            * 账期认证
            * */
            OkHttpUtils.get().url(getString(R.string.root_url) + getString(R.string.get_user_period))
                    .addParams("uid", SpUtil.getStringValue(getContext(), "loginid"))
                    .addParams("type", String.valueOf(1))
                    .build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    if (getActivity() == null) return;
                    final Dialog dialog = new Login_MyDialog_Views(getActivity(),R.style.MyDialog);
                    dialog.setCancelable(false );
                    dialog.show();
                    new Login_MyDialog_Views(getActivity(), "网络连接失败，请连接网络！", "fail");
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dialog.dismiss();
                        }
                    }, 2000);
                }

                @Override
                public void onResponse(String response, int id) {
                    JsonObject object = NetWorkUtil.sObject(response);
                    int code = object.getAsJsonPrimitive("Code").getAsInt();
                    if (code == 0) {
                        JsonArray jsonArray = object.getAsJsonArray("PeriodList");
                        // Replaces the previous period items with only those whose isVerify() is
                        // -1.
                        mPeriodUserVerifyUnits.clear();
                        for (JsonElement element : jsonArray) {
                            UserVerifyUnit userVerifyUnit = new Gson().fromJson(element, UserVerifyUnit.class);
                            if (userVerifyUnit.isVerify() == -1) {
                                mPeriodUserVerifyUnits.add(userVerifyUnit);
                            }
                        }
                    }
                }
            });
        } else {
            // Logged out: show the login prompt, reset the avatar to the default drawable and send
            // header taps to the login screen.
            myContentGoLogin.setVisibility(View.VISIBLE);
            myContentHeadImage.setImageResource(R.drawable.head);
            myContentTwo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                }
            });
            myContentLoginMessage.setVisibility(View.GONE);
        }

        // This status request runs whether or not a user is logged in, using whatever loginid
        // SpUtil returns, and its failure dialog closes after 1000 ms. When logged in it repeats
        // the status request above, and whichever successful response arrives last sets
        // autonymStatus and verifyContent.
        OkHttpUtils.get().url(getString(R.string.root_url) + getString(R.string.get_user_autonym_verify))
                .addParams("uid", SpUtil.getStringValue(getActivity(), "loginid"))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("获取实名认证状态", "e:" + e);
                if (getActivity() == null) return;
                final Dialog dialog = new Login_MyDialog_Views(getActivity(),R.style.MyDialog);
                dialog.setCancelable(false );
                dialog.show();
                new Login_MyDialog_Views(getActivity(), "网络连接失败，请连接网络！", "fail");
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dialog.dismiss();
                    }
                }, 1000);
            }

            @Override
            public void onResponse(String response, int id) {
                JsonObject object = NetWorkUtil.sObject(response);
                int code = object.getAsJsonPrimitive("Code").getAsInt();
                if (code == 0) {
                    autonymStatus = object.getAsJsonPrimitive("AutonymStatus").getAsInt();
                    verifyContent = object.getAsJsonPrimitive("VerifyContent").getAsString();
                }
            }
        });
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void initEvents() {
        myContentMessage.setOnClickListener(this);
        myContentTop.setOnClickListener(this);
        myContentConsumption.setOnClickListener(this);
        // Detects when a scroll has come to rest after the finger lifts, including any fling that
        // keeps moving after ACTION_UP.
        myContentScroll.setOnTouchListener(new View.OnTouchListener() {
            // Scroll position seen at the previous check; it is not reset between gestures, so the
            // first check of a gesture compares against where the last one settled.
            private int lastY = 0;
            // Only messages whose what equals this value are handled as scroll checks.
            private int touchEventId = -9983761;
            Handler handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    View scroller = (View) msg.obj;
                    // Polls every 5 ms: an unchanged position means the scroll has stopped,
                    // otherwise the new position is recorded and another check is queued. A fling
                    // passing 400, 520, 580 and 580 stops at the fourth check.
                    if (msg.what == touchEventId) {
                        if (lastY == scroller.getScrollY()) {
                            handleStop(scroller);
                        } else {
                            handler.sendMessageDelayed(handler.obtainMessage(touchEventId, scroller), 5);
                            lastY = scroller.getScrollY();
                        }
                    }
                }
            };

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Only the lift starts polling; returning false leaves the event to the scroll
                // view, so scrolling itself still works.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    handler.sendMessageDelayed(handler.obtainMessage(touchEventId, v), 5);
                }
                return false;
            }

            private void handleStop(Object view) {
                // The cast holds because this listener is set only on myContentScroll, which is a
                // CartScrollView.
                CartScrollView scroller = (CartScrollView) view;
                scrollY = scroller.getScrollY();
                doOnBorderListener();
            }
        });
        myContentSet.setOnClickListener(this);
        myContentFootprint.setOnClickListener(this);
        myContentMyorders.setOnClickListener(this);
        myContentAccountManage.setOnClickListener(this);
        myContentWaitPay.setOnClickListener(this);
        myContentWaitGet.setOnClickListener(this);
        myContentWaitEvaluate.setOnClickListener(this);
        myContentQuitPro.setOnClickListener(this);
        myContentWallet.setOnClickListener(this);
        myContentInvestment.setOnClickListener(this);
        myContentRepayment.setOnClickListener(this);
        myContentFeedback.setOnClickListener(this);
        // Pulling the footer calls onFooterRefresh to load the next page.
        myContentRefresh.setOnFooterRefreshListener(this);
        recommend.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Opens the product page with flag 101; the position indexes mProducts, the
                // trimmed list the adapter shows.
                Intent intent = new Intent(getContext(), ProductActivity.class);
                intent.putExtra("flag", 101);
                intent.putExtra("simpleproduct", (Serializable) mProducts.get(position));
                startActivity(intent);
            }
        });
        myContentCollectShops.setOnClickListener(this);
        myContentCollectGoods.setOnClickListener(this);
        myContentFollow.setOnClickListener(this);
        myContentRealName.setOnClickListener(this);
        myContentPeriod.setOnClickListener(this);

    }

    /**
     * Sets visibility from the current scroll. At the bottom, meaning the content's measured
     * height is at most scrollY plus the viewport height, only the top button is shown and the
     * title is left alone: content 3000 px, viewport 1200 px and scrollY 1800 px count as bottom
     * since 3000 <= 3000.
     */
    private void doOnBorderListener() {
        //底部监听
        if (contentView != null && contentView.getMeasuredHeight() <= myContentScroll
                .getScrollY() + myContentScroll.getHeight()) {
            myContentTop.setVisibility(View.VISIBLE);
        } else if (myContentScroll.getScrollY() <= DensityUtil.dip2px(getContext(), 107)) {
            myContentTop.setVisibility(View.GONE);
            myContentTitle.setVisibility(View.GONE);
        } else if (myContentScroll.getScrollY() > DensityUtil.dip2px(getContext(), 107)) {
            myContentTop.setVisibility(View.VISIBLE);
            myContentTitle.setText("我的");
            myContentTitle.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sets the default avatar before any user info loads; onResume replaces it only when a
     * logged-in user has a head image.
     */
    private void initData() {
        myContentHeadImage.setImageResource(R.drawable.head);
    }

    /**
     * Looks up every view through the inflated root, so view must already be assigned and the
     * layout must hold each id with the cast type.
     */
    private void initViews() {
        myContentConsumption = (RelativeLayout) view.findViewById(R.id.my_content_consumption);
        myContentMessage = (ImageView) view.findViewById(R.id.my_content_message);
        myContentSet = (ImageView) view.findViewById(R.id.my_content_set);
        myContentHeadImage = (CircleImg) view.findViewById(R.id.my_content_head_image);
        myContentName = (TextView) view.findViewById(R.id.my_content_name);
        myContentPhone = (TextView) view.findViewById(R.id.my_content_phone);
        myContentAccountManage = (LinearLayout) view.findViewById(R.id.my_content_account_manage);
        myContentWaitPay = (RelativeLayout) view.findViewById(R.id.my_content_wait_pay);
        myContentWaitGet = (RelativeLayout) view.findViewById(R.id.my_content_wait_get);
        myContentWaitEvaluate = (RelativeLayout) view.findViewById(R.id.my_content_wait_evaluate);
        myContentQuitPro = (RelativeLayout) view.findViewById(R.id.my_content_quit_pro);
        myContentMyorders = (RelativeLayout) view.findViewById(R.id.my_content_myorders);
        myContentCollectGoods = (RelativeLayout) view.findViewById(R.id.my_content_collect_goods);
        myContentCollectShops = (RelativeLayout) view.findViewById(R.id.my_content_collect_shops);
        myContentFootprint = (RelativeLayout) view.findViewById(R.id.my_content_footprint);
        myContentFeedback = (RelativeLayout) view.findViewById(R.id.my_content_feedback);
        myContentInvestment = (RelativeLayout) view.findViewById(R.id.my_content_investment);
        myContentWallet = (RelativeLayout) view.findViewById(R.id.my_content_wallet);
        recommend = (MyGridView) view.findViewById(R.id.recommend);
        myContentTop = (ImageView) view.findViewById(R.id.my_content_top);
        myContentScroll = (CartScrollView) view.findViewById(R.id.my_content_scroll);
        myContentTwo = (RelativeLayout) view.findViewById(R.id.my_content_two);
        myContentRefresh = (PullToRefreshView) view.findViewById(R.id.my_content_refresh);
        myContentTitle = (TextView) view.findViewById(R.id.my_content_title);
        myContentThreeOne = (RelativeLayout) view.findViewById(R.id.my_content_three_one);
        myContentThreeTwo = (RelativeLayout) view.findViewById(R.id.my_content_three_two);
        myContentThreeThree = (RelativeLayout) view.findViewById(R.id.my_content_three_three);
        myContentThreeFour = (RelativeLayout) view.findViewById(R.id.my_content_three_four);
        myContentLoginMessage = (RelativeLayout) view.findViewById(R.id.my_content_login_message);
        myContentGoLogin = (TextView) view.findViewById(R.id.my_content_go_login);
        myContentRepayment = (RelativeLayout) view.findViewById(R.id.my_content_repayment);
        // The first child of the scroll view is the content whose measured height
        // doOnBorderListener compares against. It is looked up again whenever contentView is not
        // the current scroll view's child.
        if (contentView == null || contentView.getParent() != myContentScroll) {
            contentView = myContentScroll.getChildAt(0);
        }
        myContentHeadImage.setBorderColor(Color.WHITE);
        myContentHeadImage.setBorderWidth(3);
        myContentFollow = (RelativeLayout) view.findViewById(R.id.my_content_follow);
        myContentRealName = (RelativeLayout) view.findViewById(R.id.my_content_real_name);
        myContentPeriod = (RelativeLayout) view.findViewById(R.id.my_content_period);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //点击返回顶部时
            case R.id.my_content_top:
                // The scroll is posted so it runs on a later UI pass; the title and button are
                // hidden directly because a programmatic scroll brings no ACTION_UP and so never
                // reaches doOnBorderListener.
                myContentScroll.post(new Runnable() {
                    @Override
                    public void run() {
                        myContentScroll.fullScroll(ScrollView.FOCUS_UP);
                    }
                });
                myContentTitle.setVisibility(View.GONE);
                myContentTop.setVisibility(View.GONE);
                break;
            case R.id.my_content_set:
                startActivity(new Intent(getContext(), MoreSetActivity.class));
                break;
            case R.id.my_content_account_manage:
                startActivity(new Intent(getContext(), SetActivity.class));
                break;
            case R.id.my_content_wait_pay:
                Intent payIntent = new Intent(getContext(), OrderListActivity.class);
                Bundle bundle1 = new Bundle();
                bundle1.putInt("location", 1);
                payIntent.putExtras(bundle1);
                startActivity(payIntent);
                break;
            case R.id.my_content_wait_get:
                Intent orderIntent = new Intent(getContext(), OrderListActivity.class);
                Bundle bundle2 = new Bundle();
                bundle2.putInt("location", 2);
                orderIntent.putExtras(bundle2);
                startActivity(orderIntent);
                break;
            case R.id.my_content_wait_evaluate:
                Intent evaluateIntent = new Intent(getContext(), OrderListActivity.class);
                Bundle bundle3 = new Bundle();
                bundle3.putInt("location", 3);
                evaluateIntent.putExtras(bundle3);
                startActivity(evaluateIntent);
                break;
            case R.id.my_content_quit_pro:
                startActivity(new Intent(getContext(), RefundActivity.class));
                break;
            case R.id.my_content_myorders:
                startActivity(new Intent(getContext(), OrderListActivity.class));
                break;
            // The goods and shop collection rows open the same CommodityCollectionActivity and
            // differ only by flag, 0 for goods and 1 for shops.
            case R.id.my_content_collect_goods:
                if (SpUtil.getBooleanValue(getContext(), "islogin")){
                    Intent intent = new Intent(getContext(), CommodityCollectionActivity.class);
                    intent.putExtra("flag", 0);
                    startActivity(intent);
                }else {
                    startActivity(new Intent(getContext(),LoginActivity.class));
                }
                break;
            case R.id.my_content_collect_shops:
                if (SpUtil.getBooleanValue(getContext(), "islogin")){
                    Intent intent = new Intent(getContext(), CommodityCollectionActivity.class);
                    intent.putExtra("flag", 1);
                    startActivity(intent);
                }else {
                    startActivity(new Intent(getContext(),LoginActivity.class));
                }
                break;
            case R.id.my_content_follow:
                if (SpUtil.getBooleanValue(getContext(), "islogin")){
                    startActivity(new Intent(getContext(), FollowShopActivity.class));
                }else {
                    startActivity(new Intent(getContext(),LoginActivity.class));
                }
                break;
            case R.id.my_content_footprint:
                if (SpUtil.getBooleanValue(getContext(), "islogin")){
                    startActivity(new Intent(getContext(), FootPrintActivity.class));
                }else {
                    startActivity(new Intent(getContext(),LoginActivity.class));
                }
                break;
            case R.id.my_content_consumption:
                startActivity(new Intent(getContext(), ConsumptionListActivity.class));
                break;
            case R.id.my_content_feedback:
                if (SpUtil.getBooleanValue(getContext(), "islogin")){
                    startActivity(new Intent(getContext(), ServiceFeedbackActivity.class));
                }else {
                    startActivity(new Intent(getContext(),LoginActivity.class));
                }
                break;
            case R.id.my_content_investment:
                // IsReal is read fresh on every tap. A logged-out user goes to login and a true
                // IsReal opens the investment page directly; otherwise the route depends on
                // autonymStatus as last set by a response.
                mIsReal = mSharedPreferences.getBoolean("IsReal", false);
                if (!SpUtil.getBooleanValue(getContext(), "islogin")) {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                }else if(mIsReal&&SpUtil.getBooleanValue(getContext(), "islogin")){
                    startActivity(new Intent(getActivity(), MineInvestActivity.class));
                } else if (autonymStatus == 0) {
                    startActivity(new Intent(getContext(), AuthenticateActivity.class));
                } else if (autonymStatus == 1) {
                    // Status 1 shows an in-review message for 2000 ms and marks the root view
                    // unclickable until the dialog is dismissed.
                    final View view1 = view;
                    view1.setClickable(false);
                    final Dialog dialog = new Login_MyDialog_Views(getActivity(),R.style.MyDialog);
                    dialog.setCancelable(false );
                    dialog.show();
                    new Login_MyDialog_Views(getActivity(), "实名认证审核中，请耐心等待！", "fail");
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dialog.dismiss();
                            view1.setClickable(true);
                        }
                    }, 2000);

                } else if (autonymStatus == 2) {
                    startActivity(new Intent(getActivity(), MineInvestActivity.class));
                } else {
                    // Any status other than 0, 1 or 2 shows a verification-failed message with the
                    // same 2000 ms lock on the root view.
                    final View view1 = view;
                    view1.setClickable(false);
                    final Dialog dialog = new Login_MyDialog_Views(getActivity(),R.style.MyDialog);
                    dialog.setCancelable(false );
                    dialog.show();
                    new Login_MyDialog_Views(getActivity(), "实名认证失败,请重新认证！", "fail");
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dialog.dismiss();
                            view1.setClickable(true);
                        }
                    }, 2000);
                }
                break;

            case R.id.my_content_wallet:
                if (SpUtil.getBooleanValue(getContext(), "islogin")){
                    startActivity(new Intent(getContext(), MyWalletActivity.class));
                }else {
                    startActivity(new Intent(getContext(),LoginActivity.class));
                }
                break;
            case R.id.my_content_repayment:
                if (SpUtil.getBooleanValue(getContext(), "islogin")){
                    startActivity(new Intent(getContext(), RepaymentActivity.class));
                }else {
                    startActivity(new Intent(getContext(),LoginActivity.class));
                }
                break;
            case R.id.my_content_real_name:
                if (SpUtil.getBooleanValue(getContext(), "islogin")){
                    // 0 opens the verification form, 1 the in-review page and 2 the passed page
                    // with type 1; any other value opens the not-passed page with the stored
                    // reason, the failed items from the AutonymList request and type 1.
                    if (autonymStatus == 0) {
                        startActivity(new Intent(getContext(), AuthenticateActivity.class));
                    } else if (autonymStatus == 1) {
                        startActivity(new Intent(getContext(), AuthenticateAuditActivity.class));
                    } else if (autonymStatus == 2) {
                        Intent intent = new Intent(getContext(), AuthenticateThroughActivity.class);
                        intent.putExtra("type", 1);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(getContext(), AuthenticationNotPassActivity.class);
                        intent.putExtra("content", "" + verifyContent);
                        intent.putExtra("type", 1);
                        intent.putExtra("list",(Serializable)mUserVerifyUnits);
                        startActivity(intent);
                    }
                }else {
                    startActivity(new Intent(getContext(),LoginActivity.class));
                }
                break;
            case R.id.my_content_period:
                if (SpUtil.getBooleanValue(getContext(), "islogin")){
                    // The credit certification screen is opened with flag "content" for a
                    // logged-in user.
                    Intent periodIntent = new Intent(getContext(), CreditCertificationActivity.class);
                    periodIntent.putExtra("flag","content");
                    startActivity(periodIntent);
                }else {
                    startActivity(new Intent(getContext(),LoginActivity.class));
                }
                break;
        }
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // pageIndex is sent as PageIndex; the page length is fixed at 20.
        // It starts at 1 for the first load in onCreateView and is raised before each footer
        // request, so the first pull asks for page 2.
        pageIndex = pageIndex + 1;
        OkHttpUtils.get().url(getString(R.string.root_url) + getString(R.string.recommend_product))
                .addParams("Position", String.valueOf(0))
                .addParams("PageIndex", String.valueOf(pageIndex))
                .addParams("PageSize", String.valueOf(20))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e(TAG, "MyContentFragment推荐商品e:" + e);
                        if (getActivity() == null) return;
                        final Dialog dialog = new Login_MyDialog_Views(getActivity(),R.style.MyDialog);
                        dialog.setCancelable(false );
                        dialog.show();
                        // Unlike the other network failures, this one also logs the exception
                        // under TAG before the dialog.
                        new Login_MyDialog_Views(getActivity(), "网络连接失败，请连接网络！", "fail");
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                dialog.dismiss();
                            }
                        }, 2000);
                        // On failure the page index is rolled back and the footer is released
                        // immediately, so the user can pull for the same page again.
                        pageIndex--;
                        myContentRefresh.onFooterRefreshComplete();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        JsonObject object = NetWorkUtil.sObject(response);
                        int code = object.getAsJsonPrimitive("Code").getAsInt();
                        if (code == 0) {
                            // New items are appended to the accumulated list and mProducts is
                            // rebuilt from all of them, trimmed to an even count: 20 held plus 15
                            // new give 35, shown as 34; a later page of 1 brings 36 and the
                            // dropped item returns.
                            JsonArray array = object.getAsJsonArray("Data");
                            for (JsonElement element : array) {
                                mProductList.add(gson.fromJson(element, SimpleProduct.class));
                            }
                            if (mProductList.size() % 2 != 0) {
                                mProducts.clear();
                                mProducts.addAll(mProductList);
                                mProducts.remove(mProducts.size() - 1);
                            } else {
                                mProducts.clear();
                                mProducts.addAll(mProductList);
                            }
                            mRecommend.notifyDataSetChanged();
                        } else {
                            // A non-zero Code rolls pageIndex back so the next pull asks for the
                            // same page again.
                            pageIndex = pageIndex - 1;
                        }
                        // After any response the footer is released 1000 ms later, whether or not
                        // items were added.
                        myContentRefresh.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                myContentRefresh.onFooterRefreshComplete();
                            }
                        }, 1000);
                    }
                });
    }

    @Override
    public void onStop() {
        super.onStop();
        if (badgeView1.isShown()) {
            badgeView1.hide();
        }
        if (badgeView2.isShown()) {
            badgeView2.hide();
        }
        if (badgeView3.isShown()) {
            badgeView3.hide();
        }
    }
}
