/*
 * Edits a delivery address and posts it to the server. onCreate loads an AddressModel from the
 * "address" bundle extra, and initViews fills the form from it. Tapping the region row starts
 * SelectLocationActivity for a result; onActivityResult stores the picked region ids and names in
 * fields, and the save branch later copies them into the model. Save checks that the required
 * fields are filled, writes the form into the shared addressModel and sends it as JSON. The
 * response's Code then decides between a success prompt followed by closing the screen and one of
 * several failure prompts.
 */
package com.bravavex.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.bravavex.R;
import com.bravavex.adapter.SelectAddressAdapter;
import com.bravavex.beans.AddressModel;
import com.bravavex.utils.PromptDialog;
import com.bravavex.utils.SpUtil;
import com.bravavex.view.Login_MyDialog_Views;
import com.bravavex.view.SlideSwitch;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/***
 * 编辑地址
 */
public class EditAddressActivity extends BaseActivity implements View.OnClickListener {
    /**
     * REGION_REQUEST_CODE is the one the region picker is started with and onActivityResult matches.
     */
    public static final int REQUEST_CODE = 1;
    public static final int REGION_REQUEST_CODE = 10;
    public static final String TAG = "EditAddressActivity";
    private SelectAddressAdapter adapter;
    private String address;
    private View popupView;
    private PopupWindow popupWindow;
    View view;
    private ImageView addressGoBack;
    private TextView editAddressSave;
    /**
     * 收件人
     */
    private EditText editAddressUserName;
    /**
     * 性别
     */
    private RadioGroup editAddressSex;
    /**
     * 男
     */
    private RadioButton editAddressMan;
    /**
     * 女
     */
    private RadioButton editAddressWoman;
    /**
     * 联系电话
     */
    private EditText editAddressUserPhone;
    /**
     * 所在地区
     */
    private RelativeLayout editAddressAddress;

    /**
     * 详细地址
     */
    private EditText editAddressDetailAddress;
    /**
     * 该地址为默认地址
     */
    private SlideSwitch editAddressDefalt;
    /**
     * 底部添加弹出框
     */
    private LinearLayout editAddressSelect;
    private TextView editAddressAdd;

    /**
     * 收件人性别
     */
    private String sex;

    /**
     * 地址对象的JSON转换
     */
    private Gson gson = new Gson();

    /**
     * 标签对象
     */
    private List<String> titleList = new ArrayList<>();
    /**
     * 设置为默认地址
     */
    private Boolean defalt;
    /**
     * Replaced in onCreate by the model inside the address extra when one is given; otherwise this
     * empty model is the one filled from the form and posted.
     */
    private AddressModel addressModel = new AddressModel();


    private RelativeLayout editAddressProvince;
    private TextView editAddressProvinceText;
    private AddressModel mAddressModel;
    private EditText editAddressAlias;
    /**
     * 省市区ID
     */
    String provId;
    String cityId;
    String districtId;

    /**
     * 省市区NAME
     */
    private String province, city, district;
    /**
     * 地址状态
     */
    private int addressState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_address);
        // When the extra is absent, addressState is 1; only the value 0 changes behaviour, forcing
        // the address to be the default.
        addressState = getIntent().getIntExtra("addressState", 1);
        if (getIntent().getBundleExtra("address") != null) {
            // If the bundle exists but has no "addressmodel" entry, addressModel becomes null and
            // initViews leaves the form empty.
            addressModel = (AddressModel) getIntent().getBundleExtra("address").get("addressmodel");
        }
        // initViews fills the form from addressModel, so the model must be loaded before it runs;
        // initEvent then attaches listeners to the views initViews found.
        initViews();
        initData();
        initEvent();

        // This runs after initViews, so for state 0 it overrides the model's own default flag: the
        // switch is turned on, setClickable(false) is applied to it and defalt becomes true, so
        // the saved model is marked default.
        if (addressState == 0) {
            editAddressDefalt.setStatus(true);
            editAddressDefalt.setClickable(false);
            defalt = true;
        }

    }

    private void initEvent() {
        addressGoBack.setOnClickListener(this);
        editAddressSave.setOnClickListener(this);
        editAddressSex.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any checked id other than the two buttons leaves sex unchanged.
                switch (checkedId) {
                    case R.id.edit_address_man:
                        sex = "男";
                        break;
                    case R.id.edit_address_woman:
                        sex = "女";
                        break;
                }
            }
        });

        editAddressDefalt.setOnSwitchChangedListener(new SlideSwitch.OnSwitchChangedListener() {
            @Override
            public void onSwitchChanged(SlideSwitch obj, int status) {
                // A status of 1 means on; every other status sets defalt to false, and defalt is
                // the value the save branch writes into the model.
                if (status == 1) {
                    defalt = true;
                } else {
                    defalt = false;
                }
            }
        });

        /**
         * 所在地区
         */
        editAddressAddress.setOnClickListener(this);
        // The province row starts the region picker for a result, while the address row opens the
        // detail location screen without one.
        editAddressProvince.setOnClickListener(this);
    }

    private void initData() {

    }

    private void initViews() {
        addressGoBack = (ImageView) findViewById(R.id.address_go_back);
        editAddressSave = (TextView) findViewById(R.id.edit_address_save);
        editAddressUserName = (EditText) findViewById(R.id.edit_address_user_name);
        editAddressSex = (RadioGroup) findViewById(R.id.edit_address_sex);
        editAddressMan = (RadioButton) findViewById(R.id.edit_address_man);
        editAddressWoman = (RadioButton) findViewById(R.id.edit_address_woman);
        editAddressUserPhone = (EditText) findViewById(R.id.edit_address_user_phone);
        editAddressAddress = (RelativeLayout) findViewById(R.id.edit_address_address);
        editAddressDetailAddress = (EditText) findViewById(R.id.edit_address_detail_address);
        editAddressDefalt = (SlideSwitch) findViewById(R.id.edit_address_defalt);
        editAddressSelect = (LinearLayout) findViewById(R.id.edit_address_select);
        editAddressAdd = (TextView) findViewById(R.id.edit_address_add);
        editAddressProvince = (RelativeLayout) findViewById(R.id.edit_address_province);
        editAddressProvinceText = (TextView) findViewById(R.id.edit_address_province_text);
        editAddressAlias = (EditText) findViewById(R.id.edit_address_alias);

        if (addressModel != null) {
            editAddressUserName.setText(addressModel.getConsignee());
            editAddressUserPhone.setText(addressModel.getMobile());
            editAddressAlias.setText(addressModel.getAddressName());
            // The region line is shown only when all three names are present, and they are joined
            // with no separator, unlike the spaced and trimmed text that onActivityResult writes.
            if (addressModel.getProvinceName() != null
                    && addressModel.getCityName() != null && addressModel.getDistrictName() != null) {
                editAddressProvinceText.setText(addressModel.getProvinceName() + addressModel.getCityName() + addressModel.getDistrictName());
            }
            editAddressDetailAddress.setText(addressModel.getAddress());
            // Setting defalt together with the switch means that saving without touching the
            // switch keeps the model's existing default flag.
            if (addressModel.isDefault()) {
                editAddressDefalt.setStatus(true);
                defalt = true;
            } else {
                editAddressDefalt.setStatus(false);
                defalt = false;
            }

        }
    }

    /**
     * 点击事件
     *
     * @param v 被点击的控件
     */
    @Override
    public void onClick(View v) {
        InputMethodManager imm;
        switch (v.getId()) {
            case R.id.address_go_back:
                imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0); //强制隐藏键盘
                finish();
                break;
            case R.id.edit_address_save:
                imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0); //强制隐藏键盘
                // The progress prompt appears before validation, and every outcome below ends it
                // with a failStep or successStep call.
                PromptDialog.firstStep(v, EditAddressActivity.this, "信息保存中...");
                // All five fields must be non-empty. The region is checked through its text view,
                // so an address that arrived with a region passes without the picker being opened.
                if (editAddressUserName.getText().toString().isEmpty()
                        || editAddressAlias.getText().toString().isEmpty()
                        || editAddressDetailAddress.getText().toString().isEmpty()
                        || editAddressUserPhone.getText().toString().isEmpty()
                        || editAddressProvinceText.getText().toString().isEmpty()) {
                    PromptDialog.failStep(EditAddressActivity.this, "请完善地址信息！", "fail");
                } else {
                    addressModel.setConsignee(editAddressUserName.getText().toString());

                    addressModel.setAddressName(editAddressAlias.getText().toString());
                    // Region ids and names are copied only when the picker returned all three ids;
                    // otherwise the model keeps the region it arrived with.
                    if (provId != null && cityId != null && districtId != null) {
                        addressModel.setProvince(Integer.parseInt(provId));
                        addressModel.setProvinceName(province);
                        addressModel.setCity(Integer.parseInt(cityId));
                        addressModel.setCityName(city);
                        addressModel.setDistrict(Integer.parseInt(districtId));
                        addressModel.setDistrictName(district);
                    }

                    addressModel.setAddress(editAddressDetailAddress.getText().toString());
                    addressModel.setMobile(editAddressUserPhone.getText().toString());
                    addressModel.setDefault(defalt);
                    // The JSON is built after all setters have run, so it carries both the form
                    // values and any fields of the loaded model the form does not show, such as
                    // its region.
                    final String request = gson.toJson(addressModel);

                    // The URL is root_url, then update_address, then "?uid=" and the stored
                    // "loginid" value. The JSON is sent as a single form parameter with an empty
                    // name.
                    OkHttpUtils.post().url(getString(R.string.root_url) + getString(R.string.update_address) + "?uid=" + SpUtil.getStringValue(this, "loginid")).addParams("", request).build()
                            .execute(new StringCallback() {
                                         @Override
                                         public void onError(Call call, Exception e, int id) {
                                             Log.e(TAG, "e:" + e);
                                             // Any transport failure reaches onError and is shown
                                             // as a network failure.
                                             PromptDialog.failStep(EditAddressActivity.this, "网络连接失败，请连接网络！", "fail");
                                         }

                                         @Override
                                         public void onResponse(String response, int id) {
                                             Log.e(TAG, "response" + response);
                                             JsonParser parser = new JsonParser();  //创建json解析器
                                             JsonElement element = parser.parse(response);
                                             // The response must be a JSON object with a numeric
                                             // Code member; that Code picks the branch below.
                                             JsonPrimitive primitive = element.getAsJsonObject().getAsJsonPrimitive("Code");
                                             // Code 0 means saved. Code 217 means a bad alias, 213
                                             // a bad phone number and 212 a bad detail address.
                                             // Any other code shows a general failure message.
                                             if (primitive.getAsInt() == 0) {
                                                 PromptDialog.successStep(EditAddressActivity.this, "信息保存成功！", "success");
                                                 // A background thread waits 2000 ms before
                                                 // finishing, so the screen closes about two seconds
                                                 // after the success prompt appears.
                                                 new Thread(new Runnable() {
                                                     @Override
                                                     public void run() {
                                                         try {
                                                             Thread.sleep(2000);
                                                             EditAddressActivity.this.finish();
                                                         } catch (InterruptedException e) {
                                                             e.printStackTrace();
                                                         }
                                                     }
                                                 }).start();

                                             } else if (primitive.getAsInt() == 217) {
                                                 PromptDialog.failStep(EditAddressActivity.this, "收货地址别名无效！", "fail");
                                             } else if (primitive.getAsInt() == 213) {
                                                 PromptDialog.failStep(EditAddressActivity.this, "收货人电话号码不正确！", "fail");
                                             } else if (primitive.getAsInt() == 212) {
                                                 PromptDialog.failStep(EditAddressActivity.this, "收货详细地址无效！", "fail");
                                             } else {
                                                 PromptDialog.failStep(EditAddressActivity.this, "信息保存失败！", "fail");
                                             }
                                         }
                                     }

                            );


                }
                break;
            case R.id.edit_address_province:
                Intent i = new Intent(this, SelectLocationActivity.class);
                // REGION_REQUEST_CODE is the one handled in onActivityResult.
                startActivityForResult(i, REGION_REQUEST_CODE);
                break;
            case R.id.edit_address_address:
                // No request code is used, so this screen's result never reaches onActivityResult.
                Intent is = new Intent(this, SelectDetailLocationActivity.class);
                startActivity(is);
                break;

        }

    }

    /**
     * Only results from the region picker are handled; the province, city and district ids and
     * names it returns feed the save branch.
     */
    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker leaves the previously picked region, or the loaded one, unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REGION_REQUEST_CODE:
                    // The picker returns a map whose keys are districtId, cityId, provId,
                    // districtName, cityName and provName.
                    Map<String, String> addressInfo = (Map<String, String>) data.getSerializableExtra("addressInfo");
                    districtId = addressInfo.get("districtId");
                    cityId = addressInfo.get("cityId");
                    provId = addressInfo.get("provId");
                    district = addressInfo.get("districtName");
                    city = addressInfo.get("cityName");
                    province = addressInfo.get("provName");
                    String subCity = "";
                    subCity = province;
                    // A trailing 市 is dropped from the displayed province only; for example 上海市 is
                    // shown as 上海, while the province field keeps 上海市 for the save branch.
                    if (province.substring(province.length() - 1, province.length()).equals("市")) {
                        subCity = province.substring(0, province.lastIndexOf("市"));
                    }
                    // This text is what the save branch checks as the region field, shown as
                    // province, city and district separated by spaces.
                    editAddressProvinceText.setText(subCity + " " + city + " " + district);
                    break;
                default:
                    break;
            }
        }
    }


}
