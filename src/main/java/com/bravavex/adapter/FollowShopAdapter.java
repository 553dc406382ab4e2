/*
 * Lists the shops a buyer follows, one followshop row per BuyerCollectShop: logo, name,
 * good-rating score, follower count, an online or offline stamp and a five-heart rating. The
 * hosting context must implement CancelAttentionShop, because the constructor casts it. Tapping a
 * row's cancel area opens a confirmation dialog, and confirming hands the row position and shop id
 * to the host's cancelShop; the adapter itself does not change mList. getView inflates rows once
 * and caches views in a ViewHolder tag, then re-sets text, stamps, hearts and the click listener
 * on every bind.
 */
package com.bravavex.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bravavex.R;
import com.bravavex.beans.BuyerCollectShop;
import com.bravavex.utils.MyApplication;
import com.bravavex.utils.StringIntercept;

import java.util.List;

public class FollowShopAdapter extends BaseAdapter{
    List<BuyerCollectShop> mList;
    Context mContext;
    LayoutInflater mInflater;
    CancelAttentionShop mCancelAttentionShop;
    public FollowShopAdapter(Context context,List<BuyerCollectShop> list){
        this.mList = list;
        this.mContext = context;
        mInflater = LayoutInflater.from(this.mContext);
        // The cast happens here, so a context that does not implement CancelAttentionShop fails
        // with ClassCastException at construction rather than at the first tap.
        mCancelAttentionShop = (CancelAttentionShop) context;
    }


    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if(convertView==null){
            convertView = mInflater.inflate(R.layout.followshop, null, false);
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
            viewHolder.cancelAttention = (RelativeLayout) convertView.findViewById(R.id.cancel_Attention);
            viewHolder.mLinearLayout1 = (LinearLayout) convertView.findViewById(R.id.shopitem_home_list_stamp1);
            viewHolder.mLinearLayout2 = (LinearLayout) convertView.findViewById(R.id.shopitem_home_list_stamp2);
            convertView.setTag(viewHolder);
        }else {
            viewHolder =(ViewHolder) convertView.getTag();
        }

        final BuyerCollectShop myData = mList.get(position);
        String imgUrl = mList.get(position).getShopLogo();
        // An empty logo clears the image, and a null logo throws. The logo URL uses the 400x400
        // suffix.
        if (!(imgUrl.isEmpty())){
            viewHolder.imageView.setImageURI(Uri.parse(MyApplication.getInstance().getImageUrl() +
                    StringIntercept.imgUrlName(imgUrl) + "_" + "400x400"
                    + StringIntercept.imgUrlExt(imgUrl)));
        } else {
            viewHolder.imageView.setImageURI((Uri) null);
        }
        viewHolder.textView1.setText(myData.getShopName());
        // The rate is divided by 10 for display, so 95.0 shows as 9.5 and 100.0 as 10.0; a null
        // rate throws when unboxed.
        Double goodReputation = mList.get(position).getShopGoodEvaRate();
        viewHolder.textView2.setText(goodReputation/10+"");
        // The follower count is formatted by priceInteger, the helper the other adapters use for
        // integer price parts.
        viewHolder.textView4.setText(StringIntercept.priceInteger(mList.get(position).getCollectNum()));
        // Both stamps are set on every bind: an online shop hides the first and shows the second,
        // and an offline one does the reverse. Exactly one shows, and recycled rows lose the old
        // state.
        if(mList.get(position).isOnlineShop()){
            viewHolder.mLinearLayout1.setVisibility(View.GONE);
        }else {
            viewHolder.mLinearLayout1.setVisibility(View.VISIBLE);
        }
        if(mList.get(position).isOnlineShop()){
            viewHolder.mLinearLayout2.setVisibility(View.VISIBLE);
        }else {
            viewHolder.mLinearLayout2.setVisibility(View.GONE);
        }
        // A new listener replaces the old one on each bind, so it captures this row's final
        // position rather than the position the recycled view first had.
        viewHolder.cancelAttention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // show must come before setContentView, because AlertDialog builds its own content
                // when first shown and would replace a custom layout set earlier.
                final AlertDialog alert=new AlertDialog.Builder(mContext).create();
                alert.show();
                alert.getWindow().setContentView(R.layout.cart_delete_dialog);
                TextView cartDeleteContent = (TextView) alert.getWindow().findViewById(R.id.cart_delete_content);
                // The prompt asks the user to confirm unfollowing the shop.
                cartDeleteContent.setText("确认取消关注的店铺吗？");
                // A transparent window background leaves only the custom layout's own drawing
                // visible around the dialog.
                alert.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                View delete_cancle = alert.getWindow().findViewById(R.id.cart_delete_cancle);
                delete_cancle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Cancel only closes the dialog; cancelShop is not called.
                        alert.dismiss();
                    }
                });
                // The buttons are looked up on the dialog window, which holds the custom layout
                // after setContentView.
                View delete_confirm = alert
                        .getWindow().findViewById(R.id.cart_delete_confirm);
                delete_confirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog closes before the callback, and the shop id is read from
                        // mList at click time using the captured position.
                        alert.dismiss();
                        mCancelAttentionShop.cancelShop(position,mList.get(position).getShopId());
                    }
                });
            }
        });
        // The rate maps to 0–5 filled hearts (my_home_collectgoods) in bands of 20. For example,
        // 0–20 gives one and above 80 up to 100 gives five. The rest use item_love.
        if(0<= goodReputation&&goodReputation<=20){

            // The lowest band fills only the first heart, and 0 itself falls in it, so a shop with
            // no good ratings still shows one filled heart.
            viewHolder.mImageViewLove1.setImageDrawable(convertView.getResources().getDrawable(R.drawable.my_home_collectgoods));
            viewHolder.mImageViewLove2.setImageDrawable(convertView.getResources().getDrawable(R.drawable.item_love));
            viewHolder.mImageViewLove3.setImageDrawable(convertView.getResources().getDrawable(R.drawable.item_love));
            viewHolder.mImageViewLove4.setImageDrawable(convertView.getResources().getDrawable(R.drawable.item_love));
            viewHolder.mImageViewLove5.setImageDrawable(convertView.getResources().getDrawable(R.drawable.item_love));
        }else if(20< goodReputation&&goodReputation<=40){
            viewHolder.mImageViewLove1.setImageDrawable(convertView.getResources().getDrawable(R.drawable.my_home_collectgoods));
            viewHolder.mImageViewLove2.setImageDrawable(convertView.getResources().getDrawable(R.drawable.my_home_collectgoods));
            viewHolder.mImageViewLove3.setImageDrawable(convertView.getResources().getDrawable(R.drawable.item_love));
            viewHolder.mImageViewLove4.setImageDrawable(convertView.getResources().getDrawable(R.drawable.item_love));
            viewHolder.mImageViewLove5.setImageDrawable(convertView.getResources().getDrawable(R.drawable.item_love));
        }else if(40< goodReputation&&goodReputation<=60){
            viewHolder.mImageViewLove1.setImageDrawable(convertView.getResources().getDrawable(R.drawable.my_home_collectgoods));
            viewHolder.mImageViewLove2.setImageDrawable(convertView.getResources().getDrawable(R.drawable.my_home_collectgoods));
            viewHolder.mImageViewLove3.setImageDrawable(convertView.getResources().getDrawable(R.drawable.my_home_collectgoods));
            viewHolder.mImageViewLove4.setImageDrawable(convertView.getResources().getDrawable(R.drawable.item_love));
            viewHolder.mImageViewLove5.setImageDrawable(convertView.getResources().getDrawable(R.drawable.item_love));
        }else if(60< goodReputation&&goodReputation<=80){
            viewHolder.mImageViewLove1.setImageDrawable(convertView.getResources().getDrawable(R.drawable.my_home_collectgoods));
            viewHolder.mImageViewLove2.setImageDrawable(convertView.getResources().getDrawable(R.drawable.my_home_collectgoods));
            viewHolder.mImageViewLove3.setImageDrawable(convertView.getResources().getDrawable(R.drawable.my_home_collectgoods));
            viewHolder.mImageViewLove4.setImageDrawable(convertView.getResources().getDrawable(R.drawable.my_home_collectgoods));
            viewHolder.mImageViewLove5.setImageDrawable(convertView.getResources().getDrawable(R.drawable.item_love));
        }else if(80< goodReputation&&goodReputation<=100){
            viewHolder.mImageViewLove1.setImageDrawable(convertView.getResources().getDrawable(R.drawable.my_home_collectgoods));
            viewHolder.mImageViewLove2.setImageDrawable(convertView.getResources().getDrawable(R.drawable.my_home_collectgoods));
            viewHolder.mImageViewLove3.setImageDrawable(convertView.getResources().getDrawable(R.drawable.my_home_collectgoods));
            viewHolder.mImageViewLove4.setImageDrawable(convertView.getResources().getDrawable(R.drawable.my_home_collectgoods));
            viewHolder.mImageViewLove5.setImageDrawable(convertView.getResources().getDrawable(R.drawable.my_home_collectgoods));
        }


        return convertView;
    }
    /**
     * Implemented by the hosting context; it receives the tapped row's position and that shop's id
     * after the user confirms.
     */
    public interface CancelAttentionShop{
        public void cancelShop(int position,String shopId);
    }

    class ViewHolder{
        ImageView imageView;
        TextView textView1,textView2,textView3,textView4,textView5,textView6;

        LinearLayout mLinearLayout1,mLinearLayout2;
        RelativeLayout cancelAttention;
        ImageView mImageViewLove1,mImageViewLove2,mImageViewLove3,mImageViewLove4,mImageViewLove5;
    }
}
