/*
 * Shows a product's review tab and its purchase actions. Five review child fragments sit in a
 * ViewPager that is kept in step with a RadioGroup, while two GET requests fill the review counts
 * and the full product record. onCreateView reads the SimpleProduct argument, then runs initView,
 * initData and initListeners in that order, because the later two use the views the first one
 * finds. The product-detail reply stores mFullProduct, ShopId, IsCollectId and IsCollect, which
 * the shop link, the favourite toggle and the bottom purchase sheet read later. The sheet built by
 * showPopupWindow either adds the first listed product to the cart or starts an instalment trade,
 * using productNum, index and pnum kept in fields.
 */
package com.bravavex.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.bravavex.R;
import com.bravavex.activity.AuthenticateActivity;
import com.bravavex.activity.AuthenticateAuditActivity;
import com.bravavex.activity.AuthenticationNotPassActivity;
import com.bravavex.activity.ConfimOrderInstalmentsCourierActivity;
import com.bravavex.activity.ConfirmOrderInstalmentsSelfActivity;
import com.bravavex.activity.CreditCertificationActivity;
import com.bravavex.activity.HomeShopActivity;
import com.bravavex.activity.LoginActivity;
import com.bravavex.activity.MainContentActivity;
import com.bravavex.adapter.MyAdapter;
import com.bravavex.beans.FullProduct;
import com.bravavex.beans.JsonCollect;
import com.bravavex.beans.Period;
import com.bravavex.beans.ProStatistic;
import com.bravavex.beans.ProductDetail;
import com.bravavex.beans.SimpleProduct;
import com.bravavex.beans.SpeValue;
import com.bravavex.beans.SpecsModel;
import com.bravavex.utils.MyApplication;
import com.bravavex.utils.NetWorkUtil;
import com.bravavex.utils.PromptDialog;
import com.bravavex.utils.SpUtil;
import com.bravavex.utils.StringIntercept;
import com.bravavex.view.Login_MyDialog_Views;
import com.bravavex.view.MyGridView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.RequestBody;

/**
 * The host passes the product as a Serializable under "simpleproduct". Without it, the tab still
 * builds its pages and listeners but sends no requests and leaves mFullProduct null, so the
 * purchase sheet opens empty and its count and commit controls do nothing.
 */
public class EvaluateFragment extends Fragment {
    public static final String TAG = "EvaluateFragment";
    /**
     * Count labels for all, positive, moderate, negative and picture reviews, in that order,
     * matching radio buttons 1 to 5. The GetProStatistic reply fills them, and the button click
     * listeners recolour them.
     */
    TextView mTextView1, mTextView2, mTextView3, mTextView4, mTextView5;
    /**
     * Child pages. initData adds them to mList as total, good, centre, poor and graph, which fixes
     * their page indices as 0 to 4.
     */
    GoodEvaluateFragment mGoodReputationFragment;
    PoorEvaluateFragment mPoorEvaluateFragment;
    CentreEvaluateFragment mCentreEvaluateFragment;
    TotalCostAssessmentFragment mTotalCostAssessmentFragment;
    GraphFragment mGraphFragment;
    /**
     * Root view inflated in onCreateView. Every findViewById in initView searches it, and the
     * favourite toggle turns its clickable flag off while a prompt shows.
     */
    View view;
    /**
     * Pager holding the five review pages, which MyAdapter supplies from mList.
     */
    ViewPager mViewPager;
    FragmentManager mFragmentManager;
    FragmentTransaction mFragmentTransaction;
    /**
     * Page list handed to MyAdapter. Its order is the page order that resetViewPager and
     * resetRadioButton rely on.
     */
    List<Fragment> mList;
    MyAdapter mAdapter;
    /**
     * The cart link opens MainContentActivity on the cart menu; the add-to-cart button opens the
     * purchase sheet.
     */
    LinearLayout mLinearLayoutAddCart;
    LinearLayout mLinearLayoutCart;
    /**
     * Tab strip whose checked button and the pager's current page are kept in step by the
     * listeners set in initListeners.
     */
    RadioGroup mRadioGroup;
    RadioButton mRadioButton1, mRadioButton2, mRadioButton3, mRadioButton4, mRadioButton5;
    /**
     * dp opens the shop page for a logged-in user; sc toggles the favourite state.
     */
    LinearLayout mLinearLayoutdp, mLinearLayoutsc;
    /**
     * Heart icon: item_loveon while the product is a favourite, item_love while it is not.
     */
    ImageView ScCollect;
    /**
     * Shop id from the product-detail reply. It stays null until that reply succeeds and is passed
     * as-is to HomeShopActivity.
     */
    String ShopId;
    /**
     * Favourite state. It is first taken from getIsCollect in the product-detail reply, then
     * flipped locally by the toggle and flipped back when the toggle's request fails.
     */
    boolean IsCollect;
    /**
     * Default product id from the specs, sent as the item id in the collect request. While it is
     * null, the toggle does nothing for a logged-in user.
     */
    String IsCollectId;

    /**
     * Builds the view, then sends the two requests only when a SimpleProduct was passed. Both run
     * at once, and their replies may arrive in either order.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With a null parent, the root's XML layout params are not applied at inflate time; the
        // fragment manager attaches the returned view to its container.
        view = inflater.inflate(R.layout.evaluatefragment, null);
        // mSimpleProduct must be set before initData runs, because initData hands it to the child
        // pages.
        if (getArguments() != null) {
            // The cast assumes the value stored under "simpleproduct" is a SimpleProduct.
            mSimpleProduct = (SimpleProduct) getArguments().getSerializable("simpleproduct");
        }
        // The order matters: initData sets the pager adapter and initListeners attaches listeners
        // to views, so both need the fields initView fills.
        initView();
        initData();
        initListeners();

        if (mSimpleProduct != null) {
            // pId keeps the product id that the detail request sends as its id parameter.
            pId = mSimpleProduct.getId();

            // Product-detail request, carrying the product id and the login id stored under
            // "loginid" as userid.
            OkHttpUtils.get().url(getString(R.string.root_url) + getString(R.string.Description)).addParams("id", pId)
                    .addParams("userid", SpUtil.getStringValue(getContext(), "loginid"))
                    .build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    // The callback can arrive after the fragment is detached. With no activity
                    // there is no context for the dialog, so it returns early.
                    if (getActivity() == null) return;
                    // A non-cancelable dialog is shown, and a second Login_MyDialog_Views is built
                    // with the failure message.
                    final Dialog dialog = new Login_MyDialog_Views(getActivity(), R.style.MyDialog);
                    dialog.setCancelable(false);
                    dialog.show();
                    new Login_MyDialog_Views(getActivity(), "网络连接失败，请连接网络！", "fail");
                    // The Handler is created on the thread running the callback and dismisses the
                    // shown dialog after 1000 ms; since that dialog is non-cancelable, this
                    // delayed call is what closes it.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            dialog.dismiss();
                        }
                    }, 1000);
                }

                @Override
                public void onResponse(String response, int id) {
                    // Only Code 0 is handled. Any other code leaves the favourite icon and the
                    // detail fields as they were, with no message.
                    JsonObject object = NetWorkUtil.sObject(response);
                    int code = object.getAsJsonPrimitive("Code").getAsInt();
                    if (code == 0) {
                        // The Data element becomes mFullProduct, the record the purchase sheet
                        // reads. A null result leaves every dependent field untouched.
                        mFullProduct = new Gson().fromJson(object.get("Data"), FullProduct.class);
                        if (mFullProduct != null) {
                            ShopId = mFullProduct.getShopId();
                            // IsCollectId takes the default product id from the specs, not pId, as
                            // the item the favourite request names.
                            IsCollectId = mFullProduct.getSpecs().getDefaultProId();
                            IsCollect = mFullProduct.getIsCollect();
                            // The icon is set from the server's state, so the first toggle tap
                            // starts from the matching side.
                            if (IsCollect) {
                                ScCollect.setImageDrawable(ScCollect.getResources().getDrawable(R.drawable.item_loveon));
                            } else {
                                ScCollect.setImageDrawable(ScCollect.getResources().getDrawable(R.drawable.item_love));
                            }
                            Log.e("IsCollect", String.valueOf(IsCollect));
                        }
                    }
                }
            });
        }

        if (mSimpleProduct != null) {
            // Review-count request. It sends only the product id, not the login id.
            OkHttpUtils.get().url(getString(R.string.root_url) + getString(R.string.GetProStatistic)).addParams("id", mSimpleProduct.getId())
                    .build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    Log.e(TAG, "EvaluateFragment:e:" + e);
                    if (getActivity() == null) return;
                    final Dialog dialog = new Login_MyDialog_Views(getActivity(), R.style.MyDialog);
                    dialog.setCancelable(false);
                    dialog.show();
                    new Login_MyDialog_Views(getActivity(), "网络连接失败，请连接网络！", "fail");
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            dialog.dismiss();
                        }
                    }, 1000);
                }

                @Override
                public void onResponse(String response, int id) {
                    Log.e(TAG, "评价数量response:" + response);
                    JsonObject object = NetWorkUtil.sObject(response);
                    int code = object.getAsJsonPrimitive("Code").getAsInt();
                    if (code == 0) {
                        // Data maps to ProStatistic. Each total becomes text by concatenation with
                        // "", so a count of 12 shows as "12" in its label.
                        ProStatistic mProStatistic = new Gson().fromJson(object.get("Data"), ProStatistic.class);
                        mTextView1.setText("" + mProStatistic.getEvalTotal());
                        mTextView2.setText("" + mProStatistic.getPositiveTotal());
                        mTextView3.setText("" + mProStatistic.getModerateTotal());
                        mTextView4.setText("" + mProStatistic.getNegativeTotal());
                        mTextView5.setText("" + mProStatistic.getPicTotal());

                    }

                }
            });
        }
        return view;
    }

    /**
     * Looks up every widget the fragment touches. The casts assume the widget types declared in
     * evaluatefragment.
     */
    private void initView() {
        mRadioGroup = (RadioGroup) view.findViewById(R.id.evaluate_radioGroup);
        mViewPager = (ViewPager) view.findViewById(R.id.evaluateFragment_ViewPager);
        mRadioButton1 = (RadioButton) view.findViewById(R.id.radioButton1);
        mRadioButton2 = (RadioButton) view.findViewById(R.id.radioButton2);
        mRadioButton3 = (RadioButton) view.findViewById(R.id.radioButton3);
        mRadioButton4 = (RadioButton) view.findViewById(R.id.radioButton4);
        mRadioButton5 = (RadioButton) view.findViewById(R.id.radioButton5);

        mTextView1 = (TextView) view.findViewById(R.id.evaluate_textView1);
        mTextView2 = (TextView) view.findViewById(R.id.evaluate_textView2);
        mTextView3 = (TextView) view.findViewById(R.id.evaluate_textView3);
        mTextView4 = (TextView) view.findViewById(R.id.evaluate_textView4);
        mTextView5 = (TextView) view.findViewById(R.id.evaluate_textView5);

        mLinearLayoutdp = (LinearLayout) view.findViewById(R.id.Evaluate_dp);
        mLinearLayoutsc = (LinearLayout) view.findViewById(R.id.Evaluate_sc);

        mLinearLayoutCart = (LinearLayout) view.findViewById(R.id.Evaluate_LinearLayoutCart);
        mLinearLayoutAddCart = (LinearLayout) view.findViewById(R.id.Evaluate_LinearLayoutAddCart);
        ScCollect = (ImageView) view.findViewById(R.id.shoucang_aixin);
    }


    /**
     * Resets all five count labels to black so that a button listener can then colour only its own
     * label.
     */
    private void black() {
        mTextView1.setTextColor(getResources().getColor(R.color.black));
        mTextView2.setTextColor(getResources().getColor(R.color.black));
        mTextView3.setTextColor(getResources().getColor(R.color.black));
        mTextView4.setTextColor(getResources().getColor(R.color.black));
        mTextView5.setTextColor(getResources().getColor(R.color.black));
    }


    /**
     * Product passed in through the arguments; null when the host gives none.
     */
    private SimpleProduct mSimpleProduct;

    /**
     * Creates the five child pages, gives them the product and attaches them to the pager through
     * MyAdapter.
     */
    private void initData() {
        mList = new ArrayList<>();
        // All five pages are created even when there is no product; they then get no arguments.
        mTotalCostAssessmentFragment = new TotalCostAssessmentFragment();
        mGoodReputationFragment = new GoodEvaluateFragment();
        mCentreEvaluateFragment = new CentreEvaluateFragment();
        mPoorEvaluateFragment = new PoorEvaluateFragment();
        mGraphFragment = new GraphFragment();
        if (mSimpleProduct != null) {
            // One Bundle object is set on all five pages under the key "simple", so each child
            // reads the same product from its arguments.
            Bundle bundle = new Bundle();
            bundle.putSerializable("simple", mSimpleProduct);
            mTotalCostAssessmentFragment.setArguments(bundle);
            mGoodReputationFragment.setArguments(bundle);
            mCentreEvaluateFragment.setArguments(bundle);
            mPoorEvaluateFragment.setArguments(bundle);
            mGraphFragment.setArguments(bundle);

        }
        // This add order defines the page indices: total 0, good 1, centre 2, poor 3, graph 4.
        // They match radioButton1 to radioButton5 in resetViewPager.
        mList.add(mTotalCostAssessmentFragment);
        mList.add(mGoodReputationFragment);
        mList.add(mCentreEvaluateFragment);
        mList.add(mPoorEvaluateFragment);
        mList.add(mGraphFragment);
        // The child fragment manager is used because these pages live inside this fragment and so
        // follow its lifecycle.
        mFragmentManager = getChildFragmentManager();
        mAdapter = new MyAdapter(mFragmentManager, mList);
        mViewPager.setAdapter(mAdapter);
    }

    /**
     * Wires the tab buttons, the pager, the shop and favourite buttons, the cart link and the
     * add-to-cart button.
     */
    private void initListeners() {
        // A tap colours this button's count label in R.color.bottom after black() clears the
        // others. The page change comes from the RadioGroup listener below, not from these click
        // listeners.
        mRadioButton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                black();
                mTextView1.setTextColor(getResources().getColor(R.color.bottom));
            }
        });
        mRadioButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                black();
                mTextView2.setTextColor(getResources().getColor(R.color.bottom));
            }
        });
        mRadioButton3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                black();
                mTextView3.setTextColor(getResources().getColor(R.color.bottom));
            }
        });
        mRadioButton4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                black();
                mTextView4.setTextColor(getResources().getColor(R.color.bottom));
            }
        });
        mRadioButton5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                black();
                mTextView5.setTextColor(getResources().getColor(R.color.bottom));
            }
        });
        //滑动事件
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // The check made in resetRadioButton fires onCheckedChanged, which calls
            // setCurrentItem for the page already shown. ViewPager returns early for its current
            // item, so the two listeners do not loop.
            @Override
            public void onPageSelected(int position) {
                //根据viewpager的位置重置RadionButton
                resetRadioButton(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        //选择事件
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            // The checked id is mapped to a page index in resetViewPager; ids not listed there
            // leave the page unchanged.
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                //根据RadionButton的位置，重置ViewPager
                resetViewPager(checkedId);
            }
        });


        // Opens the shop page only when the "islogin" flag is set, passing ShopId and flag 11;
        // otherwise it opens LoginActivity. A tap before the detail reply sends ShopId as null.
        mLinearLayoutdp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (SpUtil.getBooleanValue(getActivity(), "islogin")) {
                    Intent intent = new Intent(getContext(), HomeShopActivity.class);
                    intent.putExtra("ShopId", ShopId);
                    intent.putExtra("flag", 11);
                    startActivity(intent);
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }

            }
        });
        // This is the collect toggle. IsCollect and the heart icon flip at once, before the server
        // reply, which onResponse only logs; a network error flips them back. Both branches send the same
        // PUT to AddCollect with the same body; only the local state and the prompt differ.
        mLinearLayoutsc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Login gate: a user without the "islogin" flag is sent to LoginActivity, and
                // neither IsCollect nor the icon changes.
                if (SpUtil.getBooleanValue(getActivity(), "islogin")) {

                    // IsCollectId is null until the product-detail reply succeeds, so taps before
                    // then are ignored.
                    if (IsCollectId == null) {
                        return;
                    }
                    if (IsCollect == false) {
                        IsCollect = true;
                        ScCollect.setImageDrawable(getResources().getDrawable(R.drawable.item_loveon));
                        // The JSON names the item by IsCollectId, with fixed values: collect type
                        // 1, page index 1 and page size 10.
                        JsonCollect jsonCollect = new JsonCollect();
                        jsonCollect.setItemId(IsCollectId);
                        Log.e("ShopId", "" + ShopId);
                        jsonCollect.setCollectType(1);
                        jsonCollect.setPageIndex(1);
                        jsonCollect.setPageSize(10);
                        Gson gson19 = new Gson();
                        String request2 = gson19.toJson(jsonCollect);
                        Log.e("request2", request2);
                        // The form carries the login id as userid and the Gson text of jsonCollect
                        // as a second field. The login id also goes in the query string of the
                        // PUT.
                        RequestBody requestBody = new FormBody.Builder().add("userid", SpUtil.getStringValue(getActivity(), "loginid"))
                                .add("", request2).build();
                        Log.e("商品收藏按钮userid", SpUtil.getStringValue(getActivity(), "loginid"));
                        OkHttpUtils.put().url(getResources().getString(R.string.root_url) + getResources().getString(R.string.AddCollect) + "?userid=" + SpUtil.getStringValue(getActivity(), "loginid")).requestBody(requestBody).
                                build().execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                Log.e("商品收藏按钮", e + "访问失败");
                                // On failure the favourite is cleared and the empty heart restored
                                // before the activity check, so the state is reset even when no
                                // dialog can be shown.
                                IsCollect = false;
                                ScCollect.setImageDrawable(ScCollect.getResources().getDrawable(R.drawable.item_love));
                                if (getActivity() == null) return;
                                final Dialog dialog = new Login_MyDialog_Views(getActivity(), R.style.MyDialog);
                                dialog.setCancelable(false);
                                dialog.show();
                                new Login_MyDialog_Views(getActivity(), "网络连接失败，请连接网络！", "fail");
                                new Handler().postDelayed(new Runnable() {
                                    public void run() {
                                        dialog.dismiss();
                                    }
                                }, 1000);
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                Log.e("商品收藏按钮", "访问成功");
                                Log.e("商品收藏按钮", response);


                            }
                        });
                        // The success prompt shows at once, without waiting for the reply. The
                        // root view's clickable flag stays off for the 800 ms the prompt is up and
                        // is restored in the same delayed runnable.
                        view.setClickable(false);
                        final Dialog dialog = new Login_MyDialog_Views(getActivity(), R.style.MyDialog);
                        dialog.setCancelable(false);
                        dialog.show();
                        new Login_MyDialog_Views(getActivity(), "收藏成功", "success");
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                dialog.dismiss();
                                view.setClickable(true);
                            }
                        }, 800);
                    } else {
                        // Removal path: IsCollect is cleared now, the empty heart is set after the
                        // request is queued, and the removal prompt shows for 800 ms.
                        IsCollect = false;
                        JsonCollect jsonCollect = new JsonCollect();
                        jsonCollect.setItemId(IsCollectId);
                        Log.e("ShopId", "" + ShopId);
                        jsonCollect.setCollectType(1);
                        jsonCollect.setPageIndex(1);
                        jsonCollect.setPageSize(10);
                        Gson gson19 = new Gson();
                        String request2 = gson19.toJson(jsonCollect);
                        Log.e("request2", request2);
                        RequestBody requestBody = new FormBody.Builder().add("userid", SpUtil.getStringValue(getActivity(), "loginid"))
                                .add("", request2).build();
                        Log.e("商品收藏按钮userid", SpUtil.getStringValue(getActivity(), "loginid"));
                        OkHttpUtils.put().url(getResources().getString(R.string.root_url) + getResources().getString(R.string.AddCollect) + "?userid=" + SpUtil.getStringValue(getActivity(), "loginid")).requestBody(requestBody).
                                build().execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                Log.e("商品收藏按钮", e + "访问失败");
                                // When a removal fails, the favourite is set back to true and the
                                // filled heart restored.
                                IsCollect = true;
                                ScCollect.setImageDrawable(ScCollect.getResources().getDrawable(R.drawable.item_loveon));
                                if (getActivity() == null) return;
                                final Dialog dialog = new Login_MyDialog_Views(getActivity(), R.style.MyDialog);
                                dialog.setCancelable(false);
                                dialog.show();
                                new Login_MyDialog_Views(getActivity(), "网络连接失败，请连接网络！", "fail");
                                new Handler().postDelayed(new Runnable() {
                                    public void run() {
                                        dialog.dismiss();
                                    }
                                }, 1000);
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                Log.e("商品收藏按钮", "访问成功");
                                Log.e("商品收藏按钮", response);


                            }
                        });
                        ScCollect.setImageDrawable(getResources().getDrawable(R.drawable.item_love));
                        view.setClickable(false);
                        final Dialog dialog = new Login_MyDialog_Views(getActivity(), R.style.MyDialog);
                        dialog.setCancelable(false);
                        dialog.show();
                        new Login_MyDialog_Views(getActivity(), "取消收藏", "fail");
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                dialog.dismiss();
                                view.setClickable(true);
                            }
                        }, 800);
                    }
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
            }
        });


        // Stores "cart" as the menu location in the MyApplication instance, then starts
        // MainContentActivity.
        mLinearLayoutCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyApplication.getInstance().setMenuLocation("cart");
                startActivity(new Intent(getContext(), MainContentActivity.class));
            }
        });
        // Each tap builds and shows a fresh purchase sheet.
        mLinearLayoutAddCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopupWindow();
            }
        });

    }

    /**
     * Full product record from the detail reply; null until that reply succeeds. The sheet reads
     * the first entry of getSpecs().getListProduct() for price, stock, image and product id, and
     * reads getPayMoney() for the instalment plans.
     */
    private FullProduct mFullProduct;
    private String pId;
    /**
     * This is the quantity in the popup. A new popup starts it at 1, as its count label.
     */
    private int productNum = 1;
    /**
     * Period count of the chosen plan. It is sent as pnum in the period-trade request and passed
     * on to the order screens, and it stays 0 until a plan other than "不分期" is tapped.
     */
    private int pnum = 0;
    /**
     * Position in getPayMoney() of the chosen plan, read only in instalment mode.
     */
    private int index = 0;
    /**
     * Verification status from the get_user_autonym_verify reply. It picks the dialog text and the
     * screen the confirm button opens.
     */
    private int autonymStatus;

    /**
     * Builds and shows the bottom purchase sheet anew on each call. Its listeners share
     * index and pnum with earlier sheets.
     */
    private void showPopupWindow() {

        //是否已报名分期按钮定义
        final boolean[] commitFlag = {true};
//真正的底部弹窗样式布局
        View popupView = LayoutInflater.from(getActivity()).inflate(R.layout.commodity_fragments, null);
//Activity根布局
        View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.commodity_fragment, null);

        // commitFlag is a one-element array so that the anonymous listeners can change it; true
        // means cart mode, false instalment mode, and each new sheet starts in cart mode. The
        // window fills the screen and takes focus, and its semi-transparent black background lets
        // the page show through.
        final PopupWindow popupWindow = new PopupWindow(popupView, WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT, true);
//设置背景可查看外部区域
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x90000000));
        popupWindow.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
//点击关闭弹窗
        popupView.setOnClickListener(new View.OnClickListener() {
            // A tap on the dimmed area of the sheet closes it. Child views with their own click
            // listeners handle their own taps.
            @Override
            public void onClick(View v) {
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        });
        final TextView popPriceInteger, popPriceDouble, popProductCount, popRealPay, popFirstPay, popFirstPayUnit, popNumReduce, popNum, popNumAdd, popCommitText;
        ImageView popCall;
        SimpleDraweeView popProductImg;
        LinearLayout productContainer, popCommit;

        popPriceInteger = (TextView) popupView.findViewById(R.id.pop_price_integer);
        popPriceDouble = (TextView) popupView.findViewById(R.id.pop_price_double);
        popProductCount = (TextView) popupView.findViewById(R.id.pop_product_count);
        popCall = (ImageView) popupView.findViewById(R.id.pop_call);
        popProductImg = (SimpleDraweeView) popupView.findViewById(R.id.pop_product_img);
        productContainer = (LinearLayout) popupView.findViewById(R.id.product_container);
        popRealPay = (TextView) popupView.findViewById(R.id.pop_real_pay);
        popFirstPay = (TextView) popupView.findViewById(R.id.pop_first_pay);
        popNumReduce = (TextView) popupView.findViewById(R.id.pop_num_reduce);
        popNum = (TextView) popupView.findViewById(R.id.pop_num);
        popNumAdd = (TextView) popupView.findViewById(R.id.pop_num_add);
        popCommit = (LinearLayout) popupView.findViewById(R.id.pop_commit);
        popCommitText = (TextView) popupView.findViewById(R.id.pop_commit_text);
        popFirstPayUnit = (TextView) popupView.findViewById(R.id.pop_first_pay_unit);
        // The initial values come from the first listed product. When mFullProduct is null, the
        // labels keep their layout text and productNum keeps its last value.
        if (mFullProduct != null) {
            // The thumbnail URL is built from the application's image base URL, the image name,
            // "_100x100" and the original extension, split out by StringIntercept. An empty image
            // list loads a fixed URL instead.
            if (!mFullProduct.getSpecs().getListProduct().get(0).getProductImgs().isEmpty()) {
                String imgUrl = mFullProduct.getSpecs().getListProduct().get(0).getProductImgs().get(0);
                popProductImg.setImageURI(Uri.parse(MyApplication.getInstance().getImageUrl() + StringIntercept.imgUrlName(imgUrl) + "_100x100" + StringIntercept.imgUrlExt(imgUrl)));
            } else {
                popProductImg.setImageURI(Uri.parse("http://pic.58pic.com/58pic/15/76/36/11F58PICyj7_1024.jpg"));
            }
            // The price is shown as separate integer and decimal parts from StringIntercept; the
            // real-pay label joins both parts after "￥" for a quantity of 1.
            popPriceInteger.setText(StringIntercept.priceInteger(mFullProduct.getSpecs().getListProduct().get(0).getPrice()));
            popPriceDouble.setText(StringIntercept.priceDecimal(mFullProduct.getSpecs().getListProduct().get(0).getPrice()));
            popProductCount.setText("" + mFullProduct.getSpecs().getListProduct().get(0).getStock());
            popRealPay.setText("￥" + StringIntercept.priceInteger(mFullProduct.getSpecs().getListProduct().get(0).getPrice()) + StringIntercept.priceDecimal(mFullProduct.getSpecs().getListProduct().get(0).getPrice()));
            // productNum is reset to 1 so that a quantity from an earlier sheet does not carry
            // into this sheet's totals.
            popNum.setText("1");
            productNum = 1;
        }
        // Raises the quantity by one and reprices. Cart mode shows quantity times the first
        // product's price, for example 3 × 20 = 60. Instalment mode shows quantity times the
        // chosen plan's first payment plus a single 35 fee: 2 items with a first payment of 100
        // give a total of 235 and a first payment of 200.
        popNumAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns with no change when there is no product or the quantity is already 99.
                if (mFullProduct == null || productNum >= 99) {
                    return;
                }
                productNum++;
                // In cart mode this path leaves the caption as it is; only the instalment branch
                // rewrites it.
                if (commitFlag[0]) {
                    popRealPay.setText("￥" + (StringIntercept.priceInteger(productNum * mFullProduct.getSpecs().getListProduct().get(0).getPrice()) + StringIntercept.priceDecimal(productNum * mFullProduct.getSpecs().getListProduct().get(0).getPrice())));
                } else {
                    popFirstPayUnit.setText("分期首付：");
                    // The 35 is added after the multiplication, so the fee does not grow with the
                    // quantity.
                    popRealPay.setText("￥" + (StringIntercept.priceInteger(productNum * mFullProduct.getPayMoney().get(index).getPayMoney() + 35) + StringIntercept.priceDecimal(productNum * mFullProduct.getPayMoney().get(index).getPayMoney() + 35)) +
                            "(首付 ￥" + StringIntercept.priceInteger(productNum * mFullProduct.getPayMoney().get(index).getPayMoney()) + StringIntercept.priceDecimal(productNum * mFullProduct.getPayMoney().get(index).getPayMoney()) + " + 认证费￥35.00)");
                }

                // productNum stops at 99, as the label does.
                if (productNum <= 99) {
                    popNum.setText("" + productNum);
                }
            }
        });

        // Lowers the quantity by one using the same pricing rules as the add button. At 1, it
        // shows a toast instead and changes nothing.
        popNumReduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mFullProduct == null) {
                    return;
                }
                // The quantity never goes below 1. The reduce path also resets the payment caption
                // for the mode that commitFlag selects.
                if (productNum > 1) {
                    productNum--;
                    if (commitFlag[0]) {
                        popFirstPayUnit.setText("一次付清：");
                        popRealPay.setText("￥" + (StringIntercept.priceInteger(productNum * mFullProduct.getSpecs().getListProduct().get(0).getPrice()) + StringIntercept.priceDecimal(productNum * mFullProduct.getSpecs().getListProduct().get(0).getPrice())));
                    } else {
                        popFirstPayUnit.setText("分期首付：");
                        popRealPay.setText("￥" + (StringIntercept.priceInteger(productNum * mFullProduct.getPayMoney().get(index).getPayMoney() + 35) + StringIntercept.priceDecimal(productNum * mFullProduct.getPayMoney().get(index).getPayMoney() + 35)) +
                                "(首付 ￥" + StringIntercept.priceInteger(productNum * mFullProduct.getPayMoney().get(index).getPayMoney()) + StringIntercept.priceDecimal(productNum * mFullProduct.getPayMoney().get(index).getPayMoney()) + " + 认证费￥35.00)");
                    }

                    popNum.setText("" + productNum);
                } else {
                    Toast.makeText(getContext(), "商品数量不能低于1！", Toast.LENGTH_SHORT).show();

                }

            }
        });

//修改布局中的部分参数
        if (mFullProduct != null) {
//商品规格
            if (mFullProduct.getSpecs().getSpecsModel() != null) {
//多个规格成立
                for (int i = 0; i < mFullProduct.getSpecs().getSpecsModel().size(); i++) {
//规格种类容器
                    View popProductClass = LayoutInflater.from(getContext()).inflate(R.layout.item_specification, productContainer, false);
                    TextView popSpecificationClass;
                    MyGridView popSpecification;
                    popSpecificationClass = (TextView) popProductClass.findViewById(R.id.pop_specification_class);
                    popSpecification = (MyGridView) popProductClass.findViewById(R.id.pop_specification);
                    popSpecificationClass.setText(mFullProduct.getSpecs().getSpecsModel().get(i).getSpecName());

                    List<HashMap<String, Object>> listData;
                    listData = new ArrayList<>();
                    List<SpeValue> listDatax;
                    listDatax = new ArrayList<>();
                    // Each SpeValue goes into both lists in the same order, so grid position i
                    // shows the i-th value.
                    for (SpeValue s : mFullProduct.getSpecs().getSpecsModel().get(i).getSpeValues()) {
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("specification", s.getSpeValues());
                        listData.add(map);
                        listDatax.add(s);
                    }
                    Specification specification = new Specification(listDatax, getContext());
                    SimpleAdapter simpleAdapter = new SimpleAdapter(getContext(), listData, R.layout.item_pop_specification, new String[]{"specification"}, new int[]{R.id.item_pop_specification_text});
                    popSpecification.setAdapter(simpleAdapter);
                    // The grid ends up with the Specification adapter, set last, which draws
                    // position 0 as selected at first.
                    popSpecification.setAdapter(specification);

                    productContainer.addView(popProductClass);
//商品规格单选
                    popSpecification.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            RelativeLayout specificationBorder = (RelativeLayout) view.findViewById(R.id.item_pop_specification_border);
                            TextView specificationText = (TextView) view.findViewById(R.id.item_pop_specification_text);
                            for (int i = 0; i < parent.getChildCount(); i++) {
                                RelativeLayout itemPopSpecificationBorder = (RelativeLayout) parent.getChildAt(i).findViewById(R.id.item_pop_specification_border);
                                TextView itemPopSpecificationText = (TextView) parent.getChildAt(i).findViewById(R.id.item_pop_specification_text);
                                itemPopSpecificationBorder.setBackground(getResources().getDrawable(R.drawable.shape7));
                                itemPopSpecificationText.setTextColor(getResources().getColor(R.color.gray));
                            }
                            specificationBorder.setBackground(getResources().getDrawable(R.drawable.product_item_border));
                            specificationText.setTextColor(getResources().getColor(R.color.bottom));
                        }
                    });
                }
            }
//是否显示分期
            if (mFullProduct.getPeriod()) {
                View popPeriod = LayoutInflater.from(getContext()).inflate(R.layout.item_period, productContainer, false);
                MyGridView popPeriod1 = (MyGridView) popPeriod.findViewById(R.id.pop_period);
                List<HashMap<String, Object>> listData;
                listData = new ArrayList<HashMap<String, Object>>();
                HashMap<String, Object> map = new HashMap<String, Object>();
                List<String> listData1;
                listData1 = new ArrayList<>();

                // "不分期" is always cell 0, and tapping it returns the sheet to cart mode.
                map.put("message", "不分期");
                listData.add(map);
                listData1.add("不分期");
                // Entries with PeriodNum 0 get no cell, so the grid is "不分期" followed by the other
                // entries in list order. The price and pnum reads map each cell back to its entry.
                for (Period s : mFullProduct.getPayMoney()) {
                    HashMap<String, Object> map1 = new HashMap<>();
                    if (s.getPeriodNum() != 0) {
                        // The cell text is "￥", the period price, " X " and the period count.
                        map1.put("message", "￥" + s.getPeriodPrice() + " X " + s.getPeriodNum());
                        listData.add(map1);
                        listData1.add("￥" + s.getPeriodPrice() + " X " + s.getPeriodNum());
                    }
                }
                // The grid uses PeriodAdapter over listData1, which holds the same strings as
                // listData in the same order.
                PeriodAdapter mPeriodAdapter = new PeriodAdapter(listData1, getContext());
                SimpleAdapter simpleAdapter = new SimpleAdapter(getContext(), listData, R.layout.item_pop_period, new String[]{"message"}, new int[]{R.id.item_pop_period_text});
                popPeriod1.setAdapter(mPeriodAdapter);
                productContainer.addView(popPeriod);
                popPeriod1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                        // index is the position in getPayMoney() of the tapped plan. The grid holds a
                        // leading "不分期" cell and leaves out entries whose PeriodNum is 0, so the
                        // grid position is mapped over the nonzero entries.
                        index = periodListIndex(position);
                        LinearLayout specificationBorder = (LinearLayout) view.findViewById(R.id.item_pop_period_border);
                        TextView specificationText = (TextView) view.findViewById(R.id.item_pop_period_text);
                        for (int i = 0; i < parent.getChildCount(); i++) {
                            LinearLayout itemPopSpecificationBorder = (LinearLayout) parent.getChildAt(i).findViewById(R.id.item_pop_period_border);
                            TextView itemPopSpecificationText = (TextView) parent.getChildAt(i).findViewById(R.id.item_pop_period_text);
                            itemPopSpecificationBorder.setBackground(getResources().getDrawable(R.drawable.shape7));
                            itemPopSpecificationText.setTextColor(getResources().getColor(R.color.gray));
                        }
                        // Position 0 returns to cart mode, with the cart caption and button label
                        // and a total from the first product's price. Any other position switches
                        // to instalment mode, stores the plan's period count in pnum and shows the
                        // total with the 35 fee.
                        if (position != 0) {
                            specificationBorder.setBackground(getResources().getDrawable(R.drawable.product_item_border));
                            specificationText.setTextColor(getResources().getColor(R.color.bottom));
                            popCommitText.setText("立即购买");
                            // pnum is read through the mapped index, so it is the period count of
                            // the tapped plan's own entry.
                            pnum = mFullProduct.getPayMoney().get(index).getPeriodNum();
                            commitFlag[0] = false;
                            popFirstPayUnit.setText("分期首付：");
                            popRealPay.setText("￥" + (StringIntercept.priceInteger(productNum * mFullProduct.getPayMoney().get(index).getPayMoney() + 35) + StringIntercept.priceDecimal(productNum * mFullProduct.getPayMoney().get(index).getPayMoney() + 35)) +
                                    "(首付 ￥" + StringIntercept.priceInteger(productNum * mFullProduct.getPayMoney().get(index).getPayMoney()) + StringIntercept.priceDecimal(productNum * mFullProduct.getPayMoney().get(index).getPayMoney()) + " + 认证费￥35.00)");
                        } else {
                            specificationBorder.setBackground(getResources().getDrawable(R.drawable.product_item_border));
                            specificationText.setTextColor(getResources().getColor(R.color.bottom));
                            popCommitText.setText("加入购物车");
                            commitFlag[0] = true;
                            popFirstPayUnit.setText("一次付清：");
                            mFullProduct.getSpecs().getListProduct();
                            popRealPay.setText("￥" + (StringIntercept.priceInteger(productNum * mFullProduct.getSpecs().getListProduct().get(0).getPrice()) + StringIntercept.priceDecimal(productNum * mFullProduct.getSpecs().getListProduct().get(0).getPrice())));
                        }
                    }
                });
            }
        //商品按钮点击事件
        popCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (commitFlag[0]) {

                    // Cart mode needs the "islogin" flag; otherwise LoginActivity opens and the
                    // sheet stays up.
                    if (SpUtil.getBooleanValue(getContext(), "islogin")) {

                        PromptDialog.firstStep(v, getContext(), "加入中...");
                        // All values go in the query string: uid from "loginid", proid from the
                        // first listed product and count from productNum. No params are added to
                        // the request builder.
                        OkHttpUtils.post().url(getString(R.string.root_url) + getString(R.string.add_cart) + "?uid=" + SpUtil.getStringValue(getContext(), "loginid") + "&proid=" + mFullProduct.getSpecs().getListProduct().get(0).getProductId() + "&count=" + String.valueOf(productNum))
                                .build().execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                // On a network error the sheet stays open.
                                PromptDialog.failStep(getContext(), "网络连接失败，请连接网络！", "fail");
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                Log.e(TAG, "response：" + response);
                                JsonObject object = NetWorkUtil.sObject(response);
                                int code = object.getAsJsonPrimitive("Code").getAsInt();
                                // Code 0 is success, 500 gets the "产品已下架" message and any other
                                // code a generic failure. The sheet closes after any reply.
                                if (code == 0) {
                                    PromptDialog.successStep(getContext(), "加入购物车成功", "success");
                                } else if (code == 500) {
                                    PromptDialog.failStep(getContext(), "产品已下架", "fail");
                                } else {
                                    PromptDialog.failStep(getContext(), "加入购物车失败", "fail");
                                }
                                popupWindow.dismiss();
                            }
                        });
                    } else {
                        startActivity(new Intent(getContext(), LoginActivity.class));
                    }
                } else {
                    // Instalment mode: pid, num and pnum go in the query, with pnum holding the
                    // period count of the tapped plan.
                    if (SpUtil.getBooleanValue(getContext(), "islogin")) {
                        PromptDialog.firstStep(v, getContext(), "购买中...");
                        OkHttpUtils.get().url(getString(R.string.root_url) + getString(R.string.get_period_trade) + "?uid=" + SpUtil.getStringValue(getContext(), "loginid") + "&pid=" + mFullProduct.getSpecs().getListProduct().get(0).getProductId() + "&num=" + productNum + "&pnum=" + pnum)
                                .build().execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                PromptDialog.failStep(getContext(), "网络连接失败，请连接网络！", "fail");
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                // Returns before reading the reply when the fragment has no
                                // activity, because the next steps start activities and dialogs.
                                if (getActivity() == null) {
                                    return;
                                }
                                Log.e(TAG, "response:" + response);
                                JsonObject object = NetWorkUtil.sObject(response);
                                int code = object.getAsJsonPrimitive("Code").getAsInt();
                                if (code == 0) {
                                    PromptDialog.minuteStep(getContext(), "", "success");
                                    // On Code 0, getPick() picks the order screen: true opens
                                    // ConfirmOrderInstalmentsSelfActivity, false opens
                                    // ConfimOrderInstalmentsCourierActivity. Both get pid, num and
                                    // pnum as strings.
                                    if (mFullProduct.getPick()) {
                                        Intent intent = new Intent(getContext(), ConfirmOrderInstalmentsSelfActivity.class);
                                        intent.putExtra("pid", mFullProduct.getSpecs().getListProduct().get(0).getProductId());
                                        intent.putExtra("num", String.valueOf(productNum));
                                        intent.putExtra("pnum", String.valueOf(pnum));
                                        startActivity(intent);
                                    } else {
                                        Intent intent = new Intent(getContext(), ConfimOrderInstalmentsCourierActivity.class);
                                        intent.putExtra("pid", mFullProduct.getSpecs().getListProduct().get(0).getProductId());
                                        intent.putExtra("num", String.valueOf(productNum));
                                        intent.putExtra("pnum", String.valueOf(pnum));
                                        startActivity(intent);
                                    }
                                } else if (code == 215) {
                                    PromptDialog.minuteStep(getContext(), "", "success");
                                    final AlertDialog alert = new AlertDialog.Builder(getContext()).create();
                                    alert.show();
                                    // The content view is set after show(), and the text and
                                    // buttons are then looked up in that window's layout.
                                    alert.getWindow().setContentView(R.layout.cart_delete_dialog);
                                    final TextView content = (TextView) alert.getWindow().findViewById(R.id.cart_delete_content);
                                    Button btn = (Button) alert.getWindow().findViewById(R.id.cart_delete_confirm);
                                    btn.setText("去认证");
                                    alert.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                                    alert.getWindow().findViewById(R.id.cart_delete_cancle).setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            alert.dismiss();
                                        }
                                    });
                                    // The uid parameter is the stored login id.
                                    OkHttpUtils.get().url(getString(R.string.root_url) + getString(R.string.get_user_autonym_verify))
                                            .addParams("uid", SpUtil.getStringValue(getContext(), "loginid"))
                                            .build().execute(new StringCallback() {
                                        @Override
                                        public void onError(Call call, Exception e, int id) {
                                            Log.e(TAG, "e:" + e);
                                            if (getActivity() == null) return;
                                            final Dialog dialog = new Login_MyDialog_Views(getActivity(), R.style.MyDialog);
                                            dialog.setCancelable(false);
                                            dialog.show();
                                            new Login_MyDialog_Views(getActivity(), "网络连接失败，请连接网络！", "fail");
                                            new Handler().postDelayed(new Runnable() {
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

                                                // AutonymStatus and VerifyContent are read from the
                                                // top level of the reply, not from Data.
                                                autonymStatus = object.getAsJsonPrimitive("AutonymStatus").getAsInt();
                                                final String verifyContent = object.getAsJsonPrimitive("VerifyContent").getAsString();
                                                // Status 0 opens AuthenticateActivity and 1 opens
                                                // AuthenticateAuditActivity. Status 2 opens
                                                // CreditCertificationActivity with flag "content",
                                                // and -1 opens AuthenticationNotPassActivity with
                                                // the VerifyContent text and type 1. Any other value
                                                // leaves the dialog with its layout text and no
                                                // confirm action set here.
                                                if (autonymStatus == 0) {//未认证
                                                    content.setText("您还没有进行实名认证？");
                                                    alert.getWindow().findViewById(R.id.cart_delete_confirm).setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                            startActivity(new Intent(getContext(), AuthenticateActivity.class));
                                                            alert.dismiss();
                                                        }
                                                    });
                                                } else if (autonymStatus == 1) {//正在审核
                                                    content.setText("您还没有进行实名认证？");
                                                    alert.getWindow().findViewById(R.id.cart_delete_confirm).setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                            startActivity(new Intent(getContext(), AuthenticateAuditActivity.class));
                                                            alert.dismiss();
                                                        }
                                                    });
                                                } else if (autonymStatus == 2) {//认证通过
                                                    content.setText("您还没有进行分期认证？");
                                                    alert.getWindow().findViewById(R.id.cart_delete_confirm).setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                            Intent intent = new Intent(getContext(), CreditCertificationActivity.class);
                                                            intent.putExtra("flag", "content");
                                                            startActivity(intent);
                                                            alert.dismiss();
                                                        }
                                                    });
                                                } else if (autonymStatus == -1) {//认证失败
                                                    content.setText("您还没有进行实名认证？");
                                                    alert.getWindow().findViewById(R.id.cart_delete_confirm).setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                            Intent intent = new Intent(getContext(), AuthenticationNotPassActivity.class);
                                                            intent.putExtra("content", "" + verifyContent);
                                                            intent.putExtra("type", 1);
                                                            startActivity(intent);
                                                            alert.dismiss();
                                                        }
                                                    });
                                                }
                                            }
                                        }
                                    });
                                } else if (code == 500) {
                                    PromptDialog.failStep(getContext(), "产品已下架", "fail");
                                } else {
                                    PromptDialog.failStep(getContext(), "购买失败", "fail");
                                }
                            }
                        });
                    } else {
                        startActivity(new Intent(getContext(), LoginActivity.class));
                    }
                    // The sheet closes as soon as the trade request is sent or LoginActivity
                    // opens, before any reply.
                    popupWindow.dismiss();
                }
            }
        });
        }
        // The close icon only dismisses the sheet. index and pnum keep their values, while
        // productNum is reset when the next sheet loads a product.
        popCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }

    /**
     * Maps a period grid position to the position of its plan in getPayMoney(), skipping entries
     * whose PeriodNum is 0. Position 0, "不分期", maps to 0.
     */
    private int periodListIndex(int position) {
        // Counts nonzero entries until the count equals position. Because of &&, ++cell runs only
        // for nonzero entries. With PeriodNum values 0, 3 and 6 and position 2: i=0 is skipped,
        // i=1 makes cell 1, and i=2 makes cell 2 and returns 2.
        int cell = 0;
        for (int i = 0; i < mFullProduct.getPayMoney().size(); i++) {
            if (mFullProduct.getPayMoney().get(i).getPeriodNum() != 0 && ++cell == position) {
                return i;
            }
        }
        // Reached for position 0 and for any position past the number of nonzero entries.
        return 0;
    }

    /**
     * Maps radioButton1 to radioButton5 onto pages 0 to 4; any other id is ignored.
     */
    private void resetViewPager(int checkedId) {
        switch (checkedId) {
            case R.id.radioButton1:
                mViewPager.setCurrentItem(0);
                break;
            case R.id.radioButton2:
                mViewPager.setCurrentItem(1);
                break;
            case R.id.radioButton3:
                mViewPager.setCurrentItem(2);
                break;
            case R.id.radioButton4:
                mViewPager.setCurrentItem(3);
                break;
            case R.id.radioButton5:
                mViewPager.setCurrentItem(4);
                break;
        }
    }

    /**
     * Casts the RadioGroup's child at pos to RadioButton, so the group's children must be the five
     * buttons in page order. Checking one unchecks the rest within the group.
     */
    private void resetRadioButton(int pos) {
        ((RadioButton) mRadioGroup.getChildAt(pos)).setChecked(true);
    }

    /**
     * Adapter for the period grid. Position 0, "不分期", is drawn highlighted to match the initial
     * cart mode.
     */
    private class PeriodAdapter extends BaseAdapter {
        /**
         * Cell strings, one per grid position, in the order built in showPopupWindow.
         */
        private List<String> mPeriods;
        private LayoutInflater mInflater;
        private Context mContext;
        ViewHolder mHolder = new ViewHolder();

        public PeriodAdapter(List<String> periods, Context context) {
            this.mPeriods = periods;
            this.mContext = context;
            mInflater = LayoutInflater.from(mContext);
        }

        @Override
        public int getCount() {
            return mPeriods.size();
        }

        @Override
        public Object getItem(int position) {
            return mPeriods.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Reuses convertView and its tagged ViewHolder when one is given; otherwise it inflates
         * item_pop_period and tags the new holder. Only position 0 gets the highlight here, while
         * every position gets its text.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            if (convertView != null) {
                viewHolder = (ViewHolder) convertView.getTag();
            } else {
                convertView = mInflater.inflate(R.layout.item_pop_period, null);
                viewHolder = new ViewHolder();
                viewHolder.itemPopPeriodBorder = (LinearLayout) convertView.findViewById(R.id.item_pop_period_border);
                viewHolder.itemPopPeriodText = (TextView) convertView.findViewById(R.id.item_pop_period_text);
                convertView.setTag(viewHolder);
            }
            if (position == 0) {
                viewHolder.itemPopPeriodBorder.setBackground(mContext.getResources().getDrawable(R.drawable.product_item_border));
                viewHolder.itemPopPeriodText.setTextColor(mContext.getResources().getColor(R.color.bottom));
            }
            viewHolder.itemPopPeriodText.setText(mPeriods.get(position));
            return convertView;
        }

        public class ViewHolder {
            private LinearLayout itemPopPeriodBorder;
            private TextView itemPopPeriodText;
        }
    }

    /**
     * Grid adapter for one spec category's values. Like PeriodAdapter, it highlights position 0
     * and shows each value's getSpeValues() text.
     */
    private class Specification extends BaseAdapter {
        private List<SpeValue> mSpeValues;
        private LayoutInflater mInflater;
        private Context mContext;
        ViewHolder mHolder = new ViewHolder();

        public Specification(List<SpeValue> SpeValues, Context context) {
            this.mSpeValues = SpeValues;
            this.mContext = context;
            mInflater = LayoutInflater.from(mContext);
        }

        @Override
        public int getCount() {
            return mSpeValues.size();
        }

        @Override
        public Object getItem(int position) {
            return mSpeValues.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        public void SetFocus(int index) {
            for (int i = 0; i < mSpeValues.size(); i++) {
            }
        }

        /**
         * Recycles cells through the tagged ViewHolder in the same way as PeriodAdapter. The text
         * is set on every call, so a reused cell shows its new value.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            if (convertView != null) {
                viewHolder = (ViewHolder) convertView.getTag();
            } else {
                convertView = mInflater.inflate(R.layout.item_pop_specification, null);
                viewHolder = new ViewHolder();
                viewHolder.itemPopSpecificationBorder = (RelativeLayout) convertView.findViewById(R.id.item_pop_specification_border);
                viewHolder.itemPopSpecificationText = (TextView) convertView.findViewById(R.id.item_pop_specification_text);
                convertView.setTag(viewHolder);
            }
            if (position == 0) {
                viewHolder.itemPopSpecificationBorder.setBackground(mContext.getResources().getDrawable(R.drawable.product_item_border));
                viewHolder.itemPopSpecificationText.setTextColor(mContext.getResources().getColor(R.color.bottom));
            }
            viewHolder.itemPopSpecificationText.setText(mSpeValues.get(position).getSpeValues());
            return convertView;
        }

        public class ViewHolder {
            private RelativeLayout itemPopSpecificationBorder;
            private TextView itemPopSpecificationText;
        }
    }
}
