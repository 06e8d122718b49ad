/*
 * Forwards long clicks to an abstract callback along with the bean, holder and position stored at
 * construction. The public value field is set only by the four-argument constructor and otherwise
 * stays null.
 */
package com.yb.gxjcy.listeners;

import android.view.View;
import android.view.View.OnLongClickListener;

/**
 * 此为多个长按事件，公用此接口，便于多个长按事件，减少代码复用率
 */
public abstract class MyOnLongClickListener implements OnLongClickListener {
	public Object holldler;
	int position;
	Object bean;
	public Object value;
	public abstract boolean onLongClick(View v,Object bean,Object holldler,int position);

	public MyOnLongClickListener(Object bean, Object holldler, int position,Object value) {
		this.bean = bean;
		this.holldler = holldler;
		this.position = position;
		this.value = value;
	}
	public MyOnLongClickListener(Object bean, Object holldler, int position) {
		this.bean = bean;
		this.holldler = holldler;
		this.position = position;
	}

	@Override
	public boolean onLongClick(View v) {
		 onLongClick(v,bean,holldler,position);
		
		 // The subclass's boolean is discarded and false is returned, so the long press is never
		 // reported as consumed and Android may also deliver a normal click afterwards.
		 return false;
	}

}
