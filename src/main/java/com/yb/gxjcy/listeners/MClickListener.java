/*
 * Wraps an item's bean, a holder and a position in a click listener, so callers can create one
 * instance per item and receive all three through the four-argument abstract onClick.
 */
package com.yb.gxjcy.listeners;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * 此为多个点击事件，公用此接口，便于多个点击事件，减少代码复用率
 */
public abstract class MClickListener<T, H> implements OnClickListener {
	public Object holldler;
	/**
	 * Only the four-argument constructor sets this; the three-argument one leaves it null. It is
	 * not passed to the abstract onClick, so subclasses read this public field directly.
	 */
	public Object value;
	int position;
	Object bean;
	public abstract void onClick(View v,Object bean,Object holldler,int position);

	public MClickListener(Object bean, Object holldler, int position,Object value) {
		this.bean = bean;
		this.holldler = holldler;
		this.position = position;
		this.value = value;
	}
	public MClickListener(Object bean, Object holldler, int position) {
		this.bean = bean;
		this.holldler = holldler;
		this.position = position;
	}
	@Override
	public void onClick(View v) {
		onClick(v,bean,holldler,position);
	}
}
