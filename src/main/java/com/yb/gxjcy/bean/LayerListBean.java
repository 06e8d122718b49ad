/*
 * Holds one row of a lawyer service list: an id plus eight summary fields that share names and
 * types with LayerInfoBean, leaving out remark, the file paths and reply. Each field is public and
 * has a plain getter and setter with no checks.
 */
package com.yb.gxjcy.bean;

/**
 * 个人中心界面律师服务列表数据
 */

public class LayerListBean {
    /**
     * A long, unlike the String id of OnlineAdjunctBean; it stays 0 until set, and LayerInfoBean
     * has no id field to copy it into.
     */
    public long id;
    /**
     * An int, as in LayerInfoBean, so values pass between the two without conversion.
     */
    public int apply_type; // 申请类型
    public String suspect_name; // 申请人
    public String suspect_card; // 申请人身份证
    public String apple_date; // 申请时间
    public String lawyer_name; // 法维权益律师
    public String lawyer_license; // 法律职业证号
    public String lawyer_phone; // 律师手机号
    public String lawyer_status; // 受理状态

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getApply_type() {
        return apply_type;
    }

    public void setApply_type(int apply_type) {
        this.apply_type = apply_type;
    }

    public String getSuspect_name() {
        return suspect_name;
    }

    public void setSuspect_name(String suspect_name) {
        this.suspect_name = suspect_name;
    }

    public String getSuspect_card() {
        return suspect_card;
    }

    public void setSuspect_card(String suspect_card) {
        this.suspect_card = suspect_card;
    }

    public String getApple_date() {
        return apple_date;
    }

    public void setApple_date(String apple_date) {
        this.apple_date = apple_date;
    }

    public String getLawyer_name() {
        return lawyer_name;
    }

    public void setLawyer_name(String lawyer_name) {
        this.lawyer_name = lawyer_name;
    }

    public String getLawyer_license() {
        return lawyer_license;
    }

    public void setLawyer_license(String lawyer_license) {
        this.lawyer_license = lawyer_license;
    }

    public String getLawyer_phone() {
        return lawyer_phone;
    }

    public void setLawyer_phone(String lawyer_phone) {
        this.lawyer_phone = lawyer_phone;
    }

    public String getLawyer_status() {
        return lawyer_status;
    }

    public void setLawyer_status(String lawyer_status) {
        this.lawyer_status = lawyer_status;
    }
}
