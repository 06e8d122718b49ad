/*
 * Holds one row of an online report list: an id plus the reporter's name, sex and phone and the
 * reported person's name and type, each with a plain getter and setter.
 */
package com.yb.gxjcy.bean;

/**
 * 个人中心在线举报列表数据
 */

public class OnlineListBean {
    /**
     * A long defaulting to 0; OnlineInfoBean has no matching id field.
     */
    public long id;
    public String report_name; // 举报人名称
    /**
     * An int code, matching the type of the same field in OnlineInfoBean and OnlineReportingBean.
     */
    public int report_sex; // 举报人性别
    public String report_phone; // 举报人手机号
    public String bereport_name; // 被举报人名称
    public int bereport_type; // 被举报人类型

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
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
}
