/*
 * Shows one record fetched with getAppointmentInfo and lets a reply be posted through Areply.
 * setBar reads the id and title from the intent extras and drops the id from MyApp's layerId.
 * findView installs the Handler and then calls onRefresh, which goes through getBean. In the
 * Handler, what 0 parses the response into bean and list and posts what 1, which adds rows to
 * layer_list. what 4 sends reply text with result code 5, and a successful what 5 reloads through
 * onRefresh.
 */
package com.yb.gxjcy.activity.outpush;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;

import com.yb.gxjcy.MyApp;
import com.yb.gxjcy.R;
import com.yb.gxjcy.activity.BaseActivity;
import com.yb.gxjcy.bean.LayerInfoBean;
import com.yb.gxjcy.beanlistitem.InfoListBean;
import com.yb.gxjcy.beanlistitem.PublicAddItem;
import com.yb.gxjcy.customui.barstyle.BarPanel;
import com.yb.gxjcy.customui.ui_dialog.LoadingDialog;
import com.yb.gxjcy.interfaces.BarInterface;
import com.yb.gxjcy.utils.DataListUtil;
import com.yb.gxjcy.utils.LoadingUtil;
import com.yb.gxjcy.utils.currency.MString;
import com.yb.gxjcy.utils.fastjson.FastJsonUtil;
import com.yb.gxjcy.utils.httputil.HttpStringUtil;

import java.util.ArrayList;
import java.util.List;

public class LayerInfoActivity extends BaseActivity implements BarInterface,
		SwipeRefreshLayout.OnRefreshListener {

	BarPanel barpanel;
	LayerInfoBean bean;
	LinearLayout layer_list;
	LoadingDialog dialog;
	Handler handler;
	List<InfoListBean> list;
	String id = "";

	LoadingUtil loadingUtil;

	@Override
	public void setBar() {
		Bundle bundle = this.getIntent().getExtras();
		id = bundle.getString(MString.getInstence().Type, "");
		remove(id);
		barpanel = (BarPanel) findViewById(R.id.barpanel);
		barpanel.setBar(bundle.getString(MString.getInstence().Title, "律师预约"),
				"", View.GONE, null);
	}



	/**
	 * 判断是否查看当前详情 假如已经查看了就把它删除
	 */
	public void remove(String id) {
		try {
			// An id that is not a number throws here, and the empty catch leaves layerId as it
			// was.
			Integer ids = Integer.parseInt(id);
			for (int i : MyApp.getApp().layerId) {
				if (i == ids.intValue()) {
					// The boxed Integer makes this a removal by value on a List, not by index. The
					// return comes before the for-each loop would touch the collection it just
					// changed.
					MyApp.getApp().layerId.remove(ids);
					return;
				}

			}
		} catch (Exception e) {
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_layerinfo);
		setBar();
		findView();
	}

	@Override
	protected void findView() {
		bean = new LayerInfoBean();
		layer_list = (LinearLayout) findViewById(R.id.layer_list);
		// addHandler has to run before onRefresh, because getAppointmentInfo is given the handler
		// field.
		addHandler();
		onRefresh();
		super.findView();
	}

	private void getBean() {
		// Each fetch builds a new LoadingUtil. The reply path in case 4 restarts whichever one the
		// last fetch made.
		loadingUtil = new LoadingUtil(this);
		loadingUtil.start();
		app.HTTP.getAppointmentInfo(handler, id);
	}

	private void addHandler() {
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				/** 获取信息列表 */
				case 0:
					bean.clear();
					if (list == null)
						list = new ArrayList<InfoListBean>();
					// Both bean and list are emptied so that a reload after a reply replaces the
					// rows instead of adding them to the old ones.
					list.clear();
					if (FastJsonUtil.JsonToCheck((String) msg.obj)) {
						bean.setBean(FastJsonUtil
								.JsonToGetLayerInfoBean((String) msg.obj));
						list.addAll(DataListUtil.getLayerList(bean));
						handler.sendEmptyMessage(1);
					} else
						loadingUtil.error(FastJsonUtil
								.JsonToCheck_String((String) msg.obj));
					break;
				case 1:
					loadingUtil.success("获取信息成功！");
					PublicAddItem item = new PublicAddItem(app.activity,
							layer_list, list);
					item.addItem();
					break;
				/** 回复 */
				case 4:
					String text = (String) msg.obj;
					loadingUtil.start();
					app.HTTP.Areply(handler, id, text, 5);
					break;
				case 5:
					if (FastJsonUtil.JsonToCheck((String) msg.obj)) {
						loadingUtil.success("操作成功！");
						onRefresh();
					} else
						loadingUtil.error(FastJsonUtil
								.JsonToCheck_String((String) msg.obj));
					break;
				/** 失败 */
				case HttpStringUtil.ERROR:
					loadingUtil.error((String) msg.obj);
					break;
				}
			}
		};
	}

	@Override
	public void onRefresh() {
		getBean();

	}
}
