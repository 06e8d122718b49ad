/*
 * Opens a web address passed in the intent inside an embedded browser, under a bar that shows the
 * passed title or is hidden when there is none. With no address, a placeholder text replaces the
 * browser. Each page load shows a loading dialog. The page-finished and error callbacks close it
 * one second later via closeDialog, and a 20 s timeout posted on handler closes it if neither
 * arrives. dialog is set to null once dismissed, so the next openDialog builds a new one.
 */
package com.yb.gxjcy.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yb.gxjcy.R;
import com.yb.gxjcy.customui.barstyle.BarPanel;
import com.yb.gxjcy.customui.ui_dialog.LoadingDialog;
import com.yb.gxjcy.interfaces.BarInterface;
import com.yb.gxjcy.utils.currency.MString;

/**
 * 网页打开
 */
public class WebActivity extends BaseActivity implements BarInterface {
    WebView webview_item;
    String http = "";
    String Title = "";
    LoadingDialog dialog;
    /**
     * Timeout task posted by openDialog; it only schedules the delayed close, so a load that never
     * ends closes the dialog about 21 s after it opened.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            closeDialog();
        }
    };
    /**
     * Used only to post and cancel delayed tasks on the main thread; its handleMessage adds
     * nothing.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webopen);
        setBar();
        findView();
    }

    @Override
    public void setBar() {
        // Both extras default to empty strings, but getExtras() itself must not return null.
        http = getIntent().getExtras().getString(MString.getInstence().Http,
            "");
        Title = getIntent().getExtras().getString(MString.getInstence().Title,
            "");
        BarPanel barpanel = (BarPanel) findViewById(R.id.barpanel);
        barpanel.setBar(Title, "", View.GONE, null);
        RelativeLayout title = (RelativeLayout) findViewById(R.id.title);
        // An empty title hides the whole title row.
        if (Title.length() == 0) {
            title.setVisibility(View.GONE);
        }
        barpanel.getBack().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void findView() {
        super.findView();
        webview_item = (WebView) findViewById(R.id.webview_item);
        TextView webview_no_item = (TextView) findViewById(R.id.webview_no_item);
        // Without an address only the placeholder is shown; no settings, dialog or client are set
        // up.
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
            // Zooming works by pinch only: built-in zoom is on but its on-screen controls are
            // hidden. Wide viewport with overview mode fits the page width to the screen.
            webSettings.setSupportZoom(true);
            webSettings.setBuiltInZoomControls(true);
            webSettings.setUseWideViewPort(true);
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setDisplayZoomControls(false);
            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
            // The dialog's "处理中" text is replaced with the loading text right after it opens.
            openDialog();
            setText("正在加载...");
            // 设置在webview响应
            webview_item.setWebViewClient(new WebViewClient() {

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Links load inside this view, and returning true stops the default handling;
                    // the dialog is reopened for the new page.
                    view.loadUrl(url);
                    openDialog();
                    setText("正在加载...");
                    return true;
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    // Both callbacks leave their text visible for one second before the dialog
                    // closes, and do nothing if the dialog is already gone.
                    success("加载完成！");
                }

                @Override
                public void onReceivedError(WebView view, int errorCode,
                                            String description, String failingUrl) {
                    super.onReceivedError(view, errorCode, description, failingUrl);
                    error(description);
                }
            });
        }
    }

    @Override
    protected void initialization() {
        super.initialization();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back walks the browser history first and leaves the screen only when there is none.
        if (keyCode == KeyEvent.KEYCODE_BACK && webview_item.canGoBack()) {
            webview_item.goBack(); // goBack()表示返回WebView的上一页面
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void openDialog() {
        // Reuses the dialog while it exists, resetting its text and showing it only when hidden.
        if (dialog == null) {
            dialog = new LoadingDialog(this);
            dialog.setText("处理中");
            dialog.setCancelable(false);
            dialog.show();
        } else if (!dialog.isShowing()) {
            dialog.setText("处理中");
            dialog.show();
        }
        // A close still pending from the last page is dropped with any earlier timeout, so the
        // dialog stays up for this load; then a new 20 s timeout is posted.
        handler.removeCallbacksAndMessages(null);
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
        // null and cancels the pending timeout; exceptions during dismissal are ignored.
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
