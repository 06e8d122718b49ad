/*
 * Binds NpcDeputyBean records to rows of one message layout. Each row shows the title and a
 * creation time, plus a marker that is visible only when the record's id is in MyApp's NfcId list.
 * A click packs the id, title, content and reply into a Bundle and opens NPCDeputyInfoActivity.
 * Rows are recycled through a holder kept in the view's tag, so each bind resets every field it
 * touches.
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
import com.yb.gxjcy.activity.outpush.NPCDeputyInfoActivity;
import com.yb.gxjcy.bean.NpcDeputyBean;
import com.yb.gxjcy.listeners.MClickListener;
import com.yb.gxjcy.utils.currency.IntentToActivity;
import com.yb.gxjcy.utils.currency.MString;
import com.yb.gxjcy.utils.currency.TimeUtil;

import java.util.List;

public class NpcListAdapter extends BaseAdapter{
	
	List<NpcDeputyBean> list;
	Context context;
	LayoutInflater inflater;
	
	public NpcListAdapter(Context context,List<NpcDeputyBean> list){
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
		
		final NpcDeputyBean bean = (NpcDeputyBean) getItem(position);
		// BaseAdapter's default getItemViewType returns 0 for every position, so case 0 is taken
		// and listview_item_message is inflated; the holder goes into the tag so recycled rows
		// skip the lookups.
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
		
		holldler.mynews_name.setText(bean.getTitle());
		try {
			// Appending "000" to the timestamp text scales it by 1000 before TimeUtil.time_L
			// formats it, e.g. 1500000000 becomes "1500000000000"; if this throws, the row keeps
			// whatever message text it had.
			holldler.mynews_message.setText(TimeUtil.time_L(bean.getCreate_time()+"000"));
		} catch (Exception e) {
		}
		
		// The marker is hidden first because a recycled row may still show it from an earlier
		// record.
		holldler.list_right.setVisibility(View.GONE);
		if(check(bean.getId())){
			holldler.list_right.setVisibility(View.VISIBLE);
		}
		
		holldler.item.setOnClickListener(new MClickListener<Object, Object>(bean, holldler, position) {
			@Override
			public void onClick(View view, Object t, Object tag, int position) {
				NpcDeputyBean bean = (NpcDeputyBean) t;
				String type = bean.getId()+"";
				if(type == null || type.length() == 0){
					
					return;
				}
				Bundle bundle = new Bundle();
				// String concatenation turns a null title or content into the text "null", while a
				// null reply is replaced with an empty string.
				bundle.putString(MString.getInstence().Type,""+type);
				bundle.putString(MString.getInstence().Title,""+bean.getTitle());
				bundle.putString(MString.getInstence().Text,""+bean.getContent());
				if(bean.getReply() == null){
					bundle.putString("Reply","");
				}else{
					bundle.putString("Reply",bean.getReply());
				}
				IntentToActivity.intent(MyApp.getApp().activity, NPCDeputyInfoActivity.class, bundle);
			}
		});
		
		return convertView;
	}
	
	/**
	 * True only when id is in MyApp's NfcId list; a null or empty list gives false. Each Integer
	 * is unboxed and widened to long, so values compare by number.
	 */
	private boolean check(long id){
		if(MyApp.getApp().NfcId == null || MyApp.getApp().NfcId.size() == 0) return false;
		for (Integer i : MyApp.getApp().NfcId) {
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
