/*
 * Web page screen whose WebView works through inherited WebActivity helpers. onCreate registers
 * the activity with WebManagerUtil and reads the page address into the inherited http field and a
 * title from the intent. It then builds the title bar and hands the WebView and address to
 * setWebview_item and inItAcitivity. onDestroy unregisters the activity.
 */
package com.yb.gxjcy.activity.js;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.yb.gxjcy.R;
import com.yb.gxjcy.customui.barstyle.BarPanel;
import com.yb.gxjcy.interfaces.BarInterface;
import com.yb.gxjcy.utils.currency.MString;
import com.yb.gxjcy.utils.jsutil.WebActivity;
import com.yb.gxjcy.utils.jsutil.WebManagerUtil;

/**
 * 可与js交互的网页
 */
public class MWebViewActivity extends WebActivity implements BarInterface {
    WebView webview;
    String Title = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mwebview);
        // This registration is undone by removeActivity in onDestroy.
        WebManagerUtil.getAppManager().addActivity(this);
        http = getIntent().getExtras().getString(MString.getInstence().Http, "");
        Title = getIntent().getExtras().getString(MString.getInstence().Title, "");
        // setBar runs before findView, and both rely on the extras read just above.
        setBar();
        findView();
    }

    @Override
    public void setBar() {
        BarPanel barpanel = (BarPanel) findViewById(R.id.barpanel);
        barpanel.setBar(Title, "", View.GONE, null);
        // 无标题时隐藏标题栏
        if (Title.length() == 0) {
            barpanel.setVisibility(View.GONE);
        }
        barpanel.getBack().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                back(view);
            }
        });
    }

    @Override
    protected void findView() {
        webview = (WebView) findViewById(R.id.webview);
        setWebview_item(webview, http);
        inItAcitivity(http, webview);
        super.findView();
    }

    @Override
    protected void onDestroy() {
        WebManagerUtil.getAppManager().removeActivity(this);
        super.onDestroy();
    }
}
