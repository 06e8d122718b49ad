/*
 * Holder for one entry in the "Mine" menu: icon address, label, a kind flag and the click
 * listener. All are fixed by the constructor and read through getters only.
 */
package com.yb.gxjcy.beanlistitem;

import android.view.View;

/*
 * 我的 菜单 item
 */
public class DrawerListBean {
    private String url;//图标地址
    private String name;//名称
    private int num;//0菜单,其他为退出登录
    private View.OnClickListener listener;//点击事件

    public DrawerListBean(String url, String name, int num, View.OnClickListener listener) {
        this.url = url;
        this.name = name;
        this.num = num;
        this.listener = listener;
    }

    public String getUrl() {
        return url;
    }

    public String getName() {
        return name;
    }

    public int getNum() {
        return num;
    }

    public View.OnClickListener getListener() {
        return listener;
    }
}
