/*
 * Lists the user's CardInfo bank cards with a bank logo, a tail code, the bank name and a card
 * type label, and lets the user delete a card. Tapping the delete panel opens a confirm dialog
 * built from cart_delete_dialog. Confirming sends a PUT to del_bank_card with the user id in the
 * query string and a form body. That body holds one field with an empty name whose value is a JSON
 * BankCard. On Code 0 the card is removed from the shared list and the adapter refreshes; other
 * codes and network errors show a failure prompt.
 */
package com.bravavex.adapter;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.bravavex.R;
import com.bravavex.beans.BankCard;
import com.bravavex.beans.CardInfo;
import com.bravavex.utils.NetWorkUtil;
import com.bravavex.utils.PromptDialog;
import com.bravavex.utils.SpUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.RequestBody;

public class ManageBankCardAdapter extends BaseAdapter {

    /**
     * Held as passed, without a copy, so the removal after a successful delete also changes the
     * caller's list.
     */
    private List<CardInfo> mCards;
    private Context mContext;
    private LayoutInflater mInflater;

    public ManageBankCardAdapter(List<CardInfo> cards, Context context) {
        this.mCards = cards;
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }


    @Override
    public int getCount() {
        return mCards.size();
    }

    @Override
    public Object getItem(int position) {
        return mCards.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // New rows are inflated and their views looked up once; recycled rows reuse the ViewHolder
        // stored in their tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.manage_bank_card_item, null);
            viewHolder.manageCardItemImage = (ImageView) convertView.findViewById(R.id.manage_card_item_image);
            viewHolder.manageBankName = (TextView) convertView.findViewById(R.id.manage_bank_name);
            viewHolder.manageCardType = (TextView) convertView.findViewById(R.id.manage_card_type);
            viewHolder.manageCardDefalt = (TextView) convertView.findViewById(R.id.manage_card_defalt);
            viewHolder.manageBankCardDel = (RelativeLayout) convertView.findViewById(R.id.manage_bank_card_del);
            viewHolder.manageBankCardEdit = (RelativeLayout) convertView.findViewById(R.id.manage_bank_card_edit);
            viewHolder.cardCode = (TextView) convertView.findViewById(R.id.card_code);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        //根据银行名称改变图片
        if (mCards.get(position).getBank().equals("建设银行")) {
            viewHolder.manageCardItemImage.setImageResource(R.drawable.banklogo7);
        } else if (mCards.get(position).getBank().equals("工商银行")) {
            viewHolder.manageCardItemImage.setImageResource(R.drawable.banklogo2);
        } else if (mCards.get(position).getBank().equals("中国工商银行")) {
            viewHolder.manageCardItemImage.setImageResource(R.drawable.banklogo2);
        } else if (mCards.get(position).getBank().equals("邮储银行")) {
            viewHolder.manageCardItemImage.setImageResource(R.drawable.banklogo10);
        } else if (mCards.get(position).getBank().equals("邮政储蓄银行")) {
            viewHolder.manageCardItemImage.setImageResource(R.drawable.banklogo10);
        } else if (mCards.get(position).getBank().equals("农业银行")) {
            viewHolder.manageCardItemImage.setImageResource(R.drawable.banklogo3);
        } else if (mCards.get(position).getBank().equals("中国银行")) {
            viewHolder.manageCardItemImage.setImageResource(R.drawable.banklogo1);
        } else if (mCards.get(position).getBank().equals("交通银行")) {
            viewHolder.manageCardItemImage.setImageResource(R.drawable.banklogo4);
        } else if (mCards.get(position).getBank().equals("中信银行")) {
            viewHolder.manageCardItemImage.setImageResource(R.drawable.banklogo19);
        } else if (mCards.get(position).getBank().equals("光大银行")) {
            viewHolder.manageCardItemImage.setImageResource(R.drawable.banklogo13);
        } else if (mCards.get(position).getBank().equals("华夏银行")) {
            viewHolder.manageCardItemImage.setImageResource(R.drawable.banklogo20);
        } else if (mCards.get(position).getBank().equals("民生银行")) {
            viewHolder.manageCardItemImage.setImageResource(R.drawable.banklogo12);
        } else if (mCards.get(position).getBank().equals("招商银行")) {
            viewHolder.manageCardItemImage.setImageResource(R.drawable.banklogo14);
        } else if (mCards.get(position).getBank().equals("兴业银行")) {
            viewHolder.manageCardItemImage.setImageResource(R.drawable.banklogo18);
        } else if (mCards.get(position).getBank().equals("浦东发展银行")) {
            viewHolder.manageCardItemImage.setImageResource(R.drawable.banklogo8);
        } else if (mCards.get(position).getBank().equals("上海银行")) {
            viewHolder.manageCardItemImage.setImageResource(R.drawable.banklogo21);
        } else if (mCards.get(position).getBank().equals("广发银行")) {
            viewHolder.manageCardItemImage.setImageResource(R.drawable.banklogo5);
        } else if (mCards.get(position).getBank().equals("深圳发展银行")) {
            viewHolder.manageCardItemImage.setImageResource(R.drawable.banklogo6);
        } else if (mCards.get(position).getBank().equals("北京银行")) {
            viewHolder.manageCardItemImage.setImageResource(R.drawable.banklogo9);
        } else if (mCards.get(position).getBank().equals("中国平安银行")) {
            viewHolder.manageCardItemImage.setImageResource(R.drawable.banklogo16);
        } else if (mCards.get(position).getBank().equals("北京农村商业银行")) {
            viewHolder.manageCardItemImage.setImageResource(R.drawable.banklogo30);
        } else if (mCards.get(position).getBank().equals("杭州银行")) {
            viewHolder.manageCardItemImage.setImageResource(R.drawable.banklogo23);
        } else if (mCards.get(position).getBank().equals("宁波银行")) {
            viewHolder.manageCardItemImage.setImageResource(R.drawable.banklogo24);
        } else if (mCards.get(position).getBank().equals("渤海银行")) {
            viewHolder.manageCardItemImage.setImageResource(R.drawable.banklogo34);
        } else if (mCards.get(position).getBank().equals("上海农商银行")) {
            viewHolder.manageCardItemImage.setImageResource(R.drawable.banklogo28);
        } else if (mCards.get(position).getBank().equals("天津银行")) {
            viewHolder.manageCardItemImage.setImageResource(R.drawable.banklogo22);
        } else {//银行图标没有找到，显示默认图片
            viewHolder.manageCardItemImage.setImageResource(R.drawable.bank_china);
        }

        // The shown text is a fixed prefix followed by the card's code exactly as stored.
        viewHolder.cardCode.setText("尾号" + mCards.get(position).getCode());
        viewHolder.manageBankName.setText(mCards.get(position).getBank());
        // isCredit chooses between the two type labels, and one of them is set on every bind so a
        // recycled row never keeps the old label.
        if (mCards.get(position).isCredit()) {
            viewHolder.manageCardType.setText("信用卡");
        } else {
            viewHolder.manageCardType.setText("储蓄卡");
        }

        // The listener is replaced on every bind, so the captured position always refers to the
        // card now shown in this row.
        viewHolder.manageBankCardDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // show() comes first because AlertDialog installs its own content when it is
                // created. Setting the window content afterwards replaces that content with
                // cart_delete_dialog.
                final AlertDialog alert = new AlertDialog.Builder(mContext).create();
                alert.show();
                alert.getWindow().setContentView(R.layout.cart_delete_dialog);
                // The transparent window background drops the default dialog frame, so only the
                // custom layout's drawing is visible.
                alert.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

                TextView textView = (TextView) alert.getWindow().findViewById(R.id.cart_delete_content);
                textView.setText("确定删除此银行卡吗？");

                // Cancel only closes the dialog, and no request is sent.
                alert.getWindow().findViewById(R.id.cart_delete_cancle).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alert.dismiss();
                    }
                });

                alert.getWindow().findViewById(R.id.cart_delete_confirm).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The confirm dialog is closed before the progress prompt appears, so the
                        // two are never shown together.
                        alert.dismiss();
                        //删除选中银行
                        PromptDialog.firstStep(v, mContext, "删除中...");
                        // The request payload copies the card's id, code and mobile from CardInfo,
                        // and usertype is always 1.
                        BankCard jsonBankCard = new BankCard();
                        jsonBankCard.setId(mCards.get(position).getId());
                        jsonBankCard.setUsertype(1);
                        jsonBankCard.setCode(mCards.get(position).getCode());
                        jsonBankCard.setMobile(mCards.get(position).getMobile());
                        String json = new Gson().toJson(jsonBankCard);
                        // The JSON goes as the value of a single form field whose name is the
                        // empty string, not as a raw JSON body.
                        RequestBody requestBody = new FormBody.Builder()
                                .add("", json)
                                .build();
                        // The user id comes from the "loginid" preference and is appended to the
                        // URL as the userId query parameter.
                        OkHttpUtils
                                .put()
                                .url(mContext.getString(R.string.root_url) + mContext.getString(R.string.del_bank_card) + "?userId=" + SpUtil.getStringValue(mContext, "loginid"))
                                .requestBody(requestBody)
                                .build()
                                .execute(new StringCallback() {
                                    @Override
                                    public void onError(Call call, Exception e, int id) {
                                        // Network failures are logged with the exception before
                                        // the failure prompt is shown.
                                        Log.e("mannnn", "e:" + e);
                                        //网络连接失败
                                        PromptDialog.failStep(mContext, "网络连接失败", "fail");
                                    }

                                    @Override
                                    public void onResponse(String response, int id) {
                                        Log.e("nammm", "response:" + response);
                                        JsonObject jsonObject = NetWorkUtil.sObject(response);
                                        int code = jsonObject.getAsJsonPrimitive("Code").getAsInt();
                                        // Only Code 0 removes the card: the entry at the captured
                                        // position leaves mCards, and notifyDataSetChanged rebinds
                                        // the rows from the shortened list.
                                        if (code == 0) {
                                            PromptDialog.successStep(mContext, "删除成功", "success");
                                            mCards.remove(position);
                                            ManageBankCardAdapter.this.notifyDataSetChanged();
                                        } else {
                                            PromptDialog.failStep(mContext, "删除失败", "fail");
                                        }
                                    }
                                });

                    }
                });
            }
        });
        return convertView;
    }

    /**
     * Holds one row's looked-up views; manageBankCardDel is the panel that opens the delete
     * dialog.
     */
    class ViewHolder {
        private ImageView manageCardItemImage;
        private TextView manageBankName;
        private TextView manageCardType;
        private TextView manageCardDefalt;
        private RelativeLayout manageBankCardDel;
        private RelativeLayout manageBankCardEdit;
        private TextView cardCode;
    }

}
