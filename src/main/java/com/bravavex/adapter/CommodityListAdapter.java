/*
 * Binds a list of CartInfo entries to rows inflated from item_commodity_list, each showing a
 * product image, title, quantity and a price split into integer and decimal parts. getCount,
 * getItem and getView all read positions straight from the list passed to the constructor, and a
 * row's position doubles as its item id. getView inflates a row only when no recycled view is
 * offered and caches its child views in a ViewHolder stored as the row's tag. It then rebinds the
 * image, title, quantity and price fields on every call, so reused rows pick up the new entry.
 */
package com.bravavex.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.bravavex.R;
import com.bravavex.beans.CartInfo;
import com.bravavex.utils.MyApplication;
import com.bravavex.utils.StringIntercept;

import java.util.List;

public class CommodityListAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater mInflater;
    private List<CartInfo> mProductList;

    /**
     * The list is stored as given, not copied, and the inflater is derived once from the context
     * for every later getView call.
     */
    public CommodityListAdapter(List<CartInfo> mProductList, Context mContext){
        this.mProductList = mProductList;
        this.mContext = mContext;
        mInflater = LayoutInflater.from(this.mContext);
    }

    @Override
    public int getCount() {
        return mProductList.size();
    }

    @Override
    public Object getItem(int i) {
        return mProductList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is the position itself, so a row's id changes whenever entries are inserted or
        // removed ahead of it.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // Lookups by id happen only for a fresh row; a recycled view already carries its holder in
        // the tag, which is why setTag must follow the lookups.
        if(view == null){
            view = mInflater.inflate(R.layout.item_commodity_list,null);
            holder = new ViewHolder();
            holder.commodityListProductImage = (SimpleDraweeView) view.findViewById(R.id.commodity_list_product_image);
            holder.commodityListProductName = (TextView) view.findViewById(R.id.commodity_list_product_name);
            holder.commodityListProductAmount = (TextView) view.findViewById(R.id.commodity_list_product_amount);
            holder.commodityListUnit = (TextView) view.findViewById(R.id.commodity_list_unit);
            holder.commodityListInteger = (TextView) view.findViewById(R.id.commodity_list_integer);
            holder.commodityListDecimal = (TextView) view.findViewById(R.id.commodity_list_decimal);
            holder.commodityListNum = (TextView) view.findViewById(R.id.commodity_list_num);
            holder.commodityListBuy = (RelativeLayout) view.findViewById(R.id.commodity_list_buy);
            holder.commodityListFull = (RelativeLayout) view.findViewById(R.id.commodity_list_full);
            holder.commodityListFullContent = (TextView) view.findViewById(R.id.commodity_list_full_content);
            view.setTag(holder);
        }else{
            holder = (ViewHolder) view.getTag();
        }

        // The image URI is built from four pieces in order: the application's base image URL, the
        // name part StringIntercept takes from getProductImg, the size suffix _400x400, and the
        // extension part.
        holder.commodityListProductImage.setImageURI(Uri.parse(MyApplication.getInstance().getImageUrl() +
                StringIntercept.imgUrlName(mProductList.get(i).getProductImg()) + "_" + "400x400"
                + StringIntercept.imgUrlExt(mProductList.get(i).getProductImg())));
        holder.commodityListProductName.setText(mProductList.get(i).getProductTitle());
        // Concatenating with an empty string hands setText a String, so the int quantity is not
        // read as a string resource id; the same quantity appears again below with a × prefix.
        holder.commodityListProductAmount.setText("" + mProductList.get(i).getProductNum());
        holder.commodityListInteger.setText(StringIntercept.priceInteger(mProductList.get(i).getProductPrice()));
        holder.commodityListDecimal.setText(StringIntercept.priceDecimal(mProductList.get(i).getProductPrice()));
        holder.commodityListNum.setText("×" + mProductList.get(i).getProductNum());


        return view;
    }

    public class ViewHolder{
        private SimpleDraweeView commodityListProductImage;
        private TextView commodityListProductName;
        private TextView commodityListProductAmount;
        private TextView commodityListUnit;
        private TextView commodityListInteger;
        private TextView commodityListDecimal;
        private TextView commodityListNum;
        private RelativeLayout commodityListBuy;
        private RelativeLayout commodityListFull;
        private TextView commodityListFullContent;
    }
}
