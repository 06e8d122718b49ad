/*
 * Shows the consultation list in pages, with pull-to-refresh. onRefresh resets startNum and
 * requests with what 0, and addMore requests the next window with what 100. The Handler either
 * replaces or extends list, sets startNum to list.size() and posts what 1, which binds the adapter
 * or updates the view. initialization installs the Handler before the first refresh, and onResume
 * refreshes again whenever the screen comes back.
 */
package com.yb.gxjcy.activity.outpush;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.yb.gxjcy.R;
import com.yb.gxjcy.activity.BaseActivity;
import com.yb.gxjcy.adapter.BusinessListAdapter;
import com.yb.gxjcy.bean.BusinessListBean;
import com.yb.gxjcy.customui.barstyle.BarPanel;
import com.yb.gxjcy.customui.ui_listview.refreshlist.SwipeRefreshListView;
import com.yb.gxjcy.interfaces.BarInterface;
import com.yb.gxjcy.utils.currency.ToastShow;
import com.yb.gxjcy.utils.fastjson.FastJsonUtil;
import com.yb.gxjcy.utils.httputil.HttpStringUtil;

import java.util.ArrayList;
import java.util.List;

public class BusinessListActivity extends BaseActivity implements
		BarInterface, SwipeRefreshLayout.OnRefreshListener {

	/** 获取数据范围 */
	int startNum = 0;
	/**
	 * Page size: with startNum 0 the request asks for 0 to 12, and once 12 rows are loaded addMore
	 * asks for 12 to 24.
	 */
	int endNum = 12;
	List<BusinessListBean> list;
	Handler handler;
	SwipeRefreshListView notification_list;
	BusinessListAdapter adapter;

	@Override
	public void setBar() {
		BarPanel barpanel = (BarPanel) findViewById(R.id.barpanel);
		barpanel.setBar("检务咨询", "", View.GONE, null);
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
		if (notification_list == null)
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
		app.HTTP.getConsultingList(handler, startNum, startNum + endNum, what);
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
						list = new ArrayList<BusinessListBean>();
					// The list is emptied before the response is checked, so a refresh that fails
					// the check shows no rows.
					list.clear();
					/** 校验是否成功 */
					if (FastJsonUtil.JsonToCheck((String) msg.obj)) {
						List<BusinessListBean> t_list = FastJsonUtil
								.JsonToGetBusinessListBean((String) msg.obj);
						if (t_list.size() > 0)
							list.addAll(t_list);

						// The next addMore window starts right after the rows already held.
						startNum = list.size();

					} else
						ToastShow.showShort(app.activity,
								FastJsonUtil.JsonToCheck_String((String) msg.obj));

					// Posted whether or not the response passed the check, so case 1 still turns
					// off the refresh indicator.
					handler.sendEmptyMessage(1);
					break;

				/** 刷新列表显示 */
				case 1:
					if (list == null)
						list = new ArrayList<BusinessListBean>();
					if (adapter == null) {
						// The adapter keeps this same list instance, so the handler only clears
						// and adds to list in place, and later passes just call update().
						adapter = new BusinessListAdapter(app.activity, list);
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
						list = new ArrayList<BusinessListBean>();
					/** 校验是否成功 */
					if (FastJsonUtil.JsonToCheck((String) msg.obj)) {
						List<BusinessListBean> t_list = FastJsonUtil
								.JsonToGetBusinessListBean((String) msg.obj);
						if (t_list.size() > 0) {
							list.addAll(t_list);
						} else {
							// An empty page leaves startNum unchanged, so the next addMore asks
							// for the same window again.
							ToastShow.showShort(app.activity, "没有数据了！");
						}

						startNum = list.size();

					} else
						ToastShow.showShort(app.activity,
								FastJsonUtil.JsonToCheck_String((String) msg.obj));
					handler.sendEmptyMessage(1);
					break;

				/** 失败 */
				case HttpStringUtil.ERROR:
					ToastShow.showShort(app.activity, (String) msg.obj);
					// A failure also goes through case 1 so that the refresh indicator stops.
					handler.sendEmptyMessage(1);
					break;
				}
			}
		};
	}

}
