/*
 * Shows a pull-to-refresh list of mechanism entries filled from DataUtil.getMechanismList.
 * initialization must create the handler before calling onRefresh, because onRefresh posts message
 * 1 through it. Message 1 builds the adapter the first time and afterwards asks the list view to
 * update, and both paths stop the refresh spinner.
 */
package com.yb.gxjcy.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.yb.gxjcy.MyApp;
import com.yb.gxjcy.R;
import com.yb.gxjcy.adapter.MechanismFunctionAdapter;
import com.yb.gxjcy.bean.MechanismBean;
import com.yb.gxjcy.customui.barstyle.BarPanel;
import com.yb.gxjcy.customui.ui_listview.refreshlist.SwipeRefreshListView;
import com.yb.gxjcy.interfaces.BarInterface;
import com.yb.gxjcy.utils.DataUtil;
import com.yb.gxjcy.utils.currency.ToastShow;
import com.yb.gxjcy.utils.fastjson.FastJsonUtil;
import com.yb.gxjcy.utils.httputil.HttpStringUtil;

import java.util.ArrayList;
import java.util.List;

public class MechanismFunctionActivity extends BaseActivity implements BarInterface
        , SwipeRefreshLayout.OnRefreshListener{
    Handler handler;
    SwipeRefreshListView list_article;

    MechanismFunctionAdapter adapter;
    /**
     * Cleared and refilled in place, so the adapter built on the first redraw keeps seeing current
     * content through the same reference.
     */
    List<MechanismBean> list;

    @Override
    public void setBar() {
        ((BarPanel)findViewById(R.id.barpanel)).setBar("机构职能","",View.GONE,null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mechanismfunction);
        setBar();
        findView();
    }

    @Override
    protected void findView() {
        list_article = (SwipeRefreshListView) findViewById(R.id.list_mechanismfunction);
        list_article.setOnRefreshListener(this);
        super.findView();
    }

    @Override
    protected void initialization() {
        super.initialization();
        handleConferenceResult();
        onRefresh();
    }

    private void handleConferenceResult() {
        handler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    // Case 0 resets the list to empty, and if JsonToCheck rejects the reply it
                    // toasts the error text, then redraws via message 1.
                    case 0:
                        if(list==null){
                            list = new ArrayList<MechanismBean>();
                        }else{
                            list.clear();
                        }
                        if(!FastJsonUtil.JsonToCheck((String)msg.obj)){
                            ToastShow.showShort(MyApp.getApp().activity,FastJsonUtil.JsonToCheck_String((String)msg.obj));
                        }
                        handler.sendEmptyMessage(1);
                        break;
                    case 1:
                        // The adapter is created once; later passes rely on the shared list and
                        // call update instead.
                        if(adapter==null){
                            adapter = new MechanismFunctionAdapter(app.activity,list);
                            list_article.setAdapter(adapter);
                        }else{
                            list_article.update();
                        }
                        list_article.setRefreshing(false);
                        break;
                    // Errors stop the spinner and toast the message text.
                    case HttpStringUtil.ERROR:
                        list_article.setRefreshing(false);
                        ToastShow.showShort(MyApp.getApp().activity,(String)msg.obj);
                        break;
                }
            }
        };
    }

    /**
     * Refresh reloads the list from DataUtil and then redraws through message 1.
     */
    @Override
    public void onRefresh() {
        if(list==null){
            list = new ArrayList<MechanismBean>();
        }
        list.clear();
        list.addAll(DataUtil.getMechanismList());
        handler.sendEmptyMessage(1);
    }
}
