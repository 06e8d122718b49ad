/*
 * Sets up a WebView for one activity: JavaScript and DOM storage on, links loaded in the same
 * view, a JS bridge named Android, and full-screen video. onShowCustomView adds the player view
 * over the whole window and hides the WebView, and onHideCustomView reverses this; a non-null
 * customView marks full-screen mode. initWebView must run before onKeyUp or hideCustomView,
 * because both use client.
 */
package com.yb.gxjcy.utils.jsutil;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.yb.gxjcy.MyApp;
import com.yb.gxjcy.utils.currency.MyLog;

/**
 * webview设置及js交互（js对象名 Android，见WebAppInterface）
 */
public class WebViewAndJSInteractiveUtil {
    WebActivity activity;
    String http;
    WebView webView;
    public WebChromeClient client;
    /**
     * Non-null only while a full-screen view is shown.
     */
    View customView; // 全屏播放界面
    WebChromeClient.CustomViewCallback customViewCallback;
    View loadingView;

    public WebViewAndJSInteractiveUtil(WebActivity activity, String http, WebView webView) {
        this.activity = activity;
        this.http = http;
        this.webView = webView;
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    public void initWebView() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // 链接在当前webview中打开
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link loads in this WebView; returning true tells WebView that the load has
                // been handled here.
                view.loadUrl(url);
                return true;
            }
        });
        client = new WebChromeClient() {
            @Override
            public void onShowCustomView(final View view, final CustomViewCallback callback) {
                // Runs on the UI thread because it changes the view tree.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A second show request while one is already up is ignored.
                        if (customView != null) {
                            return;
                        }
                        customView = view;
                        customViewCallback = callback;
                        ((ViewGroup) activity.getWindow().getDecorView()).addView(customView,
                                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                        ViewGroup.LayoutParams.MATCH_PARENT));
                        // Hiding the WebView leaves only the full-screen view visible.
                        webView.setVisibility(View.GONE);
                    }
                });
            }

            @Override
            public void onHideCustomView() {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Guards against repeated hide calls, including the one triggered by
                        // onCustomViewHidden.
                        if (customView == null) {
                            return;
                        }
                        ((ViewGroup) activity.getWindow().getDecorView()).removeView(customView);
                        customView = null;
                        webView.setVisibility(View.VISIBLE);
                        // 先置空，回调里会再次调用onHideCustomView
                        WebChromeClient.CustomViewCallback callback = customViewCallback;
                        customViewCallback = null;
                        callback.onCustomViewHidden();
                    }
                });
            }

            @Override
            public View getVideoLoadingProgressView() {
                // One ProgressBar is created on first use and reused after that.
                if (loadingView == null) {
                    loadingView = new ProgressBar(activity);
                }
                return loadingView;
            }
        };
        webView.setWebChromeClient(client);
        // Pages call WebAppInterface methods through window.Android.
        webView.addJavascriptInterface(new WebAppInterface(activity), "Android");
        MyLog.I(MyApp.getLog() + " http=" + http);
        // Loading starts only after the clients and the bridge are set, so the first page already
        // has them.
        webView.loadUrl(http);
    }

    /**
     * 回退键：退出全屏播放（网页回退和关闭由WebActivity的onKeyDown、onBackPressed处理）
     */
    public void onKeyUp() {
        // Acts only in full screen; otherwise this method does nothing.
        if (customView != null) {
            hideCustomView();
        }
    }

    public void hideCustomView() {
        client.onHideCustomView();
    }
}
