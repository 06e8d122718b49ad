/*
 * Base activity for pages that host a WebView and answer JavaScript requests. Subclasses call
 * inItAcitivity to set up WebViewAndJSInteractiveUtil and setWebview_item to hand over the WebView
 * used by back, reload and lifecycle code. Requests are posted to a Handler by message code (1
 * opens a link, 2 goes back one step, 4 opens the keyboard), because Android runs
 * JavascriptInterface methods off the main thread. onResume then reads pending goBack and Login
 * entries from JSFunctionCallBack to run a JavaScript callback or reload.
 */
package com.yb.gxjcy.utils.jsutil;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import com.yb.gxjcy.MyApp;
import com.yb.gxjcy.activity.BaseActivity;
import com.yb.gxjcy.listeners.ListenerMethod;
import com.yb.gxjcy.utils.currency.InputUtil;
import com.yb.gxjcy.utils.currency.MyLog;
import com.yb.gxjcy.utils.currency.MyMessage;
import com.yb.gxjcy.utils.jsutil.bean.JsFunctionBean;

/**
 * 使加载webview的activity可以处理js请求
 */
public abstract class WebActivity extends BaseActivity {

	public WebViewAndJSInteractiveUtil webViewAndJSInteractiveUtil;
	/**
	 * Class passed to WebManagerUtil.finishActivity; BACK sets it to WebActivity.class when unset.
	 */
	Class<?> mCls;
	/**
	 * Stays null until setWebview_item; reload and the handler's codes 3 and 4 need it set first.
	 */
	WebView webview_item;
	public String http="";
	
	public void setClass(Class<?> cls){
		mCls=cls;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	/**
	 * 初始化
	 * @param http    首次加载链接地址赋值
	 * @param webView 加载的webview
	 */
	protected void inItAcitivity(String http,WebView webView) {
		// This must run before any back key-up, since onKeyUp uses webViewAndJSInteractiveUtil
		// without a null check.
		webViewAndJSInteractiveUtil=new WebViewAndJSInteractiveUtil(this, http,webView);
		webViewAndJSInteractiveUtil.initWebView();
	}
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (keyCode==KeyEvent.KEYCODE_BACK) { // 回退键 参数keyCode == KeyEvent.KEYCODE_BACK
			webViewAndJSInteractiveUtil.onKeyUp();
		}
		return super.onKeyUp(keyCode, event);
	}

	/**
	 * 刷新
	 */
	public void reload(){
		webview_item.reload();
	}

	@Override
	public void onBackPressed() {
		if (webview_item != null && webview_item.canGoBack()) {
			webview_item.goBack();
		} else {
			this.finish();
		}
	}

	public void back(View v) {
		onBackPressed();
	}

	public void LoadWeb(String http) {
		// Code 1 hands the URL to ListenerMethod.founction_ToWebview with a fixed title instead of
		// loading it into this WebView.
		handler.sendMessage(MyMessage.getMessage(1, http));
	}

	public void BACK(String code,String Callback) {
		MyLog.I(MyApp.getLog()+"BACK = "+code);
		// With neither a code nor a callback, nothing will need the goBack entry, so it is dropped
		// now.
		if ((Callback==null||Callback.length()==0)&&(code==null||code.length()==0)) {
			JSFunctionCallBack.getInstence().remove(MString.goBack);
		}
		if (mCls==null) {
			mCls=WebActivity.class;
		}
		// An empty code goes back one step through the handler; "toHome" and "toOrderList",
		// compared ignoring case, finish by mCls; any other code is passed to finishActivity with
		// mCls and drops the goBack entry.
		if (code==null||code.length()==0) {
			MyLog.I(MyApp.getLog()+"BACK = 返回一级可能有回调");
			handler.sendEmptyMessage(2);
		}else{
			if (code.equalsIgnoreCase(MString.toHome)) {
				MyLog.I(MyApp.getLog()+"BACK = 返回首页可能有回调");
				WebManagerUtil.getAppManager().finishActivity(mCls);
			}else if (code.equalsIgnoreCase(MString.toOrderList)) {
				MyLog.I(MyApp.getLog()+"BACK = 返回订单可能有回调");
				WebManagerUtil.getAppManager().finishActivity(mCls);
			}else{
				MyLog.I(MyApp.getLog()+"BACK = 返回到指定页可能有回调");
				WebManagerUtil.getAppManager().finishActivity(code,mCls);
				JSFunctionCallBack.getInstence().remove(MString.goBack);
			}
		}
	}
	public void getInfo(){
		handler.sendEmptyMessage(5);
	}

	public void openInput(){
		handler.sendEmptyMessage(4);
	}


	/**
	 * The no-argument Handler binds to the Looper of the thread that creates the activity, which
	 * puts the message work on that thread.
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case 1:
					String url=(String) msg.obj;
					ListenerMethod.founction_ToWebview("标题", url);
					break;
				case 2:
					// A goBack entry without a callback is removed; one with a callback is kept so
					// the page resumed next can run it.
					JsFunctionBean item=JSFunctionCallBack.getInstence().getFunction(MString.goBack);
					if (item!=null) {
						if (item.getCallback()==null||item.getCallback().length()==0) {
							JSFunctionCallBack.getInstence().remove(MString.goBack);
						}
					}
					WebActivity.this.onBackPressed();
					break;
				case 3:
					webview_item.loadUrl((String)msg.obj);
					break;
				case 4:
					InputUtil.openInput(MyApp.app.activity, webview_item);
					break;
				default:
					break;
			}
		};
	};



	protected void setWebview_item(WebView webview_item,String http) {
		this.webview_item = webview_item;
		this.http=http;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}


	@Override
	protected void onDestroy() {
		// The cache is cleared before super.onDestroy while the WebView is still usable.
		clearChache();
		super.onDestroy();
	}
	/**
	 * 清楚缓存
	 */
	private void clearChache() {
		if (webview_item == null) {
			return;// 否则会出现null异常
		}
		webview_item.clearCache(true);
		webview_item.clearHistory();
		webview_item.clearFormData();
	}
	/**
	 * Skips the refreshLoad call on the first resume after creation and makes it on every later
	 * one.
	 */
	boolean isFirst=true;
	@Override
	protected void onResume() {
		super.onResume();
		if (webview_item!=null) {
			if (!isFirst) {
				// The try/catch wrapper means a page without refreshLoad raises no script error.
				String paygurl = "javascript:try{" + "refreshLoad" + "()}catch(e){}";
				MyLog.I(MyApp.getLog()+paygurl);
				webview_item.loadUrl(paygurl);
			}
			isFirst=false;
			JsFunctionBean item=JSFunctionCallBack.getInstence().getFunction(MString.goBack);
			// A pending goBack with code toHome is left in the list; any other is consumed here
			// and its callback run, unless that callback is "refreshLoad", which the step above
			// already called.
			if (item!=null&&!MString.toHome.equals(item.getCode())) {
				JSFunctionCallBack.getInstence().remove(MString.goBack);
				if(item==null){
					return;
				}
				if (item.getCallback()!=null&&!item.getCallback().equals("refreshLoad")) {
					String paygurl = "javascript:try{" + item.getCallback() + "()}catch(e){}";
					MyLog.I(MyApp.getLog()+paygurl);
					webview_item.loadUrl(paygurl);
				}

			}

			// A Login entry triggers one reload and is then removed, so later resumes do not
			// reload again.
			JsFunctionBean message=JSFunctionCallBack.getInstence().getFunction(MString.Login);
			if (message!=null) {
				JSFunctionCallBack.getInstence().remove(MString.Login);
				webview_item.reload();
			}
		}
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((webview_item != null) && keyCode == KeyEvent.KEYCODE_BACK
				&& webview_item.canGoBack()) {
			webview_item.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
