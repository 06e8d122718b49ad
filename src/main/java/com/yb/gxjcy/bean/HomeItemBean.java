/*
 * Holder for one home-screen button: an image resource id, a label and the click listener. All
 * three are set in the constructor and read through getters; there are no setters.
 */
package com.yb.gxjcy.bean;

import android.view.View;

/**
 * 首页功能按钮
 */

public class HomeItemBean {
    public int image; // 图片资源
    public String name; // 名称
    public View.OnClickListener listener; // 点击事件

    public HomeItemBean(int image, String name, View.OnClickListener listener) {
        this.image = image;
        this.name = name;
        this.listener = listener;
    }

    public int getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public View.OnClickListener getListener() {
        return listener;
    }
}
