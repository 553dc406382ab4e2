/*
 * Shows a service feedback form with a free-text suggestion and five radio-group ratings. Each
 * group's listener copies a fixed label for the checked button into its own String field. The
 * submit button builds one message from the text and the five labels and shows it as a toast. The
 * back icon closes the screen. onCreate must find the views first, because the title setup and
 * listener wiring both use those fields.
 */
package com.bravavex.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bravavex.R;
import com.bravavex.utils.ShowToast;

public class ServiceFeedbackActivity extends BaseActivity implements View.OnClickListener {

    private ImageView titleLeft;//返回
    private TextView titleName;//标题

    private EditText serviceSuggestContent;//建议内容
    private RadioGroup serviceApp;//整体评价
    private RadioGroup serviceCart;//购物车页面是否卡顿评价
    private RadioGroup servicePromotion;//购物车促销评价
    private RadioGroup serviceProductOperation;//商品操作评价
    private RadioGroup serviceCartAppearance;//购物车外观评价
    private Button serviceCommit;//提交


    //各项评价的当前选择
    private String whole = "非常满意";
    /**
     * These defaults match each group's first option, so a group the user never touches still
     * reports that label.
     */
    private String cart = "非常同意";
    private String promotion = "非常同意";
    private String operation = "非常同意";
    private String cartAppearance = "非常同意";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_feedback);
        // Must run first, because initData and initEvent dereference the view fields and would
        // throw NullPointerException on nulls.
        initViews();
        initData();
        initEvent();
    }

    private void initData() {
        titleName.setText("服务反馈");
        // The layout's shared title bar gets its text and back arrow here, and the click on it is
        // handled in onClick.
        titleLeft.setImageResource(R.drawable.item_login_goback);
    }

    private void initEvent() {
        titleLeft.setOnClickListener(this);
        serviceCommit.setOnClickListener(this);
        // The five listeners follow one pattern: each maps its buttons' ids to labels and writes
        // only its own field.
        serviceApp.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId){
                    case R.id.service_app1: whole = "非常满意";
                        break;
                    case R.id.service_app2: whole = "满意";
                        break;
                    case R.id.service_app3: whole = "一般满意";
                        break;
                    case R.id.service_app4: whole = "不满意";
                        break;
                    case R.id.service_app5: whole = "非常不满意";
                        break;
                    // Also reached when checkedId is -1, which RadioGroup reports after its check
                    // is cleared, so the rating falls back to the top label rather than keeping
                    // the old one.
                    default: whole = "非常满意";
                        break;
                }
            }
        });//整体评价
        // This group and the three after it offer only three choices each, so they have three
        // cases plus a default.
        serviceCart.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId){
                    case R.id.service_cart1: cart = "非常同意";
                        break;
                    case R.id.service_cart2: cart = "同意";
                        break;
                    case R.id.service_cart3: cart = "一般";
                        break;
                    // An unknown id or a cleared group (-1) resets this value to its first label.
                    default: cart = "非常同意";
                        break;
                }
            }
        });//购物车页面是否卡顿评价
        servicePromotion.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId){
                    case R.id.service_promotion1: promotion = "非常同意";
                        break;
                    case R.id.service_promotion2: promotion = "同意";
                        break;
                    case R.id.service_promotion3: promotion = "一般";
                        break;
                    // Same fallback: an unmatched id reverts promotion to its first label.
                    default: promotion = "非常同意";
                        break;
                }
            }
        });//购物车促销评价
        serviceProductOperation.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId){
                    case R.id.service_product_operation1: operation = "非常同意";
                        break;
                    case R.id.service_product_operation2: operation = "同意";
                        break;
                    case R.id.service_product_operation3: operation = "一般";
                        break;
                    // Same fallback: an unmatched id reverts operation to its first label.
                    default: operation = "非常同意";
                        break;
                }
            }
        });//商品操作评价
        serviceCartAppearance.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId){
                    case R.id.service_cart_appearance1: cartAppearance = "非常同意";
                        break;
                    case R.id.service_cart_appearance2: cartAppearance = "同意";
                        break;
                    case R.id.service_cart_appearance3: cartAppearance = "一般";
                        break;
                    // Same fallback: an unmatched id reverts cartAppearance to its first label.
                    default: cartAppearance = "非常同意";
                        break;
                }
            }
        });//购物车外观评价
    }

    private void initViews() {
        titleLeft = (ImageView) findViewById(R.id.title_left);
        titleName = (TextView) findViewById(R.id.title_name);
        serviceSuggestContent = (EditText) findViewById(R.id.service_suggest_content);
        serviceApp = (RadioGroup) findViewById(R.id.service_app);
        serviceCart = (RadioGroup) findViewById(R.id.service_cart);
        servicePromotion = (RadioGroup) findViewById(R.id.service_promotion);
        serviceProductOperation = (RadioGroup) findViewById(R.id.service_product_operation);
        serviceCartAppearance = (RadioGroup) findViewById(R.id.service_cart_appearance);
        serviceCommit = (Button) findViewById(R.id.service_commit);

    }

    @Override
    public void onClick(View v) {
        // Only the back icon and the submit button are registered with this listener, and any
        // other id is ignored.
        switch (v.getId()){
            case R.id.title_left: finish();
                break;
            case R.id.service_commit:
                // The text is read at click time, so an empty field gives nothing after its label.
                // The six parts are joined with full-width semicolons. The labels are read from
                // the fields as the listeners last set them. In this class the values are only
                // displayed, not stored or sent.
                ShowToast.showToast(ServiceFeedbackActivity.this, "建议内容：" + serviceSuggestContent.getText().toString() + "；对示例购物平台整体评价：" + whole + "；购物车页面是否卡顿评价：" + cart + "；购物车促销评价：" + promotion + "；对商品进行操作评价：" + operation + "；购物车外观评价：" + cartAppearance);
                break;
        }
    }
}
