/*
 * Holds the data of one new online report: reporter details, reported person details, the report
 * content and the attachment paths. Each field is public with a plain getter and setter and no
 * checks, and unlike OnlineInfoBean there is no setBean, clear or reply. Several fields differ in
 * type from their namesakes in OnlineInfoBean: bereport_money is a float, bereport_nature is an
 * int, and the attachments are one string instead of a list of OnlineAdjunctBean.
 */
package com.yb.gxjcy.bean;

/**
 * 在线举报
 */

public class OnlineReportingBean {
    public String report_name; // 举报人名称
    /**
     * This and the other int fields read 0 until set, so an unset code and a code of 0 look the
     * same.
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
     * A float keeps about seven significant digits; for example, 1234567.89 is stored as
     * 1234567.875, the nearest float, because floats between 1048576 and 2097152 are spaced 0.125
     * apart.
     */
    public float bereport_money; // 被举报金额
    public int bereport_area; // 被举报区域
    /**
     * An int code here, where OnlineInfoBean holds a String under the same name.
     */
    public int bereport_nature; // 举报性质
    public String bereport_content; // 被举报内容
    /**
     * All attachment paths are held in a single String; no method here splits or joins it, so its
     * format is set by whoever fills it.
     */
    public String adjunct_paths; // 附件地址集合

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

    /**
     * Returns the value as stored, including any rounding that happened when the number was
     * converted to float.
     */
    public float getBereport_money() {
        return bereport_money;
    }

    /**
     * Takes a float, so a double argument needs an explicit cast, which rounds it to the nearest
     * float.
     */
    public void setBereport_money(float bereport_money) {
        this.bereport_money = bereport_money;
    }

    public int getBereport_area() {
        return bereport_area;
    }

    public void setBereport_area(int bereport_area) {
        this.bereport_area = bereport_area;
    }

    public int getBereport_nature() {
        return bereport_nature;
    }

    public void setBereport_nature(int bereport_nature) {
        this.bereport_nature = bereport_nature;
    }

    public String getBereport_content() {
        return bereport_content;
    }

    public void setBereport_content(String bereport_content) {
        this.bereport_content = bereport_content;
    }

    public String getAdjunct_paths() {
        return adjunct_paths;
    }

    public void setAdjunct_paths(String adjunct_paths) {
        this.adjunct_paths = adjunct_paths;
    }
}
