/*
 * Shows the account security screen. It fills in a masked phone number passed by the caller and
 * wires each row to its settings screen. In onCreate it also fires two independent GET requests
 * keyed by the stored login id. The cash-info reply sets userCashInfo and isBindYMD, and the
 * real-name verification reply sets autonymStatus. onClick reads these shared fields when the
 * withdrawal-account row is tapped, to choose between the bound-account screen, the binding screen
 * or a dialog that steers the user to verification. The top-right more button opens a popup menu
 * whose state lives in popupWindow and in the visibility of securityTopArrow.
 */
package com.bravavex.activity;

import android.app.ActionBar;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.bravavex.R;
import com.bravavex.beans.UserCashInfo;
import com.bravavex.beans.UserVerifyUnit;
import com.bravavex.utils.MyApplication;
import com.bravavex.utils.NetWorkUtil;
import com.bravavex.utils.SpUtil;
import com.bravavex.view.Login_MyDialog_Views;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 账户安全页面
 */
public class SecurityActivity extends BaseActivity implements View.OnClickListener {
    public static final String TAG = "SecurityActivity";

    private ImageView securityGoBack;
    private ImageView securityGoClose;
    private TextView securityTitleText;
    private FrameLayout securityMore;
    private ImageView securityMoreImage;
    private ImageView securityMorePoint;
    private RelativeLayout securityLoginPassword;
    private RelativeLayout securityPhoneVerification;
    private TextView securityPhoneVerificationNumber;
    private RelativeLayout securityPayPassword;
    private RelativeLayout securityBindingYimadai;
    private ImageView securityTopArrow;
    private RelativeLayout securityPrompt;
    /**
     * Holds the open more-menu popup, or null when none is shown; each close path in
     * showPopupWindow resets it to null.
     */
    private PopupWindow popupWindow = null;
    private String phone;//手机号

    private Context mContext;

    /**
     * Set only when the cash-info request returns Code 0 and stays null otherwise; while it is
     * null, tapping the withdrawal row as a bound, verified user does nothing.
     */
    private UserCashInfo userCashInfo;
    /**
     * Copied from userCashInfo on that same reply; false until it arrives.
     */
    private boolean isBindYMD = false;
    /**
     * Verification state from the server. 2 leads to the account screens, and 0, 1 and -1 each
     * pick a dialog action; any other value shows the dialog with no confirm action set here. It
     * starts at 0, so a tap before the reply arrives is handled as not yet verified.
     */
    private int autonymStatus = 0;
    /**
     * Refilled on each successful rejection-list reply with only the entries whose isVerify() is
     * -1, then handed to the not-passed screen.
     */
    private List<UserVerifyUnit> mUserVerifyUnits = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_security);
        mContext = this;

        // phone must be read before initData, which masks it into the number view; it stays null
        // if the extra is missing.
        if (getIntent() != null) {
            phone = getIntent().getStringExtra("phone");
        }
        // Order matters: initView finds the views that initData writes to and initEvent attaches
        // listeners to, so calling either of those first would hit null fields.
        initView();
        initData();
        initEvent();

        // Fetches the buyer's cash info for the stored login id. The callback only updates fields,
        // so nothing on screen changes until the user taps the withdrawal row.
        OkHttpUtils.get().url(getString(R.string.root_url) + getString(R.string.get_buyer_cashinfo))
                .addParams("uid", SpUtil.getStringValue(this, "loginid"))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Shown non-cancelable so the back key cannot close it; the Handler below
                // dismisses it after 1000 ms.
                final Dialog dialog = new Login_MyDialog_Views(SecurityActivity.this, R.style.MyDialog);
                dialog.setCancelable(false);
                dialog.show();
                new Login_MyDialog_Views(SecurityActivity.this, "网络连接失败，请连接网络！", "fail");
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dialog.dismiss();
                    }
                }, 1000);
            }

            @Override
            public void onResponse(String response, int id) {
                // Code 0 means success; any other code leaves userCashInfo null and isBindYMD
                // false.
                JsonObject object = NetWorkUtil.sObject(response);
                int code = object.getAsJsonPrimitive("Code").getAsInt();

                if (code == 0) {
                    userCashInfo = new Gson().fromJson(object.get("Info"), UserCashInfo.class);
                    isBindYMD = userCashInfo.isIsBindYmd();
                }
            }
        });

        // Second request, for the real-name verification status; the two replies may arrive in
        // either order, and each writes only its own fields.
        OkHttpUtils.get().url(getString(R.string.root_url) + getString(R.string.get_user_autonym_verify))
                .addParams("uid", SpUtil.getStringValue(this, "loginid"))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, final Exception e, int id) {
                Log.e(TAG, "e:" + e);
                final Dialog dialog = new Login_MyDialog_Views(SecurityActivity.this, R.style.MyDialog);
                dialog.setCancelable(false);
                dialog.show();
                new Login_MyDialog_Views(SecurityActivity.this, "网络连接失败，请连接网络！", "fail");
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
                    // Only a Code 0 reply updates autonymStatus; on an error or another code it
                    // stays at its previous value.
                    autonymStatus = object.getAsJsonPrimitive("AutonymStatus").getAsInt();
                }
            }
        });
    }

    /**
     * Routes the title buttons and the settings rows to onClick, which dispatches on the view id.
     */
    private void initEvent() {
        securityMore.setOnClickListener(this);
        securityGoBack.setOnClickListener(this);
        securityGoClose.setOnClickListener(this);
        securityLoginPassword.setOnClickListener(this);
        securityBindingYimadai.setOnClickListener(this);
        securityPayPassword.setOnClickListener(this);
        securityPhoneVerification.setOnClickListener(this);
    }

    private void initData() {
        // Masks the middle of the number by keeping the first three characters and everything from
        // index 7, so 12345678901 becomes 123****8901; a number shorter than 7 characters makes
        // substring throw.
        if (phone != null) {
            // 隐藏手机号第4到7位
            securityPhoneVerificationNumber.setText(phone.substring(0, 3) + "****" + phone.substring(7));
        }
    }

    /**
     * Looks up views from activity_security, so it must run after setContentView or findViewById
     * returns null.
     */
    private void initView() {
        securityGoBack = (ImageView) findViewById(R.id.security_go_back);
        securityGoClose = (ImageView) findViewById(R.id.security_go_close);
        securityTitleText = (TextView) findViewById(R.id.security_title_text);
        securityMore = (FrameLayout) findViewById(R.id.security_more);
        securityMoreImage = (ImageView) findViewById(R.id.security_more_image);
        securityMorePoint = (ImageView) findViewById(R.id.security_more_point);
        securityLoginPassword = (RelativeLayout) findViewById(R.id.security_login_password);//登录密码
        securityPhoneVerification = (RelativeLayout) findViewById(R.id.security_phone_verification);//手机号码
        securityPhoneVerificationNumber = (TextView) findViewById(R.id.security_phone_verification_number);
        securityPayPassword = (RelativeLayout) findViewById(R.id.security_pay_password);//支付密码
        securityBindingYimadai = (RelativeLayout) findViewById(R.id.security_binding_yimadai);//提现账户
        securityPrompt = (RelativeLayout) findViewById(R.id.security_prompt);
        securityTopArrow = (ImageView) findViewById(R.id.security_top_arrow);
    }

    /**
     * Several rows open a settings screen directly, while the withdrawal row decides its action
     * from the fields filled by the two onCreate requests.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Back and close both start SetActivity as a new screen; neither calls finish here.
            case R.id.security_go_back://返回
                startActivity(new Intent(this, SetActivity.class));
                break;
            case R.id.security_go_close://关闭
                startActivity(new Intent(this, SetActivity.class));
                break;
            case R.id.security_more://更多
                showPopupWindow();
                break;
            case R.id.security_login_password://修改登录密码
                startActivity(new Intent(this, ModifyLoginPWActivity.class));
                break;
            // Forwards the unmasked phone number, which is null if none was passed in.
            case R.id.security_phone_verification://手机号码详情
                Intent intent = new Intent(this, PhoneVerificationActivity.class);
                intent.putExtra("phone", phone);
                startActivity(intent);
                break;
            case R.id.security_pay_password://设置支付密码
                Intent payPsIntent = new Intent(this, SetCerPayPSActivity.class);
                payPsIntent.putExtra("flag", "security");
                payPsIntent.putExtra("phone", phone);
                startActivity(payPsIntent);
                break;
            case R.id.security_binding_yimadai://提现账户
                Intent verIntent;
                // Status 2 lets the user reach the account screens: a bound user sees the account
                // taken from userCashInfo, and an unbound one goes to binding.
                if (autonymStatus == 2) {
                    if (isBindYMD) {
                        if (userCashInfo != null) {
                            verIntent = new Intent(this, YiMaDaiResultActivity.class);
                            verIntent.putExtra("account", userCashInfo.getYmdAccount());
                            startActivity(verIntent);
                        }
                    } else {
                        startActivity(new Intent(this, BindingYiMaDaiActivity.class));
                    }
                } else {
                    // For any status other than 2, a prompt dialog is built. It is shown before
                    // getWindow().setContentView because the dialog installs its own layout when
                    // first shown, which would replace content set earlier.
                    final AlertDialog alert = new AlertDialog.Builder(this).create();
                    alert.show();
                    alert.getWindow().setContentView(R.layout.cart_delete_dialog);

                    final TextView content = (TextView) alert.getWindow().findViewById(R.id.cart_delete_content);
                    Button button = (Button) alert.getWindow().findViewById(R.id.cart_delete_confirm);
                    button.setText("去认证");
                    // A transparent background lets the custom layout's own shape show instead of
                    // the default dialog frame.
                    alert.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

                    // Cancel only closes the dialog, whatever the status.
                    alert.getWindow().findViewById(R.id.cart_delete_cancle).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            alert.dismiss();
                        }
                    });

                    // Status 0: the confirm button opens the verification screen.
                    if (autonymStatus == 0) {
                        content.setText("您还没有进行实名认证？");
                        alert.getWindow().findViewById(R.id.cart_delete_confirm).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startActivity(new Intent(mContext, AuthenticateActivity.class));
                                alert.dismiss();
                            }
                        });
                    } else if (autonymStatus == 1) {
                        // Status 1 shows the same text, but the confirm button opens the audit
                        // screen instead.
                        content.setText("您还没有进行实名认证？");
                        alert.getWindow().findViewById(R.id.cart_delete_confirm).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startActivity(new Intent(mContext, AuthenticateAuditActivity.class));
                                alert.dismiss();
                            }
                        });
                    } else if (autonymStatus == -1) {
                        //未通过
                        content.setText("您还没有进行实名认证？");

                        // For status -1 the dialog is already visible, but its confirm button gets
                        // no listener from this code until this request succeeds with Code 0.
                        OkHttpUtils.get().url(getString(R.string.root_url) + getString(R.string.get_user_autonym))
                                .addParams("uid", SpUtil.getStringValue(mContext, "loginid"))
                                .build().execute(new StringCallback() {
                            @Override
                            public void onError(Call call, final Exception e, int id) {
                                Log.e(TAG, "e:" + e);
                                final Dialog dialog = new Login_MyDialog_Views(SecurityActivity.this, R.style.MyDialog);
                                dialog.setCancelable(false);
                                dialog.show();
                                new Login_MyDialog_Views(SecurityActivity.this, "网络连接失败，请连接网络！", "fail");
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        dialog.dismiss();
                                    }
                                }, 1000);
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                Log.e(TAG, "实名认证数据response:" + response);
                                JsonObject object = NetWorkUtil.sObject(response);
                                int code = object.getAsJsonPrimitive("Code").getAsInt();

                                if (code == 0) {
                                    JsonArray jsonArray = object.getAsJsonArray("AutonymList");
                                    // Cleared before filling so repeated taps do not stack entries
                                    // from earlier replies.
                                    mUserVerifyUnits.clear();
                                    for (JsonElement jsonElement : jsonArray) {
                                        UserVerifyUnit userVerifyUnit = new Gson().fromJson(jsonElement, UserVerifyUnit.class);
                                        // Only entries flagged -1 are kept; a list of three with
                                        // isVerify values 1, -1 and -1 yields two.
                                        if (userVerifyUnit.isVerify() == -1) {
                                            mUserVerifyUnits.add(userVerifyUnit);
                                        }
                                    }

                                    // Attached only after the list is built, so the confirm tap
                                    // sends a list already filled from this reply.
                                    alert.getWindow().findViewById(R.id.cart_delete_confirm).setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Intent intent = new Intent(mContext, AuthenticationNotPassActivity.class);
                                            intent.putExtra("content", "未通过");
                                            intent.putExtra("type", 1);
                                            // The cast works because mUserVerifyUnits is an
                                            // ArrayList, which is Serializable; UserVerifyUnit
                                            // must be Serializable too for the extra to be
                                            // written.
                                            intent.putExtra("list", (Serializable) mUserVerifyUnits);
                                            startActivity(intent);
                                            alert.dismiss();
                                        }
                                    });

                                }
                            }
                        });

                    }

                }
                break;
            default:
                break;
        }
    }

    /**
     * 显示右上角的更多菜单
     */
    private void showPopupWindow() {
        // The menu comes from security_popupwindow; a second activity_security layout is inflated
        // only to serve as the anchor view for showAtLocation.
        View mPopupView = LayoutInflater.from(this).inflate(R.layout.security_popupwindow, null);
        View parent = LayoutInflater.from(this).inflate(R.layout.activity_security, null);
        mPopupView.setFocusable(true);
        mPopupView.setFocusableInTouchMode(true);
        mContext = mPopupView.getContext();
        // Width is a fixed 240 pixels and height wraps the content; true makes the popup focusable
        // so it receives the back key handled below.
        popupWindow = new PopupWindow(mPopupView, 240, ActionBar.LayoutParams.WRAP_CONTENT, true);
        securityTopArrow.setVisibility(View.VISIBLE);
        int[] location = new int[2];
        // 获取view在窗口中的位置
        securityTopArrow.getLocationInWindow(location);
        // Back closes the popup and consumes the key so the activity itself is not closed; other
        // keys pass through.
        mPopupView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    securityTopArrow.setVisibility(View.INVISIBLE);
                    popupWindow.dismiss();
                    popupWindow = null;
                    return true;
                }
                return false;
            }
        });
        popupWindow.setOutsideTouchable(true);
        // Runs on every dismiss, including outside taps, so the arrow is hidden and popupWindow
        // cleared however the menu closes.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                securityTopArrow.setVisibility(View.INVISIBLE);
                popupWindow = null;
            }
        });
        // A tap on the popup's background closes it; the null check skips a popup that is already
        // cleared.
        mPopupView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {// 点击空白处，退出弹出框。
                if (popupWindow != null) {
                    securityTopArrow.setVisibility(View.INVISIBLE);
                    popupWindow.dismiss();
                    popupWindow = null;
                }

            }
        });
        popupWindow.update();
        // Places the menu relative to the arrow's window position, 190 to the left and 16 lower;
        // an arrow at (600, 80) puts the popup's top-left at (410, 96).
        popupWindow.showAtLocation(parent, Gravity.LEFT | Gravity.TOP,
                location[0] - 190, location[1] + 16);
        mPopupView.findViewById(R.id.security_message).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The message entry only shows a toast and closes the menu.
                Toast.makeText(SecurityActivity.this, "进入消息页面", Toast.LENGTH_SHORT).show();
                securityTopArrow.setVisibility(View.INVISIBLE);
                popupWindow.dismiss();
                popupWindow = null;
            }
        });
        mPopupView.findViewById(R.id.security_index).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SecurityActivity.this, MainContentActivity.class);
                // The menu location is stored on the application object before MainContentActivity
                // starts, so it is already set when that screen opens; the cart entry below does
                // the same with "cart".
                MyApplication.getInstance().setMenuLocation("index");
                startActivity(intent);
                securityTopArrow.setVisibility(View.INVISIBLE);
                popupWindow.dismiss();
                popupWindow = null;
            }
        });
        mPopupView.findViewById(R.id.security_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SecurityActivity.this, SearchActivity.class);
                startActivity(intent);
                securityTopArrow.setVisibility(View.INVISIBLE);
                popupWindow.dismiss();
                popupWindow = null;
            }
        });
        mPopupView.findViewById(R.id.security_cart).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SecurityActivity.this, MainContentActivity.class);
                MyApplication.getInstance().setMenuLocation("cart");
                startActivity(intent);
                securityTopArrow.setVisibility(View.INVISIBLE);
                popupWindow.dismiss();
                popupWindow = null;
            }
        });
    }
}
