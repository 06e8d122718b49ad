/*
 * Shows a paged, pull-to-refresh list of online reports. Requests go through
 * app.HTTP.getOnlineReportingList with a start row, an end row and a type. Replies arrive on the
 * handler as message 0 to replace the list or message 100 to add the next page. Each then posts
 * message 1, which binds the adapter on the first pass and redraws it afterwards. The list
 * instance is shared with the adapter, and startNum, the next offset, tracks its size after each
 * good reply.
 */
package com.yb.gxjcy.activity.outpush;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.yb.gxjcy.R;
import com.yb.gxjcy.activity.BaseActivity;
import com.yb.gxjcy.adapter.OnlineListAdapter;
import com.yb.gxjcy.bean.OnlineListBean;
import com.yb.gxjcy.customui.barstyle.BarPanel;
import com.yb.gxjcy.customui.ui_listview.refreshlist.SwipeRefreshListView;
import com.yb.gxjcy.interfaces.BarInterface;
import com.yb.gxjcy.utils.currency.ToastShow;
import com.yb.gxjcy.utils.fastjson.FastJsonUtil;
import com.yb.gxjcy.utils.httputil.HttpStringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 在线举报
 *
 */

public class OnlineListActivity extends BaseActivity implements
        BarInterface, SwipeRefreshLayout.OnRefreshListener {

    SwipeRefreshListView notification_list;
    OnlineListAdapter adapter;
    /**
     * Only cleared and refilled in place, never reassigned after the adapter holds it.
     */
    List<OnlineListBean> list;
    int startNum = 0;
    /**
     * Rows asked for per page: a request covers startNum up to startNum + 12.
     */
    int endNum = 12;
    /**
     * handle处理
     **/
    Handler handler;

    /**
     * 设置头部
     */
    @Override
    public void setBar() {
        ((BarPanel) findViewById(R.id.barpanel)).setBar("在线举报", "", View.GONE, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_layerlist);
        setBar();
        findView();
    }

    @Override
    protected void findView() {
        super.findView();
        if (notification_list == null) {
            notification_list = (SwipeRefreshListView) findViewById(R.id.notification_list);
        }
        notification_list.setOnRefreshListener(this);

    }

    @Override
    protected void initialization() {
        super.initialization();
        // The handler has to exist before onRefresh, because the request is handed this handler to
        // reply to.
        addHandler();
        onRefresh();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to the screen reloads from the first page, replacing whatever pages were
        // loaded.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        startNum = 0;
        getList(0);
    }

    @Override
    public void addMore() {
        super.addMore();
        // Keeps startNum as it is, so with 24 rows loaded this asks for rows 24 to 36 and appends
        // them.
        getList(100);
    }

    private void getList(final int type) {
        app.HTTP.getOnlineReportingList(handler, startNum, (startNum + endNum), type);
    }

    private void addHandler() {
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                case 0:
                    if (list == null) list = new ArrayList<OnlineListBean>();
                    // Emptied before the reply is checked, so a failed refresh leaves no rows.
                    list.clear();
                    if (FastJsonUtil.JsonToCheck((String) msg.obj)) {
                        // The helper parses the list out of the whole response string.
                        List<OnlineListBean> listitem = FastJsonUtil
                                .JsonToGetOnlineListBean((String) msg.obj);
                        if (listitem.size() > 0) list.addAll(listitem);
                        // The next page begins after the rows now held.
                        startNum = list.size();
                    } else {
                        ToastShow.showShort(app.activity,
                                FastJsonUtil.JsonToCheck_String((String) msg.obj));
                    }
                    // Posted on success and failure alike, so the spinner is stopped either way.
                    handler.sendEmptyMessage(1);
                    break;
                case 1:
                    if (list == null) list = new ArrayList<OnlineListBean>();
                    // The adapter and list settings are made only once; later passes redraw, stop
                    // the spinner and remove the footer view.
                    if (adapter == null) {
                        adapter = new OnlineListAdapter(app.activity, list);
                        notification_list.setAdapter(adapter);
                        notification_list.setFragment(app.activity);
                        notification_list.setCanScroll(true);
                        notification_list.setDivider(1);
                        notification_list.setRefreshing(false);
                    } else {
                        notification_list.update();
                        notification_list.setRefreshing(false);
                        notification_list.removeFooterView();
                    }
                    break;
                // The error text travels in msg.obj; after the toast, case 1 stops the spinner.
                case HttpStringUtil.ERROR:
                    ToastShow.showShort(app.activity, (String) msg.obj);
                    handler.sendEmptyMessage(1);
                    break;
                case 100:
                    if (list == null) list = new ArrayList<OnlineListBean>();
                    if (FastJsonUtil.JsonToCheck((String) msg.obj)) {
                        List<OnlineListBean> listitem = FastJsonUtil
                                .JsonToGetOnlineListBean((String) msg.obj);
                        // An empty page leaves the list and startNum unchanged and tells the user
                        // there is no more data.
                        if (listitem.size() > 0) list.addAll(listitem);
                        else ToastShow.showShort(app.activity, "没有数据了！");
                        startNum = list.size();
                    } else {
                        ToastShow.showShort(app.activity,
                                FastJsonUtil.JsonToCheck_String((String) msg.obj));
                    }
                    handler.sendEmptyMessage(1);
                    break;
                }
            }
        };
    }
}
