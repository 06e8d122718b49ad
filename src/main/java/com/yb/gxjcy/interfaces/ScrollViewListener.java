/*
 * Callback with two onScrollChanged overloads, one for ObservableScrollView and one for
 * PageScrollView, each receiving the new and old x and y values.
 */
package com.yb.gxjcy.interfaces;

import com.yb.gxjcy.customui.ui_scrollview.ObservableScrollView;
import com.yb.gxjcy.customui.ui_scrollview.PageScrollView;

public interface ScrollViewListener {

    void onScrollChanged(ObservableScrollView scrollView,
                         int x, int y, int oldx, int oldy);
    void onScrollChanged(PageScrollView scrollView,
                         int x, int y, int oldx, int oldy);
}
