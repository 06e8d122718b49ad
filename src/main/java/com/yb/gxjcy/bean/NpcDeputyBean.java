/*
 * Plain data holder for one deputy-liaison message: id, title, content, reply and creation time,
 * as public fields with getters and setters.
 */
package com.yb.gxjcy.bean;

/**
 * 人大代表联络信息
 */

public class NpcDeputyBean {
    public long id;
    public String title; // 标题
    public String content; // 内容
    public String reply; // 回复
    /**
     * Multiply by 1000 before using this as milliseconds, for example for java.util.Date.
     */
    public long create_time; // 创建时间(秒)

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getReply() {
        return reply;
    }

    public void setReply(String reply) {
        this.reply = reply;
    }

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }
}
