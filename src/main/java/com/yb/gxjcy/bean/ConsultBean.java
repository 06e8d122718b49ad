/*
 * Plain data holder for a consultation: category, content, mailbox, phone, QQ and title, all
 * strings with matching getters and setters. There is no constructor, so every field starts as
 * null.
 */
package com.yb.gxjcy.bean;

/**
 * 检务咨询
 */

public class ConsultBean {
    /**
     * This category is kept as a string, while BusinessInfoBean keeps its category as an int.
     */
    public String type; // 类别
    public String content; // 内容
    public String mailbox; // 邮箱
    public String phone; // 电话
    public String qq; // qq
    public String title; // 标题

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getMailbox() {
        return mailbox;
    }

    public void setMailbox(String mailbox) {
        this.mailbox = mailbox;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
