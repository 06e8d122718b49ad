/*
 * Holds the single server path returned after an upload.
 */
package com.yb.gxjcy.bean;

/**
 * 上传返回的路径
 */

public class PathBean {
    public String path; // 服务器路径

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
