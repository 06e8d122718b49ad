/*
 * Holder for one row of a detail list: a row type code, a title and a value. All are fixed by the
 * constructor and read through getters only.
 */
package com.yb.gxjcy.beanlistitem;

/*
 * 详情列表 item
 */
public class InfoListBean {
    private int type;//0文本,1长文本,2文件,3附件,4回复
    private String title;//标题
    private String value;//内容

    public InfoListBean(int type, String title, String value) {
        this.type = type;
        this.title = title;
        this.value = value;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getValue() {
        return value;
    }
}
