/*
 * Places phone calls and checks the format of mobile numbers.
 */
package com.yb.gxjcy.utils.currency;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.yb.gxjcy.MyApp;

public class PhoneUtil {
    public static void Call(String phone){
       if (phone!=null&&phone.length()!=0) {
    	   // ACTION_CALL dials at once, with no confirm screen, and needs the CALL_PHONE
    	   // permission. The launch goes through the app's current activity.
    	   Intent intent = new Intent(Intent.ACTION_CALL);
           intent.setData(Uri.parse("tel:" + phone));
           //开启系统拨号器
           MyApp.getApp().activity.startActivity(intent);
		
	}else {
		ToastShow.showShort(MyApp.getApp().activity, "电话号码有误！");
	}
       
    }
    
 //判断是否是手机号码
 	public static boolean isMobileNO(String mobiles) {
 		// matches requires the whole string to be a 1 followed by ten digits, eleven digits in
 		// all; a null or empty string returns true.
 		String telRegex = "1\\d{10}";
 		if (TextUtils.isEmpty(mobiles))
 			return true;
 		else
 			return mobiles.matches(telRegex);
 	}

}
