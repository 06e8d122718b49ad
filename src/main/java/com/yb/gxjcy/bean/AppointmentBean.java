/*
 * Carries one lawyer appointment as thirteen text fields, each public and also reachable through a
 * matching getter and setter. No accessor checks or converts its value, so null and empty strings
 * pass through unchanged and each getter returns exactly what was last set. The field names match
 * those of LayerInfoBean, except that apply_type is a String here and there is no reply field.
 * Moving data between the two classes therefore needs an explicit conversion of apply_type.
 */
package com.yb.gxjcy.bean;

/**
 * 预约详情
 */

public class AppointmentBean {
    public String apple_date; // 申请时间
    /**
     * Held as text here, while LayerInfoBean and LayerListBean store the same field as an int.
     */
    public String apply_type; // 申请类型
    public String suspect_name; // 申请人
    /**
     * Stored as given, with no format or length check, like every other field in this class.
     */
    public String suspect_card; // 申请人身份证
    public String lawyer_name; // 律师名称
    public String lawyer_license; // 律师执业证号
    public String lawyer_phone; // 律师手机号
    public String lawyer_status; // 受理状态
    public String remark; // 备注
    /**
     * The four file fields hold path strings only; nothing here opens or checks the files they
     * name.
     */
    public String lawyer_license_filepath; // 律师文件
    public String authorization_filepath; // 授权文件
    public String lawyer_letter_filepath; // 律师函文件
    public String other_filepath; // 其他文件

    /**
     * Returns the stored value directly, which is null until a setter or a direct field write
     * assigns it.
     */
    public String getApple_date() {
        return apple_date;
    }

    public void setApple_date(String apple_date) {
        this.apple_date = apple_date;
    }

    public String getApply_type() {
        return apply_type;
    }

    public void setApply_type(String apply_type) {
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

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getLawyer_license_filepath() {
        return lawyer_license_filepath;
    }

    public void setLawyer_license_filepath(String lawyer_license_filepath) {
        this.lawyer_license_filepath = lawyer_license_filepath;
    }

    public String getAuthorization_filepath() {
        return authorization_filepath;
    }

    public void setAuthorization_filepath(String authorization_filepath) {
        this.authorization_filepath = authorization_filepath;
    }

    public String getLawyer_letter_filepath() {
        return lawyer_letter_filepath;
    }

    public void setLawyer_letter_filepath(String lawyer_letter_filepath) {
        this.lawyer_letter_filepath = lawyer_letter_filepath;
    }

    public String getOther_filepath() {
        return other_filepath;
    }

    public void setOther_filepath(String other_filepath) {
        this.other_filepath = other_filepath;
    }
}
