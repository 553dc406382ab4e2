/*
 * Fills a grid with category entries from a list, one cell per entry, each showing the entry's
 * name and an image whose URL is built from the application's image base URL and the entry's
 * picture path. Cells reuse their views through a ViewHolder kept in the tag.
 */
package com.bravavex.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravavex.R;
import com.bravavex.beans.Indexclassify;
import com.bravavex.utils.MyApplication;
import com.bravavex.utils.StringIntercept;

import java.util.List;

public class CategoryContentFragmentGridViewAdapter extends BaseAdapter {

    Context mContext;
    LayoutInflater mInflater;
    /**
     * Held by reference; after changing it, call notifyDataSetChanged.
     */
    List<Indexclassify> mList;

    public CategoryContentFragmentGridViewAdapter(Context context, List<Indexclassify> mList) {
		this.mList = mList;
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

	@Override
	public int getCount() {
		// One cell per category entry.
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the item id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// A new cell is inflated only when no recycled view is offered; otherwise its cached
		// holder is reused.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.categoey_content_right_item, null);
			viewHolder = new ViewHolder();
			viewHolder.textView = (TextView) convertView.findViewById(R.id.Category_GridView_TextView);
			viewHolder.imageView = (ImageView) convertView.findViewById(R.id.Category_GridView_ImageView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

        Indexclassify category = mList.get(position);
        // A null name is shown as empty text so a reused cell does not keep the previous name.
        viewHolder.textView.setText(category.getName()!= null?category.getName():"");
        // The image is set only for a non-empty path. Otherwise the image is cleared so a recycled
        // cell does not keep its previous picture. The URL is the base URL, imgUrlName, "_400x400", and then imgUrlExt.
        if(category.getPic() != null && !category.getPic().isEmpty()){
            viewHolder.imageView.setImageURI(Uri.parse(MyApplication.getInstance().getImageUrl() + StringIntercept.imgUrlName(category.getPic()) + "_400x400" + StringIntercept.imgUrlExt(category.getPic())));
        } else {
            viewHolder.imageView.setImageURI((Uri) null);
        }
        return convertView;
	}


	/**
	 * Holds the cell's text and image views so a recycled cell skips findViewById.
	 */
	class ViewHolder {
		TextView textView;
		ImageView imageView;
	}

}
