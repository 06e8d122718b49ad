/*
 * Lays out added pages side by side in one horizontal row inside a HorizontalScrollView, and
 * reports each scroll change to an optional listener. The constructor builds the row, addPage
 * appends to it, and onScrollChanged forwards the positions after the superclass has handled them.
 */
package com.yb.gxjcy.customui.ui_scrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.yb.gxjcy.interfaces.ScrollViewListener;

/**
 * 横向分页滑动控件，每页由addPage添加，页面从左到右排列。
 * The pages sit in one horizontal LinearLayout made here, so the XML element must have no children.
 */
public class PageScrollView extends HorizontalScrollView {

    private LinearLayout pages;
    private ScrollViewListener scrollViewListener = null;

    public PageScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        pages = new LinearLayout(context);
        pages.setOrientation(LinearLayout.HORIZONTAL);
        // HorizontalScrollView takes a single child. The row wraps its width, so the pages decide
        // how far it scrolls, and it fills the height.
        addView(pages, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * 添加一页
     */
    public void addPage(View page) {
        pages.addView(page);
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);
        // The listener is optional; without one, scrolling still works as usual.
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(this, x, y, oldx, oldy);
        }
    }
}
