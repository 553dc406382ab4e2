/*
 * Backs a list of delivery addresses, binding each AddressModel to a recycled row view and wiring
 * three row actions. Edit opens EditAddressActivity with the row's model; delete asks for
 * confirmation, refuses a default address with a timed message, and otherwise posts a delete
 * request and drops the row locally; checking the default box passes the row position to the
 * DefaltAddress callback. The constructor keeps the caller's list reference, so removals made here
 * change that same list, and DeleteAddress.modyfyUI fires once it becomes empty.
 */
package com.bravavex.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravavex.R;
import com.bravavex.activity.EditAddressActivity;
import com.bravavex.beans.AddressModel;
import com.bravavex.utils.SpUtil;
import com.bravavex.view.Login_MyDialog_Views;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

public class AddressListAdapter extends BaseAdapter {

    private List<AddressModel> mAddressLists;
    private Context mContext;
    private LayoutInflater mInflater;
    private DefaltAddress mDefaltAddress;
    private DeleteAddress mDeleteAddress;

    /**
     * Receives the row position when the user checks the box of a non-default row; this adapter
     * never changes any model's isDefault flag itself.
     */
    public interface DefaltAddress {
        void modifyDefalt(int position);
    }

    /**
     * Invoked only after a delete leaves the list empty, not after every delete.
     */
    public interface DeleteAddress {
        void modyfyUI();
    }

    public AddressListAdapter(List<AddressModel> addressLists, Context context, DefaltAddress defaltAddress, DeleteAddress deleteAddress) {
        super();
        this.mAddressLists = addressLists;
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
        this.mDefaltAddress = defaltAddress;
        this.mDeleteAddress = deleteAddress;
    }

    @Override
    public int getCount() {
        return mAddressLists.size();
    }

    @Override
    public Object getItem(int position) {
        return mAddressLists.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so it shifts when an earlier row is removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        // A row is inflated only when no recycled view is offered; the holder is stored as the
        // view's tag so later binds skip the findViewById lookups.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_address, parent, false);
            viewHolder.addressUserName = (TextView) convertView.findViewById(R.id.address_user_name);
            viewHolder.addressUserSex = (TextView) convertView.findViewById(R.id.address_user_sex);
            viewHolder.addressUserPhoneNumber = (TextView) convertView.findViewById(R.id.address_user_phone_number);
            viewHolder.itemAddressAddress = (TextView) convertView.findViewById(R.id.item_address_address);
            viewHolder.addressDefalt = (CheckBox) convertView.findViewById(R.id.address_defalt);
            viewHolder.itemAddressEdit = (LinearLayout) convertView.findViewById(R.id.item_address_edit);
            viewHolder.itemAddressDelete = (LinearLayout) convertView.findViewById(R.id.item_address_delete);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Every shown field is set on each bind, because a recycled view still shows the previous
        // row's data.
        viewHolder.addressUserName.setText(mAddressLists.get(position).getConsignee());
        viewHolder.addressUserPhoneNumber.setText(mAddressLists.get(position).getMobile());
        // The parts are joined with no separator: province, city, district, then street address.
        viewHolder.itemAddressAddress.setText(mAddressLists.get(position).getProvinceName()
                + mAddressLists.get(position).getCityName() + mAddressLists.get(position).getDistrictName()
                + mAddressLists.get(position).getAddressName());
        if (mAddressLists.get(position).isDefault()) {
            viewHolder.addressDefalt.setChecked(true);
        } else {
            viewHolder.addressDefalt.setChecked(false);
        }
        // Listeners are replaced on every bind, so a recycled view's clicks refer to the position
        // it currently shows.
        viewHolder.itemAddressEdit.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, EditAddressActivity.class);
                Bundle bundle = new Bundle();
                // The model goes inside a bundle under "addressmodel", and that bundle under
                // "address"; addressState 2 marks the activity's edit mode.
                bundle.putSerializable("addressmodel", mAddressLists.get(position));
                intent.putExtra("address", bundle);
                intent.putExtra("addressState", 2);//修改地址
                mContext.startActivity(intent);
            }
        });

        viewHolder.itemAddressDelete.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The custom layout is installed on the window after show(), replacing the
                // dialog's own content, and its buttons are then found through the window.
                final AlertDialog alert = new AlertDialog.Builder(mContext).create();
                alert.show();
                alert.getWindow().setContentView(R.layout.cart_delete_dialog);//此处显示自定义样式的view 可自定义弹出框的样式
                alert.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                alert.getWindow().findViewById(R.id.cart_delete_cancle).setOnClickListener(new OnClickListener() {//自定义主体表现方式，使用id进行查找即可

                    @Override
                    public void onClick(View v) {
                        alert.dismiss();
                    }
                });
                ((TextView)(alert.getWindow().findViewById(R.id.cart_delete_content))).setText("确定删除地址吗？");
                alert.getWindow().findViewById(R.id.cart_delete_confirm).setOnClickListener(new OnClickListener() {//自定义主体表现方式，使用id进行查找即可
                    @Override
                    public void onClick(View v) {
                        alert.dismiss();
                        // Default addresses are never deleted; a non-cancelable dialog is shown
                        // instead and dismissed 2000 ms later by a Handler on the current thread's
                        // looper.
                        if (mAddressLists.get(position).isDefault()) {
                            final Dialog dialog = new Login_MyDialog_Views(mContext, R.style.MyDialog);
                            dialog.setCancelable(false);
                            dialog.show();
                            new Login_MyDialog_Views(mContext, "默认收货地址不能删除", "fail");
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    dialog.dismiss();
                                }
                            }, 2000);
                        } else {
                            // The URL is root_url, "/", the delete_address path, then uid from the
                            // stored "loginid" value and addid from the model's id; the request
                            // runs asynchronously and both callbacks only log.
                            OkHttpUtils.post()
                                    .url(mContext.getString(R.string.root_url) + "/" +
                                            mContext.getString(R.string.delete_address)
                                            + "?uid=" + SpUtil.getStringValue(mContext, "loginid")
                                            + "&addid=" + mAddressLists.get(position).getId())
                                    .build()
                                    .execute(new StringCallback() {
                                        @Override
                                        public void onError(Call call, Exception e, int id) {
                                            Log.e(TAG, "e:" + e);
                                        }

                                        @Override
                                        public void onResponse(String response, int id) {
                                            Log.e(TAG, "response:" + response);
                                        }
                                    });
                            // The row is removed as soon as the request is started;
                            // notifyDataSetChanged rebinds the list, so every later row moves up
                            // one position.
                            mAddressLists.remove(position);
                            notifyDataSetChanged();
                            if (mAddressLists.isEmpty()) {
                                mDeleteAddress.modyfyUI();
                            }
                        }
                    }
                });

            }
        });

        // The current default row's box is disabled so it cannot be unchecked; only non-default
        // rows accept clicks.
        viewHolder.addressDefalt.setEnabled(!viewHolder.addressDefalt.isChecked());
        viewHolder.addressDefalt.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // CheckBox toggles its state before onClick runs, so isChecked is the new state:
                // checking disables the box and reports the position, unchecking re-enables it.
                if (viewHolder.addressDefalt.isChecked()) {
                    viewHolder.addressDefalt.setEnabled(false);
                    mDefaltAddress.modifyDefalt(position);
                } else {
                    viewHolder.addressDefalt.setEnabled(true);
                }

            }
        });
        return convertView;
    }

    /**
     * Caches one row's child views, created once per inflated row and reused through the view tag.
     */
    class ViewHolder {
        private TextView addressUserName;
        private TextView addressUserSex;
        private TextView addressUserPhoneNumber;
        private TextView itemAddressAddress;
        private CheckBox addressDefalt;
        private LinearLayout itemAddressEdit;
        private LinearLayout itemAddressDelete;
    }

    /**
     * Tag used for every log line written by the delete request callbacks.
     */
    public static final String TAG = "AddressListAdapter";
}
