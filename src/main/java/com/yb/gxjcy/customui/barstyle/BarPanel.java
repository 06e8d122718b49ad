/*
 * Title bar layout that, once inflated, looks up its child views by id and gives the back area a
 * shared back listener. Callers then set the title, the right-hand text with its visibility and
 * listener, or a left text that replaces the left icon. The title and right setters check their
 * views for null and do nothing when the layout lacks them.
 */
package com.yb.gxjcy.customui.barstyle;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.yb.gxjcy.R;
import com.yb.gxjcy.listeners.ListenerSet;

public class BarPanel extends RelativeLayout{

	RelativeLayout back;
	TextView words_left;
	SimpleDraweeView icon_left;
	TextView bar_right;
	TextView bar_title;

	public BarPanel(Context context, AttributeSet attrs) { 
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {  
		// onFinishInflate runs after the XML children are added, so the lookups work here; the
		// layout must contain bar_back for the next call.
		back=(RelativeLayout)findViewById(R.id.bar_back);
		words_left=(TextView)findViewById(R.id.bar_words_left);
		icon_left=(SimpleDraweeView)findViewById(R.id.bar_icon_left);
		bar_right=(TextView)findViewById(R.id.bar_right);
		bar_title=(TextView)findViewById(R.id.bar_title);
		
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
	public void setRight(String right,int code,OnClickListener listener) {
		if (null!=bar_right) {
			bar_right.setVisibility(code);
			bar_right.setOnClickListener(listener);
			bar_right.setText(right);
		}
	}
	
	/*
	 * 左侧文字
	 */
	public void setLeft(String left,OnClickListener listener) {
		if (left.length()>0) {
			icon_left.setVisibility(View.GONE);
			words_left.setText(left);
			words_left.setVisibility(View.VISIBLE);
			words_left.setOnClickListener(listener);
		}
	}
	
	/**
	 * Does what settitle and setRight do together, in a single call.
	 */
	public void setBar(String title,String right,int code,OnClickListener listener) {
		if (null!=bar_title) {
			bar_title.setText(title);
		}
		if (null!=bar_right) {
			bar_right.setVisibility(code);
			bar_right.setOnClickListener(listener);
			bar_right.setText(right);
		}
	}

	public TextView getBar_title() {
		return bar_title;
	}

	/**
	 * Only replaces the reference later calls use; the view hierarchy is not changed.
	 */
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
