/*
 * Plain data holder for one row of the personal-center consultation list: id, title and phone,
 * with getters and setters.
 */
package com.yb.gxjcy.bean;

/**
 * 个人中心检务咨询列表数据
 */

public class BusinessListBean {
    public long id;
    public String title; // 标题
    public String phone; // 电话

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
