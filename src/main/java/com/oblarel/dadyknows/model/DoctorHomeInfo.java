/*
 * Bundles what a doctor's home page needs: the comments, the list of services offered and the
 * team's doctors, each held as its own model type.
 */
package com.oblarel.dadyknows.model;

import java.io.Serializable;
import java.util.List;

/**
 * 医生基本信息
 */
public class DoctorHomeInfo implements Serializable {
    /**
     * Each field is null until set, and the getters return the stored references without copying
     * them.
     */
    private Comments comments;// 评论
    private List<DoctorServeInfo> service;// 提供的服务
    private List<DoctorInfo> team;// 团队

    public Comments getComments() {
        return comments;
    }

    public List<DoctorServeInfo> getService() {
        return service;
    }

    public List<DoctorInfo> getTeam() {
        return team;
    }

    public void setComments(Comments comments) {
        this.comments = comments;
    }

    public void setService(List<DoctorServeInfo> service) {
        this.service = service;
    }

    public void setTeam(List<DoctorInfo> team) {
        this.team = team;
    }

}
