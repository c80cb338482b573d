/*
 * Serializable comment or reply on a doctor: text, star rating, the author's uid and user name,
 * the id of the comment it answers, a status value and a creation time, all with plain getters and
 * setters.
 */
package com.oblarel.dadyknows.model;

import java.io.Serializable;

/**
 * 回复评论
 */
public class DoctorCommentInfo implements Serializable {
    private int active;// 数据状态
    private String content;// 评论内容
    /**
     * created_at is a long here, unlike the int times in BabyInfo, so it can hold values beyond 32
     * bits.
     */
    private long created_at;// 评论时间
    private int doctor_id;
    private int id;// 回复评论id
    /**
     * reply_id defaults to 0 when never set.
     */
    private int reply_id;// 被回复评论的评论id
    /**
     * starnum is a plain int; the setter does no range check.
     */
    private int starnum;// 评论星级
    private int uid;// 评论者id
    private String username;// 评论者用户名称

    public int getActive() {
        return active;
    }

    public String getContent() {
        return content;
    }

    public long getCreated_at() {
        return created_at;
    }

    public int getDoctor_id() {
        return doctor_id;
    }

    public int getId() {
        return id;
    }

    public int getReply_id() {
        return reply_id;
    }

    public int getStarnum() {
        return starnum;
    }

    public int getUid() {
        return uid;
    }

    public String getUsername() {
        return username;
    }

    public void setActive(int active) {
        this.active = active;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreated_at(long created_at) {
        this.created_at = created_at;
    }

    public void setDoctor_id(int doctor_id) {
        this.doctor_id = doctor_id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setReply_id(int reply_id) {
        this.reply_id = reply_id;
    }

    public void setStarnum(int starnum) {
        this.starnum = starnum;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
