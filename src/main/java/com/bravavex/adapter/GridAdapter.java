/*
 * Feeds image paths to the NineGridAdapter base class. Each list entry becomes a center-cropped
 * SimpleDraweeView that loads the 400x400 variant of the picture from the application's image base
 * address.
 */
package com.bravavex.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.bravavex.utils.MyApplication;
import com.bravavex.utils.StringIntercept;
import com.w4lle.library.NineGridAdapter;

import java.util.List;

/**
 * 九宫格适配器
 */
public class GridAdapter extends NineGridAdapter {

    private Context mContext;
    private List<String> urlList;
    private LayoutInflater mInflater;

    public GridAdapter(Context context, List<String> urlList) {
        super(context, urlList);
        this.mContext = context;
        this.urlList = urlList;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        // Counts the list kept by this class, which is the same object handed to the superclass
        // constructor.
        return urlList.size();
    }


    @Override
    public String getUrl(int positopn) {
        // A null entry in the list gives a null URL, and getView then clears the image.
        return getItem(positopn) == null ? null : (String) getItem(positopn);
    }

    @Override
    public Object getItem(int i) {
        return urlList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView) {
        SimpleDraweeView iv;

        // A recycled view is reused only when it is already a SimpleDraweeView. Any other view
        // gets a new drawee, and that drawee is returned as the cell.
        if (convertView != null && convertView instanceof SimpleDraweeView) {
            iv = (SimpleDraweeView) convertView;
        } else {
            iv = new SimpleDraweeView(mContext);
        }

        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        iv.setBackgroundColor(context.getResources().getColor(android.R.color.transparent));

        String url = getUrl(i);
        // Both null and empty URLs clear the image, so no request is built from an empty path.
        if (url != null && !url.isEmpty()){
            // The address is built as image base, then name, then "_400x400", then extension, the
            // same way the other adapters build it. A path split into "p" and ".png" requests
            // "p_400x400.png".
            iv.setImageURI(Uri.parse(MyApplication.getInstance().getImageUrl() + StringIntercept.imgUrlName(url) + "_400x400" + StringIntercept.imgUrlExt(url)));
        } else {
            iv.setImageURI((Uri) null);
        }

        return iv;
    }
}
