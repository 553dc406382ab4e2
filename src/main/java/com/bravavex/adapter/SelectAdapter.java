/*
 * Shows saved delivery addresses as item_select_address rows, each with the consignee name, the
 * mobile number and the full address. The sex view in the layout is hidden on every row. Rows are
 * recycled through a ViewHolder kept in the view tag. The caller's list is read directly for the
 * count and for each row.
 */
package com.bravavex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bravavex.R;
import com.bravavex.beans.AddressModel;

import java.util.List;

public class SelectAdapter extends BaseAdapter {
    private List<AddressModel> mAddressModels;
    private Context mContext;
    private LayoutInflater mInflater;

    /**
     * Keeps the four text views of one row so that recycled rows skip the lookups.
     */
    class ViewHolder {
        private TextView selectAddressUserName;
        private TextView selectAddressUserSex;
        private TextView selectAddressUserPhoneNumber;
        private TextView itemSelectAddressAddress;
    }

    public SelectAdapter(List<AddressModel> addressModels, Context context) {
        mAddressModels = addressModels;
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return mAddressModels.size();
    }

    @Override
    public Object getItem(int position) {
        return mAddressModels.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {


        ViewHolder holder;
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = mInflater.inflate(R.layout.item_select_address, null);
            holder = new ViewHolder();
            holder.selectAddressUserName = convertView.findViewById(R.id.select_address_user_name);
            holder.selectAddressUserSex = convertView.findViewById(R.id.select_address_user_sex);
            holder.selectAddressUserPhoneNumber = convertView.findViewById(R.id.select_address_user_phone_number);
            holder.itemSelectAddressAddress = convertView.findViewById(R.id.item_select_address_address);
            convertView.setTag(holder);
        }

        holder.selectAddressUserName.setText(mAddressModels.get(position).getConsignee());
        // Set on each bind rather than only at inflation, so the view is hidden on recycled rows
        // as well.
        holder.selectAddressUserSex.setVisibility(View.GONE);
        holder.selectAddressUserPhoneNumber.setText(mAddressModels.get(position).getMobile());
        // The four parts are joined with no separator: province A, city B, district C and address
        // D display as ABCD. A null part appears as the text null because of string concatenation.
        holder.itemSelectAddressAddress.setText((mAddressModels.get(position).getProvinceName() + mAddressModels.get(position).getCityName() + mAddressModels.get(position).getDistrictName() + mAddressModels.get(position).getAddressName()));

        return convertView;
    }
}
