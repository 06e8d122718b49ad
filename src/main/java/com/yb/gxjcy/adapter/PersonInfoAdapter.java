/*
 * Shows PersonInfoItem rows as label and value pairs in one of two layouts, using the edit layout
 * when the item's action is INFO_ACTION_EDIT. The value is shown as plain text, as a row of
 * asterisks, as an image, or as a second signature image. Which views exist depends on the layout,
 * so every optional view is null-checked. Clicks on the row or its edit or image views all call
 * the registered OnItemEditClickListener with that row's item.
 */
package com.yb.gxjcy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.yb.gxjcy.R;
import com.yb.gxjcy.beanlistitem.PersonInfoItem;
import com.yb.gxjcy.utils.imageutil.UriUtil;

import java.util.List;

public class PersonInfoAdapter extends BaseAdapter{

	Context context;
	LayoutInflater inflater;
	List<PersonInfoItem> list;
	OnItemEditClickListener onItemEditClickListener;


	public PersonInfoAdapter (Context context,List<PersonInfoItem> list){
		this.context =context;
		this.list = list;
		inflater = LayoutInflater.from(context);
	}

	public List<PersonInfoItem> getList() {
		return list;
	}
	/**
	 * Replaces the backing list reference only; rows change once the list view asks for them
	 * again.
	 */
	public void setList(List<PersonInfoItem> list) {
		this.list = list;
	}
	public OnItemEditClickListener getOnItemEditClickListener() {
		return onItemEditClickListener;
	}
	public void setOnItemEditClickListener(OnItemEditClickListener onItemEditClickListener) {
		this.onItemEditClickListener = onItemEditClickListener;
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
	public int getViewTypeCount() {
		return 2;
	}
	/**
	 * Type 1 selects listview_item_person_edit, type 0 listview_person_item; getViewTypeCount
	 * returning 2 keeps recycled views within their own type.
	 */
	@Override
	public int getItemViewType(int position) {
		PersonInfoItem item = (PersonInfoItem) getItem(position);
		if(item.getInfoAction() == PersonInfoItem.INFO_ACTION_EDIT){
			return 1;
		}
		return 0;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		final PersonInfoItem data = (PersonInfoItem) getItem(position);
		int type = getItemViewType(position);

		ApprovalHolder holder;

		// A view is inflated only for a new row; views missing from the chosen layout come back as
		// null and stay null in the holder.
		if(convertView == null){

			if(type == 0){
				convertView = inflater.inflate(R.layout.listview_person_item, null);
			}else if(type == 1){
				convertView = inflater.inflate(R.layout.listview_item_person_edit, null);
			}


			holder = new ApprovalHolder();
			holder.item = (RelativeLayout) convertView.findViewById(R.id.item);
			holder.tv_user_info_value = (TextView) convertView.findViewById(R.id.tv_user_info_value);
			holder.tv_user_info_dest = (TextView) convertView.findViewById(R.id.tv_user_info_dest);
			holder.user_icon = (SimpleDraweeView) convertView.findViewById(R.id.tv_user_info_img);
			try {
				holder.user_icon2 = (SimpleDraweeView) convertView.findViewById(R.id.tv_user_info_img2);
			} catch (Exception e) {
				holder.user_icon2 = null;
			}
			holder.edit = (ImageView) convertView.findViewById(R.id.tv_user_info_edit);

			convertView.setTag(holder);
		}else{
			holder = (ApprovalHolder) convertView.getTag();
		}

		// Each optional view present attaches the same callback to the row and to itself; the
		// listener field is read at click time, so setOnItemEditClickListener may be called after
		// rows are bound.
		if(holder.edit != null){
			holder.item.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(onItemEditClickListener != null){
						onItemEditClickListener.onEdit(data);
					}
				}
			});
			holder.edit.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(onItemEditClickListener != null){
						onItemEditClickListener.onEdit(data);
					}
				}
			});
		}
		if(holder.user_icon != null){
			holder.item.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(onItemEditClickListener != null){
						onItemEditClickListener.onEdit(data);
					}
				}
			});
			holder.user_icon.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(onItemEditClickListener != null){
						onItemEditClickListener.onEdit(data);
					}
				}
			});
		}
		if(holder.user_icon2 != null){
			holder.item.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(onItemEditClickListener != null){
						onItemEditClickListener.onEdit(data);
					}
				}
			});
			holder.user_icon2.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(onItemEditClickListener != null){
						onItemEditClickListener.onEdit(data);
					}
				}
			});
		}

		// Hidden by default so that only VALUE_TYPE_IMGSIGN rows show the second image, even on a
		// recycled view.
		if(holder.user_icon2 != null){
			holder.user_icon2.setVisibility(View.GONE);
		}

		holder.tv_user_info_dest.setText(data.getInfoName());

		// tv_user_info_dest is used without a null check, so both layouts must contain it.
		switch (data.getValueType()) {
		case PersonInfoItem.VALUE_TYPE_TEXT:
			if(holder.tv_user_info_value != null){
				holder.tv_user_info_value.setVisibility(View.VISIBLE);
				holder.tv_user_info_value.setText(data.getInfoValue());
			}
			if(holder.user_icon != null){
				holder.user_icon.setVisibility(View.GONE);
			}
			break;
		// The real value is never shown; getPwd masks it, e.g. "abc12" becomes "*****".
		case PersonInfoItem.VALUE_TYPE_PWD:
			if(holder.tv_user_info_value != null){
				holder.tv_user_info_value.setVisibility(View.VISIBLE);
				holder.tv_user_info_value.setText(getPwd(data.getInfoValue()));
			}
			if(holder.user_icon != null){
				holder.user_icon.setVisibility(View.GONE);
			}
			break;
		case PersonInfoItem.VALUE_TYPE_IMG:
			if(holder.tv_user_info_value != null){
				holder.tv_user_info_value.setVisibility(View.GONE);
			}
			if(holder.user_icon != null){
				holder.user_icon.setVisibility(View.VISIBLE);
				holder.user_icon.setImageURI(UriUtil.getUri(data.getInfoValue()));
			}
			break;
		case PersonInfoItem.VALUE_TYPE_IMGSIGN:
			if(holder.tv_user_info_value != null){
				holder.tv_user_info_value.setVisibility(View.GONE);
			}
			if(holder.user_icon != null){
				holder.user_icon.setVisibility(View.GONE);
			}
			if(holder.user_icon2 != null){
				holder.user_icon2.setVisibility(View.VISIBLE);
				holder.user_icon2.setImageURI(UriUtil.getUri(data.getInfoValue()));
			}
			break;

		// Unknown value types leave visibilities as the layout or a previous bind left them.
		default:
			break;
		}

		return convertView;
	}
	/**
	 * Emits one '*' per character of old, so only the length shows; old must be non-null because
	 * toCharArray is called on it.
	 */
	private String getPwd(String old){
		StringBuffer stringBuffer = new StringBuffer();
		for (char c : old.toCharArray()) {
			stringBuffer.append("*");
		}
		return stringBuffer.toString();
	}

	static class ApprovalHolder {
		RelativeLayout item;
		TextView tv_user_info_value,tv_user_info_dest;
		SimpleDraweeView user_icon;
		SimpleDraweeView user_icon2;
		ImageView edit;
	}

	/**
	 * Receives the item of the clicked row; the same call is made whichever part of the row was
	 * clicked.
	 */
	public static interface OnItemEditClickListener {
		void onEdit(PersonInfoItem data);
	}


}
