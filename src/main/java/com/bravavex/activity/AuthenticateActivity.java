/*
 * Runs a real-name verification form. On creation it loads the user's saved verification items,
 * then the "authenticate" intent extra decides the mode: 1 prefills the fields and locks the
 * verified ones, 2 locks everything and hides submit. Card photos go from a camera-or-album popup
 * through a square crop into setPicToView, which sends the file's MD5 to one endpoint and posts
 * the bytes as JSON to another, keeping the returned name in upImg or downImg. On submit,
 * commitMessage rebuilds the item list from the views, the picked district ids, the uploaded names
 * and the per-field lock flags, then posts it.
 */
package com.bravavex.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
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
import com.google.gson.JsonPrimitive;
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
import com.bravavex.utils.Verification_Utils;
import com.bravavex.view.Login_MyDialog_Views;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

/**
 * 实名认证
 */
public class AuthenticateActivity extends BaseActivity implements View.OnClickListener {
    public static final String TAG = "AuthenticateActivity";
    private TextView titleName;
    private TextView titleRight;
    private ImageView titleLeft;
    private Button realNameCommit;
    private RelativeLayout realNameUploadUpCard;
    /**
     * Recreated on each card tap in onClick and dismissed by itemsOnClick before the camera or
     * album opens.
     */
    private SelectPicPopup menuWindow; // 图片选择弹出框
    /**
     * Tells which card the next picture belongs to. onClick sets 0 for the front and 1 for the
     * back before showing the picker, and setPicToView copies it once the crop returns. It keeps
     * its starting value until a card is tapped.
     */
    private int flag = 3;
    /**
     * These request codes, together with REQUEST_CODE and OFTEN_REQUEST_CODE, share one switch in
     * onActivityResult, so the five values must stay distinct.
     */
    private final static int REQUESTCODE_PICK = 0; // 相册选图标记
    private final static int REQUESTCODE_TAKE = 1; // 相机拍照标记
    private final static int REQUESTCODE_CUTTING = 2; // 图片裁切标记
    /**
     * The camera writes to this name in the root of external storage, and onActivityResult builds
     * the same path again to find the shot, so both places must use this constant.
     */
    private static final String IMAGE_FILE_NAME = "upImage.jpg"; // 拍照临时文件名称
    private RelativeLayout realNameUploadDownCard;
    private TextView realNameText1;
    private RelativeLayout realNameRegistry;
    private EditText realName;
    private ImageView realNameNameDelete;
    private EditText realNameCard;
    private EditText realNameDetailAddress;
    private EditText realNameBankCard;
    private EditText realNamePhoneNumber;
    private EditText realNamePhoneServicePw;
    private RelativeLayout realNameOftenRegistry;
    private EditText realNameOftenDetailAddress;
    private TextView registryAddress;
    private TextView oftenRegistryAddress;
    private UserVerifyUnit mUserVerifyUnit = new UserVerifyUnit();
    private Context mContext;
    /**
     * Items sent on submit. onCreate fills it with the server copy, but commitMessage clears it
     * and rebuilds it from the form each time, so the loaded contents are not what gets posted.
     */
    private List<UserVerifyUnit> mVerifyUnits = new ArrayList<>();
    View view;

    /**
     * District id chosen in SelectLocationActivity for the native address. It is null until a pick
     * returns, and in that case commitMessage falls back to the saved id.
     */
    private String registryId;
    /**
     * District id chosen for the residence address, with the same null fallback to the saved
     * typeId 6 item on submit.
     */
    private String oftenRegistryId;
    /**
     * Request code for the native-district picker. onActivityResult uses it to set registryId and
     * the native address text.
     */
    public static final int REQUEST_CODE = 3;
    /**
     * Request code for the residence-district picker. Its result fills oftenRegistryId and the
     * residence address text.
     */
    public static final int OFTEN_REQUEST_CODE = 4;
    /*正面照片*/
    private RelativeLayout realNameUploadUpCardBg;
    /**
     * Fresco view for the front-card picture. It loads the saved picture by URI in onCreate and
     * shows the fresh crop as a bitmap after an upload.
     */
    private SimpleDraweeView realNameUploadUpCardImage;
    /*反面照片*/
    private RelativeLayout realNameUploadDownCardBg;
    /**
     * Back-card counterpart of the front picture view, filled the same two ways.
     */
    private SimpleDraweeView realNameUploadDownCardImage;
    /**
     * Server file name returned by a successful front-card upload (the Message field). It is null
     * until then, and on submit it wins over the saved value.
     */
    private String upImg;
    /**
     * Server file name returned by a successful back-card upload, used on submit the same way as
     * upImg.
     */
    private String downImg;
    /**
     * Local path of the compressed crop saved by FileUtil. setPicToView reads the file back from
     * here to hash it and upload it.
     */
    private String urlpath;
    private TextView realNameCardText;
    private TextView registryAddressText;
    private TextView realNameDetailAddressText;
    private TextView oftenRegistryAddressText;
    private TextView realNameOftenDetailAddressText;
    private TextView realNameBankCardText;
    private TextView realNamePhoneNumberText;
    /**
     * Saved items as loaded in onCreate, left untouched by submit. storedInfo and the locked-field
     * branches of commitMessage read the original server values from here.
     */
    private List<UserVerifyUnit> mUserVerifyUnits = new ArrayList<>();
    /**
     * Each of these ten flags belongs to one form field and starts at 0. A flag becomes 2 when the
     * loaded data marks its field as verified, or when the whole form is read-only. commitMessage
     * then sends that item with verify 2 instead of 1.
     */
    private int nameFlag = 0;
    private int cardFlag = 0;
    private int upFlag = 0;
    private int downFlag = 0;
    private int locationFlag = 0;
    private int addressFlag = 0;
    private int oftenLocationFlag = 0;
    private int oftenAddressFlag = 0;
    private int bankCardFlag = 0;
    private int phoneFlag = 0;

    /**
     * 窗体点击事件
     */
    /*拍照及选择*/
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {
        // Handles a tap in the picture popup. The popup is dismissed first, then the camera or
        // album is launched. Either result comes back to onActivityResult and is passed on to the
        // crop step.
        public void onClick(View v) {
            menuWindow.dismiss();
            switch (v.getId()) {
                case R.id.set_head_photograph:
                    // 启动拍照,并保存到临时文件
                    Intent mIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // EXTRA_OUTPUT makes the camera write the picture to the temp file instead of
                    // returning it in the intent. onActivityResult reads it back from the same
                    // path for REQUESTCODE_TAKE.
                    mIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory(), IMAGE_FILE_NAME)));
                    startActivityForResult(mIntent, REQUESTCODE_TAKE);
                    break;
                case R.id.set_head_album:
                    // 调用系统相册
                    Intent intent1 = new Intent(Intent.ACTION_PICK, null);
                    // ACTION_PICK on the external images collection lets the user choose an
                    // existing picture. Its content URI arrives as data.getData() in
                    // onActivityResult.
                    intent1.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                    startActivityForResult(intent1, REQUESTCODE_PICK);
                default:
                    break;
            }
        }
    };

    /**
     * 根据区县id查询完整地区名并显示
     *
     * @param type       1 籍贯地址，2 常住地地址
     * @param districtId 区县id
     */
    public void showDistrictName(final int type, final int districtId) {
        // The name is found by walking every level: one request for all provinces, then one per
        // province for its cities, then one per city for its districts. With 3 provinces of 4
        // cities each that is 1 + 3 + 12 = 16 requests. Only the district lists are searched for
        // districtId; the province and city replies just supply ids for the next request.
        OkHttpUtils.get()
                .url(getString(R.string.root_url) + getString(R.string.list_province))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e(TAG, e + "");
                        // The failure dialog cannot be cancelled by the user and closes itself
                        // after 800 ms. The other network error handlers in this class use the
                        // same pattern, except the submit one, which closes the progress prompt.
                        final Dialog dialog = new Login_MyDialog_Views(AuthenticateActivity.this, R.style.MyDialog);
                        dialog.setCancelable(false);
                        dialog.show();
                        final Login_MyDialog_Views myDialog = new Login_MyDialog_Views(AuthenticateActivity.this, "网络连接失败，请连接网络！", "fail");
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                dialog.dismiss();
                            }
                        }, 800);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        JsonObject json = NetWorkUtil.sObject(response);
                        int provinceCode = json.getAsJsonPrimitive("Code").getAsInt();
                        // Only Code 0 goes on to the city requests. Any other value ends this
                        // chain with no prompt.
                        if (provinceCode == 0) {
                            JsonArray jsonArray = json.getAsJsonArray("Data");
                            for (JsonElement e : jsonArray) {
                                // Each province gets its own city request, so the replies for
                                // different provinces can come back in any order.
                                final UserArea area = new Gson().fromJson(e, UserArea.class);
                                OkHttpUtils.get()
                                        .url(getString(R.string.root_url) + getString(R.string.list_city))
                                        .addParams("province", String.valueOf(area.getId()))
                                        .build()
                                        .execute(new StringCallback() {
                                            @Override
                                            public void onError(Call call, Exception e, int id) {
                                                Log.e(TAG, e + "");
                                                final Dialog dialog = new Login_MyDialog_Views(AuthenticateActivity.this, R.style.MyDialog);
                                                dialog.setCancelable(false);
                                                dialog.show();
                                                final Login_MyDialog_Views myDialog = new Login_MyDialog_Views(AuthenticateActivity.this, "网络连接失败，请连接网络！", "fail");
                                                new Handler().postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        dialog.dismiss();
                                                    }
                                                }, 800);
                                            }

                                            @Override
                                            public void onResponse(String response, int id) {
                                                JsonObject json = NetWorkUtil.sObject(response);
                                                int cityCode = json.getAsJsonPrimitive("Code").getAsInt();
                                                // As at the province level, only a Code of 0
                                                // continues the chain, here into one district
                                                // request per city.
                                                if (cityCode == 0) {
                                                    JsonArray jsonArray = json.getAsJsonArray("Data");
                                                    for (JsonElement e : jsonArray) {
                                                        final UserArea userArea = new Gson().fromJson(e, UserArea.class);
                                                        // One district request per city. Whichever reply
                                                        // holds the matching id sets the text; the other
                                                        // replies loop through without a match.
                                                        OkHttpUtils.get()
                                                                .url(getString(R.string.root_url) + getString(R.string.list_district))
                                                                .addParams("city", String.valueOf(userArea.getId()))
                                                                .build()
                                                                .execute(new StringCallback() {
                                                                    @Override
                                                                    public void onError(Call call, Exception e, int id) {
                                                                        Log.e(TAG, e + "");
                                                                        final Dialog dialog = new Login_MyDialog_Views(AuthenticateActivity.this, R.style.MyDialog);
                                                                        dialog.setCancelable(false);
                                                                        dialog.show();
                                                                        final Login_MyDialog_Views myDialog = new Login_MyDialog_Views(AuthenticateActivity.this, "网络连接失败，请连接网络！", "fail");
                                                                        new Handler().postDelayed(new Runnable() {
                                                                            @Override
                                                                            public void run() {
                                                                                dialog.dismiss();
                                                                            }
                                                                        }, 800);
                                                                    }

                                                                    @Override
                                                                    public void onResponse(String response, int id) {
                                                                        JsonObject jsonObject = NetWorkUtil.sObject(response);
                                                                        int districtCode = jsonObject.getAsJsonPrimitive("Code").getAsInt();
                                                                        if (districtCode == 0) {
                                                                            JsonArray jsonArray1 = jsonObject.getAsJsonArray("Data");
                                                                            for (JsonElement e1 : jsonArray1) {
                                                                                UserArea areaDistrict = new Gson().fromJson(e1, UserArea.class);
                                                                                // districtId is compared as an int with each parsed
                                                                                // district id. Type 1 writes the native address view
                                                                                // and type 2 the residence one. Any other type
                                                                                // matches but writes nothing.
                                                                                if (districtId == areaDistrict.getId()) {
                                                                                    if (type == 1) {
                                                                                        registryAddress.setText(areaDistrict.getFullName());
                                                                                    } else if (type == 2) {
                                                                                        oftenRegistryAddress.setText(areaDistrict.getFullName());
                                                                                    }
                                                                                    // This break only ends the search in this city's
                                                                                    // list. Requests for other cities still run to
                                                                                    // completion.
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
        setContentView(R.layout.activity_authenticate);
        mContext = this;
        // initView must run first because initData and initEvent use the view fields it assigns.
        initView();
        initData();
        initEvent();

        Intent intent = getIntent();

        if (intent != null) {
            // Loads the user's saved verification items, using the loginid string held by SpUtil
            // as the uid. The authenticate extra then decides how the views are filled.
            OkHttpUtils.get()
                    .url(getString(R.string.root_url) + getString(R.string.get_user_autonym))
                    .addParams("uid", SpUtil.getStringValue(this, "loginid"))
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            Log.e(TAG, "e:" + e);
                            // A failed load shows the self-closing dialog and fills or locks no
                            // field.
                            final Dialog dialog = new Login_MyDialog_Views(AuthenticateActivity.this, R.style.MyDialog);
                            dialog.setCancelable(false);
                            dialog.show();
                            final Login_MyDialog_Views myDialog = new Login_MyDialog_Views(AuthenticateActivity.this, "网络连接失败，请连接网络！", "fail");
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    dialog.dismiss();
                                }
                            }, 800);
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            JsonObject json = NetWorkUtil.sObject(response);
                            int codeResult = json.getAsJsonPrimitive("Code").getAsInt();
                            if (codeResult == 0) {
                                // Each element of AutonymList is one item, and its typeId (0 to 9)
                                // names the form field it belongs to. Items with a typeId outside
                                // that range are stored but change no view.
                                JsonArray jsonArray = json.getAsJsonArray("AutonymList");
                                // Both lists are cleared before refilling, so a repeated response
                                // replaces the items rather than appending to them.
                                mVerifyUnits.clear();
                                mUserVerifyUnits.clear();
                                for (JsonElement e : jsonArray) {
                                    // Gson maps each element to a UserVerifyUnit. The same object
                                    // goes into both lists, so they share items until
                                    // commitMessage clears mVerifyUnits.
                                    UserVerifyUnit verifyUnit = new Gson().fromJson(e, UserVerifyUnit.class);
                                    mVerifyUnits.add(verifyUnit);//第一次获取返回保存到 mVerifyUnits 集合中
                                    mUserVerifyUnits.add(verifyUnit);//第一次获取返回保存到 mUserVerifyUnits 集合中
                                    // Extra value 1 is the editable mode. An item whose isVerify
                                    // is -1 is only prefilled. Any other value locks the field,
                                    // sets its flag to 2 and shows its hint view. A missing extra
                                    // reads as 0; with 0, or any value other than 1 or 2, the
                                    // lists are filled but no view changes.
                                    if (getIntent().getIntExtra("authenticate", 0) == 1) {
                                        switch (verifyUnit.getTypeId()) {
                                            case 0: //姓名
                                                if (verifyUnit.isVerify() == -1) {
                                                    realName.setText(verifyUnit.getInfoText());
                                                } else {
                                                    nameFlag = 2;
                                                    // A null key listener stops typing while still
                                                    // letting setText fill the field.
                                                    realName.setKeyListener(null);
                                                    realNameNameDelete.setVisibility(View.GONE);
                                                    realName.setText(verifyUnit.getInfoText());
                                                    // setText fires the name TextWatcher, which shows
                                                    // the clear icon for non-empty text, so the icon is
                                                    // hidden again here after the text is set.
                                                    if (realName.getText().length() != 0) {
                                                        realNameNameDelete.setVisibility(View.GONE);
                                                    }
                                                    realNameText1.setVisibility(View.VISIBLE);
                                                }
                                                break;
                                            case 1: //身份证号号码
                                                if (verifyUnit.isVerify() == -1) {
                                                    realNameCard.setText(verifyUnit.getInfoText());
                                                } else {
                                                    // The ID number follows the name's pattern: a locked
                                                    // field gets flag 2, loses its key listener and
                                                    // shows its hint view.
                                                    cardFlag = 2;
                                                    realNameCard.setKeyListener(null);
                                                    realNameCard.setText(verifyUnit.getInfoText());
                                                    realNameCardText.setVisibility(View.VISIBLE);
                                                }
                                                break;
                                            case 2://身份证正面照
                                                if (verifyUnit.isVerify() == -1) {
                                                    String imgUrl = verifyUnit.getInfoText();
                                                    // The preview address is the image base from
                                                    // MyApplication, then the saved name with "_236x124"
                                                    // placed before its extension part. StringIntercept
                                                    // takes both parts from the info text.
                                                    realNameUploadUpCardImage.setImageURI(
                                                            Uri.parse(MyApplication.getInstance().getImageUrl() + StringIntercept.imgUrlName(imgUrl) + "_236x124" + StringIntercept.imgUrlExt(imgUrl)));
                                                } else {
                                                    upFlag = 2;
                                                    // Turning off clicks on the card keeps onClick from
                                                    // opening the picture popup, so a verified photo
                                                    // cannot be replaced.
                                                    realNameUploadUpCard.setClickable(false);
                                                    String imgUrl = verifyUnit.getInfoText();
                                                    realNameUploadUpCardImage.setImageURI(
                                                            Uri.parse(MyApplication.getInstance().getImageUrl() + StringIntercept.imgUrlName(imgUrl) + "_236x124" + StringIntercept.imgUrlExt(imgUrl)));
                                                }
                                                break;
                                            case 3://身份证反面照
                                                if (verifyUnit.isVerify() == -1) {
                                                    String downImgUrl = verifyUnit.getInfoText();
                                                    realNameUploadDownCardImage.setImageURI(
                                                            Uri.parse(MyApplication.getInstance().getImageUrl() + StringIntercept.imgUrlName(downImgUrl) + "_236x124" + StringIntercept.imgUrlExt(downImgUrl)));
                                                } else {
                                                    downFlag = 2;
                                                    realNameUploadDownCard.setClickable(false);
                                                    String downImgUrl = verifyUnit.getInfoText();
                                                    realNameUploadDownCardImage.setImageURI(
                                                            Uri.parse(MyApplication.getInstance().getImageUrl() + StringIntercept.imgUrlName(downImgUrl) + "_236x124" + StringIntercept.imgUrlExt(downImgUrl)));
                                                }
                                                break;
                                            case 4: //籍贯地址
                                                if (verifyUnit.isVerify() == -1) {
                                                    // For district items the info text is a district id.
                                                    // Integer.parseInt throws NumberFormatException if
                                                    // it is not a plain integer. The name appears later,
                                                    // when showDistrictName's chain of requests finds
                                                    // it.
                                                    showDistrictName(1, Integer.parseInt(verifyUnit.getInfoText()));
                                                } else {
                                                    locationFlag = 2;
                                                    // With the row unclickable the picker cannot run,
                                                    // and commitMessage sends the saved id because
                                                    // locationFlag is 2.
                                                    realNameRegistry.setClickable(false);
                                                    showDistrictName(1, Integer.parseInt(verifyUnit.getInfoText()));
                                                    registryAddressText.setVisibility(View.VISIBLE);
                                                }
                                                break;
                                            case 5://身份证地址
                                                if (verifyUnit.isVerify() == -1) {
                                                    // The ID address is plain text, so it is prefilled
                                                    // as typed rather than looked up like the district
                                                    // items.
                                                    realNameDetailAddress.setText(verifyUnit.getInfoText());
                                                } else {
                                                    addressFlag = 2;
                                                    realNameDetailAddress.setKeyListener(null);
                                                    realNameDetailAddress.setText(verifyUnit.getInfoText());
                                                    realNameDetailAddressText.setVisibility(View.VISIBLE);
                                                }
                                                break;
                                            case 6: //常住地地址
                                                if (verifyUnit.isVerify() == -1) {
                                                    showDistrictName(2, Integer.parseInt(verifyUnit.getInfoText()));
                                                } else {
                                                    oftenLocationFlag = 2;
                                                    // Blocking clicks keeps the residence picker closed,
                                                    // so oftenRegistryId stays null and submit resends
                                                    // the saved id with verify 2.
                                                    realNameOftenRegistry.setClickable(false);
                                                    showDistrictName(2, Integer.parseInt(verifyUnit.getInfoText()));
                                                    oftenRegistryAddressText.setVisibility(View.VISIBLE);
                                                }
                                                break;
                                            case 7: //常住地地址详细
                                                if (verifyUnit.isVerify() == -1) {
                                                    realNameOftenDetailAddress.setText(verifyUnit.getInfoText());
                                                } else {
                                                    oftenAddressFlag = 2;
                                                    realNameOftenDetailAddress.setKeyListener(null);
                                                    realNameOftenDetailAddress.setText(verifyUnit.getInfoText());
                                                    realNameOftenDetailAddressText.setVisibility(View.VISIBLE);
                                                }
                                                break;
                                            case 8: //银行卡号
                                                if (verifyUnit.isVerify() == -1) {
                                                    realNameBankCard.setText(verifyUnit.getInfoText());
                                                } else {
                                                    bankCardFlag = 2;
                                                    realNameBankCard.setKeyListener(null);
                                                    realNameBankCard.setText(verifyUnit.getInfoText());
                                                    realNameBankCardText.setVisibility(View.VISIBLE);
                                                }
                                                break;
                                            case 9: //手机号
                                                if (verifyUnit.isVerify() == -1) {
                                                    realNamePhoneNumber.setText(verifyUnit.getInfoText());
                                                } else {
                                                    phoneFlag = 2;
                                                    realNamePhoneNumber.setKeyListener(null);
                                                    realNamePhoneNumber.setText(verifyUnit.getInfoText());
                                                    realNamePhoneNumberText.setVisibility(View.VISIBLE);
                                                }
                                                break;
                                            default:
                                                break;
                                        }
                                    } else if (getIntent().getIntExtra("authenticate", 0) == 2) {
                                        realNameCommit.setVisibility(View.GONE);
                                        nameFlag = 2;
                                        cardFlag = 2;
                                        upFlag = 2;
                                        downFlag = 2;
                                        locationFlag = 2;
                                        addressFlag = 2;
                                        oftenLocationFlag = 2;
                                        oftenAddressFlag = 2;
                                        bankCardFlag = 2;
                                        phoneFlag = 2;
                                        switch (verifyUnit.getTypeId()) {
                                            case 0: //姓名
                                                // Locked before the text is set, as in mode 1.
                                                realName.setKeyListener(null);
                                                realNameNameDelete.setVisibility(View.GONE);
                                                realName.setText(verifyUnit.getInfoText());
                                                break;
                                            case 1: //身份证号号码
                                                realNameCard.setKeyListener(null);
                                                realNameCard.setText(verifyUnit.getInfoText());
                                                break;
                                            case 2://身份证正面照
                                                // No card click means no popup, so neither picture
                                                // can change in this mode.
                                                realNameUploadUpCard.setClickable(false);
                                                String imgUrl = verifyUnit.getInfoText();
                                                realNameUploadUpCardImage.setImageURI(
                                                        Uri.parse(MyApplication.getInstance().getImageUrl() + StringIntercept.imgUrlName(imgUrl) + "_236x124" + StringIntercept.imgUrlExt(imgUrl)));

                                                break;
                                            case 3://身份证反面照
                                                realNameUploadDownCard.setClickable(false);
                                                String downImgUrl = verifyUnit.getInfoText();
                                                realNameUploadDownCardImage.setImageURI(
                                                        Uri.parse(MyApplication.getInstance().getImageUrl() + StringIntercept.imgUrlName(downImgUrl) + "_236x124" + StringIntercept.imgUrlExt(downImgUrl)));


                                                break;
                                            case 4: //籍贯地址
                                                // The native row is made unclickable and its name
                                                // comes through the district lookup chain.
                                                realNameRegistry.setClickable(false);
                                                showDistrictName(1, Integer.parseInt(verifyUnit.getInfoText()));
                                                break;
                                            case 5://身份证地址
                                                realNameDetailAddress.setKeyListener(null);
                                                realNameDetailAddress.setText(verifyUnit.getInfoText());
                                                break;
                                            case 6: //常住地地址
                                                realNameOftenRegistry.setClickable(false);
                                                showDistrictName(2, Integer.parseInt(verifyUnit.getInfoText()));
                                                break;
                                            case 7: //常住地地址详细
                                                realNameOftenDetailAddress.setKeyListener(null);
                                                realNameOftenDetailAddress.setText(verifyUnit.getInfoText());
                                                break;
                                            case 8: //银行卡号
                                                realNameBankCard.setKeyListener(null);
                                                realNameBankCard.setText(verifyUnit.getInfoText());
                                                break;
                                            case 9: //手机号
                                                realNamePhoneNumber.setKeyListener(null);
                                                realNamePhoneNumber.setText(verifyUnit.getInfoText());
                                                break;
                                            default:
                                                break;
                                        }
                                        // The setText calls above fire the name TextWatcher, which
                                        // can make the clear icon visible again. This check runs
                                        // after each item so the icon stays hidden in read-only
                                        // mode.
                                        if (realName.getText().length() != 0) {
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
     * Registers this activity as the single click handler; onClick tells the six views apart by
     * id.
     */
    private void initEvent() {
        titleLeft.setOnClickListener(this);
        realNameCommit.setOnClickListener(this);
        realNameUploadUpCard.setOnClickListener(this);
        realNameUploadDownCard.setOnClickListener(this);
        realNameRegistry.setOnClickListener(this);
        realNameOftenRegistry.setOnClickListener(this);
    }

    private void initData() {
        // Title bar: back arrow, fixed title, and the right-hand title view hidden.
        titleLeft.setImageResource(R.drawable.item_login_goback);
        titleName.setText("实名认证");
        titleRight.setVisibility(View.GONE);

        // Keeps the clear icon in step with the name text: shown while there is text, hidden when
        // the field is empty.
        realName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                // Reads the field before the edit lands. For non-empty text the icon is hidden
                // here, and onTextChanged decides again right after.
                String str = realName.getText().toString();
                if (!str.isEmpty()) {
                    realNameNameDelete.setVisibility(View.GONE);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String str = realName.getText().toString();
                if (str.isEmpty()) {
                    realNameNameDelete.setVisibility(View.GONE);
                } else {
                    realNameNameDelete.setVisibility(View.VISIBLE);
                }
                // The click listener is attached again on each text change. Clearing the text
                // fires this watcher once more, which then hides the icon.
                realNameNameDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        realName.setText("");
                    }
                });
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Binds the view fields from activity_authenticate. The other methods use these fields without
     * null checks, so this must run right after setContentView.
     */
    private void initView() {
        titleLeft = (ImageView) findViewById(R.id.title_left);
        titleName = (TextView) findViewById(R.id.title_name);
        titleRight = (TextView) findViewById(R.id.title_right);
        realName = (EditText) findViewById(R.id.real_name);
        realNameCard = (EditText) findViewById(R.id.real_name_card);
        realNameUploadUpCard = (RelativeLayout) findViewById(R.id.real_name_upload_up_card);
        realNameUploadDownCard = (RelativeLayout) findViewById(R.id.real_name_upload_down_card);
        realNameRegistry = (RelativeLayout) findViewById(R.id.real_name_registry);
        realNameDetailAddress = (EditText) findViewById(R.id.real_name_detail_address);
        realNameBankCard = (EditText) findViewById(R.id.real_name_bank_card);
        realNamePhoneNumber = (EditText) findViewById(R.id.real_name_phone_number);
        realNamePhoneServicePw = (EditText) findViewById(R.id.real_name_phone_service_pw);
        realNameCommit = (Button) findViewById(R.id.real_name_commit);
        realNameNameDelete = (ImageView) findViewById(R.id.real_name_name_delete);
        realNameUploadUpCardBg = (RelativeLayout) findViewById(R.id.real_name_upload_up_card_bg);
        realNameUploadUpCardImage = (SimpleDraweeView) findViewById(R.id.real_name_upload_up_card_image);
        realNameUploadDownCardBg = (RelativeLayout) findViewById(R.id.real_name_upload_down_card_bg);
        realNameUploadDownCardImage = (SimpleDraweeView) findViewById(R.id.real_name_upload_down_card_image);
        realNameOftenRegistry = (RelativeLayout) findViewById(R.id.real_name_often_registry);
        realNameOftenDetailAddress = (EditText) findViewById(R.id.real_name_often_detail_address);
        registryAddress = (TextView) findViewById(R.id.registry_address);
        oftenRegistryAddress = (TextView) findViewById(R.id.often_registry_address);
        realNameText1 = (TextView) findViewById(R.id.real_name_text1);
        /*编辑过程中的提示信息*/
        realNameCardText = (TextView) findViewById(R.id.real_name_card_text);
        registryAddressText = (TextView) findViewById(R.id.registry_address_text);
        realNameDetailAddressText = (TextView) findViewById(R.id.real_name_detail_address_text);
        oftenRegistryAddressText = (TextView) findViewById(R.id.often_registry_address_text);
        realNameOftenDetailAddressText = (TextView) findViewById(R.id.real_name_often_detail_address_text);
        realNameBankCardText = (TextView) findViewById(R.id.real_name_bank_card_text);
        realNamePhoneNumberText = (TextView) findViewById(R.id.real_name_phone_number_text);
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id; the six views registered in initEvent reach this switch.
        switch (v.getId()) {
            case R.id.real_name_upload_up_card://上传正面身份证照
                //隐藏输入法
                InputMethodManager imm = (InputMethodManager) getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                // Hides the keyboard so it does not cover the popup.
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                // 0 marks the front card. setPicToView later reads this to choose which slot the
                // uploaded picture fills.
                flag = 0;
                // 实例化SelectPicPopupWindow
                menuWindow = new SelectPicPopup(this, itemsOnClick);
                // 显示窗口
                View view = LayoutInflater.from(AuthenticateActivity.this).inflate(R.layout.activity_set, null);
                menuWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0); // 设置layout在PopupWindow中显示的位置
                break;
            case R.id.real_name_upload_down_card: //上传反面身份证照
                //隐藏输入法
                InputMethodManager imm2 = (InputMethodManager) getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                imm2.hideSoftInputFromWindow(v.getWindowToken(), 0);
                // 1 marks the back card. The rest of this case matches the front-card one.
                flag = 1;
                // 实例化SelectPicPopupWindow
                menuWindow = new SelectPicPopup(this, itemsOnClick);
                // 显示窗口
                View view1 = LayoutInflater.from(AuthenticateActivity.this).inflate(R.layout.activity_set, null);
                menuWindow.showAtLocation(view1, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0); // 设置layout在PopupWindow中显示的位置
                break;
            case R.id.real_name_registry://籍贯
                // Opens the district picker. Its reply comes back under REQUEST_CODE and fills
                // registryId and the native address text.
                Intent intentRegistry = new Intent(this, SelectLocationActivity.class);
                startActivityForResult(intentRegistry, REQUEST_CODE);
                break;
            case R.id.real_name_often_registry://常住地
                // Same picker, but its reply comes back under OFTEN_REQUEST_CODE and fills the
                // residence fields.
                Intent intentRegistry2 = new Intent(this, SelectLocationActivity.class);
                startActivityForResult(intentRegistry2, OFTEN_REQUEST_CODE);
                break;
            case R.id.real_name_commit://提交
                // Submission builds its payload from the current views and fields.
                commitMessage(v);
                break;
            case R.id.title_left:
                // The back arrow closes the form without saving.
                finish();
                break;
            default:
                break;
        }
    }

    /*提交信息*/
    private void commitMessage(View v) {
        // Opens the progress prompt first. Each failure branch below reports through
        // PromptDialog.failStep, and the request callbacks report through successStep or failStep.
        PromptDialog.firstStep(v, this, "信息提交中...");
        // Rebuilt from scratch so that repeated taps never send duplicate items. The checks below
        // are nested in form order: name, ID number, front photo, back photo, native district, ID
        // address, residence district, residence detail, bank card, phone. Each check gates the
        // next one. The request goes out only when all pass, and only
        // the first failing field is prompted.
        mVerifyUnits.clear();//每次提交前 清空提交集合中的数据
        /*姓名*/
        if (!realName.getText().toString().isEmpty()) {
            UserVerifyUnit verifyUnit = new UserVerifyUnit();
            verifyUnit.setTypeId(0);
            verifyUnit.setPicture(false);
            verifyUnit.setInfoText(realName.getText().toString());
            // A flag of 2 marks a field already verified on the server, which is sent as verify 2;
            // an editable field goes as verify 1. The same rule holds for the ten items below.
            if (nameFlag == 2) {
                verifyUnit.setVerify(2);
            } else {
                verifyUnit.setVerify(1);
            }
            mVerifyUnits.add(verifyUnit);
            /*身份证号*/
            if (!realNameCard.getText().toString().isEmpty()) {
                UserVerifyUnit verifyUnit1 = new UserVerifyUnit();
                verifyUnit1.setTypeId(1);
                verifyUnit1.setPicture(false);
                verifyUnit1.setInfoText(realNameCard.getText().toString());
                if (cardFlag == 2) {
                    verifyUnit1.setVerify(2);
                } else {
                    verifyUnit1.setVerify(1);
                }
                mVerifyUnits.add(verifyUnit1);
            } else {
                // An empty ID number shows this prompt and stops the checks below.
                PromptDialog.failStep(mContext, "身份证号不能为空", "fail");
                return;
            }
            /*判断一下用户是否传了正面照片*/
            if (realNameUploadUpCardImage.onCheckIsTextEditor()) {
                Toast.makeText(mContext, "学信网图片不能为空", Toast.LENGTH_SHORT).show();
            }
            // A card photo counts as present when it is locked, newly uploaded, or stored on the
            // server. The back photo is checked only once the front passes.
            if (upFlag == 2 || upImg != null || storedInfo(2) != null) {
                UserVerifyUnit verifyUnit2 = new UserVerifyUnit();
                verifyUnit2.setTypeId(2);
                verifyUnit2.setPicture(true);
                // A locked photo resends the saved server name. If several typeId 2 items were
                // loaded, the last one wins because the loop has no break.
                if (upFlag == 2) {
                    verifyUnit2.setVerify(2);
                    for (UserVerifyUnit u : mUserVerifyUnits) {
                        if (u.getTypeId() == 2) {
                            verifyUnit2.setInfoText(u.getInfoText());
                        }
                    }
                } else {
                    // An upload in this session wins over the saved name. Example: the data loaded
                    // a front photo whose isVerify is -1 and there was no new upload, so upImg is
                    // null and storedInfo(2) supplies the saved name with verify 1.
                    verifyUnit2.setInfoText(upImg != null ? upImg : storedInfo(2));
                    verifyUnit2.setVerify(1);
                }
                mVerifyUnits.add(verifyUnit2);
                /*判断用户是否传了反面照片*/
                if (downFlag == 2 || downImg != null || storedInfo(3) != null) {
                    UserVerifyUnit verifyUnit3 = new UserVerifyUnit();
                    verifyUnit3.setTypeId(3);
                    verifyUnit3.setPicture(true);
                    if (downFlag == 2) {
                        verifyUnit3.setVerify(2);
                        for (UserVerifyUnit u : mUserVerifyUnits) {
                            if (u.getTypeId() == 3) {
                                verifyUnit3.setInfoText(u.getInfoText());
                            }
                        }
                    } else {
                        verifyUnit3.setInfoText(downImg != null ? downImg : storedInfo(3));
                        verifyUnit3.setVerify(1);
                    }
                    mVerifyUnits.add(verifyUnit3);
                    /*籍贯地址  籍贯不能为空*/
                    if (!registryAddress.getText().toString().isEmpty()) {
                        UserVerifyUnit verifyUnit4 = new UserVerifyUnit();
                        verifyUnit4.setTypeId(4);
                        verifyUnit4.setPicture(false);
                        if (locationFlag == 2) {
                            verifyUnit4.setVerify(2);
                            for (UserVerifyUnit u : mUserVerifyUnits) {
                                if (u.getTypeId() == 4) {
                                    verifyUnit4.setInfoText(u.getInfoText());
                                }
                            }
                        } else {
                            verifyUnit4.setVerify(1);
                            // A district picked in this session (registryId) overrides the saved
                            // id. Otherwise the saved id is resent unchanged with verify 1.
                            if (registryId != null) {
                                verifyUnit4.setInfoText(registryId);
                            } else {
                                for (UserVerifyUnit u : mUserVerifyUnits) {
                                    if (u.getTypeId() == 4) {
                                        verifyUnit4.setInfoText(u.getInfoText());
                                    }
                                }
                            }
                        }
                        mVerifyUnits.add(verifyUnit4);
                        /*判断详细地址是否为空*/
                        if (!realNameDetailAddress.getText().toString().isEmpty()) {
                            // The ID address is sent exactly as typed, since it is free text
                            // rather than a district id.
                            UserVerifyUnit verifyUnit5 = new UserVerifyUnit();
                            verifyUnit5.setTypeId(5);
                            verifyUnit5.setPicture(false);
                            verifyUnit5.setInfoText(realNameDetailAddress.getText().toString());
                            if (addressFlag == 2) {
                                verifyUnit5.setVerify(2);
                            } else {
                                verifyUnit5.setVerify(1);
                            }
                            mVerifyUnits.add(verifyUnit5);
                            /*常住地地址*/
                            if (!oftenRegistryAddress.getText().toString().isEmpty()) {
                                UserVerifyUnit verifyUnit6 = new UserVerifyUnit();
                                verifyUnit6.setTypeId(6);
                                verifyUnit6.setPicture(false);
                                if (oftenLocationFlag == 2) {
                                    verifyUnit6.setVerify(2);
                                    for (UserVerifyUnit u : mUserVerifyUnits) {
                                        if (u.getTypeId() == 6) {
                                            verifyUnit6.setInfoText(u.getInfoText());
                                        }
                                    }
                                } else {
                                    verifyUnit6.setVerify(1);
                                    if (oftenRegistryId != null) {
                                        verifyUnit6.setInfoText(oftenRegistryId);
                                    } else {
                                        for (UserVerifyUnit u : mUserVerifyUnits) {
                                            if (u.getTypeId() == 6) {
                                                verifyUnit6.setInfoText(u.getInfoText());
                                            }
                                        }
                                    }
                                }
                                mVerifyUnits.add(verifyUnit6);
                                /*常住地地址 详细地址*/
                                if (!realNameOftenDetailAddress.getText().toString().isEmpty()) {
                                    UserVerifyUnit verifyUnit7 = new UserVerifyUnit();
                                    verifyUnit7.setTypeId(7);
                                    verifyUnit7.setPicture(false);
                                    verifyUnit7.setInfoText(realNameOftenDetailAddress.getText().toString());
                                    if (oftenAddressFlag == 2) {
                                        verifyUnit7.setVerify(2);
                                    } else {
                                        verifyUnit7.setVerify(1);
                                    }
                                    mVerifyUnits.add(verifyUnit7);
                                    /*判断银行卡号是否为空*/
                                    if (!realNameBankCard.getText().toString().isEmpty()) {
                                        UserVerifyUnit verifyUnit8 = new UserVerifyUnit();
                                        verifyUnit8.setTypeId(8);
                                        verifyUnit8.setPicture(false);
                                        verifyUnit8.setInfoText(realNameBankCard.getText().toString());
                                        if (bankCardFlag == 2) {
                                            verifyUnit8.setVerify(2);
                                        } else {
                                            verifyUnit8.setVerify(1);
                                        }
                                        mVerifyUnits.add(verifyUnit8);
                                        /*手机号码*/
                                        if (!realNamePhoneNumber.getText().toString().isEmpty()) {
                                            // A non-empty number still has to pass
                                            // Verification_Utils.checkMobileNumber. A false result
                                            // stops with the format prompt and nothing is sent.
                                            if (Verification_Utils.checkMobileNumber(realNamePhoneNumber.getText().toString())) {
                                                UserVerifyUnit verifyUnit9 = new UserVerifyUnit();
                                                verifyUnit9.setTypeId(9);
                                                verifyUnit9.setPicture(false);
                                                verifyUnit9.setInfoText(realNamePhoneNumber.getText().toString());
                                                if (phoneFlag == 2) {
                                                    verifyUnit9.setVerify(2);
                                                } else {
                                                    verifyUnit9.setVerify(1);
                                                }
                                                mVerifyUnits.add(verifyUnit9);
                                                // Reaching this point means all ten items, typeIds 0
                                                // to 9 in form order, were added. Gson serializes
                                                // them into one JSON array.
                                                String json = new Gson().toJson(mVerifyUnits);
                                                OkHttpUtils.post()
                                                        .url(getString(R.string.root_url) + getString(R.string.save_user_autonym) + "?uid=" + SpUtil.getStringValue(AuthenticateActivity.this, "loginid"))
                                                        .addParams("", json)
                                                        .build()
                                                        .execute(new StringCallback() {
                                                            @Override
                                                            public void onError(Call call, Exception e, int id) {
                                                                PromptDialog.failStep(AuthenticateActivity.this, "网络连接失败，请连接网络！", "fail");
                                                            }

                                                            @Override
                                                            public void onResponse(String response, int id) {
                                                                Log.e(TAG, "response:" + response);
                                                                JsonObject json = NetWorkUtil.sObject(response);
                                                                JsonPrimitive codeResultJson = json.getAsJsonPrimitive("Code");
                                                                int codeResult = codeResultJson.getAsInt();
                                                                // Code 0 shows success and, after 2000 ms, opens
                                                                // CreditCertificationActivity with flag "wallet";
                                                                // this activity is not finished. Codes 297 and 5555
                                                                // get their own prompts, and any other code takes no
                                                                // branch here.
                                                                if (codeResult == 0) {
                                                                    PromptDialog.successStep(AuthenticateActivity.this, "信息提交成功", "success");
                                                                    new Handler().postDelayed(new Runnable() {
                                                                        @Override
                                                                        public void run() {
                                                                            Intent intent = new Intent(AuthenticateActivity.this, CreditCertificationActivity.class);
                                                                            intent.putExtra("flag", "wallet");
                                                                            startActivity(intent);
                                                                        }
                                                                    }, 2000);
                                                                } else if (codeResult == 297) {
                                                                    PromptDialog.failStep(AuthenticateActivity.this, "请填写真实信息", "fail");
                                                                } else if (codeResult == 5555) {
                                                                    PromptDialog.failStep(AuthenticateActivity.this, "银行卡与手机号信息不符", "fail");
                                                                }
                                                            }
                                                        });
                                            } else {
                                                PromptDialog.failStep(mContext, "手机号码格式不对", "fail");
                                            }
                                        } else {
                                            PromptDialog.failStep(mContext, "手机号码不能为空", "fail");
                                        }
                                    } else {
                                        PromptDialog.failStep(mContext, "银行卡号不能为空", "fail");
                                    }
                                } else {
                                    PromptDialog.failStep(mContext, "常住详细地址不能为空", "fail");
                                }
                            } else {
                                PromptDialog.failStep(mContext, "常住地区不能为空", "fail");
                            }
                        } else {
                            PromptDialog.failStep(mContext, "身份证详细地址不能为空", "fail");
                        }
                    } else {
                        PromptDialog.failStep(mContext, "身份证地区不能为空", "fail");
                    }
                } else {
                    PromptDialog.failStep(mContext, "身份证反面照不能为空", "fail");
                }
            } else {
                PromptDialog.failStep(mContext, "身份证正面照不能为空", "fail");
            }
        } else {
            PromptDialog.failStep(mContext, "真实姓名不能为空", "fail");
        }
    }

    /**
     * Returns the info text of the saved item with this typeId, or null when none was loaded. With
     * no break, the last item wins if the server sent the same typeId twice; the inline loops in
     * commitMessage behave the same way.
     */
    private String storedInfo(int typeId) {
        String info = null;
        for (UserVerifyUnit u : mUserVerifyUnits) {
            if (u.getTypeId() == typeId) {
                info = u.getInfoText();
            }
        }
        return info;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK are ignored entirely, and super.onActivityResult is called
        // only for RESULT_OK.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUESTCODE_PICK:// 直接从相册获取
                    // A null data intent makes data.getData() throw NullPointerException. That is
                    // caught and printed, so no crop starts.
                    try {
                        startPhotoZoom(data.getData());
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }

                    break;
                case REQUESTCODE_TAKE:// 调用相机拍照
                    // The same path the camera was told to write to in itemsOnClick.
                    File temp = new File(Environment.getExternalStorageDirectory() + "/" + IMAGE_FILE_NAME);
                    startPhotoZoom(Uri.fromFile(temp));
                    break;
                case REQUESTCODE_CUTTING:// 取得裁剪后的图片
                    // The cropped bitmap arrives in the intent's extras because startPhotoZoom
                    // asks for return-data.
                    if (data != null) {
                        setPicToView(data);
                    }
                    break;
                case REQUEST_CODE: /*籍贯地址*/
                    // SelectLocationActivity returns a serializable map. districtId becomes the id
                    // sent on submit, and the three names are joined with no separator for
                    // display.
                    Map registryMap = (Map) data.getSerializableExtra("addressInfo");
                    registryId = (String) registryMap.get("districtId");
                    registryAddress.setText(registryMap.get("provName") + "" + registryMap.get("cityName") + "" + registryMap.get("districtName"));
                    break;
                case OFTEN_REQUEST_CODE: /*常住地地址*/
                    // Same as the native case, but for the residence district and oftenRegistryId.
                    Map oftenMap = (Map) data.getSerializableExtra("addressInfo");
                    oftenRegistryId = (String) oftenMap.get("districtId");
                    oftenRegistryAddress.setText(oftenMap.get("provName") + "" + oftenMap.get("cityName") + "" + oftenMap.get("districtName"));
                    break;
                default:
                    break;
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * 裁剪图片方法实现
     *
     * @param uri
     */
    public void startPhotoZoom(Uri uri) {
        // Asks a crop activity for a square crop (aspect 1 to 1) scaled to 300 by 300 pixels and
        // returned as a bitmap in the result extras rather than written to a file. return-data is
        // what lets setPicToView find it under the "data" extra. The result comes back as
        // REQUESTCODE_CUTTING.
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
        // Without extras nothing happens: no preview and no upload.
        Bundle extras = picdata.getExtras();
        if (extras != null) {
            Bitmap photo = extras.getParcelable("data");
            // bitmap keeps the crop as it was returned, while photo is reassigned to the
            // compressed copy. The compressed copy is saved and uploaded, and the preview later
            // shows the uncompressed one.
            Bitmap bitmap = photo;
            // flag is captured now because the upload callbacks run later, by which time another
            // card tap could have changed it.
            final int side = flag;
            photo = NetUtil.compressImage(photo, 100);
            Drawable drawable = new BitmapDrawable(null, photo);
            // The compressed bitmap is written as temphead.jpg through FileUtil, and the returned
            // path is opened again below for hashing and for reading bytes.
            urlpath = FileUtil.saveFile(this, "temphead.jpg", photo);


            try {
                /*File类型*/
                File file = new File(urlpath);
                int size = (int) file.getFreeSpace();
                int length = (int) file.length();
                String fileName = file.getName();
                /*文件MD5*/
                String md5name = MD5Util.getMD5(file);
                /*文件后缀名*/
                String ext = fileName.substring(fileName.lastIndexOf("."), fileName.length());
                byte[] data = NetUtil.getByte(file);
                int[] result = new int[data.length];
                // Java bytes are signed, so masking with 0xff turns each into 0 to 255 before Gson
                // writes the array. A byte of -1 becomes 255, and -128 becomes 128.
                for (int i = 0; i < result.length; i++) {
                    result[i] = data[i] & 0xff;
                }
                // ImageInfo carries the bytes as an int array, the extension, a temp flag of false
                // and a 600 by 600 size limit. Gson turns it into the JSON body of the second
                // request.
                ImageInfo imageInfo = new ImageInfo();
                imageInfo.setFileData(result);
                imageInfo.setExt(ext);
                imageInfo.setTemp(false);
                imageInfo.setMaxHeight(600);
                imageInfo.setMaxWidth(600);
                /*转成Json格式*/
                String data1 = new Gson().toJson(imageInfo);

                // The first request sends only the MD5. The bytes are posted in a second request,
                // which runs only when this reply is five characters or shorter.
                OkHttpUtils.get()
                        .url(getString(R.string.upload_pic))
                        .addParams("md5", md5name)
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                Log.e(TAG, "e:" + e);
                                final Dialog dialog = new Login_MyDialog_Views(AuthenticateActivity.this, R.style.MyDialog);
                                dialog.setCancelable(false);
                                dialog.show();
                                final Login_MyDialog_Views myDialog = new Login_MyDialog_Views(AuthenticateActivity.this, "网络连接失败，请连接网络！", "fail");
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        dialog.dismiss();
                                    }
                                }, 800);
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                Log.e(TAG, "response:" + response);
                                // A reply longer than five characters is treated as a duplicate,
                                // as the toast says. Nothing is posted and neither card changes.
                                if (response.length() > 5) {
                                    Toast.makeText(AuthenticateActivity.this, "文件重复，请重新上传！", Toast.LENGTH_SHORT).show();
                                } else {
                                    // Posts the ImageInfo JSON built above as the raw body, with
                                    // an application/json content type.
                                    OkHttpUtils.postString()
                                            .url(getString(R.string.bravavex_upload_pic))
                                            .mediaType(MediaType.parse("application/json"))
                                            .content(data1)
                                            .build()
                                            .execute(new StringCallback() {
                                                @Override
                                                public void onError(Call call, Exception e, int id) {
                                                    Log.e(TAG, "e:" + e);
                                                    final Dialog dialog = new Login_MyDialog_Views(AuthenticateActivity.this, R.style.MyDialog);
                                                    dialog.setCancelable(false);
                                                    dialog.show();
                                                    final Login_MyDialog_Views myDialog = new Login_MyDialog_Views(AuthenticateActivity.this, "网络连接失败，请连接网络！", "fail");
                                                    new Handler().postDelayed(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            dialog.dismiss();
                                                        }
                                                    }, 800);
                                                }

                                                @Override
                                                public void onResponse(String response, int id) {
                                                    Log.e(TAG, "response:" + response);
                                                    JsonObject json = NetWorkUtil.sObject(response);
                                                    // When IsUploadSuc is false, no slot changes and no
                                                    // prompt appears.
                                                    boolean IsUploadSuc = json.get("IsUploadSuc").getAsBoolean();
                                                    if (IsUploadSuc == true) {
                                                        // Message holds the server name of the stored
                                                        // picture. It becomes upImg or downImg and is what
                                                        // commitMessage sends for the photo items.
                                                        String tempName = json.get("Message").getAsString();
                                                        // side holds flag as it was when the crop
                                                        // finished, so the picture goes to the card it
                                                        // was taken for. 0 is the front
                                                        // card and 1 the back card. The initial 3 matches
                                                        // neither, so an upload with no side chosen fills no
                                                        // slot.
                                                        if (side == 0) {
                                                            // The view is made visible and given the original
                                                            // crop bitmap. The saved server picture is not
                                                            // reloaded here.
                                                            realNameUploadUpCardImage.setVisibility(View.VISIBLE);
                                                            realNameUploadUpCardImage.setImageBitmap(bitmap);
                                                            upImg = tempName;
                                                        } else if (side == 1) {
                                                            realNameUploadDownCardImage.setVisibility(View.VISIBLE);
                                                            realNameUploadDownCardImage.setImageBitmap(bitmap);
                                                            downImg = tempName;
                                                        }
                                                    }
                                                }
                                            });
                                }

                            }
                        });
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

}
