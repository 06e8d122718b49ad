/*
 * Mutable holder for one consultation's details: category, phone, mailbox, QQ, title, content and
 * reply. setBean copies every field from another instance, so one shared object can be refilled in
 * place. clear puts every field back to its default. The getters and setters work on the same
 * public fields.
 */
package com.yb.gxjcy.bean;

/**
 * 检务咨询详情
 */

public class BusinessInfoBean {
    public int type; // 类别
    public String phone; // 电话
    public String mailbox; // 邮箱
    public String qq; // qq
    public String title; // 标题
    public String content; // 内容
    public String reply; // 回复

    /**
     * Copies all seven fields one by one. A null argument throws NullPointerException before any
     * field changes.
     */
    public void setBean(BusinessInfoBean bean){
        type = bean.getType();
        phone = bean.getPhone();
        mailbox = bean.getMailbox();
        qq = bean.getQq();
        title = bean.getTitle();
        content = bean.getContent();
        reply = bean.getReply();
    }

    public void clear(){
        // These are the values of a freshly constructed instance: 0 for the type and null for
        // every string.
        type = 0;
        phone = null;
        mailbox = null;
        qq = null;
        title = null;
        content = null;
        reply = null;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getMailbox() {
        return mailbox;
    }

    public void setMailbox(String mailbox) {
        this.mailbox = mailbox;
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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getReply() {
        return reply;
    }

    public void setReply(String reply) {
        this.reply = reply;
    }
}
