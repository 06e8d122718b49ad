package com.yb.gxjcy.utils.currency;

import android.widget.Button;
import android.widget.TextView;

import com.yb.gxjcy.MyApp;

/**
 * Writes text into TextViews and Buttons and applies the app-wide font from MyApp first, except in
 * append.
 */
public class SetTypeface {
	public static  void set(TextView textView,CharSequence text){
		textView.setTypeface(MyApp.app.getFont());
		textView.setText(text);
	}
	
	public static  void setAppend(TextView textView,CharSequence text){
		textView.setTypeface(MyApp.app.getFont());
		textView.append(text);
	}
	/**
	 * Leaves the current typeface unchanged and only adds the text.
	 */
	public static  void append(TextView textView,CharSequence text){
		textView.append(text);
	}
	public static  void set(Button textView,CharSequence text){
		textView.setTypeface(MyApp.app.getFont());
		textView.setText(text);
	}

	
}
