/*
 * Paged article list with pull-to-refresh and load-more. startNum is the offset of the next page
 * and endNum the page size of 12, so each request covers startNum to startNum plus 12. A full-load
 * reply (code 0) clears and refills the list, and a load-more reply (code 100) appends to it. Both
 * then set startNum to the list size and post code 1, which builds the adapter the first time or
 * updates the list view, and stops the refresh spinner and the footer. The handler must exist
 * before the first request, so initialization creates it first.
 */
package com.yb.gxjcy.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.webkit.WebView;

import com.yb.gxjcy.MyApp;
import com.yb.gxjcy.R;
import com.yb.gxjcy.adapter.ArticleListAdapter;
import com.yb.gxjcy.bean.ArticleBean;
import com.yb.gxjcy.customui.barstyle.BarPanel;
import com.yb.gxjcy.customui.ui_listview.refreshlist.SwipeRefreshListView;
import com.yb.gxjcy.interfaces.BarInterface;
import com.yb.gxjcy.utils.currency.MString;
import com.yb.gxjcy.utils.currency.ToastShow;
import com.yb.gxjcy.utils.fastjson.FastJsonUtil;
import com.yb.gxjcy.utils.httputil.HttpStringUtil;

import java.util.ArrayList;
import java.util.List;

public class ArticleListActivity extends BaseActivity implements BarInterface, SwipeRefreshLayout.OnRefreshListener {
    ArticleListAdapter adapter;
    BarPanel barpanel;
    Handler handler;
    List<ArticleBean> list;
    SwipeRefreshListView list_article;
    WebView webview;
    String id = "";
    int startNum = 0;
    int endNum = 12;

    @Override
    public void setBar() {
        id = getIntent().getExtras().getString(MString.getInstence().Type);
        String title = getIntent().getExtras().getString(MString.getInstence().Title);
        barpanel = (BarPanel) findViewById(R.id.barpanel);
        barpanel.setBar(title, "", View.GONE, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_articlelist);
        setBar();
        findView();
    }

    @Override
    protected void findView() {
        // The refresh listener is set before super.findView, which runs initialization and sends
        // the first request.
        list_article = (SwipeRefreshListView) findViewById(R.id.list_article);
        list_article.setOnRefreshListener(this);
        super.findView();
    }

    @Override
    protected void initialization() {
        super.initialization();
        handleConferenceResult();
        getSystemArticleList();
    }

    /**
     * 获取文章列表
     */
    private void getSystemArticleList() {
        // Asks for items from startNum to startNum + endNum; for example, startNum 24 requests 24
        // to 36.
        MyApp.getApp().HTTP.getSysArticleList(handler, id, startNum, startNum + endNum);
    }

    /**
     * Passes a reply code. addMore uses 100 so the reply appends instead of reloading.
     */
    private void getSystemArticleList(int what) {
        MyApp.getApp().HTTP.getSysArticleList(handler, id, startNum, startNum + endNum, what);
    }


    private void handleConferenceResult() {
        handler = new Handler() {
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 100: //加载更多成功执行
                        if (FastJsonUtil.JsonToCheck((String) msg.obj)) {
                            List<ArticleBean> temp = FastJsonUtil.JsonToGetArticleListBean((String) msg.obj);
                            if (temp != null && temp.size() > 0) {
                                list.addAll(temp);
                            } else {
                                ToastShow.showShort(app.activity, "没有数据了！");
                            }
                            // The offset follows the list size: 12 items plus 12 more gives 24. An
                            // empty page leaves it unchanged.
                            startNum = list.size();
                        } else {
                            ToastShow.showShort(MyApp.getApp().activity, FastJsonUtil.JsonToCheck_String((String) msg.obj));
                        }
                        handler.sendEmptyMessage(1);
                        break;
                    case 0://方法成功执行
                        // The list is cleared in place rather than replaced, so the adapter, which
                        // was built over this same list object, keeps showing it. A failed reply
                        // therefore leaves the list empty.
                        if (list == null) {
                            list = new ArrayList<>();
                        } else {
                            list.clear();
                        }
                        if (FastJsonUtil.JsonToCheck((String) msg.obj)) {
                            List<ArticleBean> temp = FastJsonUtil.JsonToGetArticleListBean((String) msg.obj);
                            if (temp != null && temp.size() > 0) {
                                list.addAll(temp);
                            }
                            startNum = list.size();
                        } else {
                            ToastShow.showShort(MyApp.getApp().activity, FastJsonUtil.JsonToCheck_String((String) msg.obj));
                        }
                        handler.sendEmptyMessage(1);
                        break;
                    case 1:
                        // The first data creates the adapter and configures the list view; later
                        // replies only refresh it.
                        if (adapter == null) {
                            adapter = new ArticleListAdapter(app.activity, list);
                            list_article.setAdapter(adapter);
                            list_article.setFragment(app.activity);
                            list_article.setCanScroll(true);
                        } else {
                            list_article.update();
                        }
                        list_article.setRefreshing(false);
                        list_article.removeFooterView();
                        break;
                    case HttpStringUtil.ERROR:
                        // A failed request only stops the spinner and shows the message; the list
                        // and the offset stay as they were.
                        list_article.setRefreshing(false);
                        ToastShow.showShort(MyApp.getApp().activity, (String) msg.obj);
                        break;
                }
            }
        };
    }

    @Override
    public void onRefresh() {
        // Refresh restarts from offset 0 and reloads the first page.
        startNum = 0;
        getSystemArticleList();
    }

    @Override
    public void addMore() {
        super.addMore();
        getSystemArticleList(100);
    }
}
