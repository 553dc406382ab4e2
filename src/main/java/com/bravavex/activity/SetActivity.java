/*
 * Shows the signed-in buyer's account settings and lets the user edit them. onCreate loads the
 * profile into buyerBasicInfo and fills the labels. onResume loads the real-name status and the
 * rejected items, which onClick later reads to choose the next screen. Nickname and sex are edited
 * in other activities whose results come back through onActivityResult and update both the labels
 * and buyerBasicInfo, while the birthday is picked in a dialog and posted directly. A new avatar
 * goes from the popup to the camera or gallery, then to the crop screen, then to the setPicToView
 * upload chain; request codes link each step. Every request is asynchronous and sends the user id
 * stored under "loginid".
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
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.bravavex.R;
import com.bravavex.beans.BuyerBasicInfo;
import com.bravavex.beans.ImageInfo;
import com.bravavex.beans.UserVerifyUnit;
import com.bravavex.custom.ChangeClosingdateDialog;
import com.bravavex.custom.SelectPicPopup;
import com.bravavex.utils.FileUtil;
import com.bravavex.utils.MD5Util;
import com.bravavex.utils.MyApplication;
import com.bravavex.utils.NetUtil;
import com.bravavex.utils.NetWorkUtil;
import com.bravavex.utils.PromptDialog;
import com.bravavex.utils.SpUtil;
import com.bravavex.utils.StringIntercept;
import com.bravavex.view.CircleImg;
import com.bravavex.view.Login_MyDialog_Views;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.BitmapCallback;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.Serializable;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

/**
 * Implements the click listener for its own rows, so one onClick switch on the view id routes
 * every tap on the screen.
 */
public class SetActivity extends BaseActivity implements View.OnClickListener {
    public static final String	TAG					= "SetActivity";

    private LinearLayout		setHeadImage;
    private CircleImg			setHeadImagePic;

    private RelativeLayout		setUserName, setUserNick, setUserSex, setUserBirthday, setNameAuthentication, setAccountSecurity,
            setAddressManager,setHeadImageLine;
    private Context				mContext;
    private TextView			setUserNameText, setUserNickText, setUserSexText, setUserBirthdayText;

    /**--头像部分--*/
    private static final String	IMAGE_FILE_NAME		= "avatarImage.jpg";	// 头像名称

    // 相册选图标记
    private static final int	REQUESTCODE_PICK	= 0;
    // 相机拍照标记
    private static final int	REQUESTCODE_TAKE	= 1;
    // 图片裁切标记
    private static final int	REQUESTCODE_CUTTING	= 2;
    /**
     * Rebuilt on every avatar tap; itemsOnClick dismisses this instance before acting, so it must
     * be assigned before the popup can fire.
     */
    private SelectPicPopup		menuWindow;
    /**
     * Holds the label text worked out from the latest sex result, so it only has a value after
     * ModifyUserSexActivity has returned.
     */
    private String				modifySex;
    /**
     * These two codes sit above the photo codes 0 to 2, so all five results can share the one
     * switch in onActivityResult without colliding.
     */
    public static final int		USER_NICK_REQUEST_CODE	= 4;	// 请求码
    public static final int		USER_SEX_REQUEST_CODE	= 5;	// 请求码
    private ImageView			titleLeft;
    private TextView			titleName, titleRight;
    /**
     * Null until the profile request succeeds; the nickname, sex and birthday handlers check for
     * null before writing to it, and the edit screens receive it as an extra.
     */
    private BuyerBasicInfo		buyerBasicInfo;
    /**
     * Set from the profile's mobile number and forwarded to SecurityActivity; it is still null if
     * that screen is opened before the profile arrives.
     */
    private String				phone;
    /**
     * Path of the compressed avatar saved by setPicToView; the MD5, the extension and the uploaded
     * bytes are all read from this file.
     */
    private String				urlpath;
    Gson gson = new Gson();
    private String imgUrl = "image";
    /**
     * Real-name status from onResume; it stays 0 until a Code 0 answer arrives, so an early tap
     * opens the first authentication screen.
     */
    private int autonymStatus=0;
    /**
     * Reason text from the status request, passed on as "content" to the rejection screen. If it
     * is null the string concatenation there sends "null".
     */
    private String verifyContent;
    /**
     * Only the units whose isVerify() is -1 are kept here, and the whole list is handed to the
     * rejection screen as a Serializable extra.
     */
    private List<UserVerifyUnit> mUserVerifyUnits=new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views must be bound and their listeners set before the profile request is sent, because
        // its callback writes to those views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set);
        mContext = this;
        initViews();
        initData();
        initEvent();
        // The profile request runs once per creation; the status requests live in onResume so they
        // refresh each time the screen returns to the front.
        OkHttpUtils.get().url(getResources().getString(R.string.root_url) + getResources().getString(R.string.get_user_url)).addParams("uid", SpUtil.getStringValue(SetActivity.this, "loginid")).build()
         .execute(new StringCallback() {
                  @Override
                  public void onError(Call call, Exception e, int i) {
                      Log.e(TAG, "" + e);
                      /**--网络连接失败--*/
                      final Dialog dialog = new Login_MyDialog_Views(SetActivity.this, R.style.MyDialog);
                      dialog.setCancelable(false);
                      dialog.show();
                      new Login_MyDialog_Views(SetActivity.this, "网络连接失败，请连接网络！", "fail");
                      new Handler().postDelayed(new Runnable() {
                          @Override
                          public void run() {
                              dialog.dismiss();
                          }
                      }, 1000);
                  }

            @Override
            public void onResponse(String response, int i) {
                JsonParser parser = new JsonParser();
                JsonElement el = parser.parse(response);
                // The profile sits in the "Data" member of the reply and Gson maps its fields onto
                // BuyerBasicInfo; the label updates below run only if that mapping gives an
                // object.
                JsonObject jo = el.getAsJsonObject().getAsJsonObject("Data");
                buyerBasicInfo = gson.fromJson(jo, BuyerBasicInfo.class);
                if (buyerBasicInfo!=null){
                // With no stored head image the bundled drawable is shown; otherwise the 400x400
                // copy is fetched. For a stored name "a.jpg", and assuming imgUrlName and
                // imgUrlExt split off the name and the extension, the request goes to the image
                // base URL plus "a_400x400.jpg".
                if (buyerBasicInfo.getHeadImg() == null) {
                    setHeadImagePic.setImageResource(R.drawable.head);
                } else {
                    OkHttpUtils.get().url(MyApplication.getInstance().getImageUrl() + StringIntercept.imgUrlName(buyerBasicInfo.getHeadImg()) + "_400x400" + StringIntercept.imgUrlExt(buyerBasicInfo.getHeadImg())).build().execute(new BitmapCallback() {
                        @Override
                        public void onError(Call call, Exception e, int i) {
                            /**--网络连接失败--*/
                            final Dialog dialog = new Login_MyDialog_Views(SetActivity.this, R.style.MyDialog);
                            dialog.setCancelable(false);
                            dialog.show();
                            new Login_MyDialog_Views(SetActivity.this, "网络连接失败，请连接网络！", "fail");
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    dialog.dismiss();
                                }
                            }, 1000);
                        }

                        @Override
                        public void onResponse(Bitmap bitmap, int i) {
                            setHeadImagePic.setImageBitmap(bitmap);
                        }
                    });
                }

                setUserNameText.setText(buyerBasicInfo.getMobile());
                phone = buyerBasicInfo.getMobile();
                setUserNickText.setText(buyerBasicInfo.getNickName());
                // The server encodes sex as 0 or 1 for the first two labels; any other value shows
                // the third label. onClick maps these labels back to 0, 1 and 2.
                if (buyerBasicInfo.getSex() == 0) {
                    setUserSexText.setText("男");
                } else if (buyerBasicInfo.getSex() == 1) {
                    setUserSexText.setText("女");
                } else {
                    setUserSexText.setText("保密");
                }
                // A birthday is shown only when the year, month and day are all non-empty; if any
                // one is empty the label is cleared rather than showing a partial date.
                if (!buyerBasicInfo.getBirthYear().isEmpty() && !buyerBasicInfo.getBirthMonth().isEmpty() && !buyerBasicInfo.getBirthDay().isEmpty()) {
                    setUserBirthdayText.setText(buyerBasicInfo.getBirthYear() + "-" + buyerBasicInfo.getBirthMonth() + "-" + buyerBasicInfo.getBirthDay());
                } else {
                    setUserBirthdayText.setText("");
                }}
            }
        }); //获取用户个人信息
    }

    protected void onResume() {
        super.onResume();
        // This request and the one below run in parallel with no ordering between them; each
        // writes its own fields only when its reply carries Code 0.
        OkHttpUtils.get().url(getString(R.string.root_url)+getString(R.string.get_user_autonym_verify))
                .addParams("uid", SpUtil.getStringValue(this,"loginid"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        Log.e(TAG, "e:"+e);
                        /**--网络连接失败--*/
                        final Dialog dialog=new Login_MyDialog_Views(SetActivity.this, R.style.MyDialog);
                        dialog.setCancelable(false);
                        dialog.show();
                        new Login_MyDialog_Views(SetActivity.this,"网络连接失败，请连接网络！","fail");
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                               dialog.dismiss();
                            }
                        },1000);
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        Log.e(TAG, "response:"+response);
                        JsonObject jsonObject= NetWorkUtil.sObject(response);
                        int code=jsonObject.getAsJsonPrimitive("Code").getAsInt();
                        if (code == 0) {
                            // The status chooses which screen the real-name row opens: 0, 1 and 2
                            // each have their own screen and any other value goes to the rejection
                            // screen.
                            autonymStatus=jsonObject.getAsJsonPrimitive("AutonymStatus").getAsInt();
                            verifyContent=jsonObject.getAsJsonPrimitive("VerifyContent").getAsString();
                        }
                    }
                });

        OkHttpUtils.get().url(getString(R.string.root_url)+getString(R.string.get_user_autonym))
                .addParams("uid", SpUtil.getStringValue(this,"loginid"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        Log.e(TAG, "e:"+e);
                        /**--网络连接失败--*/
                        final Dialog dialog=new Login_MyDialog_Views(SetActivity.this, R.style.MyDialog);
                        dialog.setCancelable(false);
                        dialog.show();
                        new Login_MyDialog_Views(SetActivity.this,"网络连接失败，请连接网络！","fail");
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                dialog.dismiss();
                            }
                        },1000);
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        JsonObject jsonObject= NetWorkUtil.sObject(response);
                        int code=jsonObject.getAsJsonPrimitive("Code").getAsInt();
                        if (code == 0) {
                            JsonArray jsonElements= jsonObject.getAsJsonArray("AutonymList");
                            // The list is cleared before it is refilled so that repeated onResume
                            // calls do not pile up the same units.
                            mUserVerifyUnits.clear();
                            for (JsonElement je:jsonElements) {
                                UserVerifyUnit userVerifyUnit= new Gson().fromJson(je, UserVerifyUnit.class);
                                // Only entries marked -1 are kept; all other entries are dropped
                                // and never reach the rejection screen.
                                if (userVerifyUnit.isVerify()==-1) {
                                    mUserVerifyUnits.add(userVerifyUnit);
                                }
                            }
                        }
                    }
                });
    }

    private void initEvent() {
        // The head-image row and the picture itself both open the same popup, so both get this
        // listener.
        setHeadImageLine.setOnClickListener(this);
        setHeadImagePic.setOnClickListener(this);
        titleLeft.setOnClickListener(this);
        setUserNick.setOnClickListener(this);
        setUserSex.setOnClickListener(this);
        setNameAuthentication.setOnClickListener(this);
        setAccountSecurity.setOnClickListener(this);
        setAddressManager.setOnClickListener(this);
        setUserBirthday.setOnClickListener(this);
    }

    private void initData() {
        titleLeft.setImageResource(R.drawable.item_login_goback);
        titleName.setText("账户设置");
    }

    private void initViews() {
        titleLeft = (ImageView) findViewById(R.id.title_left);
        titleName = (TextView) findViewById(R.id.title_name);
        titleRight = (TextView) findViewById(R.id.title_right);

        setHeadImage = (LinearLayout) findViewById(R.id.set_head_image);
        setHeadImagePic = (CircleImg) findViewById(R.id.set_head_image_pic);

        setUserName = (RelativeLayout) findViewById(R.id.set_user_name);
        setUserNameText = (TextView) findViewById(R.id.set_user_name_text);

        setUserNick = (RelativeLayout) findViewById(R.id.set_user_nick);
        setUserNickText = (TextView) findViewById(R.id.set_user_nick_text);

        setUserSex = (RelativeLayout) findViewById(R.id.set_user_sex);
        setUserSexText = (TextView) findViewById(R.id.set_user_sex_text);

        setUserBirthday = (RelativeLayout) findViewById(R.id.set_user_birthday);
        setUserBirthdayText = (TextView) findViewById(R.id.set_user_birthday_text);

        setAddressManager = (RelativeLayout) findViewById(R.id.set_address_manager);
        setNameAuthentication = (RelativeLayout) findViewById(R.id.set_name_authentication);
        setAccountSecurity = (RelativeLayout) findViewById(R.id.set_account_security);
        setHeadImageLine = (RelativeLayout) findViewById(R.id.set_head_image_line);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.set_head_image_line://头像所在线性部分
                // A fresh inflation of the layout is passed as the anchor for showAtLocation, and
                // the popup is placed at the bottom centre.
                menuWindow = new SelectPicPopup(SetActivity.this, itemsOnClick);
                View parent1 = LayoutInflater.from(SetActivity.this).inflate(R.layout.activity_set, null);
                menuWindow.showAtLocation(parent1, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.set_head_image_pic://头像
                menuWindow = new SelectPicPopup(SetActivity.this, itemsOnClick);
                View parent = LayoutInflater.from(SetActivity.this).inflate(R.layout.activity_set, null);
                menuWindow.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.set_user_nick://修改昵称
                // The current label text is passed as "nick" alongside the buyer object; the new
                // name comes back under "newusernick" through USER_NICK_REQUEST_CODE.
                Intent intent = new Intent(this, ModifyUserNickActivity.class);
                intent.putExtra("buyer", buyerBasicInfo);
                intent.putExtra("nick", setUserNickText.getText().toString());
                startActivityForResult(intent, USER_NICK_REQUEST_CODE);
                break;
            case R.id.set_user_sex://修改性别
                Intent intentSex = new Intent(this, ModifyUserSexActivity.class);
                // The sex is sent back as a number taken from the visible label rather than from
                // buyerBasicInfo, so it matches whatever was last shown, including a local edit.
                if (setUserSexText.getText().toString().equals("男")) {
                    intentSex.putExtra("sex", 0);
                } else if (setUserSexText.getText().toString().equals("女")) {
                    intentSex.putExtra("sex", 1);
                } else {
                    intentSex.putExtra("sex", 2);
                }
                intentSex.putExtra("buyer", buyerBasicInfo);
                startActivityForResult(intentSex, USER_SEX_REQUEST_CODE);
                break;
            case R.id.set_user_birthday://出生日期
                ChangeClosingdateDialog mChangeBirthDialog = new ChangeClosingdateDialog(this);
                Calendar c = Calendar.getInstance();
                // The picker always opens on 1990-1-1, whatever birthday is stored.
                mChangeBirthDialog.setDate(1990, 1, 1);
                mChangeBirthDialog.show();
                mChangeBirthDialog.setClosingdateListener(new ChangeClosingdateDialog.OnClosingdateListener() {
                    @Override
                    public void onClick(String year, String month, String day) {
                        // The parts are split again from the joined string. The year is its first
                        // four characters, the month is the text between the two dashes and the
                        // day is its last two characters. For 1990, 05 and 07 this gives "1990",
                        // "05" and "07", so the split assumes a four-character year and a
                        // two-character day.
                        String birth = year + "-" + month + "-" + day;
                        if (buyerBasicInfo != null) {
                            buyerBasicInfo.setBirth(birth);
                            buyerBasicInfo.setBirthYear(birth.substring(0, 4));
                            buyerBasicInfo.setBirthMonth(birth.substring(birth.indexOf("-") + 1, birth.lastIndexOf("-")));
                            buyerBasicInfo.setBirthDay(birth.substring(birth.length() - 2, birth.length()));
                            String bu = gson.toJson(buyerBasicInfo);
                            // The whole buyer object is sent as JSON in one form parameter with an
                            // empty name. The label is updated only when the server answers Code 0.
                            OkHttpUtils.post().url(getResources().getString(R.string.root_url) + getResources().getString(R.string.update_user_url)).addParams("", bu).build().execute(new StringCallback() {
                                @Override
                                public void onError(Call call, Exception e, int i) {
                                    Log.e(TAG, "e" + e);
                                    /**--网络连接失败--*/
                                    final Dialog dialog = new Login_MyDialog_Views(SetActivity.this, R.style.MyDialog);
                                    dialog.setCancelable(false);
                                    dialog.show();
                                    new Login_MyDialog_Views(SetActivity.this, "网络连接失败，请连接网络！", "fail");
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            dialog.dismiss();
                                        }
                                    }, 1000);
                                }

                                @Override
                                public void onResponse(String response, int i) {
                                    Log.e(TAG, "Code:" + response);
                                    if (NetWorkUtil.sObject(response).getAsJsonPrimitive("Code").getAsInt() == 0) {
                                        setUserBirthdayText.setText(birth);
                                    }
                                }
                            });
                        }
                    }
                });
                break;
            case R.id.set_address_manager://地址管理
                Intent addressIntent = new Intent(this, AddressActivity.class);
                startActivity(addressIntent);
                break;
            case R.id.set_name_authentication://实名认证
                /**--判断实名认证类型--*/
                if (autonymStatus==0) {
                    Intent uA = new Intent(mContext, AuthenticateActivity.class);
                    startActivity(uA);
                }else if(autonymStatus==1){
                    Intent aA = new Intent(mContext, AuthenticateAuditActivity.class);
                    startActivity(aA);
                }else if(autonymStatus==2){
                    Intent tA = new Intent(this, AuthenticateThroughActivity.class);
                    tA.putExtra("type", 1);
                    startActivity(tA);
                }else {
                    Intent nA = new Intent(this, AuthenticationNotPassActivity.class);
                    // Type 1 marks a buyer rejection to the next screen, and the filtered units
                    // from onResume go with it as "list".
                    nA.putExtra("content",""+verifyContent);
                    nA.putExtra("type",1);   // 1：买家认证被拒
                    nA.putExtra("list", (Serializable) mUserVerifyUnits);
                    startActivity(nA);
                }
                break;
            case R.id.set_account_security://账户安全
                Intent securityIntent = new Intent(this, SecurityActivity.class);
                securityIntent.putExtra("phone", phone);
                startActivity(securityIntent);
                break;
            case R.id.title_left:
                // The main screen is started with its menu location set to "mycontent"; the back
                // key does the same in onKeyDown.
                MyApplication.getInstance().setMenuLocation("mycontent");
                Intent back = new Intent(this, MainContentActivity.class);
                startActivity(back);
                break;
            default:
                break;
        }
    }

    // 为弹出窗口SelectPicPopup实现监听类
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {
        public void onClick(View v) {
            // The popup is dismissed before the switch so it closes whichever row was tapped.
            menuWindow.dismiss();
            switch (v.getId()) {
                // 拍照
                case R.id.set_head_photograph:
                    Intent intentFromTake = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // 存储照片文件
                    intentFromTake.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory(), IMAGE_FILE_NAME)));
                    startActivityForResult(intentFromTake, REQUESTCODE_TAKE);
                    break;
                // 相册
                case R.id.set_head_album:
                    // Asks for any image from the shared media store; the chosen item's Uri comes
                    // back in the result data.
                    Intent intentFromAlbm = new Intent(Intent.ACTION_PICK, null);
                    intentFromAlbm.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                    startActivityForResult(intentFromAlbm, REQUESTCODE_PICK);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The main screen is opened on its "mycontent" section, and super still handles the key,
        // so the normal back behaviour also runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            MyApplication.getInstance().setMenuLocation("mycontent");
            Intent back = new Intent(this, MainContentActivity.class);
            startActivity(back);
        }
        // Returning super's result keeps the key's default handling after the main screen has been
        // started.
        return super.onKeyDown(keyCode, event);
    }

    /**-----回调加载---*/
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results end here, so a cancelled crop never reaches setPicToView and
        // super.onActivityResult is skipped in this case.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUESTCODE_PICK:// 直接从相册获取
                try {
                    // 照片的原始资源地址
                    startPhotoZoom(data.getData());
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            case REQUESTCODE_TAKE:// 调用相机拍照
                // Uses the file that the camera intent was told to write, so the taken photo is
                // cropped without any data from the camera result.
                File temp = new File(Environment.getExternalStorageDirectory() + "/" + IMAGE_FILE_NAME);
                startPhotoZoom(Uri.fromFile(temp));
                break;
            case REQUESTCODE_CUTTING:// 取得裁剪后的图片
                // A progress prompt is shown first; every branch of setPicToView then ends in
                // successStep or failStep.
                PromptDialog.firstStep(getLayoutInflater().inflate(R.layout.activity_set, null), mContext, "设置头像中...");
                if (data != null) {
                    setPicToView(data);
                }else {
                    PromptDialog.failStep(mContext, "设置头像失败！", "fail");
                }
                break;
            case USER_NICK_REQUEST_CODE:
                if (data != null) {
                    // The new nickname updates both the label and the cached buyer object, so a
                    // later birthday upload sends the new name as well.
                    String nickName = data.getStringExtra("newusernick");
                    setUserNickText.setText(nickName);
                    if (buyerBasicInfo != null) {
                        buyerBasicInfo.setNickName(nickName);
                    }
                }
                break;
            case USER_SEX_REQUEST_CODE:
                if (data != null) {
                    // A missing extra defaults to 2, which shows the third label.
                    int sex = data.getIntExtra("modifysex", 2);
                    Log.e(TAG, sex + "");
                    if (sex == 0) {
                        modifySex = "男";
                    } else if (sex == 1) {
                        modifySex = "女";
                    } else {
                        modifySex = "保密";
                    }
                    setUserSexText.setText(modifySex);
                    if (buyerBasicInfo != null) {
                        // The cached object gets the new sex so the next birthday post carries it.
                        buyerBasicInfo.setSex(sex);
                    }
                }
                break;
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * 剪切图片
     *
     * @param uri
     */
    public void startPhotoZoom(Uri uri) {
        // Sends the image to the system crop action with a 1:1 aspect ratio and a 300x300 output;
        // with return-data set, the result carries the cropped bitmap in its extras under "data",
        // which setPicToView reads.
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
        intent.putExtra("circleCrop", "true");
        intent.putExtra("return-data", true);
        startActivityForResult(intent, REQUESTCODE_CUTTING);
    }

    /**
     * 保存裁剪之后的图片数据
     *
     * @param picdata
     */
    private void setPicToView(Intent picdata) {
        // Upload chain for the cropped avatar: compress, save a temp file, check its MD5 with
        // upload_pic, post the image JSON to bravavex_upload_pic, then store the returned name with
        // update_buyer_headimg. Each step starts only inside the previous step's success callback.
        Bundle extras = picdata.getExtras();
        // A crop result with no extras ends straight away with the failure prompt.
        if (extras != null) {
            Bitmap rawPhoto = extras.getParcelable("data");
            // The cropped bitmap is compressed with 100 as the argument, and the result is both
            // saved to disk and wrapped as the drawable that is shown once the upload succeeds.
            Bitmap photo = NetUtil.compressImage(rawPhoto, 100);
            // Kept final so the innermost callback can show it; the on-screen avatar changes only
            // after the server confirms the new head image.
            final Drawable drawable = new BitmapDrawable(null, photo);
            urlpath = FileUtil.saveFile(SetActivity.this, "temphead.jpg", photo);
            try {
                File file = new File(urlpath);
                String fileName = file.getName();
                // The MD5 is computed from the saved file, so it matches the bytes sent later in
                // the JSON body.
                String md5= MD5Util.getMD5(file);
                // The extension keeps its dot; for "temphead.jpg" it is ".jpg".
                String ext = fileName
                        .substring(fileName.lastIndexOf("."),
                                fileName.length());
                byte[] bytes = NetUtil.getByte(file);
                // Java bytes are signed, so each one is masked to an int from 0 to 255 before it
                // is serialised; a byte of -1 (0xFF) becomes 255 in the JSON array.
                int[] pic = new int[bytes.length];
                for (int i = 0; i < pic.length; i++) {
                    pic[i] = bytes[i] & 0xFF;
                }
                final ImageInfo imageinfo = new ImageInfo();
                imageinfo.setFileData(pic);
                imageinfo.setExt(ext);
                // The body requests a non-temporary image with both maximum sizes set to 400.
                imageinfo.setTemp(false);
                imageinfo.setMaxHeight(400);
                imageinfo.setMaxWidth(400);
                // The JSON is built before any request is sent, so the second step can post it
                // from inside the first step's callback.
                final String request=new Gson().toJson(imageinfo);
                OkHttpUtils.get().url(getString(R.string.upload_pic))
                        .addParams("md5",md5)
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int i) {
                                Log.e(TAG,"e:"+e);
                                /**--网络连接失败--*/
                                PromptDialog.failStep(mContext, "网络连接失败，请连接网络！", "fail");
                            }

                            @Override
                            public void onResponse(String response, int i) {
                                Log.e(TAG, "response:"+response);
                                // Only a reply of five characters or fewer lets the upload go
                                // ahead; any longer reply ends with the failure prompt.
                                if (response.length()>5){
                                    PromptDialog.failStep(mContext, "设置头像失败！", "fail");
                                }else{
                                    OkHttpUtils.postString()
                                            .url(getString(R.string.bravavex_upload_pic))
                                            .mediaType(MediaType.parse("application/json"))
                                            .content(request)
                                            .build()
                                            .execute(new StringCallback() {
                                                @Override
                                                public void onError(Call call, Exception e, int i) {
                                                    Log.e(TAG, "e:"+e);
                                                    /**--网络连接失败--*/
                                                    PromptDialog.failStep(mContext, "网络连接失败，请连接网络！", "fail");
                                                }

                                                @Override
                                                public void onResponse(String response, int i) {
                                                    Log.e(TAG, "response:"+response);
                                                    JsonObject jsonObject= NetWorkUtil.sObject(response);
                                                    // IsUploadSuc decides the next step; on success the
                                                    // "Message" member holds the stored image name,
                                                    // which is then sent as "img".
                                                    boolean IsUploadSuc=jsonObject.get("IsUploadSuc").getAsBoolean();
                                                    if (IsUploadSuc) {
                                                        String imageName=jsonObject.get("Message").getAsString();
                                                        OkHttpUtils.get().url(getString(R.string.root_url)+getString(R.string.update_buyer_headimg))
                                                                .addParams("uid",SpUtil.getStringValue(SetActivity.this,"loginid"))
                                                                .addParams("img",imageName)
                                                                .build()
                                                                .execute(new StringCallback() {
                                                                    @Override
                                                                    public void onError(Call call, Exception e, int i) {
                                                                        Log.e(TAG, "e:"+e);
                                                                        /**--网络连接失败--*/
                                                                        PromptDialog.failStep(mContext, "网络连接失败，请连接网络！", "fail");
                                                                    }

                                                                    @Override
                                                                    public void onResponse(String response, int i) {
                                                                        Log.e(TAG,"response:"+response);
                                                                        JsonObject jsonObject=NetWorkUtil.sObject(response);
                                                                        int code=jsonObject.get("Code").getAsInt();
                                                                        // Code 0 is the only case that changes the visible
                                                                        // avatar; any other code leaves the old picture in
                                                                        // place.
                                                                        if (code==0) {
                                                                            setHeadImagePic.setImageDrawable(drawable);
                                                                            PromptDialog.successStep(mContext, "设置头像成功！", "success");
                                                                        } else {
                                                                            PromptDialog.failStep(mContext, "设置头像失败！", "fail");
                                                                        }
                                                                    }
                                                                });
                                                    }else{
                                                        PromptDialog.failStep(mContext, "设置头像失败！", "fail");
                                                    }
                                                }
                                            });
                                }
                            }
                        });
            } catch (MalformedURLException e) {
                e.printStackTrace();
                PromptDialog.failStep(mContext, "设置头像失败！", "fail");
            } catch (Exception e) {
                e.printStackTrace();
                PromptDialog.failStep(mContext, "设置头像失败！", "fail");
            }
        } else {
            PromptDialog.failStep(mContext, "设置头像失败！", "fail");
        }
    }
}
