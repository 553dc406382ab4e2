/*
 * Binds Evaluate reviews to rows of item_product_evaluate: reviewer avatar, mobile, date, a rating
 * icon, review text, a nine-image grid and a purchase line. Each getView call reads the entry at
 * the position and builds image URLs from the application's base image URL plus StringIntercept's
 * name and extension parts with a size suffix. It rebinds every shown view, so recycled rows keep
 * no stale data. The photo grid gets a NineGridViewClickAdapter of ImageInfo entries, each pairing
 * a 600x600 thumbnail URL with a 1000x1000 large URL.
 */
package com.bravavex.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.NineGridView;
import com.lzy.ninegrid.preview.NineGridViewClickAdapter;
import com.bravavex.R;
import com.bravavex.beans.Evaluate;
import com.bravavex.utils.MyApplication;
import com.bravavex.utils.StringIntercept;
import com.bravavex.utils.VerificationUtil;

import java.util.ArrayList;
import java.util.List;

public class EvaluateAdapter extends BaseAdapter {

    Context mContext;
    LayoutInflater mInflater;
    List<Evaluate> mEvaluates;
    public static final String TAG = "EvaluateAdapter";

    /**
     * The list is kept by reference; getCount, getItem and getView all read it, and the inflater
     * is created once here.
     */
    public EvaluateAdapter(Context mContext, List<Evaluate> mEvaluates){
        this.mContext = mContext;
        this.mEvaluates = mEvaluates;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return mEvaluates.size();
    }

    @Override
    public Object getItem(int i) {
        return mEvaluates.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // A fresh row has its seven views looked up once and cached in the tag; a recycled row
        // reuses them.
        if(view == null){
            view = mInflater.inflate(R.layout.item_product_evaluate,null);
            viewHolder = new ViewHolder();
            viewHolder.itemEvaluateHead = (SimpleDraweeView) view.findViewById(R.id.item_evaluate_head);
            viewHolder.itemEvaluatePhone = (TextView) view.findViewById(R.id.item_evaluate_phone);
            viewHolder.itemEvaluateDate = (TextView) view.findViewById(R.id.item_evaluate_date);
            viewHolder.itemEvaluateType = (ImageView) view.findViewById(R.id.item_evaluate_type);
            viewHolder.itemEvaluateContent = (TextView) view.findViewById(R.id.item_evaluate_content);
            viewHolder.itemEvaluateBuy = (TextView) view.findViewById(R.id.item_evaluate_buy);
            viewHolder.itemProductGridview = (NineGridView) view.findViewById(R.id.item_product_gridview);
            view.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) view.getTag();
        }
        // The avatar is loaded only when a head image is present. Otherwise the image is
        // cleared so the default placeholder shows.
        if(mEvaluates.get(i).getHeadImg() != null){
            String headUrl = mEvaluates.get(i).getHeadImg();
            viewHolder.itemEvaluateHead.setImageURI(Uri.parse(MyApplication.getInstance().getImageUrl() + StringIntercept.imgUrlName(headUrl) + "_400x400"
                    + StringIntercept.imgUrlExt(headUrl)));
        }else{
            viewHolder.itemEvaluateHead.setImageURI((Uri) null);
        }
        viewHolder.itemEvaluatePhone.setText(mEvaluates.get(i).getMobile());
        viewHolder.itemEvaluateDate.setText(VerificationUtil.checkDate(mEvaluates.get(i).getUpdateTime()));
        // Rating codes map to icons: 5 shows good, 3 medium and 1 bad, and any other code falls
        // back to the good icon, so every branch sets an image and a recycled row never keeps an
        // earlier rating.
        if(mEvaluates.get(i).getType() == 5){
            viewHolder.itemEvaluateType.setImageResource(R.drawable.item_detail_evaluation_good);
        }else if(mEvaluates.get(i).getType() == 3){
            viewHolder.itemEvaluateType.setImageResource(R.drawable.item_detail_evaluation_medium);
        }else if(mEvaluates.get(i).getType() == 1){
            viewHolder.itemEvaluateType.setImageResource(R.drawable.item_detail_evaluation_bad);
        }else{
            viewHolder.itemEvaluateType.setImageResource(R.drawable.item_detail_evaluation_good);
        }

        viewHolder.itemEvaluateContent.setText(mEvaluates.get(i).getContent());

        // When this test matches, the grid is hidden. With a null list the loop is skipped and the
        // grid still gets an empty adapter, which clears photos a recycled row showed.
        if(mEvaluates.get(i).getEvaluateImgs() == null || mEvaluates.get(i).getEvaluateImgs().equals(" ")){
            viewHolder.itemProductGridview.setVisibility(View.GONE);
            final List<String> picUrl = new ArrayList<>();
            List<ImageInfo> imageInfo = new ArrayList<>();
            if(mEvaluates.get(i).getEvaluateImgs() != null){
                // Each URL yields a thumbnail and a large image from the same name and extension
                // parts, differing only in the size suffix.
                for(String url: mEvaluates.get(i).getEvaluateImgs()){
                    ImageInfo info = new ImageInfo();
                    info.setThumbnailUrl(MyApplication.getInstance().getImageUrl() + StringIntercept.imgUrlName(url) + "_600x600"
                            + StringIntercept.imgUrlExt(url));
                    info.setBigImageUrl(MyApplication.getInstance().getImageUrl() + StringIntercept.imgUrlName(url) + "_1000x1000"
                            + StringIntercept.imgUrlExt(url));
                    imageInfo.add(info);
                }
            }
            viewHolder.itemProductGridview.setAdapter(new NineGridViewClickAdapter(mContext, imageInfo));
        }else{
            // Otherwise the grid is shown and each URL becomes one ImageInfo in list order; the
            // grid adapter is replaced on every bind.
            viewHolder.itemProductGridview.setVisibility(View.VISIBLE);
            new GridAdapter(mContext, mEvaluates.get(i).getEvaluateImgs());
            List<ImageInfo> imageInfo = new ArrayList<>();
            for(String url: mEvaluates.get(i).getEvaluateImgs()){
                ImageInfo info = new ImageInfo();
                info.setThumbnailUrl(MyApplication.getInstance().getImageUrl() + StringIntercept.imgUrlName(url) + "_600x600"
                        + StringIntercept.imgUrlExt(url));
                info.setBigImageUrl(MyApplication.getInstance().getImageUrl() + StringIntercept.imgUrlName(url) + "_1000x1000"
                        + StringIntercept.imgUrlExt(url));
                imageInfo.add(info);
            }
            viewHolder.itemProductGridview.setAdapter(new NineGridViewClickAdapter(mContext, imageInfo));
        }


        // The line reads as a purchase-date label with the order time formatted by
        // VerificationUtil.checkDate, then a specification label with the spec value; a null spec
        // value prints as the text null.
        viewHolder.itemEvaluateBuy.setText("购买日期：" + VerificationUtil.checkDate(mEvaluates.get(i).getOrderTime()) + "  规格：" + mEvaluates.get(i).getSpecValue());
        return view;
    }

    class ViewHolder{
        private SimpleDraweeView itemEvaluateHead;
        private TextView itemEvaluatePhone;
        private TextView itemEvaluateDate;
        private ImageView itemEvaluateType;
        private TextView itemEvaluateContent;
        private NineGridView itemProductGridview;
        private TextView itemEvaluateBuy;
        private LinearLayout itemEvaluateContainer;
    }
}
