/*
 * Pairs two HomeItemBean values as top and bottom; the only constructor requires both, though
 * either may be null.
 */
package com.yb.gxjcy.bean;

/**
 * 首页滑动展示对象
 */

public class HomeScrollBean {
    public HomeItemBean top;
    public HomeItemBean bottom;

    /**
     * Stores both references as given, without copying them.
     */
    public HomeScrollBean(HomeItemBean top, HomeItemBean bottom) {
        this.top = top;
        this.bottom = bottom;
    }

    public HomeItemBean getTop() {
        return top;
    }

    public void setTop(HomeItemBean top) {
        this.top = top;
    }

    public HomeItemBean getBottom() {
        return bottom;
    }

    public void setBottom(HomeItemBean bottom) {
        this.bottom = bottom;
    }
}
