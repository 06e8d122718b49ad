/*
 * Pull-to-refresh container that wraps a SwipeMenuListView in a SwipeRefreshLayout and also serves
 * as the list's scroll listener for paging. When scrolling comes to rest on the last item, it
 * checks a 2-second throttle and then the canScroll flag. If both pass, it attaches an inflated
 * footer and asks baseActivity.addMore() to load more; the footer stays attached until
 * removeFooterView is called. The adapter setters and update methods show the empty label exactly
 * when the adapter count is zero, as in the grid variant. All list access depends on
 * onFinishInflate having located the child views.
 */
package com.yb.gxjcy.customui.ui_listview.refreshlist;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.yb.gxjcy.R;
import com.yb.gxjcy.activity.BaseActivity;
import com.yb.gxjcy.customui.ui_listview.Swipemenulistview.SwipeMenuCreator;
import com.yb.gxjcy.customui.ui_listview.Swipemenulistview.SwipeMenuListView;

/**
 * 自定义列表刷新控件
 * 
 **/
public class SwipeRefreshListView extends SwipeRefreshLayout implements
		AbsListView.OnScrollListener {

	SwipeMenuListView listView;
	TextView swiperefresh_no;
	
	BaseActivity baseActivity;
	/**
	 * Gates paging and is false by default, so reaching the end loads nothing until
	 * setCanScroll(true) is called.
	 */
	boolean canScroll = false;
	Context context;
	/**
	 * The footer is inflated once and reused; it is attached only while a load-more is pending.
	 */
	View mListViewFooter;
	BaseAdapter adapter;
	/**
	 * Holds the time of the last accepted paging trigger; it starts at 0, so the first trigger
	 * always passes the 2-second check.
	 */
	private long mExitTime;

	public SwipeRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	@Override
	public boolean canChildScrollUp() {
		// Returns true only when the list has children and is scrolled past its first item or
		// above its top padding, so the refresh gesture fires only at the very top.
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
		listView = (SwipeMenuListView) findViewById(R.id.swiperefresh_listview);
		swiperefresh_no = (TextView) findViewById(R.id.swiperefresh_no);
		swiperefresh_no.setVisibility(View.GONE);
		// Paging relies on this registration. Calling setOnScrollListener on the list elsewhere
		// would replace it, and the end-of-list check would stop running.
		listView.setOnScrollListener(this);
		// Inflated with no parent, so the footer is detached until addFooterView attaches it.
		mListViewFooter = LayoutInflater.from(context).inflate(
				R.layout.listview_footer, null, false);

		this.setColorScheme(android.R.color.holo_red_light,
				android.R.color.holo_green_light,
				android.R.color.holo_orange_light,
				android.R.color.holo_blue_bright);
		
		// Runs after listView is assigned, so dividers start at zero height; setDividerInfo can
		// later give them a gray drawable.
		setDivider(0);

	}

	/**
	 * Forwards both the menu creator and the click listener to the underlying SwipeMenuListView.
	 */
	public void setMenuCreator(SwipeMenuCreator creator, SwipeMenuListView.OnMenuItemClickListener onMenuItemClickListener) {
		listView.setMenuCreator(creator);
		listView.setOnMenuItemClickListener(onMenuItemClickListener);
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
		swiperefresh_no.setVisibility(View.VISIBLE);
		swiperefresh_no.setText(s);
	}

	public void destory(SwipeRefreshListView list) {
	}

	/**
	 * Changes only the divider height and keeps whatever divider drawable the list already has.
	 */
	public void setDivider(int height) {
		if (listView != null) {
			listView.setDividerHeight(height);
		}
	}

	public void setDividerInfo(int height) {
		if (listView != null) {
			// Replaces the divider with a fixed opaque gray colour before applying the height.
			listView.setDivider(new ColorDrawable(0xffD4D5D6));
			listView.setDividerHeight(height);
		}
	}

	public void setCanScroll(boolean b) {
		canScroll = b;
	}

	public void setFragment(BaseActivity baseActivity) {
		this.baseActivity = baseActivity;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Acts only when scrolling stops. Example: with 20 rows and last visible position 19, the
		// end condition holds. Once the footer is attached, the list's count includes it.
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
			if (view.getLastVisiblePosition() == (view.getCount() - 1)) {
				// back() is evaluated before canScroll, so stopping at the bottom with canScroll
				// false still consumes and resets the 2-second window.
				if (back()) {
					if (canScroll) {
						// The footer remains attached until removeFooterView is called.
						listView.addFooterView(mListViewFooter);
						// Without a BaseActivity the footer is still shown, but no load is
						// requested.
						if (baseActivity != null) {
							baseActivity.addMore();
						}
					}
				}
			}
		}
	}

	/**
	 * Empty body, required by AbsListView.OnScrollListener; only state changes matter here.
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

	}

	/**
	 * 距上次成功调用超过2秒时返回true，避免重复加载
	 * 
	 * @return
	 */
	private boolean back() {
		// Returns true at most once per 2000 ms. For example, triggers at 0 ms, 1500 ms and 2600
		// ms (since the last accepted one) give false for the 1500 ms trigger and true for the
		// other two.
		if ((System.currentTimeMillis() - mExitTime) > 2000) {
			mExitTime = System.currentTimeMillis();
			return true;
		} else {
			return false;
		}
	}

	public void removeFooterView() {
		// Removes only when the list reports at least one footer, and any exception thrown by the
		// list is swallowed.
		try {
			if (listView.getFooterViewsCount() > 0) {
				listView.removeFooterView(mListViewFooter);
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Returns null before onFinishInflate has run.
	 */
	public SwipeMenuListView getListView(){
		return listView;
	}
}
