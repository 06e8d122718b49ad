/*
 * Builds a vertical list by inflating one row view per InfoListBean, picked by the bean's type,
 * and appending the rows to a LinearLayout in list order. Upload rows start a download when their
 * image is tapped: the click opens a non-cancelable loading dialog, passes a Handler from
 * addDownLoadHandler to the app's HTTP helper, and the Handler's result message sets the dialog
 * text and closes it after a delay. The dialog field is shared by these steps, so only the most
 * recently opened dialog is tracked.
 */
package com.yb.gxjcy.beanlistitem;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.yb.gxjcy.MyApp;
import com.yb.gxjcy.R;
import com.yb.gxjcy.customui.ui_dialog.LoadingDialog;
import com.yb.gxjcy.listeners.MClickListener;
import com.yb.gxjcy.utils.camerautil.ClipPathUtil;
import com.yb.gxjcy.utils.currency.ToastShow;
import com.yb.gxjcy.utils.httputil.HttpStringUtil;

import java.util.List;

/*
 * 公用方法，向列表布局添加 item
 */
public class PublicAddItem {
	Activity activity;
	LinearLayout layer_list;
	List<InfoListBean> list;

	public PublicAddItem(Activity activity,LinearLayout layer_list,List<InfoListBean> list) {
		this.activity=activity;
		this.layer_list = layer_list;
		this.list = list;
	}
	
	public void addItem() {
		// Clearing first lets addItem be called again to rebuild the list instead of appending a
		// second copy.
		layer_list.removeAllViews();
		LayoutInflater inflater = LayoutInflater.from(activity);
		View view_line;
		for (InfoListBean b:list) {
			// Type 0 adds a text row, 1 a remark row, 2 an upload row, 3 an upload row with no
			// divider after it, and 4 a remark2 row; any other type adds nothing.
			switch (b.getType()) {
			case 0:
				addText(b);
				// Inflated with no parent, so each divider is a fresh detached view that can be
				// added to the container.
				view_line=inflater.inflate(R.layout.list_item_line, null);
					layer_list.addView(view_line);
				break;
			case 1:
				addRemark(b);
				view_line=inflater.inflate(R.layout.list_item_line, null);
				layer_list.addView(view_line);
				break;
			case 2:
				addUpload(b);
				view_line=inflater.inflate(R.layout.list_item_line, null);
				layer_list.addView(view_line);
				break;
			case 3:
				addUpload(b);
				break;
			case 4:
				addRemark2(b);
				view_line=inflater.inflate(R.layout.list_item_line, null);
				layer_list.addView(view_line);
				break;
					
			default:
				break;
			}
		}
	}
	
	public  void addText(InfoListBean b) {
		View view = LayoutInflater.from(activity).inflate(R.layout.listview_item_textitem, null);
		TextView listview_title = (TextView) view.findViewById(R.id.listview_title);
		TextView listview_value = (TextView) view.findViewById(R.id.listview_value);
		listview_title.setText(b.getTitle());
		// A null or empty value shows the placeholder "无" instead of a blank field.
		if (null==b.getValue()||0==b.getValue().length()) {
			listview_value.setText("无");
		}else {
			listview_value.setText(b.getValue());
		}
		layer_list.addView(view);
	}
	
	public void addRemark(InfoListBean b) {
		View view = LayoutInflater.from(activity).inflate(R.layout.listview_item_remarktext, null);
		TextView listview_title = (TextView) view.findViewById(R.id.listview_title);
		TextView listview_value = (TextView) view.findViewById(R.id.listview_value);
		listview_title.setText(b.getTitle());
		if (null==b.getValue()||0==b.getValue().length()) {
			listview_value.setText("无");
		}else {
			listview_value.setText(b.getValue());
		}
		layer_list.addView(view);
	}
	
	/**
	 * Same layout as addRemark, but the row is tinted grayf0 and added only when the value is
	 * non-empty; an empty or null value sets the placeholder on a view that is never added.
	 */
	public void addRemark2(InfoListBean b) {
		View view = LayoutInflater.from(activity).inflate(R.layout.listview_item_remarktext, null);
		RelativeLayout listview_item = (RelativeLayout) view.findViewById(R.id.listview_item);
		TextView listview_title = (TextView) view.findViewById(R.id.listview_title);
		TextView listview_value = (TextView) view.findViewById(R.id.listview_value);
		listview_title.setText(b.getTitle());
		if (null==b.getValue()||0==b.getValue().length()) {
			listview_value.setText("无");
		}else {
			listview_value.setText(b.getValue());
			listview_item.setBackgroundColor(activity.getResources().getColor(R.color.grayf0));
			layer_list.addView(view);
		}
	}
	
	public void addUpload(final InfoListBean b) {
		View view = LayoutInflater.from(activity).inflate(R.layout.listview_item_upload, null);
		TextView listview_title = (TextView) view.findViewById(R.id.listview_title);
		SimpleDraweeView listview_value = (SimpleDraweeView) view.findViewById(R.id.listview_value);
		listview_title.setText(b.getTitle());
		// The bean is handed to MClickListener and read back in onClick, and its value is read at
		// click time, so a value set after the row was built is still used.
		listview_value.setOnClickListener(new MClickListener(b,null, 0) {

			@Override
			public void onClick(View view, Object bean, Object holder, int position) {
				InfoListBean b=(InfoListBean) bean;
				if (null==b.getValue()||0==b.getValue().length()) {
					ToastShow.showShort(activity, "暂无资源");
					return;
				}
				String path=b.getValue();
				// The saved file takes the last path segment, e.g. "files/doc/report.doc" gives
				// "report.doc"; since split drops trailing empty strings, "files/doc/" gives
				// "doc".
				String[] url=path.split("/");
				String name=url[url.length-1];
				
				// The dialog must be showing before the download starts, because success and error
				// only update a dialog that is showing.
				startDialog();
				MyApp.getApp().HTTP.downLoadWord(addDownLoadHandler(), path, ClipPathUtil.getAPPPath()+name);
			}
		});
		
		
		layer_list.addView(view);
	}
	
	/**
	 * The Handler is created on the thread running the click, and its messages are handled on that
	 * thread's looper. What 0 reports success with msg.obj as the saved location,
	 * HttpStringUtil.ERROR reports failure with msg.obj as the reason, and other codes are
	 * ignored.
	 */
	private Handler addDownLoadHandler() {
		Handler downloadHandler = new Handler() 
		{  
		    @Override
		    public void handleMessage(Message msg) { 
		        super.handleMessage(msg);  
		        switch(msg.what)  
		        {   
		        case 0:  
		              success("下载成功，已保存至："+msg.obj);
		            break;  
		        case HttpStringUtil.ERROR:  
		        	error("下载失败:"+msg.obj);
		            break;  
		        }  
		  
		    }

		};
		return downloadHandler; 
	}
	
	
	LoadingDialog dialog;
	/**
	 * 打开dialog
	 */
	private void startDialog() {
		// The field now points at the new dialog, so later success, error and closeDialog calls
		// act on this one.
		dialog=null;
		dialog=new LoadingDialog(activity);
		dialog.setText("处理中");
		dialog.setCancelable(false);
		dialog.show();
	}
	
	/**
	 * 成功dialog
	 */
	private void success(String text) {
		// If the dialog is gone or hidden the result text is dropped; otherwise the text is shown
		// and stays visible until the delayed close.
		if (null!=dialog && dialog.isShowing()) {
			dialog.setText(text);
			closeDialog();
		}
	}
	
	/**
	 * 失败dialog
	 */
	private void error(String text) {
		if (null!=dialog && dialog.isShowing()) {
			dialog.setText(text);
			closeDialog();
		}
	}
	
	/**
	 * 关闭dialog
	 */
	private void closeDialog() {
		// The 1000 ms delay keeps the result text on screen for about a second; any exception from
		// dismiss is swallowed and the field is then left unchanged.
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				if (dialog != null && dialog.isShowing()) {
					try {
						dialog.dismiss();
						dialog = null;
					} catch (Exception e) {
					}
				}
			}
		}, 1000);
	}
}
