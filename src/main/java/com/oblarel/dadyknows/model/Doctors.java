/*
 * Pairs a list of DoctorInfo with an int total; total is set on its own and not taken from the
 * list's size, so the two can differ.
 */
package com.oblarel.dadyknows.model;

import java.io.Serializable;
import java.util.List;

public class Doctors implements Serializable {
    private List<DoctorInfo> list;
    private int total;

    public List<DoctorInfo> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }

    public void setList(List<DoctorInfo> list) {
        this.list = list;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
