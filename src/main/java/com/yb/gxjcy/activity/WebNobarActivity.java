/*
 * Shows a web address from the intent in an embedded browser whose title bar turns transparent,
 * rather than hiding, when no title is given. Links tapped in the page are not followed here but
 * passed to ListenerMethod.founction_ToWeb2. The page reloads on every resume, and a voting page
 * closes itself the second time the screen resumes. A loading dialog opened once in findView
 * closes one second after the page finishes or fails, or after a 20 s timeout posted on handler.
 */
package com.yb.gxjcy.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yb.gxjcy.R;
import com.yb.gxjcy.customui.barstyle.BarPanel;
import com.yb.gxjcy.customui.ui_dialog.LoadingDialog;
import com.yb.gxjcy.interfaces.BarInterface;
import com.yb.gxjcy.listeners.ListenerMethod;
import com.yb.gxjcy.utils.currency.MString;

/**
 * 网页打开
 */
public class WebNobarActivity extends BaseActivity implements BarInterface {
    WebView webview_item;
    String http = "";
    String Title = "";
    LoadingDialog dialog;
    /**
     * Whether onResume has not yet run; it is cleared only for voting-page addresses.
     */
    boolean firstResume = true;
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            closeDialog();
        }
    };
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webnobaropen);
        setBar();
        findView();
    }

    @Override
    public void setBar() {
        // Extras default to empty strings, but the extras bundle itself must be present.
        http = getIntent().getExtras().getString(MString.getInstence().Http,
                "");
        Title = getIntent().getExtras().getString(MString.getInstence().Title,
                "");
        BarPanel barpanel = (BarPanel) findViewById(R.id.barpanel);
        barpanel.setBar(Title, "", View.GONE, null);
        RelativeLayout title = (RelativeLayout) findViewById(R.id.title);
        // With no title the bar stays in the layout but with transparent backgrounds, so the page
        // shows through it.
        if (Title.length() == 0) {
            barpanel.setBackgroundColor(getResources().getColor(R.color.transparent));
            title.setBackgroundColor(getResources().getColor(R.color.transparent));
        }
        barpanel.getBack().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back is sent to the activity stored in app.activity, not directly to this one.
                app.activity.onBackPressed();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // For a voting page, the first onResume, right after onCreate, only clears firstResume;
        // returning to it from another screen finishes it. Other addresses never finish here.
        if (!firstResume && http.contains("/votedInfoController.do?goVoted")) {
            finish();
        }
        if (http.contains("/votedInfoController.do?goVoted")) {
            firstResume = false;
        }
        // Every resume reloads the page, including the first one, which follows the initial
        // loadUrl in findView.
        webview_item.reload();
    }

    @Override
    protected void findView() {
        super.findView();
        webview_item = (WebView) findViewById(R.id.webview_item);
        TextView webview_no_item = (TextView) findViewById(R.id.webview_no_item);
        if (http.length() == 0) {
            webview_no_item.setVisibility(View.VISIBLE);
            webview_item.setVisibility(View.GONE);
        } else {
            webview_item.loadUrl(http);
            webview_no_item.setVisibility(View.GONE);
            webview_item.setVisibility(View.VISIBLE);
            // 开启javascript
            WebSettings webSettings = webview_item.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webSettings.setSupportZoom(true);
            webSettings.setBuiltInZoomControls(true);
            webSettings.setUseWideViewPort(true);
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setDisplayZoomControls(false);
            // Zooming works by pinch only, with built-in controls hidden; wide viewport and
            // overview mode fit the page width, and the single-column layout reflows content to
            // the screen.
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            // The dialog is opened only here, since link taps leave this page instead of loading
            // in it.
            openDialog();
            setText("正在加载...");
            // 设置在webview响应
            webview_item.setWebViewClient(new WebViewClient() {

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Returning true keeps this view from loading the link itself; the tapped URL
                    // goes to ListenerMethod with an empty first argument.
                    ListenerMethod.founction_ToWeb2("", url);
                    return true;
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    success("加载完成！");
                }

                @Override
                public void onReceivedError(WebView view, int errorCode,
                                            String description, String failingUrl) {
                    super.onReceivedError(view, errorCode, description, failingUrl);
                    error(description);
                }
            });

            webview_item.setWebChromeClient(new WebChromeClient());
        }
    }

    @Override
    protected void initialization() {
        super.initialization();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key is caught here first, so with history present the page goes back
        // without the cache being cleared.
        if (keyCode == KeyEvent.KEYCODE_BACK && webview_item.canGoBack()) {
            webview_item.goBack(); // goBack()表示返回WebView的上一页面
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        // History is walked first; when leaving, the cache, including disk files, is cleared
        // before the screen closes.
        if (webview_item.canGoBack()) {
            webview_item.goBack(); // goBack()表示返回WebView的上一页面
        } else {
            webview_item.clearCache(true);
            super.onBackPressed();
        }
    }

    private void openDialog() {
        if (dialog == null) {
            dialog = new LoadingDialog(this);
            dialog.setText("处理中");
            dialog.setCancelable(false);
            dialog.show();
        } else if (!dialog.isShowing()) {
            dialog.setText("处理中");
            dialog.show();
        }
        // Earlier timeouts are not removed, but with openDialog called only from findView one
        // timeout is posted per screen.
        handler.postDelayed(runnable, 20000);
    }

    private void setText(String text) {
        if (dialog != null) {
            dialog.setText(text);
        }
    }

    private void success(String text) {
        if (dialog != null && dialog.isShowing()) {
            dialog.setText(text);
            closeDialog();
        }
    }

    private void error(String text) {
        if (dialog != null && dialog.isShowing()) {
            dialog.setText(text);
            closeDialog();
        }
    }

    private void closeDialog() {
        // The close is delayed 1 s so the last text stays readable. Dismissing also sets dialog to
        // null and cancels the timeout; exceptions during dismissal are ignored.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (dialog != null && dialog.isShowing()) {
                    try {
                        dialog.dismiss();
                        dialog = null;
                        handler.removeCallbacks(runnable);
                    } catch (Exception e) {
                    }
                }
            }
        }, 1000);
    }
}
