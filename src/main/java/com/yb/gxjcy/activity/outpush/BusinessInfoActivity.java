/*
 * Shows one consultation record and lets a reply be posted to it. setBar takes the record id and
 * title from the intent extras, and findView builds the Handler and then requests the record.
 * Every result comes back through that Handler: what 0 parses the response into bean and list, and
 * what 1 adds those rows to layer_list. A what 4 message with reply text is sent with result code
 * 5, and a successful what 5 fetches the record again.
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
import com.yb.gxjcy.bean.BusinessInfoBean;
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

public class BusinessInfoActivity extends BaseActivity implements BarInterface {

	BarPanel barpanel;
	LinearLayout layer_list;
	Handler handler;
	BusinessInfoBean bean;
	List<InfoListBean> list;
	LoadingUtil loadingUtil;
	String id = "";

	@Override
	public void setBar() {
		Bundle bundle = this.getIntent().getExtras();
		id = bundle.getString(MString.getInstence().Type, "");
		remove(id);
		barpanel = (BarPanel) findViewById(R.id.barpanel);
		barpanel.setBar(bundle.getString(MString.getInstence().Title, "检务咨询"),
				"", View.GONE, null);
	}

	/**
	 * 判断是否查看当前详情 假如已经查看了就把它删除
	 */
	public void remove(String id) {
		try {
			// An empty or non-numeric id throws NumberFormatException here, and the empty catch
			// swallows it, so nothing is removed from businessId.
			Integer ids = Integer.parseInt(id);
			for (int i : MyApp.getApp().businessId) {
				if (i == ids.intValue()) {
					// ids is passed as a boxed Integer, so on a List this removes the matching
					// value rather than the element at that index. Returning at once keeps the
					// loop from iterating over the collection it has just changed.
					MyApp.getApp().businessId.remove(ids);
					return;
				}
			}
		} catch (Exception e) {
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_businessinfo);
		setBar();
		findView();
	}

	@Override
	protected void findView() {
		bean = new BusinessInfoBean();
		layer_list = (LinearLayout) findViewById(R.id.layer_list);
		// The Handler must exist before getBean runs, because the request is handed the handler
		// field.
		addHandler();
		getBean();
		super.findView();
	}

	private void getBean() {
		loadingUtil = new LoadingUtil(this);
		loadingUtil.start();
		app.HTTP.getConsultingInfo(handler, id);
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
					list.clear();
					if (FastJsonUtil.JsonToCheck((String) msg.obj)) {
						bean.setBean(FastJsonUtil
								.JsonToGetBusinessInfoBean((String) msg.obj));
						list.addAll(DataListUtil.getBusinessList(bean));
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
					app.HTTP.Creply(handler, id, text, 5);
					break;
				case 5:
					if (FastJsonUtil.JsonToCheck((String) msg.obj)) {
						loadingUtil.success("操作成功！");
						getBean();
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
}
