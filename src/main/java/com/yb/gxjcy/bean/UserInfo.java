/*
 * Holder for the signed-in user: the login credential openIdent plus profile fields. setInfo
 * stores a full login result, including the credential. setInfoNoOpenid refreshes only the profile
 * fields, so a later profile fetch keeps the stored credential. clear resets everything for
 * logout. These copy methods let one shared instance be updated in place.
 */
package com.yb.gxjcy.bean;

/**
 * 登录用户信息
 */

public class UserInfo {
    /**
     * Set by setInfo and setOpenIdent and returned to null by clear; setInfoNoOpenid never touches
     * it.
     */
    public String openIdent; // 登录凭证
    public long id; // 用户id
    public String all_name; // 姓名
    public String avatar; // 头像
    public String email; // 邮箱
    public String post; // 职务，逗号分隔
    public int is_npc; // 1人大代表
    public int wuser_type; // 12检察官 13公安局社会调查 14民政局礼让调查

    /**
     * 登录后保存，包括openIdent
     */
    public void setInfo(UserInfo info) {
        openIdent = info.getOpenIdent();
        // Delegating keeps the profile field list in one place, so a new field only needs adding
        // to setInfoNoOpenid and clear.
        setInfoNoOpenid(info);
    }

    /**
     * 获取用户信息后保存，openIdent保持不变
     */
    public void setInfoNoOpenid(UserInfo info) {
        // Copies the seven profile fields. A profile reply whose openIdent is null therefore
        // cannot wipe the stored credential.
        id = info.getId();
        all_name = info.getAll_name();
        avatar = info.getAvatar();
        email = info.getEmail();
        post = info.getPost();
        is_npc = info.getIs_npc();
        wuser_type = info.getWuser_type();
    }

    /**
     * 退出登录，openIdent回到null
     */
    public void clear() {
        openIdent = null;
        id = 0;
        all_name = null;
        avatar = null;
        email = null;
        post = null;
        is_npc = 0;
        wuser_type = 0;
    }

    public String getOpenIdent() {
        return openIdent;
    }

    public void setOpenIdent(String openIdent) {
        this.openIdent = openIdent;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getAll_name() {
        return all_name;
    }

    public void setAll_name(String all_name) {
        this.all_name = all_name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPost() {
        return post;
    }

    public void setPost(String post) {
        this.post = post;
    }

    public int getIs_npc() {
        return is_npc;
    }

    public void setIs_npc(int is_npc) {
        this.is_npc = is_npc;
    }

    public int getWuser_type() {
        return wuser_type;
    }

    public void setWuser_type(int wuser_type) {
        this.wuser_type = wuser_type;
    }
}
