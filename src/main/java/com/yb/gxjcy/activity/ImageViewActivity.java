/*
 * Shows image news articles in a pull-to-refresh grid backed by an ArticleBean list. findView
 * creates the message handler first, wires the refresh and auto-load callbacks, then requests the
 * first batch. Each request goes through app.HTTP.getSysArticleList with the handler and a message
 * code: 0 for a fresh load and 100 for loading more. The reply's obj is read as a JSON string.
 * Both reply paths update the list and startNum, then post code 1, which refreshes the grid and
 * stops the refresh and footer indicators.
 */
package com.yb.gxjcy.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.yb.gxjcy.R;
import com.yb.gxjcy.adapter.ViewBoundsApapter;
import com.yb.gxjcy.bean.ArticleBean;
import com.yb.gxjcy.customui.barstyle.BarPanel;
import com.yb.gxjcy.customui.ui_gridview.AutoLoadListener;
import com.yb.gxjcy.customui.ui_listview.refreshlist.SwipeRefreshGridView;
import com.yb.gxjcy.interfaces.BarInterface;
import com.yb.gxjcy.utils.LoadingUtil;
import com.yb.gxjcy.utils.currency.ToastShow;
import com.yb.gxjcy.utils.fastjson.FastJsonUtil;
import com.yb.gxjcy.utils.httputil.HttpStringUtil;

import java.util.ArrayList;
import java.util.List;

public class ImageViewActivity extends BaseActivity implements BarInterface, SwipeRefreshLayout.OnRefreshListener {
    ViewBoundsApapter adapter;
    SwipeRefreshGridView grid_item;
    List<ArticleBean> list;
    LoadingUtil loadingUtil;
    /**
     * startNum is the offset of the next request and becomes the list size after each successful
     * reply. endNum is added to it as the batch size, so each request covers startNum to startNum
     * + 100.
     */
    int startNum = 0;
    int endNum = 100;
    Handler sysArticleHandler;

    @Override
    public void setBar() {
        ((BarPanel) findViewById(R.id.barpanel)).setBar("图片新闻", "", View.GONE, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_imageview);
        setBar();
        findView();
    }

    public void back(View view) {
        onBackPressed();
    }

    @Override
    protected void findView() {
        // The handler must exist before getList passes it to the request.
        addSysArticleHandler();
        grid_item = (SwipeRefreshGridView) findViewById(R.id.grid_list);
        grid_item.setOnRefreshListener(this);
        grid_item.setCallBack(callBack);
        if (list == null)
            list = new ArrayList<ArticleBean>();
        adapter = new ViewBoundsApapter(list, this);
        grid_item.setAdapter(adapter);
        getList();
        super.findView();
    }

    public void getList() {
        // Only this overload creates loadingUtil, yet the error, 0 and 100 reply branches all call
        // it, so this must run once before any refresh or load-more request, as findView ensures.
        loadingUtil = new LoadingUtil(this);
        loadingUtil.start("正在获取数据...");
        app.HTTP.getSysArticleList(sysArticleHandler, "1006", startNum, startNum + endNum, 0);
    }

    public void getList(int what) {
        app.HTTP.getSysArticleList(sysArticleHandler, "1006", startNum, startNum + endNum, what);
    }

    private void addSysArticleHandler() {
        // Created without a Looper argument on the thread running findView, so replies are handled
        // on that thread.
        sysArticleHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                List<ArticleBean> newlist;
                switch (msg.what) {
                    case HttpStringUtil.ERROR:// 请求失败
                        grid_item.setRefreshing(false);
                        grid_item.removeFoot();
                        loadingUtil.error((String) msg.obj);
                        break;
                    // On a fresh load the list is emptied before the JSON check, so a reply that
                    // fails the check leaves the grid empty.
                    case 0: //初始化  刷新加载
                        if (list == null)
                            list = new ArrayList<ArticleBean>();
                        list.clear();
                        if (FastJsonUtil.JsonToCheck((String) msg.obj)) {
                            newlist = FastJsonUtil.JsonToGetArticleListBean((String) msg.obj);
                            if (newlist != null && newlist.size() != 0)
                                list.addAll(newlist);
                            // For example, receiving 100 items sets startNum to 100, so the next
                            // load-more asks for 100 to 200.
                            startNum = list.size();
                            loadingUtil.success("操作成功！");
                        } else
                            loadingUtil.error(FastJsonUtil.JsonToCheck_String((String) msg.obj));
                        sysArticleHandler.sendEmptyMessage(1);
                        break;
                    case 1:
                        if (list == null)
                            list = new ArrayList<ArticleBean>();
                        if (adapter == null) {
                            adapter = new ViewBoundsApapter(list, app.activity);
                            grid_item.setAdapter(adapter);
                        } else {
                            grid_item.update();
                        }
                        grid_item.setRefreshing(false);
                        grid_item.removeFoot();
                        break;
                    case 100:  //加载更多
                        // Load-more appends the new items; an empty or missing batch only shows a
                        // toast and leaves startNum at the current list size.
                        if (FastJsonUtil.JsonToCheck((String) msg.obj)) {
                            newlist = FastJsonUtil.JsonToGetArticleListBean((String) msg.obj);
                            if (newlist != null && newlist.size() != 0)
                                list.addAll(newlist);
                            else
                                ToastShow.showShort(app.activity, "没有数据了！");
                            startNum = list.size();
                            loadingUtil.success("操作成功！");
                        } else
                            loadingUtil.error(FastJsonUtil.JsonToCheck_String((String) msg.obj));
                        sysArticleHandler.sendEmptyMessage(1);
                        break;
                }
            }
        };
    }

    AutoLoadListener.AutoLoadCallBack callBack = new AutoLoadListener.AutoLoadCallBack() {
        @Override
        public void execute() {
            addMore();
        }
    };

    @Override
    public void addMore() {
        super.addMore();
        getList(100);
    }

    @Override
    public void onRefresh() {
        // Resetting the offset first makes the refresh request start at 0, and the 0 code then
        // clears the list before adding the reply.
        startNum = 0;
        getList(0);
    }
}
