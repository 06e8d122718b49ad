/*
 * Makes a GridView measure itself to the full height of all its rows, so it can sit inside a
 * scrolling parent and show every item.
 */
package com.yb.gxjcy.customui.ui_gridview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 不滚动的GridView，放在ScrollView中时显示全部条目
 */
public class MyGridView extends GridView {

    public MyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 高度取全部条目的高度
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        // MAX_VALUE >> 2 is the largest size a MeasureSpec can hold, because its top two bits
        // carry the mode.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
