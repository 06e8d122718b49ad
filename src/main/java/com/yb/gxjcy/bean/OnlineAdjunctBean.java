/*
 * Describes one attachment by id, name, type and path, all held as text; OnlineInfoBean keeps a
 * list of these.
 */
package com.yb.gxjcy.bean;

/**
 * 在线举报附件
 */

public class OnlineAdjunctBean {
    /**
     * Text, unlike the long id fields of the list beans, so numeric ids are held as strings.
     */
    public String id;
    public String adjunct_name; // 举报附件名称
    public String adjunct_type; // 附件类型
    public String path; // 附件地址

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAdjunct_name() {
        return adjunct_name;
    }

    public void setAdjunct_name(String adjunct_name) {
        this.adjunct_name = adjunct_name;
    }

    public String getAdjunct_type() {
        return adjunct_type;
    }

    public void setAdjunct_type(String adjunct_type) {
        this.adjunct_type = adjunct_type;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
