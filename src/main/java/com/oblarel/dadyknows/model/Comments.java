/*
 * Holds one page of doctor comments together with a total. It is Serializable so it can travel in
 * an Intent or a Bundle.
 */
package com.oblarel.dadyknows.model;

import java.io.Serializable;
import java.util.List;

/**
 * One page of comments on a doctor.
 */
public class Comments implements Serializable {
    /**
     * Null until set, since there is no empty default.
     */
    private List<DoctorCommentInfo> list;
    private int total;

    public List<DoctorCommentInfo> getList() {
        return list;
    }

    public void setList(List<DoctorCommentInfo> list) {
        this.list = list;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
