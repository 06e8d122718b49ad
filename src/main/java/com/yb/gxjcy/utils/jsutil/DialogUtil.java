/*
 * Keeps a lazily created shared instance that throttles repeated taps. check and checkPhoto share
 * one static timestamp, so a call accepted by either one restarts the wait for both.
 */
package com.yb.gxjcy.utils.jsutil;

import android.app.Dialog;

import com.yb.gxjcy.MyApp;
import com.yb.gxjcy.utils.currency.ToastShow;

/**
 * 弹出框管理
 */
public class DialogUtil {

    static DialogUtil instence;
    Dialog errorDialog;
    static long mExitTime=0;
	static Boolean flag=true;
    public static DialogUtil getInstence(){
        if (instence==null) {
            instence=new DialogUtil();
        }
        return instence;
    }

    /**
     * 错误提示框（当前不做处理）
     */
    public void openErrorDialog(String error) {
 
    }
    
	/**
	 * 防止快速点
	 */
	public  boolean check(){
		long nowtime=System.currentTimeMillis();
		// Only an accepted call moves the timestamp. Example: with the last accepted call at 1000
		// ms, a call at 1400 returns false and keeps 1000, and a call at 1600 returns true and
		// stores 1600.
		if ((nowtime-mExitTime)>500) {
			flag=true;
			mExitTime=System.currentTimeMillis();
		}else {
			flag=false;
		}
		return flag;
	}
	/**
	 * 防止快速点,图片
	 */
	public  boolean checkPhoto(){
		long nowtime=System.currentTimeMillis();
		// Same rule with an 800 ms window, and a rejected call also shows a short toast.
		if ((nowtime-mExitTime)>800) {
			flag=true;
			mExitTime=System.currentTimeMillis();
		}else {
			flag=false;
			ToastShow.showShort(MyApp.getApp().activity, "不要频繁进行操作！");
		}
		return flag;
	}
    
}
