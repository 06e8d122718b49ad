/*
 * Holds one lawyer service record of fourteen fields and lets a single instance be refilled or
 * emptied in place. setBean copies every field from another instance through its getters, and
 * clear returns every field to its default. Code that keeps a reference to one long-lived instance
 * therefore sees new contents without swapping objects. Any field added to the class has to be
 * added to both setBean and clear, or it will carry values over between records.
 */
package com.yb.gxjcy.bean;

/**
 * 详情
 */

public class LayerInfoBean {
    /**
     * An int, unlike the String apply_type of AppointmentBean; 0 is the value clear writes here,
     * the same as the default of a new instance.
     */
    public int apply_type; // 申请类别
    public String suspect_name; // 申请人
    public String suspect_card; // 申请人身份证
    public String apple_date; // 申请时间
    public String lawyer_name; // 法维权益律师
    public String lawyer_license; // 法律职业证号
    public String lawyer_phone; // 律师手机号
    public String lawyer_status; // 受理状态
    public String remark; // 案情
    public String lawyer_license_filepath; // 律师证路径
    public String authorization_filepath; // 授权委托书路径
    public String lawyer_letter_filepath; // 律师函路径
    public String other_filepath; // 其他文件路径
    /**
     * The one field absent from AppointmentBean and LayerListBean; it is set through setReply,
     * setBean or a direct write, and clear sets it back to null.
     */
    public String reply; // 回复

    /**
     * Copies all fourteen fields one by one from bean; strings are immutable, so sharing their
     * references is enough. Passing null throws NullPointerException at the first getter call and
     * leaves this instance unchanged. Passing this itself leaves every field as it was.
     */
    public void setBean(LayerInfoBean bean){
        apply_type = bean.getApply_type();
        suspect_name = bean.getSuspect_name();
        suspect_card = bean.getSuspect_card();
        apple_date = bean.getApple_date();
        lawyer_name = bean.getLawyer_name();
        lawyer_license = bean.getLawyer_license();
        lawyer_phone = bean.getLawyer_phone();
        lawyer_status = bean.getLawyer_status();
        remark = bean.getRemark();
        lawyer_license_filepath = bean.getLawyer_license_filepath();
        authorization_filepath = bean.getAuthorization_filepath();
        lawyer_letter_filepath = bean.getLawyer_letter_filepath();
        other_filepath = bean.getOther_filepath();
        reply = bean.getReply();
    }

    /**
     * Resets apply_type to 0 and each String field to null, matching a freshly constructed
     * instance, so getters return null afterwards until setBean or a setter runs again.
     */
    public void clear(){
        apply_type = 0;
        suspect_name = null;
        suspect_card = null;
        apple_date = null;
        lawyer_name = null;
        lawyer_license = null;
        lawyer_phone = null;
        lawyer_status = null;
        remark = null;
        lawyer_license_filepath = null;
        authorization_filepath = null;
        lawyer_letter_filepath = null;
        other_filepath = null;
        reply = null;
    }

    public String getReply() {
        return reply;
    }

    public void setReply(String reply) {
        this.reply = reply;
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
