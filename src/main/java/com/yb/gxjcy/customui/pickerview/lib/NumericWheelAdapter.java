/*
 * Wheel data for every integer from minValue to maxValue inclusive, where item i is minValue plus
 * i. For example, 0 to 59 gives 60 items.
 */
package com.yb.gxjcy.customui.pickerview.lib;

/**
 * 连续整数 minValue..maxValue 的滚轮数据
 */
public class NumericWheelAdapter implements WheelAdapter {

    private int minValue;
    private int maxValue;

    public NumericWheelAdapter(int minValue, int maxValue) {
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    @Override
    public String getItem(int index) {
        return String.valueOf(minValue + index);
    }

    @Override
    public int getItemsCount() {
        return maxValue - minValue + 1;
    }

    @Override
    public int getMaximumLength() {
        // Returns the character count of the longer bound, e.g. 2 for 0 to 59. A minus sign counts
        // as a character.
        return Math.max(String.valueOf(maxValue).length(), String.valueOf(minValue).length());
    }
}
