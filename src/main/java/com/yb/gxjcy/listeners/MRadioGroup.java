/*
 * Forwards radio group selection changes to an abstract callback that also receives the bean,
 * holder and position fixed at construction, letting each instance report which item's group
 * changed.
 */
package com.yb.gxjcy.listeners;

import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;

/**
 * 携带数据、持有者和位置的单选组选中事件
 */
public abstract class MRadioGroup implements OnCheckedChangeListener {
	public abstract void onCheckedChanged(RadioGroup group, int checkedId,
			Object bean, Object holldler, int position);

	Object bean;
	Object holldler;
	int position;

	public MRadioGroup(Object bean, Object holldler, int position) {
		this.bean = bean;
		this.holldler = holldler;
		this.position = position;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		onCheckedChanged(group, checkedId, bean, holldler, position);
	}
}
