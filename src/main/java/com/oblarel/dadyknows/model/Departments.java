/*
 * Holds a list of DepartmentInfo and a total count; total is stored apart from the list, so it
 * need not equal list.size().
 */
package com.oblarel.dadyknows.model;

import java.io.Serializable;
import java.util.List;

public class Departments implements Serializable {
    private List<DepartmentInfo> list;
    private int total;

    public List<DepartmentInfo> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }

    public void setList(List<DepartmentInfo> list) {
        this.list = list;
    }

    public void setTotal(int total) {
        this.total = total;
    }

}
