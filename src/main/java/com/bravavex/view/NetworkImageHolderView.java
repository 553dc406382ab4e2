/*
 * Supplies page views for a ConvenientBanner: createView builds one SimpleDraweeView filling its
 * parent, and UpdateUI loads an image into it. Each holder keeps only the view from its latest
 * createView call, so createView must run before UpdateUI.
 */
package com.bravavex.view;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;

import com.bigkoo.convenientbanner.holder.Holder;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.bravavex.utils.MyApplication;
import com.bravavex.utils.StringIntercept;

public class NetworkImageHolderView implements Holder<String> {
    private SimpleDraweeView mDraweeView;
    @Override
    public View createView(Context context) {
        mDraweeView = new SimpleDraweeView(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        mDraweeView.setLayoutParams(params);//设置参数
        GenericDraweeHierarchy hierarchy = mDraweeView.getHierarchy();
        // FIT_XY scales width and height independently, so an image whose aspect ratio differs
        // from the view's is stretched.
        hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.FIT_XY);//拉伸模式
        return mDraweeView;
    }
    @Override
    public void UpdateUI(Context context, int position, String data) {
        // The address joins the application's image base URL, the name part StringIntercept takes
        // from data, the fixed "_800x800" suffix and the extension part it takes from data.
        Uri uri = Uri.parse(MyApplication.getInstance().getImageUrl() + StringIntercept.imgUrlName(data)+"_800x800"
                +StringIntercept.imgUrlExt(data));
        mDraweeView.setImageURI(uri);
    }
}
