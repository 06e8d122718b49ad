/*
 * Plain data holder for one carousel advertisement: an id, a title, an image address and a link
 * target, as public fields mirrored by getters and setters.
 */
package com.yb.gxjcy.bean;

/**
 * 轮播广告
 */

public class AdInfoBean {
    public long id;
    public String name; // 标题
    public String pic; // 图片地址
    public String url; // 链接

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
