/*
 * Plain data holder for one suspected-nature option: a string id and its display name.
 */
package com.yb.gxjcy.bean;

/**
 * 涉嫌性质
 */

public class BereportNatureBean {
    public String id;
    public String name; // 性质名称

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
