/*
 * Shows a paged, pull-to-refresh list of deputy contacts fetched over HTTP. Each request goes out
 * through app.HTTP.contactList with the shared handler. Replies come back as message 0, which
 * replaces the list, or message 100, which adds the next page. Both branches parse the contactList
 * array into the shared list, move the paging offset, then post message 1 to bind or redraw the
 * view. The handler has to exist before any request, so initialization builds it before the first
 * refresh.
 */
package com.yb.gxjcy.activity.outpush;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.yb.gxjcy.R;
import com.yb.gxjcy.activity.BaseActivity;
import com.yb.gxjcy.adapter.NpcListAdapter;
import com.yb.gxjcy.bean.NpcDeputyBean;
import com.yb.gxjcy.customui.barstyle.BarPanel;
import com.yb.gxjcy.customui.ui_listview.refreshlist.SwipeRefreshListView;
import com.yb.gxjcy.interfaces.BarInterface;
import com.yb.gxjcy.utils.currency.ToastShow;
import com.yb.gxjcy.utils.fastjson.FastJsonUtil;
import com.yb.gxjcy.utils.httputil.HttpStringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 人大代表
 *
 */

public class NPCDeputyListActivity extends BaseActivity implements
        BarInterface, SwipeRefreshLayout.OnRefreshListener {

    SwipeRefreshListView notification_list;
    NpcListAdapter adapter;
    /**
     * Backing data for the adapter; the handler only clears and refills this one instance, so the
     * adapter built on it sees every change.
     */
    List<NpcDeputyBean> list;
    /**
     * startNum is the offset of the next page and is set to the number of loaded rows after each
     * good reply; endNum is the page size, so with 12 rows loaded the next request asks for rows
     * 12 to 24.
     */
    int startNum = 0;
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
        ((BarPanel) findViewById(R.id.barpanel)).setBar("人大代联", "", View.GONE, null);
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
        // Built first because getList hands this handler to the request; without it the reply
        // would have nowhere to go.
        addHandler();
        onRefresh();
    }

    @Override
    protected void onResume() {
        super.onResume();
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Resets the offset so rows 0 to 12 are asked for again, and type 0 makes the reply
        // replace the list rather than extend it.
        startNum = 0;
        getList(0);
    }

    @Override
    public void addMore() {
        super.addMore();
        // Type 100 fetches the page starting at the current startNum and sends the reply to the
        // appending branch.
        getList(100);
    }

    private void getList(final int type) {
        // The type is forwarded with the row range; its values 0 and 100 are the same as the
        // handler's case labels for a refresh and for a next page.
        app.HTTP.contactList(handler, startNum, (startNum + endNum), type);
    }

    private void addHandler() {
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                case 0:
                    if (list == null) list = new ArrayList<NpcDeputyBean>();
                    // Cleared before the reply is checked, so a failed refresh shows an empty
                    // list.
                    list.clear();
                    if (FastJsonUtil.JsonToCheck((String) msg.obj)) {
                        List<NpcDeputyBean> listitem = FastJsonUtil
                                .JsonToGetT(
                                        JSON.parseObject((String) msg.obj).getString("contactList"),
                                        new TypeReference<List<NpcDeputyBean>>() {
                                        });
                        if (listitem.size() > 0) list.addAll(listitem);
                        // Offset follows the row count: for example, 12 rows returned makes the
                        // next page start at 12.
                        startNum = list.size();
                    } else {
                        ToastShow.showShort(app.activity,
                                FastJsonUtil.JsonToCheck_String((String) msg.obj));
                    }
                    // Every branch ends by posting 1, so the refresh spinner stops even when the
                    // reply is an error.
                    handler.sendEmptyMessage(1);
                    break;
                case 1:
                    if (list == null) list = new ArrayList<NpcDeputyBean>();
                    // The first pass binds the adapter to the list and sets up the view once;
                    // later passes only redraw the same adapter, stop the spinner and remove the
                    // footer view.
                    if (adapter == null) {
                        adapter = new NpcListAdapter(app.activity, list);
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
                // Network errors carry their text in msg.obj; it is shown, then the view is reset
                // through case 1.
                case HttpStringUtil.ERROR:
                    ToastShow.showShort(app.activity, (String) msg.obj);
                    handler.sendEmptyMessage(1);
                    break;
                // Next page: the list is appended to without clearing, and an empty page tells the
                // user there is no more data while startNum stays the same.
                case 100:
                    if (list == null) list = new ArrayList<NpcDeputyBean>();
                    if (FastJsonUtil.JsonToCheck((String) msg.obj)) {
                        List<NpcDeputyBean> listitem = FastJsonUtil
                                .JsonToGetT(
                                        JSON.parseObject((String) msg.obj).getString("contactList"),
                                        new TypeReference<List<NpcDeputyBean>>() {
                                        });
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
