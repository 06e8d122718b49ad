/*
 * Plain data holder for one article: id, title, publish time, cover image and the image addresses
 * inside the article, as public fields with getters and setters.
 */
package com.yb.gxjcy.bean;

/**
 * 文章
 */

public class ArticleBean {
    public long id;
    public String title; // 标题
    /**
     * Multiply by 1000 before using this as milliseconds, for example when building a
     * java.util.Date.
     */
    public long publish_time; // 发布时间(秒)
    public String cover_pic; // 封面图片
    public String[] imgSrcList; // 文章图片地址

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

    public long getPublish_time() {
        return publish_time;
    }

    public void setPublish_time(long publish_time) {
        this.publish_time = publish_time;
    }

    public String getCover_pic() {
        return cover_pic;
    }

    public void setCover_pic(String cover_pic) {
        this.cover_pic = cover_pic;
    }

    public String[] getImgSrcList() {
        return imgSrcList;
    }

    public void setImgSrcList(String[] imgSrcList) {
        this.imgSrcList = imgSrcList;
    }
}
