/*
 * Binds a list of collected shops to ListView rows. Each getView call inflates a row or reuses a
 * recycled one, caches the row's child views in a ViewHolder stored as the row's tag, and then
 * fills the row from the BuyerCollectShop at that position: logo, name, rating text, collect
 * count, one of two stamp layouts and five rating icons. The adapter reads the caller's list
 * directly on every call, so the caller must call notifyDataSetChanged after changing that list.
 */
package com.bravavex.adapter;

import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravavex.R;
import com.bravavex.beans.BuyerCollectShop;
import com.bravavex.utils.MyApplication;
import com.bravavex.utils.StringIntercept;

import java.util.List;

public class ShopFragmentAdapter extends BaseAdapter {


    /**
     * Backing data, held by reference rather than copied; getCount, getItem and getView all index
     * straight into it.
     */
    List<BuyerCollectShop> mList;

    Context mContext;

    /**
     * Created once from the context in the constructor and reused for every row inflation.
     */
    LayoutInflater mInflater;

    public ShopFragmentAdapter(Context context, List<BuyerCollectShop> list) {

        mList = list;

        mContext = context;

        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    /**
     * Uses the position itself as the id, so an id follows its position and not its shop when the
     * list changes.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Every view in the holder is set again on each call, because a recycled convertView still
     * shows the values of the shop it last displayed.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {


        ViewHolder viewHolder;


        if (convertView == null) {

            // Inflated without a parent, so the layout root's own layout params are not resolved
            // against the ListView.
            convertView = mInflater.inflate(R.layout.shopdpitem, null);

            viewHolder = new ViewHolder();

            viewHolder.imageView = (ImageView) convertView.findViewById(R.id.shopitem_ImageView);
            viewHolder.textView1 = (TextView) convertView.findViewById(R.id.shopitem_textView1);
            viewHolder.textView2 = (TextView) convertView.findViewById(R.id.shopitem_textView2);
            viewHolder.textView4 = (TextView) convertView.findViewById(R.id.shopitem_textView4);
            viewHolder.mImageViewLove1 = (ImageView) convertView.findViewById(R.id.shopitem_spImageView1);
            viewHolder.mImageViewLove2 = (ImageView) convertView.findViewById(R.id.shopitem_spImageView2);
            viewHolder.mImageViewLove3 = (ImageView) convertView.findViewById(R.id.shopitem_spImageView3);
            viewHolder.mImageViewLove4 = (ImageView) convertView.findViewById(R.id.shopitem_spImageView4);
            viewHolder.mImageViewLove5 = (ImageView) convertView.findViewById(R.id.shopitem_spImageView5);
            viewHolder.mLinearLayout1 = (LinearLayout) convertView.findViewById(R.id.shopitem_home_list_stamp1);
            viewHolder.mLinearLayout2 = (LinearLayout) convertView.findViewById(R.id.shopitem_home_list_stamp2);


            // Storing the holder as the tag means the findViewById lookups run only once for each
            // inflated row.
            convertView.setTag(viewHolder);

        } else {

            viewHolder = (ViewHolder) convertView.getTag();
        }
        Log.e("helll", mList.get(position).toString());
        // A position outside the list's range makes get throw, so positions must come from the
        // range that getCount reports.
        BuyerCollectShop myData = mList.get(position);
        String imgUrl = mList.get(position).getShopLogo();
        // An empty logo clears the image view, so a recycled row does not keep the previous logo.
        if (!imgUrl.isEmpty()) {
            viewHolder.imageView.setImageURI(Uri.parse(MyApplication.getInstance().getImageUrl() + StringIntercept.imgUrlName(imgUrl) +
                    "_400x400" + StringIntercept.imgUrlExt(imgUrl)));
        } else {
            viewHolder.imageView.setImageURI((Uri) null);
        }
        viewHolder.textView1.setText(myData.getShopName());

        // The same raw rate drives both the rating text and the icon bands below. The text shows
        // it divided by 10, so 85.0 is shown as 8.5.
        Double goodReputation = mList.get(position).getShopGoodEvaRate();
        viewHolder.textView2.setText("" + (goodReputation / 10));
        // The collect count passes through StringIntercept.priceInteger before it is shown.
        viewHolder.textView4.setText(StringIntercept.priceInteger(mList.get(position).getCollectNum()));


        // The two stamp layouts exclude each other. An online shop shows only mLinearLayout2, and
        // any other shop shows only mLinearLayout1.
        if (mList.get(position).isOnlineShop()) {
            viewHolder.mLinearLayout1.setVisibility(View.GONE);
        } else {
            viewHolder.mLinearLayout1.setVisibility(View.VISIBLE);
        }


        if (mList.get(position).isOnlineShop()) {
            viewHolder.mLinearLayout2.setVisibility(View.VISIBLE);
        } else {
            viewHolder.mLinearLayout2.setVisibility(View.GONE);
        }

        //解析shopGoodEvaRate看是几颗星 判断一下
        if (goodReputation <= 20) {
            // Chooses the five icons in 20-point bands of the raw rate. Up to 20 shows one
            // my_home_collectgoods icon and four item_love icons, up to 40 shows two, up to 60
            // three, up to 80 four, and anything above 80 shows all five. For example, 55.0 falls
            // in the 60 band and shows three, while 0 or a negative rate still shows one.
            viewHolder.mImageViewLove1.setImageDrawable(convertView.getResources().getDrawable(R.drawable.my_home_collectgoods));
            viewHolder.mImageViewLove2.setImageDrawable(convertView.getResources().getDrawable(R.drawable.item_love));
            viewHolder.mImageViewLove3.setImageDrawable(convertView.getResources().getDrawable(R.drawable.item_love));
            viewHolder.mImageViewLove4.setImageDrawable(convertView.getResources().getDrawable(R.drawable.item_love));
            viewHolder.mImageViewLove5.setImageDrawable(convertView.getResources().getDrawable(R.drawable.item_love));
        } else if (goodReputation <= 40) {
            viewHolder.mImageViewLove1.setImageDrawable(convertView.getResources().getDrawable(R.drawable.my_home_collectgoods));
            viewHolder.mImageViewLove2.setImageDrawable(convertView.getResources().getDrawable(R.drawable.my_home_collectgoods));
            viewHolder.mImageViewLove3.setImageDrawable(convertView.getResources().getDrawable(R.drawable.item_love));
            viewHolder.mImageViewLove4.setImageDrawable(convertView.getResources().getDrawable(R.drawable.item_love));
            viewHolder.mImageViewLove5.setImageDrawable(convertView.getResources().getDrawable(R.drawable.item_love));
        } else if (goodReputation <= 60) {
            viewHolder.mImageViewLove1.setImageDrawable(convertView.getResources().getDrawable(R.drawable.my_home_collectgoods));
            viewHolder.mImageViewLove2.setImageDrawable(convertView.getResources().getDrawable(R.drawable.my_home_collectgoods));
            viewHolder.mImageViewLove3.setImageDrawable(convertView.getResources().getDrawable(R.drawable.my_home_collectgoods));
            viewHolder.mImageViewLove4.setImageDrawable(convertView.getResources().getDrawable(R.drawable.item_love));
            viewHolder.mImageViewLove5.setImageDrawable(convertView.getResources().getDrawable(R.drawable.item_love));
        } else if (goodReputation <= 80) {
            viewHolder.mImageViewLove1.setImageDrawable(convertView.getResources().getDrawable(R.drawable.my_home_collectgoods));
            viewHolder.mImageViewLove2.setImageDrawable(convertView.getResources().getDrawable(R.drawable.my_home_collectgoods));
            viewHolder.mImageViewLove3.setImageDrawable(convertView.getResources().getDrawable(R.drawable.my_home_collectgoods));
            viewHolder.mImageViewLove4.setImageDrawable(convertView.getResources().getDrawable(R.drawable.my_home_collectgoods));
            viewHolder.mImageViewLove5.setImageDrawable(convertView.getResources().getDrawable(R.drawable.item_love));
        } else {
            viewHolder.mImageViewLove1.setImageDrawable(convertView.getResources().getDrawable(R.drawable.my_home_collectgoods));
            viewHolder.mImageViewLove2.setImageDrawable(convertView.getResources().getDrawable(R.drawable.my_home_collectgoods));
            viewHolder.mImageViewLove3.setImageDrawable(convertView.getResources().getDrawable(R.drawable.my_home_collectgoods));
            viewHolder.mImageViewLove4.setImageDrawable(convertView.getResources().getDrawable(R.drawable.my_home_collectgoods));
            viewHolder.mImageViewLove5.setImageDrawable(convertView.getResources().getDrawable(R.drawable.my_home_collectgoods));

        }


        return convertView;

    }


    /**
     * Per-row cache of the child views, kept in the row's tag.
     */
    class ViewHolder {
        ImageView imageView;
        TextView textView1;
        TextView textView2;
        TextView textView3;
        TextView textView4;
        TextView textView5;
        TextView textView6;
        ImageView mImageViewLove1;
        ImageView mImageViewLove2;
        ImageView mImageViewLove3;
        ImageView mImageViewLove4;
        ImageView mImageViewLove5;
        LinearLayout mLinearLayout1;
        LinearLayout mLinearLayout2;
    }
}
