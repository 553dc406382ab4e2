/*
 * A popup for getting a picture: it inflates set_popupwindow and sends clicks on the photograph,
 * album and cancel rows to one listener supplied by the caller. That listener has to tell the rows
 * apart by view id, because the click wiring here never dismisses the popup. The popup fills the
 * screen width, wraps its height and dims its background. A released tap above the photo_pop panel
 * closes it.
 */
package com.bravavex.custom;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.bravavex.R;

/**
 * 相片选择
 */

public class SelectPicPopup extends PopupWindow {
    private View mMenuView;
    public SelectPicPopup(Context context, View.OnClickListener itemsOnClick) {
        super(context);
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null parent because the PopupWindow, not an existing view hierarchy,
        // hosts this view.
        mMenuView = inflater.inflate(R.layout.set_popupwindow, null);
        takePhotoBtn = (RelativeLayout)mMenuView.findViewById(R.id.set_head_photograph);
        pickPhotoBtn = (RelativeLayout)mMenuView.findViewById(R.id.set_head_album);
        cancelBtn = (RelativeLayout)mMenuView.findViewById(R.id.set_head_canel);
        //取消按钮
        cancelBtn.setOnClickListener(itemsOnClick);
        //添加图片
        pickPhotoBtn.setOnClickListener(itemsOnClick);
        //拍照按钮
        takePhotoBtn.setOnClickListener(itemsOnClick);
        this.setContentView(mMenuView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Being focusable lets the popup take key input such as back.
        this.setFocusable(true);
        // The background is a half-transparent black fill, drawn behind the inflated content.
        this.setBackgroundDrawable(new ColorDrawable(0x80000000));

        mMenuView.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Compares the touch y in mMenuView coordinates with photo_pop's top. For example,
                // with a top of 600, a release at y 200 dismisses the popup and a release at 700
                // leaves it open.
                int popTop = mMenuView.findViewById(R.id.photo_pop).getTop();
                int y=(int) event.getY();
                if(event.getAction()==MotionEvent.ACTION_UP) {
                    if(y<popTop) {
                        dismiss();
                    }
                }
                // Returning true consumes the whole gesture, so this listener receives the
                // ACTION_UP it checks.
                return true;
            }
        });

    }

    private RelativeLayout takePhotoBtn;
    private RelativeLayout pickPhotoBtn;
    private RelativeLayout cancelBtn;

}
