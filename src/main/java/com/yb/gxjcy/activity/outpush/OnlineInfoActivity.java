/*
 * Loads and shows the details of one online report whose id arrives in the launching intent.
 * setBar reads that id and drops it from the app-wide onlineId collection, then findView builds
 * the handler and requests the report. The reply (message 0) is parsed into bean, flattened into
 * list rows and drawn into layer_list by message 1. Message 4 sends reply text for the same id,
 * and a good answer (message 5) reloads the report.
 */
package com.yb.gxjcy.activity.outpush;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;

import com.yb.gxjcy.MyApp;
import com.yb.gxjcy.R;
import com.yb.gxjcy.activity.BaseActivity;
import com.yb.gxjcy.bean.OnlineInfoBean;
import com.yb.gxjcy.beanlistitem.InfoListBean;
import com.yb.gxjcy.beanlistitem.PublicAddItem;
import com.yb.gxjcy.customui.barstyle.BarPanel;
import com.yb.gxjcy.interfaces.BarInterface;
import com.yb.gxjcy.utils.DataListUtil;
import com.yb.gxjcy.utils.LoadingUtil;
import com.yb.gxjcy.utils.currency.MString;
import com.yb.gxjcy.utils.fastjson.FastJsonUtil;
import com.yb.gxjcy.utils.httputil.HttpStringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 在线举报查询
 *
 */

public class OnlineInfoActivity extends BaseActivity implements BarInterface {

    BarPanel barpanel;
    LinearLayout layer_list;
    List<InfoListBean> list;
    /**
     * handle处理
     **/
    Handler handler;
    /**
     * Report id taken from the intent extras; it stays empty if the extra is absent.
     */
    String id = "";
    OnlineInfoBean bean;
    LoadingUtil loadingUtil;

    /**
     * 设置头部
     */
    @Override
    public void setBar() {
        Bundle bundle = getIntent().getExtras();
        // onCreate runs setBar before findView, so this id is set before getBean sends it with the
        // request.
        id = bundle.getString(MString.getInstence().Type, "");
        remove(id);
        barpanel = (BarPanel) findViewById(R.id.barpanel);
        barpanel.setBar(bundle.getString(MString.getInstence().Title, "在线举报"), "", View.GONE, null);
    }

    public void remove(String id) {
        try {
            // A non-numeric or empty id throws here, and the catch skips the removal.
            Integer ids = Integer.parseInt(id);
            for (Integer i : MyApp.getApp().onlineId) {
                if (i.intValue() == ids.intValue()) {
                    // Breaks right after removing, so the loop never advances over the changed
                    // collection.
                    MyApp.getApp().onlineId.remove(ids);
                    break;
                }
            }
        } catch (Exception e) {
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onlineinfo);
        setBar();
        findView();
    }

    @Override
    protected void findView() {
        bean = new OnlineInfoBean();
        layer_list = (LinearLayout) findViewById(R.id.layer_list);
        // The handler is built before getBean because the request is given it to post its reply.
        addHandler();
        getBean();
        super.findView();
    }

    private void getBean() {
        // A fresh LoadingUtil is made on each call, including the reload after a reply has been
        // sent.
        loadingUtil = new LoadingUtil(this);
        loadingUtil.start();
        app.HTTP.getOnlineReportingInfo(handler, id);
    }

    private void addHandler() {
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                case HttpStringUtil.ERROR:
                    loadingUtil.error((String) msg.obj);
                    break;
                case 1:
                    loadingUtil.success("获取信息成功！");
                    // Rebuilds the rows in layer_list from the list filled by case 0.
                    PublicAddItem item = new PublicAddItem(app.activity, layer_list, list);
                    item.addItem();
                    break;
                case 0:
                    // Bean and rows are reset before parsing, so a reload doesn't keep values from
                    // the previous answer.
                    bean.clear();
                    if (list == null) list = new ArrayList<InfoListBean>();
                    list.clear();
                    if (FastJsonUtil.JsonToCheck((String) msg.obj)) {
                        bean.setBean(
                                FastJsonUtil.JsonToGetOnlineInfoBean((String) msg.obj));
                        // Rows are derived from the parsed bean, not read from the JSON directly.
                        list.addAll(DataListUtil.getOnlineList(bean));
                        handler.sendEmptyMessage(1);
                    } else {
                        loadingUtil.error(FastJsonUtil
                                .JsonToCheck_String((String) msg.obj));
                    }
                    break;
                case 4:
                    // msg.obj carries the reply text to send for this report; its answer comes
                    // back as message 5.
                    String content = (String) msg.obj;
                    loadingUtil.start();
                    app.HTTP.Oreply(handler, id, content, 5);
                    break;
                case 5:
                    if (FastJsonUtil.JsonToCheck((String) msg.obj)) {
                        loadingUtil.success("操作成功！");
                        // On success the report is fetched again so the view shows the new state.
                        getBean();
                    } else {
                        loadingUtil.error(FastJsonUtil
                                .JsonToCheck_String((String) msg.obj));
                    }
                    break;
                }
            }
        };
    }
}
