/*
 * Dispatches a parsed JavaScript request. distinguish switches on the trimmed type: it loads an
 * http or asset link through the WebActivity, or it parses the data as a JsFunctionBean and hands
 * it to implement. implement switches on msg. Several of its cases register the bean with
 * JSFunctionCallBack, where WebActivity later finds it in onResume or its handler, and other cases
 * act directly on the activity. Actions tied to the activity run only when the activity is a
 * WebActivity.
 */
package com.yb.gxjcy.utils.jsutil;

import android.app.Activity;
import android.webkit.WebChromeClient;

import com.alibaba.fastjson.TypeReference;
import com.yb.gxjcy.MyApp;
import com.yb.gxjcy.utils.currency.MyLog;
import com.yb.gxjcy.utils.currency.PhoneUtil;
import com.yb.gxjcy.utils.fastjson.FastJsonUtil;
import com.yb.gxjcy.utils.httputil.HttpStringUtil;
import com.yb.gxjcy.utils.jsutil.bean.JsFunctionBean;
import com.yb.gxjcy.utils.jsutil.bean.JsTypeBean;

public class JSAgreementUtil {
	static JsFunctionBean currFunctionBean;
	static Activity mactivity;
	/**
	 * 分拣解析对象
	 * @param activity
	 * @param jsTypeBean 
	 */
	public static void distinguish(Activity activity, JsTypeBean jsTypeBean) {
		// The latest activity passed in is kept in a static field.
		mactivity=activity;
		MyLog.I(MyApp.getLog()+"distinguish = "+ jsTypeBean.getType().trim());
		// jsTypeBean and its type must be non-null, since the type is trimmed before the switch.
		switch (jsTypeBean.getType().trim()) {
			case MString.toHttp: //执行http链接请求
				//检测data是否存在，不存在报错提示弹框
				if (MString.checkStringLength(jsTypeBean.getData())) {
					if (!jsTypeBean.getData().contains(MString.HttpHead)&&!jsTypeBean.getData().contains("https://")) {
						jsTypeBean.setData(HttpStringUtil.Headhtml+jsTypeBean.getData());
					}
					//执行http链接请求
					if (activity instanceof WebActivity) {
						((WebActivity) activity).LoadWeb(jsTypeBean.getData());
					}
				}else{
					//数据为空而出现的错误
					DialogUtil.getInstence().openErrorDialog(" js功能请求:"+jsTypeBean.getData()+"\n Error:链接为空！");
				}
				break;
			case MString.toFile://执行本地Assets小程序文件
				if (MString.checkStringLength(jsTypeBean.getData())) {
					if (activity instanceof WebActivity) {
						((WebActivity) activity).LoadWeb(MString.fileHead+jsTypeBean.getData());
					}
				}else{
					//数据为空而出现的错误
					DialogUtil.getInstence().openErrorDialog(" js功能请求:"+jsTypeBean.getData()+"\n Error:链接为空！");
				}
				break;
			case MString.function://执行功能
				//检测data是否存在，不存在报错提示弹框
				JsFunctionBean jsFunctionBean=FastJsonUtil.JsonToGetT(jsTypeBean.getData(), new TypeReference<JsFunctionBean>() {});
				if (jsFunctionBean!=null) {
					
					// The throttle is shared with check, so a function request within 800 ms of an
					// accepted one is dropped and shows a toast.
					if (DialogUtil.getInstence().checkPhoto()) {
						implement(activity, jsFunctionBean);
					}
				}else{
					//数据为空而出现的错误
					DialogUtil.getInstence().openErrorDialog(" js功能请求:"+jsTypeBean.getData()+"\n Error:解析参数结果为空！");
				}
				break;

			default:
				break;
		}
	}
	/**
	 * 执行功能类
	 * @param activity
	 * @param jsFunctionBean
	 */
	public static void implement(Activity activity, JsFunctionBean jsFunctionBean) {
		MyLog.I(MyApp.getLog()+"implement = "+ jsFunctionBean.getMsg());
		// msg must be non-null, because a switch on a null String throws NullPointerException;
		// matching is case-sensitive.
		switch (jsFunctionBean.getMsg()) {
			case MString.openAlbum://访问相册读取图片
				break;
			case MString.Share://分享
				break;
			case MString.Push://推送消息
				// addFunction only appends, so repeated Push requests pile up as separate entries.
				JSFunctionCallBack.getInstence().addFunction(jsFunctionBean);
				break;
			case MString.Location://定位
				JSFunctionCallBack.getInstence().addFunction(jsFunctionBean);
				break;
			case MString.OpenSoftInputmode://弹出键盘
				if (activity instanceof WebActivity) {
					((WebActivity) activity).openInput();
				}
				break;
			case MString.Login://登陆
				// WebActivity.onResume consumes this Login entry and reloads the page.
				JSFunctionCallBack.getInstence().addFunction(jsFunctionBean);
				break;
			case MString.Thirdpartylanding:
				
				break;
			case MString.Chat:
				
				break;
			case MString.Userinfo:
			case MString.ToUserInfo:
				break;
			case MString.Payment://支付
				break;
			case MString.showCustomView://显示播放界面
				// The request is registered first, then the chrome client is asked to show its
				// video-loading progress view as the custom view; the callback hides it again when
				// dismissed.
				JSFunctionCallBack.getInstence().addFunction(jsFunctionBean);
				if (activity instanceof WebActivity) {
					final WebChromeClient client=((WebActivity) activity).webViewAndJSInteractiveUtil.client;
					client.onShowCustomView(client.getVideoLoadingProgressView(), new WebChromeClient.CustomViewCallback() {
						
						@Override
						public void onCustomViewHidden() {
							client.onHideCustomView();
						}
					});
				}
				break;
			case MString.hideCustomView://隐藏播放界面
				JSFunctionCallBack.getInstence().addFunction(jsFunctionBean);
				if (activity instanceof WebActivity) {
					((WebActivity) activity).webViewAndJSInteractiveUtil.hideCustomView();
				}
				break;
			case MString.callPhone://拨打电话
				// An empty or null code sends the error dialog instead of dialing.
				if (MString.checkStringLength(jsFunctionBean.getCode())) {
					PhoneUtil.Call(jsFunctionBean.getCode());
				}else{
					DialogUtil.getInstence().openErrorDialog(" js功能请求:"+jsFunctionBean.getCode()+"\n Error:电话号码为空！");
				}
				break;
			case MString.goBack://返回上一页
				// The bean is registered before BACK runs, so the handler and onResume can still
				// find its callback; BACK may remove it again.
				JSFunctionCallBack.getInstence().addFunction(jsFunctionBean);
				if (activity instanceof WebActivity) {
					((WebActivity) activity).BACK(jsFunctionBean.getCode(),jsFunctionBean.getCallback());
				}
				break;
			default:
				break;
		}
	}
	

}
