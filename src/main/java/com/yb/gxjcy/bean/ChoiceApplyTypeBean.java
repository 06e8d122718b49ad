/*
 * Plain data holder for one code-table entry, pairing a display name with its code. Both are
 * strings with getters and setters.
 */
package com.yb.gxjcy.bean;

/**
 * 码表中的一项
 */

public class ChoiceApplyTypeBean {
    public String typename; // 名称
    public String typecode; // 编码

    public String getTypename() {
        return typename;
    }

    public void setTypename(String typename) {
        this.typename = typename;
    }

    public String getTypecode() {
        return typecode;
    }

    public void setTypecode(String typecode) {
        this.typecode = typecode;
    }
}
