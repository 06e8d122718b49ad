/*
 * Pull-to-refresh container that wraps a GridView in a SwipeRefreshLayout. onFinishInflate finds
 * the grid, an "empty" TextView and a footer layout among its inflated children, so every other
 * method depends on inflation having finished. The adapter setters and update methods keep the
 * empty label visible exactly when the adapter count is zero. setCallBack hands paging over to an
 * AutoLoadListener that shares the footer. canChildScrollUp tells the refresh layout when the grid
 * is scrolled away from its top, so a downward drag scrolls the grid instead of starting a
 * refresh.
 */
package com.yb.gxjcy.customui.ui_listview.refreshlist;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yb.gxjcy.R;
import com.yb.gxjcy.activity.BaseActivity;
import com.yb.gxjcy.customui.ui_gridview.AutoLoadListener;

/**
 * 自定义列表刷新控件
 * 
 **/
public class SwipeRefreshGridView extends SwipeRefreshLayout {

	GridView listView;
	TextView swiperefresh_no;

	BaseActivity baseActivity;
	boolean canScroll = false;
	Context context;
	RelativeLayout mListViewFooter;
	BaseAdapter adapter;
	private long mExitTime;

	public SwipeRefreshGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	/**
	 * Returns true only when the grid has child views and either its first visible position is
	 * past 0 or its first child's top lies above the top padding. For example, first visible
	 * position 0, child top -5 and padding 0 gives true. With no children it returns false, so an
	 * empty grid always allows the refresh gesture.
	 */
	@Override
	public boolean canChildScrollUp() {
		if (listView != null && listView instanceof AbsListView) {
			final AbsListView absListView = listView;
			return absListView.getChildCount() > 0
				&& (absListView.getFirstVisiblePosition() > 0
						|| absListView.getChildAt(0).getTop() < absListView
						.getPaddingTop());
		} else {
			return super.canChildScrollUp();
		}
	}

	/*
	 * 自定义布局内部元素的属性设置
	 * 
	 * @see android.view.View#onFinishInflate()
	 */
	@Override
	protected void onFinishInflate() {
		// These ids must exist in the inflated child layout: findViewById would return null and
		// the setVisibility calls below would throw a NullPointerException.
		listView = (GridView) findViewById(R.id.swiperefresh_lgrid);
		swiperefresh_no = (TextView) findViewById(R.id.swiperefresh_no);
		swiperefresh_no.setVisibility(View.GONE);
		mListViewFooter = (RelativeLayout) findViewById(R.id.foot_item);
		mListViewFooter.setVisibility(View.GONE);
		// Sets the four colours the refresh indicator cycles through while spinning.
		this.setColorScheme(android.R.color.holo_red_light,
				android.R.color.holo_green_light,
				android.R.color.holo_orange_light,
				android.R.color.holo_blue_bright);
	}

	
	/**
	 * Must run after inflation. It replaces any scroll listener already set on the grid, and it
	 * hands the footer layout to AutoLoadListener together with the callback.
	 */
	public void setCallBack(AutoLoadListener.AutoLoadCallBack callback) {
		listView.setOnScrollListener(new AutoLoadListener(callback, mListViewFooter));
	}

	public void setPosition(int p) {
		listView.setSelection(p);
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener l) {
		listView.setOnItemClickListener(l);
	}

	/**
	 * 设置ListView的Adapter
	 * 
	 * @param adapter
	 */
	public void setAdapter(BaseAdapter adapter) {
		// The adapter is stored even when the grid is still null, so update() can use it later. A
		// null adapter makes getCount throw.
		this.adapter = adapter;
		if (listView != null) {
			listView.setAdapter(adapter);
			if (adapter.getCount() == 0) {
				swiperefresh_no.setVisibility(View.VISIBLE);
			} else {
				swiperefresh_no.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * 设置ListView的Adapter
	 * 
	 * @param adapter
	 */
	public void setAdapter(BaseAdapter adapter, String s) {
		// The text s is applied only when the adapter is empty; a non-empty adapter hides the
		// label and leaves its previous text unchanged.
		this.adapter = adapter;
		if (listView != null) {
			listView.setAdapter(adapter);
			if (adapter.getCount() == 0) {
				swiperefresh_no.setVisibility(View.VISIBLE);
				swiperefresh_no.setText(s);
			} else {
				swiperefresh_no.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * 更新数据
	 */
	public void update() {
		// Does nothing until an adapter has been set. Otherwise it refreshes the grid and then
		// re-evaluates the empty label from the new count.
		if (adapter == null)
			return;
		adapter.notifyDataSetChanged();
		if (adapter.getCount() == 0) {
			swiperefresh_no.setVisibility(View.VISIBLE);
		} else {
			swiperefresh_no.setVisibility(View.GONE);
		}
	}

	/**
	 * 获取数据
	 * 
	 * @return
	 */
	public BaseAdapter getAdapter() {
		return adapter;
	}

	/**
	 * 更新数据
	 */
	public void update(String s) {
		// Has no null guard, so setAdapter must have been called first.
		adapter.notifyDataSetChanged();
		if (adapter.getCount() == 0) {
			swiperefresh_no.setVisibility(View.VISIBLE);
			swiperefresh_no.setText(s);
		} else {
			swiperefresh_no.setVisibility(View.GONE);
		}
	}

	/**
	 * 只设置
	 * 
	 * @param s
	 */
	public void setUpdate(String s) {
		// Shows the label with the text s whatever the adapter count is.
		swiperefresh_no.setVisibility(View.VISIBLE);
		swiperefresh_no.setText(s);
	}

	public void destory(SwipeRefreshGridView list) {
	}

	public void setCanScroll(boolean b) {
		canScroll = b;
	}

	public void setFragment(BaseActivity baseActivity) {
		this.baseActivity = baseActivity;
	}

	/**
	 * 距上次成功调用超过2秒时返回true
	 * 
	 * @return
	 */
	private boolean back() {
		// mExitTime starts at 0, so the first call returns true and records the time. A call 1500
		// ms later returns false and keeps the old time; a call 2001 ms later returns true and
		// resets the window.
		if ((System.currentTimeMillis() - mExitTime) > 2000) {
			mExitTime = System.currentTimeMillis();
			return true;
		} else {
			return false;
		}
	}

	public void removeFoot() {
		// Only hides the footer; it stays in the layout.
		mListViewFooter.setVisibility(View.GONE);
	}

	/**
	 * Returns null before onFinishInflate has run.
	 */
	public GridView getGridView() {
		return listView;
	}
}
