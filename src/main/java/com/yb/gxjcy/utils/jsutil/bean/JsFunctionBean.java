/*
 * Holds one parsed function request from page script: a function name, its argument, and the name
 * of a script function to call back. The argument and callback default to empty when absent.
 */
package com.yb.gxjcy.utils.jsutil.bean;

/**
 * js功能请求 {"msg":"goBack","code":"","callback":"refreshLoad"}
 */
public class JsFunctionBean {
    public String msg; // 功能名
    // 未传时为""
    public String code = ""; // 功能参数
    public String callback = ""; // 回调js函数名

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCallback() {
        return callback;
    }

    public void setCallback(String callback) {
        this.callback = callback;
    }
}
