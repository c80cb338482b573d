/*
 * Serializable record of one child's basic data, held as plain fields with getters and setters:
 * record status, id, ID card number, mobile number, real name, owning user id, and created and
 * updated times.
 */
package com.oblarel.dadyknows.model;

import java.io.Serializable;

/**
 * 宝宝基本信息
 */
public class BabyInfo implements Serializable {
    private int active;// 数据状态
    /**
     * Times are int, so any stored time value must fit in 32 bits; nothing here fixes their unit.
     */
    private int created_at;// 创建时间
    private int id;
    /**
     * ID number and mobile are stored as plain strings; the setters check neither format nor null.
     */
    private String idnumber;// 身份证号
    private String mobile;
    private String truename;// 宝宝真实姓名
    /**
     * uid ties the record to a user and is separate from id; both default to 0 when never set.
     */
    private int uid;// 用户id
    private int updated_at;// 最后修改时间

    public int getActive() {
        return active;
    }

    public int getCreated_at() {
        return created_at;
    }

    public int getId() {
        return id;
    }

    public String getIdnumber() {
        return idnumber;
    }

    public String getMobile() {
        return mobile;
    }

    public String getTruename() {
        return truename;
    }

    public int getUid() {
        return uid;
    }

    public int getUpdated_at() {
        return updated_at;
    }

    public void setActive(int active) {
        this.active = active;
    }

    public void setCreated_at(int created_at) {
        this.created_at = created_at;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIdnumber(String idnumber) {
        this.idnumber = idnumber;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setTruename(String truename) {
        this.truename = truename;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setUpdated_at(int updated_at) {
        this.updated_at = updated_at;
    }

}
