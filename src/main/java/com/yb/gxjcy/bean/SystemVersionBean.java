/*
 * Plain data holder for update information: version string, change notes, an upgrade flag and the
 * download address, with getters and setters.
 */
package com.yb.gxjcy.bean;

/**
 * 版本更新信息
 */

public class SystemVersionBean {
    /**
     * This is a dotted string, so versions must be compared part by part as numbers. Compared as
     * text, 1.10.0 sorts before 1.9.0.
     */
    public String version; // 版本号 x.y.z
    public String content; // 更新内容
    public int upgrade; // 0可选更新，其他强制更新
    public String download_addr; // 下载地址

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getUpgrade() {
        return upgrade;
    }

    public void setUpgrade(int upgrade) {
        this.upgrade = upgrade;
    }

    public String getDownload_addr() {
        return download_addr;
    }

    public void setDownload_addr(String download_addr) {
        this.download_addr = download_addr;
    }
}
