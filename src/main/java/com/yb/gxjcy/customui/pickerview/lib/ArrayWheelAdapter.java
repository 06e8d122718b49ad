/*
 * Wheel data backed by a list of strings. The length given to the constructor is reported as the
 * maximum text length, which WheelView multiplies by the width of a digit to size itself.
 */
package com.yb.gxjcy.customui.pickerview.lib;

import java.util.ArrayList;

/**
 * 字符串列表的滚轮数据
 */
public class ArrayWheelAdapter implements WheelAdapter {

    private ArrayList<String> items;
    private int length;

    /**
     * @param items  条目
     * @param length 最长文本的字数
     */
    public ArrayWheelAdapter(ArrayList<String> items, int length) {
        this.items = items;
        this.length = length;
    }

    @Override
    public String getItem(int index) {
        // There is no bounds check, so the index must be within the list.
        return items.get(index);
    }

    @Override
    public int getItemsCount() {
        return items.size();
    }

    @Override
    public int getMaximumLength() {
        return length;
    }
}
