/*
 * Rate-limits user actions across the app: all fields are static, so every caller shares one 2000
 * ms window.
 */
package com.yb.gxjcy.utils.currency;

import com.yb.gxjcy.MyApp;

public class CheckClickTime {
	static long mExitTime = 0;
	static String v;
	static Boolean flag = true;
	static CheckClickTime instence;

	public static CheckClickTime getInstence() {
		if (instence == null) {
			instence = new CheckClickTime();
		}
		return instence;
	}

	/**
	 * A call is accepted, and its time recorded, only if more than 2000 ms have passed. Rejected
	 * calls keep the old time, so with an accept at 0, a call at 1500 is rejected and a call at
	 * 2001 is accepted.
	 */
	public boolean check() {
		if ((System.currentTimeMillis() - mExitTime) > 2000) {

			flag = true;
			mExitTime = System.currentTimeMillis();
		} else {
			 ToastShow.showShort(MyApp.getApp().activity, "不要频繁操作！");
			flag = false;
		}
		return flag;
	}
}
