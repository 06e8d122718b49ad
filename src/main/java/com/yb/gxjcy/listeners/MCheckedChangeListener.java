/*
 * Lets one abstract callback serve many compound buttons: it fixes a position at construction and
 * forwards each framework check change to the three-argument onCheckedChanged with that position
 * added.
 */
package com.yb.gxjcy.listeners;

import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;

/**
 * 此为多个选中事件，公用此接口，便于多个选中事件，减少代码复用率
 */
public abstract class MCheckedChangeListener implements
		OnCheckedChangeListener {
	int position;
	public abstract void onCheckedChanged(CompoundButton buttonView,
			boolean isChecked,int position);
	public MCheckedChangeListener(int postition){
		this.position = postition;
	}
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		onCheckedChanged(buttonView, isChecked,position);
	}
}
