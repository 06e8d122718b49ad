package com.yb.gxjcy.customui.ui_listview.Swipemenulistview;

/**
 * 侧滑菜单，由SwipeMenuCreator.create填充
 */
public class SwipeMenu {

}
