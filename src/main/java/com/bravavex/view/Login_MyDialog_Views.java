/*
 * Shows a text and a status image in a dialog whose views are shared through static MyApplication
 * fields. onCreate inflates the layout and publishes its text and image views there. The
 * text-and-state constructor runs initListen immediately, before this dialog's own onCreate, so it
 * writes into the views published by whichever dialog was created last; such a dialog must already
 * exist for those fields to hold views.
 */
package com.bravavex.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravavex.R;
import com.bravavex.utils.MyApplication;

public class Login_MyDialog_Views extends Dialog{
	Context mContext;
	ImageView mImageView;
	TextView mTextView;
	String texts = "";
	String state = "";
	Animation animation;
	
	public Login_MyDialog_Views(Context context) {
		super(context);
		mContext = context;
	}
	
	
	public Login_MyDialog_Views(Context context, int theme){
		super(context,theme);
		mContext = context;
	}
	
	public Login_MyDialog_Views(Context context,String texts, String state ){
		super(context);
		mContext = context;
		this.texts = texts;
		this.state = state;
		initListen();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login_my_dialog);
		// An empty BitmapDrawable replaces the theme's window background, so only the layout
		// itself is drawn.
		getWindow().setBackgroundDrawable(new BitmapDrawable());		
		mImageView = (ImageView) findViewById(R.id.my_dialog_image);
		mTextView = (TextView) findViewById(R.id.my_dialog_text);
		MyApplication.dialog_textview = mTextView;
		MyApplication.dialog_imageview = mImageView;
	}

	private void initListen(){
		//set text
		mTextView = MyApplication.dialog_textview;
		mTextView.setText(texts);
		
		// Only "success" and "fail" change the image; any other state leaves it as it is.
		if(state.equals("success")){
			mImageView = MyApplication.dialog_imageview;
			mImageView.setImageResource(R.drawable.classification_list_copy_success);
			animation=MyApplication.dialog_animation;
			mImageView.clearAnimation(); 
		}else if(state.equals("fail")){
			mImageView = MyApplication.dialog_imageview;
			mImageView.setImageResource(R.drawable.item_login_wrong);
			animation=MyApplication.dialog_animation;
			mImageView.clearAnimation(); 
		}
	}
	
}
