/*
 * A Serializable bean for one page of tasks plus two counters that come with it.
 */
package com.oblarel.dadyknows.model;

import java.io.Serializable;
import java.util.List;

/**
 * One page of tasks, with the praise count and the number of unfinished tasks.
 */
public class Tasks implements Serializable {
    /**
     * Null until set, since there is no empty default.
     */
    private List<TaskInfo> list;
    /**
     * The underscore stays in the accessor names too, so getFavour_count and setFavour_count are
     * this bean's property names.
     */
    private int favour_count;
    private int unfinished;

    public List<TaskInfo> getList() {
        return list;
    }

    public void setList(List<TaskInfo> list) {
        this.list = list;
    }

    public int getFavour_count() {
        return favour_count;
    }

    public void setFavour_count(int favour_count) {
        this.favour_count = favour_count;
    }

    public int getUnfinished() {
        return unfinished;
    }

    public void setUnfinished(int unfinished) {
        this.unfinished = unfinished;
    }
}
