package com.bravavex.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.bravavex.R;
import com.bravavex.beans.FullProduct;
import com.bravavex.beans.ProductDetail;
import com.bravavex.beans.ProductsByUseClass;
import com.bravavex.beans.SimpleProduct;
import com.bravavex.utils.MyApplication;
import com.bravavex.utils.NetWorkUtil;
import com.bravavex.utils.SpUtil;
import com.bravavex.utils.StringIntercept;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 商品页：显示参数中传入的商品（"simpleproduct" 按其id加载，或 "productsByUseClass"），点击详情时回调宿主切换到详情页
 */
public class CommodityFragment extends Fragment {

    /**
     * 跳转至详情Fragment
     */
    public interface CommodityListener {
        void setFragment();
    }

    /**
     * 无动画切换至详情Fragment
     */
    public interface SetPosition {
        void setPosition(int position);
    }

    View view;
    SimpleDraweeView mImageView;
    TextView mTitle, mPrice, mDetails, mMore;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_commodity, container, false);
        mImageView = (SimpleDraweeView) view.findViewById(R.id.commodity_image);
        mTitle = (TextView) view.findViewById(R.id.commodity_title);
        mPrice = (TextView) view.findViewById(R.id.commodity_price);
        mDetails = (TextView) view.findViewById(R.id.commodity_details);
        mMore = (TextView) view.findViewById(R.id.commodity_more);

        if (getArguments() != null) {
            SimpleProduct simpleProduct = (SimpleProduct) getArguments().getSerializable("simpleproduct");
            ProductsByUseClass productsByUseClass = (ProductsByUseClass) getArguments().getSerializable("productsByUseClass");
            if (simpleProduct != null) {
                show(simpleProduct.getDefaultPicture(), simpleProduct.getTitle(), simpleProduct.getPrice());
                OkHttpUtils.get().url(getString(R.string.root_url) + getString(R.string.Description)).addParams("id", simpleProduct.getId())
                        .addParams("userid", SpUtil.getStringValue(getContext(), "loginid"))
                        .build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        JsonObject object = NetWorkUtil.sObject(response);
                        if (object.getAsJsonPrimitive("Code").getAsInt() == 0) {
                            FullProduct fullProduct = new Gson().fromJson(object.get("Data"), FullProduct.class);
                            ProductDetail product = fullProduct.getSpecs().getListProduct().get(0);
                            show(product.getProductImgs().isEmpty() ? null : product.getProductImgs().get(0), fullProduct.getTitle(), product.getPrice());
                        }
                    }
                });
            } else if (productsByUseClass != null) {
                show(productsByUseClass.getDefaultPicture(), productsByUseClass.getTitle(), productsByUseClass.getMinPrice());
            }
        }

        mDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((CommodityListener) getActivity()).setFragment();
            }
        });
        mMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((SetPosition) getActivity()).setPosition(1);
            }
        });
        return view;
    }

    /**
     * 图片、名称和价格；缺少的项保持布局默认
     */
    private void show(String picture, String title, Double price) {
        if (picture != null) {
            mImageView.setImageURI(Uri.parse(MyApplication.getInstance().getImageUrl()
                    + StringIntercept.imgUrlName(picture) + "_800x800" + StringIntercept.imgUrlExt(picture)));
        }
        mTitle.setText(title);
        if (price != null) {
            mPrice.setText("¥" + StringIntercept.priceInteger(price) + StringIntercept.priceDecimal(price));
        }
    }
}
