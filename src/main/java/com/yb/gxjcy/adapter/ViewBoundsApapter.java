/*
 * Fills a grid with ArticleBean cells, each showing a cover image, a title and a publish time. A
 * click hands the article id and title to ListenerMethod.founction_viewbounds. ViewHolerHelper
 * stores itself in the cell's tag and caches child views by id on first use.
 */
package com.yb.gxjcy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.yb.gxjcy.R;
import com.yb.gxjcy.bean.ArticleBean;
import com.yb.gxjcy.listeners.ListenerMethod;
import com.yb.gxjcy.listeners.MClickListener;
import com.yb.gxjcy.utils.currency.TimeUtil;
import com.yb.gxjcy.utils.imageutil.UriUtil;

import java.util.HashMap;
import java.util.List;

public class ViewBoundsApapter extends BaseAdapter{

	/**值**/
	List<ArticleBean> itemBeanList;
	/**上下文**/
	Context context;

	LayoutInflater inflater;

	public ViewBoundsApapter(List<ArticleBean> itemBeanList,Context context) {
		this.itemBeanList = itemBeanList;
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return itemBeanList.size();
	}

	@Override
	public Object getItem(int position) {
		return itemBeanList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		/**取出数据**/
		final ArticleBean itemBean = (ArticleBean) getItem(position);

		ViewHolerHelper viewHolerHelper;
		// The helper's constructor sets itself as the tag, which the recycled branch then reads
		// back.
		if(convertView == null){
			convertView = inflater.inflate(R.layout.gridview_viewbounds_item, null);
			viewHolerHelper = new ViewHolerHelper(convertView);
		}else{
			viewHolerHelper = (ViewHolerHelper) convertView.getTag();
		}

		LinearLayout item = viewHolerHelper.getView(R.id.grid_item);
		SimpleDraweeView cover_pic = viewHolerHelper.getView(R.id.cover_pic);
		TextView title = viewHolerHelper.getView(R.id.title);
		TextView publish_time = viewHolerHelper.getView(R.id.publish_time);

		// Set on every bind so the click carries the article currently in the cell.
		item.setOnClickListener(new MClickListener<Object, Object>(itemBean, viewHolerHelper, position) {
			@Override
			public void onClick(View view, Object t, Object tag, int position) {
				ArticleBean itemBean = (ArticleBean) t;
				ListenerMethod.founction_viewbounds(itemBean.getId()+"",itemBean.getTitle());
			}
		});
		cover_pic.setImageURI(UriUtil.getUri(itemBean.getCover_pic()));
		title.setText(itemBean.getTitle());
		// "000" multiplies the publish time text by 1000 before formatting, e.g. 1500000000
		// becomes "1500000000000".
		publish_time.setText(TimeUtil.time_L(itemBean.getPublish_time()+"000"));

		return convertView;
	}

	public class ViewHolerHelper{

		private HashMap<Integer, View> mViews = new HashMap<Integer, View>();
		View convertView;

		/**初始化**/
		public ViewHolerHelper(View convertView) {

			// A null view makes the helper inflate its own cell layout before tagging it.
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(R.layout.gridview_viewbounds_item, null);
			}
			convertView.setTag(this);
			this.convertView = convertView;
		}

		/**做强转**/
		@SuppressWarnings("unchecked")
		public <T> T getView(Integer R_Id){
			// Lookups are cached only when found, so a missing id is searched again each call; the
			// cast to T is unchecked, so a wrong target type fails where the result is assigned.
			View view;
			if (!mViews.containsKey(R_Id)) {
				view = convertView.findViewById(R_Id);
				if(view != null)
					mViews.put(R_Id, view);
			} else {
				view = mViews.get(R_Id);
			}
			return (T) view;
		}

	}

}
