/*
 * Pairs a list of HospitalInfo with an int total that is stored apart from the list, so total need
 * not equal the list's size.
 */
package com.oblarel.dadyknows.model;

import java.io.Serializable;
import java.util.List;

public class Hospitals implements Serializable {
    private List<HospitalInfo> list;
    private int total;

    public List<HospitalInfo> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }

    public void setList(List<HospitalInfo> list) {
        this.list = list;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
