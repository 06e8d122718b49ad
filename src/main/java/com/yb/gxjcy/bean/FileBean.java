/*
 * Plain data holder for one uploaded attachment: its file name and its path on the server.
 */
package com.yb.gxjcy.bean;

/**
 * 已上传的附件
 */

public class FileBean {
    public String name; // 文件名
    public String path; // 服务器路径

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
