/*
 * Shows a paged grid of articles from list "1001", with pull-to-refresh and loading more at the
 * bottom. findView builds sysArticleHandler before wiring the grid and starts the first load.
 * Every request replies to that handler: code 0 replaces the list (first load and refresh), and
 * 100 appends a page. Both then post message 1, which redraws the grid and stops the refresh and
 * footer indicators. startNum counts the loaded items and is the offset of the next request.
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
import com.yb.gxjcy.customui.ui_gridview.AutoLoadListener;
import com.yb.gxjcy.customui.ui_listview.refreshlist.SwipeRefreshGridView;
import com.yb.gxjcy.utils.LoadingUtil;
import com.yb.gxjcy.utils.currency.ToastShow;
import com.yb.gxjcy.utils.fastjson.FastJsonUtil;
import com.yb.gxjcy.utils.httputil.HttpStringUtil;

import java.util.ArrayList;
import java.util.List;

public class ViewBoundsActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {


    SwipeRefreshGridView grid_item;//列表

    /**
     * Each request covers startNum to startNum + endNum; for example, after 100 items have loaded,
     * the next request asks for 100 to 200.
     */
    int startNum = 0;
    int endNum = 100;
    List<ArticleBean> list;
    ViewBoundsApapter adapter;
    LoadingUtil loadingUtil;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_viewbounds);
        findView();
    }

    public void back(View v){
        onBackPressed();
    }

    @Override
    protected void findView() {
        // The handler must exist before getList sends its first request, so it is created first.
        addSysArticleHandler();
        grid_item = (SwipeRefreshGridView) findViewById(R.id.grid_list);
        grid_item.setOnRefreshListener(this);
        grid_item.setCallBack(callBack);
        // The adapter holds this same list, and the handler changes it in place, so
        // grid_item.update can redraw it.
        if(list==null)list=new ArrayList<ArticleBean>();
        adapter=new ViewBoundsApapter(list,this);
        grid_item.setAdapter(adapter);
        getList();
        super.findView();
    }

    public void getList() {
        // Each full load creates a new LoadingUtil. getList(int) creates none, so refresh and
        // load-more replies report through the one from the last full load.
        loadingUtil = new LoadingUtil(ViewBoundsActivity.this);
        loadingUtil.start("正在获取数据...");
        // The last argument matches the reply's message code: 0 for a full reload and 100 from
        // addMore for the next page.
        app.HTTP.getSysArticleList(sysArticleHandler, "1001", startNum, startNum + endNum, 0);
    }

    public void getList(int IsRefresh) {
        app.HTTP.getSysArticleList(sysArticleHandler, "1001", startNum, startNum + endNum, IsRefresh);
    }
    Handler sysArticleHandler;

    private void addSysArticleHandler() {
        sysArticleHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 0://网络请求
                        if (list == null) {
                            list = new ArrayList<ArticleBean>();
                        }
                        // The list is cleared before parsing, so a failed reply also empties the
                        // grid.
                        list.clear();
                        if (FastJsonUtil.JsonToCheck((String) msg.obj)) {
                            List<ArticleBean> articles = FastJsonUtil.JsonToGetArticleListBean((String) msg.obj);
                            if (articles != null&&articles.size()!=0){
                                list.addAll(articles);
                            }
                            // Loaded items become the offset for the next page.
                            startNum = list.size();
                            loadingUtil.success("操作成功！");
                        } else {
                            loadingUtil.error(FastJsonUtil.JsonToCheck_String((String) msg.obj));
                        }
                        // Message 1 is sent after both success and failure, so the refresh and
                        // footer indicators always stop.
                        sysArticleHandler.sendEmptyMessage(1);
                        break;
                    case 1:
                        if (list == null) {
                            list = new ArrayList<ArticleBean>();
                        }
                        // The adapter is normally already set in findView, so the update branch is
                        // the usual path.
                        if (adapter == null) {
                            adapter = new ViewBoundsApapter(list, app.activity);
                            grid_item.setAdapter(adapter);
                        } else {
                            grid_item.update();
                        }
                        grid_item.setRefreshing(false);
                        grid_item.removeFoot();
                        break;
                    // On error only the indicators stop; the list and startNum stay as they were,
                    // so the next load-more asks for the same offset.
                    case HttpStringUtil.ERROR:
                        grid_item.setRefreshing(false);
                        grid_item.removeFoot();
                        loadingUtil.error((String) msg.obj);
                        break;
                    case 100://加载更多回调
                        if (FastJsonUtil.JsonToCheck((String) msg.obj)) {
                            List<ArticleBean> articles = FastJsonUtil.JsonToGetArticleListBean((String) msg.obj);
                            if (articles != null && articles.size() != 0) {
                                list.addAll(articles);
                            } else {
                                // An empty page only shows a toast, and startNum stays unchanged.
                                ToastShow.showShort(app.activity, "没有数据了！");
                            }
                            startNum = list.size();
                            loadingUtil.success("操作成功！");
                        } else {
                            loadingUtil.error(FastJsonUtil.JsonToCheck_String((String) msg.obj));
                        }
                        sysArticleHandler.sendEmptyMessage(1);

                        break;
                }
            }
        };
    }

    /**
     * The grid calls this when it reaches its end, which requests the next page.
     */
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
        // Resets the offset, so the reply with code 0 replaces the list from the first item.
        startNum = 0;
        getList(0);
    }



}
