/*
 * Holds the full detail of one online report: the reporter, the reported person, the report
 * content, its attachments and a reply. One instance can be refilled or emptied in place. setBean
 * copies every field from another instance, and clear resets each one to its default, so a caller
 * can keep one instance and swap its contents between records. Both methods list the same nineteen
 * fields, and a new field needs to be added to each of them to avoid carrying values over between
 * records.
 */
package com.yb.gxjcy.bean;

import java.util.List;

/**
 * 在线服务详情
 */

public class OnlineInfoBean {
    public String report_name; // 举报人名称
    /**
     * Like the other int fields, holds a numeric code and reads 0 on a new instance and after
     * clear.
     */
    public int report_sex; // 举报人性别
    public String report_phone; // 举报人手机号
    public String bereport_name; // 被举报人名称
    public int bereport_type; // 被举报人类型
    public int bereport_sex; // 被举报人性别
    public int bereport_nation; // 被举报人民族
    public int bereport_identity; // 被举报人身份
    public int bereport_special_identity; // 被举报人特殊身份
    public String bereport_address; // 被举报人家庭住址
    public String bereport_duty; // 被举报人单位及职务
    public int bereport_class; // 被举报人等级
    public int bereport_politics_status; // 被举报人政治面貌
    /**
     * Text here, while OnlineReportingBean holds the same field as a float, so moving the value
     * between the two needs parsing or formatting.
     */
    public String bereport_money; // 被举报金额
    public int bereport_area; // 被举报区域
    /**
     * Text here but an int in OnlineReportingBean.
     */
    public String bereport_nature; // 举报性质
    public String bereport_content; // 被举报内容
    /**
     * Null on a new instance and after clear, so readers must check for null before iterating.
     */
    public List<OnlineAdjunctBean> adjunct; // 附件信息
    public String reply; // 回复

    /**
     * Copies the nineteen fields one by one from bean. Ints are copied by value and strings as
     * immutable references, but adjunct becomes the same List object, so adding or removing
     * attachments through either bean changes both. A null bean throws NullPointerException at the
     * first getter, before any field is changed.
     */
    public void setBean(OnlineInfoBean bean){
        report_name = bean.getReport_name();
        report_sex = bean.getReport_sex();
        report_phone = bean.getReport_phone();
        bereport_name = bean.getBereport_name();
        bereport_type = bean.getBereport_type();
        bereport_sex = bean.getBereport_sex();
        bereport_nation = bean.getBereport_nation();
        bereport_identity = bean.getBereport_identity();
        bereport_special_identity = bean.getBereport_special_identity();
        bereport_address = bean.getBereport_address();
        bereport_duty = bean.getBereport_duty();
        bereport_class = bean.getBereport_class();
        bereport_politics_status =bean.getBereport_politics_status();
        bereport_money = bean.getBereport_money();
        bereport_area = bean.getBereport_area();
        bereport_nature = bean.getBereport_nature();
        bereport_content = bean.getBereport_content();
        adjunct = bean.getAdjunct();
        reply = bean.getReply();
    }

    /**
     * Sets each int field to 0 and every reference field, including adjunct, to null. The list
     * that adjunct pointed to is left as it was, so another bean sharing it through setBean still
     * sees its items.
     */
    public void clear(){
        report_name = null;
        report_sex = 0;
        report_phone = null;
        bereport_name = null;
        bereport_type = 0;
        bereport_sex = 0;
        bereport_nation = 0;
        bereport_identity = 0;
        bereport_special_identity = 0;
        bereport_address = null;
        bereport_duty = null;
        bereport_class = 0;
        bereport_politics_status = 0;
        bereport_money = null;
        bereport_area = 0;
        bereport_nature = null;
        bereport_content = null;
        adjunct = null;
        reply = null;
    }

    public String getBereport_nature() {
        return bereport_nature;
    }

    public void setBereport_nature(String bereport_nature) {
        this.bereport_nature = bereport_nature;
    }

    public String getReply() {
        return reply;
    }

    public void setReply(String reply) {
        this.reply = reply;
    }

    public String getReport_name() {
        return report_name;
    }

    public void setReport_name(String report_name) {
        this.report_name = report_name;
    }

    public int getReport_sex() {
        return report_sex;
    }

    public void setReport_sex(int report_sex) {
        this.report_sex = report_sex;
    }

    public String getReport_phone() {
        return report_phone;
    }

    public void setReport_phone(String report_phone) {
        this.report_phone = report_phone;
    }

    public String getBereport_name() {
        return bereport_name;
    }

    public void setBereport_name(String bereport_name) {
        this.bereport_name = bereport_name;
    }

    public int getBereport_type() {
        return bereport_type;
    }

    public void setBereport_type(int bereport_type) {
        this.bereport_type = bereport_type;
    }

    public int getBereport_sex() {
        return bereport_sex;
    }

    public void setBereport_sex(int bereport_sex) {
        this.bereport_sex = bereport_sex;
    }

    public int getBereport_nation() {
        return bereport_nation;
    }

    public void setBereport_nation(int bereport_nation) {
        this.bereport_nation = bereport_nation;
    }

    public int getBereport_identity() {
        return bereport_identity;
    }

    public void setBereport_identity(int bereport_identity) {
        this.bereport_identity = bereport_identity;
    }

    public int getBereport_special_identity() {
        return bereport_special_identity;
    }

    public void setBereport_special_identity(int bereport_special_identity) {
        this.bereport_special_identity = bereport_special_identity;
    }

    public String getBereport_address() {
        return bereport_address;
    }

    public void setBereport_address(String bereport_address) {
        this.bereport_address = bereport_address;
    }

    public String getBereport_duty() {
        return bereport_duty;
    }

    public void setBereport_duty(String bereport_duty) {
        this.bereport_duty = bereport_duty;
    }

    public int getBereport_class() {
        return bereport_class;
    }

    public void setBereport_class(int bereport_class) {
        this.bereport_class = bereport_class;
    }

    public int getBereport_politics_status() {
        return bereport_politics_status;
    }

    public void setBereport_politics_status(int bereport_politics_status) {
        this.bereport_politics_status = bereport_politics_status;
    }

    public String getBereport_money() {
        return bereport_money;
    }

    public void setBereport_money(String bereport_money) {
        this.bereport_money = bereport_money;
    }

    public int getBereport_area() {
        return bereport_area;
    }

    public void setBereport_area(int bereport_area) {
        this.bereport_area = bereport_area;
    }

    public String getBereport_content() {
        return bereport_content;
    }

    public void setBereport_content(String bereport_content) {
        this.bereport_content = bereport_content;
    }

    /**
     * Returns the stored list itself rather than a copy, so changes made through it show up in
     * this bean.
     */
    public List<OnlineAdjunctBean> getAdjunct() {
        return adjunct;
    }

    /**
     * Keeps the given list reference, which may be null.
     */
    public void setAdjunct(List<OnlineAdjunctBean> adjunct) {
        this.adjunct = adjunct;
    }
}
