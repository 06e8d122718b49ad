/*
 * Title bar layout like BarPanel, but with an ImageView icon beside the right-hand text, where the
 * right text, icon image, visibility and listener can be set together or the text and image
 * changed later. After inflation it finds its children by id and gives the back area the shared
 * back listener. The right-side methods first check both the text and the icon for null.
 */
package com.yb.gxjcy.customui.barstyle;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yb.gxjcy.R;
import com.yb.gxjcy.listeners.ListenerSet;

public class BarPanelWithIcon extends RelativeLayout{

	RelativeLayout back;
	TextView bar_right;
	TextView bar_title;
	ImageView icon;

	public BarPanelWithIcon(Context context, AttributeSet attrs) { 
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {  
		// The layout must contain bar_back, because its listener is set right after these lookups.
		back=(RelativeLayout)findViewById(R.id.bar_back);
		bar_right=(TextView)findViewById(R.id.bar_right);
		bar_title=(TextView)findViewById(R.id.bar_title);
		icon=(ImageView)findViewById(R.id.bar_right_icon);
		
		back.setOnClickListener(ListenerSet.back);
	};
	
	public void settitle(String title) {
		if (null!=bar_title) {
			bar_title.setText(title);
		}
	}
	
	/*
	 * 右侧文字
	 */
	public void setRight(String right,int code,int rightIcon,OnClickListener listener) {
		if (null!=bar_right&&null!=icon) {
			bar_right.setVisibility(code);
			bar_right.setOnClickListener(listener);
			if (code==View.GONE) {
				icon.setVisibility(code);
			}
			if (rightIcon > 0) {
				icon.setVisibility(code);
				icon.setImageResource(rightIcon);
				icon.setOnClickListener(listener);
			}
			bar_right.setText(right);
		}
	}
	
	/*
	 * 动态修改右侧文字
	 */
	public void setRightValue(String right,int rightIcon) {
		if (null!=bar_right&&null!=icon) {
			if (rightIcon > 0) {
				icon.setImageResource(rightIcon);
			}
			bar_right.setText(right);
		}
	}
	
	/**
	 * Applies code to both icon and text, but the listener goes to the text only.
	 */
	public void setBar(String title,String right,int code,OnClickListener listener) {
		if (null!=bar_title) {
			bar_title.setText(title);
		}
		if (null!=bar_right) {
			icon.setVisibility(code);
			bar_right.setVisibility(code);
			bar_right.setOnClickListener(listener);
			bar_right.setText(right);
		}
	}

	public TextView getBar_title() {
		return bar_title;
	}

	public void setBar_title(TextView bar_title) {
		this.bar_title = bar_title;
	}

	public TextView getBar_right() {
		return bar_right;
	}

	public void setBar_right(TextView bar_right) {
		this.bar_right = bar_right;
	}

	public RelativeLayout getBack() {
		return back;
	}

	public void setBack(RelativeLayout back) {
		this.back = back;
	}

}
