/*
 * Holds one page of medical record entries together with a total. It is Serializable so it can
 * travel in an Intent or a Bundle.
 */
package com.oblarel.dadyknows.model;

import java.io.Serializable;
import java.util.List;

/**
 * One page of medical records.
 */
public class CaseHistorys implements Serializable {
    /**
     * Null until set, since there is no empty default.
     */
    private List<CaseHistoryInfo> list;
    private int total;

    public List<CaseHistoryInfo> getList() {
        return list;
    }

    public void setList(List<CaseHistoryInfo> list) {
        this.list = list;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
