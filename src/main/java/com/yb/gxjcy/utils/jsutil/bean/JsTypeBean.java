/*
 * Holds a parsed page-script request. The type selects how it is handled, and data carries either
 * a link or a nested function request as JSON.
 */
package com.yb.gxjcy.utils.jsutil.bean;

/**
 * js请求 {"type":"toHttp","data":"..."}
 */
public class JsTypeBean {
    public String type; // toHttp, toFile, function
    public String data; // 链接，或function的JsFunctionBean json

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
