package com.yb.gxjcy.customui.pickerview.lib;

/**
 * Wheel adapter interface
 */
public interface WheelAdapter {

	/**
	 * 获取条目
	 * @return 条目
	 * @param index index
	 */
	String getItem(int index);
	
	/**
	 * 获取条目数量
	 * @return 条目数量
	 */
	int getItemsCount();
	
	/**
	 * 获取最长文本
	 * @return 最长文本
	 */
	int getMaximumLength();
    
}
