/*
 * Shows one shop's home page: a header with the shop's name, logo, rating, fan count and a collect
 * toggle, above a grid of the shop's products. onCreate reads the shop and category ids from the
 * launching Intent according to its flag, binds the views, then sends two independent asynchronous
 * requests. The shop-info answer fills the header and sets IsCollect and categoryshopid, which the
 * category button and the collect toggle read later. The product answer appends into mList, the
 * list handed to the grid's adapter. The collect toggle flips its look at once, sends a request,
 * refetches shop info on success to update the fan count, and puts the previous state back on
 * failure.
 */
package com.bravavex.activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.bravavex.R;
import com.bravavex.adapter.HomeShopAdapter;
import com.bravavex.beans.JsonCollect;
import com.bravavex.beans.ProductsByUseClass;
import com.bravavex.beans.SearchShopProObject;
import com.bravavex.beans.SimpleProduct;
import com.bravavex.custom.ShopProductEvent;
import com.bravavex.utils.Immersive;
import com.bravavex.utils.MyApplication;
import com.bravavex.utils.NetWorkUtil;
import com.bravavex.utils.SpUtil;
import com.bravavex.utils.StringIntercept;
import com.bravavex.view.Login_MyDialog_Views;
import com.bravavex.view.MyGridView;
import com.bravavex.view.SimpleShop;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

/**
 * The activity owns all of its state in plain fields; each network callback below reads and writes
 * these fields and views directly, so the fields must be assigned before the matching callback can
 * run.
 */
public class HomeShopActivity extends BaseActivity{
    ImageView mImageView1;
    TextView name;
    TextView good;
    TextView fanse;
    ImageView mShopCategoryImageView;
    LinearLayout mShouCangLinearLayout;
    ImageView mShouCangImageView;
    TextView mShouCangTextView;
    MyGridView mGridView;
    HomeShopAdapter mHomeShopAdapter;
    TextView title;
    LinearLayout mLinearLayout1;
    LinearLayout mLinearLayout2;
    LinearLayout mLinearLayout3;
    LinearLayout mLinearLayout4;
    LinearLayout mLinearLayout5;
    TextView mTextView1;
    TextView mTextView2;
    TextView mTextView3;
    TextView mTextView4;
    ImageView mPriceImageView1;
    ImageView mPriceImageView2;
    ImageView mPriceImageView3;
    View view;
    /**
     * Last shop-info answer parsed into SimpleShop; it is replaced by each refresh after a collect
     * or uncollect succeeds.
     */
    SimpleShop simpleShop;
    /**
     * Whether the current user has collected this shop; it starts false and is first set from the
     * shop-info answer. The click handler flips it before its request is answered, and the restore
     * methods flip it back on failure.
     */
    boolean IsCollect;
    /**
     * Id sent as the shopid parameter of both opening requests and of the fan-count refresh; it
     * stays null unless the launch flag is 11, 22 or 4.
     */
    String shopid;
    /**
     * Category id copied into the product search body; it is filled only for flags 22 and 10.
     */
    String cid;
    /**
     * Shop id as returned by the server, not as passed in the Intent; it is both the item id of
     * collect requests and the extra given to ShopCategory. It stays null until the shop-info
     * answer arrives.
     */
    String categoryshopid;
    private boolean isVisible = true;
    /**
     * Products shown in the grid; the same list object is handed to HomeShopAdapter, so items
     * appended here appear after notifyDataSetChanged.
     */
    List<ProductsByUseClass> mList;
    /**
     * Shared parser for the product items; the other parsing sites in this class build their own
     * Gson.
     */
    Gson gson = new Gson();
    String CusClassId2;
    String userid;
    int mfanse;
    public static final String TAG="HomeShopActivity";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before initView, because findViewById can only find views of the
        // inflated layout.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_shop);

        Immersive.StatusBar2(HomeShopActivity.this);

        // Each flag reads different extra keys: flag 11 reads ShopId, flag 22 reads CusClassId2
        // and shopid, flag 4 reads buyerCollectShop, and flag 10 reads only cid. Any other flag,
        // including the default 0, leaves both shopid and cid null. For example, flag 10 sends the
        // requests below with a null shopid.
        Intent intent=getIntent();
        if (intent!=null){
            int flag=intent.getIntExtra("flag",0);
            if (flag==11){
                shopid=intent.getStringExtra("ShopId");
            }else if(flag==22){
                cid=intent.getStringExtra("CusClassId2");
                shopid=intent.getStringExtra("shopid");
            }else if(flag==4){
                shopid=intent.getStringExtra("buyerCollectShop");
            }else if(flag==10){
                cid=intent.getStringExtra("cid");
            }
        }
        // Views are bound first, because initListeners and the callbacks below use them.
        initView();

        // mList must exist before the adapter is built and before the product callback appends to
        // it.
        initData();

        // Listeners are attached before the data arrives. Until the shop-info answer comes,
        // categoryshopid is still null and IsCollect is still false.
        initListeners();

        //请求店铺信息
        OkHttpUtils
                .get()
                .url(getResources().getString(R.string.root_url)+getResources().getString(R.string.GetSimpleShopInfo)
                )
                .addParams("shopid",shopid)
                .addParams("userid", SpUtil.getStringValue(HomeShopActivity.this,"loginid"))
                .build()
                .execute(new StringCallback() {
                    // A failed shop-info request leaves the header as laid out, with no name,
                    // rating or logo, and only shows the failure dialog.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Shows a dialog that the back key cannot close, because setCancelable is
                        // false, so it stays up until the delayed dismiss below.
                        final Dialog dialogs = new Login_MyDialog_Views(HomeShopActivity.this, R.style.MyDialog);
                        dialogs.setCancelable(false);
                        dialogs.show();
                        Login_MyDialog_Views dialogViews = new Login_MyDialog_Views(HomeShopActivity.this, "网络连接失败，请连接网络！", "fail");
                        //延迟取消
                        Handler handler = new Handler();
                        // new Handler() binds to the Looper of the current thread, and the
                        // Runnable closes the dialog 1000 ms later.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                dialogs.dismiss();
                            }
                        }, 1000);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Only Code 0 is handled; any other Code leaves the header untouched and
                        // shows no message.
                        JsonObject jsonObject = NetWorkUtil.sObject(response);
                        int code = jsonObject.getAsJsonPrimitive("Code").getAsInt();
                        if (code==0){
                            // Data is mapped onto SimpleShop. A null result skips all header
                            // updates, so IsCollect and categoryshopid then keep their defaults.
                            simpleShop = new Gson().fromJson(jsonObject.get("Data"), SimpleShop.class);
                            if (simpleShop != null) {
                                categoryshopid=simpleShop.getShopId();
                                //收藏或未收藏
                                IsCollect=simpleShop.getCollect();
                                // These two looks use the same drawables and colors as the click
                                // handler and the restore methods, so a change to one look must be
                                // made in all of those places.
                                if (IsCollect){
                                    mShouCangLinearLayout.setBackground(getResources().getDrawable(R.drawable.shophome_down));
                                    mShouCangImageView.setImageDrawable(getResources().getDrawable(R.drawable.my_home_collectgoods));
                                    mShouCangTextView.setTextColor(getResources().getColor(R.color.black));
                                }else {
                                    mShouCangLinearLayout.setBackground(getResources().getDrawable(R.drawable.shophome_up));
                                    mShouCangImageView.setImageDrawable(getResources().getDrawable(R.drawable.item_love));
                                    mShouCangTextView.setTextColor(getResources().getColor(R.color.top_color));
                                }
                                title.setText(simpleShop.getShopName());
                                name.setText(simpleShop.getShopName());
                                // The positive ratio is read as a double and then formatted by
                                // StringIntercept.priceInteger before it is shown.
                                good.setText(StringIntercept.priceInteger(simpleShop.getPositiveRatio().doubleValue()));
                                // Concatenating with an empty string turns the count into text; a
                                // count of 12 shows as 12.
                                fanse.setText(simpleShop.getCollectNum()+"");
                                String imageUri = simpleShop.getLogoSrc();
                                // The logo URL is the image base from MyApplication, plus the name
                                // part of LogoSrc, plus the suffix _400x400, plus its extension.
                                // With no logo, the app icon is shown instead.
                                if (imageUri != null) {
                                    mImageView1.setImageURI(Uri.parse(MyApplication.getInstance().getImageUrl() + StringIntercept.imgUrlName(imageUri) + "_400x400" + StringIntercept.imgUrlExt(imageUri)));
                                } else {
                                    mImageView1.setImageDrawable(getResources().getDrawable(R.drawable.appicon));
                                }
                            }
                        }
                    }
                });

        //店铺分类查询:获取到商品--home
        SearchShopProObject searchShopProObject=new SearchShopProObject();
        // Only page 1 with 10 items is requested, and nothing in this class asks for a later page,
        // so the grid shows at most the first 10 products.
        searchShopProObject.setCid(cid);
        searchShopProObject.setPageIndex(1);
        searchShopProObject.setPageSize(10);
        String toJson= new Gson().toJson(searchShopProObject);
        // shopid is put into the query string by plain concatenation, so a null shopid is sent as
        // the text null.
        OkHttpUtils.post()
                .url(getResources().getString(R.string.root_url)
                        + getResources().getString(R.string.ListProductsByUserClass)
                        +"?shopid="+shopid)
                .addParams("",toJson)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        final Dialog dialogs = new Login_MyDialog_Views(HomeShopActivity.this, R.style.MyDialog);
                        dialogs.setCancelable(false);
                        dialogs.show();
                        Login_MyDialog_Views dialogViews = new Login_MyDialog_Views(HomeShopActivity.this, "网络连接失败，请连接网络！", "fail");
                        //延迟取消
                        final Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                dialogs.dismiss();
                            }
                        }, 1000);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("HomeShopActivity--gridview","访问成功");
                        Log.e("HomeShopActivity--gridview",response);
                        // A Code other than 0 leaves the grid empty and shows no message.
                        JsonObject jsonObject = NetWorkUtil.sObject(response);
                        JsonPrimitive codePrimitive = jsonObject.getAsJsonPrimitive("Code");
                        int code = codePrimitive.getAsInt();
                        if (code == 0) {
                            JsonArray jsonElements = jsonObject.getAsJsonArray("Data");
                            // Each element of Data is parsed on its own and appended. Nothing
                            // clears mList first, so mList holds only what this one request
                            // returns.
                            for (JsonElement jsonElement : jsonElements) {
                                mList.add(gson.fromJson(jsonElement,ProductsByUseClass.class));
                            }
                            // The adapter reads mList, so it must be told that the list grew
                            // before the grid redraws.
                            mHomeShopAdapter.notifyDataSetChanged();
                        }
                    }
                });

        // The adapter is assigned here, right after the requests are sent and still inside
        // onCreate. The product callback is answered asynchronously, after this point, and it
        // depends on mHomeShopAdapter being set when it calls notifyDataSetChanged.
        mHomeShopAdapter=new HomeShopAdapter(HomeShopActivity.this,mList);
        mGridView.setAdapter(mHomeShopAdapter);
    }

    /**
     * Wires three handlers: the category button, the collect toggle and the grid item click. Each
     * one reads fields that are filled by the network callbacks in onCreate.
     */
    private void initListeners() {
        //分类
        mShopCategoryImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the server-side shop id. If the shop-info answer has not arrived yet, the
                // extra is null.
                Intent intent1=new Intent(HomeShopActivity.this, ShopCategory.class);
                intent1.putExtra("categoryshopid",categoryshopid);
                startActivity(intent1);
            }
        });
        //收藏
        mShouCangLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The login state comes from shared preferences under the islogin key. If it is
                // false, the toggle does nothing except open LoginActivity.
                boolean islogin = SpUtil.getBooleanValue(HomeShopActivity.this, "islogin");
                if (islogin) {
                    // The icon, colors and IsCollect flip before the request is sent, and the
                    // button is disabled so a second tap cannot start another request meanwhile.
                    // It is enabled again once the requests answer or fail.
                    if (!IsCollect) {
                        IsCollect=true;
                        mShouCangLinearLayout.setEnabled(false);
                        mShouCangLinearLayout.setBackground(getResources().getDrawable(R.drawable.shophome_down));
                        mShouCangImageView.setImageDrawable(getResources().getDrawable(R.drawable.my_home_collectgoods));
                        mShouCangTextView.setTextColor(getResources().getColor(R.color.black));

                        // The collect payload carries categoryshopid as its item id, together with
                        // fixed values for collect type, page index 1 and page size 20.
                        JsonCollect jsonCollect=new JsonCollect();
                        jsonCollect.setItemId(categoryshopid);
                        jsonCollect.setCollectType(2);
                        jsonCollect.setPageIndex(1);
                        jsonCollect.setPageSize(20);
                        String toJson= new Gson().toJson(jsonCollect);
                        // The user id travels twice: as a form field in the body and as the userid
                        // query parameter in the URL below.
                        RequestBody body = new FormBody.Builder().add("userid",SpUtil.getStringValue(HomeShopActivity.this,"loginid"))
                                .add("",toJson).build();

                        // A PUT to the AddCollect path, with the prepared form body.
                        OkHttpUtils.put()
                                .url(getResources().getString(R.string.root_url)
                                        + getResources().getString(R.string.AddCollect)
                                        +"?userid="+SpUtil.getStringValue(HomeShopActivity.this,"loginid"))
                                .requestBody(body)
                                .build()
                                .execute(new StringCallback() {
                                    @Override
                                    public void onError(Call call, Exception e, int id) {
                                        // The optimistic state is undone before the dialog is
                                        // shown. restoreUncollected also enables the button again,
                                        // so the user can retry at once.
                                        restoreUncollected();
                                        final Dialog dialogs = new Login_MyDialog_Views(HomeShopActivity.this, R.style.MyDialog);
                                        dialogs.setCancelable(false);
                                        dialogs.show();
                                        Login_MyDialog_Views dialogViews = new Login_MyDialog_Views(HomeShopActivity.this, "网络连接失败，请连接网络！", "fail");
                                        //延迟取消
                                        final Handler handler = new Handler();
                                        handler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                dialogs.dismiss();
                                            }
                                        }, 1000);
                                    }

                                    @Override
                                    public void onResponse(String response, int id) {
                                        Log.e("店铺收藏按钮", "访问成功");
                                        Log.e("店铺收藏按钮", response);

                                        JsonObject jsonObject = NetWorkUtil.sObject(response);
                                        JsonPrimitive codePrimitive = jsonObject.getAsJsonPrimitive("Code");
                                        int code = codePrimitive.getAsInt();
                                        // The collect counts as done only when Code is 0. Only
                                        // then is shop info fetched again, to show the new fan
                                        // count.
                                        if (code == 0) {
                                            //获取粉丝数
                                            OkHttpUtils
                                                    .get()
                                                    .url(getResources().getString(R.string.root_url)+getResources().getString(R.string.GetSimpleShopInfo)
                                                    )
                                                    .addParams("shopid",shopid)
                                                    .addParams("userid", SpUtil.getStringValue(HomeShopActivity.this,"loginid"))
                                                    .build()
                                                    .execute(new StringCallback() {
                                                        // If the refresh fails, the collect itself has
                                                        // already succeeded. IsCollect stays true and only
                                                        // the button is enabled again, when the dialog
                                                        // closes 1000 ms later.
                                                        @Override
                                                        public void onError(Call call, Exception e, int id) {
                                                            final Dialog dialogs = new Login_MyDialog_Views(HomeShopActivity.this, R.style.MyDialog);
                                                            dialogs.setCancelable(false);
                                                            dialogs.show();
                                                            Login_MyDialog_Views dialogViews = new Login_MyDialog_Views(HomeShopActivity.this, "网络连接失败，请连接网络！", "fail");
                                                            //延迟取消
                                                            Handler handler = new Handler();
                                                            handler.postDelayed(new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    dialogs.dismiss();
                                                                    mShouCangLinearLayout.setEnabled(true);
                                                                }
                                                            }, 1000);
                                                        }

                                                        @Override
                                                        public void onResponse(String response, int id) {
                                                            Log.e("HomeShopActivity","访问成功");
                                                            Log.e("HomeShopActivity",response);
                                                            JsonObject jsonObject = NetWorkUtil.sObject(response);
                                                            int code = jsonObject.getAsJsonPrimitive("Code").getAsInt();
                                                            if (code==0){
                                                                // The refreshed answer replaces simpleShop but only
                                                                // the fan count is redrawn; the name, rating and
                                                                // logo keep their earlier values.
                                                                simpleShop = new Gson().fromJson(jsonObject.get("Data"), SimpleShop.class);
                                                                if (simpleShop != null) {
                                                                    fanse.setText(simpleShop.getCollectNum()+"");
                                                                }
                                                            }
                                                            // The success dialog is shown whatever Code the
                                                            // refresh returned, because the collect request
                                                            // already answered with Code 0.
                                                            final Dialog dialogs = new Login_MyDialog_Views(HomeShopActivity.this, R.style.MyDialog);
                                                            dialogs.setCancelable(false);
                                                            dialogs.show();
                                                            Login_MyDialog_Views dialogViews = new Login_MyDialog_Views(HomeShopActivity.this, "收藏成功！", "success");
                                                            //延迟取消
                                                            final Handler handler = new Handler();
                                                            handler.postDelayed(new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    dialogs.dismiss();
                                                                    // The button is enabled only when the success dialog
                                                                    // closes. For example, if the refresh answers 200 ms
                                                                    // after the tap, the toggle stays disabled until
                                                                    // about 1200 ms after the tap.
                                                                    mShouCangLinearLayout.setEnabled(true);
                                                                }
                                                            }, 1000);
                                                        }
                                                    });
                                        }else {
                                            // A nonzero Code from the collect request undoes the
                                            // optimistic state and enables the button again,
                                            // without showing any dialog.
                                            restoreUncollected();
                                        }
                                    }
                                });
                    }else if (IsCollect){
                        // Mirror of the collect branch. It flips to the uncollected look and
                        // disables the button before the request is sent.
                        IsCollect=false;
                        mShouCangLinearLayout.setEnabled(false);
                        mShouCangLinearLayout.setBackground(getResources().getDrawable(R.drawable.shophome_up));
                        mShouCangImageView.setImageDrawable(getResources().getDrawable(R.drawable.item_love));
                        mShouCangTextView.setTextColor(getResources().getColor(R.color.top_color));

                        JsonCollect jsonCollect=new JsonCollect();
                        jsonCollect.setItemId(categoryshopid);
                        jsonCollect.setCollectType(2);
                        jsonCollect.setPageIndex(1);
                        jsonCollect.setPageSize(20);
                        String toJson= new Gson().toJson(jsonCollect);
                        RequestBody body = new FormBody.Builder().add("userid",SpUtil.getStringValue(HomeShopActivity.this,"loginid"))
                                .add("",toJson).build();

                        // The request is built exactly as in the collect branch, with the same
                        // path, body and query. Only the local state, the restore path and the
                        // success text differ.
                        OkHttpUtils.put()
                                .url(getResources().getString(R.string.root_url)
                                        + getResources().getString(R.string.AddCollect)
                                        +"?userid="+SpUtil.getStringValue(HomeShopActivity.this,"loginid"))
                                .requestBody(body)
                                .build()
                                .execute(new StringCallback() {
                                    @Override
                                    public void onError(Call call, Exception e, int id) {
                                        // The collected state is put back first, which also
                                        // enables the button, and then the failure dialog is
                                        // shown.
                                        restoreCollected();
                                        final Dialog dialogs = new Login_MyDialog_Views(HomeShopActivity.this, R.style.MyDialog);
                                        dialogs.setCancelable(false);
                                        dialogs.show();
                                        Login_MyDialog_Views dialogViews = new Login_MyDialog_Views(HomeShopActivity.this, "网络连接失败，请连接网络！", "fail");
                                        //延迟取消
                                        final Handler handler = new Handler();
                                        handler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                dialogs.dismiss();
                                            }
                                        }, 1000);
                                    }

                                    @Override
                                    public void onResponse(String response, int id) {
                                        Log.e("店铺收藏按钮", "访问成功");
                                        Log.e("店铺收藏按钮", response);

                                        JsonObject jsonObject = NetWorkUtil.sObject(response);
                                        JsonPrimitive codePrimitive = jsonObject.getAsJsonPrimitive("Code");
                                        int code = codePrimitive.getAsInt();
                                        // Code 0 leads to a fan-count refresh. Any other Code
                                        // falls through to restoreCollected below.
                                        if (code == 0) {
                                            //获取粉丝数
                                            OkHttpUtils
                                                    .get()
                                                    .url(getResources().getString(R.string.root_url)+getResources().getString(R.string.GetSimpleShopInfo)
                                                    )
                                                    .addParams("shopid",shopid)
                                                    .addParams("userid", SpUtil.getStringValue(HomeShopActivity.this,"loginid"))
                                                    .build()
                                                    .execute(new StringCallback() {
                                                        // The uncollect has already succeeded at this point,
                                                        // so IsCollect stays false and the button is enabled
                                                        // again when the dialog closes.
                                                        @Override
                                                        public void onError(Call call, Exception e, int id) {
                                                            final Dialog dialogs = new Login_MyDialog_Views(HomeShopActivity.this, R.style.MyDialog);
                                                            dialogs.setCancelable(false);
                                                            dialogs.show();
                                                            Login_MyDialog_Views dialogViews = new Login_MyDialog_Views(HomeShopActivity.this, "网络连接失败，请连接网络！", "fail");
                                                            //延迟取消
                                                            Handler handler = new Handler();
                                                            handler.postDelayed(new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    dialogs.dismiss();
                                                                    mShouCangLinearLayout.setEnabled(true);
                                                                }
                                                            }, 1000);
                                                        }

                                                        @Override
                                                        public void onResponse(String response, int id) {
                                                            Log.e("HomeShopActivity","访问成功");
                                                            Log.e("HomeShopActivity",response);
                                                            JsonObject jsonObject = NetWorkUtil.sObject(response);
                                                            int code = jsonObject.getAsJsonPrimitive("Code").getAsInt();
                                                            // The "取消收藏成功！" dialog and the re-enable of the
                                                            // button run after any answer from the refresh, as
                                                            // in the collect branch.
                                                            if (code==0){
                                                                simpleShop = new Gson().fromJson(jsonObject.get("Data"), SimpleShop.class);
                                                                if (simpleShop != null) {
                                                                    fanse.setText(simpleShop.getCollectNum()+"");
                                                                }
                                                            }
                                                            final Dialog dialogs = new Login_MyDialog_Views(HomeShopActivity.this, R.style.MyDialog);
                                                            dialogs.setCancelable(false);
                                                            dialogs.show();
                                                            Login_MyDialog_Views dialogViews = new Login_MyDialog_Views(HomeShopActivity.this, "取消收藏成功！", "success");
                                                            //延迟取消
                                                            final Handler handler = new Handler();
                                                            handler.postDelayed(new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    dialogs.dismiss();
                                                                    mShouCangLinearLayout.setEnabled(true);
                                                                }
                                                            }, 1000);
                                                        }
                                                    });
                                        }else {
                                            // A nonzero Code from the uncollect request restores
                                            // the collected look and state and shows no dialog.
                                            restoreCollected();
                                        }
                                    }
                                });
                    }else {
                        final Dialog dialogs = new Login_MyDialog_Views(HomeShopActivity.this, R.style.MyDialog);
                        dialogs.setCancelable(false);
                        dialogs.show();
                        Login_MyDialog_Views dialogViews = new Login_MyDialog_Views(HomeShopActivity.this, "收藏失败！", "fail");
                        //延迟取消
                        final Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                dialogs.dismiss();
                            }
                        }, 1000);
                    }
                } else {
                    //未登录
                    startActivity(new Intent(HomeShopActivity.this, LoginActivity.class));
                }
            }
        });

        //GridView内部商品点击
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Only the product id is copied into the SimpleProduct that is passed to
                // ProductActivity with flag 101.
                SimpleProduct simpleProduct=new SimpleProduct();
                // position is used directly as an index into mList, the list handed to the
                // adapter.
                simpleProduct.setId(mList.get(position).getId());
                Intent intent=new Intent(HomeShopActivity.this,ProductActivity.class);
                intent.putExtra("flag", 101);
                intent.putExtra("simpleproduct",simpleProduct);
                Log.e("ProductsByUseClass...........",mList.get(position).toString());
                // The event is posted before ProductActivity is started. A plain EventBus post
                // reaches only subscribers that are registered at that moment.
                EventBus.getDefault().post(new ShopProductEvent(mList.get(position).getId()));
                startActivity(intent);
            }
        });
    }

    /**
     * Looks up the header, the collect toggle parts and the grid; it must run after
     * setContentView. Views declared but not looked up here stay null.
     */
    private void initView() {
        mImageView1=(ImageView)findViewById(R.id.shop_imageView);
        title=(TextView) findViewById(R.id.shoptitle);
        name=(TextView)findViewById(R.id.shop_textView1);
        good=(TextView)findViewById(R.id.shop_textView2);
        fanse=(TextView)findViewById(R.id.shop_textView3);
        mShopCategoryImageView=(ImageView)findViewById(R.id.shop_category);
        mShouCangLinearLayout=(LinearLayout)findViewById(R.id.home_shop_LinearLayout);
        mShouCangImageView=(ImageView)findViewById(R.id.home_shop_ImageView);
        mShouCangTextView=(TextView)findViewById(R.id.home_shop_TextView);
        mGridView=(MyGridView) findViewById(R.id.gridView);
    }
    /**
     * Creates the list that the product callback fills and the adapter shows. It must run before
     * the adapter is built.
     */
    private void initData() {
        mList=new ArrayList<>();
    }

    /**
     * Puts back the uncollected state after a failed collect: IsCollect false, the uncollected
     * look from the click handler, and the button enabled again.
     */
    private void restoreUncollected() {
        IsCollect=false;
        mShouCangLinearLayout.setBackground(getResources().getDrawable(R.drawable.shophome_up));
        mShouCangImageView.setImageDrawable(getResources().getDrawable(R.drawable.item_love));
        mShouCangTextView.setTextColor(getResources().getColor(R.color.top_color));
        mShouCangLinearLayout.setEnabled(true);
    }

    /**
     * Puts back the collected state after a failed uncollect: IsCollect true, the collected look,
     * and the button enabled again.
     */
    private void restoreCollected() {
        IsCollect=true;
        mShouCangLinearLayout.setBackground(getResources().getDrawable(R.drawable.shophome_down));
        mShouCangImageView.setImageDrawable(getResources().getDrawable(R.drawable.my_home_collectgoods));
        mShouCangTextView.setTextColor(getResources().getColor(R.color.black));
        mShouCangLinearLayout.setEnabled(true);
    }
    /**
     * Has the public void (View) shape that Android requires for a handler named in a layout's
     * onClick attribute; nothing in this class calls it. It closes the page with finish().
     */
    public void home_shop_back(View view) {
        finish();
    }
}
