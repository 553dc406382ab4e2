/*
 * Collects a refund request for one order and submits it. onCreate reads the intent's flag: flag 1
 * supplies oid, order number and pid and sets up a single-product refund shown as ￥0. Without a
 * pid, whether from flag 2 or any other value, it fetches the refund number and amount from the
 * server. The picker opened from the refundReason row sets both the visible reason text and
 * refundType. The commit button then sends refundType and the encoded description to one of two
 * endpoints, chosen by whether pid is set, but only when the reason text is not empty.
 */
package com.bravavex.activity;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.qqtheme.framework.picker.OptionPicker;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.bravavex.R;
import com.bravavex.beans.ApplyRefundModel;
import com.bravavex.utils.NetWorkUtil;
import com.bravavex.utils.PromptDialog;
import com.bravavex.utils.SpUtil;
import com.bravavex.view.Login_MyDialog_Views;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class RefundDetailActivity extends BaseActivity implements View.OnClickListener {

    public static final String TAG = "RefundDetailActivity";
    private ImageView titleLeft;
    private TextView titleName;
    private TextView refundDetailNumber;
    private TextView refundDetailResult;
    private TextView refundDetailMoney;
    private RadioGroup refundDetailType;
    private RadioButton refundDetailBack;
    private RadioButton refundDetailYimadai;
    private EditText refundDescContent;
    private Button refundDetailCommit;
    View view;
    private Context mContext;
    private RelativeLayout refundReason;
    /**
     * Picker index that is sent as the reason parameter. It stays 0 until a choice is made, and 0
     * is also the picker's placeholder entry.
     */
    private int refundType;
    private String oid;
    /**
     * Set only when the intent's flag is 1; whether it is null picks both the display path in
     * onCreate and the submit path in onClick.
     */
    private String pid;
    private String orderNumber;
    private double amount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund_detail);
        mContext = RefundDetailActivity.this;
        if (getIntent()!=null){
            // Flags 1 and 2 both read oid and the order number; any other flag, or none, leaves
            // oid, orderNumber and pid null.
            int flag=getIntent().getIntExtra("flag",0);
            if (flag==1){
                oid=getIntent().getStringExtra("oid");
                orderNumber=getIntent().getStringExtra("ordernumber");
                pid=getIntent().getStringExtra("pid");
            }else if (flag==2){
                oid=getIntent().getStringExtra("oid");
                orderNumber=getIntent().getStringExtra("ordernumber");
                amount=getIntent().getDoubleExtra("amount", 0.0);
            }
        }
        initViews();
        initData();
        initEvents();
        // With a pid no server call is made: the number comes from the intent, and the money line
        // is fixed at ￥0, which matches the amount=0 sent on submit.
        if (pid!=null){
            refundDetailNumber.setText(orderNumber);
            refundDetailMoney.setText("￥"+ 0);
        }else {
            // Fetches the refund record for this order; if Code is non-zero, the number and money
            // views keep their layout text.
            OkHttpUtils.get()
                    .url(getString(R.string.root_url) + getString(R.string.get_refund))
                    .addParams("uid", SpUtil.getStringValue(mContext, "loginid"))
                    .addParams("oid", oid)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            Log.e(TAG, "e:" + e);
                            final Dialog dialog = new Login_MyDialog_Views(RefundDetailActivity.this, R.style.MyDialog);
                            dialog.setCancelable(false);
                            dialog.show();
                            new Login_MyDialog_Views(RefundDetailActivity.this, "网络连接失败，请连接网络！", "fail");
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    dialog.dismiss();
                                }
                            }, 1000);
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            Log.e(TAG, "response:" + response);
                            JsonObject jsonObject = NetWorkUtil.sObject(response);
                            int code = jsonObject.getAsJsonPrimitive("Code").getAsInt();
                            if (code == 0) {
                                // Gson maps Data onto ApplyRefundModel, and only its refund order
                                // number and refund amount are displayed.
                                ApplyRefundModel applyRefundModel = new Gson().fromJson(jsonObject.get("Data"), ApplyRefundModel.class);
                                refundDetailNumber.setText(applyRefundModel.getRefundOrderNumber());
                                refundDetailMoney.setText("￥"+applyRefundModel.getRefundAmount());
                            }

                        }
                    });
        }
    }

    /**
     * The back arrow, commit button and reason row all route to onClick below, which dispatches on
     * the view id.
     */
    private void initEvents() {
        titleLeft.setOnClickListener(this);
        refundDetailCommit.setOnClickListener(this);
        refundDetailType.setClickable(false);
        refundReason.setOnClickListener(this);
    }

    private void initData() {
        titleLeft.setImageResource(R.drawable.item_login_goback);
        titleName.setText("申请退款");
    }

    private void initViews() {
        titleLeft = (ImageView) findViewById(R.id.title_left);
        titleName = (TextView) findViewById(R.id.title_name);
        refundDetailNumber=(TextView) findViewById(R.id.refund_detail_number);
        refundDetailResult=(TextView) findViewById(R.id.refund_detail_result);
        refundDetailMoney=(TextView) findViewById(R.id.refund_detail_money);
        refundDetailType=(RadioGroup) findViewById(R.id.refund_detail_type);
        refundDetailBack=(RadioButton) findViewById(R.id.refund_detail_back);
        refundDetailYimadai=(RadioButton) findViewById(R.id.refund_detail_yimadai);
        refundDescContent=(EditText) findViewById(R.id.refund_desc_content);
        refundDetailCommit=(Button) findViewById(R.id.refund_detail_commit);
        refundReason=(RelativeLayout) findViewById(R.id.refund_reason);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.title_left:
                RefundDetailActivity.this.finish();
                break;
            case R.id.refund_detail_commit://提交
                // The progress prompt is raised first, and every branch below then calls failStep
                // or successStep, including the empty-reason check.
                PromptDialog.firstStep(v, mContext, "提交中...");
                // The reason text is filled only by the picker, and picking the first entry blanks
                // it, so nothing is sent until a real reason is chosen.
                if(refundDetailResult.getText().toString().isEmpty()){
                    PromptDialog.failStep(mContext, "退款原因不能为空", "fail");
                }else {
                    if (pid!=null){
                        // The parameters go in the query string of a POST built without form
                        // parameters. Only the description goes through Uri.encode, which
                        // percent-encodes spaces and non-ASCII text. Quantity is fixed at 1 and
                        // amount at 0.
                        OkHttpUtils.post()
                                .url(getString(R.string.root_url)+getString(R.string.apply_product_refund)
                                        +"?uid="+SpUtil.getStringValue(mContext,"loginid")
                                        +"&oid="+oid
                                        +"&number="+orderNumber
                                        +"&pid="+pid
                                        +"&num=1"
                                        +"&reason="+String.valueOf(refundType)
                                        +"&explain="+Uri.encode(refundDescContent.getText().toString())
                                        +"&amount=0"
                                )
                                .build()
                                .execute(new StringCallback() {
                                    @Override
                                    public void onError(Call call, Exception e, int id) {
                                        PromptDialog.failStep(mContext, "网络连接失败，请连接网络！", "fail");
                                    }

                                    @Override
                                    public void onResponse(String response, int id) {
                                        JsonObject jsonObject=NetWorkUtil.sObject(response);
                                        int code=jsonObject.getAsJsonPrimitive("Code").getAsInt();
                                        if (code==0){
                                            PromptDialog.successStep(mContext, "申请退款成功", "success");
                                            // After a successful product refund this screen
                                            // closes; the whole-order path below only shows the
                                            // success prompt.
                                            RefundDetailActivity.this.finish();
                                        }else {
                                            PromptDialog.failStep(mContext, "申请退款失败", "fail");
                                        }
                                    }
                                });
                    }else {
                        // A whole-order refund sends just the uid, oid, reason index and encoded
                        // description.
                        OkHttpUtils.post()
                                .url(getString(R.string.root_url)+getString(R.string.apply_refund)
                                        +"?uid="+SpUtil.getStringValue(mContext,"loginid")
                                        +"&oid="+oid
                                        +"&reason="+String.valueOf(refundType)
                                        +"&explain="+Uri.encode(refundDescContent.getText().toString())
                                )
                                .build()
                                .execute(new StringCallback() {
                                    @Override
                                    public void onError(Call call, Exception e, int id) {
                                        PromptDialog.failStep(mContext, "网络连接失败，请连接网络！", "fail");
                                    }

                                    @Override
                                    public void onResponse(String response, int id) {
                                        JsonObject jsonObject=NetWorkUtil.sObject(response);
                                        int code=jsonObject.getAsJsonPrimitive("Code").getAsInt();
                                        if (code==0){
                                            PromptDialog.successStep(mContext, "申请退款成功", "success");
                                        }else {
                                            PromptDialog.failStep(mContext, "申请退款失败", "fail");
                                        }
                                    }
                                });
                    }
                }
                break;
            case R.id.refund_reason://退款原因
                // Entry 0 is a placeholder, and the chosen index is used directly as refundType.
                // Picking the fifth entry therefore sends reason=4, and reordering the entries
                // changes the numbers sent.
                final OptionPicker picker = new OptionPicker(this, new String[]{
                        "请选择", "现在不想购买", "商品价格较贵", "商品缺货", "质量不好", "重复下单", "收货人信息有误", "无法支付订单", "其他原因"
                });
                picker.setCancelText("取消");
                picker.setSubmitText("确认");
                picker.setLineColor(getResources().getColor(R.color.bottom));
                picker.setOffset(2);
                // Opens on the first real reason instead of the placeholder.
                picker.setSelectedIndex(1);
                picker.setTextSize(14);
                picker.setTextColor(getResources().getColor(R.color.black));
                picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
                    @Override
                    public void onOptionPicked(int index, String item) {
                        // Index 0 clears the text, which makes the commit check fail, while
                        // refundType still becomes 0.
                        refundDetailResult.setText(index == 0 ? "" : item);
                        refundType=index;
                    }
                });
                picker.show();
                break;
        }
    }
}
