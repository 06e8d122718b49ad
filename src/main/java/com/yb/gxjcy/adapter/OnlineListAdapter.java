/*
 * Binds OnlineListBean reports to rows of the shared message layout, showing the reported person's
 * name and the reporter's phone. A row's marker is visible only when its id is in MyApp's onlineId
 * list. Clicking passes the id and a fixed title to OnlineInfoActivity. Rows are reused through a
 * holder stored in the view's tag.
 */
package com.yb.gxjcy.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yb.gxjcy.MyApp;
import com.yb.gxjcy.R;
import com.yb.gxjcy.activity.outpush.OnlineInfoActivity;
import com.yb.gxjcy.bean.OnlineListBean;
import com.yb.gxjcy.listeners.MClickListener;
import com.yb.gxjcy.utils.currency.IntentToActivity;
import com.yb.gxjcy.utils.currency.MString;

import java.util.List;

public class OnlineListAdapter extends BaseAdapter{
	
	List<OnlineListBean> list;
	Context context;
	LayoutInflater inflater;
	
	public OnlineListAdapter(Context context,List<OnlineListBean> list){
		this.context = context;
		this.list = list;
		inflater = LayoutInflater.from(context);
	}
	
	
	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		final OnlineListBean bean = (OnlineListBean) getItem(position);
		// getItemViewType is not overridden, so it is always 0 and every new row inflates
		// listview_item_message.
		int type = getItemViewType(position);
		Holldler holldler;
		if(convertView == null ){
			switch (type) {
			case 0:
				convertView = inflater.inflate(R.layout.listview_item_message, null);
				break;
			default:
				break;
			}
			holldler = new Holldler(convertView);
			convertView.setTag(holldler);
		}else{
			holldler = (Holldler) convertView.getTag();
		}
		
		// Both lines prefix the bean value with a label; a null value appears as the text "null".
		holldler.mynews_name.setText("被举报人："+bean.getBereport_name());
		try {
			holldler.mynews_message.setText("举报人电话："+bean.getReport_phone());
		} catch (Exception e) {
		}
		
		// Reset to hidden on every bind because the row may be recycled from an item that showed
		// the marker.
		holldler.list_right.setVisibility(View.GONE);
		if(check(bean.getId())){
			holldler.list_right.setVisibility(View.VISIBLE);
		}
		
		holldler.item.setOnClickListener(new MClickListener<Object, Object>(bean, holldler, position) {
			@Override
			public void onClick(View view, Object t, Object tag, int position) {
				OnlineListBean bean = (OnlineListBean) t;
				// The id becomes the Type string; the listener is recreated per bind so the click
				// uses the bean now in the row.
				String type = bean.getId()+"";
				if(type == null || type.length() == 0){
					
					return;
				}
				Bundle bundle = new Bundle();
				bundle.putString(MString.getInstence().Type,""+type);
				bundle.putString(MString.getInstence().Title,"举报信息");
				IntentToActivity.intent(MyApp.getApp().activity, OnlineInfoActivity.class, bundle);
			}
		});
		
		return convertView;
	}
	
	/**
	 * Same rule as the marker check elsewhere: null or empty onlineId means false, otherwise
	 * Integers are compared with the long id by value.
	 */
	private boolean check(long id){
		if(MyApp.getApp().onlineId == null || MyApp.getApp().onlineId.size() == 0) return false;
		for (Integer i : MyApp.getApp().onlineId) {
			if(i == id){
				return true;
			}
		}
		return false;
	}
	
	private void remove(String id){
		if(MyApp.getApp().systemAriticle == null || MyApp.getApp().systemAriticle.size() == 0) return ;
		for (String s : MyApp.getApp().systemAriticle) {
			if(s.equals(id)){
				MyApp.getApp().systemAriticle.remove(s);
				break;
			}
		}
	}
	
	 class Holldler{
		 RelativeLayout item;
		 TextView mynews_name,mynews_message;
		 TextView list_right;//红色点
		 
		 Holldler(View v) {
			item = (RelativeLayout) v.findViewById(R.id.mynews_item);
			mynews_name = (TextView) v.findViewById(R.id.mynews_name);
			mynews_message = (TextView) v.findViewById(R.id.mynews_message);
			list_right = (TextView) v.findViewById(R.id.list_right);
		}
	}

}
