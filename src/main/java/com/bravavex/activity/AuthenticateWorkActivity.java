/*
 * Collects a user's work details and five document pictures, checks that nothing is missing, and
 * passes the result to ContactsActivity. onCreate binds the views, then asks the server for the
 * user's stored items with type 2. Depending on the "work" extra, it prefills those items and
 * locks the verified ones, or locks every field. Tapping a picture slot stores the slot index in
 * flag and opens a popup; the camera or album image goes through a 1:1 crop, and setPicToView
 * uploads the crop in two requests and keeps the returned name in that slot's field. On submit,
 * commitMessage turns the text fields and picture names into UserVerifyUnit items, and isNext
 * decides whether ContactsActivity is started.
 */
package com.bravavex.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.bravavex.R;
import com.bravavex.beans.ImageInfo;
import com.bravavex.beans.UserArea;
import com.bravavex.beans.UserVerifyUnit;
import com.bravavex.custom.SelectPicPopup;
import com.bravavex.utils.FileUtil;
import com.bravavex.utils.MD5Util;
import com.bravavex.utils.MyApplication;
import com.bravavex.utils.NetUtil;
import com.bravavex.utils.NetWorkUtil;
import com.bravavex.utils.PromptDialog;
import com.bravavex.utils.SpUtil;
import com.bravavex.utils.StringIntercept;
import com.bravavex.view.Login_MyDialog_Views;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.Serializable;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

/**
 * Handles its own clicks through onClick, so each clickable view registered in initEvent is told
 * apart by its id in one switch.
 */
public class AuthenticateWorkActivity extends BaseActivity implements View.OnClickListener{

    private ImageView titleLeft;
    private TextView titleName;

    /**
     * Popup opened by the picture slot tapped most recently; itemsOnClick dismisses this field, so
     * it must be assigned before either popup option can be tapped.
     */
    private SelectPicPopup menuWindow;

    /**
     * The camera writes its full-size image to this file name in the external storage root, and
     * the REQUESTCODE_TAKE branch rebuilds the same path to read it back, so both places must use
     * this one constant.
     */
    private final static String IMAGE_FILE_NAME = "upImage.jpg";
    /**
     * These three codes and REQUEST_CODE must stay distinct, because onActivityResult picks its
     * branch by request code alone.
     */
    private static final int REQUESTCODE_PICK = 0;    // 相册选图标记
    private static final int REQUESTCODE_TAKE = 1;    // 相机拍照标记
    private static final int REQUESTCODE_CUTTING = 2; // 图片裁切标记

    /**
     * Each of the five picture slots has a clickable container, a background layout and an image
     * view; the container's clickable state is what locks a verified slot.
     */
    private RelativeLayout authenticateWorkSocialSecurity;
    private RelativeLayout authenticateWorkSocialSecurityBg;
    private SimpleDraweeView authenticateWorkSocialSecurityImage;
    private RelativeLayout authenticateWorkLaborContract;
    private RelativeLayout authenticateWorkLaborContractBg;
    private SimpleDraweeView authenticateWorkLaborContractImage;
    private RelativeLayout authenticateWorkLaborContract1;
    private RelativeLayout authenticateWorkLaborContract1Bg;
    private SimpleDraweeView authenticateWorkLaborContract1Image;
    private RelativeLayout authenticateWorkCredit;
    private RelativeLayout authenticateWorkCreditBg;
    private SimpleDraweeView authenticateWorkCreditImage;
    private RelativeLayout authenticateWorkAlipay;
    private RelativeLayout authenticateWorkAlipayBg;
    private SimpleDraweeView authenticateWorkAlipayImage;
    private Button authenticateWorkCommit;
    private EditText authenticateWorkUnitName;
    private ImageView realNameNameDelete;
    private EditText authenticateWorkUnitPhone;
    private EditText authenticateWorkCompanyAddress;
    private EditText authenticateWorkJob;
    private EditText authenticateWorkMajor;
    private RelativeLayout authenticateWorkLocal;
    private EditText authenticateWorkAddress;
    private TextView workAddressText;
    private TextView workAddress;
    private TextView authenticateWorkMajorText;
    private TextView authenticateWorkUnitNameText;
    private TextView authenticateWorkUnitPhoneText;
    private TextView authenticateWorkCompanyAddressText;
    private TextView authenticateWorkJobText;
    private TextView authenticateWorkAddressText;
    
    /**
     * District id returned by the location picker in onActivityResult, kept as the string taken
     * from its result map.
     */
    private String workId;

    private int flag = 0; // 0 社保 ； 1 劳动合同 ； 2 劳动合同(二) ； 3 征信 ； 4 支付宝
    /**
     * The five uploaded picture names. Each stays null until an upload for its slot succeeds or
     * onCreate prefills it from an editable server item, and commitMessage treats null as a
     * missing picture unless the slot's flag is 2.
     */
    private String socialImg;
    private String laborContractImg;
    private String laborContract2Img;
    private String creditImg;
    private String alipayImg;

    /**
     * The list that commitMessage rebuilds on every submit and hands to ContactsActivity as is;
     * onCreate also fills it from the server, but commitMessage clears it before any use.
     */
    private List<UserVerifyUnit> mVerifyUnits = new ArrayList<>();
    /**
     * Server items kept exactly as loaded in onCreate; commitMessage reads the stored picture
     * names of locked slots from here, because their name fields stay null.
     */
    private List<UserVerifyUnit> mUserVerifyUnits = new ArrayList<>();
    private List<UserArea> mUserAreas = new ArrayList<>();

    /**
     * Written by commitMessage and read by onClick right after that call; false means the form
     * stopped at a missing item.
     */
    private boolean isNext = true;
    private Context mContext;

    /**
     * Each flag becomes 2 when onCreate locks its field or slot; commitMessage then sends verify 2
     * for it instead of 1, and for pictures it takes the name from mUserVerifyUnits instead of the
     * upload field.
     */
    private int nameFlag = 0; // 2 已认证，不可编辑
    private int phoneFlag = 0;
    private int jobFlag = 0;
    private int majorFlag = 0;
    private int locationFlag = 0;
    private int addressFlag = 0;
    private int companyFlag = 0;
    private int socialFlag = 0;
    private int labor1Flag = 0;
    private int labor2Flag = 0;
    private int creditFlag = 0;
    private int alipayFlag = 0;
    /**
     * Path of the saved crop, as returned by FileUtil.saveFile; setPicToView reads the file back
     * from it to hash and upload it.
     */
    private String urlpath;
    View view;


//------------------------- 工作相关 ---------------------------------------------

    public static final int REQUEST_CODE = 10;
    /**
     * Log tag used by showDistrictName; the other methods log under the same literal string.
     */
    public static final String TAG="AuthenticateWorkActivity";

    /**
     * Looks up the display name of one district by walking the whole area tree. It loads all
     * provinces, then the cities of each province, then the districts of each city, and writes the
     * full name of the district whose id equals districtId into workAddress. The requests run in
     * parallel with no fixed order, and only a match changes the label, so with no match the label
     * keeps its old text. Example: 3 provinces of 10 cities each need 1 + 3 + 30 = 34 requests.
     */
    public void showDistrictName(final int districtId){
        OkHttpUtils.get()
                .url(getString(R.string.root_url) + getString(R.string.list_province))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e(TAG,""+e);
                        // On failure, shows a dialog that the user cannot cancel and dismisses it
                        // after 1000 ms; this same pattern repeats in every error callback of this
                        // activity.
                        final Dialog dialog = new Login_MyDialog_Views(AuthenticateWorkActivity.this,
                                R.style.MyDialog);
                        dialog.setCancelable(false);
                        dialog.show();
                        // The message text and "fail" status go to a second Login_MyDialog_Views
                        // instance, not to the dialog shown just above.
                        new Login_MyDialog_Views(AuthenticateWorkActivity.this,
                                "网络连接失败，请连接网络！",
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
                        // Code 0 means success; with any other code the callback does nothing, so
                        // that branch of the tree is dropped without any message.
                        JsonObject jsonObject=NetWorkUtil.sObject(response);
                        int code=jsonObject.getAsJsonPrimitive("Code").getAsInt();
                        if (code==0){
                            final JsonArray list=jsonObject.getAsJsonArray("Data");

                            for (JsonElement obj:list){
                                // Each province is parsed on its own, and its id becomes the
                                // "province" parameter of the city request.
                                final UserArea userArea=new Gson().fromJson(obj,UserArea.class);
                                OkHttpUtils.get()
                                        .url(getString(R.string.root_url) + getString(R.string.list_city))
                                        .addParams("province",String.valueOf( userArea.getId()))
                                        .build()
                                        .execute(new StringCallback() {
                                            @Override
                                            public void onError(Call call, Exception e, int id) {
                                                Log.e(TAG,""+e);
                                                final Dialog dialog = new Login_MyDialog_Views(AuthenticateWorkActivity.this,
                                                        R.style.MyDialog);
                                                dialog.setCancelable(false);
                                                dialog.show();
                                                new Login_MyDialog_Views(AuthenticateWorkActivity.this,
                                                        "网络连接失败，请连接网络！",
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
                                                JsonObject jsonObject=NetWorkUtil.sObject(response);
                                                // Same Code check as at the province level; a failed
                                                // city list means none of that province's districts
                                                // are searched.
                                                int code=jsonObject.getAsJsonPrimitive("Code").getAsInt();
                                                if (code==0){
                                                    JsonArray jsonArray=jsonObject.getAsJsonArray("Data");

                                                    for (JsonElement obj:jsonArray){

                                                        // Each city's id becomes the "city" parameter of the
                                                        // district request.
                                                        final UserArea userArea1=new Gson().fromJson(obj,UserArea.class);
                                                        OkHttpUtils.get()
                                                                .url(getString(R.string.root_url) + getString(R.string.list_district))
                                                                .addParams("city",String.valueOf( userArea1.getId()))
                                                                .build()
                                                                .execute(new StringCallback() {
                                                                    @Override
                                                                    public void onError(Call call, Exception e, int id) {
                                                                        Log.e(TAG,""+e);
                                                                        final Dialog dialog = new Login_MyDialog_Views(AuthenticateWorkActivity.this,
                                                                                R.style.MyDialog);
                                                                        dialog.setCancelable(false);
                                                                        dialog.show();
                                                                        new Login_MyDialog_Views(AuthenticateWorkActivity.this,
                                                                                "网络连接失败，请连接网络！",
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
                                                                        JsonObject jsonObject=NetWorkUtil.sObject(response);
                                                                        // Only a Code 0 district list is scanned.
                                                                        int code=jsonObject.getAsJsonPrimitive("Code").getAsInt();
                                                                        if (code==0){
                                                                            JsonArray jsonArray=jsonObject.getAsJsonArray("Data");

                                                                           for (JsonElement obj:jsonArray){

                                                                               UserArea userArea2=new Gson().fromJson(obj,UserArea.class);
                                                                               // Ids are compared as ints; districtId comes from
                                                                               // Integer.parseInt of the server's info text in
                                                                               // onCreate, so it matches the numeric id of the area
                                                                               // objects.
                                                                               if (districtId==userArea2.getId()){
                                                                                   workAddress.setText(userArea2.getFullName());
                                                                                   // The break only ends the scan of this one city's
                                                                                   // districts; other district requests still in flight
                                                                                   // are not cancelled.
                                                                                   break;
                                                                               }

                                                                               }

                                                                            }
                                                                        }

                                                                });
                                                    }
                                                }
                                            }
                                        });
                            }
                        }
                    }
                });


    }
    //---------------------------------------------------------------------------
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The content view must be set before initView, because initView looks up every widget in
        // it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authenticate_work);

        mContext = this;

        // initView must run first: initData, initEvent and the server response below all use the
        // fields it fills.
        initView();
        initData();
        initEvent();

        if (getIntent() != null) {
            // Asks for the logged-in user's stored items; uid comes from the "loginid" preference
            // and the type parameter is fixed at 2.
            OkHttpUtils.get()
                    .url(getString(R.string.root_url) + getString(R.string.get_user_period))
                    .addParams("uid", SpUtil.getStringValue(this, "loginid"))
                    .addParams("type", String.valueOf(2))
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            Log.e("AuthenticateWorkActivity", "e:" + e);

                            final Dialog dialog = new Login_MyDialog_Views(AuthenticateWorkActivity.this,
                                    R.style.MyDialog);
                            dialog.setCancelable(false);
                            dialog.show();
                            new Login_MyDialog_Views(AuthenticateWorkActivity.this,
                                    "网络连接失败，请连接网络！",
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
                            Log.e("AuthenticateWorkActivity", "response:" + response);

                            JsonObject jsonObject = NetWorkUtil.sObject(response);
                            int code = jsonObject.getAsJsonPrimitive("Code").getAsInt();
                            // Any Code other than 0 leaves the form empty and editable, with every
                            // flag still 0.
                            if (code == 0) {
                                JsonArray array = jsonObject.getAsJsonArray("PeriodList");
                                // Both lists are cleared before refilling, so a second response
                                // does not add duplicate items.
                                mVerifyUnits.clear();
                                mUserVerifyUnits.clear();
                                for (JsonElement obj : array) {
                                    UserVerifyUnit userVerifyUnit = new Gson().fromJson(obj, UserVerifyUnit.class);
                                    mVerifyUnits.add(userVerifyUnit);
                                    // The same parsed object goes into both lists, so a change to
                                    // it through one list is seen through the other.
                                    mUserVerifyUnits.add(userVerifyUnit);

                                    // With work extra 1, an item whose isVerify is -1 only
                                    // prefills an editable field or slot. Any other value locks
                                    // it: the flag becomes 2, typing is disabled or the slot stops
                                    // being clickable, and a marker text is shown. Types 21, 22
                                    // and 23 fall to default in this branch. Without a work extra
                                    // (0), items are only stored in the lists.
                                    if (getIntent().getIntExtra("work", 0) == 1) {
                                        switch (userVerifyUnit.getTypeId()) {
                                            // 13 社保 ； 14 劳动合同 ； 16 征信 ； 17 支付宝
                                            case 10:
                                                if (userVerifyUnit.isVerify() == -1) {
                                                    authenticateWorkUnitName.setText(userVerifyUnit.getInfoText());
                                                } else {
                                                    nameFlag = 2;
                                                    // setKeyListener(null) keeps the text visible but
                                                    // stops the keyboard from changing it; the clear
                                                    // icon is hidden as well.
                                                    authenticateWorkUnitName.setKeyListener(null);
                                                    realNameNameDelete.setVisibility(View.GONE);
                                                    authenticateWorkUnitName.setText(userVerifyUnit.getInfoText());
                                                    if (authenticateWorkUnitName.getText().length() != 0) {
                                                        realNameNameDelete.setVisibility(View.GONE);
                                                    }
                                                    // The marker text next to the field is shown only
                                                    // for locked items.
                                                    authenticateWorkUnitNameText.setVisibility(View.VISIBLE);
                                                }
                                                break;
                                            case 11:
                                                if (userVerifyUnit.isVerify() == -1) {
                                                    // Type 11 fills the unit phone field and follows the
                                                    // same editable or locked rule as type 10.
                                                    authenticateWorkUnitPhone.setText(userVerifyUnit.getInfoText());
                                                } else {
                                                    phoneFlag = 2;
                                                    authenticateWorkUnitPhone.setKeyListener(null);
                                                    authenticateWorkUnitPhone.setText(userVerifyUnit.getInfoText());
                                                    authenticateWorkUnitPhoneText.setVisibility(View.VISIBLE);
                                                }
                                                break;
                                            case 12:
                                                if (userVerifyUnit.isVerify() == -1) {
                                                    // Type 12 fills the job field under the same rule.
                                                    authenticateWorkJob.setText(userVerifyUnit.getInfoText());
                                                } else {
                                                    jobFlag = 2;
                                                    authenticateWorkJob.setKeyListener(null);
                                                    authenticateWorkJob.setText(userVerifyUnit.getInfoText());
                                                    authenticateWorkJobText.setVisibility(View.VISIBLE);
                                                }
                                                break;
                                            case 13:
                                                if (userVerifyUnit.isVerify() == -1) {
                                                    // For an editable picture, the stored name is also
                                                    // kept in socialImg, so a submit without a new
                                                    // upload still sends it. The shown URL is the image
                                                    // base URL, then the name part split off by
                                                    // StringIntercept, then "_236x124", then the
                                                    // extension part.
                                                    String imgUrl = userVerifyUnit.getInfoText();
                                                    authenticateWorkSocialSecurityImage.setImageURI(Uri.parse(MyApplication.getInstance().getImageUrl() + StringIntercept.imgUrlName(imgUrl) + "_236x124" + StringIntercept.imgUrlExt(imgUrl)));
                                                    socialImg = imgUrl;
                                                } else {
                                                    // A locked picture leaves socialImg null;
                                                    // commitMessage still finds its name in
                                                    // mUserVerifyUnits because socialFlag is 2.
                                                    socialFlag = 2;
                                                    // Making the container unclickable stops onClick
                                                    // from opening the picture popup for this slot.
                                                    authenticateWorkSocialSecurity.setClickable(false);
                                                    String imgUrl = userVerifyUnit.getInfoText();
                                                    authenticateWorkSocialSecurityImage.setImageURI(Uri.parse(MyApplication.getInstance().getImageUrl() + StringIntercept.imgUrlName(imgUrl) + "_236x124" + StringIntercept.imgUrlExt(imgUrl)));
                                                }
                                                break;
                                            case 14:
                                                // Type 14 is the first labor contract picture and
                                                // follows the same editable or locked rule as type
                                                // 13.
                                                if (userVerifyUnit.isVerify() == -1) {
                                                    String imgUrl = userVerifyUnit.getInfoText();
                                                    authenticateWorkLaborContractImage.setImageURI(Uri.parse(MyApplication.getInstance().getImageUrl() + StringIntercept.imgUrlName(imgUrl) + "_236x124" + StringIntercept.imgUrlExt(imgUrl)));
                                                    laborContractImg = imgUrl;
                                                } else {
                                                    labor1Flag = 2;
                                                    authenticateWorkLaborContract.setClickable(false);
                                                    String imgUrl = userVerifyUnit.getInfoText();
                                                    authenticateWorkLaborContractImage.setImageURI(Uri.parse(MyApplication.getInstance().getImageUrl() + StringIntercept.imgUrlName(imgUrl) + "_236x124" + StringIntercept.imgUrlExt(imgUrl)));
                                                }
                                                break;
                                            case 15:
                                                // Type 15 fills the second labor contract slot,
                                                // which is slot 2 in flag.
                                                if (userVerifyUnit.isVerify() == -1) {
                                                    String imgUrl = userVerifyUnit.getInfoText();
                                                    authenticateWorkLaborContract1Image.setImageURI(Uri.parse(MyApplication.getInstance().getImageUrl() + StringIntercept.imgUrlName(imgUrl) + "_236x124" + StringIntercept.imgUrlExt(imgUrl)));
                                                    laborContract2Img = imgUrl;
                                                } else {
                                                    labor2Flag = 2;
                                                    authenticateWorkLaborContract1.setClickable(false);
                                                    String imgUrl = userVerifyUnit.getInfoText();
                                                    authenticateWorkLaborContract1Image.setImageURI(Uri.parse(MyApplication.getInstance().getImageUrl() + StringIntercept.imgUrlName(imgUrl) + "_236x124" + StringIntercept.imgUrlExt(imgUrl)));
                                                }
                                                break;
                                            case 16:
                                                // Type 16 is the credit picture, slot 3 in flag.
                                                if (userVerifyUnit.isVerify() == -1) {
                                                    String imgUrl = userVerifyUnit.getInfoText();
                                                    authenticateWorkCreditImage.setImageURI(Uri.parse(MyApplication.getInstance().getImageUrl() + StringIntercept.imgUrlName(imgUrl) + "_236x124" + StringIntercept.imgUrlExt(imgUrl)));
                                                    creditImg = imgUrl;
                                                } else {
                                                    creditFlag = 2;
                                                    authenticateWorkCredit.setClickable(false);
                                                    String imgUrl = userVerifyUnit.getInfoText();
                                                    authenticateWorkCreditImage.setImageURI(Uri.parse(MyApplication.getInstance().getImageUrl() + StringIntercept.imgUrlName(imgUrl) + "_236x124" + StringIntercept.imgUrlExt(imgUrl)));
                                                }
                                                break;
                                            case 17:
                                                // Type 17 is the Alipay picture, slot 4 in flag.
                                                if (userVerifyUnit.isVerify() == -1) {
                                                    String imgUrl = userVerifyUnit.getInfoText();
                                                    authenticateWorkAlipayImage.setImageURI(Uri.parse(MyApplication.getInstance().getImageUrl() + StringIntercept.imgUrlName(imgUrl) + "_236x124" + StringIntercept.imgUrlExt(imgUrl)));
                                                    alipayImg = imgUrl;
                                                } else {
                                                    alipayFlag = 2;
                                                    authenticateWorkAlipay.setClickable(false);
                                                    String imgUrl = userVerifyUnit.getInfoText();
                                                    authenticateWorkAlipayImage.setImageURI(Uri.parse(MyApplication.getInstance().getImageUrl() + StringIntercept.imgUrlName(imgUrl) + "_236x124" + StringIntercept.imgUrlExt(imgUrl)));
                                                }
                                                break;

                                            case 31:  //公司地址
                                                // The company address uses the same editable or
                                                // locked rule as the other text fields.
                                                if (userVerifyUnit.isVerify() == -1) {
                                                    authenticateWorkCompanyAddress.setText(userVerifyUnit.getInfoText());
                                                    } else {
                                                        companyFlag=2;
                                                        authenticateWorkCompanyAddress.setKeyListener(null);
                                                        authenticateWorkCompanyAddress.setText(userVerifyUnit.getInfoText());
                                                        authenticateWorkCompanyAddressText.setVisibility(View.VISIBLE);
                                                    }
                                                    break;
                                                
                                            default:
                                                break;
                                        }
                                    } else if (getIntent().getIntExtra("work", 0) == 2) {
                                        // With work extra 2, every flag is set to 2 while each
                                        // item is handled, so the whole form is locked whatever
                                        // isVerify says, and commitMessage marks every entry
                                        // verify 2. If PeriodList is empty, the loop body never
                                        // runs and the flags stay 0.
                                        nameFlag = 2;
                                        phoneFlag = 2;
                                        jobFlag = 2;
                                        majorFlag = 2;
                                        locationFlag = 2;
                                        addressFlag = 2;
                                        companyFlag = 2;
                                        socialFlag = 2;
                                        labor1Flag = 2;
                                        labor2Flag = 2;
                                        creditFlag = 2;
                                        alipayFlag = 2;

                                        switch (userVerifyUnit.getTypeId()) {
                                            // 13 社保 ； 14 劳动合同 ； 16 征信 ； 17 支付宝
                                            case 10:
                                                // In this branch no marker text is shown; only
                                                // typing and the clear icon are turned off.
                                                authenticateWorkUnitName.setKeyListener(null);
                                                realNameNameDelete.setVisibility(View.GONE);
                                                authenticateWorkUnitName.setText(userVerifyUnit.getInfoText());
                                                break;
                                            case 11:
                                                authenticateWorkUnitPhone.setKeyListener(null);
                                                authenticateWorkUnitPhone.setText(userVerifyUnit.getInfoText());
                                                break;
                                            case 12:
                                                authenticateWorkJob.setKeyListener(null);
                                                authenticateWorkJob.setText(userVerifyUnit.getInfoText());
                                                break;
                                            case 13:
                                                // Each picture slot becomes unclickable and shows
                                                // the server picture; no name field is set, so
                                                // commitMessage reads names from mUserVerifyUnits.
                                                authenticateWorkSocialSecurity.setClickable(false);
                                                String imgUrl = userVerifyUnit.getInfoText();
                                                authenticateWorkSocialSecurityImage.setImageURI(Uri.parse(MyApplication.getInstance().getImageUrl() + StringIntercept.imgUrlName(imgUrl) + "_236x124" + StringIntercept.imgUrlExt(imgUrl)));
                                                break;
                                            case 14:
                                                authenticateWorkLaborContract.setClickable(false);
                                                String imgUrl1 = userVerifyUnit.getInfoText();
                                                authenticateWorkLaborContractImage.setImageURI(Uri.parse(MyApplication.getInstance().getImageUrl() + StringIntercept.imgUrlName(imgUrl1) + "_236x124" + StringIntercept.imgUrlExt(imgUrl1)));
                                                break;
                                            case 15:
                                                authenticateWorkLaborContract1.setClickable(false);
                                                String imgUrl2 = userVerifyUnit.getInfoText();
                                                authenticateWorkLaborContract1Image.setImageURI(Uri.parse(MyApplication.getInstance().getImageUrl() + StringIntercept.imgUrlName(imgUrl2) + "_236x124" + StringIntercept.imgUrlExt(imgUrl2)));
                                                break;
                                            case 16:
                                                authenticateWorkCredit.setClickable(false);
                                                String imgUrl3 = userVerifyUnit.getInfoText();
                                                authenticateWorkCreditImage.setImageURI(Uri.parse(MyApplication.getInstance().getImageUrl() + StringIntercept.imgUrlName(imgUrl3) + "_236x124" + StringIntercept.imgUrlExt(imgUrl3)));
                                                break;
                                            case 17:
                                                authenticateWorkAlipay.setClickable(false);
                                                String imgUrl4 = userVerifyUnit.getInfoText();
                                                authenticateWorkAlipayImage.setImageURI(Uri.parse(MyApplication.getInstance().getImageUrl() + StringIntercept.imgUrlName(imgUrl4) + "_236x124" + StringIntercept.imgUrlExt(imgUrl4)));
                                                break;
                                            
                                            case 21: //专业方向
                                                // Major, area and work address appear only in this
                                                // branch; commitMessage does not read these fields.
                                                authenticateWorkMajor.setKeyListener(null);
                                                authenticateWorkMajor.setText(userVerifyUnit.getInfoText());
                                                break;

                                            case 22: //地区信息
                                                // The area row stops opening the location picker,
                                                // and the district id in the info text is turned
                                                // into a name by showDistrictName.
                                                authenticateWorkLocal.setClickable(false);
                                                // Integer.parseInt throws NumberFormatException if
                                                // the info text is not a plain decimal integer.
                                                showDistrictName(Integer.parseInt(userVerifyUnit.getInfoText()));
                                                break;

                                            case 23:  //工作地点
                                                authenticateWorkAddress.setKeyListener(null);
                                                // Type 23 fills the work address field and disables
                                                // typing in it.
                                                authenticateWorkAddress.setText(userVerifyUnit.getInfoText());
                                                break;

                                            case 31:  //公司地址
                                                authenticateWorkCompanyAddress.setKeyListener(null);
                                                authenticateWorkCompanyAddress.setText(userVerifyUnit.getInfoText());
                                                break;
                                            default:
                                                break;
                                        }
                                        // Checked after every item, so the clear icon is hidden as
                                        // soon as the unit name holds any text.
                                        if (authenticateWorkUnitName.getText().length() != 0) {
                                            realNameNameDelete.setVisibility(View.GONE);
                                        }
                                    }
                                }
                                }
                            }
                    });
        }
    }

    /**
     * Only views registered here reach onClick; the popup choices go through itemsOnClick instead.
     */
    private void initEvent() {

        titleLeft.setOnClickListener(this);
        authenticateWorkLocal.setOnClickListener(this);
        authenticateWorkSocialSecurity.setOnClickListener(this);
        authenticateWorkLaborContract.setOnClickListener(this);
        authenticateWorkLaborContract1.setOnClickListener(this);
        authenticateWorkCredit.setOnClickListener(this);
        authenticateWorkAlipay.setOnClickListener(this);
        authenticateWorkCommit.setOnClickListener(this);
    }

    private void initData() {
        // The back arrow set here is the title_left view, which finishes the activity in onClick.
        titleLeft.setImageResource(R.drawable.item_login_goback);
        titleName.setText("基本信息");
    }

    /**
     * Looks up every widget by id in the layout set in onCreate; a view missing from that layout
     * would leave its field null.
     */
    private void initView() {
        titleLeft = (ImageView) findViewById(R.id.title_left);
        titleName = (TextView) findViewById(R.id.title_name);
        authenticateWorkUnitName=(EditText)findViewById(R.id.authenticate_work_unit_name);
        realNameNameDelete=(ImageView) findViewById(R.id.real_name_name_delete);
        authenticateWorkUnitPhone=(EditText)findViewById(R.id.authenticate_work_unit_phone);
        authenticateWorkJob=(EditText)findViewById(R.id.authenticate_work_job);
        authenticateWorkMajor=(EditText)findViewById(R.id.authenticate_work_major);
        authenticateWorkLocal=( RelativeLayout) findViewById(R.id.authenticate_work_local);
        authenticateWorkAddress=(EditText) findViewById(R.id.authenticate_work_address);
        authenticateWorkSocialSecurity = (RelativeLayout) findViewById(R.id.authenticate_work_social_security);
        authenticateWorkSocialSecurityBg = (RelativeLayout) findViewById(R.id.authenticate_work_social_security_bg);
        authenticateWorkSocialSecurityImage = (SimpleDraweeView) findViewById(R.id.authenticate_work_social_security_image);
        authenticateWorkLaborContract = (RelativeLayout) findViewById(R.id.authenticate_work_labor_contract);
        authenticateWorkLaborContractBg = (RelativeLayout) findViewById(R.id.authenticate_work_labor_contract_bg);
        authenticateWorkLaborContractImage = (SimpleDraweeView) findViewById(R.id.authenticate_work_labor_contract_image);
        authenticateWorkLaborContract1 = (RelativeLayout) findViewById(R.id.authenticate_work_labor_contract1);
        authenticateWorkLaborContract1Bg = (RelativeLayout) findViewById(R.id.authenticate_work_labor_contract1_bg);
        authenticateWorkLaborContract1Image = (SimpleDraweeView) findViewById(R.id.authenticate_work_labor_contract1_image);
        authenticateWorkCredit = (RelativeLayout) findViewById(R.id.authenticate_work_credit);
        authenticateWorkCreditBg = (RelativeLayout) findViewById(R.id.authenticate_work_credit_bg);
        authenticateWorkCreditImage = (SimpleDraweeView) findViewById(R.id.authenticate_work_credit_image);
        authenticateWorkAlipay = (RelativeLayout) findViewById(R.id.authenticate_work_alipay);
        authenticateWorkAlipayBg = (RelativeLayout) findViewById(R.id.authenticate_work_alipay_bg);
        authenticateWorkAlipayImage = (SimpleDraweeView) findViewById(R.id.authenticate_work_alipay_image);
        authenticateWorkCommit = (Button) findViewById(R.id.authenticate_work_commit);

        workAddress=(TextView)findViewById(R.id.work_address);
        authenticateWorkCompanyAddress=(EditText)findViewById(R.id.authenticate_work_company_address);

        authenticateWorkMajorText=(TextView)findViewById(R.id.authenticate_work_major_text);
        authenticateWorkUnitNameText=(TextView)findViewById(R.id.authenticate_work_unit_name_text);
        authenticateWorkUnitPhoneText=(TextView)findViewById(R.id.authenticate_work_unit_phone_text);
        authenticateWorkCompanyAddressText=(TextView)findViewById(R.id.authenticate_work_company_address_text);
        authenticateWorkJobText=(TextView)findViewById(R.id.authenticate_work_job_text);
        workAddressText=(TextView)findViewById(R.id.work_address_text);
        authenticateWorkAddressText=(TextView)findViewById(R.id.authenticate_work_address_text);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                // finish() closes this screen without saving; nothing typed or uploaded is kept.
                finish();
                break;
            case R.id.authenticate_work_local:
                // The picked address returns to onActivityResult under REQUEST_CODE.
                startActivityForResult(new Intent(this,SelectLocationActivity.class),REQUEST_CODE);

                break;
            case R.id.authenticate_work_social_security:
                // 隐藏软键盘
                InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow( view.getWindowToken(), 0);

                // flag records which slot the next crop result fills; setPicToView copies it at
                // crop time.
                flag = 0;
                // 显示窗口
                menuWindow = new SelectPicPopup(AuthenticateWorkActivity.this, itemsOnClick);
                // The popup is anchored on a newly inflated copy of the layout, not on the view
                // shown on screen.
                View inflate = LayoutInflater.from(AuthenticateWorkActivity.this).inflate(R.layout.activity_authenticate_work, null);
                // 设置layout在PopupWindow中显示的位置
                menuWindow.showAtLocation(inflate, Gravity.CENTER_HORIZONTAL|
                        Gravity.BOTTOM, 0, 0);
                break;
            case R.id.authenticate_work_labor_contract:
                // 隐藏软键盘
                InputMethodManager imm1 = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                imm1.hideSoftInputFromWindow( view.getWindowToken(), 0);

                // Slot 1 is the first labor contract picture.
                flag = 1;
                // 显示窗口
                menuWindow = new SelectPicPopup(AuthenticateWorkActivity.this, itemsOnClick);
                View inflate1 = LayoutInflater.from(AuthenticateWorkActivity.this).inflate(R.layout.activity_authenticate_work, null);
                // 设置layout在PopupWindow中显示的位置
                menuWindow.showAtLocation(inflate1, Gravity.CENTER_HORIZONTAL|
                        Gravity.BOTTOM, 0, 0);
                break;
            case R.id.authenticate_work_labor_contract1:
                // 隐藏软键盘
                InputMethodManager imm2 = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                imm2.hideSoftInputFromWindow( view.getWindowToken(), 0);

                // Slot 2 is the second labor contract picture.
                flag = 2;
                // 显示窗口
                menuWindow = new SelectPicPopup(AuthenticateWorkActivity.this, itemsOnClick);
                View inflate2 = LayoutInflater.from(AuthenticateWorkActivity.this).inflate(R.layout.activity_authenticate_work, null);
                // 设置layout在PopupWindow中显示的位置
                menuWindow.showAtLocation(inflate2, Gravity.CENTER_HORIZONTAL|
                        Gravity.BOTTOM, 0, 0);
                break;
            case R.id.authenticate_work_credit:
                // 隐藏软键盘
                InputMethodManager imm3 = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                imm3.hideSoftInputFromWindow( view.getWindowToken(), 0);

                // Slot 3 is the credit picture.
                flag = 3;
                // 显示窗口
                menuWindow = new SelectPicPopup(AuthenticateWorkActivity.this, itemsOnClick);
                View inflate3 = LayoutInflater.from(AuthenticateWorkActivity.this).inflate(R.layout.activity_authenticate_work, null);
                // 设置layout在PopupWindow中显示的位置
                menuWindow.showAtLocation(inflate3, Gravity.CENTER_HORIZONTAL|
                        Gravity.BOTTOM, 0, 0);
                break;
            case R.id.authenticate_work_alipay:
                // 隐藏软键盘
                InputMethodManager imm4 = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                imm4.hideSoftInputFromWindow( view.getWindowToken(), 0);

                // Slot 4 is the Alipay picture.
                flag = 4;
                // 显示窗口
                menuWindow = new SelectPicPopup(AuthenticateWorkActivity.this, itemsOnClick);
                View inflate4 = LayoutInflater.from(AuthenticateWorkActivity.this).inflate(R.layout.activity_authenticate_work, null);
                // 设置layout在PopupWindow中显示的位置
                menuWindow.showAtLocation(inflate4, Gravity.CENTER_HORIZONTAL|
                        Gravity.BOTTOM, 0, 0);
                break;
            case R.id.authenticate_work_commit:
                // commitMessage sets isNext, so it must run before the check below.
                List<UserVerifyUnit> verifyUnits = commitMessage(view);
                if (isNext) {
                    // On success, ContactsActivity gets the full list, the work extra passed on as
                    // "type", and a fixed "flag" of 2.
                    PromptDialog.minuteStep(mContext, "", "success");
                    Intent intent = new Intent(mContext, ContactsActivity.class);
                    // The list is the ArrayList held in mVerifyUnits, which is Serializable; the
                    // extra carries a serialized copy of it.
                    intent.putExtra("usermessage", (Serializable) verifyUnits);
                    intent.putExtra("type", getIntent().getIntExtra("work", 0));
                    intent.putExtra("flag", 2);
                    startActivity(intent);
                } else {
                    // On any missing item nothing is sent, and the user sees a fail prompt with
                    // the text shown.
                    PromptDialog.failStep(mContext, "信息不完整", "fail");
                }
                break;
        }
    }

    /**
     * Builds the submit list in a fixed order: unit name 10, phone 11, job 12, company address 31,
     * then pictures 13 to 17. It returns at the first empty field or missing picture with isNext
     * false and only the items before it in the list. Example: name and phone filled but job empty
     * gives items 10 and 11 and isNext false. Each text item gets verify 2 when its flag is 2,
     * otherwise 1.
     */
    private List<UserVerifyUnit> commitMessage(View view) {
        // Reset on each call, so a failed earlier submit does not block a later complete one.
        isNext = true;
        // Clearing drops the server items onCreate put here; the locked values are read from
        // mUserVerifyUnits instead.
        mVerifyUnits.clear();

        PromptDialog.firstStep(view, mContext, "");

        UserVerifyUnit userVerifyUnit;

        // isEmpty tests the raw text, so a field holding only spaces counts as filled.
        if (!authenticateWorkUnitName.getText().toString().isEmpty()) {
            userVerifyUnit = new UserVerifyUnit();
            userVerifyUnit.setTypeId(10);
            userVerifyUnit.setPicture(false);
            userVerifyUnit.setInfoText(authenticateWorkUnitName.getText().toString());
            if (nameFlag == 2) {
                userVerifyUnit.setVerify(2);
            } else {
                userVerifyUnit.setVerify(1);
            }
            mVerifyUnits.add(userVerifyUnit);
        } else {
            isNext = false;
            return mVerifyUnits;
        }
        // Unit phone, type 11, same rule as the unit name.
        if (!authenticateWorkUnitPhone.getText().toString().isEmpty()) {
            userVerifyUnit = new UserVerifyUnit();
            userVerifyUnit.setTypeId(11);
            userVerifyUnit.setPicture(false);
            userVerifyUnit.setInfoText(authenticateWorkUnitPhone.getText().toString());
            if (phoneFlag == 2) {
                userVerifyUnit.setVerify(2);
            } else {
                userVerifyUnit.setVerify(1);
            }
            mVerifyUnits.add(userVerifyUnit);
        } else {
            isNext = false;
            return mVerifyUnits;
        }


        // Job, type 12, same rule.
        if (!authenticateWorkJob.getText().toString().isEmpty()) {
            userVerifyUnit = new UserVerifyUnit();
            userVerifyUnit.setTypeId(12);
            userVerifyUnit.setPicture(false);
            userVerifyUnit.setInfoText(authenticateWorkJob.getText().toString());
            if (jobFlag == 2) {
                userVerifyUnit.setVerify(2);
            } else {
                userVerifyUnit.setVerify(1);
            }
            mVerifyUnits.add(userVerifyUnit);
        } else {
            isNext = false;
            return mVerifyUnits;
        }

        // Company address, type 31, is the last text item and is checked before any picture.
        if (!authenticateWorkCompanyAddress.getText().toString().isEmpty()) {
            userVerifyUnit = new UserVerifyUnit();
            userVerifyUnit.setTypeId(31);
            userVerifyUnit.setPicture(false);
            userVerifyUnit.setInfoText(authenticateWorkCompanyAddress.getText().toString());
            if (companyFlag == 2) {
                userVerifyUnit.setVerify(2);
            } else {
                userVerifyUnit.setVerify(1);
            }
            mVerifyUnits.add(userVerifyUnit);
        } else {
            isNext = false;
            return mVerifyUnits;
        }




        // 社保
        if (socialFlag == 2 || socialImg != null) {
            // Picture items are marked with setPicture(true), and their info text is the stored
            // image name, not a file path.
            userVerifyUnit = new UserVerifyUnit();
            userVerifyUnit.setTypeId(13);
            userVerifyUnit.setPicture(true);
            if (socialFlag == 2) {
                userVerifyUnit.setVerify(2);
                // The loop has no break, so if several server items share type 13 the last one's
                // text wins; with none, the info text stays unset.
                for (UserVerifyUnit userVerifyUnit1 : mUserVerifyUnits) {
                    if (userVerifyUnit1.getTypeId() == 13) {
                        userVerifyUnit.setInfoText(userVerifyUnit1.getInfoText());
                    }
                }
            } else {
                userVerifyUnit.setVerify(1);
                // socialImg is set by a successful upload in setPicToView for slot 0, or in
                // onCreate from a server item marked -1 whose thumbnail is shown.
                userVerifyUnit.setInfoText(socialImg);
            }
            mVerifyUnits.add(userVerifyUnit);
        } else {
            isNext = false;
            return mVerifyUnits;
        }
        // 劳动合同
        if (labor1Flag == 2 || laborContractImg != null) {
            userVerifyUnit = new UserVerifyUnit();
            userVerifyUnit.setTypeId(14);
            userVerifyUnit.setPicture(true);
            if (labor1Flag == 2) {
                userVerifyUnit.setVerify(2);
                for (UserVerifyUnit userVerifyUnit1 : mUserVerifyUnits) {
                    if (userVerifyUnit1.getTypeId() == 14) {
                        userVerifyUnit.setInfoText(userVerifyUnit1.getInfoText());
                    }
                }
            } else {
                userVerifyUnit.setVerify(1);
                userVerifyUnit.setInfoText(laborContractImg);
            }
            mVerifyUnits.add(userVerifyUnit);
        } else {
            isNext = false;
            return mVerifyUnits;
        }
        // Second labor contract, type 15, follows the same rule, using labor2Flag and
        // laborContract2Img.
        if (labor2Flag == 2 || laborContract2Img != null) {
            userVerifyUnit = new UserVerifyUnit();
            userVerifyUnit.setTypeId(15);
            userVerifyUnit.setPicture(true);
            if (labor2Flag == 2) {
                userVerifyUnit.setVerify(2);
                for (UserVerifyUnit userVerifyUnit1 : mUserVerifyUnits) {
                    if (userVerifyUnit1.getTypeId() == 15) {
                        userVerifyUnit.setInfoText(userVerifyUnit1.getInfoText());
                    }
                }
            } else {
                userVerifyUnit.setVerify(1);
                userVerifyUnit.setInfoText(laborContract2Img);
            }
            mVerifyUnits.add(userVerifyUnit);
        } else {
            isNext = false;
            return mVerifyUnits;
        }
        // 征信
        if (creditFlag == 2 || creditImg != null) {
            userVerifyUnit = new UserVerifyUnit();
            userVerifyUnit.setTypeId(16);
            userVerifyUnit.setPicture(true);
            if (creditFlag == 2) {
                userVerifyUnit.setVerify(2);
                for (UserVerifyUnit userVerifyUnit1 : mUserVerifyUnits) {
                    if (userVerifyUnit1.getTypeId() == 16) {
                        userVerifyUnit.setInfoText(userVerifyUnit1.getInfoText());
                    }
                }
            } else {
                userVerifyUnit.setVerify(1);
                userVerifyUnit.setInfoText(creditImg);
            }
            mVerifyUnits.add(userVerifyUnit);
        } else {
            isNext = false;
            return mVerifyUnits;
        }
        // 支付宝
        if (alipayFlag == 2 || alipayImg != null) {
            userVerifyUnit = new UserVerifyUnit();
            userVerifyUnit.setTypeId(17);
            userVerifyUnit.setPicture(true);
            if (alipayFlag == 2) {
                userVerifyUnit.setVerify(2);
                for (UserVerifyUnit userVerifyUnit1 : mUserVerifyUnits) {
                    if (userVerifyUnit1.getTypeId() == 17) {
                        userVerifyUnit.setInfoText(userVerifyUnit1.getInfoText());
                    }
                }
            } else {
                userVerifyUnit.setVerify(1);
                userVerifyUnit.setInfoText(alipayImg);
            }
            mVerifyUnits.add(userVerifyUnit);
        } else {
            isNext = false;
            return mVerifyUnits;
        }
        // Reached only when all nine items were added, so the returned list then always holds nine
        // entries in the order above.
        return mVerifyUnits;
    }

    /**
     * Handles the two popup choices; each starts an activity whose result comes back through
     * onActivityResult, and flag was already set when the popup opened.
     */
    private View.OnClickListener itemsOnClick =new View.OnClickListener(){

        @Override
        public void onClick(View v) {
            // 关闭popupWindow
            menuWindow.dismiss();
            switch (v.getId()) {
                // 拍照
                case R.id.set_head_photograph:
                    // The camera is told to write to a file through EXTRA_OUTPUT, so the
                    // REQUESTCODE_TAKE branch reads that file instead of the result Intent.
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    File out = new File(Environment.getExternalStorageDirectory(), IMAGE_FILE_NAME);
                    Uri uri = Uri.fromFile(out);
                    // 这样就将文件的存储方式和uri指定到了Camera应用中
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                    startActivityForResult(intent, REQUESTCODE_TAKE);
                    break;
                // 相册选择图片
                case R.id.set_head_album:
                    // Opens the image picker on external images; the chosen Uri comes back as the
                    // result data.
                    Intent intent1 = new Intent(Intent.ACTION_PICK, null);
                    intent1.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                    startActivityForResult(intent1, REQUESTCODE_PICK);
                    break;
                default:
                    break;
            }
        }

    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled; a cancelled pick, photo, crop or address choice changes
        // nothing, and super is not called in that case.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUESTCODE_PICK:// 直接从相册获取
                    try {
                        // A null result Intent makes data.getData() throw NullPointerException,
                        // which the catch prints, so that pick is dropped.
                        startPhotoZoom(data.getData());
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                    break;

                case REQUESTCODE_TAKE:// 调用相机拍照
                    // Rebuilds the same path the camera wrote to, using IMAGE_FILE_NAME.
                    File temp = new File(Environment.getExternalStorageDirectory()
                            + "/" + IMAGE_FILE_NAME);
                    startPhotoZoom(Uri.fromFile(temp));
                    break;

                case REQUESTCODE_CUTTING:// 取得裁剪后的图片
                    // A crop result without data is skipped and no upload starts.
                    if (data != null) {
                        setPicToView(data);
                    }
                    break;
                //从选择地址页面传回的数据
                    case REQUEST_CODE:
                        // The location picker returns a map under "addressInfo". districtId
                        // becomes workId, and the label joins province, city and district names
                        // with no separator, for example "A" + "B" + "C" gives "ABC".
                        Map<?,?> map=(Map<?,?>)data.getSerializableExtra("addressInfo");
                        workId=(String)map.get("districtId");
                        workAddress.setText(""+map.get("provName")+map.get("cityName")+
                            map.get("districtName"));
                        break;
                default:
                    break;
            }

            // Called only inside the RESULT_OK branch, after this activity has handled the result.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * 裁剪图片方法实现
     *
     * @param uri
     */

    public void startPhotoZoom(Uri uri) {

        // Sends the image to the crop action with return-data set, so the crop app puts the
        // cropped bitmap into the result extras under "data", where setPicToView reads it; the
        // result comes back under REQUESTCODE_CUTTING.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // 设置裁剪
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX outputY 是裁剪图片宽高
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, REQUESTCODE_CUTTING);
    }

    /**
     * 保存裁剪之后的图片数据
     *
     * @param picdata
     */
    private void setPicToView(Intent picdata) {
        // With no extras there is no cropped bitmap, and the method does nothing.
        Bundle extras = picdata.getExtras();
        if (extras != null) {
            Bitmap rawPhoto = extras.getParcelable("data");
            // The compressed copy is what gets saved, hashed and uploaded, while rawPhoto is what
            // the slot later shows.
            Bitmap photo = NetUtil.compressImage(rawPhoto, 100);
            // flag is copied now because the callbacks run later and flag may have changed by
            // then.
            final int slot = flag;

            new BitmapDrawable(null, photo);
            // The crop is always saved under the name "temphead.jpg", and urlpath is where it is
            // read back from.
            urlpath = FileUtil.saveFile(this, "temphead.jpg", photo);

            try {
                File file = new File(urlpath);
                long memory = file.getFreeSpace();
                long fileSize = file.length();
                String fileName = file.getName();
                // The MD5 of the saved file is the only parameter of the first request.
                String md5 = MD5Util.getMD5(file);
                // The extension keeps its dot, for example "temphead.jpg" gives ".jpg"; a name
                // with no dot would make substring throw, which the catch below handles.
                String ext = fileName.substring(fileName.lastIndexOf("."), fileName.length());

                final byte[] by = NetUtil.getByte(file);
                // Each signed byte becomes an int from 0 to 255 by masking, so Gson writes plain
                // unsigned numbers; for example byte -1 becomes 0xff = 255, and byte 65 stays 65.
                int[] pic = new int[by.length];
                for (int i = 0; i < pic.length; i++) {
                    pic[i] = by[i] & 0xff;
                }

                // The JSON body carries the pixel file data, the extension, temp false and 600 as
                // both max width and max height.
                ImageInfo imageInfo = new ImageInfo();
                imageInfo.setFileData(pic);
                imageInfo.setExt(ext);
                imageInfo.setTemp(false);
                imageInfo.setMaxHeight(600);
                imageInfo.setMaxWidth(600);
                // The body is built before any network call and captured as final, so the second
                // request sends exactly this file.
                final String request = new Gson().toJson(imageInfo);

                // First request: a GET to the upload_pic URL with the MD5; its answer decides
                // whether the second request is sent.
                OkHttpUtils
                        .get()
                        .url(getString(R.string.upload_pic))
                        .addParams("md5", md5)
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                Log.e("AuthenticateWorkActivity", "e:" + e);

                                final Dialog dialog = new Login_MyDialog_Views(AuthenticateWorkActivity.this,
                                        R.style.MyDialog);
                                dialog.setCancelable(false);
                                dialog.show();
                                new Login_MyDialog_Views(AuthenticateWorkActivity.this,
                                        "网络连接失败，请连接网络！",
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
                                Log.e("AuthenticateWorkActivity", "response:" + response);

                                // A response longer than 5 characters is taken as a duplicate
                                // file: the user gets a toast and no upload happens, so the slot
                                // keeps its old picture and name.
                                if (response.length() > 5) {
                                    Toast.makeText(AuthenticateWorkActivity.this, "文件重复，请重新上传！", Toast.LENGTH_SHORT).show();
                                } else {
                                    // Second request: the ImageInfo JSON is posted as
                                    // application/json to the bravavex_upload_pic URL.
                                    OkHttpUtils
                                            .postString()
                                            .url(getString(R.string.bravavex_upload_pic))
                                            .mediaType(MediaType.parse("application/json"))
                                            .content(request)
                                            .build()
                                            .execute(new StringCallback() {
                                                @Override
                                                public void onError(Call call, Exception e, int id) {
                                                    Log.e("AuthenticateWorkActivity", "e:" + e);

                                                    final Dialog dialog = new Login_MyDialog_Views(AuthenticateWorkActivity.this,
                                                            R.style.MyDialog);
                                                    dialog.setCancelable(false);
                                                    dialog.show();
                                                    new Login_MyDialog_Views(AuthenticateWorkActivity.this,
                                                            "网络连接失败，请连接网络！",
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
                                                    Log.e("AuthenticateWorkActivity", "response:" + response);

                                                    // IsUploadSuc is read as a boolean; when it is true,
                                                    // "Message" holds the stored image name that
                                                    // commitMessage later sends.
                                                    JsonObject jsonObject = NetWorkUtil.sObject(response);
                                                    boolean isSuccess = jsonObject.get("IsUploadSuc").getAsBoolean();
                                                    if (isSuccess) {
                                                        String image = jsonObject.get("Message").getAsString();
                                                        // slot holds flag as it was when the picture was
                                                        // cropped, so the picture goes to the slot it was
                                                        // taken for, even if another slot was tapped while
                                                        // the upload was still running.
                                                        if (slot == 0) {
                                                            // The slot shows rawPhoto, the cropped bitmap as
                                                            // returned by the crop app. The uploaded file was
                                                            // made from the compressed copy. When IsUploadSuc is
                                                            // false, nothing changes and no message is shown.
                                                            authenticateWorkSocialSecurityImage.setImageBitmap(rawPhoto);
                                                            // The name in this field replaces any prefilled one,
                                                            // so the new picture is what the next submit sends.
                                                            socialImg = image;
                                                        } else if (slot == 1) {
                                                            authenticateWorkLaborContractImage.setImageBitmap(rawPhoto);
                                                            laborContractImg = image;
                                                        } else if (slot == 2) {
                                                            authenticateWorkLaborContract1Image.setImageBitmap(rawPhoto);
                                                            laborContract2Img = image;
                                                        } else if (slot == 3) {
                                                            authenticateWorkCreditImage.setImageBitmap(rawPhoto);
                                                            creditImg = image;
                                                        } else if (slot == 4) {
                                                            authenticateWorkAlipayImage.setImageBitmap(rawPhoto);
                                                            alipayImg = image;
                                                        }
                                                    }
                                                }
                                            });
                                }
                            }
                        });
            } catch (MalformedURLException e1) {
                // A failure while opening, hashing or reading the file is printed, and no request
                // is sent, so the slot and its name stay as they were.
                e1.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
