/*
 * Holder for one institution entry. Its name and duty text are fixed by the constructor, and a
 * visible flag tracks whether the entry is expanded.
 */
package com.yb.gxjcy.bean;

/**
 * 机构职能
 */

public class MechanismBean {
    public String title; // 机构名称
    public String text; // 职能说明
    /**
     * Starts false, so every entry begins collapsed.
     */
    public boolean visible; // 是否展开

    public MechanismBean(String title, String text) {
        this.title = title;
        this.text = text;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
