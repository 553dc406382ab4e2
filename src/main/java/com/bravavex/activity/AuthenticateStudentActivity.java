/*
 * Shows a student information form and fills it from the entries the server holds for the
 * logged-in user. It then gathers the field values into a list of UserVerifyUnit objects that is
 * passed to ContactsActivity. onCreate requests the stored entries and copies each into
 * mUserVerifyUnits. Depending on the "student" extra, it fills the matching field and may lock it,
 * setting that field's flag to 2. Location comes back from SelectLocationActivity. Each of the
 * three pictures goes through camera or gallery, a crop step and a two-request upload whose
 * returned name is kept per slot. commitMessage combines fields, flags, schoolId, uploaded names
 * and stored entries into the result.
 */
package com.bravavex.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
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

import com.facebook.drawee.controller.BaseControllerListener;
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
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

/**
 * initEvent registers this activity as the click listener for the title button, the location row,
 * the three picture rows and the commit button, so onClick dispatches on the view id.
 */
public class AuthenticateStudentActivity extends BaseActivity implements View.OnClickListener {

    public static final String TAG = "AuthenticateStudentActivity";

    // 头像名称
    private static final String IMAGE_FILE_NAME = "upImage.jpg";
    // 请求码
    private static final int REQUESTCODE_PICK = 0;        // 相册选图标记
    private static final int REQUESTCODE_TAKE = 1;        // 相机拍照标记
    private static final int REQUESTCODE_CUTTING = 2;     // 图片裁切标记
    /**
     * onActivityResult tells results apart only by these codes. REQUEST_CODE (10) must stay
     * different from the camera, gallery and crop codes 0, 1 and 2, or a location result would be
     * handled as a picture step.
     */
    public static final int REQUEST_CODE = 10;
    private ImageView titleLeft;
    private TextView titleName;
    private EditText authenticateStudentAccount;
    private ImageView realNameNameDelete;
    private EditText authenticateStudentPassword;
    private EditText authenticateStudentSchool;
    private EditText authenticateStudentMajor;
    private RelativeLayout authenticateStudentLocal;
    private TextView schoolAddress;
    private EditText authenticateStudentAddress;
    private RelativeLayout authenticateStudentCredentials;
    /**
     * The three SimpleDraweeView fields show pictures either by URI built from stored names in
     * onCreate, or by bitmap after a successful upload in setPicToView.
     */
    private SimpleDraweeView authenticateStudentCredentialsImage;
    private RelativeLayout authenticateStudentCard;
    private SimpleDraweeView authenticateStudentCardImage;
    private RelativeLayout authenticateStudentLife;
    private SimpleDraweeView authenticateStudentLifeImage;
    /**
     * Working list of entries. onCreate fills it from the server, and commitMessage clears and
     * rebuilds it on every commit. commitMessage returns this same list object, which onClick then
     * puts into the ContactsActivity intent.
     */
    private List<UserVerifyUnit> mVerifyUnits = new ArrayList<>();
    /**
     * Entries as loaded from the server; in this file it is only appended to, never cleared.
     * commitMessage and imageName read it for locked values and as a fallback. Where a typeId
     * occurs more than once, their loops keep the last match.
     */
    private List<UserVerifyUnit> mUserVerifyUnits = new ArrayList<>();
    private List<UserArea> mUserAreas = new ArrayList<>();
    private Button authenticateStudentCommit;
    private Context mContext;
    /**
     * Result of the last commitMessage run. It is reset to true at the start and set to false as
     * soon as one required value is missing; onClick reads it right after the call.
     */
    private boolean isNext = true;
    /**
     * Each flag stays 0 unless onCreate, in "student" mode 1, finds the matching stored entry with
     * isVerify other than -1 and sets the flag to 2. commitMessage then sends verify 2 for that
     * field instead of 1. For location and picture fields it also resends the stored value rather
     * than the current one.
     */
    private int accountFlag = 0, pwdFlag = 0, nameFlag = 0, majorFlag = 0, locationFlag = 0, addressFlag = 0, bathFlag = 0,
            xuexinFlag = 0, cardFlag = 0, lifeFlag = 0;
    private RelativeLayout authenticateStudentCredentialsBg;
    private RelativeLayout authenticateStudentCardBg;
    private RelativeLayout authenticateStudentLifeBg;
    private String district;
    private TextView schoolAddressText;
    /**
     * District id returned by SelectLocationActivity. It stays null until a location is picked in
     * this screen; while it is null, commitMessage falls back to the stored type 22 entry.
     */
    private String schoolId;
    private EditText authenticateStudentBathroomAddress;
    private TextView authenticateStudentAccountText;
    private TextView authenticateStudentPasswordText;
    private TextView authenticateStudentSchoolText;
    private TextView authenticateStudentMajorText;
    private TextView authenticateStudentAddressText;
    private TextView authenticateStudentBathroomAddressText;
    View view;

    /**
     * Names returned in the Message field of a successful upload, one per picture slot (0, 1, 2).
     * Null means nothing has been uploaded here yet, and imageName then falls back to the stored
     * entry.
     */
    private String xueXinImg, cardImg, lifeImg;

        /**
         * Resolves a district id to its full name by walking the whole area tree. It makes one
         * request for all provinces, one city request per province, then one district request per
         * city. It sets schoolAddress to the fullName of the district whose id equals districtId.
         * The requests run independently, so the label is set by whichever district response
         * contains the match; if none does, the label is left unchanged.
         */
        public void showDistrictName(final int districtId) {
            // Base address and path both come from string resources, so the endpoints are changed
            // in resources, not here.
            String url = getString(R.string.root_url) + getString(R.string.list_province);
            OkHttpUtils.get().url(url).build().execute(new StringCallback() {

                @Override
                public void onError(Call call, Exception e, int i) {
                    // Every network failure in this file is handled the same way: log the
                    // exception, show a non-cancelable Login_MyDialog_Views, and dismiss it 1000
                    // ms later through a Handler on the calling thread.
                    Log.e("AuthenticateStudentActivity", "" + e);
                    final Dialog dialog = new Login_MyDialog_Views(AuthenticateStudentActivity.this, R.style.MyDialog);
                    dialog.setCancelable(false);
                    dialog.show();
                    Login_MyDialog_Views myDialogViews = new Login_MyDialog_Views(AuthenticateStudentActivity.this, "网络连接失败，请连接网络！", "fail");
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            dialog.dismiss();

                        }
                    }, 1000);
                }

                @Override
                public void onResponse(String s, int i) {
                    JsonObject jsonObject = NetWorkUtil.sObject(s);
                    int code = jsonObject.getAsJsonPrimitive("Code").getAsInt();
                    // A non-zero Code ends the lookup silently, with no dialog and no label
                    // change.
                    if (code==0){
                        JsonArray array = jsonObject.getAsJsonArray("Data");
                        // Each province element is parsed only to get its id for the city request;
                        // its own name is not used.
                        for (JsonElement element
                                :array) {
                            UserArea area = new Gson().fromJson(element,UserArea.class);
                            String url = getString(R.string.root_url) + getString(R.string.list_city);
                            // province is sent as the decimal string of the id, so an id of 11
                            // becomes province=11.
                            OkHttpUtils.get().url(url).addParams("province",String.valueOf(area.getId())).build().execute(new StringCallback() {

                                @Override
                                public void onError(Call call, Exception e, int i) {
                                    Log.e("AuthenticateStudentActivity", "" + e);
                                    final Dialog dialog = new Login_MyDialog_Views(AuthenticateStudentActivity.this, R.style.MyDialog);
                                    dialog.setCancelable(false);
                                    dialog.show();
                                    Login_MyDialog_Views myDialogViews = new Login_MyDialog_Views(AuthenticateStudentActivity.this, "网络连接失败，请连接网络！", "fail");
                                    Handler handler = new Handler();
                                    handler.postDelayed(new Runnable() {

                                        @Override
                                        public void run() {
                                            dialog.dismiss();
                                        }
                                    }, 1000);
                                }

                                @Override
                                public void onResponse(String s, int i) {
                                    JsonObject jsonObject = NetWorkUtil.sObject(s);
                                    int code = jsonObject.getAsJsonPrimitive("Code").getAsInt();
                                    if (code==0){
                                        JsonArray array = jsonObject.getAsJsonArray("Data");
                                        for (JsonElement element
                                                :array) {
                                            UserArea userArea = new Gson().fromJson(element,UserArea.class);
                                            String url = getString(R.string.root_url) + getString(R.string.list_district);
                                            // Same step one level down: every city id triggers its
                                            // own district request.
                                            OkHttpUtils.get().url(url).addParams("city",String.valueOf(userArea.getId())).build().execute(new StringCallback() {

                                                @Override
                                                public void onError(Call call, Exception e, int i) {
                                                    Log.e("AuthenticateStudentActivity", "" + e);
                                                    final Dialog dialog = new Login_MyDialog_Views(AuthenticateStudentActivity.this, R.style.MyDialog);
                                                    dialog.setCancelable(false);
                                                    dialog.show();
                                                    Login_MyDialog_Views myDialogViews = new Login_MyDialog_Views(AuthenticateStudentActivity.this, "网络连接失败，请连接网络！", "fail");
                                                    Handler handler = new Handler();
                                                    handler.postDelayed(new Runnable() {

                                                        @Override
                                                        public void run() {
                                                            dialog.dismiss();
                                                        }
                                                    }, 1000);
                                                }

                                                @Override
                                                public void onResponse(String s, int i) {
                                                    JsonObject jsonObject1 = NetWorkUtil.sObject(s);
                                                    int code = jsonObject1.getAsJsonPrimitive("Code").getAsInt();
                                                    if (code == 0){
                                                        JsonArray array1 = jsonObject1.getAsJsonArray("Data");
                                                        for (JsonElement ele
                                                                :array1
                                                                ) {
                                                            UserArea userArea1 = new Gson().fromJson(ele,UserArea.class);
                                                            // Ids are compared as ints. districtId comes from
                                                            // the stored type 22 entry that onCreate parses with
                                                            // Integer.parseInt.
                                                            if (districtId == userArea1.getId()){
                                                                schoolAddress.setText(userArea1.getFullName());
                                                                // break only ends the loop over this one city's
                                                                // districts. Requests for other cities have already
                                                                // been sent and still complete.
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authenticate_student);
        mContext = this;
        // initView must run first. initData, initEvent and the response callback below all use the
        // fields it assigns, which are null before it runs.
        initView();
        initData();
        initEvent();

        if (getIntent() != null) {
            String url = getString(R.string.root_url) + getString(R.string.get_user_period);
            // uid is the "loginid" string kept in SpUtil, and type is fixed at 1. The response
            // lists the user's stored entries under PeriodList.
            OkHttpUtils.get().url(url).addParams("uid", SpUtil.getStringValue(this, "loginid")).addParams("type", String.valueOf(1)).build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int i) {
                    Log.e("AuthenticateStudentActivity", "e:" + e);
                    final Dialog dialog = new Login_MyDialog_Views(AuthenticateStudentActivity.this, R.style.MyDialog);
                    dialog.setCancelable(false);
                    dialog.show();
                    Login_MyDialog_Views myDialogViews = new Login_MyDialog_Views(AuthenticateStudentActivity.this, "网络连接失败，请连接网络！", "fail");
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            dialog.dismiss();
                        }
                    }, 1000);
                }

                @Override
                public void onResponse(String s, int i) {
                    Log.e("AuthenticateStudentActivity", "response:" + s);
                    JsonObject jsonObject = NetWorkUtil.sObject(s);
                    int code = jsonObject.getAsJsonPrimitive("Code").getAsInt();
                    // Only Code 0 is handled; otherwise both lists and the form stay as they were.
                    if (code == 0) {
                        JsonArray array = jsonObject.getAsJsonArray("PeriodList");
                        // Clearing here discards anything already in the working list.
                        // mUserVerifyUnits is not cleared, so it also keeps entries from any
                        // earlier response.
                        mVerifyUnits.clear();
                        for (JsonElement element : array
                                ) {
                            UserVerifyUnit verifyUnit = new Gson().fromJson(element, UserVerifyUnit.class);
                            mVerifyUnits.add(verifyUnit);
                            // The same parsed object goes into both lists.
                            mUserVerifyUnits.add(verifyUnit);
                            // Mode 1 fills each field. An entry with isVerify -1 stays editable;
                            // any other value locks the field and sets its flag to 2, and text and
                            // location fields also show their extra label. Type ids map to fields
                            // as follows: 18 account, 19 password, 20 school, 21 major, 22
                            // location, 23 address, 24 to 26 the three pictures, 32 bathroom
                            // address. Other type ids only land in the lists.
                            if (getIntent().getIntExtra("student", 0) == 1) {
                                switch (verifyUnit.getTypeId()) {
                                    case 18:
                                        // -1 is the only value that keeps a field editable; any
                                        // other value, including 0 or 1, takes the else branch and
                                        // locks it.
                                        if (verifyUnit.isVerify() == -1) {
                                            authenticateStudentAccount.setText(verifyUnit.getInfoText());
                                        } else {
                                            accountFlag = 2;
                                            // A null KeyListener makes the EditText ignore typing
                                            // while still showing its text, which is how a
                                            // verified text field is locked.
                                            authenticateStudentAccount.setKeyListener(null);
                                            realNameNameDelete.setVisibility(View.GONE);
                                            authenticateStudentAccount.setText(verifyUnit.getInfoText());

                                            if (authenticateStudentAccount.getText().length() != 0){
                                                realNameNameDelete.setVisibility(View.GONE);
                                            }
                                            authenticateStudentAccountText.setVisibility(View.VISIBLE);
                                        }
                                        break;
                                    case 19:
                                        if (verifyUnit.isVerify() == -1) {
                                            authenticateStudentPassword.setText(verifyUnit.getInfoText());
                                        } else {
                                            pwdFlag = 2;
                                            authenticateStudentPassword.setKeyListener(null);
                                            authenticateStudentPassword.setText(verifyUnit.getInfoText());
                                            authenticateStudentPasswordText.setVisibility(View.VISIBLE);
                                        }
                                        break;
                                    case 20:
                                        if (verifyUnit.isVerify() == -1) {
                                            authenticateStudentSchool.setText(verifyUnit.getInfoText());
                                        } else {
                                            nameFlag = 2;
                                            authenticateStudentSchool.setKeyListener(null);
                                            authenticateStudentSchool.setText(verifyUnit.getInfoText());
                                            authenticateStudentSchoolText.setVisibility(View.VISIBLE);
                                        }
                                        break;
                                    case 21:
                                        if (verifyUnit.isVerify() == -1) {
                                            authenticateStudentMajor.setText(verifyUnit.getInfoText());
                                        } else {
                                            majorFlag = 2;
                                            authenticateStudentMajor.setKeyListener(null);
                                            authenticateStudentMajor.setText(verifyUnit.getInfoText());
                                            authenticateStudentMajorText.setVisibility(View.VISIBLE);
                                        }
                                        break;
                                    case 22:
                                        if (verifyUnit.isVerify() == -1) {
                                            // infoText for type 22 must be a decimal district id,
                                            // because Integer.parseInt throws
                                            // NumberFormatException otherwise. schoolId is not set
                                            // here, so commitMessage later takes the location from
                                            // mUserVerifyUnits.
                                            showDistrictName(Integer.parseInt(verifyUnit.getInfoText()));
                                        } else {
                                            locationFlag = 2;
                                            // setClickable(false) stops the row's clicks from
                                            // reaching onClick. This only holds because initEvent
                                            // ran earlier: setOnClickListener makes a view
                                            // clickable again, so calling it after this line would
                                            // undo the lock.
                                            authenticateStudentLocal.setClickable(false);
                                            showDistrictName(Integer.parseInt(verifyUnit.getInfoText()));
                                            schoolAddressText.setVisibility(View.VISIBLE);
                                        }
                                        break;
                                    case 23:
                                        if (verifyUnit.isVerify() == -1) {
                                            authenticateStudentAddress.setText(verifyUnit.getInfoText());
                                        } else {
                                            addressFlag = 2;
                                            authenticateStudentAddress.setKeyListener(null);
                                            authenticateStudentAddress.setText(verifyUnit.getInfoText());
                                            authenticateStudentAddressText.setVisibility(View.VISIBLE);
                                        }
                                        break;
                                    case 24:
                                        if (verifyUnit.isVerify() == -1) {
                                            String infoText = verifyUnit.getInfoText();
                                            // The image address is the app's image base plus the
                                            // stored name with "_236x124" inserted before its
                                            // extension. For example, if imgUrlName gives abc and
                                            // imgUrlExt gives .jpg, the path ends in
                                            // abc_236x124.jpg. xueXinImg stays null here, so
                                            // commitMessage uses the stored name.
                                            authenticateStudentCredentialsImage.setImageURI(Uri.parse(MyApplication.getInstance().getImageUrl() + StringIntercept.imgUrlName(infoText) + "_236x124" + StringIntercept.imgUrlExt(infoText)));
                                        } else {
                                            xuexinFlag = 2;
                                            // A locked picture row works like the locked location
                                            // row: its click no longer opens the picture popup, so
                                            // the stored picture cannot be replaced.
                                            authenticateStudentCredentials.setClickable(false);
                                            String infoText = verifyUnit.getInfoText();
                                            authenticateStudentCredentialsImage.setImageURI(Uri.parse(MyApplication.getInstance().getImageUrl() + StringIntercept.imgUrlName(infoText) + "_236x124" + StringIntercept.imgUrlExt(infoText)));
                                        }
                                        break;
                                    case 25:
                                        if (verifyUnit.isVerify() == -1) {
                                            String infoText = verifyUnit.getInfoText();
                                            authenticateStudentCardImage.setImageURI(Uri.parse(MyApplication.getInstance().getImageUrl() + StringIntercept.imgUrlName(infoText) + "_236x124" + StringIntercept.imgUrlExt(infoText)));
                                        } else {
                                            cardFlag = 2;
                                            authenticateStudentCard.setClickable(false);
                                            String infoText = verifyUnit.getInfoText();
                                            authenticateStudentCardImage.setImageURI(Uri.parse(MyApplication.getInstance().getImageUrl() + StringIntercept.imgUrlName(infoText) + "_236x124" + StringIntercept.imgUrlExt(infoText)));
                                        }
                                        break;
                                    case 26:
                                        if (verifyUnit.isVerify() == -1) {
                                            String infoText = verifyUnit.getInfoText();
                                            authenticateStudentLifeImage.setImageURI(Uri.parse(MyApplication.getInstance().getImageUrl() + StringIntercept.imgUrlName(infoText) + "_236x124" + StringIntercept.imgUrlExt(infoText)));
                                        } else {
                                            lifeFlag = 2;
                                            authenticateStudentLife.setClickable(false);
                                            String infoText = verifyUnit.getInfoText();
                                            authenticateStudentLifeImage.setImageURI(Uri.parse(MyApplication.getInstance().getImageUrl() + StringIntercept.imgUrlName(infoText) + "_236x124" + StringIntercept.imgUrlExt(infoText)));
                                        }
                                        break;
                                    case 32:
                                        if (verifyUnit.isVerify() == -1) {
                                            authenticateStudentBathroomAddress.setText(verifyUnit.getInfoText());
                                        } else {
                                            bathFlag = 2;
                                            authenticateStudentBathroomAddress.setKeyListener(null);
                                            authenticateStudentBathroomAddress.setText(verifyUnit.getInfoText());
                                            authenticateStudentBathroomAddressText.setVisibility(View.VISIBLE);
                                        }
                                        break;
                                }
                            }else if (getIntent().getIntExtra("student", 0) == 2){
                                    // Mode 2 fills and locks every known field whatever isVerify
                                    // holds. No flag is set to 2 and no extra label is shown, so a
                                    // commit from this mode sends verify 1 for every field.
                                    switch (verifyUnit.getTypeId()) {
                                        case 18:
                                            authenticateStudentAccount.setKeyListener(null);
                                            realNameNameDelete.setVisibility(View.GONE);
                                            authenticateStudentAccount.setText(verifyUnit.getInfoText());

                                            break;
                                        case 19:
                                            authenticateStudentPassword.setKeyListener(null);
                                            authenticateStudentPassword.setText(verifyUnit.getInfoText());
                                            break;
                                        case 20:
                                            authenticateStudentSchool.setKeyListener(null);
                                            authenticateStudentSchool.setText(verifyUnit.getInfoText());
                                            break;
                                        case 21:
                                            authenticateStudentMajor.setKeyListener(null);
                                            authenticateStudentMajor.setText(verifyUnit.getInfoText());
                                            break;
                                        case 22:
                                            authenticateStudentLocal.setClickable(false);
                                            showDistrictName(Integer.parseInt(verifyUnit.getInfoText()));
                                            break;
                                        case 23:
                                            authenticateStudentAddress.setKeyListener(null);
                                            authenticateStudentAddress.setText(verifyUnit.getInfoText());
                                            break;
                                        case 24:

                                            // As in mode 1, the picture name stays only in
                                            // mUserVerifyUnits; commitMessage finds it through
                                            // imageName.
                                            authenticateStudentCredentials.setClickable(false);
                                            String infoText = verifyUnit.getInfoText();
                                            authenticateStudentCredentialsImage.setImageURI(Uri.parse(MyApplication.getInstance().getImageUrl() + StringIntercept.imgUrlName(infoText) + "_236x124" + StringIntercept.imgUrlExt(infoText)));
                                            break;
                                        case 25:
                                                authenticateStudentCard.setClickable(false);
                                                String infoText2 = verifyUnit.getInfoText();
                                                authenticateStudentCardImage.setImageURI(Uri.parse(MyApplication.getInstance().getImageUrl() + StringIntercept.imgUrlName(infoText2) + "_236x124" + StringIntercept.imgUrlExt(infoText2)));

                                            break;
                                        case 26:

                                                authenticateStudentLife.setClickable(false);
                                                String infoText3 = verifyUnit.getInfoText();
                                                authenticateStudentLifeImage.setImageURI(Uri.parse(MyApplication.getInstance().getImageUrl() + StringIntercept.imgUrlName(infoText3) + "_236x124" + StringIntercept.imgUrlExt(infoText3)));

                                            break;
                                        case 32:
                                            authenticateStudentBathroomAddress.setKeyListener(null);
                                            authenticateStudentBathroomAddress.setText(verifyUnit.getInfoText());
                                            break;
                                }
                                // Runs after every entry in mode 2 and hides the account field's
                                // delete icon once the account has any text.
                                if (authenticateStudentAccount.getText().length() != 0){

                                realNameNameDelete.setVisibility(View.GONE);
                            }
                        }
                    }
                }}});
        }
    }

    /**
     * Only these six views react to clicks; the text fields are edited directly.
     */
    private void initEvent() {

        titleLeft.setOnClickListener(this);
        authenticateStudentLocal.setOnClickListener(this);
        authenticateStudentCredentials.setOnClickListener(this);
        authenticateStudentCard.setOnClickListener(this);
        authenticateStudentLife.setOnClickListener(this);
        authenticateStudentCommit.setOnClickListener(this);
    }

    /**
     * Sets the shared title bar to the back icon and this screen's title.
     */
    private void initData() {
        titleLeft.setImageResource(R.drawable.item_login_goback);
        titleName.setText("学生基本信息");
    }

    /**
     * Every id must exist in activity_authenticate_student, which onCreate sets as the content
     * view before this runs; a missing id leaves its field null.
     */
    private void initView() {

        titleLeft = (ImageView) findViewById(R.id.title_left);
        titleName = (TextView) findViewById(R.id.title_name);
        authenticateStudentAccount = (EditText) findViewById(R.id.authenticate_student_account);
        realNameNameDelete = (ImageView) findViewById(R.id.real_name_name_delete);
        authenticateStudentPassword = (EditText) findViewById(R.id.authenticate_student_password);
        authenticateStudentSchool = (EditText) findViewById(R.id.authenticate_student_school);
        authenticateStudentMajor = (EditText) findViewById(R.id.authenticate_student_major);
        authenticateStudentLocal = (RelativeLayout) findViewById(R.id.authenticate_student_local);
        authenticateStudentAddress = (EditText) findViewById(R.id.authenticate_student_address);
        authenticateStudentCredentials = (RelativeLayout) findViewById(R.id.authenticate_student_credentials);
        authenticateStudentCredentialsImage = (SimpleDraweeView) findViewById(R.id.authenticate_student_credentials_image);
        authenticateStudentCard = (RelativeLayout) findViewById(R.id.authenticate_student_card);
        authenticateStudentCardImage = (SimpleDraweeView) findViewById(R.id.authenticate_student_card_image);
        authenticateStudentLife = (RelativeLayout) findViewById(R.id.authenticate_student_life);
        authenticateStudentLifeImage = (SimpleDraweeView) findViewById(R.id.authenticate_student_life_image);
        authenticateStudentCommit = (Button) findViewById(R.id.authenticate_student_commit);
        authenticateStudentCredentialsBg = (RelativeLayout) findViewById(R.id.authenticate_student_credentials_bg);
        authenticateStudentCardBg = (RelativeLayout) findViewById(R.id.authenticate_student_card_bg);
        authenticateStudentLifeBg = (RelativeLayout) findViewById(R.id.authenticate_student_life_bg);
        schoolAddress = (TextView) findViewById(R.id.school_address);
        authenticateStudentBathroomAddress = (EditText) findViewById(R.id.authenticate_student_bathroom_address);
        authenticateStudentAccountText = (TextView) findViewById(R.id.authenticate_student_account_text);
        authenticateStudentPasswordText = (TextView) findViewById(R.id.authenticate_student_password_text);
        authenticateStudentSchoolText = (TextView) findViewById(R.id.authenticate_student_school_text);
        authenticateStudentMajorText = (TextView) findViewById(R.id.authenticate_student_major_text);
        schoolAddressText = (TextView) findViewById(R.id.school_address_text);
        authenticateStudentAddressText = (TextView) findViewById(R.id.authenticate_student_address_text);
        authenticateStudentBathroomAddressText = (TextView) findViewById(R.id.authenticate_student_bathroom_address_text);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.authenticate_student_local:
                Intent local = new Intent(this, SelectLocationActivity.class);
                // REQUEST_CODE is the one onActivityResult handles as the address pick.
                startActivityForResult(local, REQUEST_CODE);
                break;
            //选择学信网
            case R.id.authenticate_student_credentials:
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                // flag chooses the slot for the next uploaded picture. It is read when the cropped
                // picture reaches setPicToView, not here, and that slot is kept for its upload.
                flag = 0;
                menuWindow = new SelectPicPopup(AuthenticateStudentActivity.this, itemsOnClick);
                //显示窗口

                View parent = LayoutInflater.from(this).inflate(R.layout.activity_authenticate_student, null);

                // The anchor is a newly inflated copy of the layout, not the one on screen. The
                // popup is placed at the bottom, centred horizontally, with no offset.
                menuWindow.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0); // 设置layout在PopupWindow中显示的位置
                break;
            //选择学生证
            case R.id.authenticate_student_card:
                InputMethodManager imm1 = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm1.hideSoftInputFromWindow(v.getWindowToken(), 0);
                // Slot 1: the next successful upload is stored in cardImg and shown in the card
                // image.
                flag = 1;
                menuWindow = new SelectPicPopup(AuthenticateStudentActivity.this, itemsOnClick);
                //显示窗口

                View parent1 = LayoutInflater.from(this).inflate(R.layout.activity_authenticate_student, null);

                menuWindow.showAtLocation(parent1, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0); // 设置layout在PopupWindow中显示的位置
                break;
            //选择生活照
            case R.id.authenticate_student_life:
                InputMethodManager imm2 = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm2.hideSoftInputFromWindow(v.getWindowToken(), 0);
                // Slot 2: the next successful upload is stored in lifeImg and shown in the life
                // image.
                flag = 2;
                menuWindow = new SelectPicPopup(AuthenticateStudentActivity.this, itemsOnClick);
                //显示窗口

                View parent2 = LayoutInflater.from(this).inflate(R.layout.activity_authenticate_student, null);

                menuWindow.showAtLocation(parent2, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0); // 设置layout在PopupWindow中显示的位置
                break;
            case R.id.authenticate_student_commit:
                // commitMessage both builds the list and sets isNext, so isNext must be read only
                // after this call.
                List<UserVerifyUnit> units = commitMessage(v);
                if (isNext) {
                    // On success the prompt is shown and ContactsActivity is started; this screen
                    // is not finished and stays underneath.
                    PromptDialog.minuteStep(mContext, "", "success");
                    //提交成功，将所有的界面信息采集
                    Intent contact = new Intent(mContext, ContactsActivity.class);
                    // The cast to Serializable holds because the returned object is the ArrayList
                    // in mVerifyUnits; its entries must be serializable too for the extra to be
                    // written.
                    contact.putExtra("usermessage", (Serializable) units);
                    // type passes on the "student" extra (0 if absent), and flag is always 1 from
                    // this screen.
                    contact.putExtra("type", getIntent().getIntExtra("student", 0));
                    contact.putExtra("flag", 1);
                    startActivity(contact);
                } else {
                    // When a value is missing, the partial list is dropped and the form stays as
                    // it is.
                    PromptDialog.failStep(mContext, "信息不完整", "fail");
                }
                break;
            case R.id.title_left:
                finish();
                break;
        }
    }

    /**
     * Rebuilds mVerifyUnits from the form in a fixed order of type ids: 18, 19, 20, 21, 22, 23,
     * 32, then the pictures 24, 25, 26. Each level runs only if the one before was non-empty. The
     * first empty value therefore sets isNext to false and the method returns what was added so
     * far. For example, with an empty major field the list holds 18, 19 and 20, and isNext is
     * false.
     */
    private List<UserVerifyUnit> commitMessage(View view) {
        isNext = true;
        // Clearing drops the entries onCreate put here, so the list reflects only this commit.
        mVerifyUnits.clear();

        // PromptDialog.firstStep is called before any check; onClick then calls minuteStep or
        // failStep depending on isNext.
        PromptDialog.firstStep(view, mContext, "");

        // A text field counts as empty only when it holds no characters, so spaces alone pass the
        // check.
        if (!authenticateStudentAccount.getText().toString().isEmpty()) {
            UserVerifyUnit unit1 = new UserVerifyUnit();
            unit1.setTypeId(18);
            unit1.setPicture(false);
            unit1.setInfoText(authenticateStudentAccount.getText().toString());
            // A locked field is sent with verify 2 and all others with 1. For example, an account
            // loaded in mode 1 with isVerify 0 has accountFlag 2 and goes out with verify 2.
            if (accountFlag == 2) {
                unit1.setVerify(2);
            } else {
                unit1.setVerify(1);
            }
            mVerifyUnits.add(unit1);

            if (!authenticateStudentPassword.getText().toString().isEmpty()) {
                unit1 = new UserVerifyUnit();
                unit1.setPicture(false);
                unit1.setTypeId(19);
                unit1.setInfoText(authenticateStudentPassword.getText().toString());
                if (pwdFlag == 2) {
                    unit1.setVerify(2);
                } else {
                    unit1.setVerify(1);
                }
                mVerifyUnits.add(unit1);

                if (!authenticateStudentSchool.getText().toString().isEmpty()) {
                    unit1 = new UserVerifyUnit();
                    unit1.setPicture(false);
                    unit1.setTypeId(20);
                    unit1.setInfoText(authenticateStudentSchool.getText().toString());
                    if (nameFlag == 2) {
                        unit1.setVerify(2);
                    } else {
                        unit1.setVerify(1);
                    }
                    mVerifyUnits.add(unit1);

                    if (!authenticateStudentMajor.getText().toString().isEmpty()) {
                        unit1 = new UserVerifyUnit();
                        unit1.setPicture(false);
                        unit1.setTypeId(21);
                        unit1.setInfoText(authenticateStudentMajor.getText().toString());
                        if (majorFlag == 2) {
                            unit1.setVerify(2);
                        } else {
                            unit1.setVerify(1);
                        }
                        mVerifyUnits.add(unit1);

                        // Completeness is judged on the displayed address text, not on schoolId. A
                        // name filled in by showDistrictName therefore counts as present even though
                        // no new location was picked.
                        if (!schoolAddress.getText().toString().isEmpty()) {
                            unit1 = new UserVerifyUnit();
                            unit1.setPicture(false);
                            unit1.setTypeId(22);
                            // schoolId is set first and then replaced below. This value remains
                            // only when neither a locked value, a picked id nor a stored type 22
                            // entry supplies one.
                            unit1.setInfoText(schoolId);
                            if (locationFlag == 2) {
                                unit1.setVerify(2);
                                // A locked location resends the last stored type 22 value, never
                                // schoolId.
                                for (UserVerifyUnit unit :
                                        mUserVerifyUnits) {
                                    if (unit.getTypeId() == 22) {
                                        unit1.setInfoText(unit.getInfoText());
                                    }
                                }
                            } else {
                                unit1.setVerify(1);
                                // A district picked in this screen wins. Without a pick, the
                                // stored id from mUserVerifyUnits is used, and if there is none
                                // the unit keeps null.
                                if (schoolId != null) {
                                    unit1.setInfoText(schoolId);
                                } else {
                                    for (UserVerifyUnit unit :
                                            mUserVerifyUnits) {
                                        if (unit.getTypeId() == 22) {
                                            unit1.setInfoText(unit.getInfoText());
                                        }
                                    }
                                }
                            }

                            mVerifyUnits.add(unit1);

                            if (!authenticateStudentAddress.getText().toString().isEmpty()) {
                                unit1 = new UserVerifyUnit();
                                unit1.setPicture(false);
                                unit1.setTypeId(23);
                                unit1.setInfoText(authenticateStudentAddress.getText().toString());
                                if (addressFlag == 2) {
                                    unit1.setVerify(2);
                                } else {
                                    unit1.setVerify(1);
                                }
                                mVerifyUnits.add(unit1);

                                // The bathroom address (type 32) is checked before the pictures
                                // even though its id is the highest.
                                if (!authenticateStudentBathroomAddress.getText().toString().isEmpty()) {
                                    unit1 = new UserVerifyUnit();
                                    unit1.setPicture(false);
                                    unit1.setTypeId(32);
                                    unit1.setInfoText(authenticateStudentBathroomAddress.getText().toString());
                                    if (bathFlag == 2) {
                                        unit1.setVerify(2);
                                    } else {
                                        unit1.setVerify(1);
                                    }
                                    mVerifyUnits.add(unit1);

                                    BaseControllerListener<ImageInfo> listener = new BaseControllerListener<ImageInfo>() {
                                        @Override
                                        public void onFinalImageSet(
                                                String id,
                                                ImageInfo imageInfo,
                                                Animatable anim) {
                                            super.onFinalImageSet(id, imageInfo, anim);
                                        }
                                        @Override
                                        public void onFailure(String id, Throwable throwable) {
                                            super.onFailure(id, throwable);
                                        }
                                    };
                                    // Only the first picture slot gets its own toast. A missing
                                    // card or life picture only leads to the general failure
                                    // prompt in onClick.
                                    if (imageName(24, xueXinImg) == null) {
                                        Toast.makeText(mContext, "学信网图片不能为空", Toast.LENGTH_SHORT).show();
                                    }
                                    // An image slot counts as filled when an uploaded or stored
                                    // name exists for it. A locked slot resends the stored name
                                    // found in mUserVerifyUnits. Any other slot sends the name from
                                    // the last successful upload for that slot, or the stored name.
                                    if (imageName(24, xueXinImg) != null) {
                                        unit1 = new UserVerifyUnit();
                                        unit1.setTypeId(24);
                                        unit1.setPicture(true);
                                        if (xuexinFlag == 2) {
                                            unit1.setVerify(2);
                                            for (UserVerifyUnit unit :
                                                    mUserVerifyUnits) {
                                                if (unit.getTypeId() == 24) {
                                                    unit1.setInfoText(unit.getInfoText());
                                                }
                                            }
                                        } else {
                                            unit1.setInfoText(imageName(24, xueXinImg));
                                            unit1.setVerify(1);
                                        }

                                        mVerifyUnits.add(unit1);
                                        // The card picture (25) is checked only after the first
                                        // picture is present, with the same rules as type 24.
                                        if (imageName(25, cardImg) != null) {
                                            unit1 = new UserVerifyUnit();
                                            unit1.setTypeId(25);
                                            unit1.setPicture(true);
                                            if (cardFlag == 2) {
                                                unit1.setVerify(2);
                                                for (UserVerifyUnit unit :
                                                        mUserVerifyUnits) {
                                                    if (unit.getTypeId() == 25) {
                                                        unit1.setInfoText(unit.getInfoText());
                                                    }
                                                }
                                            } else {
                                                unit1.setVerify(1);
                                                unit1.setInfoText(imageName(25, cardImg));
                                            }

                                            mVerifyUnits.add(unit1);
                                            // The life picture (26) is the last requirement, and
                                            // reaching it with a name completes the list.
                                            if (imageName(26, lifeImg) != null) {
                                                unit1 = new UserVerifyUnit();
                                                unit1.setTypeId(26);
                                                unit1.setPicture(true);
                                                if (lifeFlag == 2) {
                                                    unit1.setVerify(2);
                                                    for (UserVerifyUnit unit :
                                                            mUserVerifyUnits) {
                                                        if (unit.getTypeId() == 26) {
                                                            unit1.setInfoText(unit.getInfoText());
                                                        }
                                                    }
                                                } else {
                                                    unit1.setVerify(1);
                                                    unit1.setInfoText(imageName(26, lifeImg));
                                                }
                                                mVerifyUnits.add(unit1);
                                                // This is the only return with a complete list;
                                                // isNext is still true from the start of the method.
                                                return mVerifyUnits;
                                            } else {
                                                isNext = false;
                                            }
                                        } else {
                                            isNext = false;
                                        }
                                    } else {
                                        isNext = false;
                                    }
                                } else {
                                    isNext = false;
                                }
                            } else {
                                isNext = false;
                            }
                        } else {
                            isNext = false;
                        }
                    } else {
                        isNext = false;
                    }
                } else {
                    isNext = false;
                }
            } else {
                isNext = false;
            }
        } else {
            isNext = false;
        }

        // Reached only when something was missing; the list holds the units added before the first
        // gap.
        return mVerifyUnits;


        }




    /**
     * Returns the name from this session's upload if there is one, otherwise the infoText of the
     * last stored entry with the given typeId, otherwise null. For example, with xueXinImg null
     * and a stored type 24 entry whose infoText is pic.jpg, imageName(24, xueXinImg) returns
     * pic.jpg. After a successful upload it returns the new name instead.
     */
    private String imageName(int typeId, String uploaded) {
        if (uploaded != null) {
            return uploaded;
        }
        String stored = null;
        for (UserVerifyUnit unit : mUserVerifyUnits) {
            if (unit.getTypeId() == typeId) {
                stored = unit.getInfoText();
            }
        }
        return stored;
    }

    /**
     * Set by onClick before the picture popup opens. setPicToView copies it into a local slot,
     * which decides which image view and name field the upload fills.
     */
    private int flag = 0; //0是学信网，1是学生证，2是生活照
    /**
     * Recreated on every picture row click; itemsOnClick dismisses the current one before starting
     * the chosen action.
     */
    private SelectPicPopup menuWindow;    // 自定义的头像编辑弹出框

    /**
     * 为弹出窗口实现监听类
     */
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {
        // Handles the popup's two buttons; any other view id only closes the popup.
        public void onClick(View v) {
            menuWindow.dismiss();
            switch (v.getId()) {
                // 拍照
                case R.id.set_head_photograph:
                    // The camera writes the full picture to IMAGE_FILE_NAME in external storage.
                    // onActivityResult reads that same fixed path for REQUESTCODE_TAKE, so each
                    // capture overwrites the previous one.
                    Intent takePicture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // 指定调用相机拍照后照片的储存路径
                    takePicture.putExtra(MediaStore.EXTRA_OUTPUT,
                            Uri.fromFile(new File(Environment
                                    .getExternalStorageDirectory(), IMAGE_FILE_NAME)));
                    startActivityForResult(takePicture, REQUESTCODE_TAKE);

                    break;
                // 相册选择图片
                case R.id.set_head_album:
                    // Gallery pick of any image type; the chosen item's content Uri comes back as
                    // the result data.
                    Intent pickImage = new Intent(Intent.ACTION_PICK, null);
                    pickImage.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            "image/*");
                    startActivityForResult(pickImage, REQUESTCODE_PICK);
                    break;
                default:
                    break;
            }
        }

    };

    // 当Activity返回时做什么事
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored entirely, and super is called only for successful
        // ones.
        if (resultCode == RESULT_OK) {
            // Each picture goes from camera or gallery to crop, then to setPicToView; a location
            // result takes the REQUEST_CODE path instead.
            switch (requestCode) {
                // 调用相机拍照
                case REQUESTCODE_TAKE:
                    // The camera result intent is not read; the picture is taken from the file
                    // named in EXTRA_OUTPUT.
                    File temp = new File(Environment.getExternalStorageDirectory() + "/" + IMAGE_FILE_NAME);
                    startPhotoZoom(Uri.fromFile(temp));
                    break;
                // 直接从相册获取
                case REQUESTCODE_PICK:
                    try {
                        // A null result intent throws NullPointerException here, which is caught
                        // and printed, so the crop step is simply skipped.
                        startPhotoZoom(data.getData());
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                    break;
                case REQUESTCODE_CUTTING:
                    // Without data there is no cropped bitmap, and the slot keeps its previous
                    // picture.
                    if (data != null) {
                        setPicToView(data);
                    }
                    break;
                case REQUEST_CODE:
                    //识别地址
                    Map addressInfo = (Map) data.getSerializableExtra("addressInfo");

                    // data must carry the addressInfo map, and districtId in it must be a String.
                    // provName, cityName and districtName are joined without separators, so A, B
                    // and C give ABC.
                    schoolId = (String) addressInfo.get("districtId");
                    schoolAddress.setText("" + addressInfo.get("provName") + addressInfo.get("cityName") + addressInfo.get("districtName"));
                    break;
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * 裁剪图片方法实现
     */
    public void startPhotoZoom(Uri uri) {
        // Asks a crop activity for a square result of 300 by 300 pixels. Because return-data is
        // true, the cropped bitmap comes back in the result extras under "data", which
        // setPicToView reads; no output file is requested.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // crop为true是设置在开启的intent中设置显示的view可以剪裁
        intent.putExtra("crop", "true");

        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);

        // outputX outputY 是裁剪图片宽高
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        intent.putExtra("return-data", true);

        // REQUESTCODE_CUTTING routes this result through onActivityResult to setPicToView.
        startActivityForResult(intent, REQUESTCODE_CUTTING);
    }

    /**
     * 保存裁剪之后的图片数据
     */
    private String urlpath;

    /**
     * Prepares the cropped bitmap and uploads it in two steps. First a GET to upload_pic sends the
     * file's MD5. Only if that reply is five characters or shorter does a JSON POST of the image
     * go to bravavex_upload_pic. If the POST reply has IsUploadSuc true, the picture is shown in
     * the slot chosen when the crop finished, and the returned name is stored for commitMessage.
     */
    private void setPicToView(Intent picdata) {
        Bundle extras = picdata.getExtras();
        if (extras != null) {

            // rawPhoto keeps the bitmap as returned by the crop, for display. photo is replaced by
            // the result of NetUtil.compressImage, which is what gets saved and uploaded.
            Bitmap photo = extras.getParcelable("data");
            final Bitmap rawPhoto = photo;
            final int slot = flag;
            photo = NetUtil.compressImage(photo, 100);
            Drawable drawable = new BitmapDrawable(null, photo);
            // Every upload reuses the file name temphead.jpg, so the bytes, MD5 and extension
            // below all come from that single saved file.
            urlpath = FileUtil.saveFile(AuthenticateStudentActivity.this, "temphead.jpg", photo);

            //计算图片字节的数组
            try {
                File file = new File(urlpath);
                long freeSpace = file.getFreeSpace();
                long fileSize = file.length();
                String name = file.getName();
                // The first request checks this MD5 of the saved file, so the same picture saved
                // twice gives the same hash.
                String md5 = MD5Util.getMD5(file);
                // The extension keeps its dot: for a path ending in temphead.jpg this yields .jpg.
                // A name without a dot makes lastIndexOf return -1 and substring throw, which the
                // catch below absorbs.
                String substring = name.substring(name.lastIndexOf("."), name.length());
                //图片转化为字节数组
                byte[] data = NetUtil.getByte(file);
                // Java bytes are signed, so each is masked with 0xFF to send values from 0 to 255;
                // for example, byte -1 becomes 255. Gson then writes fileData as a JSON array of
                // these numbers.
                int[] pic = new int[data.length];
                for (int i = 0; i < pic.length; i++) {
                    pic[i] = data[i] & 0xFF;
                }
                ImageInfo info = new ImageInfo();

                info.setFileData(pic);
                info.setExt(substring);
                // temp false and the 600 by 600 maximum are fixed values sent with every picture.
                info.setTemp(false);
                info.setMaxHeight(600);
                info.setMaxWidth(600);
                final String request = new Gson().toJson(info);
                //提交图片集上传接口1
                String url = getString(R.string.upload_pic);
                // The first request sends only the hash, and its reply is judged purely by length
                // below.
                OkHttpUtils.get().url(url).addParams("md5", md5).build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        Log.e("AuthenticateStudentActivity", "e:" + e);
                        final Dialog dialog = new Login_MyDialog_Views(AuthenticateStudentActivity.this, R.style.MyDialog);
                        dialog.setCancelable(false);
                        dialog.show();
                        Login_MyDialog_Views myDialogViews = new Login_MyDialog_Views(AuthenticateStudentActivity.this, "网络连接失败，请连接网络！", "fail");
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                dialog.dismiss();
                            }
                        }, 1000);
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        Log.e("AuthenticateStudentActivity", "response:" + s);
                        // Any reply longer than five characters is taken as a duplicate and stops
                        // the upload with a toast; a shorter reply goes on to the POST. On a
                        // duplicate the slot's picture and name stay unchanged.
                        if (s.length() > 5) {
                            Toast.makeText(AuthenticateStudentActivity.this, "文件重复，请重新上传！", Toast.LENGTH_SHORT).show();
                        } else {
                            String url = getString(R.string.bravavex_upload_pic);
                            // request was serialized before the first call, so the POST body is
                            // the image as saved when the crop finished.
                            OkHttpUtils.postString().url(url).mediaType(MediaType.parse("application/json")).content(request).build().execute(new StringCallback() {
                                @Override
                                public void onError(Call call, Exception e, int i) {
                                    Log.e("AuthenticateStudentActivity", "e:" + e);
                                    final Dialog dialog = new Login_MyDialog_Views(AuthenticateStudentActivity.this, R.style.MyDialog);
                                    dialog.setCancelable(false);
                                    dialog.show();
                                    Login_MyDialog_Views myDialogViews = new Login_MyDialog_Views(AuthenticateStudentActivity.this, "网络连接失败，请连接网络！", "fail");
                                    Handler handler = new Handler();
                                    handler.postDelayed(new Runnable() {

                                        @Override
                                        public void run() {
                                            dialog.dismiss();
                                        }
                                    }, 1000);
                                }

                                @Override
                                public void onResponse(String s, int i) {
                                    Log.e("AuthenticateStudentActivity", "response:" + s);
                                    JsonObject object = NetWorkUtil.sObject(s);
                                    // When IsUploadSuc is false, the slot keeps its old picture
                                    // and name and the user sees no message.
                                    boolean aBoolean = object.get("IsUploadSuc").getAsBoolean();
                                    if (aBoolean) {
                                        // Message carries the stored picture name, which
                                        // commitMessage later sends through imageName.
                                        String asString = object.get("Message").getAsString();
                                        // slot was taken from flag when this picture was cropped,
                                        // so it reflects the slot that was open at that time.
                                        if (slot == 0) {
                                            authenticateStudentCredentialsImage.setVisibility(View.VISIBLE);
                                            authenticateStudentCredentialsImage.setImageBitmap(rawPhoto);
                                            xueXinImg = asString;
                                        } else if (slot == 1) {
                                            authenticateStudentCardImage.setVisibility(View.VISIBLE);
                                            authenticateStudentCardImage.setImageBitmap(rawPhoto);
                                            cardImg = asString;
                                        } else if (slot == 2) {
                                            // Unlike slots 0 and 1, the life image's visibility is
                                            // not changed here.
                                            authenticateStudentLifeImage.setImageBitmap(rawPhoto);
                                            lifeImg = asString;
                                        }
                                    }

                                }
                            });
                        }
                    }
                });
            } catch (MalformedURLException e) {
                // Exceptions from file handling or request setup are only printed; the slot stays
                // as it was and the user sees nothing.
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();

            }
        }
    }

}
