/*
 * Holds two public text fields, msg and code, without accessors.
 */
package com.yb.gxjcy.bean;

/**
 * 获取验证码返回数据
 */

public class CodeBean {
    public String msg;
    public String code;
}
