/*
 * Lists records from getAppointmentList in pages, with pull-to-refresh. A refresh resets startNum
 * to 0 and uses what 0, which replaces the rows. addMore uses what 100, which appends. Both
 * branches set startNum to the number of rows held and post what 1. On its first pass what 1
 * creates the LayerListAdapter; after that it only updates the view and ends the refresh and
 * footer states. The Handler is created in initialization before the first request, and onResume
 * refreshes again.
 */
package com.yb.gxjcy.activity.outpush;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.yb.gxjcy.R;
import com.yb.gxjcy.activity.BaseActivity;
import com.yb.gxjcy.adapter.LayerListAdapter;
import com.yb.gxjcy.bean.LayerListBean;
import com.yb.gxjcy.customui.barstyle.BarPanel;
import com.yb.gxjcy.customui.ui_listview.refreshlist.SwipeRefreshListView;
import com.yb.gxjcy.interfaces.BarInterface;
import com.yb.gxjcy.utils.currency.ToastShow;
import com.yb.gxjcy.utils.fastjson.FastJsonUtil;
import com.yb.gxjcy.utils.httputil.HttpStringUtil;

import java.util.ArrayList;
import java.util.List;

public class LayerListActivity extends BaseActivity implements BarInterface, SwipeRefreshLayout.OnRefreshListener {

	/** 获取数据范围 */
	int startNum = 0;
	/**
	 * Rows per request: after a first page of 12, startNum becomes 12, and the next addMore asks
	 * for 12 to 24.
	 */
	int endNum = 12;
	List<LayerListBean> list;
	Handler handler;
	SwipeRefreshListView notification_list;
	LayerListAdapter adapter;

	@Override
	public void setBar() {
		BarPanel barpanel = (BarPanel) findViewById(R.id.barpanel);
		barpanel.setBar("律师预约", "", View.GONE,null);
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
		// The guard means that calling findView again reuses the view already found.
		if(notification_list==null)
		notification_list = (SwipeRefreshListView) findViewById(R.id.notification_list);
		/** 下拉刷新 */
		notification_list.setOnRefreshListener(this);
	}

	@Override
	protected void initialization() {
		super.initialization();
		addHandler();
		onRefresh();
	}

	@Override
	protected void onResume() {
		super.onResume();
		/** 刷新 */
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
		getList(100);
	}
	/** 获取列表 */
	private void getList(int what) {
			app.HTTP.getAppointmentList(handler, startNum, startNum + endNum,
					what);
	}
	private void addHandler() {

		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				/** 刷新 */
				case 0:

					if (list == null)
						list = new ArrayList<LayerListBean>();
					// Cleared before the response is checked, so a rejected refresh leaves the
					// list empty.
					list.clear();
					/** 校验是否成功 */
					if (FastJsonUtil.JsonToCheck((String) msg.obj)) {
						List<LayerListBean> t_list = FastJsonUtil
								.JsonToGetLayerListBean((String) msg.obj);
						if (t_list.size() > 0)
							list.addAll(t_list);

						// Keeps the paging window in step with the rows actually loaded. For
						// example, a short page of 7 makes the next request 7 to 19.
						startNum = list.size();

					} else
						ToastShow.showShort(app.activity,
								FastJsonUtil.JsonToCheck_String((String) msg.obj));

					handler.sendEmptyMessage(1);
					break;

				/** 刷新列表显示 */
				case 1:
					if (list == null)
						list = new ArrayList<LayerListBean>();
					if (adapter == null) {
						// The adapter holds this list object, which is why every branch changes
						// list in place instead of assigning a new one.
						adapter = new LayerListAdapter(app.activity, list);
						notification_list.setAdapter(adapter);
						notification_list.setFragment(app.activity);
						notification_list.setCanScroll(true);
						notification_list.setDivider(1);
						notification_list.setRefreshing(false);
					} else {
						/** 刷新 */
						notification_list.update();
						notification_list.setRefreshing(false);
						notification_list.removeFooterView();
					}

					break;
				/** 添加更多 */
				case 100:
					if (list == null)
						list = new ArrayList<LayerListBean>();
					/** 校验是否成功 */
					if (FastJsonUtil.JsonToCheck((String) msg.obj)) {
						List<LayerListBean> t_list = FastJsonUtil
								.JsonToGetLayerListBean((String) msg.obj);
						if (t_list.size() > 0){
							list.addAll(t_list);
						}
						else
						{
							ToastShow.showShort(app.activity, "没有数据了！");
						}

						// When the page is empty, list.size() is unchanged, so startNum stays
						// where it was.
						startNum = list.size();

					} else
						ToastShow.showShort(app.activity,
								FastJsonUtil.JsonToCheck_String((String) msg.obj));
					handler.sendEmptyMessage(1);
					break;
			
				/** 失败 */
				case HttpStringUtil.ERROR:
					ToastShow.showShort(app.activity, (String) msg.obj);
					// Even on failure, case 1 runs so the refresh indicator and footer are
					// cleared.
					handler.sendEmptyMessage(1);
					break;
				}
			}
		};
	}

}
