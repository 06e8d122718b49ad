/*
 * Single-method callback, passed on to SwipeMenuListView.setMenuCreator, that is handed a
 * SwipeMenu in create.
 */
package com.yb.gxjcy.customui.ui_listview.Swipemenulistview;

public interface SwipeMenuCreator {

	public void create(SwipeMenu menu);

}
