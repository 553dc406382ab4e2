/*
 * Shows a spinning image with a text, then replaces the spin with a success or failure image once
 * told the outcome. onCreate inflates the layout, publishes the text view, image view and loaded
 * rotate_upload animation through static MyApplication fields, starts the spin and runs
 * initListen. Because initListen works on those static views, the text-and-state constructor first
 * updates the most recently created dialog, and the same values are applied again once this dialog
 * is created.
 */
package com.bravavex.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravavex.R;
import com.bravavex.utils.MyApplication;

public class MyDialog_Views extends Dialog{
	Context mContext;
	ImageView mImageView;
	TextView mTextView;
	String texts = "";
	String state = "";
	Animation animation;
	
	public MyDialog_Views(Context context) {
		super(context);
		mContext = context;
	}
	
	public MyDialog_Views(Context context, int theme){
		super(context,theme);
		mContext = context;
	}
	
	public MyDialog_Views(Context context,String texts, String state ){
		super(context);
		mContext = context;
		this.texts = texts;
		this.state = state;
		initListen();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_dialog);
		getWindow().setBackgroundDrawable(new BitmapDrawable());		
		mImageView = (ImageView) findViewById(R.id.my_dialog_image);
		mTextView = (TextView) findViewById(R.id.my_dialog_text);
		// Publishing has to come before initListen below, which reads these static fields rather
		// than mTextView and mImageView.
		MyApplication.dialog_textview = mTextView;
		MyApplication.dialog_imageview = mImageView;
		animation = AnimationUtils.loadAnimation(mContext, R.anim.rotate_upload);
		MyApplication.dialog_animation = animation;
        animation.start(); 
        mImageView.startAnimation(animation); 
        initListen();
	}

	private void initListen(){
		//set text
		mTextView = MyApplication.dialog_textview;
		// Prefixing an empty string shows a null text as "null".
		mTextView.setText(""+texts);
		
		if(state.equals("success")){
			mImageView = MyApplication.dialog_imageview;
			mImageView.setImageResource(R.drawable.classification_list_copy_success);
			animation=MyApplication.dialog_animation;
			// Cancelling the shared animation and clearing it from the view stops the spin before
			// the result image appears.
			animation.cancel();
			mImageView.clearAnimation(); 
		}else if(state.equals("fail")){
			mImageView = MyApplication.dialog_imageview;
			mImageView.setImageResource(R.drawable.item_login_wrong);
			animation=MyApplication.dialog_animation;
			animation.cancel();
			mImageView.clearAnimation(); 
		}
		
	}
}
