/*
 * Shows one article in a WebView. setBar reads the article id, stored under the Type extra key,
 * and the title from the intent. findView binds the WebView after BaseActivity.findView has run
 * initialization, which creates the handler before sending the content request so the request
 * carries it. The reply's articleContent object supplies a title for the bar and HTML contents;
 * the server-relative image paths in the contents are made absolute, and the result is wrapped in
 * a page whose images never exceed the screen width. Failures appear as toasts.
 */
package com.yb.gxjcy.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.yb.gxjcy.MyApp;
import com.yb.gxjcy.R;
import com.yb.gxjcy.customui.barstyle.BarPanel;
import com.yb.gxjcy.interfaces.BarInterface;
import com.yb.gxjcy.utils.currency.MString;
import com.yb.gxjcy.utils.currency.MyLog;
import com.yb.gxjcy.utils.currency.ToastShow;
import com.yb.gxjcy.utils.fastjson.FastJsonUtil;
import com.yb.gxjcy.utils.httputil.HttpStringUtil;

/**
 * 查看文章内容的界面
 */
public class ArticleDisplayActivity extends BaseActivity implements BarInterface {

    BarPanel barpanel;
    Handler handler;
    WebView webview;
    String id = "";

    @Override
    public void setBar() {
        id = getIntent().getExtras().getString(MString.getInstence().Type);
        String title = getIntent().getExtras().getString(MString.getInstence().Title);
        barpanel = (BarPanel) findViewById(R.id.barpanel);
        // Titles over 12 characters are cut to the first 12 plus "...". A 15-character title shows
        // 12 characters and the dots.
        if (title.length() > 12) {
            barpanel.setBar(title.substring(0, 12) + "...", "", View.GONE, null);
        } else {
            barpanel.setBar(title, "", View.GONE, null);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before setBar, whose findViewById calls need it. findView comes
        // last because it starts the request.
        setContentView(R.layout.activity_articledisplay);
        setBar();
        findView();
    }

    @Override
    protected void findView() {
        super.findView();
        webview = (WebView) findViewById(R.id.webview);
    }

    @Override
    protected void initialization() {
        super.initialization();
        handleConferenceResult();
        getSystemArticle();
    }

    /**
     * 获取文章内容
     */
    private void getSystemArticle() {
        MyApp.getApp().HTTP.getSysArticleContent(handler, id);
    }


    private void handleConferenceResult() {
        handler = new Handler() {
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 0://方法成功执行
                        if (FastJsonUtil.JsonToCheck((String) msg.obj)) {
                            JSONObject jsonObject = (JSONObject) JSON.parseObject((String) msg.obj).get("articleContent");
                            String words = jsonObject.getString("contents");
                            String title = jsonObject.getString("title");
                            // Every src="/gx_cloud prefix is replaced by src=" plus HeadSpeech, so
                            // src="/gx_cloud/a.png" becomes HeadSpeech followed by /a.png.
                            String filsh = words.replaceAll("src=\"/gx_cloud", "src=\"" + HttpStringUtil.HeadSpeech);
                            String head = "<html><head><meta name=\"viewport\" content=\"width=320.1,initial-scale=1,minimum-scale=1,maximum-scale=1,user-scalable=no,minimal-ui\"><style type=\"text/css\">img{max-width:100%;}</style></head><body>";
                            String end = "</body></html>";
                            MyLog.I(MyApp.getLog() + " url=" + head + filsh + end);
                            if (title.length() > 12) {
                                barpanel.settitle(title.substring(0, 12) + "...");
                            } else {
                                barpanel.settitle(title);
                            }
                            // With a null base URL the page has no server to resolve relative
                            // links against, which is why the image paths were made absolute
                            // first.
                            webview.loadDataWithBaseURL(null, head + filsh + end, "text/html", "UTF-8", null);
                        } else {
                            ToastShow.showShort(MyApp.getApp().activity, FastJsonUtil.JsonToCheck_String((String) msg.obj));
                        }
                        break;
                    case HttpStringUtil.ERROR:
                        ToastShow.showShort(MyApp.getApp().activity, (String) msg.obj);
                        break;
                }
            }
        };
    }
}
