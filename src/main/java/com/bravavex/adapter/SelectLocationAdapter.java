/*
 * Lists location results as item_select_location rows, each with a location name and a shortened
 * detail address. The image on each row is hidden or left as inflated depending on a flag set in
 * the constructor. Rows are recycled through a ViewHolder stored in the view tag.
 */
package com.bravavex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravavex.R;
import com.bravavex.beans.LocationInfo;

import java.util.List;

public class SelectLocationAdapter extends BaseAdapter {
    private List<LocationInfo> mLocationInfos;
    private Context mContext;
    private LayoutInflater mInflater;
    private int flag;//0 hides the item image

    class ViewHolder {
        private ImageView itemSelectImage;
        private TextView itemSelectLocation;
        private TextView itemSelectDetailLocation;
    }

    public SelectLocationAdapter(List<LocationInfo> locationInfos, Context context, int flag) {
        mLocationInfos = locationInfos;
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        this.flag = flag;
    }

    @Override
    public int getCount() {
        return mLocationInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return mLocationInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_select_location, null);
            holder.itemSelectImage = convertView.findViewById(R.id.item_select_image);
            holder.itemSelectLocation = convertView.findViewById(R.id.item_select_location);
            holder.itemSelectDetailLocation = convertView.findViewById(R.id.item_select_detail_location);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Adding 1 to lastIndexOf starts the substring just after the last 市. For A市B the text
        // becomes B. With no 市 the index is -1, the start becomes 0 and the whole detail address
        // is kept.
        String lo = mLocationInfos.get(position).getDetailLoc().substring(mLocationInfos.get(position).getDetailLoc().lastIndexOf("市") + 1);

        // Only the flag-0 branch changes the image. Because flag is set once in the constructor,
        // recycled rows never mix the two modes. Both branches set the same two texts.
        if (flag == 0) {

            holder.itemSelectImage.setVisibility(View.GONE);
            holder.itemSelectLocation.setText(mLocationInfos.get(position).getLoacation());
            holder.itemSelectDetailLocation.setText(lo);

        } else {

            holder.itemSelectLocation.setText(mLocationInfos.get(position).getLoacation());
            holder.itemSelectDetailLocation.setText(lo);

        }

        return convertView;
    }
}
