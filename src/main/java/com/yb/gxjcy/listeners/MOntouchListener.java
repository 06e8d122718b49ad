/*
 * Forwards each touch event to the abstract five-argument onTouch, together with the bean, holder
 * and position given at construction.
 */
package com.yb.gxjcy.listeners;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

/**
 * 携带数据、持有者和位置的触摸事件
 */
public abstract class MOntouchListener implements OnTouchListener {
	public abstract boolean onTouch(View v, MotionEvent event,
			Object bean, Object holldler, int position);

	Object bean;
	Object holldler;
	int position;

	public MOntouchListener(Object bean, Object holldler, int position) {
		this.bean = bean;
		this.holldler = holldler;
		this.position = position;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		onTouch(v,event,bean,holldler,position);
		// The subclass's return value is ignored and false is always returned, so the framework
		// never treats the touch as consumed.
		return false;
	}
}
