/*
 * Holds one message as ids and types (from_id, to_uid, to_type, type), display fields (name,
 * avatar, content), status ints, two times and the jump_page and jump_page_name strings. Each
 * field has a plain getter and setter, and nothing checks values or derives one field from
 * another. Messages carries a list of these objects.
 */
package com.oblarel.dadyknows.model;

import java.io.Serializable;

/**
 * Description:消息通知推送
 */

public class MessageInfo implements Serializable {
    private int active;
    private String avatar;
    private String content;
    /**
     * createtime is a long while updatetime is a String, so ordering or comparing the two needs a
     * conversion first.
     */
    private long createtime;
    private String from_id;
    private int id;
    /**
     * is_operate and is_read are ints, not booleans, so any int can be stored, and code that reads
     * them decides which values count as set.
     */
    private int is_operate;
    private int is_read;
    private String jump_page;
    private String jump_page_name;
    private String name;
    private int to_type;
    private String to_uid;
    private int type;
    //未读消息数
    private int unreadMsgCount;

    /**
     * These accessors come before the updatetime field they use; the field's position in the class
     * has no effect in Java.
     */
    public String getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(String updatetime) {
        this.updatetime = updatetime;
    }

    private String updatetime;

    public int getActive() {
        return active;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getContent() {
        return content;
    }

    public long getCreatetime() {
        return createtime;
    }

    public String getFrom_id() {
        return from_id;
    }

    public int getId() {
        return id;
    }

    public int getIs_operate() {
        return is_operate;
    }

    public int getIs_read() {
        return is_read;
    }

    public String getJump_page() {
        return jump_page;
    }

    public String getJump_page_name() {
        return jump_page_name;
    }

    public String getName() {
        return name;
    }

    public int getTo_type() {
        return to_type;
    }

    public String getTo_uid() {
        return to_uid;
    }

    public int getType() {
        return type;
    }

    public int getUnreadMsgCount() {
        return unreadMsgCount;
    }

    public void setActive(int active) {
        this.active = active;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreatetime(long createtime) {
        this.createtime = createtime;
    }

    public void setFrom_id(String from_id) {
        this.from_id = from_id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIs_operate(int is_operate) {
        this.is_operate = is_operate;
    }

    public void setIs_read(int is_read) {
        this.is_read = is_read;
    }

    public void setJump_page(String jump_page) {
        this.jump_page = jump_page;
    }

    public void setJump_page_name(String jump_page_name) {
        this.jump_page_name = jump_page_name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTo_type(int to_type) {
        this.to_type = to_type;
    }

    public void setTo_uid(String to_uid) {
        this.to_uid = to_uid;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUnreadMsgCount(int unreadMsgCount) {
        this.unreadMsgCount = unreadMsgCount;
    }
}
